package com.dm.ime.input.keyboard;

public final class KeyDef$Appearance$AltText extends KeyDef$Appearance$Text {
    public final String altText;

    // each set bit in defaults replaces the matching argument with its default
    public KeyDef$Appearance$AltText(String displayText, String altText, float textSize, float percentWidth,
            KeyDef$Appearance$Variant variant, int defaults) {
        // Bits here differ from Text's: 0x10 width 0.1, 0x20 Normal variant, 0x40 default border,
        // 0x80 margin, 0x100 view id -1. Text always gets mask 256, which resets none of its
        // arguments.
        super(displayText, textSize, 0, (defaults & 0x10) != 0 ? 0.1F : percentWidth,
                (defaults & 0x20) != 0 ? KeyDef$Appearance$Variant.Normal : variant,
                (defaults & 0x40) != 0 ? KeyDef$Appearance$Border.Default : null, (defaults & 0x80) != 0,
                (defaults & 0x100) != 0 ? -1 : 0, 256);
        this.altText = altText;
    }
}
