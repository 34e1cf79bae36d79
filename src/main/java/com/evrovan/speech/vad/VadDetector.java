/*
 * New frames are appended to pending, and EndpointDetector consumes a prefix that is classified by
 * its voice-frame count. Before speech, blocks go into a look-back ring buffer; a block with two
 * or more voice frames starts speech and is sent with that buffered audio. During speech, VadState
 * tracks samples since the start, trailing silence and the last voiced position, and
 * VoiceEndPolicy or maxDetectTimeMs decides the end. The first consumed block only estimates noise
 * and always counts as silence. Any exception is reported through callback.onError with code 3100.
 */
package com.evrovan.speech.vad;

import com.evrovan.speech.asr.SpeechEngine;
import com.evrovan.speech.listener.PreprocessListener;
import com.evrovan.speech.utils.CircularBuffer;
import com.evrovan.speech.utils.SpeechLogger;

import java.util.Arrays;

/**
 * Endpointing over EndpointDetector. Audio is handed on once classified: the first voiced block
 * together with the audio kept before it (flag 1), then each block (flag 0) until the policy
 * ends the sentence (flag 2). A manual stop flushes what is left with flags 2 and 4. No voice
 * within maxWaitMs reports silence once.
 */
public class VadDetector implements AudioFrameProcessor {

    /**
     * Decides from the running VadState whether trailing silence has ended the sentence; reaching
     * maxDetectTimeMs ends it regardless.
     */
    public interface VoiceEndPolicy {
        boolean isVoiceEnd(VadState state);
    }

    private final PreprocessListener listener;
    private final EndpointDetector detector;
    private final int sampleRate;
    /**
     * Example: 10000 ms at 16 kHz is 160000 samples.
     */
    private final long maxSpeechSamples;
    private final long maxWaitSamples;
    private final VoiceEndPolicy policy;
    private final CircularBuffer history;
    private final int historySize;
    private final boolean debug;
    private final VadState state = new VadState();
    private final EndpointDetector.DetectResult result = new EndpointDetector.DetectResult();

    /**
     * Samples received but not yet consumed by the detector.
     */
    private short[] pending = new short[0];
    /**
     * False until the first consumed block, which is taken as the noise estimate.
     */
    private boolean noiseEstimated;
    private boolean firstDetected;
    private boolean silenceReported;
    /**
     * Arguments are evaluated left to right, so ++packetNo and packetNo pass the same number as
     * both indices.
     */
    private long packetNo;

    public VadDetector(PreprocessListener listener, EndpointDetector detector, int sampleRate, long maxDetectTimeMs,
                       int bufferLength, int initWaitMs, int chunkSize, int lookBackSamples, long maxWaitMs,
                       VoiceEndPolicy policy, long startTimeMs, boolean debug) {
        this.listener = listener;
        this.detector = detector;
        this.sampleRate = sampleRate;
        this.maxSpeechSamples = maxDetectTimeMs * sampleRate / 1000;
        // startTimeMs lengthens the wait: maxWaitMs 5000 and startTimeMs 1000 at 16 kHz give 96000
        // samples before silence is reported.
        this.maxWaitSamples = (maxWaitMs + startTimeMs) * sampleRate / 1000;
        this.policy = policy;
        this.historySize = lookBackSamples;
        // Keeps at most lookBackSamples, which must be positive; older pre-speech audio is
        // overwritten.
        this.history = new CircularBuffer(lookBackSamples, (short) 0);
        this.debug = debug;
    }

