package com.sohu.inputmethod.settings;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.sohu.inputmethod.internet.AutoUpgradeReceiver;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.util.CommonUtil;
import com.sohu.inputmethod.util.StreamUtil;
import java.io.File;
import java.io.FileInputStream;
import java.util.Calendar;

public class SettingManager {
    private static int mContactsReadPermissionStatus = -1;
    private Context mCtx;
    private static long mBuildTime = 0;
    private String mChannel;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private int mDirectSendVoiceInWeiXinTextSwitch;

    /**
     * Schedules the hourly broadcast to AutoUpgradeReceiver. If no run is recorded or the last run
     * is an hour or more ago, it fires 5 minutes from now. Otherwise it fires one hour after the
     * last run. With a last run at 10:00, calling at 10:20 gives 11:00 and calling at 11:30 gives
     * 11:35.
     */
    public void excuteAfterOneHour() {
        Intent intent = new Intent(mCtx, AutoUpgradeReceiver.class);
        intent.setAction("sogou.action.excute.for.one.hour");
        // The same action and request code 0 match the earlier PendingIntent, so this set()
        // replaces any pending alarm of this kind instead of adding one. The three schedulers use
        // different actions, so they don't replace each other.
        PendingIntent pi = PendingIntent.getBroadcast(mCtx, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        SettingManager settingManager = SettingManager.getInstance(mCtx);
        long lastExcuteTime = settingManager.getLastExcuteForOneHourTime();
        long currentTime = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();

        // A stored time of 0 is treated as never run.
        if(lastExcuteTime != 0 ){
            // 3600000 ms = 1 hour.
            if(currentTime - lastExcuteTime >= 3600000L){
                c.setTimeInMillis(currentTime);
                c.add(Calendar.MINUTE, 5);
            }else{
                c.setTimeInMillis(lastExcuteTime);
                c.add(Calendar.HOUR, 1);
            }
        }else{
            c.setTimeInMillis(currentTime);
            c.add(Calendar.MINUTE, 5);
        }
        AlarmManager am = (AlarmManager)mCtx.getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake the device. The broadcast arrives when the
        // device next wakes.
        am.set(AlarmManager.RTC, c.getTimeInMillis(), pi);
    }
    
    /**
     * Weekly variant of the same rule. When overdue or never run it fires 10 minutes from now,
     * otherwise 168 hours after the last run.
     */
    public void excuteAfterOneWeek() {
        Intent intent = new Intent(mCtx, AutoUpgradeReceiver.class);
        intent.setAction("sogou.action.excute.for.one.week");
        PendingIntent pi = PendingIntent.getBroadcast(mCtx, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        SettingManager settingManager = SettingManager.getInstance(mCtx);
        long lastExcuteTime = settingManager.getLastExcuteForOneWeekTime();
        long currentTime = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        if(lastExcuteTime != 0 ){
            // 604800000 ms = 7 x 24 x 3600000, the same span as the 168 hours added below.
            if(currentTime - lastExcuteTime >= 604800000L){
                c.setTimeInMillis(currentTime);
                c.add(Calendar.MINUTE, 10);
            }else{
                c.setTimeInMillis(lastExcuteTime);
                c.add(Calendar.HOUR, 168);
            }
        }else{
            c.setTimeInMillis(currentTime);
            c.add(Calendar.MINUTE, 10);
        }
        AlarmManager am = (AlarmManager)mCtx.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, c.getTimeInMillis(), pi);
    }

    /**
     * Six-hour variant. 21600000 ms = 6 x 3600000. When overdue or never run it fires 5 minutes
     * from now.
     */
    public void excuteAfterSixHour() {
        Intent intent = new Intent(mCtx, AutoUpgradeReceiver.class);
        intent.setAction("sogou.action.excute.for.six.hour");
        PendingIntent pi = PendingIntent.getBroadcast(mCtx, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        SettingManager settingManager = SettingManager.getInstance(mCtx);
        long lastExcuteTime = settingManager.getLastExcuteForSixHourTime();
        long currentTime = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        if(lastExcuteTime != 0 ){
            if(currentTime - lastExcuteTime >= 21600000L){
                c.setTimeInMillis(currentTime);
            	c.add(Calendar.MINUTE, 5);
            }else{
                c.setTimeInMillis(lastExcuteTime);
                c.add(Calendar.HOUR, 6);
            }
        }else{
            c.setTimeInMillis(currentTime);
            c.add(Calendar.MINUTE, 5);
        }
        AlarmManager am = (AlarmManager)mCtx.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, c.getTimeInMillis(), pi);
    }
    
    /**
     * The argument is used as a file path. Up to the last 200 bytes of the file are passed to
     * getZipCommentFromBuffer. Returns null when the file is empty, can't be opened or reading
     * throws.
     */
    public String extractZipComment(String PackageName) {
    	
        FileInputStream in = null;
        String rtn = null;
        try {
            File f = new File(PackageName);
            int fileLen = (int) f.length();
            // For a 5000-byte file, 4800 bytes are skipped and up to 200 are read. For a 120-byte
            // file the whole file is read.
            int commentLenLimit = Math.min(fileLen, 200);
            in = new FileInputStream(f);
            byte[] buffer = new byte[commentLenLimit];
            in.skip(fileLen - commentLenLimit);
            // A single read may return fewer bytes than the buffer holds, so only the count
            // actually read is passed on.
            int readed = in.read(buffer);
            if (readed > 0) {
                rtn = getZipCommentFromBuffer(buffer, readed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on the success path and the failure path alike.
            StreamUtil.closeStream(in);
        }
        return rtn;
    }
    
    public boolean getAcceptPushEnable() {
    	return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_pushmanager_enable_status), true);
    }
    
    public boolean getAccessibilityServiceSelect() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.accessibility_service_select), false);
    }
    
    public String getAccountSgid() {
    	return mSharedPreferences.getString(mCtx.getString(R.string.account_sg_id), null);
    }
    
    public String getAccountUserId() {
    	return mSharedPreferences.getString(mCtx.getString(R.string.account_user_id), null);
    }
    
    public long getActiveSogouUpdPeriod() {
        // Default is 4 hours, which is 14400000 ms.
        return mSharedPreferences.getLong(mCtx.getString(R.string.pref_active_sogou_upd), AlarmManager.INTERVAL_HOUR * 4);
    }

    public boolean getAllowCheckRecommendData() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_allow_check_recommend_data), false);
    }
    
    public boolean getAllowDataConnection() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_allow_data_connection), true);
    }
    
    public boolean getAllowGetLocation() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_allow_get_location), true);
    }

    public boolean getAllowUsePersonalInfo() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_allow_use_personal_info), true);
    } 
    
    /**
     * Returns "" if the lookup throws. A null result from Settings is passed through, and callers
     * such as getDeviceIdByIMEIAndAndroidId handle it.
     */
    public String getAndroidID() {
        String androidID = "";
        try {
            androidID = Settings.Secure.getString(mCtx.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidID;
    }
    
    public boolean getAnrCollectEnabled() {
    	// True on builds where isSendCrashLogVersion() holds, even when the preference is off.
    	// Otherwise the preference decides, and it defaults to on.
    	return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_anr_collect_enable), true) || isSendCrashLogVersion();
    }
    
    public boolean getApkMarketAlivedInReceiverEnabled() {
    	return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_apk_market_in_receiver_enable), false);
    }
    
    public boolean getApkMarketEnabled() {
    	return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_apk_market_enable), false);
    }
    
    /**
     * Returns -1 for a null or empty name and for a package that is not installed.
     */
    public int getAppVersionCode(String packageName) {
        
        if (packageName == null || "".equals(packageName)) {
            return -1;
        }
        
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = mCtx.getPackageManager();
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
        return packageInfo.versionCode;
    }
    
    public boolean getAuthorRewardEnabel() {
    	return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_author_reward_enable), false);
    }
    
    public boolean getAutoActiveMObileTools() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_auto_active_mobile_tools), true);
    }
    
    public int getAutoOperationTime() {
        // The frequency is stored as a string. A stored value that is not a number makes parseInt
        // throw NumberFormatException.
        return Integer.parseInt(mSharedPreferences.getString(mCtx.getString(R.string.pref_auto_upgrade_frequency), mCtx.getString(R.string.val_update_frequency_7)));
    }

    public boolean getAutoUpdateObstacle() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_auto_update_obstacle), true);
    }
    
    public String getBase64EncryptedLUDTime() {
        // Returns "" instead of null or empty when no last upgrade time is stored.
        return TextUtils.isEmpty(getLastUpgradeDicTime()) ? "" : getLastUpgradeDicTime();
    }
    
    public String getBlackWordListVersion() {
        return getStringValue(mCtx.getString(R.string.pref_black_word_list_version), "0");
    }
    
    public boolean getBoolean(String key, boolean defaultValue) {
    	return mSharedPreferences.getBoolean(key, defaultValue);
    }
    
    public long getBuidlTime() {
    	// Parsed once from the build_time resource in yyyyMMdd form and cached in a static field
    	// shared by all instances.
    	if (mBuildTime == 0) {
    		mBuildTime = CommonUtil.convertTimeFromStringToLong("yyyyMMdd", mCtx.getString(R.string.build_time));
    	}
    	return mBuildTime;
    }
    
    public String getBuildId() {
    	String buildId = "";
    	// Returns "" when there is no context.
    	if(mCtx != null) {
    		buildId = mCtx.getString(R.string.build_id);
    		if(buildId == null) {
    			buildId = "";
    		}
    	}
        return buildId;
    }
    
    public boolean getCaptureCancelStatus() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_capture_cancel_switch), true);
    }
    
    public String getCellInstalledItem() {
    	return mSharedPreferences.getString(mCtx.getString(R.string.pref_cell_installed), "");
    }
    
    public String getChannel() {
    	// When the cached channel is empty, the sogou_cid resource is used and cached.
    	if (mChannel.equals("")) {   		
        	if (mChannel == null || mChannel.equals("")) {
        		mChannel = mCtx.getString(R.string.sogou_cid);
        	}
    	}
    	return mChannel;
    }
    /**获取第一次安装所属渠道*/
    public String getChannelFirstInstalled() {
    	// When nothing is stored, the current channel is saved on first call. Later channel
    	// changes therefore do not alter this value.
    	String firstInstalled = mSharedPreferences.getString(mCtx.getString(R.string.pref_first_install_fr), null);
    	if (firstInstalled == null) {
    		mEditor.putString(mCtx.getString(R.string.pref_first_install_fr), getChannel());
        	mEditor.commit();
        	firstInstalled = getChannel();
    	}
		return firstInstalled;
    }
    
    public long getCheckRecommendDataLastestTime() {
        return mSharedPreferences.getLong(mCtx.getString(R.string.pref_check_recommend_data_time), 0);
    }
    
    public int getClipboardItemNums() {
        return mSharedPreferences.getInt(mCtx.getString(R.string.pref_clipboard_item_nums), 0);
    }
    
    public String getCloudDownloadExtraDictWordVer() {
    	return mSharedPreferences.getString(mCtx.getString(R.string.pref_cloud_download_extra_dict_word_ver), "0");
    }
    
    public String getContactDictUUDFileMd5Last() {
    	return mSharedPreferences.getString(mCtx.getString(R.string.pref_contact_dict_uud_file_md5_last), null);
    }
    
    public int getContactReadPermissionStatus() {
    	// Checked once per process and kept in a static field: -1 unchecked, 0 granted, 1 not
    	// granted. A later grant or revoke is not seen until the process restarts.
    	if(mContactsReadPermissionStatus == -1) {
        	mContactsReadPermissionStatus = mCtx.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED ? 0 : 1;
    	}
    	return mContactsReadPermissionStatus;
    }
    
    public int getContactUploadCount() {
        return mSharedPreferences.getInt(mCtx.getString(R.string.pref_upload_contact_count), 0);
    }
    
    
    public boolean getContactUploadStatus() {
    	return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_contact_upload_status), true);
    }
    
    public boolean getContactUploadSwitch() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_upload_contact_switch), true);
    }

    public boolean getContextAwareAdjustEnabled() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_context_aware_adjust), true);
    }
    
    public boolean getCoreLogCollectEnabled() {
    	return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_core_log_collect_enable), false);
    }
    
    public boolean getCoreMijiEnabled() {
    	return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_core_miji_enabled), false);
    }
    
    public String getCoreVersion() {
        String buildId = mCtx.getString(R.string.core_build);
        
        // Falls back to a single space, not an empty string.
        if (buildId == null) {
            buildId = " ";
        }
        return buildId;
    }
    
    public boolean getCountDataAppDirEnable() {
    	return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_count_data_app_dir_enable), false);
    }
    
    public boolean getCountDataDataDirEnable() {
    	return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_count_data_data_dir_enable), false);
    }
    
    public boolean getCountDataDirEmergentEnable() {
    	return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_count_data_dir_emergent_enable), false);
    }
    
    public boolean getCountDataDirEnable() {
    	return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_count_data_dir_enable), false);
    }

    
    public String getCurFanlingxiCatFileName() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_cur_fanlingxi_cat_file_name), "default");
    }
    
    public String getCurrentMobileQQLoginOpenId() {
        return mSharedPreferences.getString(mCtx.getString(R.string.current_mobileqq_login_openid), null);
    }
    
    public String getCurrentQQOpenId() {
        return mSharedPreferences.getString(mCtx.getString(R.string.current_qq_openid), null);
    }
    
    public String getCurrentSmartSearchEngine() {
    	return mSharedPreferences.getString(mCtx.getString(R.string.pref_lingxi_search_engine), "0");
    }
    
    public int getCurrentThemeFraction() {
    	return mSharedPreferences.getInt(mCtx.getString(R.string.pref_theme_fraction), 0);
    }
    
    public String getCurrentThemeName() {
        return mSharedPreferences.getString(mCtx.getString(R.string.current_theme_name), "0");
    }
    
    public long getCurrentThemeTime() {
    	// With no stored value this returns the current time.
    	return mSharedPreferences.getLong(mCtx.getString(R.string.pref_theme_current_used_time), System.currentTimeMillis());
    }
    
    public String getCurrentUseThemeId() {
    	return mSharedPreferences.getString(mCtx.getString(R.string.pref_theme_id_current_used), "");
    }
    
    public String getCurrentUseThemeName() {
        String themeName = mSharedPreferences.getString(mCtx.getString(R.string.pref_theme_current_used), "");
        // An empty or missing theme name falls back to "sogou".
        if (themeName.equals("")) {
        	themeName = "sogou";
        }
        return themeName;
    }
    /**如果pref_word_text_size字段不存在，取pref_text_size的值按规则赋值
     */
    public int getCurrentWordSize() {
    	// Migrates the old pref_text_size once. A value n >= 1 becomes n + 3 (1 -> 4, 2 -> 5), a
    	// value below 1 is copied as is, and a missing key gives 4. After the commit the new key
    	// exists, so the migration never runs again.
    	String wordSizeTag = mCtx.getString(R.string.pref_word_text_size);
		if (!mSharedPreferences.contains(wordSizeTag)) {
			String key = mCtx.getString(R.string.pref_text_size);
			if (mSharedPreferences.contains(key)) {
				int wordSize = mSharedPreferences.getInt(mCtx.getString(R.string.pref_text_size), 1);
				if (wordSize >= 1) {
					mEditor.putInt(wordSizeTag, 4 + wordSize - 1);
				} else {
					mEditor.putInt(wordSizeTag, wordSize);
				}
			} else {
    			mEditor.putInt(wordSizeTag, 4);
    		}
    		mEditor.commit();
		}
    	return mSharedPreferences.getInt(wordSizeTag, 4);
    }
    
    
    public boolean getDarkMode() {
    	return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_dark_keyboard_mode_enable), false);
    }
    
    public boolean getDataTestNet() {
    	return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_test_data_enabled), true);
    }
    
    public int getDefaultKeyVibrateValue() {
    	// Integer.MIN_VALUE is returned when no value is stored.
    	return mSharedPreferences.getInt(mCtx.getString(R.string.pref_default_key_vibrate_value), Integer.MIN_VALUE);
    }
    
    public String getDeletedCellDict() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_deleted_cell_dict), null);
    }
    
    /**
     * getNetworkType() 1 maps to "wifi" and 0 maps to "mobile-" plus the APN type. Any other value
     * gives "unknown".
     */
    public String getDetailNetworkType() {
    	int networkType = getNetworkType();
    	String dentailNetworkType = "unknown";
    	if(networkType == 1){
    		dentailNetworkType = "wifi";
    	} else if(networkType == 0){
    		dentailNetworkType = "mobile-" + getNetworkAPNType();
    	}
    	return dentailNetworkType;
    }
    
    /**
     * Builds a 32-character ID: the IMEI is cut or padded with '0' to 15 characters and ANDROID_ID
     * to 17. For example, an empty IMEI and the ID "abc" give 15 zeros, then "abc", then 14 zeros.
     * The 20-zero pad string covers both shortfalls.
     */
    public String getDeviceIdByIMEIAndAndroidId() {
        String IMEI = getIMEIOnly();
        if (IMEI == null) {
            IMEI = "";
        }
        int length = IMEI.length();
        if (length > 15) {
            IMEI = IMEI.substring(0, 15);
        } else if (length < 15) {
            IMEI += "00000000000000000000".substring(0, 15-length);
        }
        String androidID = getAndroidID();
        if (androidID == null) {
        	androidID = "";
        }
        length = androidID.length();
        if (length > 17) {
        	androidID = androidID.substring(0, 17);
        } else if (length < 17) {
        	androidID += "00000000000000000000".substring(0, 17-length);
        }
        return IMEI + androidID;
    }
    
    public String getDialogAdList() {
        return mSharedPreferences.getString(mCtx.getString(R.string.hotdict_dialog_ad_list), null);
    }
    
    public String getDictDownloadUrl() {
    	return mSharedPreferences.getString(mCtx.getString(R.string.pref_dict_download_url), null);
    }
    
    public String getDictVersion() {
        String buildId = mCtx.getString(R.string.dict_build);
        // Falls back to a single space, not an empty string.
        if (buildId == null) {
            buildId = " ";
        }
        return buildId;
    }
    
    public boolean getDirectSendVoiceInQQEnable() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_direct_send_voice_in_qq), false);
    }
    
    /**
     * 开关值缓存在mDirectSendVoiceInWeiXinTextSwitch中，未缓存时才读取配置
     */
    public boolean getDirectSendVoiceInWeiXinTextEnable() {
         // The cache holds 0 for false and 1 for true. Any other value means the preference has
         // not been read yet. Later changes to the preference are not seen while the cache holds 0
         // or 1.
         int type = mDirectSendVoiceInWeiXinTextSwitch;
         switch (type) {
                 case 0:
                     return false;
                 case 1:
                     return true;
                 default:
                     mDirectSendVoiceInWeiXinTextSwitch = mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_direct_send_voice_text_in_weixin), false)? 1 : 0;
                     return mDirectSendVoiceInWeiXinTextSwitch != 0;
         }
    }
 
    
    public boolean getDirectSendVoiceQQInstalled() {
    	return mSharedPreferences.getBoolean(mCtx.getString(R.string.direct_send_voice_qq_installed), false);
    }
    
    public String getDoubleInputMode() {
    	return mSharedPreferences.getString(mCtx.getString(R.string.pref_double_input_close), String.valueOf(0));
    }
    
    public String getDownloadHotdictTime() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_download_hotdict_time), null);
    }
    
    public boolean getEmojiLoadUpdateRes() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_emoji_update_load_update_res), false);
    }
    
    public long getEmojiLoadUpdateResDate() {
        return mSharedPreferences.getLong(mCtx.getString(R.string.pref_emoji_update_res_name), 0L);
    }
    
    public boolean getEmojiPackageDownloadState() {
    	return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_emoji_update_download_status), false);
    }
    
    public long getEmojiUpdateDateInfo() {
    	return mSharedPreferences.getLong(mCtx.getString(R.string.pref_emoji_update_date), 0);
    }
    
    public boolean getEmojiUpdateStatusInfo() {
    	return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_emoji_update_status), false);
    }
    
    public boolean getEmojiUpdateUserHaveSee() {
    	return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_emoji_update_user_have_see), false);
    }
    
    public boolean getEnglishSwitchTipShow() {
    	return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_is_show_english_switch_tip), false);
    }
    
    public String getEntranceAppRecoData() {
    	return mSharedPreferences.getString(mCtx.getString(R.string.pref_entrance_app_reco_data), "0");
    }
    
    public long getEntranceAppRecoDate() {
    	return mSharedPreferences.getLong(mCtx.getString(R.string.pref_entrance_app_reco_date), 0);
    }
    
    public String getEntranceDictHintData() {
    	return mSharedPreferences.getString(mCtx.getString(R.string.pref_entrance_dict_hint_data), null);
    }
  
    public String getEntranceDictHintDate() {
    	return mSharedPreferences.getString(mCtx.getString(R.string.pref_entrance_dict_hint_date), "0");
    }
}
