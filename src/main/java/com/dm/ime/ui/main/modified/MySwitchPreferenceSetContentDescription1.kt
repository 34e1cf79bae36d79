/*
 * Fills each accessibility node of the row from the preference as it is at that moment, so the
 * checked state and wording that are reported follow the latest toggle.
 */
package com.dm.ime.ui.main.modified

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Switch

/** Reads a switch row out as a switch, checked or not, with the preference's own wording. */
class MySwitchPreferenceSetContentDescription1(private val preference: MySwitchPreference) :
    View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // The Switch class name makes screen readers announce the row as a switch.
        info.className = Switch::class.java.name
        info.isCheckable = true
        info.isChecked = preference.isChecked
        info.contentDescription = preference.spokenDescription()
    }
}
