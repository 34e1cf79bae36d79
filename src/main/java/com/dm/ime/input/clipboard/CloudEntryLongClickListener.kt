/*
 * Each menu item pairs a title and icon with an action code that CloudTextAdapterBindAction
 * carries out. The entry's index in the adapter's list decides which move items appear. As in the
 * local adapter, popupMenu keeps at most one menu open.
 */
package com.dm.ime.input.clipboard

import android.view.View
import android.widget.PopupMenu
import com.dm.ime.R
import com.elvator.support.bean.ClipboardBean

/**
 * Long click on a cloud entry (kind 2): a menu to edit, move or delete it; moving up is offered
 * below the first entry only, moving down above the last one only.
 */
class CloudEntryLongClickListener(
    private val ui: CloudTextEntryUi,
    private val adapter: CloudTextAdapter,
    private val bean: ClipboardBean,
    private val kind: Int
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val menu = PopupMenu(ui.ctx, view)
        // The adapter must be a ClipboardWindowCloudAdapter, since only that type carries the
        // theme used to tint the icons.
        val tint = (adapter as ClipboardWindowCloudAdapter).theme.keyTextColor
        fun item(title: Int, icon: Int, action: Int) =
            CloudTextAdapter.menuItem(menu, ui, tint, title, icon, CloudTextAdapterBindAction(adapter, bean, action))
        val index = adapter.clipboardBeans.indexOf(bean)
        item(R.string.dm_edit, R.drawable.ic_edit, 0)
        // Example with three entries: the first offers edit, move down, to end and delete; the
        // last offers edit, to top, move up and delete; a lone entry gets only edit and delete.
        if (index > 0) {
            item(R.string.dm_movetotop_clip, R.drawable.ic_arrow_upward, 2)
            item(R.string.dm_moveup_clip, R.drawable.ic_arrow_drop_up, 3)
        }
        if (index < adapter.clipboardBeans.size - 1) {
            item(R.string.dm_movedown_clip, R.drawable.ic_arrow_drop_down, 5)
            item(R.string.dm_moveto_end_clip, R.drawable.ic_arrow_downward, 4)
        }
        item(R.string.DeleteClip, R.drawable.ic_delete, 1)
        menu.setOnDismissListener(CloudTextAdapterDismissListener(adapter, 0))
        adapter.popupMenu?.dismiss()
        adapter.popupMenu = menu
        menu.show()
        return true
    }
}
