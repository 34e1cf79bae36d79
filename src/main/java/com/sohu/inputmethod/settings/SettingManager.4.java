package com.sohu.inputmethod.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import com.sohu.inputmethod.sdk.base.R;
import java.util.HashMap;

/**
 * Thin wrapper over SharedPreferences. Every key is a string resource resolved through mCtx on
 * each call, and each getter returns its own default when the key is unset.
 */
public class SettingManager {

    private SharedPreferences mSharedPreferences;
    /**
     * One shared editor is used for every write in this class, and changes take effect on apply().
     */
    private SharedPreferences.Editor mEditor;
    private Context mCtx;

    /**
     * Static, so the first instance that loads the host version fills it for all.
     */
    private static int HOST_VERSIONCODE = 0;
    private static String HOST_VERSIONNAME = null;

    /**
     * Recognize modes are stored as strings, so the defaults are kept as strings ("3" portrait,
     * "4" landscape) to compare with equals().
     */
    public final static String DEFAULT_HW_PORT_RECOGNIZE_MODE = String.valueOf(3);
    public final static String DEFAULT_HW_LAND_RECOGNIZE_MODE = String.valueOf(4);

    // Cached switch states: 1 = true, 0 = false, any other value = not read yet
    private int mHotdictShowRecommendTip;

    private int mGameKeyboardSwitch;
    private int mGameKeyboardNetWitch;

