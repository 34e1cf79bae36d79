/*
 * Builds the gesture settings screen from the gesture-function preferences and adds a last entry
 * that restores their defaults. The visibility evaluator reports an enabled flag per key, and
 * applyEnabledStates applies each flag to the matching preference. A reset click runs in a fixed
 * order: it clears the stored values, builds a fresh screen and then re-evaluates. The evaluator
 * is released in onDestroy.
 */
package com.dm.ime.ui.main.settings.global

import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.dm.ime.R
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.prefs.ManagedPreferenceVisibilityEvaluator
import com.dm.ime.ui.common.PaddingPreferenceFragment
import kotlinx.coroutines.launch

class GestureFunctionsFragment : PaddingPreferenceFragment() {

    private val gestureFunctionsProvider = AppPrefs.getInstance().gestureFunctions
    /**
     * Set up while the fragment is being constructed, so its callback is bound to this fragment's
     * applyEnabledStates for the fragment's whole life.
     */
    private val evaluator =
        ManagedPreferenceVisibilityEvaluator(gestureFunctionsProvider, ::applyEnabledStates)

    override fun onCreatePreferences() {
        // Runs after the screen is built. Keys that have no preference on the screen are
        // skipped in applyEnabledStates.
        createPrefereceScreen()
        evaluator.evaluateVisibility()
    }

    private fun createPrefereceScreen() {
        // Each call makes a new screen, and assigning it to preferenceScreen replaces the old one,
        // so a rebuild after reset does not duplicate entries.
        val screen = preferenceManager.createPreferenceScreen(preferenceManager.context)

        // 创建手势功能设置UI
        gestureFunctionsProvider.createUi(screen)

        // 添加重置按钮
        val resetPreference = Preference(screen.context).apply {
            setSingleLineTitle(true)
            title = "恢复默认设置"
            widgetLayoutResource = R.layout.pref_group_widget
            isIconSpaceReserved = true
            setOnPreferenceClickListener {
                // Runs before the rebuild, so createUi reads preferences that no longer hold
                // stored values.
                resetGestureFunctions()
                // Rebuilt so the lists show the defaults they now read.
                createPrefereceScreen()
                evaluator.evaluateVisibility()
                true
            }
        }
        screen.addPreference(resetPreference)

        preferenceScreen = screen
    }

    /**
     * Removes all twenty gesture keys from the shared preferences instead of writing values, so no
     * stored choice remains for any gesture.
     */
    private fun resetGestureFunctions() {
        val prefs = AppPrefs.getInstance()
        prefs.sharedPreferences.edit().apply {
            // 重置所有手势功能为默认值
            val gestures = prefs.gestureFunctions
            remove(gestures.singleTap.key)
            remove(gestures.doubleTap.key)
            remove(gestures.flingLeft.key)
            remove(gestures.flingRight.key)
            remove(gestures.flingUp.key)
            remove(gestures.flingDown.key)
            remove(gestures.doublefingerSingleTap.key)
            remove(gestures.doublefingerDoubleTap.key)
            remove(gestures.doublefingerFlingLeft.key)
            remove(gestures.doublefingerFlingRight.key)
            remove(gestures.doublefingerFlingUp.key)
            remove(gestures.doublefingerFlingDown.key)
            remove(gestures.scrollLeft.key)
            remove(gestures.scrollRight.key)
            remove(gestures.scrollUp.key)
            remove(gestures.scrollDown.key)
            remove(gestures.doublefingerScrollLeft.key)
            remove(gestures.doublefingerScrollRight.key)
            remove(gestures.doublefingerScrollUp.key)
            remove(gestures.doublefingerScrollDown.key)
            // commit writes synchronously on the calling thread before the click handler rebuilds
            // the screen, and its boolean result is ignored.
            commit()
        }
    }

    /**
     * The map goes from key to flag, and a false flag disables the preference instead of hiding
     * it. The loop runs in lifecycleScope, so it is cancelled once the fragment is destroyed.
     */
    private fun applyEnabledStates(enabledMap: Map<String, Boolean>) {
        lifecycleScope.launch {
            for ((key, shown) in enabledMap) {
                val preference = findPreference<Preference>(key) ?: continue
                preference.isEnabled = shown
            }
        }
    }

    override fun onDestroy() {
        // Released before super.onDestroy, so no further callbacks reach this fragment.
        evaluator.destroy()
        super.onDestroy()
    }
}
