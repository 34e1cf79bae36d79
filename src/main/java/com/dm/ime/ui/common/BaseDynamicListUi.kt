/*
 * Keeps entries as a plain list that add appends to, duplicates included, and offers one dialog
 * for typing or changing a single entry; the caller's callback decides what happens to the text.
 */
package com.dm.ime.ui.common

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import com.dm.ime.R

/**
 * A list of text entries that grows through an edit dialog.
 */
open class BaseDynamicListUi(val ctx: Context) {
    val entries = mutableListOf<String>()

    fun add(entry: String) {
        entries.add(entry)
    }

    /** Shows entry (or nothing) in an EditText; OK hands the text to callback. */
    fun showEditDialog(title: String, entry: String?, callback: (String) -> Unit) {
        // A null entry opens an empty field; OK passes the text untrimmed, even when it is empty.
        val editText = EditText(ctx).apply { setText(entry ?: "") }
        AlertDialog.Builder(ctx)
            .setTitle(title)
            .setView(editText)
            .setPositiveButton(R.string.ok) { _, _ -> callback(editText.text.toString()) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
