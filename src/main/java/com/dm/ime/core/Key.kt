/*
 * Pairs a keysym with modifier states, so key bindings compare by value.
 */
package com.dm.ime.core

/** A key with its modifier states, as a key preference holds it; none is no key. */
data class Key(val sym: KeySym, val states: KeyStates) {
    companion object {
        val none = Key(KeySym(0), KeyStates(0u))
    }
}
