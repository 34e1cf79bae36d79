// Stand-in for XUpdate (com.xuexiang.xupdate, not served by Maven Central): only the members this
// project calls. The update check and the download are done for real over HTTP.
package com.xuexiang.xupdate;

import android.content.Context;

public final class XUpdate {
    /**
     * System property naming the update server that replaces the scheme, host and port of every
     * update and download URL (e.g. "http://127.0.0.1:8080"); unset, URLs are used as given.
     */
    public static final String SERVER_PROPERTY = "xupdate.server";

    private XUpdate() {
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    /** The URL to request: [url] with its server replaced by the one that the setting names. */
    public static String resolve(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || url == null) return url;
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }
}
