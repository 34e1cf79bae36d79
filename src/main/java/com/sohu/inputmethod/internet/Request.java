/*
 * Describes one network job: an integer type code chosen from the constants here, a label, URL,
 * destination path, the callbacks that do and report the work, and a bit set of status flags. The
 * constructor is private, so outside this class requests come from the Builder overloads, and each
 * starts with status 0 in the foreground. The static helpers turn a type code or status into short
 * text used by toString. Background and foreground switches are forwarded to mBgService when one
 * is set and the request is not hidden, and the encrypt object is stored here for workers to read.
 */
package com.sohu.inputmethod.internet;

import com.evrovan.encryptwall.SogouUrlEncrypt;
import com.sohu.inputmethod.settings.internet.ForegroundWindowListener;

import java.net.HttpURLConnection;

public class Request {
	/**
	 * Ordinary type codes grow by one from here, so DICT_BACKUP is 1 and this chain ends at
	 * EXPRESSION_PACKAGE_DOWNLOAD, 37; inserting a constant inside a chain shifts every later
	 * value in it.
	 */
	public static final int NORMAL_TYPE_BEGIN = 0;

	public static final int DICT_BACKUP = NORMAL_TYPE_BEGIN + 1;
	public static final int DICT_RESTORE = DICT_BACKUP + 1;
	public static final int DICT_PC_MERGE = DICT_RESTORE + 1;
	public static final int DICT_UPDATE = DICT_PC_MERGE + 1;

	public static final int SOFTWARE_UPDATE = DICT_UPDATE + 1;
	public static final int SOFTWARE_STATISTICS = SOFTWARE_UPDATE + 1;
	public static final int FEEDBACK = SOFTWARE_STATISTICS + 1;
	public static final int IMPROVEMENT = FEEDBACK + 1;
	public static final int VOICE_UPLOAD = IMPROVEMENT + 1;
	
	public static final int THEME_RECOMMEND = VOICE_UPLOAD + 1;
	public static final int THEME_AD = THEME_RECOMMEND + 1;
	public static final int THEME_WIDGET = THEME_AD + 1;
	public static final int SILENCE_SOFTWARE_UPDATE = THEME_WIDGET + 1;
	public static final int THEME_DIMCODE_DOWNLOAD = SILENCE_SOFTWARE_UPDATE + 1;
	
	public static final int HOTDICT_FILE_DOWNLOAD = THEME_DIMCODE_DOWNLOAD + 1;
	public static final int RECOMMEND_APP_INFO_UPDATE = HOTDICT_FILE_DOWNLOAD + 1;
	public static final int RECOMMEND_AD_IMAGE = RECOMMEND_APP_INFO_UPDATE + 1;
	public static final int OPEN_PLATFORM_DATA_UPDATE = RECOMMEND_AD_IMAGE + 1;
	public static final int APK_DOWNLOAD = OPEN_PLATFORM_DATA_UPDATE + 1;
	
	public static final int NET_SWITCH = APK_DOWNLOAD + 1;
	public static final int SPEECHRECO_STATISTICS = NET_SWITCH + 1;
	public static final int COLLECTER_MAP_DATA = SPEECHRECO_STATISTICS + 1;
	public static final int BIGRAM_DOWNLOAD = COLLECTER_MAP_DATA + 1;
	public static final int PLATFORM_APP_INFO_UPDATE = BIGRAM_DOWNLOAD + 1;
	
	public static final int PLATFORM_AD_IMAGE = PLATFORM_APP_INFO_UPDATE + 1;
	public static final int UPDATE_ALIVE = PLATFORM_AD_IMAGE + 1;
	public static final int DOWNLOAD_CELL_DICT = UPDATE_ALIVE + 1;
	public static final int THEME_SORT = DOWNLOAD_CELL_DICT + 1;
	public static final int THEME_SEARCH = THEME_SORT + 1;
	
