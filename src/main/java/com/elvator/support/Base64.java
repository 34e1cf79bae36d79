/*
 * Turns bytes into standard Base64 text and back; decoding uses the MIME decoder, which skips line
 * breaks in its input.
 */
package com.elvator.support;

/**
 * Standard Base64 text of bytes, without line breaks.
 */
public class Base64 {
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String str) {
        return java.util.Base64.getMimeDecoder().decode(str);
    }
}
