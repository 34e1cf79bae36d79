package com.dm.ime.input.bar

import androidx.lifecycle.lifecycleScope
import com.dm.ime.data.prefs.ManagedPreference
import kotlinx.coroutines.launch

class KawaiiBarComponentPreferenceListener(
    private val component: KawaiiBarComponent, private val type: Int
) : ManagedPreference.OnChangeListener {
    /**
     * Type 0 expects a Boolean value, and the cast throws otherwise. Other types ignore both value
     * and key.
     */
    override fun onChange(value: Any, key: String?) {
        when (type) {
            0 -> {
                // disable fresh clipboard if clipboard suggestion is disabled
                if (!(value as Boolean)) {
                    component.service.lifecycleScope.launch { component.cancelClipboardFreshJob() }
                }
            }
            else -> {
                // restart the clipboard timeout job while the idle UI is in the state at ordinal 2
                if (component.idleUi.currentState.ordinal == 2) {
                    // Outside that state, no timeout job is started here.
                    component.launchClipboardTimeoutJob()
                }
            }
        }
    }
}
