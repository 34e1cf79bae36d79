/*
 * Drives one AsrProtocol with retries. On failure, execute asks the listener whether to stop,
 * resending until the retry limit and then reporting failure; on success, it passes the content to
 * the listener, which may ask for a resend. A highest-succeeded part sequence lets a failure be
 * dropped once a later part has succeeded.
 */
package com.evrovan.speech.http;

import com.evrovan.speech.entity.VoiceSentence;
import com.evrovan.speech.listener.AsrRequestListener;
import com.evrovan.speech.utils.SpeechLogger;

public class AsrRequestExecutor implements AsrExecutor {

    private final AsrProtocol protocol;
    private final int retryLimit;
    /**
     * Highest part sequence that has succeeded, read and written only under this object's monitor,
     * so concurrent execute calls and reset see one value.
     */
    private int lastPartSeq;

    public AsrRequestExecutor(AsrProtocol protocol, int retryLimit) {
        this.protocol = protocol;
        this.retryLimit = retryLimit;
        this.lastPartSeq = 0;
    }

    @Override
    public void execute(VoiceSentence voiceSentence, AsrRequestListener requestListener) {
        SpeechLogger.logDebug("AsrRequestExecutor", "voiceSentence,PartSeq:"+voiceSentence.getPartSeq()+"   SentenceID:"+voiceSentence.getSentenceID());
        for(int count = 0;;) {
            AsrProtocol.AsrProtocolResult result = protocol.send(voiceSentence);
            boolean success = result.success;
            int statusCode = result.statusCode;
            int errorCode = result.errorCode;
            Exception exception = result.exception;
            String content = result.content;
            if(!success) {
                synchronized (this) {
                    if(lastPartSeq > voiceSentence.getPartSeq()) {
                        SpeechLogger.logDebug("Follow result has reached! Pass retry and onFailure");
                        break;
                    }
                }
                count++;
                // With retryLimit 3, the failures at count 1 and 2 go to onReportError and the
                // third goes straight to onAsrFailure; with a limit of 0 or 1, the first failure
                // is reported as final.
                if(count < retryLimit) {
                    // retry unless the listener asks to stop
                    if(!requestListener.onReportError(voiceSentence, count, statusCode, errorCode, exception))
                        continue;
                }
                requestListener.onAsrFailure(voiceSentence, statusCode, errorCode, exception);
                break;
            } else {
                synchronized (this) {
                    lastPartSeq = Math.max(lastPartSeq, voiceSentence.getPartSeq());
                }
                // A false return resends the same sentence, and count still grows, so later
                // failures reach the limit sooner.
                if(requestListener.onAsrSuccess(voiceSentence, statusCode, content))
                    break;
                count++;
            }
        }
    }

    @Override
    public void reset() {
        synchronized (this) {
            // Zeroing lets the low part sequences of a new session fail normally instead of being
            // dropped.
            this.lastPartSeq = 0;
        }
    }

    @Override
    public int getType() {
        return protocol.getType();
    }

    @Override
    public int toSeconds(long MS){
        return protocol.toSeconds(MS);
    }


}
