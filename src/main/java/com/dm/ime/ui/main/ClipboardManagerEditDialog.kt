/*
 * Builds a full-screen dialog for editing or adding a local entry, a quick phrase or a cloud
 * clipboard item, depending on the activity's current category. A null bean means a new item and a
 * non-null bean means an edit. Local text is written through coroutines in the activity's
 * lifecycle scope. Quick phrases and cloud items go to the server through NewDAuth callbacks, and
 * the activity's list is reloaded when an edit succeeds. Closing the dialog in any way other than
 * a confirm reloads the list first.
 */
package com.dm.ime.ui.main

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.elvator.support.auth.NewDAuth
import com.elvator.support.bean.ClipboardBean
import com.elvator.support.enums.ClipType
import com.dm.ime.R
import com.dm.ime.data.clipboard.ClipboardManager
import com.dm.ime.input.clipboard.ClipboardWindow.Category
import com.dm.ime.utils.toast
import kotlinx.coroutines.launch

class ClipboardManagerEditDialog(
    private val activity: ClipboardManagerEditActivity,
    private val clipboardBean: ClipboardBean?
) : Dialog(activity, R.style.MaterialSearch) {
    /**
     * Assigned in onCreate. It is read before then only by code that runs after onCreate, such as
     * the click handlers and ClipboardEditDialogInit.
     */
    lateinit var text: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.clipboard_inputdialog, null)

        // Both layout values are MATCH_PARENT, so the dialog fills the window.
        this.window!!.setContentView(view)
        this.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        val back = view.findViewById<View>(R.id.back)!!
        // Reloads the category before closing so the list behind the dialog shows current data.
        back.setOnClickListener {
            activity.switchCategory(activity.curCategory)
            dismiss()
        }

        text = view.findViewById<View>(R.id.text)!! as EditText
        val title = view.findViewById<TextView>(R.id.title)!!
        val subtitle = view.findViewById<TextView>(R.id.subtitle)!!
        val tvCntLenLimit = view.findViewById<TextView>(R.id.tv_content_len_limit)!!
        // Only the cloud clipboard gets the 5000-character note. Other categories keep whatever
        // text the layout defines.
        if (activity.curCategory == Category.CloudClipboard) {
            tvCntLenLimit.text = "文本限制5000字符"
        }
        // This block runs only when editing. For a new item the title, subtitle and text keep
        // their layout defaults.
        clipboardBean?.let { clipboardBean ->
            title.text = "编辑${activity.curCategory.label}"
            subtitle.text = activity.curCategory.label
            activity.lifecycleScope.launch {
                // The local entry is read again from the database by id instead of using the
                // bean's text. If nothing is found, the field stays empty. Setting the selection
                // to the text's length puts the cursor at the end.
                if (activity.curCategory == Category.LocalClipboard) {
                    val entry = ClipboardManager.get(clipboardBean.id)
                    entry?.let {
                        text.setText(it.text)
                        text.setSelection(it.text.length)
                    }
                } else {
                    ClipboardEditDialogInit(this@ClipboardManagerEditDialog, clipboardBean)()
                }
            }
        }

        val confirm = view.findViewById<View>(R.id.ok)!!
        confirm.setOnClickListener {
            // The text is read once here, before any dismiss, so every branch uses the same value.
            val newText = text.text.toString()
            when (activity.curCategory) {
                // Local entries are saved by id. The list reloads at once, without waiting for that
                // coroutine.
                Category.LocalClipboard -> {
                    // If the bean is null, nothing is saved, but the list still reloads and the
                    // dialog still closes.
                    activity.lifecycleScope.launch {
                        if (clipboardBean != null) ClipboardTextUpdater(clipboardBean, newText)()
                    }
                    activity.switchCategory(activity.curCategory)
                    dismiss()
                }
                Category.QuickPhrase -> {
                    // Empty text shows a toast and keeps the dialog open. With a null bean the
                    // phrase is added.
                    if (newText.isNotEmpty()) {
                        if (clipboardBean != null) {
                            updateContent(ClipType.SENTENCE, newText)
                        } else {
                            // With kind 1 chosen by the (activity, clipType) constructor order,
                            // the callback adds the returned phrase to the front of the activity's
                            // phrase list.
                            NewDAuth.getInstance().addclip(activity, ClipType.SENTENCE, newText,
                                ClipboardManagerEditRefresh(activity, ClipType.SENTENCE))
                        }
                        dismiss()
                    } else {
                        toast(context, "短语不能为空", Toast.LENGTH_SHORT)
                    }
                }
                // For a cloud item, only an existing bean is updated. With a null bean the dialog
                // just closes and nothing is sent.
                Category.CloudClipboard -> {
                    if (newText.isNotEmpty()) {
                        if (clipboardBean != null) {
                            updateContent(ClipType.CLIP, newText)
                        }
                        dismiss()
                    } else {
                        toast(context, "云剪贴板不能为空", Toast.LENGTH_SHORT)
                    }
                }
                else -> {}
            }
        }
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            text, InputMethodManager.SHOW_IMPLICIT
        )
    }

    /**
     * The caller must have checked that the bean is not null. A non-null response counts as
     * success. The reload uses launchWhenStarted, so it waits until the activity is at least
     * started, because the callback can arrive after the dialog has closed.
     */
    fun updateContent(clipType: ClipType, newText: String) {
        val bean = clipboardBean!!
        NewDAuth.getInstance().updateclip(
            activity,
            clipType,
            bean.id,
            newText
        ) { response ->
            if (response != null) {
                toast(activity, "编辑成功", Toast.LENGTH_SHORT)
                activity.lifecycleScope.launchWhenStarted {
                    activity.switchCategory(activity.curCategory)
                }
            } else {
                toast(activity, "编辑失败", Toast.LENGTH_SHORT)
            }
        }
    }
}
