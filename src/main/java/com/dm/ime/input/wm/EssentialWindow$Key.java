package com.dm.ime.input.wm;

/**
 * Declares no methods, so any type can serve as a window key.
 */
public interface EssentialWindow$Key {
   // marker interface
}
