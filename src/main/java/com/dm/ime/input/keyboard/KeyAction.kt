/*
 * Defines the closed set of actions a keyboard key can emit, each a direct subtype of one sealed
 * class so that a `when` over KeyAction can be exhaustive without an else branch. Actions that
 * carry no data are data objects, single instances compared by type. Actions with parameters are
 * data classes, compared by their constructor values. SymAction pairs a KeySym with KeyStates and
 * falls back to a shared virtual state when no states are given.
 */
package com.dm.ime.input.keyboard

import com.dm.ime.core.KeyState
import com.dm.ime.core.KeyStates
import com.dm.ime.core.KeySym
import com.dm.ime.input.intelligentpanel.IntelligentItem
import com.dm.ime.input.picker.PickerWindow.Key
import com.sohu.inputmethod.sdk.base.BaseCommons

sealed class KeyAction {

  data class BihuaAction(
    val bihua: BaseCommons.KEYCODE_BIHUA,
  ) : KeyAction()

  // Caps lock is never set here, so all instances compare equal.
  class CapsAction : KeyAction() {
    override fun equals(other: Any?): Boolean = this === other || other is CapsAction

    /**
     * Since equals makes every CapsAction equal to every other, all instances must return the same
     * hash code, so a fixed constant is used.
     */
    override fun hashCode(): Int = 1237

    override fun toString(): String = "CapsAction(lock=false)"
  }

  data class CapsStateChangedAction(
    val lock: Boolean,
  ) : KeyAction()

  data class CommitAction(
    val text: String,
  ) : KeyAction()

  data class CommitPunctWithCandidateAction(
    val text: String,
  ) : KeyAction()

  data object Copy : KeyAction()

  data object CursorDown : KeyAction()

  data object CursorLeft : KeyAction()

  data object CursorRight : KeyAction()

  data object CursorUp : KeyAction()

  data object Cut : KeyAction()

  data object End : KeyAction()

  /**
   * The constructor property `act` is a var, and it takes part in equals and hashCode. Changing it
   * on an instance stored in a hashed collection would leave that instance under a stale hash.
   */
  data class FcitxKeyAction(
    var act: String
  ) : KeyAction()

  data object Find : KeyAction()

  data class FocusNextCandidateAction(
    val forward: Boolean,
  ) : KeyAction()

  data object Home : KeyAction()

  data object IntelligentAssistantAction : KeyAction()

  data object IntelligentEngineSwitchAction : KeyAction()

  data class IntelligentFunAction(
    val act: IntelligentItem,
  ) : KeyAction()

  data object IntelligentHelpAction : KeyAction()

  data object IntelligentHistoryAction : KeyAction()

  data object LangSwitchAction : KeyAction()

  data class LayoutSwitchAction(
    val act: String
  ) : KeyAction()

  data object LayoutSwitchToCnAction : KeyAction()

  data object LineFeedAction : KeyAction()

  data class Mangwen6dianAction(val alpha: Char): KeyAction()

  data object Mangwen6dianParticipleAction: KeyAction()

  data class MangwenBanfangAction(val alpha: Char): KeyAction()

  data class MangwenHandleInputAction(
    val prefix: String?,
    val inputedStr: String,
    val remainStr: String?,
    val bfResult: String?,
  ) : KeyAction()

  data object PY9PunctAction : KeyAction()

  data object PageDownAction : KeyAction()

  data object PageUpAction : KeyAction()

  data object Paste : KeyAction()

  data class PickerSwitchAction(
    val key: Key?,
  ) : KeyAction()

  /**
   * `realIndex` defaults to 0 but is part of equals. Two actions with the same `codeIndex` stop
   * being equal once one of them has its `realIndex` changed.
   */
  data class Pinyin9CodeKeyAction(
    val codeIndex: Int,
    var realIndex: Int = 0,
  ) : KeyAction()

  data class PunctuationCategorySwitchAction(
    val tabId: Int,
  ) : KeyAction()

  data object QuickPhraseAction : KeyAction()

  data object RedoAction : KeyAction()

  data object Replace : KeyAction()

  data object ReportAction : KeyAction()

  data object RequestRecordAudioAction : KeyAction()

  data object Select : KeyAction()

  data object SelectAll : KeyAction()

  data object SettingsAction : KeyAction()

  data class SymAction(
    val sym: KeySym,
    val states: KeyStates,
  ) : KeyAction() {
    /**
     * Lets callers give only a KeySym. The states then default to VirtualState, a modifier set
     * holding just KeyState.Virtual.
     */
    constructor(sym: KeySym) : this(sym, VirtualState)

    companion object {
      // This is created once with the companion object, and every SymAction built without explicit
      // states shares this one instance.
      val VirtualState = KeyStates(KeyState.Virtual)

      /** for the Java keys, which cannot build a KeySym */
      @JvmStatic
      fun of(sym: Int) = SymAction(KeySym(sym))
    }
  }

  data object UndoAction : KeyAction()

  data object UnicodeAction : KeyAction()

  data object VoiceEndAction : KeyAction()

  data object VoiceInputAction : KeyAction()

  data object VoiceRestartAction : KeyAction()

  data object WordCount : KeyAction()
}
