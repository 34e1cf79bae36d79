/*
 * Room database holding only the clipboard table at schema version 1, without exporting its
 * schema.
 */
package com.dm.ime.data.clipboard.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [ClipboardEntry::class], version = 1, exportSchema = false)
abstract class ClipboardDatabase : RoomDatabase() {
    abstract fun clipboardDao(): ClipboardDao
}
