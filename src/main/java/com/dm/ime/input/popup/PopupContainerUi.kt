/*
 * An abstract base that stores the close callback. Each held-key popup must supply its context,
 * its root view, its x and y offsets, and its focus and trigger handling.
 */
package com.dm.ime.input.popup

import android.content.Context
import android.view.View
import com.dm.ime.input.keyboard.KeyAction

/**
 * A popup shown over a key while it is held: the pointer moving over it changes its focus, and
 * releasing triggers the focused action. [onDismissSelf] closes it.
 */
abstract class PopupContainerUi(val onDismissSelf: () -> Unit) {
    abstract val ctx: Context
    abstract val root: View
    abstract val offsetX: Int
    abstract val offsetY: Int

    /** The pointer moved to (x, y), in the popup's coordinates; true when the focus is on it. */
    abstract fun onChangeFocus(x: Float, y: Float): Boolean

    /** The action of the focused item, if any, when the key is released. */
    abstract fun onTrigger(): KeyAction?
}
