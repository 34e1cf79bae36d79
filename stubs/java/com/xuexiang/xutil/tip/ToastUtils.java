// Stand-in for XUtil's ToastUtils (com.xuexiang.xutil, not served by Maven Central): only toast(String).
package com.xuexiang.xutil.tip;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import splitties.init.AppCtxKt;

public final class ToastUtils {
    private ToastUtils() {
    }

    /** Shows [message] briefly, from any thread. */
    public static void toast(String message) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(AppCtxKt.getAppCtx(), message, Toast.LENGTH_SHORT).show());
    }
}
