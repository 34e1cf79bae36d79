package com.elvator.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import java.io.File;
import java.util.List;
import java.util.Map;

import splitties.init.AppCtxKt;

public class Fusion {
    public static boolean DEBUG = false;
    public static String MARKET_ADDRESS = "store.example/market/";
    public static boolean PREF_TTS_LABLE_ENABLED = false;
    public static String SERVER_ADDRESS = "api.example:8080/Server01WebSite/";
    private static final String URL_ARTTEN = "https://%s/%s";
    private static Boolean TTS_ALLOWED = Boolean.valueOf(true);
    public static Boolean HELP_MODE = Boolean.valueOf(false);

    /**
     * Checks the ".igTTS" file again on each call, so creating or deleting it takes effect without
     * a restart; returns true while the file exists.
     */
    public static boolean forbiddenTTS() {
        File ignoreFile = new File(Environment.getExternalStorageDirectory(), ".igTTS");
        TTS_ALLOWED = Boolean.valueOf(!ignoreFile.exists());
        return !TTS_ALLOWED.booleanValue();
    }

    /**
     * Any failure, such as a package that is not installed, returns null, so callers must handle
     * null.
     */
    public static String getApplicationName(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0));
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMarketURL(String _url) {
        return String.format(URL_ARTTEN, new Object[]{MARKET_ADDRESS, _url});
    }

    /**
     * Returns the active network's ConnectivityManager type only if it is available; -1 means
     * there is no service, no active network, or the network is unavailable.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return -1;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return -1;
        }
        if (networkInfo.isAvailable()) {
            return networkInfo.getType();
        }
        return -1;
    }

    public static String getServerURL(String _url) {
        return String.format(URL_ARTTEN, new Object[]{SERVER_ADDRESS, _url});
    }

    public static String getURL(String address, String _url) {
        return String.format(URL_ARTTEN, new Object[]{address, _url});
    }

    /**
     * Only null, an empty String, an empty List or an empty Map count as empty; any other object,
     * such as a Set or 0, counts as not empty.
     */
    public static boolean isEmpty(Object value) {
        boolean empty = true;
        if (value == null) {
            empty = true;
        } else if (!(value instanceof String)) {
            if (value instanceof List) {
                empty = ((List) value).isEmpty();
            } else if (value instanceof Map) {
                empty = ((Map) value).isEmpty();
            } else {
                empty = false;
            }
        } else if (((String) value).length() != 0) {
            empty = false;
        }
        return empty;
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Has the screen reader speak the text as an announcement, unless speech is turned off (an
     * ".igTTS" file in external storage) or no accessibility service listens.
     */
    public static void speakAsync(String text) {
        if (forbiddenTTS()) return;
        AccessibilityManager manager = (AccessibilityManager) AppCtxKt.getAppCtx().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Sending an event while accessibility is disabled throws IllegalStateException, so this
        // check must come before the send.
        if (manager == null || !manager.isEnabled()) return;
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        event.getText().add(text);
        manager.sendAccessibilityEvent(event);
    }
}
