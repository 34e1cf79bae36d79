/*
 * Deletes a clipboard entry by id. When that entry was the newest one, the system clipboard is set
 * to the text of the entry that is now newest. A success toast shows in both cases.
 */
package com.dm.ime.ui.main

import android.content.ClipData
import android.content.Context
import android.widget.Toast

import com.dm.ime.data.clipboard.ClipboardManager
import com.dm.ime.utils.getAppContext
import com.dm.ime.utils.toast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteEntryAction(private val id: Int, private val activity: ClipboardManagerEditActivity) {

    suspend operator fun invoke() {
        // This is read before the delete because the deleted entry can't be compared afterwards.
        val lastEntry = withContext(Dispatchers.Default) { ClipboardManager.getLastEntry() }
        ClipboardManager.delete(id)
        if (lastEntry?.id == id) {
            // This is queried after the delete, so it returns the entry that is newest now.
            val entry = withContext(Dispatchers.Default) { ClipboardManager.getLastEntry() }
            val s = entry?.text ?: ""
            activity.getSystemService(Context.CLIPBOARD_SERVICE).let {
                val clipboard = it as android.content.ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("", s))
            }
            toast(getAppContext(), "删除成功", Toast.LENGTH_SHORT)
        } else {
            toast(getAppContext(), "删除成功", Toast.LENGTH_SHORT)
        }
    }
}
