/*
 * Shows a dialog with the signed-in login name, or a fallback text when no account is signed in.
 * Its positive button opens the account activity by class name, resolved in the package of the
 * stored context.
 */
package com.dm.ime.input.intelligentpanel

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import com.dm.ime.R
import com.elvator.support.auth.NewDAuth

/**
 * The signed-in account's information, where points are recharged: a dialog naming the account
 * that leads to the account page.
 */
class AccountInfoManager private constructor(private val context: Context) {
    companion object {
        /**
         * Builds a new manager on every call; nothing is cached.
         */
        fun getInstance(context: Context) = AccountInfoManager(context)
    }

    fun showAccountInfoDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle("账号信息")
            .setMessage("点明账号：" + (NewDAuth.getInstance().account?.loginname ?: "未登录"))
            .setPositiveButton("账号管理") { _, _ ->
                activity.startActivity(Intent().setClassName(context, "com.dm.ime.dmaccount.DMAccountActivity"))
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
