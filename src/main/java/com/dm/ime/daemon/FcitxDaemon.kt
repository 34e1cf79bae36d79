/*
 * Keeps one Fcitx for the whole process and gives every caller the same connection object. Fcitx
 * is not created until the first connect, and every connect asks it to start.
 */
package com.dm.ime.daemon

import com.dm.ime.core.Fcitx
import com.dm.ime.core.FcitxAPI
import com.dm.ime.core.FcitxLifecycle
import com.dm.ime.utils.appContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Owns the one Fcitx: creates it on the first connection, starts it, and hands out connections.
 */
object FcitxDaemon {
    /**
     * Built on first access, which happens in connect, using the app context.
     */
    private val fcitx by lazy { Fcitx(appContext) }

    private val scope = MainScope()

    private val connection = object : FcitxConnection {
        override fun <T> runImmediately(block: suspend FcitxAPI.() -> T): T = runBlocking { fcitx.block() }

        override fun launchOnReady(block: suspend CoroutineScope.(FcitxAPI) -> Unit) {
            scope.launch {
                // StateFlow replays its current value, so a block posted while Fcitx is already
                // READY runs at once; otherwise it waits for the next READY.
                fcitx.lifecycle.stateFlow.first { it == FcitxLifecycle.State.READY }
                block(fcitx)
            }
        }
    }

    /** Starts Fcitx unless it runs already. */
    fun connect(): FcitxConnection {
        fcitx.start()
        return connection
    }
}
