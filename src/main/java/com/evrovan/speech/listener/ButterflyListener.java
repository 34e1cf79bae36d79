/*
 * Session-numbered callbacks for init finished, results with a type code, speech end with its
 * time, batch end and errors.
 */
package com.evrovan.speech.listener;

public interface ButterflyListener {
    void onButterflyInitFinished(int session);

    void onButterflyResult(int session, String result, int resultType);

    void onButterflySpeechEnd(int session, int speechTime);

    void onButterflyBatchEnd(int session);

    void onButterflyError(int session, int code, String message, String errorMessage);
}
