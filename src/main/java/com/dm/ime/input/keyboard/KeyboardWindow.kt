/*
 * Shows one keyboard layout at a time inside a FrameLayout and picks it by name from a fixed map
 * of layout instances. It connects the attached layout to key and popup listeners and forwards
 * fcitx events to it. Layout changes go through switchLayout, which posts the swap to the main
 * thread: it detaches the current layout, then attachLayout sets the fcitx input mode, announces
 * the layout for accessibility and adds the view. The previous layout name and the Chinese layout
 * name are kept in AppPrefs, and onStartInput chooses a layout from the editor's input type.
 * onCreateView must run before any layout is attached, because it is what assigns keyboardView.
 */
package com.dm.ime.input.keyboard

import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.transition.Fade
import androidx.transition.Slide
import com.dm.ime.R
import com.dm.ime.core.Action
import com.dm.ime.core.CapabilityFlag
import com.dm.ime.core.CapabilityFlags
import com.dm.ime.core.FcitxEvent
import com.dm.ime.core.FormattedText
import com.dm.ime.core.InputMethodEntry
import com.dm.ime.daemon.FcitxConnection
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.FcitxInputMethodService
import com.dm.ime.input.bar.KawaiiBarComponent
import com.dm.ime.input.broadcast.InputBroadcastReceiver
import com.dm.ime.input.broadcast.ReturnKeyDrawableComponent
import com.dm.ime.input.dependency.fcitx
import com.dm.ime.input.dependency.inputMethodService
import com.dm.ime.input.dependency.theme
import com.dm.ime.input.picker.PickerWindow
import com.dm.ime.input.popup.PopupActionListener
import com.dm.ime.input.popup.PopupComponent
import com.dm.ime.input.wm.EssentialWindow
import com.dm.ime.input.wm.InputWindow
import com.dm.ime.input.wm.InputWindowManager
import com.dm.ime.utils.postDelay
import com.sohu.inputmethod.sdk.base.BaseCommons
import org.mechdancer.dependency.DynamicScope
import org.mechdancer.dependency.manager.must
import timber.log.Timber

