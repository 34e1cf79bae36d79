package com.dm.ime.input.keyboard;

import arrow.core.Composition;

public final class KeyDef$Popup$Menu$Item {
    public final int icon;
    public final Composition action;

    /**
     * One menu entry: an icon resource id and the action it runs.
     */
    public KeyDef$Popup$Menu$Item(int icon, Composition action) {
        this.icon = icon;
        this.action = action;
    }
}
