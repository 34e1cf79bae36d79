/*
 * Manages the offline model file. newInstance initialises Environment before building the helper.
 * The model counts as installed when RecognizerConfig.defaultModelPath is a regular file. Deletion
 * empties the download folder. A download thread fetches the package into defaultModelPath and
 * reports the result code. The transfer listener is read when the thread starts and the window
 * listener after the download, so both should be set before starting.
 */
package com.evrovan.speech.voiceinput.helper;

import android.content.Context;

import com.evrovan.speech.config.RecognizerConfig;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.HttpClients;
import com.sohu.inputmethod.internet.InternetConnection;
import com.sohu.inputmethod.settings.internet.ForegroundWindowListener;

import java.io.File;

/**
 * The offline voice package: the recogniser's model file in the download folder, fetched from
 * offline_speech_download_url.
 */
public class OfflineVoiceHelper {
    private final Context context;
    private ForegroundWindowListener windowListener;
    private HttpClients.Interfaces.TransferListener transferListener;
    /**
     * Written by the download thread and read by callers on other threads; set after every
     * download attempt from the total the connection reports, and 0 before any.
     */
    private volatile long packageTotalSize;

    private OfflineVoiceHelper(Context context) {
        this.context = context;
    }

    /**
     * Sets up the paths first, so the model path is known before any RecognizerConfig is made.
     */
    public static OfflineVoiceHelper newInstance(Context context) {
        Environment.initInstance(context.getApplicationContext());
        return new OfflineVoiceHelper(context);
    }

    public boolean isOfflineVoiceInstalled() {
        return new File(RecognizerConfig.defaultModelPath).isFile();
    }

    public void deleteAllOfflineVoicePackage() {
        // listFiles returns null when the folder is missing or unreadable, and then nothing is
        // deleted; File.delete leaves non-empty subfolders in place.
        File[] files = new File(Environment.OFFLINE_VOICE_PACKAGE_DOWNLOAD_PATH).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public long getPackageTotalSize() {
        return packageTotalSize;
    }

    public void setForegroundWindowListener(ForegroundWindowListener listener) {
        windowListener = listener;
    }

    public void setTransferListener(HttpClients.Interfaces.TransferListener listener) {
        transferListener = listener;
    }

    /**
     * Downloads on a worker thread; the window listener gets the connection's result code
     * (InternetConnection.DOWNLOAD_FILE_SUCCESS, INSUFFICIENT_STORAGE, ...) when it ends.
     */
    public void startDownLoadOfflineVoicePackage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new connection for each download, so a listener set later applies only to the
                // next download.
                InternetConnection connection = new InternetConnection(context, null);
                connection.setDownloadListener(transferListener);
                int result = connection.downloadSpeechOfflineFile(
                        context.getString(com.evrovan.sdkbox.R.string.offline_speech_download_url),
                        RecognizerConfig.defaultModelPath);
                // Set before the window listener is notified, so onWindowStop can read
                // getPackageTotalSize.
                packageTotalSize = connection.getFileTotalSize();
                // Without a window listener the result code is dropped.
                if (windowListener != null) {
                    windowListener.onWindowStop(result);
                }
            }
        }, "OfflineVoiceDownload").start();
    }
}
