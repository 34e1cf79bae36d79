/*
 * Gathers device facts, storage paths and small helpers for an input method. The private
 * constructor runs once and computes dozens of static path strings under the app files folder, the
 * external storage root and the package's Android/data folder, along with screen metrics such as
 * the shorter and longer pixel side, density, a portrait-ordered resolution string and
 * large-screen flags. initInstance builds that single instance lazily under a class lock, and the
 * static initializer calls it when a shared base context already exists, so the path fields stay
 * null until one of the two has run. The other static methods either read those fields or query
 * Android services directly: vendor and system checks cached in volatile ints, default-IME checks,
 * theme file backup and restore through SettingManager, view teardown that detaches listeners and
 * drawables, memory, CPU, network and package queries, and the wallpaper color matrices that
 * updateWallpaperAlphaAndBrightness rebuilds.
 */
package com.sohu.inputmethod.internet;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.evrovan.http.util.Device;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.sogou.SogouDialog;
import com.sohu.inputmethod.util.CoreString;
import com.sohu.inputmethod.util.FileOperator;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Only one instance is created, by initInstance through the private constructor; the instance
 * itself keeps just mExternalStorageDir, while everything callers read lives in static fields that
 * the constructor fills, so building it is what readies the class for use.
 */
public class Environment
{
	public final static int DEFAULT_POPUP_OFFSET_VERTICAL_CANDIDATEVIEWCONTAINER = 0;
	
	/**
	 * Pipe-joined model names; the constructor tests this whole string with String.contains
	 * against the device model, so typeface use is turned off when the model text appears anywhere
	 * inside it.
	 */
	public final static String DEVICES_NOT_USE_TYPEFACE = "R801|R803|R805|R807|R801T|R803T|R805T|R807T";
	
	private final static int GC_LEAST_SIZE = 1024;
	
	private final static int GC_TIMES = 3;
	
	public final static String LIB_CODE_NAME = "sogouime_sdk";
	
	public final static String LIB_HW_API = "libgpen_api.so";
	
    public final static String LIB_HW_ENGINE = "libgpen_handwriter.so";

    public final static String LIB_THEME_EXTRACT_NAME = "theme_extract";

	public final static String ASSETS_ROOT_DIR = "";

	public final static String THEME_ZIP_NAME = "theme_default.zip";
	/**
	 * Like the other non-final path fields below, this stays null until the constructor assigns it
	 * from FILES_DIR or the external storage path.
	 */
	public static String THEME_ZIP_FILE = null;

	public final static String BACKUP_DICT = "backup_dict.zip";
	public static String BACKUP_DICT_ZIP_FILE = null;

	public final static String RESTORE_DICT = "restore_dict.zip";
	public static String RESTORE_DICT_ZIP_FILE = null;

	public final static String NO_MEDIA_FILE_NAME = ".nomedia";

	public final static String VOICE_DICT = "voice_dict.zip";
	public static String VOICE_ZIP_FILE = null;

	public final static String PC_MEGE_DICT = "pc_dict.zip";
	public static String PC_DICT_ZIP_FILE = null;

	public final static String VOICE_TXT = "voice_txt.txt";
	public static String VOICE_TXT_FILE = null;

	public final static String LIB_SPEEX_NAME = "speex_sogou";
	public final static String LIB_SKINPACKER_NAME = "skinpacker";
    public static String SPEEX_LIB_PATH = null;
    public static String THEME_EXTRACT_LIB_PATH = null;
    public static String SKINPACKER_LIB_PATH = null;
    public static String NEWS_PINGBACK_DIR=null;
    public static String USERINPUT_UPLOAD_FILE = null;
    public static String DIMPRODUCT_UPLOAD_FILE = null;
    public static String HW_DATA_UPLOAD_FILE = null;
    public final static String HWDATA_TXT = "hwdata.txt";
    public final static String HWDATA_GZ = "hwdata.gz";
    public final static String DIMPRODUCT_TXT = "productkp.gz";
    public final static String USERINPUT_TXT = "improve.gz";

	public static final String CHARSET_UTF_16 = "UTF-16";

	public static final String CHARSET_GB_2312 = "GB2312";

	public final static String THEME_DEFAULT_EN_NAME = "default";

	public static final String UPGRADE_FILE_NAME = "upgrade.json";

	public static final String PHONE_SKIN_INI = "phoneSkin.ini";

	public static final String PHONE_SKIN_GENERAL = "phoneTheme.ini";

	public static final String CUSTOM_KB_INI = "skin.ini";

	public static final String CUSTOM_KB_INI_1 = "Skin.ini";
	
	public static final String PLATFORM = "platform.ini";

    public static final String EXPRESSION = "expression.ini";

    public static final String PINYIN9 = "py_9.ini";
    
    public static final String RECEIVE_XML_NAME = "messagetmp.xml";

	public static final String SKINID_FLAG = "_";

	public static final String THEME_CANDS_INI = "cands.ini";

	public static final String THEME_IMAGE_INI = "images.ini";

	public static final String THEME_TEMPLATE_INI = "template.ini";

	public static final String THEME_INTERNAL_NAME = "android_internal_";

	public static final String PC_THEME_TMP_NAME = "android_pc_theme";

	/**
	 * When reading the external storage directory throws, the constructor uses this with its final
	 * slash cut off, giving "/sdcard"; the paths built on mExternalStoragePath add their own
	 * leading separator.
	 */
	public final static String SDCARD_ROOT_PATH = "/sdcard/";

	public final static String SDCARD_ROOT_PATH_1 = "/mnt/";

	public final static String SDCARD_ROOT_PATH_2 = "/storage/";

    /**
     * Root of external storage without a trailing slash; most external paths in the constructor
     * are this value plus a suffix that begins with "/".
     */
    public static String mExternalStoragePath = null;

    /**
     * Set from Context.getExternalCacheDir, or from a hand-built path under Android/data when that
     * call throws; the MCD_COOPER_INFO and KEYWORD_OP folders are built on it.
     */
    public static String mExternalCacheDirPath = null;

	public static final String CONFIG = "config.ini";

	public static String SYSTEM_PATH = null;

	public static String FILES_DIR = null;

	public static String KEYMAP_FILE_PATH = null;

	public static String KEYMAP_DEFAULT_FILE_PATH = null;

	public static String NAMEMAP_FILE_PATH = null;

	public final static String KEYMAP_DEFAULT_FILE = "keymap.ini";

	public final static String NAMEMAP_FILE = ".map";

	public static String KEYMAP_FILE_PATH_SD = null;

	public static String CELL_BIN_PATH = null;

	public final static String CELL_SUBFIX = ".scel";

	public final static String APK_PATCH_SUBFIX = ".xdelta";

	public final static String CELL_PATCH_SUBFIX = ".patch";

	public final static String FILE_TEMP_SUBFIX = ".temp";

	public static String HANDWRITE_BIN_PATH = null;

	public final static String LAND_PATH_SUBFIX = "/land/";

	public final static String PORT_PATH_SUBFIX = "/port/";

	public final static String PREVIEW_PATH_SUBFIX = "/res/";

	public final static String LAYOUT_PATH_SUBFIX = "/layout/";

	public final static String IMAGE_PNG_SUBFIX = ".png";

	public final static String IMAGE_GIF_SUBFIX = ".gif";

	public final static String THEME_PACKAGE_SUBFIX = ".sga";

	/**
	 * External Android/data folder for this package; the platform apk and image caches, the
	 * expression, symbol, wallpaper-capture, theme-advertisement and FLX folders sit under its
	 * /files/ subtree.
	 */
	public static String SDCARD_ANDROID_DATA_DIR = null;

	public final static String THEME_PACKAGE_SUBFIX_PC = ".ssf";

	public static String THEME_MANAGER_PATH = null;

	public final static String FILE_TITLE = "file://";

	public final static String CONTENT_TITLE = "content://";

	public final static String SYSTEM_THEME_NAME = "sogou";

	public final static String SYSTEM_THEME_PACKAGE_WALLPAPER = "theme_wallpaper.sga";

	public final static String SYSTEM_THEME_PACKAGE = "theme.sga";

	public final static String SYSTEM_THEME_PACKAGE_PC = "theme_pc.sga";

	public final static String SYSTEM_THEME_PATH_SUBFIX = "";

	public static String SYSTEM_THEME_PATH = null;

	public static String CUSTOM_THEME_PATH = null;

	public static String CUSTOM_THEME_KB_PATH = null;

	public static String CUSTOM_THEME_BT_PATH = null;

	public static String LEGACY_THEME_PATH = null;
	
	public static String SINGLE_THEME_INFO_XML_NAME  = null;
	
	public static String SYSTEM_THEME_SCAN_PATH_SD = null;

	/**
	 * These scan locations are fixed absolute paths and do not follow mExternalStoragePath.
	 */
	public final static String SYSTEM_THEME_SCAN_PATH_SD_DOWNLOAD_2 = SDCARD_ROOT_PATH_2 + "sdcard0/Download/";

	public final static String SYSTEM_THEME_SCAN_PATH_SD_DOWNLOAD_3 = SDCARD_ROOT_PATH_2 + "extSdCard/sogou/sga/";

	public final static String SYSTEM_THEME_SCAN_PATH_SD_DOWNLOAD_4 = SDCARD_ROOT_PATH_2 + "extSdCard/Download/";

	public static String SYSTEM_THEME_SCAN_PATH_SD_TMP = null;

	public static String SYSTEM_THEME_SCAN_PATH_SD_UCDOWNLOADS = null;

	public static String SYSTEM_THEME_SCAN_PATH_SD_DOWNLOAD = null;

	public static String SYSTEM_THEME_SCAN_PATH_PHONE = null;

	public static String INSTALL_PACKAGE_PATH = null;
	
	public static String PATCH_FILE_PATH = null;

	public static String APK_FILE_PATH = null;

	public static String APK_PATCH_FILE_PATH = null;

	public static String OLD_APK_FILE_PATH = null;

	public static String CELL_DICT_SCAN_PATH_SD = null;

	public static String CELL_DICT_PATH = null;

	public final static String DICT_HW_LANGUAGE = "char_bigram.dic";

	public static String VOICE_OFFLINE_WAV_FILE_PATH = null;

	public static String VOICE_QQ_PCM_FILE_PATH = null;

	public static String VOICE_RECOGNIZER_DEBUG_PATH = null;

	public static String VOICE_RAW_PATH = null;

	public static String MMS_PART_PATH = null;

	public static String AUDIO_STORE_PATH = null;

	public static String IMAGE_STORE_PATH = null;

	public static String IMAGE_SHARE_STORE_PATH = null;

	public static String MULTIMEDIA_XML_PATH = null;

	public static String FILE_DOWNLOAD_PATH = null;

	public static String DOWNLOAD_PATH = null;

	public static String OFFLINE_VOICE_PACKAGE_DOWNLOAD_PATH = null;

	public static String HOTDICT_AD_APK_DOWNLOAD_PATH = null;

	public static String NOTIFICATION_FILE_PATH = null;

	public static String MESSAGE_FILE_PATH = null;

	public static String CELL_CATE_MESSAGE_FILE_PATH = null;

	public static String CELL_PRO_MESSAGE_FILE_PATH = null;

	public static String CELL_CATE_LIST_MESSAGE_FILE_PATH = null;
	
	public static String CELL_SEARCH_MESSAGE_FILE_PATH = null;

	public static String EMOJI_UPDATE_PACKAGE_SD = null;

	public static String EMOJI_UPDATE_MESSAGE_FILE_PATH = null;

	public static String EMOJI_UPDATE_PREVIEW_ICON = null;

	public static String EMOJI_UPDATE_RESOURCES_SD = null;

	public static String EMOJI_UPDATE_EMOJI_RESOURCES_SD = null;

	public static String EMOJI_UPDATE_PACKAGE_NAME = null;

	public static String UPGRADE_FILE_PATH = null;

	public static String THEME_BACKUP_PATH = null;

	public static String THEME_TMP_UNPACK_PATH = null;

	public static String SHORTCUT_PHRASES_FILE_PATH = null;

	public static String SHORTCUT_PHRASES_CACHED_PATH = null;

	public static String SHORTCUT_PHRASES_BASE_XML_NAME = null;

	public static String SHORTCUT_PHRASES_RECO_XML_NAME = null;

	public static String SHORTCUT_PHRASES_INTERNAL_XML_NAME = null;

	public static final String SHORTCUT_PHRASES_FILE_SUBFIX = ".xml";

	public static String GAMEKEYBOARD_GAME_PHRASES_PATH = null;

	public final static String SYSTEM_THEME_GAME_PACKAGE = "theme_game.sga";
	
	public static final String SOGOU_INPUT_PACKAGE_NAME = "com.sohu.inputmethod.sogou";

	public static String SYSTEM_GAME_THEME_PATH = null;

	/**
	 * Width-x-height pixel string set by getSysResolution in the constructor, always in portrait
	 * order, for example "1080x1920" even if the device was in landscape when the constructor ran.
	 */
	public static String SYSTEM_RESOLUTION = "";

	public final static String RESOLUTION_SEPRATOR = "x";

	/**
	 * Build.VERSION.SDK_INT captured once by the constructor; stays 0 until then.
	 */
	public static int SDK_VERSION = 0;

	public static final int DARK_MODE_COLOR_BAIS = -90;
	
	/**
	 * Android ColorMatrix layout of four rows of five: the red, green and blue rows each add
	 * DARK_MODE_COLOR_BAIS as their offset and alpha is untouched, so a channel value of 200
	 * becomes 110 and values below 90 clamp to 0.
	 */
	public static float[] DARK_COLOR_MATRIX = new float[] {
		 1,  0,  0,  0,  DARK_MODE_COLOR_BAIS, 
		 0,  1,  0,  0,  DARK_MODE_COLOR_BAIS, 
         0,  0,  1,  0,  DARK_MODE_COLOR_BAIS, 
         0,  0,  0,  1,   0 };
	
	/**
	 * Diagonal screen size in inches from correctDeviceScreenSize, set once by the constructor.
	 */
	public static double DEVICE_SCREEN_SIZE = 0;
	
	public static boolean MULTITOUCHENABLE = false;
	
	public static boolean USE_TYPE_FACE = true;

	public static String SYSTEM_USER_DICT_FOLDER = null;

	public static String USER_SYMBOLS_SCAN_PATH_SD = null;
	
	public static String USER_SYMBOLS_TABLE_PATH_SD = null;
	
	public static String USER_SYMBOL_FREQUENCIES_FILE_NAME = null;

	public static String UUDS_FOLDER_FULL_PATH = null;

	public final static String SYMBOLS_TABLE_NAME = "symbols.xml";

	public final static String SYSTEM_HOT_WORD_DICT_NAME = "sgim_gd_ex.bin";

	public final static String SYSTEM_USER_DICT_NAME = "sgim_gd_usr.bin";

	public final static String DICT_FILE_SUFFIX = ".bin";

	public final static String DICT_NAME_IN_ASSET = "raw/";

	public final static String EMOJI_EXPRESSION_IN_ASSETS = "emoji/";

	public final static String WEIXIN_SMILE_IN_ASSETS = "wxsmile/";

	public final static String HOT_CELL_DICT_NAME = "hotcell_dict";

	public static String HOT_CELL_DICT_PATH = null;

