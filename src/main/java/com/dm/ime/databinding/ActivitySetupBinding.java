/*
 * Inflates the setup layout and keeps its two buttons as fields, found once at construction. The
 * root is handed out through getRoot for the caller to place on screen.
 */
package com.dm.ime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dm.ime.R;

/** View binding of layout/activity_setup (written by hand: no binding generator runs here). */
public final class ActivitySetupBinding {
    private final LinearLayout rootView;
    public final Button enableIme;
    public final Button switchIme;

    private ActivitySetupBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.enableIme = rootView.findViewById(R.id.enable_ime);
        this.switchIme = rootView.findViewById(R.id.switch_ime);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySetupBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are dropped, and the root must be a
        // LinearLayout for the cast.
        View root = inflater.inflate(R.layout.activity_setup, null, false);
        return new ActivitySetupBinding((LinearLayout) root);
    }
}
