/*
 * Declares the clipboard table's queries for Room. Deletion takes two steps: rows are flagged
 * deleted and later purged by realDelete. Every read filters on deleted=0, so a flagged row is
 * already invisible before the purge.
 */
package com.dm.ime.data.clipboard.db

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ClipboardDao {
    /**
     * Returns the new row's id.
     */
    @Insert
    suspend fun insert(clipboardEntry: ClipboardEntry): Long

    @Query("UPDATE clipboard SET pinned=:pinned WHERE id=:id")
    suspend fun updatePinStatus(id: Int, pinned: Boolean)

    @Query("UPDATE clipboard SET text=:text WHERE id=:id")
    suspend fun updateText(id: Int, text: String)

    @Query("UPDATE clipboard SET timestamp=:timestamp WHERE id=:id")
    suspend fun updateTime(id: Int, timestamp: Long)

    @Query("SELECT COUNT(*) FROM clipboard WHERE deleted=0")
    suspend fun itemCount(): Int

    @Query("SELECT * FROM clipboard WHERE id=:id AND deleted=0 LIMIT 1")
    suspend fun get(id: Int): ClipboardEntry?

    @Query("SELECT * FROM clipboard WHERE text=:text AND deleted=0 LIMIT 1")
    suspend fun find(text: String): ClipboardEntry?

    @Query("SELECT EXISTS(SELECT 1 FROM clipboard WHERE pinned=0 AND deleted=0)")
    suspend fun haveUnpinned(): Boolean

    @Query("SELECT * FROM clipboard WHERE deleted=0 ORDER BY timestamp DESC LIMIT 1")
    suspend fun lastEntry(): ClipboardEntry?

    /** ids of the oldest unpinned entries, at most [count] of them */
    @Query("SELECT id FROM clipboard WHERE pinned=0 AND deleted=0 ORDER BY timestamp ASC LIMIT :count")
    suspend fun oldestUnpinnedIds(count: Int): IntArray

    @Query("SELECT id FROM clipboard WHERE deleted=0")
    suspend fun allIds(): IntArray

    /**
     * Only sets the flag; the rows stay in the table until realDelete.
     */
    @Query("UPDATE clipboard SET deleted=1 WHERE id in (:ids)")
    suspend fun markAsDeleted(vararg ids: Int)

    /**
     * Flags only unpinned rows strictly older than timestamp; pinned rows are never touched here.
     */
    @Query("UPDATE clipboard SET DELETED=1 WHERE timestamp<:timestamp AND pinned=0 AND deleted=0")
    suspend fun markUnpinnedAsDeletedEarlierThan(timestamp: Long)

    @Query("DELETE FROM clipboard WHERE deleted=1")
    suspend fun realDelete()

    /**
     * Pinned rows come first, each group newest first; this feeds paging, so it is not a suspend
     * call.
     */
    @Query("SELECT * FROM clipboard WHERE deleted=0 ORDER BY pinned DESC, timestamp DESC")
    fun allEntries(): PagingSource<Int, ClipboardEntry>
}
