/*
 * Downloads one dictionary file with resume support and reports its progress to a
 * DictFileDownloadListener. The Request supplies the URL, file name and control flags, and the
 * InternetConnection does the transfer. It calls back an inner BreakTransferListener that forwards
 * each event to the outside listener. Data goes to name + ".temp" in the download directory. On
 * finish, the temp file is renamed to name, and a type-2 ".scel" dictionary is queued to the input
 * engine. setDictDownloadPath and a bound request must both be set before onWork runs.
 */
package com.sohu.inputmethod.internet;

import android.content.Context;
import android.util.Log;

import com.sohu.inputmethod.engine.DictUtil;
import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.engine.Job;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.settings.internet.ForegroundWindowListener;
import com.sohu.inputmethod.util.FileOperator;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;

/**
 * 联网请求控制  Internet Context创建Internet Process时所使用的
 * {@link Request.WorkProcessInterface}接口, 专用来处理词库文件的在线下载，
 * 包括在准备下载，取消下载，暂停下载，恢复下载，下载中进度，下载结束等操作
 *
 */
public class DictFileDownloadController implements Request.WorkProcessInterface {

	/**
	 * 获取暂停前已下载字节大小，下载中进度等信息的回调接口 
	 *
	 */
	public static interface DictFileDownloadListener {
		
		/**
		 * 当前下载已经停止，下载错误
		 * 
		 * @param responseCode   错误码
		 * @param contentLength  文件大小
		 * @param url            下载地址
		 */
		public void onDownloadError(int responseCode,int contentLength,String url);
		
		public void onDownloadError(String url, int errorCode);
		
		/**
		 * 下载已完成
		 * 
		 * @param bytesCurrent  已下载字节数
		 * @param bytesTotal    总的字节数
		 * @param url           下载地址
		 */
		public void onFinishDownload(int bytesCurrent, int bytesTotal, String url);
		
		/**
		 * 下载已暂停
		 * 
		 * @param bytesCurrent  已下载字节数
		 * @param bytesTotal    总的字节数
		 * @param url           下载地址
		 */
		public void onPauseDownload(int bytesCurrent, int bytesTotal, String url);
		
		/**
		 * 准备下载，尚未开始下载
		 * 
		 * @param url  下载地址
		 */
		public void onPrepareDownload(String url);
		
		/**
		 * 下载被取消
		 * 
		 * @param url   下载地址
		 */
		public void onCancelDownload(String url);
		
		/**
		 * 下载中。。。进度信息
		 * 
		 * @param bytesCurrent  已下载字节大小
		 * @param bytesTotal    总的字节大小
		 * @param url      下载地址
		 */
		public void onDownloading(int bytesCurrent, int bytesTotal, String url);
		
		/**
		 * 开始下载
		 * 
		 * @param contentLength  文件大小
		 * @param url            下载地址
		 */
		public int onStartDownload(int contentLength, String url);
	}

	private static final String TAG = "DictFileDownloadController";
	private static final boolean DEBUG = false;

	/**
	 * A value of 2 triggers registration with the engine after download. A value of 1 returns
	 * right after the rename, and any other value just returns the rename result.
	 */
	private int mDictType;
	private Context mContext;

	private InternetConnection mIC;

	private Request mRequest;

	/**
	 * Paths are built by plain string concatenation, so the value must end with a separator.
	 */
	private String mDictDownloadPath;

	private DictFileDownloadListener mDictFileDownloadListener;

	private HttpClients.BreakTransferListener mTransferListener;
	/**
	 * This is the fraction (0 to 1) at the last progress report, shared by onTransfer and
	 * getCurrentProgress.
	 */
	private double mProgress;

	public DictFileDownloadController() {
		// This constructor takes the context from the SDK's static base context instead of from a
		// parameter.
		mContext = BaseInterfaceImpl.sBaseInterfaceImplContext;
		mIC = new InternetConnection(mContext, Environment.EXPRESSION_REPO_CACHED_PATH);
	}

	public DictFileDownloadController(Context context) {
		mContext = context;
		mIC = new InternetConnection(mContext, Environment.EXPRESSION_REPO_CACHED_PATH);
	}

	private void LOGD(String message) {
		if (DEBUG) {
			Log.d(TAG, message);
		}
	}

	public void bindRequest(Request request) {
		mRequest = request;
	}

