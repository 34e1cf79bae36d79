/*
 * Contract for a single network exchange: send posts one voice sentence and packs the outcome into
 * an AsrProtocolResult, whose public fields a caller reads directly, while toSeconds converts a
 * length in milliseconds to whole seconds.
 */
package com.evrovan.speech.http;

import com.evrovan.speech.entity.VoiceSentence;

public interface AsrProtocol {
    class AsrProtocolResult {

        public boolean success = false;
        public int statusCode = 0;
        public int errorCode = 0;
        public Exception exception = null;
        public String content = null;

        public AsrProtocolResult(boolean success, int statusCode, int errorCode, Exception exception, String content) {
            this.success = success;
            this.statusCode = statusCode;
            this.errorCode = errorCode;
            this.exception = exception;
            this.content = content;
        }
    }

    AsrProtocolResult send(VoiceSentence voiceSentence);
    int toSeconds(long MS);
    int getType();
}
