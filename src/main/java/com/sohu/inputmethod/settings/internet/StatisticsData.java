/*
 * Keeps the input method's usage statistics in one process-wide object. Int ids, all kept at or
 * below 2009, index a static counter array, and a SparseArray replaces fifteen of those ids with
 * String, Float or Long values. Instance fields hold a snapshot of settings and device facts.
 * getInstance builds the object: its constructor schedules a daily broadcast alarm, restores the
 * snapshot (the A string) and the counters (the B string) from the default SharedPreferences, and
 * lists the installed input methods. save refreshes the snapshot, adjusts a few counters and
 * writes the snapshot back as one ';'-separated string. getData renders fields a1..a137 and
 * b1..b2009 as one '&'-joined key=value string, setB and getB write and read single counters, and
 * resetData zeroes the counters.
 */
package com.sohu.inputmethod.settings.internet;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.internet.AutoUpgradeReceiver;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.util.DualSimUtil;
import com.sohu.versionmanager.VersionManager;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Constants that identify statistics counters, plus a few separators and placeholders.
 */
public final class StatisticsData {
    private static final String TAG = "StatisticsData";
    private static final boolean DEBUG = false;

    /**
     * The constructor compares the first ';' field of the stored B string with this same text.
     * When it is present, field i holds counter i; when it is absent, the data is read one
     * position earlier.
     */
    public static final String PLACEHOLDER = "PLACEHOLDER";

    public static final int EMPTY = 58;

    /**
     * Each int id from here on is a slot in pingbackB (or a key of pingbackBNotInt) that callers
     * pass to setB and getB, and that getData emits as "&b<id>=". An id has to stay between 1 and
     * 2009: setB rejects anything larger, and getData starts its loop at 1.
     */
    public static final int baseExpressionDeleteTimes = 399;

    public static final int cloudinputSelectCounts = 79;// / 云输入统计 选词数

    public static final int cloudinputShowCounts = 78;// / 云输入统计数 云输入显示的次数

    public static final int cloudinputCancelCounts = 80;// / 云输入统计数 取消云输入的次数

    public static final int cloudinputFailCounts = 81;

    public static final int cloudinputRequestCounts = 82;// / 云输入统计数 请求云输入次数

    public static final int cloudinputCombinationCounts = 83;// / 云输入统计数
                                                             // 组词数

    public static final int cloudinputSendCounts = 84;// / 云输入统计数 错词上传数

    public static final int clickCopyCounts = 85;

    public static final int clickPasteCounts = 86;

    public static final int clickSelectAllCounts = 88;

    public static final int clickUpButtonCounts = 89;

    public static final int clickDownButtonCounts = 90;

    public static final int clickLeftButtonCounts = 91;

    public static final int clickRightButtonCounts = 92;

    public static final int clickDeleteAllCelldictsCounts = 93;// / 全部删除细胞词库

    public static final int clickInstallAllCelldictsCounts = 94;// / 全部安装细胞词库

    public static final int clickCancelAllCelldictsCounts = 95;// / 全部取消细胞词库

    public static final int addContactCountsByDimcode = 100;

    public static final int autoShowInstallHotdictDialogAdCnt = 433;

    public static final int clickSearchBannerInExpressionKeyboard = 434;

    public static final int ciclkSearchButtonInExpressionSearchActivity = 435;

    public static final int apkResultShowCountsByQrcode = 206;

    public static final int clickWeiXinIconTimesInFeedback = 420;

    public static final int addToEditBoxCountsByDimcode = 98;

    public static final int cloudInputShowCountsCommitted = 194;

    public static final int cloudInputShowCountsCommittedT9 = 226;

    public static final int closeKeyboardCountsByTouchScreenInFullHandwritingMode = 195;

    public static final int cameraAndQrcodeButtonClickCounts = 196;

    public static final int cameraButtonClickCountsInWindow = 197;

    /**
     * Matches the '|' the constructor places between input method labels when it builds
     * inputMethodList.
     */
    private static final String PACKAGE_SPLITOR = "|";

    /**
     * Matches the ';' that save joins the A fields with and that the constructor splits both
     * stored strings on.
     */
    private static final String DATA_SPLITOR = ";";

    public static final int associationWordDisplayedCounts = 63;// 联想词显示的总量

    public static final int associationWordCommitCounts = 55;// 点联想词选择的总数

    public static final int contactDialogShowCounts = 31;// / 联系人提示框弹出总次数

    public static final int clearAllCounts = 36;

    public static final int clearContactDictCounts = 11;// / 清理通讯录

    public static final int clearUserDictCounts = 66;// /清理用户

    public static final int clickMicButtonCounts = 67;// / 语音 键 点击数

    public static final int clickThemeButtonCounts = 71;

    public static final int clickHotdictButtonCounts = 72;

    public static final int clearVoiceInputResultsCnt = 587;

    public static final int clickFourthVoiceInputResult = 584;

    public static final int clickThirdVoiceInputResult = 583;

    public static final int clickSecondVoiceInputResult = 582;

    public static final int clickFifthVoiceInputResult = 585;

    public static final int closeVoiceInputResultContainerCnt = 586;

    public static final int activeClickCommitTimesOfFirstHandWrittingResult = 745;

    public static final int commitTimesOfHandwritting3rdLegendResult = 747;

    public static final int commitTimesOfHandwritting4thLegendResult = 749;

    public static final int codeviewSymbolCommitTimes = 728;

    public static final int autoShowInstallHotdictPageAdCnt = 428;

    public static final int beginDownloadingHotdictPageAdCnt = 424;

    public static final int cancelDownloadingHotdictPageAdCnt = 427;

    public static final int clickHotdictPageAdDownloadBtCnt = 421;

    public static final int clickHotdictPageAdDownloadDialogOkBtCnt = 423;

    public static final int clickHotdictDialogAdDownloadDialogOkButtonCnt = 430;

    public static final int cancelDownloadingHotdictDialogAdCnt = 431;

    public static final int clickCancelTioIconTimesInCaptureActivity = 409;

    public static final int clickTipTextviewTimesInCaptureActivity = 410;

    public static final int click9KeyboardTypeSwitchIconTimesInPinyin = 411;

    public static final int click26KeyboardTypeSwitchIconTimesInPinyin = 412;

    public static final int clickPinyinIconTimesInPinyin = 413;

    public static final int click9KeyboardTypeSwitchIconTimesInEnglish = 414;

    public static final int click26KeyboardTypeSwitchIconTimesInEnglish = 415;

    public static final int clickEnglishIconTimesInEnglish = 416;

    public static final int clickCloseAssociationTimes = 418;

    public static final int commonCloudSelectCounts = 311;// / 网络通用选词数

    public static final int commonCloudShowCountsCommitted = 312;// / 网络通用候选词显示次数

    public static final int contextAwareCloudSelectCounts = 317;// / 上下文通过网络获取来的数据的选取次数

    public static final int contextAwareCloudShowCountsCommitted = 318;// / 上下文通过网络获取来的数据的提交次数

    public static final int cloudAssocWordShowTimes = 1458;

    public static final int contactWordShowTimes = 365;

    public static final int contactWordSelectedTimes = 366;

    public static final int baseExpressionCommitCounts = 371;

    public static final int baseExpressionCommitCountsInWeixin = 378;

    public static final int baseExpressionCommitCountsAfterJellyBean = 379;

    public static final int baseExpressionCommitCountsBeforeJellyBean = 380;

    public static final int baseExpressionCommitCountsInCandidate = 381;

    public static final int bushouTabClickTimes = 738;

    public static final int backspaceClickTimesInEditViewContainerInQwerty = 337;

    public static final int AddButtonClickTimesInOpenPlatform = 292;

    public static final int AudioSendIconClickTimesInOpenPlatform = 293;

    public static final int BHIconClickTimesInKbdSwitchContainer = 245;

    public static final int BackspaceClickTimesInEditViewContainer = 235;

    public static final int BaikeIconClickTimesInOpenPlatform = 301;

    public static final int BarCodeSendIconClickTimesInOpenPlatform = 297;

    public static final int BarcodeIconClickTimesInPlatform = 281;

    public static final int BigramBannerClickTimesInCellDictTab = 306;

    public static final int BigramCandidateCounts = 331;

    public static final int BigramDeleteButtonClickTimesInInfoActivity = 308;

    public static final int BigramEnterClickTimesInPreference = 305;

    public static final int BigramFirstCandidatCountsByChoosed = 332;

    public static final int BigramIconClickTimesInToolbar = 304;

    public static final int BigramNotFirstCandidateCountsByChoosed = 333;

    public static final int BigramUpgradeButtonClickTimesInInfoActivity = 307;

    public static final int BigramUpgradeNotificationClickTimesInNotification = 309;

    public static final int CharacterCountsPressClearInputKey = 341;

    public static final int CloudChangedTimes = 252;

    public static final int ContextAdjustBadCaseCounts = 274;

    public static final int ContextAdjustGoodCaseCounts = 273;

    public static final int CorrectCacheCandidateSelectCounts = 277;

    public static final int CorrectCacheCandidateShowCounts = 275;

    public static final int DeleteTimesWithComposingInPy26 = 268;

    public static final int DeleteTimesWithComposingInPy9 = 267;

    public static final int EditIconClickTimesInToolbar = 237;

    public static final int En26IconClickTimesInKbdSwitchContainer = 244;

    public static final int En9IconClickTimesInKbdSwitchContainer = 241;

    public static final int EnterGuidActivityTimes = 310;

    public static final int EnterOpenPlatformBySlippingKeyboard = 291;

    public static final int FlingTimesOnToolbar = 238;

    public static final int FlingTimesOnWordView = 239;

    public static final int FreeCloudResultSelectTimes = 266;

    public static final int FreeCloudShowTimesWhenPickUp = 265;

    public static final int GuideActiveButtonClickTimesInFirstStep = 257;

    public static final int GuideBackKeyClickTimesInFirstStep = 256;

    public static final int GuideHomeKeyClickTimesInFirstStep = 258;

    public static final int GuideHomeKeyClickTimesInSecondStep = 260;

    public static final int GuideHomeKeyClickTimesInThirdStep = 262;

    public static final int GuideSetButtonClickTimesInSecondStep = 259;

    public static final int GuideStartButtonClickTimesInThirdStep = 261;

    public static final int HWIconClickTimesInKbdSwitchContainer = 246;

    public static final int HomeKeyClickTimesInGuideSelectKBPage = 264;

    public static final int ImageSendIconClickTimesInOpenPlatform = 294;

    public static final int JokeIconClickTimesInOpenPlatform = 299;

    public static final int KbdSwitchIconClickTimesInToolbar = 240;

    /**
     * Id 279 is a key of pingbackBNotInt, so it holds a String: setB stores the given object
     * unchanged, getData prints it as text, and resetData and statisticsDataInitB put an empty
     * string back.
     */
    public static final int LongTermUsedThemes = 279;

    /**
     * This is the highest counter id. pingbackB has MAX_B + 1 = 2010 slots, while the
     * constructor's loading loop, getData and setB all use the literal 2009. Raising the range
     * therefore means changing all four places together.
     */
    public static final int MAX_B = 2009;

    public static final int MoreSettingsChangedTimes = 253;

    public static final int NightModeChangedTimes = 249;

    public static final int OpenPlatformIconClickTimesInToolBar = 290;

    public static final int PhotoSendIconClickTimesInOpenPlatform = 295;

    public static final int PinyinArcEndPrefixSelectedCounts = 339;

    public static final int PinyinArcOtherfixSelectedCounts = 340;

    public static final int PinyinArcSyllableSelectedCounts = 338;

    public static final int PlatformAppUninstallCountsInDetailPage = 342;

    public static final int PlatformAppUninstallCountsInManagerPage = 343;

    public static final int PoetryIconClickTimesInOpenPlatform = 300;

    public static final int PositionCorrectCandidateSelectTimes = 278;

    public static final int PositionCorrectCandidateShowTimes = 276;

    public static final int Py26IconClickTimesInKbdSwitchContainer = 243;

    public static final int Py9IconClickTimesInKbdSwitchContainer = 242;

    public static final int QrCodeSendIconClickTimesInOpenPlatform = 296;

    public static final int RecommadThemesInstalledTimes = 280;

    public static final int ScreenShotIconClickTimesInOpenPlatform = 303;

    public static final int SelectButtonClickTimesInEditViewContainer = 236;

    public static final int SettingsIconClickTimesInToolbar = 247;

    public static final int SlideInputFirstScreenCandidateCommitTimes = 641;

    public static final int SlideInputFirstScreenCandidateCommitTimes9Keys = 768;

    public static final int SoundChangedTimes = 250;

    public static final int StartButtonClickTimesInGuideSelectKBPage = 263;

    public static final int TotalCloudCacheSelectedTimes = 271;

    public static final int TotalContextAwareAdjustWordsInFirstScreen = 272;

    public static final int TotalDeleteTimesInPy26 = 270;

    public static final int TotalDeleteTimesInPy9 = 269;

    public static final int TotalSogouSearchButtonClickTimesInBarcodeResultPage = 282;

    public static final int TraditionalChineseChangedTimes = 248;

    public static final int TranslationIconClickTimesInOpenPlatform = 302;

    public static final int VibrateChangedTimes = 251;

    public static final int VibrateSettingsChangedTimesByClick = 255;

    public static final int VibrateSettingsChangedTimesByFling = 254;

    public static final int WishSMSIconClickTimesInOpenPlatform = 298;

    public static final int accountLoginActivityPageScrollTimes = 819;

    public static final int accountLoginActivityShowCnt = 666;

    public static final int activeUpushSuccessCount = 1413;

    public static final int activeUpushTimerArraiveTimeCount = 1516;

    public static final int albumInWallpaperManagerClickTimes = 535;

    public static final int allKeysCounts = 51;

    /**
     * Id 1229 is one of the six ids, 1227 to 1232, that getExtraValueDataB sets to 0 on every
     * save, whatever was counted before.
     */
    public static final int anrCrashCount = 1229;

    public static final int apkMarketNoAlivedTimes = 1254;

    public static final int authorDoutuAllClickTimes = 1545;

    public static final int authorEntranceFollowBtnClickTimes = 1523;

    public static final int authorEntranceFollowSuccessTimes = 1524;

    public static final int authorEntranceShowExpPreviewTimes = 1527;

    public static final int authorEntranceShowThemePreviewTimes = 1532;

    public static final int authorEntranceShowTimes = 1518;

    public static final int authorEntranceUnfollowSuccessTimes = 1525;

    public static final int authorExpAllClickTimes = 1529;

    public static final int authorSymbolAllClickTimes = 1541;

    public static final int authorThemeAllClickTimes = 1535;

    public static final int averageKeyIntervalTimes = 152;

    public static final int averageWordsChooseTimes = 154;

    public static final int backBtnClickTimesInQQAccountEditor = 1071;

    public static final int backspaceClickTimesInEditViewContainerInPhone = 336;

    public static final int baikeDetailTimes = 1270;

    public static final int baikeIconClickTimes = 1190;

    public static final int baikeRequestHasResultTimes = 1264;

    public static final int baikeRequestTimes = 1192;

    public static final int baikeSendUrlTimes = 1280;

    public static final int baikeShareTimes = 1275;

    public static final int baseExpressionCommitAverageTime = 453;

    public static final int baseExpressionCommitCountsInQQ = 684;

    public static final int baseExpressionLongClickTimes = 455;

    public static final int buttonNewClickedTimes = 335;

    public static final int cameraTransferAddTimes = 1006;

    public static final int cameraTransferDetailAddTimes = 1007;

    public static final int cameraTransferDetailOpenTimes = 1008;

    public static final int cameraTransferDetailShowTimes = 1005;

    public static final int cameraTransferRemoveTimes = 1009;

    public static final int cancelRecognizingCnt = 579;

    public static final int captureInWallpaperManagerClickTimes = 536;

    public static final int cateringDetailTimes = 1266;

    public static final int cateringIconClickTimes = 1115;

    public static final int cateringRequestHasResultTimes = 1260;

    public static final int cateringRequestTimes = 1111;

    public static final int cateringSendUrlTimes = 1276;

    public static final int cateringShareTimes = 1271;

    public static final int cellDictCateTabClickTimes = 1085;

    public static final int cellDictCateTabDownloadEnableTimes = 1091;

    public static final int cellDictListClickBtnToDownloadInDialogTimes = 1661;

    public static final int cellDictListClickBtnToDownloadTimes = 1660;

    public static final int cellDictListItemClickTimes = 1657;

    public static final int cellDictListShowDownloadedDialogTimes = 1659;

    public static final int cellDictListShowNoDownloadDialogTimes = 1658;

    public static final int cellDictListTotalDownloadTimes = 1662;

    public static final int cellDictMineIconClickTimes = 1087;

    public static final int cellDictRecoTabClickTimes = 1084;

    public static final int cellDictRecoTabDownloadEnableTimes = 1088;

    public static final int cellDictSearchButtonClickTimes = 1089;

    public static final int cellDictSearchIconClickTimes = 1086;

    public static final int cellDictSearchTabDownloadEnableTimes = 1090;

    public static final int chineseTabClickTimes = 730;

    public static final int chsToEngBtnCLickCounts = 1514;

    public static final int clickBackButtonCountsInThemePreviewWindow = 105;

    public static final int clickBackIconInDicResultTimes = 1700;

    public static final int clickBackIconInSkinResultTimes = 1703;

    public static final int clickBackspaceWhenTextIsCommitingCnt = 588;

    public static final int clickCheckAndGetLBSDictsTimes = 510;

    public static final int clickCleanInDicResultTimes = 1698;

    public static final int clickCleanInSkinResultTimes = 1701;

    public static final int clickClearDictDialogButtonOkCnt = 680;

    public static final int clickClearDictTimes = 1679;

    public static final int clickCutCounts = 349;

    public static final int clickDeleteInMyDictPageTimes = 1677;

    public static final int clickDialogDownloadInDicResultTimes = 1696;

    public static final int clickDictInSearchTimes = 1685;

    public static final int clickDownloadInDicResultTimes = 1695;

    public static final int clickDownloadRecommendSogouLauncherButtonTimes = 724;

    public static final int clickEditInKeyboardSwitch = 1212;

    public static final int clickEnterPersonCenterTimesInPlatform = 799;

    public static final int clickFirstPosVirtualRecommendAppTimes = 608;

    public static final int clickGameFloatEmojiTimes = 1449;

    public static final int clickGameFloatShortcutPhraseTimes = 1451;

    public static final int clickGameFloatSwitch = 1442;

    public static final int clickHotDictTabShowHotDictTab = 1643;

    public static final int clickHotdictPageAdStatusbarCnt = 425;

    public static final int clickItemInDicResultTimes = 1692;

    public static final int clickItemInMyDictPageTimes = 1676;

    public static final int clickLoginPersonCenterTimesInPlatform = 798;

    public static final int clickLoginTimesInPlatformWhenTipShow = 818;

    public static final int clickMyDictIconTimes = 1675;

    public static final int clickMyShowCnt = 671;

    public static final int clickPersonCenterInPlatormCnt = 665;

    public static final int clickPhoneBackInDicResultTimes = 1699;

    public static final int clickPhoneBackInSkinResultTimes = 1702;

    public static final int clickPhotographInKeyboardSwitch = 1211;

    public static final int clickQQExpInPcHomeCnt = 673;

    public static final int clickQQLoginCnt = 667;

