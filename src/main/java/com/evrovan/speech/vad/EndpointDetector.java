/*
 * Frame-based voice activity detector. detect hands the samples to processFrames, which windows
 * each frame, runs the radix-2 fft on tables built once by initTables, and smooths the power
 * spectrum across bins and over time. It then tracks a per-bin noise minimum and votes each frame
 * voiced or silent from band signal-to-noise scores plus frame energy. The spectral arrays are
 * allocated in the constructor and keep their contents between calls, so noise estimates carry
 * over from one detect call to the next. An optional noise-estimation pass seeds them from the
 * first frames.
 */
package com.evrovan.speech.vad;

import java.util.Arrays;

public class EndpointDetector {


    /**
     * 码流采样率
     */
    private final int sampleRate;

    /**
     * 帧长
     */
    private final int frameLength;


    /**
     * 移动窗口
     */
    private final int hopSize;
    /**
     * long copy of hopSize, returned to callers as DetectResult.durationSamples, the step between
     * consecutive frames.
     */
    private final long hopSizeLong;

    /**
     * 平滑系数
     */
    private final double smoothAlpha;

    /**
     * 最小值跟踪系数
     */
    private final double decayAlpha;

    /**
     * 噪声地板比例
     */
    private final double floorRatio;


    /**
     * 包络线衰减系数
     */
    private final double envelopeDecay;


    /**
     * 噪声估计帧数
     */
    private final int updateFrames;

    /**
     * 能量均值阈值
     */
    private final double energyThresholdDb;

    /**
     * 汉明窗口
     */
    private final double[] window;

    /**
     * 根据采样点频率换算窗口频率的因子
     */
    private final int fftSize;
    /**
     * Number of distinct bins of a real FFT, fftSize/2 + 1; this is 257 for 512 points.
     */
    private final int halfSpectrumSize;
    /**
     * Band edges as bin indices, truncated by integer division. At 16000 Hz and 512 points they
     * are 64, 128 and 192, and bin 64 lies exactly at 2 kHz.
     */
    private final int bin2kHz;
    private final int bin4kHz;
    private final int bin6kHz;


    /**
     * 各个频段阈值
     */
    private final double bandThreshold0;
    private final double bandThreshold1;
    private final double bandThreshold2;
    private final double bandThreshold3;

    /**
     * Maps each input index to its bit-reversed position for the in-place FFT.
     */
    private final int[] bitReversal;
    /**
     * Twiddle factors for the angles 2πk/fftSize, with k below fftSize/2.
     */
    private final double[] sinTable;
    private final double[] cosTable;
    /**
     * Only the first frameLength slots are ever written, so the rest stay zero and pad the frame;
     * frameLength therefore cannot exceed fftSize.
     */
    private final double[] windowedFrame;
    private final double[] fftReal;
    private final double[] fftImag;
    private final double[] powerSpectrum;
    /**
     * Bins 0 and halfSpectrumSize-1 are never written by the smoothing loops and stay 0.
     */
    private final double[] spectralSmooth;
    private final double[] smoothedPower;
    private final double[] minTracker;
    /**
     * Outside the seeding frames, this holds the previous frame's smoothedPower, copied at the end
     * of each voted frame.
     */
    private final double[] noiseFloor;
    /**
     * Every bin starts at 1, so the first envelope update blends from a neutral ratio rather than
     * from zero.
     */
    private final double[] snrRatio;
    private final int smoothWidth;
    private final double[] smoothKernel;
    private final int fftStages;


    /**
     * Scratch output of processFrames: index 0 counts silent frames and index 1 voiced frames;
     * detect clears both before each run.
     */
    private final int[] resultCounts = {0, 0};

    /**
     * Per-band counts, later turned into fractions, for the current frame; zeroed again for every
     * frame.
     */
    private final double[] thresholdScores = {0, 0, 0, 0};


