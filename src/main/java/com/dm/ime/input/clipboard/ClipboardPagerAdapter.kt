/*
 * Drives a pager whose pages are all ClipboardPagerUi instances, each showing one entry of
 * pageEntries in its RecyclerView. Subclasses supply only the theme, and the count and binding
 * cannot be overridden. Assigning pageEntries triggers no notify call here, so callers must
 * refresh the adapter themselves.
 */
package com.dm.ime.input.clipboard

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dm.ime.data.theme.Theme

abstract class ClipboardPagerAdapter : RecyclerView.Adapter<ClipboardPagerAdapter.Holder>() {

    abstract val theme: Theme

    // these need to be set externally, but an empty set is a good start
    var pageEntries = arrayOf<Any>()

    final override fun getItemCount(): Int {
        return pageEntries.size
    }

    final override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): Holder {
        val ui =
            ClipboardPagerUi(parent.context, theme)
        return Holder(ui)
    }

    final override fun onBindViewHolder(holder: Holder, position: Int) {
        // Entries that are not RecyclerView adapters are skipped, so a recycled holder keeps the
        // adapter it showed before.
        val page =  pageEntries[position]
        holder.ui.apply {
            recyclerView.also { rec ->
                if (page is PagingDataAdapter<*, *>) {
                    rec.adapter = page
                }else if(page is RecyclerView.Adapter<*>){
                    rec.adapter = page
                }
            }
        }
    }

    /**
     * The holder keeps the whole Ui so that binding can reach its recyclerView.
     */
    class Holder(
       val ui: ClipboardPagerUi,
    ) : RecyclerView.ViewHolder(ui.root)
}
