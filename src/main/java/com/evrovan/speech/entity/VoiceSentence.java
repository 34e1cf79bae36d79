/*
 * Immutable packet of one sentence part: ids, sequence, flag bits, audio bytes, position,
 * timestamp and token. All are fixed in the constructor and read through getters.
 */
package com.evrovan.speech.entity;

/**
 * One packet of a sentence sent for recognition. flag: 1 sentence head, 2 sentence end, 4 manual
 * end (6 = end by hand).
 */
public class VoiceSentence {
    private final long sentenceId;
    private final int partSeq;
    private final int flag;
    private final byte[] voiceData;
    private final int position;
    private final long timeStamp;
    private final long token;

    public VoiceSentence(long sentenceId, int partSeq, int flag, byte[] voiceData, int position, long timeStamp, long token) {
        this.sentenceId = sentenceId;
        this.partSeq = partSeq;
        this.flag = flag;
        this.voiceData = voiceData;
        this.position = position;
        this.timeStamp = timeStamp;
        this.token = token;
    }

    public long getSentenceID() {
        return sentenceId;
    }

    public int getPartSeq() {
        return partSeq;
    }

    public boolean isSentenceEnd() {
        // The flag is tested bit by bit, so one value can carry several marks: 6 sets both bits 2
        // and 4, making isSentenceEnd and isManualEnd true, while 1 leaves both false.
        return (flag & 2) != 0;
    }

    public boolean isManualEnd() {
        return (flag & 4) != 0;
    }

    /**
     * The stored array itself is returned, not a copy, so a caller writing to it changes this
     * packet's audio.
     */
    public byte[] getVoiceData() {
        return voiceData;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public long getToken() {
        return token;
    }
}
