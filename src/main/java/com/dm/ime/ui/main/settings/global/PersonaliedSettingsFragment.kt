/*
 * Builds the personalization settings screen from the shared personalization preference provider.
 * It adds toolbar and quick-phrase editor links, then gesture, candidate and prompt categories. A
 * visibility evaluator watches the same provider and passes back a map from preference key to
 * enabled state, which its callback applies to the preferences present on the screen. The
 * evaluator is started at the top of onCreatePreferences and released in onDestroy. Settings are
 * copied to device-encrypted storage whenever the fragment stops.
 */
package com.dm.ime.ui.main.settings.global

import android.content.Intent
import android.os.Build

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.ListPreference
import androidx.preference.Preference

import com.elvator.phoneapp.DMSpeakManager
import com.dm.ime.R
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.prefs.ManagedPreferenceVisibilityEvaluator
import com.dm.ime.ui.common.PaddingPreferenceFragment
import com.dm.ime.ui.main.CommonPhraseEditActivity
import com.dm.ime.ui.main.ToolbarEditActivity
import com.dm.ime.utils.addCategory
import com.dm.ime.utils.addPreference

import kotlinx.coroutines.launch

/**
 * 个性化设置
 */
class PersonaliedSettingsFragment : PaddingPreferenceFragment() {
    /**
     * Both the generated preference rows and the evaluator read this provider, so the keys the
     * evaluator reports are the same keys used to build the screen.
     */
    private val personalizationProvider = AppPrefs.getInstance().personalization

    private val evaluator = ManagedPreferenceVisibilityEvaluator(
        personalizationProvider
    ) { visibilityMap ->
        lifecycleScope.launch {
            // Keys with no preference on the screen are skipped by the null-safe findPreference.
            // When its entry is false, the deep-thinking row is both disabled and hidden, while
            // every other row is only greyed out.
            visibilityMap.forEach { (key, isEnabled) ->
                findPreference<Preference>(key)?.let { preference ->
                    preference.isEnabled = isEnabled
                    if (key == personalizationProvider.deepThinking.key) {
                        preference.isVisible = isEnabled
                    }
                }
            }
        }
    }

    override fun onCreatePreferences() {
        // Called before the screen exists; any callback entry whose preference is not yet built is
        // dropped by the null-safe lookup.
        evaluator.evaluateVisibility()

        preferenceScreen = preferenceManager.createPreferenceScreen(preferenceManager.context).apply {
            // The intelligent panel engine and deep-thinking rows are built only when this account
            // check passes; otherwise deep-thinking updates from the evaluator find nothing.
            if (DMSpeakManager.shouldShowDMAccount()) {
                val prefKey = personalizationProvider.deepThinking
                personalizationProvider.createUi(
                    this, listOf(
                        personalizationProvider.intelligentPanelEngine.key,
                        prefKey.key,
                    )
                )
                // Sets the starting visibility: deep thinking shows only when the engine value is
                // 0. A stored value of 1, for example, hides it until the evaluator's callback
                // sets visibility from its enabled state.
                findPreference<Preference>(prefKey.key)?.let { preference ->
                    preference.isVisible =
                        personalizationProvider.intelligentPanelEngine.getValue() == 0
                }
            }
            Preference(context).apply {
                setSingleLineTitle(true)
                title = "工具栏"
                widgetLayoutResource = R.layout.pref_group_widget
                setIconSpaceReserved(true)
                setOnPreferenceClickListener {
                    // Opens the toolbar editor as a separate activity rather than through the
                    // navigation graph; returning true marks the click as handled.
                    context.run { startActivity(Intent(this, ToolbarEditActivity::class.java)) }
                    true
                }
            }.let { addPreference(it) }

            // 快捷短语编辑入口
            Preference(context).apply {
                setSingleLineTitle(true)
                title = "快捷短语"
                widgetLayoutResource = R.layout.pref_group_widget
                setIconSpaceReserved(true)
                setOnPreferenceClickListener {
                    // Same pattern as the toolbar row, launching the common phrase editor
                    // activity.
                    context.run { startActivity(Intent(this, CommonPhraseEditActivity::class.java)) }
                    true
                }
            }.let { addPreference(it) }

            addCategory("手势操作") {
                isIconSpaceReserved = true
                // Unlike the activity-launching rows above, this one moves within the navigation
                // graph to the gesture functions screen.
                addPreference(
                    R.string.fullscreen_gesture,
                    action = {
                        findNavController().navigate(R.id.action_personalizedSettingsFragment_to_gestureFunctionsFragment)
                    }
                )
                personalizationProvider.createUi(
                    this, listOf(
                        personalizationProvider.hideKeyboardAfterSend.key,
                    )
                )
            }

            addCategory("候选词") {
                isIconSpaceReserved = true
                personalizationProvider.createUi(
                    this,
                    listOf(
                        personalizationProvider.candidateMoreCharAnalysis.key,
                        personalizationProvider.candidateTouchSubmit.key,
                        personalizationProvider.candidateTouchSwitchDistance.key
                    )
                )
            }

            addCategory("提示") {
                isIconSpaceReserved = true
                personalizationProvider.createUi(
                    this,
                    listOf(
                        personalizationProvider.promptPinyinLetter.key,
                        personalizationProvider.promptEnglishLetterCap.key,
                        personalizationProvider.promptEnglishLetterSerial.key,
                        personalizationProvider.promptBrailleDots.key,
                        personalizationProvider.dispromptCommonPunctuation.key,
                        personalizationProvider.promptCandidateSubmit.key,
                        personalizationProvider.punctMoveCandidateCursor.key,
                        personalizationProvider.promptCursorMove.key,
                        personalizationProvider.pinyin9KeyboardletterPrompt.key
                    )
                )
            }
        }
        (findPreference(personalizationProvider.intelligentPanelEngine.key) as ListPreference?)?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, _ ->
                true
            }
    }

    override fun onStop() {
        // Device-encrypted storage exists only from API 24, so older devices skip the sync. Doing
        // it in onStop refreshes the copy each time this screen leaves view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AppPrefs.getInstance().syncToDeviceEncryptedStorage()
        }
        super.onStop()
    }

    override fun onDestroy() {
        // Pairs with the evaluateVisibility call in onCreatePreferences.
        evaluator.destroy()
        super.onDestroy()
    }
}
