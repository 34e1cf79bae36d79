package com.sohu.inputmethod.settings;

import android.content.Context;
import android.content.SharedPreferences;
import com.sohu.inputmethod.sdk.base.R;

/**
 * Every setter stages one key on the single shared editor and then maybe flushes it. Since the
 * editor is shared, a flush also writes any values that earlier non-flushing calls left staged.
 */
public class SettingManager {


    /**
     * Used here only to turn string resources into preference key names. Changing a resource's
     * text changes the stored key, so values saved under the old text are no longer found.
     */
    private Context mCtx;

    /**
     * Values put here are not readable through SharedPreferences until some later apply() or
     * commit() on this same editor writes them.
     */
    private SharedPreferences.Editor mEditor;

    // 1 when enabled, 0 otherwise
    private int mDirectSendVoiceInWeiXinTextSwitch;

    /**
     * Whether and how the staged value is written depends on doWithEditorCommit, given isApply and
     * isFroce.
     */
    public void setAccessibilityServiceSelect(boolean isAccessibilityServiceSelect, boolean isApply, boolean isFroce) {
        mEditor.putBoolean(mCtx.getString(R.string.accessibility_service_select), isAccessibilityServiceSelect);
        doWithEditorCommit(isApply, isFroce);
    }

    public void setAccountLoginType(int loginType, boolean isApply, boolean isFroce) {
        mEditor.putInt(mCtx.getString(R.string.account_login_type), loginType);
        doWithEditorCommit(isApply, isFroce);
    }

    public void setAccountSgid(String sgid, boolean isApply, boolean isFroce) {
        mEditor.putString(mCtx.getString(R.string.account_sg_id), sgid);
        doWithEditorCommit(isApply, isFroce);
    }

    public void setAccountUserId(String userId, boolean isApply, boolean isFroce) {
        mEditor.putString(mCtx.getString(R.string.account_user_id), userId);
        doWithEditorCommit(isApply, isFroce);
    }

    /**
     * When immediately is false, the period stays staged only. It is written by the next flush
     * from any setter, and lost if no flush follows before the process dies.
     */
    public void setActiveSogouUpdPeriod(long period, boolean immediately) {
        mEditor.putLong(mCtx.getString(R.string.pref_active_sogou_upd), period);
        if (immediately) {
            mEditor.apply();
        }
    }

