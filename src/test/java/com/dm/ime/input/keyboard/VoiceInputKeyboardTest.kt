/*
 * Each test first resets the voice statics and logs out in engine(), because VoiceInputManager,
 * VoiceInputDeductor and the revision list keep their state across tests in the process. It then
 * starts the input method with the voice keyboard stored as the last keyboard. Audio is supplied
 * through SpeechFixtures.microphone and answered by a recognition server that the test closes with
 * use, while await and awaitIdle poll until their condition holds. Engine value 3 needs a login
 * and a balance on the account server, and its use is billed through VoiceInputDeductor.
 */
package com.dm.ime.input.keyboard

import com.dm.ime.input.accountServer
import com.dm.ime.input.layOut
import com.dm.ime.input.startIme
import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.accessibility.AccessibilityManager
import android.widget.EditText
import androidx.core.view.allViews
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.input.InputView
import com.dm.ime.input.VoiceInputDeductor
import com.dm.ime.input.VoiceInputManager
import com.dm.ime.input.VoiceInputRevisionManager
import com.dm.ime.ui.main.PermissionActivity
import com.elvator.support.auth.NewDAuth
import com.evrovan.speech.RealtimeAsrServer
import com.evrovan.speech.RecognitionServer
import com.evrovan.speech.SpeechFixtures.audio
import com.evrovan.speech.SpeechFixtures.await
import com.evrovan.speech.SpeechFixtures.awaitIdle
import com.evrovan.speech.SpeechFixtures.microphone
import com.evrovan.speech.SpeechFixtures.word
import com.solvatia.asr.QwenAsr
import com.sohu.inputmethod.settings.SettingManager
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The voice keyboard in the input method: audio at the microphone recognised by the engine of the
 * voice settings, corrected and committed into the editor; undo; billing of the large-model engine.
 */
