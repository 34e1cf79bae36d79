package com.sohu.inputmethod.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import com.sohu.inputmethod.sdk.base.R;
import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Expanding some useful interfaces in shared-preference-system.
 */
public class SettingManager {

    private Context mCtx;
    /**
     * All setters stage changes on this one editor. An edit made without a flush stays pending
     * until some later call in this class commits or applies. At that point it is written together
     * with whatever else was staged.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * -1 means the setter has not run yet. After that, the field holds 1 for on and 0 for off,
     * mirroring the last value passed in.
     */
    private int mKeyboardVolumeOpenState = -1;
    private int mKeyboardVibrateOpenState = -1;
    
    public void setIsNeedExtractTheme(boolean isNeedExtractTheme, boolean launchOverview, boolean isApply) {
    	// Keys are the text of string resources, resolved through mCtx on every call. Changing the
    	// resource's text changes the stored key, and values saved under the old text are no
    	// longer found.
    	mEditor.putBoolean(mCtx.getString(R.string.need_force_extract_theme), 
    			isNeedExtractTheme);
    	doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setIsOpenClipboard(boolean isOpenClipboard, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_is_open_clipboard),
        		isOpenClipboard);
        // When isApply is false, the value stays staged on the shared editor and is not written by
        // this call.
        if (isApply) {
            mEditor.apply();
        }
    }
    
  /**
   * This has no initializer, so it starts at 0. Unlike the two keyboard states, "never set" and
   * "set to false" cannot be told apart here.
   */
  private int mIsOpenPlatformHasNewApps;
  
    
    public void setIsOpenPlatformHasNewApps(boolean isOpen, boolean launchOverview, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.open_platform_has_new_apps), 
              isOpen);
      doWithEditorCommit(launchOverview, isApply);
      // The mirror is updated after the helper call whatever the flags are, so it can hold a value
      // that has not been written to storage yet.
      mIsOpenPlatformHasNewApps = isOpen ? 1 : 0;
    }
    
    public void setIsShowExpressionGuideView(boolean isShow, boolean launchOverview, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_is_show_expression_guide_view), isShow);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setIsShowExpressionGuideViewSymbol(boolean isShow, boolean launchOverview, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_is_show_expression_guide_view_symbol), isShow);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setIsShowExpressionTips(boolean isShow, boolean launchOverview, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_is_show_expression_tips), isShow);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setKeySoundMagicValue(int value, boolean launchOverview, boolean isApply) {
        mEditor.putInt(
                mCtx.getString(R.string.pref_sound_magic_value),
                (value <= 0) ? 1 : (value));
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setKeySoundValue(int soundValue, boolean launchOverview, boolean isApply) {
        mEditor.putInt(
                mCtx.getString(R.string.pref_sound_value_keyboard_feedback),
                soundValue);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setKeyVibrateMagicValue(int value, boolean launchOverview, boolean isApply) {
        mEditor.putInt(
                mCtx.getString(R.string.pref_vibrate_magic_value),
                (value <= 0) ? 1 : (value));
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setKeyVibrateValue(int vibrateValue, boolean launchOverview, boolean isApply) {
        mEditor.putInt(mCtx
                .getString(R.string.pref_vibrate_value_keyboard_feedback),
                vibrateValue);
        doWithEditorCommit(launchOverview, isApply);
    }

    public void setKeyboardType(boolean isLandscape, int keyboardMode, boolean apply) {
    	int kbdName;
    	// 1: phone, 2: qwerty, 3: compact qwerty
    	switch (keyboardMode) {
            case 1:
                kbdName = R.string.val_kbd_phone;
                break;
            case 2:
                kbdName = R.string.val_kbd_qwerty;
                break;
            case 3:
                kbdName = R.string.val_kbd_compact_qwerty;
                break;
            default:
                // An unknown mode returns before anything is staged, so neither orientation's key
                // is touched.
                return;
    	}
    	// Landscape and portrait keep separate keys, so setting one orientation never changes the
    	// other.
    	String key = mCtx.getString(isLandscape ? R.string.pref_keyboard_landscape
                : R.string.pref_keyboard_portrait);
    	mEditor.putString(key, mCtx.getString(kbdName));
        if (apply) {
        	// This writes synchronously on the calling thread, unlike the apply() branches
        	// elsewhere. It also flushes every other edit still pending on the shared editor.
        	mEditor.commit();
        }
    }
    
    public void setKeyboardVibrationOpenState(boolean isVibrateOpen, boolean launchOverview, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_keyboardfeedback_vibration_switch), isVibrateOpen);
        doWithEditorCommit(launchOverview, isApply);
        // The mirror follows the last call even when launchOverview and isApply leave the edit
        // unwritten.
        mKeyboardVibrateOpenState = isVibrateOpen ? 1 : 0;
    }
    
    public void setKeyboardVolumeOpenState(boolean isSoundOpen, boolean launchOverview, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_keyboardfeedback_volume_switch), isSoundOpen);
        doWithEditorCommit(launchOverview, isApply);
        // The mirror follows the last call even when the flags leave the edit unwritten.
        mKeyboardVolumeOpenState = isSoundOpen ? 1 : 0;
    }
    
    public void setKeywordOpEnable(boolean isEnable, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_keyword_op_enable),
                isEnable);
        if (isApply) {
            mEditor.apply();
        }
    }
    
    public void setLBSInfo(String info, boolean isApply) {
    	mEditor.putString(mCtx.getString(R.string.pref_lbs_info), info);
    	if (isApply) {
    		// commit() blocks until the write finishes. Its boolean result is ignored here.
    		mEditor.commit();
    	}
    }
    
    public void setLBSNetNotifisOnNotification(String value, boolean launchOverview, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.info_lbs_netnotifi_on_notification), value);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLBSNetNotifisOnToolbar(String value, boolean launchOverview, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.info_lbs_netnotifi_on_toolbar), value);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLBSNetnotifyXMLId(String value, boolean launchOverview, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.info_lbs_netnotifi_xml_id), value);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastANRFileTime(String value, boolean launchOverview, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.pref_last_anr_file_time), value);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastActiveSogouUPDTime(long value, boolean launchOverview, boolean isApply) {
    	mEditor.putLong(mCtx.getString(R.string.pref_last_active_sogou_upd_time), value);
    	doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastCheckCityInfoTime(long lastCheckCityInfoTime, boolean launchOverview, boolean isApply) {
    	mEditor.putLong(mCtx.getString(R.string.pref_last_check_city_time),
    			lastCheckCityInfoTime);
    	doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastCheckEntranceRecommendTime(long lastCheckTime, boolean launchOverview, boolean isApply) {
        mEditor.putLong(mCtx.getString(R.string.pref_last_check_entrance_recommend),
        		lastCheckTime);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastCheckLBSInfoTime(long lastCheckLBSInfoTime, boolean launchOverview, boolean isApply) {
        mEditor.putLong(mCtx.getString(R.string.pref_last_check_lbs_time),
                lastCheckLBSInfoTime);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastCheckNoUseQQPcmFileTime(long currentTime, boolean launchOverview, boolean isApply) {
    	mEditor.putLong(mCtx.getString(R.string.last_check_no_use_qq_pcm_file_time),
    			currentTime);
    	doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastCheckRecommendThemeTime(long currentTime, boolean launchOverview, boolean isApply) {
    	mEditor.putLong(mCtx.getString(R.string.pre_get_recommend_theme_time),
    			currentTime);
    	doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastContactImportedNum(int nNum, boolean launchOverview, boolean isApply) {
        mEditor.putInt(mCtx.getString(R.string.pref_last_contact_imported_num),
        		nNum);
        doWithEditorCommit(launchOverview, isApply);
    }

    @SuppressLint("SimpleDateFormat") 
    public void setLastContactImportedTime(boolean launchOverview, boolean isApply) {
        // The pattern stops at minutes, so seconds are dropped. Both stored strings use the
        // formatter's default time zone, so they are wall-clock times on this device, not UTC.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long lastTime = System.currentTimeMillis();
        // The formatter reads the date's millisecond value, so hours and minutes still come out
        // even though this is a java.sql.Date.
        Date dateLast = new Date(lastTime);
        // next import is due three days later
        Date dateNext = new Date(259200000L
                + lastTime);
        String strLast = formatter.format(dateLast);
        String strNext = formatter.format(dateNext);
        mEditor.putString(
                mCtx.getString(R.string.pref_last_contact_imported_time), strLast);
        mEditor.putString(
                mCtx.getString(R.string.pref_next_contact_imported_time),
                strNext);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastContactsInfoMD5(String realInfo, boolean launchOverview, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.pref_last_contacts_info_md5), realInfo);
        // This goes through doWithEditor rather than doWithEditorCommit, as the privilege,
        // crash-log and net-switch setters also do.
        doWithEditor(launchOverview, isApply);
    }
    
    public void setLastCrashTime(long crashTime, boolean launchOverview, boolean isApply) {
    	mEditor.putLong(mCtx.getString(R.string.last_crash_time), crashTime);
    	doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastDataDataDirSize(long dataDirSize, boolean isApply) {
    	mEditor.putLong(mCtx.getString(R.string.pref_last_data_data_dir_size),
                dataDirSize);
    	if (isApply) {
    	    mEditor.apply();
    	}
    }
    
    public void setLastDateOfThemeAdvertisement(String value, boolean launchOverview, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.pref_last_date_theme_advertisement),
                value);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastDateOfThemeMain(String currentDate, boolean launchOverview, boolean isApply){
        mEditor.putString(mCtx.getString(R.string.pref_last_date_theme_main),
                currentDate);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastDateOfThemeRecommend(String value, boolean launchOverview, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.pref_last_date_theme_recommend),
                value);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastDateOfThemeSort(String value, boolean launchOverview, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.pref_last_date_theme_sort),
                value);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    
    public void setLastDeleteUpgradeInfoJSONId(String value) {
        mEditor.putString(mCtx.getString(R.string.upgrade_last_delete_json_id),  
                value);  
        // This always flushes, with no flag to defer it. Any edits other setters left pending on
        // the editor are written along with this one.
        mEditor.apply(); 
    }
    
    public void setLastExcuteForFourHourTime(long currentTime) {
    	mEditor.putLong(mCtx.getString(R.string.pref_last_time_of_excute_for_four_hour),
    			currentTime);
    	// This always applies, so it also writes anything staged earlier without a flush.
    	mEditor.apply();
    }
    
    public void setLastExcuteForHalfDayTime(long currentTime, boolean launchOverview, boolean isApply) {
    	mEditor.putLong(mCtx.getString(R.string.pref_last_time_of_excute_for_half_day),
                currentTime);
    	doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastExcuteForOneDayTime(long currentTime, boolean launchOverview, boolean isApply) {
    	mEditor.putLong(mCtx.getString(R.string.pref_last_time_of_excute_for_one_day),
    			currentTime);
    	doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastExcuteForOneHourTime(long currentTime, boolean launchOverview, boolean isApply) {
    	mEditor.putLong(mCtx.getString(R.string.pref_last_time_of_excute_for_one_hour),
    			currentTime);
    	doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastExcuteForOneWeekTime(long currentTime, boolean launchOverview, boolean isApply) {
    	mEditor.putLong(mCtx.getString(R.string.pref_last_time_of_excute_for_one_week),
    			currentTime);
    	doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastExcuteForSixHourTime(long currentTime, boolean launchOverview, boolean isApply) {
    	mEditor.putLong(mCtx.getString(R.string.pref_last_time_of_excute_for_six_hour),
    			currentTime);
    	doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastGetKeywordOpDataTime(long currentTime, boolean isApply) {
    	mEditor.putLong(mCtx.getString(R.string.pref_update_keyword_op_data_time),
    			currentTime);
        if (isApply) {
        	mEditor.apply();
        }
    }
    
    public void setLastGetThemeOpDataTime(long currentTime, boolean isApply) {
        mEditor.putLong(mCtx.getString(R.string.pref_update_theme_cand_op_data_time),
                currentTime);
        if (isApply) {
            mEditor.apply();
        }
    }
    
    public void setLastLBSNetNofitiTime(String value, boolean launchOverview, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.info_lbs_last_update_netnotifi_time), value);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastLocationAndNotifyTimes(String times, boolean launchOverview, boolean isApply) {
    	mEditor.putString(mCtx.getString(R.string.pref_last_location_and_notify_times), 
    			times);
    	doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastNetNofitiTime(String value, boolean launchOverview, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.info_last_update_netnotifi_time), value);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastNetworkType(String type, boolean isApply) {
    	mEditor.putString(mCtx.getString(R.string.info_last_network_type), type);
    	if (isApply) {
    		mEditor.apply();
    	}
    }
    
    public void setLastPrivilegeDictCount(Long number, boolean launchOverview, boolean isApply) {
        mEditor.putLong(
                mCtx.getString(R.string.pref_last_privilege_dict_upload_count),
                number);
        doWithEditor(launchOverview, isApply);
    }
    
    public void setLastPrivilegePseudoTime(Long timestamp, boolean launchOverview, boolean isApply) {
        mEditor.putLong(
                mCtx.getString(R.string.pref_last_privilege_dict_upload_pseudo_timestamp),
                timestamp);
        doWithEditor(launchOverview, isApply);
    }

    public void setLastPrivilegeRequestSystemTime(Long timestamp, boolean launchOverview, boolean isApply) {
        mEditor.putLong(
                mCtx.getString(R.string.pref_last_privilege_dict_request_system_timestamp),
                timestamp);
        doWithEditor(launchOverview, isApply);
    }

    public void setLastPrivilegeSystemTime(Long timestamp, boolean launchOverview, boolean isApply) {
        mEditor.putLong(
                mCtx.getString(R.string.pref_last_privilege_dict_upload_system_timestamp),
                timestamp);
        doWithEditor(launchOverview, isApply);
    }
    
    public void setLastPullRefreashHotDictTime(long lastUpdateTime) {
        mEditor.putLong(mCtx
                .getString(R.string.pref_last_pull_refresh_hotdict_time),
                lastUpdateTime);
        // This always applies, which also persists edits other setters left pending.
        mEditor.apply();
    }
    
    public void setLastScanDataDirTime(long currentTime, boolean isApply) {
    	mEditor.putLong(mCtx.getString(R.string.pref_last_scan_data_dir_time),
                currentTime);
    	if(isApply) {
    	    mEditor.apply();
    	}
    }
    
    public void setLastSendCoreLogTime(long value, boolean launchOverview, boolean isApply) {
        mEditor.putLong(mCtx.getString(R.string.send_last_core_log_time), value);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastSendErrorLogTime(long currentTime, boolean isApply) {
    	mEditor.putLong(mCtx.getString(R.string.pref_last_send_error_log_time),
                currentTime);
    	if (isApply) {
    		mEditor.apply();
    	}
    }
    
    public void setLastSendFailJavaCrashLog(String value, boolean launchOverview, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.last_send_fail_java_crash_log), value);
        doWithEditor(launchOverview, isApply);
    }
    
    public void setLastSendFailJavaCrashType(String value, boolean launchOverview, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.last_send_fail_java_crash_type), value);
        doWithEditor(launchOverview, isApply);
    }
    
    public void setLastSendHandWritingDataTime(long currentTime, boolean isApply) {
    	mEditor.putLong(mCtx.getString(R.string.pref_last_send_handwriting_data_time),
    			currentTime);
    	if (isApply) {
    		mEditor.apply();
    	}
    }
    
    public void setLastSendVoiceOfflinePingbackTime(long currentTime, boolean isApply) {
        mEditor.putLong(mCtx.getString(R.string.pref_last_send_voice_offline_pingback_time),
                currentTime);
        if (isApply) {
            mEditor.apply();
        }
    }
    
    public void setLastShowCloseKb1UpgradeDialogTime(long value, boolean isApply){
        mEditor.putLong(mCtx.getString(R.string.pref_upgrade_last_show_closekb_1_dialog_time), value);
        if (isApply) {
            mEditor.apply();
        }
    }
    
    public void setLastShowCloseKb2UpgradeDialogTime(long value, boolean isApply){
        mEditor.putLong(mCtx.getString(R.string.pref_upgrade_last_show_closekb_2_dialog_time), value);
        if (isApply) {
            mEditor.apply();
        }
    }
    
    public void setLastShowHomeUpgradeDialogTime(long value, boolean isApply){
        mEditor.putLong(mCtx.getString(R.string.pref_upgrade_last_show_home_dialog_time), value);
        if (isApply) {
            mEditor.apply();
        }
    }
    
    public void setLastShowSlideGuideTime(String doubleDate, boolean launchOverview, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.pref_last_show_slide_guide_time), doubleDate);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastShowUpgradeNotificationTime(long value) {
        mEditor.putLong(mCtx.getString(R.string.pref_upgrade_last_show_upgrade_notification_time), value);
        // This always applies, which also persists edits other setters left pending.
        mEditor.apply();
    }
    
    public void setLastStartAlarmTimeForCheckStatus(long currentTime, boolean launchOverview, boolean isApply) {
    	mEditor.putLong(mCtx.getString(R.string.pref_last_start_alarm_time_to_check_status),
    			currentTime);
    	doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastStatisticsDataRefreshTime(long value, boolean launchOverview, boolean isApply) {
    	mEditor.putLong(mCtx.getString(R.string.pref_statistics_data_last_refresh_time),
    			value);
    	doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastSuccessUpdateNetSwitchTime(long value, boolean launchOverview, boolean isApply) {
        mEditor.putLong(mCtx.getString(R.string.info_lastest_update_net_switch), value);
        doWithEditor(launchOverview, isApply);
    }
    
    public void setLastTrySentDataCountTime(long currentTime, boolean isApply) {
    	mEditor.putLong(mCtx.getString(R.string.pref_last_try_sent_data_count_time),
    			currentTime);
    	if (isApply) {
    		mEditor.apply();
    	}
    }
    
    public void setLastTryUpdateNetSwitchTime(long value, boolean launchOverview, boolean isApply) {
        mEditor.putLong(mCtx.getString(R.string.info_lastest_try_update_net_switch), value);
        doWithEditor(launchOverview, isApply);
    }
    
    public void setLastTryUploadDataFileTime(long currentTime, boolean isApply) {
    	mEditor.putLong(mCtx.getString(R.string.pref_last_try_upload_data_file_time),
                currentTime);
    	if (isApply) {
    		mEditor.apply();
    	}
    }

    public void setLastUpdateAliveAppTime(long value, boolean launchOverview, boolean isApply) {
        mEditor.putLong(mCtx.getString(R.string.info_last_update_alive_app_time), value);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastUpdateAliveInputTime(long value, boolean launchOverview, boolean isApply) {
        mEditor.putLong(mCtx.getString(R.string.info_last_update_alive_input_time), value);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastUpdateAliveTime(long value, boolean launchOverview, boolean isApply) {
        mEditor.putLong(mCtx.getString(R.string.info_last_update_alive_time), value);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastUpdateEntranceRecommendTime(String currentDate, boolean launchOverview, boolean isApply) {
        mEditor.putString(
                mCtx.getString(R.string.pref_last_update_entrance_recommend),
                currentDate);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLastUpgradeDicTime(String nextTime, boolean launchOverview, boolean isApply) {
        mEditor.putString(
                mCtx.getString(R.string.pref_last_upgrade_dict_time),
                nextTime);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    @SuppressLint("SimpleDateFormat") 
    public void setLastUpgradeSoftwareTime(boolean isApply) {
        // The date keeps only the day, so two upgrades on the same day store the same string. The
        // date follows the device's default time zone.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        long lastTime = System.currentTimeMillis();
        Date date = new Date(lastTime);
        String dateString = formatter.format(date);
        mEditor.putString(mCtx.getString(R.string.info_last_upgrade_software_time), dateString);
        // launchOverview is fixed to false here. Only isApply comes from the caller.
        doWithEditor(false, isApply);
    }
    
    public void setLastestMcdCooperRequestTime(long startTime) {
        mEditor.putLong(mCtx.getString(R.string.info_lastest_mcd_cooper_request_time), startTime);
        // This always applies, which also persists edits other setters left pending.
        mEditor.apply();
    }
    
    public void setLastestObtainMcdCooperTime(String value, boolean launchOverview, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.info_lastest_obtain_mcd_cooper_time), value);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLatestAutoCheckObstacleTime(long currentTime, boolean isApply) {
        mEditor.putLong(mCtx.getString(R.string.info_last_check_obstacle_update_time),
                currentTime);
        if (isApply) {
            mEditor.apply();
        }
    }
    
    public void setLatestAutoCheckOtherTime(long value, boolean launchOverview, boolean isApply) {
        mEditor.putLong(mCtx.getString(R.string.info_lastest_auto_check_other), value);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLatestAutoCheckPatchTime(long value, boolean launchOverview, boolean isApply) {
        mEditor.putLong(mCtx.getString(R.string.info_lastest_auto_check_patch), value);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLatestAutoCheckSoftwareTime(long value, boolean launchOverview, boolean isApply) {
        mEditor.putLong(mCtx.getString(R.string.info_lastest_auto_check_software), value);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLatestForceCheckPatchTime(long value, boolean launchOverview, boolean isApply) {
        mEditor.putLong(mCtx.getString(R.string.info_lastest_force_check_patch), value);
        doWithEditorCommit(launchOverview, isApply);
    }
    
    public void setLatestNetworkNotifiUpdateTime(long value, boolean launchOverview, boolean isApply) {
        mEditor.putLong(mCtx.getString(R.string.info_lastest_update_net_notifi), value);
        doWithEditorCommit(launchOverview, isApply);
    }
}
