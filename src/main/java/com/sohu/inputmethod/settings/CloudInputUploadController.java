/*
 * Runs a cloud-input request through the InternetConnection it creates and reports the outcome to
 * a single OnResultListener. onWork acts only on requests of type 301. For those it reads the
 * pending cloud request from the IMEInterface singleton and downloads the server response. It then
 * stores that response back into the singleton and packs the word list and info list the singleton
 * exposes into a Bundle. cancel and onError stop the connection and report a cancel code, while
 * onCancel stops it without telling the listener. setOnResultListener must be called before any of
 * these, because the listener is used without a null check.
 */
package com.sohu.inputmethod.settings;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.internet.BaseWorkProcessController;
import com.sohu.inputmethod.internet.InternetConnection;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.sdk.base.BaseCommons;
import com.sohu.inputmethod.sdk.base.OnResultListener;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.sogou.cloud.nano.CloudAssocData;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class CloudInputUploadController extends BaseWorkProcessController {

    private static final String TAG = "CloudInputUploadController";
    private static final boolean DEBUG = false;

    private String mCloudHostIp = null;

    private OnResultListener mOnResultListener;

    /**
     * Builds the connection that onWork and cancel use; the host address is read from string
     * resources.
     */
    public CloudInputUploadController(Context context) {
        super(context);

        mIC = new InternetConnection(mContext, null);
        mCloudHostIp = mContext.getString(R.string.sogou_cloudinput_host_ip);
    }

    /**
     * Flags the current request and aborts the download before it reports RESPONSE_CANCELD.
     * onError reuses this method, so failures reach the listener as cancellations.
     */
    public void cancel() {
        done = false;
        if (mRequest != null) {
            mRequest.setFlags(1);
        }

        if (mIC != null) {
            mIC.cancelDownload();
        }

        mOnResultListener.onResult(BaseCommons.REQUEST_TYPE.REQUEST_CLOUD, null,
                BaseCommons.RESPONSE_CODE.RESPONSE_CANCELD);
    }

    /**
     * Unlike cancel, this only stops the transfer and clears done; the listener is not notified.
     */
    @Override
    public void onCancel(HttpURLConnection conn, Request request) {
        if (mIC != null) {
            mIC.cancelDownload();
        }
        done = false;
    }

    @Override
    public void onError(HttpURLConnection conn, Request request) {
        cancel();
    }

    @Override
    public void onWork(HttpURLConnection conn, Request request) {
        if (request.getType() == 301) {
            done = false;

            if (IMEInterface.getInstance(mContext).getmCloudRequestInfo() == null) {
                mOnResultListener.onResult(BaseCommons.REQUEST_TYPE.REQUEST_CLOUD, null,
                        BaseCommons.RESPONSE_CODE.RESPONSE_NO_SEND);
                return;
            }
            CloudAssocData.ServerResponseBody mServerOutputResponse = new CloudAssocData.ServerResponseBody();
            // The parameters come from the mRequest field, not from the request argument, and the
            // download call fills in the response object.
            mResult = mIC.downloadCloudInputDate(IMEInterface.getInstance(mContext).getmCloudRequestInfo(), (Bundle) mRequest.getClonedParam(), mServerOutputResponse, null);
            // 云输入结果获取成功
            if (mResult == 35) {
                Bundle data = null;
                // The response is stored in the singleton, and getCloudResult runs on it before
                // the words and info are read back from the same instance into the Bundle keys
                // "result" and "info".
                IMEInterface.getInstance(mContext).setmCloudOutputResponse(mServerOutputResponse);
                IMEInterface.getInstance(mContext).getCloudResult();
                data = new Bundle();
                data.putCharSequenceArrayList("result", (ArrayList) IMEInterface.getInstance(mContext).getCloudWord());
                data.putParcelableArrayList("info", (ArrayList) IMEInterface.getInstance(mContext).getCloudInfo());
                mOnResultListener.onResult(BaseCommons.REQUEST_TYPE.REQUEST_CLOUD, data,
                        BaseCommons.RESPONSE_CODE.RESPONSE_DOWNLOAD_SUCCESS);
            } else {
                mOnResultListener.onResult(BaseCommons.REQUEST_TYPE.REQUEST_CLOUD, null,
                        BaseCommons.RESPONSE_CODE.RESPONSE_DOWNLOAD_FAIL);
            }
        }
    }

    public void setOnResultListener(OnResultListener listener) {
        mOnResultListener = listener;
    }


    private void LOGD(String mes) {
        if(DEBUG)
            Log.d(TAG, mes);
    }
}
