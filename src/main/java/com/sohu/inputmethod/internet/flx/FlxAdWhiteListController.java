/*
 * Runs as a background work item that downloads the advertisement whitelist, sending the locally
 * stored whitelist version to the connection layer. On success it passes the new version to the
 * SDK interface in a Bundle and records the success time. The temporary whitelist file is deleted
 * afterwards on every outcome. DownloadResult reports the outcome and carries the version on
 * success.
 */
package com.sohu.inputmethod.internet.flx;

import android.content.Context;
import android.os.Bundle;

import com.sohu.inputmethod.internet.BaseWorkProcessController;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.InternetConnection;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;

import java.io.File;
import java.net.HttpURLConnection;

public class FlxAdWhiteListController extends BaseWorkProcessController{
	
	public static final String OPEN_CONNECTION_TYPE = "flxAdvertisementWhiteList";
	public FlxAdWhiteListController(Context context) {
		super(context);
		mIC = new InternetConnection(context, null);
	}
	
	/**
	 * 下载广告白名单。
	 */
	@Override
	public void onWork(HttpURLConnection conn, Request request) {
		String url  = mContext.getString(R.string.flx_advertisement_whitelist_url);
		int whiteListVersionInteger = SettingManager.getInstance(mContext).getFlxAdvertisementWhiteListVersion();
		// The temporary file deleted below is removed only after the update call returns, whatever
		// the result.
		DownloadResult result = mIC.downloadFlxAdvertisementWhiteList(url, "flxbo_whitelist_android", whiteListVersionInteger);
		// 下载成功， 更新本地数据
		if(result == DownloadResult.DOWNLOAD_SUCCESS){
			Bundle resultBundle = new Bundle();
			resultBundle.putInt("version", result.getVersion());
			BaseInterfaceImpl.getInstance(mContext).updateFlxAdvertisementWhiteList(resultBundle);
			// 记录白名单下载成功的时间
			long time = System.currentTimeMillis();
			SettingManager.getInstance(mContext).setLong(mContext.getString(R.string.pref_last_update_flx_whitelist_success_time), time, true);
		}
		String tempFileName = Environment.FLX_INTERNAL_TEMPLATE_STORE_PATH + Environment.FLX_WHITE_LIST_FILE;
		File f = new File(tempFileName);
		// Runs on every path, failures included; the return value of delete is ignored, so a
		// missing file does no harm.
		f.delete();
	}
	
	public static enum DownloadResult{
		DOWNLOAD_SUCCESS,
		BUILD_UPLOAD_DATA_FAILED,
		CONNECTION_FAILED,
		DOWNLOAD_DATA_NULL,
		DOWNLOAD_DATA_NUM_WRONG,
		CREATE_WHITE_LIST_FILE_FAILED,
		VERSION_WRONG;
		
		/**
		 * Enum constants are singletons, so a version set on DOWNLOAD_SUCCESS is shared by every
		 * caller until it is set again.
		 */
		private int version = 0;

		public int getVersion() {
			return version;
		}

		public void setVersion(int version) {
			this.version = version;
		}
	}

}
