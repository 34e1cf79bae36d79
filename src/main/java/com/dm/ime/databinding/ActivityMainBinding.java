/*
 * Binds a view tree inflated elsewhere, for example by setContentView, instead of inflating one;
 * only the toolbar is looked up.
 */
package com.dm.ime.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.dm.ime.R;

/** View binding of layout/activity_main (written by hand: no binding generator runs here). */
public final class ActivityMainBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;

    private ActivityMainBinding(LinearLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding bind(View rootView) {
        // The cast throws unless the given view is a LinearLayout, and the toolbar field is null
        // when no view under it carries that id.
        return new ActivityMainBinding((LinearLayout) rootView, rootView.findViewById(R.id.toolbar));
    }
}
