/*
 * Asks the server for the location-based dictionary information of one province and hands the
 * parsed JSON to a listener. setProvincePinyin must be called before the request runs, because an
 * empty value makes getLBSDictProInfo return 0 without any network access. On HTTP 200, the
 * response file at MESSAGE_FILE_PATH is parsed into mRootJsonObject and the result becomes 7.
 * onWork always reports the code through onWindowStop and passes the JSON on only for 7.
 */
package com.sohu.inputmethod.internet;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sohu.inputmethod.util.FileOperator;

import java.io.File;
import java.net.HttpURLConnection;

import org.json.JSONObject;

public class LBSDictProController extends BaseWorkProcessController {
	private static final String TAG = "LBSDictProController";
	private static final boolean DEBUG = false;
	private String mProvincePinyin;
	private JSONObject mRootJsonObject;

	public LBSDictProController(Context context) {
		super(context);
		mIC = new InternetConnection(mContext, Environment.MESSAGE_FILE_PATH);
	}

	private void LOGD(String message) {
		if (DEBUG) {
			Log.d(TAG, message);
		}
	}

	private int getLBSDictProInfo() {
		if(TextUtils.isEmpty(mProvincePinyin)){
			return 0;
		}
		// The province is appended as a query fragment, for example "&pro=beijing".
		String proparam = "&pro=" + mProvincePinyin;
		int result = mIC.getLBSDictProInfo(proparam);
		LOGD("getLBSDictProInfo result is :" + result);
		if (result == HttpURLConnection.HTTP_OK) {
			LOGD("getLBSDictProInfo success!!");
			String jsonstring = FileOperator.readFileToString(new File(Environment.MESSAGE_FILE_PATH));
			LOGD("getLBSDictProInfo json :" + jsonstring);

			try {
				mRootJsonObject = new JSONObject(jsonstring);

				// A code of 7 marks a parsed response, and a parse failure yields 0. Non-200
				// results are returned unchanged.
				return 7;
			} catch (Exception e1) {
				e1.printStackTrace();
				return 0;
			}
		}
		return result;
	}

	@Override
	public void onCancel(HttpURLConnection urlConnection, Request request) {
		if (mRequest != null) {
			mRequest.setFlags(1);
		}
		if (mIC != null) {
			mIC.cancelDownload();
			mIC.disConnect();
		}
		// The inherited done flag is reset after cancelling, alongside flagging the request and
		// closing the connection.
		done = false;
	}

	@Override
	public void onWork(HttpURLConnection urlConnection, Request request) {
		int result_code = getLBSDictProInfo();
		// The JSON callback is nested under the foreground-listener check, so without a foreground
		// listener the JSON listener is never called.
		if (mForegroundListener != null) {
			mForegroundListener.onWindowStop(result_code);
			if (result_code == 7) {
				if (mJsonObjectListener != null) {
					mJsonObjectListener.onJsonObjectSuccess(mRootJsonObject);
				}
			} 
		}
	}

	public void setProvincePinyin(String ProPinyin) {
		this.mProvincePinyin = ProPinyin;
	}
}
