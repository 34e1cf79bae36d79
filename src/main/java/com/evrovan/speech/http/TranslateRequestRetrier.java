/*
 * Runs a translation synchronously and repeats it immediately after each failure until either a
 * result succeeds or the number of failures reaches maxRetries. It then reports exactly one
 * outcome to the listener, success or failure, and passes isSession through unchanged.
 */
package com.evrovan.speech.http;

import com.evrovan.speech.listener.TranslateRequestListener;

public class TranslateRequestRetrier implements TranslateExecutor {
    // 翻译引擎
    private final TranslationEngine translator;
    // 最大重试次数
    private final int maxRetries;

    public TranslateRequestRetrier(TranslationEngine translator, int maxRetries) {
        this.translator = translator;
        this.maxRetries = maxRetries;
    }


    @Override
    public void translate(TranslationEngine.TranslationRequest request, TranslateRequestListener listener, int requestId, boolean isSession){
        int attempt = 0;

        while (true) {
            // requestId is passed as the engine's second argument.
            TranslationEngine.TranslationResult translationResult = translator.translate(request,requestId);
            boolean success = translationResult.success;
            int errorCode = translationResult.errorCode;
            int statusCode = translationResult.statusCode;
            Exception error = translationResult.error;
            String res = translationResult.result;

            if (success) {
                // 成功，回调翻译结果
                listener.onTranslateSuccess(request,errorCode,res, isSession);
                return;
            } else {
                attempt++;
                // With maxRetries 3 the engine is called at most three times; with 0 or 1 the
                // first failure is reported at once.
                if (attempt >= maxRetries) {
                    // 达到最大重试次数仍失败，回调失败信息
                    listener.onTranslateFailure(request,errorCode,statusCode,error, isSession);
                    return;
                }
            }
        }
    }
}