	public static final int THEME_SEARCH_KEYWORDS = THEME_SEARCH + 1;
	public static final int SEND_PAPAYA_CLICK = THEME_SEARCH_KEYWORDS + 1;
	public static final int THEME_RECOMMEND_NEW = SEND_PAPAYA_CLICK + 1;
	public static final int OPEN_PLATFORM_NEW_APPS = THEME_RECOMMEND_NEW + 1;
	public static final int SEND_IMPROVE_CONTACT_DATA = OPEN_PLATFORM_NEW_APPS + 1;
	
	public static final int SEND_HMT_CONTACT_DATA = SEND_IMPROVE_CONTACT_DATA + 1;
	public static final int EXPRESSION_REPO = SEND_HMT_CONTACT_DATA + 1;
	public static final int EXPRESSION_PACKAGE_DOWNLOAD = EXPRESSION_REPO + 1;
	/**
	 * Literal values fill the gaps left by the chains: after 37 come THEME_RECOMMEND_CHECK 38,
	 * RECOMMEND_DATA 39, EXPRESSION_SEARCH_KEYWORDS 40 and EXPRESSION_SEARCH 41, so a new code
	 * must avoid every value already taken, and two equal values cannot both be cases in
	 * getTypeString's switch.
	 */
	public static final int RECOMMEND_DATA = 39;
	public static final int THEME_RECOMMEND_CHECK = 38;
	
	public static final int EXPRESSION_SEARCH = 41;
	public static final int EXPRESSION_CHECK_NEW_PACKAGE = 42;
	public static final int NET_NOTIF = EXPRESSION_CHECK_NEW_PACKAGE + 1;
	public static final int NETNOTIFY_DOWNLOAD_POSIVITE = NET_NOTIF + 1;
	public static final int NETNOTIFY_DOWNLOAD_NEGATIVE = NETNOTIFY_DOWNLOAD_POSIVITE + 1;
	/**
	 * 46 and 47 follow NETNOTIFY_DOWNLOAD_NEGATIVE at 45, and SEND_DIMPRODUCTINFO_DATA starts a
	 * new chain at 48 that runs to RECOMMEND_DOWNLOAD_ANDROIDTOOL at 59.
	 */
	public static final int EXPRESSION_REPO_AD_CLICK = 47;
	
	public static final int EXPRESSION_SEARCH_RESULT_CLICK = 46;
	public static final int SEND_DIMPRODUCTINFO_DATA = 48;
	public static final int LINGDONG = SEND_DIMPRODUCTINFO_DATA + 1;
	public static final int SEND_ERROR_LOG = LINGDONG + 1;
	public static final int LBSDICT_DOWNLOAD = SEND_ERROR_LOG + 1;
	
	public static final int GET_PHANTOM_RECOMMEND_APP_INFO = LBSDICT_DOWNLOAD + 1;
	public static final int CHECK_PROVINCE_LBS = GET_PHANTOM_RECOMMEND_APP_INFO + 1;
	public static final int CHECK_SOFTWARE_UPDATE = CHECK_PROVINCE_LBS + 1;
	public static final int PINGBACK_NOW = CHECK_SOFTWARE_UPDATE + 1;
	public static final int CHECK_DOWNLOAD_URL_SHORT_CUT = PINGBACK_NOW + 1;
	public static final int CUSTOM_DIALOG_DOWNLOAD_APP = CHECK_DOWNLOAD_URL_SHORT_CUT + 1;
	
	public static final int RECOMMEND_APP_POP = CUSTOM_DIALOG_DOWNLOAD_APP + 1;
	public static final int RECOMMEND_DOWNLOAD_ANDROIDTOOL = RECOMMEND_APP_POP + 1;
	/**
	 * Starting at 61 leaves 60 for DOWNLOAD_SMART_SEARCH_CONFIG, declared further down; this chain
	 * ends with SOGOU_WALLPAPER at 75.
	 */
	public static final int SEND_INPUTMETHOD_STATUS = 61;
	public static final int SEND_HW_DATA = SEND_INPUTMETHOD_STATUS + 1;
	public static final int RECOMMEND_APP_TIP = SEND_HW_DATA + 1;
	