	public final static String PRIVILEGE_DICT_NAME = "privilege_dict";

	public static String APP_RECOMMEND_CACHE_PATH = null;

	public static String APP_RECOMMEND_XML_NAME = null;

	public static String APP_RECOMMEND_UPDATE_XML_NAME = null;

	public static String APP_RECOMMEND_ICON_PATH = null;

	public static String APP_RECOMMEND_APK_FILE_PATH = null;

	public static String OPEN_PLATFORM_DATA_PATH = null;

	public static String OPEN_PLATFORM_DATA_XML_NAME = null;

	public static String OPEN_PLATFORM_DATA_USER_DATA_NAME = null;

	public static String APP_RECOMMEND_ADVERTISEMENT_PATH = null;

	public static String PLATFORM_CACHED_PATH = null;

	public static String PLATFORM_APP_XML_NAME = null;

	public static String PLATFORM_INTERNAL_APP_XML_NAME = null;

	public static String PLATFORM_PHANTOM_RECOMMEND_APP_XML_NAME = null;

	public static String PLATFORM_APP_ICON_PATH = null;

	public static String PLATFORM_PHANTOM_RECOMMEND_APP_ICON_PATH = null;

	public static String PLATFORM_APK_CAHED_PATH = null;

	public static String PLATFORM_APP_DETAIL_IMAGES_PATH = null;

	public static String PLATFORM_ADVERTISEMENT_PATH = null;

	public final static String PLATFORM_XML_IN_ASSET = "platform/";

	public static String PLATFORM_URL_PLUGIN_PATH = null;
	
	public static String PLATFORM_URL_PLUGIN_INFO_XML_NAME = null;

	public static String PLATFORM_URL_PLUGIN_LOGO_NAME = null;

	public static String DIMCODE_URL_MESSAGE_XML_PATH = null;
	
	public static String DIMCODE_URL_MESSAGE_XML_NAME = null;
	
	public static String DIMCODE_THEME_PREVIEW_IMAGE = null;
	
	public static String DIMCODE_APK_FILE_PATH = null;
	
	public static String EXPRESSION_CACHED_PATH = null;
	
	public static String EXPRESSION_SDCARD_CACHED_PATH = null;
	
	public static String EXPRESSION_VIRTUAL_RECO_ICON_PATH = null;
	
	public static String EXPRESSION_INFO_XML_NAME = null;
	
	public static String EXPRESSION_CACHE_IMAGE_NAME = null;
	
	public static String EXPRESSION_REPO_ICON_PATH = null;
	
	public static String SYMBOL_SDCARD_CACHED_SYSTEM_PATH = null;
	
	public static String SYMBOL_SDCARD_CACHED_NORMAL_PATH = null;
	
	public static String SYMBOL_SDCARD_CACHED_PROPAGANDA_ICON_PATH = null;
	
	public static String SYMBOL_SDCARD_CACHED_PACKAGE_PATH = null;
	
	public static String SYMBOL_SDCARD_CACHED_ICON_PATH = null;
	
	public static String SYMBOL_SDCARD_CACHED_AUTHOR_ICON_PATH = null;
	
	public static String SYMBOL_SHOP_LIST_FILE_PATH = null;
	
	public static String SYMBOL_SHOP_LIST_TMP_FILE_PATH = null;
	
	public static String SYMBOL_PREVIEW_FILE_PATH = null;
	
	public static String SYMBOL_PACKAGE_INFO_NAME = null;

	public static String EXPRESSION_REPO_CACHED_PATH = null;
	
	public static String EXPRESSION_PREVIEW_PATH = null;
	
	public static String EXPRESSION_PACK_CACHED_PATH = null;
	
	public static String EXPRESSION_REPO_AD_PATH = null;
	
	public static String EXPRESSION_REPO_XML_NAME = null;
	
	public static String CELL_RECO_JSON_NAME = null;
	
	public static String EXPRESSION_EMOJI_RECENT_XML_PATH = null;
	
	public static String EXPRESSION_PIC_RECENT_XML_PATH = null;
	
	public static String EXPRESSION_SYMBOL_RECENT_XML_PATH = null;
	
	public static String EXPRESSION_SEARCH_XML_PATH = null;
	
	public static String EXPRESSION_QQ_PACKAGE_ICON_PATH = null;
	
	public static String EXPRESSION_QQ_PACKAGE_PATH = null;
	
	public static String EXPRESSION_REPO_POP_XML_NAME = null;
	
	public static String EXPRESSION_PACKAGE_AD_INFO_NAME = null;
	
	public static String EXPRESSION_INTERNAL_CACHED_PATH = null;
	
	public static String EXPRESSION_CACHED_HIDED_PATH = null;
		
	public static String EXPRESSION_RECOMMEND_XML_NAME = null;

	public static String EXPRESSION_SPECIALTY_XML_NAME = null;
	
	public static String EXPRESSION_DETAIL_XML_NAME = null;
	
	public static String EXPRESSION_AUTHOR_XML_NAME = null;

	public static String EXPRESSION_SEARCH_RESULT_CACHE_PATH = null;
	
	public static String EXPRESSION_SEARCH_RESULT_DATA_PATH = null;
	
	public static String EXPRESSION_SEARCH_RESULT_XML_NAME = null;
	
	public static String EXPRESSION_DATA_CACHED_PATH = null;
	
	public static String EXPRESSION_SEARCH_KEYWORD_XML_NAME = null;
	
	public static String EXPRESSION_DICT_FILE_NAME = null;
	
	public static String EXPRESSION_VIRTUAL_RECO_PATH = null;
	
	public static String EXPRESSION_VIRTUAL_RECO_XML_NAME = null;
	
	public static String EXPRESSION_VIRTUAL_DOWNLOAD_HISTORY = null;
	
	public static String EXPRESSION_SYMBOL_PATH = null;
	
	public static String EXPRESSION_SYMBOL_XML_NAME = null;
	
	public static String EXPRESSION_SYMBOL_HOT_XML_NAME = null;
	
	public static String EXPRESSION_PIC_HOT_XML_NAME = null;
	
	public static String EXPRESSION_PIC_HOT_DATA_PATH = null;
	
	public static String EXPRESSION_PIC_HOT_FOR_DICT_XML_NAME = null;
	
	public static String EXPRESSION_QUTU_DATA_PATH = null;
	
	public static String RECOMMEND_DATA_PATH = null;
	
	public final static String EXPRESSION_BASE_PACK_NAME = "base";
	
	public final static String EXPRESSION_MTLL_PACK_NAME = "meituliaoliao";
	
	public final static String EXPRESSION_QQ_PACK_NAME = "qqexp";
	
	public final static String EXPRESSION_QQ_RECOMMEND_PACK_NAME = "qqrecommend";
	
	public final static String EXPRESSION_SC_PREFIX ="exsc";
	
	public final static String EXPRESSION_RECOMMEND_PACK_NAME = "recommend";
	
	public final static String EXPRESSION_RECENT_PACK_NAME = "recent";
	
	public final static String EXPRESSION_SEARCH_PACK_NAME = "search";
	
	public final static String EXPRESSION_VIRTUAL_RECO_PACK_NAME = "virtualreco";
	
	public static String HOTDICT_DIR_VERSIONCODE35 = null;
	
	public static String HOTDICT_CACHED_PATH = null;
	
	public static String HOTDICT_XML_NAME = null;
	
	public final static String PACKAGE_NAME_ANDROID_BROWSER = "com.android.browser";
	
	public final static String PACKAGE_NAME_ANDROID_MMS = "com.android.mms";
	
	public final static String PACKAGE_NAME_WEIXIN ="com.tencent.mm";
	
	public final static String PACKAGE_NAME_TAOBAO = "com.taobao.taobao";
	
	public final static String PACKAGE_NAME_ANDROID_CONTACTS = "com.android.contacts";
	
	public final static String PACKAGE_NAME_MEITULIAOLIAO = "com.targtime.mtll";
	
	public final static String PACKAGE_NAME_MOBILE_QQ = "com.tencent.mobileqq";
	
	public final static String PACKAGE_NAME_TENCENT_GAMES = "com.tencent.tmgp.sgame";
	
	public final static String PACKAGE_NAME_MOMO = "com.immomo.momo";
	
	public final static String PACKAGE_NAME_MAIMAI = "com.taou.maimai";
	
	public final static String PACKAGE_NAME_UC_BROWSER = "com.UCMobile";
	
	public final static String PACKAGE_NAME_SINA_WEIBO = "com.sina.weibo";

	/**
	 * Pipe-separated package names, in the same format as DEVICES_NOT_USE_TYPEFACE.
	 */
	public final static String APPS_USE_CANDIDATE_BG_WEIXIN = "com.tencent.mm|me.imid.fuubo|com.tencent.mobileqq|jp.naver.line.android|com.taobao.taobao";

	public final static String APPS_BLACKLIST_FOR_VOICEINPUT = "com.dolphin.browser.tuna";
	
	public static String THEME_RECOMMEND_XML_NAME = null;
	
	public static String THEME_MAIN_XML_NAME = null;
	
	public static String THEME_WIDGET_XML_FILE = null;
	
	public static String THEME_RECOMMEND_CHECK_XML_NAME = null;
	
	public static String THEME_SORT_XML_NAME = null;
	
	public static String THEME_SEARCH_XML_NAME = null;
	
	public static String THEME_RANK_XML_NAME = null;
	
	public static String tHEME_SEARCH_KEYWORD_XML_NAME = null;
	
	/**
	 * True when the shorter screen side is at least 550 dp (getDeviceMode); it also sets
	 * FLOAT_MODE_ENABLE and picks which default width setThemeResizeScale compares against.
	 */
	public static boolean LARGE_SCREEN_MODE_ENABLE = false;
	
	/**
	 * Computed with getPhoneMode only when LARGE_SCREEN_MODE_ENABLE is false, so after the
	 * constructor the two flags are not both true.
	 */
	public static boolean LARGE_SCRENN_PHONE = false;
	
	public static String THEME_ADVERTISEMENT_XML_NAME = null;

	public static final int FLAG_LONG_PRESS = 0x80;

	public static String APP_USE_INFO_RECORD = null;
	
	public static final String ACTIVITY_NAME_KEY = "activity_name_key";

	/**
	 * Values that getSystemType stores in mSystemType; SYSTEM_TYPE_INVALID equals the -1 start
	 * value, meaning the check has not run yet.
	 */
	public static final int SYSTEM_TYPE_INVALID = -1;

	public static final int SYSTEM_TYPE_DEFAULT = 0;

	public static final int SYSTEM_TYPE_HUAWEI = 1;

	public static final int SYSTEM_TYPE_MIUI = 2;

	public static final int UPDATE_ALIVE_WITHIN_CLOCK = 12;

	public static final int UPDATE_PERSON_DATA_WITHIN_CLOCK = 6;

	private static final int THEME_SQUARE_WIDTH_DP = 90;
	/**
	 * THEME_SQUARE_WIDTH_DP times display density, truncated, set in the constructor; density 3.0
	 * gives 270.
	 */
	public static int THEME_SQUARE_WIDTH_PX;
	/**
	 * Default theme widths in pixels that setThemeResizeScale compares against, the second one for
	 * large screens.
	 */
	public static final int THEME_PHONE_DEFAULT_SIZE = 1080;
	public static final int THEME_PAD_DEFAULT_SIZE = 1280;
	/**
	 * These stay false and 1.0 until setThemeResizeScale sees a theme wider than the default
	 * width; no method in this class sets them back.
	 */
	public static boolean THEME_RESIZE_ICON_ENABLE = false;
	public static float THEME_RESIZE_ICON_SCALE = 1.0f;
	// 悬浮模式脚本参考，以360*640作标准做字体及图片大小等内容；
	public static float FRACTION_BASE_DENSITY = 0;   //辅助计算系数
	/**
	 * Float-mode size in dp; the constructor multiplies both by FRACTION_BASE_DENSITY to get
	 * FLOAT_MODE_WIDTH and FLOAT_MODE_HEIGHT in pixels.
	 */
	private static final int FLOAT_MODE_WIDTH_DP = 360;
	private static final int FLOAT_MODE_HEIGHT_DP = 640;
	/**
	 * Shorter screen side in pixels from getFractionBase, while FRACTION_VERTICAL_BASE holds the
	 * longer one; a 1080x2340 display gives 1080 and 2340 in either orientation.
	 */
	public static int FRACTION_BASE = 0;   //辅助计算系数
	public static int FRACTION_VERTICAL_BASE = 0;   //辅助计算系数
	
	/**
	 * DisplayMetrics.scaledDensity, which unlike density also carries the user's font-size
	 * setting.
	 */
	public static float FRACTION_SCALED_DENSITY = 0;   //辅助计算系数
	
	public static String WALLPAPER_THEME_PATH = null;
	
	public static String WALLPAPER_THEME_BG_MOTHER_NAME = "wallpaper_bg_mother";
	
	public static String WALLPAPER_THEME_SCAN_PATH_SD = null;
	
	public static String WALLPAPER_ENTRANCE_PATH = "wallpaper_theme_entrance";
	
	public static String WALLPAPER_THEME_CAPTURE_CACHE_PATH = null;
	
	public static String WALLPAPER_THEME_CAPTURE_CACHE_FILE_NAME = null;
	
	public static String WALLPAPER_THEME_CROP_CACHE_FILE_NAME = null;
	
	public static boolean FLOAT_MODE_ENABLE = false;
	
	/**
	 * Pixel sizes derived from the FLOAT_MODE_*_DP values; both must be set before
	 * getFloatResolution runs, and the constructor's order makes sure of that.
	 */
	public static int FLOAT_MODE_WIDTH = 0;

	public static int FLOAT_MODE_HEIGHT = 0;

	public static String FLOAT_MODE_RESOLUTION = null;

	public static String FLOAT_MODE_THEME_PATH = null;

	public static String FLOAT_MODE_CUSTOM_THEME_PATH = null;

	public final static String FLOAT_MODE_THEME_ZIP_NAME = "float_mode_theme_default.zip";
	
	public static String FLOAT_MODE_THEME_ZIP_FILE = null;
	
	/**
	 * Game-mode size in dp, turned by the constructor into GAME_MODE_WIDTH and GAME_MODE_HEIGHT
	 * pixels and the GAME_MODE_RESOLUTION string.
	 */
	private static final int GAME_MODE_WIDTH_DP = 320;
	private static final int GAME_MODE_HEIGHT_DP = 326;
	
	public static final boolean DEBUG_PLUGIN = false;

	public static final boolean DEBUG_HW = false;

	public static final boolean PLUGIN_ENABLE = false;
	
	public static String ACCOUNT_PATH = null;
	
	public static String ACCOUNT_QQ_PATH = null;
	
	public static String ACCOUNT_BASE_INFO_FILE_NAME = null;
	
	public static String ACCOUNT_PERSONCENTER_BASE_DATA_FILE_NAME = null;
	
	public static String ACCOUNT_QQ_EXPRESSION_INFO_FILE_NAME = null;
	
	public static String ACCOUNT_QQ_EXPRESSION_INFO_TEMP_FILE_NAME = null;
	
	public static String ACCOUNT_SINA_WEIBO_PATH = null;
	
	public static String ACCOUNT_SOGOU_PATH = null;
	
