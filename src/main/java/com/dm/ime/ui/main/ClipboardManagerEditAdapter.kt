/*
 * Routes list actions from the shared clipboard adapter to the edit activity. Editing opens the
 * activity's editor, and delete and clear each show a confirmation prompt first. The two sync
 * actions upload text to the cloud, as a clip or as a sentence. Pasting does nothing on this
 * screen.
 */
package com.dm.ime.ui.main

import android.app.AlertDialog

import androidx.lifecycle.lifecycleScope

import com.elvator.support.auth.NewDAuth
import com.elvator.support.bean.ClipboardBean
import com.elvator.support.enums.ClipType
import com.dm.ime.R
import com.dm.ime.data.clipboard.ClipboardManager
import com.dm.ime.data.clipboard.db.ClipboardEntry
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.clipboard.ClipboardAdapter
import com.dm.ime.input.clipboard.ClipboardWindowDeleteClickListener

import kotlinx.coroutines.launch

class ClipboardManagerEditAdapter(private val activity: ClipboardManagerEditActivity) : ClipboardAdapter() {

    override val theme: Theme = activity.theme

    override fun onPaste(entry: ClipboardEntry) {}

    override fun onEdit(id: Int) {
        // the entry's text is looked up by id in the edit dialog
        activity.edit(ClipboardBean(id, ""))
    }

    /**
     * Nothing is deleted unless the user confirms; the id and activity go to the listener that
     * runs on OK.
     */
    override fun onDelete(id: Int) {
        activity.lifecycleScope.launch {
            AlertDialog.Builder(activity.context).setTitle("删除")
                    .setMessage("确定删除吗？")
                    .setPositiveButton(R.string.ok, ClipboardWindowDeleteClickListener(id, 2, activity))
                    .setNegativeButton(R.string.cancel, null)
                    .show()
        }
    }

    override fun onClear() {
        activity.lifecycleScope.launch {
            // Checks whether unpinned entries exist, then opens the delete-all prompt with that
            // result in a second coroutine.
            val haveUnpinned = ClipboardManager.haveUnpinned()
            activity.lifecycleScope.launch { ClipboardManagerEditPromptDeleteAll(activity, haveUnpinned).run() }
        }
    }

    override fun onSyncToCloudClipboard(str: String) {
        val clipType = ClipType.CLIP
        // The same type goes to both the upload and the refresh callback, so the callback is
        // matched to this list.
        NewDAuth.getInstance().addclip(activity, clipType, str, ClipboardManagerEditRefresh(activity, clipType))
    }

    override fun onSyncToCloudPhrase(str: String) {
        val clipType = ClipType.SENTENCE
        NewDAuth.getInstance().addclip(activity, clipType, str, ClipboardManagerEditRefresh(activity, clipType))
    }
}
