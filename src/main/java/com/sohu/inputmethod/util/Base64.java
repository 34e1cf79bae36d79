/*
 * A thin wrapper over android.util.Base64. The one-argument encode and decode use NO_WRAP, so they
 * produce or expect a single line. The two-argument forms pass the caller's flags through
 * unchanged.
 */
package com.sohu.inputmethod.util;

/** Base64 text without line breaks, handed on to android.util.Base64. */
public class Base64 {
    public static final int NO_WRAP = android.util.Base64.NO_WRAP;

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, NO_WRAP);
    }

    public static String encodeToString(byte[] data, int flags) {
        return android.util.Base64.encodeToString(data, flags);
    }

    public static byte[] decode(String text) {
        // android.util.Base64.decode throws IllegalArgumentException when the text is not valid
        // Base64.
        return android.util.Base64.decode(text, NO_WRAP);
    }

    public static byte[] decode(String text, int flags) {
        return android.util.Base64.decode(text, flags);
    }
}
