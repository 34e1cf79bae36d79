/*
 * Function object that hands every event it gets to the given Fcitx's handleFcitxEvent.
 */
package com.dm.ime.core

class FcitxStartEventHandler(private val receiver: Fcitx): (FcitxEvent<*>) -> Unit {
    override fun invoke(event: FcitxEvent<*>) {
        receiver.handleFcitxEvent(event)
    }
}
