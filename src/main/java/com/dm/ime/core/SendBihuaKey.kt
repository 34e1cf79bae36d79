/*
 * Sends the name of the action's bihua as a key string, with -1, false, -1 as other arguments.
 */
package com.dm.ime.core

import com.dm.ime.input.keyboard.KeyAction

suspend fun sendBihuaKey(bihuaAction: KeyAction.BihuaAction) = withFcitxContext {
    Fcitx.JNI.sendKeyToFcitxString(bihuaAction.bihua.name, -1, false, -1)
}