	public static String ACCOUNT_HUA_WEI_PATH = null;
	
	public static String ACCOUNT_WEIXIN_PATH = null;

	public static String ACCOUNT_XIAOMI_PATH = null;
	
	public static String ACCOUNT_USER_HISTORY = null;
	
	public static String GAME_MODE_RESOLUTION = null;
	
	public static String PROVINCE_LBSINFO_PATH = null;
	
	public static String TEMP_FILE_PATH = null;
	
	public static String SMART_SEARCH_CONFIG_FILE_NAME = null;
	
	public static String SMART_SEARCH_CONFIG_CACHE = null;
	
	public static String SMART_SEARCH_HISTORY = null;
	
	public static String SMART_SEARCH_ICON_CACHE = null;
	
	public static final String GAMEKEYBOARD_GAMELIST_FILE_NAME = "gamelist.json";
	
	public static int GAME_MODE_WIDTH = 0;

	public static int GAME_MODE_HEIGHT = 0;
	
	public static String SYSTEM_NETNOTIFY_FILE_PATH = null;
	
	public static String NETNOTIFY_FILE_PATH = null;
	
	public static String NETNOTIFY_FILE_XML = null;

	public static String UPGRADEDOWNLOAD_FILE_PATH = null;
    public static final String OFFLINE_SPEECH_PINGBACK_FILENAME="offlinespeechpb.gz";
    
    public static String SYSTEM_MERGE_DIMCODE_SCAN_PATH_SD = null;

    public static String THEME_NET_RES_PATH = null;

    public static String THEME_ADVERTISEMENT_RES_PATH = null;
        
    public static String MCD_COOPER_INFO_FILE_NAME = null;
    
    public static String MCD_COOPER_INFO_FILE_PATH = null;
    
    public static String MCD_COOPER_INFO_ICON_CACHE_PATH = null;
    
    public static String SYSTEM_DIMCODE_SCAN_PATH_SD = null;
    
    public static String SYSTEM_DIMCODE_DOWNLOAD_PATH_SD = null;
    
    public static String SYSTEM_THEME_PREVIEW_SCAN_PATH_SD = null;
    
    public static int MAX_CANDIDATEWORD_SIZE = 2080;
    
    /**
     * Platform file separator; the theme backup and restore code cuts file names and parent
     * folders at its last occurrence.
     */
    public static final String SYSTEM_PATH_SPLIT = File.separator;
    
    public static String SOGOU_THEME_PATH_SIGN = "/sogou/sga/";

    public static String TMP_FILE_EXTENSION_FOR_DOWNLOAD = ".sgdltmp";

    public static long REFRESH_PROGRESS_TIME_INTERVAL = 3000L;

    public static float REFRESH_PROGRESS_SIZE_RATE = 0.05f;
    
    public static final int EMOJI_CAND_PREFIX_LENGTH = 2;
    
    /**
     * In Java source this literal is one backslash followed by the letter u, two characters long,
     * which is the value of EMOJI_CAND_PREFIX_LENGTH; the capital form below is built the same
     * way.
     */
    public static final String EMOJI_CAND_PREFIX_LOWER_U = "\\u";
    
    public static final String EMOJI_CAND_PREFIX_CAPITAL_U = "\\U";
    
    public static final int EMOJI_LOWER_U_LENGTH = 4;
    
    public static final int EMOJI_CAPITAL_U_LENGTH = 8;
    
    /**
     * Matches a literal backslash and u as group 1, followed by exactly four lowercase hex digits
     * as group 2, as in backslash-u-00ff; uppercase hex digits do not match.
     */
    public static final String EMOJI_LOWER_U_REGEX = "(\\\\u)([a-f0-9]{4})";
    
    public static final String INSTANT_MESSAGE_CANDS_PREFIX = "\\I";
    
    public static final String EXPRESSION_CAND_PREFIX = "ex";
    
    public static final int EXPRESSION_CAND_PREFIX_LENGTH = 2;
    
    public static final int EXPRESSION_CAND_CONTENT_LENGTH = 4;

    public final static String EMOJI_DEFAULT_NAME = "emoji_3";
    
    //保存表情平台的基准底色
    public static int IMEFunctionBgColor = 0;
    
    public static boolean GAMEPADE_MODE_ENABLE = true;
        
    //壁纸皮肤透明度
    public static int WALLPAPER_THEME_ALPHA = 0XCD;
    
    //keyStyle ID
    public static int WALLPAPAER_SELECTED_KEYSTYLE = 0;

    public static String[] WALLPAPER_KEYSTYLE_LIST = new String[] { "wallpaper_style_1", "wallpaper_style_2",
    		"wallpaper_style_3" };

    public static final String WALLPAPER_THEME_PATH_SUBFIX = ".wallpaper";
        
    //壁纸亮度偏移
    public static int WALLPAPER_BRIGHTNESS_COLOR_BAIS = 0;

    /**
     * Built once at class load from WALLPAPER_BRIGHTNESS_COLOR_BAIS, which is 0 at that point, so
     * it starts as an identity matrix; the array does not follow later changes to that field,
     * which is why updateWallpaperAlphaAndBrightness replaces it.
     */
    public static float[] WALLPAPER_BRIGHTNESS_COLOR_MATRIX = new float[] {
		 1,  0,  0,  0,  WALLPAPER_BRIGHTNESS_COLOR_BAIS, 
		 0,  1,  0,  0,  WALLPAPER_BRIGHTNESS_COLOR_BAIS, 
         0,  0,  1,  0,  WALLPAPER_BRIGHTNESS_COLOR_BAIS, 
         0,  0,  0,  1,   0 };
    
    /**
     * Same layout with the dark bias added, so it starts with offsets of -90 on red, green and
     * blue.
     */
    public static float[] WALLPAPER_BRIGHTNESS_DARK_COLOR_MATRIX = new float[] {
		 1,  0,  0,  0,  WALLPAPER_BRIGHTNESS_COLOR_BAIS + DARK_MODE_COLOR_BAIS, 
		 0,  1,  0,  0,  WALLPAPER_BRIGHTNESS_COLOR_BAIS + DARK_MODE_COLOR_BAIS, 
         0,  0,  1,  0,  WALLPAPER_BRIGHTNESS_COLOR_BAIS + DARK_MODE_COLOR_BAIS, 
         0,  0,  0,  1,   0 };
    
    // 来自从开平台所有的文件存放路径
    public static String FLX_EXTERNAL_TEMPLATE_STORE_PATH = null;
    // 开平台原始图片保存路径
    public static String FLX_OLD_IMAGE_PATH = null;
    // 开平台图片保存路径
    public static String FLX_IMAGE_PATH = null;
    public static String SER_DATA_FILE_PATH = null;
	
	public static String SER_DATA_FILE_NEW_PATH = null;
	
	public static String SER_DATA_PY_FILE_NAME1 = "sgim_bigram_serdata.bin";

	public static String SER_DATA_PY_FILE_NAME2 = "sgim_sys_serdata.bin";

	public static String SER_DATA_BH_FILE_NAME = "sgim_bh_serdata.bin";
	
	public static String SOUND_BIN_PATH = null;

	public final static String EXPRESSION_PACK_SUBFIX = ".sge";
	public final static String EXPRESSION_PACK_TEMP_SUBFIX = ".temp";

	public final static String SYMBOL_PACK_SUBFIX = ".sgs";
	
	public final static String PLATFORM_APP_ENTRY_SUBFIX = ".sogouapi.SogouEntryActivity";
	
	public static String THEME_CAND_OP_FILE_NAME = null;
	public static String KEYWORD_OP_FILE_NAME = null;// 广告关键词路径
	public static String THEME_CAND_OP_RES_STORE_PATH = null;
	public static String KEYWORD_OP_FILE_PATH = null;// 广告关键词目录
	public static String FLX_INTERNAL_TEMPLATE_STORE_PATH = null;
	//开平台白名单文件
	public static String FLX_WHITE_LIST_FILE = null;
	
	/**
	 * Vendor kind from getSystemType: -1 until that method runs (the constructor also resets it to
	 * -1), then one of the SYSTEM_TYPE_* values; volatile so a value written on one thread is seen
	 * by others.
	 */
	public static volatile int mSystemType = -1;
	
	/**
	 * Cache for getMiuiVersionName: null means not looked up yet, an empty string means looked up
	 * with nothing found.
	 */
	public static String mMiuiVersion = null;
    
	/**
	 * Tri-state cache for isMiui: -1 unknown, 1 yes, 0 no.
	 */
	public static volatile int mIsMiui = -1;
	
	/**
	 * Cache for isNotificationsEnabled, where -2 means not yet checked; once any other value is
	 * stored it is returned without asking the system again.
	 */
	private static int mNotificationValue = -2;
	
	/**
	 * volatile so the double-checked locking in initInstance hands other threads a fully built
	 * instance.
	 */
	private static volatile Environment gEnvironment;
	
	/**
	 * Only instance field; the constructor reads its path into mExternalStoragePath.
	 */
	private final File mExternalStorageDir;

	public static final String[] SOGOU_APP = new String[] { "com.evrovan.androidtool",
			"sogou.mobile.explorer", "com.sg.sledog","com.evrovan.wallpaper" };

	/**
	 * MD5 of the installed apk as set by getOldAppInfo; the text "null", which is also the start
	 * value, marks a file that could not be hashed, while a real null means the patch-upgrade
	 * switch is off.
	 */
	public static String OLDAPKMD5 = "null";

	/**
	 * Runs the constructor the first time any member of this class is touched, so every path field
	 * below is filled before it can be read, when BaseInterfaceImpl.sBaseInterfaceImplContext holds
	 * a context. Without one (a receiver woken before the engine) the first initInstance call
	 * with a context fills them.
	 */
	static
	{
		if (BaseInterfaceImpl.sBaseInterfaceImplContext != null) {
			initInstance(BaseInterfaceImpl.sBaseInterfaceImplContext);
		}
	}
	
	/**
	 * Returns the single instance, building it on the first call; the context passed by any later
	 * caller is ignored. The unlocked check keeps repeat calls cheap, and the second check inside
	 * the lock stops two threads that both saw null from running the constructor twice.
	 */
	public static Environment initInstance(Context aContext)
	{
		if (gEnvironment == null)
		{
			synchronized (Environment.class)
			{
				if (gEnvironment == null)
				{
					gEnvironment = new Environment(aContext);
				}
			}
		}
		return gEnvironment;
	}

