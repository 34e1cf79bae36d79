package com.sohu.inputmethod.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import com.sohu.inputmethod.sdk.base.R;
import java.util.Set;

/**
 * Setters that write values into the shared preferences editor, optionally committing or applying them.
 */
public class SettingManager {
    private Context mCtx;
    /**
     * Every setter writes into this one editor, so a put made without an apply or commit stays
     * pending and is written by whichever later call on this manager applies or commits.
     */
    private SharedPreferences.Editor mEditor;

    /**
     * Holds 1 or 0 once setMcdAtLeatOneValid has run, and the int default 0 before that.
     */
    private int mcdAtLeatOneValid;
    // -1 while not yet known, otherwise 1 for enabled and 0 for disabled
    private int mMapLocationDataState = -1;
    /**
     * Holds 1 or 0 once setMacAddressSwitch has run, and 0 before that.
     */
    private int mMacAddressSwitch;

    /**
     * Holds 1 or 0 once setPlatformPhantomRecommendAppIconShowInFunction has run, and 0 before
     * that.
     */
    private int mGetPlatformPhantomRecommendAppIconShowInFunction;

    public void setLatestStartMapCollecterTime(long time, boolean isNeedCommit) {
        mEditor.putLong(
                mCtx.getString(R.string.lastest_start_map_collecter_time), time);
        if (isNeedCommit) {
            // commit() blocks until the write finishes, unlike the apply() used by the similar
            // setters below.
            mEditor.commit();
        }
    }

    public void setLatestTimeOfSendingInternetRequests(long time,
                                                       boolean usePrivateAPI, boolean isNeedCommit) {
        mEditor.putLong(mCtx.getString(R.string.latest_time_sending_internet_requests), time);
        // usePrivateAPI fills the slot that most other setters fill with isNeedDoWithEditor.
        doWithEditorCommit(usePrivateAPI, isNeedCommit);
    }

    public void setLatestTimeOfSendingInternetRequestsWifi(long time,
                                                           boolean usePrivateAPI, boolean isNeedCommit) {
        mEditor.putLong(mCtx.getString(R.string.latest_time_sending_internet_requests_wifi), time);
        doWithEditorCommit(usePrivateAPI, isNeedCommit);
    }

    public void setLatestUploadMapDataTime(long time, boolean isNeedCommit) {
        mEditor.putLong(mCtx.getString(R.string.lastest_upload_map_data_time), time);
        if (isNeedCommit) {
            // Despite the flag's name, this uses apply(). The in-memory value changes at once and
            // the disk write happens in the background with no result returned. The same holds for
            // the other isNeedCommit setters that call apply().
            mEditor.apply();
        }
    }

