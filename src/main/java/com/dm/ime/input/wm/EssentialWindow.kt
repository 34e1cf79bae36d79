/*
 * InputWindowManager keeps these windows by key and calls beforeAttached right before each attach.
 */
package com.dm.ime.input.wm

/**
 * Each window exposes its key and a hook named for the step before it is attached.
 */
interface EssentialWindow {
    val key: Key

    fun beforeAttached()

    /**
     * Declares no methods, so any type can serve as a window key.
     */
    interface Key {
        // marker interface
    }
}
