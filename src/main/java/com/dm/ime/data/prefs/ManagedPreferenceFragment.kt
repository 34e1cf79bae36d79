/*
 * Builds one category's settings screen and keeps each entry's enabled state in step with its
 * condition. onCreatePreferences must create and attach the screen before the first
 * evaluateVisibility, because the evaluator's callback finds preferences on that screen by key.
 * onStop copies the store to device-encrypted storage, and onDestroy takes the evaluator's
 * listeners off again.
 */
package com.dm.ime.data.prefs

import android.os.Build
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

/** A settings screen showing every preference of one category. */
abstract class ManagedPreferenceFragment(private val preferenceProvider: ManagedPreferenceCategory) :
    PreferenceFragmentCompat() {

    private val evaluator = ManagedPreferenceVisibilityEvaluator(preferenceProvider) {
        // A key with no preference on the screen is skipped by the safe call.
        it.forEach { (key, enabled) -> findPreference<Preference>(key)?.isEnabled = enabled }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceScreen = preferenceManager.createPreferenceScreen(preferenceManager.context).also {
            preferenceProvider.createUi(it)
        }
        evaluator.evaluateVisibility()
    }

    override fun onStop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) AppPrefs.getInstance().syncToDeviceEncryptedStorage()
        super.onStop()
    }

    override fun onDestroy() {
        evaluator.destroy()
        super.onDestroy()
    }
}
