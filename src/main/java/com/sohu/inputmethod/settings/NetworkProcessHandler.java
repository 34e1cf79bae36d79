/*
 * Runs network-related background work for the input method through a singleton that holds the
 * Context. sendRequest and removeAndSendRequest post numbered messages to a Handler on the main
 * looper. That Handler acts on the codes for cloud input upload, error log upload, the net switch
 * update, user dictionary learning and the LBS toast. The other public methods are called
 * directly: each checks SettingManager switches or stored timestamps, then either broadcasts to
 * AutoUpgradeReceiver or builds a Request with a work controller and posts it to
 * BackgroundService. Cloud input upload and the ping share one static upload controller.
 */
package com.sohu.inputmethod.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.evrovan.encryptwall.SogouUrlEncrypt;
import com.sohu.inputmethod.internet.AutoUpgradeReceiver;
import com.sohu.inputmethod.internet.BackgroundService;
import com.sohu.inputmethod.internet.BaseWorkProcessController;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.internet.flx.FlxAdWhiteListController;
import com.sohu.inputmethod.sdk.base.OnResultListener;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.internet.ErrorLogUploadController;
import com.sohu.inputmethod.settings.internet.NetSwitchController;
import com.sohu.inputmethod.sogou.TmpUserDict;

import java.util.Calendar;

/**
 * Network processes
 */
public class NetworkProcessHandler {

	private static final boolean DEBUG = false;
	private static final String TAG = "NetworkProcessHandler";
	
    private Context mContext;

    /**
     * Codes are used as Message.what values. The handler below acts on only some of them, and the
     * rest fall to the default branch and are dropped.
     */
    public static final int UPLOAD_CLOUD_INPUT = 101;       //  upload cloud input data
    public static final int PING_CLOUD_INPUT = 102;         //  ping cloud input host
    public static final int AUTO_UPGRADE_OTHER = 103;       //  尝试进行自动升级操作
    public static final int SEND_USER_INPUTS = 104;         //  用户输入信息是否发送
    public static final int SEND_ERROR_LOG = 105;           //  发送标记异常闪屏数据
    public static final int UPLOAD_TEST_MOBILE_NET_DATA = 106;
    public static final int AUTO_UPGRADE_SOFTWARE = 107;    //  自动升级软件
    public static final int AUTO_UPGRADE_PATCH = 108;       //  自动升级小补丁
    public static final int AUTO_GET_QQ_EXPRESSION = 109;
    public static final int UPDATE_NET_SWITCH = 110;
    public static final int UPLOAD_MAP_COLLECTER_DATA = 111;
    public static final int UPGRADE_SOGOU_VERSION_NEW_DAY_FOR_HALF_YEAR = 112;
    public static final int UPGRADE_SOGOU_VERSION_NEW_DAY_FOR_ONE_YEAR = 113;
    public static final int CHECK_RECOMMEND_THEME_STATUS = 114;
    public static final int CHECK_RECOMMEND_DATA_ACTION = 115;
    public static final int AUTO_UPGRADE_NET_NOTIFY = 116;
    public static final int SHOW_WITHOUT_SDCARD_DIALOG = 117;
    public static final int LEARN_USER_DICT_ACTION = 118;
    public static final int AUTO_GET_PHANTOM_RECOMMEND_APP_ACTION = 119;
    public static final int LBSDICT_INSTALLD_TOAST = 120;
    public static final int SEND_HANDWRITTING_COLLECTION = 121;
    public static final int SEND_PINGBACK_AFTER_SOGOU_ACTIVE = 122;
    public static final int UPLOAD_OFFLINE_SPEECH_PINGBACK = 123;
    public static final int AUTO_ACTIVE_SOGOU_PUSH = 124;
    public static final int SOGOU_ACTION_AUTO_ACTIVE_SOGOU_HMT = 125;

    public static final int UPDATE_ENTRANCE_RECOMMEND = 127;
    public static final int START_RECORD_LOCATION_INFO_FOR_USERINPUT = 128;
    public static final int SEND_DEFAKE_DATA = 129; //  对披骗短信举报数据进行上报
    public static final int AUTO_UPGRADE_MCD_COOPER = 130;
    public static final int MCD_COOPER_DOWNLOAD_IMAGE = 131;
    public static final int SOGOU_ACTION_LBS_NETNOTIFY = 132;
    public static final int UPDATE_PUBLIC_KEY = 133;
    public static final int AUTO_UPGRADE_OBSTACLE = 134;
    public static final int SEND_CORE_LOG = 135;
    public static final int GET_QUICK_TYPE_SUGGESTIONS = 136;
    public static final int GET_GAME_LIST = 137;
    public static final int UPGRADE_HOTDICT = 138;
    public static final int UPGRADE_EXTDICT = 139;
    public static final int UPGRADE_TYPE_MOBILE = 0;
    public static final int UPGRADE_TYPE_WIFI = 1;
    public static final int UPGRADE_TYPE_NONE = 2;
    
