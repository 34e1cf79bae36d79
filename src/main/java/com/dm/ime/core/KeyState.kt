/*
 * Single-bit modifier masks that KeyStates ORs together and tests.
 */
package com.dm.ime.core

/** Modifier bits of a key; Virtual marks keys sent by the on-screen keyboard. */
enum class KeyState(val state: UInt) {
    Shift(1u shl 0),
    CapsLock(1u shl 1),
    Ctrl(1u shl 2),
    Alt(1u shl 3),
    Virtual(1u shl 29)
}
