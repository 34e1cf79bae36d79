/*
 * Static entry points for Java views: one builds bare constraint layout params, one forwards to
 * the Kotlin ripple helper, and one builds a press-only highlight from a state list.
 */
package com.dm.ime.input.clipboard;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dm.ime.utils.UtilsKt;

/**
 * The project's view helpers that the clipboard's Java views call: constraint layout params
 * and the two kinds of press feedback.
 */
public final class ViewHelpers {

    public static ConstraintLayout.LayoutParams createConstraintLayoutParams(int width, int height) {
        // No constraints are set here, so the caller must add them before the view is laid out.
        return new ConstraintLayout.LayoutParams(width, height);
    }

    public static Drawable rippleDrawable(int color) {
        return UtilsKt.rippleDrawable(color);
    }

    /** The colour shows only while the view is pressed. */
    public static Drawable pressHighlightDrawable(int color) {
        StateListDrawable drawable = new StateListDrawable();
        // No other state is added, so an unpressed view matches no entry and draws no background.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(color));
        return drawable;
    }
}
