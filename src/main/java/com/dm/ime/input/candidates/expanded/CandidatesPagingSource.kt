/*
 * Asks the connection for candidates by start and end, with the end capped at total. Example with
 * offset 0, total 50 and loadSize 24: keys 0, 24 and 48 ask up to 24, 48 and 50. Each next key is
 * the start plus the count actually returned, and is null once that reaches 50.
 */
package com.dm.ime.input.candidates.expanded

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dm.ime.daemon.FcitxConnection

/**
 * The engine's candidates from [offset] on, a page at a time; a page shorter than asked for is the
 * last.
 */
class CandidatesPagingSource(private val fcitx: FcitxConnection, private val total: Int, private val offset: Int) :
    PagingSource<Int, String>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, String> {
        val start = params.key ?: offset
        // the engine takes the end of the range, not a count
        val end = minOf(start + params.loadSize, total)
        // An empty range skips the engine call; the empty page it yields also ends the list.
        val candidates = if (start >= end) emptyList() else fcitx.runImmediately { getCandidates(start, end) }
        return LoadResult.Page(
            candidates,
            if (start > offset) maxOf(offset, start - params.loadSize) else null,
            if (candidates.isEmpty() || start + candidates.size >= total) null else start + candidates.size
        )
    }

    /**
     * With no refresh key, a refresh starts again from offset.
     */
    override fun getRefreshKey(state: PagingState<Int, String>): Int? = null
}
