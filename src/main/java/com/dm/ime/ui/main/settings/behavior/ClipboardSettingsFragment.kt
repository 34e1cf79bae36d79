/*
 * Builds the clipboard settings screen from the app's shared clipboard preference group.
 */
package com.dm.ime.ui.main.settings.behavior

import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.prefs.ManagedPreferenceFragment

class ClipboardSettingsFragment : ManagedPreferenceFragment(AppPrefs.instance!!.clipboard) {
}
