/*
 * Feeds a ViewPager2 with one page per category, each page its own RecyclerView grid. Page 0 lists
 * the recently used emojis, newest first, and page n shows EmojiData.Emoji[n - 1]. Every bound
 * page is remembered in pageUis by position so callers can scroll it a screenful up or down. A tap
 * only commits the emoji through the listener; nothing here adds it to recentlyUsed.
 */
package com.dm.ime.input.emoji

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.keyboard.KeyAction
import com.dm.ime.input.keyboard.KeyActionListener

/**
 * The emoji window's pages, one a category: the recently used ones first, then EmojiData's. A
 * click commits the emoji through the listener.
 */
class EmojiPagesAdapter(val theme: Theme, val listener: KeyActionListener) : RecyclerView.Adapter<EmojiPagesAdapter.Holder>() {
    /**
     * Keeps up to 30 recent emojis in the file named after "emoji".
     */
    val recentlyUsed = RecentlyUsed("emoji", 30)

    /**
     * The recent category comes first, so page indices run one ahead of EmojiData.Emoji's.
     */
    val categories = listOf(EmojiData.RecentlyUsedCategory) + EmojiData.Emoji.map { it.first }

    /** the page shown for each category, once bound */
    val pageUis = HashMap<Int, PageUi>()

    inner class PageUi(context: Context) {
        var emojis = listOf<Pair<String, String>>()

        val root = RecyclerView(context).apply {
            // Six columns, each cell 48 dp tall.
            layoutManager = GridLayoutManager(context, 6)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = emojis.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    TextView(parent.context).apply {
                        gravity = Gravity.CENTER
                        textSize = 24f
                        setTextColor(theme.keyTextColor)
                        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * resources.displayMetrics.density).toInt())
                    }
                ) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val (emoji, description) = emojis[position]
                    (holder.itemView as TextView).apply {
                        text = emoji
                        contentDescription = description
                        setOnClickListener { listener.onKeyAction(KeyAction.CommitAction(emoji), KeyActionListener.Source.Keyboard) }
                    }
                }
            }
        }

        /** scrolls back by a screenful */
        fun prevPage() = root.scrollBy(0, -root.height)

        // Scrolls forward by the page's own height, so one call moves a screenful of rows.
        fun nextPage() = root.scrollBy(0, root.height)
    }

    inner class Holder(val ui: PageUi) : RecyclerView.ViewHolder(ui.root)

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(PageUi(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Position 0 turns the recent keys, kept oldest first, into newest-first pairs, using the
        // emoji itself when EmojiData has no description.
        holder.ui.emojis = if (position == 0) {
            recentlyUsed.keys.reversed().map { it to (EmojiData.getEmojiDescription(it) ?: it) }
        } else EmojiData.Emoji[position - 1].second
        // The inner adapter reads emojis directly, so it must be told that the whole list changed.
        holder.ui.root.adapter?.notifyDataSetChanged()
        // A rebind overwrites the position's entry with the holder now showing it.
        pageUis[position] = holder.ui
    }
}
