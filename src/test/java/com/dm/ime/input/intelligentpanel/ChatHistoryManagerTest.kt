/*
 * Checks that chat histories stored as one JSON string read back through getRecentHistories, that
 * partial entries are tolerated and that malformed data reads as nothing. It also checks how
 * truncate shortens text.
 */
package com.dm.ime.input.intelligentpanel

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatHistoryManagerTest {
    @Test
    fun historiesReadBackAndABrokenOneReadsAsNone() {
        val entry = ChatHistoryManager.ChatHistoryEntry(
            "a", "标题", 5L,
            listOf(ChatHistoryManager.StoredMessage("问", true, ""), ChatHistoryManager.StoredMessage("答", false, "想")),
            listOf(ChatHistoryManager.HistoryPair("问", "答"))
        )
        // an entry without messages or histories still reads, with empty lists; one without an id is skipped
        ChatHistoryManager.chatHistoryJson = ChatHistoryManager.gson.toJson(listOf(entry)).dropLast(1) +
            """,{"id":"b","title":"t"},{"title":"no id"}]"""
        val read = ChatHistoryManager.getRecentHistories()
        assertEquals(listOf("a", "b"), read.map { it.id })
        assertEquals(entry, read[0])
        assertTrue(read[1].messages.isEmpty() && read[1].histories.isEmpty())

        // An element that is a number and not an object makes the whole read return an empty list.
        ChatHistoryManager.chatHistoryJson = "[1]"
        assertTrue(ChatHistoryManager.getRecentHistories().isEmpty())
        // With a limit of 5, the newline becomes a space, "ab cd" fills the limit, and an ellipsis
        // marks the cut.
        assertEquals("ab cd…", ChatHistoryManager.truncate("ab\ncdefg", 5))
    }
}
