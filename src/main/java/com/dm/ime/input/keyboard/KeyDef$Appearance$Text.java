package com.dm.ime.input.keyboard;

import com.dm.ime.data.InputFeedbacks$SoundEffect;

public class KeyDef$Appearance$Text extends KeyDef$Appearance {
    public final String displayText;
    public final float textSize;
    public final int textStyle;

    // each set bit in defaults replaces the matching argument with its default
    public KeyDef$Appearance$Text(String displayText, float textSize, int textStyle, float percentWidth,
            KeyDef$Appearance$Variant variant, KeyDef$Appearance$Border border, boolean margin, int viewId,
            int defaults) {
        // Bit 8 gives width 0.1, 0x10 the Normal variant, 0x20 the default border, 0x40 margin
        // true, 0x80 view id -1. Example: 260 (0x104) resets only the style.
        super((defaults & 8) != 0 ? 0.1F : percentWidth,
                (defaults & 0x10) != 0 ? KeyDef$Appearance$Variant.Normal : variant,
                (defaults & 0x20) != 0 ? KeyDef$Appearance$Border.Default : border,
                (defaults & 0x40) != 0 ? true : margin,
                (defaults & 0x80) != 0 ? -1 : viewId);
        // Bit 4 forces the plain text style 0.
        if ((defaults & 4) != 0) {
            textStyle = 0;
        }
        if ((defaults & 0x100) != 0) {
            InputFeedbacks$SoundEffect defaultEffect = InputFeedbacks$SoundEffect.Standard;
        }
        this.displayText = displayText;
        this.textSize = textSize;
        this.textStyle = textStyle;
    }
}