class KeyboardWindow : InputWindow.SimpleInputWindow<KeyboardWindow>(), EssentialWindow,
    InputBroadcastReceiver {

    /**
     * Flags shared through the companion object. backFromCandidateExpanded, attachOnStartInput and
     * reportInputTypeNameNoInterruptCurrent are one-shot: the code below resets each of them after
     * reading it.
     */
    companion object Key : EssentialWindow.Key {
        var backFromCandidateExpanded: Boolean = false
        var attachOnStartInput: Boolean = false
        var reportInputTypeNameNoInterruptCurrent = false

        /**
         * Maps a layout name to the label that is spoken for accessibility. An unknown name, or an
         * empty one, gives an empty string.
         */
        fun getInputTypeName(keyboardName: String): String {
            return when (keyboardName) {
                "Key9Cn" -> "拼音九键"
                "Key26Cn" -> "拼音全键"
                "Key26CnWubi" -> "五笔键盘"
                "BihuaCn" -> "笔画键盘"
                "KeyMangwenXianxing" -> "六点盲文"
                "KeyMangwenBanfang" -> "半方盲文"
                "ab" -> "AB键盘"
                "Key26En" -> "英文键盘"
                "Number" -> "数字键盘"
                "Symbol" -> "符号键盘"
                "KeyVoiceInput" -> "语音输入"
                else -> ""
            }
        }

        /**
         * Set in attachLayout, and true only while one of the two named layouts is attached.
         */
        var mangwenKeyboard = false
        var restarting: Boolean = false
    }

    /**
     * Assigns keyboardView, which attachLayout and detachCurrentLayout use, so the window view
     * must exist before any layout is attached.
     */
    override fun onCreateView(): View {
        val frameLayout = FrameLayout(context)
        frameLayout.id = R.id.keyboard_view
        keyboardView = frameLayout
        return frameLayout
    }

    private val service: FcitxInputMethodService by manager.inputMethodService()

    private val fcitx: FcitxConnection by manager.fcitx()

    private val theme: Theme by manager.theme()

    private val commonKeyActionListener: CommonKeyActionListener by manager.must()

    private val windowManager: InputWindowManager by manager.must()

    private val popup: PopupComponent by manager.must()

    private val bar: KawaiiBarComponent by manager.must()

    private val returnKeyDrawable: ReturnKeyDrawableComponent by manager.must()

    /**
     * Built on first use. Each layout instance is reused: detaching removes only its view, so any
     * state it holds lasts across switches.
     */
    private val keyboards: HashMap<String, BaseKeyboard> by lazy {
        hashMapOf(
            "Key26Cn" to PinyinWubi26Keyboard(context, theme, BaseCommons.IME_MODE.PY_QWERTY),
            "Key26CnWubi" to PinyinWubi26Keyboard(context, theme, BaseCommons.IME_MODE.WUBI_QWERTY),
            "Key9Cn" to Pinyin9Keyboard(context = context, theme = theme),
            "BihuaCn" to BihuaKeyboard(context, theme),
            "KeyMangwenBanfang" to MangwenBanfangKeyboard(context = context, theme = theme),
            "KeyMangwenXianxing" to MangwenXianxingKeyboard(context = context, theme = theme),
            "ab" to AbKeyboard(context = context, theme = theme),
            "Key26En" to SymbolKeyboard(context = context, theme = theme),
            "Number" to NumberKeyboard(context = context, theme = theme),
            "Symbol" to PunctuationKeyboard(context, theme),
            "KeyVoiceInput" to VoiceInputKeyboard(context = context, theme = theme),
        )
    }

    /**
     * Null while currentKeyboardName is empty or not a key of the map, so every caller uses ?.let
     * and does nothing before the first attach.
     */
    private val currentKeyboard get() = keyboards[currentKeyboardName]

    private var currentKeyboardName: String = ""

    override val key get() = Key

    /**
     * Asking for the layout that is already current only repeats the announcement.
     */
    fun switchLayout(to: String, remember: Boolean = true, announce: Boolean = false) {
        Timber.d("[switchLayout]----- to: $to , remember: $remember, last: $lastKeyboard, cur: $currentKeyboardName")
        if (to == currentKeyboardName) {
            reportInputTypeName(currentKeyboardName)
            return
        }
        // An empty name falls back to a remembered layout. For example, with current "Number" and
        // last "Key9Cn", the target is "Key9Cn". With last "ab", "Symbol", "KeyVoiceInput", equal
        // to current, or empty, the target is cnKeyboard.
        val target = to.ifEmpty {
            if (lastKeyboard == "ab" || lastKeyboard == "Symbol" || lastKeyboard == "KeyVoiceInput" || lastKeyboard == currentKeyboardName) cnKeyboard
            else if (lastKeyboard.isNotEmpty()) lastKeyboard
            else cnKeyboard
        }
        // The swap runs later on the main executor, while the target is already fixed from the
        // state at call time. A name missing from the map opens the symbol picker window instead.
        ContextCompat.getMainExecutor(service).execute {
            if (keyboards.containsKey(target)) {
                // the symbol keyboard is never remembered as the last layout
                if (currentKeyboardName != "Symbol") lastKeyboard = currentKeyboardName
                detachCurrentLayout()
                attachLayout(target)
                if (announce) {
                    curInputTypeName = getInputTypeName(target)
                    service.inputView?.removeCallbacks(reportInputTypeNameRunable)
                    service.sendAccessibilityAnnouncement(curInputTypeName)
                }

                // The bar is updated here only while this window is showing. Otherwise onAttached
                // updates it when the window next comes up.
                if (windowManager.currentWindow == this) notifyBarLayoutChanged()
            } else
                windowManager.attachWindow(PickerWindow.Key.Symbol)
        }
    }

    /**
     * The name is set first because currentKeyboard is derived from it. The layout then gets its
     * input mode, announcement, listeners, view, onAttach, return-key drawable and the cached
     * input method entry, in that order.
     */
    private fun attachLayout(target: String) {
        currentKeyboardName = target
        mangwenKeyboard = (currentKeyboardName == "KeyMangwenBanfang"
                || currentKeyboardName == "KeyMangwenXianxing")
        currentKeyboard?.let {
            Timber.d("[attachLayout]------target:$target")
            fcitx.runImmediately { setInputMode(it.inputMode) }
            reportInputTypeName(target)
            it.keyActionListener = keyActionListener
            it.popupActionListener = popupActionListener
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply { gravity = -1 }
            keyboardView.addView(it, params)
            it.onAttach()
            it.onReturnDrawableUpdate(
                returnKeyDrawable.resourceId,
                ReturnKeyDrawableComponent.getReturnKeyContentDescription(returnKeyDrawable.resourceId)
            )
            it.onInputMethodUpdate(fcitx.runImmediately { inputMethodEntryCached })
        }
    }

    /**
     * currentKeyboardName is left unchanged, so a call to attachLayout must follow.
     */
    private fun detachCurrentLayout() {
        currentKeyboard?.let {
            keyboardView.removeView(it)
            it.keyActionListener = null
            it.popupActionListener = null
        }
    }

    /**
     * Layout-switch actions are handled inside this window. Every other action goes to the common
     * key listener.
     */
    private val keyActionListener = KeyActionListener { action, KeyState ->
        when (action) {
            is KeyAction.LayoutSwitchAction -> switchLayout(action.act)
            is KeyAction.LayoutSwitchToCnAction -> switchLayout(cnKeyboard)
            else -> commonKeyActionListener.listener.onKeyAction(action, KeyState)
        }
    }

    /**
     * Forwards popup show and dismiss requests from the layouts to the shared PopupComponent.
     */
    private val popupActionListener: PopupActionListener by lazy {
        object : PopupActionListener {
            override fun onShowPopup(view: View, data: Any) {
                popup.showPopup(view, data)
            }

            override fun onDismissPopup(view: View) {
                popup.dismissPopup(view)
            }
        }
    }

    /**
     * Read by reportInputTypeNameRunable when it runs, so the name that was set last is the one
     * spoken.
     */
    private lateinit var curInputTypeName: String

    /**
     * Both are delegated to AppPrefs, so the last layout and the Chinese layout persist outside
     * this window.
     */
    private var lastKeyboard by AppPrefs.getInstance().internal.lastKeyboard

    private var cnKeyboard by AppPrefs.getInstance().internal.cnKeyboard

    private lateinit var keyboardView: FrameLayout

    override fun beforeAttached() {
    }

    /**
     * Lets the bar adapt its idle state to the number and "ab" layouts.
     */
    private fun notifyBarLayoutChanged() {
        bar.isNumberKeyboard = currentKeyboardName == "Number"
        bar.isAbKeyBoard = currentKeyboardName == "ab"
        bar.evalIdleUiState()
    }

    /**
     * Restores the listeners that onDetached cleared. The input mode is not reset when coming back
     * from the expanded candidate view. The announcement is skipped when onStartInput already
     * caused one, and both flags are then cleared.
     */
    override fun onAttached() {
        currentKeyboard?.let {
            it.keyActionListener = keyActionListener
            it.popupActionListener = popupActionListener
            if (!backFromCandidateExpanded)
                fcitx.runImmediately { setInputMode(it.inputMode) }
            if (!attachOnStartInput)
                reportInputTypeName(currentKeyboardName)
            attachOnStartInput = false
            backFromCandidateExpanded = false
            it.onAttach()
        }
        notifyBarLayoutChanged()
    }

    /**
     * Removing the listeners stops the hidden layout from sending actions, and any open popups are
     * closed.
     */
    override fun onDetached() {
        currentKeyboard?.let {
            it.keyActionListener = null
            it.popupActionListener = null
        }
        popup.dismissAll()
    }

    override fun onCandidateUpdate(data: FcitxEvent.CandidateListEvent.Data) {
        currentKeyboard?.onCandidateUpdate(data)
    }

    override fun onInputPanelUpdate(data: FcitxEvent.InputPanelEvent.Data) {
        currentKeyboard?.onInputPanelUpdate(data)
    }

    override fun onPinyin9CodesUpdate(data: FcitxEvent.Pinyin9CodesListEvent.Data) {
        currentKeyboard?.onPinyin9CodesUpdate(data)
    }

    override fun onPreeditEmptyStateUpdate(empty: Boolean) {}

    /**
     * When the entry names a known layout, it also becomes the Chinese layout that fallbacks use.
     */
    override fun onImeUpdate(entry: InputMethodEntry) {
        // the chosen input method is the Chinese keyboard from now on
        if (keyboards.containsKey(entry.uniqueName)) cnKeyboard = entry.uniqueName
        switchLayout(entry.uniqueName)
    }

    /**
     * Setting the flag first keeps onAttached from announcing again. While restarting is true,
     * nothing else happens and the flag stays set.
     */
    override fun onStartInput(attribute: EditorInfo, capabilityFlags: CapabilityFlags) {
        attachOnStartInput = true
        if (restarting) return
        // For example, a phone or number class gives "Number", and a text field with the email
        // variation gives "ab".
        val keyboard = when (attribute.inputType and InputType.TYPE_MASK_CLASS) {
            InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_PHONE -> "Number"
            else -> {
                when (attribute.inputType and InputType.TYPE_MASK_VARIATION) {
                    InputType.TYPE_TEXT_VARIATION_URI, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                        InputType.TYPE_TEXT_VARIATION_PASSWORD, InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD -> "ab"

                    InputType.TYPE_TEXT_VARIATION_PHONETIC -> "Number"

                    else -> {
                        // A plain text field gives the Chinese layout unless the capability flags
                        // mark it as a password field.
                        if (!capabilityFlags.has(CapabilityFlag.Password)) cnKeyboard else "ab"
                    }
                }
            }
        }
        // && binds tighter than ||, so the voice layout is kept when it is current, or on a fresh
        // start whose last layout was voice. The current Chinese or "Key26En" layout is
        // re-attached in place to rerun its setup. Both paths clear attachOnStartInput, so
        // onAttached announces as well.
        if (keyboard == cnKeyboard) {
            if (currentKeyboardName.isEmpty() && lastKeyboard == "KeyVoiceInput" || currentKeyboardName == "KeyVoiceInput") {
                attachOnStartInput = false
                detachCurrentLayout()
                attachLayout("KeyVoiceInput")
                return
            } else if (currentKeyboardName == cnKeyboard || currentKeyboardName == "Key26En") {
                attachOnStartInput = false
                detachCurrentLayout()
                attachLayout(currentKeyboardName)
                return
            }
        }
        // Every other case goes through switchLayout. If the chosen layout is already current,
        // this only announces it.
        switchLayout(keyboard, false)
    }

    override fun onStatusAreaUpdate(actions: Array<Action>) {
    }

    override fun onScopeSetupFinished(scope: DynamicScope) {
    }

    override fun onWindowAttached(window: InputWindow) {
    }

    override fun onWindowDetached(window: InputWindow) {
    }

    /**
     * Drops a pending debounced announcement once input ends.
     */
    override fun onFinishInput() {
        service.inputView?.removeCallbacks(reportInputTypeNameRunable)
    }

    override fun onCandidateFocusChanged(data: FcitxEvent.CandidateFocusChanged.Data) {
    }

    override fun onReturnKeyDrawableUpdate(resourceId: Int, contentDescription: String) {
        currentKeyboard?.onReturnDrawableUpdate(resourceId, contentDescription)
    }

    override fun onSelectionUpdate(start: Int, end: Int) {
    }

    override fun onClientPreeditUpdate(preedit: FormattedText) {
    }

    /**
     * Switching to or from a picker window has no animation. Other windows slide in from the
     * bottom and fade out.
     */
    override fun enterAnimation(enter: InputWindow): Slide? {
        if (enter is PickerWindow) {
            return null
        }
        return Slide().apply {
            slideEdge = Gravity.BOTTOM
        }
    }

    override fun exitAnimation(next: InputWindow): Fade? {
        if (next is PickerWindow) {
            return null
        }
        return Fade()
    }

    private val reportInputTypeNameRunable = Runnable {
        service.sendAccessibilityAnnouncement(curInputTypeName)
    }

    /**
     * A one-shot request speaks after 500 ms without cancelling anything and then clears its flag.
     * For a client whose package starts with "com.elvator", the announcement is debounced: each
     * call cancels the pending runnable and posts it again for 250 ms, so only the last name of a
     * quick series is spoken. Any other client hears it at once.
     */
    private fun reportInputTypeName(keyboardName: String) {
        if (reportInputTypeNameNoInterruptCurrent) {
            postDelay({
                service.sendAccessibilityAnnouncement(getInputTypeName(keyboardName))
            }, 500L)
            reportInputTypeNameNoInterruptCurrent = false
        } else {
            val isElvator = service.currentEditorInfo?.packageName?.startsWith("com.elvator") == true
            if (isElvator) {
                curInputTypeName = getInputTypeName(keyboardName)
                service.inputView?.removeCallbacks(reportInputTypeNameRunable)
                service.inputView?.postDelayed(reportInputTypeNameRunable, 250)
            } else {
                curInputTypeName = getInputTypeName(keyboardName)
                service.sendAccessibilityAnnouncement(curInputTypeName)
            }
        }
    }
}
