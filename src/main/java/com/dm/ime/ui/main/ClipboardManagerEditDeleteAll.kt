/*
 * Deletes the local clipboard entries, leaving pinned ones when skipPinned is true, and then
 * reloads the current category shortly afterwards.
 */
package com.dm.ime.ui.main

import androidx.lifecycle.lifecycleScope
import com.dm.ime.data.clipboard.ClipboardManager
import com.dm.ime.utils.postDelay
import kotlinx.coroutines.launch

class ClipboardManagerEditDeleteAll(
    private val activity: ClipboardManagerEditActivity,
    private val skipPinned: Boolean
) {
    suspend fun run() {
        ClipboardManager.deleteAll(skipPinned)
        // The reload waits 200 ms after the delete returns and runs in the activity's lifecycle
        // scope, so it stops if the activity is destroyed first.
        postDelay({
            activity.lifecycleScope.launch {
                activity.switchCategory(activity.curCategory)
            }
        }, 200L)
    }
}
