/*
 * Saves new text for the clipboard entry with the bean's id.
 */
package com.dm.ime.ui.main

import com.elvator.support.bean.ClipboardBean
import com.dm.ime.data.clipboard.ClipboardManager

// 粘贴板文本更新
class ClipboardTextUpdater(private val clipboardBean: ClipboardBean?, private val content: String) {

    suspend operator fun invoke() {
        // The bean must not be null here, or this throws.
        ClipboardManager.updateText(clipboardBean!!.id, this@ClipboardTextUpdater.content)
    }
}
