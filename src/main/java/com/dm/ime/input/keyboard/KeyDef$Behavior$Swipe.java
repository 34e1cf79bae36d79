package com.dm.ime.input.keyboard;

import arrow.core.Composition;

public final class KeyDef$Behavior$Swipe extends KeyDef$Behavior {
    public final Composition action;

    /**
     * Accepts only an FcitxKeyAction but stores it as a Composition.
     */
    public KeyDef$Behavior$Swipe(KeyAction$FcitxKeyAction action) {
        this.action = action;
    }
}
