/*
 * Runs the given suspend block on Dispatchers.Default, suspending the caller until the block's
 * result returns.
 */
package com.dm.ime.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend inline fun <T> withFcitxContext(crossinline block: suspend () -> T): T {
    return withContext(Dispatchers.Default) {
        block()
    }
}
