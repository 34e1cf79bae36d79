/*
 * Builds one pager page: a ConstraintLayout with two half-height rows, entryUis on top and
 * entryUis1 below, each a nested ConstraintLayout holding four ShortcutEntryUi roots. The page
 * does no click wiring of its own. Its window and entries are kept for ShortcutsPagerUiListener,
 * which takes the window's listener at click time and indexes entries by position, adding 4 for
 * the second row. The whole view tree is built when the object is constructed.
 */
package com.dm.ime.input.shortcuts

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID

import com.dm.ime.data.theme.Theme
import com.dm.ime.data.theme.ThemeManager

import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.core.Ui
import splitties.views.existingOrNewId

/**
 * One pager page holding eight shortcut entries in two rows of four.
 */
class ShortcutsPagerAdapterUi(
    val window: ShortcutsWindow,
    override val ctx: Context,
    theme: Theme
) : Ui {
    /**
     * Starts empty, and replacing it does not refresh the entry views, which are filled through
     * ShortcutEntryUi.setEntry.
     */
    var entries = listOf<ShortcutEntry>()
    /**
     * Read only while root is built, so a later change to the key-border setting does not recolor
     * a page that already exists.
     */
    private val prefs = ThemeManager.prefs
    /**
     * The top row, in chain order from left to right.
     */
    val entryUis = arrayOf(
        ShortcutEntryUi(ctx, theme),
        ShortcutEntryUi(ctx, theme),
        ShortcutEntryUi(ctx, theme),
        ShortcutEntryUi(ctx, theme)
    )
    /**
     * The bottom row, laid out the same way as entryUis.
     */
    val entryUis1 = arrayOf(
        ShortcutEntryUi(ctx, theme),
        ShortcutEntryUi(ctx, theme),
        ShortcutEntryUi(ctx, theme),
        ShortcutEntryUi(ctx, theme)
    )

    // two rows of entries, each row a packed horizontal chain
    override val root: ConstraintLayout = constraintLayout {
        // The page itself gets no id; only the entry roots are given ids, for the chain
        // constraints.
        id= View.NO_ID
        // With key borders on, the page sets no background of its own.
        if (!prefs.keyBorder.getValue()) {
            setBackgroundColor(theme.barColor)
        }
        // Each row is its own ConstraintLayout, so its chain and its half-height sizing stay
        // separate from the other row.
        addView(constraintLayout{
            entryUis.forEachIndexed { index, entryUi ->
                addView(entryUi.root,lParams(width = matchConstraints, height = matchConstraints) {
                    // Constrained at top and bottom with a matchConstraints height, so each cell
                    // fills its row's height.
                    topToTop= PARENT_ID
                    bottomToBottom= PARENT_ID
                    // The first entry is the chain head, and the chain style is read from it.
                    if (index==0){
                        leftToLeft= PARENT_ID
                        horizontalChainStyle= ConstraintLayout.LayoutParams.CHAIN_PACKED
                    }else{
                        // Paired with the previous cell's rightToLeft, this gives neighbouring
                        // cells the two-way link that makes them one chain.
                        leftToRight= entryUis[index-1].root.existingOrNewId
                    }
                    if (index==entryUis.size-1){
                        rightToRight= PARENT_ID
                        horizontalChainStyle= ConstraintLayout.LayoutParams.CHAIN_PACKED
                    }else{
                        // existingOrNewId gives the next entry an id before it is added, and the
                        // next iteration adds it under that same id.
                        rightToLeft= entryUis[index+1].root.existingOrNewId
                    }
                })
            }
        }, lParams(width = matchConstraints, height = matchConstraints) {
            // The row spans the page's width and is anchored to the top.
            startToStart= PARENT_ID
            endToEnd= PARENT_ID
            topToTop= PARENT_ID
            // Top row takes the upper half; the second row takes the lower half.
            matchConstraintPercentHeight= 0.5f
        })

        addView(constraintLayout{
            entryUis1.forEachIndexed { index, entryUi ->
                addView(entryUi.root,lParams(width = matchConstraints, height = matchConstraints) {
                    topToTop= PARENT_ID
                    bottomToBottom= PARENT_ID
                    if (index==0){
                        leftToLeft= PARENT_ID
                        horizontalChainStyle= ConstraintLayout.LayoutParams.CHAIN_PACKED
                    }else{
                        leftToRight= entryUis1[index-1].root.existingOrNewId
                    }
                    if (index==entryUis1.size-1){
                        rightToRight= PARENT_ID
                        horizontalChainStyle= ConstraintLayout.LayoutParams.CHAIN_PACKED
                    }else{
                        rightToLeft= entryUis1[index+1].root.existingOrNewId
                    }
                })
            }
        }, lParams(width = matchConstraints, height = matchConstraints) {
            // Anchored to the bottom, so the two half-height rows fill the page with no overlap.
            bottomToBottom= PARENT_ID
            startToStart= PARENT_ID
            endToEnd= PARENT_ID
            matchConstraintPercentHeight= 0.5f
        })

        // ViewPager2 needs every page to be match_parent in both directions.
        layoutParams= ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
