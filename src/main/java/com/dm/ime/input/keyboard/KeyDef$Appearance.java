package com.dm.ime.input.keyboard;

public abstract class KeyDef$Appearance {
    public final float percentWidth;
    public final KeyDef$Appearance$Variant variant;
    public final KeyDef$Appearance$Border border;
    public final boolean margin;
    public final int viewId;
    /**
     * The only mutable field. It starts null and key constructors set it after super returns.
     */
    public String contentDescription;

    public KeyDef$Appearance(float percentWidth, KeyDef$Appearance$Variant variant, KeyDef$Appearance$Border border,
            boolean margin, int viewId) {
        this.percentWidth = percentWidth;
        this.variant = variant;
        this.border = border;
        this.margin = margin;
        this.viewId = viewId;
        this.contentDescription = null;
    }
}
