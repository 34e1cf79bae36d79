package com.sohu.inputmethod.settings.internet;

/**
 * Identifiers of the usage statistics counters.
 */
public final class StatisticsData {

    // 单例实例
    private static volatile StatisticsData gStatisticsData;

    /**
     * Each constant is a compile-time int, so javac copies its value into every class that reads
     * it. Changing a number here only reaches code that is recompiled against this class. No two
     * constants in this class share a value, and the order of declaration says nothing about the
     * number. Search the whole class for an unused value before adding one, so that two counters
     * never share an identifier.
     */
    public final static int feedbackCounts = 5;
    public final static int deleteUserDictCounts = 33;
    public final static int deleteUserInputCounts = 35;
    public final static int enterDigitKeyboardCounts = 39;
    public final static int enterSymbolTableCounts = 46;
    /**
     * Landscape and portrait entry to the theme manager are counted apart: 106 is landscape and
     * 108 is portrait. The settings counter, 107, lies between them.
     */
    public final static int enterThemeManagerCountsInLandscape = 106;
    public final static int enterSettingsCounts = 107;
    public final static int enterThemeManagerCounts = 108;
    /**
     * 54 is the overall crash count. The two counts by cause sit far away, at 109 and 110.
     */
    public final static int crashTimes = 54;
    public final static int crashTimesByNullPointer = 109;
    public final static int crashTimesByOutOfMemory = 110;
    /**
     * Ids 17 to 19 are declared out of numeric order: first screen is 17, first page is 18 and
     * first candidate is 19.
     */
    public final static int firstPageCommitCounts = 18;
    public final static int firstScreenCommitCounts = 17;
    public final static int firstCandidateCommitCounts = 19;
    public final static int enterCommitCounts = 30;

    /**
     * Declared before its partner, although 316 is the higher id.
     */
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
    /**
     * The shift open and close counts are a pair of adjacent ids, 1146 and 1147.
     */
    public static final int enQwertyClickShiftOpenTimes = 1146;
    public static final int enQwertyClickShiftCloseTimes = 1147;
    public static final int firstAssociationWordCommitCounts = 56;
    public static final int firstScreenAssociationWordCommitCounts = 62;
    public static final int firstSelectedInitiativeWordCommitCounts = 65;
    public static final int correctResultShowTimesFirstCandidate = 283;
    public static final int correctResultPickedTimesFirstCandidate = 284;
    /**
     * The T9 counterparts keep the screen, page and candidate order of ids 17 to 19, shifted by
     * 140: 17 becomes 157, 18 becomes 158 and 19 becomes 159.
     */
    public static final int firstScreenCommitCountsT9 = 157;
    public static final int firstCandidateCommitCountsT9 = 159;
    public static final int firstPageCommitCountsT9 = 158;
    public static final int firstSelectedInitiativeWordCommitCountsT9 = 161;
    public static final int firstCandidateCommitCountsT9AfterStrokeFilterOrCore = 224;
    public static final int firstScreenHasEmojiTimesWhenCommit = 444;
    public static final int firstScreenHasImageExpressionTimesWhenCommit = 796;
    public static final int enterSymbolShopTimes = 1198;
    /**
     * The entrance ids run from 896 to 909, but the declaration order does not follow the numbers.
     * The hot dict tab is 899, the theme tab 900, the expression tab 901 and the app tab 902.
     */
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
    /**
     * Each app page has a show id in 931 to 933 and a click id in 934 to 936. The click id is the
     * show id plus 3, so the first page is 931 for a show and 934 for a click.
     */
    public static final int entranceAppSecondPageShowTimes = 932;
    public static final int entranceAppFirstPageShowTimes = 931;
    public static final int entranceAppThirdPageShowTimes = 933;
    public static final int entranceAppFirstPageClickTimes = 934;
    public static final int entranceAppSecondPageClickTimes = 935;
    public static final int entranceAppThirdPageClickTimes = 936;

    /**
     * These five ids record time spent on a tab, not a number of clicks. They take 1398 to 1402
     * and are declared out of order.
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

    /**
     * The effective delete counts are split by keyboard: Py9 is 475 and Py26 is 476. The filter
     * panel ids follow from 477.
     */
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

