package com.sohu.inputmethod.util;

/**
 * A byte array that grows on demand; the engine reads cloud replies straight from array().
 */
public class ExpandableByteArray {
    private byte[] mArray;

    private ExpandableByteArray(int capacity) {
        mArray = new byte[capacity];
    }

    public static ExpandableByteArray newInstance(int capacity) {
        return new ExpandableByteArray(capacity);
    }

    public void ensureCapacity(int capacity) {
        if (mArray.length < capacity) {
            mArray = new byte[Math.max(capacity, mArray.length * 2)];
        }
    }

    public byte[] array() {
        return mArray;
    }
}
