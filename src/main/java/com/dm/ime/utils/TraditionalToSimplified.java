/*
 * Only static shared state: a lock object and a volatile SparseArray.
 */
package com.dm.ime.utils;

import android.util.SparseArray;

public abstract class TraditionalToSimplified {
    public static final Object LOCK = new Object();
    public static volatile SparseArray sMap;
}
