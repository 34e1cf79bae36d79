/*
 * Hides strings by XOR with the bytes of the app's own certificate signature and with a fixed
 * salt, then Base64-encodes them. XOR undoes itself, so decodeStr reverses encodeStr when passed
 * the same salt. The signature bytes are read once by getSecretBytes and cached in the shared
 * secretBytes field. getSecrectKey turns a parameter map into a sorted query-style string and
 * encodes it.
 */
package com.elvator.support;

import android.content.Context;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class SecretUtil {
    private static final int base_salt = 3;
    public static final byte initSalt = (byte) 88;
    /**
     * Shared cache of signature bytes; getSecretBytes assigns it itself, and both codec methods
     * read it.
     */
    public static byte[] secretBytes = null;
    public static final String SECRET_KEY = "secret_key";


    /**
     * b must be the salt used when encoding, normally getSaltValue(). Null or empty input gives
     * null.
     */
    public static String decodeStr(Context context, String str, byte b) {
        if (Fusion.isEmpty(str))
            return null;

        byte[] SecretBytes = secretBytes;
        if (SecretBytes == null) {
            // The result is dropped here, but getSecretBytes stores it in secretBytes, so the loop
            // below sees the filled cache.
            getSecretBytes(context);
        }

        byte[] bytes = Base64.decode(str);
        byte[] arrByte_result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            byte key = (i <= secretBytes.length - 1) ? secretBytes[i] : secretBytes[secretBytes.length - 1];
            // XOR with the same key byte and salt as encodeStr restores the original byte, since x
            // ^ k ^ k equals x.
            arrByte_result[i] = (byte) (bytes[i] ^ key ^ b);
        }

        return new String(arrByte_result);
    }

    public static String encodeStr(Context context, String str) {
        byte[] plain, encoded;
        byte[] bytes = secretBytes;
        if (bytes == null) {
            secretBytes = getSecretBytes(context);
        }
        // The salt is computed before the empty check; for empty or null input null is still
        // returned.
        byte saltValue = getSaltValue();
        if (Fusion.isEmpty(str))
            return null;

        plain = str.getBytes();
        encoded = new byte[plain.length];
        for (int i = 0; i < plain.length; i++) {
            // Past the end of the signature, the last signature byte is reused.
            byte b = (i <= secretBytes.length - 1) ? secretBytes[i] : secretBytes[secretBytes.length - 1];
            encoded[i] = (byte) (plain[i] ^ b ^ saltValue);
        }
        return Base64.encode(encoded);
    }

    /**
     * XORs 88 with 0, 0, 0 and 3, so the result is always 91 (0x58 ^ 0x03 = 0x5B).
     */
    public static byte getSaltValue() {
        byte[] bSalt = new byte[4];
        bSalt[0]=0x00;
        bSalt[1]=0x00;
        bSalt[2]=0x00;
        bSalt[3]=0x03;
        byte salt = initSalt;
        int len = bSalt.length;
        for (int i = 0; i < len; i++) {
            salt = ((byte) (salt ^ bSalt[i]));
        }
        return salt;
    }

    /**
     * Keeps keys whose value is neither null nor the text "null", sorts them, and joins them as
     * key=value pairs, each ending in '&'. For example {b=2, a=1, c=null} gives "a=1&b=2&", which
     * is then encoded.
     */
    public static String getSecrectKey(Context context, Map<String, String> paramsMap) {
        ArrayList<String> arrayList = new ArrayList<String>();
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String str = (String) entry.getValue();
            if (entry.getValue() != null && !"null".equals(str)) {
                arrayList.add(entry.getKey());
            }
        }
        Collections.sort(arrayList);
        StringBuilder sb = new StringBuilder();
        for (String str2 : arrayList) {
            sb.append(str2);
            sb.append("=");
            sb.append((String) paramsMap.get(str2));
            sb.append("&");
        }
        return encodeStr(context, sb.toString());
    }

    public static byte[] getSecretBytes(Context context) {
        try {
            // Flag 64 asks for signatures; the bytes kept are the certificate's signature value,
            // not the whole certificate.
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            for (int i = 0; i < signatures.length; i++) {
                // Each pass overwrites the field, so with several signatures the last one wins.
                secretBytes = ((X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(signatures[i].toByteArray()))).getSignature();
            }
            return secretBytes;
        } catch (Exception e) {
            // On any failure it returns whatever is already cached, which is null if nothing was
            // read before.
            return secretBytes;
        }
    }
}
