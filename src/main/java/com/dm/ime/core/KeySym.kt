/*
 * Wraps a keysym Int; code returns the same value.
 */
package com.dm.ime.core

/** A key as an X keysym (0xff08 BackSpace, 0x20 space, or the character's code). */
@JvmInline
value class KeySym(val sym: Int) {
    val code: Int get() = sym
}
