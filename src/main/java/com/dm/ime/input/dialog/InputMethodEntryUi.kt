/*
 * Builds one row of a single-choice list: a full-width CheckedTextView whose height, padding, text
 * style, radio indicator and pressed background all come from the theme's list attributes.
 */
package com.dm.ime.input.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import splitties.resources.resolveThemeAttribute
import splitties.resources.styledDimenPxSize
import splitties.resources.styledDrawable
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view

class InputMethodEntryUi(override val ctx: Context) : Ui {
    override val root = ctx.view<CheckedTextView>(View.NO_ID) {
        gravity = Gravity.CENTER_VERTICAL
        // The row never gets shorter than the theme's small list item height, even when the text
        // is short.
        minHeight = styledDimenPxSize(android.R.attr.listPreferredItemHeightSmall)
        setTextAppearance(ctx.resolveThemeAttribute(android.R.attr.textAppearanceListItem))
        setPaddingRelative(
            styledDimenPxSize(android.R.attr.listPreferredItemPaddingStart),
            0,
            styledDimenPxSize(android.R.attr.listPreferredItemPaddingEnd),
            0
        )
        // The indicator sits on the start side, so in right-to-left layouts it appears on the
        // right.
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            styledDrawable(android.R.attr.listChoiceIndicatorSingle), null, null, null
        )
        // This converts 16dp to pixels; at a density of 2.0 the gap between indicator and text is
        // 32 px.
        compoundDrawablePadding =
            context.resources.displayMetrics.run { (16 * density).toInt() }
        ellipsize = TextUtils.TruncateAt.MARQUEE
        background = styledDrawable(android.R.attr.selectableItemBackground)

        // Making the row focusable and clickable lets the selectable background show its pressed
        // state and lets the row take keyboard focus.
        isFocusable = true
        isClickable = true
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
