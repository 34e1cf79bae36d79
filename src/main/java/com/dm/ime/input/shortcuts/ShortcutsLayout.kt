/*
 * Stacks a ViewPager2 above a bottom strip holding the page indicator, which gets 12% of the
 * parent's height while the pager fills the rest. The pager and strip are constrained to each
 * other, so init fetches their ids through existingOrNewId.
 */
package com.dm.ime.input.shortcuts

import android.view.ContextThemeWrapper
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.viewpager2.widget.ViewPager2

import com.dm.ime.data.theme.Theme

import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.core.matchParent
import splitties.views.existingOrNewId

class ShortcutsLayout(wrapper:ContextThemeWrapper,theme: Theme) : ConstraintLayout(wrapper){



    val pager: ViewPager2 = ViewPager2(context).apply {
        // Starts without an id; existingOrNewId in init assigns one when the strip's top is tied
        // to it.
        id = View.NO_ID
    }
    val  pagerIndicator= PageIndicator(wrapper,theme)

    val constraintLayout= context.constraintLayout {
        // The indicator is 10 px tall and centered vertically within the strip.
        addView(pagerIndicator, lParams(width = matchParent, height = 10) {
            startToStart= PARENT_ID
            endToEnd= PARENT_ID
            topToTop= PARENT_ID
            bottomToBottom= PARENT_ID
        })
    }

    init {
        addView(pager, lParams(width = matchConstraints, height = matchConstraints) {
            startToStart= PARENT_ID
            endToEnd= PARENT_ID
            topToTop= PARENT_ID
            bottomToTop= constraintLayout.existingOrNewId
        })
        addView(constraintLayout, lParams(width = matchConstraints, height = matchConstraints) {
            bottomToBottom= PARENT_ID
            startToStart= PARENT_ID
            endToEnd= PARENT_ID
            topToBottom= pager.existingOrNewId
            // Both heights use matchConstraints, so a 0.12 percent strip leaves 88% to the pager.
            matchConstraintPercentHeight= 0.12f
        })
    }

}
