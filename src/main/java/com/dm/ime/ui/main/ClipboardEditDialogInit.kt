/*
 * Fills the edit dialog's text field with the bean's content, then moves the cursor to the end of
 * that text.
 */
package com.dm.ime.ui.main

import com.elvator.support.bean.ClipboardBean

class ClipboardEditDialogInit(private val dialog: ClipboardManagerEditDialog, private val clipboardBean: ClipboardBean) {

    // 进行对应的初始化
    suspend operator fun invoke() {
        dialog.text.setText(clipboardBean.content)
        dialog.text.setSelection(dialog.text.length())
    }

}
