/*
 * Immutable record of one sentence: its frame range, type, text, token, and begin and end times.
 * All are public final fields that the constructor assigns without checking them against each
 * other.
 */
package com.evrovan.speech.entity;

/**
 * One cached sentence of a long recognition reply; times are absolute (token plus frames * 160).
 */
public class LongAsrResponse {
    public final int beginFrame;
    public final int endFrame;
    public final int type;
    public final String text;
    public final long token;
    public final long beginTime;
    public final long endTime;

    public LongAsrResponse(int beginFrame, int endFrame, int type, String text, long token, long beginTime, long endTime) {
        this.beginFrame = beginFrame;
        this.endFrame = endFrame;
        this.type = type;
        this.text = text;
        this.token = token;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }
}
