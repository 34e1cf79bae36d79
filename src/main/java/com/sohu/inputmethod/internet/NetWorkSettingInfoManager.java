/*
 * Maps numeric request types to server addresses and query strings, and fills HTTP request
 * builders with the shared headers and bodies every request carries. One instance, made by
 * getInstance from a Context, reads all server base addresses from string resources once. getURL,
 * its overloads and getNewURL pick a base address for a type and usually pass it through
 * appendArguInfoForUrl, which adds that type's arguments read from SettingManager. jointGetParams
 * and jointPostParams build separate query and form strings for the same type codes. The setHeader
 * family adds an encrypted device cookie whose encryption also records the timestamp sent in a
 * later header, so the cookie must always be built first.
 */
package com.sohu.inputmethod.internet;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.evrovan.http.HttpURLRequest;
import com.evrovan.http.RequestBody;
import com.evrovan.http.util.EncodeUtil;
import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.settings.internet.StatisticsData;
import com.sohu.inputmethod.util.Encryption;
import com.sohu.versionmanager.VersionManager;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Map;
import java.util.Random;

/**
 * Most state here is static (context, proxy host and port, cookie time, software version), so it
 * outlives releaseInstance and is shared by every caller and thread that uses the class.
 */
public class NetWorkSettingInfoManager {

    private final static boolean DEBUG = false;
    
    /**拼音输入法服务器网络超时设置*/
    private final static int TIMEOUT = 20000;
    
    private static final String TAG = "NetWorkSettingInfo";

    /** Default key for data encryption. */
    public static final String KEY1 = "KEY1_PLACEHOLDER";

    /**
     * Request type codes. Each value is a case label in getURL, appendArguInfoForUrl,
     * jointGetParams or jointPostParams, so two constants sharing a value fail to compile wherever
     * both sit in one switch. The values are not contiguous and not declared in numeric order; for
     * example 135 is declared after 138.
     */
    public static final int TYPE_REGIST = 0;

    public static final int TYPE_LOGIN = 1;

    public static final int TYPE_SOFTWARE_STATISTIC = 7;

    /**
     * The two getURL overloads route this type differently: getURL(int) returns the log ping .gif
     * address, while getURL(int, String, int, int) builds a kpi address that carries the caller's
     * log type in the query.
     */
    public static final int TYPE_LOG_FEEDBACK = 8;

    public static final int TYPE_KPI_DATA = 9;

    public static final int TYPE_SEND_USER_INPUTS = 11;

    public static final int TYPE_DOWNLOAD_APK = 13;

    public static final int TYPE_THEME_ADVERTISEMENT = 15;

    public static final int TYPE_SHOW_HOTDICT_PAGE = 17;

    /**
     * Shares the softwareupdate command with TYPE_SOFTWARE_UPDATE in getURL. appendArguInfoForUrl
     * tells the two apart by putting manually=1 ahead of the oldapkmd5 argument.
     */
    public static final int TYPE_SOFTWARE_UPDATE_Manually = 21;

    public static final int TYPE_ZHUSHOU_PINGBACK = 49;
    
    public static final int TYPE_FEEDBACK = 2;

    public static final int TYPE_DICT_UPDATE = 3;

    public static final int TYPE_SOFTWARE_UPDATE = 4;

    public static final int TYPE_DICT_BACKUP = 5;

    public static final int TYPE_DICT_MERGE = 6;

    public static final int TYPE_MORE_THEME = 10;

    public static final int TYPE_UPLOAD_VOICE = 12;
    
    public static final int TYPE_THEME_RECOMMEND = 14;

    public static final int TYPE_THEME_WIDGET = 16;

    public static final int TYPE_UPLOAD_MULTIMEDIA = 18;

    public static final int TYPE_THEME_DIMCODE_DOWNLOAD = 19;

    public static final int TYPE_UPLOAD_CLOUDINPT_PHONE = 20;

    public static final int TYPE_UPLOAD_TEST_MOBILE_NET_DATA = 22;

    public static final int TYPE_GET_RECOMMEND_APP_INFO = 23;

    public static final int TYPE_OPEN_PLATFORM_DATA = 24;

    public static final int TYPE_CHECK_URL_MESSAGE = 25;

    public static final int TYPE_SHOW_RECOMMEND_APPS_PAGE = 26;

    public static final int TYPE_URL_DIMCODE_INFO = 27;

    /**
     * The only type besides TYPE_THEME_SORT's wallpaper sibling whose command is written by
     * appendArguInfoForUrl rather than by getURL; getURL passes it the bare base address.
     */
    public static final int TYPE_NET_SWITCH = 28;
    
    public static final int TYPE_UPLOAD_SPEECHRECO_STATISTICS = 29;

    public static final int TYPE_GET_PLATFORM_APP_INFO = 31;
    
    public static final int TYPE_UPDATE_ALIVE_INFO = 32;

    public static final int TYPE_THEME_SORT = 33;
    
    //通过搜索获取主题
    public static final int TYPE_THEME_SEARCH = 34;
    
    //搜索框关键字
    public static final int TYPE_THEME_SEARCH_KEYWORDS = 35;
    
    public static final int TYPE_SEND_PAPAYA_CLICK = 36;

    public static final int TYPE_THEME_RECOMMEND_NEW = 37;

    public static final int TYPE_OPEN_PLATFORM_CHECK_NEW_APPS = 38;
    
    public static final int TYPE_UPLOAD_HMT_DATA = 39;
    
    public static final int TYPE_UPLOAD_IMPROVE_CONTACT_DATA = 40;
    
    public static final int TYPE_UPDATE_EXPRESSION_REPO_INFO = 41;
    
    public static final int TYPE_CHECK_THEME_RECOMMEND = 42;
    
    public static final int TYPE_CHECK_RECOMMEND_DATA = 43;

    public static final int TYPE_UPLOAD_RECOMMEND_DATA = 44;

    // 表情搜索
    public static final int TYPE_EXPRESSION_SEARCH = 45;
    // 新表情包检查
    public static final int TYPE_EXPRESSION_CHECK_NEW_PACKAGE = 46;

    // 表情搜索词
    public static final int TYPE_EXPRESSION_SEARCH_KEYWORDS = 47;
    
    //从服务器上获取通知列表 
    public static final int TYPE_GET_NET_NOTIFICATIONS = 48;

    //表情搜索结果点击
    public static final int TYPE_EXPRESSION_SEARCH_RESULT_CLICK = 50;
    
    //发送表情主界面商品的点击行为，即pingback
    public static final int TYPE_EXPRESSION_REPO_AD_CLICK = 51; 
    
    //新的维度商品的点击行为
    public static final int TYPE_SEND_DIMPRODUCTKP = 52;
    
    //查询词库信息
    public static final int TYPE_CHECK_LBSDICT_INFO = 53;

    //发送本地的native crash信息
    public static final int TYPE_SEND_NATIVE_CRASH_LOG = 54;

    //发送ANR日志
    public static final int TYPE_SEND_ANR_LOG = 55;
    
    //发送平台幻影推荐APP时间戳
    public static final int TYPE_GET_PLATFORM_PHANTOMRECOMMEND_APP_INFO = 56;

    //查询省份信息
    public static final int TYPE_CHECK_PROVINCE_LBSINFO = 57;
    
    //平台插件点击pingback
    public static final int TYPE_PLATFORM_PLUGIN_CLICK = 58;
    
    //检测快捷指令中对应下载地址的文件是否已经存在
    public static final int TYPE_CHECK_DOWNLOAD_URL_BY_SHORT_CUT = 59;

    public static final int TYPE_SHORT_CUT_PINGBACK = 60;
    
    //推荐词悬浮窗口数据
    public static final int TYPE_RECOMMEND_POP_WINDOW = 61;
    
    //预测数据
    public static final int TYPE_SMART_SEARCH_CONFIG = 62;

    //预测数据pingback
    public static final int TYPE_SMART_SEARCH_PINGBACK = 63;

    //输入法工作状态
    public static final int TYPE_SEND_INPUTMETHOD_STATUS = 64;

    //状态栏tips pingback
    public static final int TYPE_STATUS_TIP_PINGBACK = 65;
    
    //硬件采集data
    public static final int TYPE_SEND_HWCOLLECTION = 66;

    //应用推荐tip及pingback
    public static final int TYPE_APP_RECOMMENT_TIP = 67;

    //联想词
    public static final int TYPE_GET_SMART_SEARCH_SUGG = 68;

    public static final int TYPE_GET_QQ_EXPRESSION = 69;

    //上传个人词库和获取个人词库列表
    public static final int TYPE_GET_USER_DICT_INFO = 70;

    public static final int TYPE_UPLOAD_USER_DICT = 71;

    // 上传个人中心相关数据(云输同步、云备份等)
    public static final int TYPE_UPLOAD_PERSONCENTER_DATA = 72;

    //输入推荐：组合词
    public static final int TYPE_GET_COMBINED_DICT_INFO = 73;
    
    public static final int TYPE_EXPRESSION_POP_INFO = 74;

    public static final int TYPE_ZHUSHOU_PUSH_PINGBACK = 75;

    //获取launcher跳转地址
    public static final int TYPE_GET_SOGOU_LAUNCHER_URL = 76;

    //离线语音上报
    public static final int TYPE_UPLOAD_OFFLINE_SPEECH_PINGBACK = 77;
    
    //新词注音
    public static final int TYPE_GET_WORD_NOTATION = 78;

    // 表情内容更新
    public static final int TYPE_UPDATE_EXPRESSION_INFO = 79;
    
    public static final int TYPE_THEME_SOGOU_WALLPAPER = 80;

    public static final int TYPE_CHECK_LBS_INFO = 83;
    
    //向服务端上报alive数据
    public static final int TYPE_UPDATE_ALIVE_INPUT = 84;
    
    //上报应用alive信息
    public static final int TYPE_UPDATE_ALIVE_APP = 85;
    
    //更新首页入口推荐
    public static final int TYPE_UPDATE_ENTRANCE_RECOMMEND = 86;
    
    public static final int TYPE_GET_SKIN_PREVIEW_AD_INFO = 87;
    
    //获取皮肤下载排行榜
    public static final int TYPE_GET_SKIN_DOWNLOAD_RANK_INFO = 88;

    public static final int TYPE_NEW_THEME_RECOMMEND_NEW = 89;
    
    public static final int TYPE_ENTRANCE_RECOMMEND_APP_CLICKED = 90;
    
    //表情包广告信息
    public static final int TYPE_EXPRESSION_PACKAGE_AD_INFO = 92;

    //表情推荐页
    public static final int TYPE_UPDATE_EXPRESSION_RECOMMEND_XML = 93;

    //表情专题页
    public static final int TYPE_UPDATE_EXPRESSION_SPECIALTY_XML = 94;
    
    //获取表情详情状态
    public static final int TYPE_GET_EXPRESSION_DETAIL_INFO = 95;
    
    //获取作者信息状态
    public static final int TYPE_GET_EXPRESSION_AUTHOR_INFO = 96;
    
    //表情虚拟推荐信息
    public static final int TYPE_EXPRESSION_VIRTUAL_RECO_INFO = 97;

    //获取Web皮肤信息
    public static final int TYPE_GET_WEB_THEME_INFO = 98;

    // 发送反欺骗相关信息
    public static final int TYPE_SEND_DEFAKE_INFO = 99;

    //表情符号信息
    public static final int TYPE_EXPRESSION_SYMBOL_INFO = 100;
    
    //热门表情符号信息
    public static final int TYPE_EXPRESSION_SYMBOL_HOT_INFO = 101;
    
    //热门图片标签
    public static final int TYPE_EXPRESSION_RECOMMEND_PIC_INFO = 102;

    //联网专有词库
    public static final int TYPE_LBSDICT_PRO_INFO = 103;

    //联网通知
    public static final int TYPE_GET_LBS_NETNOTIFY = 104;

    //提交搜索
    public static final int TYPE_COMMIT_SEARCH = 105;

    //提交搜索数据pingback
    public static final int TYPE_COMMIT_SEARCH_PINGBACK = 106;

    // 上报搜狗加密墙
    public static final int TYPE_SOGOU_ENCRYPT_WALL = 107;
    //ocr相关信息发送
    public static final int TYPE_OCR_APP_REALTIME_PINGBACK = 108;
    public static final int TYPE_OCR_RESULT_REALTIME_PINGBACK = 109;
    
    public static final int TYPE_UPDATE_CELL_RECO_INFO = 110;
    public static final int TYPE_UPDATE_CELL_CATE_INFO = 111;
    public static final int TYPE_UPDATE_CELL_PRO_INFO = 112;
    public static final int TYPE_UPDATE_CELL_CATE_LIST_INFO = 113;

    /**
     * getURL returns a fixed php address for this type. The keyword, start and end values come
     * from jointGetParams, which needs three values.
     */
    public static final int TYPE_SEARCH_CELL_INFO = 114;

    //上报联想词优先词典
    public static final int TYPE_UPLOAD_PRIVILEGE_DICT = 115;
    public static final int TYPE_PING_SEARCH = 116;
    public static final int TYPE_PING_SEARCH_PINGBACK = 117;

    public static final int TYPE_UPDATE_PUBLICK_KEY = 118;

    public static final int TYPE_UPDATE_MCD_COOPER_INFO = 119;
    public static final int TYPE_MCD_COOPER_PAGE_DISPATCH = 120;

    public static final int TYPE_PATCH_UPDATE = 121;

    public static final int TYPE_LOG_FEEDBACK_WITHOUT_LOGS = 122;

    //获取符号商店的列表
    public static final int TYPE_UPDATE_SYMBOL_SHOP_LIST_INFO = 123;

    public static final int TYPE_UPDATE_SYMBOL_PREVIEW_INFO = 124;

    //捷说获得推荐短语
    public static final int TYPE_SHORTCUTPHRASES_RECOMMEND_INFO = 125;

    //请求捷说inner
    public static final int TYPE_SHORTCUTPHRASES_INNER_INFO = 126;

    //进入捷说mainpage
    public static final int TYPE_SHORTCUTPHRASES_MAINPAGE_INFO = 127;

    //即时pingback
    public static final int TYPE_INSTANT_PINGBACK = 128;

    public static final int TYPE_PLUGIN_UPDATE = 129;
    
    public static final int TYPE_NEWS_PINGBACK_DATA = 130;
    public static final int TYPE_SEND_CORE_LOG = 131;

