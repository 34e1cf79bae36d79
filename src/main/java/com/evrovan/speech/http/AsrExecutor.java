/*
 * Contract for sending one voice sentence and reporting its outcome to a listener, plus reset, a
 * type id and a millisecond-to-seconds conversion.
 */
package com.evrovan.speech.http;

import com.evrovan.speech.entity.VoiceSentence;
import com.evrovan.speech.listener.AsrRequestListener;

public interface AsrExecutor {

    void execute(VoiceSentence voiceSentence, AsrRequestListener requestListener);
    void reset();

    int getType();

    int toSeconds(long MS);
}
