/*
 * Builds 16 kHz, 16-bit test audio from (duration, pitch) pairs and installs it as the source for
 * every Robolectric AudioRecord. word maps a tone's pitch to the same WORDS list the recognition
 * servers use. Reads are paced so 100 ms of audio takes about 50 ms of wall time, and they can
 * advance the device clock. The await variants pump the main looper until a condition holds: one
 * moves the looper clock itself, the other leaves that to the microphone.
 */
package com.evrovan.speech;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Test audio and the reading of it. Audio is silence and tones at 16 kHz; the microphone plays it
 * through Robolectric's AudioRecord shadow, a little faster than real time, then silence. A
 * voiced stretch stands for one word, by the pitch rule of the recognition stand-ins (RecognitionServer).
 */
public final class SpeechFixtures {
    public static final String[] WORDS = RecognitionServer.WORDS;

    private SpeechFixtures() {
    }

    /** Pairs of (milliseconds, Hz); 0 Hz is silence. */
    public static short[] audio(int... msAndHz) {
        List<Short> out = new ArrayList<>();
        for (int i = 0; i < msAndHz.length; i += 2) {
            // At 16 kHz there are 16 samples per millisecond: audio(200, 0, 700, 900) gives 3200
            // zero samples followed by 11200 samples of a 900 Hz sine.
            int n = msAndHz[i] * 16;
            for (int k = 0; k < n; k++) {
                // An amplitude of 8000 stays well inside the short range, so the cast after
                // rounding never wraps.
                double v = msAndHz[i + 1] == 0 ? 0 : 8000 * Math.sin(2 * Math.PI * msAndHz[i + 1] * k / 16000.0);
                out.add((short) Math.round(v));
            }
        }
        short[] a = new short[out.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = out.get(i);
        }
        return a;
    }

    public static String word(int hz) {
        // Pitch picks the word in steps of 200 Hz, taken modulo the list length: word(900) uses
        // index 4 and word(1300) index 6.
        return WORDS[(hz / 200) % WORDS.length];
    }

    /** Plays the audio to every AudioRecord from now on, then silence; each read of 100 ms takes 50 ms. */
    public static void microphone(short[] audio) {
        microphone(audio, false);
    }

    /** With clock, the device clock moves on by the length of the audio read, as a real microphone's would. */
    public static void microphone(short[] audio, boolean clock) {
        // The read position is shared by all reads; it is an array so the anonymous source can
        // advance it, and it is synchronized because more than one recorder may read at once.
        final int[] pos = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buf, int offset, int size, boolean blocking) {
                pace(size);
                if (clock) {
                    ShadowSystemClock.advanceBy(Duration.ofMillis(size / 16));
                }
                synchronized (pos) {
                    for (int i = 0; i < size; i++) {
                        // Past the end of the audio, every read returns silence and still reports
                        // the full requested size.
                        buf[offset + i] = pos[0] < audio.length ? audio[pos[0]++] : 0;
                    }
                }
                return size;
            }

            @Override
            public int readInByteArray(byte[] buf, int offset, int size, boolean blocking) {
                short[] s = new short[size / 2];
                readInShortArray(s, 0, s.length, blocking);
                // Uses two bytes per sample, little-endian, and returns the bytes written; an odd
                // size leaves the last byte untouched.
                ByteBuffer.wrap(buf, offset, size).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(s);
                return s.length * 2;
            }
        });
    }

    private static void pace(int samples) {
        try {
            // Sleeps for samples / 32 ms, half the audio's duration: 1600 samples, which is 100
            // ms, sleep 50 ms, with at least 1 ms for small reads.
            Thread.sleep(Math.max(1, samples / 32));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the main looper, and its clock in steps of 50 ms, until the condition holds; 20 s at most. */
    public static boolean await(BooleanSupplier done) {
        return await(done, Duration.ofMillis(50));
    }

    /** Runs the main looper without moving its clock (the microphone moves it) until the condition holds. */
    public static boolean awaitIdle(BooleanSupplier done) {
        return await(done, Duration.ZERO);
    }

    private static boolean await(BooleanSupplier done, Duration step) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // idleFor advances the looper clock by step and runs whatever became due; with
            // Duration.ZERO it runs only tasks already due.
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                // The sleep lets recorder and network threads make progress between checks; an
                // interrupt ends the wait as a failure.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
