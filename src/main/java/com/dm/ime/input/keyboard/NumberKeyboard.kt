/*
 * Supplies BaseKeyboard with a fixed four-by-four grid for number entry.
 */
package com.dm.ime.input.keyboard

import android.annotation.SuppressLint
import android.view.ContextThemeWrapper
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.edit.EditTextKey

/**
 * Digits as on a phone pad, committed as typed.
 */
@SuppressLint("ViewConstructor")
class NumberKeyboard(context: ContextThemeWrapper, theme: Theme) : BaseKeyboard(context, theme, Layout) {

    companion object {
        /**
         * Every key is 0.25f wide, so four fill a row, and the SpaceKey at 0f takes the quarter
         * the other three leave. The 符 key switches to the layout named Symbol.
         */
        val Layout: List<List<KeyDef>> = listOf(
            listOf(SymbolKey("1", 0.25f), SymbolKey("2", 0.25f), SymbolKey("3", 0.25f), BackspaceKey(0.25f)),
            listOf(SymbolKey("4", 0.25f), SymbolKey("5", 0.25f), SymbolKey("6", 0.25f), SymbolKey(".", 0.25f)),
            listOf(SymbolKey("7", 0.25f), SymbolKey("8", 0.25f), SymbolKey("9", 0.25f), SpaceKey()),
            listOf(NumPadKey("符", "符号输入", "Symbol", 0.25f), SymbolKey("0", 0.25f), EditTextKey(0.25f, 12), ReturnKey(0.25f)),
        )
    }
}
