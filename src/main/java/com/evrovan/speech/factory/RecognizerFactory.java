/*
 * Turns a RecognizerConfig into a SpeechEngine by feeding its fields into a SpeechEngine.Builder
 * and choosing which of the supplied listeners to attach. Every engine gets the audio-record and
 * preprocess listeners, the timeout and record mode 0. The rest depends first on recognizerType,
 * then on hasSubType, useShortAsr and engineType, with asrType picking short or long listeners.
 * Listeners the chosen path does not need are not passed to the builder.
 */
package com.evrovan.speech.factory;

import android.content.Context;

import com.evrovan.speech.asr.SpeechEngine;
import com.evrovan.speech.config.RecognizerConfig;
import com.evrovan.speech.listener.AudioRecordListener;
import com.evrovan.speech.listener.ButterflyListener;
import com.evrovan.speech.listener.LongAsrListener;
import com.evrovan.speech.listener.PreprocessListener;
import com.evrovan.speech.listener.ShortAsrListener;
import com.evrovan.speech.listener.TranslateListener;

public class RecognizerFactory {

    public static SpeechEngine createRecognizer(Context context,
                                                RecognizerConfig config,
                                                AudioRecordListener audioRecordListener,
                                                PreprocessListener preprocessListener,
                                                ShortAsrListener shortAsrListener,
                                                LongAsrListener longAsrListener,
                                                TranslateListener translateListener,
                                                ButterflyListener butterflyListener) {
        // The builder takes recognizerType and audioSource at construction; no config method sets
        // audioSource, so callers assign the field directly.
        SpeechEngine.Builder builder = new SpeechEngine.Builder(context, config.recognizerType, config.audioSource)
                .setAudioRecordListener(audioRecordListener)// 录音
                .setPreprocessListener(preprocessListener)
                .setTimeout(config.timeoutMillis);
        builder.setRecordMode(0);
        // Type 2 uses the offline model file and the butterfly listener; no server line, device
        // info or IME info is passed.
        if (config.recognizerType == 2) {
            return builder
                    .setAsrType(config.asrType)
                    .setModelPath(config.modelFilePath)
                    .setButterflyListener(butterflyListener)
                    .build();
        } else if (config.recognizerType == 1) {
            builder.setAsrType(config.asrType)
                    .setDeviceInfo(config.deviceInfo)
                    .setImeInfo(config.imeInfo)
                    .setServerLine(config.speechMode)
                    .setSubTypeEnabled(config.hasSubType);
            // On the sub-type path, asrType 1 attaches the short listener, engine code and
            // preprocessing flag, plus the VAD flag only when hasExtra is set. Otherwise the long
            // listener is attached, and the engine code and VAD flag go along only with hasExtra.
            // Both routes add the translate listener and the sub-type.
            if (config.hasSubType) {
                if (config.asrType == 1) {
                    if (config.hasExtra)
                        builder.setUseVad(config.useVad);
                    builder.setShortAsrListener(shortAsrListener)
                            .setEngineType(config.engineType)
                            .setPreprocessEnabled(config.preprocessEnabled);
                } else {
                    builder.setLongAsrListener(longAsrListener);
                    if (config.hasExtra) {
                        builder.setUseVad(config.useVad);
                        builder.setEngineType(config.engineType);
                    }
                }
                return builder.setTranslateListener(translateListener)
                        .setSubType(config.subType)
                        .build();
            }
            builder.setEngineType(config.engineType);
            // useShortAsr takes precedence over the engine-type switch: the short listener, VAD
            // and preprocessing flags are set and the engine is built at once.
            if (config.useShortAsr) {
                return builder.setUseShortAsr(config.useShortAsr)
                        .setShortAsrListener(shortAsrListener)
                        .setUseVad(config.useVad)
                        .setPreprocessEnabled(config.preprocessEnabled)
                        .build();
            }
            switch (config.engineType) {
                case 0:
                    builder.setEnableEndpoint(config.enableEndpoint);
                    // The AGC flag is passed only when VAD is off.
                    if (!config.useVad) builder.setUseAgc(config.useAgc);
                    if (config.asrType == 1) {
                        builder.setShortAsrListener(shortAsrListener)
                                .setEnableNoise(config.enableNoise)
                                .setPreprocessEnabled(config.preprocessEnabled);
                    } else {
                        // Resets sub-type enabling to false; hasSubType is already false on this
                        // path, so this repeats the value set above.
                        builder.setLongAsrListener(longAsrListener)
                                .setSubTypeEnabled(false);
                    }
                    builder.setUseVad(config.useVad);
                    break;
                case 1:
                    builder.setUseVad(config.useVad)
                            .setShortAsrListener(shortAsrListener)
                            .setPreprocessEnabled(config.preprocessEnabled);
                    break;
                default:
                    // Any engine code other than 0 or 1 uses the long listener with preprocessing
                    // disabled.
                    builder.setLongAsrListener(longAsrListener)
                            .setUseVad(config.useVad)
                            .setPreprocessEnabled(false);
                    break;
            }
            return builder.build();
        } else {
            // Every other recognizer type, including 3, combines the offline model path with the
            // server line, device and IME info, the short listener and the butterfly listener.
            return builder.setModelPath(config.modelFilePath)
                    .setDeviceInfo(config.deviceInfo)
                    .setImeInfo(config.imeInfo)
                    .setShortAsrListener(shortAsrListener)
                    .setButterflyListener(butterflyListener)
                    .setServerLine(config.speechMode)
                    .setUseVad(config.useVad)
                    .build();
        }
    }
}
