/*
 * Forwards the code index unchanged to the native pinyin-9 key call on the default dispatcher.
 */
package com.dm.ime.core

suspend fun sendPinyin9CodeKey(codeIndex: Int) = withFcitxContext {
    Fcitx.JNI.sendPinyin9CodeKeyToSogou(codeIndex)
}
