/*
 * Drives the intelligent panel from end to end inside a Robolectric input method service. The
 * panel's items come from the server that IntelligentServer starts, and IntelligentItem.update
 * loads them before the service exists. The engines are then initialised and an EditText in an
 * activity is bound as the input target. The toolbar button opens the panel, whose keys start
 * ChatActivity with the item's question, the editor's text and the item's label as extras.
 * Announcements are read back from the shadow AccessibilityManager, so accessibility and touch
 * exploration are switched on before the input view is created. Paging, the history dialog and the
 * engine switch with its login are all checked in one run, against shared preference state.
 */
package com.dm.ime.input.intelligentpanel

import com.dm.ime.input.layOut
import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.core.view.allViews
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.input.FcitxInputMethodService
import com.dm.ime.input.InputView
import com.dm.ime.input.bar.ui.ToolButton
import com.dm.ime.input.keyboard.AltTextKeyView
import com.elvator.stub.AccountServer
import com.elvator.support.auth.NewDAuth
import com.garletro.stub.IntelligentServer
import com.sohu.inputmethod.engine.IMEInterface
import com.sohu.inputmethod.model.ComposingModel
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class IntelligentPanelWindowTest {
    /**
     * Runs every task posted to the main looper, so work that a click posts lands before the next
     * assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun toolbarOpensThePanelAndAKeyAsksTheChat() {
        val app = RuntimeEnvironment.getApplication()
        val accessibility = shadowOf(app.getSystemService(AccessibilityManager::class.java))
        accessibility.setEnabled(true)
        // Set before the input view is built: the engine key checked near the end is expected
        // visible only with touch exploration on, and the panel's announcements are read from the
        // shadow's sent events.
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.TOUCH_EXPLORATION_ENABLED, 1)
        // the panel's data from its server, as the settings app's upgrade check fetches it
        val items = (1..8).joinToString("") { """,{"name":"$it","content":"项$it","textMinLen":-1,"textMaxLen":-1,"question":"问$it"}""" }
        // Nine items in all. The first needs 1 to 500 characters of text, and the eight built
        // above have -1 limits and are expected to ask without text. The last argument is the
        // notice text the panel shows.
        IntelligentServer.start().setPanelData(2, """[{"name":"润","content":"润色","textMinLen":1,"textMaxLen":500,"question":"请润色下面的文字"}$items]""", "新增指令")
        // Loads the items before the service is created, so the panel already holds all nine when
        // it opens.
        runBlocking { IntelligentItem.update() }
        BaseInterfaceImpl.getInstance(app).initBaseCoreInterface()
        val ime = IMEInterface.getInstance(app)
        IMEInterface.DictionaryManager.openDictionary(app, ime)
        ComposingModel.instance().setJNIInterface(ime)
        val service = Robolectric.buildService(FcitxInputMethodService::class.java).create().get()
        val view = service.onCreateInputView() as InputView
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val edit = EditText(activity).also { activity.setContentView(it) }
        val info = EditorInfo().apply { packageName = app.packageName }
        (service.onCreateInputMethodInterface() as InputMethod).startInput(edit.onCreateInputConnection(info), info)
        service.onStartInputView(info, false)
        idle()
        // Each click runs the posted work and lays the input view out again, so views the click
        // showed are measured before the next lookup.
        fun click(v: View) {
            v.performClick()
            idle()
            layOut(view)
        }

        click(view.allViews.filterIsInstance<ToolButton>().first { it.contentDescription == "智能面板" })
        // the server's notice shows once
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("新增指令", shadowOf(notice).message)
        click(notice.getButton(AlertDialog.BUTTON_POSITIVE))
        // Confirming the notice empties the stored notice text.
        assertEquals("", AppPrefs.getInstance().intelligentpanel.intelligent_update_info.value)
        val keys = view.allViews.filterIsInstance<AltTextKeyView>().filter { it.visibility == View.VISIBLE }.toList()
        // the first page of the server's items, and the assistant
        assertEquals(listOf("润色") + (1..7).map { "项$it" }, keys.take(8).map { it.altText.text.toString() })
        assertEquals("创作助理", keys.last().altText.text.toString())

        // an item that needs text asks for none from an empty editor
        click(keys[0])
        // The empty editor fails the first item's minimum length of 1, so the panel only announces
        // and starts nothing.
        assertEquals("内容为空", accessibility.sentAccessibilityEvents.last().text.joinToString())
        assertNull(shadowOf(app).nextStartedActivity)

        edit.setText("你好")
        idle()
        click(keys[0])
        // nextStartedActivity removes the intent it returns, so each later check sees only
        // activities started after it.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, started.component!!.className)
        assertEquals("请润色下面的文字", started.getStringExtra("question"))
        assertEquals("你好", started.getStringExtra("edittext"))
        assertEquals("润色", started.getStringExtra("subject"))

        // the next page holds the ninth item in the first key, and no page after it
        click(view.allViews.first { it.contentDescription == "下一页" })
        // Page two holds the ninth item in the first key, followed only by the assistant; the
        // other keys are hidden.
        assertEquals(listOf("项8", "创作助理"), view.allViews.filterIsInstance<AltTextKeyView>().filter { it.visibility == View.VISIBLE }.map { it.altText.text.toString() }.toList())
        click(view.allViews.first { it.contentDescription == "下一页" })
        assertEquals("已是最后一页", accessibility.sentAccessibilityEvents.last().text.joinToString())
        // keys was collected on page one, yet its first key now asks the ninth item's question,
        // because the panel rebinds the same key views when paging.
        click(keys[0])
        assertEquals("问8", shadowOf(app).nextStartedActivity.getStringExtra("question"))

        // the history key lists the recent chats; one chosen opens again
        ChatHistoryManager.chatHistoryJson = ChatHistoryManager.gson.toJson(listOf(ChatHistoryManager.ChatHistoryEntry("h1", "天气", 0L, emptyList(), emptyList())))
        click(view.allViews.first { it.contentDescription == "对话历史" })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Each row is the title, a space and the formatted time.
        assertEquals("天气 " + ChatHistoryManager.dateFormat.format(Date(0L)), dialog.listView.adapter.getItem(0))
        dialog.listView.performItemClick(null, 0, 0L)
        idle()
        // Choosing a row starts the chat with that entry's id as history_id.
        assertEquals("h1", shadowOf(app).nextStartedActivity.getStringExtra("history_id"))

        // the engine key, shown under the screen reader, goes to DeepSeek only after a login
        AccountServer.start()
        val engine = AppPrefs.getInstance().personalization.intelligentPanelEngine
        val switch = view.allViews.first { it.contentDescription == "切换为DeepSeek 大模型" }
        assertEquals(View.VISIBLE, switch.visibility)
        click(switch)
        // Without a login the switch opens the account screen and leaves the engine preference at
        // 0.
        assertEquals("com.dm.ime.dmaccount.DMAccountActivity", shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(0, engine.value)
        runBlocking { NewDAuth.getInstance().login("panel", "pw") }
        idle()
        // The switch waits for the login: once it succeeds the engine becomes 1 without another
        // click, and the key's description now offers the other engine.
        assertEquals(1, engine.value)
        assertEquals("切换为Vivo 多模态大模型", switch.contentDescription)
        click(switch)
        // A second click switches back to 0 without asking for a login again.
        assertEquals(0, engine.value)
    }
}
