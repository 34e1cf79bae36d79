/*
 * Keysym values for the four arrow keys, compared against KeySym.sym.
 */
package com.dm.ime.core

/** X keysyms of the keys the windows react to. */
object FcitxKeyMapping {
    const val FcitxKey_Left = 0xff51
    const val FcitxKey_Up = 0xff52
    const val FcitxKey_Right = 0xff53
    const val FcitxKey_Down = 0xff54
}
