/*
 * Forwards each clipboard update to onClipboardUpdate, but only when clipboard suggestion is on or
 * the latest entry's id is -1; the work is launched in the service's lifecycle scope.
 */
package com.dm.ime.input.bar

import androidx.lifecycle.lifecycleScope
import com.dm.ime.data.clipboard.ClipboardManager
import com.dm.ime.data.clipboard.db.ClipboardEntry
import kotlinx.coroutines.launch

class KawaiiBarComponentClipboardUpdateListener(
    private val component: KawaiiBarComponent,
) : ClipboardManager.OnClipboardUpdateListener {
    override fun onUpdate(data: ClipboardEntry) {
        if (component.clipboardSuggestion.value || ClipboardManager.lastEntry?.id == -1) {
            component.service.lifecycleScope.launch {
                onClipboardUpdate(data, component)
            }
        }
    }
}
