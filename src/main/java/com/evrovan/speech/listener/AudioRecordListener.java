package com.evrovan.speech.listener;

/**
 * Session-numbered callbacks for a recorder's start, stop, release and errors, and for each block
 * of samples and its decibel level.
 */
public interface AudioRecordListener {
    void onAudioRecordError(int session, int code, String message, String errorMessage);

    void onAudioRecordStart(int session);

    void onAudioRecordRelease(int session);

    void onAudioRecordStop(int session);

    void onVoiceDecibelChanged(int session, double volume);

    void onAudioDataReceived(int session, short[] data);
}
