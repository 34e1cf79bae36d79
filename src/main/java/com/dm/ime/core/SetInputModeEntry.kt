/*
 * Passes the input method entry to JNI setCnKeyboard, run on the default dispatcher.
 */
package com.dm.ime.core

suspend fun setInputModeEntry(inputMethodEntry: InputMethodEntry) = withFcitxContext {
    Fcitx.JNI.setCnKeyboard(inputMethodEntry)
}
