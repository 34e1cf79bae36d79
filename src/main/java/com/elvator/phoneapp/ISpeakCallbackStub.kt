/*
 * Base binder for the reader's speech events. It registers under the ISpeakCallback descriptor,
 * checks the token on call codes, and turns transaction 1 into onCallback for subclasses to
 * implement.
 */
package com.elvator.phoneapp

import android.os.Binder
import android.os.IBinder
import android.os.Parcel

abstract class ISpeakCallbackStub: Binder(), ISpeakCallback {
    init {
        this.attachInterface(this, "com.elvator.phoneapp.ISpeakCallback")
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code in 1..16777215) {
            data.enforceInterface( "com.elvator.phoneapp.ISpeakCallback")
        }
        return when (code) {
            1 -> {
                // The first int is read and discarded, and the second is the event type.
                data.readInt()
                // END (0) goes on to speak the next queued AI message.
                onCallback(data.readInt())
                true
            }
            // Answers the descriptor query with the descriptor string. This code lies above the
            // checked range, so no token is required.
            1598968902 -> {
                reply?.writeString("com.elvator.phoneapp.ISpeakCallback")
                true
            }
            else -> super.onTransact(code, data, reply, flags)
        }
    }

    override fun asBinder(): IBinder {
        return this
    }
}