    public static final int clickQuickEntryCnt = 696;

    public static final int clickReInputWhenTextIsCommitingCnt = 589;

    public static final int clickRecommendAppTabTimes = 618;

    public static final int clickRecommendAppTabTipsTimes = 620;

    public static final int clickRefuseRecommendSogouLauncherButtonTimes = 725;

    public static final int clickSearchInCellDicTimes = 1681;

    public static final int clickSearchInHotDicTimes = 1680;

    public static final int clickSearchInLbsDicTimes = 1682;

    public static final int clickSearchSpTimes = 1683;

    public static final int clickSecondPosVirtualRecommendAppTimes = 611;

    public static final int clickShareMyShowCnt = 674;

    public static final int clickShowInstalldLBSDictsTimes = 509;

    public static final int clickSkinInSearchTimes = 1686;

    public static final int clickSogouLoginCnt = 668;

    public static final int clickSogouWallpaperActivityTransferTimes = 883;

    public static final int clickSogouWallpaperApkDownloadTimes = 881;

    public static final int clickSogouWallpaperPreviewTimes = 879;

    public static final int clickSyncDictInPcDictCnt = 679;

    public static final int clickSyncDictInPcHomeCnt = 672;

    public static final int clickSyncDictInPcShowCnt = 678;

    public static final int clickSyncInMyDictPageTimes = 1678;

    public static final int clickWebInSearchTimes = 1684;

    public static final int clickWeiboLoginCnt = 669;

    public static final int clickWeixinLoginCnt = 996;

    public static final int clickXiaomiLoginCnt = 1194;

    public static final int clipboardClearAllBtClickTimes = 1250;

    public static final int clipboardDeleteItemTimes = 1251;

    public static final int clipboardItemClickTimes = 1249;

    public static final int clipboardMoveSpTimes = 1252;

    public static final int clipboardPlatformClickTimes = 1248;

    public static final int closeAssoUseBackspaceTimes = 615;

    public static final int closeAssoUseClearKeyTimes = 616;

    public static final int closeButtonCounts = 57;

    public static final int cloudSameClickCnt = 817;

    public static final int cloudSameShowCnt = 816;

    public static final int cloudinputSelectCountsT9 = 225;

    public static final int commonAssociationCommitCharacterCounts = 1196;

    public static final int commonCloudFirstResultSameWithCommitedCnt = 801;

    public static final int commonTabClickTimes = 729;

    public static final int composingClickTimes = 1170;

    public static final int composingEditorCandClickTimes = 1174;

    public static final int composingEditorCloudClickTimes = 1173;

    public static final int composingEditorDeleteTimes = 1171;

    public static final int composingEditorEditExitTimes = 1175;

    public static final int composingEditorInsertTimes = 1172;

    public static final int composingEditorNoEditExitTimes = 1176;

    public static final int contactChangedBroadcastCount = 1711;

    public static final int controlPanelBiHuaFilterIconClickTimes = 481;

    /*
     * Identifiers of the usage statistics counters.
     */

    // 单例实例
    private static volatile StatisticsData gStatisticsData;

    /**
     * As with every id in this class, the number is the array position of the counter, not a
     * count. Two ids with the same value would share one slot.
     */
    public final static int feedbackCounts = 5;
    public final static int deleteUserDictCounts = 33;
    public final static int deleteUserInputCounts = 35;
    public final static int enterDigitKeyboardCounts = 39;
    public final static int enterSymbolTableCounts = 46;
    public final static int enterThemeManagerCountsInLandscape = 106;
    public final static int enterSettingsCounts = 107;
    public final static int enterThemeManagerCounts = 108;
    public final static int crashTimes = 54;
    public final static int crashTimesByNullPointer = 109;
    public final static int crashTimesByOutOfMemory = 110;
    public final static int firstPageCommitCounts = 18;
    public final static int firstScreenCommitCounts = 17;
    public final static int firstCandidateCommitCounts = 19;
    public final static int enterCommitCounts = 30;

    public final static int environmentCloudShowCountsCommitted = 316;
    public final static int environmentCloudSelectCounts = 315;
    public static final int correctResultShowTimesInQwertyCorrectOn = 163;
    public static final int correctResultPickedTimesInQwertyCorrectOn = 164;
    public static final int dictDownloadCounts = 3;
    public static final int dictUpgradeCounts = 7;
    public static final int dictUploadCounts = 2;
    public static final int firstCandidateCommitCountsPersonNameMode = 232;
    public static final int deleteTimesOfLastLearnWord = 188;
    public static final int effectiveRecordedWordsNumber = 155;
    public static final int effectiveApostrophNumber = 895;
    public static final int deleteCounts = 50;
    public static final int deleteOnVoiceCounts = 68;
    public static final int enCnSwitchCounts = 43;
    public static final int enSwitchCounts = 44;
    public static final int enQwertyClickShiftOpenTimes = 1146;
    public static final int enQwertyClickShiftCloseTimes = 1147;
    public static final int firstAssociationWordCommitCounts = 56;
    public static final int firstScreenAssociationWordCommitCounts = 62;
    public static final int firstSelectedInitiativeWordCommitCounts = 65;
    public static final int correctResultShowTimesFirstCandidate = 283;
    public static final int correctResultPickedTimesFirstCandidate = 284;
    public static final int firstScreenCommitCountsT9 = 157;
    public static final int firstCandidateCommitCountsT9 = 159;
    public static final int firstPageCommitCountsT9 = 158;
    public static final int firstSelectedInitiativeWordCommitCountsT9 = 161;
    public static final int firstCandidateCommitCountsT9AfterStrokeFilterOrCore = 224;
    public static final int firstScreenHasEmojiTimesWhenCommit = 444;
    public static final int firstScreenHasImageExpressionTimesWhenCommit = 796;
    public static final int enterSymbolShopTimes = 1198;
    public static final int entranceHotdictTabClickTimes = 899;
    public static final int entranceTopBannerClickTimes = 896;
    public static final int entranceSearchboxClickTimes = 897;
    public static final int entranceAppTabClickTimes = 902;
    public static final int entranceExpressionTabClickTimes = 901;
    public static final int entranceThemeTabClickTimes = 900;
    public static final int entranceHotdictAreaClickTimes = 903;
    public static final int entranceRecommendContentClickTimes = 904;
    public static final int entranceRecommendThemeDownloadTimes = 905;
    public static final int entranceRecommendExpressionDownloadTimes = 906;
    public static final int entranceRecommendPageShowTimes = 908;
    public static final int entranceMinePageShowTimes = 909;
    public static final int entranceAppAreaShowTimes = 907;
    public static final int entranceAppSecondPageShowTimes = 932;
    public static final int entranceAppFirstPageShowTimes = 931;
    public static final int entranceAppThirdPageShowTimes = 933;
    public static final int entranceAppFirstPageClickTimes = 934;
    public static final int entranceAppSecondPageClickTimes = 935;
    public static final int entranceAppThirdPageClickTimes = 936;

    /**
     * These stay-time ids (1398 to 1402) are not keys of pingbackBNotInt, so they live in the int
     * array. setB narrows any Long it gets for them with intValue.
     */
    public static final int entranceExpressionTabRemainTime = 1400;
    public static final int entranceThemeTabRemainTime = 1399;
    public static final int entranceRecommendTabRemainTime = 1398;
    public static final int entranceAppTabRemainTime = 1402;
    public static final int entranceHotwordsTabRemainTime = 1401;

    public static final int downloadButtonClickCountsInApkResult = 209;
    public static final int excuteInstallLBSDictTimesByLBSDictActivity = 516;
    public static final int downloadSymbolPackageInShopTimes = 1199;
    public static final int downloadSymbolPackageInPreviewTimes = 1201;

    public static final int effecientDeleteCountsPy9 = 475;
    public static final int effecientDeleteCountsPy26 = 476;
    //过滤面板进入次数
    public static final int controlPanelInFilterTabShowTimes = 477;
    //拉动过滤面板拉手的次数
    public static final int controlPanelHandlePulledTimes = 478;
    //推动过滤面板拉手的次数
    public static final int controlPanelHandlePushedTimes = 479;
    //拼音过滤面板作用次数
    public static final int controlPanelPinyinFilterIconClickTimes = 480;
    //英文过滤面板
    public static final int controlPanelEnglishFilterIconClickTimes = 482;
    //数字过滤面板
    public static final int controlPanelDigitFilterIconClickTimes = 483;


    //主界面tab栏点击统计
    public static final int expressionTabClickTimes = 732;
    public static final int emailTabClickTimes = 734;
    public static final int englishTabClickTimes = 731;

    //悬浮键盘唤起次数
    public static final int floatKeyboardButtonTimes = 716;

    public static final int firstCandSelectTimesOneInput = 488;


    //发现延伸键盘次数
    public static final int extendKeyboardConnectedTimes = 1350;
    //发现ctrl+句号键次数
    public static final int ctrlPlusPeriodClickedTimes = 1351;
    //发现面部表情次数
    public static final int facialExpressionShowInCloudTimes = 1341;
    public static final int facialExpressionClickInCloudTimes = 1342;

    public static final int enterSogouIMETabActivityFromSogouLogoAndVisitHotdictTabTimes = 702;
    /**
     * Unlike the neighbouring stay-duration ids 707, 708 and 709, which pingbackBNotInt holds as
     * Long, id 706 is an int slot, so a long duration given to setB is truncated to int.
     */
    public static final int enterSogouIMETabActivityFromSogouLogoAndStayHotdictTabDuration = 706;
    public static final int enterSogouIMETabActivityFromSogouLogoAndVisitThemeTabTimes = 703;
    public static final int enterSogouIMETabActivityFromSogouLogoAndStayThemeTabDuration = 707;
    public static final int enterSogouIMETabActivityFromSogouLogoAndVisitDictTabTimes = 704;
	/**
	 * Id 708 is a Long entry of pingbackBNotInt. The constructor parses its stored text with
	 * Long.valueOf, and resetData puts 0L back.
	 */
	public static final int enterSogouIMETabActivityFromSogouLogoAndStayDictTabDuration = 708;

	public static final int gameFloatNumOfWordsCommited = 1455;

    /**
     * Id 709 is the third Long-valued stay duration, together with 707 and 708.
     */
    public static final int enterSogouIMETabActivityFromSogouLogoAndStayRecommendTabDuration = 709;
	public static final int gamepadShowTimes = 1439;
	public static final int enterSogouIMETabActivityFromSogouLogoAndVisitRecommendTabTimes = 705;

	public static final int dex_loading_success_without_class_huawei = 1560;

	public static final int dex_loading_success_without_class_weibo = 1561;

	public static final int dex_loading_success_without_class_xiaomi = 1562;

    public static final int game_float_voice_show_time = 1563;

    public static final int decodeQRPicByClickingButton = 363;
    public static final int decodeQRPicByClickingShareButton = 364;

    public static final int finishCommitingOriginalTextCnt = 590;
    public static final int emojiPanelRecentTabShowTime = 1591;
    public static final int freeCloudFirstResultSameWithCommitedCnt = 800;
    public static final int expressionPanelShowTime = 1590;

    public static final int dictIconClickTimes = 1189;

	public static final int dictRequestTimes = 1191;

    public static final int downloadExpInPreviewPageFromAuthor = 1528;

    public static final int emojiShowTimeInAssociation = 563;
    public static final int emojiCommitTimeInAssociation = 564;
    public static final int gifExpressionPackageAddCounts = 565;
    public static final int gifExpressionCommitCounts = 566;
    public static final int gifExpressionCommitCountsInWeixin = 567;
    public static final int gifExpressionCommitCountsInQQ = 686;

    public static final int expPreviewPageFollowBtnClickTimes = 1546; //表情库点击关注更新首页按钮点击数
    public static final int expPreviewPageFollowSuccessTimes = 1547; //表情库点击关注更新首页按钮关注成功数
    public static final int expPreviewPageUnfollowSuccessTimes = 1548; //表情库点击关注更新首页按钮取关成功数
    public static final int expDownloadTimesInRelatedList = 1549; //关联推荐区表情库点击安装次数
    public static final int expDownloadTimesInPreviewFromRelatedList = 1551; //关联推荐区点击进入的预览页点击安装次数
    public static final int expDownloadTimesInAuthorEntrance = 1526;
    public static final int expDownloadTimesInAllPage = 1530;
    public static final int expDownloadTimesInPreviewPageFromAll = 1531;
    public static final int expAssociationCommitCharacterCounts = 1195; //由于联想产生的单汉字上屏次数
    public static final int expPreviewRewardBtnClickTimes = 1576;
    public static final int expPreviewOperaVideoTypeShowTimes = 1639;
    public static final int expPreviewOperaVideoTypeClickTimes = 1640;
   public static final int expPreviewOperaImageTypeShowTimes = 1641;
    public static final int expPreviewOperaImageTypeClickTimes = 1642;
    public static final int fullScreenHandwriteWords = 1409; //全屏手写上屏词
    public static final int fullScreenHandwriteBackTimes = 1411; //全屏手写返回次数
    public static final int entranceHotDictClickHotDictTab = 1644;
    public static final int entranceHotDictClickCellDictTab = 1645;
    public static final int entranceHotDictClickLBSDictTab = 1646;
    public static final int entranceHotDictClickSPhrasesTab = 1647;
    public static final int entranceHotDictShowCellDictTab = 1648;
    public static final int entranceHotDictShowLBSDictTab = 1649;
    public static final int entranceHotDictShowSPhrasesTab = 1650;
    public static final int entranceHotDictRemainTime = 1651;

    public static final int gamepadPhraseCommitTimes = 1452;
    public static final int gamepadVoiceCompleteClickTime = 1453;
    public static final int gamepadExpressionCommitTimes = 1450;
    public static final int gamepadVoiceCommitTimes = 1456;
    public static final int gamepadVoiceClearClickTimes = 1454;
    public static final int gamepadPlatformMenuClickTimes = 1444;
    public static final int gamepadExpressionMenuClickTimes = 1445;
    public static final int gamepadSwtichMenuClickTimes = 1446;
    public static final int gamepadPhrasesMenuClickTimes = 1447;
    public static final int gamepadVoiceViewClickTimes = 1448;
    public static final int gamepadCloseMenuClickTimes = 1457;

    public static final int dailyMapCollectTimes = 396;

    public static final int finishLoginByQuickEntryCnt = 698;
    public static final int goToLoginInQuickEntryCnt = 697;
    public static final int goToPCHomeInQuickEntryCnt = 699;
    public static final int goToFeedbackInQuickEntryCnt = 701;
    public static final int functionCandidatePlatformTipShowTimes = 520; //候选栏功能导流入口tips曝光
    public static final int functionCandidatePlatformTipsClickTimes = 521; //候选栏功能导流入口tips点击
    public static final int functionCandidateExpressionTipShowTimes = 522; //候选栏功能表情入口tips曝光
    public static final int functionCandidateExpressionTipClickTimes = 523; //候选栏功能表情入口tips点击


    public static final int failToDownloadingHotdictPageAdCnt = 426;
    public static final int failToDownloadingHotdictDialogAdCnt = 432;

    public static final int finishInstallFirstPosVirtualRecommendAppTimes = 609;
    public static final int finishInstallSecondPosVirtualRecommendAppTimes = 612;

    public static final int fiveWordIsFirstCandidateCounts = 325;
    public static final int fourWordIsFirstCandidateCounts = 324;
    public static final int fiveWordCommitCounts = 328;
    public static final int fourWordCommitCounts = 27;

    public static final int expressionMtllCommitTimes = 894;
    public static final int expressionMtllIconClickTimes = 893;
    public static final int expressionMtllClickTime = 808;

    public static final int expressionAddIconClickCounts = 359;
    public static final int expressionAddCounts = 370;
    public static final int expressionAddBtnClickTimesWhenBottomTipShow = 690;
    public static final int expressionAddBtnClickTimesWhenPopTipShow = 750;
    public static final int expressionAllDownloadSuccessTimes = 960;
    public static final int expressionAllTabShowTimes = 956;
    public static final int expressionAuthorWeixinClickTimes = 400;
    public static final int expressionAuthorSinaWeiboClickTimes = 401;
    public static final int expressionAuthorQQWeiboClickTimes = 402;
    public static final int expressionBottomTipShowTimes = 687;
    public static final int expressionBottomTipClickTimes = 688;
    public static final int expressionBottomTipCloseTimes = 689;
    public static final int expressionCommitCounts = 360;
    public static final int expressionCommitCountsInWeixin = 362;
    public static final int expressionCommitTimesFromSearchHistory = 467;
    public static final int expressionDownloadTimesFromAdBanner = 466;
    public static final int expressionEmojiRecentTabClickTimes = 1064;
    public static final int expressionEmojiRecentTabCommitTime = 1165;
    public static final int expressionFunctionViewEmojiClickTimes = 1060;
    public static final int expressionFunctionViewSymbolClickTimes = 1061;
    public static final int expressionFunctionViewPicClickTimes = 1062;
    public static final int expressionFunctionViewQutuClickTimes = 1063;
    public static final int expressionIconClickCountsInToolbar = 358;
    public static final int expressionIconClickCountsInToolbarInWeixin = 361;
    public static final int expressionIconClickCountsInToolbarInQQ = 683;
    public static final int expressionImageCommitTimeInCandidate = 794;
    public static final int expressionImageCommitTimeInAssociation = 795;
    public static final int expressionImageShowTimeInAssociation = 797;
    public static final int expressionPackageAdShowTimes = 941;
    public static final int expressionPackageAdClickTimes = 942;
    public static final int expressionPackageDeleteCounts = 375;
    public static final int expressionPanelRecentTabShowTime = 1593;
    public static final int expressionPanelRecommendTabShowTime = 1595;
    public static final int expressionPicHotTabClickTimes = 1068;
    public static final int expressionPicRecentTabClickTimes = 1067;
    public static final int expressionPicRecentTabCommitTime = 1168;
    public static final int expressionPicRecommendTabCommitTime = 1169;
    public static final int expressionPopTipClickTimes = 751;
    public static final int expressionPopTipCloseClickTimes = 792;
    public static final int expressionPopTipShowTimes = 793;
    public static final int expressionPopupWindowVerticalScrollTimes = 403;
    public static final int expressionPopupWindowHorizontalScrollTimes = 404;
    public static final int expressionPopupWindowShowTimes = 405;
    public static final int expressionPopupWindowNoOperationTimes = 406;
    public static final int expressionPreviewPageShowTimes = 961;
    public static final int expressionPreviewDownloadBtnClickTimes = 962;
    public static final int expressionPreviewAuthorPageClickTimes = 963;
    public static final int expressionPreviewHongrenguanShowTimes = 980;
    public static final int expressionPreviewHongrenguanClickTimes = 981;
    public static final int expressionQQIconFrontClickTimes = 623;
    public static final int expressionQQIconBehindClickTimes = 624;
    public static final int expressionQQLogoutClickTimes = 625;
    public static final int expressionQQCancelDownloadClickTimes = 626;
    public static final int expressionQQGetNowClickTimes = 627;
    public static final int expressionQQItemClickTimes = 628;
    public static final int expressionQQUseNowClickTimes = 629;
    public static final int expressionQQMoveTimes = 630;
    public static final int expressionQQCommitTimes = 631;
    public static final int expressionQQCommitTimesInMobileQQ = 632;
    public static final int expressionQQCommitTimesInWeixin = 633;
    public static final int expressionQQAccountSwitchTimes = 634;
    public static final int expressionQQReloginClickTimes = 635;
    public static final int expressionQQAutoSwitchClickTimes = 636;
    public static final int expressionQQRecommendTabShowTime = 802;
    public static final int expressionQQRecommendTabClickTime = 803;
    public static final int expressionQQRecommendTabGetNowClickTime = 804;
    public static final int expressionRanklistDownloadSuccessTimes = 958;
    public static final int expressionRanklistTabShowTimes = 954;
    public static final int expressionRecommendDownloadSuccessTimes = 957;
    public static final int expressionRecommendTabShowTimes = 953;
    public static final int expressionRepoCancelButtonClickTimes = 442;
    public static final int expressionRepoClickAddedItemTimes = 443;
    public static final int expressionRepoUseNowClickTimes = 621;
    public static final int expressionRepoPopUseNowClickTimes = 622;
    public static final int expressionSearchResultShowTimes = 436;
    public static final int expressionSearchKeywordClickTimes = 437;
    public static final int expressionSearchRepoResultCommitTimes = 438;
    public static final int expressionSearchNetResutlCommitTimes = 439;
    public static final int expressionSearchClearButtonClickTimes = 440;
    public static final int expressionSearchContentClearTimesWithoutClearBtn = 441;
    public static final int expressionSearchTabClickTimes = 445;
    public static final int expressionShareClickTimes = 989;
    public static final int expressionShareWeiboClickTimes = 990;
    public static final int expressionShareQQClickTimes = 991;
    public static final int expressionShareWeixinClickTimes = 992;
    public static final int expressionShareWeixinTimeLineClickTimes = 993;
    public static final int expressionShareMMSClickTimes = 994;
    public static final int expressionSharePackageAddCount = 995;
    public static final int expressionShopShowTimes = 952;
    public static final int expressionSpecialtyItemClickTimes = 959;
    public static final int expressionSpecialtyTabShowTimes = 955;
    public static final int expressionSymbolCommitTimes = 1056;
    public static final int expressionSymbolCommitTimesFromKeyboard = 1057;
    public static final int expressionSymbolCommitTimesFromCandidate = 1058;
    public static final int expressionSymbolCommitTimesFromAssociation = 1059;
    public static final int expressionSymbolCommitTimesInQQ = 1069;
    public static final int expressionSymbolCommitTimesInWeixin = 1070;
    public static final int expressionSymbolHotTabClickTimes = 1066;
    public static final int expressionSymbolRecentTabClickTimes = 1065;
    public static final int expressionSymbolRecentTabCommitTime = 1166;
    public static final int expressionSymbolRecommendTabCommitTime = 1167;
    public static final int expressionTabMoveTimes = 398;
    public static final int expressionVirtualRecommendTabShowTimes = 971;
    public static final int expressionVirtualRecommendTabClickTimes = 972;
    public static final int expressionVirtualRecommendDownloadTimes = 973;

