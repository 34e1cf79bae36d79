package com.sohu.inputmethod.util;

/**
 * Base64 text of bytes and back, as SettingManager's Base64Encrypt/Base64Decrypt and its
 * EncryptUtil use it: one line, no wrapping.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.NO_WRAP);
    }
}
