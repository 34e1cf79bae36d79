package com.dm.ime.input.keyboard;

import com.dm.ime.data.InputFeedbacks$SoundEffect;

public final class KeyDef$Appearance$Image extends KeyDef$Appearance {
    public final int src;

    // each set bit in defaults replaces the matching argument with its default
    public KeyDef$Appearance$Image(int src, float percentWidth, KeyDef$Appearance$Variant variant,
            KeyDef$Appearance$Border border, int viewId, InputFeedbacks$SoundEffect soundEffect, int defaults) {
        // Bit 2 gives width 0.1, 4 the Normal variant, 8 the default border, 0x20 view id -1.
        // There is no margin argument: margin is true only when bit 0x10 is set.
        super((defaults & 2) != 0 ? 0.1F : percentWidth,
                (defaults & 4) != 0 ? KeyDef$Appearance$Variant.Normal : variant,
                (defaults & 8) != 0 ? KeyDef$Appearance$Border.Default : border,
                (defaults & 0x10) != 0,
                (defaults & 0x20) != 0 ? -1 : viewId);
        if ((defaults & 0x40) != 0) {
            InputFeedbacks$SoundEffect defaultEffect = InputFeedbacks$SoundEffect.Standard;
        }
        this.src = src;
    }
}