	/**
	 * Fills the static fields in an order that matters: FILES_DIR, mExternalStoragePath and
	 * SDCARD_ANDROID_DATA_DIR come first because later paths are built on them, and the density
	 * and screen fields come before the float- and game-mode sizes that multiply by
	 * FRACTION_BASE_DENSITY.
	 */
	private Environment(Context context)
	{

		try
		{
			// getFilesDir gives a path without a trailing slash, so the paths below add "/"
			// themselves; if the call throws, a data-folder path is built by hand from the package
			// name.
			FILES_DIR = context.getFilesDir().getAbsolutePath();
		} catch (Exception e)
		{
			FILES_DIR = "/data/data/" + context.getPackageName() + "/sogousdk/files/";
		}
		
		mExternalStorageDir = android.os.Environment.getExternalStorageDirectory();
		
		try
		{
			// If reading the path throws, SDCARD_ROOT_PATH without its final slash is used
			// instead.
			mExternalStoragePath = mExternalStorageDir.getPath();
		} catch (Exception e)
		{
			mExternalStoragePath = SDCARD_ROOT_PATH.substring(0,
					SDCARD_ROOT_PATH.length() - 1);
		}
		
		try
		{
			// getExternalCacheDir returns null when shared storage is unavailable, so getPath then
			// throws and the catch builds the cache path from mExternalStoragePath and the package
			// name.
			mExternalCacheDirPath = context.getExternalCacheDir().getPath();
		} catch (Exception e)
		{
			mExternalCacheDirPath = mExternalStoragePath + "/Android/data/" + context.getPackageName()
					+ "/sogousdk/cache/";
		}
		// Must be set before the platform, expression, symbol, wallpaper and FLX paths further
		// down, which append to it.
		SDCARD_ANDROID_DATA_DIR = mExternalStoragePath + "/Android/data/" + context.getPackageName();
		
		SYSTEM_THEME_SCAN_PATH_SD = mExternalStoragePath
				+ SOGOU_THEME_PATH_SIGN;
		INSTALL_PACKAGE_PATH = mExternalStoragePath + "/sogou/source/";
		PATCH_FILE_PATH = mExternalStoragePath + "/sogou/patch/";
		SYSTEM_DIMCODE_SCAN_PATH_SD = mExternalStoragePath + "/sogou/sga/dimcode/";
		SYSTEM_DIMCODE_DOWNLOAD_PATH_SD = mExternalStoragePath + "/sogou/sga/download/";
		SYSTEM_MERGE_DIMCODE_SCAN_PATH_SD = mExternalStoragePath + "/sogou/sga/.mergetheme/";
		SYSTEM_THEME_PREVIEW_SCAN_PATH_SD = mExternalStoragePath
				+ "/sogou/sga/.themePreview/";
		SYSTEM_NETNOTIFY_FILE_PATH = mExternalStoragePath + "/sogou/nnf/";
		UPGRADEDOWNLOAD_FILE_PATH = mExternalStoragePath + "/sogou/upgradedownload/";
		SYSTEM_THEME_SCAN_PATH_SD_TMP = mExternalStoragePath
				+ "/sogou/sga/tmp/";
		SYSTEM_THEME_SCAN_PATH_SD_UCDOWNLOADS = mExternalStoragePath
				+ "/UCDownloads/";
		
		SYSTEM_THEME_SCAN_PATH_SD_DOWNLOAD = mExternalStoragePath
				+ "/download/";
		USER_SYMBOLS_SCAN_PATH_SD = mExternalStoragePath + "/sogou/symbols/";
		CELL_DICT_SCAN_PATH_SD = mExternalStoragePath + "/sogou/scel/";
		KEYMAP_FILE_PATH_SD = mExternalStoragePath + "/sogou/keymap/";
		// Built from USER_SYMBOLS_SCAN_PATH_SD, so it must follow that assignment.
		USER_SYMBOLS_TABLE_PATH_SD = USER_SYMBOLS_SCAN_PATH_SD
				+ SYMBOLS_TABLE_NAME;

		// Screen metrics are read once here and kept in static fields; FRACTION_BASE and
		// FRACTION_VERTICAL_BASE take the min and max of the two sides, so they come out the same
		// whichever orientation the device is in.
		SYSTEM_RESOLUTION = getSysResolution(context);
		
		FRACTION_BASE = getFractionBase(context);
		
		FRACTION_VERTICAL_BASE = getFractionVerticalBase(context);
    	FRACTION_BASE_DENSITY = getFractionBaseDensity(context);
    	
    	//辅助增加字体缩放比率计算考量
    	FRACTION_SCALED_DENSITY = getFractionScaledDensity(context);
		
		SDK_VERSION = getSdkVersion();
		
		DEVICE_SCREEN_SIZE = correctDeviceScreenSize(context);
		
		LARGE_SCREEN_MODE_ENABLE = getDeviceMode(context);
		
		// getPhoneMode is called only when the large-screen check failed; a large-screen device
		// gets false here directly.
		LARGE_SCRENN_PHONE = LARGE_SCREEN_MODE_ENABLE == true ? false : getPhoneMode(context);
		
		USE_TYPE_FACE = !DEVICES_NOT_USE_TYPEFACE.contains(Device.getModel());
		
		MULTITOUCHENABLE = getMultiTouchEnable(context);
		
		SYSTEM_PATH = FILES_DIR + "/.theme/";

		SHORTCUT_PHRASES_FILE_PATH = FILES_DIR + "/shortcutphrases/";

		SHORTCUT_PHRASES_CACHED_PATH = mExternalStoragePath + "/sogou/shortcutphrases/";

		SHORTCUT_PHRASES_BASE_XML_NAME = "basephrases.xml";

		SHORTCUT_PHRASES_RECO_XML_NAME = "recophrases.xml";

		SHORTCUT_PHRASES_INTERNAL_XML_NAME = "innerphrases.xml";

		GAMEKEYBOARD_GAME_PHRASES_PATH = mExternalStoragePath + "/sogou/gamekeyboard/phrases/";

		// The per-account-type folders set here and further down all nest under ACCOUNT_PATH.
		ACCOUNT_PATH = FILES_DIR + "/account/";

		ACCOUNT_QQ_PATH = ACCOUNT_PATH + "mobileQQ/";

		ACCOUNT_SINA_WEIBO_PATH = ACCOUNT_PATH + "sinaweibo/";

		ACCOUNT_SOGOU_PATH = ACCOUNT_PATH + "sogou/";

		KEYMAP_FILE_PATH = FILES_DIR + "/keymap/";

		// KEYMAP_FILE_PATH already ends in a slash, so this gives FILES_DIR +
		// "/keymap/keymap.ini".
		KEYMAP_DEFAULT_FILE_PATH = KEYMAP_FILE_PATH + KEYMAP_DEFAULT_FILE;

		NAMEMAP_FILE_PATH = FILES_DIR + "/" + NAMEMAP_FILE;

		HANDWRITE_BIN_PATH = FILES_DIR + "/hwdict/";

		CELL_BIN_PATH = FILES_DIR + "/.dict/";
		// CELL_BIN_PATH is a dot-folder while SYSTEM_USER_DICT_FOLDER is the plain dict folder;
		// the uudstmp folder nests inside the latter.
		SYSTEM_USER_DICT_FOLDER = FILES_DIR + "/dict/";

		UUDS_FOLDER_FULL_PATH = SYSTEM_USER_DICT_FOLDER + "uudstmp/";

		BACKUP_DICT_ZIP_FILE = FILES_DIR + "/" + BACKUP_DICT;

		RESTORE_DICT_ZIP_FILE = FILES_DIR + "/" + RESTORE_DICT;

		THEME_ZIP_FILE = SYSTEM_PATH + "/" + THEME_ZIP_NAME;
		// A bare file name, not a full path; MESSAGE_FILE_PATH below uses the same name as a full
		// path inside FILES_DIR.
		THEME_WIDGET_XML_FILE = RECEIVE_XML_NAME;
		VOICE_ZIP_FILE = FILES_DIR + "/voice/" + VOICE_DICT;

		VOICE_TXT_FILE = FILES_DIR + "/voice/" + VOICE_TXT;

		PC_DICT_ZIP_FILE = FILES_DIR + "/" + PC_MEGE_DICT;

		NEWS_PINGBACK_DIR = FILES_DIR + "/.news/";
		
		USERINPUT_UPLOAD_FILE = FILES_DIR + "/improve/";
		
		DIMPRODUCT_UPLOAD_FILE = FILES_DIR + "/qrproduct/";
		
		HW_DATA_UPLOAD_FILE = FILES_DIR + "/hwdata/";

		// The native library paths sit in CELL_BIN_PATH; removeOldVersionLib deletes the speex and
		// theme-extract files there when SettingManager reports a new version.
		SPEEX_LIB_PATH = CELL_BIN_PATH + LIB_SPEEX_NAME;
		
		// This theme folder and the custom, float-mode and game theme folders set later are all
		// subfolders of the .theme folder that SYSTEM_PATH names.
		SYSTEM_THEME_PATH = FILES_DIR + "/.theme/sogou/";

		CUSTOM_THEME_PATH = FILES_DIR +"/.theme/sogou_custom/";

		CUSTOM_THEME_KB_PATH =  CUSTOM_THEME_PATH + "kb/";
		CUSTOM_THEME_BT_PATH =  CUSTOM_THEME_PATH + "bt/";
		SYSTEM_THEME_SCAN_PATH_PHONE = FILES_DIR + "/download/";

		LEGACY_THEME_PATH = FILES_DIR + "/theme/";

		THEME_MANAGER_PATH = FILES_DIR + "/themes/";

		VOICE_RAW_PATH = FILES_DIR + "/voice/";

		CELL_DICT_PATH = FILES_DIR + "/cell/";

		VOICE_OFFLINE_WAV_FILE_PATH = mExternalStoragePath + "/sogou/voice/offline/";

		VOICE_RECOGNIZER_DEBUG_PATH = mExternalStoragePath + "/sogou/voice/";

		VOICE_QQ_PCM_FILE_PATH = mExternalStoragePath + "/sogou/voice/qq/";

		MMS_PART_PATH = mExternalStoragePath + "/sogou/mms_part/";

		AUDIO_STORE_PATH = mExternalStoragePath + "/sogou/audio/";

		IMAGE_STORE_PATH = mExternalStoragePath + "/sogou/.image/";

		IMAGE_SHARE_STORE_PATH = mExternalStoragePath + "/sogou/.image/share/";

		MULTIMEDIA_XML_PATH = FILES_DIR + "/multimedia/";

		// FILE_DOWNLOAD_PATH and DOWNLOAD_PATH, set further down, resolve to the same folder.
		FILE_DOWNLOAD_PATH = mExternalStoragePath + "/sogou/download/";

		OFFLINE_VOICE_PACKAGE_DOWNLOAD_PATH = FILES_DIR + "/voice/download/";

		HOTDICT_AD_APK_DOWNLOAD_PATH = mExternalStoragePath + "/sogou/addownload/";

		UPGRADE_FILE_PATH = FILES_DIR + "/";

		NOTIFICATION_FILE_PATH = mExternalStoragePath + "/sogou/notibar/";

		THEME_BACKUP_PATH = SYSTEM_PATH + "/package/";

		MESSAGE_FILE_PATH = FILES_DIR + "/" + RECEIVE_XML_NAME;
		
		CELL_CATE_MESSAGE_FILE_PATH = FILES_DIR + "/cellcatemessagetmp.json";
		CELL_PRO_MESSAGE_FILE_PATH = FILES_DIR + "/cellpromessagetmp.json";
		
		CELL_CATE_LIST_MESSAGE_FILE_PATH = FILES_DIR + "/cellcatelistmessagetmp.json";
		
		CELL_SEARCH_MESSAGE_FILE_PATH = FILES_DIR + "/cellsearchmessagetmp.json";

		EMOJI_UPDATE_PACKAGE_SD = FILES_DIR + "/sogou/emojiupdate/";

		EMOJI_UPDATE_MESSAGE_FILE_PATH = FILES_DIR + "/emojiupdatemessage.json";

		EMOJI_UPDATE_PREVIEW_ICON = FILES_DIR + "/.emojipreviewicon/";

		EMOJI_UPDATE_RESOURCES_SD = FILES_DIR
				+ "/sogou/emojiupdate/res/";

		EMOJI_UPDATE_EMOJI_RESOURCES_SD = FILES_DIR
				+ "/sogou/emojiupdate/res/emoji/";

		EMOJI_UPDATE_PACKAGE_NAME = "emoji_update.zip";

		APK_FILE_PATH = INSTALL_PACKAGE_PATH + "SogouIME.apk";
		APK_PATCH_FILE_PATH = PATCH_FILE_PATH + "SogouIME.xdelta";
		OLD_APK_FILE_PATH = INSTALL_PACKAGE_PATH + "SogouIME-old.apk";
		
		SKINPACKER_LIB_PATH = CELL_BIN_PATH + LIB_SKINPACKER_NAME;
		THEME_EXTRACT_LIB_PATH = CELL_BIN_PATH + LIB_THEME_EXTRACT_NAME;

		HOT_CELL_DICT_PATH = FILES_DIR + "/hotcell/";
		
		RECOMMEND_DATA_PATH = FILES_DIR +"/recommend_data.xml";

		// NETNOTIFY_FILE_PATH has no trailing slash, so the xml path adds one.
		NETNOTIFY_FILE_PATH = FILES_DIR + "/netnotify";

		NETNOTIFY_FILE_XML = NETNOTIFY_FILE_PATH + "/netnotify.xml";

		THEME_RECOMMEND_XML_NAME = "theme_recommend.xml";

		THEME_MAIN_XML_NAME = "theme_main.xml";

		THEME_RECOMMEND_CHECK_XML_NAME = "theme_recommend_check.xml";

		THEME_SORT_XML_NAME = "theme_sort.xml";

		THEME_SEARCH_XML_NAME = "theme_search.xml";

		THEME_RANK_XML_NAME = "theme_rank.xml";
		
		tHEME_SEARCH_KEYWORD_XML_NAME = "theme_search_keyword.xml";
		
		THEME_ADVERTISEMENT_XML_NAME = "theme_advertisement.xml";

		// Absolute data-folder path built from the package name rather than from FILES_DIR.
		HOTDICT_DIR_VERSIONCODE35 = "/data/data/" + context.getPackageName() + "/sogousdk/hotdict/";
		
		HOTDICT_CACHED_PATH = FILES_DIR + "/hotdict/";
		
		HOTDICT_XML_NAME = "hotdict.xml";

		APP_RECOMMEND_CACHE_PATH = FILES_DIR + "/recommend/";

		APP_RECOMMEND_XML_NAME = "app_recommend.xml";

		APP_RECOMMEND_UPDATE_XML_NAME = "app_update.xml";

		APP_RECOMMEND_ADVERTISEMENT_PATH = APP_RECOMMEND_CACHE_PATH + "advertisement/";
		
		APP_RECOMMEND_ICON_PATH = mExternalStoragePath
				+ "/sogou/recommend/.iconcache/";

		APP_RECOMMEND_APK_FILE_PATH = mExternalStoragePath
				+ "/sogou/recommend/apkcache/";

		OPEN_PLATFORM_DATA_PATH = FILES_DIR + "/open_platform/";

		OPEN_PLATFORM_DATA_XML_NAME = "open_platform.xml";

		OPEN_PLATFORM_DATA_USER_DATA_NAME = "open_platform_user.xml";

		PLATFORM_CACHED_PATH = FILES_DIR + "/platform/";

		PLATFORM_APP_XML_NAME = "platform_app.xml";

		PLATFORM_INTERNAL_APP_XML_NAME = "platform_internal_app.xml";

		PLATFORM_PHANTOM_RECOMMEND_APP_XML_NAME = "platform_pr_app.xml";

		PLATFORM_APP_ICON_PATH = PLATFORM_CACHED_PATH + "iconcache/";

		PLATFORM_PHANTOM_RECOMMEND_APP_ICON_PATH = PLATFORM_CACHED_PATH + "phantom/";

		// These two caches are on external storage under the package's Android/data folder, unlike
		// the other PLATFORM_ paths, which are under FILES_DIR.
		PLATFORM_APK_CAHED_PATH = SDCARD_ANDROID_DATA_DIR + "/files/platform/apkcache/";

		PLATFORM_APP_DETAIL_IMAGES_PATH = SDCARD_ANDROID_DATA_DIR + "/files/platform/imgcache/";

		PLATFORM_ADVERTISEMENT_PATH = PLATFORM_CACHED_PATH + "advertisement/";
		
		PLATFORM_URL_PLUGIN_PATH = PLATFORM_CACHED_PATH + "urlplugin/";
		
		PLATFORM_URL_PLUGIN_INFO_XML_NAME = "info.xml";
		
		PLATFORM_URL_PLUGIN_LOGO_NAME = "logo.png";
		
		DIMCODE_URL_MESSAGE_XML_PATH = FILES_DIR + "/dimcode/";
		
		DIMCODE_URL_MESSAGE_XML_NAME = DIMCODE_URL_MESSAGE_XML_PATH + "url_message.xml";
		
		DIMCODE_THEME_PREVIEW_IMAGE = DIMCODE_URL_MESSAGE_XML_PATH + "temp_preview.qr";
		
		DIMCODE_APK_FILE_PATH = mExternalStoragePath + "/sogou/qrcode/download/";

		EXPRESSION_CACHED_PATH = mExternalStoragePath + "/sogou/expression/";
		
		EXPRESSION_CACHED_HIDED_PATH = mExternalStoragePath + "/sogou/.expression/";
		
		EXPRESSION_INTERNAL_CACHED_PATH  = mExternalStoragePath + "/sogou/.internalexpression/";
		
		// The expression repository folders below nest under this one: repo, icons, previews,
		// packages and ad images.
		EXPRESSION_SDCARD_CACHED_PATH =  SDCARD_ANDROID_DATA_DIR + "/files/expression/";
		
		EXPRESSION_INFO_XML_NAME = "info.xml";
		
		EXPRESSION_CACHE_IMAGE_NAME = "cache.png";
		
		EXPRESSION_REPO_CACHED_PATH =  EXPRESSION_SDCARD_CACHED_PATH + "expressionrepo/";
		
		EXPRESSION_REPO_ICON_PATH =  EXPRESSION_REPO_CACHED_PATH + "icons/";
		
		// Symbol caches nest under this folder, except SYMBOL_SDCARD_CACHED_NORMAL_PATH, which
		// sits under the external storage root.
		SYMBOL_SDCARD_CACHED_SYSTEM_PATH = SDCARD_ANDROID_DATA_DIR + "/files/.symbol/";
		
		SYMBOL_SDCARD_CACHED_NORMAL_PATH = mExternalStoragePath + "/sogou/.symbol/";
		
		SYMBOL_SDCARD_CACHED_PROPAGANDA_ICON_PATH = SYMBOL_SDCARD_CACHED_SYSTEM_PATH + "symbolshopicon/";
		
		SYMBOL_SDCARD_CACHED_PACKAGE_PATH = SYMBOL_SDCARD_CACHED_SYSTEM_PATH + "symbolpackage/";
		
		SYMBOL_SDCARD_CACHED_ICON_PATH = SYMBOL_SDCARD_CACHED_SYSTEM_PATH + "symbolicon/";
		
		SYMBOL_SDCARD_CACHED_AUTHOR_ICON_PATH = SYMBOL_SDCARD_CACHED_SYSTEM_PATH + "symbolauthoricon/";
		
		SYMBOL_SHOP_LIST_TMP_FILE_PATH = FILES_DIR + "/symbolshoptmplist.json";
		
		SYMBOL_SHOP_LIST_FILE_PATH = FILES_DIR + "/symbolshoplist.json";
		
		SYMBOL_PREVIEW_FILE_PATH = mExternalStoragePath + "/symbolpreview.json";
		
		SYMBOL_PACKAGE_INFO_NAME = "info.json";
		
		EXPRESSION_PREVIEW_PATH = EXPRESSION_REPO_CACHED_PATH + "previews/";
		
		EXPRESSION_REPO_XML_NAME = "expression_repo_list.xml";
		
		CELL_RECO_JSON_NAME = "cell_reco_json_name.json";
				
		EXPRESSION_RECOMMEND_XML_NAME = "expression_recommend.xml";

		EXPRESSION_SPECIALTY_XML_NAME = "expression_specialty.xml";
		
		EXPRESSION_DETAIL_XML_NAME = "expression_detail.xml";
		
		EXPRESSION_AUTHOR_XML_NAME = "expression_author.xml";
		
		SINGLE_THEME_INFO_XML_NAME = "web_theme_info.xml";
		
		EXPRESSION_PACK_CACHED_PATH = EXPRESSION_REPO_CACHED_PATH + "packages/";
		
		EXPRESSION_REPO_AD_PATH = EXPRESSION_REPO_CACHED_PATH + "adimage/";
				
		EXPRESSION_SEARCH_RESULT_CACHE_PATH = EXPRESSION_SDCARD_CACHED_PATH + "expressionsearch/";
		
		EXPRESSION_SEARCH_RESULT_DATA_PATH = mExternalStoragePath + "/sogou/expsearch/";
		
		EXPRESSION_SEARCH_RESULT_XML_NAME = "search_result.xml";
		
		EXPRESSION_DATA_CACHED_PATH = FILES_DIR + "/expression/";
		
		EXPRESSION_SEARCH_KEYWORD_XML_NAME = "search_keyword.xml";
		
		// The recent and search files for expressions live in internal storage, inside
		// EXPRESSION_DATA_CACHED_PATH.
		EXPRESSION_PIC_RECENT_XML_PATH = EXPRESSION_DATA_CACHED_PATH + "recent_pic.xml";
		
		EXPRESSION_EMOJI_RECENT_XML_PATH = EXPRESSION_DATA_CACHED_PATH + "recent_emoji.xml";
		
		EXPRESSION_SYMBOL_RECENT_XML_PATH = EXPRESSION_DATA_CACHED_PATH + "recent_symbol.xml";
		
		EXPRESSION_SEARCH_XML_PATH = EXPRESSION_DATA_CACHED_PATH + "search.xml";
		
		EXPRESSION_QQ_PACKAGE_ICON_PATH = mExternalStoragePath + "/sogou/.qqexpicon/";
		
		EXPRESSION_QQ_PACKAGE_PATH = mExternalStoragePath + "/sogou/.qqexpression/";
		
		EXPRESSION_REPO_POP_XML_NAME = "repo_pop.xml";
		
		EXPRESSION_PACKAGE_AD_INFO_NAME = "pkg_ad_info.xml";
		
		EXPRESSION_DICT_FILE_NAME = "expdict";
		
		EXPRESSION_VIRTUAL_RECO_PATH = EXPRESSION_DATA_CACHED_PATH + "virtualReco/";
		
		EXPRESSION_VIRTUAL_RECO_ICON_PATH = EXPRESSION_VIRTUAL_RECO_PATH + "icons/";
		
		EXPRESSION_VIRTUAL_RECO_XML_NAME = "virtual_reco.xml";
		
		EXPRESSION_VIRTUAL_DOWNLOAD_HISTORY = "virtual_download_history.json";
		
		EXPRESSION_SYMBOL_XML_NAME = "exp_symbol.xml";
		
		EXPRESSION_SYMBOL_HOT_XML_NAME = "exp_symbol_hot.xml";
		
		EXPRESSION_SYMBOL_PATH = EXPRESSION_DATA_CACHED_PATH + "symbol/";
		
		EXPRESSION_PIC_HOT_XML_NAME = "hot_pic.xml";
	    
		EXPRESSION_PIC_HOT_FOR_DICT_XML_NAME = "hot_pic_dict.xml";
	    
		EXPRESSION_PIC_HOT_DATA_PATH = mExternalStoragePath + "/sogou/.hotexp/";
		
		EXPRESSION_QUTU_DATA_PATH = mExternalStoragePath + "/sogou/.expqutu/";
		
		WALLPAPER_THEME_PATH = FILES_DIR + "/wallpaper/";
		
		ACCOUNT_PERSONCENTER_BASE_DATA_FILE_NAME = "personcenterbasedata";
		
		ACCOUNT_BASE_INFO_FILE_NAME = "baseinfo";
		
		ACCOUNT_QQ_EXPRESSION_INFO_FILE_NAME = "explist";
		
		ACCOUNT_HUA_WEI_PATH = ACCOUNT_PATH + "huawei/";
		WALLPAPER_ENTRANCE_PATH = "wallpaper_theme_entrance";    
		
		ACCOUNT_QQ_EXPRESSION_INFO_TEMP_FILE_NAME = "explistTemp";
		
		WALLPAPER_THEME_BG_MOTHER_NAME = "wallpaper_bg_mother";
		
		WALLPAPER_THEME_CAPTURE_CACHE_PATH = SDCARD_ANDROID_DATA_DIR + "/files/wallpaper/";
		
		WALLPAPER_THEME_CAPTURE_CACHE_FILE_NAME = "captureTmp";
		
		WALLPAPER_THEME_CROP_CACHE_FILE_NAME = "cropTmp";
		
		ACCOUNT_USER_HISTORY = "userhistory";
		
		ACCOUNT_WEIXIN_PATH = ACCOUNT_PATH + "weixin/";

        ACCOUNT_XIAOMI_PATH = ACCOUNT_PATH + "xiaomi/";
		
		APP_USE_INFO_RECORD = "app_useinfo_record";
		
		THEME_TMP_UNPACK_PATH = mExternalStoragePath + "/sogou/sga/unPackThemeTmp/";

    	// 90 dp times density, truncated: density 2.75 gives 247.
    	THEME_SQUARE_WIDTH_PX = (int) (context.getResources().getDisplayMetrics().density * THEME_SQUARE_WIDTH_DP);

		PROVINCE_LBSINFO_PATH = FILES_DIR + "/province.xml";
		
		TEMP_FILE_PATH = FILES_DIR + "/common/";
		
		DOWNLOAD_PATH = mExternalStoragePath + "/sogou/download/";
		
		SMART_SEARCH_CONFIG_FILE_NAME = "ssconfig";
		
		SMART_SEARCH_CONFIG_CACHE = FILES_DIR + "/smart_search_config/";
		
		SMART_SEARCH_ICON_CACHE = FILES_DIR + "/smart_search_icon/";
		
		SMART_SEARCH_HISTORY = FILES_DIR + "/ss.his";
		
		USER_SYMBOL_FREQUENCIES_FILE_NAME = FILES_DIR + "/s_frequencies.rec";
		
		// Both sides are multiplied by density and truncated: density 2.75 gives 640 × 2.75 = 1760
		// high and 360 × 2.75 = 990 wide.
		FLOAT_MODE_HEIGHT = (int) (FLOAT_MODE_HEIGHT_DP * FRACTION_BASE_DENSITY);
		
		FLOAT_MODE_WIDTH = (int) (FLOAT_MODE_WIDTH_DP * FRACTION_BASE_DENSITY);
		
		// Must follow the two assignments above, because getFloatResolution only reads
		// FLOAT_MODE_WIDTH and FLOAT_MODE_HEIGHT; called earlier it would give "0x0".
		FLOAT_MODE_RESOLUTION = getFloatResolution(context);
		
		FLOAT_MODE_THEME_PATH = FILES_DIR +"/.theme/sogou_float_mode/";
		
		FLOAT_MODE_CUSTOM_THEME_PATH = FILES_DIR +"/.theme/sogou_custom_float_mode/";
		
		FLOAT_MODE_THEME_ZIP_FILE = SYSTEM_PATH + "/" + FLOAT_MODE_THEME_ZIP_NAME;
		
		// Float mode starts enabled exactly when the large-screen check passed.
		FLOAT_MODE_ENABLE = LARGE_SCREEN_MODE_ENABLE;
		
		GAME_MODE_WIDTH = (int) (GAME_MODE_WIDTH_DP * FRACTION_BASE_DENSITY);
		
		GAME_MODE_HEIGHT = (int) (GAME_MODE_HEIGHT_DP * FRACTION_BASE_DENSITY);
		
		// Density 3.0 gives 960 by 978 pixels and the string "960x978".
		GAME_MODE_RESOLUTION = Integer.toString(GAME_MODE_WIDTH) + RESOLUTION_SEPRATOR
				+ Integer.toString(GAME_MODE_HEIGHT);
		
		SYSTEM_GAME_THEME_PATH = FILES_DIR +"/.theme/sogou_game/";
		
		THEME_NET_RES_PATH = mExternalStoragePath + "/sogou/sga/.theme_net/";
		THEME_ADVERTISEMENT_RES_PATH = SDCARD_ANDROID_DATA_DIR + "/files/sga/.theme_net/";
		
		
		WALLPAPER_THEME_SCAN_PATH_SD = mExternalStoragePath + "/sogou/sga/wallpaper/";
		
		// SER_DATA_FILE_PATH is the CELL_BIN_PATH folder itself, and SER_DATA_FILE_NEW_PATH is its
		// serdata subfolder.
		SER_DATA_FILE_PATH = CELL_BIN_PATH;
		
        SER_DATA_FILE_NEW_PATH = CELL_BIN_PATH + "serdata" + "/";
		
        
        SOUND_BIN_PATH = FILES_DIR + "/sound/";
        
        // Chained assignment: the info file and its icon cache share one folder under the external
        // cache path.
        MCD_COOPER_INFO_FILE_PATH = MCD_COOPER_INFO_ICON_CACHE_PATH = mExternalCacheDirPath + "/mcd/";

        MCD_COOPER_INFO_FILE_NAME = "mcd_info.json";
        
        THEME_CAND_OP_FILE_NAME = "theme_cand_op.json";
        KEYWORD_OP_FILE_NAME = "keyword_op.json";
        FLX_OLD_IMAGE_PATH = mExternalStoragePath + "/sogou/flx/";
        FLX_IMAGE_PATH = SDCARD_ANDROID_DATA_DIR + "/files/flx/";
        // Reads a stored color through SettingManager, so SettingManager must be usable when the
        // constructor runs; updateIMEFunctionBgColor can replace the value later.
        IMEFunctionBgColor = SettingManager.getInstance(context).getIMEFunctionBgColor();
        FLX_EXTERNAL_TEMPLATE_STORE_PATH = SDCARD_ANDROID_DATA_DIR + "/files/flx/";
        FLX_INTERNAL_TEMPLATE_STORE_PATH = FILES_DIR + "/flx/";
        THEME_CAND_OP_RES_STORE_PATH = mExternalStoragePath + "/sogou/sga/op/";
        KEYWORD_OP_FILE_PATH = mExternalCacheDirPath + "/sogou/keywor_op/";
        FLX_WHITE_LIST_FILE = "whitelist.tmp";
		// Left at -1, so the vendor kind stays unknown until getSystemType is called.
		mSystemType = -1;
		
		initIMEMap(context);
		
		// Must stay after SPEEX_LIB_PATH, THEME_EXTRACT_LIB_PATH and FILES_DIR are set, since it
		// builds File objects from them.
		removeOldVersionLib(context);
	}