    public EndpointDetector(int sampleRate,
                            int frameLength,
                            int hopSize,
                            double smoothAlpha,
                            double decayAlpha,
                            double floorRatio,
                            double envelopeDecay,
                            double threshold0,
                            double threshold1,
                            double threshold2,
                            double threshold3,
                            int fftSize,
                            int smoothWidth,
                            int updateFrames,
                            double energyThresholdDb) {

        this.sampleRate = sampleRate;
        this.frameLength = frameLength;
        this.hopSize = hopSize;
        this.hopSizeLong = hopSize;
        this.smoothAlpha = smoothAlpha;
        this.decayAlpha = decayAlpha;
        this.floorRatio = floorRatio;
        this.envelopeDecay = envelopeDecay;
        this.updateFrames = updateFrames;
        this.energyThresholdDb = energyThresholdDb;

        this.window = new double[frameLength];

        for (int i = 0; i < this.frameLength; i++) {
            // Hamming-style window sampled at half-integer points. For frameLength 400 the first
            // value is about 0.08 and the value near the middle about 1.0.
            this.window[i] = 0.54 - 0.46 * Math.cos((2 * i + 1) * 3.1415926 / this.frameLength);
        }

        this.fftSize = fftSize;
        this.halfSpectrumSize = fftSize / 2 + 1;
        this.bin2kHz = fftSize * 2000 / this.sampleRate;
        this.bin4kHz = fftSize * 4000 / this.sampleRate;
        this.bin6kHz = fftSize * 6000 / this.sampleRate;

        this.bandThreshold0 = threshold0;
        this.bandThreshold1 = threshold1;
        this.bandThreshold2 = threshold2;
        this.bandThreshold3 = threshold3;

        this.bitReversal = new int[fftSize];
        this.sinTable = new double[fftSize / 2];
        this.cosTable = new double[fftSize / 2];
        this.windowedFrame = new double[fftSize];
        this.fftReal = new double[fftSize];
        this.fftImag = new double[fftSize];
        this.powerSpectrum = new double[halfSpectrumSize];
        this.spectralSmooth = new double[halfSpectrumSize];
        this.smoothedPower = new double[halfSpectrumSize];
        this.minTracker = new double[halfSpectrumSize];
        this.noiseFloor = new double[halfSpectrumSize];
        this.snrRatio = new double[halfSpectrumSize];

        for (int i = 0; i < halfSpectrumSize; i++) {
            this.snrRatio[i] = 1.0d;
        }

        this.smoothWidth = smoothWidth;
        this.smoothKernel = new double[smoothWidth * 2 + 1];
        for (int i = 0; i < smoothWidth; i++) {
            // Triangular weights rising to 1 at the centre. With smoothWidth 8 they are 1/9, 2/9
            // up to 8/9, then 1, then 8/9 down to 1/9, summing to 9.
            this.smoothKernel[i] = this.smoothKernel[2 * smoothWidth - i] = (i + 1) * (1.0d / (smoothWidth + 1));
        }
        this.smoothKernel[smoothWidth] = 1.0d;


        this.fftStages = initTables(fftSize);


    }


    private int initTables(int fftLength) {

        int fftPass = 0;
        // Counts how many doublings reach fftLength, which is the number of FFT passes; 512 gives
        // 9. The bit-reversal and butterfly loops rely on fftLength being a power of two.
        for (int pass = 1; pass < fftLength; pass *= 2) {
            fftPass++;
        }

        for (int idx = 0; idx < fftLength; idx++) {
            this.bitReversal[idx] = 0;
            // Reverses the low fftPass bits of idx; with 9 bits, 1 maps to 256 and 3 maps to 384.
            for (int value = idx, bit = 0; bit < fftPass; bit++) {
                this.bitReversal[idx] = (this.bitReversal[idx] << 1) | (value & 1);
                value >>= 1;
            }
        }

        int half = fftLength / 2;
        double angle = 6.2831852 / fftLength;

        for (int idx = 0; idx < half; idx++) {
            this.sinTable[idx] = Math.sin(angle * idx);
            this.cosTable[idx] = Math.cos(angle * idx);
        }

        return fftPass;
    }

    private void fft(double[] frame, double[] real, double[] imaging) {

        // The input is real, so each sample is scattered to its bit-reversed slot and its
        // imaginary part is set to zero.
        for (int idx = 0; idx < this.fftSize; idx++) {
            int rev = this.bitReversal[idx];
            real[rev] = frame[idx];
            imaging[rev] = 0.0;
        }

        int len = this.fftSize / 2;
        int span = 1;

        // Radix-2 passes: with 512 points, pass 1 has 256 groups of span 1 and the last pass has
        // one group of span 256. Because len times span is always fftSize/2 and k stays below
        // span, the index k*len stays inside the tables.
        for (int pass = 1; pass <= this.fftStages; pass++) {

            int start = 0;
            // len 个蝶形组，每组跨度为 span
            for (int group = 0; group < len; group++) {
                int offset = start;
                start += span;
                for (int k = 0; k < span; k++) {
                    double cosValue = this.cosTable[k * len];
                    double sinValue = this.sinTable[k * len];
                    // Multiplies the odd element by cos minus i·sin, which makes this a forward
                    // transform.
                    double tempReal = real[start] * cosValue + imaging[start] * sinValue;
                    double tempImag = imaging[start] * cosValue - real[start] * sinValue;
                    real[start] = real[offset] - tempReal;
                    imaging[start] = imaging[offset] - tempImag;
                    real[offset] += tempReal;
                    imaging[offset] += tempImag;
                    offset++;
                    start++;
                }
            }
            len /= 2;
            span *= 2;
        }
    }

