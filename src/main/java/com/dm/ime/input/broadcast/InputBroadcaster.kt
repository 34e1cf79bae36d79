/*
 * Passes every input-view event on to the receivers present in the dependency scope. The scope's
 * arrival and departure events keep the receiver list current. Each overridden callback replays
 * the same call on every listed receiver, in arrival order. Because the broadcaster is itself a
 * receiver, other components can call it as one receiver and reach them all.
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
import org.mechdancer.dependency.ScopeEvent
import org.mechdancer.dependency.ScopeEventHandler
import org.mechdancer.dependency.UniqueComponent

/**
 * Hands each event of the input view on to every receiver that arrived in the scope.
 */
class InputBroadcaster : UniqueComponent<InputBroadcaster>(), ScopeEventHandler, InputBroadcastReceiver {

    /**
     * Receivers in arrival order, compared by identity, so two equal but distinct objects are both
     * kept.
     */
    private val receivers = mutableListOf<InputBroadcastReceiver>()

    override fun handle(event: ScopeEvent) {
        // The broadcaster skips itself when it arrives, since listing itself would make every
        // callback call itself again without end. A leaving dependency is dropped by identity,
        // every copy at once.
        when (event) {
            is ScopeEvent.DependencyArrivedEvent ->
                (event.dependency as? InputBroadcastReceiver)?.takeIf { it !== this }?.let { receivers.add(it) }
            is ScopeEvent.DependencyLeftEvent -> receivers.removeAll { it === event.dependency }
        }
    }

    /**
     * Iterates over a snapshot of the list, so a receiver whose callback makes a dependency arrive
     * or leave cannot change the list mid-loop.
     */
    private inline fun each(block: InputBroadcastReceiver.() -> Unit) = receivers.toList().forEach(block)

    override fun onScopeSetupFinished(scope: DynamicScope) = each { onScopeSetupFinished(scope) }

    override fun onStartInput(info: EditorInfo, capFlags: CapabilityFlags) = each { onStartInput(info, capFlags) }

    override fun onFinishInput() = each { onFinishInput() }

    override fun onSelectionUpdate(start: Int, end: Int) = each { onSelectionUpdate(start, end) }

    override fun onClientPreeditUpdate(data: FormattedText) = each { onClientPreeditUpdate(data) }

    override fun onInputPanelUpdate(data: FcitxEvent.InputPanelEvent.Data) = each { onInputPanelUpdate(data) }

    override fun onPreeditEmptyStateUpdate(empty: Boolean) = each { onPreeditEmptyStateUpdate(empty) }

    override fun onCandidateUpdate(data: FcitxEvent.CandidateListEvent.Data) = each { onCandidateUpdate(data) }

    override fun onCandidateFocusChanged(data: FcitxEvent.CandidateFocusChanged.Data) = each { onCandidateFocusChanged(data) }

    override fun onPinyin9CodesUpdate(data: FcitxEvent.Pinyin9CodesListEvent.Data) = each { onPinyin9CodesUpdate(data) }

    override fun onStatusAreaUpdate(actions: Array<Action>) = each { onStatusAreaUpdate(actions) }

    override fun onImeUpdate(ime: InputMethodEntry) = each { onImeUpdate(ime) }

    override fun onReturnKeyDrawableUpdate(resourceId: Int, contentDescription: String) =
        each { onReturnKeyDrawableUpdate(resourceId, contentDescription) }

    override fun onWindowAttached(window: InputWindow) = each { onWindowAttached(window) }

    override fun onWindowDetached(window: InputWindow) = each { onWindowDetached(window) }
}
