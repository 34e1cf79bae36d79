/*
 * Turns the editing keyboard panel's key actions into editor operations: cursor moves, selection
 * changes, copy, cut, paste, undo/redo and find or replace, with an accessibility announcement for
 * most results. Selection state is two flags: hasSelection mirrors the editor's reported range,
 * and userSelection is a select mode the user turns on. Either flag makes direction keys send
 * Shift and lets Copy and Cut go ahead. onAttached installs the listener on ui.root and syncs the
 * flags, and onDetached removes it. sendDirectionKey compares the service's selection before and
 * 50 ms after the key, then announces either a boundary or the character passed over.
 */
package com.dm.ime.input.edit

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.ExtractedTextRequest
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope

import com.dm.ime.core.Action
import com.dm.ime.core.CapabilityFlags
import com.dm.ime.core.FcitxEvent
import com.dm.ime.core.FormattedText
import com.dm.ime.core.InputMethodEntry
import com.dm.ime.data.InputFeedbacks
import com.dm.ime.input.cursor.CursorRange
import com.elvator.support.Fusion
import com.dm.ime.input.FcitxInputMethodService
import com.dm.ime.input.broadcast.InputBroadcastReceiver
import com.dm.ime.input.dependency.inputMethodService
import com.dm.ime.input.dependency.theme
import com.dm.ime.input.keyboard.CommonKeyActionListener
import com.dm.ime.input.keyboard.KeyAction
import com.dm.ime.input.keyboard.KeyActionListener
import com.dm.ime.input.popup.PopupComponent
import com.dm.ime.input.wm.InputWindow
import com.dm.ime.utils.ImeUtil
import com.dm.ime.utils.inputMethodService
import com.dm.ime.utils.postDelay

import kotlinx.coroutines.launch

import org.mechdancer.dependency.DynamicScope
import org.mechdancer.dependency.manager.must

/**
 * The window's view is ui.root and its bar extension is an empty LinearLayout; the broadcast
 * receiver callbacks at the end have empty bodies here.
 */
