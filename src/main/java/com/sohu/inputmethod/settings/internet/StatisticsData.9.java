package com.sohu.inputmethod.settings.internet;
import android.content.Context;
import android.util.SparseArray;

import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;

import java.util.Arrays;

// This file shows one part of the StatisticsData class. This part resets the collected
// statistics, saves a summary string of the settings, and stores pingback values.
// Members used by this part and declared elsewhere in the class:
//   public static final SparseArray pingbackBNotInt
//   public String tmStartCalTime
//   public long tmsTimeLength
//   public long totalAvaiableMemory
//   public long totalAvaiableRom
//   public long totalDataAppDirSize
//   public long totalDataDataDirSize
//   public long totalMemory
//   public long totalMemoryUsed
//   public long totalRom
//   public boolean vibrateStatusEnable
//   public int vibrateValue
//   public int voiceInputOfflineSpeechConditionIndex
//   public int voiceInputSpeechAreaIndex
//   public boolean wallpaperEnable
//   public boolean whetherNotifyMmsWithStatusbar
//   public boolean yueyuEnable
//   public String curCellDictsName
//   private SharedPreferences.Editor mEditor
//   public int cnIMEType
//   public int pyKeyboardType
//   public boolean enPredictionStatusEnable
//   public String timeOfStayInSettingGuide
//   public String inputMethodList
//   private void getExtraValueDataA()
//   private void getExtraValueDataB(boolean flag)
//   public static StatisticsData getInstance(Context context)
public final class StatisticsData {

    public boolean keyboardRawMode;
    public boolean autoSuggest;
    public boolean isReinstall;
    public boolean smartCorrectEnable;

    public int enKeyboardType;
    public boolean contextAwareAdjustEnable;
    public int stateOfDoubleSimCard;
    public boolean expressionQQNoShowEnable;
    public boolean expressionQQAutoGetEnable;
    public boolean soundStatusEnable;
    public boolean directSendVoiceInQQEnable;
    public boolean directSendVoiceTextInWeixinSwitch;

    /**
     * Fixed at 2010 slots, so valid indexes are 0 to 2009, and setB rejects anything above 2009 to
     * match. Every key held in pingbackBNotInt must also fall in this range, because resetData
     * writes pingbackB at each of those keys.
     */
    public static int[] pingbackB = new int[2010];

    private void LOGD(String log) {
    }

    /**
     * These four totals accumulate until resetData sets them back to 0.
     */
    public long mWordsInputTimeSum = 0;
    public long mWordsInputKeyLength = 0;
    public long mWordsChooseTimeSum  = 0;
    public long mWordsChooseNumber   = 0;

    private void resetExtraValues() {
    }
    private Context mContext;
    /**
     * Starts a new collection period by clearing counters and pingback values. mContext is
     * dereferenced, so it must be set before this is called.
     */
    public void resetData() {
        resetExtraValues();
        SettingManager.getInstance(mContext).setStringValue(mContext.getString(R.string.pref_ocr_content_info), "", true);
        mWordsInputTimeSum = 0;
        mWordsInputKeyLength = 0;
        mWordsChooseTimeSum = 0;
        mWordsChooseNumber = 0;

        // Zeroing must come before the loop below, otherwise the values the loop writes would be
        // wiped.
        Arrays.fill(pingbackB, 0);

        //Below are for pingbackBNotInt: start
        pingbackBNotInt.put(131, "");
        pingbackBNotInt.put(132, "");
        pingbackBNotInt.put(133, "");
        pingbackBNotInt.put(134, "");
        pingbackBNotInt.put(279, "");

        // Each key reset here gets a zero value of its own type: empty strings for 131 to 134 and
        // 279, float 0 for 591 and 592, and long 0 for the rest. setB later replaces these objects
        // with whatever it receives, whatever its type.
        pingbackBNotInt.put(591, 0f);
        pingbackBNotInt.put(592, 0f);

        pingbackBNotInt.put(662, 0L);

        pingbackBNotInt.put(707, 0L);
        pingbackBNotInt.put(708, 0L);
        pingbackBNotInt.put(709, 0L);

        pingbackBNotInt.put(1213, 0L);
        pingbackBNotInt.put(1214, 0L);
        pingbackBNotInt.put(1215, 0L);
        pingbackBNotInt.put(1216, 0L);


        // This covers every key held in pingbackBNotInt, including any put elsewhere, not only the
        // ones reset above. Each such slot in the int array gets its own index as its value:
        // pingbackB[591] becomes 591 and pingbackB[1216] becomes 1216. After a reset those slots
        // are therefore non-zero while all others are 0. A key above 2009 would throw
        // ArrayIndexOutOfBoundsException here.
        for (int index = 0; index < pingbackBNotInt.size(); index++) {
            pingbackB[pingbackBNotInt.keyAt(index)] = pingbackBNotInt.keyAt(index);
        }
        //Below are for pingbackBNotInt: end

        LOGD("reset pingback b data");
    }

