package com.evrovan.speech;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Base64;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the large-model (Qwen) realtime recognition server, on 127.0.0.1 (the setting
 * QwenAsr.WEBSOCKET_URL points there), speaking the websocket events QwenAsr uses: a connection
 * without the key KEY (the one the account stand-in hands out) is refused with 401;
 * session.update is answered with session.updated, appended PCM is kept, commit is answered with
 * the transcription of the kept audio (the pitch rule of RecognitionServer), session.finish with
 * session.finished, a close with a close. Stopped by close().
 */
public final class RealtimeAsrServer implements AutoCloseable {
    /** The made-up API key this server accepts. */
    public static final String KEY = "stand-in-qwen-key";
    private final MockWebServer server = new MockWebServer();

    public RealtimeAsrServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return ("Bearer " + KEY).equals(request.getHeader("Authorization"))
                        ? new MockResponse().withWebSocketUpgrade(session()) : new MockResponse().setResponseCode(401);
            }
        });
        server.start();
    }

    /** One connection, keeping the audio it is sent. */
    private WebSocketListener session() {
        return new WebSocketListener() {
            private short[] pcm = new short[0];

            @Override
            public void onMessage(WebSocket socket, String text) {
                JSONObject event = JSON.parseObject(text);
                switch (event.getString("type")) {
                    case "session.update":
                        socket.send("{\"type\":\"session.updated\"}");
                        break;
                    case "input_audio_buffer.append":
                        append(Base64.getDecoder().decode(event.getString("audio")));
                        break;
                    // Commit is answered only with the completed transcript, without the
                    // input_audio_buffer.committed event the realtime protocol sends first, and
                    // the kept audio is not cleared. Each transcript therefore covers all audio
                    // appended since the connection opened, not just the audio since the last
                    // commit.
                    case "input_audio_buffer.commit":
                        JSONObject done = new JSONObject();
                        done.put("type", "conversation.item.input_audio_transcription.completed");
                        done.put("transcript", RecognitionServer.transcript(pcm, pcm.length));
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

            private synchronized void append(byte[] bytes) {
                short[] s = new short[bytes.length / 2];
                ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(s);
                int old = pcm.length;
                pcm = Arrays.copyOf(pcm, old + s.length);
                System.arraycopy(s, 0, pcm, old, s.length);
            }
        };
    }

    public String url() {
        return "ws://127.0.0.1:" + server.getPort() + "/api-ws/v1/realtime";
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }
}
