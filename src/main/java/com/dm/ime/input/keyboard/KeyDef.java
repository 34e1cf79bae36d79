package com.dm.ime.input.keyboard;

import java.util.Set;

/**
 * A key is its appearance, its set of behaviors and its popups. Every key class here passes null
 * popups.
 */
public class KeyDef {
    public final KeyDef$Appearance appearance;
    public final Set behaviors;
    public final KeyDef$Popup[] popup;

    public KeyDef(KeyDef$Appearance appearance, Set behaviors, KeyDef$Popup[] popup) {
        this.appearance = appearance;
        this.behaviors = behaviors;
        this.popup = popup;
    }
}
