/*
 * Works out the return key's icon from the editor's IME options each time input starts, then sends
 * it with its spoken label through the broadcaster to every receiver. The icon id can be read from
 * the instance. The send flag and the label lookup live on the companion and are shared by all
 * instances.
 */
package com.dm.ime.input.broadcast

import android.view.inputmethod.EditorInfo
import com.dm.ime.R
import com.dm.ime.core.CapabilityFlags
import org.mechdancer.dependency.Dependent
import org.mechdancer.dependency.DynamicScope
import org.mechdancer.dependency.ScopeEventHandler
import org.mechdancer.dependency.UniqueComponent
import org.mechdancer.dependency.manager.ManagedHandler
import org.mechdancer.dependency.manager.managedHandler
import org.mechdancer.dependency.manager.must

/**
 * The icon of the return key, picked from the editor's action when input starts, and its spoken
 * name.
 */
class ReturnKeyDrawableComponent private constructor(private val handler: ManagedHandler) :
    UniqueComponent<ReturnKeyDrawableComponent>(), Dependent, InputBroadcastReceiver,
    ScopeEventHandler by handler {

    constructor() : this(managedHandler())

    /**
     * The scope comes from the managed handler, which receives the scope events delegated to it;
     * the broadcaster below is looked up through that scope.
     */
    override val manager: DynamicScope get() = handler.manager

    private val broadcaster: InputBroadcaster by manager.must()

    var resourceId = DEFAULT
        private set

    override fun onStartInput(info: EditorInfo, capFlags: CapabilityFlags) {
        val action = info.imeOptions and EditorInfo.IME_MASK_ACTION
        actionSend = action == EditorInfo.IME_ACTION_SEND
        // The no-enter flag wins over any action: IME_ACTION_SEARCH plus IME_FLAG_NO_ENTER_ACTION
        // keeps the plain return icon, while actionSend above was still set from the action alone.
        resourceId = if (info.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0) DEFAULT else when (action) {
            EditorInfo.IME_ACTION_GO -> R.drawable.ic_baseline_arrow_forward_24
            EditorInfo.IME_ACTION_SEARCH -> R.drawable.ic_baseline_search_24
            EditorInfo.IME_ACTION_SEND -> R.drawable.ic_baseline_send_24
            EditorInfo.IME_ACTION_NEXT -> R.drawable.ic_baseline_keyboard_tab_24
            EditorInfo.IME_ACTION_DONE -> R.drawable.ic_baseline_done_24
            else -> DEFAULT
        }
        broadcaster.onReturnKeyDrawableUpdate(resourceId, getReturnKeyContentDescription(resourceId))
    }

    companion object {
        val DEFAULT = R.drawable.ic_baseline_keyboard_return_24

        /** set while the editor's action is send */
        var actionSend = false

        /**
         * Maps an icon id back to its label; any other id, the default return icon included, gets
         * the last label.
         */
        fun getReturnKeyContentDescription(resourceId: Int): String = when (resourceId) {
            R.drawable.ic_baseline_arrow_forward_24 -> "前往"
            R.drawable.ic_baseline_search_24 -> "搜索"
            R.drawable.ic_baseline_send_24 -> "发送"
            R.drawable.ic_baseline_keyboard_tab_24 -> "下一项"
            R.drawable.ic_baseline_done_24 -> "完成"
            else -> "换行"
        }
    }
}
