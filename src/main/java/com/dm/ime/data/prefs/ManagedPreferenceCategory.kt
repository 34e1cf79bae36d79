/*
 * Provides the base for titled settings groups: switch, list and int each create a typed
 * preference, pass it through register, and append a matching UI description to
 * managedPreferencesUi. Declaration order in a subclass therefore sets the order of the rows that
 * createUi adds.
 */
package com.dm.ime.data.prefs

import android.content.SharedPreferences
import androidx.preference.PreferenceGroup

/** Preferences that a settings screen shows, each with its UI in [managedPreferencesUi]. */
abstract class ManagedPreferenceCategory(sharedPreferences: SharedPreferences) :
    ManagedPreferenceProvider(sharedPreferences) {

    /**
     * Filled as the subclass's initializers run, one entry per switch, list or int call.
     */
    val managedPreferencesUi = mutableListOf<ManagedPreferenceUi<*>>()

    protected fun switch(title: Int, key: String, defaultValue: Boolean, enableUiOn: (() -> Boolean)? = null) =
        ManagedPreference.PBool(sharedPreferences, key, defaultValue).register().also {
            managedPreferencesUi.add(ManagedPreferenceUi.Switch(title, key, defaultValue, enableUiOn))
        }

    protected fun <T : Any> list(
        title: Int,
        key: String,
        defaultValue: T,
        codec: ManagedPreference.StringLikeCodec<T>,
        entryValues: List<T>,
        entryLabels: List<Int>,
        enableUiOn: (() -> Boolean)? = null
    ) = ManagedPreference.PStringLike(sharedPreferences, key, defaultValue, codec).register().also {
        managedPreferencesUi.add(
            ManagedPreferenceUi.StringList(title, key, defaultValue, codec, entryValues, entryLabels, enableUiOn)
        )
    }

    protected fun int(title: Int, key: String, defaultValue: Int, min: Int, max: Int, enableUiOn: (() -> Boolean)? = null) =
        ManagedPreference.PInt(sharedPreferences, key, defaultValue).register().also {
            managedPreferencesUi.add(ManagedPreferenceUi.SeekBarInt(title, key, defaultValue, min, max, enableUiOn))
        }

    /** Adds the UI of the given keys in their order, or of every preference when [keys] is null. */
    fun createUi(screen: PreferenceGroup, keys: List<String>? = null) {
        // Keys with no matching entry are dropped by mapNotNull: for keys "a" and "x" where only
        // "a" exists, one row is added.
        val uis = keys?.mapNotNull { key -> managedPreferencesUi.find { it.key == key } } ?: managedPreferencesUi
        uis.forEach { screen.addPreference(it.createUi(screen.context)) }
    }
}
