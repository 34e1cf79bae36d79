/*
 * The activity is driven through its real lists and dialogs. The local page reads
 * ClipboardManager's history, and the cloud page reads phrases through NewDAuth against the server
 * from accountServer. Loading and saving finish asynchronously, so every check goes through
 * waitFor, and lists are found again each time by walking the window's view tree. The helpers
 * lists and at read row text from whichever RecyclerView is attached at that moment. The cloud
 * test logs out both before and after, because the login is shared with the rest of the process.
 */
package com.dm.ime.ui.main

import com.dm.ime.input.accountServer
import com.dm.ime.input.waitFor
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dm.ime.R
import androidx.viewpager2.widget.ViewPager2
import com.dm.ime.data.clipboard.ClipboardManager
import com.dm.ime.input.clipboard.ClipboardWindow
import com.elvator.support.auth.NewDAuth
import com.elvator.support.enums.ClipType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import com.android.internal.view.menu.MenuBuilder

/**
 * The clipboard manager: the local page lists the history, edits an entry by id and deletes one;
 * the cloud phrase page lists, edits, moves and deletes what the account server keeps.
 */
@RunWith(RobolectricTestRunner::class)
class ClipboardManagerEditActivityTest {
    /**
     * Depth-first walk from v that returns every RecyclerView, the root included, in view-tree
     * order.
     */
    private fun lists(v: View): List<RecyclerView> =
        (if (v is RecyclerView) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Text of the first child of row i when that child is a TextView; null when the row is not
     * bound yet or is laid out differently.
     */
    private fun at(list: RecyclerView, i: Int) =
        ((list.findViewHolderForAdapterPosition(i)?.itemView as? ViewGroup)?.getChildAt(0) as? TextView)?.text?.toString()

    @Test
    fun listsEditsAndDeletesLocalEntries() {
        // Two entries 5 ms apart so their times differ, which makes beta newer than alpha.
        val (alpha, _) = runBlocking {
            ClipboardManager.receive("alpha"); val a = ClipboardManager.getLastEntry()!!
            Thread.sleep(5)
            ClipboardManager.receive("beta"); a to ClipboardManager.getLastEntry()!!
        }
        // An id and category 0 open the local page with that entry in the editor.
        val intent = Intent(RuntimeEnvironment.getApplication(), ClipboardManagerEditActivity::class.java)
            .putExtra("id", alpha.id).putExtra("category_id", 0)
        val activity = Robolectric.buildActivity(ClipboardManagerEditActivity::class.java, intent).setup().get()
        // Looked up on every call, since the list may not exist yet or may be replaced.
        val local = { lists(activity.window.decorView).first { it.adapter is ClipboardManagerEditAdapter } }
        waitFor("the local history is listed newest first") {
            // runCatching turns the NoSuchElementException thrown while no matching list exists
            // into false, so waitFor keeps polling.
            runCatching { at(local(), 0) == "beta" && at(local(), 1) == "alpha" }.getOrDefault(false)
        }

        // the id of the intent opens its entry in the editor
        waitFor("the editor shows the entry") {
            (ShadowDialog.getLatestDialog() as? Dialog)?.findViewById<EditText>(R.id.text)?.text?.toString() == "alpha"
        }
        val editor = ShadowDialog.getLatestDialog() as Dialog
        editor.findViewById<EditText>(R.id.text)!!.setText("alpha edited")
        editor.findViewById<View>(R.id.ok)!!.performClick()
        // The edit is checked in storage first, then in the list at its old position: editing does
        // not reorder the history.
        waitFor("the edit is kept") { runBlocking { ClipboardManager.get(alpha.id)?.text } == "alpha edited" }
        waitFor("and shown") { at(local(), 1) == "alpha edited" }

        // delete from the entry's menu, after the prompt
        (local().adapter as ClipboardManagerEditAdapter).onDelete(alpha.id)
        waitFor("the prompt asks") { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the entry is gone") { runBlocking { ClipboardManager.get(alpha.id) } == null }
        assertNull(runBlocking { ClipboardManager.get(alpha.id) })
        // Only beta is left.
        assertEquals(1, runBlocking { ClipboardManager.getItemCount() })
    }

    @Test
    fun cloudPhrasesAreListedEditedMovedAndDeletedOnTheAccountServer() {
        val app = RuntimeEnvironment.getApplication()
        accountServer()
        val auth = NewDAuth.getInstance()
        // Logging out first means the login below decides whose phrases are listed.
        auth.logOut()
        assertEquals(200, runBlocking { auth.login("clipmanager", "secret1") }.code)
        var added = 0
        // addclip answers through a callback that is non-null on success. Waiting for each count
        // lets one add finish before the next starts, which fixes the order on the server.
        auth.addclip(app, ClipType.SENTENCE, "云上的短语") { if (it != null) added++ }
        waitFor("the first phrase is on the server") { added == 1 }
        auth.addclip(app, ClipType.SENTENCE, "第二条") { if (it != null) added++ }
        waitFor("both phrases are on the server") { added == 2 }
        // Reads the server's list synchronously by waiting on the query's callback; got stays null
        // until the server answers.
        fun onServer(): List<String>? {
            var got: List<String>? = null
            auth.querycloudcliplist(app, ClipType.SENTENCE) { l -> got = l.map { it.content } }
            waitFor("the server answers") { got != null }
            return got
        }

        val activity = Robolectric.buildActivity(ClipboardManagerEditActivity::class.java).setup().get()
        // Breadth-first walk: each step maps one level of views to all their children, and ifEmpty
        // returning null ends the sequence below the leaves.
        val pager = generateSequence(listOf<View>(activity.window.decorView)) { l ->
            l.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewPager2>().first()
        // Page 1 holds the cloud phrases; false switches without smooth scrolling.
        pager.setCurrentItem(1, false)
        // Newest first: the second phrase added heads the list.
        waitFor("the cloud phrases are listed") { activity.cloudPhrases?.map { it.content } == listOf("第二条", "云上的短语") }
        assertEquals(ClipboardWindow.Category.QuickPhrase, activity.curCategory)
        // The first phrase's id is kept for the last part, by which time it has been edited and
        // deleted.
        val editedId = activity.cloudPhrases!!.first { it.content == "云上的短语" }.id
        val cloud = { lists(activity.window.decorView).first { it.adapter === activity.cloudPhraseAdapter } }
        // Long-clicks a row once its holder is bound, then runs the popup item whose title is the
        // string with the given resource id.
        fun menu(row: Int, item: Int) {
            waitFor("row $row is shown") { cloud().findViewHolderForAdapterPosition(row) != null }
            cloud().findViewHolderForAdapterPosition(row)!!.itemView.performLongClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu().menu
            (menu as MenuBuilder).performItemAction((0 until menu.size()).map(menu::getItem).first { it.title == activity.getString(item) }, 0)
        }

        // an empty phrase is refused and the editor stays; a text is saved on the server
        menu(1, R.string.dm_edit)
        waitFor("the editor shows the phrase") {
            (ShadowDialog.getLatestDialog() as? Dialog)?.findViewById<EditText>(R.id.text)?.text?.toString() == "云上的短语"
        }
        val editor = ShadowDialog.getLatestDialog() as Dialog
        editor.findViewById<EditText>(R.id.text)!!.setText("")
        editor.findViewById<View>(R.id.ok)!!.performClick()
        assertEquals("短语不能为空", ShadowToast.getTextOfLatestToast())
        // An empty text only shows the toast, and the dialog stays open for another try.
        assertTrue(editor.isShowing)
        editor.findViewById<EditText>(R.id.text)!!.setText("改过的短语")
        editor.findViewById<View>(R.id.ok)!!.performClick()
        // Editing keeps the phrase in its place on the server.
        waitFor("the edit is on the server") { onServer() == listOf("第二条", "改过的短语") }

        // Row 1 is the edited phrase; moving it to the top reverses the order both locally and on
        // the server.
        menu(1, R.string.dm_movetotop_clip)
        waitFor("moved on the server and in the list") {
            activity.cloudPhraseAdapter.itemCount == 2 && onServer() == listOf("改过的短语", "第二条")
        }
        // Row 0 is now the edited phrase, so this deletes the phrase whose id is editedId.
        menu(0, R.string.DeleteClip)
        waitFor("deleted on the server") { onServer() == listOf("第二条") }
        assertEquals(1, activity.cloudPhraseAdapter.itemCount)
        // the page shown again keeps the moves and deletes
        pager.setCurrentItem(0, false)
        pager.setCurrentItem(1, false)
        assertEquals(1, activity.cloudPhraseAdapter.itemCount)
        // the keyboard's edit of the phrase deleted meanwhile opens the page without an editor
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        // Category 1 with editedId asks to edit a phrase that is no longer on the server.
        val again = Robolectric.buildActivity(
            ClipboardManagerEditActivity::class.java,
            Intent(app, ClipboardManagerEditActivity::class.java).putExtra("category_id", 1).putExtra("id", editedId),
        ).setup().get()
        waitFor("the page lists the phrase left") { again.cloudPhrases?.size == 1 }
        // A pause and an idle give any late callback time to try opening an editor.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        thread.uncaughtExceptionHandler = handler
        assertEquals(emptyList<Throwable>(), crashes)
        // The latest dialog is still the old editor, so no new one was opened.
        assertTrue(ShadowDialog.getLatestDialog() === editor)
        auth.logOut()
    }

    @Test
    fun settingsMenuLowersTheHistoryLimit() {
        // Three entries 5 ms apart; the last one, three, is pinned before four arrives.
        runBlocking { listOf("one", "two", "three").forEach { ClipboardManager.receive(it); Thread.sleep(5) } }
        val pinned = runBlocking { ClipboardManager.getLastEntry()!! }
        runBlocking { ClipboardManager.pin(pinned.id); ClipboardManager.receive("four") }
        val manager = Robolectric.buildActivity(ClipboardManagerEditActivity::class.java).setup()
        // Menu item 100 starts the settings activity, which is then built from the same intent.
        shadowOf(manager.get()).clickMenuItem(100)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val settings = Robolectric.buildActivity(ClipboardManagerSettingsActivity::class.java, started).setup().get()
        val fragment = settings.supportFragmentManager.fragments.single() as ClipboardManagerSettingsFragment
        fragment.limitPreference!!.performClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(Looper.getMainLooper()).idle()
        (ask.findViewById<View>(android.R.id.content) as ViewGroup).let { root ->
            generateSequence(listOf<View>(root)) { l -> l.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<EditText>().first().setText("2")
        }
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // more entries than the new limit: confirmed first, then the oldest unpinned go
        waitFor("the lower limit is confirmed") { ShadowDialog.getLatestDialog() !== ask }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Keeping 2 of 4: one and two, the oldest unpinned entries, go, while the pinned three and
        // the newest four stay.
        waitFor("the history is cut to the limit") { runBlocking { ClipboardManager.getItemCount() } == 2 }
        assertEquals("three", runBlocking { ClipboardManager.get(pinned.id)?.text })
        assertEquals("four", runBlocking { ClipboardManager.getLastEntry()?.text })
    }
}
