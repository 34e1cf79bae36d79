package com.dm.ime.input.edit

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope

import com.dm.ime.core.Action
import com.dm.ime.core.CapabilityFlags
import com.dm.ime.core.FcitxEvent
import com.dm.ime.core.FcitxKeyMapping
import com.dm.ime.core.FormattedText
import com.dm.ime.core.InputMethodEntry
import com.dm.ime.data.InputFeedbacks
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

import org.norlarix.dependency.DynamicScope
import org.norlarix.dependency.manager.must

class EditWindow :
    InputWindow.ExtendedInputWindow<EditWindow>(),
    InputBroadcastReceiver {
    private val theme by manager.theme()
    private val commonKeyActionListener: CommonKeyActionListener by manager.must()
    private val popup: PopupComponent by manager.must()

    val service: FcitxInputMethodService by manager.inputMethodService()
    val ui: EditUI by lazy { EditUI(context, theme) }
    private val barExtension: LinearLayout by lazy {
        LinearLayout(context).apply { id = -1 }
    }

    var hasSelection = false
    var userSelection = false

    /**
     * Arrow keys and find/replace are handled here; every other action falls through to the common
     * listener.
     */
    private val listener: KeyActionListener by lazy {
        KeyActionListener { action, source ->
            when (action) {
                // 方向键移动光标并播报
                is KeyAction.SymAction -> when (action.sym.sym) {
                    FcitxKeyMapping.FcitxKey_Up -> sendDirectionKey(KeyEvent.KEYCODE_DPAD_UP)
                    FcitxKeyMapping.FcitxKey_Down -> sendDirectionKey(KeyEvent.KEYCODE_DPAD_DOWN)
                    FcitxKeyMapping.FcitxKey_Left -> sendDirectionKey(KeyEvent.KEYCODE_DPAD_LEFT)
                    FcitxKeyMapping.FcitxKey_Right -> sendDirectionKey(KeyEvent.KEYCODE_DPAD_RIGHT)
                    else -> commonKeyActionListener.listener.onKeyAction(action, source)
                }
                // 打开全文查找或替换
                is KeyAction.FcitxKeyAction -> when (action.act) {
                    "find" -> {
                        // The full text is read when the key is pressed and handed to the activity
                        // as a snapshot.
                        val content = ImeUtil.getCurrentEditText(service.currentInputConnection)
                        service.lifecycleScope.launch { FindLauncher(this@EditWindow, content!!).launch() }
                    }
                    "replace" -> {
                        val content = ImeUtil.getCurrentEditText(service.currentInputConnection)
                        service.lifecycleScope.launch { ReplaceLauncher(this@EditWindow, content!!).launch() }
                    }
                    else -> commonKeyActionListener.listener.onKeyAction(action, source)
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
        // Snapshot is taken before the key is sent, so the delayed check can tell whether the
        // cursor or selection actually moved.
        val previousSelection = service.selection.latest
        val previousStart = previousSelection[0]
        val previousEnd = previousSelection[1]
        // An existing selection or the user's selection mode both make the arrow key extend the
        // selection instead of moving the cursor.
        val hasSelection = this.hasSelection || this.userSelection

        // 有选区时按住 Shift 发送方向键
        service.sendCombinationKeyEvents(keyCode, shift = hasSelection)

        // The new selection only arrives after the editor handles the key, so the comparison runs
        // 50 ms later.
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
                // No movement means an edge was reached; only the boundary is announced and no
                // haptic feedback fires.
                return@postDelay
            }

            val c: Char

            // Unchanged end means the start edge moved. Example: start 5→4 with end 8 announces
            // text[3], the character now left of the start.
            if (previousEnd == currentEnd) {
                // 选择状态：光标在选择框一端固定不动，另一端移动，播报新选择的字符（移动端的那一个）
                if (currentStart == 0) {
                    // A start of 0 leaves no character to its left to announce.
                    service.sendAccessibilityAnnouncement("到开头")
                    return@postDelay
                }
                // Text is read after the move; if it cannot be read, nothing is announced and no
                // haptic fires.
                val text = ImeUtil.getCurrentEditText(service.currentInputConnection) ?: return@postDelay
                c = text[currentStart - 1]
            } else {
                // 有选择或无选择状态：播报新光标左侧的字符
                if (currentEnd == 0) {
                    service.sendAccessibilityAnnouncement("到开头")
                    return@postDelay
                }
                val text = ImeUtil.getCurrentEditText(service.currentInputConnection) ?: return@postDelay
                // Example: end 3→4 announces text[3], the character just passed over.
                c = text[currentEnd - 1]
            }

            val announcement = ImeUtil.getSymbolDetailedExplanationForMoveCursor(c)
            // Characters without an explanation are not announced, but the haptic tick below still
            // fires.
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

    override fun onAttached() {
        inputMethodService!!.sendAccessibilityAnnouncement("编辑面板")
        val keyboard = ui.root
        // Listeners are set on every attach and cleared on detach, so the lazily kept view stops
        // routing keys to this window while it is detached.
        keyboard.setPopupActionListener(popup.listener)
        keyboard.setKeyActionListener(listener)

        // Sync selection state immediately, since no selection update may arrive until the cursor
        // or text changes.
        onSelectionUpdate(service.selection.latest[0], service.selection.latest[1])
    }

    override fun onCreateBarExtension(): View = barExtension

    override fun onCreateView(): View = ui.root
    override fun onDetached() {
        popup.dismissAll()
        ui.root.setPopupActionListener(null)
        ui.root.setKeyActionListener(null)
    }

    override fun onSelectionUpdate(start: Int, end: Int) {
        // Only the editor's range decides hasSelection; userSelection is kept separately and both
        // go to the UI.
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
