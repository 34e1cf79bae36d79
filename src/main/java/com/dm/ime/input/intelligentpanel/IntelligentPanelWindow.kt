/*
 * Hosts an extended input window whose panel keys open ChatActivity with the current edit text,
 * show help or history dialogs, or pass the action on to the shared common key listener.
 * onAttached wires the UI root to the popup listener, the panel's key listener and a touch
 * observer. While the stored update info is non-empty, onAttached also shows an update notice
 * until its positive button clears that text. onDetached dismisses popups and clears both
 * listeners again. Dialogs are built here and shown through inputView on the service's lifecycle
 * scope, and the Fcitx event callbacks do nothing in this window.
 */
package com.dm.ime.input.intelligentpanel

import android.app.AlertDialog
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.lifecycleScope

import com.elvator.support.Fusion
import com.elvator.support.gesture.TouchActionObserver
import com.dm.ime.R
import com.dm.ime.core.Action
import com.dm.ime.core.CapabilityFlags
import com.dm.ime.core.FcitxEvent
import com.dm.ime.core.FormattedText
import com.dm.ime.core.InputMethodEntry
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.input.broadcast.InputBroadcastReceiver
import com.dm.ime.input.dependency.inputMethodService
import com.dm.ime.input.dependency.inputView
import com.dm.ime.input.dependency.theme
import com.dm.ime.input.keyboard.CommonKeyActionListener
import com.dm.ime.input.keyboard.KeyAction
import com.dm.ime.input.keyboard.KeyActionListener
import com.dm.ime.input.popup.PopupComponent
import com.dm.ime.input.wm.InputWindow
import com.dm.ime.utils.ImeUtil
import com.dm.ime.utils.inputMethodService
import java.util.Date

import kotlinx.coroutines.launch

import org.mechdancer.dependency.DynamicScope
import org.mechdancer.dependency.manager.must

