/*
 * A static logger. While enabled, each message goes to logcat and into an in-memory list with its
 * own lock. flushLogs takes the list under that lock and inserts it into LogDatabase outside the
 * lock. Messages logged while disabled are neither printed nor kept.
 */
package com.evrovan.speech.utils;

import android.util.Log;

import com.evrovan.speech.entity.SpeechLog;
import com.evrovan.speech.logdb.LogDatabase;

import java.util.ArrayList;
import java.util.List;

import splitties.init.AppCtxKt;

/**
 * SDK log: printed while enabled, kept until flushLogs writes it to LogDatabase.
 */
public class SpeechLogger {
    private static final String TAG = "SpeechSDK";
    /**
     * Read from SpeechConfig when the class loads; later changes to that setting take effect only
     * through setEnabled.
     */
    private static volatile boolean enabled = SpeechConfig.enableLogging;
    private static final List<SpeechLog> logs = new ArrayList<>();

    public static void setEnabled(boolean enabled) {
        SpeechLogger.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void logDebug(String msg) {
        logDebug(TAG, msg);
    }

    public static void logDebug(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void logError(String msg) {
        logError(TAG, msg);
    }

    public static void logError(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    private static void log(int level, String tag, String msg) {
        if (!enabled) {
            return;
        }
        // String.valueOf prints a null message as "null", while the stored SpeechLog keeps the raw
        // msg.
        Log.println(level, tag, String.valueOf(msg));
        synchronized (logs) {
            logs.add(new SpeechLog(level, tag, msg, System.currentTimeMillis()));
        }
    }

    public static void flushLogs() {
        List<SpeechLog> pending;
        synchronized (logs) {
            // Copying and clearing under the lock keeps the database write from blocking loggers;
            // messages added meanwhile wait for the next flush.
            pending = new ArrayList<>(logs);
            logs.clear();
        }
        LogDatabase.getInstance(AppCtxKt.getAppCtx()).insertLogs(pending);
    }
}
