/*
 * Passes all four strings unchanged to JNI sendMangwenCharInput, run on the default dispatcher.
 */
package com.dm.ime.core

suspend fun handleMangwenCharInput(prefix: String, inputedStr: String, remainStr: String, bfResult: String) =
    withFcitxContext {
        Fcitx.JNI.sendMangwenCharInput(prefix, inputedStr, remainStr, bfResult)
    }