	/**
	 * Returns the version-name property joined to the incremental build value with "_", or the
	 * name alone when the second is empty. The result is cached in mMiuiVersion, which is set to
	 * empty before the lookup, so when the property is missing or reflection throws, later calls
	 * return the empty string without trying again.
	 */
	public static String getMiuiVersionName() {
		try {
			if (null != mMiuiVersion) {
				return mMiuiVersion;
			}
			mMiuiVersion = "";
			String divide = "_";
			// android.os.SystemProperties is hidden platform API reached through reflection; its
			// get(key, default) returns the given default, here the empty string, for a key that
			// is not set.
			Class<?> classType = Class
					.forName("android.os.SystemProperties");
			Method method = classType
					.getMethod("get", new Class[] { String.class,
							String.class });
			if (null != method) {
				String ver = (String) method.invoke(null, new Object[] {
						"ro.miui.ui.version.name", "" });
				// An empty version name leaves only the empty cache value in place, and the second
				// property is then never read.
				if (null != ver && !ver.equals("")) {
					mMiuiVersion = ver;
					ver = (String) method.invoke(null, new Object[] {
							"ro.build.version.incremental", "" });
					if (null != ver && !ver.equals("")) {
						mMiuiVersion = mMiuiVersion + divide + ver;
					} else {
						mMiuiVersion = mMiuiVersion;
					}
				}
			}
		} catch (Exception localException) {
		}
		return mMiuiVersion;
	}
	
	/**
	 * Answers from the tri-state cache when possible; otherwise tries three detections in order,
	 * caching 1 on the first hit, or 0 when all fail or throw, so a negative answer is kept for
	 * later calls as well.
	 */
	public static boolean isMiui()
	{
		if (mIsMiui == 1) {
			return true;
		}
		if (mIsMiui == 0) {
			return false;
		}
		// Tries a vendor class first: if Class.forName loads it the answer is yes at once, and a
		// failure to load leads to the system-property checks in the catch.
		try {
			// 做了一个反射的操作
			Class<?> classType = Class.forName("miui.os.Build");
			mIsMiui = 1;
			return true;
		} catch (Exception e) {
			try {
				Class<?> classType = Class
				        .forName("android.os.SystemProperties");
				Method method = classType.getMethod("get", new Class[] {
				        String.class, String.class });
				if (null != method) {
					String ver = (String) method.invoke(null, new Object[] {
					        "ro.miui.ui.version.name", "" });
					if (null != ver && !ver.equals("")) {
						mIsMiui = 1;
						return true;
					}
					// Next the build id and then the display id are searched for the uppercase
					// tag; String.contains is case-sensitive, so a lowercase form does not match.
					ver = (String) method.invoke(null, new Object[] { "ro.build.id", "" });
					if (null != ver && ver.contains("MIUI")) {
						mIsMiui = 1;
						return true;
					}
					ver = (String) method.invoke(null, new Object[] { "ro.build.display.id", "" });	
					if (null != ver && ver.contains("MIUI")) {	
						mIsMiui = 1;	
						return true;	
					}
				}
			} catch (Exception ep) {
				// do nothing
			}
		}
		mIsMiui = 0;
		return false;
	}
	
