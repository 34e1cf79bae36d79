/*
 * Builds one input method cell in code: a 48 dp round frame holding an image view and a text view
 * laid over each other, with the label centred below. Nothing here fills the icon, text icon or
 * label; they are left for whoever binds the cell.
 */
package com.dm.ime.input.inputmethods

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dm.ime.data.theme.Theme

/**
 * One input method: its icon (or the first character of its label) in a round background, and
 * its label below.
 */
class InputMethodsUi(val ctx: Context, theme: Theme) {
    /**
     * 48 dp in pixels; for example, density 2.75 gives 132.
     */
    private val size = (ctx.resources.displayMetrics.density * 48).toInt()

    val bkgDrawable = ShapeDrawable(OvalShape()).apply { paint.color = theme.keyBackgroundColor }

    val icon = ImageView(ctx).apply { scaleType = ImageView.ScaleType.CENTER_INSIDE }

    val textIcon = TextView(ctx).apply {
        textSize = 20f
        gravity = Gravity.CENTER
    }

    val label = TextView(ctx).apply {
        textSize = 13f
        gravity = Gravity.CENTER
        setTextColor(theme.keyTextColor)
    }

    val root: View = LinearLayout(ctx).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        // Clickable so the root itself takes taps on the cell.
        isClickable = true
        addView(FrameLayout(ctx).apply {
            background = bkgDrawable
            addView(icon, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Added after the image, the text icon draws on top of it, and both fill the whole
            // frame.
            addView(textIcon, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }, LinearLayout.LayoutParams(size, size))
        addView(label, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
