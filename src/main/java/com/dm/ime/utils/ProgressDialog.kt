/*
 * All four functions share one dialog slot: each show dismisses the previous dialog first, and
 * setProgressDialogProgress moves whichever dialog is current.
 */
package com.dm.ime.utils

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context

private var progressDialog: ProgressDialog? = null

/** Shows a spinning progress dialog with [message] over [activity], replacing one still shown. */
@Suppress("DEPRECATION")
fun showProgressDialog(activity: Activity?, message: String) {
    // Nothing is shown over an activity that is null or finishing.
    if (activity == null || activity.isFinishing) return
    cancelProgressDialog(activity)
    progressDialog = ProgressDialog(activity).apply {
        setMessage(message)
        setCancelable(false)
        show()
    }
}

/** Closes the dialog that [showProgressDialog] opened. */
fun cancelProgressDialog(activity: Activity?) {
    // Dismisses the dialog only if it is still showing; the slot is cleared either way.
    progressDialog?.takeIf { it.isShowing }?.dismiss()
    progressDialog = null
}

/** Shows a horizontal 0-100 progress dialog over [context], replacing one still shown. */
@Suppress("DEPRECATION")
fun showHorizontalProgressDialog(context: Context?) {
    if (context == null) return
    cancelProgressDialog(null)
    progressDialog = ProgressDialog(context).apply {
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        max = 100
        setCancelable(false)
        show()
    }
}

/** Moves the shown horizontal dialog to [progress] percent. */
fun setProgressDialogProgress(progress: Int) {
    // No effect when no dialog is tracked.
    progressDialog?.progress = progress
}
