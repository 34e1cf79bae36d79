/*
 * Adds touch-exploration handling to a candidate item view. Hover enter marks the view pressed and
 * announces the item's text through the input method service. A hover exit that does not leave
 * through the top edge sets a flag. When the view later sends its hover-exit accessibility event,
 * it clears the pressed state and performs a click if the flag is set.
 */
package com.dm.ime.input.commonphrase

import android.content.Context
import android.view.MotionEvent
import android.view.accessibility.AccessibilityEvent
import com.dm.ime.input.IViewHover
import com.dm.ime.input.candidates.CandidateItemUi
import com.dm.ime.input.keyboard.CustomGestureView
import com.dm.ime.utils.inputMethodService
import com.dm.ime.utils.populateAccessibilityEvent

class CommonPhraseItemRootView(val ui: CandidateItemUi, ctx: Context) : CustomGestureView(ctx),
    IViewHover {

    override fun touchClickableInFullScreenMode(): Boolean = true

    private var isHoveExit = false

    override fun dispatchHoverEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_HOVER_ENTER -> {
                // A new hover entry resets the flag, so an earlier exit cannot trigger a click.
                isHoveExit = false
                onHover(true)
            }
            MotionEvent.ACTION_HOVER_EXIT -> {
                // exits through the top edge are ignored
                if (event.y > 0) {
                    isHoveExit = true
                }
            }
        }
        return super.dispatchHoverEvent(event)
    }

    override fun onHover(hover: Boolean) {
        // The pressed state doubles as the hover state, so repeated calls with the same value
        // neither announce again nor change anything.
        if (isPressed == hover) return
        isPressed = hover
        if (hover) {
            inputMethodService!!.sendAccessibilityAnnouncement(
                ui.text.text.toString(),
                false, true
            )
        }
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event)
        event.populateAccessibilityEvent()
    }

    override fun sendAccessibilityEvent(eventType: Int) {
        super.sendAccessibilityEvent(eventType)
        if (eventType == AccessibilityEvent.TYPE_VIEW_HOVER_EXIT) {
            onHover(false)
            // Leaving through the sides or bottom clicks the item, while leaving through the top
            // does not.
            if (isHoveExit) {
                performClick()
            }
        }
    }
}