    public static final int TYPE_QUICK_TYPE = 132;
    public static final int TYPE_SEND_DATA_DIR_COUNT = 133;
    public static final int TYPE_QUICK_TYPE_PINGBACK = 134;

    public static final int TYPE_DOWNLOAD_FANLINGXI_CONTAINER_TEMPLATE = 136;

    public static final int TYPE_GAMEKEYBOARD_GAMELIST = 137;

    public static final int TYPE_GAMEKEYBOARD_PHRASES = 138;

    /**
     * Declared after 138 although its value is 135. It shares the realtimepb command with the
     * other real-time pingback types and is told apart by type=upush.
     */
    public static final int TYPE_SEND_UPUSH_RECEIVE = 135;

    public static final int TYPE_REQUEST_DATA_LIST = 139;

    public static final int TYPE_UPLOAD_DATA_FILE = 140;
    
    //获取我关注的作者列表
    public static final int TYPE_GET_INTEREST_AUTHOR = 141;
    
    //获取作者主页信息
    public static final int TYPE_GET_AUTHOR_MAIN_INFO = 142;
    
    //根据作者id获取表情信息
    public static final int TYPE_AUTHOR_GET_MORE_EXPRESSION = 143;

    //根据作者id获取皮肤信息
    public static final int TYPE_AUTHOR_GET_MORE_THEME = 144;
    
    //根据作者id获取码表信息
    public static final int TYPE_AUTHOR_GET_MORE_SYMBOL = 145;
    
    //关注作者
    public static final int TYPE_FOLLOW_AUTHOR = 146;
    
    //取消关注作者
    public static final int TYPE_CANCEL_FOLLOW_AUTHOR = 147;

    //获取升级策略信息
    public static final int TYPE_UPGRADE_STATEGY_GET = 148;

    public static final int TYPE_MCD_PINGBACK = 149;

    //上报赞赏作者信息
    public static final int TYPE_REWARD_AUTHOR = 150;

    //获取emoji更新信息
    public static final int TYPE_GET_EMOJI_UPDATE_INFO = 151;

    // 下载用户词库
    public static final int TYPE_DOWNLOAD_USER_DICT = 152;

    public static final int TYPE_THEME_CAND_OP = 153;

    public static final int TYPE_UPLOAD_SERVICE_STATISTICS = 154;

    public static final int TYPE_UPLOAD_CONTACT_ONCE = 155;

    public static final int TYPE_GET_ENTRANCE_EXTRAINFO = 156;

    public static final int TYPE_KEYWORD_OP = 157;

    public static final int TYPE_UPLOAD_DATA_DIR_EMERGENCY = 158;
    public static final int TYPE_THEME_CAND_OP_PINGBACK = 159;
    public static final int TYPE_KEYWORD_OP_PINGBACK = 160;
    public static final int TYPE_SOGOU_QUICK_TRANSLATE = 161;
    
    public static final int SMART_SEARCH_REQUEST_MISS_LIMIT = 20;
    
    public static final int SMART_SEARCH_REQUEST_TIME_OUT = 500;
    
    public static final int MAX_TOTAL_CONNECTIONS = 20;
    public static final int MAX_CONNECTIONS_PER_ROUTE = 20;
    
    //拼音服务器url前缀
    private final static String URL_PREFIX = "SogouServlet?cmd=";
    
    private final static String URL_PHP = ".php";
    
    //Log ping 通过gif访问服务器的地址
    private final static String URL_LOG_PING_GIF = ".gif";
    
    /**缓存统计信息请求头里*/
    private static String mCurGetCookieTime = null;
    /**
     * Written by both cookie builders and filled lazily by getUserAgentData. In every setHeader
     * variant getS_COOKIE runs before the version header is added, so the header reads a value
     * assigned during the same call.
     */
    private static String mCurSoftwareVersion = null;
    /**单例对象引用*/
    private static volatile NetWorkSettingInfoManager gNetWorkSettingInfoManager;
    /**
     * Static and overwritten by each new instance's constructor. Static helpers such as getProxy
     * read it, so they need getInstance to have run at least once.
     */
    private static Context mContext;

    /** Proxy host if exist. */
    private static String mProxyHost;

    /** Proxy port if exist. */
    private static int mProxyPort;
    
    private StringBuilder params = new StringBuilder();
    
    /** Server urls read from string resources. */
    private final String mBaseURL;
    /**
     * All address fields are read once in the constructor and are final. Changed resources only
     * take effect after releaseInstance and a new getInstance.
     */
    private final String mBaseNewURL;
    private final String mSmartSearchURL;
    private final String mSmartSearchPingBackURL;
    private final String mKpiURL;
    private final String mCloudInputPhoneURL;
    private final String mAppRecommendURL;
    private final String mPlatformAppURL;
    private final String mTestMobileNetURL;
    private final String mSpeechRecoStatisticsURL;
    private final String mZhushouPingbackURL;
    private final String mHwDataCollectionURL;
    private final String mSyncDictUploadDictFileURL;
    private final String mSyncDictGetDictInfoURL;
    private final String mWordNotationURL;
    private final String mSogouWallpaperUrl;
    private final String mCommitSearchURL;
    private final String mCommitSearchPingbackURL;
    private final String mSogouEncryptWallURL;
    private final String mSogouLogPingURL;
    private final String mSogouBreakLogURL;
    private final String mSogouInstantPingbackURL;
    private final String mSogouNewInterfaceServerURL;
    private final String mPrivilegeURL;
    private final String mSogouSoftwareStatisticURL;
    private final String mPingSearchUrl;
    private final String mUpdatePatchUrl;
    /**
     * Not final because setPingSearchBackupPingHost can replace it. The replacement lasts until
     * the instance is released and a new one rereads the resource.
     */
    private String mPingSearchPingbackUrl;
    private final String mSymbolListUrl;
    private final String mSymbolInfoUrl;
    private final String mPluginUpdate;
    private final String mNewsBaseUrl;
    private final String mDataDirCountURL;
    private final String mQuickTypeUrl;
    private final String mQuickTypePingbackUrl;
    private final String mRequestDataFileUploadURL;
    private final String mUploadDataFileURL;

    private final String mPingbackBaseURL;
    private final String mSogouApiUrl;

    /**Dictionary file info used in url arguments*/
    private DictInfo mDictInfo;
    
    
    /**
     * Ordered key list that setEntity hands to EncodeUtil.urlEncode together with the request map
     * when isPingback is false.
     */
    private static String[] SmartSearchKeys = { SogouSmartSearchHeader.ENAME,
        SogouSmartSearchHeader.CAN,SogouSmartSearchHeader.CANDT,SogouSmartSearchHeader.CAN2,SogouSmartSearchHeader.CANDT2,
        SogouSmartSearchHeader.ESP,SogouSmartSearchHeader.ASP,SogouSmartSearchHeader.IS,SogouSmartSearchHeader.CU,SogouSmartSearchHeader.LBS,SogouSmartSearchHeader.KS,
        SogouSmartSearchHeader.REQ,SogouSmartSearchHeader.PN,SogouSmartSearchHeader.STEXT,SogouSmartSearchHeader.ID,SogouSmartSearchHeader.NAME,
        SogouSmartSearchHeader.CLASS,SogouSmartSearchHeader.NT,SogouSmartSearchHeader.UID,
        SogouSmartSearchHeader.MODEL,SogouSmartSearchHeader.FACTORY,SogouSmartSearchHeader.CHANNEL,SogouSmartSearchHeader.CHANNEL_FIRST_INSTALLED,
        SogouSmartSearchHeader.ISPAD};
    
    /**
     * Key list used by setEntity when isPingback is true. Compared with SmartSearchKeys it adds
     * PNAME, CWD, PL and WPL and drops KS, PN, STEXT, ID, NAME, CLASS and UID; the order also
     * differs.
     */
    private static String[] SmartSearchPingbackKeys = { SogouSmartSearchHeader.CAN,SogouSmartSearchHeader.CANDT,SogouSmartSearchHeader.CAN2,SogouSmartSearchHeader.CANDT2,
        SogouSmartSearchHeader.ESP,SogouSmartSearchHeader.ASP,SogouSmartSearchHeader.LBS,SogouSmartSearchHeader.REQ,SogouSmartSearchHeader.PNAME,SogouSmartSearchHeader.CWD,
        SogouSmartSearchHeader.IS,SogouSmartSearchHeader.CU,SogouSmartSearchHeader.ENAME,SogouSmartSearchHeader.NT,SogouSmartSearchHeader.PL,
        SogouSmartSearchHeader.WPL,SogouSmartSearchHeader.MODEL,SogouSmartSearchHeader.FACTORY,SogouSmartSearchHeader.CHANNEL,SogouSmartSearchHeader.CHANNEL_FIRST_INSTALLED,
        SogouSmartSearchHeader.ISPAD
    };
    

    /**
     * Private, so only getInstance calls it. The context is stored in the static field first
     * because every getString below reads through that field.
     */
    private NetWorkSettingInfoManager(Context context)
    {
        mContext = context;
        mBaseURL = mContext.getString(R.string.sogou_base_url); 
        mBaseNewURL = mContext.getString(R.string.sogou_base_new_url); 
        mSmartSearchURL = mContext.getString(R.string.smart_search_url);
        mSmartSearchPingBackURL = mContext.getString(R.string.smart_search_pingback_url);
        mKpiURL = mContext.getString(R.string.sogou_kpi_url); 
        mCloudInputPhoneURL = mContext.getString(R.string.sogou_cloudinput_phone_url);
        mAppRecommendURL = mContext.getString(R.string.sogou_app_recommend_url);
        mPlatformAppURL = mContext.getString(R.string.sogou_platform_url);
        mTestMobileNetURL = mContext.getString(R.string.test_mobile_net_upload_url);
        mSpeechRecoStatisticsURL = mContext.getString(R.string.speechreco_statistics_url);
        mZhushouPingbackURL = mContext.getString(R.string.pref_zhushou_pingback_url);
        mHwDataCollectionURL = mContext.getString(R.string.pref_hw_data_collection_url);
        mSyncDictUploadDictFileURL = mContext.getString(R.string.sync_dict_upload_dict_file_url);
        mSyncDictGetDictInfoURL = mContext.getString(R.string.sync_dict_get_dict_info_url);
        mWordNotationURL = mContext.getString(R.string.sogou_word_notation_url);
        mSogouWallpaperUrl = mContext.getString(R.string.sogou_wallpaper_xml_url);
        mCommitSearchURL = mContext.getString(R.string.sogou_commit_search_url);
        mCommitSearchPingbackURL = mContext.getString(R.string.sogou_commit_search_pingback_url);
        mSogouEncryptWallURL = mContext.getString(R.string.sogou_encrypt_wall_url);
        mSogouLogPingURL = mContext.getString(R.string.sogou_log_ping_server_url);
        mSogouBreakLogURL = mContext.getString(R.string.sogou_breaklog_server_url);
        mSogouInstantPingbackURL = mContext.getString(R.string.sogou_instantpb_server_url);
        mSogouNewInterfaceServerURL = mContext.getString(R.string.sogou_new_interface_server_url);
        mPrivilegeURL = mContext.getString(R.string.sogou_privilege_url);
        mSogouSoftwareStatisticURL = mContext.getString(R.string.sogou_software_statistic_server_url);
        mPingSearchUrl = mContext.getString(R.string.ping_search_url);
        mUpdatePatchUrl = mContext.getString(R.string.check_patch_update);
        mPingSearchPingbackUrl = mContext.getString(R.string.ping_search_pingback_url);
        mSymbolListUrl = mContext.getString(R.string.symbol_list_url);
        mSymbolInfoUrl = mContext.getString(R.string.symbol_info_url);
        mPluginUpdate = mContext.getString(R.string.check_plugin_update);
        mNewsBaseUrl = mContext.getString(R.string.sogou_news_base_url);
        mDataDirCountURL = mContext.getString(R.string.sogou_data_data_count_url);
        mQuickTypeUrl = mContext.getString(R.string.sogou_quick_type_url);
        mQuickTypePingbackUrl = mContext.getString(R.string.sogou_quick_type_pingback_url);
        mRequestDataFileUploadURL = mContext.getString(R.string.sogou_request_data_upload_file_url);
        mUploadDataFileURL = mContext.getString(R.string.sogou_data_file_upload_url);
        mPingbackBaseURL = mContext.getString(R.string.sogou_pingback_base_url);
        mSogouApiUrl = mContext.getString(R.string.sogou_api_url);
        // The hot dictionary's last update time; no dictionary file is being uploaded, so the
        // upload's name and sizes are unknown.
        mDictInfo = new DictInfo() {
            // Every file-related getter returns null. When appendArguInfoForUrl builds the
            // keyupload, keymerge or voice arguments, StringBuilder.append writes each of these as
            // the text null.
            public String getDictName() { return null; }
            public String getDictSize() { return null; }
            public String getDictTotalSize() { return null; }
            public String getDictStartOffset() { return null; }
            public String getDictMaxSize() { return null; }
            // Read from SettingManager on every call instead of once, so each URL carries the
            // setting as it stands when the URL is built.
            public String getPreHotDictTime() {
                return String.valueOf(SettingManager.getInstance(mContext).getHotDictLatestUpgradeTime());
            }
            // Returns the same value as getPreHotDictTime.
            public String getPreUpdateTime() { return getPreHotDictTime(); }
        };
    }
    
