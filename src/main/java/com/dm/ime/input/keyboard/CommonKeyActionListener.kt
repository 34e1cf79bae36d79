/*
 * Turns each key action from the keyboards into its effect. Engine actions are handed to the
 * connection through launchOnReady. Committed text goes to the input method service, and layout,
 * picker and language switches go to the window manager or the service. The service, the
 * connection and the window manager are all read from the dependency scope, so the listener works
 * only once this component has been set up in a scope.
 */
package com.dm.ime.input.keyboard

import com.dm.ime.daemon.FcitxConnection
import com.dm.ime.input.FcitxInputMethodService
import com.dm.ime.input.dependency.fcitx
import com.dm.ime.input.dependency.inputMethodService
import com.dm.ime.input.emoji.EmojiWindow
import com.dm.ime.input.wm.InputWindowManager
import org.mechdancer.dependency.Dependent
import org.mechdancer.dependency.DynamicScope
import org.mechdancer.dependency.ScopeEventHandler
import org.mechdancer.dependency.UniqueComponent
import org.mechdancer.dependency.manager.ManagedHandler
import org.mechdancer.dependency.manager.managedHandler
import org.mechdancer.dependency.manager.must

/**
 * The handling of key actions that every keyboard and window shares: keys go to the engine, text
 * into the editor, and layout and picker switches to the window manager.
 */
class CommonKeyActionListener private constructor(private val handler: ManagedHandler) :
    UniqueComponent<CommonKeyActionListener>(), Dependent, ScopeEventHandler by handler {

    /**
     * Creates the managed handler, which also answers scope events through delegation.
     */
    constructor() : this(managedHandler())

    override val manager: DynamicScope get() = handler.manager

    /**
     * These delegates resolve against the handler's scope when they are read, not at construction.
     */
    val service: FcitxInputMethodService by manager.inputMethodService()
    val fcitx: FcitxConnection by manager.fcitx()
    val windowManager: InputWindowManager by manager.must()

    /**
     * The source argument is ignored, and any action that no branch matches, such as CapsAction,
     * is dropped here.
     */
    val listener = KeyActionListener { action, _ ->
        when (action) {
            is KeyAction.FcitxKeyAction -> fcitx.launchOnReady { it.sendKey(action.act) }
            is KeyAction.SymAction -> fcitx.launchOnReady { it.sendKey(action.sym, action.states) }
            is KeyAction.CommitAction -> {
                // The engine is only asked to reset, while the text itself is committed straight
                // to the editor through the service.
                fcitx.launchOnReady { it.reset() }
                service.commitText(action.text)
            }
            is KeyAction.CommitPunctWithCandidateAction -> fcitx.launchOnReady { it.commitPunctWithCandidate(action.text) }
            is KeyAction.FocusNextCandidateAction -> fcitx.launchOnReady { it.focusNextCandidate(action.forward) }
            is KeyAction.CapsStateChangedAction -> fcitx.launchOnReady { it.setCapslock(action.lock) }
            is KeyAction.LayoutSwitchAction -> windowManager.getEssentialWindowFor<KeyboardWindow>().switchLayout(action.act)
            is KeyAction.LangSwitchAction -> service.switchToNextInputMethod(false)
            is KeyAction.PickerSwitchAction -> windowManager.attachWindow(EmojiWindow())
            is KeyAction.RequestRecordAudioAction -> service.inputView?.checkAndRequestAudioPermission()
            is KeyAction.BihuaAction -> fcitx.launchOnReady { it.sendBihuaKey(action) }
            is KeyAction.Pinyin9CodeKeyAction -> fcitx.launchOnReady { it.sendPinyin9CodeKey(action.realIndex) }
            is KeyAction.MangwenHandleInputAction -> fcitx.launchOnReady {
                // A null prefix, remainder or result is sent as an empty string, and inputedStr is
                // sent as it is.
                it.handleMangwenCharInput(action.prefix ?: "", action.inputedStr, action.remainStr ?: "", action.bfResult ?: "")
            }
            else -> {}
        }
    }
}
