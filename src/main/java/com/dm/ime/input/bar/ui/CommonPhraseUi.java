/*
 * Builds the view tree for a common-phrase panel. The theme constructor makes its own
 * RecyclerView, hands it to the two-argument constructor, and then colours the button text. The
 * two-argument constructor creates the add button and lays the list over a ConstraintLayout root.
 */
package com.dm.ime.input.bar.ui;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dm.ime.data.theme.Theme;

import splitties.views.dsl.core.Ui;

/**
 * Wraps the RecyclerView given by the caller in a ConstraintLayout, where it fills the whole root;
 * the bar extension holds the button that adds a phrase.
 */
public final class CommonPhraseUi implements Ui {
    public final Context ctx;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button newButton;

    /**
     * This is the same Button instance as newButton, so a change made through either field shows
     * on both.
     */
    @NonNull
    public final View extension;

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

    public CommonPhraseUi(ContextThemeWrapper ctx, Theme theme) {
        // Only this path sets the button text to the theme's key text colour; the two-argument
        // constructor leaves the Button's default colour.
        this(ctx, new RecyclerView(ctx));
        this.newButton.setTextColor(theme.getKeyTextColor());
    }

    public CommonPhraseUi(ContextThemeWrapper ctx, RecyclerView rv) {
        this.ctx = ctx;
        this.recyclerView = rv;
        Button button = new Button(ctx);
        button.setText("新建");
        // With the background cleared, the button draws as bare text.
        button.setBackground(null);
        this.newButton = button;
        this.extension = button;
        ConstraintLayout layout = new ConstraintLayout(ctx);
        layout.setId(View.NO_ID);
        // A 0×0 size is ConstraintLayout's match-constraint, and each edge is pinned to id 0, the
        // parent, so the list stretches to the root's bounds.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = 0;
        layoutParams.setMarginStart(layoutParams.getMarginStart());
        layoutParams.startToStart = 0;
        layoutParams.setMarginEnd(layoutParams.getMarginEnd());
        layoutParams.endToEnd = 0;
        layoutParams.validate();
        // Only the list is added to root; the button is reachable just through newButton and
        // extension.
        layout.addView(rv, layoutParams);
        this.root = layout;
    }
}
