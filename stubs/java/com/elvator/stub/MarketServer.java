package com.elvator.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.xuexiang.xupdate.XUpdate;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app market's update server (market/checkupdate.do, MarketSite/getfullurl.do and
 * the APK download), which is not rebuilt: a small HTTP server on this machine (127.0.0.1).
 * start() points the update setting, the system property "xupdate.server", at it.
 * The market offers one version of the app, at first the installed one (versionCode 1), until a
 * test's own call publishes another. The download address is made from the package the request
 * names, and the APK from the file name asked for: that name repeated to APK_SIZE bytes.
 */
public final class MarketServer {
    public static final int APK_SIZE = 3072;
    private static MarketServer running;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private int versionCode = 1;
    private String updateContent = "";
    /** Method and path of every request, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private MarketServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in once and points the update setting at it. */
    public static synchronized MarketServer start() throws IOException {
        if (running == null) running = new MarketServer();
        System.setProperty(XUpdate.SERVER_PROPERTY, running.url());
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A test's own call: the version the market offers from now on. */
    public synchronized void publish(int versionCode, String updateContent) {
        this.versionCode = versionCode;
        this.updateContent = updateContent;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requests.add(ex.getRequestMethod() + " " + path);
        Map<String, Object> r = new LinkedHashMap<>();
        if (path.equals("/market/checkupdate.do")) {
            r.put("versionCode", versionCode);
            r.put("versionName", versionCode + ".0");
            r.put("updateContent", updateContent);
            r.put("size", APK_SIZE / 1024);
        } else if (path.equals("/MarketSite/getfullurl.do")) {
            String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), pkg = "";
            for (String kv : form.split("&")) if (kv.startsWith("package=")) pkg = URLDecoder.decode(kv.substring(8), "UTF-8");
            r.put("filePath", pkg + " " + versionCode + ".0.apk");
            r.put("mirror", url() + "/apk/");
        } else if (path.startsWith("/apk/")) {
            byte[] name = path.substring(5).getBytes(StandardCharsets.UTF_8), apk = new byte[APK_SIZE];
            for (int i = 0; i < apk.length; i++) apk[i] = name[i % name.length];
            send(ex, 200, "application/vnd.android.package-archive", apk);
            return;
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }
}
