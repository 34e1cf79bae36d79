package com.sohu.inputmethod.settings.internet;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.util.DualSimUtil;
import com.sohu.versionmanager.VersionManager;

/**
 * A snapshot of input settings and device figures, held in public fields so callers can read them
 * directly. The fields stay at Java defaults until getExtraValueDataA has run.
 */
public final class StatisticsData {

    public boolean cnPredictionStatusEnable;

    public boolean chsStatusEnable;
    public boolean soundStatusEnable;
    public boolean vibrateStatusEnable;

    public String curThemeName;

    public int vibrateValue;

    public boolean phoneCorrectMarkerEnable;
    public boolean participateInUserExperienceImprovement;
    public String timeOfHotdictPageUpdate;
    public boolean multimediaAutodownloadGPRSEnable;            //增加多媒体输入彩信方式自动下载功能
    public String multimediaAutodownloadGPRSLimitSize;
    public boolean multimediaAutodownloadWIFIEnable;
    public int clipboardContentNums;
    public boolean qwertyAutosuggestENStatusEnable;
    public boolean qwertyAutosuggestPYStatusEnable;
    public boolean isPad;
    public String networkOperatorName;

    public boolean autoSpaceStatusEnable;
    public boolean autoCapStatusEnable;
    public boolean fuzzyStatusEnable;

    public boolean qwertyCorrectStatusEnable;
    public int textSize;
    public boolean symbolPairStatusEnable;
    public boolean symbolCommonUseStatusEnable;
    public boolean prefSymbolCommonUseForNineKeysEnable;
    public boolean prefDianHuaEnable;
    public boolean phoneCorrectStatusEnable;


    public boolean themeWidgetEnable;
    public boolean qwertyCorrectMarkerEnable;
    public boolean enQwertyDigitKeyboardEnable;//27键数字符号切换

    public int KeySoudLevel;
    public int UsingDoubleType;
    public boolean autoSuggest;
    public boolean autoUpgradeStatusEnable;
    public int boutiqueAppSwitch;
    public int browserNetSwitch;
    public String browserPackageList;
    public String cloudInputState;
    public String cloudInputStateNew;
    public boolean contactPrediction;
    public int contactReadPermissionStatus;
    public int contactUploadStatus;
    public boolean contactsDictAutosyncStatusEnable;
    public boolean contextAwareAdjustEnable;
    public String currentUseThemeId;
    public String currentUsingCoreVersion;
    public String currentUsingPatchVersion;
    public int currentUsingThemeType;
    public int currentUsingThemeisAnimTheme;
    public int currentUsingThemeisSoundTheme;
    public boolean darkmodeEnable;
    public boolean dictAutosyncStatusEnable;
    public boolean directSendVoiceInQQEnable;
    public int enKeyboardType;
    public int expressionAddedPackageNum;
    public int expressionEmojiRecentNum;
    public int expressionPicRecentNum;
    public boolean expressionQQAutoGetEnable;
    public boolean expressionQQNoShowEnable;
    public int expressionSymbolRecentNum;
    public boolean fanlingxiEnable;
    public int floatModeEnable;
    public String handwritingGestureColor;
    public boolean handwrittingeffect;
    public int handwrittingwidth;
    public boolean hotdictStatusbarTipEnable;
    public int hwLandMode;
    public boolean hwLargeDictEnable;
    public boolean hwMarkPinyinStatusEnable;
    public int hwPortMode;
    public boolean isDoubleCardPhone;
    public int keyboardHeight;
    public boolean keyboardRawMode;
    public int loginType;
    public int notificationPermissionStatus;
    public boolean passiveFanlingxiEnable;
    public int patchInstalllStatus;
    public boolean phoneApostrophEnable;
    public long pinyinKeyboardStateInLandscape;
    public boolean prefRareWordEnable;
    public int pssMemory;
    public int quickAccessibilityServiceSwitch;
    public int shortcutphrasesBasePhraseNumber;
    public int shortcutphrasesDownloadTabNumber;
    public boolean showExpressionEmojiEnable;
    public boolean showExpressionPicEnable;
    public int showPopupPreviewSet;
    public int slideCandidatesEnable;
    public int slideCursorEnable;
    public boolean slideInputEnable;
    public boolean smartCorrectEnable;
    public boolean smartSearchEnable;
    public String smartSearchEngineCode;
    public int smartSearchSwitchEnable;
    public boolean spKeyboardEnable;
    public boolean spaceCommitAssociationStatusEnable;
    public int stateOfDoubleSimCard;
    public int talkbackStatus;
    public boolean themeCandOpSwitch;
    public String tmStartCalTime;
    public long tmsTimeLength;
    public long totalAvaiableMemory;
    public long totalAvaiableRom;
    public long totalMemory;
    public long totalMemoryUsed;
    public long totalRom;
    public int voiceInputOfflineSpeechConditionIndex;
    public int voiceInputSpeechAreaIndex;
    public boolean wallpaperEnable;
    public boolean whetherNotifyMmsWithStatusbar;
    public boolean yueyuEnable;

