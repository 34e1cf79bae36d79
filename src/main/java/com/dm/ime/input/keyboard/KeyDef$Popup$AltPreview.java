package com.dm.ime.input.keyboard;

public final class KeyDef$Popup$AltPreview extends KeyDef$Popup$Preview {
    public final String alternative;

    /**
     * A preview that carries an alternative string beside its content.
     */
    public KeyDef$Popup$AltPreview(String content, String alternative) {
        super(content);
        this.alternative = alternative;
    }
}
