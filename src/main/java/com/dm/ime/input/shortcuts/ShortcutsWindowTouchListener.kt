/*
 * Turns a registered touch action into a page step. The classId given at construction decides both
 * what type the target is cast to and which step is taken.
 */
package com.dm.ime.input.shortcuts

import android.view.MotionEvent

import com.elvator.support.gesture.TouchActionObserver
import com.elvator.support.gesture.TouchEventInfoTracker
import com.dm.ime.input.intelligentpanel.IntelligentPanelWindow
import com.dm.ime.input.keyboard.KeyAction
import com.dm.ime.input.keyboard.KeyActionListener

class ShortcutsWindowTouchListener(
    private val target: Any,
    private val classId: Int
) : TouchActionObserver.OnTouchActionListener {

    override fun onTouchActionPerformed(
        event: MotionEvent,
        info: TouchEventInfoTracker.TouchEventInfo
    ) {
        // If the target does not match the type that classId expects, the `as` cast throws
        // ClassCastException. For example, classId 0 with an IntelligentPanelWindow target throws.
        when (classId) {
            0 -> {
                val ui = (target as ShortcutsLayout)
                if (ui.pager.currentItem > 0) {
                    ui.pager.setCurrentItem(ui.pager.currentItem - 1, true)
                }
            }

            1 -> {
                val window = target as IntelligentPanelWindow
                window.ui.root.onAction(KeyAction.PageUpAction, KeyActionListener.Source.Keyboard)
            }

            else -> {
                val window = target as IntelligentPanelWindow
                window.ui.root.onAction(KeyAction.PageDownAction, KeyActionListener.Source.Keyboard)
            }
        }

    }
}
