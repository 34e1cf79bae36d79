/*
 * Recomputes the column count and item spacing whenever its size changes, from the same width the
 * adapter gives its cells.
 */
package com.dm.ime.ui.main.settings.theme

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A grid of theme previews: as many columns of [itemWidth] as the width holds, evenly spaced. */
class ResponsiveThemeListView(context: Context) : RecyclerView(context) {
    private val itemWidth = (SimpleThemeListAdapter.ITEM_WIDTH_DP * resources.displayMetrics.density).toInt()
    private var decoration: ThemeListItemDecoration? = null

    init {
        // Two columns only until the first size change sets the real count.
        layoutManager = GridLayoutManager(context, 2)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // At density 2, itemWidth is 240 px; a width of 1080 gives 4 columns, and any width under
        // 240 still gets 1.
        val spanCount = (w / itemWidth).coerceAtLeast(1)
        (layoutManager as GridLayoutManager).spanCount = spanCount
        // The old decoration is removed first, so only one, built for the current count, applies.
        decoration?.let { removeItemDecoration(it) }
        decoration = ThemeListItemDecoration(itemWidth, spanCount).also { addItemDecoration(it) }
    }
}
