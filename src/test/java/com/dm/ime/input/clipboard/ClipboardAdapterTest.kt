/*
 * Drives the clipboard adapter end to end under Robolectric. Three texts go into ClipboardManager,
 * a Pager over its entries feeds the adapter through submitData, and the order is read from the
 * first TextView of each bound row. A tap on a row must reach onPaste with that row's text. A long
 * press opens a popup menu, and picking its pin item must reorder the rows.
 */
package com.dm.ime.input.clipboard

import com.dm.ime.input.waitFor
import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.internal.view.menu.MenuBuilder
import com.dm.ime.R
import com.dm.ime.data.clipboard.ClipboardManager
import com.dm.ime.data.clipboard.db.ClipboardEntry
import com.dm.ime.data.theme.ThemeManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowPopupMenu

/** The clipboard list the manager screen and the keyboard show: paged newest first, pinned on top. */
@RunWith(RobolectricTestRunner::class)
class ClipboardAdapterTest {
    @Test
    fun listsTheHistoryPastesAndPins() {
        // Pauses between receives so each entry arrives at a separate moment; the expected order
        // three, two, one depends on it.
        runBlocking { listOf("one", "two", "three").forEach { ClipboardManager.receive(it); Thread.sleep(5) } }
        val pasted = mutableListOf<String>()
        // Only onPaste records anything, so a tap can be checked by what lands in pasted.
        val adapter = object : ClipboardAdapter() {
            override val theme = ThemeManager.activeTheme
            override fun onPaste(entry: ClipboardEntry) { pasted += entry.text }
            override fun onEdit(id: Int) {}
            override fun onDelete(id: Int) {}
            override fun onClear() {}
            override fun onSyncToCloudClipboard(str: String) {}
            override fun onSyncToCloudPhrase(str: String) {}
        }
        // setup() takes the activity through its lifecycle, so the list set as content view can be
        // laid out and can bind view holders.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(list, ViewGroup.LayoutParams(-1, -1))
        val scope = MainScope()
        // The collection runs in MainScope and is cancelled at the end, so it does not outlive the
        // test.
        scope.launch { Pager(PagingConfig(pageSize = 16)) { ClipboardManager.allEntries() }.flow.collect { adapter.submitData(it) } }
        // A position without a bound view holder yields null, so the comparison fails until every
        // row is laid out.
        fun shown() = (0 until adapter.itemCount).map {
            (list.findViewHolderForAdapterPosition(it)?.itemView as? ViewGroup)?.let { v -> (v.getChildAt(0) as TextView).text.toString() }
        }
        waitFor("the history is listed newest first") { shown() == listOf("three", "two", "one") }

        // Position 1 holds "two" in the newest-first order.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf("two"), pasted)

        // Position 2 holds "one"; once pinned, the order becomes one, three, two.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The pin item is found by its title from the string resources, not by its index in the
        // menu.
        val pin = (0 until menu.menu.size()).map(menu.menu::getItem).first { it.title == activity.getString(R.string.pin) }
        (menu.menu as MenuBuilder).performItemAction(pin, 0)
        waitFor("the pinned entry moves to the top") { shown() == listOf("one", "three", "two") }
        scope.cancel()
    }
}
