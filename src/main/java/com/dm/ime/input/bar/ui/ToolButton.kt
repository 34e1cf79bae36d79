/*
 * Draws a round-highlighted icon button as a `CustomGestureView`. A centered, tinted image sits
 * inside it. When `accessibilityDisable` is true, the button drives its pressed state from hover.
 * `dispatchHoverEvent` presses it on enter and records whether the exit happened away from the top
 * edge. `sendAccessibilityEvent` then releases it on `TYPE_VIEW_HOVER_EXIT` and clicks only if
 * that flag was set. The pressed background is a ripple, or a static oval when the
 * `disableAnimation` preference is on.
 */
package com.dm.ime.input.bar.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.Gravity
import android.view.MotionEvent
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.IViewHover
import com.dm.ime.input.keyboard.CustomGestureView
import com.dm.ime.utils.inputMethodService
import com.dm.ime.utils.populateAccessibilityEvent

import splitties.dimensions.dp
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.wrapContent
import splitties.views.padding

@SuppressLint("ViewConstructor")
class ToolButton(context: Context, icon: Int, theme: Theme, var accessibilityDisable: Boolean) :
    CustomGestureView(context), IViewHover {

    companion object {
        /**
         * The delegate lives in the companion, so one preference is shared by every ToolButton. It
         * is read whenever setPressHighlightColor builds a background.
         */
        val disableAnimation by AppPrefs.getInstance().advanced.disableAnimation
    }

    /**
     * The image is neither clickable nor focusable, so touches and focus land on the ToolButton
     * itself.
     */
    val image = imageView {
        isClickable = false
        isFocusable = false
        padding = dp(10)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    /**
     * This flag is set by a hover exit below the top edge and read on `TYPE_VIEW_HOVER_EXIT` to
     * decide whether to click.
     */
    private var isHoveExit = false

    init {
        // The tint list stays on the ImageView, so icons set later through setIcon get the theme
        // color too.
        image.imageTintList = ColorStateList.valueOf(theme.altKeyTextColor)
        setIcon(icon)
        setPressHighlightColor(theme.keyPressHighlightColor)
        add(image, lParams(wrapContent, wrapContent) {
            gravity = Gravity.CENTER
        })
    }

    override fun dispatchHoverEvent(event: MotionEvent): Boolean {
        if (accessibilityDisable) {
            if (event.action == MotionEvent.ACTION_HOVER_ENTER) {
                isHoveExit = false
                onHover(true)
            } else if (event.action == MotionEvent.ACTION_HOVER_EXIT) {
                // A y above 0 means the pointer left through a side or the bottom. An exit at y =
                // -3 (top edge) leaves the flag false, so no click follows.
                if (event.y > 0) {
                    // Not left through the top edge
                    isHoveExit = true
                }
            }
        }
        // Calling super still lets the normal hover and accessibility dispatch run, which produces
        // the hover-exit event handled below.
        return super.dispatchHoverEvent(event)
    }

    override fun onHover(hovered: Boolean) {
        if (accessibilityDisable) {
            // Repeated hover states are skipped, so the announcement fires once per entry.
            if (isPressed == hovered) return
            isPressed = hovered
            if (hovered && contentDescription != null) {
                // send hint
                inputMethodService!!.sendAccessibilityAnnouncement(contentDescription.toString(), false, true)
            }
        }
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event)
        if (accessibilityDisable) {
            // The extra event data is added only in hover-handling mode.
            event.populateAccessibilityEvent()
        }
    }

    override fun sendAccessibilityEvent(eventType: Int) {
        super.sendAccessibilityEvent(eventType)
        // Super runs first, then the button is released and, if the flag allows, clicked.
        if (accessibilityDisable && eventType == AccessibilityEvent.TYPE_VIEW_HOVER_EXIT) {
            // Hover ended: release, and click unless it was left through the top edge
            onHover(false)
            if (isHoveExit) performClick()
        }
    }

    fun setIcon(@DrawableRes icon: Int) {
        image.setImageResource(icon)
    }

    fun setPressHighlightColor(color: Int) {
        // With animations disabled, a static oval appears only in the pressed state. Otherwise a
        // ripple with no content or mask is used, limited to a 20dp radius.
        background = if (disableAnimation) {
            StateListDrawable().apply {
                (intArrayOf(android.R.attr.state_pressed) to ShapeDrawable(OvalShape()).apply {
                    paint.color = color
                }).let { addState(it.first, it.second) }
            }
        } else {
            RippleDrawable(
                ColorStateList.valueOf(color), null, null
            ).apply {
                radius = dp(20)
            }
        }
    }

    /**
     * Overrides the CustomGestureView hook to always report true.
     */
    override fun touchClickableInFullScreenMode(): Boolean = true
}
