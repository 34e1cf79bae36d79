package com.dm.ime.input.keyboard;

/**
 * Carries no action of its own.
 */
public final class KeyDef$Behavior$LongPress extends KeyDef$Behavior {
}
