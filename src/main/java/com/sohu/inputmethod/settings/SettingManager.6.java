package com.sohu.inputmethod.settings;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.util.CommonUtil;

/**
 * Settings accessor backed by one SharedPreferences file. Most keys are string resources resolved
 * through mCtx on every call, so renaming a resource string moves the stored key and earlier
 * values are no longer found. mCtx, mSharedPreferences and mTelephonyManager are used without null
 * checks.
 */
public class SettingManager {
    /**
     * Shared by all instances and filled lazily by getPlatformName. Racing first calls each
     * compute the same string, so the result does not depend on which write lands.
     */
    private static String SDK_STRING = null;
    /**
     * Tri-state cache: -1 means unread, 1 means true, 0 means false. Once set, later preference
     * changes are not seen through getMapLocationDataEnabled.
     */
    private int mMapLocationDataState = -1;
    /**
     * Cache for getMcdAtLeastOneValid: 0 is false, 1 is true, and any other value makes the getter
     * read the preference and store 0 or 1.
     */
    private int mcdAtLeatOneValid;
    /**
     * Read by getMacAddressSwitch: -1 falls through to the preference, 1 is true, and every other
     * value is false.
     */
    private int mMacAddressSwitch;
    /**
     * Cache for getPlatformPhantomRecommendAppIconShowInFunction, with the same 0/1/other meaning
     * as mcdAtLeatOneValid.
     */
    private int mGetPlatformPhantomRecommendAppIconShowInFunction;
    private Context mCtx;
    private SharedPreferences mSharedPreferences;
    private TelephonyManager mTelephonyManager;
    private ConnectivityManager mConnectivityManager;

