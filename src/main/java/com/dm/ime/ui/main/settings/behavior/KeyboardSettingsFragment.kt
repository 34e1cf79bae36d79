/*
 * Builds the keyboard settings screen from the shared keyboard preference group, splitting it into
 * a top mode entry and three categories: sound and vibration, theme and layout, and others. The
 * sound and vibration category gets extra click handlers that hide or show dependent rows and play
 * a sample vibration or haptic effect. A preference evaluator sends back key and flag pairs that
 * enable or disable rows on the screen. When the screen stops, sound resources are reloaded and
 * preferences are synced to device-encrypted storage. When the screen is destroyed, the evaluator
 * is shut down.
 */
package com.dm.ime.ui.main.settings.behavior

import android.os.Build
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.dm.ime.R
import com.dm.ime.data.InputFeedbacks
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.prefs.ManagedPreferenceVisibilityEvaluator
import com.dm.ime.ui.common.PaddingPreferenceFragment
import com.dm.ime.utils.addCategory
import com.dm.ime.utils.addPreference
import kotlinx.coroutines.launch

class KeyboardSettingsFragment : PaddingPreferenceFragment() {

    /**
     * Throws when AppPrefs has no instance yet, because of the non-null assertion.
     */
    val keyboardProvider = AppPrefs.instance!!.keyboard
    /**
     * Each result pair sets isEnabled, not isVisible, on the matching row; keys with no row on
     * this screen are skipped by the null-safe lookup.
     */
    val evaluator = ManagedPreferenceVisibilityEvaluator(keyboardProvider) { results ->
        lifecycleScope.launch {
            results.forEach { (key, shouldBeEnabled) ->
                findPreference<Preference>(key)?.isEnabled = shouldBeEnabled
            }
        }
    }

    override fun onCreatePreferences() {
        // Run before the screen exists, so results are applied inside a coroutine on the
        // fragment's lifecycle scope instead of directly.
        evaluator.evaluateVisibility()

        preferenceScreen =
            preferenceManager.createPreferenceScreen(preferenceManager.context).apply {
                // Only the mode key is added, straight onto the screen and outside any category.
                keyboardProvider.createUi(this, listOf(keyboardProvider.mode.key))

                addCategory("音效与振动") {
                    isIconSpaceReserved = false
                    // The index lookups below need these six keys added one row each, in this
                    // order, so that 3 is the vibration switch, 4 the haptic switch, 5 the
                    // duration and 6 the scene entry added next.
                    keyboardProvider.createUi(
                        this,
                        listOf(
                            keyboardProvider.soundEffectEnable.key,
                            keyboardProvider.soundEffectMode.key,
                            keyboardProvider.soundEffectVolume.key,
                            keyboardProvider.vibrateEffectEnable.key,
                            keyboardProvider.hapticFeedbackEnable.key,
                            keyboardProvider.vibrateEffectDuration.key
                        )
                    )
                    addPreference(
                        R.string.title_vibrate_effect_scene,
                    ) {
                        findNavController().navigate(R.id.action_keyboardSettingsFragment_to_vibrateEffectSceneFragment)
                    }
                    // Haptic switch, duration and scene entry only apply while vibration is on
                    (4..6).forEach { i ->
                        getPreference(i).isVisible = keyboardProvider.vibrateEffectEnable.value
                    }
                    // By the time this listener runs, the switch has already toggled, so isChecked
                    // holds the new state; every click plays a sample vibration, whether the
                    // switch is turned on or off.
                    getPreference(3).onPreferenceClickListener =
                        Preference.OnPreferenceClickListener { preference ->
                            val checked = (preference as SwitchPreferenceCompat).isChecked
                            (4..6).forEach { i ->
                                getPreference(i).isVisible = checked
                            }
                            // The amplitude argument is only passed on API 26 and above, and 255
                            // is the top of the platform amplitude range.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                InputFeedbacks.vibrate(
                                    durationMillis = keyboardProvider.vibrateEffectDuration.value,
                                    amplitude = 255
                                )
                            } else {
                                InputFeedbacks.vibrate(
                                    durationMillis = keyboardProvider.vibrateEffectDuration.value
                                )
                            }
                            // Returning false leaves the click unconsumed, so normal preference
                            // click handling continues.
                            return@OnPreferenceClickListener false
                        }
                    (getPreference(4) to getPreference(5))
                        .let { (switchUi, durationUi) ->
                            durationUi.isVisible = keyboardProvider.vibrateEffectEnable.value &&
                                keyboardProvider.hapticFeedbackEnable.value.not()
                            // Turning haptic on plays a sample haptic effect on the list view, and
                            // the duration row is hidden for as long as haptic stays checked.
                            switchUi.onPreferenceClickListener =
                                Preference.OnPreferenceClickListener { preference ->
                                    if ((preference as SwitchPreferenceCompat).isChecked) {
                                        InputFeedbacks.hapticFeedback(listView)
                                    }
                                    durationUi.isVisible = preference.isChecked.not()
                                    return@OnPreferenceClickListener false
                                }
                        }
                }
                addCategory("主题与布局") {
                    isIconSpaceReserved = false
                    addPreference(
                        R.string.theme,
                    ) {
                        findNavController().navigate(R.id.action_keyboardSettingsFragment_to_themeFragment)
                    }
                    keyboardProvider.createUi(
                        this,
                        listOf(
                            keyboardProvider.keyboardHeightPercent.key,
                            keyboardProvider.keyboardHeightPercentLandscape.key,
                            keyboardProvider.candidateHeight.key,
                        )
                    )
                }

                addCategory("其他") {
                    isIconSpaceReserved = false
                    keyboardProvider.createUi(
                        this,
                        listOf(
                            keyboardProvider.repeatBackspaceKey.key,
                            keyboardProvider.backspaceClearAssociations.key,
                            keyboardProvider.repeatInterval.key,
                            keyboardProvider.showClipboardOnToolbar.key,
                            keyboardProvider.clickEditTextToFullScreen.key,
                        )
                    )
                }
            }
    }

    override fun onDestroy() {
        evaluator.destroy()
        // The evaluator is released before the fragment's own teardown runs.
        super.onDestroy()
    }

    override fun onStop() {
        // Reloads sound effect resources so sound changes made on this screen take effect.
        InputFeedbacks.loadSoundEffectRes()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Device-encrypted storage exists only from API 24 onward, so older versions skip the
            // sync.
            AppPrefs.instance!!.syncToDeviceEncryptedStorage()
        }
        super.onStop()
    }
}