	/**
	 * Asks AppOpsManager.checkOpNoThrow, found by reflection along with the OP_POST_NOTIFICATION
	 * constant, whether this uid may post notifications. Returns 1 when the mode is 0 (allowed),
	 * -1 for any other mode, and 0 when reflection fails; each of the three is cached in
	 * mNotificationValue.
	 */
	public static int isNotificationsEnabled(Context context) {
		if (mNotificationValue != -2) {
			return mNotificationValue;
		}
		AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
		ApplicationInfo appInfo = context.getApplicationInfo();
		String pkg = context.getPackageName();
		int uid = appInfo.uid;
		try {
			Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
			Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow",
					new Class[] { Integer.TYPE, Integer.TYPE, String.class });
			Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
			// OP_POST_NOTIFICATION is a static field, so the argument to Field.get is ignored.
			int value = (Integer) opPostNotificationValue.get(Integer.class);
			mNotificationValue = ((Integer) checkOpNoThrowMethod.invoke(appOps,
					new Object[] { Integer.valueOf(value), Integer.valueOf(uid), pkg })).intValue() == 0 ? 1 : -1;
		} catch (Exception e) {
			e.printStackTrace();
			mNotificationValue = 0;
		}
		return mNotificationValue;
	}
	/**
	 * Sets mSystemType instead of returning it: the first of the two vendor packages that the
	 * package manager finds decides the type, checked in the order shown, and when neither is
	 * found it becomes SYSTEM_TYPE_DEFAULT. A missing package throws NameNotFoundException, which
	 * is printed before the next check.
	 */
	public static void getSystemType(Context context)
	{
		PackageInfo packageInfo;
		try {
			packageInfo = context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
			if (packageInfo != null)
			{
				mSystemType = SYSTEM_TYPE_HUAWEI;
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try
		{
			packageInfo = context.getPackageManager().getPackageInfo("com.miui.core", 0);
			if (packageInfo != null)
			{
				mSystemType = SYSTEM_TYPE_MIUI;
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		mSystemType = SYSTEM_TYPE_DEFAULT;
	}
	
	/**
	 * True when the brand contains the vendor name in any letter case, or failing that when
	 * Build.DISPLAY contains the model token; isMeizu below follows the same two-step test with
	 * its own strings.
	 */
	public static boolean isHuawei()
	{
		if (Device.getBrand() != null && Device.getBrand().toLowerCase().contains("huawei")) {
			return true;
		}
		String buildInfo = Build.DISPLAY;
		return (buildInfo != null) && (buildInfo.toLowerCase().contains("mt7"));
	}

	public static boolean isMeizu()
	{
		if (Device.getBrand() != null && Device.getBrand().toLowerCase().contains("meizu")) {
			return true;
		}
		String buildInfo = Build.DISPLAY;
		return (buildInfo != null) && (buildInfo.toLowerCase().contains("flyme"));
	}
	
	/**
	 * The secure DEFAULT_INPUT_METHOD setting holds a component id of the form package/class;
	 * matching on the package plus "/" keeps another package whose name merely starts with ours
	 * from counting. Returns false when the setting is unset.
	 */
	public static boolean checkDefault(Context context) {
		String value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
		if ((value != null) && (value.startsWith(context.getPackageName() + "/"))) {
			return true;
		}
		return false;
	}

	/**
	 * Applies the same package-plus-slash rule to each enabled IME id; the loop stops at the first
	 * match.
	 */
	public static boolean checkSelected(Context context) {
		boolean notFound = true;
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		List<InputMethodInfo> infoList = imm.getEnabledInputMethodList();
		for (int i = 0; (i < infoList.size()) && notFound; i++) {
			InputMethodInfo ims = (InputMethodInfo) infoList.get(i);
			if (ims.getId().startsWith(context.getPackageName() + "/")) {
				notFound = false;
			}
		}
		if (notFound) {
			return false;
		}
		return true;
	}

	// 输入法列表，每项为：包名,名称,是否非默认(1/0);
	public static String getIMEList(Context context) {
		// Returns "" when the manager, the IME list or the default-IME setting is missing;
		// otherwise one entry per installed IME, for example "pkg.a,Keyboard A,0;pkg.b,Keyboard
		// B,1;" when pkg.a is the default, with the flag found by the same package-plus-slash
		// prefix test.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return "";
		}
		List<InputMethodInfo> infoList = imm.getInputMethodList();
		if (infoList == null || infoList.size() <= 0) {
			return "";
		}
		String defaultIme = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
		if (defaultIme == null) {
			return "";
		}
		PackageManager packageManager = context.getPackageManager();
		StringBuilder builder = new StringBuilder();
		for (InputMethodInfo info : infoList) {
			int notDefault = !defaultIme.startsWith(info.getPackageName() + "/") ? 1 : 0;
			builder.append(info.getPackageName());
			builder.append(",");
			builder.append(info.loadLabel(packageManager));
			builder.append(",");
			builder.append(notDefault);
			builder.append(";");
		}
		return builder.toString();
	}

	/**
	 * Copies the theme file recorded as the theme source into THEME_BACKUP_PATH and records the
	 * copy with setThemeBackupPath. When the source setting is empty, the file is gone, the copy
	 * fails or an Exception is thrown, both source and backup settings are cleared and applied and
	 * false is returned. An Error, any Throwable that is not an Exception, also clears them and is
	 * then rethrown.
	 */
	public static boolean backupThemeToData(Context context)
	{
		boolean result = true;
		try
		{
			String themeSourcePath = SettingManager.getInstance(context)
					.getThemeSourcePath();
			if ((themeSourcePath != null) && (!themeSourcePath.equals("")))
			{
				if (new File(themeSourcePath).exists())
				{
					// Keeps the text after the last separator, so "/x/sga/a.sga" gives "a.sga" and
					// the backup becomes THEME_BACKUP_PATH + "a.sga".
					String themeName = themeSourcePath
							.substring(themeSourcePath
									.lastIndexOf(SYSTEM_PATH_SPLIT) + 1);
					String bakPath = THEME_BACKUP_PATH + themeName;
					// When a backup of that name already exists no copy is made: both settings are
					// cleared and applied, and the method still returns true.
					if (new File(bakPath).exists())
					{
						SettingManager.getInstance(context)
								.setThemeSourcePath(null, false, false);
						SettingManager.getInstance(context)
								.setThemeBackupPath(null, false, false);
						SettingManager.getInstance(context)
								.applyEditor();
						result = true;
					} else
					{
						String MkDirPath = THEME_BACKUP_PATH;
						File parentDir = new File(MkDirPath);
						if (parentDir.exists())
						{
							// Entries already in the backup folder are deleted one by one before
							// the copy, so an older backup does not stay next to the new one.
							File[] themelist = parentDir.listFiles();
							File[] as = themelist;
							int i = as.length;
							for (int j = 0; j < i; j++)
							{
								File f = as[j];
								f.delete();
							}
						}
						parentDir.mkdirs();
						boolean copySuccess = FileOperator.copyFile(
								themeSourcePath, bakPath);
						if (copySuccess)
						{
							// On success only the backup path is written, with different flag
							// arguments from the clearing calls, and applyEditor is not called on
							// this branch.
							SettingManager.getInstance(context)
									.setThemeBackupPath(bakPath, false, true);

						} else
						{
							result = false;
							SettingManager.getInstance(context)
									.setThemeSourcePath(null, false, false);
							SettingManager.getInstance(context)
									.setThemeBackupPath(null, false, false);
							SettingManager.getInstance(context)
									.applyEditor();
						}
					}
				} else
				{
					SettingManager.getInstance(context).setThemeSourcePath(null,
							false, false);
					SettingManager.getInstance(context).setThemeBackupPath(null,
							false, false);
					SettingManager.getInstance(context).applyEditor();
					result = false;
				}
			} else
			{
				SettingManager.getInstance(context).setThemeSourcePath(null, false,
						false);
				SettingManager.getInstance(context).setThemeBackupPath(null, false,
						false);
				SettingManager.getInstance(context).applyEditor();
				result = false;
			}
		} catch (Exception e)
		{
			SettingManager.getInstance(context).setThemeSourcePath(null, false, false);
			SettingManager.getInstance(context).setThemeBackupPath(null, false, false);
			SettingManager.getInstance(context).applyEditor();
			result = false;
		} catch (Throwable e)
		{
			SettingManager.getInstance(context).setThemeSourcePath(null, false, false);
			SettingManager.getInstance(context).setThemeBackupPath(null, false, false);
			SettingManager.getInstance(context).applyEditor();
			throw e;
		}
		return result;
	}

	/**
	 * Inverse of backupThemeToData: when both recorded paths are set and the theme source file is
	 * missing but the backup exists, copies the backup back to the source path. If the source file
	 * still exists both settings are cleared while true is returned; empty settings, a missing
	 * backup, a failed copy or an Exception clear them and return false; an Error clears them and
	 * is rethrown.
	 */
	public static boolean restoreThemeToSdcard(Context context)
	{
		boolean result = true;
		try
		{
			String themeSourcePath = SettingManager.getInstance(context)
					.getThemeSourcePath();
			String bakPath = SettingManager.getInstance(context)
					.getThemeBackupPath();
			if ((themeSourcePath != null) && (!themeSourcePath.equals("")) && (bakPath != null) && (!bakPath.equals("")))
			{
				if (!new File(themeSourcePath).exists())
				{
					if (new File(bakPath).exists())
					{
						String curThemeName = themeSourcePath
								.substring(themeSourcePath
										.lastIndexOf(SYSTEM_PATH_SPLIT) + 1);
						String bakThemeName = themeSourcePath
								.substring(themeSourcePath
										.lastIndexOf(SYSTEM_PATH_SPLIT) + 1);
						if (curThemeName.equals(bakThemeName))
						{
							// The parent folder is the text before the last separator, so
							// "/sdcard/sogou/sga/a.sga" gives "/sdcard/sogou/sga"; it is created
							// when absent so the copy has a target folder.
							String MkDirPath = themeSourcePath.substring(0,
									themeSourcePath.lastIndexOf(SYSTEM_PATH_SPLIT));
							File parentDir = new File(MkDirPath);
							if (!parentDir.exists())
							{
								parentDir.mkdirs();
							}
							boolean copySuccess = FileOperator.copyFile(
									bakPath, themeSourcePath);
							if (copySuccess)
							{
								result = true;
							} else
							{
								result = false;
								SettingManager.getInstance(context)
										.setThemeSourcePath(null, false, false);
								SettingManager.getInstance(context)
										.setThemeBackupPath(null, false,
												false);
								SettingManager.getInstance(context)
										.applyEditor();
							}
						} else
						{
							result = false;
							SettingManager.getInstance(context)
									.setThemeSourcePath(null, false, false);
							SettingManager.getInstance(context)
									.setThemeBackupPath(null, false, false);
							SettingManager.getInstance(context)
									.applyEditor();
						}
					} else
					{
						result = false;
						SettingManager.getInstance(context).setThemeSourcePath(
								null, false, false);
						SettingManager.getInstance(context).setThemeBackupPath(
								null, false, false);
						SettingManager.getInstance(context).applyEditor();
					}
				} else
				{
					SettingManager.getInstance(context).setThemeSourcePath(null,
							false, false);
					SettingManager.getInstance(context).setThemeBackupPath(null,
							false, false);
					SettingManager.getInstance(context).applyEditor();
				}
			} else
			{
				SettingManager.getInstance(context).setThemeSourcePath(null, false,
						false);
				SettingManager.getInstance(context).setThemeBackupPath(null, false,
						false);
				SettingManager.getInstance(context).applyEditor();
				result = false;
			}
		} catch (Exception e)
		{
			SettingManager.getInstance(context).setThemeSourcePath(null, false, false);
			SettingManager.getInstance(context).setThemeBackupPath(null, false, false);
			SettingManager.getInstance(context).applyEditor();
			result = false;
		} catch (Throwable e)
		{
			SettingManager.getInstance(context).setThemeSourcePath(null, false, false);
			SettingManager.getInstance(context).setThemeBackupPath(null, false, false);
			SettingManager.getInstance(context).applyEditor();
			throw e;
		}
		return result;
	}

	/**
	 * Icons are scaled only for themes wider than the default for the device kind: 1280 px on
	 * large screens, 1080 px otherwise. A 1440 px theme on a phone gives 1440 / 1080 ≈ 1.33; a
	 * 1600 px theme on a large screen gives 1.25. A theme at or below the default leaves both
	 * fields as they were.
	 */
	public static void setThemeResizeScale(Context context, int themeWidth)
	{
		if (LARGE_SCREEN_MODE_ENABLE) {
			if (themeWidth > THEME_PAD_DEFAULT_SIZE) {
				THEME_RESIZE_ICON_ENABLE = true;
				THEME_RESIZE_ICON_SCALE = themeWidth / (float) THEME_PAD_DEFAULT_SIZE;
			}
		} else
		{
			if (themeWidth > THEME_PHONE_DEFAULT_SIZE)
			{
				THEME_RESIZE_ICON_ENABLE = true;
				THEME_RESIZE_ICON_SCALE = themeWidth
						/ (float) THEME_PHONE_DEFAULT_SIZE;
			}
		}
	}

	/**
	 * Works only for a BitmapDrawable: any other Drawable subclass makes the cast throw
	 * ClassCastException, and a null argument throws NullPointerException.
	 */
	public static Bitmap convertDrawable2Bitmap(Drawable drawable)
	{
		return ((BitmapDrawable) drawable).getBitmap();
	}

	public static void collectGarbage()
	{
	}
	
	public static void collectGarbageOnce()
	{
	}
	
	/**
	 * Bytes of Java heap currently in use by this process's runtime: total heap minus its free
	 * part.
	 */
	public static long usedMemory()
	{
		Runtime rt = Runtime.getRuntime();
		return rt.totalMemory() - rt.freeMemory();
	}
	
	/**
	 * Detaches a view tree so that listeners, drawables and web content stop referring to it. Each
	 * listener reset sits in its own try, so a view that rejects one still has the rest cleared;
	 * drawable callbacks are set to null before the drawables themselves are removed.
	 */
	public static void unbindDrawablesAndRecyle(View view)
	{
		if (view == null) {
			return;
		}
		try {
			view.setOnClickListener(null);
		} catch (Throwable e) {

		}
		try {
			view.setOnCreateContextMenuListener(null);
		} catch (Throwable e) {

		}
		try {
			view.setOnFocusChangeListener(null);
		} catch (Throwable e) {

		}
		try {
			view.setOnKeyListener(null);
		} catch (Throwable e) {

		}
		try {
			view.setOnLongClickListener(null);
		} catch (Throwable e) {

		}

		try {
			view.setOnClickListener(null);
		} catch (Throwable e) {

		}
		try {
			view.setOnTouchListener(null);
		} catch (Throwable e) {

		}

		// Frees the view's cached drawing bitmap, if it has one.
		view.destroyDrawingCache();

		if (view.getBackground() != null) {
			Drawable mBackgroundDrawable = view.getBackground();
			if (mBackgroundDrawable != null) {
				// A drawable holds its view as its callback; clearing it lets the view be freed
				// even while the drawable itself stays referenced elsewhere.
				mBackgroundDrawable.setCallback(null);
			}
			view.setBackgroundDrawable(null);
		}

		// ImageButton extends ImageView, so an ImageButton passes through both this block and the
		// ImageButton block below.
		if ((view instanceof ImageView)) {
			ImageView imageView = (ImageView) view;

			Drawable mDrawable = imageView.getDrawable();
			if (mDrawable != null) {
				mDrawable.setCallback(null);
			}
			imageView.setImageDrawable(null);
			imageView.setImageBitmap(null);
		}
		// Loading is stopped before destroy so no page load carries on in a WebView being torn
		// down.
		if ((view instanceof WebView)) {
			WebView wv = (WebView) view;
			wv.stopLoading();
			wv.destroy();
		}

		if ((view instanceof ImageButton)) {
			ImageButton imageButton = (ImageButton) view;
			Drawable mDrawable = imageButton.getDrawable();
			if (mDrawable != null) {
				mDrawable.setCallback(null);
			}
			imageButton.setImageDrawable(null);
			imageButton.setImageBitmap(null);
		}

		// ListView is also a ViewGroup, so after its adapter and list listeners are cleared it
		// goes through the child recursion below as well.
		if ((view instanceof ListView)) {
			ListView listView = (ListView) view;
			try {
				listView.setAdapter(null);
			} catch (Throwable e) {

			}

			try {
				listView.setOnScrollListener(null);
			} catch (Throwable e) {

			}
			try {
				listView.setOnItemClickListener(null);
			} catch (Throwable e) {

			}
			try {
				listView.setOnItemLongClickListener(null);
			} catch (Throwable e) {

			}
			try {
				listView.setOnItemSelectedListener(null);
			} catch (Throwable e) {

			}
		}

		// Children are visited before removeAllViews, because after removal getChildCount would be
		// 0 and the subviews would be skipped; the recursion goes depth first down the whole tree.
		if ((view instanceof ViewGroup)) {
			int i = 0;
			for (i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View v = ((ViewGroup) view).getChildAt(i);

				unbindDrawablesAndRecyle(v);
			}
			try {
				((ViewGroup) view).removeAllViews();
			} catch (Throwable e) {

			}
		}
	}

	/**
	 * Lighter variant for one view: the same listener, drawing-cache, background and ImageView
	 * clearing, but no WebView or ListView handling and no descent into children.
	 */
	public static void unbindDrawablesAndRecyleThemeView(View view)
	{
		if (view == null) {
			return;
		}
		try {
			view.setOnClickListener(null);
		} catch (Throwable e) {

		}
		try {
			view.setOnCreateContextMenuListener(null);
		} catch (Throwable e) {

		}
		try {
			view.setOnFocusChangeListener(null);
		} catch (Throwable e) {

		}
		try {
			view.setOnKeyListener(null);
		} catch (Throwable e) {

		}
		try {
			view.setOnLongClickListener(null);
		} catch (Throwable e) {

		}

		try {
			view.setOnClickListener(null);
		} catch (Throwable e) {

		}
		try {
			view.setOnTouchListener(null);
		} catch (Throwable e) {

		}

		view.destroyDrawingCache();

		if (view.getBackground() != null) {
			Drawable mBackgroundDrawable = view.getBackground();
			if (mBackgroundDrawable != null) {
				mBackgroundDrawable.setCallback(null);
			}
			view.setBackgroundDrawable(null);
		}

		if ((view instanceof ImageView)) {
			ImageView imageView = (ImageView) view;

			Drawable mDrawable = imageView.getDrawable();
			if (mDrawable != null) {
				mDrawable.setCallback(null);
			}
			imageView.setImageDrawable(null);
			imageView.setImageBitmap(null);
		}
	}
	
	/**
	 * Unbinds the content view tree through unbindDrawablesAndRecyle, then clears the window
	 * background's callback and drops the background.
	 */
	public static void unbindPopupWindowAndRecyle(PopupWindow popupWindow) {
		if (popupWindow == null) {
			return;
		}

		if (popupWindow.getContentView() != null) {
			Environment.unbindDrawablesAndRecyle(popupWindow.getContentView());
		}

		if (popupWindow.getBackground() != null) {
			popupWindow.getBackground().setCallback(null);
			popupWindow.setBackgroundDrawable(null);
		}
	}
	
	/**
	 * The dialog overload dismisses first when it is showing, then tears down the view returned by
	 * getDialogView with the same recursive unbinding.
	 */
	public static void unbindPopupWindowAndRecyle(SogouDialog sogouDialog) {
		if (sogouDialog == null) {
			return;
		}

		if (sogouDialog.isShowing()) {
			sogouDialog.dismiss();
		}

		if (sogouDialog.getDialogView() != null) {
			Environment.unbindDrawablesAndRecyle(sogouDialog.getDialogView());
		}
	}

	/**
	 * Height in dp: pixels divided by density and truncated, so 2340 px at density 3.0 gives 780.
	 */
	public static int getPhysicalHeight(Context context)
	{
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int phoneHeight = (int) (dm.heightPixels / dm.density);
		return phoneHeight;
	}

	/**
	 * Width in dp computed the same way: 1080 px at density 2.75 gives 392.
	 */
	public static int getPhysicalWidth(Context context)
	{
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int phoneWidth = (int) (dm.widthPixels / dm.density);
		return phoneWidth;
	}
	//辅助换算单位基础px换算为dp
	public static int getPhoneFractionDP(Context context)
	{
		// Shorter side in dp: 1080 px at density 3.0 gives 360.
		int phoneDP = (int)(getFractionBase(context) / getFractionBaseDensity(context));
		return phoneDP;
	}
	
	/**
	 * Returns the shorter of the two pixel sides, so the value is the same in portrait and
	 * landscape.
	 */
	public static int getFractionBase(Context context)
	{
		int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
		int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
		if (heightPixels > widthPixels) heightPixels = widthPixels;	
		return heightPixels;
	}
	
	/**
	 * Large-screen test on the shorter side in dp, threshold 550 inclusive: 1600 px at density 2.0
	 * is 800 dp and returns true, 1080 px at 3.0 is 360 dp and returns false.
	 */
	public static boolean getDeviceMode(Context context)
	{
		int phoneDP = (int)(getFractionBase(context) / getFractionBaseDensity(context));
		if (phoneDP >= 550) {
			return true;
		} else {
			return false;
		}

	}
	
	/**
	 * Only values strictly above 360 dp count: 1080 px at 2.75 gives 392 and returns true, while
	 * 1080 px at 3.0 gives exactly 360 and returns false.
	 */
	public static boolean getPhoneMode(Context context)
	{
		int phoneDP = (int) (getFractionBase(context) / getFractionBaseDensity(context));
		if (phoneDP > 360) {
			return true;
		} else {
			return false;

		}
	}

	/**
	 * Compares raw pixels, not dp: a shorter side of 720 px is not small, one of 320 px is.
	 */
	public static boolean isSmallScreenDevice(Context context)
	{
		return getFractionBase(context) < 480;
	}

	public static float getFractionBaseDensity(Context context)
	{
		float density = context.getResources().getDisplayMetrics().density;
		return density;
	}
	
	private static float getFractionScaledDensity(Context context)
	{
		float scaleDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return scaleDensity;
	}
	
	/**
	 * Returns a diagonal in inches. The first estimate divides each pixel side by its own xdpi or
	 * ydpi; when densityDpi cannot be read, or when xdpi and ydpi agree with it closely enough
	 * that their ratios sum to within 0.2 of 2, that estimate is returned. Otherwise a second
	 * estimate divides both sides by densityDpi and the smaller of the two is returned.
	 */
	public static double correctDeviceScreenSize(Context aContext) {
		int densityDpi = -1;
		DisplayMetrics dm = aContext.getResources().getDisplayMetrics();
		try {
			// Reads densityDpi reflectively, by a direct getDeclaredField before API 28 and by
			// invoking getDeclaredField itself through reflection from API 28 on; any failure is
			// printed and leaves densityDpi at -1.
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {//9.0-->28
				final Field field = dm.getClass().getDeclaredField("densityDpi");
				field.setAccessible(true);
				densityDpi = field.getInt(dm);
			} else {
				Method getDeclaredField = Class.class.getDeclaredMethod("getDeclaredField", String.class);
				Field field = (Field) getDeclaredField.invoke(dm.getClass(), "densityDpi");
				field.setAccessible(true);
				densityDpi = field.getInt(dm);
			}
		} catch (Exception e) {
			System.err.println(e);
		}
		float xdpi = aContext.getResources().getDisplayMetrics().xdpi;
		float ydpi = aContext.getResources().getDisplayMetrics().ydpi;
		
		double screenSize = Math.sqrt(Math.pow(
				(aContext.getResources().getDisplayMetrics().heightPixels/aContext.getResources().getDisplayMetrics().ydpi),2)
				+ Math.pow(aContext.getResources().getDisplayMetrics().widthPixels/aContext.getResources().getDisplayMetrics().xdpi, 2));
		// densityDpi stays -1 when the reflective read fails; then the per-axis estimate is
		// returned as is.
		if (densityDpi == -1) {
			return screenSize;
		}
		// With xdpi and ydpi both 440 and densityDpi 440 the sum is 1 + 1 - 2 = 0, so the per-axis
		// estimate is kept; with xdpi and ydpi 160 and densityDpi 480 it is about 0.67 - 2, off by
		// 1.33, so the second estimate is computed. With densityDpi 0 the check is skipped and the
		// division below gives Infinity, so the min returns the first estimate.
		if (densityDpi != 0 && (Math.abs(ydpi / densityDpi + xdpi / densityDpi - 2f) < 0.2)){
			return screenSize;
		}
		// These divisions are done in floating point before squaring. 1920 / 480 gives 4 and 1080
		// / 480 gives 2.25, so the result is sqrt(21.06) ≈ 4.59. The smaller of the two estimates is
		// returned.
		double screenSize2 = Math.sqrt(Math.pow(
				(aContext.getResources().getDisplayMetrics().heightPixels/(double) densityDpi),2)
				+ Math.pow(aContext.getResources().getDisplayMetrics().widthPixels/(double) densityDpi, 2));
		return screenSize<screenSize2? screenSize: screenSize2;
	}

	/**
	 * Longer pixel side, the counterpart of getFractionBase.
	 */
	public static int getFractionVerticalBase(Context context)
	{
		int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
		int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
		if (heightPixels < widthPixels) return widthPixels;
		return heightPixels;
	}
	
	private static int getSdkVersion()
	{
        try {
            return Build.VERSION.SDK_INT;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 1;
	}
	
	/**
	 * Acts only when SettingManager says this is a new version: deletes the two native libraries
	 * in CELL_BIN_PATH and two help pages in FILES_DIR, calling FileOperator.deleteFile for each
	 * whether or not the file exists.
	 */
	public void removeOldVersionLib(Context context)
	{
		if (SettingManager.getInstance(context).isNewVersion())
		{
			File SpeexFile = new File(SPEEX_LIB_PATH);
			FileOperator.deleteFile(SpeexFile);

			File themeExtractFile = new File(THEME_EXTRACT_LIB_PATH);
			FileOperator.deleteFile(themeExtractFile);
			
			File docFile = new File(FILES_DIR + "/sogouhelp.htm");
			FileOperator.deleteFile(docFile);
			
			File questionFile = new File(FILES_DIR + "/QuestionAnswer.html");
			FileOperator.deleteFile(questionFile);
		}
	}

	public void initIMEMap(Context context)
	{
	}
	
	/**
	 * Copies an asset into the app files folder under aFileName, opened with the given
	 * Context.openFileOutput mode. Without override, an existing non-empty regular file at
	 * FILES_DIR/aFileName skips the copy, while an empty or missing one is written. The existence
	 * check uses FILES_DIR and the write goes through the context; the two name the same folder
	 * when getFilesDir succeeded in the constructor.
	 */
	public static void openFileOutput(Context context, String assetFile, String aFileName, int mode, boolean override)
	{
		if (!override)
		{
			File tmpFile = new File(FILES_DIR + "/" + aFileName);
			if ((tmpFile.exists()) && (tmpFile.isFile()) && (tmpFile.length() != 0))
			{
				return;
			}
		}
		
		AssetManager am = context.getAssets();

		InputStream inStream = null;
		OutputStream output = null;
		BufferedOutputStream buffOut = null;

		try
		{
			inStream = am.open(assetFile);
			output = context.openFileOutput(aFileName, mode);
			byte[] readbuffer = new byte[8192];

			buffOut = new BufferedOutputStream(output, 8192);

			int readSize = 0;
			// Copies in 8192-byte chunks until read reports no more bytes; an IOException part-way
			// is only printed and can leave a partial file, and the streams are closed in finally
			// either way.
			while ((readSize = inStream.read(readbuffer, 0, 8192)) > 0)
			{
				buffOut.write(readbuffer, 0, readSize);
			}
			buffOut.flush();

		} catch (Resources.NotFoundException e1)
		{
		} catch (IOException e2)
		{
			e2.printStackTrace();
		} finally
		{
			StreamUtil.closeStream(inStream);
			StreamUtil.closeStream(buffOut);
			StreamUtil.closeStream(output);
		}
	}

	/**
	 * 返回当前系统时间
	 * 
	 */
	public static String getCurrentTime()
	{
		// Builds a readable stamp on the 24-hour clock with no zero padding, for example " System
		// Time is : 9H 5M 3S 42ms".
		Calendar ca = Calendar.getInstance();
		int hour = ca.get(Calendar.HOUR_OF_DAY);// 小时
		int minute = ca.get(Calendar.MINUTE);// 分钟
		int second = ca.get(Calendar.SECOND);// 秒
		int am = ca.get(Calendar.MILLISECOND); // 毫秒

		String str = " System Time is : " + hour + "H "
				+ minute + "M " + second + "S " + am+"ms";

		return str;
	}

	/**
	 * 获取随机id
	 */
	public static String getRandomID()
	{
		// Appends a random number from 0 to 9999 to the millisecond clock with no padding, so the
		// random part is 1 to 4 digits long: a clock of 123456 and n of 7 give "1234567".
		int n = (int) (Math.random() * 10000); 
		
		return String.valueOf(System.currentTimeMillis())
				+ String.valueOf(n);
	}

	/**
	 * Looks up a drawable by resource name in this package; getIdentifier returns 0 when no such
	 * drawable exists, and an exception also yields 0.
	 */
	public static int getResourceId(Context context, String name)
	{
		try {
			return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

    /**
     * True when at least one activity resolves the intent; otherwise shows a short toast with msg,
     * or with the built-in no-activity string when msg is null or empty, and returns false.
     */
    public static boolean isSystemActivityAvailable(Context context,
			Intent intent, String msg) {
		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> acts = packageManager.queryIntentActivities(intent, 0);
		boolean resultAvailable = (acts != null) && (acts.size() != 0);
		if (!resultAvailable) {
			if (TextUtils.isEmpty(msg)) {
				Toast.makeText(context, R.string.msg_no_relative_activity,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		}
		return resultAvailable;
	}
    
    /**
     * Same test for services, with its own built-in string for the toast.
     */
    public static boolean isSystemServiceAvailable(Context context,
			Intent intent, String msg) {
		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> acts = packageManager.queryIntentServices(intent, 0);
		boolean resultAvailable = (acts != null) && (acts.size() != 0);
		if (!resultAvailable) {
			if (TextUtils.isEmpty(msg)) {
				Toast.makeText(context, R.string.msg_no_relative_service,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		}
		return resultAvailable;
	}
    
	/**
	 * Size of the data partition in bytes; block size and count are held in longs before they are
	 * multiplied, so the product is computed in 64 bits.
	 */
	public static long getTotalInternalMemorySize() {
		File path = android.os.Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;
	}
	
	// 获得系统可用内存
    public static long getTotalAvailableMemory(Context context) {
		// Available system memory in kilobytes, since MemoryInfo.availMem is in bytes; -1 if the
		// service call throws.
		try {
		    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		    am.getMemoryInfo(mi);
		    return mi.availMem / 1024;
		} catch (Exception e) {// 捕捉异常
			return -1;
		}
    }

	// 获得系统总内存
    public static long getTotalMemory(Context context) {
		// Total system memory in kilobytes from MemoryInfo.totalMem, or -1 if the call throws.
		try {
		    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		    am.getMemoryInfo(mi);
		    return mi.totalMem / 1024;
		} catch (Exception e) {
			return -1;
		}
    }
	
	/**
	 * Blocks available to apps on the data partition times block size, in bytes.
	 */
	public static long getAvailableInternalMemorySize() {
		File path = android.os.Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}
	
	/**
	 * Free bytes on external storage; "/sdcard" is kept if the folder lookup throws, and a StatFs
	 * failure on the chosen path is not caught here.
	 */
	public static long getSDCardFreeSize() {
		String filePath = "/sdcard";
		try {
			filePath = android.os.Environment
					.getExternalStorageDirectory().getPath();
		} catch (Exception e) {
		}
		StatFs statfs = new StatFs(filePath);
		long blockSize = statfs.getBlockSize();
		long availableBlocks = statfs.getAvailableBlocks();
		long freeSize = blockSize * availableBlocks;

		return freeSize;
	}

	/**
	 * Only MEDIA_MOUNTED counts, so storage mounted read-only gives false.
	 */
	public static boolean isCanUseSdCard() {
		try {
			return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * False for a null or empty path, a folder, a missing file or a zero-length file.
	 */
	public static boolean isFileExits(String path) {
		if (path != null && !"".equals(path)) {
			File file = new File(path);
			if (file.exists() && file.isFile() && file.length() != 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 获取CPU核心数
	 * @return
	 */
	public static int getCpuCoreCnt()
	{
		// Counts cores by running cat on /proc/cpuinfo and collecting the number after each line
		// that starts with "processor". The count is accepted only when the sorted indices end at
		// count - 1: indices 0,1,2,3 give 4, while 0,1,3 end at 3 instead of 2 and give 0. A read
		// or parse failure, or no processor lines at all, also gives 0.
		String pattern = "";      
		String CPU_CATE_Path1= "/system/bin/cat";
		String CPU_CATE_Path2= "/proc/cpuinfo";
		ArrayList<Integer> list=new ArrayList<Integer>();
		Process process = null;
		InputStream inputStream = null;
		InputStreamReader isr = null;
		BufferedReader reader = null;
		try {
			String[] cmd = new String[] {CPU_CATE_Path1,CPU_CATE_Path2};
			process = new ProcessBuilder(cmd).start();
			inputStream = process.getInputStream();
			isr = new InputStreamReader(inputStream);
			reader = new BufferedReader(isr);
			while((pattern = reader.readLine())!=null)
			{
				if(pattern.startsWith("processor")){
					// Spaces are removed before splitting, so "processor : 3" becomes
					// "processor:3", which splits into two parts with the index second; lines that
					// do not split into exactly two parts are ignored.
					String[] temp=pattern.replace(" ","").split(":");
					if(temp!=null&&temp.length==2){
						list.add(Integer.valueOf(temp[1]));
					}
				}
			}
			int cpuCnt = list.size();
			Collections.sort(list);
			if(cpuCnt < 1){
				return 0;
			}
			if(list.get(cpuCnt-1).intValue()==cpuCnt-1){
				return cpuCnt;
			}else{
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtil.closeStream(reader);
			StreamUtil.closeStream(isr);
			StreamUtil.closeStream(inputStream);
			if(process!=null) process.destroy();
		}
		return 0;
	}
	
	/**
	 * 获取CPU最大主频
	 * @return
	 */
	public static int getCpuMaxFreq()
	{
		// Runs cat on the cpu0 maximum-frequency file and parses its first line as an int, in
		// whatever unit that kernel file uses; a missing file, an empty output or an unparseable
		// line gives 0. Only cpu0 is read.
		String CPU_MAXFREQ_PATH = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
		String CPU_CATE_Path = "/system/bin/cat";
		int freq = 0;
		String pattern = "";
		Process process = null;
		InputStream inputStream = null;
		InputStreamReader isr = null;
		BufferedReader reader = null;
		try {
			String[] cmd = new String[] {CPU_CATE_Path,CPU_MAXFREQ_PATH};
			process = new ProcessBuilder(cmd).start();
			inputStream = process.getInputStream();
			isr = new InputStreamReader(inputStream);
			reader = new BufferedReader(isr);
			pattern = reader.readLine();
			freq = Integer.valueOf(pattern);
			return freq;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtil.closeStream(reader);
			StreamUtil.closeStream(isr);
			StreamUtil.closeStream(inputStream);
			if(process!=null) process.destroy();
		}
		return 0;
	}
	/**
	 * 检测当前的分辨率
	 * 
	 * @param context
	 *            Context的实例
	 * @return 注意前面为宽度，后面为高度。单位为像素
	 */
	public static String getSysResolution(Context context)
	{
		// Returns width x height in portrait order: in landscape the metrics' height is written
		// first, so a landscape display reporting 1920 wide by 1080 high gives "1080x1920".
		Configuration config = context.getResources().getConfiguration();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			return Integer.toString(dm.heightPixels) + RESOLUTION_SEPRATOR
					+ Integer.toString(dm.widthPixels);
		} else
		{
			return Integer.toString(dm.widthPixels) + RESOLUTION_SEPRATOR
					+ Integer.toString(dm.heightPixels);
		}
	}
	/**
	 * True only when the active network is connected and its type is mobile; a missing manager, no
	 * active network or any exception gives false.
	 */
	public static boolean isMobileNetworkAvailable(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager == null) {
				return false;
			}
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo == null) {
				return false;
			}

			NetworkInfo.State state = networkInfo.getState();
			if (NetworkInfo.State.CONNECTED.equals(state)
					&& networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				return true;
			}

		} catch (Exception localException) {
		}

		return false;
	}
	
	/**
	 * Same test as the mobile check, requiring the Wi-Fi type instead.
	 */
	public static boolean isWifiNetworkAvailable(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager == null) {
				return false;
			}
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo == null) {
				return false;
			}

			NetworkInfo.State state = networkInfo.getState();
			if (NetworkInfo.State.CONNECTED.equals(state)
					&& networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				return true;
			}

		} catch (Exception e) {
		}

		return false;
	}
	
	/**
	 * Unlike the two checks above, looks at every network the manager lists rather than only the
	 * active one, and returns true as soon as one is in state CONNECTED; a null context or
	 * manager, or any Throwable, gives false.
	 */
	public static boolean isNetworkAvailable(Context aContext) {
		if (aContext == null) {
			return false;
		}
		ConnectivityManager localConnectivityManager = (ConnectivityManager) aContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (localConnectivityManager == null) {
			return false;
		}

		try {
			NetworkInfo[] localNetWorkInfoArray = localConnectivityManager
					.getAllNetworkInfo();

			if (null != localNetWorkInfoArray) {
				for (int i = 0; i < localNetWorkInfoArray.length; i++) {
					if (localNetWorkInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {

						return true;
					}
				}
			}
		} catch (Throwable t) {

		}

		return false;
	}

	//获取其他应用的版本号
	public static int getInstalldAppVersionCode(Context mContext,
			String packageName) {
		// Stays 0 when the context or package name is missing or the package is not installed.
		int versionCode = 0;
		if (mContext == null || packageName == null || "".equals(packageName)) {
			return versionCode;
        }
		
		try {
			PackageInfo pi = mContext.getPackageManager().getPackageInfo(
					packageName, 0);
			versionCode = pi.versionCode;
		} catch (Exception e) {
		}
		return versionCode;
	}
	
	
	//判断其他应用是否安装
	public static boolean isHasInstallApp(Context mContext, String packageName) {
		if (packageName == null || "".equals(packageName))
			return false;

		// Any exception from the lookup, including NameNotFoundException for a package that is not
		// installed, makes this return false.
		try {
			ApplicationInfo info = mContext.getPackageManager()
					.getApplicationInfo(packageName, 0);
			return true;
		} catch (Exception e) {
		}
		return false;
	}
	
	/** 
	* Check is multiTouch 
	*  
	* @return boolean 
	*/ 
	public static boolean getMultiTouchEnable(Context context){ 
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH); 
	} 

	// 记录当前安装包的MD5，返回安装包路径
	public static String getOldAppInfo(Context context)
	{
		// When the patch-upgrade switch is off, OLDAPKMD5 becomes null and null is returned.
		// Otherwise returns the installed apk path and stores its MD5 from CoreString.getMD5, or
		// the text "null" when the file is missing or hashing throws. If the path lookup fails,
		// null is returned and OLDAPKMD5 keeps its previous value.
		if (!SettingManager.getInstance(context).getPatchUpgradeSwitch()) {
			OLDAPKMD5 = null;
			return null;
		}
		String sourceDir;
		try {
			sourceDir = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), 0).sourceDir;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			sourceDir = null;
		}
		if (sourceDir == null) {
			return null;
		}
		File file = new File(sourceDir);
		if (file.exists()) {
			try {
				OLDAPKMD5 = CoreString.getMD5(file);
			} catch (IOException | NoSuchAlgorithmException e) {
				OLDAPKMD5 = "null";
			}
		} else {
			OLDAPKMD5 = "null";
		}
		return sourceDir;
	}
	
	/**
	 * 计算当前机型的屏幕尺寸
	 * 
	 * @param context
	 *            Context的实例
	 * @return 屏幕对角线英寸数，保留一位小数
	 */
	public static float getScreenInches(Context context) {
		// Diagonal in inches from the per-axis dpi, rounded to one decimal through DecimalFormat
		// "#.0": 5.96 is formatted as "6.0". The format follows the default locale, so if the text
		// cannot be parsed back, for example with a decimal comma, the catch leaves the unrounded
		// value in screenSize.
		double screenSize = 0;
		try {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			screenSize = Math.sqrt(Math.pow(dm.widthPixels/dm.xdpi, 2)
					+ Math.pow((dm.heightPixels/dm.ydpi),2));
			// 保留小数点后一位
			screenSize = Double.valueOf(new DecimalFormat("#.0")
					.format(screenSize));
		} catch (Exception e) {

		}
		return (float) screenSize;
	}

	public static String getFloatResolution(Context context)
	{
		// Reads FLOAT_MODE_WIDTH and FLOAT_MODE_HEIGHT as they stand; before the constructor sets
		// them it returns "0x0".
		return Integer.toString(FLOAT_MODE_WIDTH) + RESOLUTION_SEPRATOR
				+ Integer.toString(FLOAT_MODE_HEIGHT);
	}
	
	public static Intent getHtmlFileIntent(String path) {
		// The path goes to Uri.parse unchanged, and the intent asks for a VIEW of it with MIME
		// type text/html.
		Uri uri = Uri.parse(path);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "text/html");
		return intent;
	}
	
	public static int getPssMemory(Context context)/* 内存所占的内存（Pss的单位为K） */
	{
		// Total PSS in kilobytes for this process alone, read from the single entry returned for
		// the one pid; -1 when the manager returns null.
		int[] myMempid = new int[] { android.os.Process.myPid() };
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		Debug.MemoryInfo[] memoryInfo = activityManager
				.getProcessMemoryInfo(myMempid);
		if (memoryInfo == null)
			return -1;
		return memoryInfo[0].getTotalPss();
	}

	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
	//获取最后一次更新此包的时间
	public static long getLastInstallTime(Context context){
		// Modification time in epoch milliseconds of the installed apk file, or 0 when the lookup
		// throws; File.lastModified also returns 0 for a file that does not exist.
		String sourceDir = null;
		try {
			sourceDir = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), 0).sourceDir;//获取当前apk的连接
			File file = new File(sourceDir);//获取当前的文件
			return file.lastModified();// 返回文件最后修改的时间的long型日期。
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * Runs one ping with a count of 1 and waits for it to exit; exit status 0 counts as reachable.
	 * An I/O failure starting the process, or an interrupt while waiting, is printed and gives
	 * false.
	 */
	public static boolean pingHost(String ip)
	{
		boolean result = false;

		try {
			Process process = Runtime.getRuntime().exec("ping -c 1 " + ip);
			int status = process.waitFor();
			if (status == 0) {
				result = true;
			} else {
				result = false;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Runs the two arguments joined by a space as one command line, so ip is the program and temp
	 * its arguments; waits for the process to exit, then reads its standard output into the buffer
	 * in 1024-char chunks. An exception ends the read and whatever was collected so far is
	 * returned.
	 */
	public static StringBuffer pingHost(String ip, String temp) {
		StringBuffer result = new StringBuffer();
		InputStream is = null;
		InputStreamReader isr = null;

		try {
			Process process = Runtime.getRuntime().exec(ip + " " + temp);
			process.waitFor();
			is = process.getInputStream();
			if (is == null) {
				is = process.getErrorStream();
			}
			if (is == null) {
				return result;
			}

			isr = new InputStreamReader(is);
			char[] buff = new char[1024];
			int readCount = 0;
			while ((readCount = isr.read(buff)) != -1) {
				result.append(buff, 0, readCount);
			}
		} catch (IOException e) {

		} catch (InterruptedException e) {

		} finally {
			StreamUtil.closeStream(isr);
			StreamUtil.closeStream(is);
		}

		return result;
	}

	/**
	 * Same test as isHasInstallApp, but only NameNotFoundException is caught, and while null is
	 * rejected here an empty name is passed on to the package manager.
	 */
	public static boolean existPackage(Context context, String packageName)
	{
		if (packageName == null) {
			return false;
		}
		boolean result = false;

		PackageManager packageManager = context.getPackageManager();
		try {
			packageManager.getApplicationInfo(packageName, 0);

			result = true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return result;
	}
	
	public static boolean isEnabledProfilingVoiceInputFirstCand()
	{
        // False for an unknown model and for one listed model name, compared after trimming and
        // ignoring case; true for every other model.
        if(Device.getModel()==null||Device.getModel().trim().equalsIgnoreCase("Xperia Z Ultra"))
		{
        	return false;
        }
        return true;
	}

	public static void updateIMEFunctionBgColor(int color)
	{
		IMEFunctionBgColor = color;
	}

	/**
	 * Stores the new values and rebuilds both matrices, because the arrays were filled from the
	 * bias at class load and do not follow the field. Brightness 20 gives offsets of 20 in the
	 * normal matrix and 20 - 90 = -70 in the dark one; code still holding the old arrays keeps the
	 * old values.
	 */
	public static void updateWallpaperAlphaAndBrightness(int alpha, int brightness)
	{
		WALLPAPER_BRIGHTNESS_COLOR_BAIS = brightness;
		WALLPAPER_BRIGHTNESS_COLOR_MATRIX = new float[] {
			 1,  0,  0,  0,  brightness, 
			 0,  1,  0,  0,  brightness, 
	         0,  0,  1,  0,  brightness, 
	         0,  0,  0,  1,   0 };
		WALLPAPER_BRIGHTNESS_DARK_COLOR_MATRIX = new float[] {
			 1,  0,  0,  0,  brightness + DARK_MODE_COLOR_BAIS, 
			 0,  1,  0,  0,  brightness + DARK_MODE_COLOR_BAIS, 
	         0,  0,  1,  0,  brightness + DARK_MODE_COLOR_BAIS, 
	         0,  0,  0,  1,   0 };
		WALLPAPER_THEME_ALPHA = alpha;
	}

	public static void updateWallpaperSelectedKeystyle(int keystyle)
	{
		WALLPAPAER_SELECTED_KEYSTYLE = keystyle;
	}
}
