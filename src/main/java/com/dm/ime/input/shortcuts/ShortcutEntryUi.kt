/*
 * Builds one shortcut cell, a clickable vertical layout with a 32dp icon over a label, both in the
 * key text color. setEntry fills it from a ShortcutEntry.
 */
package com.dm.ime.input.shortcuts

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dm.ime.data.theme.Theme
import splitties.dimensions.dp
import splitties.views.dsl.core.Ui

/** One menu entry: its icon above its label, read out as the entry's description. */
class ShortcutEntryUi(override val ctx: Context, theme: Theme) : Ui {
    private val icon = ImageView(ctx).apply { setColorFilter(theme.keyTextColor) }

    private val label = TextView(ctx).apply {
        gravity = Gravity.CENTER
        textSize = 13f
        setTextColor(theme.keyTextColor)
    }

    override val root = LinearLayout(ctx).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        isClickable = true
        addView(icon, LinearLayout.LayoutParams(dp(32), dp(32)))
        addView(label, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    fun setEntry(entry: ShortcutEntry) {
        // An icon of -1 sets no image, so the view keeps whatever image it already had.
        if (entry.type.icon != -1) icon.setImageResource(entry.type.icon)
        label.text = entry.type.label
        // The description is set on the root, which is the clickable part of the cell.
        root.contentDescription = entry.getContentDescription()
    }
}
