/*
 * A QWERTY letter keyboard for pinyin-style input modes that builds a fixed four-row layout and
 * adjusts key behaviour and accessibility descriptions to the current input state. Candidate list
 * updates set hasCandidate and the descriptions of the previous and next candidate keys. Input
 * panel updates relabel the separator key between "ab" and "分词". onAction reads that label and
 * hasCandidate to reroute apostrophe and focus-next-candidate actions. punctMoveCandidateCursor
 * combines the system accessibility setting with a preference mode and is consulted by both
 * onAction and onCandidateUpdate.
 */
package com.dm.ime.input.keyboard

import android.provider.Settings
import android.view.ContextThemeWrapper
import androidx.core.view.allViews
import com.dm.ime.R
import com.dm.ime.core.FcitxEvent
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.candidates.HorizontalCandidateComponent
import com.dm.ime.input.edit.EditTextKey
import com.dm.ime.utils.inputMethodService
import com.sohu.inputmethod.sdk.base.BaseCommons
import java.util.regex.Pattern

class PinyinWubi26Keyboard(
    themedContext: ContextThemeWrapper,
    theme: Theme,
    override val inputMode: BaseCommons.IME_MODE,
) : BaseKeyboard(themedContext, theme, Layout) {

    companion object {
        private val variant = KeyDef.Appearance.Variant.Normal
        /**
         * Held in the companion object, so every instance of this keyboard shares these two key
         * definitions and the descriptions that onCandidateUpdate writes to them.
         */
        private val prevCandidateKey = NextCandidateKey(
            false, 0.12f, variant
        )
        private val nextCandidateKey = NextCandidateKey(
            true, 0.12f, variant
        )
        private val Layout: List<List<KeyDef>> = listOf(
            listOf(
                SymbolKey("Q"),
                SymbolKey("W"),
                SymbolKey("E"),
                SymbolKey("R"),
                SymbolKey("T"),
                SymbolKey("Y"),
                SymbolKey("U"),
                SymbolKey("I"),
                SymbolKey("O"),
                SymbolKey("P"),
            ),
            listOf(
                SymbolKey("A"),
                SymbolKey("S"),
                SymbolKey("D"),
                SymbolKey("F"),
                SymbolKey("G"),
                SymbolKey("H"),
                SymbolKey("J"),
                SymbolKey("K"),
                SymbolKey("L"),
            ),
            listOf(
                EditTextKey(0.15f, "ab", 23),
                SymbolKey("Z"),
                SymbolKey("X"),
                SymbolKey("C"),
                SymbolKey("V"),
                SymbolKey("B"),
                SymbolKey("N"),
                SymbolKey("M"),
                BackspaceKey(),
            ),
            listOf(
                NumPadKey("符", "符号输入", layoutName = "Symbol"),
                NumPadKey("123", "数字输入", layoutName = "Number", percentWidth = 0.13f),
                prevCandidateKey,
                SpaceKey(),
                nextCandidateKey,
                EditTextKey(0.13f, 26),
                ReturnKey(),
            )
        )
    }

    var hasCandidate: Boolean = false

    /**
     * The mode number is interpreted by punctMoveCandidateCursor, which gives 1, 2, 3 and any
     * other value separate meanings.
     */
    private val punctMoveCandidateCursorMode: Int by AppPrefs.instance!!.personalization.punctMoveCandidateCursor

    val `return`: ImageKeyView by lazy {
        findViewById<ImageKeyView>(R.id.button_return)!!
    }

    /**
     * Indexed by the letter's code minus 'A', so the 26 entries run in alphabetical order from A
     * to Z; onAttach uses this table in PY_QWERTY mode.
     */
    private val alphaCharStrings = arrayOf(
        "啊",
        "不",
        "吃",
        "大",
        "饿",
        "分",
        "给",
        "好",
        "爱",
        "就",
        "看",
        "来",
        "们",
        "你",
        "哦",
        "怕",
        "请",
        "人",
        "所",
        "天",
        "乌",
        "雨",
        "我",
        "小",
        "有",
        "再",
    )

    /**
     * Same indexing as alphaCharStrings, but onAttach uses this table in SP_QWERTY mode.
     */
    private val alphaSPCharStrings = arrayOf(
        "阿",
        "不",
        "从",
        "的",
        "而",
        "分",
        "个",
        "和",
        "出",
        "就",
        "可",
        "了",
        "每",
        "你",
        "偶",
        "平",
        "起",
        "人",
        "所",
        "他",
        "是",
        "这",
        "我",
        "学",
        "有",
        "在",
    )

    /**
     * Finds the first TextKeyView whose text definition shows "ab", which is the EditTextKey in
     * the third row; first throws if no such view exists yet, so this must not be read before the
     * key views are built.
     */
    private val separator: TextKeyView by lazy {
        allViews.filterIsInstance<TextKeyView>().first {
            val def = it.def
            def is KeyDef.Appearance.Text && def.displayText == "ab"
        }.apply {
            def.contentDescription = "ab键盘"
        }
    }

    override fun onAction(action: KeyAction, source: KeyActionListener.Source) {
        if (action is KeyAction.SymAction) {
            // While the label reads "ab" (empty preedit), an apostrophe switches to the "ab"
            // layout instead of being typed; with text in the preedit it passes through unchanged.
            if (action.sym.sym == '\''.code && separator.mainText.text == "ab") {
                super.onAction(KeyAction.LayoutSwitchAction("ab"), source)
                return
            }
        }
        // When punctuation does not move the candidate cursor, backward commits "，" and forward
        // commits "。", and an existing candidate is marked as selected first; when it does move
        // the cursor, punctuation is committed only if there are no candidates, and otherwise the
        // action falls through to the default handling.
        if (action is KeyAction.FocusNextCandidateAction) {
            if (punctMoveCandidateCursor().not()) {
                if (hasCandidate) {
                    HorizontalCandidateComponent.candidateSelected = true
                }
                super.onAction(
                    KeyAction.CommitPunctWithCandidateAction(
                        if (action.forward.not()) "，" else "。"
                    ), source
                )
                return
            } else if (hasCandidate.not()) {
                super.onAction(
                    KeyAction.CommitPunctWithCandidateAction(
                        if (action.forward.not()) "，" else "。"
                    ), source
                )
                return
            }
        }
        super.onAction(action, source)
    }

    override fun onAttach() {
        val showPromptKey: Int = AppPrefs.instance!!.personalization.promptPinyinLetter.value.toInt()
        // A preference value of 0 turns the letter prompts on; any other value clears them.
        val showPrompt = showPromptKey == 0
        keyLayout.forEach { row ->
            row.forEach { key ->
                if (key is SymbolKey) {
                    // Only single uppercase letters get a prompt, so all other SymbolKeys keep
                    // their descriptions.
                    if (Pattern.matches("^[A-Z]$", key.symbol)) {
                        key.appearance.contentDescription = when {
                            !showPrompt -> null
                            // For example, key "C" gives 'C' minus 'A' = 2, which selects "吃" here
                            // and "从" in the SP table.
                            inputMode == BaseCommons.IME_MODE.PY_QWERTY -> alphaCharStrings[key.symbol[0].code - 'A'.code]
                            inputMode == BaseCommons.IME_MODE.SP_QWERTY -> alphaSPCharStrings[key.symbol[0].code - 'A'.code]
                            else -> null
                        }
                    }
                }
            }
        }
    }

    override fun onCandidateUpdate(data: FcitxEvent.CandidateListEvent.Data) {
        hasCandidate = data.total > 0
        // Both keys get the enabled description only when there are candidates and punctuation
        // moves the candidate cursor.
        if (data.total == 0 || !punctMoveCandidateCursor()) {
            nextCandidateKey.updateContentDescription(false)
            prevCandidateKey.updateContentDescription(false)
        } else {
            nextCandidateKey.updateContentDescription(true)
            prevCandidateKey.updateContentDescription(true)
        }
    }

    override fun onInputPanelUpdate(data: FcitxEvent.InputPanelEvent.Data) {
        if (data.preedit.isEmpty()) {
            separator.mainText.text = "ab"
            separator.def.contentDescription = "ab键盘"
        } else {
            separator.mainText.text = "分词"
            separator.def.contentDescription = "分词"
        }
    }

    override fun onReturnDrawableUpdate(returnDrawableId: Int, tag: String) {
        // Both the icon and the spoken description of the return key follow the values the caller
        // supplies.
        `return`.img.setImageResource(returnDrawableId)
        `return`.def.contentDescription = tag
    }

    fun punctMoveCandidateCursor(): Boolean {
        // A value other than 1, including the default of 0 when the setting is absent, means
        // accessibility is off, and the feature is then disabled whatever the mode.
        if (Settings.Secure.getInt(
                /* resolver = */ context.contentResolver,
                /* name = */ Settings.Secure.ACCESSIBILITY_ENABLED,
                /* def = */ 0
            ) != 1
        ) {
            return false
        }
        // Mode 1 applies only outside full screen and mode 2 only in full screen; a null inputView
        // counts as not full screen. Mode 3 never applies, and every other value always applies.
        return when (punctMoveCandidateCursorMode) {
            1 -> inputMethodService!!.inputView?.isFullScreenOn != true

            2 -> inputMethodService!!.inputView?.isFullScreenOn == true

            3 -> false

            else -> true
        }
    }

}
