package com.sohu.inputmethod.settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import com.sohu.inputmethod.internet.AutoUpgradeReceiver;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.NetWorkSettingInfoManager;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.util.Base64;
import com.sohu.inputmethod.util.StreamUtil;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 保存相关配置的类，也是访问SP文件的入口
 */
public class SettingManager {
    /**
     * Lazily created singleton. It is volatile so that the double-checked lock in getInstance
     * never hands out a half-built object.
     */
    private static volatile SettingManager mSettingManager = null;

    private Context mCtx;

    private TelephonyManager mTelephonyManager;
    private ConnectivityManager mConnectivityManager;
    private WifiManager mWifiManager;
    private LocationManager mLocationManager;

    private SharedPreferences mSharedPreferences;
    /**
     * One shared editor. Every write goes into it, and nothing reaches disk until applyEditor,
     * commitEditor or doWithEditor runs.
     */
    private SharedPreferences.Editor mEditor;

    public final int MAX_WORD_COUNT_1_GRAM = 4000;
    private String mChannel = "";

    private int mGameKeyboardSwitch = -1;
    private int mGameKeyboardNetWitch = -1;
    private int mDirectSendVoiceInWeiXinTextSwitch = -1;
    private int mcdCooperSwitch = -1;
    private int mcdAtLeatOneValid = -1;
    private int mMacAddressSwitch = -1;
    private int mIMEIandIMSISwitch = -1;
    private int mHotdictShowRecommendTip = -1;
    private int mIsOpenPlatformHasNewApps = -1;
    private int mIsShowRecommendTheme = -1;
    private int mIsExpressionHasNewPackage = -1;
    private int mIsExpressionShowPopupWindow = -1;
    private int mGetPlatformPhantomRecommendAppIconShowInFunction = -1;
    private int mIsPreviewVersion = -1;

    private SettingManager(Context context) {
        mCtx = context;
        mTelephonyManager = (TelephonyManager) mCtx.getSystemService(Context.TELEPHONY_SERVICE);
        mConnectivityManager = (ConnectivityManager) mCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
        mWifiManager = (WifiManager) mCtx.getSystemService(Context.WIFI_SERVICE);
        mLocationManager = (LocationManager) mCtx.getSystemService(Context.LOCATION_SERVICE);

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        mEditor = mSharedPreferences.edit();
    }

