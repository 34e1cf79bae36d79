package com.dm.ime.input.clipboard;

import com.dm.ime.core.Fcitx$JNI$$ExternalSyntheticOutline0;

import kotlin.reflect.KProperty;

public final class ClipboardTabsUi$Companion {
    /**
     * Property metadata for the delegated Boolean keyRipple property.
     */
    public static final KProperty[] $$delegatedProperties = {Fcitx$JNI$$ExternalSyntheticOutline0.m_3(ClipboardTabsUi$Companion.class,
            "keyRipple", "getKeyRipple()Z", 0)};
}
