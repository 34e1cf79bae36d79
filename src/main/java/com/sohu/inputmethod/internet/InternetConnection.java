/*
 * Wraps one HttpClients instance to run the input method's network requests. Most request methods
 * take a server URL id from NetWorkSettingInfoManager, build GET and POST parameters or a body,
 * and may route the call through a SogouUrlEncrypt gateway. They map the outcome to an int that is
 * either a raw HTTP status or one of the constants below. XML replies are saved to the temp file
 * given at construction and parsed by one shared SAX parser and BaseXMLHandler; the results stay
 * in fields, read through getters, until the next parse overwrites them. mConnectFlag is raised
 * when a request starts and checked after the reply, so a disConnect() in between turns the result
 * into INTERNET_CONNECTION_CANCELED. Download methods read the break-transfer offset set earlier
 * through setters, and progress is passed on to registered WordDownloadListeners.
 */
package com.sohu.inputmethod.internet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.evrovan.encryptwall.SogouUrlEncrypt;
import com.evrovan.http.HttpURLResponse;
import com.evrovan.http.JsonHandler;
import com.sohu.inputmethod.cloud.CloudRequestInfo;
import com.sohu.inputmethod.engine.ErrorTrace;
import com.sohu.inputmethod.internet.flx.AthenaHttpBodyProtocol;
import com.sohu.inputmethod.internet.flx.AthenaProtobufInterface;
import com.sohu.inputmethod.internet.flx.FlxAdWhiteListController;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.settings.internet.StatisticsData;
import com.sohu.inputmethod.sogou.cloud.CloudInputProtocolParser;
import com.sohu.inputmethod.sogou.cloud.nano.CloudAssocData;
import com.sohu.inputmethod.util.FileOperator;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * All requests of one instance go through the same mHc, mSaxparser, mHandler and temp file, so a
 * later call replaces the URL, the saved reply and the parsed results of an earlier one.
 */
public class InternetConnection {
    private final static String TAG = "InternetConnection";
    private static final boolean DEBUG = false;
    /**
     * The single HTTP client that every method configures with setURL, then opens and disconnects;
     * the listeners set through the setters below are installed on it.
     */
    protected HttpClients mHc;
    /**
     * Created once in the constructor and left null if factory setup fails; a later parse call
     * then throws, and each method's own catch blocks decide what the caller sees.
     */
    protected SAXParser mSaxparser;
    /**
     * Read only when mHandler is built, and nothing assigns it before the constructor body runs,
     * so the handler always receives 0.
     */
    protected int mCategory;
    /**
     * Set to true as each request starts, and cleared on success or by disConnect(); the check
     * methods treat a false value after the reply as a cancellation.
     */
    protected boolean mConnectFlag;
    /**
     * Shared SAX content handler; after each parse its results are copied into message, wordList,
     * themeWidgetList and urlMessage.
     */
    private BaseXMLHandler mHandler;
    /**
     * Key/value pairs from the last parsed XML reply, returned by getMessages(). They stay
     * unchanged when a request fails or when checkResponseWithDecode gets an empty body.
     */
    protected HashMap<String, String> message;
    /**
     * Filled only by checkResponse and checkResponseWithDecode, and read through
     * getUpdatedWordList().
     */
    private HashMap<String, ArrayList<String>> wordList;// 收到更新的词库消息
    /**
     * Replaced by every successful parse, including the one in parseThemeWidgetXml.
     */
    private ArrayList<BaseXMLHandler.ThemeWidget> themeWidgetList;
    /**
     * Starts null and is set by checkResponse, checkResponseWithDecode and parseURLMessageXML;
     * getURLMessage() returns the latest value.
     */
    private BaseXMLHandler.URLMessage urlMessage = null;

    // 连接内部消息
    public static final int INTERNET_CONNECTION_INVALID = -1;
    /**
     * The download methods and downloadByte return this value, 0, when the HTTP status is not 200.
     */
    public static final int INTERNET_CONNECTION_FAIL = 0;
    /**
     * No method here returns this value: a successful check call returns the HTTP status itself,
     * 200.
     */
    public static final int INTERNET_CONNECTION_SUCCESS = 7;

    public static final int NEED_UPGRADE_SOFTWARE = 1;

    // 登陆搜狗和用户注册相关
    public static final int REGISTER_FAIL = 9;
    public static final int REGISTER_SUCCESS = 8;
    public static final int LOGIN_SUCCESS = 10;
    public static final int LOGIN_FAIL = 11;
    public static final int UPLOAD_SUCCESS = 12;
    public static final int UPLOAD_FAIL = 13;

    // Software upgrade
    public static final int UPGRADE_SOFTWARE_SUCCESS = 2;
    public static final int UPGRADE_SOFTWARE_FAIL = 3;

    // dictionary upgrade
    public static final int DOWNLOADING = 6;
    public static final int UPGRADE_DICTIONARY_SUCCESS = 4;
    public static final int UPGRADE_DICTIONARY_FAIL = 5;
    public static final int UPGRADE_DICTIONARY_VAIN = 30;

    // Theme Advertisement
    public static final int NEED_DOWNLOAD_THEME_ADVERTISEMENT = 28;
    public static final int NO_NEED_DOWNLOAD_THEME_ADVERTISEMENT = 29;

    public static final int NEED_DOWNLOAD_THEME = 26;
    public static final int NO_NEED_DOWNLOAD_THEME = 27;

    public static final int NO_NEW_THEME_WIDGET_RES = 31;

    // sync uploaduser data
    public static final int SYNC_DICT_SUCCESS = 80;
    public static final int SYNC_DICT_FAIL = 81;
    public static final int SYNC_DICT_VAIN = 82;

    public static final int USER_MULTIMEDIA_ERROR = 33;
    public static final int CONN_TIMEOUT = 33;

    public static final int NEED_DOWNLOAD_SOGOU_WALLPAPER = 90;
    public static final int NO_NEED_DOWNLOAD_SOGOU_WALLPAPER = 100;

    public static final int SERVER_BUSY = 32;

    public static final int NO_RESULT = 114;
    public static final int UPDATE_EXPRESSION_KEYBOARD_RECOMMEND_INFO_SUCCESS = 116;
    public static final int UPDATE_EXPRESSION_KEYBOARD_RECOMMEND_INFO_FAIL = 117;

    // mcd
    public static final int GET_MCD_COOPER_INFO_SUCCESS = 118;
    public static final int GET_MCD_COOPER_INFO_FAIL = 119;
    public static final int NEED_UPGRADE_PATCH = 120;
    public static final int NO_NEED_UPGRADE_PATCH = 121;
    public static final int DOWNLOAD_PATCH_SUCCESS = 122;
    public static final int DOWNLOAD_PATCH_FAIL = 123;

    public static final int GET_SKIN_DOWNLOAD_RANK_INFO_SUCCESS = 103;
    public static final int GET_SKIN_DOWNLOAD_RANK_INFO_FAIL = 104;
    public static final int GET_SKIN_DOWNLOAD_RANK_INFO_VAIN = 105;

    public static final int UPDATE_EXPRESSION_RECOMMEND_XML_SUCCESS = 106;
    public static final int UPDATE_EXPRESSION_RECOMMEND_XML_FAIL = 107;
    public static final int UPDATE_EXPRESSION_SPECIALTY_XML_SUCCESS = 108;
    public static final int UPDATE_EXPRESSION_SPECIALTY_XML_FAIL = 109;
    public static final int GET_EXPRESSION_DETAIL_XML_SUCCESS = 110;
    public static final int GET_EXPRESSION_DETAIL_XML_FAIL = 111;
    public static final int GET_EXPRESSION_AUTHOR_INFO_XML_SUCCESS = 112;
    public static final int GET_EXPRESSION_AUTHOR_INFO_XML_FAIL = 113;
    public static final int GET_WEB_THEME_INFO_FAIL = 115;

    // 下载指定的内部消息
    public static final int DOWNLOAD_FILE_SUCCESS = 24;
    public static final int DOWNLOAD_FILE_FAIL = 25;

    // 下载指定的内部消息
    public static final int NEW_THEME_INFO = 57;
    public static final int NEW_THEME_KEYWORDS = 58;
    public static final int NO_NEW_THEME_KEYWORDS = 59;

    public static final int NEW_EXPRESSION_SEARCH_INFO = 67;
    public static final int NO_NEW_EXPRESSION_KEYWORDS = 68;
    public static final int NEW_EXPRESSION_KEYWORDS = 69;

    public static final int NO_NEED_UPDATE_OPEN_PLATFORM_DATA = 45;
    public static final int UPDATE_OPEN_PLATFORM_DATA_SUCCESS = 46;
    public static final int UPDATE_OPEN_PLATFORM_DATA_FAIL = 47;

    public static final int UPDATE_PLATFORM_APP_INFO_SUCCESS = 48;
    public static final int UPDATE_PLATFORM_APP_INFO_FAIL = 49;

    public static final int GET_PLATFORM_PHANTOMRECOMMEND_APP_INFO_SUCCESS = 72;
    public static final int GET_PLATFORM_PHANTOMRECOMMEND_APP_INFO_FAIL = 73;

    public static final int GET_QQ_EXPRESSION_INFO_SUCCESS = 74;
    public static final int GET_QQ_EXPRESSION_INFO_FAIL = 75;

    // 更新推荐应用内部消息
    public static final int UPDATE_RECOMMEND_APP_INFO_SUCCESS = 39;
    public static final int UPDATE_RECOMMEND_APP_INFO_FAIL = 40;

    // 个人中心请求信息内部消息
    public static final int GET_PERSONCENTER_INFO_SUCCESS = 78;
    public static final int GET_PERSONCENTER_INFO_FAIL = 79;

    // download added
    public static final int DOWNLOAD_RECOMMEND_APP_SUCCESS = 41;
    public static final int DOWNLOAD_RECOMMEND_APP_FAIL = 42;
    public static final int DOWNLOAD_RECOMMEND_AD_SUCCESS = 43;
    public static final int DOWNLOAD_RECOMMEND_AD_FAIL = 44;

    public static final int DOWNLOAD_PLATFORM_APP_SUCCESS = 50;
    public static final int DOWNLOAD_PLATFORM_APP_FAIL = 51;
    public static final int DOWNLOAD_PLATFORM_AD_SUCCESS = 52;
    public static final int DOWNLOAD_PLATFROM_AD_FAIL = 53;

    public static final int GET_QQ_EXPRESSION_PACKAGE_SUCCESS = 76;
    public static final int GET_QQ_EXPRESSION_PACKAGE_FAIL = 77;

    // QQ账号相关
    public static final int GET_QQ_FRIEND_INFO_RE_AUTHORISE = 83;
    public static final int GET_QQ_FRIEND_INFO_FAIL = 84;

    // 智能搜索请求结果
    public static final int SMART_SEARCH_REQUEST_BLOCKED_BY_WHITE_LIST = 85;
    public static final int SMART_SEARCH_REQUEST_NO_RESULT = 86;
    public static final int SMART_SEARCH_REQUEST_SUCCESS = 87;
    public static final int SMART_SEARCH_REQUEST_ERROR = 88;

    public static final int USER_INPUT_ERROR = 45;
    public static final int USER_MULTIMEDIA_NO_EXIST = 34;

    public static final int USER_DICT_NO_EXIST = 23;

    public static final int DOWNLOAD_BIGRAM_SUCCESS = 54;
    public static final int DOWNLOAD_BIGRAM_FAIL = 55;
    public static final int DOWNLOAD_BIGRAM_CANCEL = 56;

    public static final int UPDATE_EXPRESSION_REPO_SUCCESS = 60;
    public static final int UPDATE_EXPRESSION_REPO_FAIL = 61;

    public static final int RECOMMEND_DATA_NOT_EXIST = 66;

    public static final int GET_PRODUCTINFO_SUCCESS = 70;
    public static final int DOWNLOAD_FILE_INTERRUPT = 62;

    public static final int UPLOAD_PARTIAL = 14;

    public static final int USER_PC_DICT_MERGE_SUCCESS = 22;
    public static final int INTERNET_CONNECTION_CANCELED = 18;
    public static final int DOWNLOAD_USER_DICT_SUCCESS = 17;
    public static final int DOWNLOAD_USER_DICT_FAIL = 16;
    public static final int SAVE_FILE_FAIL = 63;
    public static final int NO_NEED_TO_UPGRADE_SOFTWARE = 19;
    public static final int USER_DICIONARY_ERROR = 20;
    public static final int USER_PC_DICT_MERGE_ERROR = 21;
    public static final int USER_DICTIONARY_UPLOADED = 15;
    public static final int ERROR_DIMPRODUCTPK = 71;
    public static final int UNKNOWNHOST_ERROR = 38;

