/*
 * Builds the two-row preedit panel. Both rows start GONE and the panel starts INVISIBLE, so the
 * panel keeps its place in a layout but shows nothing until callers fill the rows and change their
 * visibility.
 */
package com.dm.ime.input.preedit

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dm.ime.data.theme.Theme

/**
 * The composing text on one line and the engine's auxiliary text below it.
 */
class PreeditUi(ctx: Context, theme: Theme) {

    /** the style of the '|' drawn at the caret */
    val cursorSpan = ForegroundColorSpan(theme.genericActiveBackgroundColor)

    var visible = false

    /**
     * Both rows share this style: 16sp text in the key text color.
     */
    private fun textView(ctx: Context, theme: Theme) = TextView(ctx).apply {
        textSize = 16f
        setTextColor(theme.keyTextColor)
        visibility = View.GONE
    }

    val upView = textView(ctx, theme)

    val downView = textView(ctx, theme)

    val root = LinearLayout(ctx).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(theme.barColor)
        visibility = View.INVISIBLE
        addView(upView)
        addView(downView)
    }
}
