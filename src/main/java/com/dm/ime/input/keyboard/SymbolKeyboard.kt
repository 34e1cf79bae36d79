/*
 * Lays out a QWERTY keyboard and keeps the caps state itself. onAction flips caps, relabels the
 * letter keys and passes the new state on. While caps is on, it upper-cases letter key actions
 * before BaseKeyboard handles them.
 */
package com.dm.ime.input.keyboard

import android.annotation.SuppressLint
import android.view.ContextThemeWrapper
import androidx.core.view.allViews
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.edit.EditTextKey

/**
 * The English keyboard: letters go into the editor as typed, in capitals while caps is on; one key
 * goes back to the Chinese keyboard.
 */
@SuppressLint("ViewConstructor")
open class SymbolKeyboard(context: ContextThemeWrapper, theme: Theme, layout: List<List<KeyDef>> = Layout) :
    BaseKeyboard(context, theme, layout) {

    companion object {
        /**
         * Builds the three letter rows and appends the caller's bottom row, so a subclass can keep
         * the letters under a different bottom row.
         */
        fun letters(last: List<KeyDef>) = listOf(
            "qwertyuiop".map { SymbolKey(it.toString()) },
            "asdfghjkl".map { SymbolKey(it.toString()) },
            listOf(EditTextKey(10)) + "zxcvbnm".map { SymbolKey(it.toString()) } + BackspaceKey(),
            last
        )

        val Layout: List<List<KeyDef>> = letters(
            listOf(
                NumPadKey("符", "符号输入", "Symbol", 0.13f),
                NumPadKey("123", "数字输入", "Number", 0.13f),
                SpaceKey(),
                EditTextKey(0.13f, 25),
                ReturnKey(),
            )
        )
    }

    var caps = false
        private set

    override fun onAction(action: KeyAction, source: KeyActionListener.Source) {
        when {
            action is KeyAction.CapsAction -> {
                caps = !caps
                // Relabels from the stored displayText, which stays lower case, so turning caps
                // off restores the original label. Keys longer than one character, or whose
                // character is not a letter, keep their label.
                allViews.filterIsInstance<TextKeyView>().forEach {
                    val text = it.def.displayText
                    if (text.length == 1 && text[0].isLetter()) it.mainText.text = if (caps) text.uppercase() else text
                }
                // The new state is passed on as a CapsStateChangedAction, which
                // CommonKeyActionListener sends to the engine through setCapslock.
                super.onAction(KeyAction.CapsStateChangedAction(caps), source)
            }
            // With caps on, "a" goes on as "A", while uppercase leaves digits and symbols such as
            // "1" unchanged.
            action is KeyAction.FcitxKeyAction && caps -> super.onAction(KeyAction.FcitxKeyAction(action.act.uppercase()), source)
            else -> super.onAction(action, source)
        }
    }
}
