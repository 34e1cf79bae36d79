/*
 * Pushes every page of clipboard entries from the activity's pager into its adapter. Each page is
 * handed over on the main thread.
 */
package com.dm.ime.ui.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClipboardEntriesCollector(private val activity: ClipboardManagerEditActivity) {
    /**
     * The call suspends for as long as the pager's flow keeps sending, so it normally runs inside
     * a lifecycle-bound coroutine.
     */
    suspend fun run() {
        activity.clipboardEntriesPager.flow.collect { pagingData ->
            withContext(Dispatchers.Main.immediate) {
                activity.clipboardAdapter.submitData(pagingData)
            }
        }
    }
}
