/*
 * Holds the listener a picker page reports key actions to, and the single SymAction its back
 * button sends.
 */
package com.dm.ime.input.picker

import com.dm.ime.input.keyboard.KeyAction
import com.dm.ime.input.keyboard.KeyActionListener

/**
 * A page of a picker; its back button sends BackspaceAction to the listener.
 */
class PickerPageUi {
    var keyActionListener: KeyActionListener? = null

    companion object {
        val BackspaceAction = KeyAction.SymAction.of(0xff08)
    }
}
