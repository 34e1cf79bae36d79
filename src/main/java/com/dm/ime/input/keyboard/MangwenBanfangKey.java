/*
 * Defines a text key that shows the given text and, on press, sends a MangwenBanfangAction
 * carrying symbol, which is also kept on the key.
 */
package com.dm.ime.input.keyboard;

import kotlin.collections.SetsKt;

public final class MangwenBanfangKey extends KeyDef {
    public final char symbol;

    public MangwenBanfangKey(String text, char symbol, float percentWidth) {
        super(new KeyDef.Appearance.Text(text, 15.0F, 0, percentWidth, KeyDef.Appearance.Variant.Normal, null, false,
                0, 484), SetsKt.setOf(new KeyDef.Behavior.Press(new KeyAction.MangwenBanfangAction(symbol))), null);
        this.symbol = symbol;
    }
}
