/*
 * Connects to the engine daemon on create and collects its event flow for the service's whole
 * life. It commits strings and acts on keys the engine hands back, then passes every event to the
 * input view. A LifecycleRegistry is moved by hand from the service callbacks, so lifecycleScope
 * work ends with the service. The states run CREATED on create, STARTED when the view is made or
 * finished, RESUMED while it shows and DESTROYED at the end. The public helpers act on the current
 * input connection and do nothing when there is none.
 */
package com.dm.ime.input

import android.inputmethodservice.InputMethodService
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedTextRequest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.dm.ime.core.CapabilityFlags
import com.dm.ime.core.Fcitx
import com.dm.ime.core.FcitxEvent
import com.dm.ime.daemon.FcitxConnection
import com.dm.ime.daemon.FcitxDaemon
import com.dm.ime.data.theme.ThemeManager
import com.dm.ime.input.cursor.CursorTracker
import com.dm.ime.input.keyboard.KeyboardWindow
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl
import kotlinx.coroutines.launch

/**
 * The input method: it starts the engine bridge, makes the input view, hands the editor's events
 * to the view, and puts what the engine commits or hands back into the editor.
 */
class FcitxInputMethodService : InputMethodService(), LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * Set in onCreate; touching it earlier throws.
     */
    lateinit var fcitx: FcitxConnection
        private set

    var inputView: InputView? = null
        private set

    /** the editor of the current input, null between inputs */
    var currentEditorInfo: EditorInfo? = null
        private set

    /** the editor's selection as last reported */
    val selection = CursorTracker()

    /** when the current input started (wall clock, ms, as IImeStub compares it) */
    var startInputTime = 0L
        private set

    override fun onCreate() {
        super.onCreate()
        // Exposes this instance through a global. onDestroy clears the global only if it still
        // points here, so a newer instance is not wiped.
        com.dm.ime.utils.inputMethodService = this
        com.elvator.phoneapp.DMSpeakManager.bindSpeakService()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        fcitx = FcitxDaemon.connect()
        // The safe cast means nothing is set when the connection hands back an object that is not
        // a Fcitx.
        fcitx.runImmediately { (this as? Fcitx)?.setFcitxInputMethodService(this@FcitxInputMethodService) }
        lifecycleScope.launch {
            // Collected in lifecycleScope, so collection ends when onDestroy marks the lifecycle
            // DESTROYED.
            fcitx.runImmediately { eventFlow }.collect { handleFcitxEvent(it) }
        }
    }

    private fun handleFcitxEvent(event: FcitxEvent<*>) {
        // Key events act only on the press, so one key is not handled twice on press and release.
        // The view still receives every event afterwards, these included.
        when (event) {
            is FcitxEvent.CommitStringEvent -> commitText(event.data.text, event.data.cursor)
            is FcitxEvent.KeyEvent -> if (!event.data.up) handleReturnedKey(event.data.sym.sym)
            else -> {}
        }
        inputView?.handleFcitxEvent(event)
    }

    /**
     * Keys the engine does not take: backspace deletes the selection or the character before the
     * cursor, return runs the editor's action, or breaks the line when it has none.
     */
    private fun handleReturnedKey(sym: Int) {
        val ic = currentInputConnection ?: return
        when (sym) {
            // With no selection, deletes two chars when the two before the cursor form a surrogate
            // pair, else one. After "a😀" the two are a pair and both go; after "ab", one goes.
            // With a selection, committing empty text replaces it.
            0xff08 -> if (ic.getSelectedText(0).isNullOrEmpty()) ic.deleteSurroundingText(
                ic.getTextBeforeCursor(2, 0)?.let { if (it.length == 2 && Character.isSurrogatePair(it[0], it[1])) 2 else 1 } ?: 1, 0
            ) else ic.commitText("", 1)
            0xff0d -> {
                val info = currentInputEditorInfo
                // Keeps only the action bits of imeOptions, such as IME_ACTION_SEARCH or
                // IME_ACTION_DONE.
                val action = info.imeOptions and EditorInfo.IME_MASK_ACTION
                // IME_FLAG_NO_ENTER_ACTION forces a newline even when the editor declares an
                // action.
                if (info.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0 ||
                    action == EditorInfo.IME_ACTION_NONE || action == EditorInfo.IME_ACTION_UNSPECIFIED
                ) ic.commitText("\n", 1) else ic.performEditorAction(action)
            }
        }
    }

    override fun onCreateInputView(): View {
        // Also called again from onStartInputView to rebuild the view, which sets STARTED again
        // just before RESUMED.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        // The theme is read once and kept by the view; that is the value onStartInputView compares
        // on later showings.
        return InputView(this, fcitx, ThemeManager.activeTheme).also { inputView = it }
    }

    override fun onStartInput(attribute: EditorInfo, restarting: Boolean) {
        // Runs for every editor binding, even when no keyboard shows, so these fields follow the
        // editor rather than the view.
        currentEditorInfo = attribute
        startInputTime = System.currentTimeMillis()
    }

    override fun onStartInputView(info: EditorInfo, restarting: Boolean) {
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        KeyboardWindow.restarting = restarting
        // A theme chosen since the input view was made shows from this showing on.
        if (inputView.let { it != null && it.theme != ThemeManager.activeTheme }) setInputView(onCreateInputView())
        inputView?.startInput(info, CapabilityFlags.fromEditorInfo(info))
    }

    override fun onUpdateSelection(oldSelStart: Int, oldSelEnd: Int, newSelStart: Int, newSelEnd: Int, candidatesStart: Int, candidatesEnd: Int) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd)
        // Only the new range is kept; the candidate span is not used here.
        selection.update(newSelStart, newSelEnd)
        inputView?.onSelectionUpdate(newSelStart, newSelEnd)
    }

    override fun onFinishInputView(finishingInput: Boolean) {
        fcitx.launchOnReady { it.reset() }
        inputView?.finishInput()
        // Drops back to STARTED, not CREATED, because the view still exists and can be shown
        // again.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onFinishInput() {
        currentEditorInfo = null
        BaseInterfaceImpl.getInstance(this).setFinishiInput()
    }

    override fun onDestroy() {
        // Marked DESTROYED before the base call, which cancels lifecycleScope and ends the event
        // collection.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        if (com.dm.ime.utils.inputMethodService === this) com.dm.ime.utils.inputMethodService = null
        super.onDestroy()
    }

    /** a cursor of -1 (the engine's "none given") leaves the caret after the text */
    fun commitText(text: String, cursor: Int = -1) {
        // InputConnection counts from the text's ends: 1 puts the caret just after the new text, 0
        // just before it.
        currentInputConnection?.commitText(text, if (cursor == -1) 1 else cursor)
    }

    /** a key pressed and released in the editor with the given modifiers held */
    fun sendCombinationKeyEvents(keyCode: Int, shift: Boolean = false, ctrlOn: Boolean = false, altOn: Boolean = false) {
        // Each modifier sets both its general and its left-side meta flag; for example, shift
        // gives META_SHIFT_ON with META_SHIFT_LEFT_ON.
        val meta = (if (shift) KeyEvent.META_SHIFT_ON or KeyEvent.META_SHIFT_LEFT_ON else 0) or
            (if (ctrlOn) KeyEvent.META_CTRL_ON or KeyEvent.META_CTRL_LEFT_ON else 0) or
            (if (altOn) KeyEvent.META_ALT_ON or KeyEvent.META_ALT_LEFT_ON else 0)
        // Down and up share one timestamp, so the editor sees an instant tap with a repeat count
        // of 0.
        val now = android.os.SystemClock.uptimeMillis()
        currentInputConnection?.sendKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0, meta))
        currentInputConnection?.sendKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0, meta))
    }

    fun handlePaste() {
        currentInputConnection?.performContextMenuAction(android.R.id.paste)
    }

    fun moveCursorHead() {
        currentInputConnection?.setSelection(0, 0)
    }

    fun moveCursorEnd() {
        // Needs the extracted text to know the length; when the editor gives none, the cursor
        // stays where it is.
        val length = currentInputConnection?.getExtractedText(ExtractedTextRequest(), 0)?.text?.length ?: return
        currentInputConnection?.setSelection(length, length)
    }

    fun hideKeyboard() {
        requestHideSelf(0)
    }

    /**
     * Speaks the text through the screen reader, when one is on. interrupt stops what it says now;
     * delayed speaks after the current speech, half a second later.
     */
    fun sendAccessibilityAnnouncement(text: String, interrupt: Boolean = true, delayed: Boolean = false) {
        val manager = getSystemService(AccessibilityManager::class.java) ?: return
        if (!manager.isEnabled || text.isEmpty()) return
        val send = {
            if (interrupt) manager.interrupt()
            manager.sendAccessibilityEvent(AccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT).apply {
                packageName = this@FcitxInputMethodService.packageName
                this.text.add(text)
            })
        }
        // postDelayed returns a Boolean, so the elvis falls back only when inputView is null;
        // without a view, the delayed speech goes out at once.
        if (delayed) inputView?.postDelayed(send, 500L) ?: send() else send()
    }
}
