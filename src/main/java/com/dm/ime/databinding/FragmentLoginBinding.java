/*
 * Inflates the login layout and keeps the two text fields and the login button as fields. Unlike
 * the other bindings here, inflate takes a parent, so the root's layout_ attributes are honoured.
 */
package com.dm.ime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dm.ime.R;

/** View binding of layout/fragment_login (written by hand: no binding generator runs here). */
public final class FragmentLoginBinding {
    private final LinearLayout rootView;
    public final EditText etUsername;
    public final EditText etPassword;
    public final Button btnLogin;

    private FragmentLoginBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.etUsername = rootView.findViewById(R.id.et_username);
        this.etPassword = rootView.findViewById(R.id.et_password);
        this.btnLogin = rootView.findViewById(R.id.btn_login);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater returns the parent instead of the layout's
        // root, and the cast and lookups then act on the parent; LoginFragment passes false.
        return new FragmentLoginBinding((LinearLayout) inflater.inflate(R.layout.fragment_login, parent, attachToParent));
    }
}
