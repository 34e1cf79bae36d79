/*
 * Callbacks for long-mode recognition keyed by session and token: start, numbered partial results,
 * a final result with candidates, sample range, responses and a manual-end flag, and the endings
 * without a result, on silence or on error.
 */
package com.evrovan.speech.listener;

import com.evrovan.speech.entity.LongAsrResponse;

import java.util.List;

import org.json.JSONArray;

public interface LongAsrListener {
    void onLongAsrStart(int session, long token, long timestamp);

    void onLongAsrPartialResult(int session, String message, long token, long sampleBegin, int partNo, List<String> hotwords);

    void onLongAsrResult(int session, String message, JSONArray candidates, long token, long sampleBegin, long sampleEnd,
                         List<LongAsrResponse> responses, boolean manualEnd, List<String> hotwords);

    void onLongAsrEndWithoutResult(int session);

    void onLongAsrSilent(int session);

    void onLongAsrError(int session, int code, String message, String errorMessage);
}
