package com.dm.ime.data.clipboard.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One text the system clipboard received. An id of 0 lets Room assign a fresh key on insert.
 */
@Entity(tableName = "clipboard")
data class ClipboardEntry(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val text: String,
    val pinned: Boolean = false,
    @ColumnInfo(defaultValue = "-1") val timestamp: Long = System.currentTimeMillis(),
    @ColumnInfo(defaultValue = "text/plain") val type: String = "text/plain",
    @ColumnInfo(defaultValue = "0") val deleted: Boolean = false
)