    public static final int emojiPanelShowTime = 1588;
    public static final int emojiUpdateFristShow = 1579;
    public static final int emojiUpdateAddClickTimeForFristShow = 1580;
    public static final int emojiUpdateAddSuccessForFristShow = 1581;
    public static final int emojiUpdateCancelClickTimeForFristShow = 1582;
    public static final int emojiUpdateAddButtonShowTime = 1583;
    public static final int emojiUpdateAddButtonClickTime = 1584;
    public static final int emojiUpdateAddClickTimeForClickShow = 1585;
    public static final int emojiUpdateAddSuccessForClickShow = 1586;
    public static final int emojiUpdateCancelClickTimeForClickShow = 1587;

	public static final int crossPlatformOCRTakePhotoCounts = 1847;
	public static final int crossPlatformOCRResultShown = 1848;
	public static final int crossPlatformOCRResultCopyCounts = 1849;
    public static final int crossPlatformOCRResultSendCounts = 1850;

	public static final int dicSearchPageShowTimes = 1687;
    public static final int dictResultClickBackTimes = 1690;

	public static final int expressionPicPushShowTimesInAssociation = 1163;
	public static final int expressionPicPushCommitTimesInAssociation = 1164;
	public static final int expressionPicPushCommitTimesInCandidate = 1162;

    public static final int countContactPredictionShowTime = 1511;
    public static final int countClickContactPredictionTime = 1512;
    public static final int countContactWordUpScreenTime = 1513;
    /**
     * Id 1231 is reset to 0 by getExtraValueDataB on every save, like the other ids from 1227 to
     * 1232.
     */
    public static final int coverInstallCount = 1231;
    public static final int excuteActiveUpushCount = 1412;
    public static final int excuteImportContactCount = 1712;
    public static final int flxSogouBrowserOpenTimes = 1706;

    /*
     * Static counter and timer ids, plus a few mutable static fields, used to record usage statistics.
     */

	/** 输入字数. */
	public static final int initiativeWordCommitCounts = 64;

	/** 输入字数. */
	public static final int initiativeWordCommitCountsT9 = 160;

	/** 点击hi按钮次数*/
	public static final int hiButtonClickCountsInWeixinResult = 208;

	public static final int helpCounts = 13;

	public static final int jianLockCounts = 38;

	public static final int loginCounts = 48;

	public static final int moreButtonCounts = 53;

	public static final int keySuggestionTimes = 59;

	public static final int keySuggestionCounts = 60;

	/** 热词展示总次数*/
	public static final int hotdictPageShowCounts = 74;

    public static final int myShowDisplayCnt = 675;

	/** QQ中点选表情提交次数.*/
	public static final int imageExpressionCommitCountsInQQ = 685;

	public static final int keyboardPopupWindowSlideCharacterCounts = 712;

	public static final int keyboardPopupWindowCommitCharacterCounts = 711;

	public static final int keyboardPopupWindowCommitUppercaseCharacterCounts = 713;

    public static final int keyboardPopupWindowCommitLowercaseCharacterCounts = 714;

	public static final int keyboardPopupWindowCommitNumberCharacterCounts = 715;

	/** 移动悬浮键盘.*/
	public static final int moveFloatKeyboardTimes = 717;

	/** 键盘界面中左右滑动的次数.*/
	public static final int horizontalSlideTimesInCodeView = 719;

	public static final int goToSettingsInQuickEntryCnt = 700;

    public static final int installSogouLauncherActivityShowTimes= 726;

	/** 数学.*/
	public static final int mathTabClickTimes  = 736;

	/** 希腊.*/
	public static final int greeceTabClickTimes  = 743;

	/** 拉丁.*/
	public static final int latinTabClickTimes  = 744;

	/** 引导Logo页显示次数.*/
	public static final int guideLogoPageShowTimes = 811;

	/** 引导新功能介绍页显示次数.*/
	public static final int guideNewFunctionIntroductionPageShowTimes = 812;

	/**
     * 点击手写设置的次数.
     */
    public static final int hwSettingClickTimes = 845;

	/**
	 * 手写笔迹宽度调节的次数.
	 */
	public static final int hwTrackWidthAdjustTimes = 846;

	/**
	 * 手写颜色调节的次数.
	 */
	public static final int hwColorAdjustTimes = 847;

	/**
     * 用户使用按键反馈设置的次数.
     */
	public static final int keyboardPressFeedbackSettingClickTimes = 848;

    /**
     * MIUI字体大小调整弹窗被展示的次数
     */
    public static final int miuiFontSizeChangeTipWindowShowTimes = 950;

    /**
     * MIUI字体大小调整弹窗确认按钮被点击的次数
     */
    public static final int miuiFontSizeChangeTipWindowRightBtnClickTimes = 951;

    public static final int instantMessageIconShowTime = 884;
	public static final int instantMessageIconClickTime = 886;
	public static final int instantMessageAssociationShowTime = 885;
	public static final int instantMessageAssociationClickTime = 887;
	public static final int instantMessageAssociationIconClickTime = 979;

    public static final int initiativeIMEFunctionViewIconClickTimes = 1124;

    public static boolean mCollectWordsTimeCopyOn = false;
	public static long mDurTotalBegin;
	public static long mDurTotalMid;
	public static long mDurTotalEnd;

    public static final int hanziTingxieShowAssociationTimes = 948;
    /**
     * 点击图片的次数
     */
    public static final int initiativeImageClickTimes = 1360;

	/** 手写键盘切换次数*/
	public static final int handwritingKeyboardSwitchTime = 1184;

	/** 普通状态的手写提交次数*/
	public static final int handwritingNormalModeCommitWordCount = 1185;

	/** 重叠状态的手写提交次数*/
	public static final int handwritingOverLapModeCommitWordCount = 1186;

	/** 单行模式的手写提交次数*/
	public static final int handwritingRowModeCommitWordCount = 1187;

	public static final int halfScreenHandwriteBackTimes = 1410;
	public static final int halfScreenHandwriteWords = 1408;
	public static final int handwritting1CandidateCommitTimes = 595;
	public static final int handwritting1LegendCommitTimes = 602;
	public static final int handwritting2CandidateCommitTimes = 596;
	public static final int handwritting2LegendCommitTimes = 603;
	public static final int handwritting3CandidateCommitTimes = 597;
	public static final int handwritting3LegendCommitTimes = 604;
	public static final int handwritting4CandidateCommitTimes = 598;
	public static final int handwritting4LegendCommitTimes = 605;
	public static final int handwritting5CandidateCommitTimes = 599;
	public static final int handwritting5LegendCommitTimes = 606;
	public static final int handwrittingCandidateCommitTimes = 594;
	public static final int handwrittingCandidateShowTimes = 593;
	public static final int handwrittingLegendCommitTimes = 601;
	public static final int handwrittingLegendShowTimes = 600;
	public static final int hanziTingxieClickAssociationTimes = 949;
	public static final int hanziTingxieClickCloudTimes = 947;
	public static final int hanziTingxieShowCloudTimes = 946;
	public static final int homeCellDictTabItemClickTimes = 1655;
	public static final int homeCellDictTabRemainTime = 1652;
	public static final int homeLBSDictTabItemClickTimes = 1656;
	public static final int homeLBSDictTabRemainTime = 1653;
	public static final int homeSPhrasesTabRemainTime = 1654;
	public static final int hotDictNoticationClickTimes = 983;
	public static final int hotRecommendThemeClickTimes = 1155;
	public static final int hotdictNotificationClickTimes = 184;
	public static final int hotdictNotificationShowTimes = 1050;
	public static final int hotdictRecoPosFiveCancelClickTimes = 1029;
	public static final int hotdictRecoPosFiveClickTimes = 1027;
	public static final int hotdictRecoPosFiveDirectDownloadClickTimes = 1030;
	public static final int hotdictRecoPosFiveDownloadClickTimes = 1028;
	public static final int hotdictRecoPosForthCancelClickTimes = 1026;
	public static final int hotdictRecoPosForthClickTimes = 1024;
	public static final int hotdictRecoPosForthDownloadClickTimes = 1025;
	public static final int hotdictRecoPosOneCancelClickTimes = 1017;
	public static final int hotdictRecoPosOneClickTimes = 1015;
	public static final int hotdictRecoPosOneDownloadClickTimes = 1016;
	public static final int hotdictRecoPosSixCancelClickTimes = 1033;
	public static final int hotdictRecoPosSixClickTimes = 1031;
	public static final int hotdictRecoPosSixDirectDownloadClickTimes = 1034;
	public static final int hotdictRecoPosSixDownloadClickTimes = 1032;
	public static final int hotdictRecoPosThrCancelClickTimes = 1023;
	public static final int hotdictRecoPosThrClickTimes = 1021;
	public static final int hotdictRecoPosThrDownloadClickTimes = 1022;
	public static final int hotdictRecoPosTwoCancelClickTimes = 1020;
	public static final int hotdictRecoPosTwoClickTimes = 1018;
	public static final int hotdictRecoPosTwoDownloadClickTimes = 1019;
	public static final int hotdictTipInPlatformViewClickTimes = 527;
	public static final int hotdictTipInPlatformViewShowTimes = 526;
	public static final int hwFiveWordCommitCounts = 978;
	public static final int hwFourWordCommitCounts = 977;
	public static final int hwOneWordCommitCounts = 974;
	public static final int hwPinyinMarkSwitchClickTimes = 560;
	public static final int hwThreeWordCommitCounts = 976;
	public static final int hwTwoWordCommitCounts = 975;
	public static final int imageExpressionCommitAverageTime = 454;
	public static final int imageExpressionLongClickTimes = 456;
	public static final int initiativeBaikeRequestTimes = 1259;
	public static final int initiativeGifClickTimes = 1361;
	public static final int initiativeGifRequestHasResultTimes = 1286;
	public static final int initiativeGifRequestTimes = 1288;
	public static final int initiativeJumpToWebviewTimes = 1120;
	public static final int initiativeLongPressCloseTimes = 1132;
	public static final int initiativeLongPressJumpToWebviewTimes = 1128;
	public static final int initiativeLongPressMusicPlayButtonClickTimes = 1193;
	public static final int initiativeLongPressNoResultTimes = 1131;
	public static final int initiativeLongPressRequestTimes = 1125;
	public static final int initiativeLongPressShareTimes = 1129;
	public static final int initiativeLongPressShowTimes = 1127;
	public static final int initiativeLongPressSwitchTabTimes = 1126;
	public static final int initiativeLongPressTimeOutTimes = 1130;
	public static final int initiativeNewsClickSendLinkTimes = 1358;
	public static final int initiativeNewsClickShareTimes = 1359;
	public static final int initiativeNewsDetailJumpTimes = 1357;
	public static final int initiativeNewsRequestTimes = 1284;
	public static final int initiativeNoResultTimes = 1123;
	public static final int initiativeNullKeywordRequestTimes = 1110;
	public static final int initiativePngRequestHasResultTimes = 1287;
	public static final int initiativePngRequestTimes = 1289;
	public static final int initiativeRequestFailedTimes = 1596;
	public static final int initiativeRequestTimeoutInMobileNetwork = 1704;
	public static final int initiativeRequestTimeoutTimes = 1597;
	public static final int initiativeRequestTimes = 1109;
	public static final int initiativeShareTimes = 1121;
	public static final int initiativeShowFailedTimes = 1598;
	public static final int initiativeShowTimes = 1119;
	public static final int initiativeTimeoutTimes = 1122;
	public static final int initiativeTranslateCommitTimes = 1417;
	public static final int initiativeTranslateShowTimes = 1416;
	public static final int initiativeWebDetailTimes = 1423;
	public static final int initiativeWebSendTimes = 1421;
	public static final int initiativeWebShareTimes = 1422;
	public static final int initiativeWebShowTimes = 1420;
	/**
	 * Id 1232 is the last id in the block from 1227 to 1232 that save zeroes through
	 * getExtraValueDataB.
	 */
	public static final int inputmethodChangeCount = 1232;
	public static final int installLBSDictFailTimes = 518;
	public static final int installPageRewardBtnClickTimes = 1572;
	public static final int japaneseTabClickTimes = 741;
	public static final int jieguoBackspaces = 393;
	public static final int jieguoCommits = 390;
	public static final int jieguoCommitsAsFirstCand = 391;
	public static final int jiehunBackspaces = 392;
	public static final int jiehunCommits = 388;
	public static final int jiehunCommitsAsFirstCand = 389;
	public static final int keyCorrectCandsShowCounts = 347;
	public static final int keyCorrectCandsShowTimes = 346;
	public static final int keyboardFirstShowCandidateWords = 1404;
	public static final int keyboardResizeClickTimes = 473;
	public static final int keyboardResizeLeftChangeKeyClickTimes = 937;
	public static final int keyboardResizeMoveButtonUseTimes = 940;
	public static final int keyboardResizeNoActionTimes = 474;
	public static final int keyboardResizeResetKeyClickTimes = 939;
	public static final int keyboardResizeRightChangeKeyClickTimes = 938;
	public static final int keyboardSpaceSelectCandidateWords = 1405;
	public static final int lastWallpaperThemeClickTimes = 534;
	public static final int lbsAndSysTypeCandidateCommittedTimes = 504;
	public static final int lbsCloudSelectCounts = 313;
	public static final int lbsCloudShowCountsCommitted = 314;
	public static final int lbsDictGetCityListSuccessTimes = 517;
	public static final int lbsDictIconClickedTimesInOpenPlatform = 514;
	public static final int lbsDictInstalldSuccessTimesInSettingsActivity = 511;
	public static final int lbsDictListClickBtnToDownloadInDialogTimes = 1667;
	public static final int lbsDictListClickBtnToDownloadTimes = 1666;
	public static final int lbsDictListItemClickTimes = 1663;
	public static final int lbsDictListShowDownloadedDialogTimes = 1665;
	public static final int lbsDictListShowNoDownloadDialogTimes = 1664;
	public static final int lbsDictListTotalDownloadTimes = 1668;
	public static final int lbsTypeCandidateInFirstPageCommmitedTimes = 508;
	public static final int lbsTypeCandidateIsFirstCandidateAndCommittedTimes = 506;
	public static final int lbsTypeCandidateIsFirstCandidateTimes = 505;
	public static final int lbsTypeCandidateShowTimesInFirstPage = 507;
	public static final int lbsdictDownloadDictBtnClickTimesFromNotify = 1054;
	public static final int lbsdictDownloadExpBtnClickTimeFromNotify = 1055;
	public static final int lbsdictNotificationClearTimes = 1053;
	public static final int lbsdictNotificationClickTimes = 1052;
	public static final int lbsdictNotificationShowTimes = 1051;
	public static final int loadingKeyboardShowCount = 1406;
	/**
	 * Despite the name, id 1407 is an ordinary int slot, because it is not a key of
	 * pingbackBNotInt.
	 */
	public static final int loadingKeyboardShowTime = 1407;
	public static final int loginDexLoadCount = 1483;
	public static final int loginDexLoadFailCount = 1484;
	public static final int loginDexMaxLoadTime = 1482;
	public static final int longPressRequestFailedTimes = 1601;
	public static final int longPressRequestTimeoutTimes = 1602;
	public static final int longPressShowFailedTimes = 1603;
	public static final int longpressBaikeDetailJumpTimes = 1382;
	public static final int longpressBaikeHaveResultTimes = 1374;
	public static final int longpressBaikeRequestTimes = 1367;
	public static final int longpressBaikeSendLinkTimes = 1394;
	public static final int longpressBaikeShareTimes = 1388;
	public static final int longpressCateringDetailJumpTimes = 1378;
	public static final int longpressCateringHaveResultTimes = 1370;
	public static final int longpressCateringRequestTimes = 1363;
	public static final int longpressCateringSendLinkTimes = 1390;
	public static final int longpressCateringShareTimes = 1384;
	public static final int longpressGifClickTimes = 1397;
	public static final int longpressGifHaveResultTimes = 1376;
	public static final int longpressGifRequestTimes = 1368;
	public static final int longpressImageClickTimes = 1396;
	public static final int longpressImageHaveResultTimes = 1377;
	public static final int longpressImageRequestTimes = 1369;
	public static final int longpressMapDetailJumpTimes = 1381;
	public static final int longpressMapHaveResultTimes = 1373;
	public static final int longpressMapRequestTimes = 1365;
	public static final int longpressMapSendLinkTimes = 1393;
	public static final int longpressMapShareTimes = 1387;
	public static final int longpressMovieDetailJumpTimes = 1379;
	public static final int longpressMovieHaveResultTimes = 1371;
	public static final int longpressMovieRequestTimes = 1364;
	public static final int longpressMovieSendLinkTimes = 1391;
	public static final int longpressMovieShareTimes = 1385;
	public static final int longpressMusicDetailJumpTimes = 1380;
	public static final int longpressMusicHaveResultTimes = 1372;
	public static final int longpressMusicRequestTimes = 1366;
	public static final int longpressMusicSendLinkTimes = 1392;
	public static final int longpressMusicShareTimes = 1386;
	public static final int longpressNewsDetailJumpTimes = 1383;
	public static final int longpressNewsHaveResultTimes = 1375;
	public static final int longpressNewsRequestTimes = 1362;
	public static final int longpressNewsSendLinkTimes = 1395;
	public static final int longpressNewsShareTimes = 1389;
	public static final int longpressTranslateCommitTimes = 1419;
	public static final int longpressTranslateShowTimes = 1418;
	public static final int longpressWebDetailTimes = 1427;
	public static final int longpressWebSendTimes = 1425;
	public static final int longpressWebShareTimes = 1426;
	public static final int longpressWebShowTimes = 1424;
	public static final int mainEntranceAppTabShowTimes = 1244;
	public static final int mainEntrancePersonCenterButtonClickTimes = 1246;
	public static final int mainEntranceRecommendTabClickTimes = 1243;
	public static final int mainEntranceSearchActivityShowTimes = 1245;
	public static final int mapDetailTimes = 1269;
	public static final int mapIconClickTimes = 1118;
	public static final int mapRequestHasResultTimes = 1263;
	public static final int mapRequestTimes = 1114;
	public static final int mapSendUrlTimes = 1279;
	public static final int mapShareTimes = 1274;
	public static final int mcdCompletePreDownloadTime = 1183;
	public static final int mcdCooperClickClaimBtnTime = 1182;
	public static final int mcdCooperEntranceShowTime = 1181;
	public static final int moreCandidateDeleteButtonClickTimes = 484;
	public static final int moreCandidateResetInputButtonClickTimes = 485;
	public static final int moreCandidateSingleOrAllFilterButtonClickTimes = 486;
	public static final int movieDetailTimes = 1267;
	public static final int movieIconClickTimes = 1116;
	public static final int movieRequestHasResultTimes = 1261;
	public static final int movieRequestTimes = 1112;
	public static final int movieSendUrlTimes = 1277;
	public static final int movieShareTimes = 1272;
	public static final int multiMediaAudioBackgroundUploadTimes = 117;
	public static final int multiMediaAudioReUploadTimes = 125;
	public static final int multiMediaCancelImageUploadTimes = 137;
	public static final int multiMediaConnectionFailedTimes = 123;
	/**
	 * Ids 129 and 130 are int counters, while their detail counterparts 133 and 134 are String
	 * entries of pingbackBNotInt.
	 */
	public static final int multiMediaConnectionFailedTimesYestoday = 129;
	public static final int multiMediaConnectionSucceedTimes = 128;
	public static final int multiMediaConnectionSucceedTimesYestoday = 130;
	public static final int multiMediaConvertTimes = 127;
	/**
	 * Ids 131 to 134 are String-valued. The constructor copies their stored text as is,
	 * statisticsDataInitB sets them to a single space, and resetData sets them to an empty string.
	 */
	public static final int multiMediaDetailFailedInfo = 131;
	public static final int multiMediaDetailFailedInfoYestoday = 133;
	public static final int multiMediaDetailSucceedInfo = 132;
	public static final int multiMediaDetailSucceedInfoYestoday = 134;
	public static final int multiMediaFullSizeImageSelectTimes = 119;
	public static final int multiMediaImageBackgroundUploadTimes = 118;
	public static final int multiMediaImageReUploadTimes = 124;
	public static final int multiMediaLargeSizeImageSelectTimes = 120;
	public static final int multiMediaMediumSizeImageSelectTimes = 121;
	public static final int multiMediaSmallSizeImageSelectTimes = 122;
	public static final int multiMediaSuccessConvertTimes = 126;
	public static final int multiMediaTakePictureClickTimes = 114;
	public static final int multiMediaTotalAudioCommits = 115;
	public static final int multiMediaTotalConnectionFailedTime = 138;
	public static final int multiMediaTotalConnectionSucceedTime = 139;
	public static final int multiMediaTotalImageCommits = 116;
	public static final int multiMediaTotalSMSCommits = 140;
	public static final int musicDetailTimes = 1268;
	public static final int musicIconClickTimes = 1117;
	public static final int musicPlayButtonClickTimes = 1265;
	public static final int musicRequestHasResultTimes = 1262;
	public static final int musicRequestTimes = 1113;
	public static final int musicSendUrlTimes = 1278;
	public static final int musicShareTimes = 1273;
	public static final int myDictDeleteClickTimes = 1094;
	public static final int myDictDisableClickTimes = 1093;
	public static final int myDictDownloadMoreClickTimes = 1095;
	public static final int myDictEnableClickTimes = 1092;
	public static final int myExpressionClick = 1233;
	public static final int myExpressionDeleteTimes = 926;
	public static final int myExpressionPicTabClick = 1234;
	public static final int myExpressionPicTabDeleteClick = 1237;
	public static final int myExpressionPicTabSortClick = 1238;
	public static final int myExpressionQQTabClick = 1236;
	public static final int myExpressionSymbolTabClick = 1235;
	public static final int myExpressionSymbolTabDeleteClick = 1239;
	public static final int myExpressionSymbolTabSortClick = 1240;
	public static final int myInstalldLBSDictIconClickTimes = 519;
	public static final int myInterestViewClickTimes = 1567;
	public static final int mycenterGradeAreaClickTimes = 856;
	public static final int mycenterInputStatisAreaClickTimes = 857;
	public static final int mycenterLocalThemePageShowTimes = 1160;
	public static final int mycenterLoginButtonClickTimes = 920;
	public static final int mycenterLogoutAreaClickTimes = 861;
	public static final int mycenterLogoutButtonClickTimes = 929;
	public static final int mycenterMedalAreaClickTimes = 858;
	public static final int mycenterMyDictClickTimes = 927;
	public static final int mycenterMyExpressionClickTimes = 925;
	public static final int mycenterMyInputClickTimes = 922;
	public static final int mycenterMyMedalClickTimes = 923;
	public static final int mycenterMyThemeClickTimes = 924;
	public static final int mycenterPersonalDataClickTimes = 921;
	public static final int mycenterQQExpAreaClickTimes = 859;


