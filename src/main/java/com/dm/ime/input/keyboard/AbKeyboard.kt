/*
 * Uses one layout, built once in the companion and shared by every instance, passing letters a
 * bottom row of symbol and number keys, space, an edit key and return.
 */
package com.dm.ime.input.keyboard

import android.annotation.SuppressLint
import android.view.ContextThemeWrapper
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.edit.EditTextKey

/**
 * The letters keyboard of password, address and mail fields (the bar shows the digits over it);
 * its back key returns to the last keyboard.
 */
@SuppressLint("ViewConstructor")
class AbKeyboard(context: ContextThemeWrapper, theme: Theme) : SymbolKeyboard(context, theme, Layout) {

    companion object {
        val Layout: List<List<KeyDef>> = letters(
            listOf(
                NumPadKey("符", "符号输入", "Symbol", 0.13f),
                NumPadKey("123", "数字输入", "Number", 0.13f),
                SpaceKey(),
                EditTextKey(0.13f, 12),
                ReturnKey(),
            )
        )
    }
}
