/*
 * Lays the card out in a ConstraintLayout: the text spans the full width at the top, and the pin
 * label is pinned to the end edge and the card's bottom.
 */
package com.dm.ime.input.clipboard

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import com.dm.ime.data.theme.Theme
import splitties.dimensions.dp
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent
import splitties.views.setPaddingDp

/**
 * One clipboard entry: its text (at most [maxLines] lines) and, below it, the pin mark, a text.
 */
class ClipboardEntryUi(override val ctx: Context, theme: Theme, maxLines: Int) : Ui {

    val textView = ctx.textView {
        textSize = 16f
        setPaddingDp(8, 4, 8, 4)
        // A maxLines of 1 or less falls back to 4; longer text ends in an ellipsis.
        this.maxLines = if (maxLines > 1) maxLines else 4
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(theme.keyTextColor)
    }

    /**
     * Declared as View, so callers cast it to TextView to set the label.
     */
    val pin: View = ctx.textView {
        textSize = 12f
        setPaddingDp(8, 0, 8, 2)
        setTextColor(theme.altKeyTextColor)
    }

    override val root = ctx.constraintLayout {
        isClickable = true
        // The card is at least 48dp high, even for one short line.
        minimumHeight = dp(48)
        background = GradientDrawable().apply {
            cornerRadius = dp(2f)
            setColor(theme.clipboardEntryColor)
        }
        add(textView, lParams(matchParent, wrapContent) {
            topOfParent()
            startOfParent()
            endOfParent()
        })
        add(pin, lParams(wrapContent, wrapContent) {
            topToBottomOf(textView)
            endOfParent()
            bottomOfParent()
        })
    }
}
