/*
 * Runs ChatActivity against local account and intelligence servers. chat starts both servers, logs
 * in a named account with a given balance, sets intelligentPanelEngine to 1 and only then builds
 * the activity. A question is typed into the message field and sent, and answered keeps draining
 * the main looper until aiAnswering turns false. The tests follow streamed answers into saved
 * history and back, the balance going down, a failed connection, too small a balance with a retry,
 * a start that waits for the login, and a start with no network.
 */
package com.dm.ime.input.intelligentpanel

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.input.FcitxInputMethodService
import com.elvator.phoneapp.DMSpeakManager
import com.elvator.stub.AccountServer
import com.dm.ime.input.accountServer
import com.elvator.stub.ReaderSpeakService
import com.elvator.support.auth.NewDAuth
import com.garletro.stub.IntelligentServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    private lateinit var accounts: AccountServer

    private fun chat(name: String, balance: Int): ChatActivity {
        // The account server is kept so the balance can be changed later, as the recharge test
        // does.
        accounts = accountServer()
        IntelligentServer.start()
        runBlocking { NewDAuth.getInstance().login(name, "pw") }
        accounts.setBalance(name, balance)
        AppPrefs.getInstance().personalization.intelligentPanelEngine.setValue(1)
        val context = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(ChatActivity::class.java, Intent(context, ChatActivity::class.java)).setup().get()
    }

    private fun ask(activity: ChatActivity, question: String) {
        activity.binding.etMessage.setText(question)
        activity.binding.btnSend.performClick()
        answered(activity)
    }

    /**
     * Idles with 20 ms sleeps for at most 10 s, leaving the assertions to fail rather than hang.
     * The last idle runs whatever was posted as aiAnswering turned false.
     */
    private fun answered(activity: ChatActivity) {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (activity.aiAnswering && System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun answerStreamsInAndStaysInHistory() {
        // the screen reader's speak service (its stand-in) reads the answer out
        val reader = ReaderSpeakService()
        val speak = Intent("com.elvator.phoneapp.SpeakServiceForApp").setPackage("com.elvator.phoneapp")
        // Binding the speak intent now connects to the ReaderSpeakService instance, so the test
        // can read what it was asked to speak.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(speak, ComponentName("com.elvator.phoneapp", "S"), reader)
        DMSpeakManager.bindSpeakService()
        val activity = chat("asker", 100)
        ask(activity, "今天天气")
        // Gives delayed speech 200 ms of looper time before spoken is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf("第1轮：今天天气"), reader.spoken)
        ask(activity, "明天呢")
        // the stand-in answers the second turn, so the first went along as history
        val row = activity.binding.rvMessages.findViewHolderForAdapterPosition(activity.messages.size - 1) as MessageAdapter.MessageViewHolder
        assertEquals("第2轮：明天呢", row.contentView.text.toString())
        activity.saveCurrentSession()
        // The first recent history is this session, titled after its first question.
        val history = ChatHistoryManager.getRecentHistories().first()
        assertEquals("今天天气", history.title)
        assertEquals(listOf("今天天气", "明天呢"), history.histories.map { it.question })
        assertEquals("第1轮：今天天气", history.histories.first().result)
        // the chat opened again from its history goes on from there
        val context = RuntimeEnvironment.getApplication()
        // The history_id extra reopens the saved chat, whose messages must match the first
        // activity's.
        val again = Robolectric.buildActivity(ChatActivity::class.java, Intent(context, ChatActivity::class.java).putExtra("history_id", history.id)).setup().get()
        assertEquals(activity.messages.map { it.content }, again.messages.map { it.content })
        ask(again, "后天呢")
        // The answer counts round 3, so the two restored turns went along as context.
        assertEquals("第3轮：后天呢", again.messages.last().content)
        // each answer cost a point for its started thousand tokens
        val end = System.currentTimeMillis() + 5_000
        var balance: Int
        do {
            shadowOf(Looper.getMainLooper()).idle()
            balance = runBlocking { NewDAuth.getInstance().dmlifeApiService.queryBalance().`object`!!.balance }
        } while (balance > 97 && System.currentTimeMillis() < end)
        assertEquals(97, balance)
    }

    @Test
    fun lostConnectionShowsANetworkError() {
        val activity = chat("cut", 100)
        // Set after the activity is built; on loopback port 1 the connection is refused, so the
        // request fails.
        System.setProperty("dm.deepseek.server", "http://127.0.0.1:1/")
        ask(activity, "你好")
        assertEquals("网络出错了!", activity.messages.last().content)
        // A failed turn is not added to histories.
        assertTrue(activity.histories.isEmpty())
    }

    @Test
    fun noPointsNoAnswerUntilRecharged() {
        // A balance of 9 is refused and, further down, 10 is accepted.
        val activity = chat("poor", 9)
        ask(activity, "你好")
        assertEquals("点币余额不足!", activity.messages.last().content)
        assertEquals("余额不足提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertTrue(activity.histories.isEmpty())
        // after a recharge the retry key asks the same question again
        accounts.setBalance("poor", 10)
        // The retry key sends the stored question again. It is answered as round 1, because the
        // refused turn was never counted.
        activity.binding.btnRetry.performClick()
        answered(activity)
        assertEquals("第1轮：你好", activity.messages.last().content)
    }

    @Test
    fun deepSeekChatWaitsForTheLogin() {
        AccountServer.start()
        // Logged out, a chat started from the input method service opens DMAccountActivity first.
        NewDAuth.getInstance().logOut()
        AppPrefs.getInstance().personalization.intelligentPanelEngine.setValue(1)
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(FcitxInputMethodService::class.java).create().get()
        ChatActivity.start(service, "文本", "问题")
        assertEquals("com.dm.ime.dmaccount.DMAccountActivity", shadowOf(app).nextStartedActivity.component!!.className)
        runBlocking { NewDAuth.getInstance().login("late", "pw") }
        // After the login, idling delivers the chat start that was waiting, still carrying the
        // question.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("问题", shadowOf(app).nextStartedActivity.getStringExtra("question"))
    }

    @Test
    fun noNetworkOpensNoChat() {
        val context = RuntimeEnvironment.getApplication()
        // With no active network the start shows a toast and launches nothing.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val service = Robolectric.buildService(FcitxInputMethodService::class.java).create().get()
        ChatActivity.start(service, "文本", "问题")
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