	public static final int SMART_SEARCH_SUGGESTION = RECOMMEND_APP_TIP + 1;
	public static final int GET_QQ_EXPRESSION = SMART_SEARCH_SUGGESTION + 1;
	public static final int GET_QQ_FRIEND_INFO = GET_QQ_EXPRESSION + 1;
	public static final int UPLOAD_PERSONCENTER_DATA = GET_QQ_FRIEND_INFO + 1;
	public static final int UPLOAD_USER_DICT = UPLOAD_PERSONCENTER_DATA + 1;
	
	public static final int EXPRESSION_REPO_POP_INFO = UPLOAD_USER_DICT + 1;
	public static final int SOGOU_LUANCHER_DOWNLOAD = EXPRESSION_REPO_POP_INFO + 1;
	public static final int DOWNLOAD_OFFLINE_SPEECH = SOGOU_LUANCHER_DOWNLOAD + 1;
	public static final int UPLOAD_OFFLINE_SPEECH_PINGBACK = DOWNLOAD_OFFLINE_SPEECH + 1;
	public static final int GET_WORD_NOTATION = UPLOAD_OFFLINE_SPEECH_PINGBACK + 1;
	
	public static final int UPDATE_EXPRESSION_INFO = GET_WORD_NOTATION + 1;
	public static final int SOGOU_WALLPAPER = UPDATE_EXPRESSION_INFO + 1;
	public static final int WAP_DOWNLOAD_FILE = 78;
	public static final int DOWNLOAD_SMART_SEARCH_CONFIG = 60;
	public static final int UPDATE_ALIVE_INPUT = 80;
	
	public static final int UPDATE_ALIVE_APP = UPDATE_ALIVE_INPUT + 1;
    /**
     * From here the codes are mostly literals between 82 and 150, with short chains such as the
     * shortcut phrase group at 118 to 121 and the author group at 130 to 137.
     */
    public static final int SEND_CORE_LOG = 124;
    public static final int REQUEST_OCR_RESULT = 122;

    public static final int PRIVILEGE_DICT_UPDATE = 108;  //隐私词库更新
    public static final int PING_SEARCH = PRIVILEGE_DICT_UPDATE + 1;
    public static final int UPDATE_PUBLIC_KEY = PING_SEARCH + 1;  //更新公钥文件

    public static final int EXPRESSION_SEARCH_KEYWORDS = 40;
    public static final int CHECK_LBS_INFO = 79; //lbs
    public static final int SHORTCUTPHRASES_RECOMMAND_INFO = 118; //shortcutphrases recommand
    public static final int SHORTCUTPHRASES_INNER_INFO = SHORTCUTPHRASES_RECOMMAND_INFO + 1; //shortcutphrases inners
    public static final int SHORTCUTPHRASES_MAINPAGE_INFO = SHORTCUTPHRASES_INNER_INFO + 1; //shortcutphrases 短语管理主页
    public static final int SHORTCUTPHRASES_DOWNLOAD_INFO = SHORTCUTPHRASES_MAINPAGE_INFO + 1; //shortcutphrases 短语下载
    public static final int GET_SKIN_PREVIEW_AD_INFO = 83;
    public static final int GET_SKIN_DOWNLOAD_RANK_INFO = GET_SKIN_PREVIEW_AD_INFO + 1;   
    public static final int GET_HAZI_TINGXIE_COFFERENCE_INFO = 86;
    public static final int THEME_NEW_RECOMMEND_NEW = 85; //皮肤推荐
    public static final int EXPRESSION_SYMBOL_INFO = 96; //符号表情 
    public static final int EXPRESSION_SYMBOL_HOT_INFO = EXPRESSION_SYMBOL_INFO + 1;
    public static final int EXPRESSION_PIC_HOT_INFO = EXPRESSION_SYMBOL_HOT_INFO + 1;
    public static final int LBS_DICT_PROVINCE = EXPRESSION_PIC_HOT_INFO + 1;
    public static final int CELL_DICT_DOWNLOAD = LBS_DICT_PROVINCE + 1;
    public static final int OCR_REQUEST_DATA = CELL_DICT_DOWNLOAD + 1;
    
