/*
 * Outcome of one TranslationEngine.TranslationRequest: the result text, or an error code and
 * exception, with the response code and whether it was the last request.
 */
package com.evrovan.speech.listener;

import com.evrovan.speech.http.TranslationEngine;

public interface TranslateRequestListener {
    void onTranslateSuccess(TranslationEngine.TranslationRequest request, int responseCode, String result, boolean isEnd);

    void onTranslateFailure(TranslationEngine.TranslationRequest request, int responseCode, int errorCode, Exception exception, boolean isEnd);
}
