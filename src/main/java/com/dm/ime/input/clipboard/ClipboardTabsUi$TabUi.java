/*
 * Builds one clipboard category tab: a FrameLayout that stacks a bold label and an icon, both
 * centred. It takes ctx and theme from the owning ClipboardTabsUi. That owner sets position and
 * the label text after construction and calls setActive to dim or restore the colours. Press
 * feedback is picked from the ripple preference once, at construction. Clicks go to a
 * LoginFragmentLambda0 built with the owner and this tab.
 */
package com.dm.ime.input.clipboard;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dm.ime.data.prefs.ManagedPreference;
import com.dm.ime.data.theme.Theme;
import com.dm.ime.data.theme.ThemeManager;
import com.dm.ime.dmaccount.LoginFragmentLambda0;
import com.dm.ime.utils.UtilsKt;

import splitties.views.dsl.core.Ui;

public final class ClipboardTabsUi$TabUi implements Ui {
    public final Context ctx;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;
    /**
     * position starts at -1, and ClipboardTabsUi.setTabs overwrites it with the tab's index.
     */
    public int position;
    public final ClipboardTabsUi owner;

    public ClipboardTabsUi$TabUi(ClipboardTabsUi owner) {
        this.owner = owner;
        this.ctx = owner.ctx;
        this.position = -1;
        TextView textView = new TextView(this.ctx);
        textView.setId(View.NO_ID);
        textView.setTextSize(16.0f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        Theme theme = owner.theme;
        textView.setTextColor(theme.getKeyTextColor());
        this.label = textView;
        ImageView imageView = new ImageView(this.ctx);
        imageView.setId(View.NO_ID);
        this.icon = imageView;
        FrameLayout view = new FrameLayout(this.ctx);
        view.setId(View.NO_ID);
        // Both children wrap their content and are centered (Gravity.CENTER), so whichever one is
        // visible sits in the middle of the tab.
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.CENTER;
        view.addView(this.label, labelParams);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        iconParams.gravity = Gravity.CENTER;
        view.addView(this.icon, iconParams);
        // The preference is read only here, so a tab that already exists keeps its feedback style;
        // tabs rebuilt by setTabs pick up the current value.
        ManagedPreference.PBool keyRippleEffect = ThemeManager.INSTANCE.getPrefs().getKeyRippleEffect();
        if (keyRippleEffect.getValue()) {
            // The ripple is set as the background, while the plain highlight goes on the
            // foreground.
            view.setBackground(ViewHelpers.rippleDrawable(theme.getKeyPressHighlightColor()));
        } else {
            view.setForeground(ViewHelpers.pressHighlightDrawable(theme.getKeyPressHighlightColor()));
        }
        view.setOnClickListener(new LoginFragmentLambda0(10, owner, this));
        this.root = view;
    }

    @Override
    public Context getCtx() {
        return this.ctx;
    }

    @NonNull
    public final FrameLayout root;

    @Override
    public View getRoot() {
        return this.root;
    }

    public final void setActive(boolean active) {
        // The key text colour's alpha factor is 1.0 when active and 0.5 otherwise, so an opaque
        // colour drops to half transparency for inactive tabs.
        int color = UtilsKt.alpha(active ? 1.0f : 0.5f, this.owner.theme.getKeyTextColor());
        this.label.setTextColor(color);
        Drawable drawable = this.icon.getDrawable();
        // The icon may hold no drawable (setTabs hides the icon and never sets one), so the tint
        // is skipped on null.
        if (drawable != null) {
            drawable.setTint(color);
        }
    }
}
