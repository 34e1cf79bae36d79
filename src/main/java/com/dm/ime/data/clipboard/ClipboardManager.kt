package com.dm.ime.data.clipboard

import com.dm.ime.data.clipboard.db.ClipboardEntry
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.utils.appContext

/**
 * The system clipboard as the keyboard sees it: while clipboard listening is on, each new text
 * becomes the last entry, and the listeners hear of it.
 */
object ClipboardManager : android.content.ClipboardManager.OnPrimaryClipChangedListener {

    fun interface OnClipboardUpdateListener {
        fun onUpdate(data: ClipboardEntry)
    }

    private val listeners = mutableListOf<OnClipboardUpdateListener>()

    private val clipboard by lazy {
        appContext.getSystemService(android.content.ClipboardManager::class.java)!!.also {
            it.addPrimaryClipChangedListener(this)
        }
    }

    var lastEntry: ClipboardEntry? = null
        private set

    fun addOnUpdateListener(listener: OnClipboardUpdateListener) {
        clipboard
        listeners.add(listener)
    }

    override fun onPrimaryClipChanged() {
        if (!AppPrefs.getInstance().clipboard.clipboardListening.getValue()) return
        val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(appContext)?.toString()
        if (text.isNullOrBlank()) return
        val entry = ClipboardEntry(text = text)
        lastEntry = entry
        listeners.toList().forEach { it.onUpdate(entry) }
    }
}
