/*
 * Captures microphone audio on a new thread for each recording. Each read is copied into its own
 * array and passed to every registered callback with running packet and sample counts, and it can
 * also be written to a PCM file. stopRecording only sets a volatile flag that the loop checks
 * before each read, so one more packet is read and delivered with flag 1. Failures to create,
 * initialise or start the AudioRecord, or to read or write, go through error with code 2000, 2001,
 * 2002, 2003 or 2005. The AudioRecordListener hears only start, stop and release, numbered by
 * SpeechEngine.status.
 */
package com.evrovan.speech.record;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;

import com.evrovan.speech.asr.SpeechEngine;
import com.evrovan.speech.listener.AudioRecordListener;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Records 16 kHz mono PCM on its own thread in 100 ms packets and hands them to the registered
 * callbacks. After stopRecording the last packet carries flag 1. With a file path the PCM is
 * also written there.
 */
public class AudioRecorder {
    private static final int SAMPLE_RATE = 16000;
    /**
     * 1600 samples are 100 ms at 16 kHz, so the AudioRecord buffer is at least 3200 bytes.
     */
    private static final int PACKET_SAMPLES = 1600;

    private final int audioSource;
    private final String recordFilePath;
    private final AudioRecordListener listener;
    /**
     * Copy-on-write, so callbacks can be added or removed from other threads while the recording
     * thread iterates over them.
     */
    private final CopyOnWriteArrayList<AudioRecordCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Written by the caller's thread and read by the recording thread.
     */
    private volatile boolean stopRequested;
    private Thread thread;

    public AudioRecorder(int audioSource, String recordFilePath, AudioRecordListener listener) {
        this.audioSource = audioSource;
        this.recordFilePath = recordFilePath;
        this.listener = listener;
    }

    public void registerCallback(AudioRecordCallback callback) {
        // A callback registered twice still gets each event only once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(AudioRecordCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * A recording already running is kept; firstStart only tells the first start of the engine.
     */
    public synchronized void startRecording(boolean firstStart) {
        // Only one recording thread runs at a time. A start while the previous thread is still
        // alive is ignored, even after stopRecording.
        if (thread != null && thread.isAlive()) {
            return;
        }
        // Cleared before the thread starts, so the new loop does not stop after its first packet.
        stopRequested = false;
        thread = new Thread(this::record, "AudioRecorder");
        thread.start();
    }

    public void stopRecording() {
        // Does not wait for the thread: it finishes its next read, delivers that packet with flag
        // 1 and then ends.
        stopRequested = true;
    }

    @SuppressLint("MissingPermission")
    private void record() {
        // startTime is taken when the thread begins, before the AudioRecord exists.
        AudioRecorderSession session = new AudioRecorderSession(System.currentTimeMillis());
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(audioSource, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, PACKET_SAMPLES * 2));
        } catch (Exception e) {
            error(session, 2001, "create AudioRecord failed:" + e, e);
            return;
        }
        // An unusable AudioRecord is released before the error is reported; no onRecordStart is
        // sent on these paths.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            error(session, 2000, "AudioRecord not initialized", null);
            return;
        }
        audioRecord.startRecording();
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release();
            error(session, 2002, "AudioRecord start failed", null);
            return;
        }
        DataOutputStream file = null;
        // errorCode and failure carry a loop or file failure past the finally, so the device is
        // released and the file closed before callbacks hear of it.
        int errorCode = 0;
        Exception failure = null;
        try {
            if (recordFilePath != null) {
                // Opened before onRecordStart, so an unusable path ends the recording with 2005
                // before any callback sees a start.
                file = new DataOutputStream(new FileOutputStream(recordFilePath));
            }
            for (AudioRecordCallback callback : callbacks) {
                callback.onRecordStart(session);
            }
            if (listener != null) {
                listener.onAudioRecordStart(SpeechEngine.status);
            }
            short[] buffer = new short[PACKET_SAMPLES];
            long packageIndex = 0;
            long sampleIndex = 0;
            while (true) {
                // The flag is read before the blocking read, so a stop that arrives during a read
                // marks the following packet as last, not the current one.
                boolean last = stopRequested;
                int n = audioRecord.read(buffer, 0, buffer.length);
                // A negative count is an AudioRecord error and ends the recording with 2003.
                if (n < 0) {
                    errorCode = 2003;
                    failure = new IOException("AudioRecord.read returned " + n);
                    break;
                }
                // A new array for each packet, because buffer is reused by the next read; n can be
                // below 1600, and 0 still yields an empty packet that advances packageIndex.
                short[] packet = Arrays.copyOf(buffer, n);
                if (file != null) {
                    for (short s : packet) {
                        // writeShort writes big-endian, so reversing the bytes stores
                        // little-endian PCM.
                        file.writeShort(Short.reverseBytes(s));
                    }
                }
                for (AudioRecordCallback callback : callbacks) {
                    // sampleIndex counts the samples before this packet: the third full packet has
                    // packageIndex 2 and sampleIndex 3200.
                    callback.onAudioData(session, packet, packageIndex, sampleIndex, last ? 1 : 0);
                }
                packageIndex++;
                sampleIndex += n;
                if (last) {
                    break;
                }
            }
        } catch (IOException e) {
            errorCode = 2005;
            failure = e;
        } finally {
            // Runs on every way out of the try, so the device is stopped and released even when a
            // callback throws.
            audioRecord.stop();
            audioRecord.release();
            if (file != null) {
                try {
                    file.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Only a read or file failure reaches this point; on that path the listener gets no stop
        // or release.
        if (failure != null) {
            error(session, errorCode, failure.toString(), failure);
            return;
        }
        // The success end is sent after the device has been released.
        for (AudioRecordCallback callback : callbacks) {
            callback.onRecordEnd(session, 0, null, System.currentTimeMillis());
        }
        if (listener != null) {
            listener.onAudioRecordStop(SpeechEngine.status);
            listener.onAudioRecordRelease(SpeechEngine.status);
        }
    }

    /**
     * Each callback gets the error and then onRecordEnd with the same code, so onRecordEnd ends
     * every recording whose thread ran.
     */
    private void error(AudioRecorderSession session, int code, String reason, Exception e) {
        for (AudioRecordCallback callback : callbacks) {
            callback.onAudioRecordError(code, reason);
            callback.onRecordEnd(session, code, e, System.currentTimeMillis());
        }
    }
}
