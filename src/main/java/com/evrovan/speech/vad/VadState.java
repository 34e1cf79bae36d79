/*
 * Mutable per-session progress for voice detection; VoiceEndPolicy implementations read
 * lastVoiceSample and endSample from it.
 */
package com.evrovan.speech.vad;

public class VadState {
    // 总采样数量
    public long sampleCount;
    // 是否检测到语音
    public boolean speechDetected;
    // 是否到达语音结尾
    public boolean endpointReached;
    // 是否等待语音开始
    public boolean pendingStart;
    // 是否等待语音结束
    public boolean pendingEnd;
    // 是否已经超时
    public boolean timeoutFlag;
    // 语音开始时候数据
    public long startSample;
    // 语音结束时候数据
    public long endSample;
    // 上一次识别到声音的时间
    public long lastVoiceSample;
    public long speechFrames;
    public long silenceFrames;


    /**
     * reset(true) keeps the running sampleCount while clearing every flag, position and frame
     * counter; reset(false) also zeroes sampleCount.
     */
    public void reset(boolean keepSampleCount) {
        if (!keepSampleCount) {
            sampleCount = 0;
        }
        speechDetected = false;
        endpointReached = false;
        pendingStart = false;
        pendingEnd = false;
        timeoutFlag = false;
        startSample = 0;
        endSample = 0;
        lastVoiceSample = 0;
        speechFrames = 0;
        silenceFrames = 0;
    }
}
