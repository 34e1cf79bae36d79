/*
 * Builds a VadDetector around an EndpointDetector tuned for speech, and supplies a voice-end
 * policy whose required trailing silence shrinks as the session grows.
 */
package com.evrovan.speech.vad;

import android.os.Build;
import android.text.TextUtils;

import com.evrovan.speech.listener.PreprocessListener;
import com.evrovan.speech.utils.SpeechLogger;

import java.util.Locale;

public class VadFactory {

    public static AudioFrameProcessor createDetector(PreprocessListener callback, int sampleRateHz,
                                                     int initWaitMs, long startTimeMs, long maxWaitMs, VadDetector.VoiceEndPolicy vadPolicy,
                                                     long detectTimeMs,int chunkSize, boolean isLogDebug) {

        // Fixed energy gate in dB, raised to 55 for one particular device model.
        double energyThresholdDb = 50.0;
        if (TextUtils.equals(Build.MODEL, "Nexus 4")) {
            energyThresholdDb = 55.0;
        }

        // 25 ms frames and 10 ms hops, which at 16000 Hz are 400 and 160 samples.
        final int frameSize = sampleRateHz / 40;
        final int hopSize = sampleRateHz / 100;
        final int fftLength = 512;
        final int lookBackFrameNum = 20;

        EndpointDetector detector = new EndpointDetector(sampleRateHz,
                frameSize, hopSize, 0.8, 0.995, 0.96, 0.96, 2.2, 2.5,
                3.5, 4.0, fftLength, 8, lookBackFrameNum, energyThresholdDb);

        // A non-positive detect time falls back to 120000, and a non-positive chunk size falls
        // back to 10240.
        long maxDetectTimeMs = detectTimeMs <= 0 ? 120000 : detectTimeMs;

        int s = chunkSize <= 0 ? 10240 : chunkSize;

        // Example at 16000 Hz with initWaitMs 0 and the default chunk: 3200 + 10240 + 400 = 13840,
        // then adding 20480 + 10240 gives 44560. The two parts are also passed to VadDetector
        // separately.
        int bufferLength = initWaitMs + lookBackFrameNum * hopSize + s + frameSize;

        bufferLength = bufferLength + 2 * s + Math.max(frameSize, s);

        return new VadDetector(callback, detector, sampleRateHz, maxDetectTimeMs,
                bufferLength, initWaitMs, 2 * s + Math.max(frameSize, s), lookBackFrameNum * hopSize + s + frameSize,
                maxWaitMs, vadPolicy, startTimeMs, isLogDebug);
    }


    /**
     * 动态控制vad的长度
     */
    public static class DynamicVoiceEndWaitPolicy implements VadDetector.VoiceEndPolicy {

        private final long endWaitSamples;
        private final long minWaitSamples;
        private final long maxWaitSamples;


        /**
         * Milliseconds become sample counts; 300 ms at 16000 Hz is 4800 samples.
         */
        public DynamicVoiceEndWaitPolicy(long minWaitMs, long endWaitMs, int sampleRateHz, long totalSilentThresh) {
            this.minWaitSamples = minWaitMs * sampleRateHz / 1000;
            this.endWaitSamples = endWaitMs * sampleRateHz / 1000;
            this.maxWaitSamples = totalSilentThresh * sampleRateHz / 1000;
        }


        public static DynamicVoiceEndWaitPolicy createForMode(int vadMode){
            // Mode 1 waits at least 1170 ms and any other mode 2000 ms, at 16000 Hz over a 120 s
            // budget.
            return new DynamicVoiceEndWaitPolicy(vadMode == 1 ? 1170 : 2000, 300, 16000, 120000);
        }


        @Override
        public boolean isVoiceEnd(VadState context) {

            // Remaining budget; once lastVoiceSample reaches the total, the end is declared
            // immediately.
            long speechEndTime = maxWaitSamples - context.lastVoiceSample;

            if (speechEndTime <= 0) {
                return true;
            }

            // The longer speech has run, the larger the integer ratio and the shorter the required
            // wait, which never drops below endWaitSamples. In mode 1, last voice at sample 960000
            // gives ratio 2 and a wait of 9360 samples. At sample 1800000, ratio 16 yields 1170,
            // so the 4800-sample floor applies.
            long greaterRatio = (maxWaitSamples / speechEndTime);
            long vadMinSpeechEndTime = minWaitSamples / greaterRatio;
            long endSample = Math.max(vadMinSpeechEndTime, endWaitSamples);

            SpeechLogger.logDebug(String.format(Locale.getDefault(),
                    "vad DynamicVoiceEndWaitPolicy, isVoiceEnd,context.voiceEndWaitSamples:%d, endWaitSample:%d", context.endSample, endSample));

            return context.endSample >= endSample;
        }
    }

}
