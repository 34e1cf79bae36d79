/*
 * Single entry point that takes a block of 16-bit samples with its sample rate and channel count,
 * plus a VadCallback for the results.
 */
package com.evrovan.speech.vad;

public interface AudioFrameProcessor {
    void onAudioFrame(short[] buffer, int length, VadCallback callback, Object callbackContext, int sampleRate, int channel);
}
