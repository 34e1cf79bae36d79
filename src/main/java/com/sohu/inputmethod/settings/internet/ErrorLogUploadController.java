/*
 * Uploads native crash logs when a request worker runs it. onWork returns at once unless Wi-Fi is
 * available. It sends the log through the InternetConnection only if native crash collection is
 * enabled in SettingManager, passing the request's SogouUrlEncrypt. The HTTP status only reaches
 * the debug log, with no retry.
 */
package com.sohu.inputmethod.settings.internet;

import android.content.Context;
import android.util.Log;

import com.evrovan.encryptwall.SogouUrlEncrypt;
import com.sohu.inputmethod.internet.BaseWorkProcessController;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.InternetConnection;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.settings.SettingManager;

import java.net.HttpURLConnection;

public class ErrorLogUploadController extends BaseWorkProcessController {
    private static final String TAG = "ErrorLogUploadController";
    private static final boolean DEBUG = false;

    public ErrorLogUploadController(Context context) {
        super(context);
        // Assigned after the super call, from the inherited mContext; onWork sends through this
        // connection.
        mIC = new InternetConnection(mContext, Environment.MESSAGE_FILE_PATH);
    }

    @Override
    public void onError(HttpURLConnection conn, Request request) {
        super.onError(conn, request);
    }

    @Override
    public void onWork(HttpURLConnection conn, Request request) {
        if(!Environment.isWifiNetworkAvailable(mContext)) {
            return;
        }
        SogouUrlEncrypt sue = request.getSogouEncrypt();
        SettingManager sm = SettingManager.getInstance(mContext);

        if(sm.getNativeCrashCollectEnabled()){
            // Any status other than 200 is only logged when DEBUG is on, and nothing is kept for a
            // later attempt.
            int status_code = mIC.sendNativeCrashLogWithSogouEncryptWall(sue);
            if (status_code == HttpURLConnection.HTTP_OK) {
                LOGD("=====================send native log success===================");
            } else {
                LOGD("=====================send native log fail===================");
            }
        }
    }

    private void LOGD(String msg) {
        if (DEBUG)
            Log.d(TAG, msg);
    }
}
