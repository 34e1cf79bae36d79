package com.elvator.phoneapp

import android.os.IInterface

/**
 * The speech callback binder: the reader calls onCallback with its speech event.
 */
interface  ISpeakCallback : IInterface {
    fun onCallback(type: Int)

    abstract class Stub : ISpeakCallbackStub()
}

/** The reader's speech events. */
object SpeakCallback {
    const val END = 0
}
