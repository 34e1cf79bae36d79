/*
 * Draws separators between RecyclerView cells. It reserves a strip to the right of and below every
 * item, then paints the drawable into that strip on each draw pass.
 */
package com.dm.ime.input.keyboard

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the drawable as a line on the right and bottom edge of each cell, so the cells read as a
 * grid.
 */
class GridDecoration(private val drawable: Drawable) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // For example, a 2×2 drawable leaves 2 px to the right of and below each item, which
        // onDraw then fills.
        outRect.set(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The right strip runs one line height past the child's bottom, so it meets the bottom
            // strip and fills the corner.
            drawable.setBounds(child.right, child.top, child.right + drawable.intrinsicWidth, child.bottom + drawable.intrinsicHeight)
            drawable.draw(c)
            drawable.setBounds(child.left, child.bottom, child.right, child.bottom + drawable.intrinsicHeight)
            drawable.draw(c)
        }
    }
}
