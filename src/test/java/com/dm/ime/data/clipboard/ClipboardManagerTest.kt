/*
 * Drives the clipboard history through the application's system clipboard service and checks it
 * through the ClipboardManager object's queries. The copy helper registers a listener, sets the
 * primary clip, then blocks until that listener sees an entry with the same text, so every
 * assertion after a copy runs only once the manager has handled it. The manager and the clipboard
 * preferences are reached through singletons. Two tests change those preferences before copying,
 * to set a history limit or to turn listening off.
 */
package com.dm.ime.data.clipboard

import android.content.ClipData
import android.content.Context
import com.dm.ime.data.clipboard.db.ClipboardEntry
import com.dm.ime.data.prefs.AppPrefs
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The clipboard history as the application starts it: what is copied, pinned, deleted, limited. */
@RunWith(RobolectricTestRunner::class)
class ClipboardManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use looks the AppPrefs instance up again instead of keeping the one
     * present when the test object was built.
     */
    private val prefs get() = AppPrefs.getInstance().clipboard

    private fun copy(text: String): ClipboardEntry {
        val received = CompletableDeferred<ClipboardEntry>()
        // The deferred completes only for an entry whose text equals the copied text, so updates
        // for other texts, such as an earlier copy still arriving, do not end the wait.
        val listener = ClipboardManager.OnClipboardUpdateListener { if (it.text == text) received.complete(it) }
        // Registered before the clip is set, so an update fired while setPrimaryClip runs is not
        // missed.
        ClipboardManager.addOnUpdateListener(listener)
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("", text))
        // Waits at most ten seconds; withTimeout throws if no matching entry arrives, which fails
        // the test.
        return runBlocking { withTimeout(10_000) { received.await() } }
    }

    @Test
    fun copiedTextIsKeptNewestFirstAndOnce() = runBlocking {
        val first = copy("first text")
        copy("second text")
        assertEquals("second text", ClipboardManager.lastEntry?.text)
        assertEquals("second text", ClipboardManager.getLastEntry()?.text)
        assertEquals(2, ClipboardManager.getItemCount())
        // the same text again moves up, it is not stored twice
        val again = copy("first text")
        // The ids match, so the repeated text reused the stored row and no new row was inserted.
        assertEquals(first.id, again.id)
        assertEquals(2, ClipboardManager.getItemCount())
        assertEquals("first text", ClipboardManager.getLastEntry()?.text)
        // blank text is no entry
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("", "  "))
        // A blank clip gives copy nothing to wait for, so this copy is the checkpoint. By the time
        // "third" arrives the blank clip has been handled, and the count of 3 shows it added
        // nothing.
        copy("third")
        assertEquals(3, ClipboardManager.getItemCount())
    }

    @Test
    fun limitDropsTheOldestUnpinnedAndKeepsPinned() = runBlocking {
        val oldest = copy("a")
        val second = copy("b")
        copy("c")
        // The pin keeps "a" in place although it is the oldest entry.
        ClipboardManager.pin(oldest.id)
        prefs.clipboardHistoryLimit.setValue(2)
        copy("d")
        // Trace: after "d" the history holds a (pinned), b, c and d, and the limit of 2 leaves a
        // and d. The unpinned b and c are dropped, oldest first.
        assertEquals(2, ClipboardManager.getItemCount())
        assertEquals("a", ClipboardManager.get(oldest.id)?.text)
        assertNull(ClipboardManager.get(second.id))
        assertEquals("d", ClipboardManager.getLastEntry()?.text)
    }

    @Test
    fun deleteAndClearAllRespectPins() = runBlocking {
        val pinned = copy("keep me")
        ClipboardManager.pin(pinned.id)
        val last = copy("drop me")
        ClipboardManager.delete(last.id)
        assertNull(ClipboardManager.get(last.id))
        // the toolbar's suggestion falls back to the newest entry left
        assertEquals(pinned.id, ClipboardManager.lastEntry?.id)
        copy("another")
        assertTrue(ClipboardManager.haveUnpinned())
        ClipboardManager.deleteAll(true)
        assertFalse(ClipboardManager.haveUnpinned())
        assertEquals(1, ClipboardManager.getItemCount())
        ClipboardManager.unpin(pinned.id)
        ClipboardManager.deleteAll(false)
        assertEquals(0, ClipboardManager.getItemCount())
        assertNull(ClipboardManager.lastEntry)
    }

    @Test
    fun withListeningOffTheTextIsOnlySuggested() = runBlocking {
        prefs.clipboardListening.setValue(false)
        val entry = copy("secret")
        // An id of -1 marks an entry that was handed to listeners without being stored. lastEntry
        // still carries it while the count stays 0.
        assertEquals(-1, entry.id)
        assertEquals("secret", ClipboardManager.lastEntry?.text)
        assertEquals(0, ClipboardManager.getItemCount())
    }
}