    public static final int LBS_NETNOTIFY_REQUEST = OCR_REQUEST_DATA + 1;
    public static final int CELL_DICT_RECO = LBS_NETNOTIFY_REQUEST + 1;//词库推荐
    public static final int CELL_DICT_CATE = CELL_DICT_RECO + 1;//搜索分类词库
    public static final int CELL_DICT_PRO = CELL_DICT_CATE + 1;   //商品
    public static final int CELL_DICT_CATE_LIST = CELL_DICT_PRO + 1; //搜索分类列表
    
    public static final int CELL_DICT_SEARCH = CELL_DICT_CATE_LIST + 1;
    public static final int DEFAKE_DATA = 95;
    public static final int WEB_THEME_INFO = 94;
    public static final int EXPRESSION_VIRTUAL_RECO_INFO = 93;
    
    public static final int EXPRESSION_SPECIALTY = 89;
    public static final int EXPRESSION_DETAIL = EXPRESSION_SPECIALTY +1;
    public static final int EXPRESSION_AUTHOR = EXPRESSION_DETAIL + 1;
    public static final int EXPRESSION_PACKAGE_AD_INFO = 87;
    public static final int EXPRESSION_RECOMMEND = EXPRESSION_PACKAGE_AD_INFO +1;
    
    public static final int MCD_COOPER_DATA = 111;
    public static final int MCD_COOPER_DOWNLOAD = MCD_COOPER_DATA +1;
    public static final int CHECK_PATCH_UPDATE = MCD_COOPER_DOWNLOAD+1;
    public static final int PATCH_DOWNLOAD = CHECK_PATCH_UPDATE+1; 
    public static final int SYMBOL_SHOP_LIST = PATCH_DOWNLOAD +1 ;
    public static final int SYMBOL_PACKAGE_DOWNLOAD = SYMBOL_SHOP_LIST +1;
    public static final int SYMBOL_DETAIL =SYMBOL_PACKAGE_DOWNLOAD +  1;
    public static final int REQUEST_DATA_FILE_UPLOAD_LIST = 129; //请求数据文件上传列表
    public static final int DOWNLOAD_HW_DICT = 92;
    public static final int MYCENTER_INTEREST_AUTHOR = REQUEST_DATA_FILE_UPLOAD_LIST + 1;
    public static final int GET_AUTHOR_MAIN_INFO = MYCENTER_INTEREST_AUTHOR + 1;
    public static final int AUTHOR_MORE_EXPRESSION = GET_AUTHOR_MAIN_INFO + 1;
    public static final int AUTHOR_MORE_THEME = AUTHOR_MORE_EXPRESSION + 1;
    public static final int AUTHOR_MORE_DOUTU = AUTHOR_MORE_THEME + 1;
    public static final int AUTHOR_MORE_SYMBOL = AUTHOR_MORE_DOUTU + 1;
    public static final int AUTHOR_FOLLOW = AUTHOR_MORE_SYMBOL + 1;
    public static final int AUTHOR_UNFOLLOW = AUTHOR_FOLLOW + 1;
    public static final int GAMEKEYBOARD_GAMELIST = 127;
    public static final int GAMEKEYBOARD_PHRASES = GAMEKEYBOARD_GAMELIST +1;
    public static final int SEND_DATA_DIR_COUNT = 126;
    public static final int QUICK_TYPE = 125;
    public static final int SEND_TRANSLATE_REQUEST = 150;// 发送翻译请求
    
    public static final int NEWS_PINGBACK = 123;
    public static final int NEW_UPGRADE_GET_STARTEGY = 139;
    public static final int NEW_UPGRADE_DOWNLOAD = 138;
    public static final int AUTHOR_REWARD_REQUEST = 140;
    public static final int EMOJI_UPDATE = AUTHOR_REWARD_REQUEST + 1;
    public static final int EMOJI_PACKAGE_DOWNLOAD = EMOJI_UPDATE + 1;
    public static final int THEME_CAND_OP_DATA = EMOJI_PACKAGE_DOWNLOAD + 1;
    public static final int FLX_ADVERTISEMENT_WHITElIST_DOWNLOAD = 145;//广告白名单下载

