package com.evrovan.speech;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The speech SDK's recognition server on 127.0.0.1, reached as the HTTP proxy the JVM setting
 * names (the SDK's own hosts are never called). It keeps the audio of the parts it gets and
 * answers from it: a full part (1500 bytes) with the words so far, a shorter one, the last of a
 * sentence, with the final words. Short lines (index.cgi) get status 1 or 2, the long line
 * (index.lt) result type 0 or 1. Stopped by close().
 */
public final class RecognitionServer implements AutoCloseable {
    private final MockWebServer server = new MockWebServer();
    private short[] pcm = new short[0];
    public volatile int requests;

    public RecognitionServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        requests++;
        byte[] body = request.getBody().readByteArray();
        int audioLen = Math.max(0, body.length - "voice_content=".length());
        int old = pcm.length;
        pcm = Arrays.copyOf(pcm, old + audioLen);
        for (int i = 0; i < audioLen; i++) {
            pcm[old + i] = muLaw(body["voice_content=".length() + i]);
        }
        boolean last = audioLen > 0 && audioLen < 1500;
        String text = SpeechFixtures.transcript(pcm, pcm.length);
        String json;
        if (request.getPath().contains("index.lt")) {
            json = "{\"status\":0,\"token\":1000,\"result\":[{\"b_frame\":0,\"e_frame\":" + pcm.length / 160
                    + ",\"type\":" + (last ? 1 : 0) + ",\"vs\":[{\"s\":\"" + text + "\"}]}]}";
        } else {
            json = "{\"status\":" + (last ? 2 : 1) + ",\"message\":\"\",\"amount\":1,\"content\":[\"" + text + "\"]}";
        }
        return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8").setBody(json);
    }

    private static short muLaw(byte b) {
        int u = ~b & 0xFF;
        int t = (((u & 0x0F) << 3) + 0x84) << ((u & 0x70) >> 4);
        return (short) ((u & 0x80) != 0 ? 0x84 - t : t - 0x84);
    }

    /** Drops the audio kept so far, as for a new input. */
    public synchronized void forget() {
        pcm = new short[0];
    }

    public int port() {
        return server.getPort();
    }

    @Override
    public void close() throws IOException {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }
}