    // Collects the current settings and stores them as one ';'-separated string.
    public void save(boolean extraFlag) {
        // Both getters run before the builder, so the fields appended below hold current values.
        // extraFlag is passed only to the second getter.
        getExtraValueDataA();
        getExtraValueDataB(extraFlag);
        // The layout is positional: a value's place in the string is its meaning. Inserting,
        // removing or reordering an append shifts every later field for anything that parses this
        // string. No escaping is done, so a String holding ';' adds fields, and a null reference
        // appends the text "null". Booleans appear as "true" or "false", except the six converted
        // to 1 or 0 with ?:. The last field, contactReadPermissionStatus, has no trailing ';'.
        StringBuilder builder = new StringBuilder()
                .append(iMEINumber).append(";")
                .append(imeVersion).append(";")
                .append(sDKVersion).append(";")
                .append(fRNumber).append(";")
                .append(resolution).append(";")
                .append(phoneModel).append(";")
                .append(cnIMEType).append(";")
                .append(pyKeyboardType).append(";")
                .append(enPredictionStatusEnable).append(";")
                .append(curThemeName).append(";")
                .append(inputMethodList).append(";")
                .append(curCellDictsName).append(";")
                .append(cnPredictionStatusEnable).append(";")
                .append(spaceCommitAssociationStatusEnable).append(";")
                .append(fuzzyStatusEnable).append(";")
                .append(chsStatusEnable).append(";")
                .append(qwertyCorrectStatusEnable).append(";")
                .append(autoSpaceStatusEnable).append(";")
                .append(autoCapStatusEnable).append(";")
                .append(textSize).append(";")
                .append(symbolPairStatusEnable).append(";")
                .append(symbolCommonUseStatusEnable).append(";")
                .append(vibrateValue).append(";")
                .append(soundStatusEnable).append(";")
                .append(showPopupPreviewSet).append(";")
                .append(keyboardHeight).append(";")
                .append(contactsDictAutosyncStatusEnable).append(";")
                .append(dictAutosyncStatusEnable).append(";")
                .append(autoUpgradeStatusEnable).append(";")
                .append(isReinstall).append(";")
                .append(qwertyAutosuggestENStatusEnable).append(";")
                .append(themeWidgetEnable).append(";")
                .append(participateInUserExperienceImprovement).append(";")
                .append(timeOfStayInSettingGuide).append(";")
                .append(timeOfHotdictPageUpdate).append(";")
                .append(lockCandidatebarHeight).append(";")
                .append(multimediaAutodownloadGPRSEnable).append(";")
                .append(multimediaAutodownloadGPRSLimitSize).append(";")
                .append(multimediaAutodownloadWIFIEnable).append(";")
                .append(qwertyAutosuggestPYStatusEnable).append(";")
                .append(cloudInputState).append(";")
                .append(isPad).append(";")
                .append(networkOperatorName).append(";")
                .append(whetherNotifyMmsWithStatusbar).append(";")
                .append(totalMemoryUsed).append(";")
                .append(installLocationInSdcard).append(";")
                .append(handwritingGestureColor).append(";")
                .append(spKeyboardEnable).append(";")
                .append(contextAwareAdjustEnable).append(";")
                .append(KeyboardSelectedInGuide).append(";")
                .append(KeySoudLevel).append(";")
                .append(UsingDoubleType).append(";")
                .append(BigramVersion).append(";")
                .append(pssMemory).append(";")
                .append(slideKeyboardEnable).append(";")
                .append(hotdictStatusbarTipEnable).append(";")
                .append(keyboardLeftMoveScale).append(";")
                .append(keyboardRightMoveScale).append(";")
                .append(keyboardHeightMoveScale).append(";")
                .append(yueyuEnable).append(";")
                .append(phoneCorrectStatusEnable).append(";")
                .append(hwMarkPinyinStatusEnable).append(";")
                .append(totalAvaiableMemory).append(";")
                .append(totalMemory).append(";")
                .append(totalAvaiableRom).append(";")
                .append(totalRom).append(";")
                .append(wallpaperEnable).append(";")
                .append(qwertyCorrectMarkerEnable).append(";")
                .append(phoneCorrectMarkerEnable).append(";")
                .append(smartSearchEnable).append(";")
                .append(browserPackageList).append(";")
                .append(cloudInputStateNew).append(";")
                .append(loginType).append(";")
                .append(expressionQQNoShowEnable).append(";")
                .append(expressionQQAutoGetEnable).append(";")
                .append(slideInputEnable).append(";")
                .append(floatModeEnable).append(";")
                .append(handwrittingeffect).append(";")
                .append(handwrittingwidth).append(";")
                .append(voiceInputSpeechAreaIndex).append(";")
                .append(voiceInputOfflineSpeechConditionIndex).append(";")
                .append(enQwertyDigitKeyboardEnable).append(";")
                .append(currentUsingThemeType).append(";")
                .append(smartSearchSwitchEnable).append(";")
                .append(smartSearchEngineCode).append(";")
                .append(darkmodeEnable).append(";")
                .append(isDoubleCardPhone).append(";")
                .append(stateOfDoubleSimCard).append(";")
                .append(phoneApostrophEnable).append(";")
                .append(enKeyboardType).append(";")
                .append(directSendVoiceInQQEnable).append(";")
                .append(showExpressionPicEnable).append(";")
                .append(showExpressionEmojiEnable).append(";")
                .append(hwPortMode).append(";")
                .append(hwLandMode).append(";")
                .append(hwLargeDictEnable).append(";")
                .append(vibrateStatusEnable).append(";")
                .append(expressionAddedPackageNum).append(";")
                .append(prefRareWordEnable).append(";")
                .append(prefSymbolCommonUseForNineKeysEnable).append(";")
                .append(prefDianHuaEnable).append(";")
                .append(currentUsingThemeisSoundTheme).append(";")
                .append(fanlingxiEnable ? 1 : 0).append(";")
                .append(passiveFanlingxiEnable ? 1 : 0).append(";")
                .append(boutiqueAppSwitch).append(";")
                .append(browserNetSwitch).append(";")
                .append(expressionEmojiRecentNum).append(";")
                .append(expressionSymbolRecentNum).append(";")
                .append(expressionPicRecentNum).append(";")
                .append(currentUsingThemeisAnimTheme).append(";")
                .append(currentUsingCoreVersion).append(";")
                .append(shortcutphrasesBasePhraseNumber).append(";")
                .append(shortcutphrasesDownloadTabNumber).append(";")
                .append(tmStartCalTime).append(";")
                .append(canReadSysAnrDir).append(";")
                .append(tmsTimeLength).append(";")
                .append(pinyinKeyboardStateInLandscape).append(";")
                .append(patchInstalllStatus).append(";")
                .append(smartCorrectEnable).append(";")
                .append(autoSuggest).append(";")
                .append(keyboardRawMode).append(";")
                .append(clipboardContentNums).append(";")
                .append(talkbackStatus).append(";")
                .append(currentUsingPatchVersion).append(";")
                .append(totalDataDataDirSize).append(";")
                .append(currentUseThemeId).append(";")
                .append(quickAccessibilityServiceSwitch).append(";")
                .append(totalDataAppDirSize).append(";")
                .append(gamekeboadSwitch ? 1 : 0).append(";")
                .append(directSendVoiceTextInWeixinSwitch ? 1 : 0).append(";")
                .append(contactPrediction ? 1 : 0).append(";")
                .append(themeCandOpSwitch ? 1 : 0).append(";")
                .append(contactUploadStatus).append(";")
                .append(notificationPermissionStatus).append(";")
                .append(slideCandidatesEnable).append(";")
                .append(slideCursorEnable).append(";")
                .append(contactReadPermissionStatus);
        // Stored under the key named by R.string.ime_info_A, replacing the previous summary.
        // commit() writes synchronously on the calling thread. Its boolean result is not checked,
        // so a failed write goes unnoticed here.
        mEditor.putString(mContext.getString(R.string.ime_info_A), builder.toString());
        mEditor.commit();
    }

