// Stand-in for XUpdate's DefaultUpdateChecker (see XUpdate.java).
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Requests the update URL (on the calling thread), parses the answer and reports the result. */
public class DefaultUpdateChecker implements IUpdateChecker {
    @Override
    public void onBeforeCheck() {
    }

    /**
     * The request is made and read on the calling thread, so a check started on the main thread
     * gets NetworkOnMainThreadException from Android, which the catch turns into onAfterCheck and
     * noNewVersion(e); XUpdate's checker requests asynchronously through its HTTP service.
     */
    @Override
    public void checkVersion(boolean isGet, String url, Map<String, Object> params, IUpdateProxy updateProxy) {
        try {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (query.length() > 0) query.append('&');
                query.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
            String target = XUpdate.resolve(url);
            if (isGet && query.length() > 0) target += (target.contains("?") ? "&" : "?") + query;
            HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (!isGet) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(query.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            updateProxy.onAfterCheck();
            UpdateEntity entity = updateProxy.parseJson(body.toString("UTF-8"));
            if (entity != null && entity.isHasUpdate()) {
                updateProxy.findNewVersion(entity);
            } else {
                updateProxy.noNewVersion(null);
            }
        } catch (Exception e) {
            updateProxy.onAfterCheck();
            updateProxy.noNewVersion(e);
        }
    }

    @Override
    public void onAfterCheck() {
    }

    @Override
    public void noNewVersion() {
    }
}
