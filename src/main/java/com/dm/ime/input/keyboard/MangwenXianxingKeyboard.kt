/*
 * Builds a six-key input keyboard: digits 1–6 in two columns between a punctuation column and an
 * action column, above two bottom rows that share one slot. Digit and participle-key presses go
 * through onAction to actOn6PChar. That method appends to mInputedStr and passes the whole string
 * to actOnManWenElement, which parses it with ImeUtil and sends a MangwenHandleInputAction. If
 * parsing fails, the string is rolled back and a fail sound plays. onCandidateUpdate swaps the
 * plain bottom row for one with candidate paging keys. createKeyRows must run before addKeyRows,
 * and onAttach must run before any input, because it sets the lateinit strings.
 */
package com.dm.ime.input.keyboard

import android.view.ContextThemeWrapper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.CHAIN_PACKED
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.dm.ime.R
import com.dm.ime.core.FcitxEvent
import com.dm.ime.data.InputFeedbacks
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.edit.EditTextKey
import com.dm.ime.input.edit.EditTextKeyCtorMarker2
import com.dm.ime.utils.ImeUtil
import com.dm.ime.utils.ParsedGestures
import com.sohu.inputmethod.sdk.base.BaseCommons
import splitties.views.existingOrNewId

class MangwenXianxingKeyboard(context: ContextThemeWrapper, theme: Theme) :
    BaseKeyboard(context, theme, Layout) {

    companion object {
        /**
         * Single row handed to BaseKeyboard; createKeyRows takes the base class's first built row
         * as bottomConstraintLayout, and the ReturnKey at index 4 is what the lazy `return` view
         * casts to ImageKeyView.
         */
        @JvmField
        val Layout: List<List<KeyDef>> = listOf(
            listOf(
                NumPadKey("符", "符号输入", "Symbol", 0.0f),
                NumPadKey("123", "数字输入", "Number", 0.0f),
                SpaceKey(),
                EditTextKey(26, null as EditTextKeyCtorMarker2?),
                ReturnKey()
            )
        )
    }

    /**
     * Its symbol alternates between char 1 and char 2, and onAction replays that symbol through
     * actOn6PChar when the participle key is pressed.
     */
    lateinit var mangwen6dianParticipleKey: Mangwen6dianParticipleKey

    lateinit var bottomConstraintLayout: ConstraintLayout
    lateinit var bottom2ConstraintLayout: ConstraintLayout
    lateinit var mangwen6dianParticiple: TextKeyView
    lateinit var punctuationColumn: ConstraintLayout
    lateinit var numberColumn123: ConstraintLayout
    lateinit var numberColumn456: ConstraintLayout
    lateinit var actionColumn: ConstraintLayout

    lateinit var nextCandidateKey: NextCandidateKey
    lateinit var prevCandidateKey: NextCandidateKey


    /**
     * Used to reject two separators in a row; ' ' means nothing typed yet.
     */
    var lastInputedChar: Char = ' '
    /**
     * Raw key sequence typed so far; reading it before onAttach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mInputedStr: String
    /**
     * Appended to per key, then overwritten by actOnManWenElement with the text rebuilt from the
     * parsed elements whenever the parse yields elements.
     */
    lateinit var mConvertedInputedStr: String
    /**
     * Parse output from the latest actOnManWenElement call.
     */
    var mInputedElements: List<*>? = null
    var mParsedResult: ParsedGestures? = null

    // the return key is the last key of the first bottom row
    val `return`: ImageKeyView by lazy { bottomConstraintLayout.getChildAt(4) as ImageKeyView }

    /**
     * mangwen6dianParticipleKey is assigned before actionColumn is built so the field and the view
     * come from the same definition.
     */
    override fun createKeyRows(): List<ConstraintLayout> {
        bottomConstraintLayout = super.createKeyRows()[0] as ConstraintLayout
        punctuationColumn = createColumn(
            listOf(
                NumPadKey("，", percentWidth = 0.0f),
                NumPadKey("。", percentWidth = 0.0f),
                NumPadKey("？", percentWidth = 0.0f),
                NumPadKey("！", percentWidth = 0.0f)
                )
        )
        numberColumn123 = createColumn(
            listOf(
                Mangwen6dianKey('1'),
                Mangwen6dianKey('2'),
                Mangwen6dianKey('3')
            )
        )
        numberColumn456 = createColumn(
            listOf(
                Mangwen6dianKey('4'),
                Mangwen6dianKey('5'),
                Mangwen6dianKey('6')
            )
        )

        mangwen6dianParticipleKey = Mangwen6dianParticipleKey()
        actionColumn = createColumn(
            listOf(
                BackspaceKey(0.2f),
                EditTextKey(0.2f, 22),
                mangwen6dianParticipleKey
                )
        )
        // Third child of the action column, matching the position of mangwen6dianParticipleKey in
        // the list above.
        mangwen6dianParticiple = actionColumn.getChildAt(2) as TextKeyView

        // The two keys differ only in direction; onCandidateUpdate toggles their content
        // descriptions.
        nextCandidateKey = NextCandidateKey(true)
        prevCandidateKey = NextCandidateKey(false)
        val bottom2KeyDefs = listOf(
            NumPadKey("符", "符号输入", "Symbol", 0.0f),
            prevCandidateKey,
            SpaceKey(),
            nextCandidateKey,
            ReturnKey(percentWidth = 0.15f))
        val bottom2KeyViews = bottom2KeyDefs.map { createKeyView(it) }
        // keys are laid out as a packed horizontal chain
        bottom2ConstraintLayout = ConstraintLayout(context).apply {
            // -1 equals View.NO_ID, so splitties' existingOrNewId generates a fresh id if this
            // layout is ever referenced.
            id = -1
            bottom2KeyViews.forEachIndexed { index, view ->
                addView(view, ConstraintLayout.LayoutParams(0, 0).apply {
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                    // The head view anchors to the parent's left and the tail view to its right,
                    // and every view links to its neighbours; together these form the chain.
                    if (index == 0) {
                        leftToLeft = PARENT_ID
                        horizontalChainStyle = CHAIN_PACKED
                    } else {
                        leftToRight = bottom2KeyViews[index - 1].existingOrNewId
                    }
                    if (index == bottom2KeyViews.size - 1) {
                        rightToRight = PARENT_ID
                        horizontalChainStyle = CHAIN_PACKED
                    } else {
                        rightToLeft = bottom2KeyViews[index + 1].existingOrNewId
                    }
                    // Width comes from each key definition's appearance, e.g. 0.15 for the
                    // ReturnKey here.
                    matchConstraintPercentWidth = bottom2KeyDefs[index].appearance.percentWidth
                    validate()
                })
            }
        }
        // Starts hidden; onCandidateUpdate shows it only while the candidate list is non-empty.
        bottom2ConstraintLayout.visibility = View.INVISIBLE

        return listOf(bottomConstraintLayout, punctuationColumn, numberColumn123, numberColumn456, actionColumn, bottom2ConstraintLayout)
    }

    override fun addKeyRows() {
        // Both bottom rows use identical constraints, so they occupy the same bottom quarter of
        // the keyboard, and visibility decides which one is seen.
        addView(bottomConstraintLayout, ConstraintLayout.LayoutParams(0, 0).apply {
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            bottomToBottom = PARENT_ID

            matchConstraintPercentHeight = 0.25f
            validate()
        })
        addView(bottom2ConstraintLayout, ConstraintLayout.LayoutParams(0, 0).apply {
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            bottomToBottom = PARENT_ID

            matchConstraintPercentHeight = 0.25f
            validate()
        })
        // Punctuation sits on the left at 15% width; with 35% for each digit wrapper and 15% for
        // actions, the columns add up to 100%.
        addView(punctuationColumn, ConstraintLayout.LayoutParams(0, 0).apply {
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            leftToLeft = PARENT_ID
            bottomToTop = bottomConstraintLayout.existingOrNewId

            matchConstraintPercentWidth = 0.15f
            validate()
        })
        addView(actionColumn, ConstraintLayout.LayoutParams(0, 0).apply {
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            rightToRight = PARENT_ID
            bottomToTop = bottomConstraintLayout.existingOrNewId

            matchConstraintPercentWidth = 0.15f
            validate()
        })
        // The wrapper takes 35% of the keyboard width left of the action column, and the 4–6
        // column is centred inside it at 80% of the wrapper's width.
        addView(ConstraintLayout(context).apply {
            id = -1
            addView(numberColumn456, ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
                startToStart = PARENT_ID
                endToEnd = PARENT_ID

                matchConstraintPercentWidth = 0.8f
                validate()
            })
        }, ConstraintLayout.LayoutParams(0, 0).apply {
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            rightToLeft = actionColumn.existingOrNewId
            bottomToTop = bottomConstraintLayout.existingOrNewId

            matchConstraintPercentWidth = 0.35f
            validate()
        })
        // Mirror of the 4–6 wrapper, attached to the right of the punctuation column.
        addView(ConstraintLayout(context).apply {
            id = -1
            addView(numberColumn123, ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
                startToStart = PARENT_ID
                endToEnd = PARENT_ID

                matchConstraintPercentWidth = 0.8f
                validate()
            })
        }, ConstraintLayout.LayoutParams(0, 0).apply {
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            leftToRight = punctuationColumn.existingOrNewId
            bottomToTop = bottomConstraintLayout.existingOrNewId

            matchConstraintPercentWidth = 0.35f
            validate()
        })
    }

    override val inputMode: BaseCommons.IME_MODE get() {
        return BaseCommons.IME_MODE.PY_QWERTY
    }

    /**
     * Goes through the lazy `return` view, so bottomConstraintLayout must already be built.
     */
    override fun onReturnDrawableUpdate(returnDrawable: Int, desc: String) {
        `return`.img.setImageResource(returnDrawable)
        `return`.def.contentDescription = desc
    }

    /**
     * Chars 1 and 2 are control codes from the participle key: 2 becomes the separator '\'' and 1
     * becomes '0'. Neither is accepted as the first input. Example: from "" pressing '2' gives "2"
     * and sets the key to 1 (结束); pressing it then appends '0', giving "20", and resets it to 2
     * (分词).
     */
    fun actOn6PChar(char: Char) {
        if (mInputedStr == "" && (char == 2.toChar() || char == 1.toChar())) {
            InputFeedbacks.playByRes(R.raw.inputfail)
            return
        }
        // Saved so a failed parse can restore both strings.
        val preString = mInputedStr
        val preConvertedString = mConvertedInputedStr
        val tmpChar = when (char) {
            2.toChar() -> '\''
            1.toChar() -> '0'
            else -> char
        }
        // A separator directly after a separator is refused without changing any state.
        if (lastInputedChar == '\'' && tmpChar == '\'') {
            InputFeedbacks.playByRes(R.raw.inputfail)
            return
        }
        lastInputedChar = tmpChar
        mInputedStr += tmpChar
        mConvertedInputedStr += tmpChar
        // After digits 1–3 the participle key offers the ending code 1; after everything else it
        // offers separator code 2.
        val nextFlag = when (char) {
            1.toChar() -> 2
            '4', '5', '6' -> 2
            '1', '2', '3' -> 1
            else -> 2
        }
        mangwen6dianParticipleKey.symbol = nextFlag.toChar()
        mangwen6dianParticiple.def.contentDescription = if (nextFlag == 1) "结束" else  "分词"
        mangwen6dianParticiple.mainText.setText(if (nextFlag == 1) "结束" else  "分词")

        // The full string is re-parsed on every key, not just the new character.
        if (!actOnManWenElement(null, mInputedStr)) {
            mInputedStr = preString
            mConvertedInputedStr = preConvertedString
            InputFeedbacks.playByRes(R.raw.inputfail)
        }
    }

    /**
     * Returns false only when the parser returns null. With no elements it sends empty converted
     * text and the whole input as the remainder; otherwise it sends the rebuilt text and the
     * parser's remainder. text is an optional description passed straight into the action.
     */
    fun actOnManWenElement(text: String?, elements: String): Boolean {
        mParsedResult = ImeUtil.getGestureElementFromString(elements)
        if (mParsedResult == null) return false
        mInputedElements = mParsedResult!!.elements
        if (mInputedElements.isNullOrEmpty()) {
            // A null element list is replaced with an empty list so later readers of
            // mInputedElements get a non-null value.
            if (mInputedElements == null) { mInputedElements = ArrayList<Any?>()}
            onAction(KeyAction.MangwenHandleInputAction(text, "", elements, null))
        } else {
            mConvertedInputedStr = ImeUtil.getInputedStrFromElements(mInputedElements as List<ImeUtil.GestureElement>?)
            onAction(KeyAction.MangwenHandleInputAction(text, mConvertedInputedStr, mParsedResult!!.remainder, null))
        }
        return true
    }


    /**
     * Read by the backspace branch of onAction to decide whether to build a description.
     */
    var candidateEmpty: Boolean = true
    /**
     * Zero candidates shows the plain bottom row; any candidates show the paging row.
     */
    override fun onCandidateUpdate(data: FcitxEvent.CandidateListEvent.Data) {
        candidateEmpty = data.total == 0
        if (data.total == 0) {
            nextCandidateKey.updateContentDescription(false)
            prevCandidateKey.updateContentDescription(false)
            bottomConstraintLayout.visibility = View.VISIBLE
            bottom2ConstraintLayout.visibility = View.INVISIBLE
            return
        }
        nextCandidateKey.updateContentDescription(true)
        prevCandidateKey.updateContentDescription(true)
        bottomConstraintLayout.visibility = View.INVISIBLE
        bottom2ConstraintLayout.visibility = View.VISIBLE
    }

    /**
     * Only mInputedStr is cleared here; lastInputedChar and mConvertedInputedStr keep their
     * values.
     */
    override fun onInputPanelUpdate(data: FcitxEvent.InputPanelEvent.Data) {
        if (data.preedit.isEmpty())
            mInputedStr = ""
    }

    /**
     * Digit and participle actions are consumed here and never reach the base class.
     */
    override fun onAction(action: KeyAction, source: KeyActionListener.Source) {
        if (action is KeyAction.Mangwen6dianAction) {
            actOn6PChar(action.alpha)
            return
        } else if (action is KeyAction.Mangwen6dianParticipleAction) {
            actOn6PChar(mangwen6dianParticipleKey.symbol)
            return
        } else if (action is KeyAction.SymAction) {
            // 0xFF08 is the X11 BackSpace keysym. With non-empty input it is handled locally by
            // trimming one character and re-parsing; with empty input it falls through to the base
            // class.
            if (action.sym.sym == 0xFF08) {
                // Backspace Key
                if (mInputedStr.isNotEmpty()) {
                    val c = mInputedStr.last()
                    // A description is built only when no candidates are shown: "删除分隔符" for a
                    // separator, otherwise the removed character after "[n1]删除".
                    val pageStr = if (candidateEmpty) {
                        if (c == '\'') "删除分隔符" else "[n1]删除$c"
                    } else {
                        null
                    }
                    mInputedStr = mInputedStr.substring(0, mInputedStr.length - 1)
                    // Recomputed from the shortened string so the double-separator check stays
                    // correct, e.g. "20'" becomes "20" with lastInputedChar '0'.
                    lastInputedChar = mInputedStr.lastOrNull() ?: ' '
                    // The return value is ignored, so a failed re-parse still leaves the shortened
                    // string in place.
                    actOnManWenElement(pageStr, mInputedStr)
                    return
                }
            }
            // This keysym clears all three input fields, then continues to the base class.
            if (action.sym.sym == 0xFF2B) {
                lastInputedChar = ' '
                mInputedStr = ""
                mConvertedInputedStr = ""
            }
        }
        // Every other action, and backspace with no input, goes to the base keyboard.
        super.onAction(action, source)
    }

    /**
     * Gives the lateinit strings their initial empty values and clears the separator tracker each
     * time the keyboard is attached.
     */
    override fun onAttach() {
        lastInputedChar = ' '
        mInputedStr = ""
        mConvertedInputedStr = ""
    }
}