    public static final int mycenterSettingButtonClickTimes = 928;  //参数是在“我的”页面中点击“设置”按钮的次数
    public static final int mycenterSyncDictAreaClickTimes = 860;  //参数是在“我的”页面中点击词库同步区域的次数
    public static final int mycenterTabGradePKShowTimes = 862;  //参数是在“我的”页面中等级PK区域的显示次数
    public static final int mycenterTabGradeInfoShowTimes = 863;  //参数是在“我的”页面中等级信息区域的显示次数
    public static final int mycenterTabMedalPKShowTimes = 869;  //参数是在“我的”页面中勋章PK区域的显示次数
    public static final int mycenterTabMedalInfoShowTimes = 870;  //参数是在“我的”页面中勋章信息区域的显示次数
    public static final int mycenterWallpaperThemePageShowTimes = 1159;  //参数是在“我的”页面中，打开皮肤背景页面的次数

    public static final int netnotifyToobarShowTimes = 457;   //参数是网络通知工具条显示的次数
    public static final int noInstalledInLocalThemeTimes = 407;
    public static final int noInstalledInRecommendThemeTimes = 408;
    public static final int netnotifyToolbarClickTimes = 458;   //参数是网络通知工具条点击的次数
    public static final int netnotifyToolbarCloseButtonClickTimes = 459; //参数是网络通知工具条中的关闭按钮点击的次数
    public static final int netnotifyDialogShowTimes = 460;    //参数是网络通知对话框显示的次数
    public static final int netnotifyDialogPosiviteButtonClickTimes = 461; //参数是网络通知对话框中确定按钮点击的次数
    public static final int netnotifyDialogNegativeButtonClickTimes = 462;  //参数是网络通知对话框中的取消按钮点击的次数
    public static final int netnotifyDialogDismissedByBackkeyTimes = 463;  //参数是网络通知对话框被返回键取消的次数
    public static final int netnotifySuccessDownloadTimes = 464;  //参数是网络通知下载成功的次数
    public static final int netnotifyStartDownloadTimes = 465;  //参数是网络通知开始下载的次数

    public static final int settingCandidateTextSizeIconClickTimes = 468;  //参数是点击“候选字词大小”按钮的次数
    public static final int settingHWTrackColorIconClickTimes = 469;  //参数是点击“设置笔迹颜色”按钮的次数
    public static final int settingHWTrackWidthIconClickTimes = 470;  //参数是点击“设置笔迹粗细”按钮的次数
    public static final int settingHWFullHalfViewSwitchIconClickTimes = 471;  //参数是点击手写全屏半屏切换按钮的次数

    /**
     * Id 1228 is zeroed by getExtraValueDataB on each save.
     */
    public static final int phoneStartCount = 1228;   //参数是手机启动的次数
    public static final int numOfWordsCommited = 52;   //上屏的独立字词总数
    public static final int pyCommitCounts = 16;   //拼音上屏的次数
    public static final int resetAllSettingCounts = 15;   //重置全部设置的次数

    public static final int phoneCommitToScreenFirstAndCorrect = 545; //手机版软键盘上屏状态从开始到结束，手机键盘在绘制..._在第一个候选位置时，手机键盘在绘制.._并判断这个字是正确的
    public static final int phoneCommitToScreenIsCorrect = 547;  //手机版软键盘上屏状态从开始到结束，手机键盘上屏的字是正确的，但是不考虑候选位置
    public static final int phoneCorrectCandsShowCounts = 495;   //参数是手机键盘纠错候选行被候选字填充的次数
    public static final int phoneCorrectResultPickedTimesInPhoneCorrectOn = 497;   //参数是手机键盘纠错候选行被拣选的候选字是确定出现在纠错候选行中（不一定是用户在特定的输入情景下想要的结果）的次数
    public static final int phoneCorrectResultShowTimesFirstCandidate = 496;   //参数是手机键盘纠错候选行首个候选被填充的次数
    public static final int phoneCorrectResultPickedTimesFirstCandidate = 498;   //参数是手机键盘纠错候选行首个候选被拣选的次数
    public static final int phoneCorrectWordInTop5 = 546; //手机版软键盘上屏状态从开始到结束，手机键盘上屏的字是否在前五个位置出现
    public static final int phoneDrawCorrectMarkerOnFirstCandidate = 544; //手机版软键盘上屏状态从开始到结束，手机键盘绘制的时候，在第一个候选位置上有纠错的标志的绘制
    public static final int qwertyCommitToScreenFirstAndCorrect = 549; //qwerty版软键盘上屏状态从开始到结束，手机键盘在绘制..._在第一个候选位置时，手机键盘在绘制.._并判断这个字是正确的
    public static final int qwertyCommitToScreenIsCorrect = 551;  //qwerty版软键盘上屏状态从开始到结束，手机键盘上屏的字是正确的，但是不考虑候选位置
    public static final int qwertyCorrectWordInTop5 = 550; //qwerty版软键盘上屏状态从开始到结束，手机键盘上屏的字是否在前五个位置出现
    public static final int qwertyDrawCorrectMarkerOnFirstCandidate = 548; //qwerty版软键盘上屏状态从开始到结束，手机键盘绘制的时候，在第一个候选位置上有纠错的标志的绘制

    public static final int posCorrectCandsShowCounts = 348;   //参数是横屏键盘纠错候选行被候选字填充的次数
    public static final int selectKeyCorrectCandsTimes = 344;   //参数是键盘纠错候选字首位空缺的拣选次数

    public static final int registerCounts = 4; // 注册的次数
    public static final int shareCounts = 12;   //参数是“分享”的次数
    public static final int pcMergeCounts = 49;   //参数是词库词条合并的次数
    public static final int pyCommitCountsInPersonNameMode = 234;   //姓名模式下拼音被上屏的次数
    public static final int personNameCommitCountsInPersonNameMode = 233;   //姓名模式下的候选上屏次数

    public static final int pressSuggestionKeysTimes = 61;   //参数是在输入过程中按键盘提示拼音的次数

    /**
     * Id 1403 is an int slot, so setB keeps only the intValue of a Long duration passed for it.
     */
    public static final int personCenterRemainTime = 1403;   //参数是个人中心停留的总时间

    public static final int pressApostropheCounts = 37;   //点击分隔符的次数

    public static final int openButtonClickCountsInWeiboResult = 210;   //微博上屏候选中点击打开按钮的次数

    public static final int openUrlCountsByDimcode = 141;    //二维码被打开Url的次数
    public static final int qrcodeResultPageTheme = 142;    //二维码识别展现页中点击“换肤”按钮的次数
    public static final int qrcodeResultPageAddressBook = 143;    //二维码识别展现页中点击“存为联系人”按钮的次数
    public static final int qrcodeResultPageEmailAddress = 144;    //二维码识别展现页中点击“邮箱”按钮的次数
    public static final int qrcodeResultPageURL = 145;    //二维码识别展现页中点击“打开”按钮的次数
    public static final int qrcodeResultPageWifi = 146;    //二维码识别展现页中点击“连接”按钮的次数
    public static final int qrcodeResultPageText = 147;    //二维码识别展现页中文本结果的次数
    public static final int qrcodeResultPageTEL = 148;    //二维码识别展现页中电话结果的次数
    public static final int qrcodeResultPageSms = 149;    //二维码识别展现页中点击“发短信”按钮的次数
    public static final int qrcodeResultPageCalendar = 150;    //二维码识别展现页中日历结果的次数
    public static final int qrcodeResultPageISBN = 151;    //二维码识别展现页中ISBN结果的次数

    public static final int qrcodeButtonClickCountsInWindow = 198;   //在二维码子窗口中点击“扫描二维码”按钮次数
    public static final int recommendAppPageShowCounts = 189; //推荐应用页面的显示次数
    public static final int pcHomeActivityShowCnt = 670;    //PC首页界面的显示次数

    public static final int pressBackKeyTimesInGuidActivity = 890;  //参数是引导界面中点击Back键退出的次数
    public static final int pressHomeKeyTimesInGuidActivity = 891;  //参数是引导界面中点击Home键退出的次数

    public static final int recommendThemeClickCounts = 355;   //参数是精选页中的主题点击的次数
    public static final int recommendThemeInstallCounts = 356;   //参数是安装精选主题的次数
    public static final int qrencoderIconClickTimesInOpenPlatform = 357;   //参数是在开放平台页点击二维码图标的次数
    public static final int sendSearchXinyoulingxiCount = 382;  //发送心有灵犀搜索的次数
    public static final int oneSearchXinyoulingxiClickedCount = 384;  //心有灵犀的搜索结果被点击的次数

    public static final int recommendAppIconClickTimesInOpenPlatfrom = 557; //参数是开放平台中推荐应用图标的点击次数

    public static final int recommendAppDownloadButtonClickTimes = 446;    //推荐应用下载按钮的点击次数
    public static final int recommendAppDownloadDialogShowTimes = 447;     //推荐应用下载对话框的展现次数
    public static final int recommendAppDownloadDialogDownloadBtnClickTimes = 448;  //推荐应用下载对话框中下载按钮的点击次数
    public static final int recommendAppStartDownloadTimes = 449;   //推荐应用开始下载的次数
    public static final int recommendAppPauseDownloadClickTimes = 450;  //推荐应用暂停下载的次数
    public static final int recommendAppDownloadFailTimes = 451;  //推荐应用下载失败的次数
    public static final int recommendAppDownloadFinishTimes = 452;  //推荐应用下载完毕的次数

    public static final int setSogouWallpaperAsThemeTimes = 880;//将搜狗壁纸设为皮肤的次数
    public static final int platformUrlPluginAddClickTimesInPluginList = 851;//打开插件列表添加插件“安装”的次数
    public static final int platformUrlPluginDetailClickTimesInPluginList = 852;//打开插件列表点击插件“详情”的次数
    public static final int platformUrlPluginAddClickTimesInDetailPage = 853;//从插件详情页点击“安装”的次数
    public static final int platformUrlPluginOpenTimesInDetailPage = 854;//从插件详情页打开插件的次数
    public static final int platformrUrlPluginRemoveTimes = 855;//在插件管理中点击删除插件的次数
    public static final int noDefaultNotificationClickTimes = 892;//在输入法使用中点击未设置为默认输入法的通知的次数

