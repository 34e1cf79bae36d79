package com.elvator.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the account server (sign-in, cloud clipboard and phrases, cloud backups, point
 * balance and deductions), which is not rebuilt: a small HTTP server on this machine (127.0.0.1)
 * answering the paths that the app calls, computed from each request. start() points the app's
 * server setting (the system property "dm.account.server") at it.
 * A login name signs in with the password it first came with. A balance is zero (unpaid) unless
 * a test's own call sets it; deductions never go below it. The engine settings
 * (ocr/getRecognizerEngineSetting*) are the made-up keys that the recognition and chat stand-ins
 * accept, no real key, in the protocol's encoding: SecretUtil's, keyed by the signature of the
 * app's signing certificate CERT (the one the server knows the app by).
 */
public final class AccountServer {
    /** The app's signing certificate (X.509, base64), made for this stand-in. */
    public static final String CERT = "MIIBNTCB26ADAgECAgg5heHxlBYTKjAKBggqhkjOPQQDAjAPMQ0wCwYDVQQDEwR0ZXN0MB4XDTI2MTIxNDIzMjQxN1oXDTM2MTIxMTIzMjQxN1owDzENMAsGA1UEAxMEdGVzdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABK3L2S+4Ti2xRDDKvCF8c6X8b9jmVeCaOdygVuElMM96qSVOqMHQR3a1ynnScoEJctJ3q+oq9FoAdPNtTKID596jITAfMB0GA1UdDgQWBBRiX5SkhIPAE3iCKjqRkj0+gHcJnDAKBggqhkjOPQQDAgNJADBGAiEA/rVjTPeaDtClt46aFs7QDrLpfD+eXHLaWJohmOBzPWgCIQDXdKmyLHZ4Ug7aLKsP5yVvr7qrjiSGfmQYxajrk97dWQ==";
    private static AccountServer running;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Map<String, Object>> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();
    private final List<Map<String, Object>> clips = new ArrayList<>();
    private final List<Map<String, Object>> backups = new ArrayList<>();
    private final Map<Integer, byte[]> archives = new HashMap<>();
    private final List<Map<String, Object>> deducts = new ArrayList<>();
    private final Map<Integer, Integer> balances = new HashMap<>();
    private int nextId = 1;