    private int processFrames(boolean noiseEstimation, short[] samples, int sampleCount, int[] result) {

        int position = 0;
        int framesProcessed = 0;
        int silentFrames = 0;
        int spectralFrames = 0;

        // The strict comparison drops a frame that would end exactly at sampleCount. With
        // frameLength 400, hop 160 and 1000 samples, frames start at 0, 160, 320 and 480, and the
        // loop stops at 640.
        for (; position + this.frameLength < sampleCount; position += this.hopSize) {
            framesProcessed++;
            double frameEnergy = 0.0d;

            for (int i = 0; i < this.frameLength; i++) {
                short sample = samples[i + position];
                this.windowedFrame[i] = this.window[i] * sample;
                // Energy uses the raw, unwindowed samples; a squared short always fits in an int.
                frameEnergy += sample * sample;
            }

            frameEnergy /= this.frameLength;

            // The tiny offset keeps log10 finite for an all-zero frame.
            frameEnergy += 2.2204e-16d;

            // For example, samples of magnitude 1000 give a mean square of 1e6, which is 60 dB and
            // above the factory threshold of 50.
            double energyDb = 10.0d * Math.log10(frameEnergy);

            fft(this.windowedFrame, this.fftReal, this.fftImag);

            // Zeroing the DC bin keeps any constant offset out of the smoothing of the lowest
            // bins, which read index 0.
            this.powerSpectrum[0] = 0.0d;

            for (int i = 1; i < this.halfSpectrumSize; i++) {
                this.powerSpectrum[i] = this.fftReal[i] * this.fftReal[i] + this.fftImag[i] * this.fftImag[i];
            }

            int i;

            // Near the low edge the kernel is cut off at bin 0, and the sum is divided only by the
            // weights actually used, so the result stays a true weighted average.
            for (i = 1; i < this.smoothWidth; i++) {
                this.spectralSmooth[i] = 0.0d;
                double sum = 0.0d;
                for (int j = 0; j <= i + this.smoothWidth; j++) {
                    this.spectralSmooth[i] += this.powerSpectrum[j] * this.smoothKernel[j - i + this.smoothWidth];
                    sum += this.smoothKernel[j - i + this.smoothWidth];
                }
                this.spectralSmooth[i] /= sum;
            }

            for (i = this.smoothWidth; i < this.halfSpectrumSize - 1 - this.smoothWidth; i++) {
                this.spectralSmooth[i] = 0.0d;
                double sum = 0.0d;
                for (int j = i - this.smoothWidth; j <= i + this.smoothWidth; j++) {
                    this.spectralSmooth[i] += this.powerSpectrum[j] * this.smoothKernel[j - i + this.smoothWidth];
                    sum += this.smoothKernel[j - i + this.smoothWidth];
                }
                this.spectralSmooth[i] /= sum;
            }

            // Mirror of the low edge at the top of the spectrum; the last bin itself is not
            // computed.
            for (i = this.halfSpectrumSize - 1 - this.smoothWidth; i < this.halfSpectrumSize - 1; i++) {
                this.spectralSmooth[i] = 0.0d;
                double sum = 0.0d;
                for (int j = i - this.smoothWidth; j < this.halfSpectrumSize; j++) {
                    this.spectralSmooth[i] += this.powerSpectrum[j] * this.smoothKernel[j - i + this.smoothWidth];
                    sum += this.smoothKernel[j - i + this.smoothWidth];
                }
                this.spectralSmooth[i] /= sum;
            }

            // During noise estimation, the first updateFrames frames are averaged into all three
            // trackers and left out of the vote, counting as neither silent nor voiced. The
            // averages are added to whatever the arrays already hold, and framesProcessed restarts
            // on every detect call.
            if (noiseEstimation && framesProcessed <= this.updateFrames) {

                for (i = 0; i < this.halfSpectrumSize; i++) {
                    double deltaSmooth = this.spectralSmooth[i] / this.updateFrames;
                    this.smoothedPower[i] += deltaSmooth;
                    this.minTracker[i] += deltaSmooth;
                    this.noiseFloor[i] += deltaSmooth;
                }
                continue;
            }

            for (i = 0; i < this.halfSpectrumSize; i++) {
                // First-order smoothing over time; with smoothAlpha 0.8, each new frame
                // contributes 20 percent.
                this.smoothedPower[i] = this.smoothedPower[i] * this.smoothAlpha + (1.0d - this.smoothAlpha) * this.spectralSmooth[i];
            }

            for (i = 0; i < this.halfSpectrumSize; i++) {
                // When the tracker sits below the smoothed power, it moves by only a 1-decayAlpha
                // share toward a target that removes floorRatio of the previous frame's power and
                // rescales by 1/(1-floorRatio). Otherwise it drops straight to the current power.
                if (this.minTracker[i] < this.smoothedPower[i]) {
                    this.minTracker[i] = this.minTracker[i] * this.decayAlpha +
                            (1.0d - this.decayAlpha) * (this.smoothedPower[i] - this.floorRatio * this.noiseFloor[i]) / (1.0d - this.floorRatio);
                } else {
                    this.minTracker[i] = this.smoothedPower[i];
                }
            }

            // Smoothed ratio of power to the tracked minimum; the offset avoids division by zero
            // for silent bins.
            for (i = 0; i < this.halfSpectrumSize; i++) {
                this.snrRatio[i] = this.snrRatio[i] * this.envelopeDecay +
                        (1.0d - this.envelopeDecay) * (this.smoothedPower[i] / (this.minTracker[i] + 2.2204e-16d));
            }

            Arrays.fill(this.thresholdScores, 0.0d);

            for (i = 1; i < this.bin2kHz; i++) {
                if (this.snrRatio[i] >= this.bandThreshold0) {
                    this.thresholdScores[0] = this.thresholdScores[0] + 1.0d;
                }
            }

            for (i = this.bin2kHz; i < this.bin4kHz; i++) {
                if (this.snrRatio[i] >= this.bandThreshold1) {
                    this.thresholdScores[1] = this.thresholdScores[1] + 1.0d;
                }
            }

            for (i = this.bin4kHz; i < this.bin6kHz; i++) {
                if (this.snrRatio[i] >= this.bandThreshold2) {
                    this.thresholdScores[2] = this.thresholdScores[2] + 1.0d;
                }
            }

            for (i = this.bin6kHz; i < this.halfSpectrumSize - 1; i++) {
                if (this.snrRatio[i] >= this.bandThreshold3) {
                    this.thresholdScores[3] = this.thresholdScores[3] + 1.0d;
                }
            }

            // Computed before the normalisation below, which overwrites scores 2 and 3. Its
            // divisor counts the bins from 4 kHz up to the last bin, which is 128 at 16000 Hz and
            // 512 points.
            boolean highBandSpeech = (this.thresholdScores[2] + this.thresholdScores[3]) / (double) (this.halfSpectrumSize - 1 - bin4kHz) >= 0.5d;
            // The divisors come from the bin edges. At 16000 Hz with 512 points they are 63, 64,
            // 64 and 64.
            this.thresholdScores[0] = this.thresholdScores[0] / (double) (this.bin2kHz - 1);
            this.thresholdScores[1] = this.thresholdScores[1] / (double) (this.bin4kHz - this.bin2kHz);
            this.thresholdScores[2] = this.thresholdScores[2] / (double) (this.bin6kHz - this.bin4kHz);
            this.thresholdScores[3] = this.thresholdScores[3] / (double) (this.halfSpectrumSize - 1 - this.bin6kHz);

            int bandsAboveThreshold = 0;
            for (i = 0; i < 4; i++) {
                // A band is active when at least 30 percent of its bins pass their threshold; for
                // the 63 lowest bins that means 19 bins.
                if (this.thresholdScores[i] >= 0.3d) {
                    bandsAboveThreshold++;
                }
            }

            // A frame counts as voiced only if it is loud enough and at least one band, or the
            // combined high band, is active.
            if (energyDb >= this.energyThresholdDb && (bandsAboveThreshold >= 1 || highBandSpeech)) {
                spectralFrames++;
            } else {
                silentFrames++;
            }

            // Saved as the previous-frame power used by the next minTracker update.
            System.arraycopy(this.smoothedPower, 0, this.noiseFloor, 0, this.halfSpectrumSize);
        }

        result[0] = silentFrames;
        result[1] = spectralFrames;
        // Start of the first frame that was not processed.
        return position;
    }


    public int detect(boolean isNoiseEstimation, short[] samples, int samplesLength, DetectResult detectResult) {

        // Null or empty input returns 0 and leaves detectResult untouched.
        if (samples == null || samplesLength == 0) {
            return 0;
        }

        resultCounts[1] = 0;
        resultCounts[0] = 0;
        int loopResult = processFrames(isNoiseEstimation, samples, samplesLength, resultCounts);

        int silenceFrames = resultCounts[0];
        int voiceFrames = resultCounts[1];

        detectResult.silenceFrames = (silenceFrames);
        detectResult.voiceFrames = (voiceFrames);
        // This is always the hop size, not a duration derived from this call's input.
        detectResult.durationSamples = (hopSizeLong);

        return loopResult;
    }


    public static class DetectResult {
        public long durationSamples;
        public int silenceFrames;
        public int voiceFrames;
    }

}
