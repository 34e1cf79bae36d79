/*
 * Builds the screen that lists the vibration scenes, adding one row per scene from the shared
 * vibration scene preference group. A preference evaluator sends back key and flag pairs that
 * enable or disable those rows, and it is destroyed along with the fragment.
 */
package com.dm.ime.ui.main.settings.behavior

import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.prefs.ManagedPreferenceVisibilityEvaluator
import com.dm.ime.ui.common.PaddingPreferenceFragment
import kotlinx.coroutines.launch

class VibrateEffectSceneFragment : PaddingPreferenceFragment() {
    val vibrateEffectSceneProvider = AppPrefs.instance!!.vibrateEffectScene
    /**
     * Each result pair sets isEnabled on the row with that key, and keys with no row here are
     * skipped.
     */
    val evaluator = ManagedPreferenceVisibilityEvaluator(
        vibrateEffectSceneProvider,
    ) { results ->
        lifecycleScope.launch {
            results.forEach { (key, shouldBeAvailable) ->
                findPreference<Preference>(key)?.isEnabled = shouldBeAvailable
            }
        }
    }

    override fun onCreatePreferences() {
        evaluator.evaluateVisibility()

        preferenceScreen =
            preferenceManager.createPreferenceScreen(preferenceManager.context).apply {
                // The rows appear in this list's order, directly on the screen with no category.
                vibrateEffectSceneProvider.createUi(
                    this,
                    listOf(
                        vibrateEffectSceneProvider.touch.key,
                        vibrateEffectSceneProvider.taishou.key,
                        vibrateEffectSceneProvider.voiceInput.key,
                        vibrateEffectSceneProvider.aiOutputComplete.key,
                        vibrateEffectSceneProvider.moveCursor.key
                    )
                )
            }
    }

    override fun onDestroy() {
        // The evaluator is released before the fragment's own teardown runs.
        evaluator.destroy()
        super.onDestroy()
    }
}