class EditWindow :
    InputWindow.ExtendedInputWindow<EditWindow>(),
    InputBroadcastReceiver {
    private val theme by manager.theme()
    val commonKeyActionListener: CommonKeyActionListener by manager.must()
    private val popup: PopupComponent by manager.must()

    val service: FcitxInputMethodService by manager.inputMethodService()
    /**
     * Built on first access, which can be onCreateView, onAttached or the Select key, whichever
     * comes first.
     */
    val ui: EditUI by lazy { EditUI(context, theme) }
    private val barExtension: LinearLayout by lazy {
        LinearLayout(context).apply { id = -1 }
    }

    /**
     * True when the last range given to onSelectionUpdate had start != end; the Select key also
     * clears it right after collapsing a range.
     */
    var hasSelection = false
    /**
     * Select mode set by SelectAll or toggled by Select, and cleared by Copy, Cut, Paste or
     * collapsing a real selection; it can stay true while the editor's range is empty.
     */
    var userSelection = false

    /**
     * The edit keys act on the editor here; every other action falls through to the common
     * listener.
     */
    val listener: KeyActionListener by lazy {
        KeyActionListener { action, source ->
            when (action) {
                KeyAction.CursorUp -> sendDirectionKey(KeyEvent.KEYCODE_DPAD_UP)
                KeyAction.CursorDown -> sendDirectionKey(KeyEvent.KEYCODE_DPAD_DOWN)
                KeyAction.CursorLeft -> sendDirectionKey(KeyEvent.KEYCODE_DPAD_LEFT)
                KeyAction.CursorRight -> sendDirectionKey(KeyEvent.KEYCODE_DPAD_RIGHT)
                KeyAction.Copy -> {
                    // Only the two flags are checked, not the actual range, so the context menu
                    // action is sent whenever select mode is on.
                    if (hasSelection || userSelection) {
                        userSelection = false
                        // With no input connection nothing is copied, but the success announcement
                        // is still sent.
                        service.currentInputConnection?.performContextMenuAction(android.R.id.copy)
                        service.sendAccessibilityAnnouncement("已复制")
                    } else {
                        service.sendAccessibilityAnnouncement("没有选择内容")
                    }
                }
                KeyAction.Cut -> {
                    if (hasSelection || userSelection) {
                        userSelection = false
                        service.currentInputConnection?.performContextMenuAction(android.R.id.cut)
                        service.sendAccessibilityAnnouncement("已剪切")
                    } else {
                        service.sendAccessibilityAnnouncement("没有选择内容")
                    }
                }
                KeyAction.Paste -> {
                    userSelection = false
                    service.handlePaste()
                }
                KeyAction.SelectAll -> {
                    // Select mode is set even for an empty field, so later direction keys extend
                    // with Shift.
                    userSelection = true
                    val editText = ImeUtil.getCurrentEditText(service.currentInputConnection)
                    // A null text gives setSelection(0, 0); for "abc" it is setSelection(0, 3) and
                    // the announcement reports 3 characters.
                    service.currentInputConnection?.setSelection(0, editText?.length ?: 0)
                    service.sendAccessibilityAnnouncement("已全选，共" + (editText?.length ?: 0) + "个字符")
                }
                KeyAction.Home -> {
                    if (hasSelection || userSelection) {
                        // The first value from ImeUtil.getSelection stays as the anchor and the
                        // other end goes to 0; with a first value of 5 this is setSelection(5, 0),
                        // selecting everything before it.
                        val selection = ImeUtil.getSelection(service.currentInputConnection)
                        service.currentInputConnection?.setSelection(selection.first, 0)
                        service.sendAccessibilityAnnouncement("到开头")
                        service.inputView?.let {
                            InputFeedbacks.hapticFeedback(it, scene = InputFeedbacks.VibrateEffectScene.MoveCursor)
                        }
                    } else {
                        // With no selection and select mode off, the cursor is moved by the
                        // service instead of a selection change.
                        service.moveCursorHead()
                    }
                }
                KeyAction.End -> {
                    if (hasSelection || userSelection) {
                        val selection = ImeUtil.getSelection(service.currentInputConnection)
                        val editText = ImeUtil.getCurrentEditText(service.currentInputConnection)
                        // The anchor stays and the moving end goes to the text length, or 0 when
                        // no text could be read.
                        service.currentInputConnection?.setSelection(selection.first, editText?.length ?: 0)
                        service.sendAccessibilityAnnouncement("到结尾")
                        service.inputView?.let {
                            InputFeedbacks.hapticFeedback(it, scene = InputFeedbacks.VibrateEffectScene.MoveCursor)
                        }
                    } else {
                        service.moveCursorEnd()
                    }
                }
                KeyAction.WordCount -> {
                    val editText = ImeUtil.getCurrentEditText(service.currentInputConnection)
                    // length counts UTF-16 units, so a character outside the Basic Multilingual
                    // Plane adds two.
                    service.sendAccessibilityAnnouncement("字数:" + (editText?.length ?: 0))
                }
                // 打开全文查找或替换: the full text is read when the key is pressed and handed to
                // the activity as a snapshot; empty text only triggers the announcement.
                KeyAction.Find, KeyAction.Replace -> {
                    val editText = ImeUtil.getCurrentEditText(service.currentInputConnection)
                    if (Fusion.isEmpty(editText)) {
                        service.sendAccessibilityAnnouncement("内容为空")
                    } else service.lifecycleScope.launch {
                        if (action == KeyAction.Find) FindLauncher(this@EditWindow, editText!!).launch()
                        else ReplaceLauncher(this@EditWindow, editText!!).launch()
                    }
                }
                KeyAction.Select -> {
                    // hasSelection is checked first, so with a real range Select always collapses
                    // it instead of toggling select mode.
                    if (hasSelection) {
                        userSelection = false
                        val selection = service.selection
                        val latest = selection.latest
                        val start = latest.start
                        val end = latest.end
                        // For a latest range of (3, 7) both the service's prediction and the
                        // editor are set to (7, 7); an already empty range changes nothing but
                        // userSelection.
                        if (start != end) {
                            // collapse the selection to its end
                            selection.predict(CursorRange(intArrayOf(end, end)))
                            service.currentInputConnection?.setSelection(end, end)
                            hasSelection = false
                        }
                    } else {
                        userSelection = !userSelection
                        // Passing false for the first flag keeps the UI from showing a real
                        // selection while only select mode changes.
                        ui.updateSelection(false, userSelection)
                    }
                    // Read after the state change, so it reports the mode now in effect.
                    service.sendAccessibilityAnnouncement(if (hasSelection || userSelection) "选择" else "取消选择")
                }
                // Undo is sent as Ctrl+Z and redo as Ctrl+Shift+Z, the editor's shortcuts.
                KeyAction.UndoAction -> {
                    service.sendCombinationKeyEvents(KeyEvent.KEYCODE_Z, ctrlOn = true)
                    service.sendAccessibilityAnnouncement("已撤销")
                }
                KeyAction.RedoAction -> {
                    service.sendCombinationKeyEvents(KeyEvent.KEYCODE_Z, ctrlOn = true, shift = true)
                    service.sendAccessibilityAnnouncement("已恢复")
                }
                is KeyAction.SymAction -> {
                    // backspace with the whole text selected clears the field
                    if (action.sym.sym == 0xff08) {
                        val ic = service.currentInputConnection!!
                        // Only when the selected text equals the whole extracted text is a single
                        // DEL sent; the action then returns without being forwarded.
                        val selectedText = ic.getSelectedText(0)
                        // With "abc" fully selected the two strings match and one DEL is sent;
                        // with only "ab" selected the check fails and the key goes to the common
                        // listener.
                        if (!TextUtils.isEmpty(selectedText) && TextUtils.equals(ic.getExtractedText(ExtractedTextRequest(), 0)?.text, selectedText)) {
                            service.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
                            service.sendAccessibilityAnnouncement("文本已清除")
                            return@KeyActionListener
                        }
                    }
                    // Every other symbol, and a backspace that does not cover the whole text, is
                    // handled by the common listener.
                    commonKeyActionListener.listener.onKeyAction(action, source)
                }
                else -> commonKeyActionListener.listener.onKeyAction(action, source)
            }
        }
    }

    /**
     * 发送方向键到输入法
     * @param keyCode 方向键的键码
     */
    fun sendDirectionKey(keyCode: Int) {
        // The range is captured before the key is sent, because the delayed check needs it to tell
        // whether anything moved.
        val previousSelection = service.selection.latest
        val previousStart = previousSelection[0]
        val previousEnd = previousSelection[1]
        // This local shadows the field and merges both flags, so select mode alone also makes the
        // key extend with Shift.
        val hasSelection = this.hasSelection || this.userSelection

        // 有选区时按住 Shift 发送方向键
        service.sendCombinationKeyEvents(keyCode, shift = hasSelection)

        // The check runs 50 ms later so the comparison can see the range after the key took
        // effect; if the editor reports later than that, the move looks like no move and a
        // boundary is announced.
        postDelay({
            val currentSelection = service.selection.latest
            val currentStart = currentSelection[0]
            val currentEnd = currentSelection[1]

            // 如果光标没有移动，只播报边界提示
            if (previousEnd == currentEnd && previousStart == currentStart) {
                // 根据按键类型播报特殊提示
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        service.sendAccessibilityAnnouncement("到最上方")
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        service.sendAccessibilityAnnouncement("到最下方")
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        service.sendAccessibilityAnnouncement("到开头")
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        service.sendAccessibilityAnnouncement("到结尾")
                    }
                }
                return@postDelay
            }

            val c: Char

            // With the end fixed, (4, 6) becoming (3, 6) announces text[2]; otherwise (4, 4)
            // becoming (5, 5) announces text[4], the character just passed.
            if (previousEnd == currentEnd) {
                // 选择状态：光标在选择框一端固定不动，另一端移动，播报新选择的字符（移动端的那一个）
                if (currentStart == 0) {
                    service.sendAccessibilityAnnouncement("到开头")
                    return@postDelay
                }
                // If the text cannot be read there is no announcement and no haptic feedback.
                val text = ImeUtil.getCurrentEditText(service.currentInputConnection) ?: return@postDelay
                c = text[currentStart - 1]
            } else {
                // 有选择或无选择状态：播报新光标左侧的字符
                if (currentEnd == 0) {
                    service.sendAccessibilityAnnouncement("到开头")
                    return@postDelay
                }
                val text = ImeUtil.getCurrentEditText(service.currentInputConnection) ?: return@postDelay
                c = text[currentEnd - 1]
            }

            val announcement = ImeUtil.getSymbolDetailedExplanationForMoveCursor(c)
            // A null explanation skips speech, but the haptic feedback below still fires.
            if (announcement != null) {
                service.sendAccessibilityAnnouncement(announcement)
            }

            // 触觉反馈
            service.inputView?.let {
                InputFeedbacks.hapticFeedback(
                    it,
                    InputFeedbacks.VibrateEffectScene.MoveCursor,
                )
            }
        }, 50L)
    }

    /**
     * Announces the panel, wires the popup and key listeners onto the keyboard view, then syncs
     * the selection flags.
     */
    override fun onAttached() {
        inputMethodService!!.sendAccessibilityAnnouncement("编辑面板")
        val keyboard = ui.root
        keyboard.popupActionListener = popup.listener
        keyboard.keyActionListener = listener

        // Feeding the service's current range through onSelectionUpdate makes hasSelection and the
        // UI correct before the editor sends its first update.
        onSelectionUpdate(service.selection.latest[0], service.selection.latest[1])
    }

    override fun onCreateBarExtension(): View = barExtension

    override fun onCreateView(): View = ui.root
    /**
     * Dismisses open popups and unhooks both listeners so the detached view no longer dispatches
     * into this window.
     */
    override fun onDetached() {
        popup.dismissAll()
        ui.root.popupActionListener = null
        ui.root.keyActionListener = null
    }

    /**
     * Recomputed on every update while userSelection is left alone; (2, 2) gives false, (2, 5)
     * gives true.
     */
    override fun onSelectionUpdate(start: Int, end: Int) {
        hasSelection = start != end
        ui.updateSelection(hasSelection, userSelection)
    }

    // ===== Broadcast Passthrough =====
    override fun onWindowAttached(w: InputWindow) {
    }

    override fun onWindowDetached(w: InputWindow) {
    }

    override fun onFinishInput() {
    }

    override fun onClientPreeditUpdate(preedit: FormattedText) {
    }

    override fun onCandidateUpdate(data: FcitxEvent.CandidateListEvent.Data) {
    }

    override fun onCandidateFocusChanged(data: FcitxEvent.CandidateFocusChanged.Data) {
    }

    override fun onInputPanelUpdate(data: FcitxEvent.InputPanelEvent.Data) {
    }

    override fun onStatusAreaUpdate(actions: Array<Action>) {
    }

    override fun onImeUpdate(ime: InputMethodEntry) {
    }

    override fun onScopeSetupFinished(scope: DynamicScope) {
    }

    override fun onPreeditEmptyStateUpdate(empty: Boolean) {
    }

    override fun onReturnKeyDrawableUpdate(drawableResId: Int, returnKeyString: String) {
    }

    override fun onPinyin9CodesUpdate(data: FcitxEvent.Pinyin9CodesListEvent.Data) {
    }
    override fun onStartInput(info: EditorInfo, capFlags: CapabilityFlags) {
    }
}
