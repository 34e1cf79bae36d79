/*
 * Builds a key that shows an item's name with its content as alternate text and, on press, emits
 * an IntelligentFunAction for that item; index is kept so the caller can locate the key.
 */
package com.dm.ime.input.intelligentpanel;

import com.dm.ime.input.keyboard.KeyAction;
import com.dm.ime.input.keyboard.KeyDef;

import kotlin.collections.SetsKt;

public final class IntelligentFunKey extends KeyDef {
    public final IntelligentItem intelligentItem;
    public final int index;

    public IntelligentFunKey(IntelligentItem intelligentItem, int index) {
        // Defaults 456 sets the AltText bits 0x40, 0x80 and 0x100, which give the default border,
        // margin on and view id -1.
        super(new KeyDef.Appearance.AltText(intelligentItem.getName(), intelligentItem.getContent(), 46.0F, 0.0F,
                KeyDef.Appearance.Variant.Normal, 456),
                SetsKt.setOf(new KeyDef.Behavior.Press(new KeyAction.IntelligentFunAction(intelligentItem))), null);
        this.appearance.contentDescription = intelligentItem.getContent();
        this.intelligentItem = intelligentItem;
        this.index = index;
    }
}
