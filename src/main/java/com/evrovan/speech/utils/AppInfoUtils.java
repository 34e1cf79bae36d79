/*
 * Reads the app's versionName through the global app context; any failure returns an empty string.
 */
package com.evrovan.speech.utils;

import android.content.Context;

import splitties.init.AppCtxKt;

public class AppInfoUtils {
    public static String getAppVersion() {
        Context context = AppCtxKt.getAppCtx();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
