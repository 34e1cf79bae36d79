/*
 * Defines a 0.27-wide text key that sends a BihuaAction for its keycode and takes its
 * accessibility text from that keycode.
 */
package com.dm.ime.input.keyboard;

import com.sohu.inputmethod.sdk.base.BaseCommons;

import kotlin.collections.SetsKt;

public final class BihuaKey extends KeyDef {

    public BihuaKey(String label, BaseCommons.KEYCODE_BIHUA bihuaKeycode) {
        // Defaults 484 turns on the default border, margin and view id -1; width and the Normal
        // variant pass through as given.
        super(new KeyDef.Appearance.Text(label, 16.0F, 0, 0.27F, KeyDef.Appearance.Variant.Normal, null, false, 0, 484),
                SetsKt.setOf(new KeyDef.Behavior.Press(new KeyAction.BihuaAction(bihuaKeycode))), null);
        this.appearance.contentDescription = descriptionOf(bihuaKeycode);
    }

    private static String descriptionOf(BaseCommons.KEYCODE_BIHUA bihuaKeycode) {
        // The six listed keycodes get fixed Chinese labels and any other gives null; a null
        // keycode makes the enum switch throw NullPointerException.
        switch (bihuaKeycode) {
            case BIHUA_HENG:
                return "横";
            case BIHUA_SHU:
                return "竖";
            case BIHUA_PIE:
                return "撇";
            case BIHUA_NA:
                return "那";
            case BIHUA_ZHE:
                return "折";
            case BIHUA_TONGPEI:
                return "通配";
            default:
                return null;
        }
    }
}
