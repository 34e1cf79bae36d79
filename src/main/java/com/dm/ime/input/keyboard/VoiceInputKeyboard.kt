/*
 * Builds a voice-input keyboard as three side-by-side columns plus a full-size bottom panel that
 * starts hidden, and handles the voice actions those keys send. createKeyRows builds the four
 * containers from Layout and extra key definitions, and addKeyRows must run after it because it
 * places those same lateinit views. onAction runs each voice action against the shared
 * VoiceInputManager state and returns early for the ones it handles; the rest go to BaseKeyboard.
 * onAttach takes a snapshot of the edited text, and undo compares against it.
 */
package com.dm.ime.input.keyboard

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.app.ActivityCompat
import com.dm.ime.R
import com.dm.ime.data.InputFeedbacks
import com.dm.ime.data.InputFeedbacks.VibrateEffectScene
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.VoiceInputManager
import com.dm.ime.utils.AppUtil
import com.dm.ime.utils.ImeUtil
import com.dm.ime.utils.inputMethodService
import com.dm.ime.utils.postDelay
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.setPaddingDp

@SuppressLint("ViewConstructor")
class VoiceInputKeyboard(
    context: ContextThemeWrapper, theme: Theme
) : BaseKeyboard(context, theme, Layout) {
    lateinit var leftColumn: ConstraintLayout
    lateinit var centerColumn: ConstraintLayout
    lateinit var rightColumn: ConstraintLayout
    lateinit var bottomPanel: ConstraintLayout

    companion object {
        /**
         * Each inner list is one column, not a row: index 0 is the left column, 1 the center
         * column (two keys), and 2 the right column, whose last entry is the return key.
         */
        @JvmField
        val Layout: List<List<KeyDef>> = listOf(
            listOf(
                NumPadKey("，"), NumPadKey("。"), NumPadKey("！"), NumPadKey("？"), NumPadKey("；")
            ),
            listOf(
                EditTextKey(Key.N1), NumPadKey(),
            ),
            listOf(
                BackspaceKey(), EditTextKey(Key.N4), EditTextKey(Key.N2), EditTextKey(Key.DOT), ReturnKey(),
            )
        )
    }

    /**
     * The return key shown at the foot of the right column. getReturn and onReturnDrawableUpdate
     * always act on this same view.
     */
    private val returnKeyView: ImageKeyView by lazy {
        // Lazy, so it must not be read before createKeyRows has set rightColumn; with five
        // right-column keys this takes child index 4, the last one.
        rightColumn.getChildAt(keyLayout[2].size - 1) as ImageKeyView
    }

    /**
     * Edited text taken in onAttach; UndoAction compares the current text with it to decide
     * whether anything changed.
     */
    var lastContent:String? = null

    override fun createKeyRows(): List<ConstraintLayout> {
        leftColumn = createColumn(keyLayout[0])
        // The center column stacks two keys: the first is pinned to the top at 30% height and the
        // second to the bottom at 70%, so together they fill the column.
        centerColumn = constraintLayout {
            keyLayout[1].map { keyDef ->
                createKeyView(keyDef)
            }.forEachIndexed { i, keyView ->
                addView(keyView, lParams {
                    startToStart = PARENT_ID
                    endToEnd = PARENT_ID
                    if (i == 0) {
                        topToTop = PARENT_ID
                        matchConstraintPercentHeight = 0.3f
                    } else {
                        bottomToBottom = PARENT_ID
                        matchConstraintPercentHeight = 0.7f
                    }
                })
            }
        }
        rightColumn = createColumn(keyLayout[2])
        // Holds the restart and finish keys, which are not in Layout, each half the width, pinned
        // left and right.
        bottomPanel = constraintLayout {
            listOf(NumPadKey(0), EditTextKey(Key.MAIN)).map {
                createKeyView(it)
            }.forEachIndexed { i, keyView ->
                addView(keyView, lParams {
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                    if (i == 0) {
                        leftToLeft = PARENT_ID
                    } else {
                        rightToRight = PARENT_ID
                    }
                    matchConstraintPercentWidth = 0.5f
                })
            }
            setBackgroundColor(theme.keyboardColor)
        }
        // This order decides nothing about placement, because addKeyRows attaches each container
        // by its field with its own constraints.
        return listOf(leftColumn, centerColumn, rightColumn, bottomPanel)
    }

    /**
     * Side columns take 20% each and the center 60%, so the three widths add up to the full
     * keyboard; the 10dp padding only sits on the outer edges.
     */
    override fun addKeyRows() {
        lParams {
            leftToLeft = PARENT_ID
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            matchConstraintPercentWidth = 0.2f
        }.let {
            addView(leftColumn, it)
            leftColumn.setPaddingDp(10, 0, 0, 0)
        }
        lParams {
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            matchConstraintPercentWidth = 0.6f
        }.let {
            addView(centerColumn, it)
        }
        lParams {
            rightToRight = PARENT_ID
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            matchConstraintPercentWidth = 0.2f
        }.let {
            addView(rightColumn, it)
            rightColumn.setPaddingDp(0, 0, 10, 0)
        }
        lParams {
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
        }.let {
            addView(bottomPanel, it)
            // the bottom panel covers the whole keyboard and starts hidden
            bottomPanel.visibility = View.INVISIBLE
        }
    }

    /**
     * Used by onReturnDrawableUpdate and callable from outside, so both go through the same lazily
     * found view.
     */
    fun getReturn(): ImageKeyView {
        return returnKeyView
    }

    override fun onAction(action: KeyAction, source: KeyActionListener.Source) {
        when (action) {
            is KeyAction.VoiceInputAction -> {
                // Ignored while a session is recording or waiting for a result, so a second tap
                // cannot start a second session.
                if (!VoiceInputManager.isVoiceInputing && !VoiceInputManager.isWaittingResult) {
                    // Both RECORD_AUDIO and READ_PHONE_STATE must be granted; if either is
                    // missing, a permission request action is sent instead of starting.
                    if (ActivityCompat.checkSelfPermission(
                            context, Manifest.permission.RECORD_AUDIO
                        ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                            context, Manifest.permission.READ_PHONE_STATE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        onAction(KeyAction.RequestRecordAudioAction)
                    } else {
                        // The lambda sends the same permission request action if VoiceInputManager
                        // calls it back.
                        VoiceInputManager.start({ onAction(KeyAction.RequestRecordAudioAction) }, false, this)
                    }
                }
                return
            }
            is KeyAction.VoiceEndAction -> {
                VoiceInputManager.end(false)
                return
            }
            is KeyAction.VoiceRestartAction -> {
                // The waiting flag is always cleared, but the engine only restarts when a session
                // is recording.
                VoiceInputManager.isWaittingResult = false
                if (VoiceInputManager.isVoiceInputing) {
                    VoiceInputManager.inputBuilder.clear()
                    val currentEngine = VoiceInputManager.getInputEngine()
                    // Each engine id restarts through its own path; ids other than 0, 2 and 3
                    // cancel mEngine and use the else branch.
                    when(currentEngine) {
                        0 -> {
                            VoiceInputManager.getVoiceInputRecognitionManager().stopVoiceInput()
                            VoiceInputManager.getVoiceInputRecognitionManager().destroyVoiceInput()
                            VoiceInputManager.getVoiceInputRecognitionManager().startVoiceInput(VoiceInputManager)
                        }
                        2 -> {
                            VoiceInputManager.mBDRasr?.curState = 3
                            VoiceInputManager.startDoubaoVoiceInput()
                        }
                        3 -> {
                            VoiceInputManager.mQwenAsr?.curState = 3
                            VoiceInputManager.startQwenVoiceInput(true)
                        }
                        else -> {
                            VoiceInputManager.mEngine.cancel()
                            VoiceInputManager.startVivoVoiceInput()
                        }
                    }
                    // The music stream is unmuted for the start sound and haptic cue, then muted
                    // again 300 ms later by the posted task.
                    VoiceInputManager.setMusicStreamMute(false)
                    InputFeedbacks.playByRes(R.raw.voiceinput_start)
                    inputMethodService?.inputView?.let {
                        InputFeedbacks.hapticFeedback(it, scene = VibrateEffectScene.VoiceInput)
                    }
                    postDelay({
                        VoiceInputManager.setMusicStreamMute(true)
                    }, 300L)
                }
                return
            }
            is KeyAction.SettingsAction -> {
                AppUtil.launchMainToDest(context, R.id.voiceSettingsFragment)
                return
            }
            is KeyAction.UndoAction -> {
                val str = VoiceInputManager.inputBuilder.toString()
                // Undo only removes text when the buffered text exactly equals the text right
                // before the cursor; for example, buffer "ab" with "…ab" before the cursor deletes
                // two characters.
                if (str.isNotEmpty() && TextUtils.equals(str, inputMethodService!!.currentInputConnection.getTextBeforeCursor(str.length, 0))) {
                    inputMethodService!!.currentInputConnection.deleteSurroundingText(str.length, 0)
                    inputMethodService!!.sendAccessibilityAnnouncement("\u5df2\u64a4\u9500")
                    return
                } else if (lastContent != ImeUtil.getCurrentEditText(inputMethodService!!.currentInputConnection)){
                    postDelayed({
                        inputMethodService!!.sendAccessibilityAnnouncement(context.getString(R.string.toast_detext),false)
                    }, 500L)
                } else {
                    return
                }
            }

            is KeyAction.ReportAction -> {
                val str = VoiceInputManager.inputBuilder.toString()
                // Reads back the buffered text only when it is still right before the cursor;
                // otherwise the action falls through to BaseKeyboard.
                if (str.isNotEmpty() && TextUtils.equals(str, inputMethodService!!.currentInputConnection.getTextBeforeCursor(str.length, 0))) {
                    inputMethodService!!.sendAccessibilityAnnouncement(str, false,true)
                    return
                }
            }

            else -> {}
        }
        // Reached only by actions not handled above, plus the two undo and report fall-through
        // cases.
        super.onAction(action, source)
    }

    override fun onAttach() {
        // Refreshed on each attach, so undo compares against the text as it stood when this
        // keyboard appeared.
        lastContent = ImeUtil.getCurrentEditText(inputMethodService!!.currentInputConnection)
    }

    /**
     * Swaps the return key's icon and sets its accessibility description together, so the two stay
     * in step.
     */
    override fun onReturnDrawableUpdate(resource:Int, desc:String) {
        getReturn().img.setImageResource(resource)
        getReturn().def.contentDescription = desc
    }

}

/** The voice keyboard's function keys, by their place in its layout. */
enum class Key(val label: String, val action: KeyAction) {
    /**
     * Each constant pairs a key label with the action its press sends, and EditTextKey builds a
     * key from it.
     */
    N1("语音设置", KeyAction.SettingsAction),
    N2("朗读", KeyAction.ReportAction),
    N4("撤销", KeyAction.UndoAction),
    DOT("返回", KeyAction.LayoutSwitchToCnAction),
    MAIN("说完了", KeyAction.VoiceEndAction),
}

/**
 * Every voice key shares one text appearance and a single press behavior; its content description
 * is set to its label so accessibility services read the same text.
 */
private fun voiceKey(label: String, action: KeyAction) = KeyDef(
    KeyDef.Appearance.Text(label, 16f, Typeface.NORMAL, 0f, KeyDef.Appearance.Variant.Alternative, KeyDef.Appearance.Border.Default, true, -1, 0),
    setOf(KeyDef.Behavior.Press(action)),
    null
).apply { appearance.contentDescription = label }

/**
 * Turns a Key constant into a key definition with that constant's label and action.
 */
fun EditTextKey(key: Key) = voiceKey(key.label, key.action)

/** The start key. */
fun NumPadKey() = voiceKey("点击说话", KeyAction.VoiceInputAction)

/** The restart key, shown while recording. */
fun NumPadKey(kind: Int) = voiceKey("重新说", KeyAction.VoiceRestartAction)
