/*
 * Grow-only buffer whose storage is a byte array sized by ResizableBuffer.
 */
package com.evrovan.speech.utils;

public class ByteArrayCache extends ResizableBuffer {
    public ByteArrayCache(int size) {
        super(size);
    }

    @Override
    public Object allocate(int size) {
        return new byte[size];
    }
}
