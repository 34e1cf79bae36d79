/*
 * Packs modifiers into one UInt; has tests a single bit.
 */
package com.dm.ime.core

@JvmInline
value class KeyStates(val states: UInt) {
    constructor(vararg states: KeyState) : this(states.fold(0u) { acc, s -> acc or s.state })

    fun has(state: KeyState): Boolean = states and state.state != 0u
}
