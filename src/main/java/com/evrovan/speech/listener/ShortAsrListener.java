/*
 * Callbacks for short-mode recognition: its start time, errors, and a result object that may carry
 * candidates.
 */
package com.evrovan.speech.listener;

public interface ShortAsrListener {
    void onShortAsrStart(int session, long startTime);

    void onShortAsrError(int session, int code, String message, String errorMessage);

    void onShortAsrResult(int session, Object response, boolean withCandidates);
}
