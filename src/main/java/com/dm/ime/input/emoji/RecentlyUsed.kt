/*
 * An access-ordered map whose keys are the texts, loaded from the file at construction and written
 * back only by save.
 */
package com.dm.ime.input.emoji

import com.dm.ime.utils.appContext
import java.io.File

/**
 * The most recently used texts, at most [limit], the latest last; kept in a file of the app by
 * [name] through save().
 */
class RecentlyUsed(private val name: String, private val limit: Int) : LinkedHashMap<String, String>(limit, 0.75f, true) {
    private val file get() = File(appContext.filesDir, "recently_used_$name")

    init {
        if (file.exists()) file.readLines().filter { it.isNotEmpty() }.forEach { put(it, it) }
    }

    /**
     * Each get or put moves a key to the end, so an insert past limit drops the least recently
     * touched key. With limit 30, the 31st text evicts the oldest.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>?) = size > limit

    fun save() = file.writeText(keys.joinToString("\n"))
}
