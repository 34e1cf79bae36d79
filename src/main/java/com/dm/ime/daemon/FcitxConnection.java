package com.dm.ime.daemon;

/**
 * Has no members.
 */
public interface FcitxConnection {
}
