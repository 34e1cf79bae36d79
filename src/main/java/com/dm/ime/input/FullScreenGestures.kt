/*
 * Turns touches on a full-screen transparent view into editing actions. Each touch is sorted once,
 * when it goes down. If it lands on a view that accepts clicks in full-screen mode, the whole
 * touch is moved into InputView coordinates and dispatched there. Otherwise it feeds a
 * TouchActionObserver, whose listeners map each recognised tap, fling or scroll to a
 * GestureFunction preference. perform then turns that function into a call on the engine
 * connection, the edit window's key listener, the bar's shortcuts or the service. The scrolled and
 * toInputView flags carry state from one event of a touch to the next.
 */
package com.dm.ime.input

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.core.view.allViews
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.prefs.ManagedPreference
import com.dm.ime.input.bar.KawaiiBarComponent
import com.dm.ime.input.edit.EditWindow
import com.dm.ime.input.keyboard.CustomGestureView
import com.dm.ime.input.keyboard.KeyAction
import com.dm.ime.input.keyboard.KeyActionListener
import com.dm.ime.input.shortcuts.ShortcutEntry
import com.dm.ime.utils.ImeUtil
import com.elvator.support.gesture.TouchActionObserver
import com.elvator.support.gesture.TouchEventInfoTracker
import kotlin.math.abs

/**
 * The full-screen keyboard's gesture popup: its touches go through a TouchActionObserver, and each
 * gesture runs the GestureFunction that 全屏手势 stores for it, read at the time of the gesture. A
 * touch that goes down on a view clickable in full-screen mode reaches that view instead. The edit
 * keys' functions run through an edit window kept in the input view's scope, unattached.
 */
