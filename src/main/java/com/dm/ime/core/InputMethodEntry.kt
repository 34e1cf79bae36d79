/*
 * Identifies one input method; the one-name constructor uses that name as both label and
 * uniqueName, with icon 0.
 */
package com.dm.ime.core

/** An input method of the keyboard: its label, the name of its layout and its icon (0 for none). */
data class InputMethodEntry(val label: String, val uniqueName: String, val icon: Int) {
    constructor(name: String) : this(name, name, 0)
}
