/*
 * Builds a preference screen of fuzzy pinyin options in three categories: a global switch,
 * initials and finals. An evaluator watches the same fuzzyCode preferences and reports key and
 * enabled pairs, which are applied to the matching preferences on the screen. The evaluator is
 * released in onDestroy.
 */
package com.dm.ime.ui.main.settings

import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference

import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.prefs.ManagedPreferenceVisibilityEvaluator
import com.dm.ime.ui.common.PaddingPreferenceFragment
import com.dm.ime.utils.addCategory

import kotlinx.coroutines.launch

class FuzzyCodeFragment : PaddingPreferenceFragment() {

    private val fuzzyCode = AppPrefs.getInstance().fuzzyCode

    /**
     * Each reported pair is applied inside lifecycleScope by looking the preference up by key;
     * findPreference returns null for keys not on this screen, so those pairs are skipped.
     */
    private val evaluator = ManagedPreferenceVisibilityEvaluator(fuzzyCode) { evaluateResults ->
        lifecycleScope.launch {
            evaluateResults.forEach { (key, enable) ->
                findPreference<Preference>(key)?.isEnabled = enable
            }
        }
    }

    override fun onCreatePreferences() {
        preferenceScreen = preferenceManager.createPreferenceScreen(preferenceManager.context).apply {
            addCategory("全局设置") {
                isIconSpaceReserved = true
                // Each category is filled by passing createUi only the keys listed for it.
                fuzzyCode.createUi(this, listOf(
                    fuzzyCode.fuzzyEnable.key
                ))
            }
            addCategory("声母") {
                isIconSpaceReserved = true
                fuzzyCode.createUi(this, listOf(
                    fuzzyCode.z_zh.key,
                    fuzzyCode.c_ch.key,
                    fuzzyCode.s_sh.key,
                    fuzzyCode.n_l.key,
                    fuzzyCode.h_f.key,
                    fuzzyCode.r_l.key,
                    fuzzyCode.k_g.key,
                ))
            }
            addCategory("韵母") {
                isIconSpaceReserved = true
                fuzzyCode.createUi(this, listOf(
                    fuzzyCode.ang_an.key,
                    fuzzyCode.eng_en.key,
                    fuzzyCode.ing_in.key,
                    fuzzyCode.iang_ian.key,
                    fuzzyCode.uang_uan.key
                ))
            }
        }
        // Runs once the screen exists, so the pairs start disabled while fuzzy matching is off.
        evaluator.evaluateVisibility()
    }

    override fun onDestroy() {
        // The evaluator is released before the superclass teardown runs.
        evaluator.destroy()
        super.onDestroy()
    }
}