    /**
     * Append arguments for url.
     * 
     * @param i
     * @param s
     * @return
     */
    private String appendArguInfoForUrl(int i, String s) {
        // Only the per-type suffix is built here; the base s is inserted in front at the end. Most
        // suffixes start with & and rely on s already holding a query begun by URL_PREFIX. For
        // example, getURL(TYPE_CHECK_RECOMMEND_DATA) gives mBaseURL + URL_PREFIX +
        // recommend_data&visit_type=0.
        StringBuilder Url = new StringBuilder();
        // These three types are tested ahead of the switch, which has no cases for them. Their
        // suffixes are fixed text, apart from the checksum taken from Environment.OLDAPKMD5.
        if (i == TYPE_SEND_ANR_LOG) {
            Url.append("&type=anr");
        } else if (i == TYPE_CHECK_URL_MESSAGE) {
            // Ends with an empty qrurl value, so any text appended to the returned string becomes
            // that argument's value.
            Url.append("&qrurl="); 
        }  else if (i == TYPE_SOFTWARE_UPDATE_Manually) {
            Url.append("&manually="+ 1);
            Url.append("&oldapkmd5=");
            Url.append(Environment.OLDAPKMD5);
        } 
        else 
        {
            switch (i) {
            // getURL(int) returns before calling this method for TYPE_DICT_UPDATE, so this case
            // only applies through other entry points such as getNewURL. The d value comes from
            // the DictInfo built in the constructor; celld, andr_id and dad are read straight from
            // SettingManager.
            case TYPE_DICT_UPDATE: 
                Url.append("&d=");
                Url.append(mDictInfo.getPreHotDictTime());
                Url.append("&celld=");
                Url.append(SettingManager.getInstance(mContext).getHotCellDictLastestUpgradeTime());
                Url.append("&andr_id=");
                Url.append(SettingManager.getInstance(mContext).getAndroidID());
                Url.append("&dad=");
                Url.append(SettingManager.getInstance(mContext).getDialogAdList());
                break;
                
            // The user name and password are encrypted with KEY1 through
            // SettingManager.EncryptUtil. If encryption throws, the catch keeps the arguments
            // appended before the failure, and the URL is still returned with that partial suffix.
            case TYPE_DICT_MERGE: // keymerge
                try 
                {
                    Url.append("&u=");
                    Url.append(SettingManager.EncryptUtil.Encrypt(SettingManager.getInstance(mContext).getUserName(), KEY1));
                    Url.append("&p=");
                    Url.append(SettingManager.EncryptUtil.Encrypt(SettingManager.getInstance(mContext).getPassword(), KEY1));
                    Url.append("&fileName=");
                    Url.append(mDictInfo.getDictName());
                    Url.append("&fileSize=");
                    Url.append(mDictInfo.getDictSize());
                    Url.append("&fileTotal=");
                    Url.append(mDictInfo.getDictTotalSize());
                    Url.append("&fileStart=");
                    Url.append(mDictInfo.getDictStartOffset());
                    Url.append("&fileMaxSize=");
                    Url.append(mDictInfo.getDictMaxSize());
                } catch (Exception e) {
                    // ignore
                }
                break;

            // Same arguments as keymerge, except that fileMaxSize is left out.
            case TYPE_DICT_BACKUP: // keyupload
                try 
                {
                    Url.append("&u=");
                    Url.append(SettingManager.EncryptUtil.Encrypt(SettingManager.getInstance(mContext).getUserName(), KEY1));
                    Url.append("&p=");
                    Url.append(SettingManager.EncryptUtil.Encrypt(SettingManager.getInstance(mContext).getPassword(), KEY1));
                    Url.append("&fileName=");
                    Url.append(mDictInfo.getDictName());
                    Url.append("&fileSize=");
                    Url.append(mDictInfo.getDictSize());
                    Url.append("&fileTotal=");
                    Url.append(mDictInfo.getDictTotalSize());
                    Url.append("&fileStart=");
                    Url.append(mDictInfo.getDictStartOffset());
                } catch (Exception e) {
                    // ignore
                }
                break;

            // Sends the same checksum as the manual update but without the manually flag.
            case TYPE_SOFTWARE_UPDATE: // softwareupdate
                Url.append("&oldapkmd5=");
                Url.append(Environment.OLDAPKMD5);
                break;

            // Sends file arguments only, with no credentials. Exceptions are printed and the
            // partial suffix is kept.
            case TYPE_UPLOAD_VOICE: // voice
                try {
                    Url.append("&fileName=");
                    Url.append(mDictInfo.getDictName());
                    Url.append("&fileSize=");
                    Url.append(mDictInfo.getDictSize());
                    Url.append("&fileTotal=");
                    Url.append(mDictInfo.getDictTotalSize());
                    Url.append("&fileStart=");
                    Url.append(mDictInfo.getDictStartOffset());
                    Url.append("&fileMaxSize=");
                    Url.append(mDictInfo.getDictMaxSize());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
                
            case TYPE_CHECK_THEME_RECOMMEND: // themerecom_check
                Url.append("&d=");
                Url.append(SettingManager.getInstance(mContext).getGzipDecodeLastTime());
                break;

            // getURL returns the cloud input address bare without calling this method for this
            // type. This suffix starts with ? because it has to follow an address with no query.
            // jointGetParams builds a longer form of the same data that also carries IMSI, IMEI
            // and device IP.
            case TYPE_UPLOAD_CLOUDINPT_PHONE:
                try {
                    SettingManager sm = SettingManager.getInstance(mContext);
                    StringBuilder plug = new StringBuilder();
                    Location loc = SettingManager.getInstance(mContext).getLocation();
                    // Both coordinates stay 0.0 when SettingManager has no stored location.
                    double longitude = 0.0f;
                    double latitude = 0.0f;
                    if (loc != null) {
                        longitude = loc.getLongitude();
                        latitude = loc.getLatitude();
                    }
                    plug.setLength(0);
                    // base is unknown+longitude+latitude. For example, longitude 116.4 and
                    // latitude 39.9 give unknown+116.4+39.9, which is then Base64 encoded from its
                    // UTF-8 bytes.
                    plug.append("unknown").append("+")
                    .append(longitude).append("+").append(latitude);
                    byte [] base = plug.toString().getBytes("UTF-8");
                    String cloudDownloadExtraDictWordVer = sm.getCloudDownloadExtraDictWordVer();
                    
                    long durTotal = 0;
                    // A zero or negative span, such as an end time not yet recorded, is sent as 0.
                    // An end of 5000 and a begin of 2000 give durtot=3000.
                    if (StatisticsData.mDurTotalEnd > StatisticsData.mDurTotalBegin) {
                        durTotal = StatisticsData.mDurTotalEnd - StatisticsData.mDurTotalBegin;
                    }else {
                        durTotal = 0;
                    }
                        
                    logd("-----------------------------------------------");
                    logd("----------------------total spend time: " + durTotal);
                    logd("-----------------------------------------------");

                    Url.append("?durtot=").append(durTotal)
                    .append("&h=").append(sm.getAndroidID())
                    .append("&r=").append(sm.getChannel())
                    .append("&v=").append(sm.getVersionName())
                    .append("&fc=").append(0)
                    .append("&base=").append(SettingManager.EncryptUtil.base64Encode(base))
                    .append("&ext_ver=").append(cloudDownloadExtraDictWordVer);
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case TYPE_GET_RECOMMEND_APP_INFO:
                Url.append("&d=");
                Url.append(SettingManager.getInstance(mContext).getRecommendAppLatestUpgradeTime());
                break;

            case TYPE_GET_PLATFORM_APP_INFO:
                Url.append("&d=");
                Url.append(SettingManager.getInstance(mContext).getPlatformAppLatestUpgradeTime());
                break;
                
            case TYPE_NET_SWITCH:
                // Replaces the empty builder with URL_PREFIX and the command, because getURL
                // passes mBaseURL without a command for this type. The result is mBaseURL +
                // URL_PREFIX + netswitch followed by the switch arguments.
                Url = new StringBuilder(URL_PREFIX).append("netswitch");
                // lx and lxping become 1 or 0 through the ternaries. The later arguments append
                // whatever SettingManager returns, as it is.
                Url.append("&lx=")
                .append(SettingManager.getInstance(mContext).isSmartSearchMode()?1:0);
                Url.append("&lxping=")
                .append(SettingManager.getInstance(mContext).getSendSmartSearchPingbackEnable()?1:0);
                Url.append("&lxswitch=")
                .append(SettingManager.getInstance(mContext).getSmartSearchSwitchState()); 
                Url.append("&flx=")
                .append(SettingManager.getInstance(mContext).isFanlingxiMode());
                Url.append("&flxping=")
                .append(SettingManager.getInstance(mContext).getSendFanlingxiPingbackEnable());
                Url.append("&flxswitch=")
                .append(SettingManager.getInstance(mContext).getFanlingxiSwitchState()); 
                // wv and qv carry the installed version codes of two other packages, each named by
                // its package id.
                Url.append("&wv=")
                .append(SettingManager.getInstance(mContext).getAppVersionCode("com.tencent.mm"));
                Url.append("&qv=")
                .append(SettingManager.getInstance(mContext).getAppVersionCode("com.tencent.mobileqq")); 
                Url.append("&upc=")
                .append(SettingManager.getInstance(mContext).getPushControllInt());
                Url.append("&flx_cat_timestamp=")
                        .append(SettingManager.getInstance(mContext).getFanlingxiCatTimeStamp());
                
                break;

            case TYPE_UPDATE_EXPRESSION_REPO_INFO:
                Url.append("&d=");
                Url.append(SettingManager.getInstance(mContext).getExpressionRepoDate());
                break;

            // Check and upload share the recommend_data command in getURL. visit_type 0 here and 1
            // in the next case is the only difference.
            case TYPE_CHECK_RECOMMEND_DATA:
                Url.append("&visit_type=0");
                break;

            case TYPE_UPLOAD_RECOMMEND_DATA:
                Url.append("&visit_type=1");
                break;

            case TYPE_EXPRESSION_CHECK_NEW_PACKAGE:
                Url.append("&d=");
                Url.append(SettingManager.getInstance(mContext).getExpressionNewPackageDate());
                break;

            case TYPE_EXPRESSION_SEARCH_KEYWORDS:
                Url.append("&d=");
                Url.append(SettingManager.getInstance(mContext).getExpressionSearchKeywordsDate());
                break;

            case TYPE_EXPRESSION_POP_INFO:
                Url.append("&d=");
                Url.append(SettingManager.getInstance(mContext).getExpressionRepoPopDate());
                break;

            case TYPE_UPDATE_ENTRANCE_RECOMMEND:
                Url.append("&d=");
                Url.append(SettingManager.getInstance(mContext).getLastUpdateEntranceRecommendTime());
                break;

            case TYPE_ENTRANCE_RECOMMEND_APP_CLICKED:
                Url.append("&type=pb_entrance_recommend_app_click");
                break;
                
            case TYPE_EXPRESSION_PACKAGE_AD_INFO:
                Url.append("&d=");
                Url.append(SettingManager.getInstance(mContext).getExpressionPackageAdInfoDate());
                break;

            case TYPE_UPDATE_EXPRESSION_RECOMMEND_XML:
                Url.append("&d=");
                Url.append(SettingManager.getInstance(mContext).getExpressionRecommendXMLDate());
                break;

            case TYPE_UPDATE_EXPRESSION_SPECIALTY_XML:
                Url.append("&d=");
                Url.append(SettingManager.getInstance(mContext).getExpressionSpecialtyXMLDate());
                break;

            case TYPE_EXPRESSION_VIRTUAL_RECO_INFO:
                Url.append("&d=");
                Url.append(SettingManager.getInstance(mContext).getExpressionVirtualRecoInfoDate());
                break;

            case TYPE_EXPRESSION_SYMBOL_INFO:
                Url.append("&d=");
                Url.append(SettingManager.getInstance(mContext).getExpressionSymbolInfoDate());
                break;

            case TYPE_EXPRESSION_SYMBOL_HOT_INFO:
                Url.append("&d=");
                Url.append(SettingManager.getInstance(mContext).getExpressionSymbolHotInfoDate());
                break;

            case TYPE_EXPRESSION_RECOMMEND_PIC_INFO:
                Url.append("&d=");
                Url.append(SettingManager.getInstance(mContext).getExpressionPicHotInfoDate());
                Url.append("&t=");
                Url.append(SettingManager.getInstance(mContext).getExpressionPicHotLocalDownloadTime());
                break;

            case TYPE_GET_SKIN_DOWNLOAD_RANK_INFO:
                Url.append("&d=");
                Url.append(SettingManager.getInstance(mContext).getSkinDownloadRankInfoDate());
                break;

            case TYPE_NEW_THEME_RECOMMEND_NEW:
                Url.append("&d=");
                Url.append(SettingManager.getInstance(mContext).getLastDateOfThemeMain());
                break;

            case TYPE_THEME_SOGOU_WALLPAPER:
                // Restarts the builder with the command, because getURL passes mSogouWallpaperUrl
                // with no command. A screen 1920 pixels high gives that address + URL_PREFIX +
                // getpicfromskin&height=1920.
                Url = new StringBuilder(URL_PREFIX);
                Url.append("getpicfromskin&height=").append(mContext.getResources().getDisplayMetrics().heightPixels);
                break;

            case TYPE_GET_PLATFORM_PHANTOMRECOMMEND_APP_INFO:
                Url.append("&d=");
                Url.append(SettingManager.getInstance(mContext).getPlatformPhantomRecommendAppLatestTimeStamp());
                break;

            // This type and the ones down to upush share the realtimepb command in getURL. The
            // type value added here is the only thing that tells them apart.
            case TYPE_PLATFORM_PLUGIN_CLICK:
                Url.append("&type=pb_platform_plugin_click");
                break;

            case TYPE_SHORT_CUT_PINGBACK:
                Url.append("&type=pb_shortcut");
                break;

            case TYPE_SEND_NATIVE_CRASH_LOG:
                Url.append("&type=native");
                break;

            case TYPE_OCR_APP_REALTIME_PINGBACK:
                Url.append("&type=ocr_clientpkg");
                break;

            case TYPE_OCR_RESULT_REALTIME_PINGBACK:
                Url.append("&type=ocr_resultinfo");
                break;

            case TYPE_SEND_UPUSH_RECEIVE:
                Url.append("&type=upush");
                break;

            case TYPE_UPLOAD_PRIVILEGE_DICT: {
                // The arguments start with h= and have no separator, so they sit straight after
                // mPrivilegeURL. When IMEInterface.getInstance returns null, nothing is appended
                // and the bare address is returned.
                SettingManager sm = SettingManager.getInstance(mContext);
                IMEInterface ime = IMEInterface.getInstance(mContext);
                if (ime != null) {
                    Url.append("h=").append(sm.getAndroidID());
                    Url.append("&v=").append(sm.getVersionName());
                    Url.append("&n=").append(sm.getPrivilegeWordCountByCore(ime));
                    Url.append("&tt=").append(sm.getPrivilegePseudoTimeByCore(ime));
                    Url.append("&ln=").append(sm.getLastPrivilegeDictCount());
                    Url.append("&ltt=").append(sm.getLastPrivilegePseudoTime());
                    Url.append("&lt=").append(sm.getLastPrivilegeSystemTime());
                    Url.append("&s=").append(sm.getIMSI());
                    Url.append("&e=").append(sm.getIMEI());
                    Url.append("&i=").append(sm.getDeviceIp());
                }
                break;
            }

            case TYPE_MCD_COOPER_PAGE_DISPATCH: {
                SettingManager sm = SettingManager.getInstance(mContext);
                try {
                    // The Android ID and IMEI are joined by ## and passed through getEncryptData,
                    // which also updates the shared cookie time. If encryption returns null,
                    // URLEncoder.encode throws; the catch leaves the URL ending in ?id= with
                    // nothing after it.
                    Url.append("?id=");
                    Url.append(URLEncoder.encode(getEncryptData(sm.getAndroidID() + "##" + sm.getIMEI()), "utf-8"));
                } catch (Exception e) {
                    // ignore
                }
                break;
            }

            case TYPE_ZHUSHOU_PINGBACK:
                // The arguments begin with id= and have no ? or & in front. They are appended
                // directly after mZhushouPingbackURL, and time is the current epoch millisecond
                // count.
                Url.append("id=").append(SettingManager.getInstance(mContext).getIMEIAndMacAddressMd5());
                Url.append("&version=").append(SettingManager.getInstance(mContext).getVersionName());
                Url.append("&time=").append(System.currentTimeMillis());
                Url.append("&net=").append(SettingManager.getInstance(mContext).getNetworkType());
                break;

            default:
                break;
        }
    }
        
        // logd has an empty body, so this trace only costs the string building.
        logd("======= The url to connect server = " + s+ Url.toString() + " ======");
        // Inserting s last keeps the cases that restart the builder working. The result is always
        // s followed by the suffix; for a type with no case it is just s.
        Url.insert(0, s);
        
        return Url.toString();
    }
    
    private String appendArguInfoForUrlByID(int i, String s, int pid) {
        // Returns s unchanged. Only getURLByID calls it, for TYPE_SMART_SEARCH_CONFIG.
        StringBuilder Url = new StringBuilder().append(s);
        Url.append("");
        logd("======= The url to connect server = " + Url.toString() + " ======");
        return Url.toString();
    }

    /**
     * Check whether the NetWork is avaliable.
     * 
     * @param context Context
     * @return int network type, either -1, ConnectivityManager.TYPE_MOBILE,
     *         ConnectivityManager.TYPE_WIFI
     */
    public static int checkNetWorkStatus(Context context) {
        // Returns -1 when there is no active network or when it is not connected. Otherwise it
        // returns the ConnectivityManager type of the active network, such as TYPE_WIFI or
        // TYPE_MOBILE.
        int netWorkType = -1;
        
        ConnectivityManager cManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            netWorkType = netInfo.getType();
            logd("The net was connected");
        } else {
            logd("The net was bad!");
        }
        return netWorkType;
    }

    /**
     * 使用默认密钥加密数据
     * @param roupData
     * @return
     */
    public static String encryptByDefaultKey(String roupData) {
        try
        {
            // Single-layer encryption with KEY1 alone: unlike getEncryptData there is no
            // timestamp, no random number and no compression. Any exception becomes null, so
            // callers have to handle a null result.
            return SettingManager.EncryptUtil.Encrypt(roupData, KEY1);
        } catch (Exception e) {
            return null;
        }
    }
    
    public static String encryptDataForCookie(String rawData){
    	// Same output as getEncryptData, including its side effect on the cookie time that the
    	// header methods send.
    	return getEncryptData(rawData);
    }

    private static String getCurTime() {
        // Concatenates year, month, day, hour, minute and second with no separators or padding,
        // and Calendar.MONTH counts from 0. Minute 5 and second 7 therefore append as 57, so the
        // string's length varies from call to call.
        Calendar now = Calendar.getInstance();
        StringBuilder curTime = new StringBuilder();
        
        curTime.append(now.get(Calendar.YEAR));
        curTime.append(now.get(Calendar.MONTH));
        curTime.append(now.get(Calendar.DAY_OF_MONTH));
        curTime.append(now.get(Calendar.HOUR_OF_DAY));
        curTime.append(now.get(Calendar.MINUTE));
        curTime.append(now.get(Calendar.SECOND));
        
       logd("------ The Current tiem is = " + curTime.toString() + " -------");
        
        return curTime.toString();
    }

    public static String getEncryDataProxy(String rawData)
    {
        return getEncryptData(rawData);
    }
    
    public static String getEncryptData(String rawData)
    {
        try {
            // The random number and the time feed both the integrity mask and the per-call key, so
            // two calls with the same rawData give different output.
            String rand = getRadom(); 
            // Stored in the shared static field before use. The header methods later send this
            // value, so the field always holds the time of the most recent encryption by any
            // caller.
            mCurGetCookieTime = getCurTime();
            String rand_mask;
            
            logd("================ begin encrypt the data ====================");
            
            String orgData = mCurGetCookieTime + rand + rawData;
            // The mask is the first 10 characters of the MD5 digest string of time, random number
            // and raw data. It is appended to the data inside the inner layer.
            rand_mask = SettingManager.EncryptUtil.getMD5Data(orgData.getBytes()).substring(0, 10);
            logd("     The rand_mask = " + rand_mask);
            
            // The inner key is the last 16 characters of the MD5 digest string of time, random
            // number and KEY1, so it changes with every call. It can be derived again from the
            // outer layer's time and random number together with KEY1.
            String orgKey2 = mCurGetCookieTime + rand + KEY1;
            String key2Md5 = SettingManager.EncryptUtil.getMD5Data(orgKey2.getBytes());
            String usedKey = key2Md5.substring(key2Md5.length()-16, key2Md5.length());
            logd("     The key2 used = " + usedKey);
            
            // Inner layer: raw data, a | and the mask, taken as UTF-8 bytes, compressed with
            // EncryptUtil.zip, encrypted with the per-call key, then Base64 encoded.
            String tmp = rawData +"|" + rand_mask;
            logd("     The upload raw data = " + tmp);
            tmp = SettingManager.EncryptUtil.base64Encode(SettingManager.EncryptUtil.Encrypt2Bytes(
                    SettingManager.EncryptUtil.zip(tmp.getBytes("UTF-8")), usedKey));
            logd("     The base 64 data = " + tmp);
            // Outer layer: time|random|innerBase64, taken as UTF-8, encrypted with the fixed KEY1,
            // then Base64 encoded. This string is the method's result.
            String tmpData = mCurGetCookieTime + "|" + rand +"|" + tmp;
            String request = SettingManager.EncryptUtil.base64Encode(SettingManager.EncryptUtil.Encrypt2Bytes(
                    tmpData.getBytes("UTF-8"), KEY1));
            logd("     The real upload data = " + request);
            
            logd("================ End encrypt the data ====================");
            
            return request;
        } catch (Exception e) {
            // Any exception in digesting, compressing, encrypting or encoding gives null rather
            // than a partial string. The cookie time has already been updated by then.
            logd(e.getMessage());
            return null;
        }
    }

    /**
     * Get internet work setting info instance.
     * 
     * @param context Context 应用程序上下文
     * @return NetWorkSettingInfo Instance
     */
    public static NetWorkSettingInfoManager getInstance(Context context) {
        // Double-checked locking. The instance field is volatile, so a thread that sees it as
        // non-null also sees the fully built instance.
        if (null == gNetWorkSettingInfoManager){
            synchronized (NetWorkSettingInfoManager.class){
                // Only the context from the first call is kept. Later calls ignore their argument
                // until releaseInstance clears the reference.
                if (null == gNetWorkSettingInfoManager) {
                    gNetWorkSettingInfoManager = new NetWorkSettingInfoManager(context);
                }
            }
        }
        return gNetWorkSettingInfoManager;
    }

    /**
     * 获取当前的网络类型
     * @return
     */
    public static String getNetworkType(Context context) {
        // The empty string means no usable network, and is also returned for networks that
        // SettingManager counts as 2G.
        String netType = ""; // 当网络类型无效时,默认为不传
        ConnectivityManager connectMgr = null;
        try {
            connectMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            // ignore
        }
        if (connectMgr == null) {
            return netType;
        }

        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        if (info == null) {
            return netType;
        }
        NetworkInfo.State mobile = info.getState();
        // Only the CONNECTED state reports a type. A network that is still connecting or is
        // disconnected returns the empty string.
        if (mobile.equals(NetworkInfo.State.CONNECTED)) {
            if (info.getType() != ConnectivityManager.TYPE_WIFI) {
                TelephonyManager tmanager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // A mobile network reports its TelephonyManager network type number, for example
                // 13 for LTE. If SettingManager classes the type as 2G, the empty string is kept.
                int iNetType = tmanager.getNetworkType();
                if (!SettingManager.getInstance(context).is2GNetworkType(iNetType)) {
                    netType = Integer.valueOf(iNetType).toString();
                }
            } else {
                netType = "wifi";
            }
        }
        return netType;
    }
    /**
     * Check whether a proxy is set for the active network.
     * 
     * @return true if a proxy host and port are set, else false
     */
    private static boolean getProxy() {
        // Shares the static host and port with getHttpProxy, which reads them right after this
        // call returns.
        ConnectivityManager cManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cManager.getActiveNetworkInfo();

        boolean isNetWorkOk = false;
        if (null != netInfo) {
            // Wi-Fi clears the stored proxy, so a proxy kept from a mobile network is not reused.
            // Other network types take the system default proxy.
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                mProxyPort = 0;
                mProxyHost = null;
            } else {
                mProxyHost = android.net.Proxy.getDefaultHost();
                mProxyPort = android.net.Proxy.getDefaultPort();
            }

            logd("[[getProxy]] host = " + mProxyHost + " port = " + mProxyPort);

            // Both a non-empty host and a nonzero port are needed. With no active network, the
            // stored fields keep their earlier values but false is returned.
            if (!TextUtils.isEmpty(mProxyHost) && mProxyPort != 0) {
                isNetWorkOk = true;
            } else {
                isNetWorkOk = false;
            }
        }
        return isNetWorkOk;
    }
       
