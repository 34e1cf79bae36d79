/*
 * Sends the once-a-day report through an InternetConnection and records the outcome in
 * SettingManager. onWork runs the request, and only an HTTP 200 result sets the status true,
 * stores the current time as the last report and sets done. Any other result code stores a false
 * status. applyEditor runs once after either branch.
 */
package com.sohu.inputmethod.settings.internet;

import android.content.Context;

import com.sohu.inputmethod.internet.BaseWorkProcessController;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.HttpClients;
import com.sohu.inputmethod.internet.InternetConnection;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.settings.SettingManager;

import java.net.HttpURLConnection;

/**
 * Reports once a day that the input method was opened; like UpdateAliveController, only HTTP 200
 * marks the day as sent.
 */
public class UpdateAliveInputController extends BaseWorkProcessController {

    public UpdateAliveInputController(Context context) {
        super(context);
        mIC = new InternetConnection(mContext, Environment.MESSAGE_FILE_PATH);
    }

    @Override
    public void onWork(HttpURLConnection connection, Request request) {
        // The request's encryption value is passed only while HttpClients.useEncryptWall is set;
        // otherwise the call gets null.
        mResult = mIC.updateAliveInputWithSogouEncryptWall(
                HttpClients.useEncryptWall ? request.getSogouEncrypt() : null);
        SettingManager sm = SettingManager.getInstance(mContext);
        if (mResult == HttpURLConnection.HTTP_OK) {
            sm.setUpdateAliveInputStatus(true, false, false);
            sm.setLastUpdateAliveInputTime(System.currentTimeMillis(), false, false);
            done = true;
        } else {
            sm.setUpdateAliveInputStatus(false, false, false);
        }
        // This is reached on both branches, so a failed attempt's false status is committed as
        // well.
        sm.applyEditor();
    }
}