    // 错误类型常量
    public static final int PARSE_XML_ERROR = 37;
    public static final int PARSE_JSON_ERROR = 126;
    public static final int DOWNLOAD_DATA_SUCCESS = 35;
    public static final int DOWNLOAD_DATA_FAIL = 36;
    public static final int WITHOUT_SDCARD = 65;
    public static final int PATCH_APKFILE_FAIL = 64;

    public static final int UPDATE_ENTRANCE_RECOMMEND_SUCCESS = 101;
    public static final int UPDATE_ENTRANCE_RECOMMEND_FAILED = 102;
    public static final int UPDATE_SYMBOL_PREVIEW_SUCCESS = 124;
    public static final int UPDATE_SYMBOL_PREVIEW_FAIL = 125;
    public static final int UPDATE_SYMBOL_LIST_SUCCESS = 124;
    public static final int UPDATE_SYMBOL_LIST_FAIL = 125;
    /**
     * Content length recorded by downloadSpeechOfflineFile, stored as 0 when the server sends no
     * length (-1); read back through getFileTotalSize().
     */
    private int mFileTotalSize;
    public static final int INSUFFICIENT_STORAGE = 127;
    public static final int UPDATE_EMOJI_UPDATE_SUCCESS = 128;
    public static final int UPDATE_EMOJI_UPDATE_FAIL = 129;
    // 单一签名验证失败的错误码
    public static final int SGID_OUT_OF_VALIDITY = 130;
    /**
     * Offset passed to openConnection in place of 0 when mUsingBreakTransfer is set;
     * breakDownloadFile also passes it to HttpClients.breakDownloadFile.
     */
    private int mStartOffset;
    /**
     * Makes each download method open either at offset 0 or at mStartOffset. Set it with
     * setBreakTransferFlag before the download it should apply to.
     */
    private boolean mUsingBreakTransfer;
    public static boolean isWriteDBWordList = false;

    public static final int RESPONSE_TYPE_XML = 1001;// 返回格式是xml，需要将返回结果存入xml文件进行解析的
    public static final int RESPONSE_TYPE_JSON = 1002;// 返回结果直接就是json格式，直接进行解析的
    public static final int RESPONSE_TYPE_NO_CONTENT = 1003; //返回结果不需要解析处理的
    /**
     * Path of the file that each check method writes the reply to and the parse methods read back;
     * all requests of this instance share it.
     */
    protected String mReceiveXMLTempFile;
    private Context mContext;
    /**
     * Raw set of WordDownloadListener objects. Both addDownloadListener and the dispatcher
     * synchronize on the set itself before touching it.
     */
    private Set mDownloadListeners;

