/*
 * Builds the view for one candidate cell, used by both the bar and the expanded windows, which set
 * its text, content description and click handling.
 */
package com.dm.ime.input.candidates

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.keyboard.CustomGestureView

/**
 * One candidate: its text centred in a pressable cell.
 */
class CandidateItemUi(val ctx: Context, theme: Theme) {

    val text = TextView(ctx).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        isSingleLine = true
        gravity = Gravity.CENTER
        setTextColor(theme.keyTextColor)
        // Hidden from accessibility so only the root's content description is spoken, not the same
        // word twice.
        importantForAccessibility = android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    val root = object : CustomGestureView(ctx) {
        override fun touchClickableInFullScreenMode() = true
    }.apply {
        isClickable = true
        // Sizes are scaled by density by hand: at density 3, the 48 minimum width becomes 144
        // pixels and the 10 padding becomes 30 pixels.
        minimumWidth = (ctx.resources.displayMetrics.density * 48).toInt()
        val pad = (ctx.resources.displayMetrics.density * 10).toInt()
        setPadding(pad, 0, pad, 0)
        // The opaque ColorDrawable only serves as the ripple's mask, bounding the highlight to the
        // cell; with no content layer the cell has no fill of its own.
        background = RippleDrawable(ColorStateList.valueOf(theme.keyPressHighlightColor), null, ColorDrawable(-1))
        addView(text, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
