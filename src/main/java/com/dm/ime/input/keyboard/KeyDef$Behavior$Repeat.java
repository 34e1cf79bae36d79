package com.dm.ime.input.keyboard;

import arrow.core.Composition;

public final class KeyDef$Behavior$Repeat extends KeyDef$Behavior {
    public final Composition action;

    /**
     * Action for the repeat behavior. BackspaceKey binds the same action as its press.
     */
    public KeyDef$Behavior$Repeat(Composition action) {
        this.action = action;
    }
}
