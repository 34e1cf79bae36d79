/*
 * Joins byte arrays into a new array and encodes an int as bytes.
 */
package com.evrovan.speech.utils;

import java.util.List;

public class ByteUtils {
    public static byte[] concatAll(List<byte[]> parts) {
        int length = 0;
        for (byte[] part : parts) {
            // Null entries count as empty in both passes, so the computed size matches what is
            // copied.
            length += part == null ? 0 : part.length;
        }
        byte[] out = new byte[length];
        int pos = 0;
        for (byte[] part : parts) {
            if (part != null) {
                System.arraycopy(part, 0, out, pos, part.length);
                pos += part.length;
            }
        }
        return out;
    }

    public static byte[] concat(byte[] a, byte[] b) {
        // A null argument here throws, unlike null entries in concatAll.
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /**
     * Big-endian, four bytes.
     */
    public static byte[] intToBytes(int value) {
        // Example: 0x01020304 gives the bytes 1, 2, 3, 4.
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
