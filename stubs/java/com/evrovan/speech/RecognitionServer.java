package com.evrovan.speech;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the speech SDK's recognition server, on 127.0.0.1 and reached as the HTTP proxy
 * that the JVM settings http.proxyHost/http.proxyPort name (the SDK's own hosts are never called).
 * It keeps the audio of the parts it gets and answers from it: a full part (1500 bytes) with the
 * words so far, a shorter one, the last of a sentence, with the final words. Short lines
 * (index.cgi) get status 1 or 2, the long line (index.lt) result type 0 or 1. Stopped by close().
 * A voiced stretch of audio stands for one word: its pitch in 200 Hz steps picks it from WORDS,
 * the rule that the realtime server and the offline recogniser's stand-in follow too.
 */
public final class RecognitionServer implements AutoCloseable {
    public static final String[] WORDS = {"零", "一", "二", "三", "四", "五", "六", "七"};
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
        String text = transcript(pcm, pcm.length);
        String json;
        if (request.getPath().contains("index.lt")) {
            json = "{\"status\":0,\"token\":1000,\"result\":[{\"b_frame\":0,\"e_frame\":" + pcm.length / 160
                    + ",\"type\":" + (last ? 1 : 0) + ",\"vs\":[{\"s\":\"" + text + "\"}]}]}";
        } else {
            json = "{\"status\":" + (last ? 2 : 1) + ",\"message\":\"\",\"amount\":1,\"content\":[\"" + text + "\"]}";
        }
        return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8").setBody(json);
    }

    /** The words of 16 kHz PCM by the pitch rule, joined. */
    public static String transcript(short[] pcm, int len) {
        StringBuilder text = new StringBuilder();
        boolean inWord = false;
        int quiet = 0;
        long samples = 0;
        long crossings = 0;
        short last = 0;
        for (int f = 0; f + 160 <= len; f += 160) {
            long level = 0;
            for (int i = f; i < f + 160; i++) {
                level += Math.abs(pcm[i]);
            }
            level /= 160;
            if (!inWord && level >= 3000) {
                inWord = true;
                quiet = 0;
                samples = 0;
                crossings = 0;
                last = pcm[f];
            }
            if (inWord) {
                if (level >= 1000) {
                    for (int i = f; i < f + 160; i++) {
                        if ((pcm[i] >= 0) != (last >= 0)) {
                            crossings++;
                        }
                        last = pcm[i];
                    }
                    samples += 160;
                }
                quiet = level < 1000 ? quiet + 1 : 0;
                if (quiet >= 30 || f + 320 > len) {
                    inWord = false;
                    text.append(WORDS[(int) (crossings * 16000.0 / (2.0 * samples) / 200) % WORDS.length]);
                }
            }
        }
        return text.toString();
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