    /**
     * Get a random numeric string.
     * 
     * @return radom string.
     */
    private static String getRadom() {
        // SecureRandom supplies the number, which becomes part of the plaintext and of the key
        // derivation in getEncryptData.
        Random random = new SecureRandom();
        int randomInt = Math.abs(random.nextInt());  
        // For a non-negative value the remainder lies in 0..99998, so the result lies in
        // 10000..109998. For example, nextInt -123456 gives abs 123456, then remainder 23457, then
        // 33457.
        int pr = randomInt % 99999;
        return String.valueOf(pr + 10000);
    }
       
    /**
     * Release resource.
     */
    public static void releaseInstance() {
        // Only drops the reference. The static context, proxy, cookie time and software version
        // keep their values until a new instance or a later call overwrites them.
        gNetWorkSettingInfoManager = null;
    }
    
    //用于网络测试更新ping的host列表的Lv
    public StringBuffer getDataForOPTestMobileNet() {
        // Builds the plv, tn, os, osv, mid and sp form fields from SettingManager and the platform
        // release, with no URL encoding. A new buffer is returned on each call.
        String plv = SettingManager.getInstance(mContext).getPingHostsVerOfTestMobileNet();
        String tn = SettingManager.getInstance(mContext).getDetailNetworkType();
        String os = "android";
        String osv = android.os.Build.VERSION.RELEASE;
        String mid = SettingManager.getInstance(mContext).getAndroidID();
        String sp = SettingManager.getInstance(mContext).getNetworkOperatorName();
        StringBuffer postString = new StringBuffer();
        postString.append("plv=").append(plv)
        .append("&tn=").append(tn)
        .append("&os=").append(os).append("&osv=").append(osv)
        .append("&mid=").append(mid)
        .append("&sp=").append(sp);
        return postString;
    }

    public DictInfo getDictInfoInterface()  {
        // Returns the single DictInfo made in the constructor. Its date getters read
        // SettingManager each time they are called.
        return mDictInfo;
    }
        
