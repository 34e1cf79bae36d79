package com.sohu.inputmethod.settings.internet;

/**
 * Holds fixed integer codes, each one naming a counter or measurement described by its name or the
 * comment beside it. Every member except requestID is a static final int with a literal value, so
 * Java copies the number into any class that reads it when that class is compiled. Changing a
 * number here reaches callers only after they are recompiled as well. The class is final and
 * declares no constructor, so the implicit public one remains; an instance carries no state.
 */
public final class StatisticsData {

    /**
     * The entries in this upper part are grouped by feature, not by value, so numbers jump within
     * a group: 928 comes before 860, and 1159 closes the block.
     */
    public static final int mycenterSettingButtonClickTimes = 928;  //参数是在“我的”页面中点击“设置”按钮的次数
    public static final int mycenterSyncDictAreaClickTimes = 860;  //参数是在“我的”页面中点击词库同步区域的次数
    public static final int mycenterTabGradePKShowTimes = 862;  //参数是在“我的”页面中等级PK区域的显示次数
    public static final int mycenterTabGradeInfoShowTimes = 863;  //参数是在“我的”页面中等级信息区域的显示次数
    public static final int mycenterTabMedalPKShowTimes = 869;  //参数是在“我的”页面中勋章PK区域的显示次数
    public static final int mycenterTabMedalInfoShowTimes = 870;  //参数是在“我的”页面中勋章信息区域的显示次数
    public static final int mycenterWallpaperThemePageShowTimes = 1159;  //参数是在“我的”页面中，打开皮肤背景页面的次数

    /**
     * The network notification codes use 457 to 465, but the numbering does not follow the order
     * of events: success download is 464 while start download is 465.
     */
    public static final int netnotifyToobarShowTimes = 457;   //参数是网络通知工具条显示的次数
    /**
     * These two theme codes are consecutive: 407 for the local case and 408 for the recommended
     * case.
     */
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
     * Codes for counts and totals share one number space with no range reserved by kind. Here 1228
     * sits beside 52, 16 and 15.
     */
    public static final int phoneStartCount = 1228;   //参数是手机启动的次数
    public static final int numOfWordsCommited = 52;   //上屏的独立字词总数
    public static final int pyCommitCounts = 16;   //拼音上屏的次数
    public static final int resetAllSettingCounts = 15;   //重置全部设置的次数

    /**
     * Each phone code here has a qwerty counterpart exactly 4 higher: marker 544 to 548, first and
     * correct 545 to 549, top five 546 to 550, correct 547 to 551. A new pair keeps the two
     * families aligned only if it follows the same spacing.
     */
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
     * The comment beside this code describes an accumulated stay time, not a number of times, so
     * what is kept under 1403 is a duration.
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
     * From here on the entries are sorted by name, not by value, so a neighbouring entry gives no
     * hint of a related or free number. requestID also falls into this alphabetical run.
     */
    public static final int nativeCrashCount = 1230;
    public static final int netChangedAndConnectedCount = 1710;
    public static final int netChangedBroadcastCount = 1709;
    public static final int netNotifyNotificationClickTimes = 982;
    public static final int networkTabClickTimes = 733;
    /**
     * Sorted by name, the four slots read Four, One, Three, Two, while the values follow slot
     * order: One 1151, Two 1152, Three 1153, Four 1154.
     */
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
     * The OCR camera screen and result screen codes are 2008 and 2009, far from the 1035 to 1049
     * block used by the OCR icon and result codes.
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
    /**
     * The per-category passive codes keep fixed offsets of 8 across eight categories: baike,
     * catering, group buying, map, movie, movie review, music and ticket booking. RequestHasResult
     * plus 8 gives CandidateShow, and CandidateShow plus 8 gives CandidateClick; for baike that is
     * 1297, 1305, 1313. Likewise SendUrl plus 8 gives Share, baike 1332 and 1340. The Detail codes
     * 1315 to 1324 do not follow the category order. The news codes stand outside this scheme at
     * 1282, 1283 and 1353 to 1356.
     */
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
    /**
     * Numbered right after pickCloudAssocWordTimes at 1459.
     */
    public static final int pickCloudAssocWordLength = 1460;
    public static final int pickCloudAssocWordTimes = 1459;
    public static final int pinyinFilterClickTimesInKeyboard = 175;
    public static final int pinyinFilterClickTimesInMorePage = 174;
    public static final int pinyinTabClickTimes = 742;
    /**
     * The hook codes run total 1553, success 1554, failed 1555. The tgl loading codes continue
     * with total 1556, success 1557, failed 1558, then 1559 for the maximum time consumed. Unlike
     * the rest of the class, these names use underscores.
     */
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
    /**
     * With and without composing differ by 1 for the same key: key code zero is 1135 without and
     * 1136 with, key code one is 1137 without and 1138 with.
     */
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
    /**
     * The mobile QQ variants sit exactly 114 above the plain ones: show 691 to 805, icon click 692
     * to 806, close 693 to 807.
     */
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
    /**
     * In numeric order the four codes are commit 20, first candidate 21, first screen 22 and first
     * page 23, although the listing puts first page before first screen.
     */
    public static final int qwertyCorrectCommitCounts = 20;
    public static final int qwertyCorrectFirstCandidateCommitCounts = 21;
    public static final int qwertyCorrectFirstPageCommitCounts = 23;
    public static final int qwertyCorrectFirstScreenCommitCounts = 22;
    /**
     * Record 577 and recognize 578 are adjacent values for the two audio data counts.
     */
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
    /**
     * This is the only field that is not final. It starts at 0, any code can reassign it, and
     * readers always get its current value rather than a number compiled into their own class.
     * Nothing in this class orders reads and writes to it across threads.
     */
    public static int requestID;
    public static final int resetButtonClickTimesInKeyboardResizeWindow = 718;
    /**
     * Each reward source pairs a button click with a success code one higher: theme preview 1570
     * and 1571, install page 1573 and 1574, expression preview 1577 and 1578.
     * shareBtnClickTimesFromInstallPage takes 1575 in between.
     */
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

}
