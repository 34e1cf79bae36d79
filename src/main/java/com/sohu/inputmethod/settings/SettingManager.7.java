package com.sohu.inputmethod.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.util.CommonUtil;
import java.util.List;

/**
 * Each getter reads one SharedPreferences entry whose key is a string resource, so renaming a
 * resource value changes the stored key and earlier saved values are no longer found. The literal
 * default in each call is what a fresh install sees, so changing it changes behaviour for every
 * user who never saved that setting.
 */
public class SettingManager {
    /**
     * Static caches shared by all instances. 0 for the code and null for the name mean "not loaded
     * yet".
     */
    private static int SELF_VERSIONCODE = 0;
    private static String SELF_VERSIONNAME = null;
    private Context mCtx;
    private SharedPreferences mSharedPreferences;
    private WifiManager mWifiManager;
    /**
     * Cached value of the stop flag: 0 or 1 once read, and any other value means the preference
     * has not been read yet.
     */
    private int mcdCooperSwitch;

    public boolean getQQExpressionAccountFirstCheck() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.qq_expression_account_first_check), true);
    }

    public boolean getQQExpressionAutoGet() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.qq_expression_auto_get), true);
    }

    public boolean getQQExpressionIconDownloading() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.qq_expression_icon_loading), false);
    }

    public boolean getQQExpressionIconShowFront() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.qq_expression_icon_front), true);
    }

    public long getQQExpressionLastUpdateTime() {
        // 0 means no update time has been stored yet.
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.qq_expression_last_update_time), 0);
    }

    public boolean getQQExpressionNeedReload() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.qq_expression_need_reload), true);
    }

    public boolean getQQExpressionNoShow() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.qq_expression_no_show), false);
    }

    public int getQQExpressionPopTipShowTimes() {
        // Counter of times shown. It starts at 0 when nothing is stored.
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.qq_expression_pop_show_times), 0);
    }

    public boolean getQQExpressionShowLatest() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.qq_expression_show_latest), false);
    }

    public int getQQRecommendPackageClickTimes() {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.qq_recommend_click_times), 0);
    }

    public long getQQRecommendPackageTimeStamp() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.qq_recommend_time_stamp), 0);
    }

    public boolean getQQRecommendPackageTipShow() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.qq_recommend_tip_show), true);
    }

    /**
     * The ID is made only when none is stored. It goes to setRandomID and is returned straight
     * away, so this call does not wait on a re-read.
     */
    public String getRandomID() {
        String string = this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_random_id), null);
        // A null from getString means the key is absent. An empty stored string is returned as is
        // and does not trigger a new ID.
        if (string == null) {
            string = Environment.getRandomID();
            setRandomID(string, true);
        }
        return string;
    }

    public String getRecommendAppLatestUpgradeTime() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.info_lastest_recommend_app_upgrade_time), null);
    }

    public String getRecommendAppPopAction() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.info_recommend_app_pop_action), "");
    }

    public boolean getRecommendAppPopShow() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.info_recommend_app_pop_show), false);
    }

    public String getRecommendAppPopText() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.info_recommend_app_pop_text), "");
    }

    public String getRecommendAppTipAction() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.info_recommend_app_tip_action), "");
    }

    public boolean getRecommendAppTipShow() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.info_recommend_app_tip_show), false);
    }

    public String getRecommendAppTipText() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.info_recommend_app_tip_text), "");
    }

    public int getRecommendDataCode() {
        // With nothing stored, the data code falls back to 58.
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.pref_recommend_data_code), 58);
    }

    public boolean getRecommendNewFlag() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.open_platform_recommend_new_flag), true);
    }

    public long getRecommendThemeDownloadTime() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.pre_get_recommend_theme_time), 0);
    }

    public int getRecommendType() {
        // With nothing stored, the type falls back to 2.
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.pref_recommend_type), 2);
    }

    public int getResourceResolution() {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.resource_resolution), 0);
    }

    public boolean getSendFanlingxiPingbackEnable() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_send_fanlingxi_pingback), false);
    }

    public int getSendJavaCrashTime() {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.send_java_crash_time), 0);
    }

    public boolean getSendSmartSearchPingbackEnable() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_send_smart_search_pingback), false);
    }

    public boolean getSettingMergeTipShow() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_is_show_transfer_merge_tip_show), false);
    }

    /**
     * Defaults to true, so with nothing stored the settings are treated as changed.
     */
    public boolean getSettingsChangedPref() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_setting_changed), true);
    }

    /**
     * Comma-joined pair in the order SMS count, then Bluetooth count. Readers split on the comma,
     * so the order matters.
     */
    public String getShareInformation() {
        return getSMSCount() + "," + getBlueToothCount();
    }

    public String getShortcutphrasesInnerInfoDate() {
        // Null, not "", is the "never stored" value for this date and for the other date getters
        // that default to null.
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.shortcutphrases_inner_date), null);
    }

    public String getShortcutphrasesRecommendInfoDate() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.shortcutphrases_recommend_date), null);
    }

    public String getShortcutphrasesSavedId() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.shortcutphrases_saved_tab_id), null);
    }

    public boolean getShouldShowKeyboardSwitchView() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_ocr_should_show_keyboard_switch_view), false);
    }

    public boolean getShowExpressionDownloadTip() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_show_expression_download_tip), true);
    }

    public boolean getShowExpressionTipsOnFunction() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_show_expression_tips_on_function), true);
    }

    public boolean getShowFloatModeToastEnable() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_show_float_mode_toast), true);
    }

    public int getShowFloatModeToastTimes() {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.pref_show_float_mode_toast_times), 0);
    }

    public boolean getShowHighlightSlideLabel() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_show_highlight_slide_label), true);
    }

    public int getShowSlideGuideTimes() {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.pref_show_slide_guide_times), 0);
    }

    public String getShowSpecificExpression() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.expression_view_show_specific_expression), null);
    }

    public boolean getShowSymbolDownloadTip() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_show_symbol_download_tip), true);
    }

    public boolean getSkinAnimationEnable() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_skin_animation_enable), true);
    }

    public String getSkinDownloadRankInfoDate() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_skin_download_rank_info_date), null);
    }

    public boolean getSkinForegroundEnable() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_skin_foreground_enable), true);
    }

    public int getSmartSearchBgColor() {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.pref_smart_search_bg_color), -328966);
    }

    public int getSmartSearchConfigNo() {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.pref_smart_search_config_number), 0);
    }

    /**
     * With nothing stored, this returns -1 rather than 0, so the caller can tell an unset state
     * from a stored 0.
     */
    public int getSmartSearchSwitchState() {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.pref_ss_switch_state), -1);
    }

    public boolean getSoftwareStatistic() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_software_statistic_enabled), true);
    }

    /**
     * This date defaults to "" rather than null, so callers see an empty string when nothing is
     * stored.
     */
    public String getSogouNoDefaultXMLDate() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_sogou_no_default_xml_date), "");
    }

    /**
     * Returns "1" only when the system's default input method is one of the listed methods and
     * belongs to this app's package. Otherwise it returns "0".
     */
    public String getSogouUseStatus() {
        // This secure setting can be null. In that case no id matches, because equals(null) is
        // false.
        String string = Settings.Secure.getString(this.mCtx.getContentResolver(), "default_input_method");
        List<InputMethodInfo> inputMethodList = ((InputMethodManager) this.mCtx.getSystemService("input_method")).getInputMethodList();
        // A null list is treated as empty, so the loop is skipped and the result is "0".
        int size = inputMethodList == null ? 0 : inputMethodList.size();
        for (int i = 0; i < size; i++) {
            InputMethodInfo inputMethodInfo = inputMethodList.get(i);
            // The id alone is not enough. The package check makes sure the matching method is this
            // app's and not another installed one.
            if (inputMethodInfo.getId().equals(string) && inputMethodInfo.getPackageName().equals(this.mCtx.getPackageName())) {
                return "1";
            }
        }
        return "0";
    }

    /**
     * The area index is stored as a string, not an int. It is read with getString and converted,
     * with "0" when nothing is stored.
     */
    public int getSpeechAreaIndex() {
        return CommonUtil.convertStringtoInt(this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_key_speech_area), "0"), 0);
    }

    /**
     * Once 0 or 1 is cached, this instance no longer reads the preference, so a later change to
     * the stored flag does not reach it.
     */
    public boolean getStopMcdCooper() {
        int i = this.mcdCooperSwitch;
        if (i == 0) {
            return false;
        }
        if (i == 1) {
            return true;
        }
        // any other value means not cached yet: read the preference and cache it as 0 or 1
        this.mcdCooperSwitch = this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.info_stop_mcd_cooper), false) ? 1 : 0;
        return this.mcdCooperSwitch != 0;
    }

    /**
     * Raw access: the key is used as given and is not looked up in the string resources like the
     * other getters.
     */
    public String getStringValue(String str, String str2) {
        return this.mSharedPreferences.getString(str, str2);
    }

    public String getSymbolPreviewPackageId() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.symbol_preview_package_id), null);
    }

    public String getSymbolShopListDate() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.symbol_shop_list_date), null);
    }

    public int getSyncDictTotalCntHistory() {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.mycenter_sync_dict_total_cnt_history), 0);
    }

    public int getSyncDictTotalCntLast() {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.mycenter_sync_dict_total_cnt_last), 0);
    }

    public boolean getSyncEnabled() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_sync_enabled), false);
    }

    public int getTalkbackStatus() {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.talkback_status), 0);
    }

    public boolean getThemeAdvertisementResEnable() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_theme_advertisement_res_enable), false);
    }

    public String getThemeAdvertisementXmlMD5() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_last_theme_advertisement_md5), "");
    }

    /**
     * Null when no backup path has been stored. Callers must handle the missing case.
     */
    public String getThemeBackupPath() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_theme_backup_path), null);
    }

    public int getThemeDownloadTimes() {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.pref_theme_download_times), 0);
    }

    /**
     * The argument is the fallback returned when no tab id has been stored.
     */
    public int getThemeManageTabId(int i) {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.pref_theme_manage_tab_id), i);
    }

    public String getThemeNetSearchKeyword() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_theme_net_search_keyword), "");
    }

    public String getThemeRecommendLastestTimeCheck() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_theme_recommend_lastest_time), null);
    }

    public boolean getThemeRecommendResEnable() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_theme_recommend_res_enable), false);
    }

    public String getThemeRecommendXmlMD5() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_last_theme_recommend_md5), "");
    }

    public String getThemeSearchKeywordsDate() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_theme_search_keywords_date), "");
    }

    public String getThemeSourcePath() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_theme_source_path), null);
    }

    public String getThemeUserSearchKeyword() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_theme_user_search_keyword), "");
    }

    public long getTimeOfSyncDictLast() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.mycenter_time_of_sync_dict_last), 0);
    }

    public long getTmLastStatisticTime() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_traffic_monitor_last_statistic_time), 0);
    }

    public long getTmLastTotalReceive() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_traffic_monitor_last_total_receive), 0);
    }

    public long getTmLastTotalSend() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_traffic_monitor_last_total_send), 0);
    }

    public long getTmMobileNetReceive() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_traffic_monitor_mobile_network_receive), 0);
    }

    public long getTmMobileNetSend() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_traffic_monitor_mobile_network_send), 0);
    }

    public String getTmStartTime() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.info_traffic_monitor_start_time), "");
    }

    public long getTmWifiReceive() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_traffic_monitor_wifi_receive), 0);
    }

    public long getTmWifiSend() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_traffic_monitor_wifi_send), 0);
    }

    public long getTmsTimeLength() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.info_traffic_monitor_statistic_time_length), 0);
    }

    public int getTotalHit() {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.info_total_hit), 0);
    }

    public int getTotalLearnWordNum() {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.total_learn_word_num), 0);
    }

    /**
     * Defaults to true, unlike getUpdateAliveStatus, which defaults to false.
     */
    public boolean getUpdateAliveAppStatus() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_update_alive_app_status), true);
    }

    public boolean getUpdateAliveInputStatus() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_update_alive_input_status), true);
    }

    public boolean getUpdateAliveStatus() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_update_alive_status), false);
    }

    /**
     * The stored frequency is read only when the argument is 1. Any other argument returns "0"
     * without reading.
     */
    public String getUpdateFrequency(int i) {
        return i == 1 ? this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_auto_upgrade_frequency), "0") : "0";
    }

    /**
     * Builds "enabled,frequency". With auto upgrade on and frequency "2", it gives "1,2". With it
     * off, the result is always "0,0".
     */
    public String getUpdateInformation() {
        if (this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_auto_upgrade_dict), false)) {
            return String.valueOf(1) + "," + getUpdateFrequency(1);
        }
        return String.valueOf(0) + ",0";
    }

    public boolean getUploadDataFileEnable() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_upload_data_file_enable), false);
    }

    public boolean getUploadHwDataEnable() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_upload_hw_data), false);
    }

    /**
     * Comma-joined pair: first-use time, then use frequency, in that order.
     */
    public String getUseInformation() {
        return getFirstUseTime() + "," + getUseFrequency();
    }

    public long getUserDicLastUpload() {
        return this.mSharedPreferences.getLong(this.mCtx.getString(R.string.pref_user_dict_last_upload), 0);
    }

    public int getUserDicLastUploadSize() {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.pref_user_dict_last_upload_size), 0);
    }

    public String getUserDictMd5Last() {
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_user_dict_bin_file_md5_last), null);
    }

    public boolean getUserHadSetHotDictNotify() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_user_had_set_hotdict_notify), false);
    }

    /**
     * Only a positive code counts as cached. When parsing fails, or yields 0 or a negative number,
     * the resource is parsed again on every call. For example, "0" makes every call reparse and
     * return 0.
     */
    public int getVersionCodeInt() {
        if (SELF_VERSIONCODE > 0) {
            return SELF_VERSIONCODE;
        }
        try {
            // If parsing fails, the assignment is skipped and the previous value is returned: 0 on
            // the first call.
            SELF_VERSIONCODE = Integer.parseInt(this.mCtx.getString(R.string.sdk_version_code));
        } catch (Exception e) {
            // not a number: keep the current value
        }
        return SELF_VERSIONCODE;
    }

    /**
     * A null cache means the name has not been read yet. After the first call, every instance
     * returns the same string.
     */
    public String getVersionName() {
        String str = SELF_VERSIONNAME;
        if (str != null) {
            return str;
        }
        SELF_VERSIONNAME = this.mCtx.getString(R.string.sdk_version_name);
        return SELF_VERSIONNAME;
    }

    public boolean getVoiceCollectorEnable() {
        // Reads the download-tips key even though the method is named for the voice collector.
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_download_tips_enable), true);
    }

    public int getVoiceInputIntroShowCnt() {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.pref_voiceinput_intro_show_cnt), 0);
    }

    public int getVoiceInputKeyDelTipShowCnt() {
        return this.mSharedPreferences.getInt(this.mCtx.getString(R.string.pref_voiceinput_key_del_tip_show_cnt), 0);
    }

    public boolean getWallpaperThemeEnable() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_wallpaper_theme_enable), false);
    }

    public boolean getWarningDataConnectionNextTime() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_warning_next_time_data_connection), false);
    }

    public boolean getWarningLocationNextTime() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_warning_next_time_location), false);
    }

    public boolean getWarningPersonalInfoNextTime() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_warning_next_time_personal_info), false);
    }

    public boolean getWebServerSwitch() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_webserver_active_switcher), false);
    }

    /**
     * Signal strength of the current Wi-Fi connection, in dBm, as reported by WifiManager.
     */
    public int getWifiRssi() {
        return this.mWifiManager.getConnectionInfo().getRssi();
    }

    public String getWillInstallPluginPackageName() {
        // Null when no plugin package name has been stored.
        return this.mSharedPreferences.getString(this.mCtx.getString(R.string.pref_will_install_plugin_pacakge), null);
    }

    public boolean hasCodeViewScrolled() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_code_view_has_scrolled), false);
    }

    public boolean hasSmartSearchControlButtonBeenClicked() {
        return this.mSharedPreferences.getBoolean(this.mCtx.getString(R.string.pref_ss_control_button_clicked), false);
    }
}
