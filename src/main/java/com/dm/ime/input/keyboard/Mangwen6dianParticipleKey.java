package com.dm.ime.input.keyboard;

import kotlin.collections.SetsKt;

public final class Mangwen6dianParticipleKey extends KeyDef {
    public char symbol = '\u0002';

    public Mangwen6dianParticipleKey() {
        super(new KeyDef.Appearance.Text("分词", 15.0F, 0, 0.1F, KeyDef.Appearance.Variant.Normal, null, false, 0, 484),
                SetsKt.setOf(new KeyDef.Behavior.Press(KeyAction.Mangwen6dianParticipleAction.INSTANCE)), null);
    }
}