    public long getLastShowUpgradeNotificationTime() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.pref_upgrade_last_show_upgrade_notification_time), 0);
    }

    public long getLastStartAlarmTimeForCheckStatus() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.pref_last_start_alarm_time_to_check_status), 0);
    }

    public long getLastStatisticsDataRefreshTime()
    {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.pref_statistics_data_last_refresh_time), 0);
    }

    public long getLastTrySentDataCountTime()
    {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.pref_last_try_sent_data_count_time), 0);
    }

    public long getLastTryUpdateNetSwitchTime() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_lastest_try_update_net_switch), 0);
    }

    public long getLastTryUploadDataFileTime()
    {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.pref_last_try_upload_data_file_time), 0);
    }

    public long getLastUpdateAliveAppTime()
    {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_last_update_alive_app_time), 0);
    }

    public long getLastUpdateAliveInputTime()
    {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_last_update_alive_input_time), 0);
    }

    public long getLastUpdateAliveTime() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_last_update_alive_time), 0);
    }

    /**
     * String-valued time getters differ in their defaults: some return null when unset and others
     * return "". Callers must handle the default their getter uses.
     */
    public String getLastUpdateEntranceRecommendTime()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_last_update_entrance_recommend), null);
    }

    public String getLastUpdateThemeWidgetTime()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_last_update_theme_widget_time), null);
    }

    public String getLastUpgradeDicTime() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_last_upgrade_dict_time), null);
    }

    public String getLastUpgradeSoftwareTime()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.info_last_upgrade_software_time), null);
    }
    public long getLastWifiRefuseTime() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.refuse_install_in_wifi), 0);
    }
    public long getLastestMcdCooperRequestTime()
    {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_lastest_mcd_cooper_request_time), 0);
    }

    public String getLastestObtainMcdCooperTime()
    {
        // Defaults to "" rather than null, unlike the other string time getters.
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.info_lastest_obtain_mcd_cooper_time), "");
    }

    public long getLatestAutoCheckObstacleTime()
    {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_last_check_obstacle_update_time), 0);
    }

    public long getLatestAutoCheckOtherTime() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_lastest_auto_check_other), 0);
    }

    public long getLatestAutoCheckPatchTime() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_lastest_auto_check_patch), 0);
    }

    public long getLatestAutoCheckSoftwareTime() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_lastest_auto_check_software), 0);
    }

    public long getLatestForceCheckPatchTime() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_lastest_force_check_patch), 0);
    }

    public long getLatestNetworkNotifiUpdateTime()
    {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_lastest_update_net_notifi), 0);
    }

    public long getLatestStartMapCollecterTime()
    {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.lastest_start_map_collecter_time), 0);
    }

    public long getLatestSuccessUpdateNetSwitchTime()
    {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_lastest_update_net_switch), 0);
    }

    public long getLatestTimeOfSendingInternetRequests()
    {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.latest_time_sending_internet_requests), 0);
    }

    public long getLatestTimeOfSendingInternetRequestsWifi()
    {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.latest_time_sending_internet_requests_wifi), 0);
    }

    public long getLatestUploadMapDataTime()
    {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.lastest_upload_map_data_time), 0);
    }

    public String getLauncherAuthority()
    {
        // Returns the literal "default" when nothing is stored, never null.
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_launcher_authority), "default");
    }

    public boolean getLingXiSetSwitchVisible() {
        // True only when getExtraVersion returns exactly 108.
        return getExtraVersion() == 108;
    }

    /**
     * Takes a raw key, not a resource id, so the caller must use the same literal key as the
     * writer.
     */
    public long getLong(String key, long def) {
        return this.mSharedPreferences.getLong(key, def);
    }



    /**
     * The first three characters of the SIM operator string. Example: "12345" gives "123". A
     * string of three characters or fewer, or null, returns the fixed default.
     */
    public String getMCC() {
        String result = "310";
        String strSimOperator = this.mTelephonyManager.getSimOperator();
        if ((strSimOperator != null) && (strSimOperator.length() > 3))
        {
            result = strSimOperator.substring(0, 3);
        }
        return result;
    }

    public int getMIUILastFontSize() {
        // -1 means no size has been stored yet.
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.pref_miui_font_size), -1);
    }

    /**
     * Everything after the first three characters of the SIM operator. Example: "12345" gives
     * "45". The length check matches getMCC, so both getters fall back to their defaults together.
     */
    public String getMNC() {
        String result = "260";
        String strSimOperator = this.mTelephonyManager.getSimOperator();
        if ((strSimOperator != null) && (strSimOperator.length() > 3))
        {
            result = strSimOperator.substring(3, strSimOperator.length());
        }
        return result;
    }

    public boolean getMacAddressSwitch() {
        // -1 means no cached value, so the stored preference is used
        if (this.mMacAddressSwitch == -1)
        {
            return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_mac_address_switch), true);
        }
        if (this.mMacAddressSwitch == 0) {
            return false;
        }
        return this.mMacAddressSwitch == 1;
    }

    public boolean getMapLocationDataEnabled() {
        // The first call reads the preference and caches it as 1 or 0. Any state other than -1 or
        // 1 reads as false.
        if (this.mMapLocationDataState == -1)
        {
            boolean result = this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_map_location_data_enable), false);
            if (result) {
                this.mMapLocationDataState = 1;
            } else {
                this.mMapLocationDataState = 0;
            }
            return result;
        }
        if (this.mMapLocationDataState == 1) {
            return true;
        }
        return false;
    }

    public long getMcDCooperStartTime()
    {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_mcd_cooper_start_time), 0);
    }

    public boolean getMcdAtLeastOneValid()
    {
        // After one preference read, the cached value is returned, so a later write to the
        // preference does not change the result until the field is reset.
        if (this.mcdAtLeatOneValid == 0)
        {
            return false;
        }
        if (this.mcdAtLeatOneValid == 1)
        {
            return true;
        }
        this.mcdAtLeatOneValid = (this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.info_mcd_cooper_at_least_one_valid), false) ? 1 : 0);
        if (0 == this.mcdAtLeatOneValid)
        {
            return false;
        }
        return true;
    }

    public int getMcdCooperActivityType()
    {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.info_mcd_cooper_activity_type), 0);
    }

    public String getMcdCooperBtnPressedUrl()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.info_mcd_cooper_btn_pressed_url), "");
    }

    public String getMcdCooperBtnUnpressedUrl()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.info_mcd_cooper_btn_unpressed_url), "");
    }

    public String getMcdCooperDescriUrl()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.info_mcd_cooper_descri_url), "");
    }

    public long getMcdCooperEndTime()
    {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_mcd_cooper_end_time), 0);
    }

    public String getMcdCooperItem()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.info_mcd_cooper_item_list), "");
    }

    public String getMcdCooperLastestNetswitch()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.info_mcd_cooper_lastest_netswitch), "");
    }

    public String getMcdCooperNewestNetswitch()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.info_mcd_cooper_newest_netswitch), "");
    }

    public int getMcdCooperShowLimit()
    {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.info_mcd_cooper_show_limit), 0);
    }

    public int getMcdCooperShowedTimes()
    {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.info_mcd_cooper_show_times), 0);
    }

    public long getMcdRecentTimerTime()
    {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_mcd_cooper_recent_timer_time), 0);
    }

    public boolean getMessageNotifySwitch() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_message_notify_switch), true);
    }

    public String getModelManufacturer()
    {
        return Build.MANUFACTURER;
    }

    public boolean getNativeCrashCollectEnabled() {
        // The version check overrides the user setting. A stored false still yields true when
        // isSendCrashLogVersion is true.
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_native_crash_collect_enable), true) || isSendCrashLogVersion();
    }

    public String getNetnotifyXMLId()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.info_netnotifi_xml_id), "");
    }

    public int getNetworkAPNType() {
        return this.mTelephonyManager.getNetworkType();
    }

    public String getNetworkExtraInfo()
    {
        // Stays null when there is no active network or when any exception is thrown.
        String extraInfo = null;
        try
        {
            // getActiveNetworkInfo is called twice, so the network can change between the null
            // check and the second call. The catch absorbs a failure there.
            if (this.mConnectivityManager.getActiveNetworkInfo() != null) {
                extraInfo = this.mConnectivityManager.getActiveNetworkInfo().getExtraInfo();
            }
        } catch (Exception e) {}
        return extraInfo;
    }

    public String getNetworkOperatorName() {
        return this.mTelephonyManager.getNetworkOperatorName();
    }

    public int getNetworkType() {
        // -1 covers three cases: no ConnectivityManager, no active network, and an exception while
        // querying.
        int ret = -1;
        try {
            if ((this.mConnectivityManager == null) || (this.mConnectivityManager.getActiveNetworkInfo() == null)) {
                ret = -1;
            } else {
                ret = this.mConnectivityManager.getActiveNetworkInfo().getType();
            }
        } catch (Exception e) {}
        return ret;
    }

    public String getNetworkTypeName() {
        // Returns the four-letter string "NULL", not a null reference, when there is no active
        // network or a query throws.
        String typeName = "NULL";
        try {
            if (this.mConnectivityManager.getActiveNetworkInfo() != null) {
                typeName = this.mConnectivityManager.getActiveNetworkInfo().getTypeName();
            }
        } catch (Exception e) {}
        return typeName;
    }

    public String getNewVersionSoftwareFileName()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_new_version_software_file_name), "");
    }

    public String getNextContactImportedTime()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_next_contact_imported_time), "");
    }

    public String getOAID() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_device_oaid), "");
    }
    public int getOfflineSpeechIndex() {
        // The preference stores a string, so it is converted to an int. 1 is both the stored
        // default and the fallback passed to the conversion.
        String res = this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_key_offline_speech_switch), "1");
        return CommonUtil.convertStringtoInt(res, 1);
    }
    public int getOfflineSpeechMode() {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.pref_key_voice_offline_online_mode), 0);
    }
    public boolean getOfflineSpeechSwitch() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_key_offline_speech_open), false);
    }

    public String getOpenPlatformHasNewAppDate()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.open_platform_has_new_apps_date), null);
    }

    public String getOpenPlatformLasetUpgradeTime()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.info_lastest_open_platform_upgrade_time), null);
    }

    public String getOpenPlatformUserData()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_open_platform_user_data), null);
    }

    public boolean getPCThemeCandHorizontalTile()
    {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_pc_theme_cand_horizontal_tile), false);
    }

    public boolean getPCThemeCandVerticalTile()
    {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_pc_theme_cand_vertical_tile), false);
    }

    public boolean getPCThemeCutBitmapEnable()
    {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_pc_theme_bitmap_cut_enable), false);
    }

    public String getPCThemeCutBitmapPath()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_pc_theme_bitmap_cut_path), null);
    }

    public boolean getPCThemeKeyboardHorizontalTile()
    {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_pc_theme_keyboard_horizontal_tile), false);
    }

    public boolean getPCThemeKeyboardVerticalTile()
    {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_pc_theme_keyboard_vertical_tile), false);
    }

    public String getPCThemeName()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_pc_theme_name), null);
    }

    public String getPackageName_ShortCutName() {
      return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_installd_packagename_shortcutname), null);
    }

    public String getPapayaUserToken()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.info_papaya_user_token), null);
    }

    public String getPassword() {
        // The stored value is encrypted. Null is returned both when nothing is stored and when
        // decryption throws, so callers cannot tell the two cases apart.
        String encrpt = this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_password), null);
        if (encrpt != null) {
            try {
                 return EncryptUtil.Decrypt(encrpt, "YOUR_16_CHAR_KEY"); //解密操作
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public int getPatchInstallStatus()
    {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.patch_install_status), 0);
    }

    public boolean getPatchUpgradeSwitch()
    {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_patch_upgrade_switch), true);
    }

    public String getPcGradeInfo()
    {
        // Same handling as getPassword: the value is decrypted, and null is returned when it is
        // missing or decryption fails.
        String encrpt = this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_pc_grade_info), null);
        if (encrpt != null) {
            try {
                return EncryptUtil.Decrypt(encrpt, "YOUR_16_CHAR_KEY"); //解密操作
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public long getPcSyncDicLastTime()
    {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.pref_pc_sync_dict_last_time), 0);
    }

    public boolean getPcUploadDataStatus()
    {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_pc_upload_data_status), false);
    }

    public String getPhantomRecommendAppInstalled()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pre_plantform_phantom_recommend_app_packagename_installed), null);
    }

    public boolean getPhoneKeyboardApostropheEnabled() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_phone_keyboard_apostrophe), false);
    }

    public String getPhoneType()
    {
        return Build.MODEL;
    }

    public boolean getPhotographSwitchTipShow()
    {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_is_show_photograph_switch_tip), false);
    }

    public String getPingCmdOfTestMobileNet()
    {
        // The default comes from a string resource, so it follows the app resources rather than a
        // constant here.
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_test_mobile_net_ping_cmd), this.mCtx.getString(R.string.default_test_mobile_net_ping_cmd));
    }

    public boolean getPingEnabledOfTestMobileNet()
    {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_test_mobile_net_ping_enabled), true);
    }

    public String getPingHostsOfTestMobileNet()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_test_mobile_net_ping_hosts), this.mCtx.getString(R.string.default_test_mobile_net_ping_hosts));
    }

    public String getPingHostsVerOfTestMobileNet()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_test_mobile_net_ping_hosts_ver), "1");
    }

    public boolean getPingWifiEnabledOfTestMobileNet()
    {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_test_mobile_net_ping_wifi_enabled), true);
    }
    public long getPlatformApkInstallTime() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_lastest_apk_install_time), 0);
    }

    public String getPlatformAppLatestUpgradeTime()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.info_lastest_platform_app_upgrade_time), null);
    }

    public String getPlatformName() {
        // Returns the API level as a decimal string. Example: SDK_INT 29 gives "29". The value is
        // computed once per process.
        if (SDK_STRING == null) {
            SDK_STRING = String.valueOf(Build.VERSION.SDK_INT);
        }
        return SDK_STRING;
    }

    public boolean getPlatformPhantomRecommendAppIconShow()
    {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pre_show_plantform_phantom_recommend_app_icon), false);
    }

    public boolean getPlatformPhantomRecommendAppIconShowInFunction()
    {
        // The 1 case is checked before 0. Any other value triggers one preference read, which is
        // then cached as 0 or 1.
        if (this.mGetPlatformPhantomRecommendAppIconShowInFunction == 1)
        {
            return true;
        }
        if (this.mGetPlatformPhantomRecommendAppIconShowInFunction == 0)
        {
            return false;
        }
        this.mGetPlatformPhantomRecommendAppIconShowInFunction = (this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pre_show_plantform_phantom_recommend_app_icon_in_function), false) ? 1 : 0);
        if (this.mGetPlatformPhantomRecommendAppIconShowInFunction == 0)
        {
            return false;
        }
        return true;
    }

    public long getPlatformPhantomRecommendAppLatestRequestTime()
    {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_lastest_platform_phantom_recommend_app_request_time), 0);
    }

    public String getPlatformPhantomRecommendAppLatestTimeStamp()
    {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.info_lastest_platform_phantom_recommend_app_time_stamp), null);
    }

    public Long getPrivilegeDictCount() {
        // Boxed to Long. With the 0 default, the result is never null.
        return Long.valueOf(this.mSharedPreferences.getLong(this.mCtx.getString(R.string.pref_current_privilege_dict_upload_count), 0));
    }

    public boolean getPrivilegeDictEnabled() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.privilege_dict_enable), true);
    }

    public boolean getPrivilegeDictLearningTaskReady() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_privilege_dict_task_ready), false);
    }

    public Long getPrivilegePseudoTime() {
        return Long.valueOf(this.mSharedPreferences.getLong(this.mCtx.getString(R.string.pref_current_privilege_dict_upload_pseudo_timestamp), 0));
    }

    public Long getPrivilegePseudoTimeByCore(IMEInterface imei)
    {
        // A null engine yields 0 instead of querying the core. The int returned by getCoreInfo is
        // widened to long.
        if (imei != null) {
            return Long.valueOf((long) imei.getCoreInfo(1));
        }
        return Long.valueOf(0L);
    }

    public Long getPrivilegeSystemTime()
    {
        return Long.valueOf(this.mSharedPreferences.getLong(this.mCtx.getString(R.string.pref_privilege_dict_system_time), 0));
    }

    public int getPrivilegeWordCountByCore(IMEInterface imei)
    {
        if (imei != null) {
            // Capped at 4000. Example: a core count of 5200 returns 4000. A null engine returns 0.
            return Math.min(imei.getCoreInfo(7), 4000);
        }
        return 0;
    }

    public long getProPertyValue(String name)
    {
        // Raw key lookup with a fixed default of 0.
        return this.mSharedPreferences.getLong(name, 0);
    }

    public String getProperty(String key, String defaultValue)
    {
        // Raw key lookup. The result is null only if the caller passes null as the default.
        return this.mSharedPreferences.getString(key, defaultValue);
    }

    public String getPushClientId() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_upush_client_id), null);
    }

    public boolean getPushControll() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_push_controll_status), false);
    }

    public int getPushControllInt() {
        // Maps the push control flag to 1 for true and 0 for false.
        return getPushControll() ? 1 : 0;
    }

}
