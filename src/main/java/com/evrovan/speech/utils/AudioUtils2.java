package com.evrovan.speech.utils;

public class AudioUtils2 {
    /**
     * Level of the block in dB of its RMS amplitude; 0 for silence.
     */
    public static double rmsDecibels(short[] data) {
        if (data == null || data.length == 0) {
            return 0;
        }
        double sum = 0;
        for (short s : data) {
            sum += (double) s * s;
        }
        double rms = Math.sqrt(sum / data.length);
        return rms < 1 ? 0 : 20 * Math.log10(rms);
    }
}
