/*
 * Registers one listener on every preference the category holds when the evaluator is built. Any
 * change then reruns all conditions, even a change to a value no condition reads. Entries without
 * a condition are left out of the result and keep their enabled state; with none at all, the
 * callback never runs. destroy must run when the screen goes away.
 */
package com.dm.ime.data.prefs

/**
 * Works out which preferences of [provider] may be changed now (their enableUiOn) and hands the
 * result, key to enabled, to [onVisibilityChanged]; again whenever one of its values changes.
 */
class ManagedPreferenceVisibilityEvaluator(
    private val provider: ManagedPreferenceCategory,
    private val onVisibilityChanged: (Map<String, Boolean>) -> Unit
) {
    private val listener = ManagedPreference.OnChangeListener { _, _ -> evaluateVisibility() }

    init {
        provider.managedPreferences.values.forEach { it.registerOnChangeListener(listener) }
    }

    fun evaluateVisibility() {
        val results = provider.managedPreferencesUi
            .filter { it.enableUiOn != null }
            .associate { it.key to it.enableUiOn!!.invoke() }
        if (results.isNotEmpty()) onVisibilityChanged(results)
    }

    fun destroy() {
        provider.managedPreferences.values.forEach { it.unregisterOnChangeListener(listener) }
    }
}
