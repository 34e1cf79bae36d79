/*
 * Stacks a horizontally swiped pager of clipboard pages above a tab strip, both inside one
 * ConstraintLayout. The pager gets an adapter built here with the given theme, so callers fill
 * adapter.pageEntries with per-page list adapters and drive tabsUi. The pager fills the space from
 * the top down to the strip, and the strip is pinned to the bottom at a fixed height.
 */
package com.dm.ime.input.clipboard

import android.view.ContextThemeWrapper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.dm.ime.data.theme.Theme
import splitties.views.dsl.constraintlayout.above
import splitties.views.dsl.constraintlayout.below
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.centerHorizontally
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.core.matchParent

class ClipboardLayout(
    ctx: ContextThemeWrapper, theme: Theme,
) : ConstraintLayout(ctx) {

    /**
     * The anonymous subclass exists only to supply the constructor's theme to the abstract
     * adapter.
     */
    val adapter: ClipboardPagerAdapter =
        object : ClipboardPagerAdapter() {
            override val theme = theme
        }

   val pager = ViewPager2(ctx).apply {
        id = View.NO_ID
        adapter = this@ClipboardLayout.adapter
    }

    val tabsUi = ClipboardTabsUi(ctx, theme)

    init {
        val toolbar = this;
        toolbar.apply {
            addView(pager, lParams {
                centerHorizontally()
                topOfParent()
                // The pager and the tab strip constrain each other, so the pager's height is
                // whatever the 60 dp strip leaves.
                above(tabsUi.root)
            })
            // 60 dp is converted to pixels and truncated: at density 2.75 this gives 165 px.
            addView(tabsUi.root, lParams(matchParent, (context.resources.displayMetrics.density * 60f).toInt()) {
                bottomOfParent()
                centerHorizontally()
                below(pager)
            })
        }
    }
}
