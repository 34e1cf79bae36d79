/*
 * Mirrors the system clipboard into a Room table and tells registered listeners about each new
 * text. The system listener hands the text to receive on a background coroutine. receive removes
 * duplicates, stores the text, trims to the limit and notifies, while lastEntry caches the newest
 * entry. init must run before anything else, because every database call goes through the lateinit
 * dao.
 */
package com.dm.ime.data.clipboard

import android.content.ClipboardManager.OnPrimaryClipChangedListener
import android.content.Context
import androidx.core.content.getSystemService
import androidx.room.Room
import com.dm.ime.data.clipboard.db.ClipboardDao
import com.dm.ime.data.clipboard.db.ClipboardDatabase
import com.dm.ime.data.clipboard.db.ClipboardEntry
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.prefs.ManagedPreference
import com.dm.ime.utils.appContext
import com.elvator.support.bean.ClipboardBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Collections
import java.util.WeakHashMap

/**
 * The clipboard history: every text the system clipboard receives while listening is on, newest
 * first, pinned entries kept, at most the history limit of entries (the oldest unpinned go first).
 */
object ClipboardManager : OnPrimaryClipChangedListener,
    CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default) {

    fun interface OnClipboardUpdateListener {
        fun onUpdate(data: ClipboardEntry)
    }

    private lateinit var clbDb: ClipboardDatabase
    private lateinit var clbDao: ClipboardDao
    private var clipboardManager: android.content.ClipboardManager? = null

    /**
     * Keys are held weakly, so a listener that nothing else references can be collected and
     * silently stop getting updates.
     */
    private val onUpdateListeners: MutableSet<OnClipboardUpdateListener> =
        Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    /**
     * Both getters read the current setting on every access, so a change applies to the next clip
     * without re-registering.
     */
    private val listening get() = AppPrefs.getInstance().clipboard.clipboardListening.getValue()
    private val limit get() = AppPrefs.getInstance().clipboard.clipboardHistoryLimit.getValue()

    /**
     * Lowering the limit trims right away in the background instead of waiting for the next clip.
     */
    private val limitListener = ManagedPreference.OnChangeListener { _, _ -> launch { removeOutdated() } }

    /** The newest text received; id -1 when listening is off and it is not kept in the history. */
    var lastEntry: ClipboardEntry? = null
        private set

    fun addOnUpdateListener(listener: OnClipboardUpdateListener) {
        onUpdateListeners.add(listener)
    }

    fun init(context: Context) {
        clbDb = Room.databaseBuilder(context, ClipboardDatabase::class.java, "clbdb").build()
        clbDao = clbDb.clipboardDao()
        AppPrefs.getInstance().clipboard.clipboardHistoryLimit.registerOnChangeListener(limitListener)
        clipboardManager = context.getSystemService<android.content.ClipboardManager>()
            ?.also { it.addPrimaryClipChangedListener(this) }
        // Runs in the background, so lastEntry stays null briefly after init; the trim also
        // applies a limit lowered since the last run.
        launch {
            lastEntry = clbDao.lastEntry()
            removeOutdated()
        }
    }

    override fun onPrimaryClipChanged() {
        val clip = clipboardManager?.primaryClip ?: return
        // Only the first item is used, coerced to text whatever its type; clips with no items or
        // blank text are dropped.
        val text = clip.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(appContext)?.toString() ?: return
        if (text.isBlank()) return
        // The database work runs on the Default dispatcher, not on the thread that delivered the
        // clip.
        launch { receive(text) }
    }

    /** Keeps [text] as the newest entry; a text already in the history moves to the top. */
    suspend fun receive(text: String) {
        // Listeners are still told, but nothing reaches the database.
        if (!listening) {
            notify(ClipboardEntry(id = -1, text = text))
            return
        }
        val now = System.currentTimeMillis()
        // An exact text match gets a fresh timestamp instead of a new row. Copying the same text
        // again therefore moves it to the top without a duplicate and keeps its pinned state.
        val entry = clbDao.find(text)?.let {
            clbDao.updateTime(it.id, now)
            it.copy(timestamp = now)
        } ?: ClipboardEntry(text = text, timestamp = now).let {
            // id 0 lets Room assign the key, and the returned row id becomes the entry's id.
            it.copy(id = clbDao.insert(it).toInt())
        }
        // Trims before notifying, so listeners see a history already within the limit.
        removeOutdated()
        notify(entry)
    }

    private fun notify(entry: ClipboardEntry) {
        lastEntry = entry
        // Listeners are copied under the set's lock and called outside it, so a callback may add
        // listeners without deadlock or concurrent-modification errors.
        synchronized(onUpdateListeners) { onUpdateListeners.toList() }.forEach { it.onUpdate(entry) }
    }

    /** Drops the oldest unpinned entries while there are more than the limit. */
    private suspend fun removeOutdated() = trimming.withLock {
        // Example: a limit of 3 with 4 entries gives over 1, so the single oldest unpinned entry
        // goes. Pinned entries are never chosen, so when too few are unpinned the count stays
        // above the limit.
        val over = clbDao.itemCount() - limit
        if (over <= 0) return@withLock
        clbDao.markAsDeleted(*clbDao.oldestUnpinnedIds(over))
        clbDao.realDelete()
    }

    /** A new entry and a changed limit both trim: one at a time, or both drop the same count twice. */
    private val trimming = Mutex()

    fun allEntries() = clbDao.allEntries()

    suspend fun get(id: Int) = clbDao.get(id)

    suspend fun getItemCount() = clbDao.itemCount()

    suspend fun haveUnpinned() = clbDao.haveUnpinned()

    /** The newest entry in the history, read from the database. */
    suspend fun getLastEntry() = clbDao.lastEntry()

    suspend fun pin(id: Int) = clbDao.updatePinStatus(id, true)

    suspend fun unpin(id: Int) = clbDao.updatePinStatus(id, false)

    suspend fun updateText(id: Int, text: String) {
        clbDao.updateText(id, text)
        // Keeps the cached entry in step when the edited row is the cached one.
        if (lastEntry?.id == id) lastEntry = lastEntry?.copy(text = text)
    }

    suspend fun update(bean: ClipboardBean, text: String) = updateText(bean.id, text)

    suspend fun delete(id: Int) {
        clbDao.markAsDeleted(id)
        clbDao.realDelete()
        // Falls back to the newest remaining row, or null when the history is empty.
        if (lastEntry?.id == id) lastEntry = clbDao.lastEntry()
    }

    /** Empties the history; with [skipPinned] the pinned entries stay. */
    suspend fun deleteAll(skipPinned: Boolean = true) {
        if (skipPinned) {
            // Long.MAX_VALUE as the cutoff catches every unpinned entry, so only pinned rows
            // survive.
            clbDao.markUnpinnedAsDeletedEarlierThan(Long.MAX_VALUE)
        } else {
            clbDao.markAsDeleted(*clbDao.allIds())
        }
        clbDao.realDelete()
        lastEntry = clbDao.lastEntry()
    }
}
