/*
 * Holds recording settings and builds a FileDataProvider from them on each createProvider call,
 * passing the audio source, rate, channel layout, encoding, buffer size and file path unchanged.
 * All fields are final, so every provider made by one factory gets the same settings.
 */
package com.evrovan.speech.audio.provider;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.evrovan.speech.audio.DataProvider;
import com.evrovan.speech.audio.DataProviderFactory;
import com.evrovan.speech.utils.SpeechLogger;

public class FileProviderFactory implements DataProviderFactory {
    final int audioSource;
    final int sampleRate;
    final int channelConfig;
    final int audioFormat;
    final int bufferSize;

    final String filePath;

    public FileProviderFactory(int audioSource, int sampleRate, int channelConfig, int audioFormat, int bufferSize, String filePath) {
        this.audioSource = audioSource;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        this.filePath = filePath;
        // A positive size is used as given. Zero or a negative size is replaced by the larger of
        // 5120 bytes and the platform minimum, so a negative error code from getMinBufferSize also
        // ends at 5120.
        this.bufferSize = bufferSize > 0 ? bufferSize: Math.max(
                5120,
                AudioRecord.getMinBufferSize(sampleRate , channelConfig, audioFormat));
    }
    @Override
    public int getBufferSize() {
        return bufferSize;
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public DataProvider createProvider() {
        SpeechLogger.logDebug("FileDataProviderFactory # create()");
        return new FileDataProvider(audioSource, sampleRate, channelConfig, audioFormat, bufferSize, filePath);
    }

    @Override
    public int getBytesPerSample() {
        // Only 16-bit PCM counts as two bytes per sample. Every other encoding, including float,
        // reports one.
        return audioFormat != AudioFormat.ENCODING_PCM_16BIT ? 1 : 2;
    }

    /**
     * Uses the microphone, 16000 Hz, mono and 16-bit PCM, with buffer size 0 so the main
     * constructor derives the size.
     */
    public FileProviderFactory(String filePath) {
        this(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 0, filePath);
    }
}
