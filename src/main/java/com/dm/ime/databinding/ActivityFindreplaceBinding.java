/*
 * Turns the find-and-replace layout into typed fields: two text fields, the row that holds the
 * replace field, and the confirm and cancel buttons. All are found once, when inflate builds the
 * binding, and callers reach the whole tree through getRoot.
 */
package com.dm.ime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dm.ime.R;

/** View binding of layout/activity_findreplace (written by hand: no binding generator runs here). */
public final class ActivityFindreplaceBinding {
    private final LinearLayout rootView;
    public final EditText findEditText;
    public final EditText replaceEditText;
    public final LinearLayout replaceEditLayout;
    public final Button findEditOk;
    public final Button findEditCancel;

    /**
     * Each lookup searches the inflated tree below the root; a missing id gives a null field.
     */
    private ActivityFindreplaceBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.findEditText = rootView.findViewById(R.id.find_edit_text);
        this.replaceEditText = rootView.findViewById(R.id.replace_edit_text);
        this.replaceEditLayout = rootView.findViewById(R.id.replace_edit_layout);
        this.findEditOk = rootView.findViewById(R.id.find_edit_ok);
        this.findEditCancel = rootView.findViewById(R.id.find_edit_cancel);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFindreplaceBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the result is the layout's own root, which must be a LinearLayout
        // for the cast to succeed.
        View root = inflater.inflate(R.layout.activity_findreplace, null, false);
        return new ActivityFindreplaceBinding((LinearLayout) root);
    }
}
