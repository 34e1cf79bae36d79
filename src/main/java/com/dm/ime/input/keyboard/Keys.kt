/*
 * Ready-made key definitions, each pairing an appearance with the one press action it sends.
 * Symbol keys also carry a preview popup, while the rest pass null. Widths are fractions of the
 * row, so ten keys at the default 0.1f fill one row. A spoken description is not passed to the
 * appearance's constructor here, so keys that need one set it afterwards.
 */
package com.dm.ime.input.keyboard

import android.graphics.Typeface
import com.dm.ime.R
import com.dm.ime.core.KeySym

/**
 * A letter or symbol key: it sends its symbol to the engine and previews it while pressed.
 */
class SymbolKey(val symbol: String, percentWidth: Float = 0.1f) : KeyDef(
    KeyDef.Appearance.Text(symbol, 23f, Typeface.NORMAL, percentWidth, KeyDef.Appearance.Variant.Normal, KeyDef.Appearance.Border.Default, true, -1, 0),
    setOf(KeyDef.Behavior.Press(KeyAction.FcitxKeyAction(symbol))),
    arrayOf(KeyDef.Popup.Preview(symbol))
)

/**
 * A symbol key that also shows the letters it stands for.
 */
class SymbolAltKey(val symbol: String, altText: String, percentWidth: Float = 0.1f) : KeyDef(
    KeyDef.Appearance.AltText(symbol, altText, 23f, percentWidth, KeyDef.Appearance.Variant.Normal, 0),
    setOf(KeyDef.Behavior.Press(KeyAction.FcitxKeyAction(symbol))),
    arrayOf(KeyDef.Popup.Preview(symbol))
)

/**
 * A key that switches to the named layout, or, with no layout, commits its text as punctuation
 * after the chosen candidate.
 */
class NumPadKey(
    displayText: String = "",
    contentDescription: String? = null,
    layoutName: String? = null,
    percentWidth: Float = 0.1f,
    textSize: Float = 16f,
    isExtendedLayout: Boolean = false,
) : KeyDef(
    KeyDef.Appearance.Text(
        displayText, textSize, Typeface.NORMAL, percentWidth,
        if (layoutName != null || isExtendedLayout) KeyDef.Appearance.Variant.Alternative else KeyDef.Appearance.Variant.Normal,
        KeyDef.Appearance.Border.Default, true, -1, 0
    ),
    setOf(KeyDef.Behavior.Press(
        if (layoutName != null) KeyAction.LayoutSwitchAction(layoutName)
        else KeyAction.CommitPunctWithCandidateAction(displayText)
    )),
    null
) {
    /**
     * Runs after the super constructor has built the appearance. A null argument leaves the
     * description unset, so a text key view speaks its label instead.
     */
    init {
        appearance.contentDescription = contentDescription
    }
}

/**
 * A dot key of the six-dot braille keyboard: it sends its dot to the keyboard's gesture parse.
 */
class Mangwen6dianKey(dot: Char) : KeyDef(
    KeyDef.Appearance.Text(dot.toString(), 16f, Typeface.NORMAL, 0.1f, KeyDef.Appearance.Variant.Normal, KeyDef.Appearance.Border.Default, true, -1, 0),
    setOf(KeyDef.Behavior.Press(KeyAction.Mangwen6dianAction(dot))),
    null
)

/**
 * Takes the width the other keys leave in its row.
 */
class SpaceKey : KeyDef(
    KeyDef.Appearance.Text(" ", 13f, Typeface.NORMAL, 0f, KeyDef.Appearance.Variant.Normal, KeyDef.Appearance.Border.Default, true, -1, 0),
    setOf(KeyDef.Behavior.Press(KeyAction.SymAction(KeySym(0x0020)))),
    null
) {
    init {
        // The label is only a blank space, so this gives screen readers something to say.
        appearance.contentDescription = "空格"
    }
}

/**
 * Sends the Return key sym to the engine rather than committing text, and its view takes the fixed
 * id through KeyView's init.
 */
class ReturnKey(percentWidth: Float = 0.15f) : KeyDef(
    KeyDef.Appearance.Image(R.drawable.ic_baseline_keyboard_return_24, percentWidth, KeyDef.Appearance.Variant.Alternative, KeyDef.Appearance.Border.Default, R.id.button_return, null, 0),
    setOf(KeyDef.Behavior.Press(KeyAction.SymAction(KeySym(0xff0d)))),
    null
) {
    init {
        // An image key has no label for a screen reader to fall back on.
        appearance.contentDescription = "换行"
    }
}