    /**
     * One hour in milliseconds, 3,600,000.
     */
    public static final long ONE_HOUR_INTERVAL = 3600 * 1000;

    public static final String DICT_UPGRADE_TYPE = "sogou.extra.dictupgrade.type";
    public static final String EXTRA_WIFI_CONNECTED = "sogou.extra.wifi";
    
    private Bundle mSavedQuickTypeMsgBundle = null;
    
    private static volatile NetworkProcessHandler mNetworkProcessHandler;
    /**
     * Created lazily and shared by pingCloudInputHost and sendCloudInputData, so the listener set
     * by the latest sendCloudInputData call is the one it holds.
     */
    private static CloudInputUploadController mCloudInputUploader;
    public static boolean isGettingPhantoCommendAppInfo = false;
    
    /**
     * Environment is initialised with the same Context before any request is built.
     */
    private NetworkProcessHandler(Context ctx) {
        mContext = ctx;
        Environment.initInstance(ctx);
    }

    public static NetworkProcessHandler getInstance(Context mContext) {
        if (mNetworkProcessHandler == null) {
            synchronized (NetworkProcessHandler.class) {
                if (mNetworkProcessHandler == null) {
                    mNetworkProcessHandler = new NetworkProcessHandler(mContext);
                }
            }
        }
        return mNetworkProcessHandler;
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whatever thread sent the
     * message. showToast relies on this.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(final Message msg) {
            // peekData returns null when the sender set no Bundle.
            Bundle data = msg.peekData();
            switch (msg.what) {
                case UPLOAD_CLOUD_INPUT: {
                    // data is dereferenced without a check, so senders of this code must supply a
                    // Bundle holding the listener under "OnResultListener".
                    OnResultListener listener = (OnResultListener)data.getSerializable("OnResultListener");
                    sendCloudInputData(listener);
                }
                    break;
                case SEND_ERROR_LOG: {
                    sendErrorLog();
                }
                    break;
                case UPDATE_NET_SWITCH: {
                    updateNetSwitch();
                }
                    break;
                // Accepted but does nothing.
                case SHOW_WITHOUT_SDCARD_DIALOG:
                    break;
                case LEARN_USER_DICT_ACTION:
                    learnUserDict();
                    break;
                // A toast is shown only when a Bundle with a "MESSAGE" string is present.
                case LBSDICT_INSTALLD_TOAST:
                    if (data != null) {
                        String toastMessage = data.getString("MESSAGE");
                        if (toastMessage != null) {
                            showToast(toastMessage);
                        }
                    }
                default:
                    break;
            }
        }
    };

