/*
 * Tests the link between the input method service and the reader's speak service. It covers
 * binding when the service starts, speech sent to the reader, the reader calling back through the
 * binder it was given, and the toolbar's verification-code paste, which reads values the reader
 * holds. The Before method prepares the engine and registers the reader object as the service that
 * any bind to the reader's intent returns. The After method clears DMSpeakManager's static fields
 * so each test binds afresh. Calls from the reader go through askIme, which builds raw binder
 * transactions.
 */
package com.elvator.phoneapp

import com.dm.ime.input.layOut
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
import androidx.core.view.allViews
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.input.FcitxInputMethodService
import com.dm.ime.input.InputView
import com.dm.ime.input.bar.ui.ToolButton
import com.dm.ime.input.shortcuts.ShortcutEntry
import com.elvator.stub.ReaderSpeakService
import com.google.gson.Gson
import com.sohu.inputmethod.engine.IMEInterface
import com.sohu.inputmethod.model.ComposingModel
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The screen-reader bridge: the input method binds the reader app's speak service (its stand-in) when it starts. */
@RunWith(RobolectricTestRunner::class)
class DMSpeakManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val reader = ReaderSpeakService()
    private lateinit var view: InputView
    private lateinit var edit: EditText
    private lateinit var service: FcitxInputMethodService
    /**
     * Editor info for a plain text field owned by this app's package, used both for the connection
     * and for onStartInputView.
     */
    private val info = EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT; packageName = app.packageName }

    @Before
    fun readerInstalled() {
        BaseInterfaceImpl.getInstance(app).initBaseCoreInterface()
        val ime = IMEInterface.getInstance(app)
        IMEInterface.DictionaryManager.openDictionary(app, ime)
        ComposingModel.instance().setJNIInterface(ime)
        // Any bindService with this action and package gets the reader object as its binder, under
        // the named component.
        val intent = Intent("com.elvator.phoneapp.SpeakServiceForApp").setPackage("com.elvator.phoneapp")
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName("com.elvator.phoneapp", "com.elvator.phoneapp.SpeakService"), reader
        )
    }

    @After
    fun unbind() {
        // DMSpeakManager is an object, so its binding and flag would otherwise carry into the next
        // test.
        DMSpeakManager.speakService = null
        DMSpeakManager.supportScenceSpeak = false
    }

    /** the input method with its input view, typing into an editor (not attached to a window: the reader's calls come from other threads) */
    private fun start() {
        // The input view is created before input starts. Then a real EditText's connection is
        // handed to the service and the view is shown, with the looper drained before layout.
        service = Robolectric.buildService(FcitxInputMethodService::class.java).create().get()
        view = service.onCreateInputView() as InputView
        edit = EditText(Robolectric.buildActivity(Activity::class.java).setup().get())
        startInput()
        service.onStartInputView(info, false)
        shadowOf(Looper.getMainLooper()).idle()
        layOut(view)
    }

    /**
     * Calls startInput directly on the service's InputMethod with the EditText's connection,
     * bypassing the framework; calling it again restarts input on the same editor.
     */
    private fun startInput() = (service.onCreateInputMethodInterface() as InputMethod).startInput(edit.onCreateInputConnection(info), info)

    @Test
    fun startingTheInputMethodBindsTheReaderWhichGetsTheImeBinderAndSpeech() {
        start()
        // Starting the service bound the reader, which received DMSpeakManager itself as its
        // binder.
        assertSame(DMSpeakManager, reader.ime)
        DMSpeakManager.speakNow("拼音", false)
        // Both calls reach the reader in order, whatever the second argument.
        DMSpeakManager.speakNow("候选", true)
        assertEquals(listOf("拼音", "候选"), reader.spoken)
    }

    /**
     * Sends a transaction code to the binder the reader holds, writing the interface token first.
     * The reply starts with an exception header that readException rethrows, followed by the int
     * result for calls that return one. Both parcels are recycled even when the call throws.
     */
    private fun askIme(code: Int, answer: Boolean = true): Int {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.elvator.phoneapp.IIme")
            reader.ime!!.transact(code, data, reply, 0)
            reply.readException()
            return if (answer) reply.readInt() else 0
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    @Test
    fun readerCallsOnTheImeBinderGetTheServicesAnswers() {
        start()
        // half-screen keyboard: no gesture popup showing, and not suspended
        assertEquals(0, askIme(IImeStub.TRANSACTION_isCandidateShowing))
        assertEquals(1, askIme(IImeStub.TRANSACTION_isFullScreenNotSuspended))
        // This call returns nothing. The activity start it triggers is posted, so the looper is
        // advanced 200 ms before the intent is checked.
        askIme(IImeStub.TRANSACTION_guideToToolbarEditMode, answer = false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals("com.dm.ime.ui.main.ToolbarEditActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun readersCaretCallMovesTheCaretToTheOtherEndAndSaysWhichOnlyHalfASecondAfterTheInputStarted() {
        start()
        edit.setText("abc")
        edit.setSelection(0)
        // Restarting input after the text and caret are set is the start the half-second window
        // counts from. A call inside that window leaves the caret at 0.
        startInput()
        askIme(IImeStub.TRANSACTION_editTextSpeekStartEnd, answer = false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(0, edit.selectionStart)
        // After half a second of real time, the same call moves the caret from 0 to the end at 3
        // and tells the reader once.
        Thread.sleep(500)
        askIme(IImeStub.TRANSACTION_editTextSpeekStartEnd, answer = false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(3, edit.selectionStart)
        assertEquals(listOf("结尾"), reader.spoken)
    }

    @Test
    fun readersCaretCallBeforeTheKeyboardShowsDoesNothing() {
        // Only the service is created, with no input view. That alone is enough for the reader to
        // hold the binder, since askIme dereferences reader.ime.
        service = Robolectric.buildService(FcitxInputMethodService::class.java).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        askIme(IImeStub.TRANSACTION_editTextSpeekStartEnd, answer = false)
        // The call is tried with clickEditTextToFullScreen both off and on, and neither attempt
        // speaks. The preference is reset afterwards because AppPrefs is shared across tests.
        AppPrefs.getInstance().keyboard.clickEditTextToFullScreen.setValue(true)
        askIme(IImeStub.TRANSACTION_editTextSpeekStartEnd, answer = false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        AppPrefs.getInstance().keyboard.clickEditTextToFullScreen.setValue(false)
        assertEquals(emptyList<String>(), reader.spoken)
    }

    @Test
    fun toolbarSmsPasteCommitsTheReadersCodeOnlyWithinTenMinutes() {
        // Places the verification-code paste in the first of six toolbar slots and leaves the
        // other five empty. This happens before the view is created, so the toolbar shows that
        // button.
        AppPrefs.getInstance().internal.toolBarShortcutEntries.setValue(
            Gson().toJson(listOf(ShortcutEntry(ShortcutEntry.Type.PASTE_VERIFICATION_CODE, true)) + List(5) { ShortcutEntry(ShortcutEntry.Type.NONE, true) })
        )
        start()
        val paste = view.allViews.filterIsInstance<ToolButton>().first { it.contentDescription == "粘贴验证码" }
        reader.strings["dm_verification_code"] = "42"
        // A code stored 11 minutes ago (660000 ms) is outside the window, so the click commits
        // nothing.
        reader.strings["dm_verification_time"] = (System.currentTimeMillis() - 11 * 60 * 1000).toString()
        paste.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", edit.text.toString())
        // At one minute old, the same click commits the code. The loop below allows about five
        // seconds for both characters to arrive.
        reader.strings["dm_verification_time"] = (System.currentTimeMillis() - 60 * 1000).toString()
        paste.performClick()
        // one character each half second, on a worker thread
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (edit.text.toString() == "42") break
            Thread.sleep(100)
        }
        assertEquals("42", edit.text.toString())
    }
}
