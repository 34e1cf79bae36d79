package com.sohu.inputmethod.util;

/** A byte buffer that grows on demand; array() hands out the backing array itself. */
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
