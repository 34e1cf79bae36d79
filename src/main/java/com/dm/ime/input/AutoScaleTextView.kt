/*
 * Fits one line of text into the padded width by narrowing the glyphs instead of shrinking the
 * font. The scale is recomputed on every layout, and text is never widened.
 */
package com.dm.ime.input

import android.content.Context
import android.widget.TextView

/** A one-line text that is drawn narrower when it is wider than the view. */
class AutoScaleTextView(context: Context) : TextView(context) {
    init {
        setSingleLine()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Reset first because measureText applies the current scale; for example, 100 px of room
        // and 125 px of text give 0.8.
        textScaleX = 1f
        val room = (width - paddingLeft - paddingRight).toFloat()
        val need = paint.measureText(text.toString())
        if (room > 0 && need > room) textScaleX = room / need
        super.onLayout(changed, left, top, right, bottom)
    }
}
