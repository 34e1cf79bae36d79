/*
 * True as soon as one permission in PermissionActivity.PERMISSIONS is not granted, including those
 * outside the voice subset; false when all are granted.
 */
package com.dm.ime.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.dm.ime.ui.main.PermissionActivity

object Ini {
    /** True while a permission that the input method asks for is not granted. */
    fun shouldShowUp(context: Context): Boolean = PermissionActivity.PERMISSIONS.any {
        ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
    }
}
