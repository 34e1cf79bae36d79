/*
 * Inflates the about layout and exposes the version text and three further views found by id.
 * Those three are typed only as View, so callers can set listeners and visibility but nothing
 * specific to the widget they really are. Their widget class in the layout can change without
 * touching this class.
 */
package com.dm.ime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.ime.R;

/** View binding of layout/fragment_about (written by hand: no binding generator runs here). */
public final class FragmentAboutBinding {
    private final LinearLayout rootView;
    public final TextView imeVersion;
    public final View imeFilings;
    public final View privacyAgreement;
    public final View userLicensing;

    /**
     * Lookups run once, here; a missing id gives a null field.
     */
    private FragmentAboutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.imeVersion = rootView.findViewById(R.id.ime_version);
        this.imeFilings = rootView.findViewById(R.id.ime_filings);
        this.privacyAgreement = rootView.findViewById(R.id.privacy_agreement);
        this.userLicensing = rootView.findViewById(R.id.user_licensing);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAboutBinding inflate(LayoutInflater inflater) {
        // The parent is null, so the root's layout_ attributes are not applied, and the cast needs
        // a LinearLayout root.
        View root = inflater.inflate(R.layout.fragment_about, null, false);
        return new FragmentAboutBinding((LinearLayout) root);
    }
}
