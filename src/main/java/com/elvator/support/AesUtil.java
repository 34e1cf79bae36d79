/*
 * Encrypts and decrypts strings with AES in CBC mode, where the key comes from a password string
 * and the way it is derived depends on the Android version. Public string methods Base64-encode or
 * decode around private byte methods that build the key and the cipher. Below API 28 the key comes
 * from a seeded SHA1PRNG through getRawKey. From 28 on it comes from InsecureSHA1PRNGKeyDerivator.
 * The class also formats bytes as hex and reads the serial number of an app's signing certificate.
 */
package com.elvator.support;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    private static final String AES = "AES";
    private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";
    private static final String HEX = "0123456789ABCDEF";
    private static final String SHA1PRNG = "SHA1PRNG";

    /**
     * A provider that registers SHA1PRNG under the name "Crypto", so getRawKey can ask for that
     * generator by provider on API 24 to 27.
     */
    public static class CryptoProvider extends Provider {
        public CryptoProvider() {
            super("Crypto", 1.0d, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
            put("SecureRandom.SHA1PRNG", "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // High nibble then low nibble; for example a byte of -1 (0xFF) gives "FF", and 10 gives
        // "0A".
        sb.append(HEX.charAt((b >> 4) & 15)).append(HEX.charAt(b & 15));
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        // Two hex characters per byte, so the buffer never grows.
        StringBuffer result = new StringBuffer(bytes.length * 2);
        for (byte b : bytes) {
            appendHex(result, b);
        }
        return result.toString();
    }

    /**
     * Returns 40 upper-case hex characters, built from 20 random bytes, or null if SHA1PRNG cannot
     * be obtained.
     */
    public static String generateKey() {
        try {
            SecureRandom _rng = SecureRandom.getInstance(SHA1PRNG);
            byte[] bytes = new byte[20];
            _rng.nextBytes(bytes);
            return toHex(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Empty or null text is returned unchanged; any failure prints the trace and returns null.
     * Base64 flag 0 is the default mode, which can insert line breaks into long output.
     */
    public static String encrypt(String keyStr, String cleartext) {
        if (TextUtils.isEmpty(cleartext)) {
            return cleartext;
        }
        try {
            return new String(android.util.Base64.encode(encrypt(keyStr, cleartext.getBytes()), 0));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The caller supplies two ciphertexts: the first is used below API 28 and the second from 28
     * on. Both are Base64-decoded first, and null is returned on any failure.
     */
    public static String decrypt(String keyStrForJavaBelow28, String encrypted, String encryptedForJava28) {
        if (TextUtils.isEmpty(encrypted)) {
            return encrypted;
        }
        try {
            return new String(decrypt(keyStrForJavaBelow28, android.util.Base64.decode(encrypted, 0), android.util.Base64.decode(encryptedForJava28, 0)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Must give the same bytes for the same seed every time, since encrypt and decrypt each derive
     * the key again. From API 28 it asks the derivator for 32 bytes.
     */
    private static byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator _e = KeyGenerator.getInstance(AES);
        if (Build.VERSION.SDK_INT >= 28) {
            return InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(seed, 32);
        }
        SecureRandom _sr;
        if (Build.VERSION.SDK_INT > 23) {
            _sr = SecureRandom.getInstance(SHA1PRNG, new CryptoProvider());
        } else {
            _sr = SecureRandom.getInstance(SHA1PRNG, "Crypto");
        }
        // The seed is set before any output is drawn, so the generator's stream, and with it the
        // 128-bit (16-byte) key, depends on the seed alone.
        _sr.setSeed(seed);
        _e.init(128, _sr);
        return _e.generateKey().getEncoded();
    }

    private static byte[] encrypt(String keyStr, byte[] clear) throws Exception {
        SecretKeySpec _keySpec;
        if (Build.VERSION.SDK_INT >= 28) {
            _keySpec = deriveKeyInsecurely(keyStr);
        } else {
            _keySpec = new SecretKeySpec(getRawKey(keyStr.getBytes()), AES);
        }
        Cipher _c = Cipher.getInstance(CBC_PKCS5_PADDING);
        // Mode 1 is encrypt. The IV is a block-size array of zero bytes, which decrypt must
        // rebuild the same way.
        _c.init(1, _keySpec, new IvParameterSpec(new byte[_c.getBlockSize()]));
        return _c.doFinal(clear);
    }

    private static byte[] decrypt(String keyStr, byte[] encrypted, byte[] encryptedForJava28) throws Exception {
        SecretKeySpec _keySpec = new SecretKeySpec(getRawKey(keyStr.getBytes()), AES);
        Cipher _c = Cipher.getInstance(CBC_PKCS5_PADDING);
        _c.init(2, _keySpec, new IvParameterSpec(new byte[_c.getBlockSize()]));
        // Mode 2 is decrypt; the SDK level picks which of the two ciphertexts is read.
        return _c.doFinal(Build.VERSION.SDK_INT >= 28 ? encryptedForJava28 : encrypted);
    }

    private static SecretKeySpec deriveKeyInsecurely(String password) {
        // The password is taken as US-ASCII bytes and turned into a 32-byte AES key.
        return new SecretKeySpec(InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(password.getBytes(StandardCharsets.US_ASCII), 32), AES);
    }

    public static String getSignSerialNumber(Context context, String packageName) {
        String _result = null;
        try {
            // Flag 64 asks for signatures. Only the first certificate's serial is read, as a
            // decimal string. The result is null if there are none or anything fails.
            Signature[] sigs = context.getPackageManager().getPackageInfo(packageName, 64).signatures;
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            if (sigs.length > 0) {
                _result = ((X509Certificate) cf.generateCertificate(new ByteArrayInputStream(sigs[0].toByteArray()))).getSerialNumber().toString();
            }
            return _result;
        } catch (Exception e) {
            return null;
        }
    }
}
