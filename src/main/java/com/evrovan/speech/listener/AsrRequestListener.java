/*
 * Callbacks for one ASR request about a VoiceSentence: success with its response body, a failure
 * with an error code, and error reports numbered by attempt out of a total.
 */
package com.evrovan.speech.listener;

import com.evrovan.speech.entity.VoiceSentence;

public interface AsrRequestListener {
    void onAsrFailure(VoiceSentence sentence, int responseCode, int errorCode, Exception exception);

    boolean onReportError(VoiceSentence sentence, int responseCode, int attempt, int total, Exception exception);

    boolean onAsrSuccess(VoiceSentence sentence, int responseCode, String responseBody);
}
