/*
 * Supplies the transition function for EventStateMachine from a TransitionEventBuilder, whose
 * rules each pair a source state and an event predicate with a target. Passing a lambda defers
 * building those rules until the first call to accept.
 */
package com.dm.ime.utils

import timber.log.Timber

class BuildTransitionEvent<State, Event> private constructor(
    private val delegate: Lazy<TransitionEventBuilder<State, Event>>
) : EventStateMachine.TransitionEvent<State, Event> {

    constructor(b: TransitionEventBuilder<State, Event>) : this(lazyOf(b))

    // The transitions are only built when the first event is accepted.
    constructor(transitions: TransitionEventBuilder<State, Event>.() -> Unit) : this(
        lazy { TransitionEventBuilder<State, Event>().apply(transitions) }
    )

    /**
     * Rules are matched on the current state and the event. No match keeps the state, and with
     * several matches the first listed wins. initialState is not used.
     */
    override fun accept(initialState: State, currentState: State, event: Event): State {
        val b = delegate.value
        return b.builders.filter {
            it.source == (currentState) && it.pred(event)
        }.let {
            if (it.isEmpty()) {
                currentState
            } else if (it.size > 1) {
                it[0].target.also { x ->
                    if (b.enableDebugLog) {
                        Timber.d("More than one target states at $currentState: ${it.joinToString()}. Take the first one: $x")
                    }
                }
            } else {
                it[0].target
            }
        }
    }
}
