package com.dm.ime.input.keyboard;

/**
 * Base of the behavior kinds held in KeyDef.behaviors.
 */
public abstract class KeyDef$Behavior {
}
