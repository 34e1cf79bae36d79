/*
 * Each cell is a TextView painted in its theme's keyboard and key-text colours; selected marks one
 * cell with a check and an accent frame, and a tap updates selected before handing the theme to
 * onSelected.
 */
package com.dm.ime.ui.main.settings.theme

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dm.ime.data.theme.Theme

/** Previews of [entries] in their own colours; a tap marks one as [selected]. */
class SimpleThemeListAdapter(private val entries: List<Theme>) :
    RecyclerView.Adapter<SimpleThemeListAdapter.ViewHolder>() {

    /**
     * NO_POSITION means none. The setter rebinds only the old and new rows: moving from 2 to 5
     * rebinds rows 2 and 5.
     */
    var selected = RecyclerView.NO_POSITION
        set(value) {
            val old = field
            field = value
            if (old != RecyclerView.NO_POSITION) notifyItemChanged(old)
            if (value != RecyclerView.NO_POSITION) notifyItemChanged(value)
        }

    /** Called with the theme that a tap selects. */
    var onSelected: ((Theme) -> Unit)? = null

    class ViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val density = parent.resources.displayMetrics.density
        return ViewHolder(TextView(parent.context).apply {
            gravity = Gravity.CENTER
            // 120 dp wide and 72 dp tall, which is 360 by 216 px at density 3.
            layoutParams = ViewGroup.LayoutParams((ITEM_WIDTH_DP * density).toInt(), (ITEM_WIDTH_DP * 0.6f * density).toInt())
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val theme = entries[position]
        val density = holder.view.resources.displayMetrics.density
        holder.view.text = if (position == selected) "✓ ${theme.name}" else theme.name
        holder.view.setTextColor(theme.keyTextColor)
        holder.view.background = GradientDrawable().apply {
            setColor(theme.keyboardColor)
            cornerRadius = 8 * density
            // The selected theme is framed in its accent colour.
            if (position == selected) setStroke((3 * density).toInt(), theme.genericActiveBackgroundColor)
        }
        holder.view.setOnClickListener {
            // bindingAdapterPosition is read at tap time, because the row's position may have
            // shifted since it was bound.
            selected = holder.bindingAdapterPosition
            onSelected?.invoke(entries[selected])
        }
    }

    override fun getItemCount() = entries.size

    companion object {
        /**
         * ResponsiveThemeListView divides its width by this too, so the columns match the cells.
         */
        const val ITEM_WIDTH_DP = 120
    }
}