    private Context mContext;

    /**
     * Fills the public fields from the default SharedPreferences and SettingManager, in one pass.
     * mContext must be non-null before this runs, because every read goes through it. Any parse
     * failure below stops the pass and leaves later fields at their previous values.
     */
    private void getExtraValueDataA() {
        SettingManager settingManager = SettingManager.getInstance(mContext);
        SharedPreferences mSharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);

        curThemeName = mSharedPref.getString(mContext.getString(R.string.pref_theme_current_used), "");
        // An empty stored theme name becomes "sogou" here, before the theme-type check further
        // down reads it. If this step moved below that check, a device that never chose a theme
        // would be counted as type 1 instead of 0.
        curThemeName = curThemeName.equals("") ? "sogou" : curThemeName;

        cnPredictionStatusEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_cn_prediction), true);
        spaceCommitAssociationStatusEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_space_commit_association), false);
        // Fuzzy input is stored as an int rather than a boolean, and any nonzero value counts as
        // on.
        fuzzyStatusEnable = mSharedPref.getInt(mContext.getString(R.string.pref_fuzzy_status), 0) != 0;//0:off, 1:on.

        chsStatusEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_cht), false);
        qwertyCorrectStatusEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_qwerty_correct_enable), true);
        autoSpaceStatusEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_auto_space), false);
        autoCapStatusEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_auto_cap), false);

        textSize = mSharedPref.getInt(mContext.getString(R.string.pref_word_text_size), 4);
        symbolPairStatusEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_symbol_pair), true);
        symbolCommonUseStatusEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_symbol_common_use), true);
        // Vibration strength comes from SettingManager, while the vibration on/off switch is read
        // later from preferences. The two can disagree.
        vibrateValue = SettingManager.getInstance(mContext).getKeyVibrateValue();
        soundStatusEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_keyboardfeedback_volume_switch), false);

        // This preference is stored as a string, so parseInt throws NumberFormatException on a
        // non-numeric value. The default "1" is used only when the key is absent.
        showPopupPreviewSet = Integer.parseInt(mSharedPref.getString
                (mContext.getString(R.string.pref_show_popup_preview_set), "1"));
        keyboardHeight = mSharedPref.getInt(mContext.getString(R.string.pref_keyboard_height), 2);
        contactsDictAutosyncStatusEnable = settingManager.isAutoImportContacts();
        dictAutosyncStatusEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_dict_autosync), false);
        autoUpgradeStatusEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_auto_upgrade_dict), true);
        qwertyAutosuggestENStatusEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_qwerty_autosuggest_en), false);
        themeWidgetEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_theme_widget_enable), false);

        participateInUserExperienceImprovement = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_user_experience_improvement), false);
        timeOfHotdictPageUpdate = mSharedPref.getString
                (mContext.getString(R.string.pref_last_upgrade_dict_time), "");
        //增加多媒体输入彩信方式自动下载功能
        multimediaAutodownloadGPRSEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_multimedia_input_allow_gprs), false);
        // The size limit is kept as the raw string, default "500", and is never parsed here.
        multimediaAutodownloadGPRSLimitSize = mSharedPref.getString(
                mContext.getString(R.string.pref_multimedia_auto_download_limit), "500");
        multimediaAutodownloadWIFIEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_multimedia_input_allow_wifi), true);
        qwertyAutosuggestPYStatusEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_qwerty_autosuggest_py), false);
        // This value is fixed and does not depend on any preference; cloudInputStateNew carries
        // the preference-based state.
        cloudInputState = "0";
        isPad = Environment.LARGE_SCREEN_MODE_ENABLE;

        networkOperatorName = settingManager.getNetworkOperatorName();
        // The flag is inverted: a stored true, which is also the default, means no status bar
        // notification.
        whetherNotifyMmsWithStatusbar = !mSharedPref.getBoolean(
                mContext.getString(R.string.pref_multimedia_alert_type), true);

        totalMemoryUsed = Environment.usedMemory();
        // The color is kept as the stored string, for example "0xFF000000", and is not converted
        // to a number.
        handwritingGestureColor = mSharedPref.getString
                (mContext.getString(R.string.pref_gesture_color), "0xFF000000");

        spKeyboardEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_double_input), false);

        contextAwareAdjustEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_context_aware_adjust), true);
        KeySoudLevel = SettingManager.getInstance(mContext).getKeySoundValue();
        UsingDoubleType = Integer.valueOf(SettingManager.getInstance(mContext).getDoubleInputMode());
        pssMemory = Environment.getPssMemory(mContext);
        // Both fields are fixed to false regardless of stored preferences.
        hotdictStatusbarTipEnable = false;
        yueyuEnable = false;
        phoneCorrectStatusEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_phone_correct_enable), true);
        hwMarkPinyinStatusEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_hw_mark_pinyin_enabled), false);

        totalAvaiableMemory = Environment.getTotalAvailableMemory(mContext);
        totalMemory = Environment.getTotalMemory(mContext);
        totalAvaiableRom = Environment.getAvailableInternalMemorySize();
        totalRom = Environment.getTotalInternalMemorySize();
        wallpaperEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_wallpaper_theme_enable), false);
        qwertyCorrectMarkerEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_qwerty_correct_marker_enable), true);
        phoneCorrectMarkerEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_phone_correct_marker_enable), true);
        smartSearchEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_lingxi_mode), false);//【灵犀模式】
        browserPackageList = "";//【UC模式】
        //【智能联想2.0】0: not using cloudinput; 4: smart
        boolean isCloudInputDefOpted = true;
        // Maps the boolean to the reported codes: true, which is the default when the key is
        // absent, gives "4" and false gives "0".
        cloudInputStateNew = mSharedPref.getBoolean(mContext.getString(R.string.pref_new_cloudinput_state_set), isCloudInputDefOpted) ? "4" : "0";
        // Fixed to 0; no login state is read here.
        loginType = 0;        //【登录引导新规则】
        expressionQQNoShowEnable = settingManager.getQQExpressionNoShow();//【QQ表情】统计接入
        expressionQQAutoGetEnable = settingManager.getQQExpressionAutoGet();//【QQ表情】统计接入
        slideInputEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_slide_input_enable), false);//【滑动输入】接入统计
        floatModeEnable = settingManager.getFloatMode();
        final String kPrefAssistType = mContext.getString(R.string.pref_hw_stroke_effect_set_new);
        // The stroke effect is stored as a numeric string. Only type 3 counts as on, and the
        // missing-key default is "3", so an unset preference reports true. A non-numeric stored
        // value makes parseInt throw NumberFormatException and ends the whole read.
        int type = Integer.parseInt(mSharedPref.getString(kPrefAssistType, "3"));
        handwrittingeffect = (type == 3) ? true : false;
        final String kPrefWidthType = mContext.getString(R.string.pref_hw_stroke_width);
        handwrittingwidth = mSharedPref.getInt(kPrefWidthType, 5);
        voiceInputSpeechAreaIndex = settingManager.getSpeechAreaIndex();//语音输入语音识别区域
        // The existing comment fixes this at -1, so -1 is the only value this field is given here.
        voiceInputOfflineSpeechConditionIndex = -1;//离线语音识别使用状态，固定为-1
        enQwertyDigitKeyboardEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_en_qwerty_digit_mode), false);//27键数字符号切换
        //当前使用的主题类型，0:默认主题，1:其他主题
        if (curThemeName.equals("sogou")) {
            // The check is on the defaulted name, so only "sogou" or an unset theme gives 0.
            currentUsingThemeType = 0;
        } else {
            currentUsingThemeType = 1;
        }
        //智能搜索统计，0:关闭 1:开启(灵犀模式)
        if (mSharedPref.getBoolean(mContext.getString(R.string.pref_lingxi_mode), false)) {
            smartSearchSwitchEnable = 1;
        } else {
            int ucModeState = mSharedPref.getInt(mContext.getString(R.string.pref_ss_switch_state), -1);
            if (ucModeState == 0) {
                smartSearchSwitchEnable = 0;
            } else if (ucModeState == 3) {
                smartSearchSwitchEnable = 3;
            } else {
                smartSearchSwitchEnable = 2;
            }
        }
        smartSearchEngineCode = settingManager.getCurrentSmartSearchEngine();
        darkmodeEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_dark_keyboard_mode_enable), false);
        isDoubleCardPhone = DualSimUtil.supportDualSim(mContext);
        stateOfDoubleSimCard = DualSimUtil.getSimCardState(mContext);
        phoneApostrophEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_phone_keyboard_apostrophe), false);
        // The fallback comes from a string resource, so it must parse as an integer. Otherwise a
        // device without the key throws here just like one with a bad stored value.
        enKeyboardType = Integer.parseInt(mSharedPref.getString(mContext.getString(R.string.pref_keyboard_portrait_raw), mContext.getString(R.string.val_kbd_qwerty)));
        directSendVoiceInQQEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_direct_send_voice_in_qq), false);//qq语音发送
        showExpressionPicEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_expression_pic_enable), true);//表情图片开关
        showExpressionEmojiEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_expression_emoji_enable), false);//emoji开关
        hwPortMode = Integer.parseInt(SettingManager.getInstance(mContext).getHWPortRecognizeModeNew());
        hwLandMode = Integer.parseInt(SettingManager.getInstance(mContext).getHWLandRecognizeModeNew());
        hwLargeDictEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_hw_large_dict_enable), false);
        vibrateStatusEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_keyboardfeedback_vibration_switch), false);
        expressionAddedPackageNum = mSharedPref.getInt(mContext.getString(R.string.expression_sogou_package_num), 0);
        prefRareWordEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_rare_word), true);//生僻字
        prefSymbolCommonUseForNineKeysEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_symbol_common_use_for_nine_keys), true);
        prefDianHuaEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_dian_hua), true);//按键显示点划

        currentUsingThemeisSoundTheme = 0;
        fanlingxiEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_fanlingxi_mode), false);//主动繁灵犀
        passiveFanlingxiEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_fanlingxi_passive_mode),
                        SettingManager.getInstance(mContext).isFanlingxiMode());//被动繁灵犀
        // The boolean switch is reported as 1 for on and 0 for off.
        boutiqueAppSwitch = SettingManager.getInstance(mContext).getMessageNotifySwitch() ? 1 : 0;//精品应用消息提醒开关
        browserNetSwitch = 1;
        expressionEmojiRecentNum = mSharedPref.getInt(mContext.getString(R.string.expression_emoji_recent_num), 0);
        expressionSymbolRecentNum = mSharedPref.getInt(mContext.getString(R.string.expression_symbol_recent_num), 0);
        expressionPicRecentNum = mSharedPref.getInt(mContext.getString(R.string.expression_pic_recent_num), 0);
        currentUsingThemeisAnimTheme = 0;//当前是否是Zip动画
        currentUsingCoreVersion = VersionManager.getInstance(mContext).getUsingVersionCode("sogouime_sdk");//当前使用的core版本号
        shortcutphrasesBasePhraseNumber = mSharedPref.getInt(mContext.getString(R.string.shortcutphrases_base_number), 0);
        shortcutphrasesDownloadTabNumber = mSharedPref.getInt(mContext.getString(R.string.shortcutphrases_download_tab_number), 0);
        tmStartCalTime = SettingManager.getInstance(mContext).getTmStartTime();
        tmsTimeLength = SettingManager.getInstance(mContext).getTmsTimeLength();
        // The value is stored as a string and parsed as an int, then widened into a long field. It
        // uses the same resource fallback as the portrait keyboard type.
        pinyinKeyboardStateInLandscape = Integer.parseInt(mSharedPref.getString(mContext.getString(R.string.pref_keyboard_landscape_chinese), mContext.getString(R.string.val_kbd_qwerty)));//横屏拼音状态横9或竖27
        patchInstalllStatus = SettingManager.getInstance(mContext).getPatchInstallStatus();//补丁安装开关
        smartCorrectEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_smart_correct_setting), true);  //智能纠错
        autoSuggest = mSharedPref.getBoolean(mContext.getString(R.string.pref_auto_suggest), false);  //自动联想
        keyboardRawMode = mSharedPref.getBoolean(mContext.getString(R.string.pref_keyboard_raw_mode), false);  //标准键盘大小
        // Fixed to 0; the clipboard is not inspected.
        clipboardContentNums = 0;//剪贴板内容数，固定为0
        talkbackStatus = SettingManager.getInstance(mContext).getTalkbackStatus();//语音朗读状态
        currentUsingPatchVersion = VersionManager.getInstance(mContext).getUsingVersionCode("magic");
        currentUseThemeId = mSharedPref.getString(mContext.getString(R.string.pref_theme_id_current_used), "");
        currentUseThemeId = !currentUseThemeId.equals("") ? currentUseThemeId : "";
        // Fixed to 0 regardless of preferences.
        quickAccessibilityServiceSwitch = 0;//快捷键功能，0默认
        contactPrediction = mSharedPref.getBoolean(mContext.getString(R.string.pref_dict_contacts_prediction), true);//【联系人级别的词预测】
        // Fixed to false regardless of preferences.
        themeCandOpSwitch = false;
        // Upload turned off gives 1. Upload turned on gives 0 when the count is below 5 and 2
        // otherwise: a count of 4 gives 0, and 5 or more gives 2.
        int contactsTriState = 1;
        if (!SettingManager.getInstance(mContext).getContactUploadStatus()) {
            contactsTriState = 1;
        } else {
            int contactSendStrategy = SettingManager.getInstance(mContext).getContactUploadCount();
            contactsTriState = (contactSendStrategy < 5) ? 0 : 2;
        }
        contactUploadStatus = contactsTriState;//通讯录状态"1"关， "0"开(优化后)， "2"开(优化前)
        notificationPermissionStatus = Environment.isNotificationsEnabled(mContext);//Notification总权开关
        // Both slide settings are reported as ints, 1 for on and 0 for off. Candidate sliding
        // defaults to off and cursor sliding defaults to on.
        slideCandidatesEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_slide_move_candidates_enable), false) ? 1 : 0;//滑动移动候选词，1开0关
        slideCursorEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_slide_move_cursor_enable), true) ? 1 : 0;//滑动移动光标，1开0关
        contactReadPermissionStatus = SettingManager.getInstance(mContext).getContactReadPermissionStatus();//读取联系人的权限状态
    }
}
