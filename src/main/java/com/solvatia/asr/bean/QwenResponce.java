package com.solvatia.asr.bean;

/**
 * The transcription event of the realtime recognition server, as fastjson reads it.
 */
public class QwenResponce {
    private String transcript;

    public String getTranscript() {
        return transcript;
    }

    public void setTranscript(String transcript) {
        this.transcript = transcript;
    }
}