    // Stores a pingback value; keys held in pingbackBNotInt keep the object, all others its int value.
    public void setB(int index, Object value) {
        // The upper bound matches pingbackB's last index, 2009. Negative indexes are not rejected
        // here. For a key outside pingbackBNotInt with a Number value, the array write below
        // throws ArrayIndexOutOfBoundsException instead.
        if (index > 2009) {
            throw new IndexOutOfBoundsException("pingback index " + index + " not valid");
        }
        // indexOfKey returns a non-negative position only when the key is present. Such keys store
        // the object as given, null included, with no check on its type.
        if (pingbackBNotInt.indexOfKey(index) >= 0) {
            pingbackBNotInt.put(index, value);
        } else if (value instanceof Number) {
            pingbackB[index] = ((Number) value).intValue();
        }
    }

    public int KeySoudLevel = 0;
    public int KeyboardSelectedInGuide;

    public String fRNumber;
    public String curThemeName;
    public String networkOperatorName;
    public String phoneModel;
    public boolean isDoubleCardPhone;
    public boolean phoneCorrectMarkerEnable;
    public boolean symbolPairStatusEnable;
    public String cloudInputStateNew;
    public boolean cnPredictionStatusEnable;
    public boolean autoUpgradeStatusEnable;
    public String currentUsingCoreVersion;
    public String iMEINumber;
    public boolean gamekeboadSwitch;
    public boolean qwertyCorrectMarkerEnable;
    public int browserNetSwitch;
    public float BigramVersion;
    public String timeOfHotdictPageUpdate;
    public int contactReadPermissionStatus;
    public int floatModeEnable;
    public boolean smartSearchEnable;
    public String sDKVersion;
    public String resolution;
    public boolean phoneCorrectStatusEnable;
    public boolean autoCapStatusEnable;
    public String handwritingGestureColor;
    public String cloudInputState;
    public boolean autoSpaceStatusEnable;
    public boolean multimediaAutodownloadGPRSEnable;
    public boolean isPad;
    public boolean hwMarkPinyinStatusEnable;
    public int keyboardLeftMoveScale;
    public int clipboardContentNums;
    public int keyboardRightMoveScale;
    public int quickAccessibilityServiceSwitch;
    public int slideCandidatesEnable;
    public boolean hotdictStatusbarTipEnable;
    public int pssMemory;
    public boolean phoneApostrophEnable;
    public int talkbackStatus;
    public boolean fuzzyStatusEnable;
    public long pinyinKeyboardStateInLandscape;
    public String currentUseThemeId;
    public boolean lockCandidatebarHeight;
    public int keyboardHeightMoveScale;
    public boolean enQwertyDigitKeyboardEnable;
    public boolean themeWidgetEnable;
    public boolean themeCandOpSwitch;
    public int currentUsingThemeType;
    public boolean prefRareWordEnable;
    public boolean spKeyboardEnable;
    public boolean contactsDictAutosyncStatusEnable;
    public boolean chsStatusEnable;
    public boolean showExpressionEmojiEnable;
    public boolean symbolCommonUseStatusEnable;
    public boolean dictAutosyncStatusEnable;
    public boolean qwertyCorrectStatusEnable;
    public boolean multimediaAutodownloadWIFIEnable;
    public int textSize;
    public int showPopupPreviewSet;
    public boolean qwertyAutosuggestENStatusEnable;
    public boolean qwertyAutosuggestPYStatusEnable;
    public boolean showExpressionPicEnable;
    public String smartSearchEngineCode;
    public int canReadSysAnrDir;
    public boolean spaceCommitAssociationStatusEnable;
    public int handwrittingwidth;
    public int notificationPermissionStatus;
    public boolean darkmodeEnable;
    public int expressionSymbolRecentNum;
    public String imeVersion;
    public boolean fanlingxiEnable;
    public boolean handwrittingeffect;

    public int hwPortMode;
    public int hwLandMode;
    public boolean hwLargeDictEnable;
    public boolean participateInUserExperienceImprovement;
    public int smartSearchSwitchEnable;
    public String browserPackageList;
    public int expressionAddedPackageNum;
    public boolean contactPrediction;

    public int patchInstalllStatus;
    public int loginType;
    public String currentUsingPatchVersion;
    public boolean installLocationInSdcard;

    public boolean slideKeyboardEnable;
    public int currentUsingThemeisSoundTheme;
    public int currentUsingThemeisAnimTheme;
    public boolean slideInputEnable;
    public int boutiqueAppSwitch;
    public int expressionPicRecentNum;
    public int expressionEmojiRecentNum;
    public int shortcutphrasesBasePhraseNumber;
    public int shortcutphrasesDownloadTabNumber;
    public boolean prefDianHuaEnable;
    public boolean passiveFanlingxiEnable;
    public String multimediaAutodownloadGPRSLimitSize;
    public int keyboardHeight;

    public int UsingDoubleType;
    public boolean prefSymbolCommonUseForNineKeysEnable;

    public int contactUploadStatus;

    public int slideCursorEnable;
}
