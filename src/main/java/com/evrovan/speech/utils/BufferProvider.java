/*
 * Supplies a buffer object for a requested capacity; the returned type is left to implementations.
 */
package com.evrovan.speech.utils;

public interface BufferProvider {
    Object obtain(int capacity);
}
