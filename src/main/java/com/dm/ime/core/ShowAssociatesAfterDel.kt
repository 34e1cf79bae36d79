/*
 * Passes the text to JNI showAssociates on the default dispatcher, suspending until it returns.
 */
package com.dm.ime.core

suspend fun showAssociatesAfterDel(text: CharSequence) = withFcitxContext {
    Fcitx.JNI.showAssociates(text)
}
