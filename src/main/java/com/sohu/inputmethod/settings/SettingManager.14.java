package com.sohu.inputmethod.settings;

import android.content.Context;
import android.content.SharedPreferences;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.internet.StatisticsData;

/**
 * Wraps one shared SharedPreferences.Editor. Every setter stages its value in mEditor and only
 * writes it out when its commit or apply flag asks for it. Otherwise the value stays pending until
 * some later commit or apply on the same editor.
 */
public class SettingManager {

    private Context mCtx;
    /**
     * Shared by all setters, so one flush writes every pending key, including keys staged by
     * unrelated setters that passed false.
     */
    private SharedPreferences.Editor mEditor;

    /**
     * Reads through this object see only values already committed or applied, never puts still
     * pending in mEditor.
     */
    private SharedPreferences mSharedPreferences;

    /**
     * Mirrors pref_show_recommend_theme as 1 or 0 once setShowRecommendTheme has run.
     */
    private int mIsShowRecommendTheme;

    /**
     * Holds 1 when setStopMcdCooper was last called with true, otherwise 0.
     */
    private int mcdCooperSwitch;


    public void setQQExpressionLastUpdateTime(long time, boolean isCommit, boolean isApply) {
        // Keys are string resources resolved on each call. Changing a resource's text moves the
        // key, and values stored under the old text are no longer read.
        mEditor.putLong(mCtx.getString(R.string.qq_expression_last_update_time), time);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setQQExpressionNeedReload(boolean value, boolean isCommit, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.qq_expression_need_reload), value);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setQQExpressionNoShow(boolean qqExpressionNoShow, boolean isCommit,
            boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.qq_expression_no_show), qqExpressionNoShow);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setQQExpressionPopTipShowTimes(int showTimes, boolean isCommit, boolean isApply) {
        mEditor.putInt(mCtx.getString(R.string.qq_expression_pop_show_times), showTimes);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setQQExpressionShowLatest(boolean qqExpressionShowLatest, boolean isCommit,
            boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.qq_expression_show_latest), qqExpressionShowLatest);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setQQRecommendPackageClickTimes(int times, boolean isCommit, boolean isApply) {
        mEditor.putInt(mCtx.getString(R.string.qq_recommend_click_times), times);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setQQRecommendPackageTimeStamp(long time, boolean isCommit, boolean isApply) {
        mEditor.putLong(mCtx.getString(R.string.qq_recommend_time_stamp), time);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setQQRecommendPackageTipShow(boolean value, boolean isCommit, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.qq_recommend_tip_show), value);
        doWithEditorCommit(isCommit, isApply);
    }

    /**
     * Commit-only setter. With false the value stays pending. commit() writes synchronously on the
     * calling thread and flushes every pending key.
     */
    public void setRandomID(String id, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_random_id), id);
        if (isCommit) {
            mEditor.commit();
        }
    }

    public void setRecommendAppLatestUpgradeTime(String time, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.info_lastest_recommend_app_upgrade_time),
                time);
        if (isCommit) {
            mEditor.commit();
        }
    }

    public void setRecommendAppPopAction(String action, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.info_recommend_app_pop_action), action);
        if (isCommit) {
            mEditor.commit();
        }
    }

    public void setRecommendAppPopShow(boolean show, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.info_recommend_app_pop_show), show);
        if (isCommit) {
            mEditor.commit();
        }
    }

    public void setRecommendAppPopText(String text, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.info_recommend_app_pop_text), text);
        if (isCommit) {
            mEditor.commit();
        }
    }

    public void setRecommendAppTipAction(String action, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.info_recommend_app_tip_action), action);
        if (isCommit) {
            mEditor.commit();
        }
    }

    public void setRecommendAppTipShow(boolean show, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.info_recommend_app_tip_show), show);
        if (isCommit) {
            mEditor.commit();
        }
    }

    public void setRecommendAppTipText(String text, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.info_recommend_app_tip_text), text);
        if (isCommit) {
            mEditor.commit();
        }
    }

    public void setRecommendDataCode(int code, boolean isCommit) {
        mEditor.putInt(mCtx.getString(R.string.pref_recommend_data_code), code);
        if (isCommit) {
            mEditor.commit();
        }
    }

    public void setRecommendNewFlag(boolean isNew, boolean isCommit, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.open_platform_recommend_new_flag), isNew);
        doWithEditor(isCommit, isApply);
    }

    /**
     * Apply-only setter. apply() updates memory at once and writes to disk in the background. With
     * false the value stays pending.
     */
    public void setRecommendType(int type, boolean isApply) {
        mEditor.putInt(mCtx.getString(R.string.pref_recommend_type), type);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setRefuseTypeIsWifi(boolean refuseTypeIsWifi, boolean isCommit, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.download_refuse_key), refuseTypeIsWifi);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setResourceResolution(int resolution, boolean isCommit, boolean isApply) {
        mEditor.putInt(mCtx.getString(R.string.resource_resolution), resolution);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setSSResultsCanShow(boolean ssResultsCanShow, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_ss_results_can_show), ssResultsCanShow);
        if (isCommit) {
            mEditor.commit();
        }
    }

    public void setSendFanlingxiPingbackEnable(boolean enable, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_send_fanlingxi_pingback), enable);
        if (isApply) {
            mEditor.apply();
        }
    }

    /**
     * Always commits, with no flag to defer. Returns the result of commit(), which is false when
     * the write failed. This also flushes anything else pending in mEditor.
     */
    public boolean setSendJavaCrashTime(int time) {
        mEditor.putInt(mCtx.getString(R.string.send_java_crash_time), time);
        return mEditor.commit();
    }

    public void setSendSmartSearchPingbackEnable(boolean enable, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_send_smart_search_pingback), enable);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setSettingMergeTipShow(boolean value, boolean isCommit, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_is_show_transfer_merge_tip_show), value);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setSettingsChangedPref(boolean settingsChanged, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_setting_changed), settingsChanged);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setShortcutphrasesBaseNum(int num, boolean isApply) {
        mEditor.putInt(mCtx.getString(R.string.shortcutphrases_base_number), num);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setShortcutphrasesDownloadTabNum(int num, boolean isApply) {
        mEditor.putInt(mCtx.getString(R.string.shortcutphrases_download_tab_number), num);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setShortcutphrasesInnerInfoDate(String date, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.shortcutphrases_inner_date), date);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setShortcutphrasesRecommendInfoDate(String date, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.shortcutphrases_recommend_date), date);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setShortcutphrasesSavedId(String tagid, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.shortcutphrases_saved_tab_id), tagid);
        if (isApply) {
            mEditor.apply();
        }
    }

    /**
     * 设置Ocr的键盘切换tip显示状态
     *
     * @param isApply true：立即apply false：只写入editor
     */
    public void setShouldShowKeyboardSwitchView(boolean shouldShow, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_ocr_should_show_keyboard_switch_view),
                shouldShow);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setShowDownloadTip(boolean show, boolean isCommit, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_show_theme_download_tip), show);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setShowEntranceRecommendNewTip(boolean showNewTip, boolean isCommit, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_show_entrance_recommend_new_tip), showNewTip);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setShowExpressionDownloadTip(boolean value, boolean isCommit, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_show_expression_download_tip), value);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setShowExpressionTipsOnFunction(boolean value, boolean isCommit, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_show_expression_tips_on_function), value);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setShowFloatModeToastEnable(boolean enable, boolean isCommit, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_show_float_mode_toast), enable);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setShowFloatModeToastTimes(int times, boolean isCommit, boolean isApply) {
        mEditor.putInt(mCtx.getString(R.string.pref_show_float_mode_toast_times), times);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setShowHighlightSlideLabel(boolean show, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_show_highlight_slide_label), show);
        if (isCommit) {
            mEditor.commit();
        }
    }

    public void setShowRecommendTheme(boolean showRecommendTheme, boolean isCommit,
            boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_show_recommend_theme), showRecommendTheme);
        doWithEditorCommit(isCommit, isApply);
        // Set after the flush request and whether or not any flag was true. The field can
        // therefore differ from the stored value until the editor is flushed.
        mIsShowRecommendTheme = showRecommendTheme ? 1 : 0;
    }

    public void setShowSlideGuideTimes(int showSlideGuideTimes, boolean isCommit, boolean isApply) {
        mEditor.putInt(mCtx.getString(R.string.pref_show_slide_guide_times), showSlideGuideTimes);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setShowSpecificExpression(String jobName, boolean isCommit, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.expression_view_show_specific_expression), jobName);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setShowSymbolDownloadTip(boolean isShow, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_show_symbol_download_tip), isShow);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setSkinAnimationEnable(boolean enable, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_skin_animation_enable), enable);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setSkinDownloadRankInfoDate(String date, boolean isCommit, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.pref_skin_download_rank_info_date), date);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setSkinForegroundEnable(boolean enable, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_skin_foreground_enable), enable);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setSlideInputEnabled(boolean enabled, boolean isCommit, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_slide_input_enable), enabled);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setSmartSearchBgColor(int color, boolean isApply) {
        mEditor.putInt(mCtx.getString(R.string.pref_smart_search_bg_color), color);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setSmartSearchConfigNo(int configNo, boolean isCommit) {
        mEditor.putInt(mCtx.getString(R.string.pref_smart_search_config_number), configNo);
        if (isCommit) {
            mEditor.commit();
        }
    }

    public void setSmartSearchControlButtonBeenClicked(boolean state, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_ss_control_button_clicked), state);
        if (isCommit) {
            mEditor.commit();
        }
    }

    public void setSmartSearchFirstShow(boolean smartSearchFirstShow, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.smart_search_first_show),
                smartSearchFirstShow);
        if (isCommit) {
            mEditor.commit();
        }
    }

    public void setSmartSearchForceShow(boolean smartSearchForceShow, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.smart_search_force_show),
                smartSearchForceShow);
        if (isCommit) {
            mEditor.commit();
        }
    }

    public void setSmartSearchMode(boolean ssMode, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_lingxi_mode), ssMode);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setSmartSearchSwitchState(int swtichState, boolean isApply) {
        mEditor.putInt(mCtx.getString(R.string.pref_ss_switch_state), swtichState);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setSoftwareStatistic(boolean enable, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_software_statistic_enabled), enable);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setSogouHwApiVersion(String apiVer, boolean isCommit, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.pref_sogou_hw_api_version), apiVer);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setSogouHwCoreVersion(String coreVer, boolean isCommit, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.pref_sogou_hw_core_version), coreVer);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setSogouHwDictVersion(String dictVer, boolean isCommit, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.pref_sogou_hw_dict_version), dictVer);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setSogouNoDefaultXMLDate(String date, boolean isCommit, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.pref_sogou_no_default_xml_date), date);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setSpeechAreaIndex(int index, boolean isCommit, boolean isApply) {
        // Stored as a decimal string, so index 2 becomes "2". Readers must use getString and parse
        // it. Storing an int under this key would make getString throw ClassCastException.
        mEditor.putString(mCtx.getString(R.string.pref_key_speech_area), index + "");
        doWithEditorCommit(isCommit, isApply);
    }

    public void setStatisticsDataFirstUse() {
        // This must run before anything else writes pref_build_id, or a first install would look
        // like a reinstall.
        StatisticsData statisticsData = StatisticsData.getInstance(mCtx);

        //查看是否是第一次安装
        String buildID = mSharedPreferences.getString(
                mCtx.getString(R.string.pref_build_id), null);

        // Any stored build id marks a reinstall. This only ever sets the flag to true. A missing
        // id leaves isReinstall as it was.
        if (buildID != null) {
            statisticsData.isReinstall = true;
        }

    }

    public void setStopMcdCooper(boolean stopMcdCooper, boolean isApply) {
        // Updated before the put and regardless of isApply, so it can differ from the stored value
        // until a flush.
        mcdCooperSwitch = stopMcdCooper ? 1 : 0;
        mEditor.putBoolean(mCtx.getString(R.string.info_stop_mcd_cooper), stopMcdCooper);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setStringValue(String key, String value, boolean isApply) {
        // The key comes straight from the caller, not from a string resource. It must not clash
        // with a key used by another setter.
        mEditor.putString(key, value);
        if(isApply) {
            mEditor.apply();
        }
    }

    public void setSymbolPreviewPackageId(String id, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.symbol_preview_package_id), id);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setSymbolShopListDate(String date, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.symbol_shop_list_date), date);
        if (isApply) {
            mEditor.apply();
        }
    }

    /**
     * Records the latest foreign (c1) and local (c2) dictionary counts. The increase since the
     * last stored counts goes into total_cnt_last, and the running sum goes into
     * total_cnt_history. Example: the stored last counts are foreign 10 and local 5, history is
     * 40, c1 = 15 and c2 = 3. Then foreignAdded = 5, localAdded = -2 which is raised to 0, d2 = 5
     * and d1 = 45.
     */
    public void setSyncDictTotalCnts(int c1, int c2, boolean isCommit, boolean isApply) {
        // The baselines come from flushed values only. If two calls run without a flush between
        // them, both compare against the same old baseline and the same increase is added to
        // history twice.
        int foreignCntLast = mSharedPreferences.getInt(mCtx.getString(R.string.mycenter_sync_dict_foreign_cnt_last), 0);
        int localCntLast   = mSharedPreferences.getInt(mCtx.getString(R.string.mycenter_sync_dict_local_cnt_last), 0);
        // A c1 of 0 or below leaves the foreign baseline unchanged and counts no foreign increase,
        // so a zero foreign count does not reset it.
        if (c1 > 0) {
            mEditor.putInt(mCtx.getString(R.string.mycenter_sync_dict_foreign_cnt_last), c1);
        }
        // The local baseline is always overwritten, even with 0 or a negative c2. After storing 0,
        // a later c2 of 5 counts all 5 as added.
        mEditor.putInt(mCtx.getString(R.string.mycenter_sync_dict_local_cnt_last), c2);
        // Read before the new total is put, so d1 builds on the previously flushed history.
        int history = getSyncDictTotalCntHistory();
        // 只统计比上次同步增加的数量，减少的按0计
        int foreignAdded = c1 > 0 ? (c1 - foreignCntLast) : 0;
        if (foreignAdded < 0) {
            foreignAdded = 0;
        }
        int localAdded = c2 > 0 ? (c2 - localCntLast) : 0;
        if (localAdded < 0) {
            localAdded = 0;
        }
        // d1 accumulates across calls. d2 holds only this call's increase.
        int d1 = history + foreignAdded + localAdded;
        int d2 = (foreignAdded + localAdded) >= 0 ? (foreignAdded + localAdded) : 0;
        mEditor.putInt(mCtx.getString(R.string.mycenter_sync_dict_total_cnt_last), d2);
        mEditor.putInt(mCtx.getString(R.string.mycenter_sync_dict_total_cnt_history), d1);
        doWithEditorCommit(isCommit, isApply);

    }

    public void setSyncEnabled(boolean b, boolean isCommit, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_sync_enabled), b);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setTalkbackStatus(int status, boolean isCommit, boolean isApply) {
        mEditor.putInt(mCtx.getString(R.string.talkback_status), status);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setThemeAdvertisementResEnable(boolean adEnable, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_theme_advertisement_res_enable), adEnable);
        if (isCommit) {
            mEditor.commit();
        }
    }

    public void setThemeAdvertisementXMLMD5(String md5Code, boolean isCommit, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.pref_last_theme_advertisement_md5), md5Code);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setThemeBackupPath(String path, boolean isCommit, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.pref_theme_backup_path), path);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setThemeCandOpNetswitch(boolean netswitch, boolean isApply) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_theme_cand_op_netswitch), netswitch);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setThemeDownloadTimes(int times, boolean isCommit, boolean isApply) {
        mEditor.putInt(mCtx.getString(R.string.pref_theme_download_times), times);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setThemeManageTabId(int tabId, boolean isCommit) {
        mEditor.putInt(mCtx.getString(R.string.pref_theme_manage_tab_id), tabId);
        if (isCommit) {
            mEditor.commit();
        }
    }

    public void setThemeNetSearchKeyword(String keyword, boolean isCommit, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.pref_theme_net_search_keyword), keyword);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setThemeRecommendResEnable(boolean recommendEnable, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_theme_recommend_res_enable),
                recommendEnable);
        if (isCommit) {
            mEditor.commit();
        }
    }

    public void setThemeRecommendXMLMD5(String md5Code, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_last_theme_recommend_md5), md5Code);
        if (isCommit) {
            mEditor.commit();
        }
    }

    public void setThemeReommendLastestTimeCheck(String lastestTime, boolean isCommit,
            boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.pref_theme_recommend_lastest_time), lastestTime);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setThemeSearchKeywordsDate(String date, boolean isCommit, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.pref_theme_search_keywords_date), date);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setThemeSourcePath(String path, boolean isCommit, boolean isApply) {
        mEditor.putString(mCtx.getString(R.string.pref_theme_source_path), path);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setThemeUserSearchKeyword(String keyword, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_theme_user_search_keyword), keyword);
        if (isCommit) {
            mEditor.commit();
        }
    }

    public void setTimeOfSyncDictLast(long time, boolean isCommit, boolean isApply) {
        mEditor.putLong(mCtx.getString(R.string.mycenter_time_of_sync_dict_last), time);
        doWithEditorCommit(isCommit, isApply);
    }

    public void setTmLastStatisticTime(long time, boolean isApply) {
        mEditor.putLong(mCtx.getString(R.string.info_traffic_monitor_last_statistic_time), time);
        if (isApply) {
            mEditor.apply();
        }
    }

    public void setTmLastTotalReceive(long totalreceive, boolean isApply) {
        mEditor.putLong(mCtx.getString(R.string.info_traffic_monitor_last_total_receive),
                totalreceive);
        if (isApply) {
            mEditor.apply();
        }
    }

}
