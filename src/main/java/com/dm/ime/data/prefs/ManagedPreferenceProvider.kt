/*
 * One store listener serves every preference in the map and looks the key up when a change
 * arrives, so preferences registered after this constructor are still notified.
 */
package com.dm.ime.data.prefs

import android.content.SharedPreferences

/**
 * Holds the preferences of one category by key and tells each of them when its stored value
 * changes, whoever wrote it (setValue or a settings screen).
 */
abstract class ManagedPreferenceProvider(val sharedPreferences: SharedPreferences) {

    val managedPreferences = LinkedHashMap<String, ManagedPreference<*>>()

    /**
     * Changes to keys nobody registered match no entry and are ignored. So is the null key that
     * Android 11 and up sends when the store is cleared.
     */
    private val onSharedPreferenceChange = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        managedPreferences[key]?.fireChange()
    }

    init {
        // The listener is kept in a field because SharedPreferences holds its listeners only
        // weakly.
        sharedPreferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChange)
    }

    protected fun <P : ManagedPreference<*>> P.register(): P = also { managedPreferences[key] = it }
}
