/*
 * Clears clips when a menu item is clicked, handing NewDAuth the adapter's clip type, a context
 * and a callback object that wraps the adapter. classId decides the cast: 0 expects the keyboard's
 * CloudTextAdapter and passes its service, and any other value expects the edit activity's adapter
 * and passes its context. A mismatched pair throws ClassCastException.
 */
package com.dm.ime.input.clipboard

import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import com.elvator.support.auth.NewDAuth
import com.dm.ime.ui.main.ClipboardManagerEditActivity
import com.dm.ime.ui.main.MainActivityOnCreate3

class ClearClipMenuItemListener(private val classId: Int, private val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (classId) {
            0 -> {
                val cloudTextAdapter = adapter as CloudTextAdapter
                NewDAuth.getInstance().clearclip(cloudTextAdapter.service, cloudTextAdapter.clipType, MainActivityOnCreate3(cloudTextAdapter, 13))
                // Returning true in both branches marks the click as handled.
                return true
            }
            else -> {
                val editAdapter = adapter as ClipboardManagerEditActivity.CloudTextAdapter
                NewDAuth.getInstance().clearclip(editAdapter.context, editAdapter.clipType, MainActivityOnCreate3(editAdapter, 21))
                return true
            }
        }
    }
}
