package com.sohu.inputmethod.settings.internet;

/**
 * Static counter and timer ids, plus a few mutable static fields, used to record usage statistics.
 */
public final class StatisticsData {

	/** 输入字数. */
	public static final int initiativeWordCommitCounts = 64;

	/** 输入字数. */
	public static final int initiativeWordCommitCountsT9 = 160;

	/** 点击hi按钮次数*/
	public static final int hiButtonClickCountsInWeixinResult = 208;

	/**
	 * Every id here is a compile-time constant, so each caller compiles in its own copy of the
	 * number. Changing a value means rebuilding every user, and the number, not the field name,
	 * names the counter.
	 */
	public static final int helpCounts = 13;

	public static final int jianLockCounts = 38;

	public static final int loginCounts = 48;

	public static final int moreButtonCounts = 53;

	/**
	 * The Times and Counts variants are distinct ids: keySuggestion uses 59 and 60, and
	 * keyCorrectCandsShow uses 346 and 347.
	 */
	public static final int keySuggestionTimes = 59;

	public static final int keySuggestionCounts = 60;

	/** 热词展示总次数*/
	public static final int hotdictPageShowCounts = 74;

    public static final int myShowDisplayCnt = 675;

	/** QQ中点选表情提交次数.*/
	public static final int imageExpressionCommitCountsInQQ = 685;

	/**
	 * Declared ahead of 711, as ids throughout this class are not in numeric order. The last value
	 * in a block or an apparent gap says nothing about which ids are unused.
	 */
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

    /**
     * Show and click ids interleave here: icon show 884, association show 885, icon click 886,
     * association click 887. The association icon click, 979, sits outside that run.
     */
    public static final int instantMessageIconShowTime = 884;
	public static final int instantMessageIconClickTime = 886;
	public static final int instantMessageAssociationShowTime = 885;
	public static final int instantMessageAssociationClickTime = 887;
	public static final int instantMessageAssociationIconClickTime = 979;

    public static final int initiativeIMEFunctionViewIconClickTimes = 1124;

    /**
     * This flag and the three longs below are the only mutable fields in the class. The flag
     * starts false, and as a static it is shared by every caller, so one writer's change is what
     * all readers see.
     */
    public static boolean mCollectWordsTimeCopyOn = false;
	/**
	 * These three marks are plain longs that hold 0 until assigned. Nothing in this class orders
	 * or resets them.
	 */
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
	/**
	 * Per-position handwriting ids follow a fixed stride. The candidate commit for position n is
	 * 594 + n and the legend commit is 601 + n, so position 3 gives 597 and 604. The all-position
	 * totals are 594 and 601, and the show counts are 593 and 600.
	 */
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
	/**
	 * This is a separate id from hotDictNoticationClickTimes (983) despite the near-identical
	 * name. It is also separate from the show id 1050.
	 */
	public static final int hotdictNotificationClickTimes = 184;
	public static final int hotdictNotificationShowTimes = 1050;
	/**
	 * Recommendation slot ids are grouped by position. Positions one to four take three ids each
	 * (click, download, cancel), from 1015 up to 1026. Positions five and six take four ids,
	 * adding direct download: five is 1027-1030 and six is 1031-1034.
	 */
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
	/**
	 * A handwriting commit of n words, from one to five, maps to id 973 + n. Three words gives
	 * 976.
	 */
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
	/**
	 * Gif and png ids alternate: gif has result 1286, png has result 1287, gif request 1288, png
	 * request 1289.
	 */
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
	public static final int inputmethodChangeCount = 1232;
	public static final int installLBSDictFailTimes = 518;
	public static final int installPageRewardBtnClickTimes = 1572;
	public static final int japaneseTabClickTimes = 741;
	/**
	 * Each word has three separate ids: commit, commit as first candidate, and backspace. The
	 * backspace ids sit together, jiehun 392 and jieguo 393, after the commit pairs 388-389 and
	 * 390-391.
	 */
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
	public static final int loadingKeyboardShowTime = 1407;
	public static final int loginDexLoadCount = 1483;
	public static final int loginDexLoadFailCount = 1484;
	public static final int loginDexMaxLoadTime = 1482;
	public static final int longPressRequestFailedTimes = 1601;
	public static final int longPressRequestTimeoutTimes = 1602;
	public static final int longPressShowFailedTimes = 1603;
	public static final int longpressBaikeDetailJumpTimes = 1382;
	/**
	 * From the has-result ids on, the long-press categories keep one order: catering, movie,
	 * music, map, baike, news. Each action takes a block of six: has result 1370-1375, detail jump
	 * 1378-1383, share 1384-1389, send link 1390-1395. So news has result is 1375 and news share
	 * is 1389.
	 */
	public static final int longpressBaikeHaveResultTimes = 1374;
	public static final int longpressBaikeRequestTimes = 1367;
	public static final int longpressBaikeSendLinkTimes = 1394;
	public static final int longpressBaikeShareTimes = 1388;
	public static final int longpressCateringDetailJumpTimes = 1378;
	public static final int longpressCateringHaveResultTimes = 1370;
	public static final int longpressCateringRequestTimes = 1363;
	public static final int longpressCateringSendLinkTimes = 1390;
	public static final int longpressCateringShareTimes = 1384;
	/**
	 * Gif and image swap places between groups: has result is gif 1376 then image 1377, but click
	 * is image 1396 then gif 1397.
	 */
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
	/**
	 * Request ids use a different category order: news 1362, catering 1363, movie 1364, map 1365,
	 * music 1366, baike 1367, gif 1368, image 1369. No single offset maps a request id to its
	 * has-result id, for example news 1362 to 1375 but catering 1363 to 1370.
	 */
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
	/**
	 * The initiative movie, music and map ids keep that order in every group: request 1112-1114,
	 * icon click 1116-1118, has result 1261-1263, detail 1267-1269, share 1272-1274, send url
	 * 1277-1279.
	 */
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
	/**
	 * Today's and yesterday's figures have separate ids: connection failed 123 and 129, succeeded
	 * 128 and 130, detail failed 131 and 133, detail succeeded 132 and 134.
	 */
	public static final int multiMediaConnectionFailedTimes = 123;
	public static final int multiMediaConnectionFailedTimesYestoday = 129;
	public static final int multiMediaConnectionSucceedTimes = 128;
	public static final int multiMediaConnectionSucceedTimesYestoday = 130;
	public static final int multiMediaConvertTimes = 127;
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

}
