/*
 * Reports the app as alive to the server and records the outcome in settings. onWork passes the
 * request's encrypt object only when HttpClients.useEncryptWall is set, otherwise null, and makes
 * the call through an InternetConnection built in the constructor with the message file path.
 */
package com.sohu.inputmethod.internet;

import android.content.Context;
import android.util.Log;

import com.evrovan.encryptwall.SogouUrlEncrypt;
import com.sohu.inputmethod.settings.SettingManager;

import java.net.HttpURLConnection;

public class UpdateAliveController extends BaseWorkProcessController {
	private static final String TAG = "UpdateAliveController";
	private static final boolean DEBUG = false;

	public UpdateAliveController(Context context) {
		super(context);
        mIC = new InternetConnection(mContext, Environment.MESSAGE_FILE_PATH);

	}

	private void LOGD(String msg) {
		if(DEBUG) Log.d(TAG, msg);
	}

	@Override
	public void onWork(HttpURLConnection connection, Request request) {
		updateAlive(request.getSogouEncrypt());
	}

	private void updateAlive(SogouUrlEncrypt encrypt){
		int result = mIC.updateAliveInfoWithSogouEncryptWall(HttpClients.useEncryptWall? encrypt : null);
		LOGD("update alive result is :" + result);
		// Only HTTP 200 stores success and the current time; any other code stores failure and
		// keeps the previous time, and applyEditor commits the edits from either branch.
		if (result == HttpURLConnection.HTTP_OK) {
			SettingManager.getInstance( mContext).setUpdateAliveStatus(true, false, false);
			SettingManager.getInstance( mContext).setLastUpdateAliveTime( System.currentTimeMillis(), false, false);
		} else {
			SettingManager.getInstance( mContext).setUpdateAliveStatus(false, false, false);
		}
		SettingManager.getInstance( mContext).applyEditor();
	}
}
