package com.dm.ime.input.clipboard;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

/**
 * One tab: a label and an icon, both centered in a FrameLayout. position is the tab's index in the
 * owner's tabs array.
 */
public final class ClipboardTabsUi$TabUi implements Ui {
    public final Context ctx;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;
    public int position;
    public final ClipboardTabsUi owner;

    public ClipboardTabsUi$TabUi(ClipboardTabsUi owner) {
        this.owner = owner;
        this.ctx = owner.ctx;
        // Stays -1 until setTabs assigns the index.
        this.position = -1;
        View invoke = new TextView(this.ctx);
        invoke.setId(-1);
        TextView textView = (TextView) invoke;
        textView.setTextSize(16.0f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        Theme theme = owner.theme;
        textView.setTextColor(theme.getKeyTextColor());
        this.label = textView;
        View invoke2 = new ImageView(this.ctx);
        invoke2.setId(-1);
        this.icon = (ImageView) invoke2;
        FrameLayout view = new FrameLayout(this.ctx);
        view.setId(-1);
        // Both children wrap their content and are centered (gravity 17), so whichever one is
        // visible sits in the middle of the tab.
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(-2, -2);
        labelParams.gravity = 17;
        view.addView(this.label, labelParams);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(-2, -2);
        iconParams.gravity = 17;
        view.addView(this.icon, iconParams);
        ManagedPreference.PBool keyRippleEffect = ThemeManager.INSTANCE.getPrefs().getKeyRippleEffect();
        // The ripple preference is read only at construction, so a later change affects only tabs
        // built afterwards.
        if (keyRippleEffect.getValue()) {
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
        // Active tabs use the full key text color and inactive ones the same color at alpha 0.5.
        int color = UtilsKt.alpha(active ? 1.0f : 0.5f, this.owner.theme.getKeyTextColor());
        this.label.setTextColor(color);
        Drawable drawable = this.icon.getDrawable();
        // The icon may have no drawable, as in the text-only tabs that setTabs builds.
        if (drawable != null) {
            drawable.setTint(color);
        }
    }
}
