/*
 * Starts the realtime engine against a local RealtimeAsrServer with only silence at the
 * microphone, and checks that the first error the listener receives is the no-speech hint. The API
 * key and the websocket URL are static settings, so both are set before the engine is created and
 * its task executed.
 */
package com.evrovan.speech;

import static com.evrovan.speech.SpeechFixtures.audio;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dm.ime.input.VoiceInputDeductor;
import com.solvatia.asr.IAsrListener;
import com.solvatia.asr.QwenAsr;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The realtime (Qwen) engine with no speech at the microphone: it ends with the hint (speech
 * through the voice keyboard: VoiceInputKeyboardTest).
 */
@RunWith(RobolectricTestRunner.class)
public class QwenAsrTest {
    private final List<String> errors = new ArrayList<>();

    private final IAsrListener listener = new IAsrListener() {
        public void onAsrError(String msg) {
            errors.add(msg);
        }

        public void onAsrFinish() {
        }
    };

    private void start() {
        VoiceInputDeductor.Companion.getInstance().setQwenApiKey(RealtimeAsrServer.KEY);
        QwenAsr asr = new QwenAsr();
        asr.setIAsrListener(listener);
        asr.setCurState(2);
        asr.getRasrTask().execute();
    }

    @Test
    public void noSpeechEndsWithTheHint() throws Exception {
        try (RealtimeAsrServer server = new RealtimeAsrServer()) {
            QwenAsr.setWEBSOCKET_URL(server.url());
            // Plays 6000 ms of silence (96000 samples); the true flag advances the device clock as
            // audio is read, and awaitIdle never moves it itself, so time passes only with the
            // audio.
            SpeechFixtures.microphone(audio(6000, 0), true);
            start();
            assertTrue(SpeechFixtures.awaitIdle(() -> !errors.isEmpty()));
            assertEquals("您还没有说话哦", errors.get(0));
        }
    }
}
