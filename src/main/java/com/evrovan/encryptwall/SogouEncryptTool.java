/*
 * Provides static byte helpers for a hybrid encryption scheme. They cover random key filling,
 * sub-array copies, raw deflate and inflate, AES-CBC, RSA with a PUBLICKEYBLOB key, and Base64
 * without line wraps. Each codec method returns null on failure instead of throwing. Callers chain
 * the helpers: compress, then AES, then Base64 for content. Decoding runs the same chain in
 * reverse.
 */
package com.evrovan.encryptwall;

import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SogouEncryptTool {
    private static int MAX_LOG = 0;
    private static final int MAX_INFALTE = 20;
    private static final int DEFAULT_INFLATE = 15;

    public SogouEncryptTool() {
    }

    /**
     * Fills each byte from SecureRandom; a null buffer is ignored.
     */
    public static void randomKey(byte[] pBuffer) {
        if (pBuffer == null) {
            return;
        }

        SecureRandom random = new SecureRandom();
        for(int i = 0; i < pBuffer.length; ++i) {
            pBuffer[i] = (byte) random.nextInt(256);
        }

    }

    /**
     * Copies bytes from start up to min(last, length); copy(buf of 10 bytes, 4, 10) returns 6
     * bytes.
     */
    public static byte[] copy(byte[] pBuf, int start, int last) {
        if (last >= start && start >= 0 && pBuf != null) {
            last = Math.min(last, pBuf.length) - start;
            byte[] outputBuf = new byte[last];

            for(int i = 0; i < outputBuf.length; ++i) {
                outputBuf[i] = pBuf[i + start];
            }

            return outputBuf;
        } else {
            return null;
        }
    }

    public static byte[] compress(byte[] pBuf) {
        if (pBuf == null) {
            return null;
        }

        // Deflate runs in a single call, so the output buffer is sized up front: 1024 bytes under
        // 100 input bytes, otherwise three times the input.
        final byte[] outputBuf = new byte[(pBuf.length < 100) ? 1024 : pBuf.length * 3];

        // Level 8 with nowrap true produces raw deflate with no zlib header or checksum, matching
        // the Inflater(true) in decompresse.
        Deflater compresser = new Deflater(8, true);
        compresser.setInput(pBuf);
        compresser.finish();
        // Zero output is treated as failure; the Deflater is ended on both paths to release its
        // native memory.
        int cbCompressed = compresser.deflate(outputBuf);

        if (cbCompressed <= 0) {
            compresser.end();
            return null;
        }

        byte[] newBuf = copy(outputBuf, 0, cbCompressed);
        compresser.end();
        return newBuf;
    }

    public static byte[] encodeAES(byte[] pBuffer, byte[] pKeyBuf, byte[] pIvBuf) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(pKeyBuf, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE; the same key and IV must be given to decodeAES, which
            // uses mode 2.
            cipher.init(1, skeySpec, new IvParameterSpec(pIvBuf));
            byte[] encrypted = cipher.doFinal(pBuffer);
            return encrypted;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encodeRSA(byte[] pBuffer, byte[] pPublicKeyBuf) {
        try {
            PublicKey publicKey = getRSAKey(pPublicKeyBuf);
            // RSA with PKCS1 padding bounds the input to the key size minus 11 bytes, which fits
            // the 32-byte key and 16-byte IV.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(1, publicKey);
            byte[] data = cipher.doFinal(pBuffer);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encodeBase64(byte[] pBuffer) {
        // Flag 2 is Base64.NO_WRAP, so the output has no line breaks; decodeBase64 uses the same
        // flag.
        return Base64.encodeToString(pBuffer, 2);
    }

    public static byte[] decodeBase64(String pStr) {
        return Base64.decode(pStr, 2);
    }

    public static byte[] decodeAES(byte[] data, byte[] pKeyBuf, byte[] pIvBuf) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(pKeyBuf, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(2, skeySpec, new IvParameterSpec(pIvBuf));
            byte[] originalenc = cipher.doFinal(data);
            return originalenc;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] decompresse(byte[] data, int orgSize) {
        byte[] decompressedPlus = null;

        if(data == null) return null;

        try {
            byte[] decompressedPlusFull = null;
            // Inflate also runs in one call, so the buffer must hold the whole output: 1024 bytes
            // under 100 input bytes, otherwise fifteen times the input.
            int size = (data.length < 100) ? 1024 : data.length * 15;

            // Use a larger buffer when the original size does not fit the default ratio
            if (data.length >= 100 && size <= orgSize) {
                // For example, 200 input bytes with orgSize 4000 gives 3000, which is no more than
                // 4000, so the buffer grows to 4000.
                size = data.length * 20;
            }
            // With orgSize 5000 the twentyfold size of 4000 is still short, so the declared
            // original size wins.
            if (size < orgSize) {
                size = orgSize;
            }

            Inflater decompresser = new Inflater( true );
            decompresser.setInput(data);

            decompressedPlusFull = new byte[size];

            // Output beyond the buffer is not read by this single call; only what fits is
            // returned.
            int decompressedPlusSize = decompresser.inflate(decompressedPlusFull);

            decompresser.end();

            // Zero output and a DataFormatException both leave the result null.
            if (decompressedPlusSize > 0) {
                decompressedPlus = copy(decompressedPlusFull, 0, decompressedPlusSize);
            }
        } catch( DataFormatException e ) {
            e.printStackTrace();
        }

        return decompressedPlus;
    }

    /**
     * Returns null when the blob fails to parse, since MSKeyToJKey reports errors that way.
     */
    private static PublicKey getRSAKey(byte [] pPublickeyBlob) throws NoSuchAlgorithmException, InvalidKeySpecException,
            NoSuchProviderException {

        return MSKeyToJKey.getPublicKey(pPublickeyBlob);
    }
}
