/*
 * Checks the phrase store through the CommonPhraseManager object: the rows it is seeded with,
 * RestorePhrases.restore, and single inserts, edits and deletes. The order of the phrases is read
 * back through allIds.
 */
package com.dm.ime.data.commonphrase

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The phrase database the application opens: seeded, then added to, edited, deleted, reordered. */
@RunWith(RobolectricTestRunner::class)
class CommonPhraseManagerTest {
    /**
     * Returns the texts in the order allIds gives them; the !! relies on every listed id still
     * resolving through get.
     */
    private suspend fun texts() = CommonPhraseManager.allIds().map { CommonPhraseManager.get(it)!!.text }

    @Test
    fun startsWithTheDefaultPhrasesAndRestoresThem() = runBlocking {
        val seeded = texts()
        assertEquals(5, seeded.size)
        assertEquals("我现在在忙，稍后联系你。", seeded[0])
        CommonPhraseManager.delete(CommonPhraseManager.allIds()[0])
        CommonPhraseManager.insert("mine", null)
        // restore undoes both the delete and the insert: the texts match the seeded ones exactly
        // and in the same order, not just in number.
        RestorePhrases.restore()
        assertEquals(seeded, texts())
        assertEquals(5, CommonPhraseManager.itemCount)
    }

    @Test
    fun phrasesAreAddedEditedDeletedAndOrderedByPriority() = runBlocking {
        val id = CommonPhraseManager.insert("new phrase", "np").toInt()
        // a new phrase comes after the others until it is moved
        assertEquals(id, CommonPhraseManager.allIds().last())
        assertEquals("np", CommonPhraseManager.get(id)!!.code)
        CommonPhraseManager.updateText(id, "edited", null)
        assertEquals("edited", CommonPhraseManager.get(id)!!.text)
        // Passing null as the code clears the "np" set at insert, rather than keeping it.
        assertNull(CommonPhraseManager.get(id)!!.code)
        // After this update the phrase with priority 10 comes before the seeded ones, so the test
        // expects a higher priority to sort earlier.
        CommonPhraseManager.updatePriority(id, 10)
        assertEquals(id, CommonPhraseManager.allIds().first())
        CommonPhraseManager.delete(id)
        assertNull(CommonPhraseManager.get(id))
        assertEquals(5, CommonPhraseManager.itemCount)
    }
}
