/*
 * Reports every menu item click as handled and does nothing else.
 */
package com.dm.ime.input.clipboard

import android.view.MenuItem

class ConsumingMenuItemListener(classId: Int) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return true
    }
}
