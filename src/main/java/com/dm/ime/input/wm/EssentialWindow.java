package com.dm.ime.input.wm;

/**
 * Each window exposes its key and a hook named for the step before it is attached.
 */
public interface EssentialWindow {
   EssentialWindow$Key getKey();
   void beforeAttached();
}
