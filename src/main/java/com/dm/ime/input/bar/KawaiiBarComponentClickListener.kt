/*
 * Maps a numeric type, fixed at construction, to one bar action that runs on click: 0 hides the
 * keyboard, 1 switches to the voice input method, 2 and 3 open and close the expanded candidate
 * window, 4 runs reset() through fcitx, and any other value pastes the last clipboard entry. The
 * clicked view is never read, so onShortcutAction can call onClick with any view. Every action
 * works through the shared KawaiiBarComponent, using its service, window manager and clipboard
 * state.
 */
package com.dm.ime.input.bar

import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.elvator.phoneapp.DMSpeakManager
import com.dm.ime.data.clipboard.ClipboardManager
import com.dm.ime.input.candidates.expanded.ExpandedCandidateStyle
import com.dm.ime.input.candidates.expanded.window.FlexboxExpandedCandidateWindow
import com.dm.ime.input.candidates.expanded.window.GridExpandedCandidateWindow
import com.dm.ime.input.keyboard.KeyboardWindow
import com.dm.ime.utils.InputMethodUtil
import com.dm.ime.utils.appContext

class KawaiiBarComponentClickListener(
    private val component: KawaiiBarComponent, private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Hide keyboard
                component.service.hideKeyboard()
            }
            1 -> {
                // Voice input
                component.voiceInputSubtype?.let { (id, subtype) ->
                    val serviceName = InputMethodUtil.serviceName
                    component.service.apply {
                        // From API 28 the service switches itself; older releases go through
                        // InputMethodManager with the input window's token, which requires that
                        // window to exist.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            switchInputMethod(id, subtype)
                        } else {
                            appContext.getSystemService(InputMethodManager::class.java)!!.setInputMethodAndSubtype(
                                window.window!!.attributes.token, id, subtype
                            )
                        }
                    }
                }
            }
            2 -> {
                // Open more candidates
                component.windowManager.attachWindow(
                    when (component.expandedCandidateStyle) {
                        ExpandedCandidateStyle.Grid -> GridExpandedCandidateWindow()
                        ExpandedCandidateStyle.Flexbox -> FlexboxExpandedCandidateWindow()
                    }
                )
            }
            3 -> {
                // close more candidates
                KeyboardWindow.backFromCandidateExpanded = true
                component.windowManager.attachWindow(KeyboardWindow)
            }
            4 -> {
                // reset fcitx
                component.fcitx.runImmediately { reset() }
            }
            else -> {
                // Paste clipboard
                val data = ClipboardManager.lastEntry
                data?.let {
                    // An entry with id -1 makes the action paste an SMS verification code instead
                    // of committing the entry's text.
                    if(data.id == -1){
                        DMSpeakManager.pasteSmsVerificationCode(component.service)
                    }else {
                        component.service.commitText(data.text)
                        // Announces the paste to accessibility services.
                        component.service.sendAccessibilityAnnouncement("已粘贴")
                    }
                }
                // Runs whether or not an entry existed. The job is cancelled first so it cannot
                // re-evaluate later, then the suggestion page is dropped.
                component.clipboardTimeoutJob?.cancel()
                component.clipboardTimeoutJob = null
                component.isClipboardFresh = false
                component.evalIdleUiState()
            }
        }
    }
}
