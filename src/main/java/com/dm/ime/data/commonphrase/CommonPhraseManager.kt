/*
 * Holds the app-wide Room phrase database and its DAO, and passes each phrase read or write
 * straight to the DAO. init must run before any other member, because reading cpDb or cpDao before
 * it throws for an uninitialized lateinit property. itemCount is a cached row count: a coroutine
 * launched from init fills it, and delete refreshes it. insert does not refresh it, so callers
 * call updateItemCount afterwards, as RestorePhrases does.
 */
package com.dm.ime.data.commonphrase

import android.content.Context
import androidx.room.Room
import com.dm.ime.data.commonphrase.db.CommonPhraseDao
import com.dm.ime.data.commonphrase.db.CommonPhraseDatabase
import com.dm.ime.data.commonphrase.db.CommonPhraseEntry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Coroutines launched here run on Dispatchers.Default under a SupervisorJob, so one failed refresh
 * does not cancel later ones.
 */
object CommonPhraseManager: CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default)  {
    /**
     * Both are assigned by init, at the application's start.
     */
    lateinit var cpDb: CommonPhraseDatabase
    lateinit var cpDao: CommonPhraseDao

    var itemCount = 0
        private set

    /** Opens the phrase database "cpdb"; a new one starts with the default phrases. */
    fun init(context: Context) {
        cpDb = Room.databaseBuilder(context, CommonPhraseDatabase::class.java, "cpdb").build()
        cpDao = cpDb.commonPhraseDao()
        // The count loads in the background, so itemCount reads 0 until that query finishes.
        launch { ItemCountRefresh.refresh() }
    }

    suspend fun updateItemCount() {
        itemCount = cpDao.itemCount()
    }


    fun allEntries() = cpDao.entriesFlow()

    suspend fun allIds() = cpDao.idsList()

    suspend fun get(id: Int) = cpDao.entryById(id)

    suspend fun delete(id: Int) {
        cpDao.delete(id)
        updateItemCount()
    }

    suspend fun updateText(id: Int, text: String, label: String? = null) =
        cpDao.updateText(id, text, label)

    suspend fun insert(text: String, label: String? = null) =
        cpDao.insert(CommonPhraseEntry(text = text, code = label))

    suspend fun updatePriority(id: Int, priority: Int) = cpDao.updatePriority(id, priority)
}
