/*
 * Cells are as wide as their text, rows fill from the start edge, and a page step moves 24
 * positions however many rows that spans.
 */
package com.dm.ime.input.candidates.expanded.window

import android.view.ViewGroup
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

/** the candidates in rows that wrap by their width */
class FlexboxExpandedCandidateWindow : BaseExpandedCandidateWindow<FlexboxExpandedCandidateWindow>() {
    override val pageSize = 24

    override val itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun createLayoutManager() = FlexboxLayoutManager(context).apply {
        flexWrap = FlexWrap.WRAP
        justifyContent = JustifyContent.FLEX_START
    }
}
