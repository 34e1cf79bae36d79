package com.sohu.inputmethod.settings.internet;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;
import java.util.List;

/**
 * Holds the settings fields reported for one snapshot, plus two static tables keyed by index:
 * pingbackB for int counters and pingbackBNotInt for the few entries that are not ints. Both
 * tables are static, so every instance shares them and each construction reloads them.
 */
public final class StatisticsData {
    /**
     * These constants all lie between 1 and 2009, the index range the constructor fills in
     * pingbackB. Keep new ones inside it, and don't reuse a value: two names with one number would
     * share one slot.
     */
    public static final int totalVoiceResultsFirstCandidateCommitTimes = 229;
    public static final int totalVoiceResultsPopupTimes = 227;
    public static final int totalZuciTimes = 367;
    public static final int twoSearchXinyoulingxiClickedCount = 385;
    public static final int twoWordCommitCounts = 25;
    public static final int twoWordIsFirstCandidateCounts = 322;
    public static final int udAdvancedBackKeyPressedTimes = 1507;
    public static final int udAdvancedClickLeftBtnDirectInstallTimes = 1509;
    public static final int udAdvancedClickLeftBtnDownloadTimes = 1510;
    public static final int udAdvancedHomeKeyPressedTimes = 1508;
    public static final int udAdvancedLeftBtnClickTimes = 1505;
    public static final int udAdvancedRightBtnClickTimes = 1506;
    public static final int udAdvancedShowTimesByCloseKeyboard = 1503;
    public static final int udAdvancedShowTimesByInstallTheme = 1504;
    public static final int udAllAdvancedDialogShowTimes = 1502;
    public static final int udAllShowTimesForComm = 1485;
    public static final int udAllShowTimesForZS = 1491;
    public static final int udBackKeyPressedForComm = 1465;
    public static final int udBackKeyPressedForZS = 1474;
    public static final int udCancelDownloadForComm = 1468;
    public static final int udCancelDownloadForIME = 1481;
    public static final int udCloseBtnClickTimesForZS = 1473;
    public static final int udDownloadBeginTimesForComm = 1489;
    public static final int udDownloadFailedTimesForComm = 1490;
    public static final int udDownloadSuccessForComm = 1467;
    public static final int udDownloadSuccessForIME = 1480;
    public static final int udHomeKeyPressedForComm = 1466;
    public static final int udHomeKeyPressedForZS = 1475;
    public static final int udIMEDownloadBeginTimesForZS = 1497;
    public static final int udIMEDownloadFailedTimesForZS = 1498;
    public static final int udLeftBtnClickTimesForComm = 1463;
    public static final int udLeftBtnClickTimesForZS = 1471;
    public static final int udNotificationDeleteTimesForComm = 1487;
    public static final int udNotificationDeleteTimesForZS = 1493;
    public static final int udNotificationShowTimesForComm = 1486;
    public static final int udNotificationShowTimesForZS = 1492;
    public static final int udRightBtnClickTimesForComm = 1464;
    public static final int udRightBtnClickTimesForZS = 1472;
    public static final int udShowTimesByCloseKeyboardForComm = 1461;
    public static final int udShowTimesByCloseKeyboardForZS = 1469;
    public static final int udShowTimesByEntryHomeForComm = 1488;
    public static final int udShowTimesByEntryHomeForZS = 1494;
    public static final int udShowTimesByNotificationForComm = 1462;
    public static final int udShowTimesByNotificationForZS = 1470;
    public static final int udSilenceDownloadBeginTimes = 1499;
    public static final int udSilenceDownloadFailedTimes = 1501;
    public static final int udSilenceDownloadSuccessTimes = 1500;
    public static final int udSwitchZSApp = 1479;
    public static final int udZhushouCancelDownloadForZS = 1477;
    public static final int udZhushouDownloadBeginTimesForZS = 1495;
    public static final int udZhushouDownloadFailedTimesForZS = 1496;
    public static final int udZhushouDownloadSuccessForZS = 1476;
    public static final int udZhushouInstallSuccessForZS = 1478;
    public static final int unsignAndUnsyncTimes = 1349;
    public static final int upushDoActiveExcuteCount = 1552;
    public static final int upushMessageForExplorerCount = 1415;
    public static final int upushMessageForInputCount = 1414;
    public static final int upushTimerArraiveTimeCannotActiveCount = 1517;
    public static final int urlCloudSelectCounts = 319;
    public static final int urlCloudShowCountsCommitted = 320;
    public static final int usrDictSwitchTimes = 395;
    public static final int usrDictTimeStamp = 394;
    public static final int validDeleteTimesAfterCommitsImmediatelyPy26 = 614;
    public static final int validDeleteTimesAfterCommitsImmediatelyPy9 = 613;
    public static final int voiceDirectSendInMobileQQ = 944;
    public static final int voiceInputChooseSpeechAreaBySpaceShowCnt = 752;
    public static final int voiceInputClickOfflineDownloadTipCnt = 755;
    public static final int voiceInputFinishSelectingSpeechAreaBySpaceCnt = 753;
    public static final int voiceInputOfflineDowloadTipShowCnt = 754;
    public static final int voiceInputOfflineDownloadingBySettingsCnt = 757;
    public static final int voiceInputOfflineDownloadingBySpaceCnt = 756;
    public static final int voiceInputOfflineRecognitionCnt = 760;
    public static final int voiceInputSeamlessCnt = 759;
    public static final int voiceInputSuccessDownloadingOfflineCnt = 758;
    public static final int voiceRecognizerServerRespondTimes = 231;
    public static final int voiceRecognizerServerRespondTotalTime = 230;
    public static final int voiceSendInAndroidBrowser = 1224;
    public static final int voiceSendInAndroidContacts = 1221;
    public static final int voiceSendInAndroidMMs = 1218;
    public static final int voiceSendInMobileQQ = 943;
    public static final int voiceSendInMomo = 1220;
    public static final int voiceSendInSearchEditor = 1226;
    public static final int voiceSendInSinaWeibo = 1225;
    public static final int voiceSendInTaobao = 1219;
    public static final int voiceSendInTencentGames = 1222;
    public static final int voiceSendInUCBrowser = 1223;
    public static final int voiceSendInWeiXin = 1217;
    public static final int voiceSendPcmFileInResultView = 945;
    public static final int voiceTransferAddTimes = 1011;
    public static final int voiceTransferDetailAddTimes = 1012;
    public static final int voiceTransferDetailOpenTimes = 1013;
    public static final int voiceTransferDetailShowTimes = 1010;
    public static final int voiceTransferRemoveTimes = 1014;
    public static final int wallpaperBackgroundTabClickTimes = 875;
    public static final int wallpaperCropCancelButtonClickTimes = 538;
    public static final int wallpaperCropOkButtonClickTimes = 537;
    public static final int wallpaperKeyTabClickTimes = 874;
    public static final int wallpaperKeystyle1UseTimes = 876;
    public static final int wallpaperKeystyle2UseTimes = 877;
    public static final int wallpaperKeystyle3UseTimes = 878;
    public static final int wallpaperPreviewCancelButtonClickTimes = 543;
    public static final int wallpaperPreviewChangeAlphaTimes = 540;
    public static final int wallpaperPreviewChangeBrightnessTimes = 541;
    public static final int wallpaperPreviewColorAdjustTime = 809;
    public static final int wallpaperPreviewDefaultColorClickTime = 810;
    public static final int wallpaperPreviewOkButtonClickTimes = 542;
    public static final int wallpaperPreviewRecropButtonClickTimes = 539;
    public static final int wallpaperThemeEntanceClickTimes = 533;
    public static final int webResultClickBackTimes = 1689;
    public static final int webSearchCountsByDimcode = 99;
    public static final int webviewShareTimes = 1134;
    public static final int weiboResultShowCountsByQrcode = 207;
    public static final int weixinPluginAddButtonClickTimes = 573;
    public static final int weixinPluginCommitBaseExpressionTimes = 569;
    public static final int weixinPluginCommitGifExpressionTimes = 571;
    public static final int weixinPluginCommitImageExpressionTimes = 570;
    public static final int weixinPluginExpressionPackageAddCounts = 574;
    public static final int weixinPluginSearchExpressionCommitCounts = 575;
    public static final int weixinPluginSearchTabClickTimes = 572;
    public static final int weixinPluginStartTimes = 568;
    public static final int weixinResultShowCountsByQrcode = 205;
    public static final int wifiChangedAndConnectedCount = 1708;
    public static final int wifiChangedBroadcastCount = 1707;
    public static final int withoutValidActionWhenEditDismissTimes = 561;
    public static final int withoutValidActionWhenPlatformDismissTimes = 1345;
    public static final int withoutValidActionWhenSettingsDismissTimes = 559;
    public static final int withoutValidActionWhenkeyboardSwitchDismissTimes = 562;
    public static final int wubi1CandidateCommitTimes = 1097;
    public static final int wubi1ScreenCandidateCommitTimes = 1098;
    public static final int wubiCandidateCommitTimes = 1096;
    public static final int wubiClickTimesOfSettingGuide = 998;
    public static final int wubiIconClickTimesInKbdSwitchContainer = 997;
    public static final int wubiPinYinCandidateCommitTimes = 1099;
    public static final int yesterdayMapCollectTimes = 397;
    public static final int yibuzhiyaoAssocialtionClickTime = 815;
    public static final int yibuzhiyaoAssocialtionShowTime = 814;
    public static final int yibuzhiyaoCommitTime = 813;
    public static final int zhuyinTabClickTimes = 739;
    public static final int zuciCandsShowTimes = 372;
    public static final int zuciFirstCandSelectTimes = 368;
    public static final int zuciNotFirstCandSelectTimes = 369;