class IntelligentPanelWindow :
    InputWindow.ExtendedInputWindow<IntelligentPanelWindow>(), InputBroadcastReceiver {

    val service by manager.inputMethodService()
    private val inputView by manager.inputView()
    private val theme by manager.theme()
    val commonKeyActionListener: CommonKeyActionListener by manager.must()
    private val popup: PopupComponent by manager.must()

    /**
     * Backed by a preference. A non-empty value shows the update dialog on every attach, and
     * pressing that dialog's positive button writes an empty string so the dialog stops appearing.
     */
    var intelligentUpdateInfo by AppPrefs.getInstance().intelligentpanel.intelligent_update_info

    /**
     * The panel's keys open the chat, its help or its history; every other action goes to the
     * shared common listener.
     */
    private val listener: KeyActionListener by lazy {
        KeyActionListener { action, source ->
            when (action) {
                KeyAction.IntelligentHelpAction -> service.lifecycleScope.launch { showHelp() }
                KeyAction.IntelligentHistoryAction -> {
                    // Each label is "title date", and an empty title is replaced with a default
                    // label. actionList keeps the same order as histories, so indexes match.
                    val histories = ChatHistoryManager.getRecentHistories()
                    if (histories.isEmpty()) {
                        service.sendAccessibilityAnnouncement("暂无对话历史")
                    } else {
                        val actionList = histories.map { inputHistory ->
                            val dateTime = ChatHistoryManager.dateFormat.format(Date(inputHistory.timestamp))
                            val title = inputHistory.title.ifEmpty { "对话" }
                            "$title $dateTime"
                        }.toTypedArray()
                        // showHistories is a suspend function, so it is launched on the service's
                        // lifecycle scope rather than called directly from the key callback.
                        service.lifecycleScope.launch { showHistories(actionList, histories) }
                    }
                }
                KeyAction.IntelligentAssistantAction -> {
                    val editText = ImeUtil.getCurrentEditText(service.currentInputConnection)
                    // The null question opens the chat with only the current text, unlike the
                    // function keys below, which pass a preset question and subject.
                    ChatActivity.start(service, editText, null)
                }
                is KeyAction.IntelligentFunAction -> {
                    val editText = ImeUtil.getCurrentEditText(service.currentInputConnection)
                    val intelligentItem = action.act
                    // A bound of -1 means that bound is not checked. Empty text is rejected only
                    // when at least one bound is set, so an item with both bounds at -1 opens the
                    // chat even with nothing typed.
                    if (Fusion.isEmpty(editText) && (intelligentItem.textMaxLen != -1 || intelligentItem.textMinLen != -1)) {
                        service.sendAccessibilityAnnouncement("内容为空")
                    } else {
                        // Null text counts as length 0 for the bound checks below.
                        val contentLen = editText?.length ?: 0
                        // Example: with textMaxLen 500 and 620 characters typed, this branch
                        // announces the 500 limit and no chat opens. With 120 characters and
                        // textMinLen 10, both checks pass and the chat starts.
                        if (intelligentItem.textMaxLen != -1 && contentLen > intelligentItem.textMaxLen) {
                            service.sendAccessibilityAnnouncement("内容不能超过${intelligentItem.textMaxLen}个字符")
                        } else if (intelligentItem.textMinLen != -1 && contentLen < intelligentItem.textMinLen) {
                            service.sendAccessibilityAnnouncement("内容不能少于${intelligentItem.textMinLen}个字符")
                        } else {
                            ChatActivity.start(service, editText, intelligentItem.question, subject = intelligentItem.content)
                        }
                    }
                }
                else -> commonKeyActionListener.listener.onKeyAction(action, source)
            }
        }
    }
    /**
     * The touch action registered under -8 shows help directly. The one under -9 goes through
     * listener, so it gets the same empty-history announcement as the history key.
     */
    private val touchActionObserver: TouchActionObserver by lazy {
        TouchActionObserver(context).apply {
            registerOnTouchActionListener(
                -8
            ) { _, _ -> service.lifecycleScope.launch { showHelp() } }
            registerOnTouchActionListener(
                -9
            ) { _, _ -> listener.onKeyAction(KeyAction.IntelligentHistoryAction, KeyActionListener.Source.Keyboard) }
        }
    }
    /**
     * Created on first access, then shared by onCreateView, onCreateBarExtension and onAttached,
     * so every listener is set on the same root view.
     */
    val ui by lazy {
        IntelligentPanelUI(context, theme)
    }

    override fun onScopeSetupFinished(scope: DynamicScope) {
    }

    override fun onWindowAttached(window: InputWindow) {
    }

    override fun onWindowDetached(window: InputWindow) {
    }

    override fun onAttached() {
        inputMethodService!!.sendAccessibilityAnnouncement("智能面板")
        // These assignments are undone in onDetached, except the touch listener, which stays on
        // the root.
        ui.root.apply {
            popupActionListener = popup.listener
            keyActionListener = listener
            setOnTouchListener(touchActionObserver)
        }
        if (intelligentUpdateInfo.isNotEmpty()) {
            // The dialog's message is read from the preference when the dialog is built, so any
            // later change to the preference does not alter the open notice.
            service.lifecycleScope.launch {
                val notice = AlertDialog
                    .Builder(context)
                    .setTitle("智能面板更新提示")
                    .setMessage(intelligentUpdateInfo)
                    .setPositiveButton(R.string.get_it) { _, _ ->
                        intelligentUpdateInfo = ""
                    }
                    .create()
                inputView.showDialog(notice)
            }
        }
    }

    override fun onDetached() {
        // Popups are dismissed first, so none remain open after this window's key listener has
        // been removed.
        popup.dismissAll()
        ui.root.apply {
            popupActionListener = null
            keyActionListener = null
        }
    }

    override fun onFinishInput() {}

    override fun onCreateView(): View = ui.root

    override fun onCreateBarExtension() = ui.extension

    override fun onImeUpdate(ime: InputMethodEntry) {}

    override fun onStartInput(info: EditorInfo, capFlags: CapabilityFlags) {}

    override fun onPreeditEmptyStateUpdate(empty: Boolean) {}

    override fun onCandidateUpdate(data: FcitxEvent.CandidateListEvent.Data) {}

    override fun onCandidateFocusChanged(data: FcitxEvent.CandidateFocusChanged.Data) {}

    override fun onClientPreeditUpdate(data: FormattedText) {}

    override fun onInputPanelUpdate(data: FcitxEvent.InputPanelEvent.Data) {}

    override fun onSelectionUpdate(start: Int, end: Int) {}

    override fun onStatusAreaUpdate(actions: Array<Action>) {}

    override fun onPinyin9CodesUpdate(data: FcitxEvent.Pinyin9CodesListEvent.Data) {}

    override fun onReturnKeyDrawableUpdate(returnKeyDrawable: Int, lang: String) {}

    /**
     * Builds a dialog with fixed help text and one OK button that only closes it.
     */
    suspend fun showHelp() {
        val notice = AlertDialog.Builder(context)
            .setTitle("帮助")
            .setMessage("智能面板可通过 AI 对文本进行处理，提供强大的 DeepSeek 大模型和 vivo 多模态大模型，您可通过智能面板的切换按键进行切换，也可直接从设置/个性化设置中，点击智能面板引擎进行设置。其中：\nDeepSeek 大模型是一个文本能力强，适合处理复杂文本内容的大模型，使用需扣除一定的点币，每 1000Tokens 需花费1点币；\nvivo 多模态大模型是一个轻量级大模型，响应速度快，完全免费，由 vivo 友情赞助。\n面板中预制了大量自动指令，如对文本的润色、批改、扩写、续写等，还可自动生成生日祝福、早安、晚安祝福、节日祝福、文本回复，可进行字词解释、翻译、添加表情、观点反驳、情书生成等一系列指令，触摸需要的指令并抬首即可自动生成。您也可点击创作助理，根据您的要求生成文本内容。\n指令执行时，或点击创作助理时，您将进入消息对话界面。生成的文本将通过消息形式分段输出。全部生成完毕后，您将听到音效提示并伴以震感。点击生成的文本，即可将其插入到编辑框并替换原有内容。若对生成结果不满意，可点击左下角重新生成，或通过下方的编辑框提出更加具体和个性化的要求。若您点击创作助理，将直接进入对话，没有文本输出，您需要通过下方编辑框提出要求，如帮您解读文本，归纳文本主题等。")
            .setPositiveButton(R.string.ok) { _, _ ->
            }
            .create()
        inputView.showDialog(notice)
    }

    /** the recent chats by their labels; one chosen goes on in the chat */
    suspend fun showHistories(actionList: Array<String>, histories: List<ChatHistoryManager.ChatHistoryEntry>) {
        // which indexes histories directly, which relies on actionList having been built from the
        // same list in the same order.
        val notice = AlertDialog
            .Builder(context)
            .setTitle("对话历史")
            .setItems(actionList) { _, which ->
                ChatActivity.start(service, historyId = histories[which].id)
            }
            .setNegativeButton(R.string.cancel,null)
            .create()
        inputView.showDialog(notice)
    }
}
