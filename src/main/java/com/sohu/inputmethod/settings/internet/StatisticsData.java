package com.sohu.inputmethod.settings.internet;

/**
 * Constants that identify statistics counters, plus a few separators and placeholders.
 */
public final class StatisticsData {
    /**
     * Equals the simple class name; it does not follow a rename of the class.
     */
    private static final String TAG = "StatisticsData";
    /**
     * A static final false, so any branch testing it is dead code that the compiler may drop.
     */
    private static final boolean DEBUG = false;

    /**
     * A String constant, so it is inlined into callers; compare it with equals, because a string
     * built at runtime with the same text need not be the same object.
     */
    public static final String PLACEHOLDER = "PLACEHOLDER";

    /**
     * An int in the same number space as the counters; 58 sits next to closeButtonCounts (57) and
     * no other name here uses it.
     */
    public static final int EMPTY = 58;

    /**
     * Each counter id is a compile-time int constant, so callers copy the number into their own
     * class files; a changed value only reaches code that is recompiled, and renaming breaks
     * callers because the names are public.
     */
    public static final int baseExpressionDeleteTimes = 399;

    /**
     * Declared after the show counter but numbered one above it (79 against 78); the cloud input
     * counters take 78 to 84.
     */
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

    /**
     * The ids are not declared in numeric order and have gaps (86 is followed by 88), so a new id
     * cannot be taken as the last value plus one; search the class for the number first.
     */
    public static final int apkResultShowCountsByQrcode = 206;

    public static final int clickWeiXinIconTimesInFeedback = 420;

    public static final int addToEditBoxCountsByDimcode = 98;

    public static final int cloudInputShowCountsCommitted = 194;

    public static final int cloudInputShowCountsCommittedT9 = 226;

    public static final int closeKeyboardCountsByTouchScreenInFullHandwritingMode = 195;

    public static final int cameraAndQrcodeButtonClickCounts = 196;

    public static final int cameraButtonClickCountsInWindow = 197;

    /**
     * The two separators must differ, or a joined string could not be split back into its two
     * levels; "|" is a regex metacharacter, so String.split needs it quoted or escaped.
     */
    private static final String PACKAGE_SPLITOR = "|";

    /**
     * ";" has no special meaning in a regex, so it splits literally with String.split.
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

    /**
     * Voice result positions follow 580 plus the ordinal: second is 582, third 583, fourth 584,
     * fifth 585. The close and clear counters follow at 586 and 587.
     */
    public static final int clickFifthVoiceInputResult = 585;

    public static final int closeVoiceInputResultContainerCnt = 586;

    /**
     * These three handwriting ids step by 2 (745, 747, 749) and are not consecutive.
     */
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

    /**
     * The keyboard switch icons take 411 to 416, pinyin first and then English, in 9-key, 26-key,
     * icon order.
     */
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

    /**
     * Names here mix capitalised and lower-case first letters; since they are public, renaming one
     * to match the others changes every caller.
     */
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

    /**
     * The guide ids run by step: first step 256 to 258, second 259 and 260, third 261 and 262, so
     * each step's home key id is the last of its run.
     */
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

    public static final int LongTermUsedThemes = 279;

    /**
     * Greater than every counter id in this class, the highest of which is
     * contactChangedBroadcastCount at 1711.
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

    /**
     * A 9-key variant is not at a fixed offset from its base id: 641 here against 768, 194 against
     * 226 for committed cloud shows, and 79 against 225 for cloud selections.
     */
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

    /**
     * Across baike and catering the later counters differ by 4 (has-result 1264 and 1260, detail
     * 1270 and 1266, share 1275 and 1271, send-url 1280 and 1276), but the request ids (1192 and
     * 1111) do not follow that offset.
     */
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

    /**
     * The cell dict list counters take 1657 to 1662 with no gap.
     */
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

    /**
     * Skin result ids are the dict result ids plus 3: clean 1698 and 1701, phone back 1699 and
     * 1702, back icon 1700 and 1703.
     */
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

    /**
     * The personal center ids share the 665 to 674 range with the login ids, then continue at 678
     * to 680 for dict sync and clearing.
     */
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
}
