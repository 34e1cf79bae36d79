/*
 * Holds the shared helpers that start the input method under Robolectric and feed it touches, and
 * the tests that type through its keys and toolbar and check the text that reaches an editor.
 * startIme prepares the native engine and dictionary, builds the service the manifest declares,
 * opens its input view and binds it to an EditText whose selection changes are reported back to
 * the service; the other test class in this package uses it too. Tests find keys by shown text or
 * content description and click them. They then idle the main looper and lay the view out again,
 * so new keyboards and candidate lists exist before the next lookup. Some tests set AppPrefs
 * values before starting, so the service reads them as it builds its views, and others run
 * StandInServer for network calls.
 */
package com.dm.ime.input

import android.app.Activity
import android.content.Intent
import android.content.pm.Signature
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.os.Vibrator
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.core.view.allViews
import com.dm.ime.input.candidates.CandidateItemUi
import com.dm.ime.input.keyboard.ImageKeyView
import com.dm.ime.input.keyboard.PinyinWubi26Keyboard
import com.dm.ime.input.keyboard.TextKeyView
import com.dm.ime.input.keyboard.AltTextKeyView
import com.dm.ime.input.keyboard.Pinyin9Keyboard
import com.dm.ime.input.shortcuts.ShortcutEntry
import com.dm.ime.data.prefs.AppPrefs
import com.google.gson.Gson
import com.elvator.stub.AccountServer
import android.widget.TextView
import com.dm.ime.input.keyboard.SymbolKeyboard
import com.dm.ime.input.bar.ui.ToolButton
import com.dm.ime.input.bar.ui.idle.NumberRow
import androidx.recyclerview.widget.GridLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.sohu.inputmethod.engine.IMEInterface
import com.elvator.phoneapp.DMSpeakManager
import com.elvator.phoneapp.IImeStub
import com.sohu.inputmethod.internet.AutoUpgradeReceiver
import com.sohu.inputmethod.internet.HttpClients
import com.sohu.inputmethod.internet.StandInServer
import com.sohu.inputmethod.model.ComposingModel
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Behind the licence check (what IMEInterface.getInstance does after a pass): the service the
 * manifest declares, its input view, and an editor it types into, whose selection the service hears
 * of as the system would tell it.
 */
fun startIme(inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE): Pair<FcitxInputMethodService, EditText> {
    val app = RuntimeEnvironment.getApplication()
    // The engine is set up in this order before the service exists: the base core interface first,
    // then the IMEInterface instance and its dictionary, and that instance is then given to
    // ComposingModel as its native interface.
    BaseInterfaceImpl.getInstance(app).initBaseCoreInterface()
    val ime = IMEInterface.getInstance(app)
    IMEInterface.DictionaryManager.openDictionary(app, ime)
    ComposingModel.instance().setJNIInterface(ime)
    // The service class is read from the manifest. It is the one service of this package that
    // answers InputMethod.SERVICE_INTERFACE, and single throws if there are none or several.
    val declared = app.packageManager.queryIntentServices(
        Intent(InputMethod.SERVICE_INTERFACE).setPackage(app.packageName), PackageManager.GET_META_DATA
    ).single().serviceInfo
    @Suppress("UNCHECKED_CAST")
    val service = Robolectric.buildService(Class.forName(declared.name) as Class<FcitxInputMethodService>).create().get()
    // Called directly because no window asks for the input view here; tests read it back later
    // through the service's inputView.
    service.onCreateInputView()
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val edit = object : EditText(activity) {
        // Each selection change goes to onUpdateSelection with the new selection only; the -1s
        // fill the old selection and the composing span.
        override fun onSelectionChanged(selStart: Int, selEnd: Int) {
            super.onSelectionChanged(selStart, selEnd)
            service.onUpdateSelection(-1, -1, selStart, selEnd, -1, -1)
        }
    }.also { it.inputType = inputType; activity.setContentView(it) }
    // The same EditorInfo is filled by the editor's onCreateInputConnection, then passed to
    // startInput and to onStartInputView.
    val info = EditorInfo().apply { packageName = app.packageName }
    (service.onCreateInputMethodInterface() as InputMethod).startInput(edit.onCreateInputConnection(info), info)
    // onStartInputView follows startInput, as it would when the keyboard is shown. The idle then
    // runs what both posted.
    service.onStartInputView(info, false)
    shadowOf(Looper.getMainLooper()).idle()
    return service to edit
}

