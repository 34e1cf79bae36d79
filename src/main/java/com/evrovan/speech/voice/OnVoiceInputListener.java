/*
 * Events for a voice-input session: speech begin and end, volume, partial text, candidates and
 * errors.
 */
package com.evrovan.speech.voice;

import java.util.ArrayList;

public interface OnVoiceInputListener {
    void onBeginSpeech();

    void onEndSpeech();

    void onVolumeChanged(float volume);

    void onRecognizePartialResult(String text, boolean isFinal);

    void onRecognizeFinalResult(ArrayList<String> candidates);

    void onError(String message);
}
