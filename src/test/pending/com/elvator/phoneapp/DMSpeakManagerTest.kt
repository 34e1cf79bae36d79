package com.elvator.phoneapp

import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import com.elvator.stub.ReaderSpeakService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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

    private fun askIme(ime: IBinder, code: Int): Int {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.elvator.phoneapp.IIme")
            ime.transact(code, data, reply, 0)
            reply.readException()
            return reply.readInt()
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
}
