/*
 * Checks that the paging source for the expanded candidate list fetches pages from the engine
 * connection by offset, beginning at a given offset and stopping at a given total. A reflection
 * proxy serves as the connection's API: getCandidates slices a fixed list of 30 between its two
 * integer arguments, and every other method returns null. The load helper sends a Refresh when it
 * has no key and an Append otherwise, always for 12 items, and casts the result to a Page.
 */
package com.dm.ime.input.candidates.expanded

import androidx.paging.PagingSource
import com.dm.ime.core.FcitxAPI
import com.dm.ime.daemon.FcitxConnection
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CandidatesPagingSourceTest {

    private val all = (0 until 30).map { "c$it" }

    /** an engine that answers getCandidates(offset, end) from 30 candidates */
    private val fcitx = object : FcitxConnection {
        // The end index is clamped to the list size, so a request running past the 30th candidate
        // returns a short slice instead of throwing.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FcitxAPI::class.java)) { _, method, args ->
            if (method.name == "getCandidates") all.subList(args[0] as Int, minOf(args[1] as Int, all.size)) else null
        } as FcitxAPI

        @Suppress("UNCHECKED_CAST")
        override fun <T> runImmediately(block: suspend FcitxAPI.() -> T): T = runBlocking { api.block() }

        // Does nothing, so only calls made through runImmediately reach the proxy.
        override fun launchOnReady(block: suspend CoroutineScope.(FcitxAPI) -> Unit) {}
    }

    private fun load(source: CandidatesPagingSource, key: Int?) = runBlocking {
        source.load(if (key == null) PagingSource.LoadParams.Refresh(null, 12, false) else PagingSource.LoadParams.Append(key, 12, false)) as PagingSource.LoadResult.Page
    }

    @Test
    fun pagesRunToTheTotalAndNoFurther() {
        val source = CandidatesPagingSource(fcitx, 30, 0)
        val first = load(source, null)
        assertEquals(all.subList(0, 12), first.data)
        assertNull(first.prevKey)
        // Keys advance by the page size: 0 to 12, then 12 to 24.
        assertEquals(12, first.nextKey)
        val second = load(source, first.nextKey)
        assertEquals(all.subList(12, 24), second.data)
        // The previous key is the start of the page before: 12 minus 12 gives 0.
        assertEquals(0, second.prevKey)
        val last = load(source, second.nextKey)
        assertEquals(all.subList(24, 30), last.data)
        // Only 6 candidates remain from 24, so the total of 30 ends the paging with no next key.
        assertNull(last.nextKey)
    }

    @Test
    fun startsAtTheOffsetTheBarLeftOff() {
        // The third argument is the offset: the first page covers candidates 5 to 16, and a
        // refresh still reports no previous key.
        val source = CandidatesPagingSource(fcitx, 30, 5)
        val first = load(source, null)
        assertEquals(all.subList(5, 17), first.data)
        assertNull(first.prevKey)
    }
}
