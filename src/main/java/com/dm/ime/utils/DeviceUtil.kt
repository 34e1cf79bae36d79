/*
 * Compares the manufacturer case-insensitively once, on first read, and then reuses the answer.
 */
package com.dm.ime.utils

import android.os.Build

object DeviceUtil {
    /** Samsung's One UI, whose popup menus draw forced icons badly. */
    val isSamsungOneUI: Boolean by lazy { Build.MANUFACTURER.equals("samsung", ignoreCase = true) }
}
