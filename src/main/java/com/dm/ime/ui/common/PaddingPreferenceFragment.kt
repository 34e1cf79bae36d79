/*
 * Subclasses build their screen in a no-argument onCreatePreferences, which the framework's
 * two-argument callback forwards to; once the view exists, the list's bottom padding follows the
 * navigation bar inset.
 */
package com.dm.ime.ui.common

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.preference.PreferenceFragmentCompat

/**
 * Base of the settings screens: builds its screen in [onCreatePreferences] and pads the list by
 * the navigation bar, so the last entry is not covered by it.
 */
abstract class PaddingPreferenceFragment : PreferenceFragmentCompat() {

    abstract fun onCreatePreferences()

    /**
     * savedInstanceState and rootKey are dropped, so a subclass always builds its full screen.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        onCreatePreferences()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Off, so rows scroll through the padded strip and the last one can be scrolled clear of
        // the bar.
        listView.clipToPadding = false
        ViewCompat.setOnApplyWindowInsetsListener(listView) { v, insets ->
            v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
    }
}