    /**
     * Get the http proxy if one is set.
     * 
     * @return Proxy null the connection is not need to set proxy manually
     */
    public java.net.Proxy getHttpProxy() {
        // Returns an HTTP proxy at the stored host and port only when getProxy finds one. A null
        // result means the connection needs no proxy set by hand.
        java.net.Proxy proxy = null;
        if (getProxy()) {
            InetSocketAddress address = new InetSocketAddress(mProxyHost, mProxyPort);
            proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, address);
        }
        return proxy;
    }

    /**
     * Url of the given type built on the php suffix.
     * 
     * @param type
     * @return
     */
    public String getNewURL(int type) {
        // Uses .php as the base, so the result is .php followed by the type's suffix, for example
        // .php&d=<date> for TYPE_CHECK_THEME_RECOMMEND. It is not a full address on its own.
        return appendArguInfoForUrl(type, URL_PHP);
    }

    public String getPingDispatchUrl(String apiType, String urlPrefix) {
        // Joins prefix, API name and .gif. For example, getURL(TYPE_LOG_FEEDBACK) gives
        // mSogouLogPingURL followed by log.gif.
        StringBuilder sb = new StringBuilder(64);
        return sb.append(urlPrefix).append(apiType).append(URL_LOG_PING_GIF).toString();
    }

    public String getS_COOKIE(){
        SettingManager sm = SettingManager.getInstance(mContext);
        // Refreshes the shared version that the version header sends later in the same setHeader
        // call.
        mCurSoftwareVersion = sm.getVersionName();
        StringBuilder cookieSource = new StringBuilder("a=");
        
        // Fields a through y plus several longer keys. b, e, g, m, n and x carry fixed values. The
        // order matches getS_COOKIEWhetherEncrypt, which differs only in mi.
        cookieSource.append(sm.getNetworkProtocolVersion());
        cookieSource.append("&b=SogouInput&c=");
        cookieSource.append(mCurSoftwareVersion);
        cookieSource.append("&d=");
        cookieSource.append(mContext.getString(R.string.build_time));
        cookieSource.append("&e=Android&f=");
        cookieSource.append(sm.getPlatformName());
        cookieSource.append("&g=zh_CN&h=");
        cookieSource.append(Environment.getSysResolution(mContext));
        cookieSource.append("&i=");
        cookieSource.append(sm.getPhoneType());
        cookieSource.append("&j=");
        cookieSource.append(sm.getChannel());
        cookieSource.append("&k=");
        cookieSource.append(sm.getIMEI());
        cookieSource.append("&l=");
        cookieSource.append(sm.getIMSI());
        cookieSource.append("&m=460&n=00&o=");
        cookieSource.append(sm.getChannelFirstInstalled());
        cookieSource.append("&p=");
        cookieSource.append(sm.getNetworkType());
        cookieSource.append("&q=");
        cookieSource.append(sm.getDetailNetworkType());
        cookieSource.append("&r=");
        cookieSource.append(sm.getAndroidID());
        cookieSource.append("&s=");
        cookieSource.append(sm.getMacAddress());
        cookieSource.append("&t=");
        cookieSource.append(sm.getModelBrand());
        cookieSource.append("&u=");
        cookieSource.append(Environment.getFractionBaseDensity(mContext));
        cookieSource.append("&v=");
        cookieSource.append(sm.getExtraVersion());
        cookieSource.append("&w=");
        cookieSource.append(sm.getAccountUserId());
        cookieSource.append("&x=SDK&y=");
        cookieSource.append(sm.getNeighboringCellId());
        cookieSource.append("&sn=");
        cookieSource.append(sm.getModelSerial());
        cookieSource.append("&mn=");
        cookieSource.append(sm.getModelManufacturer());
        cookieSource.append("&mi=");
        cookieSource.append(Environment.getMiuiVersionName());
        cookieSource.append("&bd=");
        cookieSource.append(VersionManager.getInstance(mContext).getUsingVersionCode("magic"));
        cookieSource.append("&cd=");
        cookieSource.append(SettingManager.getInstance(mContext).getPushClientId());
        cookieSource.append("&pn=");
        cookieSource.append(mContext.getPackageName());
        cookieSource.append("&cb=");
        cookieSource.append(VersionManager.getInstance(mContext).getUsingVersionCode("sogouime"));
        cookieSource.append("&hvn=");
        cookieSource.append(SettingManager.getInstance(mContext).getHostVersionName());
        cookieSource.append("&hvc=");
        cookieSource.append(SettingManager.getInstance(mContext).getHostVersionCode());
        cookieSource.append("&od=");
        cookieSource.append(SettingManager.getInstance(mContext).getOAID());

       logd("--------------- cookie head = " + cookieSource.toString() + " ---------");
        
        // Encrypting also sets the cookie time that the build-time header sends, which is why
        // every setHeader variant adds the cookie first. If encryption fails, the result is null.
        return getEncryptData(cookieSource.toString());
    }
    
    public String getS_COOKIEWhetherEncrypt(boolean encrypt){
        // With encrypt false, the plain text is returned and the shared cookie time is left
        // unchanged. jointPostParams uses this plain form as the start of every POST body.
        SettingManager sm = SettingManager.getInstance(mContext);
        mCurSoftwareVersion = sm.getVersionName();
        StringBuilder cookieSource = new StringBuilder("a=");

        cookieSource.append(sm.getNetworkProtocolVersion());
        cookieSource.append("&b=SogouInput&c=");
        cookieSource.append(mCurSoftwareVersion);
        cookieSource.append("&d=");
        cookieSource.append(mContext.getString(R.string.build_time));
        cookieSource.append("&e=Android&f=");
        cookieSource.append(sm.getPlatformName());
        cookieSource.append("&g=zh_CN&h=");
        cookieSource.append(Environment.getSysResolution(mContext));
        cookieSource.append("&i=");
        cookieSource.append(sm.getPhoneType());
        cookieSource.append("&j=");
        cookieSource.append(sm.getChannel());
        cookieSource.append("&k=");
        cookieSource.append(sm.getIMEI());
        cookieSource.append("&l=");
        cookieSource.append(sm.getIMSI());
        cookieSource.append("&m=460&n=00&o=");
        cookieSource.append(sm.getChannelFirstInstalled());
        cookieSource.append("&p=");
        cookieSource.append(sm.getNetworkType());
        cookieSource.append("&q=");
        cookieSource.append(sm.getDetailNetworkType());
        cookieSource.append("&r=");
        cookieSource.append(sm.getAndroidID());
        cookieSource.append("&s=");
        cookieSource.append(sm.getMacAddress());
        cookieSource.append("&t=");
        cookieSource.append(sm.getModelBrand());
        cookieSource.append("&u=");
        cookieSource.append(Environment.getFractionBaseDensity(mContext));
        cookieSource.append("&v=");
        cookieSource.append(sm.getExtraVersion());
        cookieSource.append("&w=");
        cookieSource.append(sm.getAccountUserId());
        cookieSource.append("&x=SDK&y=");
        cookieSource.append(sm.getNeighboringCellId());
        cookieSource.append("&sn=");
        cookieSource.append(sm.getModelSerial());
        cookieSource.append("&mn=");
        cookieSource.append(sm.getModelManufacturer());
        // mi is written as the fixed text null here, where getS_COOKIE reads the value from
        // Environment.
        cookieSource.append("&mi=null&bd=");
        cookieSource.append(VersionManager.getInstance(mContext).getUsingVersionCode("magic"));
        cookieSource.append("&cd=");
        cookieSource.append(SettingManager.getInstance(mContext).getPushClientId());
        cookieSource.append("&pn=");
        cookieSource.append(mContext.getPackageName());
        cookieSource.append("&cb=");
        cookieSource.append(VersionManager.getInstance(mContext).getUsingVersionCode("sogouime"));
        cookieSource.append("&hvn=");
        cookieSource.append(SettingManager.getInstance(mContext).getHostVersionName());
        cookieSource.append("&hvc=");
        cookieSource.append(SettingManager.getInstance(mContext).getHostVersionCode());
        cookieSource.append("&od=");
        cookieSource.append(SettingManager.getInstance(mContext).getOAID());

        return encrypt?getEncryptData(cookieSource.toString()):cookieSource.toString();
    }
    
    
    public String getURL(int i) {
        String url = null;
        String type = null;

        // Each case either returns a complete address at once or sets url and type and breaks.
        // Only the break path reaches the final line, which sends url + URL_PREFIX + type through
        // appendArguInfoForUrl. Cases that return early get no per-type arguments unless they call
        // appendArguInfoForUrl themselves.
        switch (i) {
        case TYPE_LOGIN: // Login /login
            url = mBaseURL;
            type = "login";
            break;

        case TYPE_REGIST: // Regist /register
            url = mBaseURL; 
            type = "register";
            break;
            
        case TYPE_FEEDBACK: // Feedback /feedback
            url = mBaseURL;
            type = "feedback";
            break;
            
        case TYPE_DICT_UPDATE:
            // Returns before appendArguInfoForUrl, so the d, celld, andr_id and dad values for
            // this request come from jointGetParams instead.
            return mNewsBaseUrl + "flow/keyupdate";

        case TYPE_SOFTWARE_UPDATE: // softwareupdate
        // Both update types use the same command. appendArguInfoForUrl adds manually=1 only for
        // the manual one.
        case TYPE_SOFTWARE_UPDATE_Manually: // softwareupdate
            url = mBaseURL;
            type = "softwareupdate";
            break;

        case TYPE_DICT_BACKUP: // keyupload
            url = mBaseURL;
            type = "keyupload";
            break;

        case TYPE_DICT_MERGE: // keymerge
            url = mBaseURL;
            type = "keymerge";
            break;

        case TYPE_SOFTWARE_STATISTIC:
            // Ping dispatch addresses are prefix, API name and .gif; here that is update.gif after
            // the statistics address.
            return getPingDispatchUrl("update", mSogouSoftwareStatisticURL);

        case TYPE_LOG_FEEDBACK: // log
            return getPingDispatchUrl("log", mSogouLogPingURL);

        case TYPE_PATCH_UPDATE:
            return mUpdatePatchUrl;

        case TYPE_LOG_FEEDBACK_WITHOUT_LOGS:
            return getPingDispatchUrl("feedback_nologs", mSogouBreakLogURL);

        case TYPE_PLUGIN_UPDATE:
            return mPluginUpdate;

        case TYPE_KPI_DATA: // kpi
            url = mKpiURL;
            type = "kpi";
            break;

        case TYPE_SEND_USER_INPUTS: // improve
            url = mKpiURL;
            type = "improve";
            break;

        case TYPE_MORE_THEME: // moretheme
            url = mBaseURL;
            type = "moretheme";
            break;

        case TYPE_UPLOAD_VOICE: // voice
            url = mBaseURL;
            type = "voice";
            break;

        case TYPE_DOWNLOAD_APK: // downloadapk
            url = mBaseURL;
            type = "downloadapk";
            break;

        case TYPE_THEME_RECOMMEND: // themerecommend
            url = mBaseURL;
            type = "themerecommend";
            break;

        case TYPE_THEME_ADVERTISEMENT: // themead
            url = mBaseURL;
            type = "themead";
            break;

        case TYPE_THEME_WIDGET: // themewidget
            url = mBaseURL;
            type = "themewidget";
            break;

        case TYPE_SHOW_HOTDICT_PAGE: // hotdict
            url = mBaseURL;
            type = "hotdict";
            break;

        case TYPE_UPLOAD_CLOUDINPT_PHONE:
            // Returned bare. The suffix that appendArguInfoForUrl builds for this type, starting
            // with ?, is not added here.
            return mCloudInputPhoneURL;

        case TYPE_GET_RECOMMEND_APP_INFO:
            url = mAppRecommendURL;
            type = "recommendpapaya";
            break;

        case TYPE_UPLOAD_TEST_MOBILE_NET_DATA:
            return mTestMobileNetURL;

        case TYPE_OPEN_PLATFORM_DATA:
            // Read from resources on every call rather than held in a field like the other
            // addresses.
            return mContext.getString(R.string.sogou_open_platform_url);

        case TYPE_CHECK_URL_MESSAGE:
            url = mBaseURL;
            type = "qrcode";
            break;
        case TYPE_SHOW_RECOMMEND_APPS_PAGE:
            url = mBaseURL;
            type = "appspb";
            break;

        case TYPE_UPLOAD_SPEECHRECO_STATISTICS: // speechreco_statistics
            // The command is fixed in the query, and no per-type arguments are added.
            return mSpeechRecoStatisticsURL + "?cmd=speechstatistics";

        case TYPE_NET_SWITCH:
            // Passes the plain base address, because appendArguInfoForUrl writes the netswitch
            // command itself for this type.
            return appendArguInfoForUrl(i, mBaseURL);

        case TYPE_GET_PLATFORM_APP_INFO:
            url = mPlatformAppURL;
            type = "platformapps";
            break;

        case TYPE_UPDATE_ALIVE_INFO:
            return getPingDispatchUrl("alive", mSogouLogPingURL);

        case TYPE_THEME_SORT:
            url = mBaseURL;
            type = "themegroup";
            break;

        case TYPE_THEME_SEARCH_KEYWORDS:
            url = mBaseURL;
            type = "themekeyword";
            break;
            
        case TYPE_SEND_PAPAYA_CLICK:
            url = mAppRecommendURL;
            type = "papayaclick";
            break;
            
        case TYPE_THEME_RECOMMEND_NEW:
            url = mBaseURL;
            type = "themerecom_new";
            break;
            
        case TYPE_OPEN_PLATFORM_CHECK_NEW_APPS: // platformnewapps
            url = mBaseURL;
            type = "platformnewapps";
            break;            
            
        case TYPE_UPLOAD_HMT_DATA: // hmtcomm
            url = mBaseURL; 
            type = "hmtcomm";
            break;
            
        case TYPE_UPLOAD_IMPROVE_CONTACT_DATA: // improvecomm
            url = mBaseURL; 
            type = "improvecomm";
            break;
            
        case TYPE_UPDATE_EXPRESSION_REPO_INFO: // facepic
            url = mBaseURL; 
            type = "facepic";
            break;
            
        case TYPE_CHECK_THEME_RECOMMEND:
            url = mBaseURL; 
            type = "themerecom_check";
            break;

        case TYPE_RECOMMEND_POP_WINDOW: // recommendpop
            url = mBaseURL; 
            type = "recommendpop";
            break;
            
        case TYPE_CHECK_RECOMMEND_DATA:
        // Both recommend types share one command. The visit_type value from appendArguInfoForUrl
        // separates check from upload.
        case TYPE_UPLOAD_RECOMMEND_DATA:
            url = mBaseURL; 
            type = "recommend_data";
            break;
            
        case TYPE_UPDATE_EXPRESSION_SPECIALTY_XML:
            url = mBaseURL; 
            type = "exprspecialtypage";
            break;
            
        case TYPE_UPDATE_EXPRESSION_RECOMMEND_XML:
            url = mBaseURL; 
            type = "exprecommendpage";
            break;
            
        case TYPE_SMART_SEARCH_PINGBACK:
            return appendArguInfoForUrl(i, mSmartSearchPingBackURL);
            
        case TYPE_EXPRESSION_CHECK_NEW_PACKAGE://表情包更新检查
            url = mBaseURL;
            type = "newexpression";
            break;
            
        case TYPE_EXPRESSION_SEARCH_KEYWORDS://表情搜索词
            url = mBaseURL;
            type = "expressionkeyword";
            break;

        case TYPE_EXPRESSION_POP_INFO:
            url = mBaseURL;
            type = "exppop";
            break;

        case TYPE_EXPRESSION_PACKAGE_AD_INFO:
            url = mBaseURL;
            type = "expPkgAd";
            break;
            
        case TYPE_GET_NET_NOTIFICATIONS:
            url = mBaseURL;
            type = "netnotifi";
            break;

        case TYPE_ZHUSHOU_PINGBACK:
            return appendArguInfoForUrl(i, mZhushouPingbackURL);
            
        case TYPE_EXPRESSION_SEARCH_RESULT_CLICK:
            url = mBaseURL;
            type = "expsearchclick";
            break;
            
        case TYPE_EXPRESSION_REPO_AD_CLICK:
            url = mBaseURL;
            type = "expadclick";
            break;
        case TYPE_NEW_THEME_RECOMMEND_NEW:
            url = mBaseURL;
            type = "theme_main_list";
            break;
        case TYPE_SEND_DIMPRODUCTKP:
            url = mBaseURL;
            type = "dimproductkp";
            break;
            
        case TYPE_CHECK_LBSDICT_INFO:
            url = mBaseURL;
            type = "lbsdict";
            break;

        case TYPE_GET_SKIN_PREVIEW_AD_INFO:
            url = mBaseURL;
            type = "skinpreviewadinfo";
            break;
        case TYPE_GET_SKIN_DOWNLOAD_RANK_INFO:
            url = mBaseURL;
            type = "skindownloadrankinfo";
            break;
            
        case TYPE_UPDATE_ENTRANCE_RECOMMEND:
            url = mBaseURL;
            type = "mainpage";
            break;
            
        case TYPE_SEND_NATIVE_CRASH_LOG:
            // Native crash, ANR and core logs all go to the same breaklog .gif address.
            // jointPostParams tells them apart with type native, anr or core.
            return getPingDispatchUrl("breaklog", mSogouBreakLogURL);

        case TYPE_SEND_ANR_LOG:
            return getPingDispatchUrl("breaklog", mSogouBreakLogURL);

        case TYPE_PLATFORM_PLUGIN_CLICK:
        case TYPE_SHORT_CUT_PINGBACK:
        case TYPE_OCR_APP_REALTIME_PINGBACK:
        case TYPE_OCR_RESULT_REALTIME_PINGBACK:
        case TYPE_SEND_UPUSH_RECEIVE:
            // These five types share one command. appendArguInfoForUrl adds a distinct type value
            // for each.
            url = mBaseURL;
            type = "realtimepb";
            break;

        case TYPE_GET_PLATFORM_PHANTOMRECOMMEND_APP_INFO:
            return mSogouNewInterfaceServerURL
                    + "virtualapprecom/virtualapprecom.php";

        case TYPE_UPDATE_ALIVE_INPUT:
            return getPingDispatchUrl("androidinputalive", mSogouLogPingURL);
        case TYPE_UPDATE_ALIVE_APP:
            return getPingDispatchUrl("androidappalive", mSogouLogPingURL);

        case TYPE_SEND_INPUTMETHOD_STATUS:
            url = mBaseURL;
            type = "status";
            break;
        case TYPE_STATUS_TIP_PINGBACK:
            url = mBaseURL;
            type = "statuspb";
            break;
        case TYPE_SEND_HWCOLLECTION:
            return appendArguInfoForUrl(i, mHwDataCollectionURL);
            
        case TYPE_APP_RECOMMENT_TIP:
            url = mBaseURL;
            type = "recommendtip";
            break;

        case TYPE_GET_QQ_EXPRESSION:
            url = mBaseURL;
            type = "qqexp";
            break;

        case TYPE_UPLOAD_USER_DICT:
            // TYPE_UPLOAD_USER_DICT and TYPE_GET_COMBINED_DICT_INFO return the same address. Their
            // requests differ only in the query from jointGetParams.
            return mSyncDictUploadDictFileURL;

        // 个人中心相关数据(云输同步、云备份等等)上传
        case TYPE_UPLOAD_PERSONCENTER_DATA:
            url = mBaseURL; 
            type = "pcdata";
            break;

        case TYPE_GET_USER_DICT_INFO:
            return mSyncDictGetDictInfoURL;

        case TYPE_GET_COMBINED_DICT_INFO:
            return mSyncDictUploadDictFileURL;

            //输入推荐： 联网词库获取注音
        case TYPE_GET_WORD_NOTATION:
            return appendArguInfoForUrl(i, mWordNotationURL);

        case TYPE_ZHUSHOU_PUSH_PINGBACK:
            url = mBaseURL;
            type = "zhushoupush";
            break;
            
        case TYPE_GET_SOGOU_LAUNCHER_URL:
            url = mBaseURL;
            type = "launcher";
            break;

        case TYPE_UPLOAD_OFFLINE_SPEECH_PINGBACK:
            return mSpeechRecoStatisticsURL + "?cmd=offlinespeechpb";

        case TYPE_UPDATE_EXPRESSION_INFO:
            url = mBaseURL;
            type = "expinfo";
            break;

        case TYPE_THEME_SOGOU_WALLPAPER:
            // The command and screen height are added by appendArguInfoForUrl, which restarts its
            // builder for this type.
            return appendArguInfoForUrl(i, mSogouWallpaperUrl);

        case TYPE_CHECK_LBS_INFO:
            url = mBaseURL;
            type = "checklbs";
            break;
            
        case TYPE_GET_WEB_THEME_INFO:
            return mBaseNewURL + "skin/skin_info.php";

        case TYPE_EXPRESSION_SYMBOL_INFO:
            url = mBaseURL;
            type = "expSymbol";
            break;

        case TYPE_GET_EXPRESSION_DETAIL_INFO:
            return mBaseNewURL + "expression/expr_info.php";

        case TYPE_GET_EXPRESSION_AUTHOR_INFO:
            url = mBaseURL;
            type = "expauthorpage";
            break;

        case TYPE_EXPRESSION_VIRTUAL_RECO_INFO:
            url = mBaseURL; 
            type = "expVirtualReco";
            break;
            
        // 发送反欺骗信息
        case TYPE_SEND_DEFAKE_INFO:
            url = mBaseURL;
            type = "defake";
            break;

        case TYPE_EXPRESSION_SYMBOL_HOT_INFO:
            url = mBaseURL;
            type = "expSymbolHot";
            break;

        case TYPE_EXPRESSION_RECOMMEND_PIC_INFO:
            url = mBaseURL;
            type = "expHot";
            break;

        case TYPE_LBSDICT_PRO_INFO:
            url = mBaseURL;
            type = "dictpro";
            break;

        case TYPE_GET_LBS_NETNOTIFY:
            return mBaseNewURL + "lbs/lbsnetnotify.php";


        case TYPE_COMMIT_SEARCH:
            return mCommitSearchURL + "swc.php";
        case TYPE_COMMIT_SEARCH_PINGBACK:
            return appendArguInfoForUrl(i, mCommitSearchPingbackURL);

        case TYPE_SOGOU_ENCRYPT_WALL:
            return mSogouEncryptWallURL;
            
        case TYPE_SEARCH_CELL_INFO:
            return mBaseNewURL + "dict/search.php";
            
        case TYPE_UPLOAD_PRIVILEGE_DICT: //上报优先词库
            return appendArguInfoForUrl(i, mPrivilegeURL);
        case TYPE_UPDATE_MCD_COOPER_INFO:
            return mSogouNewInterfaceServerURL + "coupon/mcdn_keylist.php";
        case TYPE_MCD_COOPER_PAGE_DISPATCH:
            // The id argument is added after this php address, starting with ?, and it carries the
            // encrypted device identifiers.
            return appendArguInfoForUrl(i, mSogouNewInterfaceServerURL + "coupon/mcdn_jump.php");

        case TYPE_ENTRANCE_RECOMMEND_APP_CLICKED:
            url = mBaseURL;
            type = "soft_mainpage_pinback";
            break;

        case TYPE_QUICK_TYPE_PINGBACK:
            return mQuickTypePingbackUrl;

        case TYPE_INSTANT_PINGBACK:
            return getPingDispatchUrl("instantpb", mSogouInstantPingbackURL);

        case TYPE_PING_SEARCH:
            return mPingSearchUrl;
            
        case TYPE_PING_SEARCH_PINGBACK:
            // Returns the field that setPingSearchBackupPingHost can replace at run time.
            return mPingSearchPingbackUrl;

        case TYPE_UPDATE_PUBLICK_KEY:
            // A fixed address written in code rather than read from resources.
            return "http://srv.example/api/publickey.php";
            
        case TYPE_UPDATE_SYMBOL_SHOP_LIST_INFO:
            return mSymbolListUrl;
            
        case TYPE_UPDATE_SYMBOL_PREVIEW_INFO:
            return mSymbolInfoUrl;

        case TYPE_SHORTCUTPHRASES_RECOMMEND_INFO:
            return mBaseNewURL + "quickphrase/operphrase.php";

        case TYPE_SHORTCUTPHRASES_INNER_INFO:
            return mBaseNewURL + "quickphrase/builtphrase.php";

        case TYPE_SHORTCUTPHRASES_MAINPAGE_INFO:
            return mBaseNewURL + "quickphrase/zlist.php";

        case TYPE_SEND_CORE_LOG:
            return getPingDispatchUrl("breaklog", mSogouBreakLogURL);
        case TYPE_NEWS_PINGBACK_DATA:
            return mNewsBaseUrl + "flow/pingback";
        case TYPE_QUICK_TYPE:
            return mQuickTypeUrl;
        case TYPE_SEND_DATA_DIR_COUNT:
        // The count and emergency uploads share one address. jointPostParams separates them by
        // type datadata or data_emergency.
        case TYPE_UPLOAD_DATA_DIR_EMERGENCY:
            return mDataDirCountURL;
        case TYPE_GAMEKEYBOARD_GAMELIST:
            return mBaseNewURL + "quickphrase/gamekeyboard.php";
        case TYPE_GAMEKEYBOARD_PHRASES:
            return mBaseNewURL + "quickphrase/gamephrase.php";
        case TYPE_REQUEST_DATA_LIST:
            return mRequestDataFileUploadURL;

        case TYPE_UPLOAD_DATA_FILE:
            return mUploadDataFileURL;
        case TYPE_GET_INTEREST_AUTHOR:
            return mBaseNewURL + "author/follow_list.php";
        case TYPE_GET_AUTHOR_MAIN_INFO:
            return mBaseNewURL + "author/sogousdk.samples.php";
        case TYPE_AUTHOR_GET_MORE_EXPRESSION:
            return mBaseNewURL + "author/expr_list.php";
        case TYPE_AUTHOR_GET_MORE_THEME:
            return mBaseNewURL + "author/skin_list.php";
        case TYPE_AUTHOR_GET_MORE_SYMBOL:
            return mBaseNewURL + "author/ywz_list.php";
        case TYPE_FOLLOW_AUTHOR:
            return mBaseNewURL + "author/follow.php";
        case TYPE_CANCEL_FOLLOW_AUTHOR:
            return mBaseNewURL + "author/unfollow.php";
        case TYPE_UPGRADE_STATEGY_GET:
            return mBaseNewURL + "upgrade/upgrade.php";
        case TYPE_MCD_PINGBACK:
            return mPingbackBaseURL + "mcdcooper.gif";
        case TYPE_REWARD_AUTHOR:
            return mBaseNewURL + "pay/reward.php";
        case TYPE_GET_EMOJI_UPDATE_INFO:
            return mBaseNewURL + "expression/emoji_update.php";
        case TYPE_THEME_CAND_OP:
            return mBaseNewURL + "skin/skin_opbar.php";
        case TYPE_THEME_CAND_OP_PINGBACK:
            return mPingbackBaseURL + "skinop.gif";
        case TYPE_UPLOAD_SERVICE_STATISTICS:
            return mPingbackBaseURL + "androidservicestart.gif";
        case TYPE_UPLOAD_CONTACT_ONCE:
            return mPingbackBaseURL + "androidusertxl.gif";
        case TYPE_GET_ENTRANCE_EXTRAINFO:
            return mBaseNewURL + "tabdot/maintab.php";
        case TYPE_KEYWORD_OP:
            return mBaseNewURL + "keyword/op.php";
        case TYPE_KEYWORD_OP_PINGBACK:
            return mPingbackBaseURL + "keywordanimation.gif";
        case TYPE_SOGOU_QUICK_TRANSLATE:
            return mSogouApiUrl + "v2/translate";
        default:
            break;
        }
        // Unlisted types reach this line with url and type still unset.
        return appendArguInfoForUrl(i, url + URL_PREFIX + type);
    }
    
    public String getURLByID(int i, int pid) {
        // Only two types are handled; any other returns null. appendArguInfoForUrlByID returns its
        // address unchanged, so both cases give mSmartSearchURL.
        switch (i) {
        case TYPE_SMART_SEARCH_CONFIG:
            return  appendArguInfoForUrlByID(i, mSmartSearchURL, pid);
        case TYPE_GET_SMART_SEARCH_SUGG:
            return mSmartSearchURL;
        }
        
        return null;
    }

    public String getURL(int i, long pid, int start, int end) {
        // url and type start empty, so a type with no case gives only what appendArguInfoForUrl
        // adds on an empty base.
        String url = "";
        StringBuilder type = new StringBuilder();
        
        switch (i) {
        case TYPE_UPDATE_CELL_CATE_INFO:
            url = mBaseURL;
            type.append(URL_PREFIX).append("cellcate");
            break;

        case TYPE_UPDATE_CELL_PRO_INFO:
            url = mBaseURL;
            type.append(URL_PREFIX).append("provincelist");
            break;

        case TYPE_UPDATE_CELL_CATE_LIST_INFO:
            url = mBaseURL;
            // A category id of 7 with start 0 and end 20 gives mBaseURL + URL_PREFIX +
            // cellcatelist&cate_id=7&start=0&end=20.
            type.append(URL_PREFIX).append("cellcatelist")
              .append("&cate_id=").append(pid)
              .append("&start=").append(start)
              .append("&end=").append(end);
            break;
            
        case TYPE_UPDATE_CELL_RECO_INFO:
            url = mBaseURL;
            type.append(URL_PREFIX).append("cellrecomm");
            break;
            
        default:
            break;
        }
        return appendArguInfoForUrl(i, url + type.toString());
    }
    
    public String getURL(int i, String pid, int start, int end) {
        // pid is appended as it is, with no URL encoding here, so callers pass a ready query
        // value. A type with no case gives only what appendArguInfoForUrl adds on an empty base.
        String url = "";
        StringBuilder type = new StringBuilder();
        
        switch (i) {
        case TYPE_THEME_SEARCH:
            url = mBaseURL;
            // A keyword abc with start 0 and end 20 gives mBaseURL + URL_PREFIX +
            // themesearch&keyword=abc&start=0&end=20&os=android.
            type.append(URL_PREFIX).append("themesearch")
              .append("&keyword=").append(pid)
              .append("&start=").append(start)
              .append("&end=").append(end)
              .append("&os=android");
            break;
            
        case TYPE_EXPRESSION_SEARCH:
            url = mBaseURL;
            type.append(URL_PREFIX).append("expressionsearch")
              .append("&keyword=").append(pid)
              .append("&start=").append(start)
              .append("&end=").append(end)
              .append("&os=android");
            break;

        case TYPE_THEME_SORT:
            url = mBaseURL;
            type.append(URL_PREFIX).append("themegroupdetail")
              .append("&cate_id=").append(pid)
              .append("&start=").append(start)
              .append("&end=").append(end)
              .append("&os=android");
            break;

        case TYPE_CHECK_PROVINCE_LBSINFO:
            url = mBaseURL;
            type.append(URL_PREFIX).append("lbspro&pro=").append(pid);
            break;

        case TYPE_LOG_FEEDBACK: // log
            // This overload sends log uploads to the kpi address with the caller's log type.
            // getURL(int) sends the same type to a ping .gif address.
            url = mKpiURL;
            type.append(URL_PREFIX).append("log&type=").append(pid);
            break;

        case TYPE_CHECK_DOWNLOAD_URL_BY_SHORT_CUT: //检测快捷指令中对应下载地址的文件是否已经存在
            url = mBaseURL;
            // pid is the package name whose download address is being checked.
            type.append(URL_PREFIX).append("shortcut&pkg=").append(pid);
            break;

        default:
            break;
        }
        return appendArguInfoForUrl(i, url + type.toString());
    }

    /**
     * logd information.
     * 
     * @param message the message.
     */
    private static void logd(String message) {
    }

    public String getSmartSearchPingbackParam(int type, int seek) {
        return "";
    }

    public interface DictInfo {
        /**
         * Supplies the file and date values that appendArguInfoForUrl and jointGetParams append.
         * Every value is a String and may be null, which StringBuilder appends as the text null.
         */
        String getDictName();
        String getDictSize();
        String getDictTotalSize();
        String getDictStartOffset();
        String getDictMaxSize();
        String getPreHotDictTime();
        String getPreUpdateTime();
    }
    
    /**
     * Get user agent data. 
     */
    public String getUserAgentData(){
        SettingManager sm = SettingManager.getInstance(mContext);
        
        // Fills the shared version only when no cookie has been built yet. Otherwise the version
        // from the last getS_COOKIE is reused.
        if (mCurSoftwareVersion == null){
            mCurSoftwareVersion = sm.getVersionName();
        }
        
        // Yields sgplat=Android;sgver=<SDK_INT>;sgfr=<channel>;sgappver=<version>, for example
        // sgver=30 on API level 30. There is no semicolon after the last field.
        StringBuilder sbder = new StringBuilder("sgplat=Android;sgver=");
        sbder.append(Build.VERSION.SDK_INT + ";");
        sbder.append("sgfr=");
        sbder.append(sm.getChannel() + ";");
        sbder.append("sgappver=");
        sbder.append(mCurSoftwareVersion);

        logd("--------------- user-agent = " + sbder.toString() + " ---------");
        
        return sbder.toString();
    }
    
    /**
     * Same two-layer scheme as getEncryptData(String), and it also overwrites the shared cookie
     * time. compress true repeats the one-argument method exactly.
     */
    public static String getEncryptData(String rawData, boolean compress)
    {
        try {
            String rand = getRadom(); 
            mCurGetCookieTime = getCurTime();
            String rand_mask;
            
            logd("================ begin encrypt the data ====================");
            
            String orgData = mCurGetCookieTime + rand + rawData;
            rand_mask = SettingManager.EncryptUtil.getMD5Data(orgData.getBytes()).substring(0, 10);
            logd("     The rand_mask = " + rand_mask);
            
            String orgKey2 = mCurGetCookieTime + rand + KEY1;
            String key2Md5 = SettingManager.EncryptUtil.getMD5Data(orgKey2.getBytes());
            String usedKey = key2Md5.substring(key2Md5.length()-16, key2Md5.length());
            logd("     The key2 used = " + usedKey);
            
            String tmp = rawData +"|" + rand_mask;
            logd("     The upload raw data = " + tmp);
            // With compress false, the UTF-8 bytes of data|mask are encrypted directly, skipping
            // EncryptUtil.zip.
            tmp = SettingManager.EncryptUtil.base64Encode(compress ? SettingManager.EncryptUtil.Encrypt2Bytes(
                    SettingManager.EncryptUtil.zip(tmp.getBytes("UTF-8")), usedKey) :
                        SettingManager.EncryptUtil.Encrypt2Bytes(tmp.getBytes("UTF-8"), usedKey));            
            logd("     The base 64 data = " + tmp);
            String tmpData = mCurGetCookieTime + "|" + rand +"|" + tmp;
            String request = SettingManager.EncryptUtil.base64Encode(SettingManager.EncryptUtil.Encrypt2Bytes(
                    tmpData.getBytes("UTF-8"), KEY1));
            logd("     The real upload data = " + request);
            
            logd("================ End encrypt the data ====================");
            
            return request;
        } catch (Exception e) {
            logd(e.getMessage());
            return null;
        }
    }


    /** 输入联想词预测相关参数列表meta信息
     */
    public static class SogouSmartSearchHeader{
        public static final String ENAME = "ename";
        
        public static final String CAN = "can";
        
        public static final String CAN2 = "can2";
        
        public static final String CANDT = "candt";
        
        public static final String CANDT2 = "candt2";
        
        public static final String ESP = "esp";
        
        public static final String ASP = "asp";
        
        public static final String IS = "is";
        
        public static final String MS = "ms";
        
        public static final String CU = "cu";
        
        public static final String LBS = "lbs";
        
        public static final String KS = "ks";
        
        public static final String REQ = "req";
        
        public static final String PN = "pn";
        
        public static final String STEXT = "stext";
        
        public static final String ID = "id";
        
        public static final String NAME = "name";
        
        public static final String CLASS = "class";
        
        /**
         * The wire key is t, not nt.
         */
        public static final String NT = "t";
        
        /**
         * The wire key is sid.
         */
        public static final String UID = "sid";
        
        public static final String CWD = "cwd";
        
        public static final String PL = "pl";
        
        public static final String WPL = "wpl";
 
        public static final String PNAME = "pname";
        
        /**
         * The wire key is mod.
         */
        public static final String MODEL = "mod";

        // 设备制造商
        public static final String FACTORY = "fa";

        public static final String CT = "ct";

        public static final String CP = "cp";

        public static final String CHANNEL = "fr";

        public static final String CHANNEL_FIRST_INSTALLED = "ffr";

        public static final String ISPAD = "pad";
        
    }
    
    /**用于请求构建header的参数key值的常量*/
    public static class SogouHttpHeader{
        /**
         * Carries the encrypted output of getS_COOKIE.
         */
        public static final String SOGOU_COOKIE = "S-COOKIE";
        
        public static final String SOGOU_VERSION = "SOGOU_VERSION";
        
        public static final String SOGOU_PLATFORM = "SOGOU_PLATFORM";
        
        /**
         * setHeader sends the timestamp from the latest getEncryptData call under this key.
         */
        public static final String SOGOU_BIULDTIME = "SOGOU_BIULDID";
        
        public static final String SOGOU_USER_AGENT = "User-Agent";
        
        public static final String SOGOU_MULTIMEDIA_AUTHCODE = "SOGOU-MULTIMEDIA-AUTHCODE";
        
        public static final String SOGOU_TYPE = "SOGOU_TYPE";
    }
    
    
    public void setHeader(HttpURLRequest.Builder httpRequestBuilder,File postFile ,boolean postIsZip) {
        // Header order matters: getS_COOKIE runs first and sets both the software version and the
        // cookie time, which the version and build-time headers read below. Moving those lines
        // above the cookie would send values left from an earlier call.
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_COOKIE, getS_COOKIE());
        httpRequestBuilder.addRequestHeader("Content-Type","text/plain");
        httpRequestBuilder.addRequestHeader("Accept", "*/*");
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_USER_AGENT, getUserAgentData());
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_PLATFORM, "Android");
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_VERSION, mCurSoftwareVersion);
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_BIULDTIME, mCurGetCookieTime);
        
        if(postFile!=null){
        	if(postIsZip){
        		// The gz content encoding is added only when postIsZip is true. The file itself
        		// becomes the body with no further encoding here.
        		httpRequestBuilder.addRequestHeader("Content-Encoding","gz");
        	}
        	RequestBody body = new RequestBody("file");
        	body.setUploadfile(postFile);
        	httpRequestBuilder.requestBody(body);
        }
    }
    
    public void setHeaderByType(HttpURLRequest.Builder httpRequestBuilder,int type){
    	// Only the smart search config type gets headers, and only content type and accept, with
    	// no cookie. Every other type leaves the builder unchanged.
    	if(type ==TYPE_SMART_SEARCH_CONFIG){
    		httpRequestBuilder.addRequestHeader("Content-Type","text/plain");
    		httpRequestBuilder.addRequestHeader("Accept", "*/*");
    	}
    }
    
    public void setHeader(HttpURLRequest.Builder httpRequestBuilder,String body,boolean encrypt) {
        // When encrypt is true, the body is encrypted after the cookie header is built. The
        // build-time header therefore holds the cookie's time, not the body's.
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_COOKIE, getS_COOKIE());
        httpRequestBuilder.addRequestHeader("Content-Type","text/plain");
        httpRequestBuilder.addRequestHeader("Accept", "*/*");
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_USER_AGENT, getUserAgentData());
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_PLATFORM, "Android");
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_VERSION, mCurSoftwareVersion);
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_BIULDTIME, mCurGetCookieTime);
        
        try{
        	if(encrypt){
        		// getEncryptData returns null on failure, and that null is passed on as the upload
        		// string. An exception from building the body is printed, and the builder is left
        		// without a body.
        		body = getEncryptData(body);
        	}
        	RequestBody reqBody = new RequestBody("String");
        	reqBody.setUploadString(body);
        	httpRequestBuilder.requestBody(reqBody);
        }catch(Exception e){
        	e.printStackTrace();
        }
    }
    
    // header加入cookie等信息与服务器通讯
    public void setGetHeader(HttpURLRequest.Builder httpRequestBuilder) {
        // Sets the same headers as setHeader(builder) and adds no body.
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_COOKIE, getS_COOKIE());
        httpRequestBuilder.addRequestHeader("Content-Type","text/plain");
        httpRequestBuilder.addRequestHeader("Accept", "*/*");
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_USER_AGENT, getUserAgentData());
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_PLATFORM, "Android");
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_VERSION, mCurSoftwareVersion);
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_BIULDTIME, mCurGetCookieTime);
    }

    public void setHeader(HttpURLRequest.Builder httpRequestBuilder) {
        // Sets the same headers as setGetHeader. The cookie comes first so the version and time
        // headers read fresh values.
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_COOKIE, getS_COOKIE());
        httpRequestBuilder.addRequestHeader("Content-Type","text/plain");
        httpRequestBuilder.addRequestHeader("Accept", "*/*");
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_USER_AGENT, getUserAgentData());
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_PLATFORM, "Android");
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_VERSION, mCurSoftwareVersion);
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_BIULDTIME, mCurGetCookieTime);
    }

    // 用请求体使用post发送数据
    public void setHeader(HttpURLRequest.Builder httpRequestBuilder, String data) throws Exception {
        // Adds only the body and no headers. A null data value leaves the builder unchanged.
        if(data!=null){
        	RequestBody body = new RequestBody("String");
        	body.setUploadString(data);
        	httpRequestBuilder.requestBody(body);
        }
        
    }
    
    // 用请求体使用post发送 map数据
    public void setEntity(HttpURLRequest.Builder httpRequestBuilder, Map<String,String> map,boolean isPingback) {
    	// Builds a form body from the map with the chosen key list through EncodeUtil.urlEncode,
    	// then encrypts it with Encryption.Encript. No cookie headers are added. If either step
    	// returns null or throws, the request is left without a body.
    	httpRequestBuilder.addRequestHeader("Content-Type","application/x-www-form-urlencoded");
    	httpRequestBuilder.addRequestHeader("Accept", "*/*");
    	httpRequestBuilder.addRequestHeader("Accept-Encoding", "gzip");
    	String[] keys = isPingback?SmartSearchPingbackKeys:SmartSearchKeys;
    	try{
    		byte[] body = EncodeUtil.urlEncode(keys, map);
    		if(body!=null){
    			byte[] content = Encryption.Encript(body);
    			if(content!=null){
    				RequestBody requestBody = new RequestBody("byte");
    	        	requestBody.setUploadByte(content);
    	        	httpRequestBuilder.requestBody(requestBody);
    			}
    		}
    	}catch(Exception e ){
    		e.printStackTrace();
    	}
    }
    
    public void setHeader(HttpURLRequest.Builder httpRequestBuilder,Map<String, String> map) {
        // Sends every map entry through urlEncode(map), with no key list and no encryption, after
        // the usual cookie headers.
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_COOKIE, getS_COOKIE());
        httpRequestBuilder.addRequestHeader("Content-Type","application/x-www-form-urlencoded");
        httpRequestBuilder.addRequestHeader("Accept", "*/*");
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_USER_AGENT, getUserAgentData());
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_PLATFORM, "Android");
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_VERSION, mCurSoftwareVersion);
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_BIULDTIME, mCurGetCookieTime);
        
        byte[] body = EncodeUtil.urlEncode(map);
        if(body!=null){
        	RequestBody reqBody = new RequestBody("byte");
        	reqBody.setUploadByte(body);
        	httpRequestBuilder.requestBody(reqBody);
        }
	}
    
    
    public void setHeader(HttpURLRequest.Builder httpRequestBuilder,byte[] data){
    	// Adds only a byte body. A null array leaves the builder unchanged.
    	if(data!=null){
    		RequestBody reqBody = new RequestBody("byte");
        	reqBody.setUploadByte(data);
        	httpRequestBuilder.requestBody(reqBody);
    	}
    }


    // 用请求体使用post发送数据
    public void setHeader(HttpURLRequest.Builder httpRequestBuilder, 
            File file,HttpClients.UploadListener listener) {

        // Standard cookie headers plus a file body. A null file leaves only the headers.
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_COOKIE, getS_COOKIE());
        httpRequestBuilder.addRequestHeader("Content-Type","text/plain");
        httpRequestBuilder.addRequestHeader("Accept", "*/*");
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_USER_AGENT, getUserAgentData());
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_PLATFORM, "Android");
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_VERSION, mCurSoftwareVersion);
        httpRequestBuilder.addRequestHeader(SogouHttpHeader.SOGOU_BIULDTIME, mCurGetCookieTime);
        if(file!=null){
        	RequestBody body = new RequestBody("file");
        	body.setUploadfile(file);
        	httpRequestBuilder.requestBody(body);
        }
      
    }
    
    public String jointGetParams(int type,String ... obj)
    {
    	// Returns a query string with no leading ? or &. Some cases check how many values obj
    	// holds. TYPE_SEARCH_CELL_INFO and TYPE_GET_EMOJI_UPDATE_INFO index obj directly and throw
    	// when too few values are passed. Unlisted types return the empty string.
    	StringBuilder paramBuilder = new StringBuilder("");

    	switch(type)
    	{
    	   case TYPE_DICT_UPDATE :
               try {
                   // An exception from DictInfo is ignored. The builder then starts at &celld with
                   // no d argument.
                   paramBuilder.append("d=").append(mDictInfo.getPreHotDictTime());
               } catch (Exception e)
               {
                   // ignore
               }
               paramBuilder.append("&celld=").append(SettingManager.getInstance(mContext).getHotCellDictLastestUpgradeTime())
                            .append("&andr_id=").append(SettingManager.getInstance(mContext).getAndroidID())
                            .append("&dad=").append(SettingManager.getInstance(mContext).getDialogAdList())
							.append("&bt=").append(SettingManager.getInstance(mContext).getBlackWordListVersion());
           break;

			case TYPE_UPDATE_SYMBOL_SHOP_LIST_INFO:
				String pkname = SettingManager.getInstance(mContext).getSymbolShopListDate();
				// A null stored date is sent as time=0.
				if (pkname == null) {
					paramBuilder.append("time=").append(0);
				} else {
					paramBuilder.append("time=").append(pkname);
				}
				break;

			case TYPE_UPDATE_SYMBOL_PREVIEW_INFO:
				paramBuilder.append("pkg_id=").append(SettingManager.getInstance(mContext).getSymbolPreviewPackageId());
               break;

           case TYPE_SHORTCUTPHRASES_RECOMMEND_INFO:
               paramBuilder.append("d=")
                       .append(SettingManager.getInstance(mContext).getShortcutphrasesRecommendInfoDate());
               break;

           case TYPE_SHORTCUTPHRASES_INNER_INFO:
               paramBuilder.append("d=")
                       .append(SettingManager.getInstance(mContext).getShortcutphrasesInnerInfoDate());
               break;
    		   
           case TYPE_THEME_CAND_OP:
        	   if(obj!=null&&obj.length>0)
        	   {
        		   paramBuilder.append("skin_id=")
        		   .append(obj[0]) ;
        	   }
        	   
               break; 

           case TYPE_GET_WEB_THEME_INFO:
               // Needs exactly two values. With any other count the result stays empty.
               if(obj!=null&&obj.length==2)
               {
                   paramBuilder.append("skin_id=").append(obj[0])
                   .append("&pos=").append(obj[1]);
               }
               break;

	   	   case TYPE_GET_EXPRESSION_DETAIL_INFO:
               if(obj!=null&&obj.length>0)
               {
                   paramBuilder.append("pkg_id=").append(obj[0]);
                   
               }
               break;

           case TYPE_SEARCH_CELL_INFO:
               // Given abc, 0 and 20 this produces
               // keyword=abc&start=0&end=20&os=android&v=<version>.
               paramBuilder.append("keyword=").append(obj[0])
               .append("&start=").append(obj[1])
               .append("&end=").append(obj[2])
               .append("&os=android&v=").append(SettingManager.getInstance(mContext).getVersionName());
               break;

           case TYPE_GET_EMOJI_UPDATE_INFO:
               paramBuilder.append("date=").append(obj[0]);
               break;

           case TYPE_GET_USER_DICT_INFO:
               paramBuilder.append("v=").append(SettingManager.getInstance(mContext).getVersionName())
               .append("&brand=1&platform=5&ifmobile=1&filename=uud_base.zip");
               // With fewer than two values, the fixed v, brand, platform and filename arguments
               // are still sent, without ifauto and type.
               if(obj!=null&&obj.length>=2)
               {
                   paramBuilder.append("&ifauto=").append(obj[0])
                   .append("&type=").append(obj[1]);
               }
               break;

           case TYPE_UPLOAD_USER_DICT:
               paramBuilder.append("v=").append(SettingManager.getInstance(mContext).getVersionName())
               .append("&brand=1&platform=5&ifbak=1&ifmobile=1");
               if(obj!=null&&obj.length>=2)
               {
                   paramBuilder.append("&ifauto=").append(obj[0])
                   .append("&filename=").append(obj[1]);
               }
               break;

           case TYPE_GET_COMBINED_DICT_INFO:
               paramBuilder.append("v=").append(SettingManager.getInstance(mContext).getVersionName())
               .append("&brand=1&platform=5&ifbak=1&ifmobile=1&filename=uud_base.zip");
               if(obj!=null&&obj.length>0)
               {
                   paramBuilder.append("&ifauto=").append(obj[0]);
               }
               break;

	   		case TYPE_GET_AUTHOR_MAIN_INFO:
            	if(obj!=null&&obj.length>0)
            	{
            		paramBuilder.append("author_id=")
                   		.append(obj[0]);
            	}
            	break;
	   		case TYPE_AUTHOR_GET_MORE_EXPRESSION:
            	// The author list cases need exactly three values, namely author id, start and
            	// end. Otherwise they return the empty string.
            	if(obj!=null&&obj.length==3)
            	{
                    paramBuilder.append("author_id=")
                   		.append(obj[0])
             		.append("&start=")
             		.append(obj[1])
             		.append("&end=")
             		.append(obj[2]);
            	}
            	break;
            case TYPE_AUTHOR_GET_MORE_THEME:
            	if( obj!=null&&obj.length==3)
            	{
            		paramBuilder.append("author_id=")
                   		.append(obj[0])
             		.append("&start=")
             		.append(obj[1])
             		.append("&end=")
             		.append(obj[2]);
            	}
            	break;
            case TYPE_AUTHOR_GET_MORE_SYMBOL:
            	if(obj!=null&&obj.length==3)
            	{
            		paramBuilder.append("author_id=")
                   		.append(obj[0])
             		.append("&start=")
             		.append(obj[1])
             		.append("&end=")
             		.append(obj[2]);
            	}
            	break;
            case TYPE_FOLLOW_AUTHOR:
            	if(obj!=null&&obj.length>0)
            	{
            		paramBuilder.append("author_id=")
                   		.append(obj[0]);
            	}
            	break;
            case TYPE_CANCEL_FOLLOW_AUTHOR:
            	if(obj!=null&&obj.length>0)
            	{
            		paramBuilder.append("author_id=")
                   		.append(obj[0]);
            	}
            	break;
            case TYPE_UPDATE_MCD_COOPER_INFO:
                paramBuilder.append("d=")
                        .append(SettingManager.getInstance(mContext).getLastestObtainMcdCooperTime());
                break;
            case TYPE_GET_PLATFORM_PHANTOMRECOMMEND_APP_INFO:
                paramBuilder.append("d=")
                        .append(SettingManager.getInstance(mContext).getPlatformPhantomRecommendAppLatestTimeStamp());
                break;
            case TYPE_UPLOAD_CLOUDINPT_PHONE:
                // The same data as the URL variant in appendArguInfoForUrl, plus s (IMSI), e
                // (IMEI) and i (device IP), and with no leading ?. On an exception the partly
                // built string is returned.
                try {
                    // Ensure a parameter with less size.
                    paramBuilder.setLength(0);

                    SettingManager sm = SettingManager.getInstance(mContext);
                    StringBuilder plug = new StringBuilder();
                    Location loc = SettingManager.getInstance(mContext).getLocation();
                    double longitude = 0.0f;
                    double latitude = 0.0f;
                    if (loc != null) {
                        longitude = loc.getLongitude();
                        latitude = loc.getLatitude();
                    }
                    plug.setLength(0);
                    plug.append("unknown").append("+")
                    .append(longitude).append("+").append(latitude);
                    byte [] base = plug.toString().getBytes("UTF-8");
                    String cloudDownloadExtraDictWordVer = sm.getCloudDownloadExtraDictWordVer();

                    long durTotal = 0;
                    if (StatisticsData.mDurTotalEnd > StatisticsData.mDurTotalBegin) {
                        durTotal = StatisticsData.mDurTotalEnd - StatisticsData.mDurTotalBegin;
                    }else {
                        durTotal = 0;
                    }

                    logd("-----------------------------------------------");
                    logd("----------------------total spend time: " + durTotal);
                    logd("-----------------------------------------------");

                    paramBuilder.append("durtot=").append(durTotal)
                    .append("&h=").append(sm.getAndroidID())
                    .append("&r=").append(sm.getChannel())
                    .append("&v=").append(sm.getVersionName())
                    .append("&s=").append(sm.getIMSI())
                            .append("&e=").append(sm.getIMEI())
                            .append("&i=").append(sm.getDeviceIp())
                    .append("&fc=").append(0)
                    .append("&base=").append(SettingManager.EncryptUtil.base64Encode(base))
                    .append("&ext_ver=").append(cloudDownloadExtraDictWordVer);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
    	}
    
    	return paramBuilder.toString();
    	
    }

    public String jointPostParams(int type,String ... obj)
    {
    	// Every body starts with the plain cookie fields from getS_COOKIEWhetherEncrypt(false),
    	// then adds the type's fields, each with a leading &. Cases index obj without checking its
    	// length, so passing fewer values than a case reads throws ArrayIndexOutOfBoundsException.
    	// Values are appended without URL encoding.
    	StringBuilder paramBuilder = new StringBuilder();
    	
    	// Goes through getInstance rather than this. After a release and rebuild, the cookie is
    	// therefore built by the current instance.
    	paramBuilder.append(getInstance(mContext).getS_COOKIEWhetherEncrypt(false))
    	;
    	switch(type)
    	{
           case TYPE_DICT_UPDATE :
               paramBuilder.append("&pingback=").append(obj[0]);
               break;

           case TYPE_SEND_USER_INPUTS:
               paramBuilder.append("&log=").append(obj[0]);
               break;
           
           case TYPE_GET_USER_DICT_INFO:
           case TYPE_GET_COMBINED_DICT_INFO:
           case TYPE_DOWNLOAD_USER_DICT:
               if (!TextUtils.isEmpty("_")){
                   paramBuilder.append("&sgid=").append("_");
               }
           break;

           case TYPE_GET_LBS_NETNOTIFY:
               paramBuilder.append("&").append(obj[0]);
               break;
           case TYPE_SHORTCUTPHRASES_MAINPAGE_INFO:
               paramBuilder.append("&start=").append(obj[0]).append("&end=").append(obj[1]);
               break;
           case TYPE_SEND_DATA_DIR_COUNT:
               paramBuilder.append("&json=").append(obj[0]).append("&type=datadata");
               break;
           case TYPE_SOFTWARE_STATISTIC:
    		   // obj[0] is the log and obj[1] the input method list.
    		   paramBuilder.append("&log=").append(obj[0]).append("&imelist=").append(obj[1]);
               break;
           case TYPE_LOG_FEEDBACK:
               // The log type comes from obj[1] here, while the native crash, ANR and core cases
               // below fix it.
               paramBuilder.append("&log=").append(obj[0]).append("&type=").append(obj[1]);
               break;
           case TYPE_SEND_NATIVE_CRASH_LOG:
               paramBuilder.append("&log=").append(obj[0]).append("&type=native");
               break;
           case TYPE_SEND_ANR_LOG:
               paramBuilder.append("&log=").append(obj[0]).append("&type=anr");
               break;
           case TYPE_PATCH_UPDATE:
               paramBuilder.append("&version=").append(obj[0]);
               break;
           case TYPE_LOG_FEEDBACK_WITHOUT_LOGS:
               paramBuilder.append("&type=").append(obj[0]);
               break;
           case TYPE_GAMEKEYBOARD_GAMELIST:
               paramBuilder.append("&date=").append(obj[0]);
               break;
           case TYPE_GAMEKEYBOARD_PHRASES:
               paramBuilder.append("&id=").append(obj[0]).append("&date=").append(obj[1]);
               break;
		   case TYPE_PLUGIN_UPDATE:
               paramBuilder.append("&version=").append(obj[0]);
			   break;
           case TYPE_NEWS_PINGBACK_DATA:
               paramBuilder.append("&log=").append(obj[0]);
               break;
		   case TYPE_SEND_CORE_LOG:
               paramBuilder.append("&log=").append(obj[0]).append("&type=core");
		       break;
		   case TYPE_UPGRADE_STATEGY_GET:
               // vcode is this app's version code and zs_vcode the version code of the named
               // installed package, as Environment reports it.
               paramBuilder.append("&id=").append(obj[0]).append("&vcode=")
                       .append(SettingManager.getInstance(mContext).getVersionCodeInt()).append("&zs_vcode=")
                       .append(Environment.getInstalldAppVersionCode(mContext,
                              "com.evrovan.androidtool"));
		       break;
		   case TYPE_MCD_PINGBACK:
		       paramBuilder.append("&pingback=").append(obj[0]);
               break;
		   case TYPE_REWARD_AUTHOR:
		       // Needs five values in order: sgid, author_id, type, amount and item_id.
		       paramBuilder.append("&sgid=").append(obj[0]).append("&author_id=").append(obj[1])
               .append("&type=").append(obj[2]).append("&amount=").append(obj[3]).append("&item_id=").append(obj[4]);
               break;
		   case TYPE_UPLOAD_SERVICE_STATISTICS:
               paramBuilder.append("&service=").append(obj[0]);
               break;
           case TYPE_UPLOAD_CONTACT_ONCE:
               paramBuilder.append("&contact=").append(obj[0]);
               break;
           case TYPE_GET_ENTRANCE_EXTRAINFO:
               paramBuilder.append("&date=").append(obj[0]);
               break;
           case TYPE_UPLOAD_DATA_DIR_EMERGENCY:
               // Same json field as the data dir count, but with type data_emergency. getURL sends
               // both types to the same address.
               paramBuilder.append("&json=").append(obj[0]).append("&type=data_emergency");
               break;
           case TYPE_THEME_CAND_OP_PINGBACK:
           case TYPE_KEYWORD_OP_PINGBACK:
               paramBuilder.append("&pingback=").append(obj[0]);
               break;
           default:
    		   break;
    			
    	}
    	
    	return paramBuilder.toString();
    	
    }
    
    public int getTimeOut(){
    	// Returns the fixed TIMEOUT of 20000. Nothing in this class applies it itself.
    	return TIMEOUT;
    }

    public void setPingSearchBackupPingHost(String url){
        // Replaces the address getURL returns for TYPE_PING_SEARCH_PINGBACK for the rest of this
        // instance's life. A new instance reads it from resources again.
        mPingSearchPingbackUrl = url;
    }
}