    /**
     * The parameter is named commit, but it triggers apply(). That writes memory at once and disk
     * in the background, so the caller gets no success result.
     */
    public void setAllowCheckRecommendData(boolean allow, boolean commit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_allow_check_recommend_data), allow);
        if (commit) {
            mEditor.apply();
        }
    }

    /**
     * This group goes through doWithEditor rather than doWithEditorCommit. Keep each setter on the
     * same helper, because the two are separate calls.
     */
    public void setAllowDataConnection(boolean allowDataConnection, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_allow_data_connection), allowDataConnection);
        doWithEditor(isApply, isForce);
    }

    public void setAllowGetLocation(boolean allowGetLocation, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_allow_get_location), allowGetLocation);
        doWithEditor(isApply, isForce);
    }

    public void setAllowUsePersonalInfo(boolean allowUsePersonalInfo, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_allow_use_personal_info), allowUsePersonalInfo);
        doWithEditor(isApply, isForce);
    }

    public void setAnrCollectEnabled(boolean enabled, boolean immediately) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_anr_collect_enable), enabled);
        if (immediately) {
            mEditor.apply();
        }
    }

    public void setApkMarketAlivedInReceiverEnabled(boolean enabled, boolean immediately) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_apk_market_in_receiver_enable), enabled);
        if(immediately){
            mEditor.apply();
        }
    }

    public void setApkMarketEnabled(boolean enabled, boolean immediately){
        mEditor.putBoolean(mCtx.getString(R.string.pref_apk_market_enable), enabled);
        if(immediately){
            mEditor.apply();
        }
    }

    public void setAuthorRewardEnable(boolean value, boolean commit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_author_reward_enable), value);
        if (commit) {
            mEditor.apply();
        }
    }

    public void setAutoActiveMobileTools(boolean active, boolean isImmediately) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_auto_active_mobile_tools), active);
        if (isImmediately) {
            mEditor.apply();
        }
    }

    /**
     * commit() writes to disk on the calling thread and blocks until it finishes. Its boolean
     * result is ignored here, so a failed write goes unnoticed.
     */
    public void setAutoCheckRecommendTheme(boolean value, boolean commit) {
        mEditor.putBoolean(mCtx.getString(R.string.pre_auto_check_recommend_theme), value);
        if (commit) {
            mEditor.commit();
        }
    }

    public void setAutoHotDictUpgrade(boolean autoHotDictUpgrade, boolean commit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_auto_upgrade_dict), autoHotDictUpgrade);
        if (commit) {
            mEditor.commit();
        }
    }

    public void setAutoUpdateAlive(boolean autoUpdate, boolean commit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_auto_update_alive), autoUpdate);
        if (commit) {
            mEditor.commit();
        }
    }

    public void setAutoUpdateObstacle(boolean autoUpdateObstacle, boolean immediately) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_auto_update_obstacle), autoUpdateObstacle);
        if (immediately) {
            mEditor.apply();
        }
    }

    public void setAutoUpgradeSoftware(boolean autoUpgradeSoftware, boolean commit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_auto_upgrade_software), autoUpgradeSoftware);
        if (commit) {
            mEditor.commit();
        }
    }

    /**
     * The version string is staged under the black word list key. Writing is left to doWithEditor,
     * given the two flags.
     */
    public void setBlackWordListVersion(String blackWorsListVersion, boolean isApply, boolean isImmediately) {
        mEditor.putString(mCtx.getString(R.string.pref_black_word_list_version), blackWorsListVersion);
        doWithEditor(isApply, isImmediately);
    }

    /**
     * The key is used exactly as given, with no resource lookup. A caller must pass the same
     * string the reader uses, or the value lands under a separate key.
     */
    public void setBoolean(String key, boolean value, boolean immediately) {
        mEditor.putBoolean(key, value);
        if (immediately) {
            mEditor.apply();
        }
    }

    /**
     * Stores the build_id resource text under pref_build_id, so a later read can compare it with
     * the build now running.
     */
    public void setBuildId(boolean isApply, boolean isForce) {
        try {
            // If either resource lookup throws, nothing is staged and nothing is flushed.
            mEditor.putString(mCtx.getString(R.string.pref_build_id), mCtx.getString(R.string.build_id));
            doWithEditor(isApply, isForce);
        } catch (Exception e) {
            // Any exception, including one thrown while flushing, is only printed. The caller gets
            // no sign that the build id was not saved.
            e.printStackTrace();
        }
    }

    public void setCaptureCancelStatus(boolean captureCancelStatus, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_capture_cancel_switch), captureCancelStatus);
        doWithEditorCommit(isApply, isForce);
    }

    public void setCellInstalledItem(String cellInstalledItem, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_cell_installed), cellInstalledItem);
        doWithEditorCommit(isApply, isForce);
    }

    /**
     * Stored with putLong. Readers must use getLong on this key, since a mismatched getter throws
     * ClassCastException.
     */
    public void setCheckRecommendDataLastestTime(long datetime, boolean isApply, boolean isForce) {
        mEditor.putLong(mCtx.getString(R.string.pref_check_recommend_data_time), datetime);
        doWithEditorCommit(isApply, isForce);
    }

    public void setCloudDownloadExtraDictWordVer(String ver, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_cloud_download_extra_dict_word_ver), ver);
        doWithEditorCommit(isApply, isForce);
    }

    public void setCodeViewHasScrolled(boolean hasScrolled, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_code_view_has_scrolled), hasScrolled);
        doWithEditorCommit(isApply, isForce);
    }

    public void setContactDictUUDFileMd5Last(String md5, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_contact_dict_uud_file_md5_last), md5);
        doWithEditorCommit(isApply, isForce);
    }

    public void setContactUploadCount(int uploadCount, boolean isApply, boolean isForce) {
        mEditor.putInt(mCtx.getString(R.string.pref_upload_contact_count), uploadCount);
        doWithEditorCommit(isApply, isForce);
    }

    public void setContactUploadStatus(boolean uploadStatus, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_contact_upload_status), uploadStatus);
        doWithEditorCommit(isApply, isForce);
    }

    public void setContactUploadSwitch(boolean openUploadSwitch, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_upload_contact_switch), openUploadSwitch);
        doWithEditorCommit(isApply, isForce);
    }

    public void setCoreLogCollectEnabled(boolean enabled, boolean immediately) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_core_log_collect_enable), enabled);
        if (immediately) {
            mEditor.apply();
        }
    }

    public void setCoreMijiEnabled(boolean enabled, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_core_miji_enabled), enabled);
        doWithEditorCommit(isApply, isForce);
    }

    public void setCountDataAppDirEnable(boolean enable, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_count_data_app_dir_enable), enable);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setCountDataDataDirEnable(boolean enable, boolean isApply) {
        // The four count-data directory flags are separate keys, each flushed with apply() only on
        // request. Setting several and flushing once with the last call writes them all together.
        mEditor.putBoolean(mCtx.getString(R.string.pref_count_data_data_dir_enable), enable);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setCountDataDirEmergentEnable(boolean enable, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_count_data_dir_emergent_enable), enable);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setCountDataDirEnable(boolean enable, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_count_data_dir_enable), enable);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setCurFanlingxiCatFileName(String fileName, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.pref_cur_fanlingxi_cat_file_name), fileName);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setCurrentMobileQQLoginOpenId(String openId, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.current_mobileqq_login_openid), openId);
        doWithEditorCommit(isApply, isForce);
    }

    public void setCurrentQQOpenId(String openId, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.current_qq_openid), openId);
        doWithEditorCommit(isApply, isForce);
    }

    /**
     * The fraction is stored as an int, so any fractional part must already be dropped or scaled
     * by the caller before this point.
     */
    public void setCurrentThemeFraction(int fraction, boolean isApply, boolean isForce) {
        mEditor.putInt(mCtx.getString(R.string.pref_theme_fraction), fraction);
        doWithEditorCommit(isApply, isForce);
    }

    public void setCurrentThemeName(String name, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.current_theme_name), name);
        doWithEditorCommit(isApply, isForce);
    }

    public void setCurrentThemeTime(long time, boolean isApply, boolean isForce) {
        mEditor.putLong(mCtx.getString(R.string.pref_theme_current_used_time), time);
        doWithEditorCommit(isApply, isForce);
    }

    public void setCurrentUseThemeId(String currentThemeId, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_theme_id_current_used), currentThemeId);
        doWithEditorCommit(isApply, isForce);
    }

    public void setDarkModeOn(boolean enable, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_dark_keyboard_mode_enable), enable);
        doWithEditorCommit(isApply, isForce);
    }

    public void setDefaultKeyVibrateValue(int value, boolean isApply, boolean isForce) {
        mEditor.putInt(mCtx.getString(R.string.pref_default_key_vibrate_value), value);
        doWithEditorCommit(isApply, isForce);
    }

    public void setDeletedCellDict(String deleteCellDict, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_deleted_cell_dict), deleteCellDict);
        doWithEditorCommit(isApply, isForce);
    }

    public void setDirectSendVoiceInQQEnable(boolean enable, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_direct_send_voice_in_qq), enable);
        doWithEditorCommit(isApply, isForce);
    }

    /**
     * The in-memory switch changes even when isApply is false. So it can read 1 while the stored
     * value is still the old one, until something flushes the editor.
     */
    public void setDirectSendVoiceInWeiXinTextEnable(boolean enable, boolean isApply) {
        // Stored as an int, 1 or 0, while the preference itself holds the boolean. For example,
        // enable true gives 1 here and true on disk.
        mDirectSendVoiceInWeiXinTextSwitch = enable ? 1 : 0;
        mEditor.putBoolean(mCtx.getString(R.string.pref_direct_send_voice_text_in_weixin), enable);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setDirectSendVoiceQQInstalled(boolean installed, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.direct_send_voice_qq_installed), installed);
        doWithEditorCommit(isApply, isForce);
    }

    public void setDoubleInput(boolean enable, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_double_input), enable);
        doWithEditorCommit(isApply, isForce);
    }

    /**
     * The mode string is stored under the pref_double_input_close key. Any reader of this mode
     * must use that same key, with getString.
     */
    public void setDoubleInputMode(String doubleInputMode, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_double_input_close), doubleInputMode);
        doWithEditorCommit(isApply, isForce);
    }

    public void setDownloadHotdictTime(String downTime, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_download_hotdict_time), downTime);
        doWithEditorCommit(isApply, isForce);
    }

    public void setEmojiLoadUpdateRes(boolean is, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_emoji_update_load_update_res), is);
        doWithEditorCommit(isApply, isForce);
    }

    /**
     * A long is stored under pref_emoji_update_res_name. Reading it with getString would throw
     * ClassCastException.
     */
    public void setEmojiLoadUpdateResDate( long date, boolean isApply, boolean isForce) {
        mEditor.putLong(mCtx.getString(R.string.pref_emoji_update_res_name), date);
        doWithEditorCommit(isApply, isForce);
    }

    public void setEmojiPackageDownloadState(boolean is, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_emoji_update_download_status), is);
        doWithEditorCommit(isApply, isForce);
    }

    public void setEmojiUpdateDateInfo( long date, boolean isApply, boolean isForce) {
        mEditor.putLong(mCtx.getString(R.string.pref_emoji_update_date), date);
        doWithEditorCommit(isApply, isForce);
    }

    public void setEmojiUpdateStatusInfo(boolean is, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_emoji_update_status), is);
        doWithEditorCommit(isApply, isForce);
    }

    public void setEmojiUpdateUserHaveSee(boolean is, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_emoji_update_user_have_see), is);
        doWithEditorCommit(isApply, isForce);
    }

    public void setEnglishSwitchTipShow(boolean isShow, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_is_show_english_switch_tip), isShow);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setEntranceAppRecoData(String data, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_entrance_app_reco_data), data);
        doWithEditorCommit(isApply, isForce);
    }

    /**
     * This entrance date is a long, while the other entrance dates below are strings. Each key
     * must be read with the getter that matches what it was written with.
     */
    public void setEntranceAppRecoDate(long currentDate, boolean isApply, boolean isForce) {
        mEditor.putLong(mCtx.getString(R.string.pref_entrance_app_reco_date), currentDate);
        doWithEditorCommit(isApply, isForce);
    }

    public void setEntranceAppTipCanShow(boolean isCanShow, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_entrance_app_tip_can_show), isCanShow);
        doWithEditorCommit(isApply, isForce);
    }

    /**
     * The date is stored under the pref_entrance_dict_hint_date key, as a string.
     */
    public void setEntranceDictDictDate(String dictDate, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_entrance_dict_hint_date), dictDate);
        doWithEditorCommit(isApply, isForce);
    }

    public void setEntranceDictHintData(String data, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_entrance_dict_hint_data), data);
        doWithEditorCommit(isApply, isForce);
    }

    public void setEntranceExpressionRecoData(String entranceExpressionRecoData, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_entrance_expression_reco_data), entranceExpressionRecoData);
        doWithEditorCommit(isApply, isForce);
    }

    public void setEntranceExpressionRecoDate(String entranceExpressionRecoDate, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_entrance_expression_reco_date), entranceExpressionRecoDate);
        doWithEditorCommit(isApply, isForce);
    }

    public void setEntranceHomeHintData(String data, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_entrance_home_hint_data), data);
        doWithEditorCommit(isApply, isForce);
    }

    public void setEntranceHomeHintDate(String currentDate, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_entrance_home_hint_date), currentDate);
        doWithEditorCommit(isApply, isForce);
    }

    public void setEntranceHotdictRecoData(String data, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_entrance_hotdict_reco_data), data);
        doWithEditorCommit(isApply, isForce);
    }

    public void setEntranceHotdictRecoDate(String currentDate, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_entrance_hotdict_reco_date), currentDate);
        doWithEditorCommit(isApply, isForce);
    }

    public void setEntranceMineRecoData(String data, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_entrance_mine_reco_data), data);
        doWithEditorCommit(isApply, isForce);
    }

    public void setEntranceMineRecoDate(String currentDate, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_entrance_mine_reco_date), currentDate);
        doWithEditorCommit(isApply, isForce);
    }

    public void setEntranceThemeHintData(String data, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_entrance_theme_hint_data), data);
        doWithEditorCommit(isApply, isForce);
    }

    public void setEntranceThemeHintDate(String currentDate, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_entrance_theme_hint_date), currentDate);
        doWithEditorCommit(isApply, isForce);
    }

    public void setEntranceThemeRecoData(String data, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_entrance_theme_reco_data), data);
        doWithEditorCommit(isApply, isForce);
    }

    public void setEntranceThemeRecoDate(String currentDate, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.pref_entrance_theme_reco_date), currentDate);
        doWithEditorCommit(isApply, isForce);
    }

    public void setExpressionBottomBannerShow(boolean isShow, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.expression_bottom_banner_show), isShow);
        doWithEditorCommit(isApply, isForce);
    }

    public void setExpressionCommitData(String expressionCommitData, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.expression_commit_data), expressionCommitData);
        doWithEditorCommit(isApply, isForce);
    }

    public void setExpressionEmojiRecentNum(int expressionEmojiRecentNum, boolean isApply, boolean isForce) {
        mEditor.putInt(mCtx.getString(R.string.expression_emoji_recent_num), expressionEmojiRecentNum);
        doWithEditorCommit(isApply, isForce);
    }

    public void setExpressionMaiMaiSendTipShow(boolean isShow, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.expression_maimai_send_tip_show), isShow);
        doWithEditorCommit(isApply, isForce);
    }

    public void setExpressionMtllMeiHuaButtonEnable(boolean enable, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.expression_mtll_meihua_button_enable), enable);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setExpressionNeedReload(boolean needReload, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.expression_need_reload), needReload);
        doWithEditorCommit(isApply, isForce);
    }

    public void setExpressionNeedResort(boolean needResort, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.expression_need_resort), needResort);
        doWithEditorCommit(isApply, isForce);
    }

    /**
     * When commit is true, this blocks the calling thread on the disk write, unlike the
     * apply()-based setters.
     */
    public void setExpressionNetSearchKeyword(String keyword, boolean commit) {
        mEditor.putString(mCtx.getString(R.string.pref_expression_net_search_keyword), keyword);
        if (commit) {
            mEditor.commit();
        }
    }

    public void setExpressionNewPackageDate(String currentDate, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.expression_has_new_package_date), currentDate);
        doWithEditorCommit(isApply, isForce);
    }

    public void setExpressionPackageAdInfoDate(String date, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.expression_package_ad_info), date);
        doWithEditorCommit(isApply, isForce);
    }

    /**
     * Stored as an int with putInt. Written only when isApply is true, otherwise it stays staged
     * on the shared editor.
     */
    public void setExpressionPicHotDownloadRetryTime(int expressionPicHotDownloadRetryTime, boolean isApply) {
        mEditor.putInt(mCtx.getString(R.string.expression_pic_hot_download_retry_time), expressionPicHotDownloadRetryTime);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setExpressionPicHotInfoDate(String expressionPicHotInfoDate, boolean isApply, boolean isForce) {
        mEditor.putString(mCtx.getString(R.string.expression_pic_hot_info_date), expressionPicHotInfoDate);
        doWithEditorCommit(isApply, isForce);
    }

    /**
     * Same pattern as the retry time above: an int key, written only when isApply is true.
     */
    public void setExpressionPicHotLocalDownloadTime(int expressionPicHotDownloadTime, boolean isApply) {
        mEditor.putInt(mCtx.getString(R.string.expression_pic_hot_local_download_time), expressionPicHotDownloadTime);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setExpressionPicRecentNum(int expressionPicRecentNum, boolean isApply, boolean isForce) {
        mEditor.putInt(mCtx.getString(R.string.expression_pic_recent_num), expressionPicRecentNum);
        doWithEditorCommit(isApply, isForce);
    }

    public void setExpressionPicShowHotTab(boolean expressionPicShowHotTab, boolean isApply, boolean isForce) {
        mEditor.putBoolean(mCtx.getString(R.string.expression_pic_show_hot_tab), expressionPicShowHotTab);
        doWithEditorCommit(isApply, isForce);
    }



}
