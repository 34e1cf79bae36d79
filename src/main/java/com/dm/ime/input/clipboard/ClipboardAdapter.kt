/*
 * Binds paged local entries to entry views and builds their long-press menu. Pin and unpin go
 * straight to ClipboardManager. Paste, edit, delete, clear and the two cloud syncs are left to the
 * subclass's hooks. popupMenu holds the one open menu, so its owner can dismiss it.
 */
package com.dm.ime.input.clipboard

import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dm.ime.R
import com.dm.ime.data.clipboard.ClipboardManager
import com.dm.ime.data.clipboard.db.ClipboardEntry
import com.dm.ime.data.theme.Theme
import kotlinx.coroutines.launch

/**
 * The local clipboard history, newest first: a tap pastes an entry, a long press offers pinning,
 * editing, deleting, syncing to the cloud and clearing.
 */
abstract class ClipboardAdapter :
    PagingDataAdapter<ClipboardEntry, ClipboardAdapter.ViewHolder>(diffCallback) {

    class ViewHolder(val entryUi: ClipboardEntryUi) : RecyclerView.ViewHolder(entryUi.root)

    abstract val theme: Theme

    /**
     * The menu on screen, or null; a new long press dismisses the old menu before replacing it.
     */
    var popupMenu: PopupMenu? = null

    abstract fun onPaste(entry: ClipboardEntry)
    abstract fun onEdit(id: Int)
    abstract fun onDelete(id: Int)
    abstract fun onClear()
    abstract fun onSyncToCloudClipboard(str: String)
    abstract fun onSyncToCloudPhrase(str: String)

    fun edit(entry: ClipboardEntry) = onEdit(entry.id)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ClipboardEntryUi(parent.context, theme, 4))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item is a placeholder not yet loaded, and the holder keeps whatever it showed
        // before.
        val entry = getItem(position) ?: return
        val ui = holder.entryUi
        ui.textView.text = entry.text
        (ui.pin as TextView).text = if (entry.pinned) ui.ctx.getString(R.string.pin) else ""
        ui.root.setOnClickListener { onPaste(entry) }
        ui.root.setOnLongClickListener { view ->
            val menu = PopupMenu(ui.ctx, view)
            fun menuItem(@StringRes title: Int, onClick: () -> Unit) {
                menu.menu.add(title).setOnMenuItemClickListener {
                    onClick()
                    true
                }
            }
            if (entry.pinned) {
                menuItem(R.string.unpin) { ClipboardManager.launch { ClipboardManager.unpin(entry.id) } }
            } else {
                menuItem(R.string.pin) { ClipboardManager.launch { ClipboardManager.pin(entry.id) } }
            }
            menuItem(R.string.edit) { onEdit(entry.id) }
            menuItem(R.string.delete) { onDelete(entry.id) }
            menuItem(R.string.sync_to_cloud_clipboard) { onSyncToCloudClipboard(entry.text) }
            menuItem(R.string.sync_to_cloud_phrase) { onSyncToCloudPhrase(entry.text) }
            menuItem(R.string.delete_all) { onClear() }
            // The identity check stops the dismissal of an older menu from clearing the field
            // after a newer menu has taken its place.
            menu.setOnDismissListener { if (popupMenu == it) popupMenu = null }
            popupMenu?.dismiss()
            popupMenu = menu
            menu.show()
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }

    companion object {
        /**
         * Rows are matched by id and rebound when the entries differ by equals, so a pin change
         * redraws the same row.
         */
        val diffCallback = object : DiffUtil.ItemCallback<ClipboardEntry>() {
            override fun areItemsTheSame(oldItem: ClipboardEntry, newItem: ClipboardEntry) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ClipboardEntry, newItem: ClipboardEntry) =
                oldItem == newItem
        }
    }
}