    /**
     * flags bit 0 is the recorder's mark of the last packet of a recording stopped by hand.
     */
    @Override
    public void onAudioFrame(short[] data, int flags, VadCallback callback, Object handler, int engineType, int asrMode) {
        try {
            boolean manualEnd = (flags & 1) != 0;
            int oldLen = pending.length;
            // Only what the detector consumes is removed, so unconsumed audio waits in pending for
            // later frames.
            pending = Arrays.copyOf(pending, oldLen + (data == null ? 0 : data.length));
            if (data != null) {
                System.arraycopy(data, 0, pending, oldLen, data.length);
            }
            // Only one block is taken per frame; with a result of 0 or less nothing is classified
            // and pending keeps everything.
            int consumed = detector.detect(!noiseEstimated, pending, pending.length, result);
            if (consumed > 0) {
                boolean estimating = !noiseEstimated;
                noiseEstimated = true;
                short[] block = Arrays.copyOf(pending, consumed);
                pending = Arrays.copyOfRange(pending, consumed, pending.length);
                classify(block, estimating ? 0 : result.voiceFrames, callback, handler);
            }
            // On a manual stop the unconsumed rest is flushed without going through the detector;
            // an empty rest is still sent.
            if (manualEnd) {
                short[] rest = pending;
                pending = new short[0];
                // In mid-speech the rest ends the sentence with flags 2|4.
                if (state.speechDetected) {
                    state.reset(true);
                    callback.onAudioData(rest, 2 | 4, ++packetNo, packetNo, handler);
                } else if (firstDetected) {
                    callback.onAudioData(rest, 1 | 2 | 4, ++packetNo, packetNo, handler);
                } else if (!silenceReported) {
                    silenceReported = true;
                    callback.onVoiceState(false, handler);
                }
            }
        } catch (Exception e) {
            callback.onError("VadDetector", 3100, "vad process error:" + e, e, handler);
        }
    }

    private void classify(short[] block, int voiceFrames, VadCallback callback, Object handler) {
        state.sampleCount += block.length;
        if (!state.speechDetected) {
            // Before speech, fewer than two voice frames count as silence; during speech a single
            // voice frame counts as voice.
            if (voiceFrames < 2) {
                history.write(block, 0, block.length);
                // Fires at most once, and only while no speech has ever been detected.
                if (!firstDetected && !silenceReported && state.sampleCount >= maxWaitSamples) {
                    silenceReported = true;
                    callback.onVoiceState(false, handler);
                }
                return;
            }
            state.speechDetected = true;
            // spoken is counted from the start of this block, not from the look-back audio sent in
            // front of it.
            state.startSample = state.sampleCount - block.length;
            // Example: lookBackSamples 4800 after 8000 quiet samples gives a 4800-sample head, the
            // last 300 ms at 16 kHz.
            short[] head = new short[Math.min(history.getAvailable(), historySize)];
            history.read(head, 0, head.length);
            short[] out = Arrays.copyOf(head, head.length + block.length);
            System.arraycopy(block, 0, out, head.length, block.length);
            // lastVoiceSample is measured from startSample, and endSample counts trailing silent
            // samples.
            state.lastVoiceSample = block.length;
            state.endSample = 0;
            if (!firstDetected) {
                firstDetected = true;
                if (listener != null) {
                    listener.onVadFirstDetected(SpeechEngine.status);
                }
            }
            callback.onAudioData(out, 1, ++packetNo, packetNo, handler);
            return;
        }
        long spoken = state.sampleCount - state.startSample;
        if (voiceFrames > 0) {
            state.lastVoiceSample = spoken;
            state.endSample = 0;
        } else {
            // Silent blocks add to trailing silence, and any voice frame resets it to 0.
            state.endSample += block.length;
        }
        // Example: at 16 kHz with maxDetectTimeMs 10000, the sentence ends once spoken reaches
        // 160000 samples, even while voice continues.
        boolean end = policy.isVoiceEnd(state) || spoken >= maxSpeechSamples;
        if (debug) {
            SpeechLogger.logDebug("VadDetector", "voice:" + voiceFrames + " silence:" + state.endSample + " end:" + end);
        }
        if (end) {
            // Emptying the look-back buffer means the next sentence's head holds only audio heard
            // after this end.
            state.reset(true);
            history.read(new short[history.getAvailable()], 0, history.getAvailable());
        }
        // The ending block goes out with flag 2 after state is reset, so the next block starts a
        // new pre-speech phase.
        callback.onAudioData(block, end ? 2 : 0, ++packetNo, packetNo, handler);
    }
}
