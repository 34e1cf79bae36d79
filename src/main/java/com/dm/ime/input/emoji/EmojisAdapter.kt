/*
 * Binds paged symbols into candidate-style cells 48 dp tall. A tap sends a commit of the symbol to
 * onAction with the keyboard source, and punctCate selects which EmojiData.Punc list supplies the
 * spoken descriptions.
 */
package com.dm.ime.input.emoji

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dm.ime.input.candidates.CandidateItemUi
import com.dm.ime.input.keyboard.BaseKeyboard
import com.dm.ime.input.keyboard.KeyAction
import com.dm.ime.input.keyboard.KeyActionListener

/**
 * The symbols of a punctuation category; a click commits the symbol. punctCate names the category
 * shown, whose descriptions are spoken.
 */
class EmojisAdapter(
    private val keyboard: BaseKeyboard,
    private val onAction: (KeyAction, KeyActionListener.Source) -> Unit
) : PagingDataAdapter<String, EmojisAdapter.ViewHolder>(diffCallback) {

    /**
     * An index into EmojiData.Punc; an index outside it leaves every symbol described by its own
     * text.
     */
    var punctCate = 0

    class ViewHolder(val ui: CandidateItemUi) : RecyclerView.ViewHolder(ui.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(CandidateItemUi(keyboard.context, keyboard.theme)).apply {
            ui.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (keyboard.resources.displayMetrics.density * 48).toInt())
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item, a placeholder not yet loaded, is skipped, and the holder keeps whatever it
        // showed last.
        val text = getItem(position) ?: return
        holder.ui.text.text = text
        // The first pair whose symbol matches gives the description; with no match the symbol
        // itself is spoken.
        holder.ui.root.contentDescription =
            EmojiData.Punc.getOrNull(punctCate)?.firstOrNull { it.first == text }?.second ?: text
        holder.ui.root.setOnClickListener { onAction(KeyAction.CommitAction(text), KeyActionListener.Source.Keyboard) }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<String>() {
            // Identity and contents are both plain equality, so repeated symbols count as the same
            // item.
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
