/*
 * Tracks Fcitx's lifecycle as one state that can be read directly or observed as a flow; the
 * registry holds it and moves it when events are posted.
 */
package com.dm.ime.core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Fcitx's state: STOPPED -> STARTING -> READY -> STOPPING -> STOPPED. */
interface FcitxLifecycle {
    val currentState: State
    val stateFlow: StateFlow<State>

    enum class State { STARTING, READY, STOPPING, STOPPED }

    enum class Event { ON_START, ON_READY, ON_STOP, ON_STOPPED }
}

interface FcitxLifecycleOwner {
    val lifecycle: FcitxLifecycle
}

class FcitxLifecycleRegistry : FcitxLifecycle {
    /**
     * Starts at STOPPED, so anything waiting for READY suspends until ON_READY is posted.
     */
    private val state = MutableStateFlow(FcitxLifecycle.State.STOPPED)

    override val currentState: FcitxLifecycle.State get() = state.value

    override val stateFlow: StateFlow<FcitxLifecycle.State> get() = state

    /**
     * Each event sets its state outright, whatever the current one is, so no order of events is
     * enforced here. StateFlow ignores a value equal to the current one, so posting the same event
     * twice emits once.
     */
    fun postEvent(event: FcitxLifecycle.Event) {
        state.value = when (event) {
            FcitxLifecycle.Event.ON_START -> FcitxLifecycle.State.STARTING
            FcitxLifecycle.Event.ON_READY -> FcitxLifecycle.State.READY
            FcitxLifecycle.Event.ON_STOP -> FcitxLifecycle.State.STOPPING
            FcitxLifecycle.Event.ON_STOPPED -> FcitxLifecycle.State.STOPPED
        }
    }
}
