package com.dm.ime.input.keyboard;

/**
 * Declares no methods.
 */
public interface KeyActionListener {
}
