package com.dm.ime.input.intelligentpanel

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.core.view.allViews
import com.dm.ime.input.FcitxInputMethodService
import com.dm.ime.input.InputView
import com.dm.ime.input.bar.ui.ToolButton
import com.dm.ime.input.keyboard.AltTextKeyView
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
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun toolbarOpensThePanelAndAKeyAsksTheChat() {
        val app = RuntimeEnvironment.getApplication()
        val accessibility = shadowOf(app.getSystemService(AccessibilityManager::class.java))
        accessibility.setEnabled(true)
        // the panel's data from its server, as the settings app's upgrade check fetches it
        IntelligentServer.start()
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
        fun click(v: View) {
            v.performClick()
            idle()
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }

        click(view.allViews.filterIsInstance<ToolButton>().first { it.contentDescription == "智能面板" })
        val keys = view.allViews.filterIsInstance<AltTextKeyView>().filter { it.visibility == View.VISIBLE }.toList()
        // the server's items, its festival entry left for today's festivals, and the assistant
        assertEquals(listOf("润色", "翻译成英文"), keys.take(2).map { it.altText.text.toString() })
        assertEquals("创作助理", keys.last().altText.text.toString())

        // an item that needs text asks for none from an empty editor
        click(keys[0])
        assertEquals("内容为空", accessibility.sentAccessibilityEvents.last().text.joinToString())
        assertNull(shadowOf(app).nextStartedActivity)

        edit.setText("你好")
        idle()
        click(keys[0])
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, started.component!!.className)
        assertEquals("请润色下面的文字", started.getStringExtra("question"))
        assertEquals("你好", started.getStringExtra("edittext"))
        assertEquals("润色", started.getStringExtra("subject"))

        // the history key lists the recent chats; one chosen opens again
        ChatHistoryManager.chatHistoryJson = ChatHistoryManager.gson.toJson(listOf(ChatHistoryManager.ChatHistoryEntry("h1", "天气", 0L, emptyList(), emptyList())))
        click(view.allViews.first { it.contentDescription == "对话历史" })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("天气 " + ChatHistoryManager.dateFormat.format(Date(0L)), dialog.listView.adapter.getItem(0))
        dialog.listView.performItemClick(null, 0, 0L)
        idle()
        assertEquals("h1", shadowOf(app).nextStartedActivity.getStringExtra("history_id"))
    }
}
