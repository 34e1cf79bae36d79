/*
 * Builds a rounded, elevated voice popup that shows one centered "取消输入" label, sits at zero offset
 * and produces no trigger result. onChangeFocus checks touch points against the root's current
 * size.
 */
package com.dm.ime.input.popup

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider

import androidx.constraintlayout.widget.ConstraintLayout

import com.dm.ime.data.theme.Theme
import com.dm.ime.input.AutoScaleTextView

class PopupVoiceUI(
    ctx: ContextThemeWrapper,
    theme: Theme,
    popupHeight: Int,
    corner: Float,
) : PopupContainerUi({}) {
    override val ctx: Context = ctx

    // Reused on every focus check, so no RectF is allocated per touch move.
    private val rect = RectF()

    override val root = ConstraintLayout(ctx).apply {
        id = View.NO_ID

        background = GradientDrawable().apply {
            cornerRadius = corner
            setColor(theme.popupBackgroundColor)
        }
        // Clips the shadow to the rounded background.
        outlineProvider = ViewOutlineProvider.BACKGROUND
        // Two density-independent pixels of elevation; for example, a density of 3 gives 6 px.
        elevation = context.resources.displayMetrics.density * 2f

        fun view(block: AutoScaleTextView.() -> Unit) = AutoScaleTextView(ctx).apply {
            id = View.NO_ID
            block()
        }

        addView(
            view {
                textSize = 23f
                gravity = Gravity.CENTER
                setTextColor(theme.popupTextColor)
                text = "取消输入"
            },
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, popupHeight).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                validate()
            }
        )
    }

    override val offsetX: Int
        get() = 0

    override val offsetY: Int
        get() = 0

    override fun onChangeFocus(ex: Float, ey: Float): Boolean {
        // The bounds are half-open: with a width of 200, x = 199 is inside and x = 200 is not, and
        // a root of zero size contains no point.
        rect.set(0f, 0f, root.width.toFloat(), root.height.toFloat())
        return rect.contains(ex, ey)
    }

    // Triggering yields nothing; the result is always null.
    override fun onTrigger() = null
}
