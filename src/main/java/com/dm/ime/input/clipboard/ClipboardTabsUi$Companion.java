/*
 * Holds a one-element array with a reflective reference to a boolean property, keyRipple,
 * described by the getter signature getKeyRipple()Z.
 */
package com.dm.ime.input.clipboard;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class ClipboardTabsUi$Companion {
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(ClipboardTabsUi$Companion.class,
            "keyRipple", "getKeyRipple()Z", 0))};
}
