/*
 * Dismisses whichever dialog it is attached to, on any button.
 */
package com.dm.ime.input.emoji

import android.content.DialogInterface

/** A prompt's OK button: closes the prompt. */
class PromptDismissListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
