package com.sohu.inputmethod.settings;

import android.content.Context;
import android.content.SharedPreferences;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.R;
import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Each setter stages one key in mEditor, with the key name read from a string resource through
 * mCtx, and optionally flushes it. mCtx and mEditor must both be set before any setter runs, or
 * the first call throws NullPointerException.
 */
public class SettingManager {
    private Context mCtx;

    /**
     * In this class only setGzipDecodeLastTime changes this flag. true means its last write went
     * through apply and may not have reached disk yet. false means it went through commit.
     */
    public static boolean mHasCommitingValue = false;
    
    /**
     * These ints hold 1 or 0, copying the last boolean passed to their setter. Until a setter runs
     * they keep Java's default 0.
     */
    private int mIsExpressionShowPopupWindow;

    private int mIsExpressionHasNewPackage;
    
    private int mGameKeyboardNetWitch;
    
    private int mGameKeyboardSwitch;
    
    private int mHotdictShowRecommendTip;
    
    /**
     * This one editor is shared by every setter. Puts pile up until some apply or commit runs, and
     * that call writes every pending put, not only the caller's. A setter called with isCommit
     * false leaves its value pending until another setter flushes.
     */
    private SharedPreferences.Editor mEditor;

    public void setExpressionQQGuideShowTimes(int times, boolean now, boolean isCommit) {
        mEditor.putInt(mCtx.getString(R.string.expression_qq_guide_show_times), times);
        doWithEditorCommit(now, isCommit);
    }

