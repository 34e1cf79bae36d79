package com.elvator.phoneapp

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * Marker type for the speech callback binder; it declares no methods of its own.
 */
interface  ISpeakCallback : IInterface {
    /** The callback's binder: call 1 carries the speech state (SpeakCallback) after an unused int. */
    abstract class Stub : Binder(), ISpeakCallback {
        init {
            attachInterface(this, "com.elvator.phoneapp.ISpeakCallback")
        }

        abstract fun onCallback(type: Int)

        override fun asBinder(): IBinder = this

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != 1) return super.onTransact(code, data, reply, flags)
            data.enforceInterface("com.elvator.phoneapp.ISpeakCallback")
            data.readInt()
            onCallback(data.readInt())
            return true
        }
    }
}
