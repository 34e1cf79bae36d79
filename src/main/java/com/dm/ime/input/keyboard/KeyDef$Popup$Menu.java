package com.dm.ime.input.keyboard;

public final class KeyDef$Popup$Menu extends KeyDef$Popup {
    public final KeyDef$Popup$Menu$Item[] items;

    /**
     * Items are kept in the given array order.
     */
    public KeyDef$Popup$Menu(KeyDef$Popup$Menu$Item[] items) {
        super(null);
        this.items = items;
    }
}