class FullScreenGestures(
    private val inputView: InputView,
    private val kawaiiBar: KawaiiBarComponent,
    private val editWindow: EditWindow
) {
    /**
     * Each gesture's preference is read with getValue() only when the gesture happens, so a
     * changed setting takes effect without rebuilding this object.
     */
    private val prefs = AppPrefs.getInstance().gestureFunctions
    private val service = inputView.service

    /** one scroll function per touch, once it has lasted longer than a fling may */
    private var scrolled = false

    /** the current touch goes to the input view */
    private var toInputView = false

    private val observer = TouchActionObserver(inputView.context).apply {
        // Taps and flings fire once per gesture, so each maps straight to one preference; the
        // lambda reads the value on every call instead of capturing it at registration.
        mapOf(
            TouchActionObserver.TA_SINGLE_TAP to prefs.singleTap,
            TouchActionObserver.TA_DOUBLE_TAP to prefs.doubleTap,
            TouchActionObserver.TA_GES_FLING_LEFT to prefs.flingLeft,
            TouchActionObserver.TA_GES_FLING_RIGHT to prefs.flingRight,
            TouchActionObserver.TA_GES_FLING_UP to prefs.flingUp,
            TouchActionObserver.TA_GES_FLING_DOWN to prefs.flingDown,
            TouchActionObserver.TA_TWO_FINGER_SINGLE_TAP to prefs.doublefingerSingleTap,
            TouchActionObserver.TA_TWO_FINGER_DOUBLE_TAP to prefs.doublefingerDoubleTap,
            TouchActionObserver.TA_DOUBLE_FLING_L to prefs.doublefingerFlingLeft,
            TouchActionObserver.TA_DOUBLE_FLING_R to prefs.doublefingerFlingRight,
            TouchActionObserver.TA_DOUBLE_FLING_U to prefs.doublefingerFlingUp,
            TouchActionObserver.TA_DOUBLE_FLING_D to prefs.doublefingerFlingDown
        ).forEach { (code, pref) -> registerOnTouchActionListener(code) { _, _ -> perform(pref.getValue()) } }
        // Scroll events can arrive many times during one drag; scroll() lets only the first
        // qualifying one through.
        registerOnTouchActionListener(TouchActionObserver.TA_SINGLE_SCROLL) { event, info ->
            scroll(event, info, prefs.scrollLeft, prefs.scrollRight, prefs.scrollUp, prefs.scrollDown)
        }
        registerOnTouchActionListener(TouchActionObserver.TA_DOUBLE_SCROLL) { event, info ->
            scroll(event, info, prefs.doublefingerScrollLeft, prefs.doublefingerScrollRight, prefs.doublefingerScrollUp, prefs.doublefingerScrollDown)
        }
        // Clearing scrolled when the finger leaves lets the next touch scroll again.
        registerOnTouchActionListener(TouchActionObserver.TA_FINGER_LEAVING) { _, _ -> scrolled = false }
    }

    /** the popup's content, over the whole screen */
    val view = View(inputView.context).apply {
        setOnTouchListener { v, event ->
            // the touch where it falls on the input view
            val location = IntArray(2).also { inputView.getLocationOnScreen(it) }
            // rawX - x is the popup view's own screen left, so subtracting InputView's screen
            // position moves the copy into InputView coordinates: with the popup at screen top 0
            // and InputView at 1200, a touch at rawY 1500 (y 1500) becomes y 300. The copy is
            // recycled after either branch.
            val onInputView = MotionEvent.obtain(event).apply { offsetLocation(event.rawX - event.x - location[0], event.rawY - event.y - location[1]) }
            // Choosing the receiver only on ACTION_DOWN keeps every later move and up of the same
            // touch with the same receiver, so a view never sees an up without its down.
            if (event.actionMasked == MotionEvent.ACTION_DOWN) toInputView = clickableAt(onInputView.x.toInt(), onInputView.y.toInt())
            (if (toInputView) inputView.dispatchTouchEvent(onInputView) else observer.onTouch(v, event)).also { onInputView.recycle() }
        }
    }

    /**
     * A view counts when it reports touchClickableInFullScreenMode, when it and every ancestor up
     * to the first non-View parent are VISIBLE, and when its bounds, mapped into InputView
     * coordinates, contain the point; with no such view the touch goes to the gestures.
     */
    private fun clickableAt(x: Int, y: Int): Boolean = inputView.allViews.any { v ->
        ((v as? IViewHover)?.touchClickableInFullScreenMode() == true || (v as? CustomGestureView)?.touchClickableInFullScreenMode() == true) &&
            generateSequence(v) { it.parent as? View }.all { it.visibility == View.VISIBLE } &&
            Rect(0, 0, v.width, v.height).also { inputView.offsetDescendantRectToMyCoords(v, it) }.contains(x, y)
    }

    private fun scroll(
        event: MotionEvent,
        info: TouchEventInfoTracker.TouchEventInfo,
        left: ManagedPreference<GestureFunction>, right: ManagedPreference<GestureFunction>,
        up: ManagedPreference<GestureFunction>, down: ManagedPreference<GestureFunction>
    ) {
        // Moves within GES_TIME_LIMIT of the down are ignored, which leaves short swipes to the
        // fling listeners; scrolled then holds a long drag to a single action.
        if (scrolled || event.eventTime - event.downTime <= TouchActionObserver.GES_TIME_LIMIT) return
        scrolled = true
        // The larger velocity component picks the axis and its sign the direction: velocityX -400
        // with velocityY 150 gives left, while velocityX 50 with velocityY 300 gives down. Equal
        // magnitudes count as vertical.
        perform(
            if (abs(info.velocityX) > abs(info.velocityY)) (if (info.velocityX < 0) left else right).getValue()
            else (if (info.velocityY < 0) up else down).getValue()
        )
    }

    /**
     * Sends the action through the unattached edit window's listener, tagged as coming from the
     * keyboard.
     */
    private fun edit(action: KeyAction) = editWindow.listener.onKeyAction(action, KeyActionListener.Source.Keyboard)

    private fun shortcut(type: ShortcutEntry.Type) = kawaiiBar.onShortcutAction(ShortcutEntry(type, true))

    /** puts the caret after the previous or the next of the marks (the start or the end of the text when none) */
    private fun moveAfterMark(forward: Boolean, marks: CharArray) {
        // Without an input connection or readable text nothing moves.
        val ic = service.currentInputConnection ?: return
        val text = ImeUtil.getCurrentEditText(ic) ?: return
        val caret = ImeUtil.getSelection(ic).second
        // Forward takes the first mark at or after the caret and places the caret just past it, or
        // at the end when there is none. Backward starts at caret - 2, so a mark right before the
        // caret is skipped and repeated gestures keep moving back: in "Hi. Yo. Ok" with the caret
        // at 7, the search from 5 finds '.' at 2 and the caret goes to 3. Finding nothing gives -1
        // + 1 = 0.
        val at = if (forward) text.indexOfAny(marks, caret).let { if (it < 0) text.length else it + 1 }
        else text.lastIndexOfAny(marks, caret - 2) + 1
        ic.setSelection(at, at)
    }

    /**
     * Public, so a function can also be run without a gesture; UNDEFINED does nothing.
     */
    fun perform(function: GestureFunction) {
        when (function) {
            GestureFunction.UNDEFINED -> {}
            GestureFunction.COMMIT_CANDIDATE -> inputView.fcitx.launchOnReady { it.commitCandidate() }
            GestureFunction.LAST_CANDIDATE_OR_CURSOR, GestureFunction.NEXT_CANDIDATE_OR_CURSOR -> inputView.fcitx.launchOnReady {
                val forward = function == GestureFunction.NEXT_CANDIDATE_OR_CURSOR
                // When the engine's list has no candidate, the gesture moves the cursor instead of
                // the candidate focus.
                if (it.getCandidates(0, 1).isEmpty()) edit(if (forward) KeyAction.CursorRight else KeyAction.CursorLeft)
                else it.focusNextCandidate(forward)
            }
            GestureFunction.CLEAR_CANDIDATE -> inputView.fcitx.launchOnReady { it.reset() }
            GestureFunction.LAST_SENTENCE, GestureFunction.NEXT_SENTENCE ->
                moveAfterMark(function == GestureFunction.NEXT_SENTENCE, charArrayOf('。', '！', '？', '.', '!', '?', '\n'))
            GestureFunction.LAST_PARAGRAPH, GestureFunction.NEXT_PARAGRAPH ->
                moveAfterMark(function == GestureFunction.NEXT_PARAGRAPH, charArrayOf('\n'))
            GestureFunction.HEAD_CURSOR -> edit(KeyAction.Home)
            GestureFunction.END_CURSOR -> edit(KeyAction.End)
            // Functions the bar already offers as shortcuts go through it as a ShortcutEntry of
            // that type.
            GestureFunction.CLEAR_EDITTEXT -> shortcut(ShortcutEntry.Type.DELELTE_ALL)
            GestureFunction.VOICE_INPUT -> shortcut(ShortcutEntry.Type.VOICE_INPUT)
            GestureFunction.UNDO -> edit(KeyAction.UndoAction)
            GestureFunction.PASTE_VERIFICATION -> shortcut(ShortcutEntry.Type.PASTE_VERIFICATION_CODE)
            GestureFunction.COUNT_WORDS -> edit(KeyAction.WordCount)
            GestureFunction.RETURN -> edit(KeyAction.SymAction.of(0xff0d))
            GestureFunction.BACKSPACE -> edit(KeyAction.SymAction.of(0xff08))
            GestureFunction.NEXT_INPUTMETHOD -> service.switchToNextInputMethod(false)
            GestureFunction.LAST_INPUTMETHOD -> service.switchToPreviousInputMethod()
            GestureFunction.HIDE_SOFTBOARD -> shortcut(ShortcutEntry.Type.KEYBOARD_HIDE)
            GestureFunction.SPEAK_INPUT -> shortcut(ShortcutEntry.Type.SPEAK_ALL)
            GestureFunction.COPY_ALL -> shortcut(ShortcutEntry.Type.COPY_ALL)
            GestureFunction.PASTE -> edit(KeyAction.Paste)
            GestureFunction.FIND -> edit(KeyAction.Find)
            GestureFunction.REPLACE -> edit(KeyAction.Replace)
        }
    }
}
