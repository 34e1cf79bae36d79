/*
 * Handles the broadcasts that drive hot-dictionary upgrades, daily statistics refresh and activity
 * ("alive") reporting, by dispatching on the intent action in process(). process() must run first,
 * because it stores the Context that every other method dereferences. autoUpgrade, sendUpdateAlive
 * and sendUpdateAliveInput each build a background Request around a controller, attach a
 * SogouUrlEncrypt, and post it to BackgroundService only when findRequest returns -1. Each of them
 * overwrites the shared mRequest field. The daily-refresh path is throttled to once per four hours
 * and then arms an AlarmManager alarm at a random time. That alarm is a broadcast to
 * AutoUpgradeReceiver with the "sogou.upgrade.alive" action, which process() answers with
 * sendUpdateAlive.
 */
package com.sohu.inputmethod.internet;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.evrovan.encryptwall.SogouUrlEncrypt;
import com.sohu.inputmethod.sdk.base.BaseCommons;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.settings.NetworkProcessHandler;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.settings.internet.UpdateAliveInputController;
import com.sohu.inputmethod.settings.internet.UpgradeDictionary;

import java.util.Calendar;
import java.util.Random;

/**
 * 升级的通知广播接收后对应的处理类
 *
 */
public class AutoUpgradeReceiverActionProcessor implements BaseReceiverActionProcessor {
    
    /**
     * 延时处理每日统计数据的消息
     */
    public static final int MSG_ONEDAY_TIME_UP_ADDITION = 1;
    /**
     * Handler message code that re-runs autoUpgrade(false). It is posted with a one-hour delay
     * while the user is typing, and any pending copy is removed each time autoUpgrade starts.
     */
    private static final int UPGRADE_HOTDICT_AUTOGRADE = 6;
    private static final double DELAY_TIME_FIRST_FAILED = 1;
    /**
     * 每日统计数据刷新的最小间隔（4小时）
     */
    public static final long FOUR_HOUR_UPDATE_INTERVAL = 4 * 3600 * 1000;
    private boolean mHasLearnWord = false;
    /**
     * Lazily created shared instance returned by getInstance().
     */
    private static AutoUpgradeReceiverActionProcessor sProcessor;
    /**
     * Assigned on every process() call. All other methods use it without a null check, so they can
     * only run after process() has been called once.
     */
    private Context mContext;
    
    private UpdateAliveController mUpdateAliveController; // 更新活跃度的控制类
    private UpdateAliveInputController mUpdateAliveInputController;
    private UpgradeDictionary mUpgrade;
    /**
     * Holds whichever request was built most recently by autoUpgrade, sendUpdateAlive or
     * sendUpdateAliveInput; each call replaces it.
     */
    private Request mRequest;

    /**
     * 在Handler中发消息的方法的本地实现
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ONEDAY_TIME_UP_ADDITION :
                    // 延时后再处理每日统计数据
                    doWhenDailyAlarmComing(true);
                    break;
                case UPGRADE_HOTDICT_AUTOGRADE :
                    // This is the deferred retry, queued when an earlier attempt found the user
                    // typing.
                    autoUpgrade(false);
                    break;
            }

        }
    };
    
    
    public AutoUpgradeReceiverActionProcessor() {
    }

    
    
    /**
     * 设置为后台下载方式
     */
    private void autoUpgrade(boolean toggleOn) {
        if (mHandler != null) {
            // Clearing pending retries first keeps at most one retry queued, whether this call
            // came from a broadcast, the daily job or the retry itself.
            mHandler.removeMessages(UPGRADE_HOTDICT_AUTOGRADE);
        }
        // 非自动升级直接返回
        if (SettingManager.getInstance(mContext).isAutoHotDictUpgrade()) {
            // While the IME reports START_INPUT, no request is sent and the check is retried after
            // 1000*60*60 = 3,600,000 ms.
            if (BaseInterfaceImpl.getInstance(mContext).getInputStatus() == BaseCommons.IME_STATUS.START_INPUT) {
                // 正在输入时不升级，1个小时后再检查一次
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(UPGRADE_HOTDICT_AUTOGRADE,
                            1000 * 60 * 60);
                }
                return;
            }
        } else {
            return;
        }

