/*
 * Provides one click listener that picks one of four handlers by kind and casts its three untyped
 * constructor arguments to different types for each handler. Kind 0 expects the settings fragment,
 * an EditText and an AlertDialog. Kind 1 expects a Message, a MessageAdapter and its view holder.
 * Kind 2 expects a MessageAdapter, a String and a Message. Any other kind expects the edit dialog,
 * the edit activity and a ClipboardBean or null. If the arguments do not match, a
 * ClassCastException is thrown when the view is clicked, not when the listener is built.
 */
package com.dm.ime.ui.main

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.elvator.support.auth.NewDAuth
import com.elvator.support.bean.ClipboardBean
import com.elvator.support.enums.ClipType
import com.dm.ime.R
import com.dm.ime.data.clipboard.ClipboardManager
import com.dm.ime.input.clipboard.ClipboardWindow
import com.dm.ime.input.intelligentpanel.Message
import com.dm.ime.input.intelligentpanel.MessageAdapter
import com.dm.ime.utils.toast
import kotlinx.coroutines.launch

class MergedClickListener(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Each failed check shows a toast and returns without dismissing, so the dialog stays open;
     * "1000" is accepted, while "abc", "1001" and values too large for Int (toIntOrNull gives
     * null) are refused.
     */
    private fun onLimitConfirm(view: View) {
        val fragment = first as ClipboardManagerSettingsFragment
        val editText = second as EditText
        val dialog = third as AlertDialog
        val text = editText.text.toString()
        val value = when {
            text.isBlank() -> {
                toast(
                    fragment.requireContext(),
                    fragment.getString(R.string.clipboard_limit_dialog_message),
                    Toast.LENGTH_SHORT
                )
                return
            }
            else -> {
                val p = fragment.limitPreference
                val v = text.toIntOrNull()
                if (p == null || v == null || v < p.min || v > p.max) {
                    toast(
                        fragment.requireContext(),
                        fragment.getString(R.string.clipboard_limit_range_error),
                        Toast.LENGTH_SHORT
                    )
                    return
                }
                v
            }
        }
        // The dialog closes first; the suspend apply then runs in the fragment's lifecycleScope,
        // which cancels it if the fragment is destroyed.
        dialog.dismiss()
        fragment.lifecycleScope.launch {
            fragment.applyParsedLimit(value)
        }
    }

    /**
     * Rejects empty text, text over 500 characters in ordinary categories and text over 5000
     * characters in CloudClipboard, so 600 characters pass only in the cloud category.
     */
    private fun onEditConfirm(view: View) {
        val editDialog = first as ClipboardManagerEditDialog
        val activity = second as ClipboardManagerEditActivity
        val cb = third as ClipboardBean?
        if (editDialog.text.text.isEmpty()) {
            toast(
                activity,
                "${activity.curCategory.label}内容不能为空",
                Toast.LENGTH_SHORT
            )
            return
        }
        val category = activity.curCategory
        if (category != ClipboardWindow.Category.CloudClipboard) {
            if (editDialog.text.text.length > 500) {
                toast(
                    activity,
                    "${activity.curCategory.label}内容过长",
                    Toast.LENGTH_SHORT
                )
                return
            }
        } else if (editDialog.text.text.length > 5000) {
            toast(
                activity,
                "${activity.curCategory.label}内容过长",
                Toast.LENGTH_SHORT
            )
            return
        }
        val str = editDialog.text.text.toString()
        // Ordinal 0 updates an existing local item and needs cb to be non-null; ordinal 1 adds a
        // new sentence through NewDAuth when cb is null and otherwise edits it; ordinal 2 edits a
        // clip. Any other ordinal saves nothing but still closes the dialog.
        when (activity.curCategory.ordinal) {
            0 -> activity.lifecycleScope.launch {
                ClipboardManager.update(cb!!, str)
            }
            1 -> if (cb == null) {
                NewDAuth.getInstance().addclip(activity, ClipType.SENTENCE, str,
                    ClipboardManagerEditRefresh(activity, ClipType.SENTENCE)
                )
            } else {
                editDialog.updateContent(ClipType.SENTENCE, str)
            }
            2 -> {
                editDialog.updateContent(ClipType.CLIP, str)
            }
        }
        editDialog.dismiss()
    }

    /**
     * Passes the message to the adapter, which handles the click.
     */
    private fun onAiContentClick(v: View) {
        val mAdapter = first as MessageAdapter
        val context = second as String
        val msg = third as Message
        mAdapter.onAiContentClick(msg)
    }

    /**
     * Flips the message's expanded flag and rebinds only that row, using the holder's current
     * adapter position.
     */
    private fun onThinkingToggle(view: View) {
        val mAdapter = second as MessageAdapter
        val holder = third as MessageAdapter.MessageViewHolder
        val msg = first as Message
        msg.thinkingExpanded = !msg.thinkingExpanded
        mAdapter.notifyItemChanged(holder.bindingAdapterPosition)
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> onLimitConfirm(view)
            1 -> onThinkingToggle(view)
            2 -> onAiContentClick(view)
            else -> onEditConfirm(view)
        }
    }
}
