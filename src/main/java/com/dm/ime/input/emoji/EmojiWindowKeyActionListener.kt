/*
 * Routes key actions for several windows from one KeyActionListener class. functionId selects the
 * window type that targetObject is cast to and the handler that runs: 0 EmojiWindow, 1
 * BaseExpandedCandidateWindow, 2 EditWindow, 3 IntelligentPanelWindow, 4 CommonKeyActionListener,
 * 5 KeyboardWindow, and any other id PickerWindow. Most handlers deal with a few actions
 * themselves and pass the rest to the target's commonKeyActionListener.listener. Case 4 turns
 * actions into fcitx jobs, committed text, key events and accessibility announcements. A
 * targetObject that does not match its functionId fails with ClassCastException on the first
 * action.
 */
package com.dm.ime.input.emoji

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.ExtractedTextRequest

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.elvator.support.Fusion
import com.dm.ime.data.InputFeedbacks
import com.dm.ime.input.broadcast.ReturnKeyDrawableComponent
import com.dm.ime.input.candidates.expanded.window.BaseExpandedCandidateWindow
import com.dm.ime.input.cursor.CursorRange
import com.dm.ime.input.edit.EditWindow
import com.dm.ime.input.intelligentpanel.ChatActivity
import com.dm.ime.input.intelligentpanel.ChatHistoryManager
import com.dm.ime.input.intelligentpanel.IntelligentPanelWindow
import com.dm.ime.input.keyboard.CommonKeyActionListener
import com.dm.ime.input.keyboard.KeyAction
import com.dm.ime.input.keyboard.KeyActionListener
import com.dm.ime.input.keyboard.KeyboardWindow
import com.dm.ime.input.picker.PickerPagesAdapter
import com.dm.ime.input.picker.PickerWindow
import com.dm.ime.utils.ImeUtil

import java.util.Date

import kotlinx.coroutines.launch

import timber.log.Timber