        // 限制1个小时2个请求发送间隔小于1小时就直接返回
        long sendingTime = System.currentTimeMillis();
        // Time since the last request was sent. For example, a request sent 30 minutes ago gives
        // 1,800,000 ms, which is below 3,600,000, so the method returns.
        long interval = sendingTime
                - SettingManager.getInstance(mContext)
                        .getHotDictLatestUpgradeSendTime();
        // The check requires interval > 0, so a stored send time equal to now, or later than now
        // after a clock change, does not block the request.
        if (interval < 1000 * 60 * 60 && interval > 0) {
            return;
        }

        // 限制24小时内升级成功最多一次
        long upgradedInterval = sendingTime
                - SettingManager.getInstance(mContext)
                        .getHotDictLatestUpgradeTime();
        // 限制 升级只能是24小时内最多一次
        if (upgradedInterval < 1000 * 60 * 60 * 24 && upgradedInterval >= 0) {
            return;
        }

        // 记录当前最新发送请求的时间
        SettingManager.getInstance(mContext).setHotDictLatestUpgradeSendTime(
                sendingTime);

        PreferenceManager.getDefaultSharedPreferences(mContext);

        // 背景化
        mUpgrade = new UpgradeDictionary(mContext);
        // A fresh UpgradeDictionary is created on each attempt, and it reports results through the
        // listener held by BaseInterfaceImpl.
        mUpgrade
                .setOnResultListener(BaseInterfaceImpl.getInstance(mContext).mOnResultListener);
        // Request type 4 with mUpgrade as its work controller.
        mRequest = Request.Builder.build(4, null,
                null, null, mUpgrade, null, null, false);

