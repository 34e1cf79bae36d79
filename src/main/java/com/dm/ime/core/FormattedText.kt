/*
 * Carries engine text as parallel arrays of segments and per-segment format bits, plus a cursor.
 * It renders that as an Android spanned string for display, or as plain text.
 */
package com.dm.ime.core

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.BackgroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

/** Text in segments, each with TextFormatFlag bits; cursor is a char offset, -1 for none. */
class FormattedText(val strings: Array<String>, val flags: IntArray, val cursor: Int) {

    /**
     * Sum of all segment lengths; for example, ["ni", "hao"] gives 5.
     */
    val length: Int get() = strings.sumOf { it.length }

    fun isEmpty(): Boolean = length == 0

    /** The segments with their formats; HighLight takes the given colour as background. */
    fun toSpannedString(highlightColor: Int): SpannedString {
        val builder = SpannableStringBuilder()
        strings.forEachIndexed { i, s ->
            val start = builder.length
            builder.append(s)
            val end = builder.length
            // flags may be shorter than strings; a segment without a flag entry gets no
            // formatting.
            val flag = flags.getOrElse(i) { 0 }
            fun span(bit: TextFormatFlag, what: () -> Any) {
                // Each span covers exactly its own segment. For example, with strings ["ni",
                // "hao"] and flags [Underline, HighLight], "nihao" is underlined from 0 to 2 and
                // gets the background from 2 to 5.
                if (flag and bit.flag != 0) builder.setSpan(what(), start, end, SpannedString.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            span(TextFormatFlag.Underline) { UnderlineSpan() }
            span(TextFormatFlag.HighLight) { BackgroundColorSpan(highlightColor) }
            span(TextFormatFlag.Bold) { StyleSpan(Typeface.BOLD) }
            span(TextFormatFlag.Italic) { StyleSpan(Typeface.ITALIC) }
            span(TextFormatFlag.Strike) { StrikethroughSpan() }
        }
        // The result is copied into an immutable SpannedString, and cursor plays no part in it.
        return SpannedString(builder)
    }

    override fun toString(): String = strings.joinToString("")

    companion object {
        val empty = FormattedText(arrayOf(), intArrayOf(), -1)
    }
}