    /**
     * Id 1230 belongs to the block from 1227 to 1232 that is cleared on each save.
     */
    public static final int nativeCrashCount = 1230;
    public static final int netChangedAndConnectedCount = 1710;
    public static final int netChangedBroadcastCount = 1709;
    public static final int netNotifyNotificationClickTimes = 982;
    public static final int networkTabClickTimes = 733;
    public static final int newRecommendThemeFourClickTimes = 1154;
    public static final int newRecommendThemeOneClickTimes = 1151;
    public static final int newRecommendThemeThreeClickTimes = 1153;
    public static final int newRecommendThemeTwoClickTimes = 1152;
    public static final int newsRequestHasResultTimes = 1285;
    public static final int noLocationExceptionTimes = 1133;
    public static final int notificationOCRTimes = 1769;
    public static final int obstacleDownloadShowTimes = 1344;
    public static final int obstacleDownloadSureTimes = 1343;
    public static final int obstacleInputSettingsClickCount = 1515;
    public static final int ocrAlbumIconClickTimes = 1037;
    /**
     * This is the second-highest id. Ids up to 2009 fit the 2010-slot array.
     */
    public static final int ocrCameraActivityShowedTimes = 2008;
    public static final int ocrCameraIconClickTimes = 1036;
    public static final int ocrCancelIconRotateClickTimes = 1041;
    public static final int ocrCircleIconClickTimes = 1043;
    public static final int ocrCloseIconClickTimes = 1038;
    public static final int ocrCommitIconClickTimes = 1048;
    public static final int ocrCompleteIconRotateClickTimes = 1042;
    public static final int ocrConfirmTuMoButtonClickTimes = 1247;
    public static final int ocrExcuteUploadTimes = 1044;
    public static final int ocrFlashLightIconClickTimes = 1039;
    public static final int ocrIconInPlatformClickTimes = 1035;
    public static final int ocrRePaintIconClickTimes = 1046;
    public static final int ocrReTakePictureIconClickTimes = 1045;
    public static final int ocrReceiveResultTimes = 1049;
    /**
     * Its value equals MAX_B, the last index getData emits and the largest index setB accepts.
     */
    public static final int ocrResultActivityValidShowedCount = 2009;
    public static final int ocrResultCopyTimes = 1804;
    public static final int ocrRotateIconClickTimes = 1040;
    public static final int ocrSearchIconClickTimes = 1047;
    public static final int ocrServerNotResponse = 1180;
    public static final int ocrServerResponseIsEmpty = 1179;
    public static final int oneWordCommitCounts = 24;
    public static final int oneWordIsFirstCandidateCounts = 321;
    public static final int onlyLBSTypeCandidateCommittedTimes = 503;
    public static final int passiveBaikeCandidateClickTimes = 1313;
    public static final int passiveBaikeCandidateShowTimes = 1305;
    public static final int passiveBaikeDetailTimes = 1324;
    public static final int passiveBaikeRequestHasResultTimes = 1297;
    public static final int passiveBaikeSendUrlTimes = 1332;
    public static final int passiveBaikeShareTimes = 1340;
    public static final int passiveCateringCandidateClickTimes = 1306;
    public static final int passiveCateringCandidateShowTimes = 1298;
    public static final int passiveCateringDetailTimes = 1316;
    public static final int passiveCateringRequestHasResultTimes = 1290;
    public static final int passiveCateringSendUrlTimes = 1325;
    public static final int passiveCateringShareTimes = 1333;
    public static final int passiveClickCandidateTimes = 1104;
    public static final int passiveClickGroupbuyingInCateringTimes = 1317;
    public static final int passiveClickTelInCateringTimes = 1318;
    public static final int passiveCloseTimes = 1108;
    public static final int passiveGroupbuyingCandidateClickTimes = 1308;
    public static final int passiveGroupbuyingCandidateShowTimes = 1300;
    public static final int passiveGroupbuyingDetailTimes = 1320;
    public static final int passiveGroupbuyingRequestHasResultTimes = 1292;
    public static final int passiveGroupbuyingSendUrlTimes = 1327;
    public static final int passiveGroupbuyingShareTimes = 1335;
    public static final int passiveJumpToWebviewTimes = 1105;
    public static final int passiveMapCandidateClickTimes = 1312;
    public static final int passiveMapCandidateShowTimes = 1304;
    public static final int passiveMapDetailTimes = 1323;
    public static final int passiveMapRequestHasResultTimes = 1296;
    public static final int passiveMapSendUrlTimes = 1331;
    public static final int passiveMapShareTimes = 1339;
    public static final int passiveMovieCandidateClickTimes = 1307;
    public static final int passiveMovieCandidateShowTimes = 1299;
    public static final int passiveMovieDetailTimes = 1319;
    public static final int passiveMovieRequestHasResultTimes = 1291;
    public static final int passiveMovieReviewCandidateClickTimes = 1309;
    public static final int passiveMovieReviewCandidateShowTimes = 1301;
    public static final int passiveMovieReviewDetailTimes = 1315;
    public static final int passiveMovieReviewRequestHasResultTimes = 1293;
    public static final int passiveMovieReviewSendUrlTimes = 1328;
    public static final int passiveMovieReviewShareTimes = 1336;
    public static final int passiveMovieSendUrlTimes = 1326;
    public static final int passiveMovieShareTimes = 1334;
    public static final int passiveMusicCandidateClickTimes = 1311;
    public static final int passiveMusicCandidateShowTimes = 1303;
    public static final int passiveMusicDetailTimes = 1322;
    public static final int passiveMusicPlayButtonClickTimes = 1188;
    public static final int passiveMusicPlayTimes = 1314;
    public static final int passiveMusicRequestHasResultTimes = 1295;
    public static final int passiveMusicSendUrlTimes = 1330;
    public static final int passiveMusicShareTimes = 1338;
    public static final int passiveNewsCandidateClickTimes = 1283;
    public static final int passiveNewsCandidateShowTimes = 1353;
    public static final int passiveNewsClickSendLinkTimes = 1355;
    public static final int passiveNewsClickShareTimes = 1356;
    public static final int passiveNewsDetailJumpTimes = 1354;
    public static final int passiveNewsRequestHasResultTimes = 1282;
    public static final int passiveRequestFailedTimes = 1599;
    public static final int passiveRequestTimeoutInMoblieNetwork = 1705;
    public static final int passiveRequestTimeoutTimes = 1600;
    public static final int passiveRequestTimes = 1102;
    public static final int passiveResultSendTimes = 1281;
    public static final int passiveShareTimes = 1106;
    public static final int passiveShowTimes = 1103;
    public static final int passiveTicketBookingCandidateClickTimes = 1310;
    public static final int passiveTicketBookingCandidateShowTimes = 1302;
    public static final int passiveTicketBookingDetailTimes = 1321;
    public static final int passiveTicketBookingRequestHasResultTimes = 1294;
    public static final int passiveTicketBookingSendUrlTimes = 1329;
    public static final int passiveTicketBookingShareTimes = 1337;
    public static final int passiveTimeoutTimes = 1107;
    public static final int pcThemeInstallCounts = 350;
    public static final int photoTransferAddTimes = 1001;
    public static final int photoTransferDetailAddTimes = 1002;
    public static final int photoTransferDetailOpenTimes = 1003;
    public static final int photoTransferDetailShowTimes = 1000;
    public static final int photoTransferRemoveTimes = 1004;
    public static final int pickCloudAssocWordLength = 1460;
    public static final int pickCloudAssocWordTimes = 1459;
    public static final int pinyinFilterClickTimesInKeyboard = 175;
    public static final int pinyinFilterClickTimesInMorePage = 174;
    public static final int pinyinTabClickTimes = 742;
    public static final int plugin_hook_failed = 1555;
    public static final int plugin_hook_success = 1554;
    public static final int plugin_hook_total = 1553;
    public static final int plugin_tgl_loading_failed = 1558;
    public static final int plugin_tgl_loading_max_time_consuming = 1559;
    public static final int plugin_tgl_loading_success = 1557;
    public static final int plugin_tgl_loading_total = 1556;
    public static final int plusTipInExpressionViewClickTimes = 531;
    public static final int plusTipInExpressionViewShowTimes = 530;
    public static final int plusTipInPlatformViewClickTimes = 529;
    public static final int plusTipInPlatformViewShowTimes = 528;
    public static final int pressSpeakButtonCountsInPlatform = 204;
    public static final int provinceItemInLBSDictActivityClickedTimes = 515;
    public static final int pyCommitCountsT9 = 156;
    public static final int pyPhoneWithComposingClickDigitTimes = 1140;
    public static final int pyPhoneWithComposingClickKeycodeOneTimes = 1138;
    public static final int pyPhoneWithComposingClickKeycodeZeroTimes = 1136;
    public static final int pyPhoneWithComposingClickSwitchKeyTimes = 1141;
    public static final int pyPhoneWithComposingClickSymbolTableTimes = 1139;
    public static final int pyPhoneWithoutComposingClickClearInputTimes = 1145;
    public static final int pyPhoneWithoutComposingClickKeycodeOneTimes = 1137;
    public static final int pyPhoneWithoutComposingClickKeycodeZeroTimes = 1135;
    public static final int pyQwertyWithComposingClickDigitTimes = 1143;
    public static final int pyQwertyWithComposingClickSwitchKeyTimes = 1144;
    public static final int pyQwertyWithComposingClickSymbolTableTimes = 1142;
    public static final int qickTypePickTimes = 1437;
    public static final int qickTypeRequestTimes = 1435;
    public static final int qickTypeShowTimes = 1436;
    public static final int qqExpressionGuideCloseTimes = 693;
    public static final int qqExpressionGuideCloseTimesInMobileQQ = 807;
    public static final int qqExpressionGuideShowTimes = 691;
    public static final int qqExpressionGuideShowTimesInMobileQQ = 805;
    public static final int qqExpressionIconClickTimesWhenGuideShow = 692;
    public static final int qqExpressionIconClickTimesWhenGuideShowInMobileQQ = 806;
    public static final int quickAnswerCommitTimes = 1430;
    public static final int quickAnswerDetailTimes = 1434;
    public static final int quickAnswerHasQSResultTimes = 1431;
    public static final int quickAnswerRequestFailedTimes = 1604;
    public static final int quickAnswerRequestTimeoutTimes = 1605;
    public static final int quickAnswerRequestTimes = 1428;
    public static final int quickAnswerSendTimes = 1433;
    public static final int quickAnswerShareTimes = 1432;
    public static final int quickAnswerShowFailedTimes = 1606;
    public static final int quickAnswerShowTimes = 1429;
    public static final int quickShareCancelButtonClickTimes = 1256;
    public static final int quickShareDismissByOutsideClickTimes = 1257;
    public static final int quickShareIconClickTimes = 1255;
    public static final int qwertyCorrectCommitCounts = 20;
    public static final int qwertyCorrectFirstCandidateCommitCounts = 21;
    public static final int qwertyCorrectFirstPageCommitCounts = 23;
    public static final int qwertyCorrectFirstScreenCommitCounts = 22;
    public static final int recognizeAudioDataCnt = 578;
    public static final int recommendAppPopClickTimes = 553;
    public static final int recommendAppPopShowTimes = 552;
    public static final int recommendNormalUpdateClickTimes = 556;
    public static final int recommendQuickDownloadClickTimes = 554;
    public static final int recommendQuickUpdateClickTimes = 555;
    public static final int recommendSogouLauncherDialogShowTimes = 723;
    public static final int recommendSogouLauncherWindowsShowTimes = 722;
    public static final int recommendThemeAdUrlClickTime = 1178;
    public static final int recommendThemeAdUrlShowTime = 1177;
    public static final int recordAudioDataCnt = 577;
    public static int requestID;
    public static final int resetButtonClickTimesInKeyboardResizeWindow = 718;
    public static final int rewardBtnClickTimesFromExpPreview = 1577;
    public static final int rewardBtnClickTimesFromInstallPage = 1573;
    public static final int rewardBtnClickTimesFromThemePreview = 1570;
    public static final int rewardSuccessTimesFromExpreview = 1578;
    public static final int rewardSuccessTimesFromInstallPage = 1574;
    public static final int rewardSuccessTimesFromThemePreview = 1571;
    public static final int russionTabClickTimes = 740;
    public static final int sPhrasesListClickBtnToDownloadInDialogTimes = 1672;
    public static final int sPhrasesListItemClickTimes = 1669;
    public static final int sPhrasesListShowDownloadedDialogTimes = 1671;
    public static final int sPhrasesListShowNoDownloadDialogTimes = 1670;
    public static final int sPhrasesListTotalDownloadTimes = 1673;
    public static final int scrollTimesOfHiddenUserSymbols = 820;
    public static final int searchCandidateSettingClickTimes = 850;
    public static final int searchRecommendTextTimes = 1258;
    public static final int seeFriendRankCnt = 677;
    public static final int seeMoreMyMedalsCnt = 676;
    public static final int selectedSyllableLengthWhenCommit = 512;
    public static final int sendImageInQQCnt = 694;
    public static final int sendImageInWeixinCnt = 695;
    public static final int sequenceNumberTabClickTimes = 735;
    public static final int sevenAndMoreWordCommitCounts = 330;
    public static final int sevenAndMoreWordIsFirstCandidateCounts = 327;
    public static final int shareBtnClickTimesFromInstallPage = 1575;
    public static final int shareThemeCounts = 69;
    public static final int shareThemeInstallTimes = 970;
    public static final int shiftSwitchLanguageTimes = 1352;
    public static final int shortcutphrasesAddButtonClickTimes = 1206;
    public static final int shortcutphrasesAddPopupBackButtonClckTimes = 1081;
    public static final int shortcutphrasesAddPopupOkButtonClckTimes = 1080;
    public static final int shortcutphrasesBackspaceClickTimesInKeyboard = 1076;
    public static final int shortcutphrasesBaseTabCommitCounts = 1202;
    public static final int shortcutphrasesCommitCounts = 1073;
    public static final int shortcutphrasesDownloadTabCommitCounts = 1205;
    public static final int shortcutphrasesEditClickTimesInKeyboard = 1074;
    public static final int shortcutphrasesEditPopupBackButtonClckTimes = 1079;
    public static final int shortcutphrasesEditPopupOkButtonClckTimes = 1078;
    public static final int shortcutphrasesHideClickTimesInKeyboard = 1075;

    /*
     * Keys of the usage statistics items, held as integer constants.
     */
    // theme shop
    public static final int themeMainPageAdBannerClickTimes = 910;
    public static final int themeMainPageCategoryClickTimes = 911;
    public static final int themeMainPageRankClickTimes = 912;
    public static final int themeMainPageWallpaperClickTimes = 913;
    public static final int themeMainPageRSearchClickTimes = 914;
    public static final int themeSearchPageSearchButtonClickTimes = 915;
    public static final int themeSearchPageKeywordClickTimes = 916;
    public static final int themeMainPageDownloadClickTimes = 917;
    public static final int themeMainPageThemeItemClickTimes = 918;
    public static final int themeMainPageThemeInstallSuccessTimes = 919;

    // theme share
    public static final int themePreviewShareBtnClickTimes = 964;
    public static final int themeShareSinaWeiBoClickTimes = 965;
    public static final int themeShareQQClickTimes = 966;
    public static final int themeShareWeixinClickTimes = 967;
    public static final int themeShareWeixinTimeLineClickTimes = 968;
    public static final int themeShareMMSClickTimes = 969;
    public static final int themeActivityShowTimes = 930;

    // theme activity
    public static final int themeBannerOneClickTimes = 1156;
    public static final int themeBannerTwoClickTimes = 1157;
    public static final int themeBannerThreeClickTimes = 1158;
    public static final int themePreviewOpenTimes = 1150;

    public static final int themeTipInPlatformViewClickTimes = 525;
    public static final int themeTipInPlatformViewShowTimes = 524;

    public static final int themeClickTimesAfterRearrangement1 = 1346;
    public static final int themeClickTimesAfterRearrangement2 = 1347;

    public static final int themeLocalTabShowCounts = 351;
    public static final int themeRecommendTabShowCounts = 352;
    public static final int themeSortTabShowCounts = 353;
    public static final int themeSearchTabShowCounts = 354;

    // common /////////////////////

    public static final int sumTotalPinyinIndex = 417;
    // sugggestion
    public static final int showWeiXinIconTimesInFeedback = 419;

    // open platform
    public static final int startFeedBackActivityTimes = 487;
    public static final int startRecommendTabFromHotDictTabTimesByClickHotdict = 472;
    public static final int startThemeCounts = 211;
    public static final int startThemeCountsByDimcode = 97;
    // 网络流量统计
    public static final int tmWifiReceive = 1214;
    public static final int tmWifiSend = 1213;
    public static final int tmMobileReceive = 1216;
    public static final int tmMobileSend = 1215;
    public static final int taobaoSearchCountsByDimcode = 101;
    /**
     * This is the lowest id in use, so "&b1=" is the first counter getData writes. Slot 0 of
     * pingbackB is never emitted.
     */
    public static final int themeCounts = 1;
    public static final int timesOfClickingButtonToSeeMyGuessResult = 864; // 点击“看我的”
    public static final int timesOfClickingButtonToSeeFriendsGuessResult = 865;
    public static final int timesOfSharingInputStatis = 866;
    public static final int timesOfClickingUpButton = 867;
    public static final int timesOfClickingDownButton = 868;

    public static final int timesOfGettingMedal = 871; // 得到勋章的次数
    public static final int timesOfClickingMoreMedals = 872; // 点击更多勋章的次数
    public static final int timesOfCommitingForeignDict = 873;

    /**
     * Id 1227 is the first of the six ids that getExtraValueDataB sets to 0 whenever save runs.
     */
    public static final int sogouAppProcessStartTime = 1227;
    public static final int sogouIMETabActivityShowTimesFromSogouLogo = 660;
    public static final int sogouLauncherDownloadFailTimes = 727;
    public static final int sogouLogoClickedTimes = 659;
    public static final int sogouSearchButtonClickTimes = 898;
    public static final int sogouWallpaperApkDownloadSuccessTimes = 882;

    public static final int slideCursorGuideShowTimes = 558;// 滑动光标手势引导显示次数

    public static final int showSearchXinyoulingxiCount = 383;
    public static final int threeSearchXinyoulingxiClickedCount = 386;
    public static final int theroyAssociationWordCommits = 387;

    public static final int showFirstPosVirtualRecommendAppTimes = 607;
    public static final int showSecondPosVirtualRecommendAppTimes = 610;

    public static final int showRecommendAppTabTimes = 617;
    public static final int showRecommendAppTabTipsTimes = 619;

    public static final int showHotdictDialogAdDownloadDialogCnt = 429;
    public static final int showHotdictPageAdDownloadDialogCnt = 422;

    public static final int softUpdateCounts = 6;
    public static final int sixWordCommitCounts = 329;
    public static final int sixWordIsFirstCandidateCounts = 326;
    public static final int threeWordCommitCounts = 26;
    public static final int threeWordIsFirstCandidateCounts = 323;
    public static final int spaceCommitCounts = 29;
    /**
     * Id 662 is a Long entry of pingbackBNotInt and resets to 0L.
     */
    public static final int spaceKeyIsPressedStateMaxDuration = 662;
    public static final int swipeRightCounts = 40;
    public static final int swipeLeftCounts = 41;
    public static final int swipeDownCounts = 42;
    public static final int symbolTableLockCounts = 47;

    public static final int slipInputCounts = 70;

    public static final int spT9CommitCounts = 190;
    public static final int spQwertyCommitCounts = 191;
    public static final int spT9FirstWordCommitCounts = 192;
    public static final int spFirstWordCommitCounts = 193;

    public static final int totalDeleteTimesInQwertyCorrectOn = 162;
    public static final int totalKeyIntervals = 153;

    public static final int totalTimeFinishTalkingInVoiceinput = 165;// 语音输入成功完成次数
    public static final int totalTimeFinishTalkingAfterSilenceTime = 166;
    public static final int totalTimeFinishTalkingByClickingSymbol = 167;
    public static final int totalTimeClickRetalkInMultimedia = 168;
    public static final int totalTimeClickReSelectImageInMultimedia = 169;
    public static final int totalVoiceResultsCommitTimes = 228;

    public static final int themeSquareImageClickTimes = 170;
    public static final int symbolTableDrapTimes = 171;
    public static final int symbolTableUpDownButtonClickTimes = 172;
    public static final int strokeFilterButtonClickTimes = 173;

    public static final int strokeFilterClickTimesInKeyboard = 176;
    public static final int strokeFilterClickTimesInMorePage = 177;

    /* 插件点击次数 */
    public static final int textDirectionPluginClickTimes = 984;
    /* 选择开始切换点击次数 */
    public static final int textDirectionBeginChangeClickTimes = 985;
    /* “切换方向”按钮点击次数 */
    public static final int textDirectionSwitchDirectionClickTimes = 986;
    /* “复制”按钮点击次数 */
    public static final int textDirectionCopyClickTimes = 987;
    /* “输入”按钮点击次数 */
    public static final int textDirectionInputClickTimes = 988;

    public static final int showAuthorEntranceFromExp = 1520;
    public static final int showAuthorEntranceFromTheme = 1519;
    public static final int showAuthorEntranceFromSymbol = 1521;
    public static final int showAuthorEntranceFromDoutu = 1522;
    public static final int showDoutuPreviewPageTimesFromAuthor = 1544;
    /** 表情预览页，相关表情展示次数 */
    public static final int showExpPreviewPageTimesInRelatedList = 1550;
    public static final int showAuthorEntranceFromMyInterestTimes = 1568;
    public static final int themePreviewRewardBtnClickTimes = 1569;

    public static final int showSymbolPreviewFromAuthorEntrance = 1539;
    public static final int symbolDownloadTimesInAuthorEntrance = 1538;
    public static final int symbolDownloadTimesInPreviewFromAuthor = 1540;
    public static final int symbolDownloadTimesInAllPage = 1542;
    public static final int symbolDownloadTimesInPreviewPageFromAll = 1543;
    public static final int symbolPreviewFollowBtnClickTimes = 1564;
    public static final int symbolPreviewFollowAuthorSuccessTimes = 1565;
    public static final int symbolPreviewUnFollowAuthorTimes = 1566;
    public static final int symbolPreviewShowTimes = 1200;
    public static final int symbolTabShowTimes = 1253;
    public static final int symbolPanelShowTime = 1589;
    public static final int symbolPanelRecentTabShowTime = 1592;
    public static final int symbolPanelRecommendTabShowTime = 1594;
    public static final int symbolTableWithOperationClickKeycodeReturnTimes = 1149;
    public static final int symbolTableWithoutOperationClickKeycodeReturnTimes = 1148;

