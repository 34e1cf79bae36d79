/*
 * Pages a fixed list of strings by start index.
 */
package com.dm.ime.input.emoji

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * A fixed list of symbols, a page at a time.
 */
class EmojiPagingSource(private val data: List<String>) : PagingSource<Int, String>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, String> {
        val start = params.key ?: 0
        // For example, with 100 items, loadSize 30 and key 30, the page holds items 30..59, the
        // previous key is 0 and the next key is 60. Key 90 gives 90..99 and no next key.
        val end = minOf(start + params.loadSize, data.size)
        return LoadResult.Page(
            data.subList(start, end),
            if (start > 0) maxOf(0, start - params.loadSize) else null,
            if (end < data.size) end else null
        )
    }

    /**
     * Null makes a refresh start again from index 0.
     */
    override fun getRefreshKey(state: PagingState<Int, String>): Int? = null
}
