package com.dm.ime.input.keyboard;

public class KeyDef$Popup$Preview extends KeyDef$Popup {
    public final String content;

    /**
     * Popup carrying a content string; base of AltPreview.
     */
    public KeyDef$Popup$Preview(String content) {
        super(null);
        this.content = content;
    }
}
