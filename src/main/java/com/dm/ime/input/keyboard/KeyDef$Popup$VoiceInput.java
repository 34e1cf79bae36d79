package com.dm.ime.input.keyboard;

public final class KeyDef$Popup$VoiceInput extends KeyDef$Popup {
    /**
     * Shared instance. Since equals accepts any VoiceInput, other instances still compare equal to
     * it.
     */
    public static final KeyDef$Popup$VoiceInput INSTANCE = new KeyDef$Popup$VoiceInput();

    public KeyDef$Popup$VoiceInput() {
        super(null);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof KeyDef$Popup$VoiceInput;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with every VoiceInput being equal.
        return -1375280028;
    }

    @Override
    public final String toString() {
        return "VoiceInput";
    }
}
