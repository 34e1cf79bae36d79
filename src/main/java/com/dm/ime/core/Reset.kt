/*
 * Calls JNI resetInput on the default dispatcher, suspending until it returns.
 */
package com.dm.ime.core

suspend fun reset() = withFcitxContext {
    Fcitx.JNI.resetInput()
}
