// Stand-in for XUpdate's IUpdateChecker (see XUpdate.java).
package com.xuexiang.xupdate.proxy;

import java.util.Map;

public interface IUpdateChecker {
    void onBeforeCheck();

    void checkVersion(boolean isGet, String url, Map<String, Object> params, IUpdateProxy updateProxy);

    void onAfterCheck();

    /**
     * Unlike XUpdate's, it takes no Throwable.
     */
    void noNewVersion();
}
