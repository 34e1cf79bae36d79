package com.renronor.vad;

/**
 * Stand-in for the android-vad library's detector (WebRTC voice activity detection, native),
 * which no registry serves. It judges each frame from its samples: speech when the frame's RMS
 * reaches the mode's level and its zero-crossing rate stays below that of hiss (pitch under
 * about 4 kHz).
 */
public class Vad {
    private final VadConfig config;
    private boolean started;

    public Vad(VadConfig config) {
        this.config = config;
    }

    public void start() {
        started = true;
    }

    /**
     * A frame of another length than the configured one, or before start, is no speech.
     */
    public boolean isSpeech(short[] frame) {
        if (!started || frame.length != config.frameSize.value) {
            return false;
        }
        double energy = 0;
        int crossings = 0;
        for (int i = 0; i < frame.length; i++) {
            energy += (double) frame[i] * frame[i];
            if (i > 0 && (frame[i] >= 0) != (frame[i - 1] >= 0)) {
                crossings++;
            }
        }
        double rms = Math.sqrt(energy / frame.length);
        double pitch = crossings * config.sampleRate.value / (2.0 * frame.length);
        return rms >= config.mode.minRms && pitch < 4000;
    }

    public void stop() {
        started = false;
    }
}
