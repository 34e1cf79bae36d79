/*
 * Callbacks for translation results keyed by session and token; each result is numbered seq of
 * amount, and a final one says whether it ends the text.
 */
package com.evrovan.speech.listener;

public interface TranslateListener {
    void onTranslatePartialResult(int session, String result, String source, long token, int seq, int amount);

    void onTranslateResult(int session, String result, String source, long token, int seq, int amount, boolean isEnd);

    void onTranslateError(int session, int code, String message, String errorMessage);
}
