/*
 * Lays out a keypad whose dot-combination keys each emit one digit code, and turns the typed codes
 * into gesture input for the base keyboard. createKeyRows builds a symbol column, the dot rows and
 * two bottom bars that sit in the same slot, and addKeyRows then positions them. onAction collects
 * digit codes and separators in mInputedStr and handles backspace and clear. actOnManWenElementBF
 * remaps each code to left-half or right-half dot numbers, may ask the native InputService for a
 * candidate, parses the result with ImeUtil and dispatches a MangwenHandleInputAction. onAttach
 * must run before any key action, because it initialises the input strings, and onCandidateUpdate
 * switches which bottom bar is visible.
 */
package com.dm.ime.input.keyboard

import android.view.ContextThemeWrapper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.CHAIN_PACKED
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.elvator.phoneapp.InputService
import com.dm.ime.R
import com.dm.ime.core.FcitxEvent
import com.dm.ime.data.InputFeedbacks
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.edit.EditTextKey
import com.dm.ime.utils.ImeUtil
import com.dm.ime.utils.ParsedGestures
import com.sohu.inputmethod.sdk.base.BaseCommons
import splitties.views.existingOrNewId

class MangwenBanfangKeyboard(context: ContextThemeWrapper, theme: Theme) :
    BaseKeyboard(context, theme, Layout) {

    override val inputMode: BaseCommons.IME_MODE
        get() = BaseCommons.IME_MODE.PY_QWERTY

    companion object {

        /**
         * Three rows of dot keys, each with a label and the digit it emits; the widths in each row
         * add up to 0.27 × 3 + 0.19 = 1.0. Because this is a single companion list, its key
         * objects are shared by every instance of this keyboard.
         */
        @JvmField
        val Layout: List<List<KeyDef>> = listOf(
            listOf(
                MangwenBanfangKey("1", '1', 0.27f),
                MangwenBanfangKey("2", '2', 0.27f),
                MangwenBanfangKey("3", '3', 0.27f),
                BackspaceKey(0.19f)
            ),
            listOf(
                MangwenBanfangKey("12", '4', 0.27f),
                MangwenBanfangKey("13", '5', 0.27f),
                MangwenBanfangKey("23", '6', 0.27f),
                EditTextKey(0.19f, 22)

            ),
            listOf(
                MangwenBanfangKey("123", '7', 0.27f),
                MangwenBanfangKey("空半方", '8', 0.27f),
                MangwenBanfangKey("9", '9', 0.27f),
                MangwenBanfangKey("分词", '0', 0.19f)

            )
        )
    }

    init {
        // Sets up the native engine with the app's files directory before actOnManWenElementBF can
        // call JniGetCandidateBF; this runs once for each keyboard instance that is built.
        InputService.JniInit(context.filesDir.absolutePath)
    }

    /**
     * Both keys are assigned in createKeyRows (true for next, false for previous), so
     * onCandidateUpdate must not run before that.
     */
    lateinit var prevCandidateKey: NextCandidateKey
    lateinit var nextCandidateKey: NextCandidateKey


    /**
     * Resolved on first access by id inside this keyboard; the !! throws if the return key view
     * has not been added by then.
     */
    val `return`: ImageKeyView by lazy { findViewById<ImageKeyView>(R.id.button_return)!! }


    /**
     * Keeps the base rows in keyRows for addKeyRows, and returns the symbol column, the base rows
     * and both bottom bars in that order.
     */
    override fun createKeyRows(): List<ConstraintLayout> {
        keyRows = super.createKeyRows() as ArrayList<ConstraintLayout>
        // 创建符号键盘
        val symbolKeyViews = listOf(
            NumPadKey("，", isExtendedLayout = true),
            NumPadKey("。", isExtendedLayout = true),
            NumPadKey("？", isExtendedLayout = true),
            NumPadKey("！", isExtendedLayout = true)
        ).map { createKeyView(it) }
        // Four punctuation keys stacked as a packed vertical chain. Each view is linked to its
        // neighbours through existingOrNewId, which gives it an id so that the constraints can
        // refer to it.
        symbolConstraintLayout = ConstraintLayout(context).apply {
            id = View.NO_ID
            symbolKeyViews.forEachIndexed { i, view ->
                addView(view, ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, MATCH_CONSTRAINT).apply {
                    startToStart = PARENT_ID
                    endToEnd = PARENT_ID
                    if (i == 0) {
                        topToTop = PARENT_ID
                        verticalChainStyle = CHAIN_PACKED
                    } else {
                        topToBottom = symbolKeyViews[i - 1].existingOrNewId
                    }
                    if (i == symbolKeyViews.size - 1) {
                        bottomToBottom = PARENT_ID
                        verticalChainStyle = CHAIN_PACKED
                    } else {
                        bottomToTop = symbolKeyViews[i + 1].existingOrNewId
                    }
                    validate()
                })
            }
        }
        // 创建底部编辑状态的键盘
        val bottomKeys = listOf(
            NumPadKey("符", "符号输入", "Symbol"),
            NumPadKey("123", "数字输入", "Number"),
            SpaceKey(),
            EditTextKey(),
            ReturnKey(0.16f)
        )
        // The bar shown while no candidates are listed: symbol, number, space, edit and return
        // keys.
        val bottomKeyViews = bottomKeys.map { createKeyView(it) }
        // 编辑状态底部的布局
        val bottomLayout = ConstraintLayout(context).apply { id = View.NO_ID }
        // 需要等比扩展的总长
        var totalExpandedWidth = 0f
        // Keys that have a percent width of 0 add 1 to the total, so any such key stops the
        // widening step below.
        bottomKeyViews.forEachIndexed { i, view ->
            bottomLayout.addView(view, ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, MATCH_CONSTRAINT).apply {
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
                if (i == 0) {
                    leftToLeft = PARENT_ID
                    horizontalChainStyle = CHAIN_PACKED
                } else {
                    leftToRight = bottomKeyViews[i - 1].existingOrNewId
                }
                if (i == bottomKeyViews.size - 1) {
                    rightToRight = PARENT_ID
                    horizontalChainStyle = CHAIN_PACKED
                } else {
                    rightToLeft = bottomKeyViews[i + 1].existingOrNewId
                }
                matchConstraintPercentWidth = bottomKeys[i].appearance.percentWidth
                validate()
            })
            val percentWidth = bottomKeys[i].appearance.percentWidth
            totalExpandedWidth += if (percentWidth != 0f) percentWidth else 1f
        }
        // 如果打开了拓宽功能，将空出来的宽度按照键盘大小等比放大到两边的键上
        if (expandKeypressArea && totalExpandedWidth < 1f) {
            // The unused width is split between the two outer keys. For example, if the widths add
            // up to 0.9, expandLeft is 0.05; a first key of 0.15 grows to 0.2, and its left margin
            // is 0.05 / 0.2 = 0.25 of its new width, which keeps the visible key at its old size.
            val expandLeft = (1f - totalExpandedWidth) / 2f
            val first = bottomKeyViews.first()
            first.layoutParams = (first.layoutParams as ConstraintLayout.LayoutParams).apply {
                matchConstraintPercentWidth += expandLeft
            }
            first.layoutMarginLeft = expandLeft / (bottomKeys.first().appearance.percentWidth + expandLeft)
            val last = bottomKeyViews.last()
            last.layoutParams = (last.layoutParams as ConstraintLayout.LayoutParams).apply {
                matchConstraintPercentWidth += expandLeft
            }
            last.layoutMarginRight = expandLeft / (bottomKeys.last().appearance.percentWidth + expandLeft)
        }
        bottomConstraintLayout = bottomLayout
        // The candidate keys are created here because the second bar below puts them in place of
        // the number and edit keys.
        nextCandidateKey = NextCandidateKey(true)
        prevCandidateKey = NextCandidateKey(false)
        // 创建候选字更新状态的底部布局
        val bottom2Keys = listOf(
            NumPadKey("符", "符号输入", "Symbol"),
            prevCandidateKey,
            SpaceKey(),
            nextCandidateKey,
            ReturnKey(0.16f)
        )
        val bottom2KeyViews = bottom2Keys.map { createKeyView(it) }
        bottom2ConstraintLayout = ConstraintLayout(context).apply {
            id = View.NO_ID
            bottom2KeyViews.forEachIndexed { i, view ->
                addView(view, ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, MATCH_CONSTRAINT).apply {
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                    if (i == 0) {
                        leftToLeft = PARENT_ID
                        horizontalChainStyle = CHAIN_PACKED
                    } else {
                        leftToRight = bottom2KeyViews[i - 1].existingOrNewId
                    }
                    if (i == bottom2KeyViews.size - 1) {
                        rightToRight = PARENT_ID
                        horizontalChainStyle = CHAIN_PACKED
                    } else {
                        rightToLeft = bottom2KeyViews[i + 1].existingOrNewId
                    }
                    matchConstraintPercentWidth = bottom2Keys[i].appearance.percentWidth
                    validate()
                })
            }
        }
        // Starts hidden; onCandidateUpdate swaps the two bars. INVISIBLE rather than GONE keeps a
        // bar measured, so views anchored to its top keep their place.
        bottom2ConstraintLayout.visibility = View.INVISIBLE

        return listOf(
            symbolConstraintLayout,
            *keyRows.toTypedArray(),
            bottomConstraintLayout,
            bottom2ConstraintLayout
        )
    }

    /**
     * The symbol column takes the left 15% and ends at the top of the bottom bar. Both bottom bars
     * fill the same slot at the bottom, a quarter of the height.
     */
    override fun addKeyRows() {
        // 放置符号键盘
        addView(symbolConstraintLayout, ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, MATCH_CONSTRAINT).apply {
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            leftToLeft = PARENT_ID
            if (bottomConstraintLayout != null) {
                bottomToTop = bottomConstraintLayout.existingOrNewId
            }
            matchConstraintPercentWidth = 0.15f
            validate()
        })
        // 放置底部用于编辑的键盘
        addView(bottomConstraintLayout, ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, MATCH_CONSTRAINT).apply {
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            bottomToBottom = PARENT_ID
            matchConstraintPercentHeight = 0.25f
            validate()
        })
        addView(bottom2ConstraintLayout, ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, MATCH_CONSTRAINT).apply {
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            bottomToBottom = PARENT_ID
            matchConstraintPercentHeight = 0.25f
            validate()
        })
        // The main rows are chained from the parent's top down to the edit bar's top, and span
        // from the symbol column's right edge to the parent's right.
        keyRows.forEachIndexed { row, keyRow ->
            addView(keyRow, ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, MATCH_CONSTRAINT).apply {
                if (row == 0) {
                    topToTop = PARENT_ID
                } else {
                    topToBottom = keyRows[row - 1].existingOrNewId
                }
                if (row == keyRows.size - 1) {
                    if (bottomConstraintLayout != null) {
                        bottomToTop = bottomConstraintLayout.existingOrNewId
                    } else {
                        bottomToBottom = PARENT_ID
                    }
                } else {
                    bottomToTop = keyRows[row + 1].existingOrNewId
                }
                if (symbolConstraintLayout != null) {
                    leftToRight = symbolConstraintLayout.existingOrNewId
                    rightToRight = PARENT_ID
                } else {
                    startToStart = PARENT_ID
                    endToEnd = PARENT_ID
                }
                validate()
            })
        }

    }

    /**
     * Digit keys are handled here; backspace and clear only while there is typed input; every
     * other action goes to the base keyboard.
     */
    override fun onAction(action: KeyAction, source: KeyActionListener.Source) {
        when (action) {
            is KeyAction.MangwenBanfangAction -> {
                val key = action.alpha
                when (key) {
                    in '1'..'9' -> {
                        // Once parsing has failed, every further dot or separator key is refused
                        // with the fail sound. Backspace, clear, an empty preedit or onAttach
                        // resets this.
                        if (mFailedForBFInput) {
                            InputFeedbacks.playByRes(R.raw.inputfail)
                            return
                        }

                        // The range '1'..'9' includes '8', so that key is stored and counted like
                        // the other dot keys.
                        lastInputedChar = key
                        mInputedStr += key
                        mConvertedInputedStr += key
                        actOnManWenElementBF(null, mInputedStr)
                    }
                    '0' -> {
                        if (mFailedForBFInput) {
                            InputFeedbacks.playByRes(R.raw.inputfail)
                            return
                        }
                        // A separator needs some earlier input and must not follow another
                        // separator; for example, "1" becomes "1'", and pressing the key again
                        // plays the fail sound.
                        if ("" != mInputedStr && '\'' != lastInputedChar) {
                            mInputedStr += '\''
                            mConvertedInputedStr += '\''
                            lastInputedChar = '\''
                            actOnManWenElementBF(null, mInputedStr)
                        }
                        else {
                            InputFeedbacks.playByRes(R.raw.inputfail)
                        }
                    }
                }
            }
            is KeyAction.SymAction -> {
                // 0xFF08：退格
                if (action.sym.sym == 0xFF08 && !mInputedStr.isEmpty()) {
                    // The toast text is built only while the candidate list is empty; it names
                    // either the removed separator or the removed key code.
                    val lastChar = mInputedStr.last()
                    val toast = if (candidateEmpty) {
                        if (lastChar == '\'') {
                            "删除分隔符"
                        } else {
                            "[n1]删除$lastChar"
                        }
                    } else null
                    mInputedStr = mInputedStr.substring(0, mInputedStr.length - 1)
                    // Setting this to ' ' once the input is empty lets a separator be accepted
                    // again later.
                    lastInputedChar = mInputedStr.lastOrNull() ?: ' '

                    mFailedForBFInput = false
                    actOnManWenElementBF(toast, mInputedStr)

                    return
                }
                // 0xFF2B：清空当前输入
                if (action.sym.sym == 0xFF2B) {
                    if (mInputedStr.isNotEmpty()) {
                        mFailedForBFInput = false
                        lastInputedChar = ' '
                        mInputedStr = ""
                        mConvertedInputedStr = ""
                        actOnManWenElementBF(null, "")
                        return
                    }
                }
                super.onAction(action, source)
            }
            else -> super.onAction(action, source)
        }

    }

    lateinit var symbolConstraintLayout: ConstraintLayout
    lateinit var bottomConstraintLayout: ConstraintLayout
    lateinit var bottom2ConstraintLayout: ConstraintLayout
    lateinit var keyRows: ArrayList<ConstraintLayout>

    /**
     * Set when ImeUtil cannot parse the converted string, and checked before every dot or
     * separator key.
     */
    var mFailedForBFInput = false
    var mParsedResult: ParsedGestures? = null
    var mInputedElements: List<Any?>? = null
    var lastInputedChar: Char = ' '
    /**
     * Kept in step by onCandidateUpdate and read by backspace to decide whether to build a toast.
     */
    var candidateEmpty = true


    /**
     * Both strings are set in onAttach; a key action before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mConvertedInputedStr: String
    lateinit var mInputedStr: String
    /**
     * Indexed by a key's emitted digit minus '0': index 0 describes the separator, and index n
     * describes the key that emits n.
     */
    val alphaBFCharStrings = arrayOf("分隔", "一点", "二点", "三点", "一二点", "一三点", "二三点", "一二三点", "空半方", "鸡、七、西、左半方和清声")
    /**
     * Only the local inputedStr is shortened; mInputedStr is left unchanged. With "123", a
     * non-null native result means that only "12" is converted and parsed, and the result travels
     * with the dispatched action.
     */
    fun actOnManWenElementBF(currentPinyin: String?, inputedStr: String) {
        var inputedStr = inputedStr
        var result: String? = null
        if (inputedStr.length == 3 || inputedStr.length == 5) {
            result = InputService.JniGetCandidateBF(inputedStr)
            if (result != null)
                inputedStr = inputedStr.substring(0, inputedStr.length - 1)
        }
        val builder = StringBuilder()
        // 已输入的点位键个数，奇数个之后的键转换为右半方的点位
        var count = 0
        for (j in 0 until inputedStr.length) {
            val c = inputedStr[j]
            // Even positions map to dots 1–3 and odd positions to dots 4–6. For example, "14"
            // gives "1" then "45", which makes "145", and "1'2" gives "1'5". '8' has no branch of
            // its own, so it becomes "0" on either half.
            val even = count % 2 == 0
            builder.append(
                when (c) {
                    '1' -> if (even) "1" else "4"
                    '2' -> if (even) "2" else "5"
                    '3' -> if (even) "3" else "6"
                    '4' -> if (even) "12" else "45"
                    '5' -> if (even) "13" else "46"
                    '6' -> if (even) "23" else "56"
                    '7' -> if (even) "123" else "456"
                    '\'' -> "'"
                    '9' -> if (even) "9" else "0"
                    else -> "0"
                }
            )
            if (c in '1'..'9') {
                count++
            }
        }
        val convertedStr = builder.toString()
        var inputStrSucceed = false
        // A null parse result leaves inputStrSucceed false, which sets the failed state below.
        if ((ImeUtil.getGestureElementFromString(convertedStr).also {
                mParsedResult = it
            }
                    ) != null) {
            // The parsed element list is read from elements, and the unparsed trailing dots
            // from remainder. An empty or null list still sends the raw converted string with an
            // empty element string.
            mInputedElements = mParsedResult!!.elements
            if (mInputedElements != null && !mInputedElements!!.isEmpty()) {
                mConvertedInputedStr = ImeUtil.getInputedStrFromElements(mInputedElements as List<ImeUtil.GestureElement>?)
                // This calls onAction again; since the action is not a Mangwen or Sym action, the
                // else branch hands it to the base keyboard.
                onAction(
                    KeyAction.MangwenHandleInputAction(
                        currentPinyin,
                        mConvertedInputedStr, mParsedResult!!.remainder, result
                    )
                )
            }
            else {
                if (mInputedElements == null) {
                    mInputedElements = ArrayList()
                }
                onAction(KeyAction.MangwenHandleInputAction(currentPinyin, "", convertedStr, result))
            }
            inputStrSucceed = true
        }
        mFailedForBFInput = !inputStrSucceed
    }

    /**
     * With no candidates the edit bar is shown; otherwise the bar with previous and next candidate
     * keys is shown, and the content descriptions of those keys are updated to match.
     */
    override fun onCandidateUpdate(event: FcitxEvent.CandidateListEvent.Data) {
        candidateEmpty = event.total == 0
        if (event.total == 0) {
            nextCandidateKey.updateContentDescription(false)
            prevCandidateKey.updateContentDescription(false)
            bottomConstraintLayout.visibility = View.VISIBLE
            bottom2ConstraintLayout.visibility = View.INVISIBLE
        }
        else {
            nextCandidateKey.updateContentDescription(true)
            prevCandidateKey.updateContentDescription(true)
            bottomConstraintLayout.visibility = View.INVISIBLE
            bottom2ConstraintLayout.visibility = View.VISIBLE
        }
    }

    /**
     * An empty preedit means the composition has ended elsewhere, so the typed codes and the
     * failed state are reset.
     */
    override fun onInputPanelUpdate(event: FcitxEvent.InputPanelEvent.Data) {
        if (event.preedit.isEmpty()) {
            mInputedStr = ""
            mFailedForBFInput = false
        }
    }

    override fun onReturnDrawableUpdate(drawableRes: Int, contentDescription: String) {
        `return`.img.setImageResource(drawableRes)
        `return`.def.contentDescription = contentDescription
    }

    /**
     * Resets all input state. Then, depending on the preference, it gives each dot key either a
     * description from alphaBFCharStrings or just its digit; the '0' key gets null in the second
     * case.
     */
    override fun onAttach() {
        mFailedForBFInput = false
        lastInputedChar = ' '
        mInputedStr = ""
        mConvertedInputedStr = ""
        if (AppPrefs.instance!!.personalization.promptBrailleDots.getValue()) {
            for (row in keyLayout) {
                for (key in row) {
                    if (key is MangwenBanfangKey) {
                        key.appearance.contentDescription = alphaBFCharStrings[key.symbol - '0']
                    }
                }
            }
        }
        else {
            for (row in keyLayout) {
                for (key in row) {
                    if (key is MangwenBanfangKey) {
                        key.appearance.contentDescription = (key.symbol.takeIf { it != '0' })?.toString()
                    }
                }
            }
        }
    }
}
