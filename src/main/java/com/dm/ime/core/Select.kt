/*
 * Passes candidate index and text to JNI selectCandidate on the default dispatcher, returning its
 * Boolean.
 */
package com.dm.ime.core

suspend fun select(idx: Int, text: CharSequence): Boolean = withFcitxContext { Fcitx.JNI.selectCandidate(idx, text) }
