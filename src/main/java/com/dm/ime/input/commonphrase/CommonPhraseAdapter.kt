/*
 * Pages common phrase entries into a RecyclerView, binding each to a CloudTextEntryUi that shows a
 * shortened preview of the entry's text. A click commits the full text, and a long click opens a
 * popup menu whose edit, delete and move items call the abstract hooks that subclasses implement.
 * The diff callback treats entries with the same id as the same item and compares their contents
 * by equality. The popupMenu field is shared across all bindings and holds the menu currently
 * shown.
 */
package com.dm.ime.input.commonphrase

import android.os.Build
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dm.ime.R
import com.dm.ime.data.commonphrase.db.CommonPhraseEntry
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.clipboard.CloudTextEntryUi
import com.dm.ime.utils.DeviceUtil
import splitties.resources.drawable
import splitties.resources.styledColor
import kotlin.math.min

abstract class CommonPhraseAdapter :
    PagingDataAdapter<CommonPhraseEntry, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ui = (holder as ViewHolder).entryUi
        // While paging, placeholders come back as null, so the holder is left without a new entry
        // or listeners.
        val entry = getItem(position) ?: return
        // Example: for "ab\ncd", the first pass finds the newline at 2, appends "ab\n" and sets
        // start to 3. The second pass finds no newline, appends "cd" and returns "ab\ncd". A line
        // longer than 128 characters loses the rest up to its newline. Text with four or more
        // newlines ends in a trailing '\n'.
        ui.setEntry(kotlin.run {
            // show at most 4 lines, each cut to 128 characters
            val sb = StringBuilder()
            val content = entry.text
            val len = content.length
            var start = 0
            repeat(4) {
                var end = min(start + 128, len)
                val nlIdx = content.indexOf('\n', start)
                if (nlIdx < 0) {
                    sb.append(content.substring(start, end))
                    return@run sb.toString()
                }
                end = min(end, nlIdx)
                sb.append(content.substring(start, end)).append('\n')
                start = nlIdx + 1
            }
            sb.toString()
        })
        ui.root.apply {
            setOnClickListener {
                // The click commits the whole entry text, not the shortened preview.
                performCommit(entry.text)
            }
            setOnLongClickListener {
                val iconTint = ui.ctx.styledColor(android.R.attr.colorControlNormal)
                val popupMenu = PopupMenu(ui.ctx, ui.root)

                // Adds a menu item with a tinted icon whose handler runs onClick and returns true,
                // so the click counts as handled.
                fun menuItem(
                    @StringRes textRes: Int,
                    @DrawableRes iconRes: Int,
                    onClick: () -> Unit
                ) {
                    popupMenu.menu.add(textRes).apply {
                        icon = ui.ctx.drawable(iconRes)?.apply { setTint(iconTint) }
                        setOnMenuItemClickListener {
                            onClick()
                            true
                        }
                    }
                }

                menuItem(
                    R.string.edit,
                    R.drawable.ic_baseline_edit_24
                ) {
                    performEdit(entry.id)
                }

                menuItem(
                    R.string.delete,
                    R.drawable.ic_baseline_delete_24
                ) {
                    onDelete(entry.id)
                }

                // falls back to the bound position when the entry is not found
                val itemIdx = (0 until itemCount).firstOrNull { getItem(it) == entry } ?: position

                // Top and move up are offered only when the entry is not already first.
                if (itemIdx > 0) {
                    menuItem(
                        R.string.top,
                        R.drawable.ic_baseline_push_pin_24
                    ) {
                        move(entry, 0)
                    }
                    menuItem(
                        R.string.moveup,
                        R.drawable.ic_baseline_push_pin_24
                    ) {
                        move(entry, 1)
                    }
                }

                // Bottom and move down are offered only when the entry is not last. With a single
                // item, neither this group nor the one above is added.
                if (itemIdx < itemCount - 1) {
                    menuItem(
                        R.string.bottom,
                        R.drawable.ic_baseline_push_pin_24
                    ) {
                        move(entry, 2)
                    }
                    menuItem(
                        R.string.movedown,
                        R.drawable.ic_baseline_push_pin_24
                    ) {
                        move(entry, 3)
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtil.isSamsungOneUI) {
                    // show menu icons, except on Samsung One UI
                    popupMenu.setForceShowIcon(true)
                }
                // Clears the shared reference once this menu closes, whether by a choice or by
                // tapping outside.
                popupMenu.setOnDismissListener {
                    this@CommonPhraseAdapter.popupMenu = null
                }

                // Any menu still open from an earlier long click is dismissed before this one is
                // stored and shown, so the field tracks only one menu.
                this@CommonPhraseAdapter.popupMenu?.dismiss()
                this@CommonPhraseAdapter.popupMenu = popupMenu
                popupMenu.show()
                // Returning true consumes the long press, so the click listener does not also
                // commit the text.
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ctx = parent.context
        // Each holder gets its own entry UI, built with the adapter's theme.
        val ui = CloudTextEntryUi(ctx, theme, 1)
        return ViewHolder(ui)
    }

    abstract val theme: Theme

    /**
     * Holds the menu currently shown and is null when none is open.
     */
    var popupMenu: PopupMenu? = null

    protected abstract fun performCommit(text: String)
    protected abstract fun performEdit(editId: Int)
    abstract fun onDelete(id: Int)

    // type: 0 to top, 1 move up, 2 to bottom, 3 move down
    abstract fun move(entry: CommonPhraseEntry, type: Int)

    companion object {
        // Shared by every subclass through the constructor, so all of them diff entries by id and
        // then by full equality.
        val diffCallback = object : DiffUtil.ItemCallback<CommonPhraseEntry>() {
            override fun areItemsTheSame(
                oldItem: CommonPhraseEntry,
                newItem: CommonPhraseEntry
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: CommonPhraseEntry,
                newItem: CommonPhraseEntry
            ): Boolean = oldItem == newItem
        }
    }

    /**
     * Wraps the entry UI so that binding can reach its views through entryUi.
     */
    class ViewHolder(
        val entryUi: CloudTextEntryUi
    ) : RecyclerView.ViewHolder(entryUi.root)
}
