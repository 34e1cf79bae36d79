package com.renronor.vad;

/**
 * Stand-in for the configuration of the android-vad library (WebRTC voice activity detection),
 * which no registry serves: only the settings QwenAsr uses.
 */
public class VadConfig {
    public enum SampleRate {
        SAMPLE_RATE_16K(16000);

        public final int value;

        SampleRate(int value) {
            this.value = value;
        }
    }

    public enum FrameSize {
        FRAME_SIZE_480(480);

        public final int value;

        FrameSize(int value) {
            this.value = value;
        }
    }

    /**
     * The more aggressive, the louder a frame must be to count as speech.
     */
    public enum Mode {
        VERY_AGGRESSIVE(1000);

        public final int minRms;

        Mode(int minRms) {
            this.minRms = minRms;
        }
    }

    final SampleRate sampleRate;
    final FrameSize frameSize;
    final Mode mode;

    private VadConfig(Builder builder) {
        sampleRate = builder.sampleRate;
        frameSize = builder.frameSize;
        mode = builder.mode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SampleRate sampleRate;
        private FrameSize frameSize;
        private Mode mode;

        public Builder setSampleRate(SampleRate sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setFrameSize(FrameSize frameSize) {
            this.frameSize = frameSize;
            return this;
        }

        public Builder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public VadConfig build() {
            return new VadConfig(this);
        }
    }
}
