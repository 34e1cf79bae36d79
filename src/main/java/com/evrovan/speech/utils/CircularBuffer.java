/*
 * Keeps the stored elements as a window of length available that starts at readPos in a fixed
 * array. Writes go to readPos + available modulo capacity, and reads advance readPos. Every public
 * method synchronizes on the buffer, so one thread can write while another reads. Arrays passed in
 * must match the stored element type, or the cast throws ClassCastException.
 */
package com.evrovan.speech.utils;

/**
 * Ring buffer of bytes or of shorts, chosen by the second constructor argument's type. A write
 * past the free space overwrites the oldest data.
 */
public class CircularBuffer {
    private final Object data;
    private final int capacity;
    /**
     * Index of the oldest stored element.
     */
    private int readPos;
    /**
     * Number of unread elements, from 0 to capacity.
     */
    private int available;

    /**
     * Only the overload chosen matters; the value of type is ignored.
     */
    public CircularBuffer(int capacity, byte type) {
        this.capacity = capacity;
        this.data = new byte[capacity];
    }

    public CircularBuffer(int capacity, short type) {
        this.capacity = capacity;
        this.data = new short[capacity];
    }

    public synchronized void write(byte[] src, int offset, int len) {
        copyIn(src, offset, len);
    }

    public synchronized void write(short[] src, int offset, int len) {
        copyIn(src, offset, len);
    }

    public synchronized int read(byte[] dst, int offset, int len) {
        return copyOut(dst, offset, len);
    }

    public synchronized int read(short[] dst, int offset, int len) {
        return copyOut(dst, offset, len);
    }

    public synchronized int getAvailable() {
        return available;
    }

    private void copyIn(Object src, int offset, int len) {
        for (int i = 0; i < len; i++) {
            // capacity is the modulus, so it must be above zero for any non-empty write.
            int pos = (readPos + available) % capacity;
            if (data instanceof byte[]) {
                ((byte[]) data)[pos] = ((byte[]) src)[offset + i];
            } else {
                ((short[]) data)[pos] = ((short[]) src)[offset + i];
            }
            // When full, the new element has replaced the oldest, so readPos moves on instead of
            // available growing. Example: capacity 4 holding 1, 2, 3, 4, then writing 5, makes a
            // read return 2, 3, 4, 5.
            if (available < capacity) {
                available++;
            } else {
                readPos = (readPos + 1) % capacity;
            }
        }
    }

    private int copyOut(Object dst, int offset, int len) {
        // Returns fewer than len when less is stored, and 0 when empty; dst past the returned
        // count is left untouched.
        int n = Math.min(len, available);
        for (int i = 0; i < n; i++) {
            if (data instanceof byte[]) {
                ((byte[]) dst)[offset + i] = ((byte[]) data)[readPos];
            } else {
                ((short[]) dst)[offset + i] = ((short[]) data)[readPos];
            }
            readPos = (readPos + 1) % capacity;
        }
        available -= n;
        return n;
    }
}
