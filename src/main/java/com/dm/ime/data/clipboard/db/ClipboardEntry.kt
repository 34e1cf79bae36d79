package com.dm.ime.data.clipboard.db

import android.content.ClipDescription

/**
 * A row of the clipboard history.
 */
data class ClipboardEntry(
    @JvmField val id: Int = 0,
    @JvmField val text: String,
    @JvmField val pinned: Boolean = false,
    @JvmField val timestamp: Long = System.currentTimeMillis(),
    @JvmField val type: String = ClipDescription.MIMETYPE_TEXT_PLAIN,
    @JvmField val deleted: Boolean = false,
)
