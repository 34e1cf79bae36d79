/*
 * Builds and runs a nine-key pinyin keyboard view. It has a left column that shows either five
 * punctuation keys or a pageable list of codes, the key rows from the base class, and two
 * overlapping bottom rows of which one is visible at a time. createKeyRows builds every group and
 * stores it in a lateinit field, and addKeyRows then reads those fields to set the
 * ConstraintLayout constraints. Engine events switch what shows: candidate updates pick the bottom
 * row, input-panel updates relabel the punctuation key, and code-list updates swap the left column
 * and reset paging. updateCodesPage and onAction share the paging state (codes, codesPage).
 */
package com.dm.ime.input.keyboard

import android.annotation.SuppressLint
import android.view.ContextThemeWrapper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.dm.ime.R
import com.dm.ime.core.FcitxEvent
import com.dm.ime.core.KeySym
import com.dm.ime.data.InputFeedbacks
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.edit.EditTextKey
import com.dm.ime.input.edit.EditTextKeyCtorMarker0
import com.dm.ime.input.edit.EditTextKeyCtorMarker1
import com.dm.ime.input.edit.EditTextKeyCtorMarker2
import com.sohu.inputmethod.sdk.base.BaseCommons
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.existingOrNewId

@SuppressLint("ViewConstructor")
class Pinyin9Keyboard(
    context: ContextThemeWrapper,
    theme: Theme
) : BaseKeyboard(
    context, theme, Layout
) {
    /**
     * Looked up lazily on first access, and `!!` throws if no view with this id is in the
     * hierarchy. The backticks are needed because return is a Kotlin keyword.
     */
    val `return`: ImageKeyView by lazy { findViewById<ImageKeyView>(R.id.button_return)!! }
    /**
     * Its label doubles as state: onInputPanelUpdate writes "1" or "分词" into it, and onAction
     * reads the content description back to decide what a press sends.
     */
    val py9Punct: TextKeyView by lazy { findViewById<TextKeyView>(R.id.button_py9punct)!! }

    /**
     * Key rows produced by the base class, kept so addKeyRows can chain them vertically and place
     * the bottom rows beneath the last one.
     */
    private lateinit var keyRows: ArrayList<View>
    /**
     * The symbols and codes layouts fill the same left column and are shown in turn. The two
     * bottom layouts also overlap, and onCandidateUpdate keeps one of them visible.
     */
    private lateinit var symbolsConstraintLayout: ConstraintLayout
    private lateinit var codesConstraintLayout: ConstraintLayout
    private lateinit var bottom1ConstraintLayout: ConstraintLayout
    private lateinit var bottom2ConstraintLayout: ConstraintLayout

    /**
     * Both are NextCandidateKey, and only the constructor flag differs: true for next, false for
     * prev.
     */
    private lateinit var nextCandidateKey: NextCandidateKey
    private lateinit var prevCandidateKey: NextCandidateKey

    /**
     * Full code list from the engine, shown three at a time; codesPage is the page on screen.
     */
    private lateinit var codes: List<String>
    private var codesPage = 0
    /**
     * The three middle keys of the codes column, top to bottom; on page p, slot i shows codes[p *
     * 3 + i].
     */
    private lateinit var codeViews: Array<KeyView>

    // Shows three codes per page
    private fun updateCodesPage(page: Int = 0, force: Boolean = false) {
        // Pages outside the list are rejected without touching codesPage or the views. With 6
        // codes, page 2 starts at index 6, which is not below 6, so a page-down from page 1 is
        // ignored.
        if (page < 0 || page * 3 >= codes.size) {
            return
        }
        // force is set only by the reset to page 0 in onPinyin9CodesUpdate, so only paging by the
        // user plays the scroll sound.
        if (!force) {
            InputFeedbacks.playByRes(R.raw.scroll)
        }
        codesPage = page
        val startIndex = page * 3
        for ((i, keyView) in codeViews.withIndex()) {
            // Slots past the end of codes are hidden and not written. With 7 codes, page 2 writes
            // and shows only the first slot.
            keyView.visibility = if (startIndex + i < codes.size) View.VISIBLE else View.INVISIBLE
            if (startIndex + i < codes.size) {
                // A slot that is not a text key with text appearance ends the whole update and
                // leaves the slots after it unchanged. The check also smart-casts keyView so that
                // mainText and def can be written below.
                if (keyView !is TextKeyView || keyView.def !is KeyDef.Appearance.Text) {
                    return
                }
                keyView.mainText.text = codes[startIndex + i]
                keyView.def.contentDescription = codes[startIndex + i].toString()
            }
        }
    }

    /**
     * Reads every layout field set by createKeyRows, so that method must run first. The symbols
     * and codes columns get identical constraints, so they sit on top of each other at 15% of the
     * width.
     */
    override fun addKeyRows() {
        addView(
            symbolsConstraintLayout, lParams {
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
                leftToLeft = PARENT_ID
                matchConstraintPercentWidth = 0.15f
            }
        )
        addView(
            codesConstraintLayout, lParams {
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
                leftToLeft = PARENT_ID
                matchConstraintPercentWidth = 0.15f
            }
        )

        // The key rows and the bottom rows are nested in their own layout, which fills the space
        // to the right of the left column.
        val rows = ConstraintLayout(context)
        rows.id = View.NO_ID
        // Each row is tied to its neighbours, forming a vertical chain whose last link is bottom1.
        // With three rows, row 0 spans from the parent top to row 1, and row 2 spans from row 1 to
        // bottom1.
        for ((i, keyRowView) in keyRows.withIndex()) {
            rows.addView(
                keyRowView, lParams {
                    if (i == 0) {
                        topToTop = PARENT_ID
                    } else {
                        topToBottom = keyRows[i - 1].existingOrNewId
                    }
                    if (i == keyRows.size - 1) {
                        bottomToTop = bottom1ConstraintLayout.existingOrNewId
                    } else {
                        bottomToTop = keyRows[i + 1].existingOrNewId
                    }
                    startToStart = PARENT_ID
                    endToEnd = PARENT_ID
                }
            )
        }
        // Both bottom rows get the same constraints below the last key row, so they overlap, and
        // only their visibility decides which one shows.
        rows.addView(
            bottom1ConstraintLayout, lParams {
                bottomToBottom = PARENT_ID
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                topToBottom = keyRows[keyRows.size - 1].existingOrNewId
            }
        )
        rows.addView(
            bottom2ConstraintLayout, lParams {
                bottomToBottom = PARENT_ID
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                topToBottom = keyRows[keyRows.size - 1].existingOrNewId
            }
        )
        // Anchored only to the symbols column; the codes column has the same bounds, so the layout
        // stays in place when the two swap.
        addView(
            rows, lParams {
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
                rightToRight = PARENT_ID
                leftToRight = symbolsConstraintLayout.existingOrNewId
            }
        )
    }

    override fun createKeyRows(): List<View> {
        // The cast needs the base class to return an ArrayList; any other List type throws
        // ClassCastException here.
        keyRows = super.createKeyRows() as ArrayList<View>

        // create symbols constraint layout
        val symbols =
            listOf(NumPadKey("，"), NumPadKey("。"), NumPadKey("？"), NumPadKey("！"), NumPadKey("；"))
        val symbolKeys = symbols.map { createKeyView(it) }
        val symbolConstraintLayout = ConstraintLayout(context).apply { id = View.NO_ID }
        // Stacks the punctuation keys in a vertical chain from the parent top to the parent
        // bottom.
        for ((j, symbolKey) in symbolKeys.withIndex()) {
            symbolConstraintLayout.addView(
                symbolKey, lParams {
                    if (j == 0) {
                        topToTop = PARENT_ID
                    } else {
                        topToBottom = symbolKeys[j - 1].existingOrNewId
                    }
                    if (j == symbolKeys.size - 1) {
                        bottomToBottom = PARENT_ID
                    } else {
                        bottomToTop = symbolKeys[j + 1].existingOrNewId
                    }
                    startToStart = PARENT_ID
                    endToEnd = PARENT_ID
                }
            )
        }
        symbolsConstraintLayout = symbolConstraintLayout

        // create code constraint layout
        val codesRows = listOf(
            EditTextKey(18, null as EditTextKeyCtorMarker0?), EditTextKey(0, Unit),
            EditTextKey(1, Unit), EditTextKey(2, Unit),
            EditTextKey(17, null as EditTextKeyCtorMarker0?)
        )
        val codeKeys = codesRows.map { createKeyView(it) }
        val codesConstraintLayout = ConstraintLayout(context).apply { id = View.NO_ID }
        // The same vertical chain as the symbols column, this time built from the five edit keys.
        for ((j, codeKey) in codeKeys.withIndex()) {
            codesConstraintLayout.addView(
                codeKey, lParams {
                    if (j == 0) {
                        topToTop = PARENT_ID
                    } else {
                        topToBottom = codeKeys[j - 1].existingOrNewId
                    }
                    if (j == codeKeys.size - 1) {
                        bottomToBottom = PARENT_ID
                    } else {
                        bottomToTop = codeKeys[j + 1].existingOrNewId
                    }
                    startToStart = PARENT_ID
                    endToEnd = PARENT_ID
                }
            )
        }
        this.codesConstraintLayout = codesConstraintLayout
        // Only the middle three of the five keys receive codes; the first and last are not part of
        // paging.
        this.codeViews = arrayOf(
            codeKeys[1], codeKeys[2], codeKeys[3]
        )
        // Stays hidden until onPinyin9CodesUpdate receives a non-empty list.
        this.codesConstraintLayout.visibility = View.INVISIBLE

        // create bottom key layouts
        val bottom1Rows = listOf(
            NumPadKey("符", "符号输入", "Symbol"),
            NumPadKey("123", "数字输入", "Number"),
            SpaceKey(), EditTextKey(26, null as EditTextKeyCtorMarker2?), ReturnKey(0.19f)
        )
        val bottom1Keys = bottom1Rows.map { createKeyView(it) }
        val bottom1ConstraintLayout = ConstraintLayout(context).apply { id = View.NO_ID }
        // A horizontal chain from the parent left to the parent right, packed, with each key sized
        // by its own percentWidth; ReturnKey here takes 0.19 of the row.
        for ((j, bottom1Key) in bottom1Keys.withIndex()) {
            bottom1ConstraintLayout.addView(
                bottom1Key, lParams {
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID

                    if (j == 0) {
                        leftToLeft = PARENT_ID
                        horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    } else {
                        leftToRight = bottom1Keys[j - 1].existingOrNewId
                    }
                    if (j == bottom1Keys.size - 1) {
                        rightToRight = PARENT_ID
                        horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    } else {
                        rightToLeft = bottom1Keys[j + 1].existingOrNewId
                    }

                    matchConstraintPercentWidth = bottom1Rows[j].appearance.percentWidth
                }
            )
        }
        this.bottom1ConstraintLayout = bottom1ConstraintLayout
        // Created before bottom2Rows so that the same instances are placed in the row and later
        // updated by onCandidateUpdate.
        nextCandidateKey = NextCandidateKey(true)
        prevCandidateKey = NextCandidateKey(false)
        val bottom2Rows = arrayOf(
            NumPadKey("符", "符号输入", "Symbol"), prevCandidateKey, SpaceKey(), nextCandidateKey, ReturnKey(0.19f)
        )
        val bottom2Keys = bottom2Rows.map { createKeyView(it) }
        val bottom2ConstraintLayout = ConstraintLayout(context).apply { id = View.NO_ID }
        for ((j, bottom2Key) in bottom2Keys.withIndex()) {
            bottom2ConstraintLayout.addView(
                bottom2Key, lParams {
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID

                    if (j == 0) {
                        leftToLeft = PARENT_ID
                        horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    } else {
                        leftToRight = bottom2Keys[j - 1].existingOrNewId
                    }
                    if (j == bottom2Keys.size - 1) {
                        rightToRight = PARENT_ID
                        horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    } else {
                        rightToLeft = bottom2Keys[j + 1].existingOrNewId
                    }

                    matchConstraintPercentWidth = bottom2Rows[j].appearance.percentWidth
                }
            )
        }
        this.bottom2ConstraintLayout = bottom2ConstraintLayout
        // Starts hidden, so bottom1 is the bottom row until candidates appear.
        bottom2ConstraintLayout.visibility = View.INVISIBLE

        // Returns every group in order: symbols, codes, key rows, bottom1, bottom2.
        return mutableListOf<View>().apply {
            add(symbolsConstraintLayout)
            add(codesConstraintLayout)
            addAll(keyRows)
            add(bottom1ConstraintLayout)
            add(bottom2ConstraintLayout)
        }
    }

    override fun onReturnDrawableUpdate(returnDrawableId: Int, contentDescription: String) {
        `return`.img.setImageResource(returnDrawableId)
        `return`.def.contentDescription = contentDescription
    }

    override fun onCandidateUpdate(data: FcitxEvent.CandidateListEvent.Data) {
        // With no candidates, the row with the symbol and number keys shows. With any candidates,
        // it is swapped for the row holding the previous and next candidate keys.
        if (data.total == 0) {
            nextCandidateKey.updateContentDescription(false)
            prevCandidateKey.updateContentDescription(false)

            bottom1ConstraintLayout.visibility = View.VISIBLE
            bottom2ConstraintLayout.visibility = View.INVISIBLE
        } else {
            nextCandidateKey.updateContentDescription(true)
            prevCandidateKey.updateContentDescription(true)

            bottom1ConstraintLayout.visibility = View.INVISIBLE
            bottom2ConstraintLayout.visibility = View.VISIBLE
        }
    }

    override fun onInputPanelUpdate(data: FcitxEvent.InputPanelEvent.Data) {
        // An empty preedit, or one whose first string is "1" or "0", keeps the label "1". Any
        // other first string, such as "2", relabels the key "分词".
        if (data.preedit.isEmpty() || data.preedit.strings[0] == "1" || data.preedit.strings[0] == "0") {
            py9Punct.mainText.text = "1"
            py9Punct.def.contentDescription = "1"
        } else {
            py9Punct.mainText.text = "分词"
            py9Punct.def.contentDescription = "分词"
        }
    }

    override fun onPinyin9CodesUpdate(data: FcitxEvent.Pinyin9CodesListEvent.Data) {
        // Stored even when empty, so later page requests are checked against the new list.
        codes = data.codes
        if (data.codes.isEmpty()) {
            symbolsConstraintLayout.visibility = View.VISIBLE
            codesConstraintLayout.visibility = View.INVISIBLE
        } else {
            symbolsConstraintLayout.visibility = View.INVISIBLE
            codesConstraintLayout.visibility = View.VISIBLE
            // Each non-empty list starts again at page 0 with force set, so no scroll sound plays.
            updateCodesPage(0, true)
        }
    }

    override fun onAttach() {
        val enabled = AppPrefs.instance!!.personalization.pinyin9KeyboardletterPrompt.getValue()
        // Layout is a companion value shared by every instance, so these writes change the key
        // definitions for all of them. With the setting on, the "2"/"ABC" key reads "2,ABC"; with
        // it off, it reads just "2".
        for (row in Layout) {
            for (keyDef in row) {
                if (keyDef is SymbolAltKey) {
                    val appearance = keyDef.appearance
                    // Needs every SymbolAltKey to carry AltText appearance; the cast throws
                    // otherwise.
                    val altAppearance = appearance as KeyDef.Appearance.AltText
                    appearance.contentDescription = if (enabled) {
                        altAppearance.displayText + "," + altAppearance.altText
                    } else {
                        altAppearance.displayText
                    }
                }
            }
        }
    }

    override fun onAction(action: KeyAction, source: KeyActionListener.Source) {
        when (action) {
            is KeyAction.Pinyin9CodeKeyAction -> {
                // Turns the slot index into a position in codes, then falls through to the base
                // handler. On page 2, slot 1 gives 2 * 3 + 1 = 7.
                action.realIndex = codesPage * 3 + action.codeIndex
            }

            is KeyAction.PageUpAction -> {
                // Paging is handled here and returns before the base handler is reached.
                updateCodesPage(codesPage - 1)
                return
            }

            is KeyAction.PageDownAction -> {
                updateCodesPage(codesPage + 1)
                return
            }

            is KeyAction.PY9PunctAction -> {
                // Branches on the label written by onInputPanelUpdate: "1" sends the PUNCT action,
                // and anything else sends an apostrophe key symbol. Either is dispatched again
                // through onAction.
                if (py9Punct.def.contentDescription == "1") {
                    onAction(KeyAction.FcitxKeyAction("PUNCT"))
                } else {
                    onAction(KeyAction.SymAction(KeySym('\''.code)))
                }
                return
            }

            else -> {}
        }
        super.onAction(action, source)
    }

    override val inputMode: BaseCommons.IME_MODE get() = BaseCommons.IME_MODE.PY_9_KEY

    companion object {
        /**
         * Three rows of four keys. The digits 2 to 9 with their letter groups fill eight of the
         * nine slots in the first three columns, and the fourth column holds backspace, an edit
         * key and "0", each at 0.19 width.
         */
        @JvmField
        val Layout = listOf(
            listOf(
                EditTextKey(16, null as EditTextKeyCtorMarker1?), SymbolAltKey("2", "ABC"), SymbolAltKey("3", "DEF"), BackspaceKey(0.19f)
            ),
            listOf(
                SymbolAltKey("4", "GHI"), SymbolAltKey("5", "JKL"), SymbolAltKey("6", "MNO"), EditTextKey(0.19f, 22)
            ),
            listOf(
                SymbolAltKey("7", "PQRS"), SymbolAltKey("8", "TUV"), SymbolAltKey("9", "WXYZ"), SymbolKey("0", 0.19f)
            )
        )
    }
}
