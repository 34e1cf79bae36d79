/*
 * Each row is a vertical LinearLayout holding a thinking text above the content text, aligned
 * right for the user and left otherwise. The folding state lives on the Message itself, so it
 * survives recycling, and each toggle runs bind again on the same holder. A tap on a non-user
 * message's content sends that message to onAiContentClick.
 */
package com.dm.ime.input.intelligentpanel

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The chat's rows: a user's message on the right, an answer on the left with its thinking text
 * above it, folded until tapped. A tap on an answer goes to onAiContentClick.
 */
class MessageAdapter(val messages: ArrayList<Message>) : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {
    var onAiContentClick: (Message) -> Unit = {}

    inner class MessageViewHolder(val root: LinearLayout) : RecyclerView.ViewHolder(root) {
        val thinkingView = TextView(root.context)
        val contentView = TextView(root.context)

        init {
            root.orientation = LinearLayout.VERTICAL
            root.addView(thinkingView)
            root.addView(contentView)
        }

        /**
         * Listeners are set again on every bind, so a recycled holder never acts on an earlier
         * message.
         */
        fun bind(message: Message, showThinking: Boolean) {
            root.gravity = if (message.isUser) Gravity.END else Gravity.START
            contentView.text = message.content
            // Empty content hides its view, leaving only the thinking line if there is one.
            contentView.visibility = if (message.content.isEmpty()) View.GONE else View.VISIBLE
            thinkingView.visibility = if (showThinking && message.thinkingContent.isNotEmpty()) View.VISIBLE else View.GONE
            // While folded, the thinking line shows a fixed prompt instead of the text.
            thinkingView.text = if (message.thinkingExpanded) message.thinkingContent else "思考过程（点击展开）"
            thinkingView.setOnClickListener {
                message.thinkingExpanded = !message.thinkingExpanded
                bind(message, showThinking)
            }
            contentView.setOnClickListener { if (!message.isUser) onAiContentClick(message) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MessageViewHolder(
        LinearLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = messages[position]
        // Thinking is shown only for non-user messages that have thinking text.
        holder.bind(message, !message.isUser && message.thinkingContent.isNotEmpty())
    }

    override fun getItemCount() = messages.size
}