    public void setLauncherAuthority(String lc, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_launcher_authority), lc);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setLong(String key, long value, boolean isNeedApply) {
        mEditor.putLong(key, value);
        if (isNeedApply) {
            mEditor.apply();
        }
    }

    public void setMIUILastFontSize(int size, boolean isNeedDoWithEditor,
                                    boolean isNeedCommit) {
        mEditor.putInt(mCtx.getString(R.string.pref_miui_font_size), size);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setMacAddressSwitch(boolean enable, boolean isNeedDoWithEditor) {
        // The cached value is updated before the put, independent of whether the editor is flushed
        // afterwards.
        mMacAddressSwitch = (enable ? 1 : 0);
        mEditor.putBoolean(mCtx.getString(R.string.pref_mac_address_switch), enable);
        // Here the literal true fills the first argument and the caller's flag the second.
        doWithEditor(true, isNeedDoWithEditor);
    }

    public void setMapLocationDataEnabled(boolean enable, boolean isNeedCommit) {
        // The cached state changes even when isNeedCommit is false, so it can run ahead of what is
        // stored until something flushes the editor.
        mMapLocationDataState = (enable ? 1 : 0);
        mEditor.putBoolean(mCtx.getString(R.string.pref_map_location_data_enable), enable);
        if (isNeedCommit) {
            mEditor.apply();
        }
    }

    public void setMcdAtLeatOneValid(boolean value) {
        // The cache is set before the write, and this setter always applies, which also flushes
        // any puts other setters left pending.
        mcdAtLeatOneValid = value ? 1 : 0;
        mEditor.putBoolean(mCtx.getString(R.string.info_mcd_cooper_at_least_one_valid), value);
        mEditor.apply();
    }

    public void setMcdCooperActivityType(int activityType) {
        mEditor.putInt(mCtx.getString(R.string.info_mcd_cooper_activity_type), activityType);
        // This always applies, so any puts other setters left pending are written too.
        mEditor.apply();
    }

    public void setMcdCooperAllUrls(String desUrl, String unpressedUrl,
                                    String pressedUrl, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        // The three URLs are batched in the editor and flushed together by the call below.
        mEditor.putString(mCtx.getString(R.string.info_mcd_cooper_descri_url), desUrl);
        mEditor.putString(mCtx.getString(R.string.info_mcd_cooper_btn_unpressed_url),
                unpressedUrl);
        mEditor.putString(mCtx.getString(R.string.info_mcd_cooper_btn_pressed_url), pressedUrl);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setMcdCooperAlreadyStarted(boolean value, boolean isNeedDoWithEditor,
                                           boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.info_mcd_cooper_already_started), value);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setMcdCooperDownload(boolean value, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.info_mcd_cooper_need_download), value);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setMcdCooperItem(String item, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putString(mCtx.getString(R.string.info_mcd_cooper_item_list), item);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setMcdCooperLastestNetswitch(String value, boolean isNeedDoWithEditor,
                                             boolean isNeedCommit) {
        mEditor.putString(mCtx.getString(R.string.info_mcd_cooper_lastest_netswitch), value);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setMcdCooperNewestNetswitch(String value, boolean isNeedCommit) {
        mEditor.putString(mCtx.getString(R.string.info_mcd_cooper_newest_netswitch), value);
        if (isNeedCommit) {
            mEditor.apply();
        }
    }

    public void setMcdCooperShowLimit(int value, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putInt(mCtx.getString(R.string.info_mcd_cooper_show_limit), value);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setMcdCooperShowedTimes(int value, boolean isNeedDoWithEditor,
                                        boolean isNeedCommit) {
        mEditor.putInt(mCtx.getString(R.string.info_mcd_cooper_show_times), value);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setMcdCooperTime(long startTime, long endTime, boolean isNeedDoWithEditor,
                                 boolean isNeedCommit) {
        mEditor.putLong(mCtx.getString(R.string.info_mcd_cooper_start_time), startTime);
        // Both times go into the same editor before a single flush, so they reach storage
        // together.
        mEditor.putLong(mCtx.getString(R.string.info_mcd_cooper_end_time), endTime);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setMcdRecentTimerTime(long currentTime) {
        mEditor.putLong(mCtx.getString(R.string.info_mcd_cooper_recent_timer_time), currentTime);
        // This always applies, which also flushes puts other setters left pending.
        mEditor.apply();
    }

    public void setMessageNotifySwitch(boolean isOn, boolean isNeedDoWithEditor,
                                       boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_message_notify_switch), isOn);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setNativeCrashCollectEnabled(boolean enable, boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_native_crash_collect_enable), enable);
        if (isNeedCommit) {
            mEditor.apply();
        }
    }

    public void setNeedToCopyThemes(boolean value, boolean isNeedDoWithEditor,
                                    boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_need_to_copy_themes), value);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setNetnotifyXMLId(String xmlId, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putString(mCtx.getString(R.string.info_netnotifi_xml_id), xmlId);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setNewRecommendApp(boolean isNewApp, boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.info_new_recommend_app), isNewApp);
        if (isNeedCommit) {
            // commit() blocks the calling thread until the write finishes.
            mEditor.commit();
        }
    }

    public void setNewVersionSoftwareFileName(String fileName, boolean isNeedDoWithEditor,
                                              boolean isNeedCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_new_version_software_file_name), fileName);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setNightMode(boolean isNightMode, boolean isNeedApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_night_mode), isNightMode);
        if (isNeedApply) {
            mEditor.apply();
        }
    }

    public void setOAIDFromDevice(String oaid) {
        // TextUtils.isEmpty is true for both null and a zero-length string. In either case the
        // previously stored id is kept and nothing is flushed.
        if (!TextUtils.isEmpty(oaid)) {
            mEditor.putString(mCtx.getString(R.string.pref_device_oaid), oaid);
            // commit() writes to disk on the calling thread, and so does every other commit() in
            // this class.
            mEditor.commit();
        }
    }

    public void setOfflineSpeechIndex(String index, boolean isNeedDoWithEditor,
                                      boolean isNeedCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_key_offline_speech_switch), index);
        // This routes through doWithEditor, not doWithEditorCommit as most setters here do. The
        // same applies to the other offline-speech and privilege setters.
        doWithEditor(isNeedDoWithEditor, isNeedCommit);
    }

    public void setOfflineSpeechMode(int mode, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putInt(mCtx.getString(R.string.pref_key_voice_offline_online_mode), mode);
        doWithEditor(isNeedDoWithEditor, isNeedCommit);
    }

    public void setOfflineSpeechSwitch(boolean switchOn, boolean isNeedDoWithEditor,
                                       boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_key_offline_speech_open), switchOn);
        doWithEditor(isNeedDoWithEditor, isNeedCommit);
    }

    public void setOnlineSpeechRecognitionOvertime(boolean isOvertime, boolean isNeedDoWithEditor,
                                                   boolean isNeedCommit) {
        // While isOnlineSpeechRecognitionOvertime() returns true, this setter changes nothing, so
        // a later call passing false is dropped along with its flush.
        if (isOnlineSpeechRecognitionOvertime()) {
            return;
        }
        mEditor.putBoolean(mCtx.getString(R.string.online_speech_recognition_overtime), isOvertime);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setOpenPlatformHasNewAppsDate(String date, boolean isNeedDoWithEditor,
                                              boolean isNeedCommit) {
        mEditor.putString(mCtx.getString(R.string.open_platform_has_new_apps_date), date);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setOpenPlatformLatestUpgradeTime(String upgradeTime,
                                                 boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putString(mCtx.getString(R.string.info_lastest_open_platform_upgrade_time),
                upgradeTime);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setOpenPlatformUserData(String data, boolean isNeedDoWithEditor,
                                        boolean isNeedCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_open_platform_user_data), data);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPCThemeCandVerticalTile(boolean enable, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_pc_theme_cand_vertical_tile), enable);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPCThemeCanddHorizontalTile(boolean enable, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_pc_theme_cand_horizontal_tile), enable);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPCThemeCutBitmapAlpha(int alpha, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putInt(mCtx.getString(R.string.pref_pc_theme_bitmap_cut_alpha), alpha);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPCThemeCutBitmapBrightness(int brightness, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putInt(mCtx.getString(R.string.pref_pc_theme_bitmap_cut_brightness), brightness);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPCThemeCutBitmapColor(String color, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_pc_theme_bitmap_cut_color), color);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPCThemeCutBitmapEnable(boolean enable, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_pc_theme_bitmap_cut_enable), enable);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPCThemeCutBitmapPath(String apth, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_pc_theme_bitmap_cut_path), apth);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPCThemeKeyboardHorizontalTile(boolean enable, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_pc_theme_keyboard_horizontal_tile), enable);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPCThemeKeyboardVerticalTile(boolean enable, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_pc_theme_keyboard_vertical_tile), enable);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPackageName_ShortCutName(String values, boolean isNeedDoWithEditor,
                                            boolean isNeedCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_installd_packagename_shortcutname), values);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPapayaUserToken(String token, boolean isNeedCommit) {
        mEditor.putString(mCtx.getString(R.string.info_papaya_user_token), token);
        if (isNeedCommit) {
            // commit() blocks the calling thread until the write finishes.
            mEditor.commit();
        }
    }

    public void setPatchInstallStatus(int status, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putInt(mCtx.getString(R.string.patch_install_status), status);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPatchUpdateEnabled(boolean enable, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.patch_update_enable), enable);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPatchUpgradeSwitch(boolean enable, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_patch_upgrade_switch), enable);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPcAutoSyncDict(boolean enable, boolean isNeedDoWithEditor
            , boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_pc_auto_sync_dict), enable);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPcGradeInfo(String info, boolean isNeedApply) {
        // Null removes the key rather than storing a value, and the removal only reaches storage
        // when isNeedApply is true or a later flush happens.
        if (info == null) {
            mEditor.remove(mCtx.getString(R.string.pref_pc_grade_info));
            if (isNeedApply) {
                mEditor.apply();
            }
        } else {
            // The stored string is the encrypted form, so readers of this key have to decrypt it.
            // If Encrypt throws, nothing is put or applied and the previous value stays as it was.
            try {
                mEditor.putString(mCtx.getString(R.string.pref_pc_grade_info),
                        EncryptUtil.Encrypt(info, "AES_KEY_PLACEHOLDER"));
                if (isNeedApply) {
                    mEditor.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setPcHomeEntryFlag(boolean enable, boolean isNeedDoWithEditor
            , boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_pc_home_entry_flag), enable);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPcSyncDictLastTime(long value, boolean isNeedDoWithEditor
            , boolean isNeedCommit) {
        mEditor.putLong(mCtx.getString(R.string.pref_pc_sync_dict_last_time), value);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPcUploadDataStatus(boolean value, boolean isNeedDoWithEditor
            , boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_pc_upload_data_status), value);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPhantomRecommendAppInstalled(String value
            , boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putString(mCtx.getString(R.string.pre_plantform_phantom_recommend_app_packagename_installed), value);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPhoneKeyboardApostropheEnabled(boolean enable, boolean isNeedDoWithEditor
            , boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_phone_keyboard_apostrophe), enable);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPhotographSwitchTipShow(boolean show, boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_is_show_photograph_switch_tip), show);
        if (isNeedCommit) {
            mEditor.apply();
        }
    }

    public void setPingCmdOfTestMobileNet(String cmd, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_test_mobile_net_ping_cmd), cmd);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPingEnabledOfTestMobileNet(boolean enable, boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_test_mobile_net_ping_enabled), enable);
        if (isNeedCommit) {
            mEditor.apply();
        }
    }

    public void setPingHostsOfTestMobileNet(String hosts, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_test_mobile_net_ping_hosts), hosts);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPingHostsVerOfTestMobileNet(String ver, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_test_mobile_net_ping_hosts_ver), ver);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPingWifiEnabledOfTestMobileNet(boolean enable, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_test_mobile_net_ping_wifi_enabled), enable);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPinyinKeyboardTypeForGuide(String type, boolean isNeedDoWithEditor,
                                              boolean isNeedCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_keyboard_portrait_chinese), type);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPlatformApkInstallTime(long value, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putLong(mCtx.getString(R.string.info_lastest_apk_install_time), value);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPlatformAppLatestUpgradeTime(String upgradeTime
            , boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putString(mCtx.getString(R.string.info_lastest_platform_app_upgrade_time), upgradeTime);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPlatformPhantomRecommendAppIconShow(boolean showOrNot
            , boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pre_show_plantform_phantom_recommend_app_icon), showOrNot);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPlatformPhantomRecommendAppIconShowInFunction(boolean showOrNot
            , boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pre_show_plantform_phantom_recommend_app_icon_in_function), showOrNot);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
        // The cache is only updated after doWithEditorCommit returns, so an exception thrown there
        // leaves it at its earlier value.
        mGetPlatformPhantomRecommendAppIconShowInFunction = showOrNot ? 1 : 0;
    }

    public void setPlatformPhantomRecommendAppLatestRequestTime(long time
            , boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putLong(mCtx.getString(R.string.info_lastest_platform_phantom_recommend_app_request_time), time);
        doWithEditor(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPlatformPhantomRecommendAppLatestTimeStamp(String timeStamp
            , boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putString(mCtx.getString(R.string.info_lastest_platform_phantom_recommend_app_time_stamp), timeStamp);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPrivilegeDictCount(Long value, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        // The Long is unboxed here, so a null value throws NullPointerException before anything is
        // put.
        mEditor.putLong(mCtx.getString(R.string.pref_current_privilege_dict_upload_count), value);
        doWithEditor(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPrivilegeDictEnabled(boolean enable, boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.privilege_dict_enable), enable);
        if (isNeedCommit) {
            mEditor.apply();
        }
    }

    public void setPrivilegeDictLearningTask(boolean value, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_privilege_dict_task_ready), value);
        doWithEditor(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPrivilegePseudoTime(Long value, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        // A null Long throws NullPointerException on unboxing, before the put.
        mEditor.putLong(mCtx.getString(R.string.pref_current_privilege_dict_upload_pseudo_timestamp), value);
        doWithEditor(isNeedDoWithEditor, isNeedCommit);
    }

    public void setPrivilegeSystemTime(Long value, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        // A null Long throws NullPointerException on unboxing, before the put.
        mEditor.putLong(mCtx.getString(R.string.pref_privilege_dict_system_time), value);
        doWithEditor(isNeedDoWithEditor, isNeedCommit);
    }

    public void setProperty(int propId, String value, boolean isNeedCommit) {
        // propId must be a string resource id, because getString throws
        // Resources.NotFoundException for an unknown id. setPropertyValue and setLong take the raw
        // key instead.
        mEditor.putString(mCtx.getString(propId), value);
        if (isNeedCommit) {
            mEditor.commit();
        }
    }

    public void setPropertyValue(String property, long value, boolean isNeedCommit) {
        mEditor.putLong(property, value);
        if (isNeedCommit) {
            // The key is used as given, without any resource lookup.
            mEditor.commit();
        }
    }

    public void setPushClientId(String clientId, boolean isNeedApply) {
        mEditor.putString(mCtx.getString(R.string.pref_upush_client_id), clientId);
        if (isNeedApply) {
            mEditor.apply();
        }
    }

    public void setPushContoll(boolean pushControll, boolean isNeedApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_push_controll_status), pushControll);
        if (isNeedApply) {
            mEditor.apply();
        }
    }

    public void setQQExpressionAccountFirstCheck(boolean qqExpressionAccountFirstCheck, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.qq_expression_account_first_check), qqExpressionAccountFirstCheck);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setQQExpressionAutoGet(boolean enable, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.qq_expression_auto_get), enable);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }

    public void setQQExpressionDownloadFailList(Set<String> failList, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        // A null set leaves the stored list untouched. An empty set still overwrites it.
        if (failList != null) {
            StringBuilder builder = new StringBuilder();
            // Each entry is followed by "#", so {"a", "b"} becomes "a#b#" with a trailing
            // separator. The order is the set's iteration order.
            for (String url : failList) {
                builder.append(url);
                builder.append("#");
            }
            mEditor.putString(mCtx.getString(R.string.qq_expression_download_fail_list), builder.toString());
            doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
        }
    }

    public void setQQExpressionIconDownloading(boolean downloading, boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.qq_expression_icon_loading), downloading);
        if (isNeedCommit) {
            // commit() blocks the calling thread until the write finishes.
            mEditor.commit();
        }
    }

    public void setQQExpressionIconShowFront(boolean isShowFront, boolean isNeedDoWithEditor, boolean isNeedCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.qq_expression_icon_front), isShowFront);
        doWithEditorCommit(isNeedDoWithEditor, isNeedCommit);
    }
}
