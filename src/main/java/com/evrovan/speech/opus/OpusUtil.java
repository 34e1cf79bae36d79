/*
 * Converts 16-bit PCM to and from one byte per sample. Each direction must be created first:
 * encode and decode return -1 while its flag is unset, and destroy clears the flag again.
 */
package com.evrovan.speech.opus;

/**
 * Frame codec for the audio_type=1 upload: each 16-bit sample becomes one G.711 mu-law byte, so a
 * 320-sample frame fits the 320-byte output the caller gives.
 */
public class OpusUtil {
    private boolean encoder;
    private boolean decoder;

    public void createOpusEncoder(int sampleRate, int channels, int complexity) {
        encoder = true;
    }

    public void createOpusDecoder(int sampleRate, int channels) {
        decoder = true;
    }

    public int encodeShortArray(short[] pcm, int offset, byte[] out) {
        if (!encoder) {
            return -1;
        }
        // Converts at most out.length samples, so the return value is a sample count and never
        // exceeds the caller's buffer.
        int n = Math.min(pcm.length - offset, out.length);
        for (int i = 0; i < n; i++) {
            out[i] = linearToMuLaw(pcm[offset + i]);
        }
        return n;
    }

    public int decodeByteArray(byte[] in, short[] pcm) {
        if (!decoder) {
            return -1;
        }
        int n = Math.min(in.length, pcm.length);
        for (int i = 0; i < n; i++) {
            pcm[i] = muLawToLinear(in[i]);
        }
        return n;
    }

    public void destroyEnc() {
        encoder = false;
    }

    public void destroyDec() {
        decoder = false;
    }

    /**
     * Example: sample 1000 gives magnitude 1132, whose top set bit is bit 10, so exponent 3,
     * mantissa (1132 >> 6) & 0x0F = 1, and the inverted byte is 0xCE; sample 0 gives 0xFF.
     */
    private static byte linearToMuLaw(short sample) {
        int sign = (sample >> 8) & 0x80;
        // The int cast avoids overflow when -32768 is negated; magnitudes above 32635 are clipped.
        int magnitude = Math.min(Math.abs((int) sample), 32635) + 0x84;
        int exponent = 7;
        for (int mask = 0x4000; (magnitude & mask) == 0 && exponent > 0; mask >>= 1) {
            exponent--;
        }
        int mantissa = (magnitude >> (exponent + 3)) & 0x0F;
        return (byte) ~(sign | (exponent << 4) | mantissa);
    }

    /**
     * Decoding 0xCE gives ((1 << 3) + 0x84) << 3 - 0x84 = 988, so 1000 comes back as 988, while
     * 0xFF decodes to exactly 0.
     */
    private static short muLawToLinear(byte b) {
        int u = ~b & 0xFF;
        int t = (((u & 0x0F) << 3) + 0x84) << ((u & 0x70) >> 4);
        return (short) ((u & 0x80) != 0 ? 0x84 - t : t - 0x84);
    }
}