/** Measures and lays a view out on a screen 1080 pixels wide, as its window would. */
fun layOut(v: View) {
    // The width is exactly 1080 and the height at most 1920, so the view keeps its own height
    // under that cap. Laying out at the origin gives the view and its children positions for
    // touches and lookups.
    v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    v.layout(0, 0, v.measuredWidth, v.measuredHeight)
}

/** The account server's stand-in, the app signed by the certificate that server knows it by, as installed. */
fun accountServer(): AccountServer {
    val app = RuntimeEnvironment.getApplication()
    // AccountServer.CERT is Base64-decoded into the package's only signature, so the installed app
    // carries that certificate.
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
        arrayOf(Signature(java.util.Base64.getDecoder().decode(AccountServer.CERT)))
    return AccountServer.start()
}

/** Runs the main looper until the condition holds, for at most 10 s. */
fun waitFor(what: String, cond: () -> Boolean) {
    // Unlike the class helpers, this one only runs the main looper and does not lay out; an
    // exception thrown by the condition ends the wait at once.
    val end = System.currentTimeMillis() + 10_000
    while (!cond() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue(what, cond())
}

/**
 * A touch on the view as the system hands it one: one or two fingers (the second 100 px to the
 * right) down at (x, y) at the given time (uptime), moved by (dx, dy) in ten moves 15 ms apart and
 * lifted.
 */
fun touch(v: View, at: Long, x: Float, y: Float, dx: Float = 0f, dy: Float = 0f, fingers: Int = 1) {
    // Builds one event of the gesture: down time at, event time at + time, and n pointers with ids
    // 0 and 1. Pointer k sits 100 px right of x, and all pointers are moved by step tenths of (dx,
    // dy). For example dx = -300 at step 4 puts the first finger 120 px left of x.
    fun event(time: Long, action: Int, n: Int, step: Int) = MotionEvent.obtain(
        at, at + time, action, n,
        Array(n) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
        Array(n) { MotionEvent.PointerCoords().apply { this.x = x + 100 * it + dx * step / 10; this.y = y + dy * step / 10 } },
        0, 0, 1f, 1f, 0, 0, 0, 0
    )
    v.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, 1, 0))
    // ACTION_POINTER_DOWN carries pointer index 1 in the bits from 8 up, where MotionEvent keeps
    // the pointer index.
    if (fingers == 2) v.dispatchTouchEvent(event(10, MotionEvent.ACTION_POINTER_DOWN or (1 shl 8), 2, 0))
    // The moves fall at 25, 40, and so on up to 160 ms after at; the last one reaches the full
    // (dx, dy).
    for (i in 1..10) v.dispatchTouchEvent(event(10L + 15 * i, MotionEvent.ACTION_MOVE, fingers, i))
    if (fingers == 2) v.dispatchTouchEvent(event(180, MotionEvent.ACTION_POINTER_UP or (1 shl 8), 2, 10))
    // The final up has a single pointer at the last move's place, 190 ms after at.
    v.dispatchTouchEvent(event(190, MotionEvent.ACTION_UP, 1, 10))
}

@RunWith(RobolectricTestRunner::class)
class FcitxInputMethodServiceTest {