    /**
     * mWordDownloadLister is a field initializer, so it already exists when
     * setWordDownloadListener and the size listener below refer to it.
     */
    public InternetConnection(final Context context, String receiveXMLTempFilePath) {
        mContext = context;
        mHc = new HttpClients(context);
        mHandler = new BaseXMLHandler(mCategory);
        mHandler.setWordDownloadListener(mWordDownloadLister);
        mReceiveXMLTempFile = receiveXMLTempFilePath;
        mDownloadListeners = new HashSet();
        // Each size change from HttpClients becomes a DownloadEvent sent through
        // mWordDownloadLister to every registered listener. The event's source is this anonymous
        // SizeListener, not the InternetConnection.
        mHc.addSizeListener(new HttpClients.SizeListener() {
            public void onSizeChanged(HttpClients.SizeEvent e) {
                DownloadEvent event = new DownloadEvent(this);
                event.setSize(e.getSize());
                event.setTotalSize(e.getTotalSize());
                mWordDownloadLister.onDownload(event);
                LOGD("ssss");
                LOGD(String.valueOf(e.getSize()));
            }
        });
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // BaseXMLHandler matches elements by localName, which only a namespace-aware parser fills.
            spf.setNamespaceAware(true);
            // With both features off, the parser does not load external general or parameter
            // entities named in a reply.
            try {
                spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception e) {
                // 解析器不支持这些特性时按默认配置继续
            }
            mSaxparser = spf.newSAXParser();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is empty, so no LOGD call produces output, whatever DEBUG holds; the argument
     * strings are still built.
     */
    private void LOGD(String msg) {
    }

    /**
     * Builds an upload body from the cookie line, a CRLF and then the raw file bytes, read in
     * 1024-byte chunks. It returns null for a null or empty path, a missing file or any read
     * failure. For example, a 3-byte file and a cookie c give the bytes of c, CR and LF, followed
     * by the three file bytes.
     */
    private byte[] getUserDictByte(String filePath) {
        File file = null;
        if (!TextUtils.isEmpty(filePath)) {
            file = new File(filePath);
            if (!file.exists()) {
                return null;
            }
        }
        if (file == null) {
            return null;
        }
        InputStream bis = null;
        ByteArrayOutputStream barr_os = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(file));
            barr_os = new ByteArrayOutputStream();
            // 先写入cookie行，再写入字典文件内容
            barr_os.write((NetWorkSettingInfoManager.getInstance(mContext).getS_COOKIEWhetherEncrypt(false) + "\r\n")
                    .getBytes());
            byte buffer[] = new byte[1024];
            int bytes;
            // read returns -1 at end of file, so stopping on any value not above 0 also ends the
            // loop there.
            while ((bytes = bis.read(buffer)) > 0) {
                barr_os.write(buffer, 0, bytes);
            }
            return barr_os.toByteArray();
        } catch (Exception ex) {
            return null;
        } finally {
            StreamUtil.closeStream(barr_os);
            StreamUtil.closeStream(bis);
        }
    }

    /**
     * Parses again whatever the last request left in the temp file, after resetting the handler so
     * earlier results do not mix in. It updates message as a side effect, and returns null when
     * the file is missing or anything is thrown.
     */
    public ArrayList<BaseXMLHandler.ThemeWidget> parseThemeWidgetXml() {
        try {
            File file = new File(mReceiveXMLTempFile);
            if (!file.exists()) {
                return null;
            }
            mHandler.reset();
            mSaxparser.parse(new File(mReceiveXMLTempFile), mHandler);
            message = mHandler.getMessage();
            themeWidgetList = mHandler.getThemeWidgetList();
            return themeWidgetList;
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (AbstractMethodError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Works like parseThemeWidgetXml but returns the URL message. Only SAXException and
     * IOException are caught, so a RuntimeException, such as the NullPointerException from a null
     * mSaxparser, reaches the caller.
     */
    public BaseXMLHandler.URLMessage parseURLMessageXML() {
        try {
            File file = new File(mReceiveXMLTempFile);
            if (!file.exists()) {
                return null;
            }
            mHandler.reset(); // clean xml config
            mSaxparser.parse(new File(mReceiveXMLTempFile), mHandler);
            message = mHandler.getMessage();
            urlMessage = mHandler.getURLMessage();
            return urlMessage;
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void addTestMobileNetDownListener(HttpClients.TestMobileNetDownListener listener) {
        mHc.setTestMobileNetDownListener(listener);
    }

    public void addTestMobileNetUpListener(HttpClients.TestMobileNetUpListener listener) {
        mHc.setTestMobileNetUpListener(listener);
    }

    /**
     * Finishes a request opened with openConnection. Cancelled gives INTERNET_CONNECTION_CANCELED
     * (18); a status other than 200 returns that status, e.g. 404. An invalid reply or a failed
     * save gives INTERNET_CONNECTION_INVALID (-1), and a parse failure gives PARSE_XML_ERROR (37).
     * Otherwise it returns 200. The connection is closed on every path.
     */
    public int checkResponse(int responseCode) {
        /* judge if need disconnect connection */
        if (!mConnectFlag) {
            mHc.disConnect();
            return INTERNET_CONNECTION_CANCELED;
        }
        if (responseCode != 200) {
            mHc.disConnect();
            return responseCode;
        } else {
            if (mHc.isValidResponse()) {
                // receiveXMLFile returns 0 once the body is stored in the temp file. The
                // connection can then be closed before parsing, because the file is parsed, not
                // the stream.
                if (mHc.receiveXMLFile(mReceiveXMLTempFile) == 0) {
                    mHc.disConnect();

                    try {
                        // The handler is used as it stands; only parseThemeWidgetXml and
                        // parseURLMessageXML call reset() before parsing.
                        mSaxparser.parse(new File(mReceiveXMLTempFile), mHandler);
                        message = mHandler.getMessage();
                        wordList = mHandler.getWordList();
                        themeWidgetList = mHandler.getThemeWidgetList();
                        urlMessage = mHandler.getURLMessage();
                        // Cleared only here; the failure paths leave mConnectFlag true until the
                        // next request or disConnect().
                        mConnectFlag = false;
                        return responseCode;
                    } catch (AbstractMethodError e) {
                        e.printStackTrace();
                        return PARSE_XML_ERROR;
                    } catch (ExceptionInInitializerError e) {
                        e.printStackTrace();
                        return PARSE_XML_ERROR;
                    } catch (Exception e) {
                        LOGD(e.toString());
                        e.printStackTrace();
                        return PARSE_XML_ERROR;
                    }// catch
                } else {
                    mHc.disConnect();
                    return INTERNET_CONNECTION_INVALID;
                }
            } else {/* server response invalid */
                mHc.disConnect();
                return INTERNET_CONNECTION_INVALID;
            }
        }
    }

    /**
     * Same cancellation and status handling as checkResponse, but the saved body is not parsed;
     * the caller reads the JSON from mReceiveXMLTempFile itself. Returns 200 on success.
     */
    public int checkJsonResponse(int responseCode) {
        /* judge if need disconnect connection */
        if (!mConnectFlag) {
            mHc.disConnect();
            return INTERNET_CONNECTION_CANCELED;
        }
        if (responseCode != 200) {
            mHc.disConnect();
            return responseCode;
        } else {
            if (mHc.isValidResponse()) {
                if (mHc.receiveXMLFile(mReceiveXMLTempFile) == 0) {
                    mHc.disConnect();
                    mConnectFlag = false;
                    return responseCode;
                } else {
                    mHc.disConnect();
                    return INTERNET_CONNECTION_INVALID;
                }
            } else {/* server response invalid */
                mHc.disConnect();
                return INTERNET_CONNECTION_INVALID;
            }
        }
    }

    /**
     * Variant of checkJsonResponse for replies already read as a string. receiveXMLFileWithDecode
     * gets both the temp path and responseStr, and a result of 0 counts as saved.
     */
    public int checkJsonRespWithDecode(int responseCode, String responseStr) {
        /* judge if need disconnect connection */
        if (!mConnectFlag) {
            mHc.disConnect();
            return INTERNET_CONNECTION_CANCELED;
        }
        if (responseCode != 200) {
            mHc.disConnect();
            return responseCode;
        } else {
            if (mHc.isValidResponse()) {
                if (mHc.receiveXMLFileWithDecode(mReceiveXMLTempFile, responseStr) == 0) {
                    mHc.disConnect();
                    mConnectFlag = false;
                    return responseCode;
                } else {
                    mHc.disConnect();
                    return INTERNET_CONNECTION_INVALID;
                }
            } else {/* server response invalid */
                mHc.disConnect();
                return INTERNET_CONNECTION_INVALID;
            }
        }
    }

    /**
     * 检测响应码，保存响应内容，内容不为空时按xml解析
     */
    public int checkResponseWithDecode(int responseCode, String responseStr) {
        /* judge if need disconnect connection */
        if (!mConnectFlag) {
            mHc.disConnect();
            return INTERNET_CONNECTION_CANCELED;
        }
        if (responseCode != 200) {
            mHc.disConnect();
            return responseCode;
        } else {
            if (mHc.isValidResponse()) {
                // 解析响应内容写入到文件中
                if (mHc.receiveXMLFileWithDecode(mReceiveXMLTempFile, responseStr) == 0) {
                    mHc.disConnect();
                    // 解析xml文件
                    try {
                        // When responseStr is null or empty the parse is skipped but 200 is still
                        // returned, so message, wordList, themeWidgetList and urlMessage keep the
                        // previous request's values.
                        if (responseStr != null && !"".equals(responseStr)) {// 如果有返回结果
                            mSaxparser.parse(new File(mReceiveXMLTempFile), mHandler);
                            message = mHandler.getMessage();
                            wordList = mHandler.getWordList();
                            themeWidgetList = mHandler.getThemeWidgetList();
                            urlMessage = mHandler.getURLMessage();
                        }
                        mConnectFlag = false;
                        return responseCode;
                    } catch (AbstractMethodError e) {
                        e.printStackTrace();
                        return PARSE_XML_ERROR;
                    } catch (ExceptionInInitializerError e) {
                        e.printStackTrace();
                        return PARSE_XML_ERROR;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return PARSE_XML_ERROR;
                    }// catch
                } else {
                    mHc.disConnect();
                    return INTERNET_CONNECTION_INVALID;
                }
            } else {/* server response invalid */
                mHc.disConnect();
                return INTERNET_CONNECTION_INVALID;
            }
        }
    }

    public ArrayList<BaseXMLHandler.ThemeWidget> getThemeWidgetList() {
        return themeWidgetList;
    }

    /**
     * Returns the field itself; it is null until a parse has set it.
     */
    public HashMap<String, String> getMessages() {
        return message;
    }

    /**
     * 登陆
     */
    public int login(Map<String, String> context) {
        // URL id 1 is used for login, 0 for register and 2 for feedback. All three post the map
        // and parse the XML reply through checkResponse.
        return uploadContext(NetWorkSettingInfoManager.getInstance(mContext).getURL(1), context);
    }

    /**
     * 发送注册信息到服务器进行注册
     */
    public int register(Map<String, String> context) {
        return uploadContext(NetWorkSettingInfoManager.getInstance(mContext).getURL(0), context);
    }

    public int feedBack(Map<String, String> context) {
        return uploadContext(NetWorkSettingInfoManager.getInstance(mContext).getURL(2), context);
    }
    
    /**
     * Sends a type 154 request through the encrypt wall with statisticsUrl as its only POST
     * parameter. The decoded reply is discarded and the raw HTTP status returned.
     */
    public int uploadServiceStatisticsData(SogouUrlEncrypt sogouEncrypt, String statisticsUrl) {
        return uploadContextWithSogouEncryptWallNoCheckResponse(154, sogouEncrypt, statisticsUrl);
    }

    public int uploadTestMobileNetData(String context) {
        return uploadContext(NetWorkSettingInfoManager.getInstance(mContext).getURL(22), context);
    }

    public int uploadSpeechRecoStatistics(String context) {
        return uploadContext(NetWorkSettingInfoManager.getInstance(mContext).getURL(29), context);
    }

    /**
     * RESPONSE_TYPE_NO_CONTENT skips the response check, so the raw HTTP status is returned.
     */
    public int sendDefakeInfo(String context) {
        return uploadContext(NetWorkSettingInfoManager.getInstance(mContext).getURL(99), context,
                RESPONSE_TYPE_NO_CONTENT);
    }

    /**
     * context is appended to URL id 103 as it stands, and the JSON reply is saved without being
     * parsed.
     */
    public int getLBSDictProInfo(String context) {
        return processJsonInternetByType(103, context);
    }

    public int checkExpressionNewPackage() {
        return processInternetByType(46);
    }

    /**
     * The package id is joined unencoded after the package_id key, and the XML reply is parsed by
     * checkResponse; the author and theme lookups below follow the same pattern.
     */
    public int getExpressionDetailInfo(String packageID) {
        return processInternetByTypeWithParam(95, "&package_id="
                        + packageID, true);
    }

    public int getExpressionAuthorInfo(String author) {
        return processInternetByTypeWithParam(96, "&author_name="
                        + author, true);
    }

    public int getWebThemeInfo(String themeID) {
        return processInternetByTypeWithParam(98, "&id=" + themeID,
                true);
    }

    /**
     * Passes false on to openConnection(String, boolean); the reply is still checked and parsed as
     * XML.
     */
    public int getWordNotation(String context) {
        return uploadContext(NetWorkSettingInfoManager.getInstance(mContext).getURL(78), context,
                false);
    }

    /**
     * The parameter is URL-encoded in the platform default charset before being appended, so "a
     * b&c" becomes "a+b%26c".
     */
    public int getURLMessage(String param) {
        mConnectFlag = true;
        String encodedParam = URLEncoder.encode(param);
        mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(25) + encodedParam);
        mHc.openConnection(0);
        return checkResponse(mHc.getResponseCode());
    }

    /**
     * Type 129 request through the encrypt wall. param is the only POST parameter and path is
     * null, so nothing is written to disk; the result is one of processInternetWithJson's statuses
     * 1 to 4.
     */
    public int updateObstacleFree(SogouUrlEncrypt sogouUrlEncrypt, JsonHandler jsonHandler,
            String param) {
        return processInternetWithJson(129, sogouUrlEncrypt,
                jsonHandler, null, Boolean.TRUE, param);
    }

    /**
     * Type 32 equals SERVER_BUSY, so processInternetByTypeWithEncryptWall closes the connection
     * and returns the raw HTTP status without saving or parsing the reply.
     */
    public int updateAliveInfoWithSogouEncryptWall(SogouUrlEncrypt sogouEncrypt, String... params) {
        return processInternetByTypeWithEncryptWall(32, sogouEncrypt, params);
    }

    /**
     * isConnectedToServer is false, so the reply is discarded and the raw HTTP status returned;
     * the app variant below behaves the same.
     */
    public int updateAliveInputWithSogouEncryptWall(SogouUrlEncrypt sogouEncrypt, String... params) {
        return processInternetByTypeWithParamWithSogouEncryptWall(84, sogouEncrypt, false,
                params);
    }

    public int updateAliveAppWithSogouEncryptWall(SogouUrlEncrypt sogouEncrypt, String... params) {
        return processInternetByTypeWithParamWithSogouEncryptWall(85, sogouEncrypt, false,
                params);
    }

    /**
     * Works like checkJsonResponse, but saves the body to the caller's path instead of the shared
     * temp file; the URL comes from id 62 for sourceID. Returns 18 when cancelled, the status when
     * it is not 200, and -1 when the reply is invalid or not saved; otherwise it returns the
     * status.
     */
    public int updateSmartSearchConfig(String path, int sourceID) {
        mConnectFlag = true;
        String url = NetWorkSettingInfoManager.getInstance(mContext).getURLByID(62, sourceID);
        mHc.setURL(url);
        mHc.openConnectionByType(62, null);
        if (!mConnectFlag) {
            mHc.disConnect();
            return INTERNET_CONNECTION_CANCELED;
        }
        if (mHc.getResponseCode() != 200) {
            mHc.disConnect();
            return mHc.getResponseCode();
        }
        if (!mHc.isValidResponse()) {
            mHc.disConnect();
            return INTERNET_CONNECTION_INVALID;
        }
        if (mHc.receiveXMLFile(path) != 0) {
            mHc.disConnect();
            return INTERNET_CONNECTION_INVALID;
        }
        mHc.disConnect();
        mConnectFlag = false;
        return mHc.getResponseCode();
    }

    /**
     * 用户主动升级检测
     */
    public int updateSoftwareManually() {
        return processInternetByType(21);
    }

    /**
     * Posts quickinputData as the request body through downloadByte with type 132 and gateway URL
     * id 107; pathArray is passed on to HttpClients.downloadByte for the reply.
     */
    public int downloadQuickTypeData(byte[] quickinputData, byte[] pathArray, SogouUrlEncrypt encrypt) {
        String url = NetWorkSettingInfoManager.getInstance(mContext).getURL(107);
        return downloadByte(url, quickinputData, pathArray, encrypt, 132);
    }

    /**
     * Posts mapdata without the speed test. It succeeds only when the reply is JSON whose status
     * field is the string ok: {"status":"ok"} is returned whole, while a missing status, another
     * value or non-JSON text gives null. mConnectFlag is not touched.
     */
    public String sendMapCollectorData(String sendMapdataurl, String mapdata) {
        if (sendMapdataurl == null || mapdata == null)
            return null;

        mHc.setURL(sendMapdataurl);
        HttpURLResponse sendmapResponse = mHc.openConnectionNoTestSpeed(mapdata);
        mHc.postRequest(null);
        int sendmapReponsecode = mHc.getResponseCode();
        if (sendmapReponsecode != 200) {
            mHc.disConnect();
            return null;
        } else {
            String mapRet = mHc.getResponseString(sendmapResponse);
            // 执行map收集内容是否成功
            try {
                JSONObject json = new JSONObject(mapRet);
                if (json.isNull("status")) {
                    mHc.disConnect();
                    return null;
                } else {
                    String status = json.getString("status");
                    if (status.equals("ok")) {
                        mHc.disConnect();
                        return mapRet;
                    } else {
                        mHc.disConnect();
                        return null;
                    }

                }
            } catch (JSONException e) {
                mHc.disConnect();
                return null;
            }
        }

    }

    /**
     * 处理总的和网络通信相关的消息
     */
    private int processInternetByType(int type) {
        mConnectFlag = true;
        mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(type));

        mHc.openConnection(0);

        // For type 32 the reply is neither saved nor parsed and the raw status is returned; every
        // other type goes through checkResponse.
        if (type == SERVER_BUSY) {
            mHc.disConnect();
            mConnectFlag = false;
            return mHc.getResponseCode();
        }
        return checkResponse(mHc.getResponseCode());
    }

    /**
     * Same flow with a URL built from a string and two ints; for example, the theme search passes
     * the package name, the installed theme count and the product id.
     */
    private int processInternetByType(int type, String param, int arg1, int arg2) {
        mConnectFlag = true;
        mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(type, param, arg1, arg2));

        mHc.openConnection(0);

        if (type == SERVER_BUSY) {
            mHc.disConnect();
            mConnectFlag = false;
            return mHc.getResponseCode();
        }
        return checkResponse(mHc.getResponseCode());
    }

    /**
     * Adds the gzip header before setting the URL and opening; otherwise identical to
     * processInternetByType(int).
     */
    private int processGzipInternetByType(int type) {
        mConnectFlag = true;
        mHc.addGzipHeader();
        mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(type));

        mHc.openConnection(0);

        if (type == SERVER_BUSY) {
            mHc.disConnect();
            mConnectFlag = false;
            return mHc.getResponseCode();
        }
        return checkResponse(mHc.getResponseCode());
    }

    public int checkThemeRecommend() {
        return processGzipInternetByType(42);
    }

    /**
     * GET parameters come from the type alone and the varargs become POST parameters. Passing
     * postParams before getParams matches the String... overload of
     * sogouEncryptWallEncryptRequest.
     */
    private int processInternetByTypeWithEncryptWall(int type, SogouUrlEncrypt sogouEncrypt,
            String... params) {
        mConnectFlag = true;
        String getParams = NetWorkSettingInfoManager.getInstance(mContext).jointGetParams(type);
        String postParams = NetWorkSettingInfoManager.getInstance(mContext).jointPostParams(type,
                params);
        String responseString = sogouEncryptWallEncryptRequest(type, sogouEncrypt, postParams,
                getParams);

        if (type == SERVER_BUSY) {
            mHc.disConnect();
            mConnectFlag = false;
            return mHc.getResponseCode();
        }
        return checkResponseWithDecode(mHc.getResponseCode(), responseString);
    }

    /**
     * Cell dictionary requests: the long and the two ints fill the URL for the type, and
     * checkJsonResponse saves the JSON reply without parsing it.
     */
    private int processInternetForCell(int type, long arg1, int arg2, int arg3) {
        mConnectFlag = true;
        mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(type, arg1, arg2, arg3));
        mHc.openConnection(0);

        if (type == SERVER_BUSY) {
            mHc.disConnect();
            mConnectFlag = false;
            return mHc.getResponseCode();
        }
        return checkJsonResponse(mHc.getResponseCode());
    }

    private int processJsonInternetByType(int type, String param) {
        return processJsonInternetByType(type, param, true);
    }

    private int processJsonInternetByType(int type) {
        return processJsonInternetByType(type, null, true);
    }

    /**
     * With checkResult false the reply is ignored and the raw status returned; the two shorter
     * overloads always pass true.
     */
    private int processJsonInternetByType(int type, String param, boolean checkResult) {
        mConnectFlag = true;
        StringBuilder url = new StringBuilder(NetWorkSettingInfoManager.getInstance(mContext)
                .getURL(type));
        if (param != null) {
            url.append(param);
            LOGD("final url:" + url.toString());
        }
        mHc.setURL(url.toString());
        mHc.openConnection(0);
        if (checkResult) {
            return checkJsonResponse(mHc.getResponseCode());
        }
        mHc.disConnect();
        mConnectFlag = false;
        return mHc.getResponseCode();
    }

    /**
     * Status codes: 1 means the reply was parsed or the handler accepted it, 2 the handler
     * rejected it, 3 a non-empty reply arrived with no handler, 4 the reply was empty or null.
     * When path is given, the reply is first written there; if flag is then false, the method
     * returns 5 for a non-empty reply and 6 otherwise. flag is unboxed, so it must not be null
     * when path is set.
     */
    public int processInternetWithJson(int type, SogouUrlEncrypt sogouEncrypt,
            JsonHandler jsonHandler, String path, Boolean flag, String... params) {
        // 将接口的响应内容 请求成字符串 增加sogouencrpyt
        int status = 1;
        mConnectFlag = true;
        String getParams = NetWorkSettingInfoManager.getInstance(mContext).jointGetParams(type);
        String postParams = NetWorkSettingInfoManager.getInstance(mContext).jointPostParams(type,
                params);
        String responseString = sogouEncryptWallEncryptRequest(type, sogouEncrypt, postParams,
                getParams);
        LOGD("responseStr : " + responseString);

        if (path != null) {
            FileOperator.writeStringToFile(responseString, path);
            int fileStatus = responseString != null && responseString.length() != 0 ? 5 : 6;
            if (!flag) {
                return fileStatus;
            }
        }

        // 通过 jsonhandler实现内容解析
        if (jsonHandler != null && responseString != null && responseString.length() != 0) {
            // The boolean from parseJson is the only feedback taken from the handler; false sets
            // status 2.
            if (!jsonHandler.parseJson(new JSONTokener(responseString))) {
                status = 2;
            }
        } else if (responseString != null && responseString.length() != 0) {
            status = 3;
        } else {
            status = 4;
        }
        LOGD("status : " + status);
        mHc.disConnect();
        mConnectFlag = false;
        return status;
    }

    /**
     * Same status scheme as the overload above. With order true, params go into the GET string and
     * POST holds only the type's defaults; false does the reverse. The handler gets the raw string
     * rather than a JSONTokener.
     */
    public int processInternetWithJson(int type, SogouUrlEncrypt sogouEncrypt, boolean order,
            JsonHandler jsonHandler, String path, Boolean flag, String... params) {
        // 将接口的响应内容 请求成字符串 增加sogouencrpyt
        int status = 1;
        mConnectFlag = true;
        String getParams = "";
        String postParams = "";
        if (order) {
            getParams = NetWorkSettingInfoManager.getInstance(mContext).jointGetParams(type,
                    params);
            postParams = NetWorkSettingInfoManager.getInstance(mContext).jointPostParams(type);
        } else {
            getParams = NetWorkSettingInfoManager.getInstance(mContext).jointGetParams(type);
            postParams = NetWorkSettingInfoManager.getInstance(mContext).jointPostParams(type,
                    params);
        }
        String responseString = sogouEncryptWallEncryptRequest(type, sogouEncrypt, postParams,
                getParams);
        LOGD("responseStr : " + responseString);

        if (path != null) {
            FileOperator.writeStringToFile(responseString, path);
            int fileStatus = responseString != null && responseString.length() != 0 ? 5 : 6;
            if (!flag) {
                return fileStatus;
            }
        }
        // 通过 jsonhandler实现内容解析
        if (jsonHandler != null && responseString != null && responseString.length() != 0) {
            if (!jsonHandler.parseJson(responseString)) {
                status = 2;
            }
        } else if (responseString != null && responseString.length() != 0) {
            status = 3;
        } else {
            status = 4;
        }
        LOGD("status : " + status);
        mHc.disConnect();
        mConnectFlag = false;
        return status;
    }

    /**
     * param is appended as it stands. isConnectedToServer true sends the reply through
     * checkResponse; false just closes the connection and returns the status.
     */
    private int processInternetByTypeWithParam(int type, String param, boolean isConnectedToServer) {
        mConnectFlag = true;
        StringBuilder url = new StringBuilder(NetWorkSettingInfoManager.getInstance(mContext)
                .getURL(type));
        if (param != null) {
            url.append(param);
            LOGD("final url:" + url.toString());
        }
        mHc.setURL(url.toString());

        mHc.openConnection(0);

        if (isConnectedToServer) {
            return checkResponse(mHc.getResponseCode());
        } else {
            mHc.disConnect();
            mConnectFlag = false;
            return mHc.getResponseCode();
        }
    }

    /**
     * Encrypt-wall counterpart: the varargs become POST parameters, and the reply string goes to
     * checkResponseWithDecode only when isConnectedToServer is true.
     */
    private int processInternetByTypeWithParamWithSogouEncryptWall(int type,
            SogouUrlEncrypt sogouEncrypt, boolean isConnectedToServer, String... params) {
        mConnectFlag = true;
        String getParams = NetWorkSettingInfoManager.getInstance(mContext).jointGetParams(type);
        String postParams = NetWorkSettingInfoManager.getInstance(mContext).jointPostParams(type,
                params);
        String responseStr = sogouEncryptWallEncryptRequest(type, sogouEncrypt, postParams,
                getParams);

        if (isConnectedToServer) {
            return checkResponseWithDecode(mHc.getResponseCode(), responseStr);
        } else {
            mHc.disConnect();
            mConnectFlag = false;
            return mHc.getResponseCode();
        }
    }

    public int checkCurrentLBSInfo(String currentLbsdata) {
        return uploadContext(NetWorkSettingInfoManager.getInstance(mContext).getURL(83),
                currentLbsdata);
    }

    public int checkProvinceLBSInfo(String matchType) {
        mConnectFlag = true;
        // matchType fills the URL for id 57, with both trailing ints 0.
        mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(57, matchType, 0, 0));
        mHc.openConnection(0);
        return checkResponse(mHc.getResponseCode());
    }

    public int checkCurrentLocationLBSDict(String context) {
        return uploadContext(NetWorkSettingInfoManager.getInstance(mContext).getURL(53),
                context);
    }

    public int checkRecommendData(String context) {
        return uploadContext(NetWorkSettingInfoManager.getInstance(mContext).getURL(43),
                context);
    }

    public int showHotdictPage(String context) {
        return uploadContext(NetWorkSettingInfoManager.getInstance(mContext).getURL(17),
                context);
    }

    public int downloadAPK() {
        return processInternetByType(13);
    }

    public int updateRecommendAppInfo(String imsi) {
        return uploadContext(NetWorkSettingInfoManager.getInstance(mContext).getURL(23), imsi);
    }

    public int getThemeRecommendNew() {
        return processInternetByType(37);
    }

    public int getNewThemeRecommendNew() {
        return processInternetByType(89);
    }

    public int getRecommendPopwindowInfo(String requestParams) {
        return uploadContext(
                NetWorkSettingInfoManager.getInstance(mContext).getURL(61), requestParams);
    }

    public int getSkinPreviewAdInfo(String requestParams) {
        return uploadContext(
                NetWorkSettingInfoManager.getInstance(mContext).getURL(87), requestParams);
    }

    public int getRecommendTextViewInfo(String requestParams) {
        return uploadContext(
                NetWorkSettingInfoManager.getInstance(mContext).getURL(67), requestParams);
    }

    public int getNetNotifications() {
        return processInternetByType(48);
    }

    /**
     * Overload that posts requestParams as the body instead of opening at offset 0; it uses the
     * same URL id 48 and the same XML check.
     */
    public int getNetNotifications(String requestParams) {
        mConnectFlag = true;
        mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(48));
        mHc.openConnection(requestParams);
        return checkResponse(mHc.getResponseCode());
    }

    public int getLBSNetNotifications(SogouUrlEncrypt sogouEncrypt, String... params) {
        // Type 104 with params in POST and an XML reply.
        return processReqWithSEW(104, sogouEncrypt, false, true, params);
    }

    /**
     * 经搜狗加密墙发送请求，isGetParams为true时参数拼接在get参数中，否则放入post参数中；
     * isXml为true时按xml解析响应，否则只保存响应内容
     */
    private int processReqWithSEW(int type, SogouUrlEncrypt sogouEncrypt, boolean isGetParams,
            boolean isXml, String... args) {
        mConnectFlag = true;
        String postParams = "";
        String getParams = "";

        // Exactly one of GET or POST receives args, and the other is built from the type alone.
        // For example, searchCellInfo passes isGetParams true and isXml false, so its args go into
        // the query and the decoded reply is saved but not parsed.
        if (isGetParams) {
            getParams = NetWorkSettingInfoManager.getInstance(mContext)
                    .jointGetParams(type, args);
            postParams = NetWorkSettingInfoManager.getInstance(mContext).jointPostParams(type);
        } else {
            getParams = NetWorkSettingInfoManager.getInstance(mContext).jointGetParams(type);
            postParams = NetWorkSettingInfoManager.getInstance(mContext).jointPostParams(type,
                    args);
        }
        String responseStr = sogouEncryptWallEncryptRequest(type, sogouEncrypt, postParams,
                getParams);

        // The callers in this class pass 104, 114, 125, 126 and 151, none of which equals 32.
        if (type == SERVER_BUSY) {
            mHc.disConnect();
            mConnectFlag = false;
            return mHc.getResponseCode();
        }
        return isXml ? checkResponseWithDecode(mHc.getResponseCode(), responseStr)
                : checkJsonRespWithDecode(mHc.getResponseCode(), responseStr);
    }

    public int searchCellInfo(SogouUrlEncrypt sogouEncrypt, String... params) {
        return processReqWithSEW(114, sogouEncrypt, true, false, params);
    }

    public int updatePublicKey(SogouUrlEncrypt sogouEncrypt, String... params) {
        return processInternetByTypeWithEncryptWall(118, sogouEncrypt, params);
    }

    public int updateCellRecoInfo(int cellId, int province) {
        // The leading long is 0 for the recommendation and protocol requests; only
        // updateCellCateListlInfo passes a real value, the province id widened to long.
        return processInternetForCell(111, 0L, cellId, province);
    }

    public int updateCellProlInfo(int cellId, int currentVer) {
        return processInternetForCell(112, 0L, cellId, currentVer);
    }

    public int updateCellCateListlInfo(int provinceid, int cateid, int lasupVer) {
        return processInternetForCell(113, provinceid, cateid,
                lasupVer);
    }

    public int checkDownloadURLByShortCut(String signature) {
        mConnectFlag = true;
        // The signature fills the URL for id 59, with both trailing ints 0; the XML reply is
        // parsed.
        String url = NetWorkSettingInfoManager.getInstance(mContext).getURL(59, signature, 0, 0);
        mHc.setURL(url);

        mHc.openConnection(0);

        return checkResponse(mHc.getResponseCode());
    }

    /**
     * Uploads the fixed hwdata.gz file and deletes it only on HTTP 200, so after a failure the
     * same file is sent on the next call. Returns -1 when the file is absent, otherwise the raw
     * status, since uploadHwDataGzipFile skips checkResponse.
     */
    public int sendHwDataCollection() {
        File hwDataCollectionGzip = new File(Environment.HW_DATA_UPLOAD_FILE + "hwdata.gz");
        if (hwDataCollectionGzip.exists()) {
            int status = uploadHwDataGzipFile(Environment.HW_DATA_UPLOAD_FILE + "hwdata.gz",
                    NetWorkSettingInfoManager.getInstance(mContext).getURL(66));
            if (status == 200) {
                hwDataCollectionGzip.delete();
            }
            return status;
        } else
            return -1;
    }

    /**
     * index is used directly as the URL id.
     */
    public int getSogouLauncherDownloadUrl(int index) {
        mConnectFlag = true;
        mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(index));

        mHc.openConnection(0);

        return checkResponse(mHc.getResponseCode());
    }

    public int getShortcutphrasesRecommendInfo(SogouUrlEncrypt sogouEncrypt) {
        return processReqWithSEW(125, sogouEncrypt, false, true);
    }

    public int getShortcutphrasesInnerInfo(SogouUrlEncrypt sogouEncrypt) {
        return processReqWithSEW(126, sogouEncrypt, false, true);
    }

    public int getSkinDownloadRankInfo() {
        return processInternetByType(88);
    }

    /**
     * The reply is JSON, so it is saved to the temp file without SAX parsing.
     */
    public int getQQExpressionList(String context) {
        return uploadContext(NetWorkSettingInfoManager.getInstance(mContext).getURL(69), context,
                RESPONSE_TYPE_JSON);
    }

    public int getGamePhrasesInfo(SogouUrlEncrypt sogouEncrypt, String... params) {
        return processInternetByTypeWithEncryptWall(138, sogouEncrypt, params);
    }

    public int getEmojiUpdateInfo(SogouUrlEncrypt sogouEncrypt, String... params) {
        return processReqWithSEW(151, sogouEncrypt, true, false, params);
    }

    public int getMoreThemes() {
        return processInternetByType(10);
    }

    public int updateThemeWidget() {
        return processInternetByType(16);
    }

    /**
     * The domain is appended to the URL for id 68 and settingID, and downloadSuggestionInfo then
     * streams the reply into the caller's SAX handler.
     */
    public int downloadSmartSuggestion(Map<String, String> context, DefaultHandler handler, int settingID,
            String domain) {
        String url = NetWorkSettingInfoManager.getInstance(mContext).getURLByID(68, settingID);
        url += domain;
        return downloadSuggestionInfo(url, context, handler, settingID);
    }

    public int getSymbolExpressionInfo() {
        return processInternetByType(100);
    }

    public int getSymbolHotExpressionInfo() {
        return processInternetByType(101);
    }

    public int getThemeRecommend() {
        return processInternetByType(14);
    }

    public int getThemeAdvertisement() {
        return processInternetByType(15);
    }

    public int updateNetSwitch() {
        return processInternetByType(28);
    }

    public int getExpressionPopInfo(String context) {
        return uploadContext(NetWorkSettingInfoManager.getInstance(mContext).getURL(74),
                context);
    }

    public int getThemeSearchKeywords() {
        return processInternetByType(35);
    }

    public int getThemeSearchDetail(String packageName, int installedThemeCount, int productId) {
        return processInternetByType(34, packageName,
                installedThemeCount, productId);
    }

    public int getExpressionSearchKeyWords() {
        return processInternetByType(47);
    }

    public int getExpressionSearchDetail(String word, int hotWordVersion, int maxGifImageSize) {
        return processInternetByType(45, word,
                hotWordVersion, maxGifImageSize);
    }

    public int getThemeSort() {
        return processInternetByType(33);
    }

    /**
     * Shares id 33 with getThemeSort; only this overload puts a string and two ints into the URL.
     */
    public int getThemeSortDetail(String param, int installedThemeCount, int productId) {
        return processInternetByType(33, param,
                installedThemeCount, productId);
    }

    public int getSogouWallpaperNew() {
        return processInternetByType(80);
    }

    public int getExpressionVirtualRecoInfo() {
        return processInternetByType(97);
    }

    public int getExpressionPackageAdInfo() {
        return processInternetByType(92);
    }

    public int getExpressionRecommendPicInfo() {
        return processInternetByType(102);
    }

    /**
     * isConnectedToServer is false, so the reply is not saved and the raw status is returned.
     */
    public int showRecommendAppsPage() {
        return processInternetByTypeWithParam(26, null, false);
    }

    /**
     * Opens at offset 0 or at mStartOffset and reports only the status; no body is read and
     * disConnect is not called here.
     */
    public int prepareDownloadFile(String url, String path) {
        LOGD("=========> prepare downloadFile from server, url = " + url + "  to local path = " + path);
        mHc.setURL(url);
        if (!mUsingBreakTransfer) {
            mHc.openConnection(0);
        } else {
            mHc.openConnection(mStartOffset);
        }
        return mHc.getResponseCode();
    }

    /**
     * Returns the Content-Length, or 0 when the server sends none (-1); nothing is downloaded.
     */
    public int checkDataSize(String url) {
        mHc.setURL(url);
        HttpURLResponse urlConn = null;
        if (!mUsingBreakTransfer) {
            urlConn = mHc.openConnection(0);
        } else {
            urlConn = mHc.openConnection(mStartOffset);
        }
        return urlConn.getContentLength() != -1 ? urlConn.getContentLength() : 0;
    }

    /**
     * 下载指定文件
     * 
     * @param path 下载到本地后文件保存路径
     */
    public int downloadFile(String url, String path) {

        LOGD("=========> downloadFile from server, url = " + url + "  to local path = " + path);
        mHc.setURL(url);

        HttpURLResponse urlConn = null;
        if (!mUsingBreakTransfer) {
            urlConn = mHc.openConnection(0);
        } else {
            urlConn = mHc.openConnection(mStartOffset);
        }

        mHc.postRequest(null);

        int returnStatus = mHc.getResponseCode();
        LOGD("retrurn status code = " + returnStatus);
        // A status other than 200 returns 0, not DOWNLOAD_FILE_FAIL (25), so callers can tell a
        // failed request from a failed save.
        if (returnStatus != 200) {
            return 0;
        }

        LOGD("[[downloadFile]] download file from local now, path = " + path);
        // A result of 0 from HttpClients.downloadFile maps to DOWNLOAD_FILE_SUCCESS (24), and
        // anything else to DOWNLOAD_FILE_FAIL (25).
        returnStatus = mHc.downloadFile(urlConn, path, mUsingBreakTransfer);
        mHc.disConnect();

        if (returnStatus == 0) {
            return DOWNLOAD_FILE_SUCCESS;// 成功
        } else {
            return DOWNLOAD_FILE_FAIL;// 失败
        }
    }
    
    /**
     * Same as downloadFile, except that downloadFileMultiThread fetches the body, using the
     * request object req.
     */
    public int downloadFileMulti(String url, String path, Request req) {

        LOGD("=========> downloadFile from server, url = " + url + "  to local path = " + path);
        mHc.setURL(url);

        HttpURLResponse urlConn = null;
        if (!mUsingBreakTransfer) {
            urlConn = mHc.openConnection(0);
        } else {
            urlConn = mHc.openConnection(mStartOffset);
        }

        mHc.postRequest(null);

        int returnStatus = mHc.getResponseCode();
        LOGD("retrurn status code = " + returnStatus);
        if (returnStatus != 200) {
            return 0;
        }

        LOGD("[[downloadFile]] download file from local now, path = " + path);
        returnStatus = mHc.downloadFileMultiThread(urlConn, path, mUsingBreakTransfer, req);
        mHc.disConnect();

        if (returnStatus == 0) {
            return DOWNLOAD_FILE_SUCCESS;// 成功
        } else {
            return DOWNLOAD_FILE_FAIL;// 失败
        }
    }

    /**
     * Resumable download: both 200 and 206 are accepted, because a ranged request opened at
     * mStartOffset is answered with 206 Partial Content.
     */
    public int breakDownloadFile(String url, String path, Request req) {
        LOGD("=========> downloadFile2 from server, url = " + url + "  to local path = " + path);
        mHc.setURL(url);

        HttpURLResponse urlConn = null;
        if (!mUsingBreakTransfer) {
            urlConn = mHc.openConnection(0);
        } else {
            urlConn = mHc.openConnection(mStartOffset);
        }

        mHc.postRequest(null);

        int returnStatus = mHc.getResponseCode();
        LOGD("retrurn status code = " + returnStatus);
        if (!(returnStatus == 200 || returnStatus == 206)) {
            return 0;
        }

        LOGD("[[downloadFile]] download file from local now, path = " + path);
        returnStatus = mHc.breakDownloadFile(urlConn, path, mUsingBreakTransfer, req,
                mStartOffset);
        mHc.disConnect();

        // Result 0 gives DOWNLOAD_FILE_SUCCESS (24) and 2 gives DOWNLOAD_FILE_INTERRUPT (62). Any
        // other result gives SAVE_FILE_FAIL (63) for requests of type 37 and DOWNLOAD_FILE_FAIL
        // (25) for the rest.
        if (returnStatus == 0) {
            return DOWNLOAD_FILE_SUCCESS;// 成功
        } else if (returnStatus == 2) {
            return DOWNLOAD_FILE_INTERRUPT;// 意外中断，执行断点下载
        } else {
            if (req.mType == 37) {
                return SAVE_FILE_FAIL;
            }
        
            return DOWNLOAD_FILE_FAIL;// 失败
        }
    }

    public int downloadSpeechOfflineFile(String url, String path) {

        LOGD("=========> downloadFile from server, url = " + url);
        mHc.setURL(url);

        HttpURLResponse urlConn = null;
        if (!mUsingBreakTransfer) {
            urlConn = mHc.openConnection(0);
        } else {
            urlConn = mHc.openConnection(mStartOffset);
        }

        mHc.postRequest(null);
        // The size check runs before the status check. A missing length (-1, stored as 0) always
        // passes, while a body larger than the free SD space returns INSUFFICIENT_STORAGE (127)
        // whatever the status; for example, 50 MB of content with 40 MB free gives 127.
        mFileTotalSize = urlConn.getContentLength() != -1 ? urlConn.getContentLength() : 0;
        if (mFileTotalSize > Environment.getSDCardFreeSize()) {
            mHc.disConnect();
            return INSUFFICIENT_STORAGE;
        }

        int returnStatus = mHc.getResponseCode();
        LOGD("retrurn status code = " + returnStatus);
        if (returnStatus != 200) {
            return 0;
        }

        LOGD("[[downloadFile]] download file from local now, path = " + path);
        returnStatus = mHc.downloadFile(urlConn, path, mUsingBreakTransfer);
        mHc.disConnect();

        if (returnStatus == 0) {
            return DOWNLOAD_FILE_SUCCESS;// 成功
        } else {
            return DOWNLOAD_FILE_FAIL;// 失败
        }
    }

    public int getFileTotalSize() {
        return mFileTotalSize;
    }

    public int downloadSuggestionInfo(String url, Map<String, String> context, DefaultHandler handler,
            int settingID) {
        // Both null checks return SMART_SEARCH_REQUEST_ERROR (88) before any network use.
        if (context == null) {
            return SMART_SEARCH_REQUEST_ERROR;
        }
        if (handler == null) {
            return SMART_SEARCH_REQUEST_ERROR;
        }
        mHc.setURL(url);
        HttpURLResponse urlConn = mHc.openSmartConnection(context, true, false, settingID);
        int returnCode = mHc.getResponseCode();
        // Only 200, 404 and 501 count as answers. On 200, returnCode is replaced by
        // downloadSuggestion's result, and 0 gives SUCCESS (87). A result of 404 or 501 is then
        // mapped like the HTTP codes: 404 gives NO_RESULT (86) and 501 gives BLOCKED_BY_WHITE_LIST
        // (85). Everything else is ERROR (88).
        if (returnCode == 200
                || returnCode == 404
                || returnCode == 501) {
            if (returnCode == 200) {
                returnCode = mHc.downloadSuggestion(urlConn, handler);
                if (returnCode == 0) {
                    return SMART_SEARCH_REQUEST_SUCCESS;
                }
            }
            if (returnCode == 404) {
                return SMART_SEARCH_REQUEST_NO_RESULT;
            }
            if (returnCode == 501) {
                return SMART_SEARCH_REQUEST_BLOCKED_BY_WHITE_LIST;
            }
            return SMART_SEARCH_REQUEST_ERROR;
        }
        return SMART_SEARCH_REQUEST_ERROR;
    }

    /**
     * Same request as updateObstacleFree: type 129, param as the only POST parameter and no file,
     * giving a result from 1 to 4. updatePatch below differs only in using type 121.
     */
    public int updatePlugin(SogouUrlEncrypt sogouEncrypt, JsonHandler jsonHandler, String param) {
        return processInternetWithJson(129, sogouEncrypt,
                jsonHandler, null, Boolean.TRUE, param);
    }

    public int updateSoftware() {
        return processInternetByType(4);
    }

    public int updatePlatformAppInfo() {
        return processInternetByType(31);
    }

    public int checkOpenPlatformNewApps() {
        return processInternetByType(38);
    }

    public int updatePatch(SogouUrlEncrypt sogouEncrypt, JsonHandler jsonHandler, String param) {
        return processInternetWithJson(121, sogouEncrypt,
                jsonHandler, null, Boolean.TRUE, param);
    }

    /**
     * Posts the gzip file. A path whose file is missing returns RECOMMEND_DATA_NOT_EXIST (66),
     * while a null path posts a null file.
     */
    private int uploadRecommendData(String fileName, String url) {
        mConnectFlag = true;

        File recommendDataGzipFile = null;
        if (fileName != null) {
            recommendDataGzipFile = new File(fileName);
            if (!recommendDataGzipFile.exists()) {
                return RECOMMEND_DATA_NOT_EXIST;
            }
        }

        mHc.setURL(url);
        mHc.openConnection(recommendDataGzipFile, true);

        return checkResponse(mHc.getResponseCode());
    }

    public int updateExpressionRecommendXML() {
        return processInternetByType(93);
    }
    
    public int updateExpressionSpecialtyXML() {
        return processInternetByType(94);
    }

    public int sendRecommendData(File recommendDataGzipFile) {
        // getAbsolutePath never returns null, so the existence check in uploadRecommendData always
        // runs.
        return uploadRecommendData(recommendDataGzipFile.getAbsolutePath(),
                NetWorkSettingInfoManager.getInstance(mContext).getURL(44));
    }

    /**
     * Like downloadFile, but a 404 is returned as it stands, while other statuses that are not 200
     * return 0.
     */
    public int downloadUserDictFile(String url, String filename) {
        mHc.setURL(url);
        HttpURLResponse urlConn = null;
        if (!mUsingBreakTransfer) {
            urlConn = mHc.openConnection(0);
        } else {
            urlConn = mHc.openConnection(mStartOffset);
        }
        mHc.postRequest(null);
        int returnStatus = mHc.getResponseCode();
        LOGD("downloadUserDictFile return status code = " + returnStatus);
        if (returnStatus != 200) {
            if (returnStatus == 404) {
                return 404;
            }
            return 0;
        }
        LOGD("[[downloadUserDictFile]] download file from local now, path = " + filename);
        returnStatus = mHc.downloadFile(urlConn, filename, mUsingBreakTransfer);
        mHc.disConnect();
        if (returnStatus == 0) {
            return DOWNLOAD_FILE_SUCCESS; // 成功
        } else {
            return DOWNLOAD_FILE_FAIL; // 失败
        }
    }

    public int updateSoftwareStatisticWithSogouEncryptWall(SogouUrlEncrypt sogouEncrypt,
            String... params) {
        // Type 7 through the encrypt wall; a non-empty decoded reply is parsed as XML.
        return uploadContextWithSogouEncryptWall(7,
                sogouEncrypt, params);
    }

    public int updateWords(SogouUrlEncrypt sogouEncrypt, String words) {
        return uploadContextWithSogouEncryptWall(3, sogouEncrypt, words);
    }

    /**
     * Fetches the dictionary bytes and writes them to filename; no bytes gives DOWNLOAD_FILE_FAIL
     * (25). Whether the bytes parse as JSON does not affect the outcome.
     */
    public int downloadUserDictBySEW(SogouUrlEncrypt sogouEncrypt, String url, String filename) {
        byte[] bytes = obtainUserDictByte(sogouEncrypt, url);
        if (bytes == null) {
            return DOWNLOAD_FILE_FAIL;
        }

        try {
            new JSONObject(new String(bytes));
        } catch (Exception ex) {
        }

        if (FileOperator.writeByteToFile(bytes, filename)) {
            return DOWNLOAD_FILE_SUCCESS;
        }
        return DOWNLOAD_FILE_FAIL;
    }
    
    public byte[] obtainUserDictByte(SogouUrlEncrypt sogouEncrypt, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String postParams = NetWorkSettingInfoManager.getInstance(mContext).jointPostParams(152);
        String getParams = "";
        String requestUrl = url;
        if (url.contains("?")) {
            String[] params = url.split("\\?");
            if (params != null) {
                requestUrl = (params.length > 0) ? params[0] : url;
                getParams = (params.length > 1) ? params[1] : getParams;
            }
        }

        if (sogouEncrypt != null) {
            mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(107));
            String encodedParams = sogouEncrypt.encode(requestUrl, getParams, postParams.getBytes());
            HttpURLResponse urlResponse = mHc.openConnectionWithSogouEncryptWall(encodedParams,
                    null);
            byte[] encryptBytes = mHc.getResponseByteArray(urlResponse);
            if (encryptBytes != null) {
                return sogouEncrypt.decode(encryptBytes);
            }
            return null;
        }

        mHc.setURL(url);
        HttpURLResponse urlResponse = mHc.openConnection(NetWorkSettingInfoManager.getInstance(
                mContext).jointPostParams(152));
        return mHc.getResponseByteArray(urlResponse);
    }

    public int uploadUserDictionary(String filename) {
        return uploadUserDictionary(filename,
                NetWorkSettingInfoManager.getInstance(mContext).getURL(5));
    }

    /**
     * A missing file returns USER_DICIONARY_ERROR (20), and a null filename sends a null file.
     * This upload passes false to openConnection, where the gzip uploads pass true.
     */
    private int uploadUserDictionary(String filename, String url) {

        mConnectFlag = true;

        File file = null;

        if (filename != null) {
            file = new File(filename);
            if (!file.exists()) {
                return USER_DICIONARY_ERROR;
            }
        }

        mHc.setURL(url);
        mHc.openConnection(file, false);

        return checkResponse(mHc.getResponseCode());
    }

    public int sendContactWithSogouEncryptWall(SogouUrlEncrypt sogouEncrypt, String... params) {
        return uploadContextWithSogouEncryptWall(155, sogouEncrypt, params);
    }

    public int uploadContactData(String url, String contactData) {
        return uploadContext(url, contactData);
    }

    /**
     * Uploads only files over 512 bytes: a 400-byte or missing file returns -1 and is kept. The
     * file is deleted on 200, which checkResponse returns only after a successful parse, so any
     * other outcome keeps it.
     */
    public int sendDimProductDataKP() {
        File dimKPFile = new File(Environment.DIMPRODUCT_UPLOAD_FILE + "productkp.gz");
        long fileSize = 0;
        if (dimKPFile.exists()) {
            fileSize = dimKPFile.length();
        }
        if (fileSize > 512) {
            int status = uploadDimPKP(Environment.DIMPRODUCT_UPLOAD_FILE + "productkp.gz",
                    NetWorkSettingInfoManager.getInstance(mContext).getURL(52));

            if (status == 200) {
                dimKPFile.delete();
            }
            return status;
        } else
            return -1;
    }

    public int sendInputMethodStatus(String context) {
        mConnectFlag = true;
        // Posts the context string to URL id 64 and parses the XML reply.
        mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(64));
        mHc.openConnection(context);
        return checkResponse(mHc.getResponseCode());
    }
    
    /**
     * The crash log is read whole into a string and sent as the only POST parameter of type 54. It
     * is deleted only when checkResponseWithDecode returns 200; -1 is returned when no log exists.
     */
    public int sendNativeCrashLogWithSogouEncryptWall(SogouUrlEncrypt sogouEncrypt) {
        File nativeCrashFile = new File(ErrorTrace.NATIVE_CRASH_LOG_PATH);
        int status = -1;
        if (nativeCrashFile.exists()) {
            String content = FileOperator.readFileToString(nativeCrashFile);
            status = uploadContextWithSogouEncryptWall(54, sogouEncrypt, content);
            if (200 == status) {
                nativeCrashFile.delete();
            }
        }
        return status;
    }

    /**
     * Uploads a .bak copy rather than the live file. On 200 both files are removed; otherwise only
     * the copy is, which leaves the original for the next attempt. Returns -1 when there is no log
     * or the copy was not made.
     */
    public int sendCoreLogWithSogouEncryptWall(SogouUrlEncrypt sogouEncrypt) {
        File coreLogFile = new File(ErrorTrace.CORE_LOG_MINIFILE_PATH);
        int status = -1;
        if (coreLogFile.exists()) {
            File coreLogBakFile = new File(ErrorTrace.CORE_LOG_MINIFILE_PATH + ".bak");
            FileOperator.copyFile(coreLogFile, coreLogBakFile);
            if (!coreLogBakFile.exists()) {
                return status;
            }
            String content = FileOperator.readFileToString(coreLogBakFile);
            status = uploadContextWithSogouEncryptWall(131, sogouEncrypt, content);
            if (200 == status) {
                coreLogBakFile.delete();
                coreLogFile.delete();
            } else {
                coreLogBakFile.delete();
            }
        }
        return status;
    }

    /**
     * triggerList is appended to URL id 36 as it stands, and the reply is parsed.
     */
    public int sendPapayaClick(String triggerList) {
        return processInternetByTypeWithParam(36,
                triggerList, true);
    }

    /**
     * Pingback that returns the raw HTTP status, or -1 when required input is missing. Type 63
     * needs a non-null context map and uses openSmartConnection; 106, 117 and 134 need a non-empty
     * paramArray as the body. Types 128, 149, 159 and 160 add param as a query string, while 108,
     * 109 and all others append it as it stands. For 106, 117, 134, 128, 149, 159 and 160, a
     * non-null sogouEncrypt sends the request to gateway URL id 107 instead.
     */
    public int sendPingback(int type, String param, Map<String, String> context, byte[] paramArray,
            SogouUrlEncrypt sogouEncrypt) {
        StringBuilder url = new StringBuilder();
        url.setLength(0);
        if (type != 63) {
            if (type == 106 || type == 117 || type == 134) {
                if (paramArray == null || paramArray.length == 0) {
                    return -1;
                }
                // Without encryption, '?' and param are added only when param is non-null; with
                // encryption, paramArray becomes the encrypted body.
                if (sogouEncrypt == null) {
                    url.append(NetWorkSettingInfoManager.getInstance(mContext).getURL(type));
                    if (param != null) {
                        mHc.setURL(url + "?" + param);
                    } else {
                        mHc.setURL(url.toString());
                    }
                    mHc.openConnection(paramArray, null);
                } else {
                    url.append(NetWorkSettingInfoManager.getInstance(mContext).getURL(107));
                    mConnectFlag = true;
                    mHc.setURL(url.toString());
                    String encodedParams = sogouEncrypt.encode(
                            NetWorkSettingInfoManager.getInstance(mContext).getURL(type), param,
                            paramArray);
                    mHc.openConnectionWithSogouEncryptWall(encodedParams, null);
                }
                mHc.disConnect();
            } else if (type == 128) {
                if (sogouEncrypt == null) {
                    url.append(NetWorkSettingInfoManager.getInstance(mContext).getURL(type));
                    if (param != null) {
                        url.append("?");
                        url.append(param);
                    }
                    mConnectFlag = true;
                    mHc.setURL(url.toString());
                    mHc.openConnection(0);
                } else {
                    // Through the wall, type 128 sends no body; the cookie is appended to param
                    // after '&' instead.
                    url.append(NetWorkSettingInfoManager.getInstance(mContext).getURL(107));
                    mConnectFlag = true;
                    mHc.setURL(url.toString());
                    // 加密参数后附加cookie
                    String encodedParams = sogouEncrypt.encode(
                            NetWorkSettingInfoManager.getInstance(mContext).getURL(type),
                            param + "&" + NetWorkSettingInfoManager.getInstance(mContext)
                                    .getS_COOKIEWhetherEncrypt(false), null);
                    mHc.openConnectionWithSogouEncryptWall(encodedParams, null);
                }
                mHc.disConnect();
            } else if (type == 149 || type == 159 || type == 160) {
                // Here an empty param adds no '?', and the encrypted form carries paramArray as
                // its body without checking it.
                if (sogouEncrypt == null) {
                    url.append(NetWorkSettingInfoManager.getInstance(mContext).getURL(type));
                    if (!TextUtils.isEmpty(param)) {
                        url.append("?");
                        url.append(param);
                    }
                    mConnectFlag = true;
                    mHc.setURL(url.toString());
                    mHc.openConnection(0);
                } else {
                    mConnectFlag = true;
                    mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(107));
                    String p = NetWorkSettingInfoManager.getInstance(mContext).getURL(type);
                    String encodedParams = sogouEncrypt.encode(p, param, paramArray);
                    mHc.openConnectionWithSogouEncryptWall(encodedParams, null);
                }
                mHc.disConnect();
            } else if (type == 108 || type == 109) {
                // param follows the URL with no separator, so any '?' or '&' must already be part
                // of it.
                url.append(NetWorkSettingInfoManager.getInstance(mContext).getURL(type));
                if (param != null) {
                    url.append(param);
                }
                mConnectFlag = true;
                mHc.setURL(url.toString());
                mHc.openConnection(0);
                mHc.disConnect();
            } else {
                url.append(NetWorkSettingInfoManager.getInstance(mContext).getURL(type));
                if (param != null) {
                    url.append(param);
                }
                mConnectFlag = true;
                mHc.setURL(url.toString());

                mHc.openConnection(0);
                mHc.disConnect();
            }
        } else {
            // A null map is the only case rejected here. openSmartConnection gets true for its
            // third flag and -1 as the setting id, where downloadSuggestionInfo passes false and a
            // real id.
            if (context == null) {
                return -1;
            }
            url.append(NetWorkSettingInfoManager.getInstance(mContext).getURL(type));
            if (param != null) {
                url.append(param);
            }
            mConnectFlag = true;
            mHc.setURL(url.toString());

            mHc.openSmartConnection(context, true, true, -1);
        }

        // The reply body is never read; only the status is returned.
        mConnectFlag = false;
        return mHc.getResponseCode();
    }
    
    /**
     * Returns UPLOAD_FAIL (13) when the file is absent; otherwise it posts the file, deletes it on
     * HTTP 200 and returns the raw status.
     */
    public int uploadOfflineSpeechPingback() {
        mConnectFlag = true;
        String fileName = Environment.VOICE_RAW_PATH + "offlinespeechpb.gz";
        File pingbackFile = new File(fileName);
        if (!pingbackFile.exists()) {
            return UPLOAD_FAIL;
        }
        String url = NetWorkSettingInfoManager.getInstance(mContext).getURL(77);
        mHc.setURL(url);
        mHc.openConnection(pingbackFile, true);
        int responseCode = mHc.getResponseCode();
        if (responseCode == 200) {
            pingbackFile.delete();
        }
        return responseCode;
    }

    public int uploadPersoncenterData(String postData) {
        return uploadContext(NetWorkSettingInfoManager.getInstance(mContext).getURL(72),
                postData);
    }

    /**
     * A missing file returns ERROR_DIMPRODUCTPK (71); otherwise the reply goes through
     * checkResponse.
     */
    private int uploadDimPKP(String dimKPFilePath, String url) {

        mConnectFlag = true;

        File dimKPFile = null;
        if (dimKPFilePath != null) {
            dimKPFile = new File(dimKPFilePath);
            if (!dimKPFile.exists()) {
                return ERROR_DIMPRODUCTPK;
            }
        }

        mHc.setURL(url);
        mHc.openConnection(dimKPFile, true);

        return checkResponse(mHc.getResponseCode());
    }

    /**
     * Returns the raw status without checkResponse, so the reply is neither saved nor parsed.
     */
    private int uploadHwDataGzipFile(String hwDataGzipFilePath, String url) {

        mConnectFlag = true;

        File hwDataGzipFile = null;
        if (hwDataGzipFilePath != null) {
            hwDataGzipFile = new File(hwDataGzipFilePath);
            if (!hwDataGzipFile.exists()) {
                return UPLOAD_FAIL;
            }
        }
        mHc.setURL(url);
        mHc.openConnection(hwDataGzipFile, true);

        return mHc.getResponseCode();
    }

    /**
     * A missing file returns UPLOAD_FAIL (13); otherwise the XML reply is checked and parsed.
     */
    private int uploadGzipFile(String gzipFilePath, String url) {

        mConnectFlag = true;

        File gzipFile = null;
        if (gzipFilePath != null) {
            gzipFile = new File(gzipFilePath);
            if (!gzipFile.exists()) {
                return UPLOAD_FAIL;
            }
        }
        mHc.setURL(url);
        mHc.openConnection(gzipFile, true);

        return checkResponse(mHc.getResponseCode());
    }

    /**
     * A missing file returns USER_INPUT_ERROR (45); otherwise the XML reply is checked and parsed.
     */
    private int uploadUserInput(String userInputGzipFilePath, String url) {

        mConnectFlag = true;

        File userInputGzipFile = null;
        if (userInputGzipFilePath != null) {
            userInputGzipFile = new File(userInputGzipFilePath);
            if (!userInputGzipFile.exists()) {
                return USER_INPUT_ERROR;
            }
        }

        mHc.setURL(url);
        mHc.openConnection(userInputGzipFile, true);

        return checkResponse(mHc.getResponseCode());
    }

    private int uploadContext(String url, Map<String, String> map) {
        return uploadContext(url, map, true);
    }

    /**
     * hasResponse false skips saving and parsing and returns the raw status.
     */
    private int uploadContext(String url, Map<String, String> map, boolean hasResponse) {
        mConnectFlag = true;
        mHc.setURL(url);
        mHc.openConnection(map);
        if (hasResponse) {
            return checkResponse(mHc.getResponseCode());
        } else {
            mHc.disConnect();
            mConnectFlag = false;
            return mHc.getResponseCode();
        }
    }

    /**
     * GET parameters come from the type and params become POST parameters. The decoded reply goes
     * to checkResponseWithDecode, so 200 is returned even when the reply is empty.
     */
    private int uploadContextWithSogouEncryptWall(int type, SogouUrlEncrypt sogouEncrypt,
            String... params) {
        mConnectFlag = true;
        String getParams = NetWorkSettingInfoManager.getInstance(mContext).jointGetParams(type);
        String postParams = NetWorkSettingInfoManager.getInstance(mContext).jointPostParams(type,
                params);
        String responseStr = sogouEncryptWallEncryptRequest(type, sogouEncrypt, postParams,
                getParams);
        return checkResponseWithDecode(mHc.getResponseCode(), responseStr);
    }

    private int uploadContext(String url, String context) {
        mConnectFlag = true;

        mHc.setURL(url);
        mHc.openConnection(context);
        return checkResponse(mHc.getResponseCode());
    }

    /**
     * Chooses by response type: XML is saved and parsed, JSON is only saved, and NO_CONTENT is
     * closed at once. Any other value returns -1 after the request has been sent.
     */
    private int uploadContext(String url, String context, int type) {
        mConnectFlag = true;

        mHc.setURL(url);
        mHc.openConnection(context);
        if (type == RESPONSE_TYPE_XML) {
            return checkResponse(mHc.getResponseCode());
        }
        if (type == RESPONSE_TYPE_JSON) {
            return checkJsonResponse(mHc.getResponseCode());
        }
        if (type == RESPONSE_TYPE_NO_CONTENT) {
            mHc.disConnect();
            mConnectFlag = false;
            return mHc.getResponseCode();
        }
        return -1;
    }

    /**
     * flag is forwarded to openConnection(String, boolean), and the XML reply is checked as usual.
     */
    private int uploadContext(String url, String context, boolean flag) {
        mConnectFlag = true;

        mHc.setURL(url);
        mHc.openConnection(context, flag);
        return checkResponse(mHc.getResponseCode());
    }

    /**
     * Sends the request through the wall and discards the decoded reply, then closes the
     * connection and returns the raw status.
     */
    private int uploadContextWithSogouEncryptWallNoCheckResponse(int type,
            SogouUrlEncrypt sogouEncrypt, String... params) {
        mConnectFlag = true;
        String getParams = NetWorkSettingInfoManager.getInstance(mContext).jointGetParams(type);
        String postParams = NetWorkSettingInfoManager.getInstance(mContext).jointPostParams(type,
                params);
        sogouEncryptWallEncryptRequest(type, sogouEncrypt, postParams, getParams);
        mHc.disConnect();
        mConnectFlag = false;
        return mHc.getResponseCode();
    }

    /**
     * 发送请求并返回响应字符串；经加密墙发送时返回解密后的内容，失败时返回空串
     */
    private String sogouEncryptWallEncryptRequest(int type, SogouUrlEncrypt sogouEncrypt,
            String params, byte[] body) {
        String serverUrl = NetWorkSettingInfoManager.getInstance(mContext).getURL(type);
        // With an encrypt wall, the request goes to gateway URL id 107 carrying the encoded target
        // URL, query and body, and the reply string is decoded. An empty reply, a null decode or a
        // decode exception all yield "". Without a wall, params becomes the query string, body the
        // POST body, and the reply is returned as read.
        if (sogouEncrypt != null) {
            mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(107));
            String encodedParams = sogouEncrypt.encode(serverUrl, params, body);
            HttpURLResponse urlResponse = mHc.openConnectionWithSogouEncryptWall(encodedParams, null);
            String responseString = mHc.getResponseString(urlResponse);
            if (responseString != null && !"".equals(responseString)) {
                try {
                    byte[] decoded = sogouEncrypt.decode(responseString.getBytes());
                    if (decoded != null) {
                        return new String(decoded);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return "";
        }
        if (!TextUtils.isEmpty(params)) {
            mHc.setURL(serverUrl + "?" + params);
        } else {
            mHc.setURL(serverUrl);
        }
        HttpURLResponse urlResponse = mHc.openConnection(body, null);
        return mHc.getResponseString(urlResponse);
    }

    /**
     * params[0]为post参数，params[1]为get参数
     */
    private String sogouEncryptWallEncryptRequest(int type, SogouUrlEncrypt sogouEncrypt,
            String... params) {
        // params[0] gives the POST body bytes in the default charset and params[1] the query.
        // Callers pass postParams then getParams, which binds here because the other overload
        // needs a byte[] as its fourth argument. For example, with no wall and a GET string "a=1",
        // the request goes to the type's URL plus "?a=1", with the POST string as body.
        String serverUrl = NetWorkSettingInfoManager.getInstance(mContext).getURL(type);
        if (sogouEncrypt != null) {
            mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(107));
            String encodedParams = sogouEncrypt.encode(serverUrl, params[1], params[0].getBytes());
            HttpURLResponse urlResponse = mHc.openConnectionWithSogouEncryptWall(encodedParams, null);
            String responseString = mHc.getResponseString(urlResponse);
            if (responseString != null && !"".equals(responseString)) {
                try {
                    byte[] decoded = sogouEncrypt.decode(responseString.getBytes());
                    if (decoded != null) {
                        return new String(decoded);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return "";
        }
        // A null or empty query leaves the bare URL.
        if (params != null && params[1] != null && !"".equals(params[1])) {
            mHc.setURL(serverUrl + "?" + params[1]);
        } else {
            mHc.setURL(serverUrl);
        }
        HttpURLResponse urlResponse = mHc.openConnection(params != null ? params[0].getBytes() : null,
                null);
        return mHc.getResponseString(urlResponse);
    }

    /**
     * Opens URL id 49 with param appended; nothing is returned, the reply is not read and
     * mConnectFlag stays true.
     */
    public void processInternetForZhuShou(String param) {
        String serverUrl = NetWorkSettingInfoManager.getInstance(mContext).getURL(49);
        mConnectFlag = true;
        mHc.setURL(serverUrl + param);
        mHc.openConnection(0);
    }

    /**
     * Delegates to HttpClients and leaves mConnectFlag as it is.
     */
    public void interruptUpload() {
        mHc.interruptUpload();
    }

    public void disConnect() {
        LOGD("disconnect");
        // The flag is cleared before closing, so a check method that reads it after the reply
        // returns INTERNET_CONNECTION_CANCELED.
        mConnectFlag = false;
        mHc.disConnect();
    }

    public void cancelDownload() {
        LOGD("cancelDownload");
        // The HttpClients download is cancelled first; then the connection is closed and the flag
        // cleared.
        mHc.cancelDownload();
        disConnect();
    }

    /**
     * 下载词汇存放到本地连接中
     */
    public int downloadByte(String url, byte[] header, byte[] file, SogouUrlEncrypt sogouEncrypt,
            int type) {
        // header is the POST body and file is passed to HttpClients.downloadByte for the reply; a
        // null for either returns DOWNLOAD_DATA_FAIL (36). Type 20 also records start and end
        // times in StatisticsData. A status other than 200 returns 0.
        if (header == null || file == null) {
            return DOWNLOAD_DATA_FAIL;
        }

        String serverUrl = NetWorkSettingInfoManager.getInstance(mContext).getURL(type);
        String params = NetWorkSettingInfoManager.getInstance(mContext).jointGetParams(type);
        HttpURLResponse urlConn;

        if (type == 20) {
            StatisticsData.mDurTotalBegin = System.currentTimeMillis();
        }

        // Without a wall, the type's URL is used and '?' is always added, even before empty
        // params. With a wall, the url argument is opened and the type's URL travels inside the
        // encoded parameters.
        if (sogouEncrypt == null) {
            mHc.setURL(serverUrl + "?" + params);
            // 打开连接写入请求体header
            urlConn = mHc.openConnection(header, null);
        } else {
            mHc.setURL(url);
            String encodedParams = sogouEncrypt.encode(serverUrl, params, header);
            urlConn = mHc.openConnectionWithSogouEncryptWall(encodedParams, null);
        }
        mHc.postRequest(null);
        if (mHc.getResponseCode() != 200) {
            return 0;
        } else {
            // 读取响应体并写入到byte数组中
            int state = mHc.downloadByte(urlConn, file, sogouEncrypt, type);
            mHc.disConnect();

            if (type == 20) {
                StatisticsData.mDurTotalEnd = System.currentTimeMillis();
            }

            return (state == 0 ? DOWNLOAD_DATA_SUCCESS : DOWNLOAD_DATA_FAIL);
        }
    }

    /**
     * Serializes the cloud request into an array sized by getSerializedSize, so writeTo fills it
     * exactly; a serialization failure returns DOWNLOAD_DATA_FAIL (36). The request always uses
     * type 20 and is timed in StatisticsData. downloadResponseBody fills body from the reply, and
     * its result of 0 gives DOWNLOAD_DATA_SUCCESS (35).
     */
    public int downloadCloudInputDate(CloudRequestInfo reqInfo, Bundle bd,
            CloudAssocData.ServerResponseBody body, SogouUrlEncrypt sogouEncrypt) {
        if (reqInfo == null || body == null) {
            return DOWNLOAD_DATA_FAIL;
        }
        CloudAssocData.ClientRequestBody requestBody = CloudInputProtocolParser.parseRequestBody(reqInfo,
                mContext, bd);
        int serialLength = requestBody.getSerializedSize();
        byte[] header = new byte[serialLength];
        try {
            CodedOutputByteBufferNano outputStream = CodedOutputByteBufferNano
                    .newInstance(header);
            requestBody.writeTo(outputStream);
        } catch (Exception ex) {
            ex.printStackTrace();
            return DOWNLOAD_DATA_FAIL;
        }
        String getParams = NetWorkSettingInfoManager.getInstance(mContext).jointGetParams(20);

        StatisticsData.mDurTotalBegin = System.currentTimeMillis();
        HttpURLResponse urlConn = getResponseWithEncryptWallRequest(20, sogouEncrypt,
                getParams, header);
        int state = mHc.downloadResponseBody(urlConn, sogouEncrypt, 20, body);
        mHc.disConnect();
        StatisticsData.mDurTotalEnd = System.currentTimeMillis();
        return (state == 0 ? DOWNLOAD_DATA_SUCCESS : DOWNLOAD_DATA_FAIL);
    }

    /**
     * When HttpClients.setTestUrl is set, type 20 goes to that host instead of the configured URL,
     * both directly and inside the encrypted parameters. The connection is returned open for the
     * caller to read and close.
     */
    public HttpURLResponse getResponseWithEncryptWallRequest(int type,
            SogouUrlEncrypt sogouEncrypt, String params, byte[] header) {
        String serverUrl = NetWorkSettingInfoManager.getInstance(mContext).getURL(type);
        HttpURLResponse urlConn = null;
        if (HttpClients.setTestUrl != null) {
            if (type == 20) {
                serverUrl = "http://" + HttpClients.setTestUrl + "/web_ime/mobile_pb.php";
            }
        }
        mConnectFlag = true;
        if (sogouEncrypt == null) {
            if (!TextUtils.isEmpty(params)) {
                mHc.setURL(serverUrl + "?" + params);
            } else {
                mHc.setURL(serverUrl);
            }
            urlConn = mHc.openConnection(header, null);
        } else {
            mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(107));
            String encodedParams = sogouEncrypt.encode(serverUrl, params, header);
            urlConn = mHc.openConnectionWithSogouEncryptWall(encodedParams, null);
        }
        return urlConn;
    }

    public FlxAdWhiteListController.DownloadResult downloadFlxAdvertisementWhiteList(String url,
            String name, int version) {
        // Builds a one-entry UpStreamBody holding the name, the local version and location 1. Its
        // extra string carries the android id, channel and version name, and the body is
        // serialized, encrypted and posted to url.
        AthenaHttpBodyProtocol.UpStreamBody upStreamBody = new AthenaHttpBodyProtocol.UpStreamBody();
        AthenaHttpBodyProtocol.UpStream upStream = new AthenaHttpBodyProtocol.UpStream();
        upStream.name = name;
        upStream.version = version;
        upStream.location = 1;
        if (upStreamBody.configs == null || upStreamBody.configs.length == 0) {
            upStreamBody.configs = new AthenaHttpBodyProtocol.UpStream[1];
        }
        upStreamBody.configs[0] = upStream;
        upStreamBody.extra = "h=" + SettingManager.getInstance(mContext).getAndroidID() + "&r="
                + SettingManager.getInstance(mContext).getChannel() + "&v="
                + SettingManager.getInstance(mContext).getVersionName();
        // The array is sized by getSerializedSize so that writeTo fills it exactly before
        // encryptProto; any failure here returns BUILD_UPLOAD_DATA_FAILED.
        byte[] serialized = new byte[upStreamBody.getSerializedSize()];
        byte[] encrypted;
        try {
            upStreamBody.writeTo(CodedOutputByteBufferNano.newInstance(serialized));
            encrypted = AthenaProtobufInterface.encryptProto(serialized, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
            return FlxAdWhiteListController.DownloadResult.BUILD_UPLOAD_DATA_FAILED;
        }
        mHc.setURL(url);
        mHc.getRequestBuilder().addRequestHeader("Host", "athena.example");
        mHc.getRequestBuilder().addRequestHeader("Connection", "close");
        HttpURLResponse urlResponse = mHc.openConnection(encrypted, "flxAdvertisementWhiteList");
        // A status other than 200 gives CONNECTION_FAILED. A Content-Length of 0 or less, which
        // includes an absent length (-1), gives DOWNLOAD_DATA_NULL.
        if (mHc.getResponseCode() != 200) {
            return FlxAdWhiteListController.DownloadResult.CONNECTION_FAILED;
        }
        if (urlResponse.getContentLength() <= 0) {
            return FlxAdWhiteListController.DownloadResult.DOWNLOAD_DATA_NULL;
        }
        FileOutputStream fos = null;
        int newVersion;
        try {
            // The body is read whole, decrypted and parsed. Exactly one config is required, and
            // its version must exceed the local one: with local version 5, server version 5 gives
            // VERSION_WRONG and 6 writes the data. An exception from decrypting, parsing or
            // writing yields CREATE_WHITE_LIST_FILE_FAILED.
            AthenaHttpBodyProtocol.DownStreamBody downStreamBody = AthenaHttpBodyProtocol.DownStreamBody
                    .parseFrom(CodedInputByteBufferNano.newInstance(AthenaProtobufInterface
                            .decryptProto(readInputStreamToByte(urlResponse.getInputStream()))));
            AthenaHttpBodyProtocol.DownStream[] downConfigs = downStreamBody.configs;
            if (downConfigs.length != 1) {
                return FlxAdWhiteListController.DownloadResult.DOWNLOAD_DATA_NUM_WRONG;
            }
            AthenaHttpBodyProtocol.DownStream downStream = downConfigs[0];
            if (downStream != null && downStream.version <= version) {
                return FlxAdWhiteListController.DownloadResult.VERSION_WRONG;
            }
            newVersion = downStream.version;
            File storeDir = new File(Environment.FLX_INTERNAL_TEMPLATE_STORE_PATH);
            File whiteListFile = new File(Environment.FLX_INTERNAL_TEMPLATE_STORE_PATH
                    + Environment.FLX_WHITE_LIST_FILE);
            if (!storeDir.exists()) {
                storeDir.mkdirs();
            }
            if (!whiteListFile.exists()) {
                whiteListFile.createNewFile();
            }
            // append false truncates the previous white list before the new data is written.
            fos = new FileOutputStream(whiteListFile, false);
            fos.write(downStreamBody.configs[0].data);
            fos.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
            return FlxAdWhiteListController.DownloadResult.CREATE_WHITE_LIST_FILE_FAILED;
        } finally {
            StreamUtil.closeStream(fos);
        }
        FlxAdWhiteListController.DownloadResult result = FlxAdWhiteListController.DownloadResult.DOWNLOAD_SUCCESS;
        // The new version is attached to the DOWNLOAD_SUCCESS constant that is returned.
        result.setVersion(newVersion);
        return result;
    }

    public boolean getConnectFlag() {
        return mConnectFlag;
    }

    /**
     * Copies the stream into a byte array in 2048-byte reads and also closes the caller's stream.
     * It returns null for a null stream, an empty stream or a read failure. The array is rebuilt
     * after each non-empty read, so it always holds everything read so far.
     */
    public byte[] readInputStreamToByte(InputStream is) {
        if (is == null) {
            return null;
        }
        InputStream bis = null;
        ByteArrayOutputStream barr_os = null;
        byte[] responseByte = null;
        try {
            bis = new BufferedInputStream(is);
            barr_os = new ByteArrayOutputStream();
            int bytes = 0;
            byte buffer[] = new byte[2048];
            while ((bytes = bis.read(buffer)) != -1) {
                if (bytes > 0) {
                    barr_os.write(buffer, 0, bytes);
                    responseByte = barr_os.toByteArray();
                }
            }
            return responseByte;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            StreamUtil.closeStream(bis);
            StreamUtil.closeStream(barr_os);
            StreamUtil.closeStream(is);
        }
        return null;

    }

    public HashMap<String, ArrayList<String>> getUpdatedWordList() {
        return wordList;
    }

    public void addDownloadListener(WordDownloadListener l) {
        // Registration holds the set's lock, so it cannot overlap a dispatcher copying the set.
        synchronized (mDownloadListeners) {
            mDownloadListeners.add(l);
        }
    }

    /**
     * Passes each callback on to every registered listener. The set is copied under its lock and
     * the callbacks run on the copy outside the lock, so a listener added during dispatch does not
     * disturb the loop and sees only later events.
     */
    private WordDownloadListener mWordDownloadLister = new WordDownloadListener() {
        public void onWordComing(BaseXMLHandler.WordPair wp) {

            Set listeners;
            synchronized (mDownloadListeners) {
                listeners = new HashSet(mDownloadListeners);
            }
            Iterator iter = listeners.iterator();
            while (iter.hasNext()) {
                ((WordDownloadListener) iter.next()).onWordComing(wp);
            }
        }

        public void onFirstWord() {
            Set listeners;
            synchronized (mDownloadListeners) {
                listeners = new HashSet(mDownloadListeners);
            }
            Iterator iter = listeners.iterator();
            while (iter.hasNext()) {
                ((WordDownloadListener) iter.next()).onFirstWord();
            }
        }

        public void onLastWord() {
            Set listeners;
            synchronized (mDownloadListeners) {
                listeners = new HashSet(mDownloadListeners);
            }
            Iterator iter = listeners.iterator();
            while (iter.hasNext()) {
                ((WordDownloadListener) iter.next()).onLastWord();
            }
        }

        public void onDownload(DownloadEvent obj) {
            Set listeners;
            synchronized (mDownloadListeners) {
                listeners = new HashSet(mDownloadListeners);
            }
            Iterator iter = listeners.iterator();
            while (iter.hasNext()) {
                ((WordDownloadListener) iter.next()).onDownload(obj);
            }
        }
    };

    public BaseXMLHandler.URLMessage getURLMessage() {
        return urlMessage;
    }

    public int getBreakTransferStartOffset() {
        return mStartOffset;
    }

    public void setBreakDownloadListener(HttpClients.BreakTransferListener listener) {
        mHc.setBreakDownloadListener(listener);
    }

    /**
     * Read by every download method when it opens the connection, so it must be set before the
     * call it should affect.
     */
    public void setBreakTransferFlag(boolean usingBreakTransfer) {
        mUsingBreakTransfer = usingBreakTransfer;
    }

    /**
     * Used only while the break-transfer flag is set; it is the offset the next download opens at.
     */
    public void setBreakTransferStartOffset(int startOffset) {
        mStartOffset = startOffset;
    }

    public void setDoDowload() {
        mHc.setDoDownload();
    }

    public void setDownloadListener(HttpClients.Interfaces.TransferListener listener) {
        mHc.setDownloadListener(listener);
    }

    public void setUploadListener(HttpClients.UploadListener listener) {
        mHc.setUploadListener(listener);
    }

    /**
     * Progress event built by the size listener in the constructor from the size and total size
     * reported by HttpClients.
     */
    public class DownloadEvent extends EventObject {
        private int mTotalSize;

        public DownloadEvent(Object source) {
            super(source);
        }

        /**
         * The size lives in the enclosing InternetConnection's mDownLoadSize, so all events of one
         * instance share it; only the total size belongs to the event.
         */
        public int getSize() {
            return mDownLoadSize;
        }

        public int getTotalSize() {
            return mTotalSize;
        }

        public void setSize(int size) {
            mDownLoadSize = size;
        }

        public void setTotalSize(int totalSize) {
            mTotalSize = totalSize;
        }

    }

    /**
     * Backing value for DownloadEvent.getSize and setSize, shared by every event of this instance.
     */
    private int mDownLoadSize;
}
