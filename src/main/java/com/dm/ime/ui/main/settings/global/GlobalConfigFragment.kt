/*
 * Builds the global input settings screen, with a standalone fuzzy-pinyin entry that opens
 * FuzzySettingsActivity, followed by categories. Each category is filled by global.createUi with
 * its own list of keys. The fuzzy entry's summary is set when the screen is built and again in
 * every onResume, so it shows the current state after returning from that activity. The
 * evaluator's per-key flags enable or disable the matching preferences. On API 24 and above, every
 * onStop copies the preferences to device-encrypted storage.
 */
package com.dm.ime.ui.main.settings.global

import android.content.Intent
import android.os.Build
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.dm.ime.R
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.prefs.ManagedPreferenceVisibilityEvaluator
import com.dm.ime.ui.common.PaddingPreferenceFragment
import com.dm.ime.utils.addCategory
import kotlinx.coroutines.launch

class GlobalConfigFragment : PaddingPreferenceFragment() {
    private val global = AppPrefs.getInstance().global
    private val evaluator = ManagedPreferenceVisibilityEvaluator(global, ::applyEnabledStates)
    /**
     * Kept so onResume can refresh the summary; it stays null until onCreatePreferences runs, and
     * updateFuzzySummary does nothing while it is null.
     */
    private var fuzzyPreference: Preference? = null

    override fun onCreatePreferences() {
        // Called before the screen below is assigned; any key that findPreference cannot locate is
        // skipped in applyEnabledStates.
        evaluator.evaluateVisibility()

        val screen = preferenceManager.createPreferenceScreen(preferenceManager.context)
        
        // 独立的模糊音入口
        fuzzyPreference = Preference(screen.context).apply {
            setSingleLineTitle(true)
            title = "模糊音"
            widgetLayoutResource = R.layout.pref_group_widget
            isIconSpaceReserved = true
            setOnPreferenceClickListener {
                startActivity(Intent(requireContext(), FuzzySettingsActivity::class.java))
                true
            }
        }
        updateFuzzySummary()
        // Added before any category, so the fuzzy entry sits at the top of the screen.
        screen.addPreference(fuzzyPreference!!)
        
        screen.addCategory("拼音") {
            isIconSpaceReserved = true
            // Only the keys listed for a category are passed to createUi for that category.
            global.createUi(
                this, listOf(
                    global.smartCorrect.key, global.chTW.key,
                    global.doubleInput.key, global.rareWord.key
                )
            )
        }
        screen.addCategory("联想") {
            isIconSpaceReserved = true
            global.createUi(this, listOf(global.cnPredi.key, global.spaceCommit.key))
        }
        screen.addCategory("英文") {
            isIconSpaceReserved = true
            global.createUi(
                this,
                listOf(
                    global.capsFirst.key,
                    global.enPredi.key,
                    global.insertSpace.key,
                    global.enAssociate.key,
                    global.capsLock.key
                )
            )
        }

        screen.addCategory("符号") {
            isIconSpaceReserved = true
            global.createUi(this, listOf(global.punctuationPairCompletion.key))
        }

        screen.addCategory("表情") {
            isIconSpaceReserved = true
            global.createUi(this, listOf(global.candidateShowEmoji.key))
        }
        
        preferenceScreen = screen
    }

    override fun onResume() {
        super.onResume()
        // Refreshed here because fuzzy settings change in a separate activity, and this fragment
        // resumes when that activity closes.
        updateFuzzySummary()
    }

    private fun updateFuzzySummary() {
        fuzzyPreference?.let {
            // For example, if fuzzyEnable is true the summary becomes sum_on_fuzzy_settings, and
            // if it is false it becomes sum_off.
            val enabled = AppPrefs.getInstance().fuzzyCode.fuzzyEnable.value
            it.summary = if (enabled) {
                getString(com.dm.ime.R.string.sum_on_fuzzy_settings)
            } else {
                getString(com.dm.ime.R.string.sum_off)
            }
        }
    }

    /**
     * Same as the gesture screen: a false flag disables the preference and keeps it visible.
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
        evaluator.destroy()
        super.onDestroy()
    }

    override fun onStop() {
        // Device-protected storage exists from API 24, which is VERSION_CODES.N, so older devices
        // skip the sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AppPrefs.getInstance().syncToDeviceEncryptedStorage()
        }
        super.onStop()
    }
}
