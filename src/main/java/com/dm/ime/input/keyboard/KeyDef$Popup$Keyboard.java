package com.dm.ime.input.keyboard;

public final class KeyDef$Popup$Keyboard extends KeyDef$Popup {
    public final String label;

    /**
     * Popup identified only by its text label.
     */
    public KeyDef$Popup$Keyboard(String label) {
        super(null);
        this.label = label;
    }
}