    public String getEntranceExpressionRecoData() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_entrance_expression_reco_data), "0");
    }

    public String getEntranceExpressionRecoDate() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_entrance_expression_reco_date), "0");
    }

    /**
     * Unlike the reco data getters, this returns null rather than "0" when unset, so callers must
     * handle null.
     */
    public String getEntranceHomeHintData() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_entrance_home_hint_data), null);
    }

    public String getEntranceHomeHintDate() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_entrance_home_hint_date), "0");
    }

    public String getEntranceHotdictRecoData() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_entrance_hotdict_reco_data), "0");
    }

    public String getEntranceHotdictRecoDate() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_entrance_hotdict_reco_date), "0");
    }

    public String getEntranceMineRecoData() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_entrance_mine_reco_data), "0");
    }

    public String getEntranceMineRecoDate() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_entrance_mine_reco_date), "0");
    }

    /**
     * Returns null when unset, like the home hint data.
     */
    public String getEntranceThemeHintData() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_entrance_theme_hint_data), null);
    }

    public String getEntranceThemeHintDate() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_entrance_theme_hint_date), "0");
    }

    public String getEntranceThemeRecoData() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_entrance_theme_reco_data), "0");
    }

    public String getEntranceThemeRecoDate() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_entrance_theme_reco_date), "0");
    }

    public boolean getExpressionBottomBannerShow() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.expression_bottom_banner_show), true);
    }

    public String getExpressionCommitData() {
        return mSharedPreferences.getString(mCtx.getString(R.string.expression_commit_data), "");
    }

    public boolean getExpressionMaiMaiSendTipShow() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.expression_maimai_send_tip_show), false);
    }

    public boolean getExpressionMtllMeiHuaButtonEnable() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.expression_mtll_meihua_button_enable), true);
    }

    public boolean getExpressionNeedReload() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.expression_need_reload), true);
    }

    public boolean getExpressionNeedResort() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.expression_need_resort), true);
    }

    public String getExpressionNetSearchKeyword() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_expression_net_search_keyword), "");
    }

    public String getExpressionNewPackageDate() {
        return mSharedPreferences.getString(mCtx.getString(R.string.expression_has_new_package_date), null);
    }

    public String getExpressionPackageAdInfoDate() {
        return mSharedPreferences.getString(mCtx.getString(R.string.expression_package_ad_info), null);
    }

    public int getExpressionPicHotDownloadRetryTime() {
        return mSharedPreferences.getInt(mCtx.getString(R.string.expression_pic_hot_download_retry_time), 0);
    }

    public String getExpressionPicHotInfoDate() {
        return mSharedPreferences.getString(mCtx.getString(R.string.expression_pic_hot_info_date), null);
    }

    public int getExpressionPicHotLocalDownloadTime() {
        return mSharedPreferences.getInt(mCtx.getString(R.string.expression_pic_hot_local_download_time), 0);
    }

    public boolean getExpressionPicShowHotTab() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.expression_pic_show_hot_tab), false);
    }

    public int getExpressionQQGuideShowTimes() {
        return mSharedPreferences.getInt(mCtx.getString(R.string.expression_qq_guide_show_times), 0);
    }

    public boolean getExpressionQQRecommendTabEnable() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.expression_qq_recommend_tab_enable), true);
    }

    public boolean getExpressionQutuMtllEnable() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.expression_qutu_mtll_enable), true);
    }

    public String getExpressionRecommendXMLDate() {
        return mSharedPreferences.getString(mCtx.getString(R.string.expression_recommend_xml_date), null);
    }

    public String getExpressionRepoDate() {
        return mSharedPreferences.getString(mCtx.getString(R.string.expression_repo_date), null);
    }

    public String getExpressionRepoPopDate() {
        return mSharedPreferences.getString(mCtx.getString(R.string.expression_repo_pop_date), null);
    }

    public int getExpressionRepoPopTipShowTimes() {
        return mSharedPreferences.getInt(mCtx.getString(R.string.expression_repo_pop_show_times), 0);
    }

    public String getExpressionSearchKeywordsDate() {
        return mSharedPreferences.getString(mCtx.getString(R.string.expression_search_keyword_date), null);
    }

    public int getExpressionSogouPackageNum() {
        return mSharedPreferences.getInt(mCtx.getString(R.string.expression_sogou_package_num), 0);
    }

    public String getExpressionSpecialtyXMLDate() {
        return mSharedPreferences.getString(mCtx.getString(R.string.expression_specialty_date), null);
    }

    public String getExpressionSymbolHotInfoDate() {
        return mSharedPreferences.getString(mCtx.getString(R.string.expression_symbol_hot_info_date), null);
    }

    public String getExpressionSymbolInfoDate() {
        return mSharedPreferences.getString(mCtx.getString(R.string.expression_symbol_info_date), null);
    }

    public boolean getExpressionSymbolListUpdateWhenStart() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.expression_symbol_list_update_when_start), true);
    }

    public boolean getExpressionSymbolShowHotTab() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.expression_symbol_show_hot_tab), false);
    }

    public boolean getExpressionTabScrollReset() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.expression_tab_scroll_reset), false);
    }

    public String getExpressionUserSearchKeyword() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_expression_user_search_keyword), "");
    }

    public boolean getExpressionViewShowWhenStart() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.expression_view_show_when_start), false);
    }

    public String getExpressionVirtualRecoInfoDate() {
        return mSharedPreferences.getString(mCtx.getString(R.string.expression_virtual_reco_date), null);
    }

    public int getExpressionWXEntryHeight() {
        return mSharedPreferences.getInt(mCtx.getString(R.string.expression_wxentry_height), 0);
    }

    /**
     * When unset, the default is Integer.MAX_VALUE rather than 0, so an unset limit does not
     * restrict any version.
     */
    public int getExpressionWeixinSmileMaxVersion() {
        return mSharedPreferences.getInt(mCtx.getString(R.string.expression_weixin_smile_max_version),
                Integer.MAX_VALUE);
    }

    /**
     * Only the presence of the key matters, not its stored value. Any stored value yields 108.
     */
    public int getExtraVersion() {
        if (mSharedPreferences.contains(mCtx.getString(R.string.pref_lingxi_mode))) {
            return 108;
        }
        return 0;
    }

    public String getFanlingxiCatTimeStamp() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_fanlingxi_cat_timestamp), "0");
    }

    /**
     * The default mode is 2 when nothing is stored.
     */
    public int getFanlingxiPassiveNetSwitchMode() {
        return mSharedPreferences.getInt(mCtx
                .getString(R.string.pref_fanlingxi_passive_net_switch_mode),
                2);
    }

    public boolean getFanlingxiSetSwitchVisible() {
        return isFanlingxiMode() && getFanlingxiVersion() == 1;
    }

    public int getFanlingxiSwitchState() {
        return mSharedPreferences.getInt(mCtx.getString(R.string.pref_fanlingxi_switch_state), 
                0);
    }

    /**
     * Presence-only check: a stored value of any kind gives 1, and an absent key gives 0.
     */
    public int getFanlingxiVersion() {
        if (mSharedPreferences.contains(mCtx.getString(R.string.pref_fanlingxi_mode))) {
            return 1;
        } else {
            return 0;
        }
    }

    public int getFirstPageHit() {
        return mSharedPreferences.getInt(mCtx.getString(R.string.info_first_page_hit), 0);
    }

    public boolean getFirstSendVoiceInQQ() {
        return mSharedPreferences
                .getBoolean(mCtx.getString(R.string.pref_first_send_voice_in_qq), true);
    }

    /**
     * On first use, the time is recorded through setFirstUseTime and then read back, so later
     * calls return the same stored string.
     */
    public String getFirstUseTime() {
        if (mSharedPreferences.getString(mCtx.getString(R.string.info_first_use_time), null) == null) {
            setFirstUseTime(true);
        }
        return mSharedPreferences.getString(mCtx.getString(R.string.info_first_use_time), null);
    }

    public int getFirstWordHit() {
        return mSharedPreferences.getInt(mCtx.getString(R.string.info_first_word_hit), 0);
    }

    public boolean getFlashScreenEnabel() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_flash_screen_enable), true);
    }

    /**
     * Packs both float states into one decimal number, portrait in the tens digit and landscape in
     * the units digit. Portrait on and landscape off gives 10, both on gives 11, and neither gives
     * 0.
     */
    public int getFloatMode() {
        return (mSharedPreferences.getBoolean(
                mCtx.getResources().getString(R.string.pref_ime_float_mode_port_status), false) ? 1
                : 0)
                * 10
                + (mSharedPreferences.getBoolean(
                        mCtx.getResources().getString(R.string.pref_ime_float_mode_land_status),
                        false) ? 1 : 0);
    }

    /**
     * The key is used as given, not resolved from a resource. SharedPreferences throws
     * ClassCastException if the key holds a non-float value.
     */
    public float getFloatValue(String key, float defValue) {
        return mSharedPreferences.getFloat(key, defValue);
    }

    public int getFlxAdvertisementWhiteListVersion() {
        return mSharedPreferences.getInt(
                mCtx.getString(R.string.pref_flx_advertisement_whitelist_version), 0);
    }

    public boolean getFlxOpenWithSogouWebView() {
        return mSharedPreferences
                .getBoolean(mCtx.getString(R.string.pref_flx_open_with_sogou_webview), true);
    }

    /**
     * Comma-joined summary, tips count first, then "1" or "0" for fuzzy input. For example, 3 tips
     * with fuzzy on gives "3,1".
     */
    public String getFunctionInformation() {
        return getTipsCount() + ","
                + getFuzzyCodeUseStatus();
    }

    public String getFuzzyCodeUseStatus() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_all_fuzzy), false) ? "1"
                : "0";
    }

    /**
     * The preference is read at most once per cached state. After the field becomes 0 or 1, this
     * getter never rereads it, so a changed preference is seen only if the field is reset. When
     * unset, the preference defaults to true.
     */
    public boolean getGameKeyboardNetSwitch() {
        if (mGameKeyboardNetWitch == 0) {
            return false;
        } else if (mGameKeyboardNetWitch == 1) {
            return true;
        } else {
            mGameKeyboardNetWitch = mSharedPreferences.getBoolean(mCtx
                    .getString(R.string.pref_gamekeboard_netswitch), true) == true ? 1
                    : 0;
            return mGameKeyboardNetWitch == 1;
        }
    }

    /**
     * Same caching as the net switch. The stored value is read only while the field is neither 0
     * nor 1, and an unset preference counts as true.
     */
    public boolean getGameKeyboardSwitch() {
        if (mGameKeyboardSwitch == 0) {
            return false;
        } else if (mGameKeyboardSwitch == 1) {
            return true;
        } else {
            mGameKeyboardSwitch = mSharedPreferences.getBoolean(mCtx
                    .getString(R.string.pref_gamekeyboard_switch), true) == true ? 1
                    : 0;
            return mGameKeyboardSwitch == 1;
        }
    }

    public long getGameListLatestRequestTime() {
        return mSharedPreferences.getLong(
                mCtx.getString(R.string.info_lastest_game_list_request_time), 0);
    }

    public int getGamePadExpressionSelectTabIndex() {
        return mSharedPreferences
                .getInt(mCtx.getString(R.string.pref_gamepad_expression_tab_index), 1);
    }

    public int getGamePadPhrasesSelectTabIndex() {
        return mSharedPreferences.getInt(mCtx.getString(R.string.pref_gamepad_phrases_tab_index), 1);
    }

    public int getGamepadMenuSelectTabIndex() {
        // The default of -1 is outside the range of real tab indexes, unlike the expression and
        // phrases tabs, which default to 1.
        return mSharedPreferences.getInt(mCtx.getString(R.string.pref_gamepad_menu_index), -1);
    }

    public boolean getGestureActionCanSelected() {
        return mSharedPreferences.getBoolean(mCtx.getString(
                R.string.pref_gesture_action_can_selected), true);
    }

    public boolean getGoogleFRSwitch() {
        return mSharedPreferences.getBoolean(
                mCtx.getString(R.string.info_googlefr_software_update), true);
    }

    public String getGzipDecodeLastTime() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_gzip_decode_fail), "0");
    }

    public String getHWLandRecognizeMode() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_hw_land_recognize_mode),
                DEFAULT_HW_LAND_RECOGNIZE_MODE);
    }

    /**
     * Migrates the landscape handwriting mode to the "_new" key on first call. The old key is read
     * only while the new one is missing. Old "4" becomes "3", old "1" stays "1", and any other
     * stored value or an absent old key gives DEFAULT_HW_LAND_RECOGNIZE_MODE ("4"). Once written,
     * later changes to the old key no longer matter.
     */
    public String getHWLandRecognizeModeNew() {
        if (!mSharedPreferences.contains(mCtx.getString(R.string.pref_hw_land_recognize_mode_new))) {
            if (mSharedPreferences.contains(mCtx.getString(R.string.pref_hw_land_recognize_mode))) {
                String oldMode = mSharedPreferences.getString(mCtx.getString(R.string.pref_hw_land_recognize_mode), "5");
                String newMode = DEFAULT_HW_LAND_RECOGNIZE_MODE;
                if (oldMode.equals(String.valueOf(4))) {
                    newMode = String.valueOf(3);
                } else if (oldMode.equals(String.valueOf(1))) {
                    newMode = String.valueOf(1);

                }
                mEditor.putString(mCtx.getString(R.string.pref_hw_land_recognize_mode_new), newMode);
            } else {
                mEditor.putString(mCtx.getString(R.string.pref_hw_land_recognize_mode_new),
                        DEFAULT_HW_LAND_RECOGNIZE_MODE);
            }
            // apply() updates the in-memory map at once and writes to disk in the background, so
            // the read below already sees the migrated value.
            mEditor.apply();
        }
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_hw_land_recognize_mode_new),
                DEFAULT_HW_LAND_RECOGNIZE_MODE);
    }

    public boolean getHWOverlapModeTipShowEnable() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_hw_show_tip_overlap_enable),
                true);
    }

    public boolean getHWPinyinOpenState() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_hw_mark_pinyin_enabled), false);
    }

    public String getHWPortRecognizeMode() {
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_hw_port_recognize_mode),
                DEFAULT_HW_PORT_RECOGNIZE_MODE);
    }

    /**
     * Portrait counterpart of the migration. Old "5" becomes "4", old "1" stays "1", and anything
     * else or an absent old key gives DEFAULT_HW_PORT_RECOGNIZE_MODE ("3"). The mappings differ
     * from landscape, so don't merge the two methods without keeping both tables.
     */
    public String getHWPortRecognizeModeNew() {
        if (!mSharedPreferences.contains(mCtx.getString(R.string.pref_hw_port_recognize_mode_new))) {
            if (mSharedPreferences.contains(mCtx.getString(R.string.pref_hw_port_recognize_mode))) {
                String oldMode = mSharedPreferences.getString(mCtx.getString(R.string.pref_hw_port_recognize_mode), "4");
                String newMode = DEFAULT_HW_PORT_RECOGNIZE_MODE;
                if (oldMode.equals(String.valueOf(5))) {
                    newMode = String.valueOf(4);
                } else if (oldMode.equals(String.valueOf(1))) {
                    newMode = String.valueOf(1);
                }
                mEditor.putString(mCtx.getString(R.string.pref_hw_port_recognize_mode_new), newMode);
            } else {
                mEditor.putString(mCtx.getString(R.string.pref_hw_port_recognize_mode_new),
                        DEFAULT_HW_PORT_RECOGNIZE_MODE);
            }
            // The in-memory value is visible to the read below right away, even though the disk
            // write is asynchronous.
            mEditor.apply();
        }
        return mSharedPreferences.getString(mCtx.getString(R.string.pref_hw_port_recognize_mode_new),
                DEFAULT_HW_PORT_RECOGNIZE_MODE);
    }

    public boolean getHWSentenceModeTipShowEnable() {
        return mSharedPreferences.getBoolean(
                mCtx.getString(R.string.pref_hw_show_tip_sentence_enable), true);
    }

    public boolean getHWSingleCharModeTipShowEnable() {
        return mSharedPreferences.getBoolean(
                mCtx.getString(R.string.pref_hw_show_tip_singlechar_enable), true);
    }

    public boolean getHadChosenKeyboard() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_keyboard_choose_kb), false);
    }

    public boolean getHandWritingEnabled() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_hw_enabled), false);
    }

    public boolean getHandWritingParameterChanged() {
        return mSharedPreferences.getBoolean(
                mCtx.getString(R.string.info_hand_writing_parameter_changed), false);
    }

    public boolean getHasCopyOldVersionLBSDictToPref() {
        return mSharedPreferences.getBoolean(
                mCtx.getString(R.string.pref_has_copy_old_version_lbsdict), false);
    }

    public boolean getHasUploadContactData() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_improve_contact_data),
                false);
    }

    public boolean getHasUploadHMTData() {
        return mSharedPreferences
                .getBoolean(mCtx.getString(R.string.pref_improve_hmt_data), false);
    }

    /**
     * Parses "key-value;key-value" into a map, e.g. "a-1;b-2" gives {a=1, b=2}. A segment is
     * skipped unless it splits into exactly two parts, so "a-1-2" and "a" are dropped. "a-" is
     * dropped too, because split discards trailing empty strings. An empty stored string yields an
     * empty map, and a repeated key keeps the last value.
     */
    public HashMap<String, String> getHidMd5Map() {
        HashMap<String, String> result = new HashMap<String, String>();
        String temp = mSharedPreferences.getString(
                mCtx.getString(R.string.pref_pc_dict_hid_md5), "");
        String[] tArray = temp.split(";");
        if (tArray != null) {
            for (int i = 0; i < tArray.length; i++) {
                String[] kvs = tArray[i].split("-");
                if (kvs != null && kvs.length == 2 && kvs[0] != null && kvs[1] != null) {
                    result.put(kvs[0], kvs[1]);
                }
            }
        }
        return result;
    }

    public int getHistoryThemeTime() {
        return mSharedPreferences.getInt(mCtx.getString(R.string.pref_theme_history_used_time), 0);
    }

    /**
     * The cache is static, so it is shared by all instances. 0 means not loaded yet. If the
     * package lookup fails, the field stays 0, "0" is returned, and the next call tries again.
     */
    public String getHostVersionCode() {
        if (HOST_VERSIONCODE > 0) {
            return String.valueOf(HOST_VERSIONCODE);
        } else {
            try {
                HOST_VERSIONCODE = mCtx.getPackageManager().getPackageInfo(mCtx.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                LOGD(e.toString());
            }
        }
        return String.valueOf(HOST_VERSIONCODE);
    }

    /**
     * Cached statically, with null meaning not loaded. On any failure, null is returned and the
     * lookup is retried on the next call.
     */
    public String getHostVersionName() {
        if (HOST_VERSIONNAME != null) {
            return HOST_VERSIONNAME;
        } else {
            try {
                HOST_VERSIONNAME = mCtx.getPackageManager().getPackageInfo(mCtx.getPackageName(), 0).versionName;
            } catch (Exception e) {
                LOGD(e.toString());
            }
        }
        return HOST_VERSIONNAME;
    }

    public int getHotCellDictLastestUpgradeTime() {
        return mSharedPreferences.getInt(
                mCtx.getString(R.string.pre_hot_cell_dict_update_time), 0);
    }

    public long getHotDictLatestUpgradeSendTime() {
        return mSharedPreferences.getLong(
                mCtx.getString(R.string.info_lastest_dict_upgrade_send_time), 0);
    }

    public long getHotDictLatestUpgradeTime() {
        return mSharedPreferences.getLong(
                mCtx.getString(R.string.info_lastest_dict_upgrade_time), 0);
    }

    /**
     * Cached like the game keyboard switches, but an unset preference counts as false here.
     */
    public boolean getHotdictShowRecommendTip() {
        if (mHotdictShowRecommendTip == 1) {
            return true;
        } else if (mHotdictShowRecommendTip == 0) {
            return false;
        } else {
           mHotdictShowRecommendTip = mSharedPreferences.getBoolean(
                    mCtx.getString(R.string.pref_is_download_hotdict), false) ? 1 : 0;
           return mHotdictShowRecommendTip == 1;
        }
    }

    public boolean getHuaweiXiaomiDefaultBrowserShowCNKeyboardEnable() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_huawei_xiaomi_default_browser_show_cnkeyboard),
                true);
    }

    /**
     * #AARRGGBB format, so the default is fully opaque with RGB FA,FA,FA.
     */
    public int getIMEFunctionBgColor() {
        return mSharedPreferences.getInt(mCtx.getString(R.string.pref_ime_func_view_bg_color),
                Color.parseColor("#FFFAFAFA"));
    }
}
