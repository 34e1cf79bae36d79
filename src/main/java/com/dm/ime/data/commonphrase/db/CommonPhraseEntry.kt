/*
 * One row of the Room table phrase; leaving id at 0 lets Room assign a new id on insert.
 */
package com.dm.ime.data.commonphrase.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "phrase")
data class CommonPhraseEntry(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val text: String,
    val code: String? = null,
    val priority: Int = 0,
    val deleted: Boolean = false
)
