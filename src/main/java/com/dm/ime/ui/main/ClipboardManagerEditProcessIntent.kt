/*
 * Opens the edit screen named by an intent: it switches to the requested category and then opens
 * either a blank editor or the entry with the given id. Local entries come from the clipboard
 * database. Cloud entries come from the activity's cached list, or from a one-off server query
 * when nothing is cached.
 */
package com.dm.ime.ui.main

import android.content.Intent
import com.elvator.support.bean.ClipboardBean
import com.dm.ime.data.clipboard.ClipboardManager
import com.dm.ime.data.clipboard.db.ClipboardEntry
import com.dm.ime.input.clipboard.ClipboardWindow
import timber.log.Timber
import com.elvator.support.auth.NewDAuth
import com.elvator.support.enums.ClipType
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ClipboardManagerEditProcessIntent(
    private val intent: Intent,
    private val activity: ClipboardManagerEditActivity,
) {
    suspend fun run() {
        // Both extras fall back to -1 when absent. A missing category is rejected below, and a
        // missing id means a new entry.
        val cateId = intent.getIntExtra("category_id", -1)
        val entryId = intent.getIntExtra("id", -1)

        Timber.d("=============cateId:${cateId}, entryId:${entryId}")
        // The indices 0 to 2 map onto Category.entries in the same order that the when below
        // assumes.
        if (cateId < 0 || cateId >= 3) return // 无效 intent

        // through the pager, so that its page and the category agree
        activity.switchCategory(ClipboardWindow.Category.entries[cateId])

        if (entryId == -1) { // 表示新建的情况
            activity.edit(null)
            return
        }

        // Local lookups give a ClipboardEntry and cloud lookups give a ClipboardBean, so the
        // result is checked by type below.
        val item = when (cateId) {
            0 -> { // Category.LocalClipboard
                ClipboardManager.get(entryId)
            }

            1 -> { // Category.QuickPhrase
                // A cloud list not fetched yet is asked of the server first.
                (activity.cloudPhrases ?: cloudList(ClipType.SENTENCE)).firstOrNull { it.id == entryId }
            }

            else -> { // Category.CloudClipboard
                (activity.cloudClipboards ?: cloudList(ClipType.CLIP)).firstOrNull { it.id == entryId }
            }
        }
        // If the id matches nothing, no editor opens, but the category switch above has already
        // happened.
        if (item != null) {
            Timber.d("=============it:${item}")
            when (item) {
                is ClipboardBean -> {
                    activity.edit(item)
                }

                is ClipboardEntry -> {
                    activity.clipboardAdapter.edit(item)
                }
            }
        }
    }

    /**
     * Turns the callback query into a suspend call by resuming with the callback's value. The
     * fetched list is used only for this lookup and is not stored on the activity.
     */
    private suspend fun cloudList(type: ClipType) = suspendCoroutine { c ->
        NewDAuth.getInstance().querycloudcliplist(activity, type) { c.resume(it) }
    }
}
