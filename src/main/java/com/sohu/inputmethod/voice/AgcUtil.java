package com.sohu.inputmethod.voice;

/**
 * Automatic gain for quiet speech: a(mode, level) starts it, the check decides on a gain from the
 * first half second, and processing applies that gain with clipping.
 */
public class AgcUtil {
    private static float gain = 1f;

    /**
     * Initialises the gain control; returns 0.
     */
    public static int a(int mode, int level) {
        gain = 1f;
        return 0;
    }

    /**
     * Checks len samples: when their RMS lies below -targetDb dBFS, doAgc[0] is 1 and the gain
     * that brings it there (at most limitDb) is kept for processing; otherwise doAgc[0] is 0.
     */
    public static void a(int id, short[] data, int len, float limitDb, float targetDb, int[] doAgc) {
        double sum = 0;
        for (int i = 0; i < len; i++) {
            sum += (double) data[i] * data[i];
        }
        double rms = Math.sqrt(sum / Math.max(len, 1));
        double dbfs = rms < 1 ? -90 : 20 * Math.log10(rms / 32768.0);
        double needed = -targetDb - dbfs;
        doAgc[0] = needed > 0 ? 1 : 0;
        gain = doAgc[0] == 1 ? (float) Math.pow(10, Math.min(needed, limitDb) / 20) : 1f;
    }

    /**
     * Applies the kept gain to len samples into out; outLen[0] gets the count. Returns -1 when out
     * is too small, else 0.
     */
    public static int a(int packIndex, short[] in, int len, short[] out, int[] outLen) {
        if (out.length < len) {
            return -1;
        }
        for (int i = 0; i < len; i++) {
            out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(in[i] * gain)));
        }
        outLen[0] = len;
        return 0;
    }
}
