/*
 * Keeps at most one preview TextView per key view in an overlay FrameLayout. showPopup creates or
 * reuses that view and places it one key height above the key, and dismissPopup and dismissAll
 * remove it. The listener object hands these calls to keys as a PopupActionListener. Context and
 * theme come from the dependency scope, so root can be built only after scope setup.
 */
package com.dm.ime.input.popup

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dm.ime.input.dependency.context
import com.dm.ime.input.dependency.theme
import com.dm.ime.input.keyboard.KeyDef
import org.mechdancer.dependency.Dependent
import org.mechdancer.dependency.DynamicScope
import org.mechdancer.dependency.ScopeEventHandler
import org.mechdancer.dependency.UniqueComponent
import org.mechdancer.dependency.manager.ManagedHandler
import org.mechdancer.dependency.manager.managedHandler

/**
 * Shows a key's preview above it, in a layer over the whole input view.
 */
class PopupComponent private constructor(private val handler: ManagedHandler) :
    UniqueComponent<PopupComponent>(), Dependent, ScopeEventHandler by handler {

    constructor() : this(managedHandler())

    override val manager: DynamicScope get() = handler.manager

    private val context by manager.context()
    private val theme by manager.theme()

    val root by lazy { FrameLayout(context).apply { isClickable = false; isFocusable = false } }

    /**
     * Maps each key view to its popup, so repeated shows for one key reuse a single TextView.
     */
    private val showing = mutableMapOf<View, TextView>()

    fun showPopup(view: View, data: Any) {
        // Any data other than a Preview is shown through toString.
        val content = when (data) {
            is KeyDef.Popup.Preview -> data.content
            else -> data.toString()
        }
        val popup = showing.getOrPut(view) {
            TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 24f
                setTextColor(theme.popupTextColor)
                setBackgroundColor(theme.popupBackgroundColor)
            }.also { root.addView(it) }
        }
        popup.text = content
        // Both positions are in window coordinates, so their difference places the popup in root's
        // frame. For example, a key at y 500 that is 60 high, with root at y 100, gives a
        // topMargin of 340, right above the key.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val base = IntArray(2).also { root.getLocationInWindow(it) }
        popup.layoutParams = FrameLayout.LayoutParams(view.width, view.height).apply {
            leftMargin = at[0] - base[0]
            topMargin = at[1] - base[1] - view.height
        }
    }

    fun dismissPopup(view: View) {
        // Dismissing a key that shows no popup does nothing.
        showing.remove(view)?.let { root.removeView(it) }
    }

    /** the keys' popups shown and dismissed here */
    val listener = object : PopupActionListener {
        override fun onShowPopup(view: View, data: Any) = showPopup(view, data)

        override fun onDismissPopup(view: View) = dismissPopup(view)
    }

    fun dismissAll() {
        showing.values.forEach { root.removeView(it) }
        // Cleared after removal, so the next show builds fresh views.
        showing.clear()
    }
}
