/*
 * A no-argument callback that empties whichever cloud adapter kind selects.
 */
package com.dm.ime.ui.main

import com.dm.ime.input.clipboard.CloudTextAdapter

/**
 * Runs once the server cleared a cloud list: 13 empties the keyboard's cloud list, 21 the
 * editor's; each stores the empty list.
 */
class MainActivityOnCreate3(private val adapter: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Any kind other than 13 is cast to the editor's adapter, so adapter and kind must
            // match or the cast throws.
            13 -> (adapter as CloudTextAdapter).run {
                clipboardBeans = arrayListOf()
                saveData()
            }
            else -> (adapter as ClipboardManagerEditActivity.CloudTextAdapter).setClipboardBeans(ArrayList())
        }
    }
}