    public static final int totalNumberOfWordsCommittedInPy9 = 285;
    public static final int totalNumberOfWordsCommittedInPy26 = 286;
    public static final int totalFlingTimesOfUserSymbolsInPhone = 287;
    public static final int totalFlingTimesOfSyllableInPhone = 288;
    public static final int totalFlingTimesOfSymbolTab = 289;

    public static final int syllablesContinuousSelectedCounts = 334;
    public static final int syllableLengthWhenCommit = 513;
    public static final int totalCorrectCandsShowTimes = 345;
    public static final int totalCommitsCloudOn = 373;
    public static final int totalPyCommits = 374;
    public static final int totalSlideTimesWithCandidates = 376;
    public static final int totalSlideTimesWithoutCandidates = 377;
    public static final int totalCandSelectTimesOneInput = 489;
    public static final int totalCommitsAfterCodesSelected = 490;
    public static final int showVoiceInputWindowThroughKeyboardCnt = 576;
    public static final int showVoiceInputWindowThrougnIntroCnt = 580;
    public static final int showVoiceInputResultContainerCnt = 581;
    public static final int totalCntOfShowYueyuDialog = 491;
    public static final int totalCntOfChooseYueyuInDialog = 492;
    public static final int totalCntOfChoosePutonghuaTypeInVoiceView = 493;
    public static final int totalCntOfChooseYueyuTypeInVoiceView = 494;

    /**
     * Ids 591 and 592 hold Floats. getExtraValueDataB recomputes them on save when the last
     * hot-dictionary upgrade is more than an hour old; otherwise they keep their value.
     */
    public static final int totalDailyCommitWords = 591;
    public static final int totalDailyCommitCounts = 592;

    public static final int totalTimesOfInvalidSlideKeyboardWhenInputting = 499;
    public static final int timesShowVirtualRecommendApp = 500;
    public static final int timesClickVirtualRecommendApp = 501;
    public static final int timesInstallFinishedVirtualRecommendApp = 502;

    public static final int switchToLowerLatinKeyboardTimes = 532;
    public static final int switchTabbySlidingTimes = 661;
    public static final int switchOnLingxiTimes = 1100;
    public static final int switchOffLingxiTimes = 1101;

    public static final int showKeyboardPopupWindowCounts = 710;
    public static final int showTimesOfHandwritting3rdLegendResult = 746;
    public static final int showTimesOfHandwritting4thLegendResult = 748;
    public static final int specialTabClickTimes = 737;

    public static final int successSyncDictCntAfterClickSyncDict = 681;
    public static final int successClearDictCnt = 682;

    public static final int timeAwareAdjustCounts = 789;
    public static final int timeAwareAdjustBadCaseCounts = 790;
    public static final int timeAwareAdjustGoodCaseCounts = 791;

    public static final int themeInstallTimesInPreviewFromAuthor = 1533;
    public static final int themeShareTimesInPreviewFromAuthor = 1534;
    public static final int showThemePreviewFromThemeAllTimes = 1536;
    public static final int themeInstallTimesInPreviewFromThemeAll = 1537;

    public static final int themeInstallTimesFromBanner = 1612;

    public static final int themeInstallTimesFromCategory1 = 1622;
    public static final int themeInstallTimesFromCategory2 = 1624;
    public static final int themeInstallTimesFromCategory3 = 1626;
    public static final int themeInstallTimesFromCategory4 = 1628;
    public static final int themeInstallTimesFromCategory5 = 1630;
    public static final int themeInstallTimesFromCategory6 = 1632;
    public static final int themeInstallTimesFromCategory7 = 1634;
    public static final int themeInstallTimesFromCategory8 = 1636;
    public static final int themeInstallTimesFromCategory9 = 1638;
    public static final int themeInstallTimesFromNewTheme1 = 1617;
    public static final int themeInstallTimesFromNewTheme2 = 1618;
    public static final int themeInstallTimesFromNewTheme3 = 1619;
    public static final int themeInstallTimesFromNewTheme4 = 1620;
    public static final int themeInstallTimesFromEntrance = 1616;
    public static final int themeInstallTimesFromLocal = 1610;
    public static final int themeInstallTimesFromRank = 1614;
    public static final int themeInstallTimesFromThemeSearch = 1608;

    public static final int themePreviewShowTimesFromBanner = 1611;
    public static final int themePreviewShowTimesFromCategory1 = 1621;
    public static final int themePreviewShowTimesFromCategory2 = 1623;
    public static final int themePreviewShowTimesFromCategory3 = 1625;
    public static final int themePreviewShowTimesFromCategory4 = 1627;
    public static final int themePreviewShowTimesFromCategory5 = 1629;
    public static final int themePreviewShowTimesFromCategory6 = 1631;
    public static final int themePreviewShowTimesFromCategory7 = 1633;
    public static final int themePreviewShowTimesFromCategory8 = 1635;
    public static final int themePreviewShowTimesFromCategory9 = 1637;
    public static final int themePreviewShowTimesFromEntrance = 1615;
    public static final int themePreviewShowTimesFromLocal = 1609;
    public static final int themePreviewShowTimesFromRank = 1613;
    public static final int themePreviewShowTimesFromThemeSearch = 1607;

    public static final int timesOfBarcodeReturnResult = 720;// 扫描二维码成功次数
    public static final int timesOfBarcodeReturnNoResult = 721;

    public static final int slidingInputSettingClickTimes = 849;

    // shortcut phrases
    public static final int shortcutphrasesIconClickTimesInOpenPlatform = 1072;
    public static final int shortcutphrasesItemClickTimesToEdit = 1077;
    public static final int shortcutphrasesPhraseDeleteOkButtonTimes = 1082;
    public static final int shortcutphrasesPhraseDeleteTimes = 1083;
    public static final int shortcutphrasesPhraseAddButtonClickTimes = 1161;
    public static final int shortcutphrasesRecoTabCommitCounts = 1203;
    public static final int shortcutphrasesInternalTabCommitCounts = 1204;
    public static final int shortcutphrasesShopDownloadButtonClickTimes = 1207;
    public static final int shortcutphrasesShopDelButtonClickTimes = 1208;
    public static final int shortcutphrasesShopMyButtonClickTimes = 1209;
    public static final int shortcutphrasesMyDelButtonClickTimes = 1210;
    public static final int shortcutphrasesManageButtonClickTime = 1241;
    public static final int shortcutphrasesPhraseDragTime = 1242;

    // dictionary search
    public static final int showDicDownloadPageTimes = 1674;
    public static final int skinSearchPageShowTimes = 1688;
    public static final int skinResultClickBackTimes = 1691;
    public static final int showDownloadDialogInDicResultTimes = 1693;
    public static final int showIKnowDialogInDicResultTimes = 1694;
    public static final int totalDownloadInDicResultTimes = 1697;

    // game float
    public static final int showGameFloatTimes = 1438;
    public static final int showGameFloatSScreen = 1440;
    public static final int showGameFloatExpression = 1441;
    public static final int showGameFloatShortcutPhrase = 1443;

    public static final int signInAndSynTimes = 1348;
    public static final int systemDictIsInvalidModifiedTimes = 1197;
    public static final int temporaryPinYinClickTimes = 999;

    // slide input
    public static final int slideInputTimes = 637;
    public static final int slideInputCommitWordCounds = 638;
    public static final int slideInputCommitTimes = 639;
    public static final int slideInputFirstCandidateCommitTimes = 640;
    public static final int slideInputBackspaceTimes = 642;
    public static final int slideInputKeyTimes = 643;
    public static final int slideInputOneWordFirstCandidateCommitCounts = 644;
    public static final int slideInputTwoWordFirstCandidateCommitCounts = 645;
    public static final int slideInputThreeWordFirstCandidateCommitCounts = 646;
    public static final int slideInputFourWordFirstCandidateCommitCounts = 647;
    public static final int slideInputFiveWordFirstCandidateCommitCounts = 648;
    public static final int slideInputSixWordFirstCandidateCommitCounts = 649;
    public static final int slideInputSevenWordFirstCandidateCommitCounts = 650;
    public static final int slideInputOneWordCommitCounts = 651;
    public static final int slideInputTwoWordCommitCounts = 652;
    public static final int slideInputThreeWordCommitCounts = 653;
    public static final int slideInputFourWordCommitCounts = 654;
    public static final int slideInputFiveWordCommitCounts = 655;
    public static final int slideInputSixWordCommitCounts = 656;
    public static final int slideInputSevenWordCommitCounts = 657;
    public static final int slideInputClearAllCounts = 658;
    public static final int slideInputTimesOfCommit = 786;
    public static final int slideInputAndKeyCommitTimes = 787;
    public static final int slideInputAndKeyCommitWordCounts = 788;

    // slide input, 9 keys
    public static final int slideInputTimes9Keys = 761;
    public static final int slideInputTimesOfCommit9Keys = 762;
    public static final int slideInputAndKeyCommitTimes9Keys = 763;
    public static final int slideInputAndKeyCommitWordCounts9Keys = 764;
    public static final int slideInputCommitWordCounts9Keys = 765;
    public static final int slideInputCommitTimes9Keys = 766;
    public static final int slideInputFirstCandidateCommitTimes9Keys = 767;
    public static final int slideInputBackspaceTimes9Keys = 769;
    public static final int slideInputKeyTimes9Keys = 770;
    public static final int slideInputOneWordFirstCandidateCommitCounts9Keys = 771;
    public static final int slideInputTwoWordFirstCandidateCommitCounts9Keys = 772;
    public static final int slideInputThreeWordFirstCandidateCommitCounts9Keys = 773;
    public static final int slideInputFourWordFirstCandidateCommitCounts9Keys = 774;
    public static final int slideInputFiveWordFirstCandidateCommitCounts9Keys = 775;
    public static final int slideInputSixWordFirstCandidateCommitCounts9Keys = 776;
    public static final int slideInputSevenWordFirstCandidateCommitCounts9Keys = 777;
    public static final int slideInputOneWordCommitCounts9Keys = 778;
    public static final int slideInputTwoWordCommitCounts9Keys = 779;
    public static final int slideInputThreeWordCommitCounts9Keys = 780;
    public static final int slideInputFourWordCommitCounts9Keys = 781;
    public static final int slideInputFiveWordCommitCounts9Keys = 782;
    public static final int slideInputSixWordCommitCounts9Keys = 783;
    public static final int slideInputSevenWordCommitCounts9Keys = 784;
    public static final int slideInputClearAllCounts9Keys = 785;

    // smart search
    public static final int smartSearchRequestTimes = 821;
    public static final int smartSearchTimeoutTimes = 822;
    public static final int smartSearch404Times = 823;
    public static final int smartSearchCandidateViewFirstShowTimes = 824;
    public static final int smartSearchShowChanelOneTimes = 825;
    public static final int smartSearchShowChanelTwoTimes = 826;
    public static final int smartSearchShowChanelThreeTimes = 827;
    public static final int smartSearchShowChanelFourTimes = 828;
    public static final int smartSearchShowChanelFiveTimes = 829;
    public static final int smartSearchClickChanelOneTimes = 830;
    public static final int smartSearchClickChanelTwoTimes = 831;
    public static final int smartSearchClickChanelThreeTimes = 832;
    public static final int smartSearchClickChanelFourTimes = 833;
    public static final int smartSearchClickChanelFiveTimes = 834;
    public static final int smartSearchCloseChanelOneTimes = 835;
    public static final int smartSearchCloseChanelTwoTimes = 836;
    public static final int smartSearchCloseChanelThreeTimes = 837;
    public static final int smartSearchCloseChanelFourTimes = 838;
    public static final int smartSearchCloseChanelFiveTimes = 839;
    public static final int smartSearchLongpressCommitChanelOneTimes = 840;
    public static final int smartSearchLongpressCommitChanelTwoTimes = 841;
    public static final int smartSearchLongpressCommitChanelThreeTimes = 842;
    public static final int smartSearchLongpressCommitChanelFourTimes = 843;
    public static final int smartSearchLongpressCommitChanelFiveTimes = 844;
    public static final int smartSearchPassbyTime = 888;
    public static final int smartSearchStrategyNotShowTime = 889;
    public static final int smartSearchTextviewCursorLeftCounts = 663;
    public static final int smartSearchTextviewCursorRightCounts = 664;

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
    /**
     * When save is called with true, getExtraValueDataB overwrites id 394 with the result of the
     * core's getCoreInfo(1).
     */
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
    /**
     * This is an int slot, so a Long total passed to setB goes through intValue. For example,
     * 3,000,000,000L becomes -1,294,967,296.
     */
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
    		// The instance initializer registers fifteen keys, and the runtime type stored here
    		// (String, Float or Long) decides how the constructor parses each key's stored text.
    		// The capacity of 32 leaves room for more keys without growing.
    		put(131, "");
    		put(132, "");
    		put(133, "");
    		put(134, "");
    		put(279, "");
    		// Boxed values cannot change, so one Float instance can serve both keys until setB or
    		// a reload replaces them.
    		Float zeroFloat = 0.0F;
    		put(591, zeroFloat);
    		put(592, zeroFloat);
    		// The same single Long instance starts out under each of the eight Long-valued keys.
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
     * Indexed directly by counter id. The array is static, so its contents outlive releaseInstance
     * and any rebuilt instance. For ids that are keys of pingbackBNotInt, the slot holds the id
     * itself after loading or resetData; getB and getData read the map first, so that slot value
     * is never reported.
     */
    public static int[] pingbackB = new int[2010];

    /**
     * Not assigned in this class, so getData reports whatever a caller stored, printed as a float
     * such as "0.0".
     */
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
    /**
     * getExtraValueDataA always sets this to an empty string before each save.
     */
    public String browserPackageList;
    public int btShareCounts;
    public int canReadSysAnrDir;
    public boolean chsStatusEnable;
    public int clipboardContentNums;
    /**
     * Fixed to "0" by getExtraValueDataA. The stateful value is cloudInputStateNew.
     */
    public String cloudInputState;
    /**
     * Holds "4" when the new cloud input preference is on (missing counts as on) and "0"
     * otherwise.
     */
    public String cloudInputStateNew;
    public boolean cnPredictionStatusEnable;
    public boolean contactPrediction;
    public int contactReadPermissionStatus;
    /**
     * Three states computed in getExtraValueDataA: 1 when upload is off, 0 when it is on with a
     * count below 5, and 2 when it is on with a count of 5 or more.
     */
    public int contactUploadStatus;
    public boolean contactsDictAutosyncStatusEnable;
    public boolean contextAwareAdjustEnable;
    /**
     * The current theme preference, or the built-in default name when the preference is empty.
     */
    public String curThemeName;
    public String currentUseThemeId;
    public String currentUsingCoreVersion;
    public String currentUsingPatchVersion;
    /**
     * 0 when curThemeName equals the built-in default name, 1 otherwise.
     */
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
    /**
     * Set from SettingManager in statisticsDataInitA. It is the first field of both the stored A
     * string and getData.
     */
    public String iMEINumber;
    public String imeVersion;
    public boolean installLocationInSdcard;
    public boolean isAutoUpgradeDict;
    public boolean isDoubleCardPhone;
    public boolean isPad;
    /**
     * Not assigned in this class. It is reported as a30 and as field 29 of the A string.
     */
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
    /**
     * Parsed from an int string preference and widened to long, so it prints without a decimal
     * point.
     */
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
    /**
     * 1 when the lingxi preference is on, otherwise 0, 3 or 2 depending on the stored switch state
     * (see getExtraValueDataA).
     */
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
    /**
     * The four accumulators are zeroed by resetData and are not otherwise written in this class.
     * They are not part of getData or save.
     */
    public long mWordsInputTimeSum = 0L;    // 统计总打字时间
    public long mWordsInputKeyLength = 0L;  // 统计总打字字符数
    public long mWordsChooseTimeSum = 0L;   // 统计选词时间
    public long mWordsChooseNumber = 0L;    // 统计选词个数
    /**
     * Restored from field 11 of the stored A string when that string exists.
     */
    public String curCellDictsName = "";
    /**
     * The Context passed to the getInstance call that created the singleton. Later calls with
     * other contexts do not replace it.
     */
    private Context mContext;
    private SharedPreferences mSharedPreferences;
    /**
     * Created once in the constructor and reused by every save. commit writes synchronously.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * Read once at construction and included in neither getData nor the stored A string.
     */
    public String installedTime;
    /**
     * Starts at the SettingManager property (default 2) and is then overridden by field 6 of the
     * stored A string.
     */
    public int cnIMEType;
    /**
     * Starts at 1 and is then overridden by field 7 of the stored A string.
     */
    public int pyKeyboardType;
    /**
     * Starts false. It is then restored from field 8 via Boolean.valueOf, so only the text "true"
     * (in any case) turns it on.
     */
    public boolean enPredictionStatusEnable;
    /**
     * Starts as an empty string and is then restored from field 33 of the stored A string.
     */
    public String timeOfStayInSettingGuide;
    /**
     * Null when the input method service is unavailable; an empty string when listing fails or
     * finds nothing.
     */
    public String inputMethodList;

