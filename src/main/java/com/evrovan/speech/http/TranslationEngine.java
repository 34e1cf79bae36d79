/*
 * Contract for a blocking translation backend. A request carries the source text plus attempt,
 * timestamp, priority and final-segment fields. A result carries a success flag, two integer
 * codes, an optional exception and the translated text, which is how TranslateRequestRetrier
 * decides whether to retry.
 */
package com.evrovan.speech.http;

public interface TranslationEngine {
    // 翻译请求封装类
    class TranslationRequest {
        /**
         * 需要翻译的原文内容
         */
        public final String content;
        /**
         * 重试次数
         */
        public int attempts = 0;
        /**
         * 时间戳
         */
        public long timestamp = 0;
        /**
         * 翻译的优先级
         */
        public int priority = 0;
        /**
         * 是否是结束翻译
         */
        public boolean isFinal;

        /**
         * Leaves attempts, timestamp and priority at 0.
         */
        public TranslationRequest(String content, String requestId, boolean isFinal) {
            this.content = content;
            this.isFinal = isFinal;
        }
        public TranslationRequest(String content, int attempts, long timestamp, int priority, boolean isFinal) {
            this.content = content;
            this.attempts = attempts;
            this.timestamp = timestamp;
            this.priority = priority;
            this.isFinal = isFinal;
        }
        @Override
        public String toString() {
            // Only the content appears in the string; the other fields are left out.
            return "TranslationRequest{" + "content='" + content + '\'' + '}';
        }
    }

    // 翻译结果类
    class TranslationResult {
        /**
         * 是否成功
         */
        public boolean success;
        /**
         * 错误码
         */
        public int errorCode;
        /**
         * 状态码
         */
        public int statusCode;
        /**
         * 异常错误
         */
        public Exception error;
        /**
         * 请求成功后的返回的翻译内容
         */
        public String result;

        /**
         * The same object carries both outcomes: a caller reads result on success and the codes
         * and error on failure.
         */
        public TranslationResult(boolean success, int errorCode,int statusCode, Exception error,String translation) {
            this.success = success;
            this.errorCode = errorCode;
            this.statusCode = statusCode;
            this.error = error;
            this.result = translation;
        }
    }

    /**
     * 实现翻译功能
     * @param request 翻译请求具体数据
     */
    TranslationResult translate(TranslationRequest request, int attempt);
}
