/*
 * Declares the common-phrase table's queries for Room. Deletion uses the same flag-then-purge
 * scheme as the clipboard table, and reads skip flagged rows. Phrases are listed by priority from
 * high to low, with ties broken by ascending id.
 */
package com.dm.ime.data.commonphrase.db

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface CommonPhraseDao {
    /**
     * Returns the new row's id.
     */
    @Insert
    suspend fun insert(entry: CommonPhraseEntry): Long

    /**
     * A null code is stored as SQL NULL.
     */
    @Query("UPDATE phrase SET text=:text, code=:code WHERE id=:id")
    suspend fun updateText(id: Int, text: String, code: String?)

    /**
     * A higher priority sorts earlier in both idsList and entriesFlow.
     */
    @Query("UPDATE phrase SET priority=:priority WHERE id=:id")
    suspend fun updatePriority(id: Int, priority: Int)

    @Query("SELECT COUNT(*) FROM phrase WHERE deleted=0")
    suspend fun itemCount(): Int

    @Query("SELECT * FROM phrase WHERE id=:id AND deleted=0 LIMIT 1")
    suspend fun entryById(id: Int): CommonPhraseEntry?

    /** in the order the phrases are shown: by priority, then as added */
    @Query("SELECT id FROM phrase WHERE deleted=0 ORDER BY priority DESC, id ASC")
    suspend fun idsList(): IntArray

    /** marks the phrase deleted, then removes the marked rows */
    suspend fun delete(id: Int)

    /**
     * Uses the same order as idsList, so an entry's position here matches its index in that array.
     */
    @Query("SELECT * FROM phrase WHERE deleted=0 ORDER BY priority DESC, id ASC")
    fun entriesFlow(): PagingSource<Int, CommonPhraseEntry>
}
