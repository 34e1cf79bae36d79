/*
 * Loads one clipboard entry into a bare EditText on creation and writes the text back under the
 * same id on every pause.
 */
package com.dm.ime.ui.main

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import com.dm.ime.data.clipboard.ClipboardManager
import kotlinx.coroutines.runBlocking

/** Edits the text of the clipboard entry whose "id" AppUtil.launchClipboardEdit hands on; saved on leaving. */
class ClipboardEditActivity : Activity() {
    private lateinit var editText: EditText
    private var id = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 when the extra is absent.
        id = intent.getIntExtra("id", -1)
        editText = EditText(this)
        setContentView(editText)
        // runBlocking waits on the main thread for the lookup; if no entry comes back, the field
        // stays empty.
        runBlocking { ClipboardManager.get(id) }?.let { editText.setText(it.text) }
    }

    override fun onPause() {
        runBlocking { ClipboardManager.updateText(id, editText.text.toString()) }
        super.onPause()
    }
}
