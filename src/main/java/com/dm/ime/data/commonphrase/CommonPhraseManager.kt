package com.dm.ime.data.commonphrase

import com.dm.ime.data.commonphrase.db.CommonPhraseDao
import com.dm.ime.data.commonphrase.db.CommonPhraseDatabase
import com.dm.ime.data.commonphrase.db.CommonPhraseEntry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * SupervisorJob keeps one failed child coroutine from cancelling the others or this scope.
 */
object CommonPhraseManager: CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default)  {
    /**
     * Both must be assigned before any method here runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cpDb: CommonPhraseDatabase
    lateinit var cpDao: CommonPhraseDao

    suspend fun updateItemCount() {
        cpDao.itemCount()
    }


    fun allEntries() = cpDao.entriesFlow()

    suspend fun allIds() = cpDao.idsList()

    suspend fun get(id: Int) = cpDao.entryById(id)

    /**
     * The count is read again after removing the row.
     */
    suspend fun delete(id: Int) {
        cpDao.delete(id)
        updateItemCount()
    }

    suspend fun updateText(id: Int, text: String, label: String? = null) =
        cpDao.updateText(id, text, label)

    suspend fun insert(text: String, label: String? = null) =
        cpDao.insert(CommonPhraseEntry(text, label))

    suspend fun updatePriority(id: Int, priority: Int) = cpDao.updatePriority(id, priority)
}
