package com.elvator.phoneapp

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import com.dm.ime.input.FcitxInputMethodService
import com.elvator.stub.ReaderSpeakService
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The screen-reader bridge, bound to the reader app's speak service (its stand-in). */
@RunWith(RobolectricTestRunner::class)
class DMSpeakManagerTest {

    private fun bindReader(): ReaderSpeakService {
        val reader = ReaderSpeakService()
        val intent = Intent("com.elvator.phoneapp.SpeakServiceForApp").setPackage("com.elvator.phoneapp")
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName("com.elvator.phoneapp", "com.elvator.phoneapp.SpeakService"), reader
        )
        assertTrue(DMSpeakManager.bindSpeakService())
        shadowOf(Looper.getMainLooper()).idle()
        return reader
    }

    @After
    fun unbind() {
        DMSpeakManager.speakService = null
        DMSpeakManager.supportScenceSpeak = false
        com.dm.ime.utils.inputMethodService = null
    }

    @Test
    fun speechReachesTheReaderWhichGetsTheImeBinder() {
        val reader = bindReader()
        DMSpeakManager.speakNow("拼音", false)
        DMSpeakManager.speakNow("候选", true)
        assertEquals(listOf("拼音", "候选"), reader.spoken)
        assertSame(DMSpeakManager, reader.ime)
    }

    @Test
    fun readerMemoryComesBackThroughTheProxy() {
        val reader = bindReader()
        reader.strings["dm_verification_code"] = "482913"
        reader.ints["DMAccessibilityServiceState"] = 1
        val service = DMSpeakManager.speakService!!
        assertEquals("482913", service.GMemString("dm_verification_code", null))
        assertEquals("0", service.GMemString("dm_verification_time", "0"))
        assertEquals(1, service.GMemInt(0, "DMAccessibilityServiceState"))
        assertFalse(DMSpeakManager.isDMPhoneAppVoiceClosed())
        reader.ints["DMAccessibilityServiceState"] = 0
        assertTrue(DMSpeakManager.isDMPhoneAppVoiceClosed())
        reader.ints["DMAccessibilityServiceState"] = 1
        reader.ints["VoiceClosed"] = 1
        assertTrue(DMSpeakManager.isDMPhoneAppVoiceClosed())
    }

    private fun askIme(ime: IBinder, code: Int, answer: Boolean = true): Int {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.elvator.phoneapp.IIme")
            ime.transact(code, data, reply, 0)
            reply.readException()
            return if (answer) reply.readInt() else 0
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    @Test
    fun readerCallsOnTheImeBinderGetTheServicesAnswers() {
        val ime = bindReader().ime!!
        // no full-screen keyboard: no gesture popup showing, and not suspended
        assertEquals(0, askIme(ime, IImeStub.TRANSACTION_isCandidateShowing))
        assertEquals(1, askIme(ime, IImeStub.TRANSACTION_isFullScreenNotSuspended))
    }

    /** the input method service, typing into an editor (not attached to a window: the reader's calls come from other threads) */
    private fun startIme(): Pair<FcitxInputMethodService, EditText> {
        val service = Robolectric.buildService(FcitxInputMethodService::class.java).create().get()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val edit = EditText(activity)
        val info = EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT }
        (service.onCreateInputMethodInterface() as InputMethod).startInput(edit.onCreateInputConnection(info), info)
        return service to edit
    }

    @Test
    fun readersCaretCallMovesTheCaretToTheOtherEndAndSaysWhich() {
        val reader = bindReader()
        val edit = startIme().second
        edit.setText("abc")
        edit.setSelection(0)
        askIme(reader.ime!!, IImeStub.TRANSACTION_editTextSpeekStartEnd, answer = false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(3, edit.selectionStart)
        assertEquals(listOf("结尾"), reader.spoken)
    }

    @Test
    fun toolbarSmsPasteCommitsTheReadersCodeOnlyWithinTenMinutes() {
        val reader = bindReader()
        val (service, edit) = startIme()
        reader.strings["dm_verification_code"] = "42"
        reader.strings["dm_verification_time"] = (System.currentTimeMillis() - 11 * 60 * 1000).toString()
        DMSpeakManager.pasteSmsVerificationCode(service)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", edit.text.toString())
        reader.strings["dm_verification_time"] = (System.currentTimeMillis() - 60 * 1000).toString()
        DMSpeakManager.pasteSmsVerificationCode(service)
        // one character each half second, on a worker thread
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (edit.text.toString() == "42") break
            Thread.sleep(100)
        }
        assertEquals("42", edit.text.toString())
    }
}
