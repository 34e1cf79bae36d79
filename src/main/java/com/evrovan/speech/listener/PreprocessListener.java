/*
 * Callbacks from audio preprocessing: AGC on or off, errors from the AGC, VAD and Speex stages,
 * and the first voice detection, which VadDetector sends once per detector.
 */
package com.evrovan.speech.listener;

public interface PreprocessListener {
    void onAgcEnabled(int session, boolean enabled);

    void onAgcError(int session, int code, String message, String errorMessage);

    void onVadError(int session, int code, String message, String errorMessage);

    void onSpeexError(int session, int code, String message, String errorMessage);

    void onVadFirstDetected(int session);
}
