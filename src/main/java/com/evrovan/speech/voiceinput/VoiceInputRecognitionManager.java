/*
 * Runs a VoiceInputSession from the input method's settings. createConfig builds the
 * RecognizerConfig. startVoiceInput sets the listener, rebuilds the config, reports device info
 * and starts. Stop and destroy forward to the session.
 */
package com.evrovan.speech.voiceinput;

import android.content.Context;

import com.evrovan.speech.config.RecognizerConfig;
import com.evrovan.speech.session.VoiceInputSession;
import com.evrovan.speech.voice.OnVoiceInputListener;
import com.evrovan.speech.voiceinput.helper.OfflineVoiceHelper;
import com.sohu.inputmethod.settings.SettingManager;

/**
 * The standard voice engine as the voice keyboard drives it: online (1) or, with the offline
 * switch set and the package installed, offline (2) recognition in the chosen speech area.
 */
public class VoiceInputRecognitionManager extends VoiceInputSession {

    public VoiceInputRecognitionManager(Context context) {
        super(context);
    }

    @Override
    public RecognizerConfig createConfig() {
        // Called for its side effect of initialising Environment before RecognizerConfig is built;
        // the returned helper is not kept.
        OfflineVoiceHelper.newInstance(context);
        SettingManager settings = SettingManager.getInstance(context);
        // An offline index of 1 selects mode 2, and any other value selects mode 1.
        return new RecognizerConfig(settings.getOfflineSpeechIndex() == 1 ? 2 : 1, settings.getSpeechAreaIndex(), false);
    }

    /**
     * Reads the settings again, so a change made since the last input applies.
     */
    public void startVoiceInput(OnVoiceInputListener listener) {
        setVoiceInputListener(listener);
        // config is replaced before start, so the new session uses the current settings.
        config = createConfig();
        reportDeviceInfo();
        start();
    }

    public void stopVoiceInput() {
        stopRecognizer();
    }

    public void destroyVoiceInput() {
        release();
    }
}
