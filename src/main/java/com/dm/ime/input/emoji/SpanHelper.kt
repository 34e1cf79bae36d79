/*
 * Gives long symbols a double cell in the grid of the paged symbol adapter.
 */
package com.dm.ime.input.emoji

import androidx.recyclerview.widget.GridLayoutManager

/**
 * A symbol longer than two characters takes two cells of the grid, else one.
 */
class SpanHelper(private val adapter: EmojisAdapter, private val manager: GridLayoutManager) :
    GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // peek reads a loaded item without triggering a load; positions past the count, or not yet
        // loaded, take one cell.
        val text = if (position < adapter.itemCount) adapter.peek(position) else null
        // For example, a three-character symbol takes 2 cells, or 1 when the grid has a single
        // column.
        return if ((text?.length ?: 0) > 2) minOf(2, manager.spanCount) else 1
    }
}
