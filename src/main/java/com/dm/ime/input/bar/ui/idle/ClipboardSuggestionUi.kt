/*
 * Builds a clipboard suggestion chip: a clipboard icon and a single line of text inside a
 * CustomGestureView with a ripple, centred in a ConstraintLayout. Callers fill text and attach
 * click handling through suggestionView. For accessibility hovering, dispatchHoverEvent records
 * where the hover left, sendAccessibilityEvent turns a qualifying exit into performClick, and
 * onHover keeps the pressed state and spoken announcement in step.
 */
package com.dm.ime.input.bar.ui.idle

import android.content.Context
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID

import com.dm.ime.R
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.IViewHover
import com.dm.ime.input.keyboard.CustomGestureView
import com.dm.ime.utils.inputMethodService
import com.dm.ime.utils.populateAccessibilityEvent
import com.dm.ime.utils.rippleDrawable

import splitties.dimensions.dp
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent
import splitties.views.endMargin
import splitties.views.startMargin

class ClipboardSuggestionUi(ctx: ContextThemeWrapper, theme: Theme) : Ui {
    override val ctx: Context = ctx

    val text: TextView

    val suggestionView: CustomGestureView

    override val root: ConstraintLayout

    init {
        val iconIV = imageView {
            setImageDrawable(context.getDrawable(R.drawable.ic_clipboard)!!.apply {
                setTint(theme.altKeyTextColor)
            })
        }

        text = textView {
            isSingleLine = true
            // Single line, a 120dp cap and end ellipsis keep long clipboard text from widening the
            // chip.
            maxWidth = dp(120)
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(theme.altKeyTextColor)
        }

        suggestionView = object : CustomGestureView(ctx), IViewHover {

            override fun onHover(isHovered: Boolean) {
                // Only a change of state acts, so repeated hover events neither re-press nor
                // repeat the announcement.
                if (isPressed != isHovered) {
                    isPressed = isHovered
                    if (isHovered) {
                        // Throws if inputMethodService is null; the text is read at hover time, so
                        // the announcement speaks the current suggestion.
                        inputMethodService!!.sendAccessibilityAnnouncement("粘贴：${text.text}", false, true)
                    }
                }
            }

            override fun touchClickableInFullScreenMode(): Boolean {
                return true
            }

            override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
                super.onInitializeAccessibilityEvent(event)
                event.populateAccessibilityEvent()
            }

            override fun sendAccessibilityEvent(eventType: Int) {
                super.sendAccessibilityEvent(eventType)
                // onHover(false) runs first so the pressed state is cleared before any click
                // fires.
                if (eventType == AccessibilityEvent.TYPE_VIEW_HOVER_EXIT) {
                    onHover(false)
                    // Only a hover that left the view downwards counts as a click
                    if (isHoveExit) {
                        performClick()
                    }
                }
            }

            override fun dispatchHoverEvent(event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_HOVER_ENTER) {
                    // A new hover clears the flag so an earlier exit cannot trigger a click.
                    isHoveExit = false
                    onHover(true)
                } else if (event.action == MotionEvent.ACTION_HOVER_EXIT) {
                    // The flag is set for any exit point below the view's top edge (bottom or
                    // sides); an exit at or above the top leaves it false. It is set before
                    // calling super so a hover-exit accessibility event raised during that call
                    // already sees it.
                    if (event.y > 0f) {
                        isHoveExit = true
                    }
                }
                return super.dispatchHoverEvent(event)
            }

            // Shared between dispatchHoverEvent, which sets it, and sendAccessibilityEvent, which
            // reads it.
            var isHoveExit = false
        }.apply {
            background = rippleDrawable(theme.keyPressHighlightColor)

            addView(constraintLayout {
                addView(iconIV, lParams(width = dp(20), height = dp(20)) {
                    startToStart = PARENT_ID
                    startMargin = dp(4)

                    endToStartOf(text)

                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                })

                addView(text, lParams {
                    startToEndOf(iconIV, dp(4))

                    endToEnd = PARENT_ID
                    endMargin = dp(4)

                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                })
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

        root = constraintLayout {
            // The chip is as wide as its content and as tall as the parent minus the margins,
            // centred horizontally.
            addView(suggestionView, lParams(wrapContent, matchConstraints) {
                startToStart = PARENT_ID
                endToEnd = PARENT_ID

                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID

                topMargin = dp(4)
                // Copies the top margin so the chip has 4dp above and below.
                bottomMargin = topMargin
            })
        }
    }
}