    /**
     * Builds the singleton in a fixed order: alarm scheduling, then the A snapshot, then the B
     * counters, then the input method list. Each of the three restore steps has its own catch, so
     * a failure in one leaves that step partly done but does not stop the next.
     */
    private StatisticsData(Context mContext) {
        // Uses the argument directly, because mContext is not assigned until the next line.
        initDailyAlarmManager(mContext);
        this.mContext = mContext;
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The one editor that save later writes through.
        mEditor = mSharedPreferences.edit();
        installedTime = SettingManager.getInstance(mContext).getFirstUseTime();
        try {
            // Sets defaults first so that the fields restored below can override them. If the
            // stored A string is missing, these defaults remain until the next save.
            statisticsDataInitA();
            String infoA = mSharedPreferences.getString(mContext.getString(R.string.ime_info_A), null);
            if (infoA != null) {
                // Positions follow save's append order: 6 cnIMEType, 7 pyKeyboardType, 8
                // enPredictionStatusEnable, 11 curCellDictsName, 33 timeOfStayInSettingGuide. All
                // other A fields are recomputed on the next save instead of restored.
                String[] parts = infoA.split(";");
                if (parts != null) {
                    // Integer.valueOf throws on non-numeric text. If the string has fewer than 34
                    // fields, parts[33] throws after the earlier assignments are already done.
                    // Both are caught below, so a 20-field string restores positions 6, 7, 8 and
                    // 11 and leaves timeOfStayInSettingGuide as an empty string.
                    cnIMEType = Integer.valueOf(parts[6]);
                    pyKeyboardType = Integer.valueOf(parts[7]);
                    // Boolean.valueOf gives true only for "true" in any case, so a stored "1"
                    // reads as false.
                    enPredictionStatusEnable = Boolean.valueOf(parts[8]);
                    curCellDictsName = parts[11];
                    timeOfStayInSettingGuide = parts[33];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The counters are restored from a separate ';'-separated string stored under
            // ime_info_B.
            String infoB = mSharedPreferences.getString(mContext.getString(R.string.ime_info_B), null);
            if (infoB != null) {
                String[] parts = infoB.split(";");
                // split(";") drops trailing empty fields. An empty string still yields one empty
                // element, but a string of only ';' characters yields none and goes to
                // statisticsDataInitB.
                if (parts != null && parts.length > 0) {
                    LOGD("loading pingback b");
                    // Stored data without the leading marker is in the old format, shifted by one
                    int offset = 0;
                    // Example: "PLACEHOLDER;3;0" keeps offset 0, so b1 = parts[1] = 3. The
                    // marker-less "3;0" gets offset -1, so b1 = parts[0] = 3 as well.
                    if (!"PLACEHOLDER".equals(parts[0])) {
                        LOGD("loading old pingback b");
                        offset = -1;
                    }
                    // Covers ids 1 to 2009, the full range getData emits.
                    for (int index = 1; index <= 2009; index++) {
                        int position = index + offset;
                        // A shorter string ends the loop early. Ids past its end keep whatever the
                        // static array already holds (0 on the first load in a process).
                        if (position >= parts.length) {
                            break;
                        }
                        // For keys of pingbackBNotInt, the type of the current value decides the
                        // parser, which is why resetData restores the original types.
                        if (pingbackBNotInt.indexOfKey(index) >= 0) {
                            Object value = pingbackBNotInt.get(index);
                            // The text is kept as is, including an empty field.
                            if (value instanceof String) {
                                pingbackBNotInt.put(index, parts[position]);
                            } else if (value instanceof Number) {
                                // An empty or non-numeric field makes Float.valueOf throw, which
                                // ends the whole loop through the outer catch. Later ids stay
                                // unloaded.
                                if (value instanceof Float) {
                                    pingbackBNotInt.put(index, Float.valueOf(parts[position]));
                                } else if (value instanceof Long) {
                                    // A Number of any other type, which setB can store, is left
                                    // unchanged here.
                                    pingbackBNotInt.put(index, Long.valueOf(parts[position]));
                                }
                            }
                            // The int slot of a typed key is set to its own id, the same
                            // convention resetData follows.
                            pingbackB[index] = index;
                            LOGD("&b" + index + "=" + parts[position].toString());
                        } else {
                            // A non-numeric field throws here and stops the loop, keeping the ids
                            // loaded before it.
                            pingbackB[index] = Integer.valueOf(parts[position]);
                            LOGD("&b" + index + "=" + parts[position].toString());
                        }
                    }
                } else {
                    // Reached only when the split produced no elements.
                    statisticsDataInitB();
                }
            } else {
                // No stored B string. Only the String entries are reset; the numeric entries and
                // the int array keep their static contents.
                statisticsDataInitB();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If the service is null, inputMethodList keeps its current value, which is null for a
            // new instance.
            InputMethodManager systemService = (InputMethodManager) this.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Joins the labels of the installed input methods with '|'.
            if (systemService != null) {
                List<InputMethodInfo> inputMethodList = systemService.getInputMethodList();
                StringBuilder builder = new StringBuilder();
                PackageManager packageManager = this.mContext.getPackageManager();
                for (InputMethodInfo info : inputMethodList) {
                    // Labels are resolved through the PackageManager, so the text depends on the
                    // device's locale.
                    builder.append(info.loadLabel(packageManager));
                    builder.append('|');
                }
                if (builder.length() > 0) {
                    // Removes the trailing separator, so labels A and B give "A|B|" and then
                    // "A|B".
                    this.inputMethodList = builder.deleteCharAt(builder.length() - 1).toString();
                } else {
                    // No installed input methods: an empty string rather than null.
                    this.inputMethodList = "";
                }
            }
        } catch (Exception e) {
            // Any failure while listing leaves an empty string, so getData prints nothing rather
            // than "null".
            this.inputMethodList = "";
        }
    }


    /**
     * Refreshes the settings snapshot; it is called only from save, just before the A string is
     * written. Values come from default preferences with the defaults shown, plus SettingManager,
     * Environment, DualSimUtil and VersionManager. Nothing here is caught, so a failing parseInt
     * or valueOf ends save before anything is written.
     */
    private void getExtraValueDataA() {
        SettingManager settingManager = SettingManager.getInstance(mContext);
        // A second handle on the same default preference file that mSharedPreferences uses.
        SharedPreferences mSharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);

        curThemeName = mSharedPref.getString(mContext.getString(R.string.pref_theme_current_used), "");
        // An empty preference maps to the built-in default name, which currentUsingThemeType below
        // compares against.
        curThemeName = curThemeName.equals("") ? "sogou" : curThemeName;

        cnPredictionStatusEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_cn_prediction), true);
        spaceCommitAssociationStatusEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_space_commit_association), false);
        // Stored as an int, and any non-zero value counts as on; for example, 2 gives true.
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
        vibrateValue = SettingManager.getInstance(mContext).getKeyVibrateValue();
        soundStatusEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_keyboardfeedback_volume_switch), false);

        // The preference holds a decimal string, and the default "1" gives 1. Non-numeric text
        // makes parseInt throw out of save.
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
        multimediaAutodownloadGPRSLimitSize = mSharedPref.getString(
                mContext.getString(R.string.pref_multimedia_auto_download_limit), "500");
        multimediaAutodownloadWIFIEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_multimedia_input_allow_wifi), true);
        qwertyAutosuggestPYStatusEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_qwerty_autosuggest_py), false);
        // Fixed to "0" on every save. The preference-driven value is cloudInputStateNew below.
        cloudInputState = "0";
        isPad = Environment.LARGE_SCREEN_MODE_ENABLE;

        networkOperatorName = settingManager.getNetworkOperatorName();
        // The preference is inverted, so its default of true reports false.
        whetherNotifyMmsWithStatusbar = !mSharedPref.getBoolean(
                mContext.getString(R.string.pref_multimedia_alert_type), true);

        // Sampled at each save, so the value reflects the moment of saving, not of the event being
        // counted.
        totalMemoryUsed = Environment.usedMemory();
        handwritingGestureColor = mSharedPref.getString
                (mContext.getString(R.string.pref_gesture_color), "0xFF000000");

        spKeyboardEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_double_input), false);

        contextAwareAdjustEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_context_aware_adjust), true);
        KeySoudLevel = SettingManager.getInstance(mContext).getKeySoundValue();
        // Integer.valueOf parses the string SettingManager returns. Non-numeric text throws out of
        // save.
        UsingDoubleType = Integer.valueOf(SettingManager.getInstance(mContext).getDoubleInputMode());
        pssMemory = Environment.getPssMemory(mContext);
        // Both of these fields are fixed to false on every save.
        hotdictStatusbarTipEnable = false;
        yueyuEnable = false;
        phoneCorrectStatusEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_phone_correct_enable), true);
        hwMarkPinyinStatusEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_hw_mark_pinyin_enabled), false);

        // These four memory and storage sizes are re-sampled on every save.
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
        // A missing preference counts as on and gives "4".
        cloudInputStateNew = mSharedPref.getBoolean(mContext.getString(R.string.pref_new_cloudinput_state_set), isCloudInputDefOpted) ? "4" : "0";
        // Fixed to 0 on every save.
        loginType = 0;        //【登录引导新规则】
        expressionQQNoShowEnable = settingManager.getQQExpressionNoShow();//【QQ表情】统计接入
        expressionQQAutoGetEnable = settingManager.getQQExpressionAutoGet();//【QQ表情】统计接入
        slideInputEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_slide_input_enable), false);//【滑动输入】接入统计
        floatModeEnable = settingManager.getFloatMode();
        final String kPrefAssistType = mContext.getString(R.string.pref_hw_stroke_effect_set_new);
        // The preference is a decimal string defaulting to "3".
        int type = Integer.parseInt(mSharedPref.getString(kPrefAssistType, "3"));
        // True only for exactly 3; for example, a stored "1" gives false.
        handwrittingeffect = (type == 3) ? true : false;
        final String kPrefWidthType = mContext.getString(R.string.pref_hw_stroke_width);
        handwrittingwidth = mSharedPref.getInt(kPrefWidthType, 5);
        voiceInputSpeechAreaIndex = settingManager.getSpeechAreaIndex();//语音输入语音识别区域
        voiceInputOfflineSpeechConditionIndex = -1;//离线语音识别使用状态，固定为-1
        enQwertyDigitKeyboardEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_en_qwerty_digit_mode), false);//27键数字符号切换
        //当前使用的主题类型，0:默认主题，1:其他主题
        if (curThemeName.equals("sogou")) {
            // Matches both an explicit default theme and an empty preference, because the empty
            // case was mapped to the default name above.
            currentUsingThemeType = 0;
        } else {
            currentUsingThemeType = 1;
        }
        //智能搜索统计，0:关闭 1:开启(灵犀模式)
        if (mSharedPref.getBoolean(mContext.getString(R.string.pref_lingxi_mode), false)) {
            // With the lingxi preference on, 1 is reported and the stored switch state is ignored.
            smartSearchSwitchEnable = 1;
        } else {
            // A missing state reads as -1 and falls through to 2. The mapping is 0 to 0, 3 to 3,
            // and any other value, for example 1, to 2.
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
        // Both dual-SIM fields are recomputed through DualSimUtil on each save.
        isDoubleCardPhone = DualSimUtil.supportDualSim(mContext);
        stateOfDoubleSimCard = DualSimUtil.getSimCardState(mContext);
        phoneApostrophEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_phone_keyboard_apostrophe), false);
        // The stored value and the val_kbd_qwerty fallback string must both be decimal integers,
        // or parseInt throws.
        enKeyboardType = Integer.parseInt(mSharedPref.getString(mContext.getString(R.string.pref_keyboard_portrait_raw), mContext.getString(R.string.val_kbd_qwerty)));
        directSendVoiceInQQEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_direct_send_voice_in_qq), false);//qq语音发送
        showExpressionPicEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_expression_pic_enable), true);//表情图片开关
        showExpressionEmojiEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_expression_emoji_enable), false);//emoji开关
        // The SettingManager strings for the portrait and landscape modes are parsed as ints, and
        // non-numeric text throws.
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
        // When the preference is absent, its default comes from SettingManager.isFanlingxiMode.
        passiveFanlingxiEnable = mSharedPref.getBoolean
                (mContext.getString(R.string.pref_fanlingxi_passive_mode),
                        SettingManager.getInstance(mContext).isFanlingxiMode());//被动繁灵犀
        // The boolean from SettingManager is reported as 1 or 0.
        boutiqueAppSwitch = SettingManager.getInstance(mContext).getMessageNotifySwitch() ? 1 : 0;//精品应用消息提醒开关
        // Fixed to 1 on every save.
        browserNetSwitch = 1;
        expressionEmojiRecentNum = mSharedPref.getInt(mContext.getString(R.string.expression_emoji_recent_num), 0);
        expressionSymbolRecentNum = mSharedPref.getInt(mContext.getString(R.string.expression_symbol_recent_num), 0);
        expressionPicRecentNum = mSharedPref.getInt(mContext.getString(R.string.expression_pic_recent_num), 0);
        currentUsingThemeisAnimTheme = 0;//当前是否是Zip动画
        // The version code of the "sogouime_sdk" module as reported by VersionManager.
        currentUsingCoreVersion = VersionManager.getInstance(mContext).getUsingVersionCode("sogouime_sdk");//当前使用的core版本号
        shortcutphrasesBasePhraseNumber = mSharedPref.getInt(mContext.getString(R.string.shortcutphrases_base_number), 0);
        shortcutphrasesDownloadTabNumber = mSharedPref.getInt(mContext.getString(R.string.shortcutphrases_download_tab_number), 0);
        tmStartCalTime = SettingManager.getInstance(mContext).getTmStartTime();
        tmsTimeLength = SettingManager.getInstance(mContext).getTmsTimeLength();
        // The preference is a decimal string with the qwerty value as fallback. It is parsed as
        // int and widened into the long field.
        pinyinKeyboardStateInLandscape = Integer.parseInt(mSharedPref.getString(mContext.getString(R.string.pref_keyboard_landscape_chinese), mContext.getString(R.string.val_kbd_qwerty)));//横屏拼音状态横9或竖27
        patchInstalllStatus = SettingManager.getInstance(mContext).getPatchInstallStatus();//补丁安装开关
        smartCorrectEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_smart_correct_setting), true);  //智能纠错
        autoSuggest = mSharedPref.getBoolean(mContext.getString(R.string.pref_auto_suggest), false);  //自动联想
        keyboardRawMode = mSharedPref.getBoolean(mContext.getString(R.string.pref_keyboard_raw_mode), false);  //标准键盘大小
        clipboardContentNums = 0;//剪贴板内容数，固定为0
        talkbackStatus = SettingManager.getInstance(mContext).getTalkbackStatus();//语音朗读状态
        // Version code of the "magic" module as reported by VersionManager.
        currentUsingPatchVersion = VersionManager.getInstance(mContext).getUsingVersionCode("magic");
        currentUseThemeId = mSharedPref.getString(mContext.getString(R.string.pref_theme_id_current_used), "");
        currentUseThemeId = !currentUseThemeId.equals("") ? currentUseThemeId : "";
        quickAccessibilityServiceSwitch = 0;//快捷键功能，0默认
        contactPrediction = mSharedPref.getBoolean(mContext.getString(R.string.pref_dict_contacts_prediction), true);//【联系人级别的词预测】
        themeCandOpSwitch = false;
        // Starts at 1, which is also the value when upload is off.
        int contactsTriState = 1;
        if (!SettingManager.getInstance(mContext).getContactUploadStatus()) {
            contactsTriState = 1;
        } else {
            int contactSendStrategy = SettingManager.getInstance(mContext).getContactUploadCount();
            // Example: an upload count of 4 gives 0, and a count of 5 or more gives 2.
            contactsTriState = (contactSendStrategy < 5) ? 0 : 2;
        }
        contactUploadStatus = contactsTriState;//通讯录状态"1"关， "0"开(优化后)， "2"开(优化前)
        notificationPermissionStatus = Environment.isNotificationsEnabled(mContext);//Notification总权开关
        // 1 or 0 with a default of off; the cursor setting on the next line defaults to on.
        slideCandidatesEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_slide_move_candidates_enable), false) ? 1 : 0;//滑动移动候选词，1开0关
        slideCursorEnable = mSharedPref.getBoolean(mContext.getString(R.string.pref_slide_move_cursor_enable), true) ? 1 : 0;//滑动移动光标，1开0关
        contactReadPermissionStatus = SettingManager.getInstance(mContext).getContactReadPermissionStatus();//读取联系人的权限状态
    }



    /**
     * Returns the one instance and creates it on first use. The context only matters for that
     * first call.
     */
    public static StatisticsData getInstance(Context context) {
        // The unsynchronized check skips the lock once the instance exists. The volatile field
        // lets other threads see the fully built object.
        if (gStatisticsData == null) {
            synchronized (StatisticsData.class) {
                // The second check inside the lock keeps two threads that both passed the first
                // check from each constructing an instance.
                if (gStatisticsData == null) {
                    gStatisticsData = new StatisticsData(context);
                }
            }
        }

        return gStatisticsData;
    }

    /**
     * The next getInstance builds a fresh object: it re-registers the alarm and reloads both
     * stored strings into the static counter structures, which were never cleared.
     */
    public static void releaseInstance() {
        gStatisticsData = null;
    }

    /**
     * Returns the epoch millis of the next local midnight.
     */
    private long getTimesTomorrowZero() {
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so hour 24 rolls over to 00 of the following day. For
        // example, 15:30:12.345 becomes 00:00:00.000 the next day once the lower fields are
        // cleared.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date date = calendar.getTime();

        return date.getTime();
    }

    /**
     * Registers a daily repeating broadcast starting at the next midnight. If the last refresh is
     * stale or has never happened, it also fires an immediate extra broadcast.
     */
    private void initDailyAlarmManager(Context context) {
        long lEndTime = System.currentTimeMillis();
        long lRefreshStatisticsDataTime = SettingManager.getInstance(context).getLastStatisticsDataRefreshTime();

        long tomorrowStartTime = getTimesTomorrowZero();

        Intent intent = new Intent(context, AutoUpgradeReceiver.class);
        intent.setAction("sogou.action.statisticsdata.onedayup");
        // Request code 0 with the same component and action identifies the same PendingIntent on
        // every call, which is what lets cancel below find the earlier registration.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling first keeps each construction from stacking another repeating alarm.
        alarmManager.cancel(sender);
        // An RTC alarm does not wake the device; it is delivered when the device is next awake.
        alarmManager.setRepeating(AlarmManager.RTC,  tomorrowStartTime,  AlarmManager.INTERVAL_DAY, sender);

        // refresh now if never refreshed or the last refresh is more than a day before tomorrow's alarm
        if (lRefreshStatisticsDataTime == 0
                || (lRefreshStatisticsDataTime > 0 && (tomorrowStartTime - lRefreshStatisticsDataTime) > AlarmManager.INTERVAL_DAY)) {
            // With T as the next midnight, the test is T - last > 24 h, which means the last
            // refresh was before today's midnight. A refresh at 23:00 yesterday gives 25 h and
            // fires; one at 01:00 today gives 23 h and does not. Negative stored times never fire.
            initDailyAlarmAddition(context);
        }
    }

    /**
     * Sends a one-off broadcast with the ".addition" action to AutoUpgradeReceiver; what it
     * triggers is decided there.
     */
    private void initDailyAlarmAddition(Context context) {
        Intent intent = new Intent(context, AutoUpgradeReceiver.class);
        intent.setAction("sogou.action.statisticsdata.onedayup.addition");
        // An explicit component intent, so only that receiver gets it.
        context.sendBroadcast(intent);
    }

    /**
     * 初始化基础统计数据
     */
    private void statisticsDataInitA() {
        // All values come from SettingManager and Environment on every construction, before any
        // stored A fields are applied.
        SettingManager settingManager = SettingManager.getInstance(mContext);
        PreferenceManager.getDefaultSharedPreferences(mContext);

        iMEINumber = settingManager.getIMEI();
        imeVersion = settingManager.getVersionName();
        sDKVersion = settingManager.getPlatformName();
        fRNumber = settingManager.getChannel();
        resolution = Environment.getSysResolution(mContext);
        phoneModel = settingManager.getPhoneType();
        // Falls back to 2 when the property is unset. Field 6 of the stored A string may override
        // it.
        cnIMEType = settingManager.getProperty(R.string.pref_saved_ime_type, 2);
        // Fixed at 1 until field 7 of the stored A string overrides it.
        pyKeyboardType = 1;

        enPredictionStatusEnable = false;

        timeOfStayInSettingGuide = "";
    }

    /**
     * Called when no usable B string exists. It resets only the five String entries and leaves the
     * Float and Long entries and the int array as they are.
     */
    private void statisticsDataInitB() {
        // Uses a single space for ids 131 to 134, whereas resetData uses an empty string, so the
        // two paths report these ids differently.
        pingbackBNotInt.put(131, " ");
        pingbackBNotInt.put(132, " ");
        pingbackBNotInt.put(133, " ");
        pingbackBNotInt.put(134, " ");
        pingbackBNotInt.put(279, "");
    }


    /**
     * Returns a String, Float or Long object for typed ids and an autoboxed Integer for the rest.
     * An index outside 0..2009 that is not a typed key throws ArrayIndexOutOfBoundsException.
     */
    public Object getB(int index) {
        if(pingbackBNotInt.indexOfKey(index) >= 0){
            return pingbackBNotInt.get(index);
        } else {
            // Slot 0 can be read here even though getData never emits it.
            return pingbackB[index];
        }
    }

    /**
     * Adjusts a few counters just before the A string is written. Any exception is swallowed, and
     * the steps after it are skipped for that save.
     */
    private void getExtraValueDataB(boolean isReportedSuccess) {
        try{
            if(isReportedSuccess){
                // Only when the caller passes true is id 394 replaced by the core's
                // getCoreInfo(1).
                pingbackB[394] = IMEInterface.getInstance(mContext).getCoreInfo(1);
            }
            long latestUpgradeTime = SettingManager.getInstance(mContext).getHotDictLatestUpgradeTime();

            long latestUpgradeInterval = System.currentTimeMillis() - latestUpgradeTime;
            // 1000 * 60 * 60 is 3,600,000 ms, one hour, and fits in an int. With one hour or less
            // since the upgrade, ids 591 and 592 keep their old values.
            if (latestUpgradeInterval > 1000 * 60 * 60) {
                // The elapsed time in fractional hours; for example, 7,200,000 ms gives 2.0.
                float aherHour = latestUpgradeInterval / (float) (1000 * 60 * 60);
                // With 2.0 hours, id 592 becomes 16 / 2.0 = 8.0 and id 591 becomes 571 / 2.0 =
                // 285.5. Both are stored as Floats, matching their types in pingbackBNotInt.
                pingbackBNotInt.put(592, 16 / aherHour);
                pingbackBNotInt.put(591, 571 / aherHour);
            }

            // Ids 1227 to 1232 are reset to 0 on every save, before getData would report them.
            pingbackB[1227] = 0;
            pingbackB[1228] = 0;
            pingbackB[1229] = 0;
            pingbackB[1230] = 0;
            pingbackB[1231] = 0;
            pingbackB[1232] = 0;
        } catch (Exception e) {

        }
    }

    /**
     * Get the string of current user info.
     *
     * @return the string of current user info.
     */
    public String getData() {
        // Builds a1..a137 from the instance fields, in the same order save writes them (field N-1
        // of the A string), then b1..b2009 from the counters. Null Strings print as "null", and
        // values are appended verbatim.
        StringBuilder sbData = new StringBuilder();
        sbData.append("a1=");
        sbData.append(iMEINumber);
        sbData.append("&a2=");
        sbData.append(imeVersion);
        sbData.append("&a3=");
        sbData.append(sDKVersion);
        sbData.append("&a4=");
        sbData.append(fRNumber);
        sbData.append("&a5=");
        sbData.append(resolution);
        sbData.append("&a6=");
        sbData.append(phoneModel);
        sbData.append("&a7=");
        sbData.append(cnIMEType);
        sbData.append("&a8=");
        sbData.append(pyKeyboardType);
        sbData.append("&a9=");
        sbData.append(enPredictionStatusEnable ? 1 : 0);
        sbData.append("&a10=");
        sbData.append(curThemeName);
        sbData.append("&a11=");
        // Prints "null" if the input method service was unavailable when the instance was created.
        sbData.append(inputMethodList);
        sbData.append("&a12=");
        sbData.append(curCellDictsName);
        sbData.append("&a13=");
        sbData.append(cnPredictionStatusEnable ? 1 : 0);
        sbData.append("&a14=");
        sbData.append(spaceCommitAssociationStatusEnable ? 1 : 0);
        sbData.append("&a15=");
        sbData.append(fuzzyStatusEnable ? 1 : 0);
        sbData.append("&a16=");
        sbData.append(chsStatusEnable ? 1 : 0);
        sbData.append("&a17=");
        sbData.append(qwertyCorrectStatusEnable ? 1 : 0);
        sbData.append("&a18=");
        sbData.append(autoSpaceStatusEnable ? 1 : 0);
        sbData.append("&a19=");
        sbData.append(autoCapStatusEnable ? 1 : 0);
        sbData.append("&a20=");
        sbData.append(textSize);
        sbData.append("&a21=");
        sbData.append(symbolPairStatusEnable ? 1 : 0);
        sbData.append("&a22=");
        sbData.append(symbolCommonUseStatusEnable ? 1 : 0);
        sbData.append("&a23=");
        sbData.append(vibrateValue);
        sbData.append("&a24=");
        sbData.append(soundStatusEnable ? 1 : 0);
        sbData.append("&a25=");
        sbData.append(showPopupPreviewSet);
        sbData.append("&a26=");
        sbData.append(keyboardHeight);
        sbData.append("&a27=");
        sbData.append(contactsDictAutosyncStatusEnable ? 1 : 0);
        sbData.append("&a28=");
        sbData.append(dictAutosyncStatusEnable ? 1 : 0);
        sbData.append("&a29=");
        sbData.append(autoUpgradeStatusEnable ? 1 : 0);
        sbData.append("&a30=");
        // isReinstall is not set in this class, so it reports whatever a caller stored, 0 by
        // default.
        sbData.append(isReinstall ? 1 : 0);
        sbData.append("&a31=");
        sbData.append(qwertyAutosuggestENStatusEnable ? 1 : 0);
        sbData.append("&a32=");
        sbData.append(themeWidgetEnable ? 1 : 0);
        sbData.append("&a33=");
        sbData.append(participateInUserExperienceImprovement ? 1 : 0);
        sbData.append("&a34=");
        sbData.append(timeOfStayInSettingGuide);
        sbData.append("&a35=");
        sbData.append(timeOfHotdictPageUpdate);
        sbData.append("&a36=");
        sbData.append(lockCandidatebarHeight ? 1 : 0);
        sbData.append("&a37=");
        sbData.append(multimediaAutodownloadGPRSEnable ? 1 : 0);
        sbData.append("&a38=");
        sbData.append(multimediaAutodownloadGPRSLimitSize);
        sbData.append("&a39=");
        sbData.append(multimediaAutodownloadWIFIEnable ? 1 : 0);
        sbData.append("&a40=");
        sbData.append(qwertyAutosuggestPYStatusEnable ? 1 : 0);
        sbData.append("&a41=");
        sbData.append(cloudInputState);
        sbData.append("&a42=");
        sbData.append(isPad ? 1 : 0);
        sbData.append("&a43=");
        sbData.append(networkOperatorName);
        sbData.append("&a44=");
        sbData.append(whetherNotifyMmsWithStatusbar ? 1 : 0);
        sbData.append("&a45=");
        sbData.append(totalMemoryUsed);
        sbData.append("&a46=");
        // This field, like a48, a49, a55, a56 and a60, is appended as a raw boolean and prints
        // "true" or "false", not 1 or 0.
        sbData.append(installLocationInSdcard);
        sbData.append("&a47=");
        sbData.append(handwritingGestureColor);
        sbData.append("&a48=");
        sbData.append(spKeyboardEnable);
        sbData.append("&a49=");
        sbData.append(contextAwareAdjustEnable);
        sbData.append("&a50=");
        sbData.append(KeyboardSelectedInGuide);
        sbData.append("&a51=");
        sbData.append(KeySoudLevel);
        sbData.append("&a52=");
        sbData.append(UsingDoubleType);
        sbData.append("&a53=");
        // A float field, so it prints with a decimal point, such as "0.0".
        sbData.append(BigramVersion);
        sbData.append("&a54=");
        sbData.append(pssMemory);
        sbData.append("&a55=");
        sbData.append(slideKeyboardEnable);
        sbData.append("&a56=");
        sbData.append(hotdictStatusbarTipEnable);
        sbData.append("&a57=");
        sbData.append(keyboardLeftMoveScale);
        sbData.append("&a58=");
        sbData.append(keyboardRightMoveScale);
        sbData.append("&a59=");
        sbData.append(keyboardHeightMoveScale);
        sbData.append("&a60=");
        sbData.append(yueyuEnable);
        sbData.append("&a61=");
        sbData.append(phoneCorrectStatusEnable ? 1 : 0);
        sbData.append("&a62=");
        sbData.append(hwMarkPinyinStatusEnable ? 1 : 0);
        sbData.append("&a63=");
        sbData.append(totalAvaiableMemory);
        sbData.append("&a64=");
        sbData.append(totalMemory);
        sbData.append("&a65=");
        sbData.append(totalAvaiableRom);
        sbData.append("&a66=");
        sbData.append(totalRom);
        sbData.append("&a67=");
        sbData.append(wallpaperEnable ? 1 : 0);
        sbData.append("&a68=");
        sbData.append(qwertyCorrectMarkerEnable ? 1 : 0);
        sbData.append("&a69=");
        sbData.append(phoneCorrectMarkerEnable ? 1 : 0);
        sbData.append("&a70=");
        sbData.append(smartSearchEnable ? 1 : 0);
        sbData.append("&a71=");
        sbData.append(browserPackageList);
        sbData.append("&a72=");
        sbData.append(cloudInputStateNew);
        sbData.append("&a73=");
        sbData.append(loginType);
        sbData.append("&a74=");
        sbData.append(expressionQQNoShowEnable ? 1 : 0);
        sbData.append("&a75=");
        sbData.append(expressionQQAutoGetEnable ? 1 : 0);
        sbData.append("&a76=");
        sbData.append(slideInputEnable ? 1 : 0);
        sbData.append("&a77=");
        sbData.append(floatModeEnable);
        sbData.append("&a78=");
        sbData.append(handwrittingeffect ? 1 : 0);
        sbData.append("&a79=");
        sbData.append(handwrittingwidth);
        sbData.append("&a80=");
        sbData.append(voiceInputSpeechAreaIndex);
        sbData.append("&a81=");
        sbData.append(voiceInputOfflineSpeechConditionIndex);
        sbData.append("&a82=");
        sbData.append(enQwertyDigitKeyboardEnable ? 1 : 0);
        sbData.append("&a83=");
        sbData.append(currentUsingThemeType);
        sbData.append("&a84=");
        sbData.append(smartSearchSwitchEnable);
        sbData.append("&a85=");
        sbData.append(smartSearchEngineCode);
        sbData.append("&a86=");
        sbData.append(darkmodeEnable ? 1 : 0);
        sbData.append("&a87=");
        sbData.append(isDoubleCardPhone ? 1 : 0);
        sbData.append("&a88=");
        sbData.append(stateOfDoubleSimCard);
        sbData.append("&a89=");
        sbData.append(phoneApostrophEnable ? 1 : 0);
        sbData.append("&a90=");
        sbData.append(enKeyboardType);
        sbData.append("&a91=");
        sbData.append(directSendVoiceInQQEnable ? 1 : 0);
        sbData.append("&a92=");
        sbData.append(showExpressionPicEnable ? 1 : 0);
        sbData.append("&a93=");
        sbData.append(showExpressionEmojiEnable ? 1 : 0);
        sbData.append("&a94=");
        sbData.append(hwPortMode);
        sbData.append("&a95=");
        sbData.append(hwLandMode);
        sbData.append("&a96=");
        sbData.append(hwLargeDictEnable ? 1 : 0);
        sbData.append("&a97=");
        sbData.append(vibrateStatusEnable ? 1 : 0);
        sbData.append("&a98=");
        sbData.append(expressionAddedPackageNum);
        sbData.append("&a99=");
        sbData.append(prefRareWordEnable ? 1 : 0);
        sbData.append("&a100=");
        sbData.append(prefSymbolCommonUseForNineKeysEnable ? 1 : 0);
        sbData.append("&a101=");
        sbData.append(prefDianHuaEnable ? 1 : 0);
        sbData.append("&a102=");
        sbData.append(currentUsingThemeisSoundTheme);
        sbData.append("&a103=");
        sbData.append(fanlingxiEnable ? 1 : 0);
        sbData.append("&a104=");
        sbData.append(passiveFanlingxiEnable ? 1 : 0);
        sbData.append("&a105=");
        sbData.append(boutiqueAppSwitch);
        sbData.append("&a106=");
        sbData.append(browserNetSwitch);
        sbData.append("&a107=");
        sbData.append(expressionEmojiRecentNum);
        sbData.append("&a108=");
        sbData.append(expressionSymbolRecentNum);
        sbData.append("&a109=");
        sbData.append(expressionPicRecentNum);
        sbData.append("&a110=");
        sbData.append(currentUsingThemeisAnimTheme);
        sbData.append("&a111=");
        sbData.append(currentUsingCoreVersion);
        sbData.append("&a112=");
        sbData.append(shortcutphrasesBasePhraseNumber);
        sbData.append("&a113=");
        sbData.append(shortcutphrasesDownloadTabNumber);
        sbData.append("&a114=");
        sbData.append(tmStartCalTime);
        sbData.append("&a115=");
        sbData.append(canReadSysAnrDir);
        sbData.append("&a116=");
        sbData.append(tmsTimeLength);
        sbData.append("&a117=");
        sbData.append(pinyinKeyboardStateInLandscape);
        sbData.append("&a118=");
        sbData.append(patchInstalllStatus);
        sbData.append("&a119=");
        sbData.append(smartCorrectEnable?1:0);
        sbData.append("&a120=");
        sbData.append(autoSuggest?1:0);
        sbData.append("&a121=");
        sbData.append(keyboardRawMode?1:0);
        sbData.append("&a122=");
        sbData.append(clipboardContentNums);
        sbData.append("&a123=");
        sbData.append(talkbackStatus);
        sbData.append("&a124=");
        sbData.append(currentUsingPatchVersion);
        sbData.append("&a125=");
        sbData.append(totalDataDataDirSize);
        sbData.append("&a126=");
        sbData.append(currentUseThemeId);
        sbData.append("&a127=");
        sbData.append(quickAccessibilityServiceSwitch);
        sbData.append("&a128=");
        sbData.append(totalDataAppDirSize);
        sbData.append("&a129=");
        sbData.append(gamekeboadSwitch?1:0);
        sbData.append("&a130=");
        sbData.append(directSendVoiceTextInWeixinSwitch?1:0);
        sbData.append("&a131=");
        sbData.append(contactPrediction?1:0);
        sbData.append("&a132=");
        sbData.append(themeCandOpSwitch?1:0);
        sbData.append("&a133=");
        sbData.append(contactUploadStatus);
        sbData.append("&a134=");
        sbData.append(notificationPermissionStatus);
        sbData.append("&a135=");
        sbData.append(slideCandidatesEnable);
        sbData.append("&a136=");
        sbData.append(slideCursorEnable);
        sbData.append("&a137=");
        sbData.append(contactReadPermissionStatus);

        // The counter section is appended after the a-fields in the same builder.
        StringBuilder extrasBuilder = new StringBuilder();
        extrasBuilder.append(sbData.toString());

        // non-int values take precedence over the int array
        for (int index = 1; index <= 2009; ++index) {
            // Ids 1 to 2009 give 2009 "&bN=" pairs, so slot 0 of pingbackB is never included.
            extrasBuilder.append("&b" + index + "=");
            if(pingbackBNotInt.indexOfKey(index) >= 0){
                // Prints the typed value, for example "285.5" for a Float, "0" for a Long or " "
                // for a String reset by statisticsDataInitB.
                extrasBuilder.append(pingbackBNotInt.get(index));
            } else {
                extrasBuilder.append(pingbackB[index]);
            }

        }

        // The string carries no leading '&' and no trailing separator.
        return extrasBuilder.toString();
    }

    private void LOGD(String log) {
    }

    private void resetExtraValues() {
    }
    /**
     * Clears every counter and the typed entries back to their starting types, the four timing
     * accumulators and the OCR content preference. The A snapshot fields are left untouched.
     */
    public void resetData() {
        resetExtraValues();
        // Empties the OCR content preference through SettingManager.
        SettingManager.getInstance(mContext).setStringValue(mContext.getString(R.string.pref_ocr_content_info), "", true);
        // The four timing sums are reset along with the counters.
        mWordsInputTimeSum = 0;
        mWordsInputKeyLength = 0;
        mWordsChooseTimeSum = 0;
        mWordsChooseNumber = 0;

        // Zeroes all 2010 slots, including the slots of typed keys, which are set back to their
        // ids below.
        Arrays.fill(pingbackB, 0);

        //Below are for pingbackBNotInt: start
        pingbackBNotInt.put(131, "");
        // The puts restore the same fifteen keys with the same types as the static initializer.
        // This matters because setB may have stored objects of other types, and the constructor
        // picks its parser from the current type.
        pingbackBNotInt.put(132, "");
        pingbackBNotInt.put(133, "");
        pingbackBNotInt.put(134, "");
        pingbackBNotInt.put(279, "");

        // Float entries are reset with Float literals so that Float.valueOf parses them on the
        // next load.
        pingbackBNotInt.put(591, 0f);
        pingbackBNotInt.put(592, 0f);

        // Long literals keep these entries on the Long.valueOf path.
        pingbackBNotInt.put(662, 0L);

        pingbackBNotInt.put(707, 0L);
        pingbackBNotInt.put(708, 0L);
        pingbackBNotInt.put(709, 0L);

        pingbackBNotInt.put(1213, 0L);
        pingbackBNotInt.put(1214, 0L);
        pingbackBNotInt.put(1215, 0L);
        pingbackBNotInt.put(1216, 0L);


        // Writes each typed key's own id into its int slot, the same marker the constructor sets
        // when loading. For example, slot 131 holds 131.
        for (int index = 0; index < pingbackBNotInt.size(); index++) {
            pingbackB[pingbackBNotInt.keyAt(index)] = pingbackBNotInt.keyAt(index);
        }
        //Below are for pingbackBNotInt: end

        LOGD("reset pingback b data");
    }

    // Collects the current settings and stores them as one ';'-separated string.
    public void save(boolean extraFlag) {
        // The snapshot must be refreshed first so the builder below captures current values.
        getExtraValueDataA();
        // extraFlag only decides whether id 394 is refreshed from the core.
        getExtraValueDataB(extraFlag);
        // Fields are written by position in the same order getData uses for a1..a137. The
        // constructor reads positions 6, 7, 8, 11 and 33 back, so a value containing ';', for
        // example in inputMethodList, would shift every later position. Most booleans are written
        // as "true"/"false", while the ones marked with ? 1 : 0 are written as 1/0.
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
        // Only the A snapshot is stored here; the counters are not written by this method.
        mEditor.putString(mContext.getString(R.string.ime_info_A), builder.toString());
        // commit blocks until the write finishes.
        mEditor.commit();
    }

    // Stores a pingback value; keys held in pingbackBNotInt keep the object, all others its int value.
    public void setB(int index, Object value) {
        // Only the upper bound is checked, so a negative index reaches the array access below when
        // the value is a Number.
        if (index > 2009) {
            throw new IndexOutOfBoundsException("pingback index " + index + " not valid");
        }
        // For typed keys the object is stored as given, whatever its type, and that type steers
        // the constructor's parser on the next load.
        if (pingbackBNotInt.indexOfKey(index) >= 0) {
            // For example, setB(591, 3) stores an Integer, which the constructor's loader then
            // neither parses as Float nor as Long.
            pingbackBNotInt.put(index, value);
        } else if (value instanceof Number) {
            // Numbers are narrowed with intValue: 2.7f stores 2, and a Long above the int range
            // wraps. A value that is not a Number is ignored for int slots.
            pingbackB[index] = ((Number) value).intValue();
        }
    }
}
