/*
 * Builds a stroke-input keyboard: a key grid from Layout, a left column of four punctuation keys,
 * and two bottom rows that take turns in the same area. createKeyRows builds every row and fills
 * the lateinit fields. addKeyRows then reads those fields to attach each block with
 * ConstraintLayout constraints, so it must run after createKeyRows. onCandidateUpdate shows the
 * candidate paging row while candidates exist and the normal bottom row otherwise. The return
 * key's icon and description are updated through a view that is looked up lazily.
 */
package com.dm.ime.input.keyboard

import android.view.ContextThemeWrapper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.dm.ime.R
import com.dm.ime.core.FcitxEvent
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.edit.EditTextKey
import com.dm.ime.input.edit.EditTextKeyCtorMarker1
import com.dm.ime.input.edit.EditTextKeyCtorMarker2
import com.sohu.inputmethod.sdk.base.BaseCommons
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.existingOrNewId

class BihuaKeyboard(
    computeContext: ContextThemeWrapper,
    theme: Theme
) : BaseKeyboard(computeContext, theme, Layout) {

    companion object {
        @JvmField
        val Layout = listOf(
            listOf(
                BihuaKey("一", BaseCommons.KEYCODE_BIHUA.BIHUA_HENG),
                BihuaKey("丨", BaseCommons.KEYCODE_BIHUA.BIHUA_SHU),
                BihuaKey("丿", BaseCommons.KEYCODE_BIHUA.BIHUA_PIE),
                BackspaceKey(0.19f)
            ),
            listOf(
                BihuaKey("丶", BaseCommons.KEYCODE_BIHUA.BIHUA_NA),
                BihuaKey("\u3125", BaseCommons.KEYCODE_BIHUA.BIHUA_ZHE),
                BihuaKey("通配", BaseCommons.KEYCODE_BIHUA.BIHUA_TONGPEI),
                EditTextKey(0.19f, 22),
            ),
            listOf(
                EditTextKey(23, null as EditTextKeyCtorMarker1?),
                NumPadKey("：", percentWidth = 0.27f),
                NumPadKey("；", percentWidth = 0.27f),
                SymbolKey("0", percentWidth = 0.19f)
            )
        )
    }

    /**
     * The lookup runs on first access, after the key views exist. The !! makes that access throw
     * if no view with id button_return is in the hierarchy.
     */
    val `return`: ImageKeyView by lazy { findViewById<ImageKeyView>(R.id.button_return)!! }

    /**
     * This field and the ones below are set only inside createKeyRows. Reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var symbolConstraintLayout: ConstraintLayout
    lateinit var bottomConstraintLayout: ConstraintLayout
    lateinit var bottom2ConstraintLayout: ConstraintLayout
    /**
     * Holds only the rows BaseKeyboard built from Layout, not the punctuation column or either
     * bottom row, so addKeyRows can chain just these vertically.
     */
    lateinit var keyRows : ArrayList<ConstraintLayout>
    lateinit var nextCandidateKey: NextCandidateKey
    lateinit var prevCandidateKey: NextCandidateKey

    /**
     * Attaches the punctuation column, both bottom rows and the Layout rows. It depends on the
     * lateinit fields, so it is valid only after createKeyRows has run.
     */
    override fun addKeyRows() {

        // Punctuation column: anchored to the parent's left edge and sized to 15% of the keyboard
        // width.
        val tmp = lParams(matchConstraints, matchConstraints) {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToTop = bottomConstraintLayout.existingOrNewId
            matchConstraintPercentWidth = 0.15f
        }

        addView(
            symbolConstraintLayout,
            tmp
        )

        // Full width and 25% of the height at the bottom. The paging row below gets identical
        // constraints, so both rows cover the same rectangle.
        val tmp2 = lParams(matchConstraints, matchConstraints) {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            matchConstraintPercentHeight = 0.25f
        }

        addView(
            bottomConstraintLayout,
            tmp2
        )

        val tmp3 = lParams(matchConstraints, matchConstraints) {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            matchConstraintPercentHeight = 0.25f
        }

        addView(
            bottom2ConstraintLayout,
            tmp3
        )

        // Vertical chain: each Layout row is anchored to its neighbours. The first row hangs from
        // the parent's top and the last from the top of the normal bottom row, so the rows share
        // the height between those two edges.
        keyRows.forEachIndexed { idx, v ->
            val params = lParams(matchConstraints, matchConstraints) {
                if (idx == 0) { // first
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    topToBottom = keyRows[idx - 1].existingOrNewId
                }
                if (idx == keyRows.size - 1) { // last
                    bottomToTop = bottomConstraintLayout.existingOrNewId
                } else {
                    bottomToTop = keyRows[idx + 1].existingOrNewId
                }
                // Horizontally the rows fill the space to the right of the punctuation column.
                leftToRight = symbolConstraintLayout.existingOrNewId
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            }
            addView(v, params)
        }
    }


    /**
     * Returns, in order, the normal bottom row, the punctuation column, the Layout rows and the
     * candidate paging row, setting every lateinit field along the way.
     */
    override fun createKeyRows(): List<ConstraintLayout> {
        // The cast succeeds only if the base class returns an ArrayList; any other list type
        // throws ClassCastException here.
        keyRows = super.createKeyRows() as ArrayList<ConstraintLayout>

        val puncs = listOf(
            NumPadKey("，", percentWidth = 0f),
            NumPadKey("。", percentWidth = 0f),
            NumPadKey("？", percentWidth = 0f),
            NumPadKey("！", percentWidth = 0f)
        )

        // Keys of the normal bottom row. They are turned into views up front so that chain
        // constraints can refer to neighbours by id.
        val buttons = listOf(
                NumPadKey("符", "符号输入", "Symbol", 0f),
                NumPadKey("123", "数字输入", "Number", 0f),
                SpaceKey(),
                EditTextKey(26, null as EditTextKeyCtorMarker2?),
                ReturnKey(0.16f)
        ).map(::createKeyView)

        val bottomRow = ConstraintLayout(context).apply {
            var totalWidthPercent = 0f
            buttons.forEachIndexed { idx, view ->
                val params = lParams(matchConstraints, matchConstraints) {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    if (idx == 0) {
                        leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                        horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    } else {
                        leftToRight = buttons[idx - 1].existingOrNewId
                    }
                    if (idx == buttons.size - 1) {
                        rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    } else {
                        rightToLeft = buttons[idx + 1].existingOrNewId
                    }
                    // Each key's width comes straight from its definition's percentWidth.
                    matchConstraintPercentWidth = buttons[idx].def.percentWidth
                }
                addView(view, params)
                // The two 0f keys alone add 2 to the total, so with this list the margin expansion
                // below cannot run. It only matters if those widths change.
                totalWidthPercent += buttons[idx].def.percentWidth.takeIf { it != 0f } ?: 1f  // a zero width counts as full width
            }
            // Corner case: Insufficient of Key Press Area,
            //      expand margins of leftmost and rightmost keys
            if (expandKeypressArea && totalWidthPercent < 1f) {
                // Example: if the widths summed to 0.8, marginPercent is 0.1 per side. A first key
                // of 0.2 grows to 0.3, and 0.1 / 0.3 ≈ 0.33 of that width is set as its left
                // margin.
                val marginPercent = (1f - totalWidthPercent) / 2

                buttons.first().let {
                    it.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        matchConstraintPercentWidth += marginPercent
                    }
                    // The ratio uses the definition's unchanged percentWidth, not the widened
                    // layout parameter, so the margin covers exactly the added part.
                    it.layoutMarginLeft = marginPercent / (buttons.first().def.percentWidth + marginPercent)
                }
                buttons.last().let {
                    it.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        matchConstraintPercentWidth += marginPercent
                    }
                    it.layoutMarginRight = marginPercent / (buttons.last().def.percentWidth + marginPercent)
                }
            }
            bottomConstraintLayout = this
        }

        // Kept in fields so onCandidateUpdate can update these two keys after they are placed in
        // the paging row.
        nextCandidateKey = NextCandidateKey(true)
        prevCandidateKey = NextCandidateKey(false)
        // shown in place of the bottom row while candidates are listed
        val bottomRow2 = ConstraintLayout(context).apply {
            // Same packed horizontal chain as the normal row, but without totalling widths or
            // expanding margins.
            val buttons = listOf(
                    NumPadKey("符", "符号输入", "Symbol", 0f),
                prevCandidateKey,
                SpaceKey(),
                nextCandidateKey,
                ReturnKey(0.16f)
            ).map(::createKeyView)
            buttons.forEachIndexed { idx, view ->
                val params = lParams(matchConstraints, matchConstraints) {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    if (idx == 0) {
                        leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                        horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    } else {
                        leftToRight = buttons[idx - 1].existingOrNewId
                    }
                    if (idx == buttons.size - 1) {
                        rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    } else {
                        rightToLeft = buttons[idx + 1].existingOrNewId
                    }
                    matchConstraintPercentWidth = buttons[idx].def.percentWidth
                }
                addView(view, params)
            }
            bottom2ConstraintLayout = this
            // Starts hidden: the normal row is shown until a candidate update reports candidates.
            visibility = View.INVISIBLE
        }

        // Four punctuation keys stacked in a packed vertical chain, each spanning the column's
        // full width.
        val puncsRow = ConstraintLayout(context).apply {
            val puncViews = puncs.map(::createKeyView)
            puncViews.forEachIndexed { idx, view ->
                val params = lParams(matchConstraints, matchConstraints) {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    if (idx == 0) {
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    } else {
                        topToBottom = puncViews[idx - 1].existingOrNewId
                    }
                    if (idx == puncViews.size - 1) {
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    } else {
                        bottomToTop = puncViews[idx + 1].existingOrNewId
                    }
                }
                addView(view, params)
            }
            symbolConstraintLayout = this
        }

        return ArrayList<ConstraintLayout>().apply {
            add(bottomRow)
            add(puncsRow)
            addAll(keyRows)
            add(bottomRow2)
        }
    }

    override val inputMode: BaseCommons.IME_MODE get() = BaseCommons.IME_MODE.BIHUA_9_KEY

    /**
     * A total of 0 means no candidates: the normal row is shown and the paging row hidden. Any
     * other total swaps the two. Both candidate keys receive the same flag.
     */
    override fun onCandidateUpdate(data: FcitxEvent.CandidateListEvent.Data) {
        if (data.total == 0) {
            nextCandidateKey.updateContentDescription(false)
            prevCandidateKey.updateContentDescription(false)
            bottomConstraintLayout.visibility = View.VISIBLE
            // INVISIBLE keeps the hidden row's bounds, unlike GONE. The last Layout row is
            // anchored to the normal bottom row's top, so that row must keep its size even while
            // hidden.
            bottom2ConstraintLayout.visibility = View.INVISIBLE
        } else {
            nextCandidateKey.updateContentDescription(true)
            prevCandidateKey.updateContentDescription(true)
            bottomConstraintLayout.visibility = View.INVISIBLE
            bottom2ConstraintLayout.visibility = View.VISIBLE
        }
    }


    /**
     * Sets the image on the return key's view and the content description on its key definition.
     */
    override fun onReturnDrawableUpdate(resId: Int, description: String) {
        `return`.img.setImageResource(resId)
        `return`.def.contentDescription = description
    }

}
