/*
 * Two independent static stores share the class lock. One is a growing array of debug samples that
 * flushDebugAudio writes out and empties. The other is a sum of squares with a sample count that
 * getVolume turns into text and then resets.
 */
package com.evrovan.speech.utils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

/**
 * Debug audio kept in memory until flushed to the speech directory, and a running level of the
 * audio passed to process.
 */
public class AudioUtils {
    private static short[] debugAudio = new short[0];
    private static double levelSum;
    private static long levelSamples;

    public static synchronized void writeDebugAudio(short[] data) {
        // Each append copies everything kept so far; nothing is dropped until a flush succeeds.
        short[] grown = java.util.Arrays.copyOf(debugAudio, debugAudio.length + data.length);
        System.arraycopy(data, 0, grown, debugAudio.length, data.length);
        debugAudio = grown;
    }

    /**
     * Writes the kept samples (little-endian PCM) to speechDirectory/debug.NAME and returns the path.
     */
    public static synchronized String flushDebugAudio(String name) {
        File file = new File(SpeechConfig.speechDirectory, "debug." + name);
        try {
            // Creates the speech directory if it is missing.
            file.getParentFile().mkdirs();
            DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
            for (short s : debugAudio) {
                out.writeShort(Short.reverseBytes(s));
            }
            out.close();
        } catch (Exception e) {
            // On failure the error text is returned in place of a path, and the samples stay for a
            // later flush.
            return e.toString();
        }
        debugAudio = new short[0];
        return file.getPath();
    }

    public static synchronized void process(short[] data) {
        for (short s : data) {
            // Squares are summed as doubles; 32767 squared alone is close to the int limit.
            levelSum += (double) s * s;
        }
        levelSamples += data.length;
    }

    /**
     * Level and length of the audio processed since the last call, then starts over.
     */
    public static synchronized String getVolume(int sampleRate) {
        // Example: 16000 samples whose squares sum to 16000 times 1000 squared give rms 1000 and
        // the text "60.0dB/1.0s" at 16000 Hz.
        double rms = levelSamples == 0 ? 0 : Math.sqrt(levelSum / levelSamples);
        // An RMS under 1, including no samples at all, prints 0 dB rather than a negative or
        // infinite value.
        String text = String.format(Locale.US, "%.1fdB/%.1fs", rms < 1 ? 0 : 20 * Math.log10(rms),
                levelSamples / (double) sampleRate);
        levelSum = 0;
        levelSamples = 0;
        return text;
    }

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
        // Example: a block of ±32767 samples gives about 90.3 dB, and all zeros give 0.
        return rms < 1 ? 0 : 20 * Math.log10(rms);
    }
}