	/**
	 * 下载文件依靠{@link DictFileDownloadController#downloadDictFile()}方法来完成，
	 * 将已知信息传递给{@link InternetConnection#breakDownloadFile(String, String, Request)}
	 * 最主要的 {@link HttpClients.BreakTransferListener},而监听的方法，如何实现在
	 * {@link DictFileDownloadController#initTransferListener()}完成
	 * 
	 * @return 下载结果代码
	 */
	private int downloadDictFile() {
		LOGD("downloadFile");
		initTransferListener();
		mIC.setBreakDownloadListener(mTransferListener);
		if (mDictFileDownloadListener != null) {
			// The listener hears onPrepareDownload before the null-URL check, so a null URL gives
			// a prepare event followed by result 0.
			mDictFileDownloadListener.onPrepareDownload(mRequest.getURL());
		}
		int result_code = 0;

		String dataURL = mRequest.getURL();
		String name = mRequest.getName();

		FileOperator.createDirectory(mDictDownloadPath, false, false);
		String realDownloadPath = mDictDownloadPath + name + ".temp";
		LOGD("realDownloadPath : " + realDownloadPath);
		// A null URL returns 0, which onWork reports through onDownloadError.
		if ((dataURL == null)) {
			return 0;
		}
		File transferFile = new File(realDownloadPath);
		// A leftover temp file means a resume: the connection starts at the file's current size.
		// If reading it fails, the flag is reset so the whole file is fetched again.
		if (transferFile.exists()) {
			mIC.setBreakTransferFlag(true);
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(transferFile);
				// For a file stream that has just been opened, available() gives the remaining
				// bytes, which here is the file length used as the resume offset.
				mIC.setBreakTransferStartOffset(fis.available());
			} catch (Exception e) {
				mIC.setBreakTransferFlag(false);
			} finally {
				StreamUtil.closeStream(fis);
			}
		}
		LOGD("start breakDownloadFile");
		// This blocks until the transfer ends; the inner listener's callbacks fire on the way.
		result_code = mIC.breakDownloadFile(dataURL, realDownloadPath, mRequest);
		LOGD("==result=" + result_code);
		return result_code;
	}

	/**
	 * 实现断点词库下载的监听，
	 *
	 */
	private void initTransferListener() {
		mTransferListener = new HttpClients.BreakTransferListener() {

			@Override
			public void onCancelTransfer() {
				LOGD("onCancelTransfer   mDictFileDownloadListener != null=" + (mDictFileDownloadListener != null));
				if (mDictFileDownloadListener != null) {
					mDictFileDownloadListener.onCancelDownload(mRequest.getURL());
				}

				// The partial temp file is deleted after a cancel, so a later download starts from
				// zero rather than resuming.
				File file = new File(mDictDownloadPath + mRequest.getName() + ".temp");
				if (file.exists()) {
					file.delete();
				}
			}

			@Override
			public void onErrorTransfer(int errorCode, int contentLength) {
				LOGD("onErrorTransfer   mDictFileDownloadListener != null=" + (mDictFileDownloadListener != null));
				if (mDictFileDownloadListener != null) {
					mDictFileDownloadListener.onDownloadError(errorCode, contentLength, mRequest.getURL());
				}

			}

			@Override
			public void onFinishTransfer(int bytesCurrent, int bytesTotal) {

				LOGD("onFinishTransfer   mDictFileDownloadListener != null=" + (mDictFileDownloadListener != null));
				// Only a successful rename counts as finished; a failed rename is reported as
				// error 63 with the URL.
				if(loadDictFile()){
					if (mDictFileDownloadListener != null) {
						mDictFileDownloadListener.onFinishDownload(bytesCurrent, bytesTotal, mRequest.getURL());
					}
				}else{
					if (mDictFileDownloadListener != null) {
						mDictFileDownloadListener.onDownloadError(mRequest.getURL(), 63);
					}
				}

			}

			@Override
			public void onPauseTransfer(int bytesCurrent, int bytesTotal) {
				LOGD("onPauseTransfer   mDictFileDownloadListener != null=" + (mDictFileDownloadListener != null));
				if (mDictFileDownloadListener != null) {
					mDictFileDownloadListener.onPauseDownload(bytesCurrent, bytesTotal, mRequest.getURL());
				}

			}

			@Override
			public void onPrepareTransfer() {
				LOGD("onPrepareTransfer   mDictFileDownloadListener != null=" + (mDictFileDownloadListener != null));
			}

			@Override
			public int onStartTransfer(int contentLength) {

				LOGD("onStartTransfer   mDictFileDownloadListener != null=" + (mDictFileDownloadListener != null));
				if (mDictFileDownloadListener != null) {
					// The listener's return value is passed back to the connection unchanged; with
					// no listener, 1 is returned.
					return mDictFileDownloadListener.onStartDownload(contentLength, mRequest.getURL());
				}else{
					return 1;
				}

			}

			@Override
			public void onTransfer(int current, int total) {

				// Progress is reported only when it rises more than 5 points above the last
				// report, or when 10 seconds have passed. For example, with the last report at
				// 0.30, a value of 0.34 is skipped and 0.36 is reported. Because
				// lastUpdateProgressTime starts at 0, the first call always reports.
				double p = (double) current / (double) total;
				if (p > mProgress + 0.05 || System.currentTimeMillis() - lastUpdateProgressTime > 10000) {
					if (mDictFileDownloadListener != null) {
						mDictFileDownloadListener.onDownloading(current, total, mRequest.getURL());
					}
					mProgress = p;
					  lastUpdateProgressTime=System.currentTimeMillis();
				}

			}
		};
	} 
	/**
	 * This is the time in milliseconds of the last onDownloading call, used for the 10-second
	 * throttle.
	 */
	private long lastUpdateProgressTime=0;
	private boolean loadDictFile(){
		String name = mRequest.getName();
		String sourcePathTemp = mDictDownloadPath + name + ".temp";
		String targetPath =  mDictDownloadPath + name;
		
		LOGD("sourcePathTemp========================" + sourcePathTemp);
		LOGD("targetPath============================" + targetPath);
		// The ".temp" file becomes the final name, and the return value reflects this rename.
		boolean rename = FileOperator.renameFile(sourcePathTemp, targetPath);
		LOGD("=========rename=" + rename);
		
		if(rename){
			if (mDictType == 2) {
			    // The five-character ".scel" suffix is stripped for the preference key; for
			    // example, "beijing.scel" becomes "beijing". targetPath keeps the full name.
			    if(name.endsWith(".scel")){
			    	name = name.substring(0, name.length() - 5);
					DictUtil.addLBSDictToPref(mContext, name);
					IMEInterface.ReplySheet replyListener = new IMEInterface.ReplySheet() {
						@Override
						public void onWorkFinishCallBack(int errorCode, byte[] data, Context c) {
							// Any engine result other than 1 deletes both the temp and target
							// paths, leaving no half-registered dictionary file.
							if (errorCode != 1) {
								FileOperator.deleteFile(sourcePathTemp);
								FileOperator.deleteFile(targetPath);
							}
						}
					};
					// The core job runs asynchronously, so true is returned here before the engine
					// reports its result.
					IMEInterface.getInstance(mContext).pushACoreJob(new Job(2, replyListener, null));
			    }
			} else if (mDictType == 1) {
				return true;
			}  
		}
		return rename;
	}

	@Override
	public void onPrepare(HttpURLConnection urlConnection, Request request) {
		// This gives downloadDictFile its request, just as bindRequest does.
		mRequest = request;
	}

	@Override
	public void onWork(HttpURLConnection urlConnection, Request request) {
		int result = downloadDictFile();
		LOGD("on work   result=" + result);
		// Only codes 25, 0 and 63 produce onDownloadError from here; other outcomes reach the
		// listener through the transfer callbacks instead.
		if (result == 25 || result == 0 || result == 63) {
			if (mDictFileDownloadListener != null) {
				mDictFileDownloadListener.onDownloadError(request.getURL(), result);
			}
		}
	}

	/**
	 * 取消下载 取消下载，会将之前下载了的临时文件删除掉
	 */
	public void cancelDownload() {
		LOGD("cancelDownload");
		if (mRequest != null) {
			mRequest.setFlags(1);
		}
	}

	/**
	 * 暂停已开始的下载 暂停下载，后续可以再恢复下载
	 */

	public void pauseDownload() {
		LOGD("pauseDownload");
		if (mRequest != null) {
			// Flag 16 pauses the transfer and flag 4 resumes it; each has no effect when no
			// request is bound.
			mRequest.setFlags(16);
		}

	}

	/**
	 * 恢复暂停的下载 继上次下载位置，继续下载
	 */
	public void resumeDownload() {
		if (mRequest != null) {
			mRequest.setFlags(4);
		}

	}

	public void setDictDownloadPath(String path) {
		mDictDownloadPath = path;
	}

	public void setDownloadListener(DictFileDownloadListener listener) {
		mDictFileDownloadListener = listener;
	}

	public void setDictType(int dictType) {
		this.mDictType = dictType;
	}

	public String getResultString() {
		return null;
	}

	public boolean isOK() {
		return true;
	}

	/**
	 * Request lifecycle callbacks are ignored, and all reporting goes through
	 * DictFileDownloadListener.
	 */
	@Override
	public void onCancel(HttpURLConnection urlConnection, Request request) {
	}

	@Override
	public void onError(HttpURLConnection urlConnection, Request request) {
	}

	@Override
	public void onFinish(HttpURLConnection urlConnection, Request request) {

	}

	@Override
	public void onSwitchToBackground(Request request) {

	}

	@Override
	public void onSwitchToForeground(Request request) {

	}

	@Override
	public void setForegroundWindowListener(ForegroundWindowListener listener) {

	}

	// 当前下载进度百分比
	public int getCurrentProgress() {
		// This truncates the last reported fraction; for example, 0.374 becomes 37.
		return (int) (mProgress*100);
	}
}
