package com.sohu.inputmethod.voice.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Encrypts request cookies through the IME's encryption library and sends them as Base64.
 */
public class EncryptUtils {
    public static String encrypt(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[data.length + 64];
        int len = EncryptIMEInterface.getInterface().encryptSource(data, out);
        return len > 0 ? Base64.encodeToString(Arrays.copyOf(out, len), Base64.NO_WRAP) : "";
    }
}
