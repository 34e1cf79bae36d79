/*
 * Reads the chat history stored as one JSON array string in app preferences and turns it into
 * entries holding messages and question/result pairs. getRecentHistories walks the array item by
 * item, so an item without an id is skipped instead of failing the whole read. The list fields are
 * parsed by Gson through reflected list types. The shared Gson, the date format and truncate are
 * public helpers for callers that display history.
 */
package com.dm.ime.input.intelligentpanel

import com.dm.ime.data.prefs.AppPrefs
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Locale

object ChatHistoryManager {

    data class StoredMessage(
        val content: String,
        val isUser: Boolean,
        val thinkingContent: String
    )

    data class HistoryPair(
        val question: String,
        val result: String
    )

    data class ChatHistoryEntry(
        val id: String,
        val title: String,
        val timestamp: Long,
        val messages: List<StoredMessage>,
        val histories: List<HistoryPair>
    )

    val gson = Gson()
    val dateFormat = SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault())

    /**
     * The delegate is kept so reads can take its value directly, while chatHistoryJson exposes the
     * same preference as a property.
     */
    private val chatHistoryJsonDelegate = AppPrefs.getInstance().intelligentpanel.chat_history_json
    var chatHistoryJson by chatHistoryJsonDelegate

    private val storedMessageListType: Type = object : TypeToken<List<StoredMessage>>() {}.type
    private val historyPairListType: Type = object : TypeToken<List<HistoryPair>>() {}.type

    fun getRecentHistories(): List<ChatHistoryEntry> {
        return try {
            val json = chatHistoryJsonDelegate.value
            // A null, blank or literal empty-array string returns before any parsing is done.
            if (json.isNullOrBlank() || json == "[]") return emptyList()

            val array = gson.fromJson(json, JsonArray::class.java) ?: return emptyList()

            val result = mutableListOf<ChatHistoryEntry>()

            for (item in array) {
                val obj = item.asJsonObject

                // 安全读取字符串字段
                val id = obj.get("id")?.asString ?: continue
                // A missing title or timestamp falls back to empty text or 0, and the entry is
                // still kept.
                val title = obj.get("title")?.asString ?: ""
                val timestamp = obj.get("timestamp")?.asLong ?: 0L

                // 用 Gson 按类型解析列表字段
                val messagesJson = obj.get("messages")
                // If the field is absent, Gson gets a null element and returns null, so the elvis
                // operator keeps the entry with an empty list.
                val messages = gson.fromJson<List<StoredMessage>>(
                    messagesJson,
                    storedMessageListType
                ) ?: emptyList()

                val historiesJson = obj.get("histories")
                val histories = gson.fromJson<List<HistoryPair>>(
                    historiesJson,
                    historyPairListType
                ) ?: emptyList()

                result.add(
                    ChatHistoryEntry(
                        id = id,
                        title = title,
                        timestamp = timestamp,
                        messages = messages,
                        histories = histories
                    )
                )
            }

            result
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Newlines become spaces and the ends are trimmed before the length check. With the default of
     * 30, a 40-character line keeps its first 30 characters plus "…", and a line of exactly 30
     * characters is returned unchanged.
     */
    fun truncate(text: String, maxLength: Int = 30): String {
        val clean = text.replace("\n", " ").trim()
        return if (clean.length > maxLength) clean.substring(0, maxLength) + "…" else clean
    }
}
