/*
 * Builds encrypted request strings and decodes encrypted responses with a hybrid scheme. Each
 * payload is deflated, AES-CBC encrypted and Base64 encoded. The AES key and IV are RSA-encrypted
 * with a public key blob and appended. The no-key overloads use one random key and IV per
 * instance, so a response must be decoded by the same instance that encoded the request. The other
 * overloads take the key, IV and public key from the caller.
 */
package com.evrovan.encryptwall;

import android.util.Base64;

public class SogouUrlEncrypt {
    // Placeholder for the service's RSA public key in PUBLICKEYBLOB format
    private static final byte[] SOGOU_RSA_PUBLIC_KEY = new byte[] {};
    /**
     * A 32-byte key selects AES-256, and the 16-byte IV matches the AES block size.
     */
    private static final int IV_LEN = 16;
    private static final int KEY_LEN = 32;
    private byte[] aesKey = new byte[KEY_LEN];
    private byte[] aesIv = new byte[IV_LEN];

    /**
     * The key and IV are drawn once here and reused for every field and call on this instance.
     */
    public SogouUrlEncrypt() {
        SogouEncryptTool.randomKey(aesKey);
        SogouEncryptTool.randomKey(aesIv);
    }

    /**
     * Compress, encrypt and Base64 steps fail through to null as soon as any step yields null.
     */
    private String encryptContents(byte[] pSrcBuf) {
        if (pSrcBuf == null) {
            return null;
        }
        byte[] compressed = SogouEncryptTool.compress(pSrcBuf);
        if (compressed == null) {
            return null;
        }
        byte[] encoded = SogouEncryptTool.encodeAES(compressed, aesKey, aesIv);
        if (encoded == null) {
            return null;
        }

        return SogouEncryptTool.encodeBase64(encoded);
    }

    /**
     * Same pipeline as the one-argument form, but with the caller's key and IV in place of the
     * instance fields.
     */
    private String encryptContents(byte[] pSrcBuf, byte[] pKeyBuf, byte[] pIvBuf) {
        if (pSrcBuf == null) {
            return null;
        }

        byte[] compressed = SogouEncryptTool.compress(pSrcBuf);

        if (compressed == null) {
            return null;
        }
        byte[] encoded = SogouEncryptTool.encodeAES(compressed, pKeyBuf, pIvBuf);
        if (encoded == null) {
            return null;
        }

        return SogouEncryptTool.encodeBase64(encoded);
    }

    /*
     * AES加密compressed(纯数据1)
     * base64(密文1)=base64（ AES加密上述密文1用key + iv)
     * base64(key)=base64(rsa(aes_key)) base64(ivs)=base64(rsa(aes_iv))
     */
    private String encryptKey(byte[] pKeyBuf) {
        if (pKeyBuf == null) {
            return null;
        }
        // Key material is wrapped with the built-in public key blob.
        byte[] encoded = SogouEncryptTool.encodeRSA(pKeyBuf, SOGOU_RSA_PUBLIC_KEY);
        if (encoded == null) {
            return null;
        }

        return SogouEncryptTool.encodeBase64(encoded);
    }

    private String encryptKey(byte[] pKeyBuf, byte[] pPublicKeyBuf) {
        if (pKeyBuf == null) {
            return null;
        }
        byte[] encoded = SogouEncryptTool.encodeRSA(pKeyBuf, pPublicKeyBuf);
        if (encoded == null) {
            return null;
        }

        return SogouEncryptTool.encodeBase64(encoded);
    }

    /**
     * Produces u=…[&g=…][&p=…]&k=…&v=…; g and p appear only for non-null pGfw and pPost, and k and
     * v carry the RSA-wrapped key and IV.
     */
    public String encode(String pUrl, String pGfw, byte[] pPost) {
        StringBuilder encoded = new StringBuilder();
        String element = "u=";
        encoded.append(element);
        // A null URL, or a failure in any later field, returns null rather than a partial string.
        if (pUrl == null) {
            return null;
        }
        String encUrl = encryptContents(pUrl.getBytes());
        if (encUrl == null) {
            return null;
        }
        encoded.append(encUrl);
        if (pGfw != null) {
            String encGfw = encryptContents(pGfw.getBytes());
            if (encGfw == null) {
                return null;
            }
            element = "&g=";
            encoded.append(element);
            encoded.append(encGfw);
        }
        if (pPost != null) {
            String encPost = encryptContents(pPost);
            if (encPost == null) {
                return null;
            }
            element = "&p=";
            encoded.append(element);
            encoded.append(encPost);
        }
        // Key and IV are wrapped after the content so the server can unwrap them and then decrypt
        // u, g and p.
        String encKey = encryptKey(aesKey);
        if (encKey == null) {
            return null;
        }
        element = "&k=";
        encoded.append(element).append(encKey);
        String encIv = encryptKey(aesIv);
        if (encIv == null) {
            return null;
        }
        element = "&v=";
        encoded.append(element).append(encIv);

        return encoded.toString();
    }