    public static final int UPLOAD_SERVICE_STATISTICS = 144;
    public static final int KEYWORD_OP_DATA = 148;
    public static final int ENTRANCE_RECOMMEND = 82;

    public static final int SEND_CONTACT_DATA_ONCE = 146;
    public static final int ENTRANCE_EXTRA_INFO = SEND_CONTACT_DATA_ONCE + 1;
    public static final int SEND_EMERGENT_DATA_DIR = 149;
    public static final int LOGIN = 221;

    /**
     * Ordinary codes stay at or below 200, and EMULATOR_WORK reuses 200 itself; LOGIN at 221 and
     * REGISTE at 222 fall inside the special range 220 to 250.
     */
    public static final int NORMAL_TYPE_END = 200;
    public static final int EMULATOR_WORK = NORMAL_TYPE_END;
	public static final int SPECIAL_TYPE_BEGIN = 220;
    public static final int REGISTE = SPECIAL_TYPE_BEGIN + 2;

	public static final int SPECIAL_TYPE_END = 250;
	
	/**
	 * Each of the large, cloud input and test ranges begins at the previous range's end, so 250,
	 * 275, 300 and 325 are each both an END and a BEGIN; their members lie strictly between, such
	 * as MULTIMEDIA_UPLOAD 251 and CLOUDINPUT_PING 302.
	 */
	public static final int LARGE_TYPE_UPLOAD_BEGIN = 250;
	public static final int MULTIMEDIA_UPLOAD = LARGE_TYPE_UPLOAD_BEGIN + 1;
	public static final int LARGE_TYPE_UPLOAD_END = LARGE_TYPE_UPLOAD_BEGIN + 25;

	public static final int LARGE_TYPE_DOWNLOAD_BEGIN = 275;
	public static final int MULTIMEDIA_DOWNLOAD = LARGE_TYPE_DOWNLOAD_BEGIN + 1;
	public static final int PLATFORM_APK_FILE_DOWNLOAD = LARGE_TYPE_DOWNLOAD_BEGIN + 2;   // apk应用下载本体
	public static final int PLATFORM_APP_IMAGES_DOWNLOAD = LARGE_TYPE_DOWNLOAD_BEGIN + 3; // apk应用下载截图
	public static final int LARGE_TYPE_DOWNLOAD_END = 300;

	public static final int CLOUDINPUT_TYPE_BEGIN = 300;
    public static final int CLOUDINPUT_UPLOAD = CLOUDINPUT_TYPE_BEGIN + 1;
    public static final int CLOUDINPUT_PING = CLOUDINPUT_UPLOAD + 1;    //语音ping
    public static final int CLOUDINPUT_TYPE_END = 325;

    public static final int TESTMOBILENET_TYPE_BEGIN = 325;
    public static final int TESTMOBILENET_UPLOAD = TESTMOBILENET_TYPE_BEGIN + 1;
    public static final int TESTMOBILENET_TYPE_END = 350;

    /**
     * This range leaves 351 to 354 unused; with END at BEGIN + 2, COMMIT_SEARCH is 356 between the
     * bounds 355 and 357.
     */
    public static final int COMMIT_SEARCH_BEGIN = 355;
    public static final int COMMIT_SEARCH = COMMIT_SEARCH_BEGIN + 1;
    public static final int COMMIT_SEARCH_END = COMMIT_SEARCH_BEGIN + 2;

