package com.sohu.inputmethod.internet;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.sohu.inputmethod.sogou.cloud.nano.CloudAssocData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the servers the network stack's URL strings name, all on 127.0.0.1:18964 (the
 * strings point there): the net switch, ping, hot-word, cell-dictionary and cloud input servers,
 * and the offline voice package download (a word list that the offline recogniser's stand-in reads).
 * Answers are computed from each request; bodies are read up to 64 KiB. Stopped by close().
 */
public class StandInServer implements AutoCloseable {
    public static final int PORT = 18964;
    /** Hot words with the time (ms) they were added: pinyin, word. */
    private static final String[][] HOT_WORDS = {
            {"1767225600000", "yun'shu'ru", "云输入"}, {"1796083200000", "re'ci", "热词"}, {"1796860800000", "xin'ci", "新词"}};

    /** Cell dictionaries: category id, category name, dictionary name, province (pinyin, Chinese). */
    private static final String[][] DICTS = {
            {"1", "城市信息", "beijing", "beijing", "北京"}, {"1", "城市信息", "shanghai", "shanghai", "上海"},
            {"2", "电子游戏", "games", "", ""}};

    public final List<String> requests = new CopyOnWriteArrayList<String>();
    private final HttpServer server;

    public StandInServer() throws IOException {
        server = bind();
        server.createContext("/", this::handle);
        server.start();
    }

    /** The port may still be held by another run's server: waits up to 30 s for it. */
    private static HttpServer bind() throws IOException {
        for (int i = 0; ; i++) {
            try {
                return HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 8);
            } catch (java.net.BindException e) {
                if (i == 300) throw e;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = params(ex.getRequestURI().getRawQuery());
        byte[] body = read(ex.getRequestBody());
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        byte[] answer;
        if (path.equals("/SogouServlet") && "netswitch".equals(query.get("cmd"))) {
            // every switch the client reports is turned over
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>");
            for (String k : new String[] {"lxswitch", "flxswitch"}) {
                xml.append('<').append(k).append('>').append(flip(query.get(k))).append("</").append(k).append('>');
            }
            for (String k : new String[] {"lxping", "flxping"}) {
                String v = "1".equals(query.get(k)) || "true".equals(query.get(k)) ? "0" : "1";
                xml.append('<').append(k).append('>').append(v).append("</").append(k).append('>');
            }
            xml.append("<flxpassive>").append(flip(query.get("flxswitch"))).append("</flxpassive></root>");
            answer = xml.toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/SogouServlet") && "cellcate".equals(query.get("cmd"))) {
            answer = categories(false);
        } else if (path.equals("/SogouServlet") && "provincelist".equals(query.get("cmd"))) {
            answer = categories(true);
        } else if (path.equals("/SogouServlet") && "cellcatelist".equals(query.get("cmd"))) {
            answer = cateList(query.get("cate_id"), (int) parseLong(query.get("start")), (int) parseLong(query.get("end")));
        } else if (path.equals("/SogouServlet") && "dictpro".equals(query.get("cmd"))) {
            // the dictionaries of one province
            StringBuilder json = new StringBuilder("{\"list\":[");
            for (String[] d : DICTS) {
                if (!d[3].isEmpty() && d[3].equals(query.get("pro"))) {
                    if (json.charAt(json.length() - 1) == '}') json.append(',');
                    json.append("{\"name\":\"").append(d[4]).append("\"}");
                }
            }
            answer = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/flow/keyupdate")) {
            // the words added after the client's last hot-dictionary update (d, ms or 0)
            long since = parseLong(query.get("d"));
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>");
            int index = 0;
            for (String[] w : HOT_WORDS) {
                if (Long.parseLong(w[0]) > since) {
                    xml.append("<word pinyin=\"").append(w[1]).append("\" index=\"").append(index++).append("\">")
                            .append(w[2]).append("</word>");
                }
            }
            answer = xml.append("</root>").toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/cloud/")) {
            answer = cloud(body);
        } else if (path.startsWith("/ping/")) {
            answer = new byte[0];
        } else if (path.startsWith("/dict/")) {
            answer = dictFile(path);
        } else if (path.startsWith("/offline_speech_download/model_")) {
            answer = offlinePackage();
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        // a Range "bytes=N-" is honoured for every answer, as an HTTP server does
        String range = ex.getRequestHeaders().getFirst("Range");
        int status = 200;
        // A start at or past the end still gives 206 with an empty body, where an HTTP server
        // answers 416 for an unsatisfiable range. For example, a 4096-byte answer and
        // "bytes=5000-" give from 4096 and the header "bytes 4096-4095/4096".
        if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
            int from = (int) Math.min(parseLong(range.substring(6, range.length() - 1)), answer.length);
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (answer.length - 1) + "/" + answer.length);
            answer = java.util.Arrays.copyOfRange(answer, from, answer.length);
            status = 206;
        }
        ex.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        if (answer.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(answer);
        }
        ex.close();
    }

    /** Cloud candidates: the context words joined with the typed input, then the input alone. */
    private static byte[] cloud(byte[] body) throws IOException {
        CloudAssocData.ClientRequestBody request = new CloudAssocData.ClientRequestBody();
        request.mergeFrom(CodedInputByteBufferNano.newInstance(body));
        List<String> words = new ArrayList<String>();
        for (CloudAssocData.Data d : request.data) {
            words.add(d.word + request.input);
        }
        words.add(request.input);
        CloudAssocData.ServerResponseBody response = new CloudAssocData.ServerResponseBody();
        response.words = words.toArray(new String[0]);
        byte[] out = new byte[response.getSerializedSize()];
        response.writeTo(CodedOutputByteBufferNano.newInstance(out));
        return out;
    }

    /** The categories with their dictionary counts, or the provinces that have a dictionary. */
    private static byte[] categories(boolean provinces) {
        StringBuilder json = new StringBuilder("[");
        Map<String, Integer> count = new java.util.LinkedHashMap<String, Integer>();
        for (String[] d : DICTS) {
            String key = provinces ? d[3] : d[0];
            if (!key.isEmpty()) count.put(key, count.containsKey(key) ? count.get(key) + 1 : 1);
        }
        for (String[] d : DICTS) {
            String key = provinces ? d[3] : d[0];
            if (!count.containsKey(key)) continue;
            if (json.length() > 1) json.append(',');
            json.append("{\"cate_id\":\"").append(d[0]).append("\",\"cnt\":\"").append(count.remove(key)).append('"');
            json.append(provinces ? ",\"province\":\"" + d[3] + "\",\"province_cn\":\"" + d[4] + "\"}"
                    : ",\"cate_name\":\"" + d[1] + "\"}");
        }
        return json.append(']').toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The dictionaries of a category ranked start to end (from 1, both included). */
    private static byte[] cateList(String cateId, int start, int end) {
        StringBuilder json = new StringBuilder("{\"info\":[");
        int i = 0;
        for (String[] d : DICTS) {
            if (!d[0].equals(cateId)) continue;
            if (i + 1 >= start && i + 1 <= end) {
                if (json.charAt(json.length() - 1) == '}') json.append(',');
                json.append("{\"id\":\"").append(d[2]).append("\",\"name\":\"").append(d[2])
                        .append("\",\"word_count\":\"40000\",\"cate_id\":\"").append(d[0])
                        .append("\",\"cate_name\":\"").append(d[1])
                        .append("\",\"fileAdd\":\"http://127.0.0.1:" + PORT + "/dict/").append(d[2])
                        .append(".scel\",\"size\":\"40000\",\"author\":\"stand-in\",\"example\":\"").append(d[2]).append("\"}");
            }
            i++;
        }
        return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A dictionary file of 40000 bytes: a .scel header with its name (UTF-16LE at 0x130), then the file name repeated. */
    public static byte[] dictFile(String path) {
        String fileName = path.substring(path.lastIndexOf('/') + 1);
        byte[] name = fileName.getBytes(StandardCharsets.UTF_8);
        byte[] file = new byte[40000];
        for (int i = 0x1540; i < file.length; i++) {
            file[i] = name[i % name.length];
        }
        byte[] title = fileName.substring(0, fileName.indexOf('.')).getBytes(StandardCharsets.UTF_16LE);
        System.arraycopy(title, 0, file, 0x130, title.length);
        return file;
    }

    /** The offline voice package: the recognition words, one a line, padded with empty lines (which the recogniser skips) to 4 KiB. */
    public static byte[] offlinePackage() {
        byte[] words = String.join("\n", com.evrovan.speech.RecognitionServer.WORDS).getBytes(StandardCharsets.UTF_8);
        byte[] file = java.util.Arrays.copyOf(words, 4096);
        java.util.Arrays.fill(file, words.length, file.length, (byte) '\n');
        return file;
    }

    private static String flip(String v) {
        return "0".equals(v) || v == null ? "1" : "0";
    }

    private static long parseLong(String v) {
        try {
            return Long.parseLong(v);
        } catch (Exception e) {
            return 0;
        }
    }

    private static Map<String, String> params(String q) throws IOException {
        Map<String, String> m = new HashMap<String, String>();
        if (q != null) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        return m;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1 && out.size() < 65536) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