    private void learnUserDict() {
        // The dictionary work runs on a new thread to keep it off the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TmpUserDict tmpDict = TmpUserDict.getInstance(mContext);
                // Learning must run before deleteAllWord; reversing the order would discard the
                // words before they are learned.
                tmpDict.learnAllWord();
                tmpDict.deleteAllWord();
            }
        }).start();
    }

    private void pingCloudInputHost() {
        // ping cloud input host
        if (mCloudInputUploader == null) {
            mCloudInputUploader = new CloudInputUploadController(mContext);
        }
        // Request type 302 is bound to the shared upload controller.
        Request request = com.sohu.inputmethod.internet.Request.Builder.build(
                302, null, null, null, mCloudInputUploader,
                null, null, false);
        // When queue 4 already holds work, every request in it is cancelled first. Both branches
        // then bind the request, mark it as background and post it in the same way.
        if (BackgroundService.getInstance(mContext).getQuqueSize(4) == 0) {
            mCloudInputUploader.bindRequest(request);
            request.setBackgroud(true);
            BackgroundService.getInstance(mContext).postRequest(request);
        } else {
            BackgroundService.getInstance(mContext).cancelAllRequest(request, 4);
            mCloudInputUploader.bindRequest(request);
            request.setBackgroud(true);
            BackgroundService.getInstance(mContext).postRequest(request);
        }
    }

    private void sendErrorLog() {
        // Does nothing unless the auto-update-alive setting is on.
        if (!SettingManager.getInstance(mContext).isAutoUpdateAlive()) {
            return;
        }
        BaseWorkProcessController controller = new ErrorLogUploadController(mContext);
        Request request = com.sohu.inputmethod.internet.Request.Builder.build(
                50, null, null, null, controller, null, null, false);
        request.setSogouEncrypt(new SogouUrlEncrypt());
        // Posts only when no matching request is already in the service and the running background
        // request type is not 5.
        if (BackgroundService.getInstance(mContext).findRequest(request) == -1
                && BackgroundService.getInstance(mContext).getBackgroundRunningRequestType() != 5) {
            controller.bindRequest(request);
            request.setBackgroud(true);
            BackgroundService.getInstance(mContext).postRequest(request);
        }
    }

    /**
     * Any exception from building or showing the toast is swallowed.
     */
    private void showToast(String messge) {
        try {
            Toast.makeText(mContext, messge, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }


    /**
     *  饭领先登录广告白名单的更新检查
     *  43200000 = 12小时   86400000 = 一天  21600000 = 6小时 
     */
    public void checkFlxAdvertisementWhiteListUpdate() {
    	if (DEBUG) {
            LOGD("checkFlxAdvertisementWhiteListUpdate");
    	}
        long now = System.currentTimeMillis();
        long lastUpdateTime = SettingManager.getInstance(mContext).getLong(
                mContext.getString(R.string.pref_last_update_flx_whitelist_time), 0);
        long lastSuccessTime = SettingManager.getInstance(mContext).getLong(
                mContext.getString(R.string.pref_last_update_flx_whitelist_success_time), 0);
        // Two gates apply. For example, an attempt 3 hours ago returns here. An attempt 7 hours
        // ago with a success 20 hours ago passes this check but returns at the next one.
        if (now - lastUpdateTime < 21600000) {
            // less than 6 hours
            return;
        }
        if (now - lastSuccessTime < 86400000) {
            // has successfully requested within 24 hours, stop
            // requesting new cloud data.
            return;
        }
        // 是否处于执行阶段
        boolean isOn = SettingManager.getInstance(mContext).getFanlingxiPassiveNetSwitchMode() > 0;
        boolean hasUserPass = SettingManager.getInstance(mContext).isFanlingxiPassiveMode();

        // 饭领先关闭，或用户未选择饭领先，不执行
        if ( isOn && hasUserPass ) {
        	BaseWorkProcessController controller = new FlxAdWhiteListController(mContext);
            Request request = com.sohu.inputmethod.internet.Request.Builder.build(145, null, null, null, controller, null, null, false);
            controller.bindRequest(request);
            request.setBackgroud(true);
            // Posting is skipped if a request of type 145 is already known to the service.
            if (BackgroundService.getInstance(mContext).findRequest(145) == -1) {
                BackgroundService.getInstance(mContext).postRequest(request);
            }
        }

        //更新时间
        SettingManager.getInstance(mContext).setLong(
                mContext.getString(R.string.pref_last_update_flx_whitelist_time), now, true);
    }
    
    /**
     * 检查软件升级存活状态。
     */
    public void checkUpdateAlive() {
        // Runs only on Wi-Fi, or on a mobile network when the setting allows it.
        if (SettingManager.getInstance(mContext).isAutoUpdateAliveInMobileNetwork() || Environment.isWifiNetworkAvailable(mContext)) {
            if (SettingManager.getInstance(mContext).getUpdateAliveStatus()) {
                return;
            }
            Calendar date = Calendar.getInstance();
            int hour = date.get(Calendar.HOUR_OF_DAY);
            // Before noon in local time nothing is sent, so the broadcast can only go out from
            // 12:00 onward.
            if (hour < 12) {
                return;
            }
            Intent intent = new Intent(mContext, AutoUpgradeReceiver.class);
            intent.setAction("sogou.upgrade.alive");
            mContext.sendBroadcast(intent);
        }
    }
    
    /**
     * 检查软件升级存活状态。
     */
    public void checkUpdateAliveInput() {
		// Unlike checkUpdateAlive, this check has no network or time-of-day condition.
		if (SettingManager.getInstance(mContext).getUpdateAliveInputStatus()) {
			return;
		}

		Intent intent = new Intent(mContext, AutoUpgradeReceiver.class);
		intent.setAction("sogou.upgrade.alive.input");
		mContext.sendBroadcast(intent);
    }
    
    /**
     * 移除指定的请求并重新发送请求
     * 
     * @param what 请求码
     * @param data 数据
     * @param delay 延时
     */
    public void removeAndSendRequest(int what, Bundle data, long delay) {
        // Drops pending messages with the same code, so only the latest call fires. For example,
        // two calls 200 ms apart with a 1000 ms delay run once, 1000 ms after the second call.
        mHandler.removeMessages(what);
        Message msg = Message.obtain();
        msg.what = what;
        msg.setData(data);
        mHandler.sendMessageDelayed(msg, delay);
    }
    
    public void sendAliveInput() {
        long timeStamp = System.currentTimeMillis();
        long lastUpdateAliveInputTime = SettingManager.getInstance(mContext).getLastUpdateAliveInputTime();
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        // Whole days are counted from the epoch, not 24-hour spans. For example, last = 86,399,000
        // (day 0) and now = 86,401,000 (day 1) give a gap of 1, so the broadcast fires two seconds
        // later.
        long day = timeStamp / nd;
        long lastDay = lastUpdateAliveInputTime / nd;
        long gapDay = day - lastDay;
        // A stored time of 0 means no earlier record, so the broadcast is sent.
        if( lastUpdateAliveInputTime == 0 || gapDay >= 1 ) {
			//距离上次检查超过1天，才重复检查
			Intent intent = new Intent(mContext, AutoUpgradeReceiver.class);
			intent.setAction("sogou.upgrade.alive.input");
			mContext.sendBroadcast(intent);
        }
    }
    
    public void sendCloudInputData(OnResultListener listener) {
        if (mCloudInputUploader == null) {
            mCloudInputUploader = new CloudInputUploadController(mContext);
        }
        final Request request = com.sohu.inputmethod.internet.Request.Builder.build(
                301, null, null, null, mCloudInputUploader, null, null,
                false);
        // Replaces the listener on the shared controller, so a previous caller's listener no
        // longer receives results.
        mCloudInputUploader.setOnResultListener(listener);
        request.setSogouEncrypt(new SogouUrlEncrypt());
        // As in pingCloudInputHost, requests already queued in queue 4 are cancelled before the
        // new one is posted.
        if (BackgroundService.getInstance(mContext).getQuqueSize(4) == 0) {
            mCloudInputUploader.bindRequest(request);
            request.setBackgroud(true);
            BackgroundService.getInstance(mContext).postRequest(request);
        } else {
            BackgroundService.getInstance(mContext).cancelAllRequest(request, 4);
            mCloudInputUploader.bindRequest(request);
            request.setBackgroud(true);
            BackgroundService.getInstance(mContext).postRequest(request);
        }
    }

    /**
     * 发送联网请求
     * 
     * @param what 请求码
     * @param data 数据
     */
    public void sendRequest(int what, Bundle data) {
        // Unlike removeAndSendRequest, earlier messages with the same code are kept, so repeated
        // calls run repeatedly.
        Message msg = Message.obtain();
        msg.what = what;
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    /**
     * 联网更新开关
     */
    public void updateNetSwitch() {
        // Both the net switch setting and auto-update-alive must be on.
        if (SettingManager.getInstance(mContext).isUpdateNetSwitchOn()
                && SettingManager.getInstance(mContext).isAutoUpdateAlive()) {
            long dt = System.currentTimeMillis() - SettingManager.getInstance(mContext).getLastTryUpdateNetSwitchTime();
            // Returns only when the last try was between 0 and 1 hour ago. A dt of zero or below,
            // as after a clock change, lets the request go ahead.
            if (dt > 0 && dt < ONE_HOUR_INTERVAL) {// less than one hour, stop
                                                   // requesting new cloud data
                return;
            }

            BaseWorkProcessController controller = new NetSwitchController(mContext);
            Request request = com.sohu.inputmethod.internet.Request.Builder.build(
                    20, null, null, null, controller, null, false);
            request.setBackgroud(true);
            // Skips posting when a matching request is already known to the service.
            if (BackgroundService.getInstance(mContext).findRequest(request) == -1) {
                BackgroundService.getInstance(mContext).postRequest(request);
            }
        }
    }
    
    private static void LOGD(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
