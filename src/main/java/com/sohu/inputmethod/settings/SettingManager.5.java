package com.sohu.inputmethod.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.R;
import java.util.List;

/**
 * Reads settings from one SharedPreferences instance. Keys come from string resources through
 * mCtx, so renaming a resource string changes the stored key and saved values are no longer found.
 * Some getters move older keys forward or cache values in fields.
 */
public class SettingManager {

    private Context mCtx;
    private SharedPreferences mSharedPreferences;
    /**
     * All methods share this editor. Puts made through it stay pending until a commit, and any
     * single commit writes all of them.
     */
    private SharedPreferences.Editor mEditor;

    // 音量开关的设置缓存
    private int mKeyboardVolumeOpenState = -1;

    // 震动开关的设置缓存
    private int mKeyboardVibrateOpenState = -1;
    /**
     * These three fields hold 1 for true and 0 for false. Any other value makes the matching
     * getter read the preference once and cache the result as 1 or 0.
     */
    private int mIsOpenPlatformHasNewApps;
    private int mIsExpressionHasNewPackage;
    private int mIsExpressionShowPopupWindow;

    /**
     * This is not final. Changing it alters both the default written by getKeyVibrateValue and the
     * fallback that method reads with.
     */
    public static int DEFAULT_PREF_KEY_VIBRATION = 5;

    private int mIMEIandIMSISwitch;

    /**
     * This returns the result of getAndroidID. Any exception from that call yields the fixed
     * fallback string instead of propagating.
     */
    public String getIMEI() {
        String imei = "";
        try {
            imei = getAndroidID();
        } catch (Exception ex) {
            imei = "00000000";
        }
        return imei;
    }