@RunWith(RobolectricTestRunner::class)
class VoiceInputKeyboardTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var view: InputView
    private lateinit var edit: EditText

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun engine() {
        // Both permissions are granted by default; the permission test denies the microphone
        // again.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        SettingManager.getInstance(app).setOfflineSpeechIndex("0", true, true)
        SettingManager.getInstance(app).setSpeechAreaIndex(0, true, false)
        // These statics outlive a test, so a recognition left running or a cached balance would
        // carry into the next test without this reset.
        VoiceInputManager.isVoiceInputing = false
        VoiceInputManager.isWaittingResult = false
        VoiceInputManager.mQwenAsr = null
        VoiceInputDeductor.instance.myBalance = -1
        NewDAuth.getInstance().logOut()
        VoiceInputRevisionManager.INSTANCE.voiceInputRevisionItems.clear()
    }

    /** the service the manifest declares, on the voice keyboard, with an editor it types into */
    private fun start() {
        // The service opens on the keyboard named here, so the voice keyboard is up without a
        // switch.
        AppPrefs.getInstance().internal.lastKeyboard.setValue("KeyVoiceInput")
        val (service, editor) = startIme()
        view = service.inputView!!
        edit = editor
        layOut(view)
    }

    private fun key(text: String) = view.allViews.filterIsInstance<TextKeyView>().first { it.mainText.text == text }

    @Test
    fun speechIsRecognisedCorrectedAndCommittedThenUndone() {
        AppPrefs.getInstance().voice.engine.setValue(0)
        // A revision item replaces word(1300) with 好, so the text committed below ends in 好 rather
        // than in word(1300).
        VoiceInputRevisionManager.INSTANCE.voiceInputRevisionItems.add(
            VoiceInputRevisionManager.VoiceInputRevisionItem(word(1300), "好", true))
        microphone(audio(200, 0, 700, 900, 400, 0, 600, 1300, 1500, 0))
        RecognitionServer().use {
            start()
            assertTrue(view.allViews.any { it is VoiceInputKeyboard })
            key("点击说话").performClick()
            // The click starts recognition at once, so the flag is already set before any result
            // arrives.
            assertTrue(VoiceInputManager.isVoiceInputing)
            assertTrue(await { edit.text.isNotEmpty() })
            assertEquals(word(900) + "好", edit.text.toString())
            // Once the result is committed, recognition is no longer running.
            assertFalse(VoiceInputManager.isVoiceInputing)
        }
        // Undo removes the whole committed text, including the revised word.
        key("撤销").performClick()
        idle()
        assertEquals("", edit.text.toString())
    }

    @Test
    fun doneKeyCommitsWhatWasHeardSoFarWhichReadAloudSpeaks() {
        AppPrefs.getInstance().voice.engine.setValue(0)
        microphone(audio(200, 0, 6000, 500))
        RecognitionServer().use { server ->
            start()
            key("点击说话").performClick()
            // Waits until the server has had more than eight requests, so some speech has been
            // sent before 说完了 ends it; what was heard by then, word(500), is committed.
            assertTrue(await { server.requests > 8 })
            key("说完了").performClick()
            assertTrue(await { edit.text.isNotEmpty() })
            assertEquals(word(500), edit.text.toString())
        }
        val accessibility = shadowOf(app.getSystemService(AccessibilityManager::class.java))
        accessibility.setEnabled(true)
        // in a window, as the input method's is: the reading waits there for half a second
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        key("朗读").performClick()
        // The reading shows up as an accessibility event that carries the committed text.
        assertTrue(await { accessibility.sentAccessibilityEvents.any { it.text.joinToString() == word(500) } })
    }

    @Test
    fun speakingWithoutTheMicrophoneAsksForIt() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        start()
        key("点击说话").performClick()
        idle()
        // A denied microphone sends the user to PermissionActivity instead of starting
        // recognition.
        assertEquals(PermissionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertFalse(VoiceInputManager.isVoiceInputing)
    }

    @Test
    fun largeModelInputIsRefusedWithoutPoints() {
        val server = accountServer()
        runBlocking { NewDAuth.getInstance().login("voice", "secret1") }
        // The logged-in user has zero points before the engine is chosen.
        server.setBalance("voice", 0)
        AppPrefs.getInstance().voice.engine.setValue(3)
        start()
        key("点击说话").performClick()
        // The refusal ends the attempt: recognition stops, no QwenAsr is made and a toast reports
        // the empty balance.
        assertTrue(await { !VoiceInputManager.isVoiceInputing })
        assertNull(VoiceInputManager.mQwenAsr)
        assertEquals("您的点币余额不足，请充值！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun largeModelInputStreamsToTheServerCommitsItsTextAndBillsTheSeconds() {
        val server = accountServer()
        runBlocking { NewDAuth.getInstance().login("qwen", "secret1") }
        server.setBalance("qwen", 10)
        AppPrefs.getInstance().voice.engine.setValue(3)
        microphone(audio(800, 0, 900, 900, 3000, 0), true)
        RealtimeAsrServer().use {
            // QwenAsr's socket address is set to this server's url before the keyboard starts.
            QwenAsr.WEBSOCKET_URL = it.url()
            start()
            key("点击说话").performClick()
            assertTrue(awaitIdle { edit.text.isNotEmpty() })
            assertEquals(word(900), edit.text.toString())
            // a few seconds of speech, one point per ten begun
            assertTrue(awaitIdle { VoiceInputDeductor.instance.myBalance == 9 })
        }
    }

    @Test
    fun failedDeductionIsRetriedAfterAPause() {
        val server = MockWebServer()
        // Five 500 answers are queued, more than one attempt can use.
        repeat(5) { server.enqueue(MockResponse().setResponseCode(500)) }
        server.start()
        // The deduction reads its base address from this property, pointed here at the
        // MockWebServer.
        System.setProperty("dm.account.server", server.url("/live/").toString())
        try {
            VoiceInputDeductor.instance.deduct(0, 3)
            Thread.sleep(2000)
            // Only one request arrives within two seconds, so a failed deduction waits longer than
            // that before retrying.
            assertEquals(1, server.requestCount)
        } finally {
            // Cleared in finally so that later tests reach the account server they set up.
            System.clearProperty("dm.account.server")
            server.shutdown()
        }
    }
}
