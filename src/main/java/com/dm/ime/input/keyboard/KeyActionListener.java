package com.dm.ime.input.keyboard;

/**
 * Receives the actions of the keys; Source tells where the action came from.
 */
public interface KeyActionListener {

    enum Source {
        Keyboard, Popup
    }

    void onKeyAction(KeyAction action, Source source);
}
