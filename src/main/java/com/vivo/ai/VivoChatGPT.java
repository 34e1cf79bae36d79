/*
 * Sends one streaming chat-completion request to a remote gateway and hands each reply chunk to a
 * listener on the calling thread. The request body is built from earlier question/answer pairs
 * plus the new command. Credentials are decrypted using the app's signing serial number, and the
 * method, path, query, app id, timestamp and signed headers are signed with HMAC-SHA256. The
 * response is read as server-sent event lines, and each non-empty message has its markdown markers
 * removed before the callback.
 */
package com.vivo.ai;

import android.text.TextUtils;

import com.elvator.support.AesUtil;
import com.elvator.support.Base64;
import com.elvator.support.bean.LifeRecognizerResult;
import com.dm.ime.input.intelligentpanel.ChatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VivoChatGPT {

    /**
     * Receives each text chunk of the reply with its type.
     */
    public interface IMessageListener {
        /**
         * Called once for each non-empty data line, on the thread running vivoGpt, in arrival
         * order.
         */
        void onReceiver(String msg, String type);
    }

    /**
     * Blocks until the stream ends, so on Android it cannot run on the main thread. Network, HTTP
     * status and JSON failures reach the caller as exceptions.
     */
    public void vivoGpt(ChatActivity mContext, ArrayList<LifeRecognizerResult> mRequestResults, String cmd, boolean isAppend, IMessageListener listener) throws IOException, JSONException {
        // The same requestId goes into the URL and into the signed canonical query, so the two
        // must stay in step. The body carries its own separate ids.
        String requestId = UUID.randomUUID().toString();
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("requestId", requestId);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("model", "BlueLM-Vision-Aid");
        jsonObject.put("sessionId", UUID.randomUUID().toString());
        jsonObject.put("requestId", UUID.randomUUID().toString());

        JSONArray jsonArray = new JSONArray();
        if (!TextUtils.isEmpty(null)) {
            JSONObject assistantObj = new JSONObject();
            assistantObj.put("role", "user");
            assistantObj.put("content", null);
            assistantObj.put("contentType", "text");
            jsonArray.put(assistantObj);
        }
        // History is replayed as alternating user and assistant turns, so the new command ends up
        // as the last user message.
        for (LifeRecognizerResult abvObj : mRequestResults) {
            JSONObject userObj = new JSONObject();
            userObj.put("role", "user");
            userObj.put("content", abvObj.getQuestion());
            userObj.put("contentType", "text");
            jsonArray.put(userObj);

            JSONObject assistantObj = new JSONObject();
            assistantObj.put("role", "assistant");
            assistantObj.put("content", abvObj.getResult());
            assistantObj.put("contentType", "text");
            jsonArray.put(assistantObj);
        }
        JSONObject userObj = new JSONObject();
        userObj.put("role", "user");
        userObj.put("content", cmd + "\n请不要返回“我是vivo看见”等回答前缀！");
        userObj.put("contentType", "text");
        jsonArray.put(userObj);

        jsonObject.put("messages", jsonArray);

        jsonObject.put("provider", "vivo");

        JSONObject extraObj = new JSONObject();
        extraObj.put("temperature", 0.1);
        extraObj.put("top_k", 1);
        // isAppend switches the model's thinking mode, while a temperature of 0.1 and top_k of 1
        // keep replies close to deterministic.
        extraObj.put("enable_thinking", isAppend);
        extraObj.put("repetition_penalty", 1.0);
        extraObj.put("presence_penalty", 0);
        jsonObject.put("extra", extraObj);

        String serverUrl = "https://api-ai.vivo.com.cn";
        String uri = "/vivogpt/completions/stream";
        String url = serverUrl + uri + "?requestId=" + requestId;;

        String ciphertext = "eQZj2etgeYyQRU/TEroVRrQSkmal+Wm0Jh4O6XU9Ygs=";
        String aesKey = "3angpXmNZXWdTZCHGH5OxyCSCV18O8kbwMTB9caZJ3f=";
        // The decrypted text must hold the app id and app key separated by a comma; any other
        // shape makes the array lookups below throw.
        String snAndPkg = AesUtil.getSignSerialNumber(mContext, mContext.getPackageName());
        String result = AesUtil.decrypt(snAndPkg, ciphertext, aesKey);
        String[] array = result.split(",");

        String appId = array[0];
        String appKey = array[1];
        String method = "POST".toUpperCase();
        // The timestamp in whole seconds and the random 8-character nonce are both signed and sent
        // as headers, so the same values must be used in both places.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder str = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i <8; i++) {
            str.append(chars.charAt(random.nextInt(chars.length())));
        }
        String nonce = str.toString();

        String canonicalQueryString = "";
        if (!queryParams.isEmpty()) {
            // 对参数名和参数值进行 URL 编码并按字母序排序
            TreeMap<String, Object> sortedParams = new TreeMap<>(queryParams);
            List<String> paramList = new ArrayList<>();
            for (Map.Entry<String, Object> entry : sortedParams.entrySet()) {
                try {
                    String paramName = URLEncoder.encode(entry.getKey(), "UTF-8");
                    String paramValue = URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8");
                    paramList.add(paramName + "=" + paramValue);
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException("URL encoding failed", e);
                }
            }
            StringBuilder queryStringBuilder = new StringBuilder();
            Iterator<String> iterator = paramList.iterator();
            if (iterator.hasNext()) {
                queryStringBuilder.append(iterator.next());
                while (iterator.hasNext()) {
                    queryStringBuilder.append("&").append(iterator.next());
                }
            }
            canonicalQueryString = queryStringBuilder.toString();
        }

            // 1. Canonical Request
        String canonicalRequest = String.format("%s\n%s\n%s\n%s\n%s\n%s",
                method,
                uri,
                canonicalQueryString,
                appId,
                timestamp,
                String.format("x-ai-gateway-app-id:%s\nx-ai-gateway-timestamp:%s\nx-ai-gateway-nonce:%s",
                        appId, timestamp, nonce)
            );

            byte[] keyBytes = appKey.getBytes(StandardCharsets.UTF_8);
            byte[] msgBytes = canonicalRequest.getBytes(StandardCharsets.UTF_8);

        String signature;
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(keyBytes, "HmacSHA256"));
                // The raw HMAC bytes are Base64 encoded into the signature header.
                signature = Base64.encode(mac.doFinal(msgBytes));
            } catch (NoSuchAlgorithmException | InvalidKeyException e) {
                throw new RuntimeException("Failed to generate signature", e);
            }

            Map<String, String> headers = new HashMap<>();
            headers.put("X-AI-GATEWAY-APP-ID", appId);
            headers.put("X-AI-GATEWAY-TIMESTAMP", timestamp);
            headers.put("X-AI-GATEWAY-NONCE", nonce);
            headers.put("X-AI-GATEWAY-SIGNED-HEADERS", "x-ai-gateway-app-id;x-ai-gateway-timestamp;x-ai-gateway-nonce");
            headers.put("X-AI-GATEWAY-SIGNATURE", signature);


        HttpURLConnection conn = null;
        try {
            URL realUrl = new URL(url);
            conn = (HttpURLConnection) realUrl.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Charset", "utf-8");
            // Gateway headers are added after the fixed content headers; the HashMap's iteration
            // order does not matter here.
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
            conn.setDoOutput(true);

            String requestBody = jsonObject.toString();
            // try-with-resources closes the body stream before getResponseCode waits for the
            // reply.
            try (OutputStream os = conn.getOutputStream()) {
                byte[] input = requestBody.getBytes("utf-8");
                os.write(input, 0, input.length);
            }

            int statusCode = conn.getResponseCode();
            // Any status other than 200 throws an IOException, which reaches the caller.
            if (statusCode == 200) {
                InputStream inputStream = conn.getInputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    // Only lines starting with data: carry a payload, so blank separators and
                    // other event fields are skipped, and [DONE] marks the end.
                    if (inputLine.startsWith("data:")) {
                        String data = inputLine.substring(5).trim();
                        if (!data.isEmpty() && !"[DONE]".equals(data)) {
                            try {
                                // A data line that is not valid JSON, or an exception thrown by
                                // the listener, is swallowed so that reading continues.
                                JSONObject jsonData = new JSONObject(data);
                                String type = jsonData.optString("type", "text");
                                String message = jsonData.optString("message", "");
                                if (!message.isEmpty()) {
                                    // Literal backslash-n pairs become real newlines, and runs of
                                    // two or more * or # are removed. For example, **Hi** becomes
                                    // Hi and "## Title" becomes " Title".
                                    message = message.replace("\\n", "\n")
                                            .replaceAll("\\*{2,}", "")
                                            .replaceAll("#{2,}", "");
                                    listener.onReceiver(message, type);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                in.close();
            } else {
                throw new IOException("HTTP status " + statusCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown after logging so the caller still sees the failure; the finally block
            // disconnects in either case.
            throw e;
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception ignored) {
                }
            }
        }


    }

}
