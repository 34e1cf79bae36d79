/*
 * Defines an image key that sends SymAction.of(65288) once on press and again repeatedly while
 * held, with overloads that fill in a width of 0.15 and the Alternative variant.
 */
package com.dm.ime.input.keyboard;

import com.dm.ime.R;
import com.dm.ime.data.InputFeedbacks;

import kotlin.collections.SetsKt;

public final class BackspaceKey extends KeyDef {

    public BackspaceKey(float percentWidth, KeyDef.Appearance.Variant variant) {
        // Image defaults 24 sets bits 8 and 0x10, so the border is Default and margin is on, while
        // width, variant and view id pass through.
        super(new KeyDef.Appearance.Image(R.drawable.ic_baseline_backspace_24, percentWidth, variant, null,
                R.id.button_backspace, InputFeedbacks.SoundEffect.Delete, 24),
                SetsKt.setOf(new KeyDef.Behavior[]{new KeyDef.Behavior.Press(KeyAction.SymAction.of(65288)),
                new KeyDef.Behavior.Repeat(KeyAction.SymAction.of(65288))}), null);
        this.appearance.contentDescription = "删除";
    }

    public BackspaceKey() {
        this(0.0F, 3);
    }

    public BackspaceKey(float percentWidth) {
        this(percentWidth, 2);
    }

    // each set bit in defaults replaces the matching argument with its default
    public BackspaceKey(float percentWidth, int defaults) {
        // Bit 1 forces width 0.15 and bit 2 the Alternative variant; without bit 2 the variant is
        // null, so BackspaceKey() passes 3 to get both.
        this((defaults & 1) != 0 ? 0.15F : percentWidth,
                (defaults & 2) != 0 ? KeyDef.Appearance.Variant.Alternative : null);
    }
}
