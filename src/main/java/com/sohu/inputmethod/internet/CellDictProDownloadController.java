/*
 * Downloads the cell-dictionary province information for the fixed range 0 to 100000 into the
 * province message file and reports a mapped result code. onWork sends the window start only when
 * not in background mode. It then calls updateCellRecoInfo and hands the code to onWindowStop,
 * while onError reports 61. cancel drops the listener, flags the request with 1 and disconnects
 * the connection.
 */
package com.sohu.inputmethod.internet;

import android.content.Context;
import android.util.Log;

import java.net.HttpURLConnection;

/**
 * 细胞词库同步请求控制  针对服务器请求的需求明细，
 * 而封装成的一层控制类，用户提供需求的回掉，停止等控制
 */
public class CellDictProDownloadController extends BaseWorkProcessController {

	public static String TAG = "CellDictProDownloadController";
	public static boolean DEBUG;
	private int startIndex = 0;
	private int endIndex = 100000;
	long lastRecoTime = 0;

	public CellDictProDownloadController(Context context) {
		super(context);
		mIC = new InternetConnection(mContext, Environment.CELL_PRO_MESSAGE_FILE_PATH);
	}

	private void LOGD(String message) {
		if (DEBUG) {
			Log.d(TAG, message);
		}
	}

	private int updateCellRecoInfo() {
		int result_code = 0;
		// The mapping is HTTP 200 to 60, the codes 32, 33 and 37 unchanged, and everything else to
		// 61; for example, a 500 yields 61.
		result_code = mIC.updateCellProlInfo(startIndex, endIndex);
		LOGD("downlad result is :" + result_code);
		if (result_code == HttpURLConnection.HTTP_OK) {
			return 60;
		} else if (result_code == 32) {
			return 32;
		} else if (result_code == 33) {
			return 33;
		} else if (result_code == 37) {
			return 37;
		}

		return 61;
	}

	public void cancel() {
		// Clearing the listener before the disconnect keeps later callbacks from reaching a
		// listener that has been cancelled.
		mForegroundListener = null;
		if (mRequest != null) {
			mRequest.setFlags(1);
		}

		if (mIC != null) {
			mIC.disConnect();
		}
	}

	/**
	 * 在网络访问出错时调用
	 */
	@Override
	public void onError(HttpURLConnection connection, Request request) {
		super.onError(connection, request);
		if (mForegroundListener != null)
			mForegroundListener.onWindowStop(61);
	}

	@Override
	public void onWork(HttpURLConnection connection, Request request) {
		if (mForegroundListener != null) {
			if (!mIsBackgroundMode)
				mForegroundListener.onWindowStart();
		}
		int result_code = updateCellRecoInfo();

		// 处理访问返回的数据
		if (mForegroundListener != null) {
			mForegroundListener.onWindowStop(result_code);
		}
	}

}