    private lateinit var view: InputView
    private lateinit var edit: EditText

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE) {
        val (service, editor) = startIme(inputType)
        view = service.inputView!!
        edit = editor
        // Laid out at once so that keys have sizes and can be clicked before the first lookup.
        layout()
    }

    private fun layout() {
        layOut(view)
    }

    private fun key(text: String) = view.allViews.filterIsInstance<TextKeyView>().first { it.mainText.text == text }

    private fun click(v: View) {
        v.performClick()
        idle()
        // Click, idle to run posted work, then lay out again, so a keyboard or list swapped in by
        // the click can be found next.
        layout()
    }

    /**
     * Candidates are read as the content descriptions of every view whose parent is a
     * RecyclerView, in the order allViews walks them.
     */
    private fun candidates() = view.allViews.filter { it is View && it.parent is androidx.recyclerview.widget.RecyclerView }
        .map { it.contentDescription.toString() }.toList()

    private fun imageKey(description: String) = view.allViews.filterIsInstance<ImageKeyView>().first { it.contentDescription == description }

    @Test
    fun returnAndBackspaceActOnTheEditor() {
        start()
        click(imageKey("换行"))
        // In the multi-line field the return key enters a newline.
        assertEquals("\n", edit.text.toString())
        click(imageKey("删除"))
        assertEquals("", edit.text.toString())
        // an emoji goes whole
        edit.setText("a😀")
        // Index 3 is after the emoji, which takes two UTF-16 chars after the "a"; one backspace
        // removes both.
        edit.setSelection(3)
        click(imageKey("删除"))
        assertEquals("a", edit.text.toString())
    }

    @Test
    fun numberRowTypesDigitsIntoAPasswordField() {
        start(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        // The number row is the only NumberRow in the view, and its 7 key commits the digit
        // straight into the password field.
        click(view.allViews.filterIsInstance<NumberRow>().single().allViews.filterIsInstance<TextKeyView>().first { it.mainText.text == "7" })
        assertEquals("7", edit.text.toString())
    }

    @Test
    fun englishLayoutCommitsLettersAsTyped() {
        start()
        click(imageKey("切换到英文"))
        // The English layout is a SymbolKeyboard.
        assertTrue(view.allViews.any { it is SymbolKeyboard })
        click(key("h"))
        click(key("i"))
        assertEquals("hi", edit.text.toString())
        // caps makes the next letters capitals
        click(imageKey("切换大小写"))
        // With caps on the keys show capitals, so the key is looked up as "K".
        click(key("K"))
        assertEquals("hiK", edit.text.toString())
    }

    @Test
    fun expandedCandidatesCommitAndGiveTheKeyboardBack() {
        start()
        click(key("N"))
        click(key("I"))
        val expand = view.allViews.filterIsInstance<ToolButton>().first { it.contentDescription == "打开更多候选词" }
        click(expand)
        // A second idle and layout after the click let the grid lay out, so its children exist.
        idle()
        layout()
        // The expanded candidates are the RecyclerView with a GridLayoutManager, and its first
        // child is the first candidate.
        val grid = view.allViews.filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first { it.layoutManager is GridLayoutManager }
        val first = grid.getChildAt(0)
        val text = first.contentDescription.toString()
        click(first)
        assertEquals(text, edit.text.toString())
        // After the commit the pinyin keyboard is back in place of the grid.
        assertTrue(view.allViews.any { it is PinyinWubi26Keyboard })
    }

    @Test
    fun keysVibrateAndLayoutNamesAreSpoken() {
        val app = RuntimeEnvironment.getApplication()
        // The shadow records accessibility events sent while the manager is enabled.
        val accessibility = shadowOf(app.getSystemService(AccessibilityManager::class.java))
        accessibility.setEnabled(true)
        start()
        click(imageKey("切换到英文"))
        assertTrue(accessibility.sentAccessibilityEvents.any { it.text.joinToString() == "英文键盘" })
        click(key("h"))
        // The key press vibrated for 10 ms, as the shadow vibrator records.
        assertEquals(10L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
    }

    @Test
    fun candidateKeysMoveTheFocusUnderTheScreenReader() {
        val app = RuntimeEnvironment.getApplication()
        // The secure setting and the enabled manager together turn the screen reader on for this
        // test.
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
        val accessibility = shadowOf(app.getSystemService(AccessibilityManager::class.java))
        accessibility.setEnabled(true)
        start()
        click(key("N"))
        click(key("I"))
        val shown = candidates()
        click(key("。"))
        // the period moved the focus to the next candidate, which is spoken, and committed nothing
        assertEquals(shown[1], accessibility.sentAccessibilityEvents.last().text.joinToString())
        assertEquals("", edit.text.toString())
    }

    /** the reader's call through the input method's binder, and its reply */
    private fun readerCalls(code: Int): Parcel = Parcel.obtain().also {
        // The call is written with the interface token the stub checks first, and the reply goes
        // into it. readException throws if the reply carries an exception; otherwise the reply is
        // left at the result.
        DMSpeakManager.transact(code, Parcel.obtain().apply { writeInterfaceToken("com.elvator.phoneapp.IIme") }, it, 0)
        it.readException()
    }

    /** the reader's question: is the gesture popup showing */
    private fun readerSeesGesturePopup() = readerCalls(IImeStub.TRANSACTION_isCandidateShowing).readInt() == 1

    @Test
    fun fullScreenShortcutShowsTheGesturePopupWhoseGesturesEdit() {
        start()
        // in a window of its own, as the input method's window holds it
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        idle()
        edit.setText("ab")
        edit.setSelection(2)
        val screenMode = view.allViews.filterIsInstance<ToolButton>().first { it.contentDescription == "全屏输入" }
        click(screenMode)
        // With full screen on, the button's description turns to "半屏输入", the mode it would switch
        // back to.
        assertEquals("半屏输入", screenMode.contentDescription)
        val popup = view.gestruePopupWindow!!
        // The popup is checked twice: its window is showing, and the binder answer tells the
        // reader the same.
        assertTrue(popup.isShowing && readerSeesGesturePopup())
        // on the keyboard, whose keys take no touch in full screen
        val y = view.height - 20f
        // One uptime base for every touch. Each later touch starts at an offset, so no two touches
        // overlap in time.
        val now = SystemClock.uptimeMillis()
        // A move of 300 px left from x 700 is the fling.
        touch(popup.contentView, now, 700f, y, dx = -300f)
        waitFor("a fling left deletes a character") { edit.text.toString() == "a" }
        click(key("N"))
        click(key("I"))
        val shown = candidates()
        // Each touch lasts 190 ms, so the first tap ends at +490 and the second starts at +550, 60
        // ms later, at the same place.
        touch(popup.contentView, now + 300, 300f, y)
        touch(popup.contentView, now + 550, 300f, y)
        waitFor("a double tap commits the focused candidate") { edit.text.toString() == "a" + shown[0] }
        // Two fingers 100 px apart, both moved 300 px up.
        touch(popup.contentView, now + 1000, 300f, y, dy = -300f, fingers = 2)
        waitFor("a two-finger fling up puts the caret at the start") { edit.selectionStart == 0 }
        // the toolbar's buttons still take touches: 半屏输入 through the popup
        val button = Rect(0, 0, screenMode.width, screenMode.height).also { view.offsetDescendantRectToMyCoords(screenMode, it) }
        touch(popup.contentView, now + 1500, button.exactCenterX(), button.exactCenterY())
        waitFor("半屏输入 hides the popup") { !popup.isShowing && !readerSeesGesturePopup() }
        // the reader's tap on the editor, with 点击输入框进入全屏 on, half a second after the input started
        AppPrefs.getInstance().keyboard.clickEditTextToFullScreen.setValue(true)
        Thread.sleep(500)
        // The reply is not read; what counts is the call's effect on the popup.
        readerCalls(IImeStub.TRANSACTION_editTextSpeekStartEnd)
        // idleFor moves the looper clock on by 250 ms, running whatever the reader's call
        // scheduled within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        assertTrue(popup.isShowing && readerSeesGesturePopup())
        assertEquals("半屏输入", screenMode.contentDescription)
        click(screenMode)
        assertEquals("全屏输入", screenMode.contentDescription)
    }

    @Test
    fun aGestureRunsTheFunctionSetForItInTheSettings() {
        // Written before start, so the service has COUNT_WORDS for a right fling when it builds
        // the popup.
        AppPrefs.getInstance().gestureFunctions.flingRight.setValue(GestureFunction.COUNT_WORDS)
        val accessibility = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AccessibilityManager::class.java))
        accessibility.setEnabled(true)
        start()
        edit.setText("abc")
        click(view.allViews.filterIsInstance<ToolButton>().first { it.contentDescription == "全屏输入" })
        // A move of 300 px right is the fling, and the three letters of "abc" are spoken as the
        // count.
        touch(view.gestruePopupWindow!!.contentView, SystemClock.uptimeMillis(), 300f, view.height - 20f, dx = 300f)
        assertEquals("字数:3", accessibility.sentAccessibilityEvents.last().text.joinToString())
    }

    @Test
    fun inputMethodsWindowSwitchesTheKeyboard() {
        // the keyboard choice put on the toolbar's six slots, as the toolbar editing stores them
        AppPrefs.getInstance().internal.toolBarShortcutEntries.setValue(
            Gson().toJson(listOf(ShortcutEntry(ShortcutEntry.Type.KEYBOARD_SELECT, true)) + List(5) { ShortcutEntry(ShortcutEntry.Type.NONE, true) })
        )
        // The stored JSON holds six ShortcutEntry items: the keyboard choice first, then five
        // NONE. So the toolbar shows its "键盘选择" button.
        start()
        click(view.allViews.filterIsInstance<ToolButton>().first { it.contentDescription == "键盘选择" })
        idle()
        layout()
        // The row's text is clicked through its parent, the view that handles the click.
        click(view.allViews.filterIsInstance<TextView>().first { it.text == "拼音九键" }.parent as View)
        // Choosing "拼音九键" stores "Key9Cn" as the Chinese keyboard.
        assertEquals("Key9Cn", AppPrefs.getInstance().internal.cnKeyboard.getValue())
        // back to the keyboard, now the nine-key one
        click(view.allViews.filterIsInstance<ToolButton>().first { it.contentDescription == "返回" })
        assertTrue(view.allViews.any { it is Pinyin9Keyboard })
    }

    @Test
    fun nineKeyKeyboardCommitsItsCandidates() {
        // Setting cnKeyboard before start makes the nine-key keyboard the first one shown.
        AppPrefs.getInstance().internal.cnKeyboard.setValue("Key9Cn")
        start()
        assertTrue(view.allViews.any { it is Pinyin9Keyboard })
        // Nine-key keys are AltTextKeyViews, found by their main text; the digits 6 then 4 form
        // the code.
        click(view.allViews.filterIsInstance<AltTextKeyView>().first { it.mainText.text == "6" })
        click(view.allViews.filterIsInstance<AltTextKeyView>().first { it.mainText.text == "4" })
        val shown = candidates()
        assertTrue(shown.toString(), shown.isNotEmpty())
        click(view.allViews.first { it.parent is androidx.recyclerview.widget.RecyclerView && it.contentDescription == shown[0] })
        assertEquals(shown[0], edit.text.toString())
    }

    @Test
    fun finishingInputLetsTheHourlyHotWordUpdateRun() {
        val app = RuntimeEnvironment.getApplication()
        val (service, _) = startIme()
        // Turned off before the broadcast, so the update request is sent with useEncryptWall off.
        HttpClients.useEncryptWall = false
        // use closes the server when the block ends, whether the wait passed or failed.
        StandInServer().use { server ->
            service.onFinishInput()
            app.sendBroadcast(Intent(app, AutoUpgradeReceiver::class.java).setAction("sogou.action.upgrade.hotdict"))
            // Passes once any recorded request contains "/flow/keyupdate".
            waitFor("hot words asked for") { server.requests.any { "/flow/keyupdate" in it } }
        }
    }

    @Test
    fun typingShowsACloudWordThatCommits() {
        StandInServer().use {
            start()
            click(key("N"))
            click(key("I"))
            // Committing "ni" first leaves it in the editor, so the later cloud word is appended
            // after it.
            click(view.allViews.first { it.parent is androidx.recyclerview.widget.RecyclerView && it.contentDescription == "ni" })
            // the cloud's word for what is typed after the word committed
            for (letter in "HAO") click(key(letter.toString()))
            // The cloud word arrives later than the local candidates, so each round lays the view
            // out again before the candidates are read.
            waitFor("cloud word shown") { layout(); "nihao" in candidates() }
            click(view.allViews.first { it.parent is androidx.recyclerview.widget.RecyclerView && it.contentDescription == "nihao" })
            // "ni" from the first commit, followed by "nihao".
            assertEquals("ninihao", edit.text.toString())
        }
    }

    @Test
    fun typesPinyinAndCommitsACandidate() {
        start()
        // With no cnKeyboard stored, start shows the pinyin keyboard.
        assertTrue(view.allViews.any { it is PinyinWubi26Keyboard })
        click(key("N"))
        click(key("I"))
        val shown = candidates()
        assertTrue(shown.toString(), shown.isNotEmpty())
        click(view.allViews.first { it.parent is androidx.recyclerview.widget.RecyclerView && it.contentDescription == shown[0] })
        assertEquals(shown[0], edit.text.toString())
    }
}
