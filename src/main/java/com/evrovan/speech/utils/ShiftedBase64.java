/*
 * Encodes text as GBK bytes in Base64 without line breaks, then rotates each letter and digit five
 * places forward, leaving '+', '/' and '=' unchanged.
 */
package com.evrovan.speech.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class ShiftedBase64 {
    /**
     * GBK 编码后做 base64，再将字母和数字循环后移 5 位后返回
     */
    public static String rotateBase64Encode(String str) {
        byte[] b = null;
        String s = null;
        try {
            s = Base64.encodeToString(str.getBytes("GBK"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            b = s.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Example: "A" encodes to QQ==, and Q (index 16) moves to V, giving VV==; z wraps to e and
        // 9 wraps to 4.
        for (int i = 0; i < b.length; i++) {
            int c = b[i];
            if (c >= 'a'
                    && c <= 'z') {
                b[i] = (byte) ((c-'a'+5)%26+'a');
            }
            else if (c >= '0'
                    && c <= '9') {
                b[i] = (byte) ((c-'0'+5)%10+'0');
            }
            else if (c >= 'A'
                    && c <= 'Z') {
                b[i] = (byte) ((c-'A'+5)%26+'A');
            }
        }
        try {
            str = new String(b, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // An empty input encodes to an empty string, so the method returns null for it.
        if (str == null || str.length() == 0) {
            return null;
        }
        return str;
    }
}
