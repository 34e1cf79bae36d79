/*
 * Builds one themed clipboard row: a text view inside a clickable, rounded ConstraintLayout with a
 * press ripple. classId only changes how many lines the text may take; root and setEntry behave
 * the same for every value. CloudTextAdapter creates one instance per view holder and calls
 * setEntry on each bind.
 */
package com.dm.ime.input.clipboard

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.TextUtils
import com.dm.ime.data.theme.Theme
import splitties.dimensions.dp
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.parentId
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent
import splitties.views.setPaddingDp

class CloudTextEntryUi(override val ctx: Context, theme: Theme, private val classId: Int) : Ui {

    val textView = ctx.textView {
        // The size is in scaled pixels, and text that overflows is cut with an ellipsis at the
        // end.
        textSize = 24f
        setPaddingDp(8, 4, 8, 4)
        // variant 1 shows up to four lines, every other variant a single line
        if (classId == 1) {
            maxLines = 4
            minLines = 1
        } else {
            setSingleLine(true)
        }
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(theme.keyTextColor)
    }

    override val root = when (classId) {
        else -> ctx.constraintLayout {
            isClickable = true
            val radius = dp(2f)
            // Constraining both top and bottom to the parent centres the text vertically, which
            // shows when the row is stretched to its 60dp minimum height.
            add(textView, lParams(matchParent, wrapContent) {
                topToTop = parentId
                bottomToBottom = parentId
            })
            background = GradientDrawable().apply {
                cornerRadius = radius
                setColor(theme.clipboardEntryColor)
            }
            minimumHeight = dp(60)
            // The white mask only sets the ripple's bounds, so the press highlight keeps the same
            // 2dp rounded corners as the background.
            foreground = RippleDrawable(
                ColorStateList.valueOf(theme.keyPressHighlightColor),
                null,
                GradientDrawable().apply {
                    cornerRadius = radius
                    setColor(Color.WHITE)
                }
            )
        }
    }

    fun setEntry(s: String) {
        when (classId) {
            else -> {
                textView.text = s
            }
        }
    }
}
