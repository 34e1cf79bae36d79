/*
 * Passes the caps-lock flag to the native engine on the default dispatcher.
 */
package com.dm.ime.core

suspend fun setCapslock(lock: Boolean) = withFcitxContext {
    Fcitx.JNI.setSogouCapslock(lock)
}
