package com.evrovan.speech;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The realtime recognition server on 127.0.0.1, speaking the websocket events QwenAsr uses:
 * session.update is answered with session.updated, appended PCM is kept, commit is answered with
 * the transcription of the kept audio (the pitch rule of SpeechFixtures), session.finish with
 * session.finished, a close with a close. Stopped by close().
 */
public final class RealtimeAsrServer implements AutoCloseable {
    private final MockWebServer server = new MockWebServer();
    public final List<String> received = new CopyOnWriteArrayList<>();
    public volatile String authorization;
    private short[] pcm = new short[0];

    public RealtimeAsrServer() throws IOException {
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                received.add(text);
                JSONObject event = JSON.parseObject(text);
                switch (event.getString("type")) {
                    case "session.update":
                        socket.send("{\"type\":\"session.updated\"}");
                        break;
                    case "input_audio_buffer.append":
                        append(Base64.getDecoder().decode(event.getString("audio")));
                        break;
                    case "input_audio_buffer.commit":
                        JSONObject done = new JSONObject();
                        done.put("type", "conversation.item.input_audio_transcription.completed");
                        done.put("transcript", SpeechFixtures.transcript(pcm, pcm.length));
                        socket.send(done.toJSONString());
                        break;
                    case "session.finish":
                        socket.send("{\"type\":\"session.finished\"}");
                        break;
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(code, null);
            }
        }));
        server.start();
    }

    private synchronized void append(byte[] bytes) {
        short[] s = new short[bytes.length / 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(s);
        int old = pcm.length;
        pcm = Arrays.copyOf(pcm, old + s.length);
        System.arraycopy(s, 0, pcm, old, s.length);
    }

    public String url() {
        return "ws://127.0.0.1:" + server.getPort() + "/api-ws/v1/realtime";
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }
}
