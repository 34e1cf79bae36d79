/*
 * Callbacks a key view calls to show its popup with any data and to dismiss it again.
 */
package com.dm.ime.input.popup

import android.view.View

interface PopupActionListener {
    fun onShowPopup(view: View, data: Any)

    fun onDismissPopup(view: View)
}
