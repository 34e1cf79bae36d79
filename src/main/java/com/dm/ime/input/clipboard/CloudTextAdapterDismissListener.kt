/*
 * Clears the adapter's reference to a popup menu once that menu is dismissed. classId chooses
 * whether popupMenu or promptMenu is cleared.
 */
package com.dm.ime.input.clipboard

import android.widget.PopupMenu

class CloudTextAdapterDismissListener(private val adapter: CloudTextAdapter, private val classId: Int) : PopupMenu.OnDismissListener {

    override fun onDismiss(menu: PopupMenu) {
        when (classId) {
            // 0 clears the popup menu, any other id clears the prompt menu
            0 -> {
                // The check leaves the field alone when an older menu is dismissed after a newer
                // one has been stored.
                if (menu == adapter.popupMenu) {
                    adapter.popupMenu = null
                }
            }
            else -> {
                if (menu == adapter.promptMenu) {
                    adapter.promptMenu = null
                }
            }
        }
    }
}
