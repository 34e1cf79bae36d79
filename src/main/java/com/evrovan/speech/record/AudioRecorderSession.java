/*
 * Identifies one recording by the time its recording thread began, in epoch milliseconds.
 */
package com.evrovan.speech.record;

/**
 * One recording, from startRecording to its end.
 */
public class AudioRecorderSession {
    public final long startTime;

    AudioRecorderSession(long startTime) {
        this.startTime = startTime;
    }
}