    /**
     * Only 1 returns true. 0, and any value other than -1 and 1 (such as 2), returns false.
     * Nothing read from the preferences is cached into the field here.
     */
    public boolean getIMEIAndIMSISwitch() {
        // -1 means no cached value: read the setting directly
        switch (mIMEIandIMSISwitch) {
            case -1:// use SharedPreferences
                return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_imei_and_imsi_switch), false);
            case 0:
                return false;
            default:
                return mIMEIandIMSISwitch == 1;
        }
    }

    public String getIMEIEncrpted() {
        String imei = getIMEI();
        try {
            imei = EncryptUtil.Encrypt(imei, "ENCRYPT_KEY_0000");
        } catch (Exception ex) {
        }

        return imei;
    }

    public String getIMSIEncrpted() {
        String imsi = getIMSI();
        try {
            imsi = EncryptUtil.Encrypt(imsi, "ENCRYPT_KEY_0000");
        } catch (Exception ex) {
        }

        return imsi;
    }

    public Boolean getIfRefreshSymbolList() {
        return mSharedPreferences.getBoolean(mCtx
                .getString(R.string.symbol_if_refresh_symbol_list), true);
    }

    public int getImeSwitchSetting() {
        return mSharedPreferences.getInt(mCtx.getString(R.string.pref_ime_switch_setting),
                0);
    }

    public boolean getInfoUserExperienceImprovement() {
        return mSharedPreferences.getBoolean((mCtx
                .getString(R.string.pref_user_experience_improvement)), false);
    }

    /**
     * Joins the three hit counters in a fixed order, so 3, 10 and 25 give "3,10,25".
     */
    public String getInputFrequency() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(getFirstWordHit()));
        sb.append(",");
        sb.append(String.valueOf(getFirstPageHit()));
        sb.append(",");
        sb.append(String.valueOf(getTotalHit()));
        return sb.toString();
    }

    /**
     * Returns the comma-joined labels of every installed input method, such as "A,B". A null or
     * empty list gives "".
     */
    public String getInputmethods() {
        StringBuffer inputmethods = new StringBuffer();
        InputMethodManager immService = (InputMethodManager) mCtx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> inputMethodProperties = immService.getInputMethodList();
        int size = inputMethodProperties == null ? 0 : inputMethodProperties.size();
        for (int i = 0; i < size; i++) {
            inputmethods.append(inputMethodProperties.get(i).loadLabel(mCtx.getPackageManager()));
            inputmethods.append(',');
        }
        // Drops the comma appended after the last label. The guard keeps an empty buffer from
        // being touched.
        if (inputmethods.length() > 0) {
            inputmethods.deleteCharAt(inputmethods.length() - 1);
        }
        return inputmethods.toString();
    }

    public String getInstalldShortCut() {
        // The default is four colon-separated zero fields when nothing is stored.
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_installd_short_cut), "0:0:0:0");
    }

    /**
     * Every entry, the last one included, is followed by ':'. Two apps give "v1:v2:", and an empty
     * SOGOU_APP gives "".
     */
    public String getInstalldSogouAPPVersionCode() {
        StringBuilder pVersionCode = new StringBuilder();
        for (int i = 0; i < Environment.SOGOU_APP.length; i++) {
            pVersionCode.append(Environment.getInstalldAppVersionCode(mCtx, Environment.SOGOU_APP[i]));
            pVersionCode.append(":");
        }
        return pVersionCode.toString();
    }

    /**
     * Lists the packages of activities that can VIEW a browsable http URL. The separator goes only
     * between names, so ";" gives "a;b". A null query result gives "".
     */
    public String getInstalledBrowserPackageList(String separator) {
        StringBuilder packageNames = new StringBuilder();
        packageNames.setLength(0);
        try {
            String url = "http://www.search.example";
            Intent testIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            testIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            testIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            List<ResolveInfo> infos = mCtx.getPackageManager().queryIntentActivities(testIntent, 0);
            if (infos == null)
                return packageNames.toString();
            int size = infos.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    ResolveInfo info = infos.get(i);
                    packageNames.append(info.activityInfo.packageName);
                    if (i != size - 1) {
                        packageNames.append(separator);
                    }
                }
            }
        } catch (Exception ex) {
        } catch (Throwable e) {
        }
        return packageNames.toString();
    }

    /**
     * Returns null when the key was never written, so callers must handle null.
     */
    public String getInstalledLBSDict() {
        return mSharedPreferences.getString(mCtx
                .getString(R.string.pref_lbs_dict_installed), null);
    }

    public boolean getInstalledSystemDict() {
        return mSharedPreferences.getBoolean((mCtx
                .getString(R.string.pref_system_dict_installed)), false);
    }

    /**
     * Takes the raw preference key rather than a resource id, unlike the named getters.
     */
    public int getIntValue(String key, int defValue) {
        return mSharedPreferences.getInt(key, defValue);
    }

    public boolean getIsEnableAgc() {
        return mSharedPreferences.getBoolean((mCtx
                .getString(R.string.pref_key_enable_speech_agc)), true);
    }

    /**
     * Moves the older string setting to the boolean pref_cht key on the first read. A stored value
     * equal to val_chs_input becomes false and any other value becomes true. With neither key
     * present the result is false. Once pref_cht exists, later calls skip this step.
     */
    public boolean getIsEnableChT() {

        boolean chtChanged = false;
        if (!mSharedPreferences.contains(mCtx.getString(R.string.pref_cht))) {
            if (mSharedPreferences.contains(mCtx.getString(R.string.pref_enable_cht))) {
                String enableCht = mSharedPreferences.getString(mCtx
                        .getString(R.string.pref_enable_cht), mCtx
                        .getString(R.string.val_chs_input));
                if (enableCht.equals(mCtx.getString(R.string.val_chs_input))) {
                    mEditor.putBoolean(mCtx.getString(R.string.pref_cht), false);
                } else {
                    mEditor.putBoolean(mCtx.getString(R.string.pref_cht), true);
                }
                chtChanged = true;
            } else {
                mEditor.putBoolean(mCtx.getString(R.string.pref_cht), false);
                chtChanged = true;
            }
        }
        // The commit has to come before the read below, because puts still pending on the editor
        // are not visible to mSharedPreferences and the read would fall back to its default.
        // Because mEditor is shared, this commit also writes any edits that other methods left
        // pending on it.
        if (chtChanged) {
            mEditor.commit();
        }
        return mSharedPreferences.getBoolean((mCtx.getString(R.string.pref_cht)), false);
    }

    public boolean getIsExpressionHasNewPackage() {
        if (mIsExpressionHasNewPackage == 1) {
            return true;
        } else if (mIsExpressionHasNewPackage == 0) {
            return false;
        } else {
            mIsExpressionHasNewPackage = mSharedPreferences.getBoolean(mCtx
                    .getString(R.string.expression_has_new_package), false) ? 1 : 0;
            return mIsExpressionHasNewPackage == 0 ? false : true;
        }
    }

    public boolean getIsExpressionShowPopupWindow() {
        if (mIsExpressionShowPopupWindow == 1) {
            return true;
        } else if (mIsExpressionShowPopupWindow == 0) {
            return false;
        } else {
            mIsExpressionShowPopupWindow = mSharedPreferences.getBoolean(mCtx
                    .getString(R.string.expression_show_popupwindo), false) ? 1 : 0;
            return mIsExpressionShowPopupWindow == 0 ? false : true;
        }
    }

    public boolean getIsFirstTimeCopySuccess() {
        return mSharedPreferences.getBoolean(mCtx
                .getString(R.string.pref_is_first_time_copy_key), true);
    }

    public boolean getIsHasRecommendTheme() {
        return mSharedPreferences.getBoolean(mCtx
                .getString(R.string.pref_is_has_recommend_theme), false);
    }

    public boolean getIsNeedCompatibleClipboard() {
        return mSharedPreferences.getBoolean(mCtx
                .getString(R.string.pref_is_need_compatible_clipboard), true);
    }

    public boolean getIsOpenClipboard() {
        return mSharedPreferences.getBoolean(mCtx
                .getString(R.string.pref_is_open_clipboard), true);
    }

    public boolean getIsOpenPlatformHasNewApps() {
        if (mIsOpenPlatformHasNewApps == 1) {
            return true;
        } else if (mIsOpenPlatformHasNewApps == 0) {
            return false;
        } else {
            mIsOpenPlatformHasNewApps = mSharedPreferences.getBoolean(mCtx
                    .getString(R.string.open_platform_has_new_apps), false) ? 1 : 0;
            return mIsOpenPlatformHasNewApps == 0 ? false : true;
        }
    }

    public boolean getIsShowExpressionGuideView() {
        return mSharedPreferences.getBoolean(mCtx
                .getString(R.string.pref_is_show_expression_guide_view), true);
    }

    public boolean getIsShowExpressionGuideViewSymbol() {
        return mSharedPreferences.getBoolean(mCtx
                .getString(R.string.pref_is_show_expression_guide_view_symbol), true);
    }

    public boolean getIsShowExpressionTips() {
        return mSharedPreferences.getBoolean(mCtx
                .getString(R.string.pref_is_show_expression_tips), true);
    }

    /**
     * Both an absent key and a stored empty string count as the default theme.
     */
    public boolean getIsUsedDefaultTheme() {
        return "".equals(mSharedPreferences.getString(mCtx
                .getString(R.string.pref_theme_current_used), ""));
    }

    public int getKeySoundMagicValue() {
        return mSharedPreferences.getInt(mCtx.getString(R.string.pref_sound_magic_value), 1);
    }

    /**
     * This is the same one-time move as the ChT setting, for the keyboard sound level. The result
     * lives under pref_sound_value_keyboard_feedback, and the old pref_sound_value key is left in
     * place.
     */
    public int getKeySoundValue() {
        boolean soundValueChanged = false;
        if (!mSharedPreferences
                .contains(mCtx.getString(R.string.pref_sound_value_keyboard_feedback))) {
            if (mSharedPreferences.contains(mCtx.getString(R.string.pref_sound_value))) {
                // scale the old value from 0..5 to 0..50
                int orgValue = mSharedPreferences.getInt(mCtx
                        .getString(R.string.pref_sound_value), 0);
                // The cast truncates, so an old 3 becomes (3 / 5f) * 50 = 30 and 5 becomes 50.
                // Values above 5 are not clamped, so an old 7 becomes 70.
                mEditor.putInt(mCtx.getString(R.string.pref_sound_value_keyboard_feedback),
                        (int) ((orgValue / 5f) * 50));
            } else {
                // default 15
                mEditor.putInt(mCtx.getString(R.string.pref_sound_value_keyboard_feedback), 15);
            }
            soundValueChanged = true;
        }
        // Committing before the read is what makes the moved value visible. It also flushes any
        // other edits pending on the shared editor.
        if (soundValueChanged) {
            mEditor.commit();
        }
        return mSharedPreferences.getInt(mCtx
                .getString(R.string.pref_sound_value_keyboard_feedback), 15);
    }

    public int getKeyVibrateMagicValue() {
        return mSharedPreferences.getInt(mCtx
                .getString(R.string.pref_vibrate_magic_value), 1);
    }

    /**
     * This is the same move for vibration. It takes the old level from pref_vibrate_value_new and
     * scales it by the same factor, so 2 becomes 20.
     */
    public int getKeyVibrateValue() {
        boolean vibrateValueChanged = false;
        if (!mSharedPreferences
                .contains(mCtx.getString(R.string.pref_vibrate_value_keyboard_feedback))) {
            if (mSharedPreferences.contains(mCtx.getString(R.string.pref_vibrate_value_new))) {
                int orgValue = mSharedPreferences.getInt(mCtx
                        .getString(R.string.pref_vibrate_value_new), 0);

                // scale the old value from 0..5 to 0..50
                mEditor.putInt(mCtx.getString(R.string.pref_vibrate_value_keyboard_feedback),
                        (int) ((orgValue / 5f) * 50));
            } else {
                // if user never set before, we will put the default value to SP.
                mEditor.putInt(mCtx.getString(R.string.pref_vibrate_value_keyboard_feedback),
                        DEFAULT_PREF_KEY_VIBRATION);
            }
            vibrateValueChanged = true;
        }
        if (vibrateValueChanged) {
            mEditor.commit();
        }
        return mSharedPreferences.getInt((mCtx
                .getString(R.string.pref_vibrate_value_keyboard_feedback)),
                DEFAULT_PREF_KEY_VIBRATION);
    }

    public boolean getKeyboardSwitchAnimationEnable() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_keyboard_switch_animation_enable),
                false);
    }

    /**
     * After the first read the cached 0 or 1 is returned. Later writes to the preference are not
     * seen here unless mKeyboardVibrateOpenState is set back to another value.
     */
    public boolean getKeyboardVibrationOpenState() {
        if (mKeyboardVibrateOpenState == 0) {
            return false;
        } else if (mKeyboardVibrateOpenState == 1) {
            return true;
        } else {
            mKeyboardVibrateOpenState = mSharedPreferences.getBoolean(mCtx
                    .getString(R.string.pref_keyboardfeedback_vibration_switch), false) ? 1 : 0;
            return mKeyboardVibrateOpenState == 0 ? false : true;
        }

    }

    /**
     * This uses the same caching as the vibration switch. The field starts at -1, so the first
     * call always reads the preference.
     */
    public boolean getKeyboardVolumeOpenState() {
        if (mKeyboardVolumeOpenState == 0) {
            return false;
        } else if (mKeyboardVolumeOpenState == 1) {
            return true;
        } else {
            mKeyboardVolumeOpenState = mSharedPreferences.getBoolean(mCtx
                    .getString(R.string.pref_keyboardfeedback_volume_switch), false) ? 1 : 0;
            return mKeyboardVolumeOpenState == 0 ? false : true;
        }
    }

    public boolean getKeywordOpEnable() {
        return mSharedPreferences.getBoolean(
                mCtx.getString(R.string.pref_keyword_op_enable), true);
    }

    /**
     * Returns null when the key was never written.
     */
    public String getLBSInfo() {
        return mSharedPreferences.getString(mCtx
                .getString(R.string.pref_lbs_info), null);
    }

    public String getLBSNetNotifisOnNotification() {
        return mSharedPreferences.getString(mCtx.getString(R.string.info_lbs_netnotifi_on_notification), "");
    }

    public String getLBSNetNotifisOnToolbar() {
        return mSharedPreferences.getString(mCtx.getString(R.string.info_lbs_netnotifi_on_toolbar), "");
    }

    public String getLBSNetnotifyXMLId() {
        return mSharedPreferences.getString(mCtx.getString(R.string.info_lbs_netnotifi_xml_id), "");
    }

    /**
     * Returns null when the key was never written.
     */
    public String getLastANRFileTime() {
        return mSharedPreferences.getString((mCtx
                .getString(R.string.pref_last_anr_file_time)), null);
    }

    /**
     * Time values like this one read 0 when the key was never written.
     */
    public long getLastActiveSogouUPDTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_last_active_sogou_upd_time), 0L);
    }

    public long getLastCheckCityInfoTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_last_check_city_time), 0);
    }

    public long getLastCheckEntranceRecommendTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_last_check_entrance_recommend), 0);
    }

    public long getLastCheckLBSInfoTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_last_check_lbs_time), 0);
    }

    public long getLastCheckNoUseQQPcmFileTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.last_check_no_use_qq_pcm_file_time), 0L);
    }

    public int getLastContactImportedNum() {
        return mSharedPreferences.getInt(mCtx
                .getString(R.string.pref_last_contact_imported_num), 0);
    }

    public String getLastContactImportedTime() {
        return mSharedPreferences.getString(mCtx
                .getString(R.string.pref_last_contact_imported_time), "");
    }

    public String getLastContactsInfoMD5() {
        return mSharedPreferences.getString(mCtx
                .getString(R.string.pref_last_contacts_info_md5), "");
    }

    public long getLastCrashTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.last_crash_time), 0L);
    }

    public long getLastDataDataDirSize() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_last_data_data_dir_size), 0L);
    }

    public String getLastDateOfThemeAdvertisement() {
        return mSharedPreferences.getString(mCtx
                .getString(R.string.pref_last_date_theme_advertisement), "");
    }

    public String getLastDateOfThemeMain() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_last_date_theme_main),
                "");
    }

    public String getLastDateOfThemeRecommend() {
        return mSharedPreferences.getString(mCtx
                .getString(R.string.pref_last_date_theme_recommend), "");
    }

    public String getLastDateOfThemeSort() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_last_date_theme_sort),
                "");
    }

    public String getLastDeleteUpgradeInfoJSONId() {
        return mSharedPreferences.getString(mCtx
                .getString(R.string.upgrade_last_delete_json_id), "");
    }

    public long getLastExcuteForFourHourTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_last_time_of_excute_for_four_hour), 0);
    }

    public long getLastExcuteForHalfDayTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_last_time_of_excute_for_half_day), 0);
    }

    public long getLastExcuteForOneDayTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_last_time_of_excute_for_one_day), 0);
    }

    public long getLastExcuteForOneHourTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_last_time_of_excute_for_one_hour), 0);
    }

    public long getLastExcuteForOneWeekTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_last_time_of_excute_for_one_week), 0);
    }

    public long getLastExcuteForSixHourTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_last_time_of_excute_for_six_hour), 0);
    }

    public long getLastGetKeywordOpDataTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_update_keyword_op_data_time), 0L);
    }

    public long getLastGetThemeOpDataTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_update_theme_cand_op_data_time), 0L);
    }

    public String getLastLBSNetNofitiTime() {
        return mSharedPreferences.getString(mCtx
                .getString(R.string.info_lbs_last_update_netnotifi_time), null);
    }

    public String getLastLocationAndNotifyTimes() {
        return mSharedPreferences.getString(mCtx
                .getString(R.string.pref_last_location_and_notify_times), null);
    }

    public String getLastNetNofitiTime() {
        return mSharedPreferences.getString(mCtx
                .getString(R.string.info_last_update_netnotifi_time), null);
    }

    public String getLastNetworkType() {
        return mSharedPreferences.getString(mCtx
                .getString(R.string.info_last_network_type), "");
    }

    /**
     * This boxes a primitive long, so the result is never null. An absent key reads 0.
     */
    public Long getLastPrivilegeDictCount() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_last_privilege_dict_upload_count),
                0L);
    }

    public Long getLastPrivilegePseudoTime() {
        return mSharedPreferences.getLong(mCtx.getString
                (R.string.pref_last_privilege_dict_upload_pseudo_timestamp),
                0L);
    }

    public Long getLastPrivilegeRequestSystemTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_last_privilege_dict_request_system_timestamp),
                0L);
    }

    public Long getLastPrivilegeSystemTime() {
        return mSharedPreferences.getLong(mCtx.getString
                (R.string.pref_last_privilege_dict_upload_system_timestamp),
                0L);
    }

    public long getLastPullRefreshHotdictTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_last_pull_refresh_hotdict_time), 0L);
    }

    public boolean getLastRefuseTypeIsWifi() {
        return mSharedPreferences.getBoolean(mCtx
                .getString(R.string.download_refuse_key), false);
    }

    public long getLastScanDataDirTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_last_scan_data_dir_time), 0L);
    }

    public long getLastSendCoreLogTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.send_last_core_log_time), 0L);
    }

    public long getLastSendErrorLogTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_last_send_error_log_time), 0L);
    }

    public String getLastSendFailJavaCrashLog() {
        return mSharedPreferences.getString(mCtx
                .getString(R.string.last_send_fail_java_crash_log), null);
    }

    public String getLastSendFailJavaCrashType() {
        return mSharedPreferences.getString(mCtx.getString(R.string.last_send_fail_java_crash_type),
                null);
    }

    public long getLastSendHandWritingDataTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_last_send_handwriting_data_time), 0L);
    }

    public long getLastSendVoiceOfflinePingbackTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_last_send_voice_offline_pingback_time), 0L);
    }

    public long getLastShowCloseKb1UpgradeDialogTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_upgrade_last_show_closekb_1_dialog_time),
                0L);
    }

    public long getLastShowCloseKb2UpgradeDialogTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_upgrade_last_show_closekb_2_dialog_time),
                0L);
    }

    public long getLastShowHomeUpgradeDialogTime() {
        return mSharedPreferences.getLong(mCtx
                .getString(R.string.pref_upgrade_last_show_home_dialog_time), 0L);
    }

    public String getLastShowSlideGuideTime() {
        return mSharedPreferences.getString(mCtx
                .getString(R.string.pref_last_show_slide_guide_time), null);
    }
}
