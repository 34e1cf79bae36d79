/*
 * Drives the keyboard's clipboard and phrase windows through the views of a running input view, as
 * a user would tap them. start brings the service up with startIme and keeps its InputView and
 * target EditText. idle runs the main looper and lays the view out again, so newly shown windows
 * get sizes and RecyclerView rows get bound. Views are found by content description, adapter class
 * or shown text. Long clicks open popup menus whose items menu fires through Robolectric's latest
 * popup, and dialogs are reached through ShadowDialog. waitFor covers work that finishes on other
 * threads, such as database writes and account-server calls.
 */
package com.dm.ime.input

import android.app.AlertDialog
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.android.internal.view.menu.MenuBuilder
import com.dm.ime.R
import com.dm.ime.data.clipboard.ClipboardManager
import com.dm.ime.data.commonphrase.CommonPhraseManager
import com.dm.ime.input.bar.ui.ToolButton
import com.dm.ime.input.clipboard.ClipboardAdapter
import com.dm.ime.input.clipboard.CloudTextAdapter
import com.dm.ime.input.commonphrase.CommonPhraseAdapter
import com.dm.ime.ui.main.ClipboardManagerEditActivity
import com.dm.ime.ui.main.CommonPhraseEditActivity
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

/** The clipboard and phrase windows of the keyboard, opened from the toolbar and the menu. */
@RunWith(RobolectricTestRunner::class)
class ClipboardPhraseWindowsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var service: FcitxInputMethodService
    private lateinit var view: InputView
    private lateinit var edit: EditText

    private fun start() {
        // The pair is split into the fields; view is read from the service only after startIme has
        // created its input view.
        startIme().let { (s, e) -> service = s; edit = e }
        view = service.inputView!!
        idle()
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        // idle can run before view is set, so layout is skipped until start has assigned it.
        if (!::view.isInitialized) return
        // Laying out after each idle gives new views a size. RecyclerView only creates holders for
        // rows during layout, and rows depends on those holders.
        layOut(view)
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // runCatching turns an exception from the condition, such as first finding no match yet,
        // into false, so the loop keeps waiting. The check after the loop runs the condition bare,
        // so a lasting failure shows its own exception or the what message.
        while (!runCatching(cond).getOrDefault(false) && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(what, cond())
    }

    private fun click(v: View) {
        v.performClick()
        idle()
    }

    /**
     * ToolButtons are told apart by content description; first throws if none matches.
     */
    private fun button(description: String) = view.allViews.filterIsInstance<ToolButton>().first { it.contentDescription == description }

    private fun list(adapter: Class<*>) = view.allViews.filterIsInstance<RecyclerView>().first { adapter.isInstance(it.adapter) }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so the !!
     * expects every row of the list to have been laid out.
     */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView as ViewGroup }

    private fun row(list: RecyclerView, text: String) = rows(list).first { it.allViews.any { v -> (v as? TextView)?.text == text } }

    /**
     * A view counts as visible only when it and every View ancestor are VISIBLE. The walk stops at
     * the first parent that is not a View.
     */
    private fun View.visible() = generateSequence(this) { it.parent as? View }.all { it.visibility == View.VISIBLE }

    /** clicks what a shown text belongs to */
    private fun clickText(text: String) =
        click(generateSequence(view.allViews.first { it is TextView && it.text == text && it.visible() }) { it.parent as? View }.first { it.hasOnClickListeners() })

    /**
     * A row is read as its first TextView, in the order allViews walks the row.
     */
    private fun texts(list: RecyclerView) = rows(list).map { it.allViews.filterIsInstance<TextView>().first().text.toString() }

    private fun menu(item: String) {
        // The popup is the one the last long click opened. Its menu is a MenuBuilder, whose
        // performItemAction runs an item as a tap would, and the item is matched by its title.
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        (menu as MenuBuilder).performItemAction((0 until menu.size()).map(menu::getItem).first { it.title == item }, 0)
        idle()
    }

    @Test
    fun copiedTextIsSuggestedPastedPinnedAndDeleted() {
        start()
        // copied in another editor
        val other = EditText(edit.context).apply { setText("copied elsewhere") }
        other.setSelection(0, other.length())
        // The copy goes through an EditText context-menu action, so the text reaches the clipboard
        // as any app's copy would, not through ClipboardManager directly.
        other.onTextContextMenuItem(android.R.id.copy)
        // Only a visible view with the text counts, so the wait ends when the suggestion is
        // actually shown.
        waitFor("the toolbar suggests it") { view.allViews.any { it is TextView && it.text == "copied elsewhere" && it.visible() } }
        clickText("copied elsewhere")
        assertEquals("copied elsewhere", edit.text.toString())

        // receive is a suspend call, so runBlocking holds the test until it returns.
        runBlocking { ClipboardManager.receive("second") }
        click(button("剪贴板管理器"))
        val local = list(ClipboardAdapter::class.java)
        // Newest first: "second" arrived after the copy.
        waitFor("the window lists the history") { texts(local).take(2) == listOf("second", "copied elsewhere") }
        click(row(local, "copied elsewhere"))
        // The row commits its text at the caret, which sits after the first paste, hence the
        // doubled text.
        assertEquals("copied elsewherecopied elsewhere", edit.text.toString())

        row(local, "copied elsewhere").performLongClick()
        menu(app.getString(R.string.pin))
        row(local, "second").performLongClick()
        menu(app.getString(R.string.delete))
        // The pin and the delete finish off the main thread, so the list is waited for.
        waitFor("pinned first, the deleted one gone") { texts(local) == listOf("copied elsewhere") }

        // after a restart of the service the window shows the same
        service.onDestroy()
        // onDestroy and then start build a new service and input view, so what the window shows
        // afterwards comes from stored data and not from the old views.
        start()
        click(button("剪贴板管理器"))
        val again = list(ClipboardAdapter::class.java)
        // The pinned row shows the pin string as a label, which is how the kept pin is seen after
        // the restart.
        waitFor("the pin and the delete are kept") {
            texts(again) == listOf("copied elsewhere") &&
                (row(again, "copied elsewhere") as ViewGroup).allViews.any { (it as? TextView)?.text == app.getString(R.string.pin) }
        }
    }

    @Test
    fun cloudClipboardPageListsMovesDeletesAndEditsOnTheAccountServer() {
        accountServer()
        val auth = NewDAuth.getInstance()
        // login is a suspend call, and the code of its result is 200 when the login succeeded.
        assertEquals(200, runBlocking { auth.login("clipwindow", "secret1") }.code)
        // added counts callbacks with a non-null result. Each addclip is awaited before the next,
        // so the server holds the clips in the order they were added.
        var added = 0
        auth.addclip(app, ClipType.CLIP, "云剪贴板的字") { if (it != null) added++ }
        waitFor("the clip is on the server") { added == 1 }
        auth.addclip(app, ClipType.CLIP, "第二段") { if (it != null) added++ }
        waitFor("both clips are on the server") { added == 2 }
        // Asks the server for the clip list and waits until the callback has set got, returning
        // the contents in the server's order.
        fun onServer(): List<String>? {
            var got: List<String>? = null
            auth.querycloudcliplist(app, ClipType.CLIP) { l -> got = l.map { it.content } }
            waitFor("the server answers") { got != null }
            return got
        }

        start()
        click(button("剪贴板管理器"))
        // The cloud page is a tab of the clipboard window, opened by its "云剪贴板" text.
        clickText("云剪贴板")
        // A lambda rather than a value, so each use looks the list up again: the RecyclerView
        // whose CloudTextAdapter has the CLIP type.
        val cloud = { view.allViews.filterIsInstance<RecyclerView>().first { (it.adapter as? CloudTextAdapter)?.clipType == ClipType.CLIP } }
        // Newest first: "第二段" was added last.
        waitFor("the cloud clipboard is listed") { texts(cloud()) == listOf("第二段", "云剪贴板的字") }
        click(row(cloud(), "云剪贴板的字"))
        assertEquals("云剪贴板的字", edit.text.toString())

        row(cloud(), "云剪贴板的字").performLongClick()
        menu(app.getString(R.string.dm_movetotop_clip))
        // The move has to show both at the server and in the list. onServer runs its own wait
        // inside this one.
        waitFor("moved on the server and in the list") {
            onServer() == listOf("云剪贴板的字", "第二段") && texts(cloud()) == listOf("云剪贴板的字", "第二段")
        }
        row(cloud(), "第二段").performLongClick()
        menu(app.getString(R.string.DeleteClip))
        // The delete item opens an AlertDialog and removes nothing until its positive button is
        // clicked.
        waitFor("the delete asks") { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("deleted on the server and in the list") { onServer() == listOf("云剪贴板的字") && texts(cloud()) == listOf("云剪贴板的字") }

        // its edit opens the manager's editor on that entry
        row(cloud(), "云剪贴板的字").performLongClick()
        menu(app.getString(R.string.dm_edit))
        // The edit item only starts an activity, which Robolectric records as an intent. The test
        // builds ClipboardManagerEditActivity from that intent itself, and the editor then appears
        // as a dialog.
        Robolectric.buildActivity(ClipboardManagerEditActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitFor("the editor shows the cloud entry") {
            (ShadowDialog.getLatestDialog() as? Dialog)?.findViewById<EditText>(R.id.text)?.text?.toString() == "云剪贴板的字"
        }
        // Logging out leaves NewDAuth without a session once the test ends.
        auth.logOut()
    }

    @Test
    fun phraseWindowCommitsMovesDeletesAndAdds() {
        start()
        // The phrase window is reached through the toolbar menu, whose "快捷短语" entry is found by
        // content description.
        click(button("菜单(不可调整)"))
        click(view.allViews.first { it.contentDescription == "快捷短语" })
        val phrases = list(CommonPhraseAdapter::class.java)
        // seeded is in the store's order, which the later steps use to pick phrases by index.
        val seeded = runBlocking { CommonPhraseManager.allIds().map { CommonPhraseManager.get(it)!!.text } }
        // Compared as sets, so the window's order does not matter. The size check rules out any
        // extra or doubled row.
        waitFor("the seeded phrases are shown") { texts(phrases).toSet() == seeded.toSet() && texts(phrases).size == 5 }
        click(row(phrases, seeded[1]))
        assertEquals(seeded[1], edit.text.toString())

        row(phrases, seeded[0]).performLongClick()
        // The bottom item moves the phrase to the end of allIds, which the wait reads back from
        // the store.
        menu(app.getString(R.string.bottom))
        waitFor("moved to the bottom") { runBlocking { CommonPhraseManager.get(CommonPhraseManager.allIds().last())!!.text } == seeded[0] }

        // edited on the edit screen the window opens
        row(phrases, seeded[2]).performLongClick()
        menu(app.getString(R.string.edit))
        // As with the clipboard editor, the recorded intent is used to build
        // CommonPhraseEditActivity, which shows its editor as a dialog.
        Robolectric.buildActivity(CommonPhraseEditActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitFor("the editor shows the phrase") { (ShadowDialog.getLatestDialog() as? Dialog)?.findViewById<EditText>(R.id.text)?.text?.toString() == seeded[2] }
        (ShadowDialog.getLatestDialog() as Dialog).run {
            findViewById<EditText>(R.id.text)!!.setText("改过的")
            findViewById<View>(R.id.ok)!!.performClick()
        }
        waitFor("the window shows the edit") { "改过的" in texts(phrases) }

        row(phrases, seeded[1]).performLongClick()
        // Deleting a phrase also asks first; only after the positive button does the count fall
        // from five to four.
        menu(app.getString(R.string.delete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("deleted after the prompt") { runBlocking { CommonPhraseManager.itemCount } == 4 }

        // the title bar's new button opens the edit screen; an empty code is kept as none
        clickText("新建")
        // nextStartedActivity takes the recorded intent, and its component shows that the new
        // button goes to CommonPhraseEditActivity.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CommonPhraseEditActivity::class.java.name, started.component!!.className)
        Robolectric.buildActivity(CommonPhraseEditActivity::class.java, started).setup()
        // Only the add dialog is looked for by its code field, and the wait also covers a dialog
        // that appears after setup.
        waitFor("the add dialog opens") { (ShadowDialog.getLatestDialog() as? Dialog)?.findViewById<EditText>(R.id.code) != null }
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        dialog.findViewById<EditText>(R.id.text)!!.setText("窗口里加的")
        // The code field is left empty.
        dialog.findViewById<View>(R.id.ok)!!.performClick()
        waitFor("the window shows the new phrase") { "窗口里加的" in texts(phrases) }
        // The newest phrase is last in allIds, and its empty code was stored as null.
        assertNull(runBlocking { CommonPhraseManager.get(CommonPhraseManager.allIds().last())!!.code })
    }
}
