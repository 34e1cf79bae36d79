package com.garletro.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the DeepSeek chat service (POST chat/completions, streamed) and for the intelligent
 * panel's data server (GET intelligentpanel/vc|data|updateinfo|festivalsvc|festivalsdata), which
 * can't be had: a small HTTP server on this machine (127.0.0.1). start() points the app's settings,
 * the system properties "dm.deepseek.server" and "dm.intelligentpanel.server", at it.
 * A chat request without the made-up key KEY (the DeepSeek setting the account stand-in hands
 * out) is refused with 401. A chat reply is computed from the messages sent: it repeats the last
 * question with the number of earlier turns, streamed a few characters a chunk, and counts one
 * token a character of the whole conversation. The panel data is what setPanelData/setFestivals put, at first a small set.
 */
public final class IntelligentServer {
    /** The made-up API key the chat service accepts. */
    public static final String KEY = "stand-in-deepseek-key";
    private static IntelligentServer running;

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private int itemsVc = 1, festivalsVc = 1;
    private String items = "[{\"name\":\"润\",\"content\":\"润色\",\"textMinLen\":1,\"textMaxLen\":500,\"question\":\"请润色下面的文字\"},"
            + "{\"name\":\"译\",\"content\":\"翻译成英文\",\"textMinLen\":1,\"textMaxLen\":500,\"question\":\"请把下面的文字翻译成英文\"},"
            + "{\"name\":\"节\",\"content\":\"节日祝福\",\"textMinLen\":-1,\"textMaxLen\":-1,\"question\":\"写一段节日祝福\"}]";
    private String updateInfo = "智能面板已更新";
    private String festivals = "[{\"name\":\"春节\",\"date\":\" 1- 1\",\"lunar\":true,\"beforeDays\":3,\"afterays\":0,\"question\":\"写一段春节祝福\"},"
            + "{\"name\":\"元旦\",\"date\":\" 1- 1\",\"lunar\":false,\"beforeDays\":3,\"afterays\":0,\"question\":\"写一段元旦祝福\"}]";
    /** The last chat request body, for a test to read. */
    public volatile String lastChatRequest;

    private IntelligentServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static synchronized IntelligentServer start() throws IOException {
        if (running == null) running = new IntelligentServer();
        String url = "http://127.0.0.1:" + running.server.getAddress().getPort() + "/";
        System.setProperty("dm.deepseek.server", url);
        System.setProperty("dm.intelligentpanel.server", url);
        return running;
    }

    public synchronized void setPanelData(int vc, String itemsJson, String info) {
        itemsVc = vc;
        items = itemsJson;
        updateInfo = info;
    }

    public synchronized void setFestivals(int vc, String json) {
        festivalsVc = vc;
        festivals = json;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/chat/completions") && ex.getRequestMethod().equals("POST")) {
            // A refused chat gets a plain-text body here, while DeepSeek answers 401 with a JSON
            // error object.
            if (("Bearer " + KEY).equals(ex.getRequestHeaders().getFirst("Authorization"))) chat(ex);
            else send(ex, 401, "text/plain", "no key");
            return;
        }
        String body;
        switch (path) {
            case "/intelligentpanel/vc": body = String.valueOf(itemsVc); break;
            case "/intelligentpanel/data": body = items; break;
            case "/intelligentpanel/updateinfo": body = updateInfo; break;
            case "/intelligentpanel/festivalsvc": body = String.valueOf(festivalsVc); break;
            case "/intelligentpanel/festivalsdata": body = festivals; break;
            default: send(ex, 404, "text/plain", "not found"); return;
        }
        send(ex, 200, "text/plain;charset=utf-8", body);
    }

    @SuppressWarnings("unchecked")
    private void chat(HttpExchange ex) throws IOException {
        Map<String, Object> request = gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), Map.class);
        lastChatRequest = gson.toJson(request);
        List<Map<String, Object>> messages = (List<Map<String, Object>>) request.get("messages");
        String question = "";
        int turns = 0, tokens = 0;
        for (Map<String, Object> m : messages) {
            String content = String.valueOf(m.get("content"));
            tokens += content.length();
            if ("user".equals(m.get("role"))) {
                question = content;
                turns++;
            }
        }
        String answer = "第" + turns + "轮：" + question;
        tokens += answer.length();
        StringBuilder sse = new StringBuilder();
        for (int i = 0; i < answer.length(); i += 4) {
            Map<String, Object> delta = new LinkedHashMap<>();
            delta.put("content", answer.substring(i, Math.min(answer.length(), i + 4)));
            Map<String, Object> choice = new LinkedHashMap<>();
            choice.put("index", 0);
            choice.put("delta", delta);
            // Each chunk carries only choices, unlike DeepSeek's chunks, which also carry id,
            // object, created and model.
            sse.append("data: ").append(gson.toJson(Map.of("choices", List.of(choice)))).append("\n\n");
        }
        Map<String, Object> usage = new LinkedHashMap<>();
        usage.put("total_tokens", tokens);
        usage.put("prompt_tokens", tokens - answer.length());
        sse.append("data: ").append(gson.toJson(Map.of("choices", List.of(), "usage", usage))).append("\n\n");
        sse.append("data: [DONE]\n\n");
        // The reply is always an event stream, even when the request leaves stream unset or false,
        // where DeepSeek returns one JSON completion. All chunks also go out together in one
        // fixed-length body rather than one by one as they are generated.
        send(ex, 200, "text/event-stream;charset=utf-8", sse.toString());
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
