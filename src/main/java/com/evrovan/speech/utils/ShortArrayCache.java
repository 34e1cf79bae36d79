/*
 * Grow-only buffer whose storage is a short array sized by ResizableBuffer.
 */
package com.evrovan.speech.utils;

public class ShortArrayCache extends ResizableBuffer {
    public ShortArrayCache(int size) {
        super(size);
    }
    @Override
    public Object allocate(int size) {
        return new short[size];
    }
}
