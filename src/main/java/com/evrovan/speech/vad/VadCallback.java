/*
 * Receives detection errors, speech or no-speech changes and audio frames, each together with the
 * caller-supplied context object.
 */
package com.evrovan.speech.vad;

public interface VadCallback {

    void onError(String source, int code, String message, Exception exception, Object context);

    void onVoiceState(boolean isSpeech, Object context);

    void onAudioData(short[] frame, int sampleCount, long timestamp, long segmentId, Object context);
}
