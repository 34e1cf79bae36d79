/*
 * Builds a title bar row with a back button at the start and a bold title beside it. Both children
 * fill the bar's height. The back button gets `accessibilityDisable = true`, so `ToolButton`
 * handles its own hover: entering presses it and announces its content description, and leaving
 * clicks it. The `extension` field is public and left for callers to set.
 */
package com.dm.ime.input.bar.ui

import android.content.Context
import android.graphics.Typeface
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.dm.ime.R
import com.dm.ime.data.theme.Theme

import splitties.dimensions.dp
import splitties.views.dsl.constraintlayout.bottomToBottomOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.parentId
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.startToStartOf
import splitties.views.dsl.constraintlayout.topToTopOf
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent

class TitleUi(ctx: ContextThemeWrapper, theme: Theme) : Ui {
    override val ctx: Context = ctx
    /**
     * Passing true turns on ToolButton's own hover handling: hover enter presses the button and
     * announces this description, and hover exit clicks it unless the pointer left through the top
     * edge.
     */
    val backButton = ToolButton(ctx, R.drawable.baseline_arrow_back_60, theme, true).apply {
        contentDescription = "返回"
    }
    /**
     * The height is matchParent in the layout, so `CENTER_VERTICAL` keeps the text centered in the
     * full bar height.
     */
    val titleText: TextView = textView {
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(theme.altKeyTextColor)
        gravity = Gravity.CENTER_VERTICAL
        textSize = 16f // sp
    }
    var extension: View? = null

    override val root = constraintLayout {
        // The button has a fixed 100dp width and is stretched between the parent's top and bottom,
        // pinned to the start.
        add(backButton, lParams(dp(100), matchParent) {
            topToTopOf(parentId)
            startToStartOf(parentId)
            bottomToBottomOf(parentId)
        })
        add(titleText, lParams(wrapContent, matchParent) {
            topToTopOf(parentId)
            // The title starts 8dp after the back button's end. It uses wrapContent width, so it
            // grows with its text.
            startToEndOf(backButton, dp(8))
            bottomToBottomOf(parentId)
        })
    }

}
