/*
 * Clears the fresh-clipboard flag, re-evaluates the idle page and cancels its timeout.
 */
package com.dm.ime.input.bar

suspend fun KawaiiBarComponent.cancelClipboardFreshJob() {
    isClipboardFresh = false
    evalIdleUiState()
    clipboardTimeoutJob?.cancel()
    clipboardTimeoutJob = null
}