	/**
	 * Only the listed codes get a name; every other code, including most ordinary types, falls to
	 * the default and returns "unknow".
	 */
	public static String getTypeString(int type) {
		switch(type) {
			case DICT_BACKUP: return "dict_backup";
			case DICT_RESTORE: return "dict_restore";
			case DICT_PC_MERGE: return "dict_pc_merge";
			case DICT_UPDATE: return "dict_update";
			case SOFTWARE_UPDATE: return "softeare_update";
			case SOFTWARE_STATISTICS: return "software_statistics";
			case FEEDBACK: return "feedback";
			
			case LOGIN: return "login";
			case REGISTE: return "resigter";
			
			case COLLECTER_MAP_DATA: return "collecter_map_data";
			case BIGRAM_DOWNLOAD: return "bigram_download";
			
			// EMULATOR_WORK equals NORMAL_TYPE_END, so code 200 prints under this name.
			case EMULATOR_WORK: return "EMULATOR_WORK";
			
			case MULTIMEDIA_UPLOAD: return "multimedia_upload";
			case MULTIMEDIA_DOWNLOAD: return "multimedia_download";

			case CLOUDINPUT_UPLOAD:	return "cloudinput";
            case CLOUDINPUT_PING: return "cloudinput_ping";
			
			case THEME_DIMCODE_DOWNLOAD: return "dimcode_theme_download";
			default: return "unknow";
		}
	}
	
	/**
	 * Needs a non-null request; only its type code is read.
	 */
	public static String getTypeString(Request request) {
		return getTypeString(request.getType());
	}
	
	/**
	 * Bits are tested in a fixed order and the first match wins: status 6 (READY and RUN) gives
	 * Ready, and 9 (CANCELED and FINISH) gives Canceled. FLAG_PAUSE is never tested, so 16 alone,
	 * like 0, gives Unknow_Status.
	 */
	public static String getStatusString(int status) {
		if((status & FLAG_CACELED) != 0) {
			return "Canceled";
		} else if((status & FLAG_READY) != 0) {
			return "Ready";
		} else if((status & FLAG_RUN) != 0) {
			return "Running";
		} else if((status & FLAG_FINISH) != 0) {
			return "Finished";
		} else {
			return "Unknow_Status";
		}
	}
	
	/**
	 * Each flag is its own power of two so several can be combined with bitwise OR in one status
	 * int.
	 */
	public static final int FLAG_CACELED = 1;
	public static final int FLAG_READY = 2;
	public static final int FLAG_RUN = 4;
	public static final int FLAG_FINISH = 8;
	public static final int FLAG_PAUSE = 16;
	
	public static final int NO_FIND = -1;
	
	/**
	 * Receives foreground and background updates; every use here checks it for null first.
	 */
	BackgroundService mBgService;
	
	int mType;
	String mName;
	String mUrl;
	String mDestPath;
	WorkProcessInterface mWork;
	DictOperateInterface mDictOperator;
	NotifyListener mNotifyListener;
	int mStatus;	
	boolean modifyDict;
	
	/**
	 * mIsBackground tracks where the job is shown, while mHide silences the service updates in
	 * both directions without changing that state.
	 */
	boolean mIsBackground;
	boolean mHide = false;

	/**
	 * Opaque payload passed between callers through setClonedParam and getClonedParam; nothing in
	 * this class reads it.
	 */
	Object mClonedParam;

	private int mRequestID; // to identify the different request
	boolean isTimeOut = false;

	private SogouUrlEncrypt mSogouUrlEncrypt;

	/**
	 * The shorter overloads pass null for the dictionary operator and the notify listener, so code
	 * handling requests built that way must allow null there.
	 */
	public static class Builder {

        public static Request build(int type, String name, String url, String destPath,
                                    WorkProcessInterface wpi, boolean modifyDict) {
            return new Request(type, name, url, destPath, wpi, null, null, modifyDict);
        }

        public static Request build(int type, String name, String url, String destPath,
                                    WorkProcessInterface wpi, DictOperateInterface doi,
                                    boolean modifyDict) {
            return new Request(type, name, url, destPath, wpi, doi, null, modifyDict);
        }

        public static Request build(int type, String name, String url, String destPath,
                                    WorkProcessInterface wpi, DictOperateInterface doi,
                                    NotifyListener listener, boolean modifyDict) {
            return new Request(type, name, url, destPath, wpi, doi, listener, modifyDict);
        }
    }
	
	/**
	 * Status 0 reads as Unknow_Status until setFlags adds a bit, and every request begins in the
	 * foreground.
	 */
	private Request(int type, String name, String url, String destPath, 
			WorkProcessInterface wpi, DictOperateInterface doi,
			NotifyListener listener, boolean modifyDict) {
		mType = type;
		mName = name;
		mUrl = url;
		mDestPath = destPath;
		mWork = wpi;
		mDictOperator = doi;
		mNotifyListener = listener;
		mStatus = 0;
		this.modifyDict = modifyDict;
		mIsBackground = false;
	}
	
