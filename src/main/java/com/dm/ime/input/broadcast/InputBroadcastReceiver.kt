/*
 * Declares the callbacks that InputBroadcaster forwards to components and windows in the input
 * view's scope; every method has an empty default, so a receiver overrides only the events it
 * needs.
 */
package com.dm.ime.input.broadcast

import android.view.inputmethod.EditorInfo
import com.dm.ime.core.Action
import com.dm.ime.core.CapabilityFlags
import com.dm.ime.core.FcitxEvent
import com.dm.ime.core.FormattedText
import com.dm.ime.core.InputMethodEntry
import com.dm.ime.input.wm.InputWindow
import org.mechdancer.dependency.DynamicScope

/**
 * The events of the input view that a component or window in its scope can receive through the
 * [InputBroadcaster]; each does nothing unless overridden.
 */
interface InputBroadcastReceiver {

    /**
     * InputView calls this through the broadcaster from its init block, once all its components
     * are in the scope and before any input starts.
     */
    fun onScopeSetupFinished(scope: DynamicScope) {}

    fun onStartInput(info: EditorInfo, capFlags: CapabilityFlags) {}

    fun onFinishInput() {}

    fun onSelectionUpdate(start: Int, end: Int) {}

    fun onClientPreeditUpdate(data: FormattedText) {}

    fun onInputPanelUpdate(data: FcitxEvent.InputPanelEvent.Data) {}

    /**
     * InputView sends this just before onClientPreeditUpdate for the same preedit.
     */
    fun onPreeditEmptyStateUpdate(empty: Boolean) {}

    fun onCandidateUpdate(data: FcitxEvent.CandidateListEvent.Data) {}

    fun onCandidateFocusChanged(data: FcitxEvent.CandidateFocusChanged.Data) {}

    fun onPinyin9CodesUpdate(data: FcitxEvent.Pinyin9CodesListEvent.Data) {}

    fun onStatusAreaUpdate(actions: Array<Action>) {}

    fun onImeUpdate(ime: InputMethodEntry) {}

    fun onReturnKeyDrawableUpdate(resourceId: Int, contentDescription: String) {}

    fun onWindowAttached(window: InputWindow) {}

    fun onWindowDetached(window: InputWindow) {}
}
