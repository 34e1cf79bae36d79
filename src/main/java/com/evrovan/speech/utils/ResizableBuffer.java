/*
 * Caches one buffer from a subclass's allocate and reallocates only to grow.
 */
package com.evrovan.speech.utils;

public abstract class ResizableBuffer implements BufferProvider{
    private Object buffer;
    private int capacity;

    public ResizableBuffer(int initialCapacity){
        capacity = initialCapacity;
        buffer = allocate(initialCapacity);
    }

    /**
     * 仅当请求的容量大于当前容量时重新分配缓冲区
     */
    @Override
    public Object obtain(int capacity) {
        // Growing discards the old contents, and smaller requests return the larger existing
        // buffer.
        if (this.capacity < capacity) {
            buffer = allocate(capacity);
            this.capacity = capacity;
        }

        return buffer;
    }

    public abstract Object allocate(int capacity);
}
