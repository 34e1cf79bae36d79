package com.evrovan.speech;

import static com.evrovan.speech.SpeechFixtures.audio;
import static com.evrovan.speech.SpeechFixtures.word;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dm.ime.input.VoiceInputDeductor;
import com.dm.ime.input.VoiceInputManager;
import com.solvatia.asr.IAsrListener;
import com.solvatia.asr.QwenAsr;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The realtime (Qwen) engine: microphone audio streamed to the recognition server here, whose
 * transcript lands in the voice input's text. Waits here (not compiled) until QwenAsr builds,
 * with VoiceInputManager and VoiceInputDeductor (qwenApiKey readable) of the voice keyboard;
 * the usage billing that follows speech then needs its server on this machine too.
 */
@RunWith(RobolectricTestRunner.class)
public class QwenAsrTest {
    private final List<String> errors = new ArrayList<>();
    private boolean finished;

    private final IAsrListener listener = new IAsrListener() {
        public void onAsrError(String msg) {
            errors.add(msg);
        }

        public void onAsrFinish() {
            finished = true;
        }
    };

    private QwenAsr start() {
        VoiceInputDeductor.Companion.getInstance().setQwenApiKey("test-key");
        QwenAsr asr = new QwenAsr();
        asr.setIAsrListener(listener);
        asr.setCurState(2);
        asr.getRasrTask().execute();
        return asr;
    }

    @Test
    public void speechIsStreamedAndItsTranscriptCommittedAfterTheSilence() throws Exception {
        try (RealtimeAsrServer server = new RealtimeAsrServer()) {
            QwenAsr.setWEBSOCKET_URL(server.url());
            VoiceInputManager.INSTANCE.getInputBuilder().setLength(0);
            SpeechFixtures.microphone(audio(800, 0, 900, 900, 3000, 0), true);
            start();
            assertTrue(errors.toString(), SpeechFixtures.awaitIdle(() -> finished || !errors.isEmpty()));
            assertEquals(word(900), VoiceInputManager.INSTANCE.getInputBuilder().toString());
            assertTrue(server.received.get(0).contains("\"turn_detection\":null"));
        }
    }

    @Test
    public void noSpeechEndsWithTheHint() throws Exception {
        try (RealtimeAsrServer server = new RealtimeAsrServer()) {
            QwenAsr.setWEBSOCKET_URL(server.url());
            SpeechFixtures.microphone(audio(6000, 0), true);
            start();
            assertTrue(SpeechFixtures.awaitIdle(() -> !errors.isEmpty()));
            assertEquals("您还没有说话哦", errors.get(0));
        }
    }
}
