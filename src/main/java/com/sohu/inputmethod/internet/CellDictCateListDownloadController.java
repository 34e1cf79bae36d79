/*
 * Fetches the entries of one dictionary category over an index range fixed at construction, using
 * the category-list message file for the response. The request flow matches the other
 * cell-dictionary controllers: window start outside background mode, then the download, then
 * onWindowStop with a mapped code, or 61 from onError. cancel clears the listener before flagging
 * the request with 1 and disconnecting, which silences any later callback. Each instance is tied
 * to one category and range, so paging needs a new controller.
 */
package com.sohu.inputmethod.internet;

import android.content.Context;
import android.util.Log;

import java.net.HttpURLConnection;

/**
 * 细胞词库同步请求控制  针对服务器请求的需求明细，
 * 而封装成的一层控制类，用户提供需求的回掉，停止等控制
 */
public class CellDictCateListDownloadController extends BaseWorkProcessController{
	
	public static String TAG = "CellDictRecoDownloadController";
	public static boolean DEBUG;
	private int startIndex = 0;
	private int endIndex = 0;
	private int mCateId = 0;
	/**
	 * cateId, startIndex and endIndex are stored unchanged and sent on every request this instance
	 * makes.
	 */
	public CellDictCateListDownloadController(Context context,int cateId,int startIndex,int endIndex) {
		super(context);
		mIC = new InternetConnection(mContext, Environment.CELL_CATE_LIST_MESSAGE_FILE_PATH);
		mCateId=cateId;
		this.startIndex=startIndex;
		this.endIndex=endIndex;
	}
	
	private void LOGD(String message) {
		if (DEBUG) {
			Log.d(TAG, message);
		}
	}

	private int updateCellRecoInfo() {
		int result_code = 0;
		// The result maps as follows: 200 becomes 60, the codes 32, 33 and 37 pass through, and
		// any other value becomes 61.
		result_code = mIC.updateCellCateListlInfo(mCateId, startIndex, endIndex);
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
		// The listener is cleared before disconnecting, so an onWork or onError that is still
		// running skips its onWindowStop call.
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
	public void onError(java.net.HttpURLConnection connection, Request request) {		
		super.onError(connection, request);
		if (mForegroundListener != null)
			mForegroundListener
					.onWindowStop(61);
	}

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
