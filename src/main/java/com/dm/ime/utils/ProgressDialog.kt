package com.dm.ime.utils

import android.app.Activity
import android.app.ProgressDialog

private var progressDialog: ProgressDialog? = null

/** Shows a spinning progress dialog with [message] over [activity], replacing one still shown. */
@Suppress("DEPRECATION")
fun showProgressDialog(activity: Activity?, message: String) {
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
    progressDialog?.takeIf { it.isShowing }?.dismiss()
    progressDialog = null
}
