/*
 * Immutable log entry of level, tag, text and insert time, set once in the constructor. The time
 * is stored as given, so its unit and clock are the caller's.
 */
package com.evrovan.speech.entity;

/**
 * One log line kept for LogDatabase.
 */
public class SpeechLog {
    private final int level;
    private final String tag;
    private final String log;
    private final long insertTime;

    public SpeechLog(int level, String tag, String log, long insertTime) {
        this.level = level;
        this.tag = tag;
        this.log = log;
        this.insertTime = insertTime;
    }

    public int getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public String getLog() {
        return log;
    }

    public long getInsertTime() {
        return insertTime;
    }
}
