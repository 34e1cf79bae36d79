/*
 * Per-recording callbacks from AudioRecorder: the start, every packet with running packet and
 * sample counts, errors with a reason code, and one end call carrying error code 0 on success.
 */
package com.evrovan.speech.record;

public interface AudioRecordCallback {
    void onRecordStart(AudioRecorderSession session);

    void onRecordEnd(AudioRecorderSession session, int errorCode, Exception error, long timestamp);

    void onAudioRecordError(int reasonCode, String reason);

    /**
     * flags 1 marks the last packet of a recording stopped by hand.
     */
    void onAudioData(AudioRecorderSession session, Object data, long packageIndex, long sampleIndex, int flags);
}