    /**
     * Same layout as the other encode, but every field uses the given key and IV, and both are
     * wrapped with the given public key.
     */
    public String encode(String pUrl, String pGfw, byte[] pPost, byte[] pKeyBuf, byte[] pIvBuf,
                         byte[] pPublicKeyBuf) {
        StringBuilder encoded = new StringBuilder();
        String element = "u=";
        encoded.append(element);
        if (pUrl == null) {
            return null;
        }
        String encUrl =
                encryptContents(pUrl.getBytes(), pKeyBuf, pIvBuf);
        if (encUrl == null) {
            return null;
        }
        encoded.append(encUrl);
        if (pGfw != null) {
            String encGfw = encryptContents(
                    pGfw.getBytes(), pKeyBuf, pIvBuf);
            if (encGfw == null) {
                return null;
            }
            element = "&g=";
            encoded.append(element);
            encoded.append(encGfw);
        }
        if (pPost != null) {
            String encPost = encryptContents(pPost, pKeyBuf,
                    pIvBuf);
            if (encPost == null) {
                return null;
            }
            element = "&p=";
            encoded.append(element);
            encoded.append(encPost);
        }
        String encKey = encryptKey(pKeyBuf, pPublicKeyBuf);
        if (encKey == null) {
            return null;
        }
        element = "&k=";
        encoded.append(element).append(encKey);
        String encIv = encryptKey(pIvBuf, pPublicKeyBuf);
        if (encIv == null) {
            return null;
        }
        element = "&v=";
        encoded.append(element).append(encIv);

        return encoded.toString();
    }

    public byte[] decode(byte[] pEncBuf) {
        if (pEncBuf == null) {
            return null;
        }

        // The input is Base64 text in byte form, decoded with the NO_WRAP flag.
        byte[] src = Base64.decode(pEncBuf, 2);
        byte[] decoded = SogouEncryptTool.decodeAES(src, aesKey, aesIv);
        if (decoded == null || decoded.length < 4) {
            return null;
        }
        // The first four decrypted bytes are a big-endian original size; bytes 00 00 01 00 give
        // 256, which decompresse uses to size its buffer.
        int originalSize = 0;
        originalSize |= ((int) decoded[0] & 0xFF) << 24;
        originalSize |= ((int) decoded[1] & 0xFF) << 16;
        originalSize |= ((int) decoded[2] & 0xFF) << 8;
        originalSize |= ((int) decoded[3] & 0xFF) << 0;
        // The remaining bytes after the size prefix are raw deflate data.
        byte[] decompressed = SogouEncryptTool.copy(decoded, 4, decoded.length);
        decompressed = SogouEncryptTool.decompresse(decompressed, originalSize);

        return decompressed;
    }

    /**
     * Same layout as the other decode, but decrypted with the caller's key and IV.
     */
    public byte[] decode(byte[] pEncBuf, byte[] pKeyBuf, byte[] pIvBuf) {
        if (pEncBuf == null) {
            return null;
        }
        byte[] src = Base64.decode(pEncBuf, 2);
        byte[] decoded = SogouEncryptTool.decodeAES(src, pKeyBuf, pIvBuf);
        if (decoded == null || decoded.length < 4) {
            return null;
        }
        int originalSize = 0;
        originalSize |= ((int) decoded[0] & 0xFF) << 24;
        originalSize |= ((int) decoded[1] & 0xFF) << 16;
        originalSize |= ((int) decoded[2] & 0xFF) << 8;
        originalSize |= ((int) decoded[3] & 0xFF) << 0;
        byte[] decompressed = SogouEncryptTool.copy(decoded, 4, decoded.length);
        decompressed = SogouEncryptTool.decompresse(decompressed, originalSize);

        return decompressed;
    }
}
