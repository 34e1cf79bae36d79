/*
 * Keeps the engine's latest candidate array and focus index and shows them in a horizontal
 * RecyclerView. Each list event replaces both. Each focus event changes only the index. Both
 * redraw the whole list. The companion flag lets other code ask for the next list to start
 * scrolled to its head.
 */
package com.dm.ime.input.candidates

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dm.ime.core.FcitxEvent
import com.dm.ime.input.broadcast.InputBroadcastReceiver
import com.dm.ime.input.candidates.adapter.PagingCandidateViewAdapter
import com.dm.ime.input.dependency.UniqueViewComponent
import com.dm.ime.input.dependency.context
import com.dm.ime.input.dependency.fcitx
import com.dm.ime.input.dependency.inputMethodService
import com.dm.ime.input.dependency.theme

/**
 * The row of candidates in the bar. A click picks the candidate; the focus that the candidate keys
 * move is highlighted and spoken.
 */
class HorizontalCandidateComponent :
    UniqueViewComponent<HorizontalCandidateComponent, RecyclerView>(), InputBroadcastReceiver {

    companion object {
        /** set when the focused candidate is taken with punctuation; the next list starts at its head */
        var candidateSelected = false
    }

    private val context by manager.context()
    private val theme by manager.theme()
    private val fcitx by manager.fcitx()
    private val service by manager.inputMethodService()

    var candidates: Array<String> = arrayOf()
        private set

    /**
     * Index of the highlighted candidate, or -1 for none; -1 also makes the next list start at
     * position 0.
     */
    private var focus = -1

    val adapter by lazy {
        object : RecyclerView.Adapter<PagingCandidateViewAdapter.ViewHolder>() {
            override fun getItemCount() = candidates.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                PagingCandidateViewAdapter.ViewHolder(CandidateItemUi(context, theme)).apply {
                    ui.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    // The listener reads the holder's idx when clicked, so a recycled holder
                    // selects the index it was last bound to.
                    ui.root.setOnClickListener { select(idx) }
                }

            override fun onBindViewHolder(holder: PagingCandidateViewAdapter.ViewHolder, position: Int) {
                holder.idx = position
                holder.ui.text.text = candidates[position]
                holder.ui.root.contentDescription = candidates[position]
                // The focused item takes the theme's active background colour as its text colour;
                // every other item takes the key text colour.
                holder.ui.text.setTextColor(if (position == focus) theme.genericActiveBackgroundColor else theme.keyTextColor)
            }
        }
    }

    val view by lazy {
        RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@HorizontalCandidateComponent.adapter
        }
    }

    fun select(idx: Int) {
        // An index outside the current array is ignored; otherwise the index and its text both go
        // to the engine through fcitx.launchOnReady.
        val text = candidates.getOrNull(idx) ?: return
        fcitx.launchOnReady { it.select(idx, text) }
    }

    override fun onCandidateUpdate(data: FcitxEvent.CandidateListEvent.Data) {
        candidates = data.candidates
        // A list whose total is 0 has no focus, so the highlight is cleared.
        focus = if (data.total > 0) data.focus else -1
        adapter.notifyDataSetChanged()
        if (candidateSelected || focus < 0) {
            candidateSelected = false
            view.scrollToPosition(0)
        }
    }

    override fun onCandidateFocusChanged(data: FcitxEvent.CandidateFocusChanged.Data) {
        // Focus moves on the common-phrase list are ignored. A focus index beyond the array still
        // redraws the list but neither scrolls nor announces.
        if (data.isCommonPhrase) return
        focus = data.idx
        adapter.notifyDataSetChanged()
        candidates.getOrNull(focus)?.let {
            view.scrollToPosition(focus)
            service.sendAccessibilityAnnouncement(it)
        }
    }
}
