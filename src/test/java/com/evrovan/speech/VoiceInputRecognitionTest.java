/*
 * Runs VoiceInputRecognitionManager end to end with tone audio from SpeechFixtures at the
 * microphone. Input goes either online through a local RecognitionServer or offline through a
 * model file written from SpeechFixtures.WORDS. The tests assert on the final candidates or error
 * messages that reach the Listener. settings selects the path by writing the offline index and the
 * area index to SettingManager before the manager is created. Each test waits for either a final
 * or an error, so a failed recognition ends the wait early, and tearDown destroys both the manager
 * and the static engine so nothing carries into the next test.
 */
package com.evrovan.speech;

import static com.evrovan.speech.SpeechFixtures.audio;
import static com.evrovan.speech.SpeechFixtures.await;
import static com.evrovan.speech.SpeechFixtures.microphone;
import static com.evrovan.speech.SpeechFixtures.word;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.evrovan.speech.butterfly.ButterflyEngine;
import com.evrovan.speech.config.RecognizerConfig;
import com.evrovan.speech.voice.OnVoiceInputListener;
import com.evrovan.speech.voiceinput.VoiceInputRecognitionManager;
import com.evrovan.speech.voiceinput.helper.OfflineVoiceHelper;
import com.sohu.inputmethod.settings.SettingManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The standard voice engine as the voice keyboard starts it: audio at the microphone, recognised
 * online through the SDK and the recognition server here, or offline through the native
 * recogniser, back to the keyboard's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceInputRecognitionTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Listener listener = new Listener();
    private VoiceInputRecognitionManager manager;

    /**
     * Callbacks are collected in lists so tests can check both count and order; only the first
     * candidate of a final is compared.
     */
    static class Listener implements OnVoiceInputListener {
        final List<String> partials = new ArrayList<>();
        final List<ArrayList<String>> finals = new ArrayList<>();
        final List<String> errors = new ArrayList<>();

        public void onBeginSpeech() {
        }

        public void onEndSpeech() {
        }

        public void onVolumeChanged(float volume) {
        }

        public void onRecognizePartialResult(String text, boolean isFinal) {
            partials.add(text);
        }

        public void onRecognizeFinalResult(ArrayList<String> candidates) {
            finals.add(candidates);
        }

        public void onError(String message) {
            errors.add(message);
        }
    }

    private void settings(int offline, int area) {
        SettingManager.getInstance(context).setOfflineSpeechIndex(String.valueOf(offline), true, true);
        // Offline index 0 keeps input online; the offline tests pass 1 and install a model, and
        // englishIsRecognisedOnTheLongLine passes area 2.
        SettingManager.getInstance(context).setSpeechAreaIndex(area, true, false);
    }

    private void installModel() throws Exception {
        settings(1, 0);
        // The helper is created before RecognizerConfig.defaultModelPath is read.
        OfflineVoiceHelper.newInstance(context);
        File model = new File(RecognizerConfig.defaultModelPath);
        model.getParentFile().mkdirs();
        // The model file is the word list, one word per line in UTF-8, the same list word()
        // indexes into.
        Files.write(model.toPath(), String.join("\n", SpeechFixtures.WORDS).getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        if (manager != null) {
            // manager is still null when a test failed before creating one.
            manager.destroyVoiceInput();
        }
        ButterflyEngine.destroyButterfly();
    }

    @Test
    public void onlineShortRecognitionGivesTheWordsOfTheAudio() throws Exception {
        settings(0, 0);
        // Plays 200 ms of silence, 700 ms at 900 Hz, 400 ms of silence, 600 ms at 1300 Hz, then
        // 1500 ms of silence; the two words are expected joined with no separator in the first
        // candidate.
        microphone(audio(200, 0, 700, 900, 400, 0, 600, 1300, 1500, 0));
        try (RecognitionServer server = new RecognitionServer()) {
            manager = new VoiceInputRecognitionManager(context);
            manager.startVoiceInput(listener);
            assertTrue(listener.errors.toString(), await(() -> !listener.finals.isEmpty() || !listener.errors.isEmpty()));
            assertEquals(word(900) + word(1300), listener.finals.get(0).get(0));
            assertTrue(listener.errors.isEmpty());
        }
    }

    @Test
    public void stoppingByHandGivesTheWordsHeardSoFar() throws Exception {
        settings(0, 0);
        microphone(audio(200, 0, 6000, 500));
        try (RecognitionServer server = new RecognitionServer()) {
            manager = new VoiceInputRecognitionManager(context);
            manager.startVoiceInput(listener);
            // Waits for more than eight requests so part of the 6000 ms tone has been sent, then
            // stops while it still sounds; the final holds that tone's one word.
            assertTrue(await(() -> server.requests > 8));
            manager.stopVoiceInput();
            assertTrue(await(() -> !listener.finals.isEmpty() || !listener.errors.isEmpty()));
            assertTrue(listener.errors.toString(), listener.errors.isEmpty());
            assertEquals(word(500), listener.finals.get(0).get(0));
        }
    }

    @Test
    public void restartDropsTheFirstInputAndRecognisesTheNewOne() throws Exception {
        settings(0, 0);
        microphone(audio(200, 0, 6000, 500));
        try (RecognitionServer server = new RecognitionServer()) {
            manager = new VoiceInputRecognitionManager(context);
            manager.startVoiceInput(listener);
            assertTrue(await(() -> server.requests > 4));
            manager.stopVoiceInput();
            manager.destroyVoiceInput();
            microphone(audio(200, 0, 700, 1300, 1500, 0));
            server.forget();
            // The first input was stopped and destroyed mid-tone, a new source was installed and
            // the server told to forget, before the same manager starts again; exactly one final,
            // with the new tone's word, is expected.
            manager.startVoiceInput(listener);
            assertTrue(await(() -> !listener.finals.isEmpty() || !listener.errors.isEmpty()));
            assertTrue(listener.errors.toString(), listener.errors.isEmpty());
            assertEquals(1, listener.finals.size());
            assertEquals(word(1300), listener.finals.get(0).get(0));
        }
    }

    @Test
    public void englishIsRecognisedOnTheLongLine() throws Exception {
        settings(0, 2);
        microphone(audio(200, 0, 700, 500, 3000, 0));
        try (RecognitionServer server = new RecognitionServer()) {
            manager = new VoiceInputRecognitionManager(context);
            manager.startVoiceInput(listener);
            assertTrue(await(() -> !listener.finals.isEmpty() || !listener.errors.isEmpty()));
            assertTrue(listener.errors.toString(), listener.errors.isEmpty());
            assertEquals(word(500), listener.finals.get(0).get(0));
        }
    }

    @Test
    public void offlineRecognitionRunsTheNativeRecogniserOnTheAudio() throws Exception {
        // No server runs in this test, so a result can only come from the offline recogniser
        // reading the model installed above.
        installModel();
        microphone(audio(200, 0, 700, 1300, 1500, 0));
        manager = new VoiceInputRecognitionManager(context);
        manager.startVoiceInput(listener);
        assertTrue(await(() -> !listener.finals.isEmpty() || !listener.errors.isEmpty()));
        assertEquals(word(1300), listener.finals.get(0).get(0));
    }

    @Test
    public void offlineSpeechWithoutAWordEndsWithTheOfflineError() throws Exception {
        installModel();
        short[] quiet = audio(200, 0, 700, 900, 1500, 0);
        for (int i = 0; i < quiet.length; i++) {
            // Dividing every sample by 4 drops the tone's amplitude from 8000 to 2000; no final
            // arrives, and the offline error is reported instead.
            quiet[i] /= 4;
        }
        microphone(quiet);
        manager = new VoiceInputRecognitionManager(context);
        manager.startVoiceInput(listener);
        assertTrue(await(() -> !listener.finals.isEmpty() || !listener.errors.isEmpty()));
        assertTrue(listener.finals.isEmpty());
        assertEquals("离线语音异常,请重试", listener.errors.get(0));
    }

    @Test
    public void withoutPackageTheOfflineSettingFallsBackToOnline() throws Exception {
        settings(1, 0);
        // The offline setting is on but the package is deleted; the test passes only if the online
        // server answered, with its request count above zero.
        OfflineVoiceHelper.newInstance(context).deleteAllOfflineVoicePackage();
        microphone(audio(200, 0, 700, 500, 1500, 0));
        try (RecognitionServer server = new RecognitionServer()) {
            manager = new VoiceInputRecognitionManager(context);
            manager.startVoiceInput(listener);
            assertTrue(await(() -> !listener.finals.isEmpty() || !listener.errors.isEmpty()));
            assertTrue(listener.errors.toString(), listener.errors.isEmpty());
            assertEquals(word(500), listener.finals.get(0).get(0));
            assertTrue(server.requests > 0);
        }
    }

    @Test
    public void withoutNetworkOnlineInputReportsIt() {
        settings(0, 0);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // There is no active network and no server, so an error is the only possible outcome.
        shadowOf(cm).setActiveNetworkInfo(null);
        microphone(audio(200, 0, 700, 500, 1500, 0));
        manager = new VoiceInputRecognitionManager(context);
        manager.startVoiceInput(listener);
        assertTrue(await(() -> !listener.errors.isEmpty()));
        assertEquals("网络未连接,请检查", listener.errors.get(0));
    }

    @Test
    public void unreachableServerReportsANetworkError() throws Exception {
        settings(0, 0);
        int closedPort;
        try (RecognitionServer server = new RecognitionServer()) {
            // The server is opened and closed only to learn a local port that then has nothing
            // listening.
            closedPort = server.port();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The standard proxy properties send HTTP connections that use default proxy selection to
        // that dead port; they are cleared in finally so later tests connect directly.
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        try {
            microphone(audio(200, 0, 700, 500, 1500, 0));
            manager = new VoiceInputRecognitionManager(context);
            manager.startVoiceInput(listener);
            assertTrue(await(() -> !listener.errors.isEmpty()));
            assertEquals("网络不给力,再试一次", listener.errors.get(0));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
