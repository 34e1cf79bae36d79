/*
 * Asks for confirmation before deleting a common phrase. The dialog's positive button launches
 * deletePhrase on the service's lifecycle scope, which removes the entry through
 * CommonPhraseManager and then announces success for accessibility.
 */
package com.dm.ime.input.commonphrase

import android.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.dm.ime.R
import com.dm.ime.data.commonphrase.CommonPhraseManager
import kotlinx.coroutines.launch

fun showDeleteDialog(id: Int, window: CommonPhraseWindow) {
    val dialog = AlertDialog.Builder(window.inputView.context)
        .setTitle("删除")
        .setMessage("确定删除吗？")
        .setPositiveButton(R.string.ok) { _, _ ->
            window.service.lifecycleScope.launch { deletePhrase(id, window) }
        }
        .setNegativeButton(R.string.cancel, null)
        .create()
    window.inputView.showDialog(dialog)
}

/**
 * The announcement runs only after delete returns, so it is never heard if the deletion throws.
 */
suspend fun deletePhrase(id: Int, window: CommonPhraseWindow) {
    CommonPhraseManager.delete(id)
    window.service.sendAccessibilityAnnouncement("删除成功")
}