    /**
     * Encrypts, then Base64-encodes the cipher text's bytes in the platform default charset. Any
     * failure returns null instead of throwing.
     */
    public static String Base64Encrypt(String plaintext, String keyStr) {
        try {
            String str = EncryptUtil.Encrypt(plaintext, keyStr);
            byte[] bs = str.getBytes();
            String encodedStr = Base64.encode(bs);
            return encodedStr;
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Reverse of Base64Encrypt: Base64-decode, read the bytes as UTF-8, decrypt, then return the
     * bytes in the default charset. Any failure returns null.
     */
    public static byte[] Base64Decrypt(String ciphertext, String keyStr) {
        try {
            byte[] bs = Base64.decode(ciphertext);
            String str = new String(bs, "UTF-8");
            str = EncryptUtil.Decrypt(str, keyStr);
            bs = str.getBytes();
            return bs;
        } catch (Exception e) {
            // do nothing
            return null;
        }
    }

    /**
     * Replaces the file's content in place with its decrypted form. The whole file is read before
     * the output stream is opened, because opening with append=false truncates the file. All
     * exceptions are swallowed.
     */
    public static void Base64DecryptFile(String path, String keyStr) {

        FileInputStream iFileInputStream = null;
        FileOutputStream iFileOutputStream = null;
        try {
            iFileInputStream = new FileInputStream(new File(path));
            int avil = iFileInputStream.available();
            byte[] bs = new byte[avil];
            iFileInputStream.read(bs, 0, avil);
            String str = new String(bs);

            bs = Base64Decrypt(str, keyStr);
            // Closed before the same path is reopened for writing.
            StreamUtil.closeStream(iFileInputStream);

            iFileOutputStream = new FileOutputStream(new File(path), false);
            iFileOutputStream.write(bs);
        } catch (Exception e) {
            // do nothing
        } finally {
            StreamUtil.closeStream(iFileInputStream);
            StreamUtil.closeStream(iFileOutputStream);
        }
    }

    /**
     * 用于获取浏览器包名列表
     */
    private static ArrayList<String> mBrowserAppPackageNameList = null;
    private static long mLastCheckBrowserAppTime = 0;

    /**
     * Packages able to handle a browsable http VIEW intent. The list is cached and re-queried at
     * most once per 60*60*1000 = 3,600,000 ms. The cache and its timestamp are static and
     * unsynchronized.
     */
    private ArrayList<String> getBrowserAppPackageNameList() {
        long lLatestTime = System.currentTimeMillis();
        if (mBrowserAppPackageNameList == null
                || lLatestTime - mLastCheckBrowserAppTime > 60 * 60 * 1000) {//时间超过后，会重新查询
            // Reuses the same list object, so a caller holding an earlier result sees it cleared
            // and refilled.
            if (mBrowserAppPackageNameList == null)
                mBrowserAppPackageNameList = new ArrayList<>();
            else
                mBrowserAppPackageNameList.clear();
            mLastCheckBrowserAppTime = lLatestTime;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.evrovan.com"));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            List<ResolveInfo> resolveInfoList = mCtx.getPackageManager().queryIntentActivities(intent, 0);
            if (resolveInfoList != null && resolveInfoList.size() != 0) {
                ActivityInfo lActivityInfo = null;
                for (ResolveInfo resolveInfo : resolveInfoList) {
                    lActivityInfo = resolveInfo.activityInfo;
                    if (lActivityInfo != null)
                        mBrowserAppPackageNameList.add(lActivityInfo.packageName);
                }
            }
        }
        return mBrowserAppPackageNameList;
    }

    /**
     * The first caller's context is kept for the life of the process. Later context arguments are
     * ignored.
     */
    public static SettingManager getInstance(Context context) {
        if (mSettingManager == null) {
            synchronized (SettingManager.class) {
                if (mSettingManager == null) {
                    mSettingManager = new SettingManager(context);
                }
            }
        }

        return mSettingManager;
    }

    /**
     * Scans backwards for the ZIP end-of-central-directory signature. The record is 22 bytes and
     * the archive comment follows it. Starting at buffLen - 22 keeps the whole record inside the
     * buffer, and scanning from the end finds the last signature. The comment is cut to the bytes
     * actually present: with a 100-byte buffer, the signature at 60 and a stated length of 30,
     * only 100 - 60 - 22 = 18 bytes are returned. Returns null when there is no signature or fewer
     * than 22 bytes. The text is decoded with the default charset.
     */
    private String getZipCommentFromBuffer(byte[] bufs, int size) {
        byte[] magicDirEnd = {0x50, 0x4b, 0x05, 0x06};
        int buffLen = Math.min(bufs.length, size);
        for (int i = buffLen - 22; i >= 0; i--) {
            boolean isMagicStart = true;
            for (int k = 0; k < magicDirEnd.length; k++) {
                if (bufs[i + k] != magicDirEnd[k]) {
                    isMagicStart = false;
                    break;
                }
            }
            if (isMagicStart) {
                // 注释长度为小端序的无符号两字节
                int commentLen = (bufs[i + 20] & 0xFF) + (bufs[i + 21] & 0xFF) * 256;
                int realLen = buffLen - i - 22;
                return new String(bufs, i + 22, Math.min(commentLen, realLen));
            }
        }
        return null;
    }

    private String intToIp(int ip) {
        int ip0 = ip & 0xFF;
        int ip1 = (ip >> 8) & 0xFF;
        int ip2 = (ip >> 16) & 0xFF;
        int ip3 = (ip >> 24) & 0xFF;
        String ip_info = "";
        ip_info += ip0;
        ip_info += ".";
        ip_info += ip1;
        ip_info += ".";
        ip_info += ip2;
        ip_info += ".";
        ip_info += ip3;
        return ip_info;
    }

    /**
     * True only when the stored reward switch is on and the channel is not
     * "store_mf_androidmarket".
     */
    public static boolean showRewardEnable(Context context) {
        boolean country = getInstance(context).getAuthorRewardEnabel();
        String curChannel = getInstance(context).getChannel();
        boolean isGoogleMarket = curChannel.equals("store_mf_androidmarket");
        return country && !isGoogleMarket;
    }

    /**
     * Does nothing unless the official site already holds a cookie. Otherwise it writes the same
     * platform/version/SB value to three site URLs. CookieSyncManager is created first because
     * older platforms require it before CookieManager is used.
     */
    public void addCookies() {
        CookieSyncManager.createInstance(mCtx);
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = cookieManager.getCookie(mCtx.getString(R.string.sogou_official_web));
        if (cookie == null)
            return;
        StringBuilder cookieValue = new StringBuilder();
        cookieValue.append("SOGOU_PLATFORM").append("=").append("Android").append("&");
        cookieValue.append("SOGOU_VERSION").append("=").append(getInstance(mCtx).getVersionName()).append("&");
        cookieValue.append("SB").append("=").append(NetWorkSettingInfoManager.getInstance(mCtx).getS_COOKIE());
        cookieManager.setCookie(mCtx.getString(R.string.sogou_official_web), cookieValue.toString());
        cookieManager.setCookie(mCtx.getString(R.string.more_theme_link), cookieValue.toString());
        cookieManager.setCookie(mCtx.getString(R.string.more_cell_link), cookieValue.toString());
    }

    /**
     * 异步提交编辑器中的修改
     */
    public void applyEditor() {
        // Asynchronous. Use commitEditor when the value must be on disk before returning.
        mEditor.apply();
    }


    public void autoImportContacts() {
        // Cancelling first leaves at most one import alarm pending. 1000*60*60*24*3 = 259,200,000
        // ms (three days), which still fits in an int.
        cancelAutoImportContacts();
        Intent toApp = new Intent(mCtx, AutoUpgradeReceiver.class);
        toApp.setAction("sogou.action.import.contacts");
        PendingIntent sender = PendingIntent.getBroadcast(mCtx, 0,
                toApp, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) mCtx.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 3, sender);
    }

    /**
     * Clears any pending mobile alarm, then schedules one at the absolute wall-clock time given.
     * RTC does not wake the device.
     */
    public void autoUpdateHotdictNextTimeMobile(long time) {
        cancelAutoUpdateHotdictNextTimeMobile();
        Intent toApp = new Intent(mCtx, AutoUpgradeReceiver.class);
        toApp.setAction("sogou.action.autoupgrade.hotdict.nexttime.mobile");
        PendingIntent sender = PendingIntent.getBroadcast(mCtx, 0, toApp, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) mCtx.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, time, sender);
    }

