/*
 * Lays out a row of clipboard category tabs in a ConstraintLayout and tracks which one is
 * selected. setTabs discards the old tabs, builds a fresh TabUi per category, chains them side by
 * side at equal width across the full height, and clears the selection. activateTab then brightens
 * one index, dims the previous one and rewrites every tab's accessibility description. activateTab
 * indexes tabs directly, so setTabs must first have run with enough categories. onTabClick is only
 * stored in this file.
 */
package com.dm.ime.input.clipboard;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dm.ime.data.theme.Theme;

import kotlin.jvm.functions.Function2;

import splitties.views.ViewIdsGeneratorKt;
import splitties.views.dsl.core.Ui;

public final class ClipboardTabsUi implements Ui {
    /**
     * The companion holds the keyRipple property reference.
     */
    public static final ClipboardTabsUi$Companion Companion = new ClipboardTabsUi$Companion();
    public final Context ctx;

    @NonNull
    public final Theme theme;

    @NonNull
    public final ConstraintLayout root;

    public Function2 onTabClick;
    public ClipboardTabsUi$TabUi[] tabs;
    /**
     * -1 means no tab is selected, both at construction and after each setTabs.
     */
    public int selected;

    @NonNull
    @Override
    public Context getCtx() {
        return this.ctx;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }

    public ClipboardTabsUi(ContextThemeWrapper ctx, Theme theme) {
        this.ctx = ctx;
        this.theme = theme;
        this.tabs = new ClipboardTabsUi$TabUi[0];
        this.selected = -1;
        ConstraintLayout view = new ConstraintLayout(ctx);
        view.setId(View.NO_ID);
        this.root = view;
    }

    public final void activateTab(int idx) {
        // Choosing the current tab again returns at once, so the descriptions are not rewritten.
        if (idx == this.selected) {
            return;
        }
        // After setTabs, selected is -1, so no previous tab is dimmed.
        if (this.selected >= 0) {
            this.tabs[this.selected].setActive(false);
        }
        // An idx outside 0..tabs.length-1 throws ArrayIndexOutOfBoundsException; with zero tabs,
        // every idx except -1 does.
        this.tabs[idx].setActive(true);
        this.selected = idx;
        int index = 0;
        for (ClipboardTabsUi$TabUi t : this.tabs) {
            View tabRoot = t.root;
            // The selected tab gets its label plus " 已选中" and the others get " 未选中"; with three
            // tabs and idx 1, only the second tab gets the first suffix.
            tabRoot.setContentDescription(((Object) t.label.getText()) + (index == idx ? " 已选中" : " 未选中"));
            index++;
        }
    }

    public final void setTabs(ClipboardWindow.Category[] items) {
        int length = this.tabs.length;
        // Old tab roots are removed first so views from the previous call do not stay in the
        // layout.
        for (int i = 0; i < length; i++) {
            ClipboardTabsUi$TabUi it = this.tabs[i];
            this.root.removeView(it.root);
        }
        this.selected = -1;
        int count = items.length;
        ClipboardTabsUi$TabUi[] newTabs = new ClipboardTabsUi$TabUi[count];
        for (int i = 0; i < count; i++) {
            ClipboardWindow.Category item = items[i];
            ClipboardTabsUi$TabUi tabUi = new ClipboardTabsUi$TabUi(this);
            tabUi.position = i;
            tabUi.label.setText(item.getLabel());
            tabUi.icon.setVisibility(View.GONE);
            tabUi.label.setVisibility(View.VISIBLE);
            // Each new tab starts dimmed, with its icon gone and only the label showing.
            tabUi.setActive(false);
            newTabs[i] = tabUi;
        }
        this.tabs = newTabs;
        int index = 0;
        for (ClipboardTabsUi$TabUi tab : this.tabs) {
            View tabView = tab.root;
            // Zero height pinned to the top and bottom of the parent fills the height; the zero
            // width lets the horizontal chain split the row equally.
            ConstraintLayout.LayoutParams params = ViewHelpers.createConstraintLayoutParams(0, 0);
            params.topToTop = 0;
            params.bottomToBottom = 0;
            // chain each tab to its neighbours, the outer ones to the parent
            if (index == 0) {
                params.setMarginStart(params.getMarginStart());
                params.startToStart = 0;
            } else {
                View previous = this.tabs[index - 1].root;
                params.setMarginStart(params.getMarginStart());
                params.goneStartMargin = params.goneStartMargin;
                // Constraints refer to view ids and tab roots are created with NO_ID, so
                // getExistingOrNewId assigns the neighbour an id if it has none.
                params.startToEnd = ViewIdsGeneratorKt.getExistingOrNewId(previous);
            }
            // A single tab is both first and last, so it is pinned to the parent on both sides and
            // spans the row.
            if (index == this.tabs.length - 1) {
                params.setMarginEnd(params.getMarginEnd());
                params.endToEnd = 0;
            } else {
                View next = this.tabs[index + 1].root;
                params.setMarginEnd(params.getMarginEnd());
                params.goneEndMargin = params.goneEndMargin;
                params.endToStart = ViewIdsGeneratorKt.getExistingOrNewId(next);
            }
            params.validate();
            this.root.addView(tabView, params);
            index++;
        }
    }
}
