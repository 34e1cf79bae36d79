/*
 * Each cell fills one of six spans, so a 24-position page step moves exactly four rows.
 */
package com.dm.ime.input.candidates.expanded.window

import androidx.recyclerview.widget.GridLayoutManager

/** the candidates in six columns, four rows to a page */
class GridExpandedCandidateWindow : BaseExpandedCandidateWindow<GridExpandedCandidateWindow>() {
    override val pageSize = 24

    override fun createLayoutManager() = GridLayoutManager(context, 6)
}
