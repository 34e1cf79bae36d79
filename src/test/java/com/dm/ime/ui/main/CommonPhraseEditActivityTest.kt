/*
 * Drives the phrase-editing activity under Robolectric and checks that its list stays in step with
 * the phrases stored in CommonPhraseManager through an add, a move to the bottom and a delete.
 * Helpers read each row's first child as a TextView, and read the manager's texts in the order
 * allIds gives. Every change is followed by waitFor polling, because the list and the store update
 * on their own schedule. The steps build on each other: the move and the delete act on the order
 * the add left.
 */
package com.dm.ime.ui.main

import com.dm.ime.input.waitFor
import android.app.Dialog
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.internal.view.menu.MenuBuilder
import com.dm.ime.R
import com.dm.ime.data.commonphrase.CommonPhraseManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** The phrase screen of the personalised settings: it lists, adds, edits, moves and deletes. */
@RunWith(RobolectricTestRunner::class)
class CommonPhraseEditActivityTest {
    /**
     * Counts only the child views attached to the RecyclerView, not the adapter's full item count.
     */
    private fun shown(list: RecyclerView) =
        (0 until list.childCount).map { (list.getChildAt(it) as android.view.ViewGroup).getChildAt(0) as TextView }
            .map { it.text.toString() }

    /**
     * Returns null when position i has no bound holder or its row's first child is not a TextView,
     * so a waitFor condition built on it keeps polling instead of throwing.
     */
    private fun at(list: RecyclerView, i: Int) =
        ((list.findViewHolderForAdapterPosition(i)?.itemView as? android.view.ViewGroup)?.getChildAt(0) as? TextView)?.text?.toString()

    /**
     * Texts follow the order of allIds; ids for which get returns null are dropped by mapNotNull.
     */
    private fun texts() = runBlocking { CommonPhraseManager.allIds().toList().mapNotNull { CommonPhraseManager.get(it)?.text } }

    @Test
    fun listsAddsMovesAndDeletesPhrases() {
        val activity = Robolectric.buildActivity(CommonPhraseEditActivity::class.java).setup().get()
        // Walks the view tree one level per sequence element, stopping at the first level with no
        // children, and takes the first RecyclerView met.
        val list = activity.findViewById<android.view.View>(android.R.id.content)!!.let { root ->
            generateSequence(listOf(root as android.view.View)) { level ->
                level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }
                    .takeIf { it.isNotEmpty() }
            }.flatten().filterIsInstance<RecyclerView>().first()
        }
        waitFor("the seeded phrases are shown") { list.childCount == 5 }
        // Compared as sets, so this checks which phrases are shown but not their order.
        assertEquals(texts().toSet(), shown(list).toSet())

        // add through the menu's dialog
        shadowOf(activity).clickMenuItem(R.id.action_add)
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        dialog.findViewById<EditText>(R.id.text)!!.setText("新的短语")
        dialog.findViewById<android.view.View>(R.id.ok)!!.performClick()
        waitFor("the new phrase is kept and shown") { list.childCount == 6 }
        // The added phrase is expected at the end of the store's order.
        assertEquals("新的短语", texts().last())

        // move the first phrase to the bottom from its long-press menu
        val first = texts().first()
        // Long-pressing row 0 before the list catches up with the store could open the menu of
        // another phrase.
        waitFor("the list shows the first phrase first") { at(list, 0) == first }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup item is found by its title rather than its position; a missing title makes
        // first throw NoSuchElementException.
        val bottom = (0 until menu.menu.size()).map(menu.menu::getItem).first { it.title == activity.getString(R.string.bottom) }
        (menu.menu as MenuBuilder).performItemAction(bottom, 0)
        waitFor("the moved phrase is last") { texts().last() == first }

        // delete the phrase now first
        val id = runBlocking { CommonPhraseManager.allIds().last() }
        // Waits until row 0 shows the store's new first phrase and no longer the moved one, so the
        // long press hits the new top row.
        waitFor("the list shows the new order") { at(list, 0) == texts().first() && at(list, 0) != first }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        val menu2 = ShadowPopupMenu.getLatestPopupMenu()
        val delete = (0 until menu2.menu.size()).map(menu2.menu::getItem).first { it.title == activity.getString(R.string.delete) }
        (menu2.menu as MenuBuilder).performItemAction(delete, 0)
        waitFor("a phrase is deleted") { texts().size == 5 }
        // id is the last id, which belongs to the moved phrase; deleting the top row must leave it
        // in the store.
        assertTrue(runBlocking { CommonPhraseManager.allIds().contains(id) })
    }
}
