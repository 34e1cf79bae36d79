/*
 * Hands the given IME_MODE to the native input-mode setter on the default dispatcher.
 */
package com.dm.ime.core

import com.sohu.inputmethod.sdk.base.BaseCommons

suspend fun setInputMode(inputMode: BaseCommons.IME_MODE) = withFcitxContext {
    Fcitx.JNI.setSogouInputMode(inputMode)
}
