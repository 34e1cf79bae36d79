/*
 * Reaches the current editor through the service's input connection to change the selection or
 * replace all text; each call does nothing, or returns false, when there is no service or
 * connection.
 */
package com.dm.ime.input.edit

import android.view.inputmethod.ExtractedTextRequest
import com.dm.ime.utils.inputMethodService

/**
 * The editor that the input method serves now, as find and replace change it once their activity
 * has closed and the editor has its input back.
 */
object InputConnection {
    fun setSelection(start: Int, end: Int): Boolean =
        inputMethodService?.currentInputConnection?.setSelection(start, end) ?: false

    /** Selects start..end, or puts the cursor at [cursor] when that is not 0. */
    fun setSelection(start: Int, end: Int, cursor: Int) =
        if (cursor == 0) setSelection(start, end) else setSelection(cursor, cursor)
}

/** Puts this text in place of the editor's whole text. */
fun String.input() {
    val ic = inputMethodService?.currentInputConnection ?: return
    // When the extracted text is unavailable the length is 0, so the text is inserted at the start
    // instead of replacing anything.
    val length = ic.getExtractedText(ExtractedTextRequest(), 0)?.text?.length ?: 0
    // The batch groups the select and the commit, so the editor applies them as one edit.
    ic.beginBatchEdit()
    ic.setSelection(0, length)
    ic.commitText(this, 1)
    ic.endBatchEdit()
}
