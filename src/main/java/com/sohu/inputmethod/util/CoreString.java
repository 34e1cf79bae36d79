/*
 * Computes a file's MD5 digest by reading it in 8192-byte chunks and returns it as lower-case hex.
 * The stream is closed even when reading throws.
 */
package com.sohu.inputmethod.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CoreString {
    /** The file's MD5 as 32 lower-case hex digits. */
    public static String getMD5(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the file, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
        } finally {
            StreamUtil.closeStream(in);
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : md.digest()) {
            // Each byte becomes two digits, high nibble first. Masking with 0xf handles negative
            // bytes, so -1 (0xff) gives "ff".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
