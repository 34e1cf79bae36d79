package com.dm.ime.input.keyboard;

import com.dm.ime.R;

public final class KeyDef$Appearance$ImageText extends KeyDef$Appearance$Text {
    public final int src;

    public KeyDef$Appearance$ImageText(float percentWidth, KeyDef$Appearance$Variant variant) {
        // Always ',' at size 23 with a default border, margin and view id -1. Only width and
        // variant vary.
        super(",", 23.0F, 0, percentWidth, variant, KeyDef$Appearance$Border.Default, true, -1, 256);
        this.src = R.drawable.ic_baseline_tag_faces_24;
    }
}
