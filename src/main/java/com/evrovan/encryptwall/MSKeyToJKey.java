/*
 * Parses an RSA public key from a little-endian PUBLICKEYBLOB byte layout into a Java PublicKey.
 * The last blob and the key built from it are cached in static fields. Each header field is
 * checked in sequence, and the first mismatch returns null. A failure of any kind leaves the
 * cached key null.
 */
package com.evrovan.encryptwall;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

public class MSKeyToJKey {
    private static final String MAGIC = "RSA1";
    private static final short RESERVED = 0;
    private static final byte CUR_BLOB_VERSION = 2;
    private static final int CALG_RSA_SIGN = 9216;
    private static final int CALG_RSA_KEYX = 41984;
    private static final byte PUBLICKEYBLOB = 6;
    /**
     * Static cache shared by all callers, so concurrent calls with different blobs overwrite each
     * other's entries.
     */
    private static byte[] mSpublickeyblob = null;
    private static PublicKey mPublicKey = null;

    /**
     * Reverses the array in place, swapping from both ends toward the middle; an odd middle byte
     * stays put.
     */
    private static void ReverseMemory(byte [] pbBuffer) {
        int cb = pbBuffer.length;

        byte bTmp;
        for(int i = 0; i < cb / 2; ++i) {
            bTmp = pbBuffer[i];
            pbBuffer[i] = pbBuffer[cb - i - 1];
            pbBuffer[cb - i - 1] = bTmp;
        }
    }

    public static PublicKey getPublicKey(byte [] publickeyblob) {
        // The cache hit compares array identity, not contents, so a new array holding the same
        // bytes is parsed again.
        if (null != mPublicKey && mSpublickeyblob == publickeyblob) {
            return mPublicKey;
        }
        mSpublickeyblob = publickeyblob;
        // The key is cleared before parsing, so any early return leaves no stale key cached for
        // the new blob.
        mPublicKey = null;

        ByteArrayInputStream bai = null;
        DataInputStream dai = null;

        try {
            bai = new ByteArrayInputStream(mSpublickeyblob);
            dai = new DataInputStream(bai);

            byte bType = dai.readByte();
            if (bType != PUBLICKEYBLOB) {
                return null;
            }
            byte bVersion = dai.readByte();
            if (bVersion != CUR_BLOB_VERSION) {
                return null;
            }
            short wReserved = dai.readShort();
            if (wReserved != RESERVED) {
                return null;
            }
            int alg = 0;
            // Assembles a 4-byte little-endian value; bytes 00 24 00 00 give 0x24 * 256 = 9216,
            // which matches CALG_RSA_SIGN.
            for (int i = 0; i < 4; i++) {
                alg = alg + dai.readUnsignedByte() * ((int) Math.pow(256, i));
            }
            if (alg != CALG_RSA_SIGN && alg != CALG_RSA_KEYX) {
                return null;
            }

            // The four magic bytes are read as single-byte chars and must spell RSA1.
            StringBuffer sb = new StringBuffer(4);
            for ( int j = 1; j <= 4; j++ ) {
                sb.append( (char)(dai.readByte()) );
            }
            if (!sb.toString().equals(MAGIC)) {
                return null;
            }

            // Bit length and public exponent use the same little-endian assembly as the algorithm
            // id.
            int bitlen = 0;
            for (int i = 0; i < 4; i++) {
                bitlen = bitlen + dai.readUnsignedByte() * ((int) Math.pow(256, i));
            }

            int pubexp = 0;
            for (int i = 0; i < 4; i++) {
                pubexp = pubexp + dai.readUnsignedByte() * ((int) Math.pow(256, i));
            }

            // The modulus takes bitlen / 8 bytes, for example 256 bytes for a 2048-bit key, and a
            // short read rejects the blob.
            byte [] modblob = new byte[bitlen / 8];
            if (dai.read(modblob) != bitlen / 8) {
                return null;
            }
            // The blob stores the modulus little-endian; BigInteger needs big-endian
            ReverseMemory(modblob);

            // 生成公钥
            RSAPublicKeySpec rsaPublicKeySpec =
                    new RSAPublicKeySpec(new BigInteger(1, modblob), BigInteger.valueOf(pubexp));
            KeyFactory kf = KeyFactory.getInstance("RSA");
            mPublicKey =  kf.generatePublic(rsaPublicKeySpec);
        } catch (Exception e) {
            // Parsing and key-factory errors both return null, while the finally blocks still
            // close the streams.
            return null;
        } finally {
            try {
                if (dai != null)
                    dai.close();
            } catch (Exception ee) { }

            try {
                if (bai != null)
                    bai.close();
            } catch (Exception eee) { }
        }
        return mPublicKey;
    }
}