	public interface NotifyListener {
		public void notifyRequestFinish(Request request);
	}
	
	public interface DictOperateInterface {
		public boolean doWork(Request request);
	}
	
	/**
	 * Callbacks a worker implements for each stage of a job; each stage receives the live
	 * HttpURLConnection and this request, while isOK and getResultString expose the outcome.
	 */
	public interface WorkProcessInterface {
		public void onPrepare(HttpURLConnection connection, Request request);
		public void onSwitchToForeground(Request request);
		public void onSwitchToBackground(Request request);
		public void onWork(HttpURLConnection connection, Request request);
		public void onCancel(HttpURLConnection connection, Request request);
		public void onFinish(HttpURLConnection connection, Request request);
		public void onError(HttpURLConnection connection, Request request);
		public boolean isOK();
		public String getResultString();
		public void setForegroundWindowListener(ForegroundWindowListener listener);
	}

	public Object getClonedParam() {
		return mClonedParam;
	}
	public String getName() {
		return mName;
	}
	
	public int getRequestID() {
		return mRequestID;
	}

	
	/**
	 * Returns whatever setSogouEncrypt stored, or null if it was never set; UpdateAliveController
	 * passes it on when the encrypt wall is on.
	 */
	public SogouUrlEncrypt getSogouEncrypt(){
	    return mSogouUrlEncrypt;
    }

	public int getStatus() {
		return mStatus;
	}
	
	public int getType() {
		return mType;
	}
	
	public String getURL() {
		return mUrl;
	}

	public WorkProcessInterface getWorkProcess() {
		return mWork;
	}

	public boolean isBackground() {
		return mIsBackground;	
	}

	public boolean isTimeOut() {
		return isTimeOut;
	}

	/**
	 * One-way switch: a false argument or an already-background request returns at once, so only
	 * the first move to background reaches the service; setForeground is the way back.
	 */
	public void setBackgroud(boolean isBackground){
		if (mIsBackground || !isBackground)
			return;
		mIsBackground = isBackground;
		if (isBackground && mBgService != null && !mHide) {
			mBgService.updateBackgroundStatus( this); 
		}
	}

	public void setClonedParam(Object param) {
		mClonedParam = param;
	}

	/**
	 * Only adds bits and never clears one, so status 2 followed by setFlags(4) gives 6.
	 */
	public void setFlags(int status) {
		mStatus |= status;
	}

	/**
	 * Unlike setBackgroud, this clears the flag and notifies the service every time, even when the
	 * request was already in the foreground.
	 */
	public void setForeground(){
		mIsBackground = false;
		if (mBgService != null && !mHide) {
			mBgService.updateForegroundStatus( this); 
		}
	}

	/**
	 * Forwards to the work process, so a request built with a null WorkProcessInterface throws
	 * NullPointerException here.
	 */
	public void setForegroundWindowListener(ForegroundWindowListener listener) {
		mWork.setForegroundWindowListener(listener);
	}

	public void setHide(boolean bl) {
		mHide = bl;
	}

	public void setRequestID(int requestID) {
		mRequestID = requestID;
	}

	public void setSogouEncrypt(SogouUrlEncrypt encrypt){
	    mSogouUrlEncrypt = encrypt;
    }

	public void setTimeOut(boolean timeout) {
		isTimeOut = timeout;
	}
	
	/**
	 * The text after "Canceled =" is the status name from getStatusString; type 1 with status 2
	 * gives Type = dict_backup Canceled = Ready] Label = [name] Url = [url].
	 */
	public String toString()
	{
		StringBuilder str = new StringBuilder();
		str.append("Type = ").append(getTypeString(mType))
			.append(" Canceled = ").append(getStatusString(mStatus))
			.append("] Label = [").append(mName)
			.append("] Url = [")
			.append(mUrl)
			.append("]");
		
		return str.toString();
	}
}
