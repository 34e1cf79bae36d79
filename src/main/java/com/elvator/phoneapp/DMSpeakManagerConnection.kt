/*
 * Receives the bind result for DMSpeakManager. On connect it stores the remote speech interface,
 * then hands DMSpeakManager's own binder to the service so the service can call into the keyboard.
 * On disconnect it clears the reference, so callers fall back to their unbound defaults.
 */
package com.elvator.phoneapp

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Parcel

class DMSpeakManagerConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        DMSpeakManager.speakService = if (service == null) {
            null
        } else {
            service.queryLocalInterface("com.elvator.phoneapp.ISpeakService") as? ISpeakService
                ?: ISpeakService.Stub.asInterface(service)
        }
        // 注册通讯对象
        val speakService = DMSpeakManager.speakService ?: return
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.elvator.phoneapp.ISpeakService")
            // DMSpeakManager is an IImeStub binder, so the service's calls on it arrive in
            // IImeStub.onTransact.
            data.writeStrongInterface(DMSpeakManager)
            speakService.asBinder().transact(52, data, reply, 0)
            reply.readException()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        DMSpeakManager.speakService = null
    }
}
