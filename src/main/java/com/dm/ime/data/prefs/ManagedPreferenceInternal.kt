/*
 * Lets subclasses declare stored values that have no settings entry. Each helper makes a typed
 * preference on the provider's store and registers it by key, so outside writes to that key reach
 * it. A repeated key replaces the earlier entry in the map.
 */
package com.dm.ime.data.prefs

import android.content.SharedPreferences

/** Preferences without a settings UI: a key and a default each. */
abstract class ManagedPreferenceInternal(sharedPreferences: SharedPreferences) :
    ManagedPreferenceProvider(sharedPreferences) {

    protected fun string(key: String, defaultValue: String) =
        ManagedPreference.PString(sharedPreferences, key, defaultValue).register()

    protected fun bool(key: String, defaultValue: Boolean) =
        ManagedPreference.PBool(sharedPreferences, key, defaultValue).register()

    /**
     * Takes the default before the key, the reverse of string and bool.
     */
    protected fun int(defaultValue: Int, key: String) =
        ManagedPreference.PInt(sharedPreferences, key, defaultValue).register()
}