    // Pingback B entries that hold a String, Float or Long instead of an int
    public static final SparseArray pingbackBNotInt = new SparseArray<Object>(32) {
    	{
    		// Only the type of each seed value matters. The loader checks it to choose the parser
    		// (String kept as is, Float.valueOf, Long.valueOf), then replaces the seed with the
    		// parsed value. A key added here without a matching seed type would be skipped by both
    		// branches.
    		put(131, "");
    		put(132, "");
    		put(133, "");
    		put(134, "");
    		put(279, "");
    		Float zeroFloat = 0.0F;
    		put(591, zeroFloat);
    		put(592, zeroFloat);
    		Long zeroLong = 0L;
    		put(662, zeroLong);
    		put(707, zeroLong);
    		put(708, zeroLong);
    		put(709, zeroLong);
    		put(1213, zeroLong);
    		put(1214, zeroLong);
    		put(1215, zeroLong);
    		put(1216, zeroLong);
    	}
    };
    /**
     * Length 2010 gives indices 0 to 2009, which matches the loader's loop bound of 2009. Index 0
     * is never loaded. Growing the loop without growing the array would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] pingbackB = new int[2010];

    public float BigramVersion;
    public int KeySoudLevel;
    public int KeyboardSelectedInGuide;
    public int UsingDoubleType;
    public boolean autoCapStatusEnable;
    public boolean autoSpaceStatusEnable;
    public boolean autoSuggest;
    public boolean autoUpgradeStatusEnable;
    public int boutiqueAppSwitch;
    public int browserNetSwitch;
    public String browserPackageList;
    public int btShareCounts;
    public int canReadSysAnrDir;
    public boolean chsStatusEnable;
    public int clipboardContentNums;
    public String cloudInputState;
    public String cloudInputStateNew;
    public boolean cnPredictionStatusEnable;
    public boolean contactPrediction;
    public int contactReadPermissionStatus;
    public int contactUploadStatus;
    public boolean contactsDictAutosyncStatusEnable;
    public boolean contextAwareAdjustEnable;
    public String curThemeName;
    public String currentUseThemeId;
    public String currentUsingCoreVersion;
    public String currentUsingPatchVersion;
    public int currentUsingThemeType;
    public int currentUsingThemeisAnimTheme;
    public int currentUsingThemeisSoundTheme;
    public boolean darkmodeEnable;
    public boolean dictAutosyncStatusEnable;
    public int dictUpgradeRate;
    public boolean directSendVoiceInQQEnable;
    public boolean directSendVoiceTextInWeixinSwitch;
    public int enKeyboardType;
    public boolean enQwertyDigitKeyboardEnable;
    public int expressionAddedPackageNum;
    public int expressionEmojiRecentNum;
    public int expressionPicRecentNum;
    public boolean expressionQQAutoGetEnable;
    public boolean expressionQQNoShowEnable;
    public int expressionSymbolRecentNum;
    public String fRNumber;
    public boolean fanlingxiEnable;
    public int floatModeEnable;
    public boolean fuzzyStatusEnable;
    public boolean gamekeboadSwitch;
    public String handwritingGestureColor;
    public boolean handwrittingeffect;
    public int handwrittingwidth;
    public boolean hotdictStatusbarTipEnable;
    public int hwLandMode;
    public boolean hwLargeDictEnable;
    public boolean hwMarkPinyinStatusEnable;
    public int hwPortMode;
    public String iMEINumber;
    public String imeVersion;
    public boolean installLocationInSdcard;
    public boolean isAutoUpgradeDict;
    public boolean isDoubleCardPhone;
    public boolean isPad;
    public boolean isReinstall;
    public int keyboardHeight;
    public int keyboardHeightMoveScale;
    public int keyboardLeftMoveScale;
    public boolean keyboardRawMode;
    public int keyboardRightMoveScale;
    public boolean lockCandidatebarHeight;
    public int loginType;
    public boolean multimediaAutodownloadGPRSEnable;
    public String multimediaAutodownloadGPRSLimitSize;
    public boolean multimediaAutodownloadWIFIEnable;
    public String networkOperatorName;
    public int notificationPermissionStatus;
    public int numCommitCountsUnderQwerty;
    public int oneKeyCommitCounts;
    public boolean participateInUserExperienceImprovement;
    public boolean passiveFanlingxiEnable;
    public int patchInstalllStatus;
    public boolean phoneApostrophEnable;
    public boolean phoneCorrectMarkerEnable;
    public boolean phoneCorrectStatusEnable;
    public String phoneModel;
    public long pinyinKeyboardStateInLandscape;
    public boolean prefDianHuaEnable;
    public boolean prefRareWordEnable;
    public boolean prefSymbolCommonUseForNineKeysEnable;
    public int pssMemory;
    public int pyTotalInputCounts;
    public int quickAccessibilityServiceSwitch;
    public boolean qwertyAutosuggestENStatusEnable;
    public boolean qwertyAutosuggestPYStatusEnable;
    public boolean qwertyCorrectMarkerEnable;
    public boolean qwertyCorrectStatusEnable;
    public String resolution;
    public String sDKVersion;
    public int shortcutphrasesBasePhraseNumber;
    public int shortcutphrasesDownloadTabNumber;
    public boolean showExpressionEmojiEnable;
    public boolean showExpressionPicEnable;
    public int showPopupPreviewSet;
    public int slideCandidatesEnable;
    public int slideCursorEnable;
    public boolean slideInputEnable;
    public boolean slideKeyboardEnable;
    public boolean smartCorrectEnable;
    public boolean smartSearchEnable;
    public String smartSearchEngineCode;
    public int smartSearchSwitchEnable;
    public int smsShareCounts;
    public boolean soundStatusEnable;
    public boolean spKeyboardEnable;
    public boolean spaceCommitAssociationStatusEnable;
    public int stateOfDoubleSimCard;
    public boolean symbolCommonUseStatusEnable;
    public boolean symbolPairStatusEnable;
    public int symbolsCommitCounts;
    public int talkbackStatus;
    public int textSize;
    public boolean themeCandOpSwitch;
    public boolean themeWidgetEnable;
    public String timeOfHotdictPageUpdate;
    public int tipsCounts;
    public String tmStartCalTime;
    public long tmsTimeLength;
    public long totalAvaiableMemory;
    public long totalAvaiableRom;
    public long totalDataAppDirSize;
    public long totalDataDataDirSize;
    public long totalMemory;
    public long totalMemoryUsed;
    public long totalRom;
    public boolean usingContactsDict;
    public int usingLeftMenuCounts;
    public boolean vibrateStatusEnable;
    public int vibrateValue;
    public int voiceInputOfflineSpeechConditionIndex;
    public int voiceInputSpeechAreaIndex;
    public boolean wallpaperEnable;
    public boolean whetherNotifyMmsWithStatusbar;
    public boolean yueyuEnable;
    public long mWordsInputTimeSum = 0L;    // 统计总打字时间
    public long mWordsInputKeyLength = 0L;  // 统计总打字字符数
    public long mWordsChooseTimeSum = 0L;   // 统计选词时间
    public long mWordsChooseNumber = 0L;    // 统计选词个数
    public String curCellDictsName = "";
    private Context mContext;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    public String installedTime;
    public int cnIMEType;
    public int pyKeyboardType;
    public boolean enPredictionStatusEnable;
    public String timeOfStayInSettingGuide;
    public String inputMethodList;

    /**
     * The three try blocks are independent, so a bad A string does not stop B from loading, and
     * neither stops the input method list from being built.
     */
    private StatisticsData(Context mContext) {
        initDailyAlarmManager(mContext);
        this.mContext = mContext;
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        mEditor = mSharedPreferences.edit();
        installedTime = SettingManager.getInstance(mContext).getFirstUseTime();
        try {
            // This runs before the stored A string is parsed, so any parsed value below replaces
            // what it set.
            statisticsDataInitA();
            String infoA = mSharedPreferences.getString(mContext.getString(R.string.ime_info_A), null);
            if (infoA != null) {
                // String.split drops trailing empty fields. A stored string with empty tail fields
                // can therefore come back with fewer than 34 parts, and parts[33] then throws.
                // Fields assigned before the failing read keep their new values.
                String[] parts = infoA.split(";");
                if (parts != null) {
                    // A non-numeric field throws NumberFormatException here, and the catch skips
                    // the remaining assignments.
                    cnIMEType = Integer.valueOf(parts[6]);
                    pyKeyboardType = Integer.valueOf(parts[7]);
                    // Boolean.valueOf never throws. Any text other than "true" (ignoring case)
                    // gives false.
                    enPredictionStatusEnable = Boolean.valueOf(parts[8]);
                    curCellDictsName = parts[11];
                    timeOfStayInSettingGuide = parts[33];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String infoB = mSharedPreferences.getString(mContext.getString(R.string.ime_info_B), null);
            if (infoB != null) {
                String[] parts = infoB.split(";");
                // A string made only of ';' splits to an empty array, so it falls back to the B
                // defaults the same as a missing string.
                if (parts != null && parts.length > 0) {
                    LOGD("loading pingback b");
                    // Stored data without the leading marker is in the old format, shifted by one
                    int offset = 0;
                    // With the marker, the value for index i sits at parts[i]. Without it (the
                    // older layout), it sits at parts[i - 1]. For example, index 1 reads parts[1]
                    // or parts[0].
                    if (!"PLACEHOLDER".equals(parts[0])) {
                        LOGD("loading old pingback b");
                        offset = -1;
                    }
                    for (int index = 1; index <= 2009; index++) {
                        int position = index + offset;
                        // A stored string shorter than the table stops the loop early. Higher
                        // indices keep whatever pingbackB already held, which is zero on the first
                        // load.
                        if (position >= parts.length) {
                            break;
                        }
                        // A key present here is parsed by the type of its current value, not as an
                        // int. A Float.valueOf or Long.valueOf failure aborts the whole loop.
                        if (pingbackBNotInt.indexOfKey(index) >= 0) {
                            Object value = pingbackBNotInt.get(index);
                            if (value instanceof String) {
                                pingbackBNotInt.put(index, parts[position]);
                            } else if (value instanceof Number) {
                                if (value instanceof Float) {
                                    pingbackBNotInt.put(index, Float.valueOf(parts[position]));
                                } else if (value instanceof Long) {
                                    pingbackBNotInt.put(index, Long.valueOf(parts[position]));
                                }
                            }
                            // For non-int entries, the int slot gets the index number itself (for
                            // example, pingbackB[591] = 591). The parsed value lives only in
                            // pingbackBNotInt.
                            pingbackB[index] = index;
                            LOGD("&b" + index + "=" + parts[position].toString());
                        } else {
                            // An empty or non-numeric field throws here and ends loading. Earlier
                            // indices keep their loaded values. statisticsDataInitB is not called
                            // in that case.
                            pingbackB[index] = Integer.valueOf(parts[position]);
                            LOGD("&b" + index + "=" + parts[position].toString());
                        }
                    }
                } else {
                    // This fallback runs only when nothing usable was stored. A parse failure
                    // partway through never reaches it.
                    statisticsDataInitB();
                }
            } else {
                statisticsDataInitB();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE. If the service is null,
            // inputMethodList keeps its current value, which is null for a new instance.
            InputMethodManager systemService = (InputMethodManager) this.mContext.getSystemService("input_method");
            if (systemService != null) {
                List<InputMethodInfo> inputMethodList = systemService.getInputMethodList();
                StringBuilder builder = new StringBuilder();
                PackageManager packageManager = this.mContext.getPackageManager();
                // Labels are joined with '|' and then the final separator is removed. For example,
                // two methods labelled A and B give "A|B".
                for (InputMethodInfo info : inputMethodList) {
                    builder.append(info.loadLabel(packageManager));
                    builder.append('|');
                }
                if (builder.length() > 0) {
                    this.inputMethodList = builder.deleteCharAt(builder.length() - 1).toString();
                } else {
                    // An empty list gives "" rather than null.
                    this.inputMethodList = "";
                }
            }
        } catch (Exception e) {
            // Any failure while listing leaves an empty string, so a partly built list is never
            // stored.
            this.inputMethodList = "";
        }
    }
}