    private AccountServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/live/", this::handle);
        server.start();
    }

    /** Starts the stand-in once and points the app's server setting at it. */
    public static synchronized AccountServer start() throws IOException {
        if (running == null) running = new AccountServer();
        System.setProperty("dm.account.server", running.url());
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/live/";
    }

    /** A test's own call: the balance of the account signed in under this name. */
    public synchronized void setBalance(String loginname, int balance) {
        balances.put(id(loginname), balance);
    }

    private int id(String loginname) {
        Map<String, Object> user = users.get(loginname);
        if (user == null) {
            user = new LinkedHashMap<>();
            user.put("id", nextId++);
            user.put("loginname", loginname);
            user.put("nickName", loginname);
            users.put(loginname, user);
        }
        return ((Number) user.get("id")).intValue();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        if (type != null && type.startsWith("application/x-www-form-urlencoded"))
            p.putAll(params(new String(body, StandardCharsets.UTF_8)));
        String path = ex.getRequestURI().getPath().substring("/live/".length());
        Map<String, Object> r = new LinkedHashMap<>();
        byte[] out = null;
        if (path.equals("api/auth/login.do")) {
            login(p, r);
        } else if (path.equals("ocr/getRecognizerEngineSettingByLlmVoice.do")) {
            reply(r, 200, "成功").put("object", encode("{\"doubaoAppId\":\"stand-in-doubao-app\",\"doubaoToken\":\"stand-in-doubao-token\",\"qwenApiKey\":\""
                    + com.evrovan.speech.RealtimeAsrServer.KEY + "\"}"));
        } else if (path.equals("ocr/getRecognizerEngineSettingByDeepSeek.do")) {
            reply(r, 200, "成功").put("object", encode(com.garletro.stub.IntelligentServer.KEY));
        } else if (path.equals("ocr/getRecognizerPriceRuleWithLlmVoice.do")) {
            reply(r, 200, "成功").put("object", "千问：1点币/10秒豆包：1点币/10秒");
        } else {
            Map<String, Object> user = user(p);
            if (user == null) {
                reply(r, 501, "登录已过期，请重新登录");
            } else if (path.equals("apisync/restore.do")) {
                out = archives.get(Integer.parseInt(p.get("id")));
                if (out == null) { send(ex, 404, "text/plain", "no such backup".getBytes()); return; }
                send(ex, 200, "application/zip", out);
                return;
            } else {
                serve(path, p, body, type, ((Number) user.get("id")).intValue(), r);
            }
        }
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    private void login(Map<String, String> p, Map<String, Object> r) {
        String name = p.get("loginname"), password = p.get("password");
        if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
            reply(r, 500, "请输入账号和密码");
            return;
        }
        String known = passwords.putIfAbsent(name, password);
        if (known != null && !known.equals(password)) {
            reply(r, 500, "账号或密码错误");
            return;
        }
        id(name);
        Map<String, Object> user = new LinkedHashMap<>(users.get(name));
        user.put("lastToken", UUID.randomUUID().toString());
        sessions.put((String) user.get("lastToken"), users.get(name));
        reply(r, 200, "登录成功").put("user", user);
    }

    /** The signed-in user named by the request's token (or cloudId with cloudToken). */
    private Map<String, Object> user(Map<String, String> p) {
        String token = p.containsKey("token") ? p.get("token") : p.get("cloudToken");
        Map<String, Object> user = token == null ? null : sessions.get(token);
        if (user != null && p.containsKey("cloudId") && !String.valueOf(user.get("id")).equals(p.get("cloudId"))) return null;
        return user;
    }

    private void serve(String path, Map<String, String> p, byte[] body, String type, int uid, Map<String, Object> r) {
        int balance = balances.getOrDefault(uid, 0);
        switch (path) {
            case "api/cloud/querycloudcliplist.do": {
                List<Object> mine = new ArrayList<>();
                for (Map<String, Object> c : clips) if (c.get("uid").equals(uid) && c.get("type").equals(p.get("type"))) mine.add(view(c));
                // The app reads code 1000 as a list with no entries.
                if (mine.isEmpty()) reply(r, 1000, "暂无数据");
                else page(r, mine, Integer.parseInt(p.getOrDefault("page", "1")));
                return;
            }
            case "api/cloud/addorupdateclip.do": {
                Map<String, Object> clip = null;
                if (p.containsKey("id")) {
                    clip = find(clips, uid, p.get("id"));
                    if (clip == null) { reply(r, 500, "条目不存在"); return; }
                } else {
                    clip = new LinkedHashMap<>();
                    clip.put("id", nextId++);
                    clip.put("uid", uid);
                    clip.put("type", p.get("type"));
                    clips.add(0, clip);
                }
                clip.put("content", p.get("content"));
                reply(r, 200, "保存成功").put("object", view(clip));
                return;
            }
            case "api/cloud/deleteclip.do": {
                Map<String, Object> clip = find(clips, uid, p.get("id"));
                if (clip == null) { reply(r, 500, "条目不存在"); return; }
                clips.remove(clip);
                reply(r, 200, "删除成功");
                return;
            }
            case "api/cloud/clearclip.do":
                clips.removeIf(c -> c.get("uid").equals(uid) && c.get("type").equals(p.get("type")));
                reply(r, 200, "清空成功");
                return;
            case "api/cloud/orderclip.do": {
                Number[] ids = gson.fromJson(p.get("ids"), Number[].class);
                List<Map<String, Object>> ordered = new ArrayList<>();
                for (Number id : ids) {
                    Map<String, Object> clip = find(clips, uid, String.valueOf(id.intValue()));
                    if (clip == null) { reply(r, 500, "条目不存在"); return; }
                    ordered.add(clip);
                }
                int at = clips.indexOf(ordered.isEmpty() ? null : ordered.get(0));
                clips.removeAll(ordered);
                clips.addAll(Math.max(0, Math.min(at, clips.size())), ordered);
                reply(r, 200, "排序成功");
                return;
            }
            case "apisync/backuplist.do": {
                List<Object> mine = new ArrayList<>();
                for (Map<String, Object> b : backups) if (b.get("accountid").equals(uid)) mine.add(b);
                reply(r, 200, "成功").put("synclist", mine);
                return;
            }
            case "apisync/backup.do": {
                byte[] file = filePart(body, type);
                if (file == null) { reply(r, 500, "没有备份文件"); return; }
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", nextId++);
                b.put("accountid", uid);
                b.put("filesize", file.length);
                b.put("ldate", System.currentTimeMillis());
                b.put("syncType", p.get("type"));
                b.put("model", p.get("device"));
                backups.add(0, b);
                archives.put((Integer) b.get("id"), file);
                reply(r, 200, "备份成功");
                return;
            }
            case "apisync/backupdelete.do": {
                Map<String, Object> b = null;
                for (Map<String, Object> x : backups) if (x.get("accountid").equals(uid) && String.valueOf(x.get("id")).equals(p.get("id"))) b = x;
                if (b == null) { reply(r, 500, "备份不存在"); return; }
                backups.remove(b);
                archives.remove(b.get("id"));
                reply(r, 200, "删除成功");
                return;
            }
            case "ocr/getMyBalance.do":
                reply(r, 200, "成功").put("object", balance(uid, balance));
                return;
            case "ocr/recognizeDeduct.do":
            case "ocr/llmVoiceInputDeduct.do": {
                boolean voice = path.startsWith("ocr/llm");
                int price = voice ? (Integer.parseInt(p.getOrDefault("duration", "0")) + 9) / 10 : Integer.parseInt(p.getOrDefault("unitValue", "0"));
                boolean paid = price <= balance;
                if (paid) balances.put(uid, balance - price);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", nextId++);
                d.put("uid", uid);
                d.put("voice", voice);
                d.put("type", p.getOrDefault("type", ""));
                d.put("title", p.getOrDefault("title", "语音输入"));
                d.put("model", Integer.parseInt(p.getOrDefault("model", "0")));
                d.put("modelName", "model " + p.getOrDefault("model", "0"));
                d.put("duration", Integer.parseInt(p.getOrDefault("duration", "0")));
                d.put("price", paid ? price : 0);
                d.put("isDeduct", paid ? 1 : 0);
                d.put("isDeductName", paid ? "已扣费" : "余额不足");
                d.put("cdate", System.currentTimeMillis());
                deducts.add(0, d);
                if (paid) reply(r, 200, "扣费成功"); else reply(r, 500, "余额不足");
                r.put("object", voice ? balance(uid, balances.getOrDefault(uid, 0)) : null);
                return;
            }
            case "ocr/getMyRecognizeDeductRecord.do":
            case "ocr/getMyLlmVoiceInputDeductRecord.do": {
                boolean voice = path.contains("Llm");
                List<Object> mine = new ArrayList<>();
                for (Map<String, Object> d : deducts)
                    if (d.get("uid").equals(uid) && d.get("voice").equals(voice)
                            && (voice ? String.valueOf(d.get("model")).equals(p.get("model")) : d.get("type").equals(p.get("type")))) mine.add(d);
                page(r, mine, Integer.parseInt(p.getOrDefault("page", "1")));
                return;
            }
            default:
                reply(r, 404, "未知接口 " + path);
        }
    }

    /** SecretUtil's encoding: each byte xor the certificate's signature byte (the last one past its end) xor the salt. */
    private static String encode(String plain) {
        try {
            byte[] key = ((java.security.cert.X509Certificate) java.security.cert.CertificateFactory.getInstance("X.509")
                    .generateCertificate(new java.io.ByteArrayInputStream(java.util.Base64.getDecoder().decode(CERT)))).getSignature();
            byte[] data = plain.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < data.length; i++) data[i] ^= key[Math.min(i, key.length - 1)] ^ com.elvator.support.SecretUtil.getSaltValue();
            return java.util.Base64.getEncoder().encodeToString(data);
        } catch (java.security.cert.CertificateException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> balance(int uid, int balance) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", uid);
        u.put("cloudId", uid);
        u.put("balance", balance);
        return u;
    }

    private static Map<String, Object> view(Map<String, Object> clip) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", clip.get("id"));
        v.put("content", clip.get("content"));
        return v;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, int uid, String id) {
        for (Map<String, Object> x : list) if (x.get("uid").equals(uid) && String.valueOf(x.get("id")).equals(id)) return x;
        return null;
    }

    /** Pages of 20, numbered from 1. */
    private static void page(Map<String, Object> r, List<Object> all, int page) {
        int size = 20, pages = (all.size() + size - 1) / size;
        reply(r, 200, "成功").put("items", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
        Map<String, Object> pg = new LinkedHashMap<>();
        pg.put("page", page);
        pg.put("pageSize", size);
        pg.put("pages", pages);
        pg.put("hasNext", page < pages);
        pg.put("hasPrev", page > 1);
        pg.put("total", all.size());
        r.put("page", pg);
    }

    private static Map<String, Object> reply(Map<String, Object> r, int code, String result) {
        r.put("result", result);
        r.put("code", code);
        return r;
    }

    /** The content of the first file part of a multipart body. */
    private static byte[] filePart(byte[] body, String type) {
        if (type == null || !type.contains("boundary=")) return null;
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int head = text.indexOf("filename=");
        if (head < 0) return null;
        int start = text.indexOf("\r\n\r\n", head) + 4;
        int end = text.indexOf("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1), start);
        if (start < 4 || end < 0) return null;
        byte[] file = new byte[end - start];
        System.arraycopy(body, start, file, 0, file.length);
        return file;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> p = new HashMap<>();
        if (query == null || query.isEmpty()) return p;
        for (String kv : query.split("&")) {
            int eq = kv.indexOf('=');
            try {
                p.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }
}
