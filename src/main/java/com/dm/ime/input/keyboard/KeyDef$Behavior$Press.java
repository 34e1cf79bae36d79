package com.dm.ime.input.keyboard;

import arrow.core.Composition;

public final class KeyDef$Behavior$Press extends KeyDef$Behavior {
    public final Composition action;

    /**
     * Action run when the key is pressed.
     */
    public KeyDef$Behavior$Press(Composition action) {
        this.action = action;
    }
}
