/*
 * Opens FindReplaceActivity from the service with the text snapshot as content and replace set to
 * true, in a new, cleared task kept out of recents.
 */
package com.dm.ime.input.edit

import android.content.Intent

/**
 * 启动全文替换功能的 Launcher
 */
class ReplaceLauncher(private val window: EditWindow, private val content: String) {
    fun launch() {
        val context = window.service
        val intent = Intent(context, FindReplaceActivity::class.java).apply {
            putExtra("content", content)
            putExtra("replace", true)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        context.startActivity(intent)
    }
}
