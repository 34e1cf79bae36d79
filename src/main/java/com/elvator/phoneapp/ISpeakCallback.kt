package com.elvator.phoneapp

import android.os.IInterface

/**
 * Marker type for the speech callback binder; it declares no methods of its own.
 */
interface  ISpeakCallback : IInterface {
}