class EmojiWindowKeyActionListener(val targetObject: Any, val functionId: Int) : KeyActionListener {
    override fun onKeyAction(action: KeyAction, source: KeyActionListener.Source) {
        when (functionId) {
            0 -> {
                // Same routing as EmojiWindow.keyActionListener: "U"/"D" page within the active
                // tab, and a FcitxKeyAction is committed as plain text without being recorded. A
                // CommitAction is added to recentlyUsed before it is committed.
                val this_ = (targetObject as EmojiWindow)
                    when (action) {
                        is KeyAction.LayoutSwitchAction -> {
                            when (action.act) {
                                "U" -> this_.emojiPagesAdapter.pageUis[this_.activateTab]?.prevPage()
                                "D" -> this_.emojiPagesAdapter.pageUis[this_.activateTab]?.nextPage()
                            }
                        }
                        is KeyAction.FcitxKeyAction -> {
                            this_.commonKeyActionListener.listener.onKeyAction(KeyAction.CommitAction(action.act), source)
                        }
                        is KeyAction.CommitAction -> {
                            this_.emojiPagesAdapter.recentlyUsed.put(action.text, action.text)
                            this_.commonKeyActionListener.listener.onKeyAction(action, source)
                        }
                        else -> {
                            this_.commonKeyActionListener.listener.onKeyAction(action, source)
                        }
                    }
            }

            1 -> {
                val expandedCandidate = targetObject as BaseExpandedCandidateWindow
                // Only page up and page down are handled here. A LayoutSwitchAction with any other
                // act is dropped, and every other action goes to the window's common listener.
                when (action) {
                    is KeyAction.LayoutSwitchAction -> {
                        when (action.act) {
                            "U" -> {
                                expandedCandidate.prevPage()
                            }
                            "D" -> {
                                expandedCandidate.nextPage()
                            }
                        }
                    }
                    else -> {
                        expandedCandidate.commonKeyActionListener.listener.onKeyAction(action, source)
                    }
                }
            }

            2 -> {
                val editWindow = targetObject as EditWindow
                    when (action) {
                        // Cursor actions become DPAD key events sent through the edit window.
                        KeyAction.CursorUp -> {
                            editWindow.sendDirectionKey(KeyEvent.KEYCODE_DPAD_UP)
                        }
                        KeyAction.CursorDown -> {
                            editWindow.sendDirectionKey(KeyEvent.KEYCODE_DPAD_DOWN)
                        }
                        KeyAction.CursorLeft -> {
                            editWindow.sendDirectionKey(KeyEvent.KEYCODE_DPAD_LEFT)
                        }
                        KeyAction.CursorRight -> {
                            editWindow.sendDirectionKey(KeyEvent.KEYCODE_DPAD_RIGHT)
                        }
                        KeyAction.Copy -> {
                            // Copy and cut need either a selection reported by the editor
                            // (hasSelection) or selection mode turned on by the user
                            // (userSelection). That mode is switched off before the context-menu
                            // action runs. With neither, the user only hears that nothing is
                            // selected.
                            if (editWindow.hasSelection || editWindow.userSelection) {
                                editWindow.userSelection = false
                                editWindow.service.currentInputConnection?.performContextMenuAction(android.R.id.copy)
                                editWindow.service.sendAccessibilityAnnouncement("已复制")
                            } else {
                                editWindow.service.sendAccessibilityAnnouncement("没有选择内容")
                            }
                        }
                        KeyAction.Cut -> {
                            if (editWindow.hasSelection || editWindow.userSelection) {
                                editWindow.userSelection = false
                                editWindow.service.currentInputConnection?.performContextMenuAction(android.R.id.cut)
                                editWindow.service.sendAccessibilityAnnouncement("已剪切")
                            } else {
                                editWindow.service.sendAccessibilityAnnouncement("没有选择内容")
                            }
                        }
                        KeyAction.Paste -> {
                            // Paste always leaves selection mode first, whatever is selected.
                            editWindow.userSelection = false
                            editWindow.service.handlePaste()
                        }
                        KeyAction.SelectAll -> {
                            editWindow.userSelection = true
                            val editText = ImeUtil.getCurrentEditText(editWindow.service.currentInputConnection)
                            // Selects from 0 to the text length and announces the count. For
                            // example, a 12-character field gives setSelection(0, 12) and
                            // announces 12; with no readable text both ends are 0.
                            editWindow.service.currentInputConnection?.setSelection(0, editText?.length ?: 0)
                            editWindow.service.sendAccessibilityAnnouncement("已全选，共" + (editText?.length ?: 0) + "个字符")
                        }
                        KeyAction.Home -> {
                            if (editWindow.hasSelection || editWindow.userSelection) {
                                // With a selection, Home keeps selection.first as the anchor and
                                // moves the other end to 0, so (5, 8) becomes (5, 0) and the
                                // selection grows to the start. Without a selection, the cursor
                                // just moves to the head.
                                val selection = ImeUtil.getSelection(editWindow.service.currentInputConnection)
                                editWindow.service.currentInputConnection?.setSelection(selection.first, 0)
                                editWindow.service.sendAccessibilityAnnouncement("到开头")
                                editWindow.service.inputView?.let {
                                    InputFeedbacks.hapticFeedback(it, scene = InputFeedbacks.VibrateEffectScene.MoveCursor)
                                }
                            } else {
                                editWindow.service.moveCursorHead()
                            }
                        }
                        KeyAction.End -> {
                            if (editWindow.hasSelection || editWindow.userSelection) {
                                val selection = ImeUtil.getSelection(editWindow.service.currentInputConnection)
                                val editText = ImeUtil.getCurrentEditText(editWindow.service.currentInputConnection)
                                // End works the same way toward the text length: with (5, 8) in a
                                // 20-character field, the selection becomes (5, 20).
                                editWindow.service.currentInputConnection?.setSelection(selection.first, editText?.length ?: 0)

                                editWindow.service.sendAccessibilityAnnouncement("到结尾")
                                editWindow.service.inputView?.let {
                                    InputFeedbacks.hapticFeedback(it, scene = InputFeedbacks.VibrateEffectScene.MoveCursor)
                                }
                            } else {
                                editWindow.service.moveCursorEnd()
                            }
                        }
                        KeyAction.WordCount -> {
                            // The count is the text's length in UTF-16 chars, not a count of
                            // words.
                            val editText = ImeUtil.getCurrentEditText(editWindow.service.currentInputConnection)
                            editWindow.service.sendAccessibilityAnnouncement("字数:" + (editText?.length ?: 0))
                        }
                        KeyAction.Find -> {
                            val editText = ImeUtil.getCurrentEditText(editWindow.service.currentInputConnection)
                            // Find and replace need non-empty text. The work runs as a coroutine
                            // in the service's lifecycleScope, so it is cancelled together with
                            // that scope.
                            if (Fusion.isEmpty(editText)) {
                                editWindow.service.sendAccessibilityAnnouncement("内容为空")
                            } else {
                                editWindow.service.lifecycleScope.launch {
                                    editWindow.findText(editText)
                                }
                            }
                        }
                        KeyAction.Replace -> {
                            val editText = ImeUtil.getCurrentEditText(editWindow.service.currentInputConnection)
                            if (Fusion.isEmpty(editText)) {
                                editWindow.service.sendAccessibilityAnnouncement("内容为空")
                            } else {
                                editWindow.service.lifecycleScope.launch {
                                    editWindow.replaceText(editText)
                                }
                            }
                        }
                        KeyAction.Select -> {
                            // With an editor selection, Select collapses it to its end: the
                            // service's selection tracker gets the collapsed range through predict
                            // before setSelection goes to the editor. Without one, Select toggles
                            // user selection mode and refreshes the edit UI.
                            if (editWindow.hasSelection) {
                                editWindow.userSelection = false
                                val selection = editWindow.service.selection
                                val latest = selection.latest
                                val start = latest.start
                                val end = latest.end
                                if (start != end) {
                                    // collapse the selection to its end
                                    selection.predict(CursorRange(intArrayOf(end, end)))
                                    editWindow.service.currentInputConnection?.setSelection(end, end)
                                    editWindow.hasSelection = false
                                }
                            } else {
                                editWindow.userSelection = !editWindow.userSelection
                                editWindow.ui.updateSelection(false, editWindow.userSelection)
                            }
                            // The announcement reflects the state after the change above.
                            editWindow.service.sendAccessibilityAnnouncement(if (editWindow.hasSelection || editWindow.userSelection) "选择" else "取消选择")
                        }
                        is KeyAction.SymAction -> {
                            // backspace with the whole text selected clears the field
                            if (action.sym.code == 0xff08) {
                                // The `!!` throws when there is no input connection. Selecting
                                // "abc" in a field holding "abc" makes both texts equal, so DEL is
                                // sent and the method returns before the common listener sees the
                                // backspace. Selecting only "ab" falls through to a normal
                                // backspace.
                                val ic = editWindow.service.currentInputConnection!!
                                val selectedText = ic.getSelectedText(0)
                                if (!TextUtils.isEmpty(selectedText) && ic.getExtractedText(ExtractedTextRequest(), 0)?.text == selectedText) {
                                    editWindow.service.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
                                    editWindow.service.sendAccessibilityAnnouncement("文本已清除")
                                    return
                                }
                            }
                            editWindow.commonKeyActionListener.listener?.onKeyAction(action, source)
                        }
                        else -> {
                            editWindow.commonKeyActionListener.listener?.onKeyAction(action, source)
                        }
                    }
            }

            3 -> {
                val this_ = targetObject as IntelligentPanelWindow
                when (action) {
                    KeyAction.IntelligentHelpAction -> {
                        // Help and history dialogs are shown from coroutines in the service's
                        // lifecycleScope.
                        this_.service.lifecycleScope.launch {
                            this_.showHelp()
                        }
                    }
                    KeyAction.IntelligentHistoryAction -> {
                        val histories = ChatHistoryManager.getRecentHistories()
                        if (histories.isEmpty()) {
                            this_.service.sendAccessibilityAnnouncement("暂无对话历史")
                        } else {
                            // Each label is the title followed by the formatted timestamp, and an
                            // empty title is replaced by "对话". Labels keep the order of histories,
                            // so an index picked from the array refers to the same entry in the
                            // list.
                            val actionList = histories.map { inputHistory ->
                                val dateTime = ChatHistoryManager.dateFormat.format(Date(inputHistory.timestamp))
                                val title = inputHistory.title.ifEmpty { "对话" }
                                "$title $dateTime"
                            }.toTypedArray()
                            this_.service.lifecycleScope.launch {
                                this_.showHistories(actionList, histories)
                            }
                        }
                    }
                    KeyAction.IntelligentAssistantAction -> {
                        val editText = ImeUtil.getCurrentEditText(this_.service.currentInputConnection)
                        // Starts the chat screen with the current text and no question.
                        ChatActivity.start(this_.service, editText, null)
                    }
                    is KeyAction.IntelligentFunAction -> {
                        val editText = ImeUtil.getCurrentEditText(this_.service.currentInputConnection)
                        val intelligentItem = action.act
                        // A limit of -1 counts as unset, and empty text is refused only when at
                        // least one limit is set. Otherwise the length checks run on contentLen:
                        // with textMaxLen 200, a 250-character text is refused, and with
                        // textMinLen 10, a 4-character text is refused. Text that passes both
                        // checks starts ChatActivity with the item's question and content.
                        if (Fusion.isEmpty(editText) && (intelligentItem.textMaxLen != -1 || intelligentItem.textMinLen != -1)) {
                            this_.service.sendAccessibilityAnnouncement("内容为空")
                        } else {
                            val contentLen = if (editText == null || editText.isEmpty()) 0 else editText.length
                            if (intelligentItem.textMaxLen != -1 && contentLen > intelligentItem.textMaxLen) {
                                this_.service.sendAccessibilityAnnouncement("内容不能超过${intelligentItem.textMaxLen}个字符")
                            } else if (intelligentItem.textMinLen != -1 && contentLen < intelligentItem.textMinLen) {
                                this_.service.sendAccessibilityAnnouncement("内容不能少于${intelligentItem.textMinLen}个字符")
                            } else {
                                ChatActivity.start(this_.service, editText, intelligentItem.question, content = intelligentItem.content)
                            }
                        }
                    }
                    else -> {
                        this_.commonKeyActionListener.listener?.onKeyAction(action, source)
                    }
                }
            }

            4 -> {
                val this_ = targetObject as CommonKeyActionListener
                // Logs every action that reaches this handler. Action types not matched below are
                // dropped without effect.
                Timber.d("======commonKeyAction $action")
                when (action){
                    is KeyAction.FcitxKeyAction -> {
                        // The key is handed to fcitx as a posted job instead of being processed on
                        // this call.
                        this_.service.postFcitxJob {
                            keyAction(action.act, 1, 0, 0)
                        }
                    }
                    is KeyAction.SymAction -> {
                        // After fcitx handles the keysym, a down and up KeyEvent pair is emitted
                        // on keyEvents, using the Android key code from convertSymToKeyCode.
                        this_.service.postFcitxJob {
                            sym(action.sym, action.states)
                            keyEvents.tryEmit(KeyEvent(KeyEvent.ACTION_DOWN, handler.fcitx.convertSymToKeyCode(action.sym)))
                            keyEvents.tryEmit(KeyEvent(KeyEvent.ACTION_UP, handler.fcitx.convertSymToKeyCode(action.sym)))
                        }
                    }
                    is KeyAction.BihuaAction -> {
                        this_.service.postFcitxJob {
                            selectCandidate(action.index)
                        }
                    }
                    is KeyAction.CommitAction -> {
                        this_.service.postFcitxJob {
                            val context = this_.service
                            // With obeyPreferSuggestion the cursor argument is -1; otherwise the
                            // action's own cursor value is used.
                            ImeUtil.commitText(context, action.text, if (action.obeyPreferSuggestion) -1 else action.cursor)
                        }
                    }
                    is KeyAction.CommitPunctWithCandidateAction -> {
                        this_.fcitx.runImmediately {
                            val context = this
                            // When InputCandidatePageWindow is showing, the candidate is committed
                            // through a chain of delayed steps. For index 20:
                            // candidateToClientJob(18), a wait of 50 * 2 + 50 = 150 ms,
                            // candidateToClientJob(18) again inside a new fcitx job, then
                            // commitCandidate(2). Then 30 ms later the punctuation is committed
                            // with cursor -2, then space down is sent, and 30 ms after that space
                            // up. Each step is nested in the previous one's callback, which fixes
                            // their order. When the page is not showing, only the punctuation is
                            // committed, with cursor -1.
                            if (inputManager.isShowing<InputCandidatePageWindow>()) {
                                candidateToClientJob((action.index) / 9 * 9) {
                                    post((50) * ((action.index) % 9) + 50) {
                                        postFcitxJob {
                                            candidateToClientJob((action.index) / 9 * 9) {
                                                commitCandidate((action.index) % 9)
                                                post(30) {
                                                    ImeUtil.commitText(context, action.punctuation, -2)
                                                    post(30) {
                                                        keyEvents.tryEmit(KeyEvent(KeyEvent.ACTION_DOWN, handler.fcitx.convertSymToKeyCode(XKBCommon.XKB_KEY_space)))
                                                        post(30) {
                                                            keyEvents.tryEmit(KeyEvent(KeyEvent.ACTION_UP, handler.fcitx.convertSymToKeyCode(XKBCommon.XKB_KEY_space)))
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                ImeUtil.commitText(context, action.punctuation, -1)
                            }
                        }
                    }
                    is KeyAction.RequestRecordAudioAction -> {
                        // The permission check waits until fcitx is ready.
                        this_.fcitx.launchOnReady {
                            this_.service.inputView?.checkAndRequestAudioPermission()
                        }
                    }
                    is KeyAction.PickerSwitchAction -> {
                        // An explicit key is used and its name is saved in lastPickerType. Without
                        // one, the saved name is parsed; a name that valueOf rejects, or any other
                        // throwable, falls back to Emoji.
                        val type = action.key?.also { this_.lastPickerType = it.name } ?: try {
                            PickerWindow.Key.valueOf(this_.lastPickerType)
                        } catch (e: Throwable) {
                            null
                        } ?: PickerWindow.Key.Emoji
                        // The assignment goes through the main executor, so it runs on the main
                        // thread.
                        ContextCompat.getMainExecutor(this_.service).execute {
                            this_.service.inputView?.pickerWindow?.symbolType = type
                        }
                    }
                    is KeyAction.CapsStateChangedAction -> {
                        this_.fcitx.runImmediately {
                            val state = action.state.state
                            // Cursor and selected text are read before finishComposingText. The
                            // last keyAction argument is 0 with USE_FLOAT_CURSOR and otherwise the
                            // cursor plus the selection length, so cursor 4 with "ab" selected
                            // gives 6. The CapsAction carries the inverse of the new state, and
                            // isCapsOn is set to the new state afterwards.
                            val cursor = currentInputConnection.cursor
                            val selection = currentInputConnection.getSelectedText(0)
                            currentInputConnection.finishComposingText()
                            keyAction(KeyAction.CapsAction(!state), 1, cursor, if (USE_FLOAT_CURSOR) 0 else (cursor + (selection?.length ?: 0)))
                            fcitx.isCapsOn = state
                        }
                    }
                    is KeyAction.MangwenHandleInputAction -> {
                        this_.service.postFcitxJob {
                            mangwenCandidateActionAsync(action.action, action.index)
                        }
                    }
                    is KeyAction.FocusNextCandidateAction -> {
                        this_.fcitx.runImmediately {
                            inputPanelData.select(action.index)
                            // After selecting, the index is rounded down to a multiple of the
                            // candidate count: index 7 with a count of 5 gives 7 / 5 * 5 = 5. The
                            // pageSize check avoids dividing by zero when the count is 0.
                            val pageSize = inputPanelData.candidatesAction.count()
                            if (pageSize > 0) {
                                candidateToClientJob((action.index) / pageSize * pageSize) {}
                            }
                        }
                    }
                    is KeyAction.Pinyin9CodeKeyAction -> {
                        this_.fcitx.runImmediately {
                            val context = this
                            val currentImEntry = currentIm
                            // Nothing happens unless the current input method's uniqueName is
                            // "pinyin9".
                            if (currentImEntry?.uniqueName == "pinyin9") {

                                val ickOn = inputManager.isShowing<InputCandidatePageWindow>()
                                // For codes below PinyinBuPinCode_9_2, each element of action.code
                                // is fed to codeFeedback along with the running backspace value,
                                // and the final value becomes incomposingEnum's enumCursorPos; the
                                // `!!` throws if incomposingEnum is null. When
                                // InputCandidatePageWindow is showing, this runs inside
                                // candidateToClientJob(600) and is followed by setCursor(0).
                                // Otherwise 600 is emitted on candidateEvents first.
                                if (action.code < Constant.PinyinBuPinCode_9_2) {
                                    if (ickOn) {
                                        candidateToClientJob(100 * 6) {
                                            action.key?.apply { action.code.forEach { backspace = codeFeedback(it, backspace, this) }
                                                incomposingEnum!!.enumCursorPos = backspace }
                                            context.setCursor(0)
                                        }
                                    } else {
                                        candidateEvents.tryEmit(100 * 6)
                                        action.key?.apply { action.code.forEach { backspace = codeFeedback(it, backspace, this) }
                                            incomposingEnum!!.enumCursorPos = backspace}
                                    }
                                } else {
                                    // Other codes get feedback first. When the candidate page is
                                    // showing, BuPinCodeCharFanCha and BuPinCodeDiaoTone reset the
                                    // key's cursor to 0, and any other code selects candidate code
                                    // - 1, so code 3 selects index 2. Without the candidate page,
                                    // each of these cases only emits 600 on candidateEvents.
                                    context.performFeedback(action)
                                    if (action.code == Constant.BuPinCodeCharFanCha) {
                                        if (ickOn) {
                                            candidateToClientJob(100 * 6) {
                                                action.key?.apply { setCursor(0) }
                                            }
                                        } else {
                                            candidateEvents.tryEmit(100 * 6)
                                        }
                                    } else if (action.code == Constant.BuPinCodeDiaoTone) {
                                        if (ickOn) {
                                            candidateToClientJob(100 * 6) {
                                                action.key?.apply { setCursor(0) }
                                            }
                                        } else {
                                            candidateEvents.tryEmit(100 * 6)
                                        }
                                    } else {
                                        if (ickOn) {
                                            candidateToClientJob(100 * 6) {
                                                selectCandidate(action.code - 1)
                                            }
                                        } else {
                                            candidateEvents.tryEmit(100 * 6)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is KeyAction.ReportAction -> {
                        val editText = ImeUtil.getCurrentEditText(this_.service.currentInputConnection)
                        // An empty field gets a short notice; otherwise the reported content is
                        // read out, followed by its character count.
                        if (Fusion.isEmpty(editText)) {
                            this_.service.sendAccessibilityAnnouncement("未输入内容")
                        } else {
                            this_.service.sendAccessibilityAnnouncement("[n1]${ImeUtil.reportContent(editText!!)}。 共${editText.length}个字符", false, true)
                        }
                    }
                    is KeyAction.UndoAction -> {
                            // Undo is sent as Ctrl+Z and redo as Ctrl+Alt+Z.
                            this_.service.sendCombinationKeyEvents(KeyEvent.KEYCODE_Z, ctrlOn = true, altOn = false)
                            this_.service.sendAccessibilityAnnouncement("已撤销")
                    }
                    is KeyAction.RedoAction -> {
                        this_.service.sendCombinationKeyEvents(KeyEvent.KEYCODE_Z, ctrlOn = true, altOn = true)
                        this_.service.sendAccessibilityAnnouncement("已恢复")
                    }
                    is KeyAction.LineFeedAction -> {
                        // A line feed is committed only when ReturnKeyDrawableComponent.actionSend
                        // is set; otherwise the action does nothing.
                        if (ReturnKeyDrawableComponent.actionSend) {
                            this_.service.commitText("\n", -1)
                        }
                    }
                }
            }

            5 -> {
                val this_ = targetObject as KeyboardWindow
                    when (action) {
                        is KeyAction.LayoutSwitchAction -> {
                            // act names the layout to switch to, while LayoutSwitchToCnAction goes
                            // to the window's cnKeyboard.
                            this_.switchLayout(action.act)
                        }
                        is KeyAction.LayoutSwitchToCnAction -> {
                            this_.switchLayout(this_.cnKeyboard)
                        }
                        else -> {
                            this_.commonKeyActionListener.listener.onKeyAction(action, source)
                        }
                    }
            }

            else -> {
                val this_ = (targetObject as PickerWindow)
                when (action) {
                    is KeyAction.LayoutSwitchAction -> {
                        // Layout switches go to the essential KeyboardWindow. The picker's symbol
                        // display and keyboard height are then refreshed through the main
                        // executor.
                        val keyboard = this_.windowManager.getEssentialWindowFor<KeyboardWindow>()
                        keyboard.switchLayout(action.act)
                        ContextCompat.getMainExecutor(this_.context).execute {
                            this_.ui.updateSymbolDisplay()
                            this_.ui.notifyKeyboardHeightChanged()
                        }
                    }
                    is KeyAction.FcitxKeyAction -> {
                        // Typed keys are committed as plain text. Because they go straight to the
                        // common listener, they are not recorded in recentlyUsed.
                        this_.commonKeyActionListener.listener.onKeyAction(KeyAction.CommitAction(action.act), source)
                    }
                    is KeyAction.CommitAction -> {
                        // single digits are not recorded as recently used
                        this_.pickerPagesAdapter.recentlyUsed.also { map ->
                            val s = action.text
                            // Only single characters are checked: "5", or a character in the
                            // FullWidthDigit range, is skipped, while "ab" is recorded. An emoji
                            // stored as a surrogate pair has length 2, so it is recorded without
                            // the check.
                            if (s.length != 1) map[s] = s
                            else {
                                val ch = s[0]
                                if (ch.code !in PickerPagesAdapter.Digit && ch.code !in PickerPagesAdapter.FullWidthDigit) {
                                    map[s] = s
                                }
                            }
                        }
                        this_.commonKeyActionListener.listener.onKeyAction(action, source)
                    }
                    else -> {
                        this_.commonKeyActionListener.listener.onKeyAction(action, source)
                    }
                }
            }
        }
    }
}
