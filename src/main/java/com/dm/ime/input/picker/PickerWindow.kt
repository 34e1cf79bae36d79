/*
 * A picker window identified by one of three keys, whose view is an empty FrameLayout.
 */
package com.dm.ime.input.picker

import android.view.View
import android.widget.FrameLayout
import com.dm.ime.input.wm.EssentialWindow
import com.dm.ime.input.wm.InputWindow

/**
 * The emoji, emoticon and symbol pickers, each kept by the window manager under its key.
 */
class PickerWindow(override val key: Key) : InputWindow.ExtendedInputWindow<PickerWindow>(), EssentialWindow {

    enum class Key : EssentialWindow.Key {
        Emoji, Emoticon, Symbol
    }

    override fun onCreateView(): View = FrameLayout(context)

    /**
     * There is nothing to prepare here, though InputWindowManager calls this before every attach.
     */
    override fun beforeAttached() {}
}
