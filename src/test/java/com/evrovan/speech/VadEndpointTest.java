/*
 * Feeds synthetic audio to a fresh VadFactory detector in 1600-sample packets, which is 100 ms at
 * 16 kHz, and records what it reports. It keeps the flag and length of each audio frame passed on,
 * the count of first voice detections, and the count of voice-state reports. feed returns the
 * sample position at the end of the packet where flag 2 first appeared, so tests can bound the
 * endpoint in samples. As the assertions show, a speech start arrives as 1, an end as 2, and an
 * end by manual stop as 2 | 4.
 */
package com.evrovan.speech;

import static com.evrovan.speech.SpeechFixtures.audio;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrovan.speech.listener.PreprocessListener;
import com.evrovan.speech.vad.AudioFrameProcessor;
import com.evrovan.speech.vad.VadCallback;
import com.evrovan.speech.vad.VadFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Endpointing as AsrTranslateManager builds it: VadFactory's detector with the short (1) or long
 * (2) wait policy, fed 100 ms recorder packets; the last one carries the manual-stop mark.
 */
@RunWith(RobolectricTestRunner.class)
public class VadEndpointTest {
    private final List<Integer> flags = new ArrayList<>();
    private final List<Integer> lengths = new ArrayList<>();
    private int firstDetected;
    /**
     * Counts every onVoiceState call, whatever isSpeech is.
     */
    private int silent;

    private final VadCallback callback = new VadCallback() {
        public void onError(String source, int code, String message, Exception exception, Object context) {
            // Any detector error fails the test at once.
            throw new AssertionError(message, exception);
        }

        public void onVoiceState(boolean isSpeech, Object context) {
            silent++;
        }

        public void onAudioData(short[] frame, int flag, long packageIndex, long sampleIndex, Object context) {
            flags.add(flag);
            lengths.add(frame.length);
        }
    };

    private final PreprocessListener preprocess = new PreprocessListener() {
        public void onAgcEnabled(int session, boolean enabled) {
        }

        public void onAgcError(int session, int code, String message, String errorMessage) {
        }

        public void onVadError(int session, int code, String message, String errorMessage) {
        }

        public void onSpeexError(int session, int code, String message, String errorMessage) {
        }

        public void onVadFirstDetected(int session) {
            firstDetected++;
        }
    };

    /** Feeds the audio; with stop, the last packet carries the manual-stop mark. Returns the sample where the first end flag came. */
    private long feed(int asrMode, short[] audio, boolean stop) {
        AudioFrameProcessor vad = VadFactory.createDetector(preprocess, 16000, 320, 0L, 3000L,
                VadFactory.DynamicVoiceEndWaitPolicy.createForMode(asrMode), 60000, 0, false);
        long endAt = -1;
        for (int pos = 0; pos < audio.length; pos += 1600) {
            short[] packet = Arrays.copyOfRange(audio, pos, Math.min(audio.length, pos + 1600));
            // Only the packet that reaches the end of the audio carries flag 1, and only when stop
            // is true.
            boolean last = stop && pos + 1600 >= audio.length;
            vad.onAudioFrame(packet, last ? 1 : 0, callback, null, 1, asrMode);
            // endAt stays -1 when no end flag ever arrives.
            if (endAt < 0 && flags.contains(2)) {
                endAt = pos + packet.length;
            }
        }
        return endAt;
    }

    @Test
    public void speechStartsWithTheAudioBeforeItAndEndsAfterTheShortWait() {
        long endAt = feed(1, audio(800, 0, 600, 700, 2500, 0), false);
        assertEquals(1, firstDetected);
        assertEquals(Integer.valueOf(1), flags.get(0));
        // The first frame is longer than 3200 samples (200 ms), so audio from before the detected
        // start is passed on with it.
        assertTrue("lookback kept", lengths.get(0) > 3200);
        // 1170 ms of silence after the speech ends the sentence, not before
        long speechEnd = (800 + 600) * 16;
        // Trace: speech ends at 1400 ms, which is 22400 samples, so the end must fall between
        // 41120 and 44320 samples, within two packets after the 1170 ms point.
        assertTrue(endAt >= speechEnd + 1170 * 16);
        assertTrue(endAt <= speechEnd + 1170 * 16 + 3200);
        assertEquals(1, flags.stream().filter(f -> f == 2).count());
        // Speech was found, so there is no voice-state report.
        assertEquals(0, silent);
    }

    @Test
    public void longModeWaitsTwoSecondsAndFindsTheNextSentence() {
        long endAt = feed(2, audio(800, 0, 600, 700, 1500, 0, 600, 900, 2500, 0), false);
        long firstSpeechEnd = (800 + 600) * 16;
        // 1.5 s of silence is not the end in long mode: the first end comes after the second sentence
        assertTrue(endAt > firstSpeechEnd + 1500 * 16);
        assertEquals(1, flags.stream().filter(f -> f == 1).count());
    }

    @Test
    public void manualStopDuringSpeechEndsTheSentenceByHand() {
        feed(1, audio(800, 0, 900, 700), true);
        // 800 ms of silence plus 900 ms of tone is 17 packets; the last carries the stop mark
        // while the tone still sounds, and the last frame's flag becomes 6.
        assertEquals(Integer.valueOf(2 | 4), flags.get(flags.size() - 1));
    }

    @Test
    public void silenceIsReportedOnceAfterTheWaitAndNoAudioGoesOn() {
        feed(1, audio(5000, 0), true);
        assertEquals(0, firstDetected);
        assertTrue(flags.isEmpty());
        // With 5000 ms of silence there is no detection and no audio frame at all, and exactly one
        // voice-state report, even though a manual stop follows.
        assertEquals(1, silent);
    }

    @Test
    public void noSpeechWithinTheWaitIsSilenceEvenIfSpeechFollows() {
        feed(1, audio(3500, 0, 600, 700, 1500, 0), false);
        // After 3500 ms of silence first, silence is reported once, yet frames still flow once the
        // tone arrives.
        assertEquals(1, silent);
        assertFalse(flags.isEmpty());
    }
}
