/*
 * Casts each item by kind when binding, so the list's element type must match kind or binding
 * throws ClassCastException; any kind above 2 is read as cloud backups. Rows are bare TextViews
 * built in code, with one view type and no diffing. The adapter works on the list it was given, so
 * changes to that list show only after a notify call.
 */
package com.dm.ime.dmaccount

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dm.ime.input.shortcuts.ShortcutEntry
import com.elvator.support.bean.RecognizeDeductRecord
import com.elvator.support.bean.SyncFile
import com.elvator.support.bean.VoiceInputDeductRecord

/**
 * A plain list of one kind of entry: 0 deduction records, 1 voice input deduction records,
 * 2 shortcut entries, 3 cloud backups. A click hands the entry to onClick.
 */
class PostAdapter<T>(val list: ArrayList<T>, val kind: Int, val onClick: (T) -> Unit) :
    RecyclerView.Adapter<PostAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        /**
         * 12 dp converted to pixels; at a density of 3.0 this gives 36 px.
         */
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.text.text = when (kind) {
            0 -> (item as RecognizeDeductRecord).run { "$title\n$description" }
            1 -> (item as VoiceInputDeductRecord).run { "$title\n$description" }
            2 -> (item as ShortcutEntry).type.label
            else -> (item as SyncFile).run { "${this.item}\n$description" }
        }
        // A new listener is set on every bind, so a recycled row always reports the item now bound
        // to it.
        holder.text.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = list.size
}
