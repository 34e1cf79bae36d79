package com.sohu.inputmethod.settings.internet;

/**
 * Keys of the usage statistics items, held as integer constants.
 */
public final class StatisticsData {
    // theme shop
    public static final int themeMainPageAdBannerClickTimes = 910;
    /**
     * Every field is a compile-time int constant, so javac copies the number into each class that
     * reads it. A changed value takes effect there only after that class is rebuilt. No two fields
     * here share a value, so each key stands for one item; any new key must also be unused. Source
     * order and group comments say nothing about numeric order.
     */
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
    /**
     * This key is listed with the share items, but its value, 930, lies outside the 964 to 969 run
     * they use.
     */
    public static final int themeActivityShowTimes = 930;

    // theme activity
    public static final int themeBannerOneClickTimes = 1156;
    public static final int themeBannerTwoClickTimes = 1157;
    public static final int themeBannerThreeClickTimes = 1158;
    public static final int themePreviewOpenTimes = 1150;

    /**
     * The show key, 524, is one below the click key, 525, although it is written after it.
     */
    public static final int themeTipInPlatformViewClickTimes = 525;
    public static final int themeTipInPlatformViewShowTimes = 524;

    /**
     * These two keys are consecutive, 1346 and 1347, and are told apart only by their trailing
     * digit.
     */
    public static final int themeClickTimesAfterRearrangement1 = 1346;
    public static final int themeClickTimesAfterRearrangement2 = 1347;

    /**
     * The four tab show keys run 351 to 354 in the same order as the lines: local, recommend,
     * sort, search.
     */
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
    public static final int themeCounts = 1;
    public static final int timesOfClickingButtonToSeeMyGuessResult = 864; // 点击“看我的”
    public static final int timesOfClickingButtonToSeeFriendsGuessResult = 865;
    public static final int timesOfSharingInputStatis = 866;
    public static final int timesOfClickingUpButton = 867;
    public static final int timesOfClickingDownButton = 868;

    public static final int timesOfGettingMedal = 871; // 得到勋章的次数
    public static final int timesOfClickingMoreMedals = 872; // 点击更多勋章的次数
    public static final int timesOfCommitingForeignDict = 873;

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

    /**
     * Of the four author-entrance keys, the theme one (1519) is lowest. Exp, symbol and doutu
     * follow at 1520, 1521 and 1522.
     */
    public static final int showAuthorEntranceFromExp = 1520;
    public static final int showAuthorEntranceFromTheme = 1519;
    public static final int showAuthorEntranceFromSymbol = 1521;
    public static final int showAuthorEntranceFromDoutu = 1522;
    public static final int showDoutuPreviewPageTimesFromAuthor = 1544;
    /** 表情预览页，相关表情展示次数 */
    public static final int showExpPreviewPageTimesInRelatedList = 1550;
    public static final int showAuthorEntranceFromMyInterestTimes = 1568;
    public static final int themePreviewRewardBtnClickTimes = 1569;

    /**
     * The symbol author keys 1538 to 1543 are interleaved out of line order. The preview show key,
     * 1539, sits between the two author download keys, 1538 and 1540.
     */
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
    /**
     * The key with operation, 1149, is one above the key without operation, 1148, despite the
     * order of these two lines.
     */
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
    /**
     * Bad case is 790 and good case is 791, both directly after the overall adjust count of 789.
     */
    public static final int timeAwareAdjustBadCaseCounts = 790;
    public static final int timeAwareAdjustGoodCaseCounts = 791;

    public static final int themeInstallTimesInPreviewFromAuthor = 1533;
    public static final int themeShareTimesInPreviewFromAuthor = 1534;
    public static final int showThemePreviewFromThemeAllTimes = 1536;
    public static final int themeInstallTimesInPreviewFromThemeAll = 1537;

    public static final int themeInstallTimesFromBanner = 1612;

    /**
     * Each category pair sits side by side, with install = preview + 1. Category n previews at
     * 1619 + 2n and installs at 1620 + 2n; for example, category 5 is 1629 and 1630, and category
     * 9 is 1637 and 1638.
     */
    public static final int themeInstallTimesFromCategory1 = 1622;
    public static final int themeInstallTimesFromCategory2 = 1624;
    public static final int themeInstallTimesFromCategory3 = 1626;
    public static final int themeInstallTimesFromCategory4 = 1628;
    public static final int themeInstallTimesFromCategory5 = 1630;
    public static final int themeInstallTimesFromCategory6 = 1632;
    public static final int themeInstallTimesFromCategory7 = 1634;
    public static final int themeInstallTimesFromCategory8 = 1636;
    public static final int themeInstallTimesFromCategory9 = 1638;
    /**
     * The four new-theme install keys, 1617 to 1620, fill the gap between the entrance pair and
     * the category-1 pair. They have no preview keys, so the odd/even preview-install pattern does
     * not reach across them.
     */
    public static final int themeInstallTimesFromNewTheme1 = 1617;
    public static final int themeInstallTimesFromNewTheme2 = 1618;
    public static final int themeInstallTimesFromNewTheme3 = 1619;
    public static final int themeInstallTimesFromNewTheme4 = 1620;
    public static final int themeInstallTimesFromEntrance = 1616;
    public static final int themeInstallTimesFromLocal = 1610;
    public static final int themeInstallTimesFromRank = 1614;
    public static final int themeInstallTimesFromThemeSearch = 1608;

    /**
     * The same pairing holds for the search, local, banner, rank and entrance sources: preview
     * takes the odd key and install the next even one. For example, rank is 1613 and 1614, and
     * search is 1607 and 1608.
     */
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
    /**
     * No key here takes 641, the number between the first-candidate and backspace keys. The 9-key
     * set leaves 768 free at the same spot.
     */
    public static final int slideInputBackspaceTimes = 642;
    public static final int slideInputKeyTimes = 643;
    /**
     * First-candidate counts by word length n (1 to 7) are 643 + n, so the five-word key is 648.
     * The 9-key counterparts are 770 + n.
     */
    public static final int slideInputOneWordFirstCandidateCommitCounts = 644;
    public static final int slideInputTwoWordFirstCandidateCommitCounts = 645;
    public static final int slideInputThreeWordFirstCandidateCommitCounts = 646;
    public static final int slideInputFourWordFirstCandidateCommitCounts = 647;
    public static final int slideInputFiveWordFirstCandidateCommitCounts = 648;
    public static final int slideInputSixWordFirstCandidateCommitCounts = 649;
    public static final int slideInputSevenWordFirstCandidateCommitCounts = 650;
    /**
     * Commit counts by word length n (1 to 7) are 650 + n, so the five-word key is 655. The 9-key
     * counterparts are 777 + n, which gives 782 for five words.
     */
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
    /**
     * The keys for channel n (1 to 5) are 824 + n for show, 829 + n for click, 834 + n for close
     * and 839 + n for long-press commit. For example, channel 3 uses 827, 832, 837 and 842.
     */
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
}