    public void setExpressionQQRecommendTabEnable(boolean enable, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.expression_qq_recommend_tab_enable), enable);
        if (isCommit) {
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // with no result to check.
            mEditor.apply();
        }
    }

    public void setExpressionQutuMtllEnable(boolean enable, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.expression_qutu_mtll_enable), enable);
        if (isCommit) {
            mEditor.apply();
        }
    }

    public void setExpressionRecommendXMLDate(String date, boolean now, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.expression_recommend_xml_date), date);
        doWithEditorCommit(now, isCommit);
    }

    public void setExpressionRepoDate(String date, boolean now, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.expression_repo_date), date);
        doWithEditorCommit(now, isCommit);
    }

    public void setExpressionRepoPopDate(String date, boolean now, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.expression_repo_pop_date), date);
        doWithEditorCommit(now, isCommit);
    }

    public void setExpressionRepoPopTipShowTimes(int times, boolean now, boolean isCommit) {
        mEditor.putInt(mCtx.getString(R.string.expression_repo_pop_show_times), times);
        doWithEditorCommit(now, isCommit);
    }

    public void setExpressionSearchKeywordsDate(String date, boolean now, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.expression_search_keyword_date), date);
        doWithEditorCommit(now, isCommit);
    }

    public void setExpressionSogouPackageNum(int num, boolean now, boolean isCommit) {
        mEditor.putInt(mCtx.getString(R.string.expression_sogou_package_num), num);
        doWithEditorCommit(now, isCommit);
    }

    public void setExpressionSpecialtyXMLDate(String date, boolean now, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.expression_specialty_date), date);
        doWithEditorCommit(now, isCommit);
    }

    public void setExpressionSymbolHotInfoDate(String date, boolean now, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.expression_symbol_hot_info_date), date);
        doWithEditorCommit(now, isCommit);
    }

    public void setExpressionSymbolInfoDate(String date, boolean now, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.expression_symbol_info_date), date);
        doWithEditorCommit(now, isCommit);
    }

    public void setExpressionSymbolListUpdateWhenStart(boolean needToUpdate, boolean now,
            boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.expression_symbol_list_update_when_start),
                needToUpdate);
        doWithEditor(now, isCommit);
    }

    public void setExpressionSymbolRecentNum(int maxNum, boolean now, boolean isCommit) {
        mEditor.putInt(mCtx.getString(R.string.expression_symbol_recent_num), maxNum);
        doWithEditorCommit(now, isCommit);
    }

    public void setExpressionSymbolShowHotTab(boolean show, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.expression_symbol_show_hot_tab), show);
        doWithEditorCommit(now, isCommit);
    }

    public void setExpressionTabScrollReset(boolean needReset, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.expression_tab_scroll_reset), needReset);
        doWithEditorCommit(now, isCommit);
    }

    public void setExpressionUserSearchKeyword(String keyword, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_expression_user_search_keyword), keyword);
        if (isCommit) {
            // commit blocks the caller until the write is done. Its boolean result is discarded
            // here, so a failed write goes unnoticed.
            mEditor.commit();
        }
    }

    public void setExpressionViewShowWhenStart(boolean show, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.expression_view_show_when_start), show);
        doWithEditorCommit(now, isCommit);
    }

    public void setExpressionVirtualRecoInfoDate(String date, boolean now, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.expression_virtual_reco_date), date);
        doWithEditorCommit(now, isCommit);
    }

    public void setExpressionWXEntryHeight(int height, boolean now, boolean isCommit) {
        mEditor.putInt(mCtx.getString(R.string.expression_wxentry_height), height);
        doWithEditorCommit(now, isCommit);
    }

    public void setExpressionWeixinSmileMaxVersion(int version, boolean isCommit) {
        mEditor.putInt(mCtx.getString(R.string.expression_weixin_smile_max_version), version);
        if (isCommit) {
            mEditor.apply();
        }
    }

    public void setFanLingxiLongPressTipsCanShow(boolean canShow) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_fanlingxi_long_press_tips_show), canShow);
        // This setter always flushes; the caller has no way to defer it.
        mEditor.apply();
    }

    public void setFanLingxiPassiveTipsCanShow(boolean canShow, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_fanlingxi_passive_tips_show), canShow);
        if (isCommit) {
            mEditor.apply();
        }
    }

    public void setFanlingxiCatTimeStamp(String value, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_fanlingxi_cat_timestamp), value);
        if (isCommit) {
            mEditor.apply();
        }
    }

    public void setFanlingxiMode(boolean value, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_fanlingxi_mode), value);
        if (isCommit) {
            mEditor.apply();
        }
    }

    public void setFanlingxiPassiveMode(boolean value, boolean now,boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_fanlingxi_passive_mode), value);
        doWithEditorCommit(now,isCommit);
    }

    public void setFanlingxiPassiveNetSwitchMode(int mode, boolean now, boolean isCommit) {
        mEditor.putInt(mCtx.getString(R.string.pref_fanlingxi_passive_net_switch_mode), mode);
        doWithEditorCommit(now, isCommit);
    }

    public void setFanlingxiSwitchState(int value, boolean isCommit) {
        mEditor.putInt(mCtx.getString(R.string.pref_fanlingxi_switch_state), value);
        if (isCommit) {
            mEditor.apply();
        }
    }

    public void setFirstSendVoiceInQQ(boolean value, boolean now, boolean commit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_first_send_voice_in_qq), value);
        doWithEditorCommit(now, commit);
    }

    public void setFirstShowVoiceIntroWindowInQQ(boolean value) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_first_show_voice_intro_window_in_qq),
                value);
        mEditor.apply();
    }

    public void setFirstShowVoiceIntroWindowInWeixin(boolean value) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_first_show_voice_intro_window_in_weixin),
                value);
        // The value is flushed at once, carrying any other puts pending on the shared editor with
        // it.
        mEditor.apply();
    }

    public void setFirstUseTime(boolean isCommit) {
        // The format uses a two-digit year and the device's default time zone and locale. A
        // formatter built per call means no SimpleDateFormat instance is shared between threads.
        DateFormat df = new SimpleDateFormat("yy/MM/dd");
        long mnow = java.lang.System.currentTimeMillis();
        String nowTime = df.format(new Date(mnow));
        mEditor.putString(mCtx.getString(R.string.info_first_use_time), nowTime);
        if (isCommit) {
            mEditor.apply();
        }
    }

    public void setFlashScreenEnable(boolean enable, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_flash_screen_enable), enable);
        if (isCommit) {
            mEditor.apply();
        }
    }

    /**
     * The key is used as given, not looked up from resources, so callers must pass the exact
     * stored name.
     */
    public void setFloatValue(String key, float value, boolean isCommit) {
        mEditor.putFloat(key, value);
        if (isCommit) {
            mEditor.apply();
        }
    }

    public void setFlxAdvertisementWhiteListVersion(int ver, boolean now, boolean commit) {
        mEditor.putInt(mCtx.getString(R.string.pref_flx_advertisement_whitelist_version), ver);
        doWithEditorCommit(now, commit);
    }

    public void setFlxOpenWithSogouWebView(boolean open, boolean now, boolean commit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_flx_open_with_sogou_webview), open);
        doWithEditorCommit(now, commit);
    }

    public void setGameKeyboardNetSwitch(boolean is, boolean isCommit) {
        // The mirror field is set before the put, so it changes even if the value is only staged.
        mGameKeyboardNetWitch = (is ? 1 : 0);
        mEditor.putBoolean(mCtx.getString(R.string.pref_gamekeboard_netswitch), is);
        if (isCommit) {
            mEditor.apply();
        }
    }

    public void setGameKeyboardSwitch(boolean is, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_gamekeyboard_switch), is);
        if (isCommit) {
            mEditor.apply();
        }
        // Here the mirror is set after the flush. Either way the field and the staged value agree
        // once the method returns.
        mGameKeyboardSwitch = (is ? 1 : 0);
    }

    public void setGameListLatestRequestTime(long time, boolean isCommit) {
        mEditor.putLong(mCtx.getString(R.string.info_lastest_game_list_request_time), time);
        if (isCommit) {
            mEditor.apply();
        }
    }

    public void setGamePadExpressionSelectTabIndex(int index, boolean isCommit) {
        mEditor.putInt(mCtx.getString(R.string.pref_gamepad_expression_tab_index), index);
        if (isCommit) {
            mEditor.apply();
        }
    }

    public void setGamePadPhrasesSelectTabIndex(int index, boolean isCommit) {
        mEditor.putInt(mCtx.getString(R.string.pref_gamepad_phrases_tab_index), index);
        if (isCommit) {
            mEditor.apply();
        }
    }

    public void setGamepadMenuSelectTabIndex(int index, boolean isCommit) {
        mEditor.putInt(mCtx.getString(R.string.pref_gamepad_menu_index), index);
        if (isCommit) {
            mEditor.apply();
        }
    }

    public void setGestureActionCanSelected(boolean value, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_gesture_action_can_selected), value);
        if (isCommit) {
            // commit here is synchronous, unlike the apply used by most neighbouring setters.
            mEditor.commit();
        }
    }

    public void setGoogleFRSwitch(boolean newValue, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.info_googlefr_software_update), newValue);
        if (isCommit) {
            mEditor.apply();
        }
    }

    public void setGzipDecodeLastTime(String time, boolean now) {
        mEditor.putString(mCtx.getString(R.string.pref_gzip_decode_fail), time);
        if (now) {
            mEditor.commit();
            // commit returns only after the write finishes, so nothing from this call is still in
            // flight.
            mHasCommitingValue = false;
        } else {
            mEditor.apply();
            // apply returns before the disk write, so the flag records that a write may still be
            // pending.
            mHasCommitingValue = true;
        }
    }

    public void setHWOverlapModeTipShowEnable(boolean enable, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_hw_show_tip_overlap_enable), enable);
        doWithEditorCommit(now, isCommit);
    }

    public void setHWPinyinOpenState(boolean open, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_hw_mark_pinyin_enabled), open);
        if (isCommit) {
            mEditor.commit();
        }
    }

    public void setHWSentenceModeTipShowEnable(boolean enable, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_hw_show_tip_sentence_enable), enable);
        doWithEditorCommit(now, isCommit);
    }

    public void setHWSingleCharModeTipShowEnable(boolean enable, boolean commit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_hw_show_tip_singlechar_enable), enable);
        if (commit) {
            mEditor.commit();
        }
    }

    public void setHadChosenKeyboard(boolean value, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_keyboard_choose_kb), value);
        if (isCommit) {
            mEditor.apply();
        }
    }

    public void setHandWritingParameterChanged(boolean value, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.info_hand_writing_parameter_changed), value);
        doWithEditorCommit(now, isCommit);
    }

    public void setHasCopyOldVersionLBSDictToPref(boolean has, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_has_copy_old_version_lbsdict), has);
        doWithEditorCommit(now, isCommit);
    }

    public void setHasHMTData(boolean value, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_improve_hmt_data), value);
        doWithEditorCommit(now, isCommit);
    }

    public void setHasSlideCursor(boolean value, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_has_slide_cursor), value);
        doWithEditorCommit(now, isCommit);
    }

    public void setHistoryThemeTime(int time, boolean now, boolean isCommit) {
        mEditor.putInt(mCtx.getString(R.string.pref_theme_history_used_time), time);
        doWithEditorCommit(now, isCommit);
    }

    public void setHotCellDictupdateTime(int time, boolean now, boolean isCommit) {
        mEditor.putInt(mCtx.getString(R.string.pre_hot_cell_dict_update_time), time);
        doWithEditorCommit(now, isCommit);
    }

    public void setHotDictLatestUpgradeSendTime(long time) {
        mEditor.putLong(mCtx.getString(R.string.info_lastest_dict_upgrade_send_time), time);
        // The value is always applied immediately, with no isCommit option.
        mEditor.apply();
    }

    public void setHotDictLatestUpgradeTime(long time, boolean now, boolean isCommit) {
        // java.sql.Date is a java.util.Date, so toGMTString applies. Two keys are staged together
        // and flushed by the same call: the GMT text and the raw millis. For example, time 0
        // stores "1 Jan 1970 00:00:00 GMT" and 0.
        java.util.Date date = new Date(time);
        mEditor.putString(mCtx.getString(R.string.info_lastest_dict_upgrade_gmt_time),
                date.toGMTString());
        mEditor.putLong(mCtx.getString(R.string.info_lastest_dict_upgrade_time), time);
        doWithEditorCommit(now, isCommit);
    }
    
    public void setHotdictShowRecommendTip(boolean is, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_is_download_hotdict), is);
        doWithEditorCommit(now, isCommit);
        // The mirror is updated only after doWithEditorCommit returns, so an exception there
        // leaves the old field value.
        mHotdictShowRecommendTip = (is ? 1 : 0);
    }

    public void setHotdictWebUrl(String url, boolean now, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_hotdict_web_url), url);
        doWithEditorCommit(now, isCommit);
    }

    public void setHuaweiXiaomiDefaultBrowserShowCNKeyboardEnable(boolean enable, boolean isCommit) {
        mEditor.putBoolean(
                mCtx.getString(R.string.pref_huawei_xiaomi_default_browser_show_cnkeyboard),
                enable);

        if (isCommit) {
            mEditor.apply();
        }
    }

    public void setIMEFunctionBgColor(int color, boolean now, boolean isCommit) {
        // Environment is updated before the put and whatever now and isCommit say, so the running
        // colour changes even while the stored value is still pending.
        Environment.updateIMEFunctionBgColor(color);
        mEditor.putInt(mCtx.getString(R.string.pref_ime_func_view_bg_color), color);
        doWithEditorCommit(now, isCommit);
    }

    public void setIMEIAndIMSISwitch(boolean newValue, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_imei_and_imsi_switch), newValue);
        // now is always passed as true here, whatever the caller wants.
        doWithEditor(true, isCommit);
    }

    public void setIfRefreshSymbolList(Boolean value, boolean isCommit) {
        // value is unboxed, so null throws NullPointerException before anything is staged.
        mEditor.putBoolean(mCtx.getString(R.string.symbol_if_refresh_symbol_list), value);
        if (isCommit) {
            mEditor.apply();
        }
    }

    public void setImeSwitchSetting(int value, boolean isCommit) {
        mEditor.putInt(mCtx.getString(R.string.pref_ime_switch_setting), value);
        if (isCommit) {
            mEditor.apply();
        }
    }

    public void setInfoUserExperienceImprovement(boolean value, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_user_experience_improvement), value);
        doWithEditorCommit(now, isCommit);
    }

    // Keeps a colon-separated use count per Environment.SOGOU_APP entry and increments the one matching cmd.
    public void setInstalldShortCut(String cmd, boolean now, boolean isCommit) {
        // Keeps one count per Environment.SOGOU_APP position. cmd must be non-null, since
        // cmd.equals runs on every slot.
        String record = getInstalldShortCut();
        StringBuilder sb = new StringBuilder();
        // With no stored record, each slot starts at 1 for the match and 0 elsewhere. For example,
        // three apps with cmd equal to the second give "0:1:0:".
        if (record == null) {
            for (int i = 0; i < Environment.SOGOU_APP.length; i++) {
                if (cmd.equals(Environment.SOGOU_APP[i])) {
                    sb.append("1:");
                } else {
                    sb.append("0:");
                }
            }
        } else {
            // The trailing colon adds no empty item, because String.split drops trailing empty
            // strings. Counts are matched to apps by position only, and the loop runs over the
            // stored items, so the record's length sets how many slots are rewritten. For example,
            // "2:5:0:" with cmd equal to the first app becomes "3:5:0:".
            String[] items = record.split(":");
            for (int i = 0; i < items.length; i++) {
                if (cmd.equals(Environment.SOGOU_APP[i])) {
                    try {
                        int count = Integer.parseInt(items[i]);
                        count++;
                        sb.append(count);
                        sb.append(":");
                    } catch (Exception e) {
                        sb.append(0);
                        sb.append(":");
                    }
                } else {
                    sb.append(items[i]);
                    sb.append(":");
                }
            }
        }
        // The whole string is rewritten each time, with the other apps' slots copied unchanged.
        mEditor.putString(mCtx.getString(R.string.pref_installd_short_cut), sb.toString());
        doWithEditorCommit(now, isCommit);
    }

    public void setInstalledLBSDict(String dict, boolean now, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_lbs_dict_installed), dict);
        doWithEditorCommit(now, isCommit);
    }

    public void setInstalledSystemDict(boolean installed, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_system_dict_installed), installed);
        doWithEditorCommit(now, isCommit);
    }

    /**
     * The key is used as given, the same as in setFloatValue. Writing an int under a key that
     * already holds another type makes later typed reads of that key fail.
     */
    public void setIntValue(String key, int value, boolean isCommit) {
        mEditor.putInt(key, value);
        if (isCommit) {
            mEditor.apply();
        }
    }

    public void setInternalExpressionNeedUnzip(boolean unzip, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.internal_expression_need_unzip), unzip);
        doWithEditor(now, isCommit);
    }

    public void setIsEnableAgc(boolean enable, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_key_enable_speech_agc), enable);
        doWithEditorCommit(now, isCommit);
    }
    
    public void setIsExpressionHasNewPackage(boolean is, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.expression_has_new_package), is);
        doWithEditorCommit(now, isCommit);
        mIsExpressionHasNewPackage = (is ? 1 : 0);
    }
    
    public void setIsExpressionShowPopupWindow(boolean is, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.expression_show_popupwindo), is);
        doWithEditorCommit(now, isCommit);
        mIsExpressionShowPopupWindow = (is ? 1 : 0);
    }

    public void setIsFirstInSetting(boolean is, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.info_is_first_in_setting), is);
        doWithEditorCommit(now, isCommit);
    }

    public void setIsFirstUse(boolean is) {
        // This only stages the value. It reaches storage with the next apply or commit on mEditor,
        // from any setter.
        mEditor.putBoolean(mCtx.getString(R.string.info_is_first_use), is);
    }

    public void setIsHasNewTipsInPlatform(boolean has, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_is_has_new_tip_in_platform), has);
        doWithEditorCommit(now, isCommit);
    }

    public void setIsHasRecommendTheme(boolean is, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_is_has_recommend_theme), is);
        doWithEditorCommit(now, isCommit);
    }

    public void setIsNeedExtractDict(boolean need, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.need_force_extract_dict), need);
        doWithEditorCommit(now, isCommit);
    }

    public void setIsNeedExtractSkinpacker(boolean need, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.need_force_extract_skinpacker), need);
        doWithEditor(now, isCommit);
    }

    public void setIsNeedExtractSpeex(boolean need, boolean now, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.need_force_extract_speex), need);
        doWithEditor(now, isCommit);
    }

}
