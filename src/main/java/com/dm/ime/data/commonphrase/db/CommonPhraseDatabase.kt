/*
 * Room database at schema version 1 over the phrase table, with no exported schema;
 * commonPhraseDao gives access to its rows.
 */
package com.dm.ime.data.commonphrase.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [CommonPhraseEntry::class], version = 1, exportSchema = false)
abstract class CommonPhraseDatabase : RoomDatabase() {
    abstract fun commonPhraseDao(): CommonPhraseDao
}
