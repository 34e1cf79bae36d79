package com.dm.ime.daemon

import com.dm.ime.core.FcitxAPI
import kotlinx.coroutines.CoroutineScope

/**
 * A client's handle on the one Fcitx that FcitxDaemon owns.
 */
interface FcitxConnection {
    /** Runs the block now on the caller's thread, blocking it until the block returns. */
    fun <T> runImmediately(block: suspend FcitxAPI.() -> T): T

    /** Runs the block on the main thread once Fcitx is ready. */
    fun launchOnReady(block: suspend CoroutineScope.(FcitxAPI) -> Unit)
}