    public void autoUpdateHotdictNextTimeWifi(long time) {
        cancelAutoUpdateHotdictNextTimeWifi();
        Intent toApp = new Intent(mCtx, AutoUpgradeReceiver.class);
        toApp.setAction("sogou.action.autoupgrade.hotdict.nexttime.wifi");
        PendingIntent sender = PendingIntent.getBroadcast(mCtx, 0, toApp, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) mCtx.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, time, sender);
    }

    /**
     * hours may be fractional: 1.5 gives 5,400,000 ms from now. AlarmManager.set replaces any
     * alarm already set for an equal PendingIntent.
     */
    public void autoUpgradeDictFirstTime(double hours) {
        Intent toApp = new Intent(mCtx, AutoUpgradeReceiver.class);
        toApp.setAction("sogou.action.upgrade.hotdict");
        PendingIntent sender = PendingIntent.getBroadcast(mCtx, 0, toApp, PendingIntent.FLAG_IMMUTABLE);
        long time = System.currentTimeMillis() + (long) (hours * 3600.0 * 1000.0);
        AlarmManager am = (AlarmManager) mCtx.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, time, sender);
    }

    public boolean bhSerDataFileNotExists() {
        return !new File(Environment.SER_DATA_FILE_PATH + Environment.SER_DATA_BH_FILE_NAME).exists();
    }

    /**
     * Matches the scheduled alarm because component, action and request code 0 are the same. The
     * differing flags do not take part in PendingIntent matching.
     */
    public void cancelAutoImportContacts() {
        Intent toApp = new Intent(mCtx, AutoUpgradeReceiver.class);
        toApp.setAction("sogou.action.import.contacts");
        PendingIntent sender = PendingIntent.getBroadcast(mCtx, 0, toApp, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) mCtx.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    public void cancelAutoUpdateHotdictNextTimeMobile() {
        Intent toApp = new Intent(mCtx, AutoUpgradeReceiver.class);
        toApp.setAction("sogou.action.autoupgrade.hotdict.nexttime.mobile");
        PendingIntent sender = PendingIntent.getBroadcast(mCtx, 0, toApp, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) mCtx.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    public void cancelAutoUpdateHotdictNextTimeWifi() {
        Intent toApp = new Intent(mCtx, AutoUpgradeReceiver.class);
        toApp.setAction("sogou.action.autoupgrade.hotdict.nexttime.wifi");
        PendingIntent sender = PendingIntent.getBroadcast(mCtx, 0, toApp, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) mCtx.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    public void cancelCheckCityInfo() {
        Intent toApp = new Intent(mCtx, AutoUpgradeReceiver.class);
        toApp.setAction("sogou.action.check.city.name");
        PendingIntent sender = PendingIntent.getBroadcast(mCtx, 0, toApp, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) mCtx.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    public void cancelswitchToPCThemeAlarm() {
        Intent toApp = new Intent(mCtx, AutoUpgradeReceiver.class);
        toApp.setAction("sogou.action.save.pc.theme.name");
        PendingIntent sender = PendingIntent.getBroadcast(mCtx, 0, toApp, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) mCtx.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    /**
     * 检测用户词库是否需要备份，需要时发送备份广播
     */
    public void checkDictBackup(double hours) {
        long currentTime = System.currentTimeMillis();

        long latestBackupTime = getUserDicLastUpload();
        boolean isOutDate = false;
        // The extra 10,000 ms means a backup exactly `hours` old is not yet due. With hours = 24
        // it becomes due after 86,410,000 ms. A stored time of 0 means never backed up, so it is
        // due at once.
        if (latestBackupTime != 0 && currentTime - latestBackupTime >= (long) (hours * 3600.0 * 1000.0) + 10000) {
            isOutDate = true;
        } else if (latestBackupTime == 0)
            isOutDate = true;

        if (isOutDate) {
            try {
                Intent toApp = new Intent(mCtx, AutoUpgradeReceiver.class);
                toApp.setAction("sogou.action.autosync");
                mCtx.sendBroadcast(toApp);
            } catch (Exception e) {

            }
        }
    }

    public boolean checkHasSlideCursor() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_has_slide_cursor), false);
    }

    public void checkMcdInfoStarted(long time) {
        Intent toApp = new Intent(mCtx, AutoUpgradeReceiver.class);
        toApp.setAction("sogou.action.mcd.cooper.is.started");
        PendingIntent sender = PendingIntent.getBroadcast(mCtx, 0, toApp, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) mCtx.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, time, sender);
    }

    public boolean checkNeedToCopyThemes() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_need_to_copy_themes), true);
    }

    /**
     * 检测词库是否需要同步，需要时发送同步广播
     */
    public void checkSyncDict(long offset) {
        long currentTime = System.currentTimeMillis();

        long lastSyncTime = getPcSyncDicLastTime();
        boolean isOutDate = false;
        // offset is in milliseconds, with no added slack. A stored time of 0 means never synced,
        // so it is due at once.
        if (lastSyncTime != 0 && currentTime - lastSyncTime >= offset) {
            isOutDate = true;
        } else if (lastSyncTime == 0)
            isOutDate = true;

        if (isOutDate) {
            try {
                Intent toApp = new Intent(mCtx, AutoUpgradeReceiver.class);
                toApp.setAction("sogou.action.autosyncdict");
                mCtx.sendBroadcast(toApp);
            } catch (Exception e) {

            }
        }
    }

    public void checkUpgradeHotdict(int days) {
        long currentTime = System.currentTimeMillis();

        long latestUpgradeTime = getHotDictLatestUpgradeTime();

        boolean isOutDate = false;
        // The long literals keep the product out of int range: 7 days gives 604,810,000 ms. A hot
        // dictionary that was never upgraded only counts as due once isFirstUse() is false.
        if (latestUpgradeTime != 0 && currentTime - latestUpgradeTime >= days * 24L * 3600L * 1000L + 10000L) {
            isOutDate = true;
        } else if (latestUpgradeTime == 0 && !isFirstUse()) {
            isOutDate = true;
        }

        if (isOutDate) {
            try {
                Intent toApp = new Intent(mCtx, AutoUpgradeReceiver.class);
                toApp.setAction("sogou.action.upgrade.hotdict");
                mCtx.sendBroadcast(toApp);
            } catch (Exception e) {

            }
        }
    }

    /**
     * With needApplyChange false, the removal waits in the shared editor until a later apply or
     * commit.
     */
    public void clearProperty(String prop, boolean needApplyChange) {
        mEditor.remove(prop);
        if (needApplyChange)
            mEditor.apply();
    }

    public void clearProterty(int prop_id) {
        clearProperty(mCtx.getString(prop_id), true);
    }

    public void closeAutoSyncDict() {
        Intent toApp = new Intent(mCtx, AutoUpgradeReceiver.class);
        toApp.setAction("sogou.action.autosyncdict");
        PendingIntent sender = PendingIntent.getBroadcast(mCtx, 0,
                toApp, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) mCtx.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    public void closeCheckMcdStarted() {
        Intent toApp = new Intent(mCtx, AutoUpgradeReceiver.class);
        toApp.setAction("sogou.action.mcd.cooper.is.started");
        PendingIntent sender = PendingIntent.getBroadcast(mCtx, 0, toApp, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) mCtx.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    public void commitEditor() {
        mEditor.commit();
    }

    public boolean containUploadHwDataEnable() {
        return mSharedPreferences.contains(mCtx.getString(R.string.pref_upload_hw_data));
    }

    public boolean containsEnglishSwitchTipShow() {
        return mSharedPreferences.contains(mCtx.getString(R.string.pref_is_show_english_switch_tip));
    }

    public boolean containsProperty(String key) {
        return mSharedPreferences.contains(key);
    }

    /**
     * Does nothing when needChange is false. commit writes synchronously; apply returns before the
     * write.
     */
    public void doWithEditor(boolean needCommitNow, boolean needChange) {
        if (needChange)
            if (needCommitNow) {
                mEditor.commit();
            } else {
                mEditor.apply();
            }
    }

    /**
     * Set true after an asynchronous apply, and false after a synchronous commit. It is static, so
     * it is shared process-wide.
     */
    public static boolean mHasCommitingValue = false;

    // apply 后并不会立即生效
    public void doWithEditorCommit(boolean needCommitNow, boolean needChange) {
        if (needChange)
            if (needCommitNow) {
                mEditor.commit();
                mHasCommitingValue = false;
            } else {
                mEditor.apply();
                mHasCommitingValue = true;
            }
    }

    /**
     * If the last run was never recorded or was at least 4 hours ago, the alarm fires 10 minutes
     * from now. Otherwise it fires at last run + 4 hours: with a last run 3 hours ago, that is in
     * 1 hour. 1000*60*60*4 = 14,400,000 ms.
     */
    public void excuteAfterFourHour() {
        Intent toApp = new Intent(mCtx, AutoUpgradeReceiver.class);
        toApp.setAction("sogou.action.excute.for.four.hour");
        PendingIntent sender = PendingIntent.getBroadcast(mCtx, 0, toApp, PendingIntent.FLAG_IMMUTABLE);
        long lastTime = getInstance(mCtx).getLastExcuteForFourHourTime();
        long nowDateTime = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        if (lastTime != 0) {
            if (nowDateTime - lastTime >= 1000 * 60 * 60 * 4) {
                c.setTimeInMillis(nowDateTime);
                c.add(Calendar.MINUTE, 10);
            } else {
                c.setTimeInMillis(lastTime);
                c.add(Calendar.HOUR, 4);
            }
        } else {
            c.setTimeInMillis(nowDateTime);
            c.add(Calendar.MINUTE, 10);
        }
        AlarmManager am = (AlarmManager) mCtx.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, c.getTimeInMillis(), sender);
    }

    /**
     * Same scheme with a 12-hour period and a 5-minute delay when overdue. 1000*60*60*12 =
     * 43,200,000 ms.
     */
    public void excuteAfterHalfDay() {
        Intent toApp = new Intent(mCtx, AutoUpgradeReceiver.class);
        toApp.setAction("sogou.action.excute.for.half.day");
        PendingIntent sender = PendingIntent.getBroadcast(mCtx, 0, toApp, PendingIntent.FLAG_IMMUTABLE);
        long lastTime = getInstance(mCtx).getLastExcuteForHalfDayTime();
        long nowDateTime = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        if (lastTime != 0) {
            if (nowDateTime - lastTime >= 1000 * 60 * 60 * 12) {
                c.setTimeInMillis(nowDateTime);
                c.add(Calendar.MINUTE, 5);
            } else {
                c.setTimeInMillis(lastTime);
                c.add(Calendar.HOUR, 12);
            }
        } else {
            c.setTimeInMillis(nowDateTime);
            c.add(Calendar.MINUTE, 5);
        }
        AlarmManager am = (AlarmManager) mCtx.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, c.getTimeInMillis(), sender);
    }

    /**
     * Same scheme with a 24-hour period and a 10-minute delay when overdue. 1000*60*60*24 =
     * 86,400,000 ms, which fits in an int.
     */
    public void excuteAfterOneDay() {
        Intent toApp = new Intent(mCtx, AutoUpgradeReceiver.class);
        toApp.setAction("sogou.action.excute.for.one.day");
        PendingIntent sender = PendingIntent.getBroadcast(mCtx, 0, toApp, PendingIntent.FLAG_IMMUTABLE);
        long lastTime = getInstance(mCtx).getLastExcuteForOneDayTime();
        long nowDateTime = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        if (lastTime != 0) {
            if (nowDateTime - lastTime >= 1000 * 60 * 60 * 24) {
                c.setTimeInMillis(nowDateTime);
                c.add(Calendar.MINUTE, 10);
            } else {
                c.setTimeInMillis(lastTime);
                c.add(Calendar.HOUR, 24);
            }
        } else {
            c.setTimeInMillis(nowDateTime);
            c.add(Calendar.MINUTE, 10);
        }
        AlarmManager am = (AlarmManager) mCtx.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, c.getTimeInMillis(), sender);
    }

}
