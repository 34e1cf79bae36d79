/*
 * Computed once, on first use: the service's component as package/class, with the class shortened
 * when it lies inside the package.
 */
package com.dm.ime.utils

import android.content.ComponentName
import com.dm.ime.input.FcitxInputMethodService

object InputMethodUtil {
    /** this input method's id, as the system names it */
    val serviceName: String by lazy {
        ComponentName(appContext, FcitxInputMethodService::class.java).flattenToShortString()
    }
}