    /**
     * The logo entry ids come in pairs, with the visit count in 702 to 705 and the stay duration
     * in 706 to 709. The duration id is the visit id plus 4, so the hot dict tab is 702 and 706.
     * The recommend tab pair, 705 and 709, is declared further down.
     */
    public static final int enterSogouIMETabActivityFromSogouLogoAndVisitHotdictTabTimes = 702;
    public static final int enterSogouIMETabActivityFromSogouLogoAndStayHotdictTabDuration = 706;
    public static final int enterSogouIMETabActivityFromSogouLogoAndVisitThemeTabTimes = 703;
    public static final int enterSogouIMETabActivityFromSogouLogoAndStayThemeTabDuration = 707;
    public static final int enterSogouIMETabActivityFromSogouLogoAndVisitDictTabTimes = 704;
	public static final int enterSogouIMETabActivityFromSogouLogoAndStayDictTabDuration = 708;

	/**
	 * This counts words committed from the game float and sits in the gamepad range of 1439 to
	 * 1457.
	 */
	public static final int gameFloatNumOfWordsCommited = 1455;

    public static final int enterSogouIMETabActivityFromSogouLogoAndStayRecommendTabDuration = 709;
	public static final int gamepadShowTimes = 1439;
	public static final int enterSogouIMETabActivityFromSogouLogoAndVisitRecommendTabTimes = 705;

	/**
	 * One id per name suffix, from 1560 to 1562. The next id, 1563, belongs to an unrelated game
	 * float counter.
	 */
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
    /**
     * The hot dict tab counts clicks in 1644 to 1647 and shows in 1648 to 1650. The hot dict tab
     * itself has a click id but no show id. 1651 records time spent, not a number of events.
     */
    public static final int entranceHotDictClickHotDictTab = 1644;
    public static final int entranceHotDictClickCellDictTab = 1645;
    public static final int entranceHotDictClickLBSDictTab = 1646;
    public static final int entranceHotDictClickSPhrasesTab = 1647;
    public static final int entranceHotDictShowCellDictTab = 1648;
    public static final int entranceHotDictShowLBSDictTab = 1649;
    public static final int entranceHotDictShowSPhrasesTab = 1650;
    public static final int entranceHotDictRemainTime = 1651;

    /**
     * The gamepad ids fall between 1439 and 1457 with gaps. Neighbouring ids are not always
     * related counters, so check each name and value.
     */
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

    /**
     * Candidate and commit counts for the same word length are not adjacent. Five-word ids are 325
     * and 328, while four-word ids are 324 and 27.
     */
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
    /**
     * The QQ expression ids run without a gap from 623 to 636.
     */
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

    /**
     * The emoji update ids run without a gap from 1579 to 1587. The panel show id, 1588, follows
     * them directly.
     */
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

	/**
	 * The four OCR ids run without a gap from 1847 to 1850.
	 */
	public static final int crossPlatformOCRTakePhotoCounts = 1847;
	public static final int crossPlatformOCRResultShown = 1848;
	public static final int crossPlatformOCRResultCopyCounts = 1849;
    public static final int crossPlatformOCRResultSendCounts = 1850;

	public static final int dicSearchPageShowTimes = 1687;
    public static final int dictResultClickBackTimes = 1690;

	/**
	 * Declared out of order: the candidate commit id is 1162, and the association show and commit
	 * ids are 1163 and 1164.
	 */
	public static final int expressionPicPushShowTimesInAssociation = 1163;
	public static final int expressionPicPushCommitTimesInAssociation = 1164;
	public static final int expressionPicPushCommitTimesInCandidate = 1162;

    public static final int countContactPredictionShowTime = 1511;
    public static final int countClickContactPredictionTime = 1512;
    public static final int countContactWordUpScreenTime = 1513;
    public static final int coverInstallCount = 1231;
    public static final int excuteActiveUpushCount = 1412;
    public static final int excuteImportContactCount = 1712;
    public static final int flxSogouBrowserOpenTimes = 1706;
}
