/*
 * Asks for confirmation before clearing the local clipboard.
 */
package com.dm.ime.ui.main

import android.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.dm.ime.R
import kotlinx.coroutines.launch

class ClipboardManagerEditPromptDeleteAll(
    private val activity: ClipboardManagerEditActivity,
    private val skipPinned: Boolean,
) {
    /**
     * Only the positive button starts anything. The delete then runs in the activity's lifecycle
     * scope, and cancel just closes the dialog.
     */
    fun run() {
        AlertDialog.Builder(activity.context).setTitle("清空本地剪贴板")
            .setMessage("确定要清空本地剪贴板吗？")
            .setPositiveButton(R.string.ok) { _, _ ->
                activity.lifecycleScope.launch {
                    ClipboardManagerEditDeleteAll(activity, skipPinned).run()
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