        // 背景化:去掉所有提示
        if (BackgroundService.getInstance(mContext).findRequest(mRequest) == -1) {
            if (BackgroundService.getInstance(mContext)
                    .getBackgroundRunningRequestType() != 5) {
                // 获取加密对象
                SogouUrlEncrypt encrypt = new SogouUrlEncrypt();
                mRequest.setSogouEncrypt(encrypt);

                // The controller is bound and the request marked as background before posting, so
                // the service never sees a half-configured request.
                mUpgrade.bindRequest(mRequest);
                mRequest.setBackgroud(true);
                BackgroundService.getInstance(mContext).postRequest(
                        mRequest);
            }
        }
    }
    
    /**
     * 每日统计数据刷新广播的响应操作，并设置下次更新活跃度的时间
     */
    private void doWhenDailyAlarmComing(boolean delay) {
        long currentTime = System.currentTimeMillis();
        // For example, a refresh 3 hours ago gives 10,800,000 ms, below FOUR_HOUR_UPDATE_INTERVAL
        // (14,400,000), so nothing happens. A zero or negative interval falls through.
        long interval = currentTime - SettingManager.getInstance(mContext).getLastStatisticsDataRefreshTime();
        // 距上次刷新不足4小时则不处理
        if (interval > 0
                && interval < FOUR_HOUR_UPDATE_INTERVAL) {
            return;
        }
        // 设置更新统计数据的最新时间
        SettingManager.getInstance(mContext).setLastStatisticsDataRefreshTime(
                currentTime, false, true);
        setNextUpdateAliveTime(delay);
    }
    
    /**
     * Daily job. It saves its run time, refreshes the network switch, attempts the hot-dictionary
     * upgrade, runs three checks when a network is available (each gated on the auto-update-alive
     * setting), and finally calls excuteAfterOneDay.
     */
    private void excuteForOneDay() {
        SettingManager.getInstance(mContext).setLastExcuteForOneDayTime(System.currentTimeMillis(), false, true);
        
        // 更新网络开关
        NetworkProcessHandler.getInstance(mContext).updateNetSwitch();
        // 如果设置为自动升级，就启动升级
        if (SettingManager.getInstance(mContext).isAutoHotDictUpgrade()) {
            // autoUpgrade checks the setting again and applies its own one-hour and 24-hour
            // limits, so this call may post nothing.
            autoUpgrade(false);
        }
        
        // 只有网络可用才请求
        if (Environment.isNetworkAvailable(mContext)) {
            // 检测更新活跃度
            if (SettingManager.getInstance(mContext).isAutoUpdateAlive()) {
                NetworkProcessHandler.getInstance(mContext).checkUpdateAlive();
            }
            
            // 检测更新活跃度-输入法打开
            if (SettingManager.getInstance(mContext).isAutoUpdateAlive()) {
                NetworkProcessHandler.getInstance(mContext)
                        .checkUpdateAliveInput();
            }
            
            // 检查流量广告白名单是否更新-输入法打开
            if (SettingManager.getInstance(mContext).isAutoUpdateAlive()) {
                NetworkProcessHandler.getInstance(mContext).checkFlxAdvertisementWhiteListUpdate();
            }
            
        }
        // This runs whether or not a network was available.
        SettingManager.getInstance(mContext).excuteAfterOneDay();
    }
    
    /**
     * The null check is repeated inside the class lock, so two threads racing here do not both
     * construct an instance.
     */
    public static AutoUpgradeReceiverActionProcessor getInstance() {
        if (sProcessor == null) {
            synchronized (AutoUpgradeReceiverActionProcessor.class) {
                if (sProcessor == null) {
                    sProcessor = new AutoUpgradeReceiverActionProcessor();
                }
            }
        }
        return sProcessor;
    }
    /**
     * 发送更新活跃度请求
     */
    private void sendUpdateAlive() {
        if (!SettingManager.getInstance(mContext).isAutoUpdateAlive()) {
            return;
        }
        // The alive status is cleared before the network checks, so it is reset even when no
        // request is sent.
        SettingManager.getInstance(mContext).setUpdateAliveStatus(false, false,
                true);
        if (Environment.isNetworkAvailable(mContext)) {
            // A request goes out on Wi-Fi, or on mobile data only when the user setting allows it.
            if (Environment.isWifiNetworkAvailable(mContext)
                    || SettingManager.getInstance(mContext)
                            .isAutoUpdateAliveInMobileNetwork()) {
                mUpdateAliveController = new UpdateAliveController(mContext);
                // Request type 26 carries the UpdateAliveController. The encryptor is attached
                // before findRequest, so the duplicate check compares fully built requests.
                mRequest = Request.Builder.build(26, null,
                        null, null, mUpdateAliveController, null, null, false);
                SogouUrlEncrypt encrypt = new SogouUrlEncrypt();
                mRequest.setSogouEncrypt(encrypt);
                if (BackgroundService.getInstance(mContext)
                        .findRequest(mRequest) == -1) {
                    mUpdateAliveController.bindRequest(mRequest);
                    mRequest.setBackgroud(true);
                    BackgroundService.getInstance(mContext).postRequest(mRequest);
                }
            }
        }
    }
    
    /**
     * 发送输入法打开的活跃度请求
     */
    private void sendUpdateAliveInput() {
        if (!SettingManager.getInstance(mContext).isAutoUpdateAlive()) {
            return;
        }
        SettingManager.getInstance(mContext).setUpdateAliveInputStatus(false,
                false, true);
        // Unlike sendUpdateAlive, this needs only some network and does not check Wi-Fi or the
        // mobile-data setting.
        if (Environment.isNetworkAvailable(mContext)) {
            mUpdateAliveInputController = new UpdateAliveInputController(mContext);
            // Request type 80 with the UpdateAliveInputController.
            mRequest = Request.Builder.build(80, null,
                    null, null, mUpdateAliveInputController, null, null, false);
            SogouUrlEncrypt encrypt = new SogouUrlEncrypt();
            mRequest.setSogouEncrypt(encrypt);
            if (BackgroundService.getInstance(mContext).findRequest(mRequest) == -1) {
                mUpdateAliveInputController.bindRequest(mRequest);
                mRequest.setBackgroud(true);
                BackgroundService.getInstance(mContext).postRequest(mRequest);
            }
        }
    }
    
    /**
     * 设置下次更新活跃度的时间
     * 
     */
    private void setNextUpdateAliveTime(boolean delay) {
        // Cancelling first leaves at most one alarm pending. The PendingIntent below matches the
        // one cancelled because it has the same component, action and request code 0.
        cancelUpdateAlive();

        Intent intent = new Intent(mContext, AutoUpgradeReceiver.class);
        intent.setAction("sogou.upgrade.alive");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0,
                intent, PendingIntent.FLAG_IMMUTABLE);
        long triggerAtTime = System.currentTimeMillis();
        
        // Default random window of 12 hours (43,200,000 ms), used when delay is false.
        int time = 12 * 3600 * 1000;
        if (delay) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            
            // 随机延时的上限随当前小时变化
            if (hour > 12) {
                time = 1000 * 60 * 5;
            } else if (hour > 6) {
                time = 6 * 3600 * 1000;
            } else {
                time = 12 * 3600 * 1000;
            }
        }
        
        // Random.nextInt(time) returns a value in [0, time), and each branch sets time to a
        // positive value. With the extra second, the alarm fires between 1 s and time + 1 s from
        // now.
        triggerAtTime += (new Random()).nextInt(time);
        // 额外延时1秒
        triggerAtTime += 1000;
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // AlarmManager.RTC does not wake the device, so the broadcast is delivered the next time
        // the device is awake.
        am.set(AlarmManager.RTC, triggerAtTime, pendingIntent);
    }

    /**
     * 取消更新活跃度，
     * 
     */
    public void cancelUpdateAlive() {
        // 取消已有闹钟
        Intent intent = new Intent(mContext, AutoUpgradeReceiver.class);
        intent.setAction("sogou.upgrade.alive");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // Cancelling also clears the update-alive status. The method is public but still needs
        // mContext, which only process() sets.
        manager.cancel(pendingIntent);
        
        SettingManager.getInstance(mContext).setUpdateAliveStatus(false, false,
                true);
    }
    
    @Override
    public void process(Intent intent, Context context) {
        if (intent == null || context == null) {
            return;
        }
        // Environment and mContext are set before dispatch because every branch depends on them.
        Environment.initInstance(context);
        mContext = context;

        String action = intent.getAction();

        // Each branch repeats the action null check. The hot-dictionary branch compares the
        // constant against the action instead, which handles null by itself.
        if (action != null && action.equals("sogou.action.statisticsdata.onedayup")) {
            doWhenDailyAlarmComing(false);
        } else if (action != null && action.equals("sogou.action.statisticsdata.onedayup.addition")) {
            // 延时5分钟后再处理每日统计数据
            mHandler.sendEmptyMessageDelayed(MSG_ONEDAY_TIME_UP_ADDITION,
                    5 * 60 * 1000);
        } else if (action != null && action.equals("sogou.upgrade.alive") ) {
            sendUpdateAlive();
        } else if (action != null && action.equals("sogou.upgrade.alive.input") ) {
            // Sending the input-alive report is delayed by 60,000 ms (one minute).
            mHandler.postDelayed(new Runnable() {
                
                @Override
                public void run() {
                  sendUpdateAliveInput();
                }
            }, 60000);
        } else if (action != null && action.equals("sogou.action.excute.for.one.day")) {
            excuteForOneDay();
        } else if ("sogou.action.upgrade.hotdict".equals(intent.getAction())) {
            // 检查网络是否可用
            if (Environment.isNetworkAvailable(mContext)) {
                if (intent.getExtras() != null) {
                    // 是否由wifi触发
                    int isWificast = intent.getIntExtra(
                            "sogou.extra.wifi", 0);
                    // A missing "sogou.extra.wifi" extra defaults to 0, so only a value of exactly
                    // 1 passes true.
                    autoUpgrade(isWificast == 1);
                } else {
                    // 自动升级检查
                    autoUpgrade(false);
                }
            }
        }
    }
}
