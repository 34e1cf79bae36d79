/*
 * Contract for running one translation request and reporting to a listener, with a caller-chosen
 * retry limit and notify flag.
 */
package com.evrovan.speech.http;

import com.evrovan.speech.listener.TranslateRequestListener;

public interface TranslateExecutor {

    void translate(TranslationEngine.TranslationRequest translationRequest, TranslateRequestListener requestListener, int retryLimit, boolean retryNotify);
}
