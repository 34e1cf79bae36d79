/*
 * Wraps a native input-method engine that is loaded once per process and reached through a lazily
 * created singleton. Key events, paging and context go into the engine through native calls. The
 * engine's answers come back as packed char, short or byte arrays, which the Java methods split
 * into candidate lists, per-candidate info objects and correction data. Most methods share one
 * large output buffer and a status word (mStatus), so each result must be read out before the next
 * native call overwrites them. Cloud results use a separate set of buffers that initCloudInput
 * allocates and destroyCloudInput drops. A nested helper copies dictionary files out of the app
 * assets and opens them in the engine on first use.
 */
package com.sohu.inputmethod.engine;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.sohu.inputmethod.cloud.CloudRequestInfo;
import com.sohu.inputmethod.internet.BaseXMLHandler;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.model.ComposingModel;
import com.sohu.inputmethod.model.ExtraCandidateInfo;
import com.sohu.inputmethod.model.ExtraCloudInfo;
import com.sohu.inputmethod.model.StringPool;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.sogou.cloud.nano.CloudAssocData;
import com.sohu.inputmethod.util.CoreString;
import com.sohu.inputmethod.util.ExpandableByteArray;
import com.sohu.inputmethod.util.SDKVerificationUtil;
import com.sohu.inputmethod.util.StreamUtil;
import com.sohu.inputmethod.util.ZipUtil;
import com.sohu.versionmanager.VersionManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * IMEInterface
 */
public class IMEInterface {

    static {
        // Runs once, the first time the class is used and before any instance exists; every native
        // method here fails until the library load on the next line succeeds.
        Environment.initInstance(BaseInterfaceImpl.sBaseInterfaceImplContext);
        DictionaryManager.loadIMELibrary(BaseInterfaceImpl.sBaseInterfaceImplContext);
    }

    /**
     * Chunk size for the shared copy buffer and for the buffered stream used when joining split
     * dictionary parts.
     */
    private static final int   BUFFER_SIZE                           = 8192;

    public static final String CLASS_NAME                            = "IMEInterface";

    /**
     * Candidate request types and status bits; they are tested with bitwise AND against mStatus,
     * for example (status & IME_LAST_PAGE) != 0 marks the end of the candidate list.
     */
    public static final int    IME_CANDIDATE_CODE                    = 4;
    public static final int    IME_CANDIDATE_WORD                    = 2;
    public static final int    IME_CANDIDATE_PAGE                    = 16;
    public static final int    IME_LAST_PAGE                         = 32;
    public static final int    IME_FIRST_PAGE                        = 64;
    /**
     * Matches the default of mCapacity, the cached candidate count above which paging starts
     * discarding pages.
     */
    public static final int    CANDIDATES_CAPACITY                   = 64;

    public static final int    TOTAL_IME_NUM                         = 3;

    public static final int    MAX_CODE_LENGTH                       = 16;
    public static final int    MAX_COMPOSING_LENGTH                  = 1024;
    public static final int    MAX_COMMITPINYIN_LENGTH               = 1024;
    public static final int    MAX_WORD_LENGTH                       = 64;
    public static final int    MAX_CANDS                             = 32;
    public static final int    MAX_CODES                             = 32;
    public static final int    MAX_CORRECT_RESULT_LENGTH             = 128;
    public static final int    MAX_SLIDE_INPUT_LENGTH                = 8;
    public static final int    MAX_TONE_LENGTH                       = 7;
    public static final int    MAX_HW_MARKED_PINYIN_LENGTH           = 37;

    private static final int   MAX_COMMIT_SEARCH_INPUT_LENGTH        = 200;
    private static final int   MAX_COMMIT_SEARCH_PARSED_LENGTH       = 1024;
    private static final int   MAX_COMMIT_SEARCH_RESULT_LENGTH       = 1024;
    private static final int   MAX_COMMIT_SEARCH_UPLOAD_LENGTH       = 512;

    /** 输入类型 **/
    public static final int    IME_TYPE_RAW                          = 0;
    /**
     * Input types sit in the low byte of a mode value; the paging of types in getNextIMEType
     * relies on the Latin range 0..1 and the Chinese range 2..4 being contiguous.
     */
    public static final int    IME_TYPE_ENGLISH                      = 1;                          // 英文
    public static final int    IME_TYPE_PINYIN                       = 2;                          // 拼音
    public static final int    IME_TYPE_BIHUA                        = 3;                          // 笔画
    public static final int    IME_TYPE_HANDWRITING                  = 4;                          // 手写
    public static final int    IME_TYPE_HANDWRITING_FULLSCREEN       = 5;                          // 全屏手写
    public static final int    IME_TYPE_VOICE                        = 6;                          // 语音
    public static final int    IME_TYPE_WUBI                         = 7;                          // 五笔
    /**
     * Negative types are not alphabet modes (see isAlphabetMode), and their names sit at indices 0
     * and 1 of IME_NAMES because the name index is type + 2.
     */
    public static final int    IME_TYPE_DIGIT                        = -1;                         // 数字
    public static final int    IME_TYPE_EDIT                         = -2;                         // 编辑
    /**
     * Bounds for cycling with getNextIMEType; only types inside one of these two ranges have a
     * next type, all others map to 0.
     */
    private static final int   IME_TYPE_LATIN_START                  = IME_TYPE_RAW;
    private static final int   IME_TYPE_LATIN_END                    = IME_TYPE_ENGLISH;
    private static final int   IME_TYPE_CHINESE_START                = IME_TYPE_PINYIN;
    private static final int   IME_TYPE_CHINESE_END                  = IME_TYPE_HANDWRITING;

    /**
     * Selects which server data set is meant (pinyin, stroke or both).
     */
    public static final int    IME_SER_DATA_PY                       = 0;
    public static final int    IME_SER_DATA_BH                       = 1;
    public static final int    IME_SER_DATA_BOTH                     = 2;

    public static final int    IME_SHIFT_OFF                         = 1;
    public static final int    IME_SHIFT_ON                          = 2;

    /** 键盘类型 **/
    private static final int   IME_OFFSET_KEYBOARD                   = 16;
    /**
     * Equals 0xff0000; getKeyboardType masks with it and shifts right by 16 to get the keyboard
     * byte back.
     */
    public static final int    IME_KEYBOARD_MASK                     = 0x00ff << IME_OFFSET_KEYBOARD; // 键盘掩码
    /**
     * Keyboard types are numbered from 1, so getKeyboardTypeByIndex adds 1 and
     * getKeyboardIndexByType subtracts 1.
     */
    public static final int    IME_KEYBOARD_MIN                      = 1;
    public static final int    IME_KEYBOARD_ANY                      = 0;
    public static final int    IME_KEYBOARD_PHONE                    = 1;
    public static final int    IME_KEYBOARD_QWERTY                   = 2;
    public static final int    IME_KEYBOARD_COMPACT_QWERTY           = 3;
    public static final int    IME_KEYBOARD_SP_QWERTY                = 4;
    public static final int    IME_KEYBOARD_SP_PHONE                 = 5;
    public static final int    IME_KEYBOARDS                         = 2;

    public static final int    IME_USER_DATA_1_Gram                  = 1;
    public static final int    IME_USER_DATA_2_Gram                  = 2;

    /** 五笔编码 **/
    public static final int    IME_WUBI_4_CODE                       = 1;
    public static final int    IME_WUBI_5_CODE                       = 2;

    public static final int    IME_ARC_MATCH_TYPE                    = 0;
    /**
     * Hit flags are powers of two so several can be combined in one int.
     */
    public static final int    HIT_PINYIN_ARC_SYLLABLE               = 1;
    public static final int    HIT_PINYIN_ARC_OTHER                  = 2;
    public static final int    HIT_PINYIN_ARC_END                    = 32;

    public static final int    HIT_CORRECT_KEY                       = 4;
    public static final int    HIT_CORRECT_POS                       = 128;
    public static final int    HIT_CORRECT_PHONE_KEY                 = 65536;
    public static final int    HIT_CORRECT_PLACE_FIRST               = 256;
    public static final int    HIT_CORRECT_CACHE                     = 512;

    /**
     * Masks the low byte, where the input type sits in a packed mode; note it is 8 bits wide while
     * isPredictionOn masks 16 bits.
     */
    public static final int    IME_TYPE_MASK                         = 0x00ff;                     // 输入类型掩码
    public static final int    IME_TYPE_NONE                         = 255;
    public static final int    IME_TYPE_MIN                          = -2;

    /** 输入法名称，下标为输入类型加2 **/
    public static final CharSequence[] IME_NAMES                     = { "EDIT", "12", "AB", "EN",
            "PY", "BH", "HW", "HWFULL", "VOICE", "WUBI"            };

    /**
     * Status codes returned by the engine; IME_COMPOSING_TEXT and IME_COMMITTED_TEXT are single
     * bits tested in updateComposingText.
     */
    public static final int    IME_OK                                = 0x0000;
    public static final int    IME_COMPOSING_TEXT                    = 0x0001;
    public static final int    IME_COMMITTED_TEXT                    = 0x0008;
    public static final int    IME_COMMITTED_DONE                    = 0x000f;
    public static final int    IME_PAGE_CHANGED                      = 0x0012;
    public static final int    IME_COMPOSING_DONE                    = 71;
    public static final int    IME_ASSOCIATE_DONE                    = 71;

    public static final int    IME_ZUCI_TYPE                         = 1;

    public static final int    IME_COMMIT_ORIGIN                     = 0;
    public static final int    IME_COMMIT_DEFAULT                    = 1;
    public static final int    IME_COMMIT_DIGITS                     = 2;

    /**
     * Parameter ids passed as the first argument of setParameter, for example IME_PARAM_EDITING by
     * enterComposingEditor and IME_PARAM_CLOUD by initCloudInput and destroyCloudInput.
     */
    public static final int    IME_PARAM_NONE                        = 0;
    public static final int    IME_PARAM_ENCODING                    = 1;
    public static final int    IME_PARAM_FUZZY                       = 2;
    public static final int    IME_PARAM_PREDICTION                  = 3;
    public static final int    IME_PARAM_LATIN_SORT                  = 4;
    public static final int    IME_PARAM_EDITING                     = 5;
    public static final int    IME_PARAM_ENABLE_CHT                  = 6;
    public static final int    IME_PARAM_JIANPIN                     = 7;
    public static final int    IME_PARAM_CAPSLOCK                    = 8;
    public static final int    IME_PARAM_SENTENCE                    = 9;
    public static final int    IME_PARAM_CLOUD                       = 10;
    public static final int    IME_PARAM_HYBRID_MODE                 = 14;
    public static final int    IME_PARAM_RARE_WORDS_SHOW             = 15;
    public static final int    IME_PARAM_PERSON_NAME_MODE            = 16;                         // 人名识别模式
    public static final int    IME_PARAM_CONTEXT_AWARE_ADJUST        = 17;
    public static final int    IME_PARAM_QWERTY_CORRECT              = 19;
    public static final int    IME_PARAM_PHONE_CORRECT               = 20;
    public static final int    IME_PARAM_PREDICTION_PINYIN           = 21;
    public static final int    IME_PARAM_NAME_INDEFITY_SWITCH        = 22;
    public static final int    IME_PARAM_LOAD_EXT_DICT               = 23;
    public static final int    IME_PARAM_URL_EMAIL_MODE              = 24;
    public static final int    IME_PARAM_QQ_OR_WEIXIN                = 25;
    public static final int    IME_PARAM_INSTANT_MSG                 = 26;
    public static final int    IME_PARAM_PHONE_KEYBOARD_APOSTROPHE   = 27;
    public static final int    IME_PARAM_ZHANLIAN_FIRST_SCREEN_CAND_NUM = 28;
    public static final int    IME_PARAM_SHUT_DOWN_USER_DATA         = 29;
    public static final int    IME_PARAM_SET_SENTENCE_START          = 30;
    public static final int    IME_PARAM_SET_WUBI                    = 31;
    public static final int    IME_PARAM_RESET_BACKSPACE_ASSOCIATION = 32;                         // 重置退格联想
    public static final int    IME_PARAM_COMPOSING_EDIT_CURSOR       = 33;
    public static final int    IME_PARAM_CLEAR_CONTACT_DICT          = 34;                         // 清除联系人词库
    public static final int    IME_PARAM_CLEAR_USER_DICT             = 35;
    public static final int    IME_PARAM_EMOJI_APP_TYPE              = 36;
    public static final int    IME_PARAM_FANLINGXI_PASSIVE_MODE      = 37;
    public static final int    IME_PARAM_ACTIVE_BH                   = 38;
    public static final int    IME_PARAM_SET_LATIN_CASES             = 39;
    public static final int    IME_PARAM_SET_SENTENCE_AUTO_CAP       = 40;
    public static final int    IME_PARAM_ASSOCIATION_EN              = 41;
    public static final int    IME_PARAM_IS_REDO_MODE                = 44;
    public static final int    IME_PARAM_LEARN_WORD                  = 50;
    public static final int    IME_PARAM_GET_CORE_STATE              = 51;

    /**
     * Special backspace arguments for long-press in the composing editor and for the
     * slide-to-move-cursor gesture.
     */
    public static final int    IME_BACKSPACE_COMPOSING_EDITOR_LONG_PRESS = 100;
    public static final int    IME_BACKSPACE_SLIDE_INPUT_SLIDE_CURSOR = -1;

    /**
     * Values for the type argument of associate; associateBackspace passes
     * IME_ASSOCIATION_FUNC_TYPE_BACKSPACE with empty text.
     */
    public static final int    IME_ASSOCIATION_FUNC_TYPE_HW          = 0;
    public static final int    IME_ASSOCIATION_FUNC_TYPE_EMAIL_SUFFIX = 1;
    public static final int    IME_ASSOCIATION_FUNC_TYPE_BACKSPACE   = 2;
    public static final int    IME_ASSOCIATION_FUNC_TYPE_CONTEXT_AWARE = 3;

    public static final int    IME_PREDICTION_UNLIMITED              = -1;
    public static final int    IME_PREDICTION_NONE                   = 0;
    public static final int    IME_PREDICTION_ONCE                   = 1;

    /**
     * Ids for getComposingInfo, each asking the engine for one number about the current
     * composition.
     */
    public static final int    IME_INFO_CURSOR_POSITION              = 1;
    public static final int    IME_INFO_COMMITTED_LENGTH             = 2;
    public static final int    IME_INFO_CURSOR_LFET_CHAR             = 3;
    public static final int    IME_INFO_INPUT_LENGTH                 = 4;
    public static final int    IME_INFO_OFFSET_INPUT_LENGTH          = 5;
    public static final int    IME_INFO_SELECT_OFFSET_LENGTH         = 6;
    public static final int    IME_INFO_COMPOSING_LENGTH             = 7;
    public static final int    IME_INFO_INPUT_SELECT_OFFSET_LENGTH   = 8;
    public static final int    IME_INFO_LAST_BACKSPACE_CHARACTER_INPUT_MODE = 9;
    public static final int    IME_INFO_SLIDE_INPUT_LENGTH           = 10;
    public static final int    IME_INFO_FILTER_DETERMINED            = 11;
    public static final int    IME_INFO_ASSOCIATE_EMAIL_SUFFIX       = 12;
    public static final int    IME_INFO_CAN_SHOW_FLOAT_CANDIDATE_CODE = 13;
    public static final int    IME_INFO_COMPOSING_TEXT_CURSOR_FLAG   = 14;

    /**
     * Ids for getCoreInfo; haveCoreMijiInfo tests IME_CORE_INFO_HAVE_CORE_MIJI for a positive
     * answer.
     */
    public static final int    IME_CORE_INFO_IS_SINGLE_WORD_USER     = 0;
    public static final int    IME_CORE_INFO_PSEUDO_TIME             = 1;
    public static final int    IME_CORE_INFO_WRITE_BACK_TIME         = 2;
    public static final int    IME_CORE_INFO_SENTENCE_STATE          = 3;
    public static final int    IME_CORE_INFO_HAVE_CORE_MIJI          = 4;
    public static final int    IME_CORE_INFO_HAVE_BACKSPACE_ASSO     = 5;
    public static final int    IME_CORE_INFO_MAKE_BACKSPACE_ASSO     = 6;
    public static final int    IME_CORE_INFO_WORDCOUNTOFUSRDICT      = 7;                          // 用户词库中的词条数量
    public static final int    IME_CORE_INFO_CLOUD_EXT_WORD_PARSE_STATUS = 8;

    public static final int    IME_CAND_FREQ_TYPE_CLOUD_CORRECT_TYPE1 = 14;
    public static final int    IME_CAND_FREQ_TYPE_CLOUD_CORRECT_TYPE2 = 15;
    public static final int    IME_CAND_FREQ_TYPE_CLOUD_CORRECT_TYPE3 = 28;
    public static final int    IME_CAND_FREQ_TYPE_CLOUD_CORRECT_TYPE4 = 29;

    /* 候选词类型 */
    public static final int    IME_CAND_DICT_TYPE_NONE               = 0;
    public static final int    IME_CAND_DICT_TYPE_SYS                = 1;                          // 系统词库
    public static final int    IME_CAND_DICT_TYPE_SYS_USER           = 2;
    public static final int    IME_CAND_DICT_TYPE_SMILE              = 3;                          // 表情
    public static final int    IME_CAND_DICT_TYPE_HYBRID             = 4;
    public static final int    IME_CAND_DICT_TYPE_USER               = 5;
    public static final int    IME_CAND_DICT_TYPE_CORRECT            = 6;
    public static final int    IME_CAND_DICT_TYPE_CELL               = 7;                          // 细胞词库
    public static final int    IME_CAND_DICT_TYPE_CONTACTS           = 8;                          // 联系人词库
    public static final int    IME_CAND_DICT_TYPE_SENTENCE           = 9;                          // 句子
    public static final int    IME_CAND_DICT_TYPE_CLOUD              = 10;                         // 云输入
    public static final int    IME_CAND_DICT_TYPE_USER_USER          = 11;
    public static final int    IME_CAND_DICT_TYPE_EX_USER            = 12;
    public static final int    IME_CAND_DICT_TYPE_TR_USER            = 13;
    public static final int    IME_CAND_DICT_TYPE_PERSON_USER        = 14;
    public static final int    IME_CAND_DICT_TYPE_PY_USR_BIGRAM      = 15;
    public static final int    IME_CAND_DICT_TYPE_PY_UM              = 16;
    public static final int    IME_CAND_DICT_TYPE_PY_UM_SYS_USR      = 17;
    public static final int    IME_CAND_DICT_TYPE_PY_UM_USR          = 18;
    public static final int    IME_CAND_DICT_TYPE_PY_SYS_BIGRAM      = 19;
    public static final int    IME_CAND_DICT_TYPE_PY_SPLIT_INPUT     = 20;
    public static final int    IME_CAND_DICT_TYPE_PY_USR_JP          = 21;
    public static final int    IME_CAND_DICT_TYPE_PY_USR_PRED_BIGRAM = 22;
    public static final int    IME_CAND_DICT_TYPE_PY_SYS_PRED_BIGRAM = 23;
    public static final int    IME_CAND_DICT_TYPE_PIC                = 24;
    public static final int    IME_CAND_DICT_TYPE_PIC_USER           = 25;
    public static final int    IME_CAND_DICT_TYPE_SMILE_USER         = 26;
    public static final int    IME_CAND_DICT_TYPE_PIC_ASSOC          = 27;
    public static final int    IME_CAND_DICT_TYPE_PIC_ASSOC_USER     = 28;
    public static final int    IME_CAND_DICT_TYPE_SMILE_ASSOC_USER_DICT = 29;
    public static final int    IME_CAND_DICT_TYPE_OTHER_DEV_DICT     = 30;
    public static final int    IME_CAND_DICT_TYPE_CLOUD_SMILE_DICT   = 31;
    public static final int    IME_CAND_DICT_TYPE_CLOUD_SMILE_USR_DICT = 32;                       // 云表情用户词库
    public static final int    IME_CAND_DICT_TYPE_CLOUD_SMILE_ASSOC_USR_DICT = 33;                 // 云表情联想用户词库
    public static final int    IME_CAND_DICT_TYPE_CLOUD_ASSOC_DICT   = 34;                         // 云联想词库
    public static final int    IME_CAND_DICT_TYPE_APP_USER           = 35;
    public static final int    IME_CAND_DICT_TYPE_CONTACT_INFO       = 36;
    public static final int    IME_CAND_DICT_TYPE_MAX                = 37;

    /**
     * Upper bound, in chars, on one candidate's extra-info block; loadExtraInfo throws an
     * AssertionError when parsing runs past start + 72.
     */
    public static final int    EXTRA_CANDIDATE_INFO_LENGH            = 72;
    public static final int    EXTRA_CANDIDATE_DICT_TYPE_OFFSET      = 8;

    public static final int    EXPRESSION_ASSOCIATION_MAX_NUM        = 3;
    public static final int    MAX_BACKSPACE_WORD_LENGTH             = 10;
    /**
     * Context lengths enforced by setAboveContext (keeps the last 20 chars) and setAfterContext
     * (keeps the first 10 chars).
     */
    public static final int    MAX_ABOVE_CONTEXT_LENGTH              = 20;
    public static final int    MAX_AFTER_CONTEXT_LENGTH              = 10;

    public final static int    FILTER_CATEGORY_PY                    = 0;
    public final static int    FILTER_CATEGORY_BH                    = 1;
    public final static int    FILTER_CATEGORY_EN                    = 2;
    public final static int    FILTER_CATEGORY_DIGIT                 = 3;

    /**
     * Super-keyboard states returned by getKeyboardStateOfIMEType and passed to
     * setSuperKeyboardState.
     */
    public static final int    IME_SUPER_CHINESE_STATE               = 0;
    public static final int    IME_SUPER_ENGLISH_STATE               = 1;
    public static final int    IME_SUPER_DIGIT_STATE                 = 2;
    public static final int    IME_SUPER_SYMBOL_STATE                = 3;
    public static final int    IME_SUPER_SLIDE_STATE                 = 4;
    public static final int    IME_SUPER_RAW_STATE                   = -1;

    /**
     * Type codes for postParamsToNative, one per path or name that
     * DictionaryManager.postIMEParamsToNative sends to the engine.
     */
    public static final int    PARAM_TYPE_PACKAGE_NAME               = 1;
    public static final int    PARAM_TYPE_ANR_LOG_PATH               = 2;
    public static final int    PARAM_TYPE_NATIVE_CRASH_LOG_PATH      = 3;
    public static final int    PARAM_TYPE_ANR_OTHER_PROCESS          = 4;
    public static final int    PARAM_TYPE_CRASH_TIME_PATH            = 5;
    public static final int    PARAM_TYPE_VERSION_MANAGER_PATH       = 6;

    /**
     * Packed modes hold the keyboard type in bits 16..23 and the input type in the low byte.
     */
    public static final int    IME_MODE_RAW                          = 0;
    /**
     * 1 << 16 | 2 = 65538 (0x10002): phone keyboard with pinyin input.
     */
    public static final int    IME_MODE_PY_PHONE                     = IME_KEYBOARD_PHONE
                                                                             << IME_OFFSET_KEYBOARD
                                                                             | IME_TYPE_PINYIN;
    /**
     * 2 << 16 | 2 = 131074 (0x20002): QWERTY keyboard with pinyin input.
     */
    public static final int    IME_MODE_PY_QWERTY                    = IME_KEYBOARD_QWERTY
                                                                             << IME_OFFSET_KEYBOARD
                                                                             | IME_TYPE_PINYIN;
    public static final int    IME_MODE_EN_PHONE                     = IME_KEYBOARD_PHONE
                                                                             << IME_OFFSET_KEYBOARD
                                                                             | IME_TYPE_ENGLISH;
    public static final int    IME_MODE_EN_QWERTY                    = IME_KEYBOARD_QWERTY
                                                                             << IME_OFFSET_KEYBOARD
                                                                             | IME_TYPE_ENGLISH;
    public static final int    IME_MODE_SP_PHONE                     = IME_KEYBOARD_SP_PHONE
                                                                             << IME_OFFSET_KEYBOARD
                                                                             | IME_TYPE_PINYIN;
    public static final int    IME_MODE_SP_QWERTY                    = IME_KEYBOARD_SP_QWERTY
                                                                             << IME_OFFSET_KEYBOARD
                                                                             | IME_TYPE_PINYIN;
    /**
     * QWERTY with the raw type 0; isPredictionOn reports false for it because the low 16 bits are
     * 0.
     */
    public static final int    IME_MODE_EN_QWERTY_WITHOUT_PREDICTION = IME_KEYBOARD_QWERTY
                                                                             << IME_OFFSET_KEYBOARD
                                                                             | IME_TYPE_RAW;
    public static final int    IME_MODE_BIHUA_PHONE                  = IME_KEYBOARD_PHONE
                                                                             << IME_OFFSET_KEYBOARD
                                                                             | IME_TYPE_BIHUA;
    public static final int    IME_MODE_WUBI                         = IME_KEYBOARD_QWERTY
                                                                             << IME_OFFSET_KEYBOARD
                                                                             | IME_TYPE_WUBI;
    public static final int    IME_MODE_INVALID                      = -1;                         // not a real mode but a special signal.

    /**
     * Correction info ids and candidate info ids for getCorrectInfo and getCandidateInfo.
     */
    public static final int    IME_CORRECT_INFO_COMPOSING            = 0x0000;
    public static final int    IME_CORRECT_INFO_COMPOSING_MADE       = 0x0002;
    public static final int    IME_CAND_INFO_NONE                    = 0;
    public static final int    IME_CAND_INFO_DICT_TYPE               = 1;
    public static final int    IME_CAND_INFO_LAST_COMMITED_WORD      = 2;
    public static final int    IME_CAND_INFO_IS_CHINESE_ASSOCIATION  = 3;
    public static final int    IME_CAND_INFO_IS_PERSON_NAME          = 4;
    public static final int    IME_CAND_INFO_IS_HIGHLIGHT_WORD       = 5;
    public static final int    IME_CAND_INFO_IS_CORRECT_WORD         = 6;

    /**
     * Message codes for mHandler; one runs a core job, the other shows a long toast with msg.obj
     * as the text.
     */
    private static final int   MSG_CALL_CORE_WORKER                  = 1;
    private static final int   MSG_SHOW_TOAST_LONG                   = 2;

    private static final String TAG                                  = "SogouIME API";
    private static final boolean DEBUG                               = false;
    private static final String EMPTY_TEXT                           = "";

    /**
     * Filled only by getStrokeType inside getInstance, and only when the APK validity check
     * passes; appendCandidateStroke reads it.
     */
    private static String[]    mStrokeArray;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile IMEInterface mIMEInterface               = null;
    /**
     * Set by the constructor before getInstance opens the dictionaries; while true,
     * extractDictFile verifies the system dictionary by MD5 even when a non-empty file is present.
     */
    private static boolean     mCrashFileExist                       = false;

    // 抽取文件使用的缓冲区
    protected static byte[]    buf                                   = new byte[BUFFER_SIZE];

    /**
     * Static, so the editing flag is shared by every caller regardless of instance;
     * enterComposingEditor keeps it in step with the engine parameter.
     */
    private static boolean     sInComposingEditor                    = false;

    /**
     * Four chars filled by getCloudCacheResult; allocated in initCloudInput and dropped in
     * destroyCloudInput.
     */
    private static char[]      mCloudInputSessionId                  = null;

    public static int          mCloudUploadLen                       = -1;

    public static int          mCloudDownLen                         = -1;

    public static String       mCloudExtraDictVersion                = null;

    /**
     * Maps each associated word to its parsed extra info; getCloudAssocStream clears and refills
     * it, keeping the engine's order thanks to LinkedHashMap.
     */
    public LinkedHashMap<String, ExtraCandidateInfo> cloudAssocInfos;

    private CloudAssocData.ServerResponseBody mCloudAssocOutputResponse;
    private CloudAssocData.ServerResponseBody mCloudOutputResponse;

    /**
     * Last request description returned by the native cloud parameter calls; getCloudCacheResult
     * passes it back to the engine.
     */
    private CloudRequestInfo   mCloudRequestInfo;

    private byte[]             mCommitSearchInputData;
    private char[]             mCommitSearchParsedData;
    private byte[]             mCommitSearchUploadData;
    private String             mCurCommitSearchEditText;
    private ArrayList<String>  mCurCommitSearchKeywordList;

    /**
     * Used only from native code; Java never reads or writes it here.
     */
    private long               mNativeContext;

    public boolean             mSourceFromSougIME;

    /**
     * IMEInterface返回的状态
     */
    private int                mStatus;

    /**
     * Shared output buffer for most native reads; each wrapper copies out of it right away because
     * the next native call overwrites its contents.
     */
    private char[]             mOutputChars                          = new char[4352];
    public char[]              mCursorFlags                          = new char[128];
    public short[]             mOutputCorrectInfo                    = new short[2048];

    /**
     * Holds up to 63 chars plus a terminator for selectHWCandidate and getFirstCandBeforeCaAdjust.
     */
    private char[]             mCaFirstWord                          = new char[64];
    /**
     * Reused for every getWordData call; the returned array is this same buffer, so its contents
     * change on the next call.
     */
    private byte[]             mOutputBytes                          = new byte[816];
    /**
     * X and Y positions for each input char, read in parallel with mOutputChars by
     * getInputTextWithPos.
     */
    private short[]            mOutputPosX                           = new short[2048];
    private short[]            mOutputPosY                           = new short[2048];
    // 拼音声调数组，长度为7*64
    private char[]             mToneChars                            = new char[MAX_TONE_LENGTH * MAX_WORD_LENGTH];

    /**
     * Receives the input text each time a cloud request is prepared, so getLatestCloudInputText
     * can report what the request was built from.
     */
    private StringBuilder      mLatestCloudInpuText                  = new StringBuilder();

    /**
     * Bound to the main looper, so core jobs and toasts posted here run on the UI thread in
     * posting order.
     */
    private Handler            mHandler                              = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The job travels in the Bundle under the key "job", so Job objects must be
            // Serializable; for the toast message it is read but unused.
            Bundle extra = msg.getData();
            Job job = (Job) extra.getSerializable("job");

            switch (msg.what) {
                case MSG_CALL_CORE_WORKER:
                    callCoreWorker(job);
                    break;
                case MSG_SHOW_TOAST_LONG:
                    if (msg.obj != null) {
                        String toastBody = (String) msg.obj;
                        Toast.makeText(BaseInterfaceImpl.sBaseInterfaceImplContext, toastBody,
                                Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

    /**
     * Number of cached candidates at which paging starts discarding a page; set by setCapacity.
     */
    private int                mCapacity                             = 64;
    /**
     * Position of the visible page inside the cached candidate list; handleInput moves it to
     * mLastLocalOffset and zeroes it, and resetLocalOffset or restoreSourceState bring the saved
     * value back.
     */
    private int                mLocalOffset                          = 0;
    private int                mLastLocalOffset                      = 0;

    public Map<String, String> mSmartSearchKeyValueMap               = new HashMap<>();
    public Map<String, String> mSmartSearchPingbackKeyValueMap       = new HashMap<>();

    /**
     * Cloud buffer sizes; splitCloudResult never reads past MAX_CLOUD_OUTPUT_LENGTH when scanning
     * for word terminators.
     */
    public final int           MAX_CLOUD_INPUT_LENGTH                = 4096;
    public final int           INIT_CLOUD_OUTPUT_LENGTH              = 512;
    public final int           MAX_CLOUD_OUTPUT_LENGTH               = 2048;
    /**
     * Result codes for cloud calls; IME_ERROR matches the -1 that associate and predict treat as
     * failure.
     */
    public final int           IME_NO_CLOUD                          = -4;
    public final int           IME_ERROR                             = -1;

    /** The binary input bytes sent to cloud */
    private byte[]             mCloudInputBytes                      = null;

    /**
     * Allocated by initCloudInput with an initial size of 512 bytes; getCloudOutputBytes returns
     * null while it is unset.
     */
    private ExpandableByteArray mCloudOutputBuffer                   = null;

    /**
     * Packed cloud output: slot 0 holds the word count n, slots 1..n hold one flag char per word,
     * and the null-terminated words start at slot n + 1.
     */
    private char[]             mOutputCloudChars                     = null;

    /**
     * Per word, one short with a count followed by that many entries whose high byte is a type and
     * low byte a position; splitCloudCorrectResult walks it.
     */
    private short[]            mOutputCloudCorrectInfo               = null;

    /**
     * Length-prefixed pinyin segments, one per cloud word, read in step with
     * mOutputCloudCorrectInfo.
     */
    private char[]             mOutputCloudPinyin                    = null;

    private List<CharSequence> mCloudWord                            = null;

    private List<CorrectInfo>  mCloudCorrectInfo                     = null;

    private List<String>       mCloudAssocPrefWords                  = new ArrayList<String>();

    private List<Boolean>      mCloudCorrect                         = null;

    private List<CharSequence> mCloudAlternativeWord                 = null;

    private List<ExtraCloudInfo> mCloudInfo                          = null;

    private SogouCoreWorkerThread mSogouCoreWorker;

    private final Context      mContext;

    /**
     * Private; instances come only from getInstance. The crash-file check must run before
     * dictionaries are opened, because extractDictFile reads mCrashFileExist.
     */
    private IMEInterface(Context context) {
        try {
            File f = new File(ErrorTrace.NATIVE_CRASH_LOG_PATH);
            if (f.exists()) {
                mCrashFileExist = true;
            } else {
                mCrashFileExist = false;
            }
        } catch (Exception e) {
            mCrashFileExist = false;
        }

        // A failed native setup does not abort construction; it only queues a long toast on the
        // main thread, and the worker is still created.
        if (!native_setup(BaseInterfaceImpl.sBaseInterfaceImplContext)) {
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_SHOW_TOAST_LONG;
            msg.obj = BaseInterfaceImpl.sBaseInterfaceImplContext.getString(R.string.check_key);
            mHandler.sendMessage(msg);
        }
        mSogouCoreWorker = new SogouCoreWorkerThread(context);
        mContext = context;
    }

    /**
     * Double-checked locking on the class; the instance is published before the validity check, so
     * an instance whose check failed is still returned but has no dictionaries or stroke array.
     */
    public static IMEInterface getInstance(Context context) {
        if (mIMEInterface == null) {
            synchronized (IMEInterface.class) {
                if (mIMEInterface == null) {
                    mIMEInterface = new IMEInterface(context);
                    // Only a valid APK gets its dictionaries opened, its stroke names loaded and
                    // its model wired to this instance; otherwise a toast is queued instead.
                    if (SDKVerificationUtil.checkApkValidity(context)) {
                        DictionaryManager.openDictionary(context, mIMEInterface);
                        getStrokeType(context);
                        ComposingModel.instance().setJNIInterface(mIMEInterface);
                    } else {
                        Message msg = mIMEInterface.mHandler.obtainMessage();
                        msg.what = MSG_SHOW_TOAST_LONG;
                        msg.obj = BaseInterfaceImpl.sBaseInterfaceImplContext
                                .getString(R.string.check_apk_validity);
                        mIMEInterface.mHandler.sendMessage(msg);
                    }
                }
            }
        }
        return mIMEInterface;
    }

    /**
     * Synchronized on the class, the same lock getInstance uses, so release cannot interleave with
     * creation; the next getInstance builds a fresh engine.
     */
    public static synchronized void releaseInstance() {
        if (mIMEInterface != null) {
            mIMEInterface.release();
        }
        mIMEInterface = null;
    }

    /**
     * Releases the native side when the object is garbage-collected.
     */
    @Override
    public void finalize() {
        native_finalize();
    }

    /**
     * Runs on the main thread through mHandler. When the worker refuses the job it is cleared and
     * replaced, and the job is retried once on the new worker; the second result is not checked.
     */
    public void callCoreWorker(Job job) {
        if (!mSogouCoreWorker.doJob(job)) {
            mSogouCoreWorker.clearContext();
            mSogouCoreWorker = new SogouCoreWorkerThread(mContext);
            mSogouCoreWorker.doJob(job);
        }
    }

    /**
     * Defers the job to the main thread instead of running it on the caller's thread; the job must
     * be Serializable to fit in the Bundle.
     */
    public void pushACoreJob(Job job) {
        Message msg = mHandler.obtainMessage(MSG_CALL_CORE_WORKER);
        Bundle bundle = new Bundle();
        bundle.putSerializable("job", job);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * DEBUG is a compile-time false, so these calls produce no output.
     */
    private static void LOGD(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void dumpFile(String path) {
        try {
            Debug.dumpHprofData(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before appendCandidateStroke; getInstance calls it only when the validity check
     * passes.
     */
    private static void getStrokeType(Context context) {
        mStrokeArray = context.getResources().getStringArray(R.array.stroke_type);
    }

    public static boolean inComposingEditor() {
        return sInComposingEditor;
    }

    /**
     * Sets the engine parameter first and then the static flag, so inComposingEditor mirrors what
     * was last sent to the engine.
     */
    public void enterComposingEditor(boolean inComposingEditor) {
        setParameter(IME_PARAM_EDITING, inComposingEditor ? 1 : 0);
        sInComposingEditor = inComposingEditor;
    }

    /**
     * Splits a null-terminated "hypothesis,wrong" pair: "abc,xyz" gives hypothesis "abc" and wrong
     * "xyz". Every char after the first comma goes to wrong, further commas are dropped, and at
     * most 128 chars are scanned.
     */
    private void splitCorrectResult(char[] chars, StringBuilder hypothesis, StringBuilder wrong) {
        hypothesis.setLength(0);
        wrong.setLength(0);
        boolean isWrong = false;
        int i = 0;
        while (i < MAX_CORRECT_RESULT_LENGTH) {
            char c = chars[i];
            if (c == '\0') {
                break;
            }
            if (c == ',') {
                isWrong = true;
            } else {
                if (isWrong) {
                    wrong.append(c);
                } else {
                    hypothesis.append(c);
                }
            }
            i++;
        }
    }

    /**
     * A null entry marks the end of the candidate list for the views reading it.
     */
    private void addNullCand(List<CharSequence> cands) {
        cands.add(null);
    }

    /**
     * Keeps the info list the same length as the candidate list when the end marker is added.
     */
    private void addNullCand(List<CharSequence> cands, List<ExtraCandidateInfo> mCandinfos) {
        cands.add(null);
        mCandinfos.add(new ExtraCandidateInfo());
    }

    /**
     * Reads count null-terminated words packed back to back and inserts them at offsetDest onward.
     * An IndexOutOfBoundsException ends the loop quietly, leaving only the words parsed so far.
     */
    private void splitCandidates(char[] candsCodes, int count, List<CharSequence> list,
            int offsetDest) {
        int offset = 0;
        // 取不到词时沿用上一个词的长度前移
        int length = 0;
        try {
            for (int i = 0; i < count; ++i) {
                StringBuilder word = StringPool.allocStringCompact(candsCodes, offset);
                if (word != null) {
                    length = word.length() + 1;
                    list.add(i + offsetDest, word);
                } else {
                    list.add(i + offsetDest, EMPTY_TEXT);
                }
                offset += length;
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Same as splitCandidates, but each word is followed by an extra-info block; loadExtraInfo
     * parses that block and returns the offset of the next word, so words and infos stay aligned
     * by index.
     */
    private void splitNewCandidates(char[] candsCodes, int count, List<CharSequence> cands,
            List<ExtraCandidateInfo> mCandinfos, int offsetDest) {
        int offset = 0;
        try {
            for (int i = 0; i < count; ++i) {
                StringBuilder word = StringPool.allocStringCompact(candsCodes, offset);
                if (word != null) {
                    offset += word.length() + 1;
                    cands.add(i + offsetDest, word);
                } else {
                    cands.add(i + offsetDest, EMPTY_TEXT);
                }
                // The info block is read even when the word could not be read, so the info list
                // grows by one on every pass.
                ExtraCandidateInfo info = StringPool.allocExtraCandidateInfo();
                offset = loadExtraInfo(candsCodes, offset, info);
                mCandinfos.add(i + offsetDest, info);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Fills slot wordOffset of both arrays from one engine answer. Each comma stores the text
     * before it in numbuleCand, so with "ab,cd,ef" the last comma segment "cd" wins and "ef" goes
     * to wordWrong. Without a terminator within 128 chars, wordWrong is not set.
     */
    private void splitPhoneKeyCorrectResult(char[] result, String[] numbuleCand,
            String[] wordWrong, int wordOffset) {
        StringBuilder sb = new StringBuilder();
        sb.setLength(0);
        for (int i = 0; i < MAX_CORRECT_RESULT_LENGTH; i++) {
            if (result[i] == '\0') {
                wordWrong[wordOffset] = sb.toString();
                break;
            }
            if (result[i] == ',') {
                numbuleCand[wordOffset] = sb.toString();
                sb.setLength(0);
            } else {
                sb.append(result[i]);
            }
        }
    }

    /**
     * Reads the low bit of count chars starting at offset into corrects; for example chars [2,
     * 0x0A01, 0x0000] with offset 1 gives [true, false]. It returns false without touching the
     * list when an input is missing or count is not positive.
     */
    private boolean splitCloudCorrectData(List<Boolean> corrects, char[] chars, int count, int offset) {
        if (corrects == null || chars == null || count <= 0) {
            return false;
        }
        corrects.clear();
        for (int i = 0; i < count; i++) {
            corrects.add((chars[offset] & 1) > 0);
            offset++;
        }
        return true;
    }

    /**
     * Walks the two member buffers in step, one CorrectInfo per word. The loop stops early when a
     * pinyin segment would reach the end of its buffer. Example: correctInfo [1, 0x0203, 0] with
     * pinyin [2,'n','i',1,'a'] gives "ni" with one mark (type 2, position 3), then "a" with none.
     */
    private void splitCloudCorrectResult(List<CorrectInfo> infos, short[] correctInfo, char[] pinyin,
            int count) {
        if (infos == null || correctInfo == null || pinyin == null || count <= 0) {
            return;
        }
        infos.clear();
        int infoOffset = 0;
        int pinyinOffset = 0;
        for (int i = 0; i < count && infoOffset < correctInfo.length && pinyinOffset < pinyin.length
                && pinyin[pinyinOffset] + pinyinOffset + 1 < pinyin.length; i++) {
            // The first short of each record is the number of marks that follow it.
            short num = correctInfo[infoOffset];
            infoOffset++;
            CorrectInfo info = new CorrectInfo();
            // 每段拼音以长度开头
            info.pinyin = new StringBuilder().append(pinyin, pinyinOffset + 1, pinyin[pinyinOffset])
                    .toString();
            pinyinOffset += pinyin[pinyinOffset] + 1;
            if (num != 0) {
                info.num = num;
                int end = infoOffset + num;
                for (int j = infoOffset; j < end && j < correctInfo.length; j++) {
                    // The high byte is the mark type and the low byte its position: 0x0203 gives
                    // type 2, position 3.
                    info.type.add(correctInfo[j] >> 8);
                    info.pos.add(correctInfo[j] & 0xff);
                }
                // Skips past all num marks even when the inner loop stopped early at the array
                // end.
                infoOffset = end;
            }
            infos.add(info);
        }
    }

    /**
     * Uses the layout count, then flags, then words. Flag i is at chars[i + 1], whatever offset
     * is, and words are scanned from offset. Example [2, 0x0A01, 0, 'a','b',0,'c',0] with offset 3
     * gives words "ab" and "c", with dict types 10 and 0.
     */
    private boolean splitCloudResult(List<CharSequence> words, List<ExtraCloudInfo> infos, char[] chars,
            int count, int offset) {
        if (words == null || chars == null || count < 0) {
            return false;
        }
        words.clear();
        if (infos != null) {
            infos.clear();
        }
        for (int i = 0; i < count; i++) {
            if (infos != null) {
                ExtraCloudInfo info = new ExtraCloudInfo();
                char flag = chars[i + 1];
                // The high byte is the dictionary type and bit 0 marks a cloud correction, the
                // same encoding as the local candidate flags.
                info.cloudDictType = flag >> 8;
                info.cloudCorrect = (flag & 1) > 0;
                infos.add(info);
            }
            StringBuilder word = new StringBuilder(MAX_CLOUD_OUTPUT_LENGTH);
            int length = 0;
            for (int pos = offset; pos < MAX_CLOUD_OUTPUT_LENGTH; pos++) {
                char c = chars[pos];
                if (c == '\0') {
                    // An empty word is skipped, so words can end up shorter than count and than
                    // infos.
                    if (length > 0) {
                        words.add(word);
                    }
                    offset = pos + 1;
                    break;
                }
                word.append(c);
                length++;
            }
        }
        // Correction data is parsed from the shared cloud buffers, not from chars, for as many
        // entries as there are words.
        if (words.size() > 0) {
            splitCloudCorrectResult(mCloudCorrectInfo, mOutputCloudCorrectInfo, mOutputCloudPinyin,
                    words.size());
            return true;
        }
        return false;
    }

    /**
     * Parses one candidate's info block starting at start and returns the offset just after it.
     * The block holds an optional length-prefixed pinyin string, a flag char, a word-building
     * char, two 32-bit values split into two chars each, a punctuation char and a score char.
     * Example: prefix 3 makes the pinyin part 4 chars and the block 12 chars in total.
     */
    private int loadExtraInfo(char[] candsCodes, int start, ExtraCandidateInfo info) {
        int offset = start;
        char extraCount = candsCodes[offset];
        // A zero prefix means no pinyin string, so only the prefix char itself is skipped.
        if (extraCount != 0) {
            StringBuilder sb = StringPool.allocLstrPysStringCompact(candsCodes, offset);
            if (sb != null) {
                offset += extraCount + 1;
                info.lstrPys = sb;
            } else {
                info.lstrPys = EMPTY_TEXT;
            }
        } else {
            offset++;
        }
        char extraInfo = candsCodes[offset];
        // 高字节为词库类型，低位为各标记位
        info.dictType = extraInfo >> 8;
        // Example flag 0x050B: dict type 5, bit 0 sets isCorrectType, bit 1 sets isCloudCache, bit
        // 3 sets isCloudCorrect, bit 2 (brand word) is clear.
        info.isCorrectType = extraInfo & 1;
        info.isCloudCache = (extraInfo & 2) >> 1;
        info.isCloudCorrect = (extraInfo & 8) >> 3;
        info.isBrandWord = (extraInfo & 4) >> 2;
        info.iswhole = (extraInfo & 0x10) >> 4;
        offset++;

        info.zuciInfo = candsCodes[offset++];

        // 高16位在前
        info.arcMatchType = (candsCodes[offset++] << 16) + candsCodes[offset++];
        // Java evaluates the left operand first, so the first char is the high half: chars 1 and 2
        // give 65538.
        info.contextAwareAdjust = (candsCodes[offset++] << 16) + candsCodes[offset++];
        info.punctuation = candsCodes[offset++];
        // 云联想标记
        info.assocCloudScore = candsCodes[offset++];
        // Guards against a block longer than EXTRA_CANDIDATE_INFO_LENGH, which would mean the
        // reader and the engine's layout disagree.
        if (start + EXTRA_CANDIDATE_INFO_LENGH < offset) {
            throw new AssertionError("extra info length not match");
        }
        return offset;
    }

    /**
     * Empties the builder first, so a non-positive count leaves it empty instead of holding stale
     * text.
     */
    private void updateComposing(StringBuilder composing) {
        composing.setLength(0);
        int count = getComposingTextNative(mOutputChars, MAX_COMPOSING_LENGTH);
        if (count <= 0) {
            return;
        }
        composing.append(mOutputChars, 0, count);
    }

    /**
     * A null tag is replaced by a fixed label before conversion to bytes; the platform default
     * charset is used.
     */
    public void SavePicDict(String tag) {
        savePicDict((tag == null ? "no tag" : tag).getBytes());
    }

    public void SaveUserDict(String tag, boolean force) {
        saveUserDict((tag == null ? "no tag" : tag).getBytes(), force);
    }

    /**
     * Learning is wrapped in begin and end calls so the engine treats the words as one batch. The
     * result starts at 1 and takes the value of any learnBlackWord call that does not return 1,
     * the last such value winning. Empty or null words are skipped.
     */
    public int addAssocBlackWord(List<String> wordList) {
        setDictRelativeInfo(IMEInterfaceCommons.IME_SET_DICT_RELATIVE_INFO_TYPE.IME_BEGIN_LEARN_LEGEND_BLACK_WORD, 1);
        int result = 1;
        for (String word : wordList) {
            if (word != null && word.length() != 0) {
                int ret = learnBlackWord(word.toCharArray());
                if (ret != 1) {
                    result = ret;
                }
            }
        }
        setDictRelativeInfo(IMEInterfaceCommons.IME_SET_DICT_RELATIVE_INFO_TYPE.IME_END_LEARN_LEGEND_BLACK_WORD, 1);
        return result;
    }

    public int delAssocBlackWord(List<String> wordList) {
        return 1;
    }

    /**
     * The begin call gets 1 when the list holds exactly one word and 0 otherwise; empty entries
     * are skipped inside the batch.
     */
    public int addContactWord(List<String> wordList) {
        Iterator<String> iterator = wordList.iterator();
        int single = wordList.size() == 1 ? 1 : 0;
        setDictRelativeInfo(IMEInterfaceCommons.IME_SET_DICT_RELATIVE_INFO_TYPE.IME_BEGIN_LEARN_CONTACT_WORD, single);
        String word = "";
        while (iterator.hasNext()) {
            word = iterator.next();
            if (TextUtils.isEmpty(word)) {
                continue;
            }
            learnWord(word, null, 767);
        }
        setDictRelativeInfo(IMEInterfaceCommons.IME_SET_DICT_RELATIVE_INFO_TYPE.IME_END_LEARN_CONTACT_WORD, 1);
        return learnWord(word, null, 767);
    }

    /**
     * Hot words are learned with their own pinyin and index between begin and end calls; empty
     * words are skipped.
     */
    public int addHotWord(ArrayList<BaseXMLHandler.WordPair> wordList) {
        setDictRelativeInfo(IMEInterfaceCommons.IME_SET_DICT_RELATIVE_INFO_TYPE.IME_BEGIN_LEARN_HOT_WORD, 1);
        int result = 1;
        for (BaseXMLHandler.WordPair pair : wordList) {
            String word = pair.word;
            if (word != null && word.length() != 0) {
                int ret = learnWord(pair.word, pair.pinyin, pair.index);
                if (ret != 0) {
                    result = ret;
                }
            }
        }
        setDictRelativeInfo(IMEInterfaceCommons.IME_SET_DICT_RELATIVE_INFO_TYPE.IME_END_LEARN_HOT_WORD, 1);
        return result;
    }

    /**
     * Every point is sent to the engine, but mStatus changes only when the point is flagged as
     * down, move or release.
     */
    public void addSlideInputPoint(int keyCode, short x, short y, boolean isOp, boolean isMove,
            boolean isRelease) {
        int result = addSlideInputPointNative(keyCode, x, y, isOp, isMove, isRelease);
        if (isOp || isMove || isRelease) {
            mStatus = result;
        }
    }

    /**
     * Appends code candidates after those already in cands. An end marker is added when the engine
     * returned fewer than requested or reported the last page; for example limit 8 with 5 returned
     * adds a null after them.
     */
    public int appendCandidateCodes(List<CharSequence> cands, int limit) {
        int count = getCandidatesNative(mOutputChars, MAX_CODE_LENGTH, limit, IME_CANDIDATE_CODE);
        splitCandidates(mOutputChars, count, cands, cands.size());
        // 重码显示结束或已达上限，添加标记
        if (count > 0 && (count < limit || (mStatus & IME_LAST_PAGE) != 0)) {
            addNullCand(cands);
        }
        return count;
    }

    /**
     * Places the raw input text at the front, followed by the end marker; with no input nothing is
     * added and -1 is returned.
     */
    public int appendCandidateDigits(List<CharSequence> cands, int limit) {
        StringBuilder inputSequence = new StringBuilder();
        int count = getInputText(inputSequence);
        if (count > 0) {
            cands.add(0, inputSequence.toString());
            addNullCand(cands);
        }
        return count;
    }

    /**
     * Adds the fixed stroke names from resources plus the end marker; it relies on mStrokeArray,
     * loaded in getInstance. The argument is not used.
     */
    public int appendCandidateStroke(List<CharSequence> cands, int noUse) {
        String[] cache = IMEInterface.mStrokeArray;
        for (String item : cache) {
            cands.add(item);
        }
        addNullCand(cands);
        return IMEInterface.mStrokeArray.length;
    }

    /**
     * caseFlags serves as the requested count; the end-marker rule is the same as in
     * appendCandidateCodes, but a matching empty info entry is added too.
     */
    public int appendCandidateWords(List<CharSequence> cands,
            List<ExtraCandidateInfo> mCandinfos, int caseFlags) {
        int count = getCandidatesNative(mOutputChars, 136, caseFlags, IME_CANDIDATE_WORD);
        splitNewCandidates(mOutputChars, count, cands, mCandinfos, cands.size());
        // 重码显示结束或已达上限，添加标记
        if (count > 0 && (count < caseFlags || (mStatus & IME_LAST_PAGE) != 0)) {
            addNullCand(cands, mCandinfos);
        }
        return count;
    }

    public int appendSpecialCandidateWords(List<CharSequence> cands,
            List<ExtraCandidateInfo> mCandinfos, int caseFlags) {
        return 0;
    }

    /**
     * Returns false only when the engine answers -1, which is also kept in mStatus.
     */
    public boolean associate(String text, int type) {
        return (mStatus = associateNative(text, type)) != -1;
    }

    public boolean associateBackspace() {
        return (mStatus = associateNative("", IME_ASSOCIATION_FUNC_TYPE_BACKSPACE)) != -1;
    }

    /**
     * Allocates each cloud buffer only when missing, so repeat calls keep existing contents, then
     * turns cloud mode on in the engine.
     */
    public void initCloudInput() {
        if (mIMEInterface == null) {
            return;
        }
        if (mCloudInputBytes == null) {
            mCloudInputBytes = new byte[MAX_CLOUD_INPUT_LENGTH];
        }
        if (mCloudOutputBuffer == null) {
            mCloudOutputBuffer = ExpandableByteArray.newInstance(INIT_CLOUD_OUTPUT_LENGTH);
        }
        if (mOutputCloudChars == null) {
            mOutputCloudChars = new char[MAX_CLOUD_OUTPUT_LENGTH];
        }
        if (mOutputCloudCorrectInfo == null) {
            mOutputCloudCorrectInfo = new short[256];
        }
        if (mOutputCloudPinyin == null) {
            mOutputCloudPinyin = new char[256];
        }
        if (mCloudInputSessionId == null) {
            mCloudInputSessionId = new char[4];
        }
        if (mCloudWord == null) {
            mCloudWord = new ArrayList<>();
        }
        if (mCloudCorrectInfo == null) {
            mCloudCorrectInfo = new ArrayList<>();
        }
        if (mCloudCorrect == null) {
            mCloudCorrect = new ArrayList<>();
        }
        if (mCloudAlternativeWord == null) {
            mCloudAlternativeWord = new ArrayList<>();
        }
        if (mCloudInfo == null) {
            mCloudInfo = new ArrayList<>();
        }
        setParameter(IME_PARAM_CLOUD, 1);
    }

    /**
     * Drops the cloud buffers and lists and turns cloud mode off; the getters return null until
     * initCloudInput runs again. mCloudInputBytes is kept.
     */
    public void destroyCloudInput() {
        if (mIMEInterface == null) {
            return;
        }
        mCloudOutputBuffer = null;
        mOutputCloudChars = null;
        mCloudInputSessionId = null;
        mOutputCloudCorrectInfo = null;
        mOutputCloudPinyin = null;
        mCloudWord = null;
        mCloudCorrect = null;
        mCloudCorrectInfo = null;
        mCloudAlternativeWord = null;
        mCloudInfo = null;
        setParameter(IME_PARAM_CLOUD, 0);
    }

    /**
     * Empties the result lists without freeing them and marks the download length as unknown (-1).
     */
    public void resetCloudInput() {
        if (mIMEInterface == null) {
            return;
        }
        mCloudDownLen = -1;
        if (mCloudWord != null) {
            mCloudWord.clear();
        }
        if (mCloudCorrect != null) {
            mCloudCorrect.clear();
        }
        if (mCloudAlternativeWord != null) {
            mCloudAlternativeWord.clear();
        }
        if (mCloudInfo != null) {
            mCloudInfo.clear();
        }
    }

    /**
     * Zeroes the correction and pinyin buffers so no data from an earlier call survives. The
     * alternatives are read from mOutputChars with the same count, flags and words layout.
     */
    public boolean getCloudAlternativeResult() {
        if (mOutputChars == null || mOutputCloudCorrectInfo == null || mOutputCloudPinyin == null) {
            initCloudInput();
        }
        Arrays.fill(mOutputCloudCorrectInfo, (short) 0);
        Arrays.fill(mOutputCloudPinyin, '\0');
        if (getCloudAlternative(mOutputChars, mOutputCloudCorrectInfo, mOutputCloudPinyin) == 0) {
            char count = mOutputChars[0];
            if (mCloudAlternativeWord == null) {
                mCloudAlternativeWord = new ArrayList<>();
            }
            if (mCloudInfo == null) {
                mCloudInfo = new ArrayList<>();
            }
            mCloudAlternativeWord.clear();
            if (splitCloudResult(mCloudAlternativeWord, mCloudInfo, mOutputChars, count, 1 + count)) {
                return true;
            }
        }
        return false;
    }

    public List<CharSequence> getCloudAlternativeWord() {
        return mCloudAlternativeWord;
    }

    /**
     * True only when a response was stored with setmCloudAssocOutputResponse and the engine
     * accepts it with 0.
     */
    public boolean getCloudAssocResult() {
        return mIMEInterface != null && mCloudAssocOutputResponse != null
                && getCloudAssocResult(mCloudAssocOutputResponse) == 0;
    }

    /**
     * Always clears cloudAssocInfos first. The engine builds a request for the given text; when it
     * asks for cloud association, up to five local candidates and their info are recorded so cloud
     * results can later be matched against them. It returns true whenever such a request was made,
     * even when no candidate was read.
     */
    public boolean getCloudAssocStream(CharSequence text) {
        if (cloudAssocInfos == null) {
            cloudAssocInfos = new LinkedHashMap<>();
        }
        cloudAssocInfos.clear();
        if (mIMEInterface == null) {
            return false;
        }
        CloudRequestInfo requestInfo = (CloudRequestInfo) getCloudAssocParameter(
                (text == null ? "" : text).toString().getBytes());
        mCloudRequestInfo = requestInfo;
        if (requestInfo != null && requestInfo.isbCloudLegend()) {
            // Reads local candidates into the shared buffer, so any earlier contents of
            // mOutputChars are lost.
            int count = getCandidatesNative(mOutputChars, 136, 5, IME_CANDIDATE_WORD);
            if (count > 0) {
                StringBuilder joined = new StringBuilder();
                joined.setLength(0);
                int offset = 0;
                for (int i = 0; i < count; i++) {
                    ExtraCandidateInfo info = new ExtraCandidateInfo();
                    StringBuilder word = StringPool.allocStringCompact(mOutputChars, offset);
                    if (word == null) {
                        return true;
                    }
                    // The info block starts right after the word's terminator.
                    int infoOffset = word.length() + offset + 1;
                    if (joined.length() > 0) {
                        joined.append("#!#");
                    }
                    joined.append(word.toString());
                    offset = loadExtraInfo(mOutputChars, infoOffset, info);
                    cloudAssocInfos.put(word.toString(), info);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Uses the request saved by the last getCloudStream or getFreedomCloudStream call. On success
     * the correction flags and words are parsed from the cloud buffer with the count, flags and
     * words layout.
     */
    public boolean getCloudCacheResult() {
        if (mIMEInterface != null && mOutputChars != null) {
            if (mOutputCloudChars == null || mOutputCloudCorrectInfo == null || mOutputCloudPinyin == null
                    || mCloudInputSessionId == null) {
                initCloudInput();
            }
            if (getCloudCacheResult(mCloudRequestInfo, mOutputCloudChars, mOutputCloudCorrectInfo,
                    mOutputCloudPinyin, mCloudInputSessionId) == 0) {
                char[] sessionId = mCloudInputSessionId;
                char sessionId0 = sessionId[0];
                char sessionId1 = sessionId[1];
                char sessionId2 = sessionId[2];
                char sessionId3 = sessionId[3];
                char count = mOutputCloudChars[0];
                if (!splitCloudCorrectData(mCloudCorrect, mOutputCloudChars, count, 1)) {
                    return false;
                }
                if (splitCloudResult(mCloudWord, mCloudInfo, mOutputCloudChars, count, 1 + count)) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<Boolean> getCloudCorrect() {
        return mCloudCorrect;
    }

    /**
     * Appends the marks only when num, the type list and the position list agree in size, but
     * returns num either way, so callers should check the lists as well as the count.
     */
    public int getCloudCorrectMarkTypeAndPos(ArrayList<Integer> types, ArrayList<Integer> pos,
            int cloudCorrectInfoIndex) {
        if (mCloudCorrectInfo != null && mCloudCorrectInfo.size() > cloudCorrectInfoIndex
                && types != null && pos != null) {
            CorrectInfo info = mCloudCorrectInfo.get(cloudCorrectInfoIndex);
            if (info == null) {
                return 0;
            }
            if (info.num > 0 && info.type.size() == info.num && info.type.size() == info.pos.size()) {
                for (int i = 0; i < info.num; i++) {
                    types.add(info.type.get(i));
                }
                for (int i = 0; i < info.num; i++) {
                    pos.add(info.pos.get(i));
                }
            }
            return info.num;
        }
        return 0;
    }

    public List<ExtraCloudInfo> getCloudInfo() {
        return mCloudInfo;
    }

    public ExpandableByteArray getCloudOutputBuffer() {
        return mCloudOutputBuffer;
    }

    public byte[] getCloudOutputBytes() {
        return mCloudOutputBuffer == null ? null : mCloudOutputBuffer.array();
    }

    /**
     * Returns null for an index out of range or when no correction data has been parsed.
     */
    public String getCloudPinyin(int index) {
        if (mCloudCorrectInfo != null && mCloudCorrectInfo.size() > index && index >= 0
                && mCloudCorrectInfo.get(index) != null) {
            return mCloudCorrectInfo.get(index).pinyin;
        }
        return null;
    }

    /**
     * Needs a response stored with setmCloudOutputResponse; the engine decodes it into the cloud
     * buffers, which are parsed like the cache result.
     */
    public boolean getCloudResult() {
        if (mIMEInterface != null && mCloudOutputResponse != null) {
            if (mOutputCloudChars == null || mOutputCloudCorrectInfo == null || mOutputCloudPinyin == null) {
                initCloudInput();
            }
            if (cloudPredictNew(mCloudOutputResponse, mOutputCloudChars, mOutputCloudCorrectInfo,
                    mOutputCloudPinyin) == 0) {
                char count = mOutputCloudChars[0];
                if (!splitCloudCorrectData(mCloudCorrect, mOutputCloudChars, count, 1)) {
                    return false;
                }
                if (splitCloudResult(mCloudWord, mCloudInfo, mOutputCloudChars, count, 1 + count)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Asks the engine for a cloud request. It succeeds only when a request exists and is not
     * marked as free cloud, and then records the input text it was built from.
     */
    public boolean getCloudStream() {
        if (mIMEInterface == null) {
            return false;
        }
        CloudRequestInfo requestInfo = (CloudRequestInfo) getCloudParameterNew();
        mCloudRequestInfo = requestInfo;
        if (requestInfo != null && !requestInfo.isbIsSendFreeCloud()) {
            getInputText(mLatestCloudInpuText);
            return true;
        }
        return false;
    }

    /**
     * Same as getCloudStream but accepts any request the engine returns, free cloud included.
     */
    public boolean getFreedomCloudStream() {
        if (mIMEInterface == null) {
            return false;
        }
        if ((mCloudRequestInfo = (CloudRequestInfo) getCloudParameterNew()) == null) {
            return false;
        }
        getInputText(mLatestCloudInpuText);
        return true;
    }

    /**
     * The first two chars carry a 32-bit id, low half first: chars 5 and 1 give 5 + 65536 = 65541.
     * One word follows from slot 2, and success needs exactly the id plus that word in mCloudWord.
     */
    public boolean getCloudWhiteDogInfo(int count) {
        if (mIMEInterface != null && mOutputCloudChars != null && count >= 0) {
            if (getCloudWhiteDogInfo(count, mOutputCloudChars) != 0) {
                return false;
            }
            // 前两个字符分别为低16位和高16位
            int id = mOutputCloudChars[0] + ((mOutputCloudChars[1] << 16) & 0xffff0000);
            boolean split = splitCloudResult(mCloudWord, mCloudInfo, mOutputCloudChars, 1, 2);
            mCloudWord.add(0, String.valueOf(id));
            if (split && mCloudWord.size() == 2) {
                return true;
            }
        }
        return false;
    }

    public List<CharSequence> getCloudWord() {
        return mCloudWord;
    }

    /**
     * Returns -1 and leaves the builder empty when the engine has nothing; otherwise the count of
     * chars copied.
     */
    public int getCommittedAndChoosenInputText(StringBuilder inputText) {
        inputText.setLength(0);
        int count = getCommittedAndChoosenInputTextNative(mOutputChars);
        if (count <= 0) {
            return -1;
        }
        inputText.append(mOutputChars, 0, count);
        return count;
    }

    public int getContextAwareAdjustType(int orginType) {
        return isContextAwareAdjustCandidate(orginType);
    }

    public int getDictRelativeInfo(IMEInterfaceCommons.IME_GET_DICT_RELATIVE_INFO_TYPE type) {
        return getDictRelativeInfoNative(type.realValue);
    }

    public int getEnterCommittedText(StringBuilder commitedText) {
        commitedText.setLength(0);
        int count = getEnterCommittedText(mOutputChars);
        if (count <= 0) {
            return -1;
        }
        commitedText.append(mOutputChars, 0, count);
        return count;
    }

    /**
     * The text length is found by scanning for the first terminator; no terminator or an empty
     * word gives -1, otherwise the native count is returned.
     */
    public int getFirstCandBeforeCaAdjust(StringBuilder word) {
        int count = getFirstCandBeforeCaAdjust(mCaFirstWord);

        int length = -1;
        for (int i = 0; i < mCaFirstWord.length; i++) {
            if (mCaFirstWord[i] == '\0') {
                length = i;
                break;
            }
        }

        if (length <= 0) {
            return -1;
        }
        word.setLength(0);
        word.append(mCaFirstWord, 0, length);
        return count;
    }

    public int getFloatSelectedCode(char[] mFloatSelectedInfo) {
        return getFloatSelectedCodeNative(mFloatSelectedInfo);
    }

    /**
     * Clears the shared buffer first, and copies only answers of 1 to 37 chars; any other count
     * leaves hwPinyin empty.
     */
    public void getHWMarkedPinyinString(char divider, boolean isfanti, StringBuilder hwPinyin) {
        Arrays.fill(mOutputChars, '\0');
        hwPinyin.setLength(0);
        int count = getHWMarkedPinyin(divider, isfanti, mOutputChars);
        if (count > 0 && count <= MAX_HW_MARKED_PINYIN_LENGTH) {
            hwPinyin.append(mOutputChars, 0, count);
        }
    }

    /**
     * Returns -1 for empty input; appendCandidateDigits and getNextSuggestKey_Pinyin rely on this
     * convention through their count checks.
     */
    public int getInputText(StringBuilder inputText) {
        inputText.setLength(0);
        int count = getInputTextNative(mOutputChars);
        if (count <= 0) {
            return -1;
        }
        inputText.append(mOutputChars, 0, count);
        return count;
    }

    /**
     * Unlike the StringBuilder overload, it appends to the list without clearing it and returns
     * the raw count, which can be non-positive.
     */
    public int getInputText(ArrayList<Short> cands) {
        int count = getInputTextNative(mOutputChars);
        for (int i = 0; i < count; i++) {
            cands.add((short) mOutputChars[i]);
        }
        return count;
    }

    /**
     * Appends triples of char, X and Y per input char, so two chars add six shorts. When the three
     * native counts differ nothing is added and 0 is returned.
     */
    public int getInputTextWithPos(ArrayList<Short> cands) {
        int count = getInputTextNative(mOutputChars);
        int countX = getInputTextRelativeXNative(mOutputPosX);
        int countY = getInputTextRelativeYNative(mOutputPosY);
        if (!(count == countX && count == countY)) {
            return 0;
        }
        for (int i = 0; i < count; i++) {
            cands.add((short) mOutputChars[i]);
            cands.add(mOutputPosX[i]);
            cands.add(mOutputPosY[i]);
        }
        return count;
    }

    /**
     * The result is read from the shared buffer right after the native call fills it.
     */
    public int getKeyCorrectResult(StringBuilder context, StringBuilder wrong) {
        int count = getKeyCorrectResultNative(mOutputChars, MAX_CORRECT_RESULT_LENGTH);
        if (count >= 0 && mOutputChars != null) {
            splitCorrectResult(mOutputChars, context, wrong);
            return count;
        }
        return -1;
    }

    /**
     * The builder is final, so the "_" branch is never taken; before any request the result is an
     * empty string.
     */
    public String getLatestCloudInputText() {
        return mLatestCloudInpuText == null ? "_" : mLatestCloudInpuText.toString();
    }

    public int getNextDigitCandidateCode(char[] codes) {
        return getNextDigitCandidateCodeNative(codes);
    }

    public void getNextSuggestKey_EN(char[] nextSuggestKey) {
        getNextSuggestKeyEN(nextSuggestKey);
    }

    /**
     * Returns -1 without asking the engine when there is no input text; the input is passed back
     * to the engine from the shared buffer.
     */
    public int getNextSuggestKey_Pinyin(char[] pinyinKey, byte[] isFirst) {
        if (getInputTextNative(mOutputChars) <= 0) {
            return -1;
        }
        return getNextSuggestKeyPinyin(mOutputChars, pinyinKey, isFirst);
    }

    /**
     * The native call fills indexList with up to its length of indices; then each one is expanded
     * in turn into slot i of the two output arrays, which must be at least as long as the count. A
     * negative count becomes 0.
     */
    public int getPhoneKeyCorrectResult(short[] indexList, String[] numbuleCand,
            String[] wordWrong) {
        int count = getPhoneKeyCorrectIndexNative(indexList, indexList.length);
        if (count < 0) {
            return 0;
        }
        for (int i = 0; i < count && i < indexList.length; i++) {
            getPhoneKeyCorrectInfoNative(mOutputChars, indexList[i], MAX_CORRECT_RESULT_LENGTH);
            splitPhoneKeyCorrectResult(mOutputChars, numbuleCand, wordWrong, i);
        }
        return count;
    }

    public int getPosCorrectResult(StringBuilder context, StringBuilder wrong) {
        int count = getPosCorrectResultNative(mOutputChars, MAX_CORRECT_RESULT_LENGTH);
        if (count >= 0 && mOutputChars != null) {
            splitCorrectResult(mOutputChars, context, wrong);
            return count;
        }
        return -1;
    }

    public int getSetDictRelativeMD5ORUptime(IMEInterfaceCommons.IME_GET_SET_USER_DICT_MD5_OR_UPTIME_TYPE type,
            byte[] buffer, int bufferLen) {
        return getSetDictRelativeMD5ORUptimeNative(type.realValue, buffer, bufferLen);
    }

    public Map<String, String> getSmartSearchKeyValueMap() {
        return mSmartSearchKeyValueMap;
    }

    public Map<String, String> getSmartSearchPingbackKeyValueMap() {
        return mSmartSearchPingbackKeyValueMap;
    }

    public int getUnCommittedText(StringBuilder commitedText) {
        commitedText.setLength(0);
        int count = getUnCommittedText(mOutputChars);
        if (count <= 0) {
            return -1;
        }
        commitedText.append(mOutputChars, 0, count);
        return count;
    }

    /**
     * Clears the buffer before the native fill so no bytes from an earlier call remain.
     */
    public byte[] getWordData() {
        Arrays.fill(mOutputBytes, (byte) 0);
        getWordData(mOutputBytes);
        return mOutputBytes;
    }

    public CloudAssocData.ServerResponseBody getmCloudAssocOutputResponse() {
        return mCloudAssocOutputResponse;
    }

    public byte[] getmCloudInputBytes() {
        return mCloudInputBytes;
    }

    public CloudAssocData.ServerResponseBody getmCloudOutputResponse() {
        return mCloudOutputResponse;
    }

    public CloudRequestInfo getmCloudRequestInfo() {
        return mCloudRequestInfo;
    }

    public void setmCloudAssocOutputResponse(CloudAssocData.ServerResponseBody mCloudAssocOutputResponse) {
        this.mCloudAssocOutputResponse = mCloudAssocOutputResponse;
    }

    public void setmCloudOutputResponse(CloudAssocData.ServerResponseBody mCloudOutputResponse) {
        this.mCloudOutputResponse = mCloudOutputResponse;
    }

    /**
     * Short form with the two extra arguments set to 0.
     */
    public int handleInput(int keyCode, int pinyinCaseFlags, int candCaseFlags) {
        return handleInput(keyCode, pinyinCaseFlags, candCaseFlags, 0, 0);
    }

    /**
     * Every key resets paging: the current page offset is saved for resetLocalOffset and the cache
     * offset starts again at 0.
     */
    public int handleInput(int keyCode, int extra1, int extra2, int extra3, int extra4) {
        mStatus = handleInputNative(keyCode, extra1, extra2);
        mLastLocalOffset = mLocalOffset;
        mLocalOffset = 0;
        return mStatus;
    }

    /**
     * Each int becomes one char of a string; the whole array is used and buffLen is passed on as
     * the engine's extra argument. mLocalOffset is not touched here.
     */
    public int handleInput(int keyCode, int[] buff, int buffLen) {
        StringBuffer buffToStringDecoder = new StringBuffer();
        for (int i = 0; i < buff.length; i++) {
            buffToStringDecoder.append((char) buff[i]);
        }
        mStatus = handleInputNative(keyCode, buffToStringDecoder.toString(), buffLen);
        return mStatus;
    }

    /**
     * Pages forward through the engine and keeps the local cache in step. Each engine page-down
     * adds pageCandCount to mLocalOffset, until the offset passes the cached list or the engine
     * reports no page. Example: 16 cached, page 8: two page-downs take the offset to 16, then 8
     * new candidates are fetched. Returns how many cached entries were discarded, so callers can
     * shift their indices.
     */
    public int handlePageDown(List<CharSequence> cands, List<ExtraCandidateInfo> mCandinfos,
            int pageCandCount) {
        // Trimming is decided up front: only a full cache (at least mCapacity entries) drops a
        // page from the front.
        boolean useCache = cands.size() >= mCapacity;
        boolean needFetch = false;
        int status;
        while (true) {
            // 向后翻页
            status = handleInputNative(-222, 0, 0);
            // When neither the candidate bit nor the page bit is set, paging stopped, and nothing
            // is trimmed or fetched.
            if ((status & (IME_CANDIDATE_WORD | IME_CANDIDATE_PAGE)) == 0) {
                useCache = false;
                break;
            }
            mLocalOffset += pageCandCount;
            if (mLocalOffset >= cands.size()) {
                needFetch = true;
                break;
            }
        }

        int removed = 0;
        if (useCache) {
            // Collects the first page of entries, so the offset moves back by one page to keep
            // pointing at the same candidates.
            StringPool.collectGarbage(cands, mCandinfos, 0, pageCandCount);
            mLocalOffset -= pageCandCount;
            removed = pageCandCount;
        }

        if (needFetch) {
            // New candidates are appended at the end of the cache.
            int count = getCandidatesNative(mOutputChars, 136, pageCandCount, IME_CANDIDATE_WORD);
            splitNewCandidates(mOutputChars, count, cands, mCandinfos, cands.size());
        }
        if ((status & IME_LAST_PAGE) != 0) {
            addNullCand(cands);
        }

        return removed;
    }

    /**
     * Mirror of handlePageDown. The offset falls by one page per engine page-up, and once it goes
     * below zero a page is fetched and inserted at the front.
     */
    public int handlePageUp(List<CharSequence> cands, List<ExtraCandidateInfo> mCandinfos,
            int pageCandCount) {
        // Trimming happens when adding one more page would go past mCapacity.
        boolean useCache = cands.size() > mCapacity - pageCandCount;
        boolean needFetch;
        while (true) {
            // 向前翻页
            int status = handleInputNative(-223, 0, 0);
            if ((status & (IME_CANDIDATE_WORD | IME_CANDIDATE_PAGE)) == 0) {
                needFetch = false;
                useCache = false;
                break;
            }
            mLocalOffset -= pageCandCount;
            if (mLocalOffset < 0) {
                needFetch = true;
                break;
            }
        }
        int removed = 0;
        if (useCache) {
            // Rounds the size up to a multiple of the page and steps back one page, the bit mask
            // serving as that multiple for power-of-two pages: size 21, page 8 gives (28 & ~7) - 8
            // = 16, so entries 16 to 21 are passed for collection.
            StringPool.collectGarbage(cands, mCandinfos,
                    (cands.size() + pageCandCount - 1 & ~(pageCandCount - 1)) - pageCandCount,
                    cands.size());
            mLocalOffset += pageCandCount;
            removed = pageCandCount;
        }
        if (needFetch) {
            int count = getCandidatesNative(mOutputChars, 136, pageCandCount, IME_CANDIDATE_WORD);
            // Inserted at index 0 because they come before everything cached.
            splitNewCandidates(mOutputChars, count, cands, mCandinfos, 0);
        }

        return removed;
    }

    public void handleShiftStatus(int key, boolean isLongPress) {
        handleShiftNative(key, isLongPress);
    }

    public boolean haveCoreMijiInfo() {
        return getCoreInfo(IME_CORE_INFO_HAVE_CORE_MIJI) > 0;
    }

    public boolean inlcudeSlideInputChars() {
        return isSlideInput();
    }

    public boolean isContextAwareAdjust(int index) {
        return isContextAwareAdjustCandidate(index) != 0;
    }

    public boolean isTimeAwareAdjust(int index) {
        return isTimeAwareAdjustCandidate(index) != 0;
    }

    public boolean predict(String text, String extra) {
        return (mStatus = predictNative(text, extra)) != -1;
    }

    /**
     * Re-sends the current state to the engine with the refresh key code, through handleInput, so
     * mStatus and the paging offsets change as for any key.
     */
    public int refresh() {
        return handleInput(-254, 0, 71);
    }

    public int refreshCandidates() {
        return refreshCandidatesNative();
    }

    /**
     * The keyboard goes into the high half of the extra argument with bit 0 set: keyboard 2 gives
     * 0x20001. Unlike refresh, the paging offsets are left alone.
     */
    public int refreshComposing(int keyboard) {
        return mStatus = handleInputNative(-254, 0, keyboard << 16 | 1);
    }

    /**
     * Same call as refreshComposing, but mStatus keeps its previous value.
     */
    public void refreshComposingWithoutStatus(int keyboard) {
        handleInputNative(-254, 0, keyboard << 16 | 1);
    }

    /**
     * 重置输入法引擎状态
     */
    public void reset() {
        // Clears the status bits before the engine, so no stale IME_LAST_PAGE or text bits survive
        // a reset.
        mStatus = 0;
        resetNative();
    }

    public void resetLocalOffset() {
        mLocalOffset = mLastLocalOffset;
    }

    /**
     * Brings back the saved page offset and replays engine page-downs to reach offset again. One
     * extra page is counted when more than a page is cached, and the loop stops early if the
     * engine has no further page.
     */
    public void restoreSourceState(List<CharSequence> cands, int pageCandCount, int offset) {
        mLocalOffset = mLastLocalOffset;
        if (cands.size() > pageCandCount) {
            offset += pageCandCount;
        }
        while (offset > 0
                && (handleInputNative(-222, 0, 0) & (IME_CANDIDATE_WORD | IME_CANDIDATE_PAGE)) != 0) {
            offset -= pageCandCount;
        }
        if (cands.size() > pageCandCount && mLocalOffset == 0) {
            mLocalOffset += pageCandCount;
        }
    }

    /**
     * Only 1 to 63 chars are accepted, leaving room for the terminator in the 64-char buffer;
     * longer or empty input is ignored.
     */
    public void selectHWCandidate(CharSequence input) {
        if (input == null || input.length() <= 0 || input.length() >= mCaFirstWord.length) {
            return;
        }

        Arrays.fill(mCaFirstWord, '\0');
        for (int i = 0; i < input.length(); i++) {
            mCaFirstWord[i] = input.charAt(i);
        }
        mCaFirstWord[input.length()] = '\0';
        selectHWCandidate(mCaFirstWord);
    }

    /**
     * Keeps only the last 20 chars, nearest the cursor: a 25-char text becomes substring(5). Null
     * becomes an empty string.
     */
    public void setAboveContext(String aboveContext) {
        LOGD("Above Context :" + aboveContext);
        if (aboveContext == null) {
            aboveContext = "";
        } else if (aboveContext.length() > MAX_ABOVE_CONTEXT_LENGTH) {
            int length = aboveContext.length();
            LOGD("Above Context Length exceed limit: " + length);
            aboveContext = aboveContext.substring(length - MAX_ABOVE_CONTEXT_LENGTH);
        }
        setAboveContextNative(aboveContext);
    }

    /**
     * Keeps only the first 10 chars after the cursor; null becomes an empty string.
     */
    public void setAfterContext(String afterContext) {
        LOGD("After Context :" + afterContext);
        if (afterContext == null) {
            afterContext = "";
        } else if (afterContext.length() > MAX_AFTER_CONTEXT_LENGTH) {
            LOGD("After Context Length exceed limit ");
            afterContext = afterContext.substring(0, MAX_AFTER_CONTEXT_LENGTH);
        }
        setAfterContextNative(afterContext);
    }

    public void setCapacity(int mCapacity) {
        this.mCapacity = mCapacity;
    }

    public void setDeviceParams() {
        // The engine receives 1 for large-screen mode and 2 otherwise, never 0.
        int largeScreenModeEnable = Environment.LARGE_SCREEN_MODE_ENABLE ? 1 : 2;
        setDeviceParamsNative(largeScreenModeEnable, Environment.FRACTION_BASE);
    }

    public int setDictRelativeInfo(IMEInterfaceCommons.IME_SET_DICT_RELATIVE_INFO_TYPE type, int param) {
        return setDictRelativeInfoNative(type.realValue, param);
    }

    public void setFullContext(CharSequence fullContext) {
        setFullContextNative((fullContext == null ? "" : fullContext).toString());
    }

    public final int setInputTypeWithoutActive(int type) {
        return setInputTypeNoActiveNative(type);
    }

    /**
     * Modes without prediction are not sent to the engine and give 0; see isPredictionOn for which
     * those are.
     */
    public final int setMode(int mode) {
        return isPredictionOn(mode) ? setModeNative(mode) : 0;
    }

    public boolean setSearchState(boolean state) {
        return setSearchStateNative(state);
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public final int setSuperKeyboardState(int superKeyboard, boolean userSwitch) {
        return setSuperKeyboardStateNative(superKeyboard, userSwitch);
    }

    /**
     * Unlike the other text getters, it returns the engine's count even when not positive, instead
     * of -1.
     */
    public int updateCommitWordPinyin(StringBuilder pinyin) {
        pinyin.setLength(0);
        int count = getCommitWordPinyinNative(mOutputChars, MAX_COMMITPINYIN_LENGTH);
        if (count <= 0) {
            return count;
        }
        pinyin.append(mOutputChars, 0, count);
        return count;
    }

    /**
     * Decides from mStatus which builder receives the engine's composing text. The committed bit
     * wins over the composing bit: status 0x9 fills composingCharacter and clears composingText.
     * Status 0 with addEmptyDict set fills composingText.
     */
    public void updateComposingText(StringBuilder composingText, StringBuilder composingCharacter,
            boolean addEmptyDict) {
        if (mStatus == 0 && addEmptyDict) {
            updateComposing(composingText);
            composingCharacter.setLength(0);
        }
        if ((mStatus & IME_COMMITTED_TEXT) != 0) {
            updateComposing(composingCharacter);
            composingText.setLength(0);
        } else if ((mStatus & IME_COMPOSING_TEXT) != 0) {
            updateComposing(composingText);
            composingCharacter.setLength(0);
        }
    }

    public String getCellUpdateDate() {
        return "";
    }

    /**
     * Maps candidate dictionary types to distinct single-bit flags (1, 2, 4, 8, 16, 32) so several
     * can be ORed; any other type gives 0.
     */
    public static int convertDictTypeToAssociationType(int dictType) {
        switch (dictType) {
            case IME_CAND_DICT_TYPE_SYS:
                return 4;
            case IME_CAND_DICT_TYPE_USER:
                return 2;
            case IME_CAND_DICT_TYPE_PY_USR_BIGRAM:
                return 32;
            case IME_CAND_DICT_TYPE_PY_SYS_BIGRAM:
                return 8;
            case IME_CAND_DICT_TYPE_PY_USR_PRED_BIGRAM:
                return 16;
            case IME_CAND_DICT_TYPE_PY_SYS_PRED_BIGRAM:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Stroke and handwriting types (3, 4, 5) need the stroke data active in the engine.
     */
    public static final boolean needCoreActiveBH(int imeType) {
        return isBihuaIME(imeType) || isHandwritingIME(imeType);
    }

    public static final boolean isPinyinIME(int imeType) {
        return imeType == IME_TYPE_PINYIN;
    }

    public static final boolean isBihuaIME(int imeType) {
        return imeType == IME_TYPE_BIHUA;
    }

    public static final boolean isDigitIME(int imeType) {
        return imeType == IME_TYPE_DIGIT;
    }

    public static final boolean isEnglishIME(int imeType) {
        return imeType == IME_TYPE_ENGLISH;
    }

    /**
     * True for types 0 and 1, the raw and English range.
     */
    public static final boolean isLatinIME(int imeType) {
        return (imeType >= IME_TYPE_RAW && imeType <= IME_TYPE_ENGLISH);
    }

    public static final boolean isHandwritingIME(int imeType) {
        return imeType == IME_TYPE_HANDWRITING || imeType == IME_TYPE_HANDWRITING_FULLSCREEN;
    }

    public static final boolean isWubiIME(int imeType) {
        return imeType == IME_TYPE_WUBI;
    }

    public static final boolean isVoiceInputType(int imeType) {
        return imeType == IME_TYPE_VOICE;
    }

    /**
     * Types 2 to 5 plus Wubi (7); voice (6) is outside both parts and gives false.
     */
    public static final boolean isChineseIME(int imeType) {
        return imeType >= IME_TYPE_PINYIN && imeType <= IME_TYPE_HANDWRITING_FULLSCREEN
                || isWubiIME(imeType);
    }

    /**
     * Excludes only the negative digit and edit types.
     */
    public static final boolean isAlphabetMode(int imeType) {
        return imeType >= 0;
    }

    public static final boolean hasCandidateCodeViewIMEType(int imeType) {
        return imeType == IME_TYPE_ENGLISH || imeType == IME_TYPE_PINYIN || imeType == IME_TYPE_RAW
                || imeType == IME_TYPE_BIHUA || imeType == IME_TYPE_DIGIT;
    }

    /**
     * && binds tighter than ||, so voice is always QWERTY. Otherwise both the type and the
     * keyboard must not be phone-style: pinyin on QWERTY gives true, Bihua on QWERTY gives false.
     */
    public static final boolean isQwertyMode(int imeType, int keyboardType) {
        return imeType != IME_TYPE_BIHUA && imeType != IME_TYPE_DIGIT
                && keyboardType != IME_KEYBOARD_PHONE && keyboardType != IME_KEYBOARD_SP_PHONE
                || imeType == IME_TYPE_VOICE;
    }

    /**
     * These keyboard tests take a packed mode, not a bare input type, because they extract bits 16
     * to 23.
     */
    public static final boolean isSpKeyboard(int ime) {
        return getKeyboardType(ime) == IME_KEYBOARD_SP_PHONE
                || getKeyboardType(ime) == IME_KEYBOARD_SP_QWERTY;
    }

    public static boolean isQwertyKeyboard(int ime) {
        return getKeyboardType(ime) == IME_KEYBOARD_QWERTY
                || getKeyboardType(ime) == IME_KEYBOARD_SP_QWERTY;
    }

    public static boolean isPhoneKeyboard(int ime) {
        return getKeyboardType(ime) == IME_KEYBOARD_PHONE
                || getKeyboardType(ime) == IME_KEYBOARD_SP_PHONE;
    }

    public static boolean isAnyKeyboard(int ime) {
        return getKeyboardType(ime) == IME_KEYBOARD_ANY;
    }

    public static boolean isCompactQwertyKeyboard(int ime) {
        return getKeyboardType(ime) == IME_KEYBOARD_COMPACT_QWERTY;
    }

    /**
     * 拼音的全键盘和九键支持滑行输入
     */
    public static boolean isEnableSlideInput(int imeType) {
        // Takes a packed mode: 0x20002 (pinyin on QWERTY) allows sliding, 0x40002 (pinyin on the
        // SP QWERTY keyboard) does not.
        return (getIMEType(imeType) == IME_TYPE_PINYIN)
                && (getKeyboardType(imeType) == IME_KEYBOARD_QWERTY || getKeyboardType(imeType) == IME_KEYBOARD_PHONE);
    }

    public static boolean isEnableSlideCursor(int imeType) {
        return (imeType == IME_TYPE_PINYIN || imeType == IME_TYPE_ENGLISH
                || imeType == IME_TYPE_RAW || imeType == IME_TYPE_BIHUA || imeType == IME_TYPE_DIGIT
                || imeType == IME_TYPE_WUBI);
    }

    public static final boolean isEnableGetCoreWhenDown(int imeType) {
        return (imeType == IME_TYPE_PINYIN || imeType == IME_TYPE_ENGLISH || imeType == IME_TYPE_WUBI);
    }

    public static final boolean isPredictionOn(int imeMode) {
        // Keeps the low 16 bits, then allows types 1 to 7 except voice. A digit type (-1) becomes
        // 0xffff and is rejected, as is raw (0).
        int mode = (imeMode & 0xffff);
        return mode > IME_TYPE_RAW && mode <= IME_TYPE_WUBI && mode != IME_TYPE_VOICE;
    }

    public static final boolean isSuperMode(int imeType) {
        return (imeType == IME_TYPE_PINYIN
                || imeType == IME_TYPE_ENGLISH
                || imeType == IME_TYPE_DIGIT);
    }

    public static final boolean isChineseState(int mode) {
        return mode == IME_SUPER_CHINESE_STATE;
    }

    public static final int getIMETypeByIndex(int index) {
        return index - 2;
    }

    /**
     * Example: getIMEType(0x20002) = 2, pinyin.
     */
    public static final int getIMEType(int ime) {
        return (ime & IME_TYPE_MASK);
    }

    public static int getKeyboardType(int ime) {
        // Example: (0x20002 & 0xff0000) >> 16 = 2, the QWERTY keyboard.
        return (ime & IME_KEYBOARD_MASK) >> IME_OFFSET_KEYBOARD;
    }

    /**
     * Cycles within one family: 0 gives 1, 1 gives 0, 2 gives 3, 4 wraps to 2. Types outside both
     * ranges give 0.
     */
    public static final int getNextIMEType(int imeType) {
        if (imeType >= IME_TYPE_LATIN_START && imeType <= IME_TYPE_LATIN_END) {
            return getNextIMEType(imeType, IME_TYPE_LATIN_START, IME_TYPE_LATIN_END);
        }
        if (imeType >= IME_TYPE_CHINESE_START && imeType <= IME_TYPE_CHINESE_END) {
            return getNextIMEType(imeType, IME_TYPE_CHINESE_START, IME_TYPE_CHINESE_END);
        }
        return 0;
    }

    public static final int getNextIMEType(int imeType, int from, int to) {
        // Example with from 2 and to 4: type 4 gives ((4 + 1 - 2) % 3) + 2 = 2. Assumes imeType
        // lies within from..to, since % of a negative value stays negative.
        return ((imeType + 1 - from) % (to - from + 1)) + from;
    }

    /**
     * Inverse of getIMETypeByIndex; the name array is indexed by type + 2, so the edit type (-2)
     * maps to 0.
     */
    public static final int getIMEIndexByType(int imeType) {
        return imeType + 2;
    }

    public static final int getIMEEngineTypeByIndex(int index) {
        return index;
    }

    public static final boolean supportHardKeyboard(int imeType) {
        return imeType == IME_TYPE_ENGLISH ||
                imeType == IME_TYPE_PINYIN || imeType == IME_TYPE_BIHUA;
    }

    public static final boolean supportCloudInput(int imeType) {
        return imeType == IME_TYPE_PINYIN ||
                imeType == IME_TYPE_WUBI;
    }

    public static final int getKeyboardTypeByIndex(int index) {
        return index + 1;
    }

    public static final int getKeyboardIndexByType(int keyboardType) {
        return keyboardType - 1;
    }

    /**
     * Example: makeIMEMode(1, 2) = 65538, which is IME_MODE_PY_PHONE. The type is ORed in
     * unmasked, so a negative type would fill the keyboard bits.
     */
    public static final int makeIMEMode(int keyboard, int imeType) {
        return (keyboard << IME_OFFSET_KEYBOARD) | imeType;
    }

    // 取mode中的键盘类型与给定的输入类型组合
    public static final int makeIMEModeByIME(int imeType, int mode) {
        return makeIMEMode(getKeyboardType(mode), imeType);
    }

    // 根据过来的键盘类型和输入模式来组合输入法
    public static final int makeIMEModeByKeyboard(int keyboard, int ime) {
        return makeIMEMode(keyboard, getIMEType(ime));
    }

    /**
     * Matches by equals against the name table and converts the index back to a type; an unknown
     * name gives 0, the raw type.
     */
    public static final int getIMETypeByName(CharSequence name) {
        for (int i = 0; i < IME_NAMES.length; i++) {
            if (IME_NAMES[i].equals(name)) {
                return i - 2;
            }
        }
        return 0;
    }

    /**
     * Only digit, English and pinyin have a super-keyboard state; every other type gives -1.
     */
    public static final int getKeyboardStateOfIMEType(int imeType) {
        switch (imeType) {
            case IME_TYPE_DIGIT:
                return IME_SUPER_DIGIT_STATE;
            case IME_TYPE_ENGLISH:
                return IME_SUPER_ENGLISH_STATE;
            case IME_TYPE_PINYIN:
                return IME_SUPER_CHINESE_STATE;
            default:
                return -1;
        }
    }

    public static String getIMETypeText(int imeType) {
        switch (imeType) {
            case IME_TYPE_EDIT:
                return "IME_TYPE_EDIT";
            case IME_TYPE_DIGIT:
                return "IME_TYPE_DIGIT";
            case IME_TYPE_RAW:
                return "IME_TYPE_RAW";
            case IME_TYPE_ENGLISH:
                return "ime_type_english";
            case IME_TYPE_PINYIN:
                return "IME_TYPE_PINYIN";
            case IME_TYPE_BIHUA:
                return "IME_TYPE_BIHUA";
            case IME_TYPE_HANDWRITING:
                return "IME_TYPE_HANDWRITING";
            case IME_TYPE_HANDWRITING_FULLSCREEN:
                return "IME_TYPE_HANDWRITING_FULLSCREEN";
            default:
                return "UNKNOW";
        }
    }

    public static String getModeText(int mode) {
        switch (mode) {
            case IME_MODE_EN_PHONE:
                return "IME_MODE_EN_PHONE";
            case IME_MODE_PY_PHONE:
                return "IME_MODE_PY_PHONE";
            case IME_MODE_EN_QWERTY:
                return "IME_MODE_EN_QWERTY";
            case IME_MODE_PY_QWERTY:
                return "IME_MODE_PY_QWERTY";
            default:
                return "Oooooooooooooops!!!!!!!!!!";
        }
    }

    /**
     * Native entry points. The ones that fill a char array return the number of chars written, or
     * a value of zero or less when nothing is available, and the Java wrappers above test that
     * count before copying.
     */
    private native int getCandidatesNative(char[] extractedCands, int limit, int offset, int type);

    private native int getCommitWordPinyinNative(char[] chars, int len);

    private native int getCommittedAndChoosenInputTextNative(char[] ch);

    private native int getComposingTextNative(char[] result, int resultLen);

    private native int getDictRelativeInfoNative(int type);

    private native int getFloatSelectedCodeNative(char[] mFloatSelectedInfo);

    private native int getInputTextNative(char[] ch);

    private native int getInputTextRelativeXNative(short[] ch);

    private native int getInputTextRelativeYNative(short[] ch);

    private native int getKeyCorrectResultNative(char[] outputBuffer, int correctResultLength);

    private native int getNextDigitCandidateCodeNative(char[] ch);

    private native void getNextSuggestKeyEN(char[] possibleKey);

    private native int getNextSuggestKeyPinyin(char[] inputText, char[] pinyinKey, byte[] isFirst);

    private native int getPhoneKeyCorrectIndexNative(short[] indexCount, int len);

    private native int getPhoneKeyCorrectInfoNative(char[] result, int index, int resultLen);

    private native int getPosCorrectResultNative(char[] outputBuffer, int correctResultLength);

    private native int getSetDictRelativeMD5ORUptimeNative(int mask, byte[] buffer, int bufferLen);

    private native void getWordData(byte[] wordData);

    /**
     * Returns the status bitmask that the wrappers keep in mStatus; negative key codes such as
     * -222, -223 and -254 are commands for paging down, paging up and refreshing.
     */
    private native int handleInputNative(int key, int extra1, int extra2);

    private native int handleInputNative(int key, int extra1, int extra2, short posY, short posX);

    private native int handleInputNative(int key, String keyStr, int extra1);

    private native int handleShiftNative(int key, boolean isLongPress);

    private final native void native_finalize();

    private final native boolean native_setup(Context context);

    public static native int postParamsToNative(char[] params, int len, int type);

    public static native int postVersionInfoToNative(char[] info, int len);

    private native int refreshCandidatesNative();

    private native void resetNative();

    private native int setDictRelativeInfoNative(int type, int param);

    private native int setModeNative(int mode);

    private native boolean setSearchStateNative(boolean state);

    private native int setSuperKeyboardStateNative(int superKeyboard, boolean userSwitch);

    public native String SimToTraConvertWord(String word);

    public native String TraToSimConvertWord(String word);

    public native int addSlideInputPointNative(int index, short aPos1, short aPos2, boolean bDown,
            boolean bMove, boolean bUp);

    public native int associateNative(String text, int type);

    public native int buildCellDict(byte[][] paths, int count, byte[] version, boolean isSearchWB);

    public native int buildExtCellDict(byte[][] paths, int count, byte[] version);

    public native int buildFanLingxiWhiteListDict(byte[] blibBinPath);

    public native int buildFlxWideWhiteDict(byte[] blfxUrlPath, byte[] blfxKeyValuePath);

    public native int buildOtherUsrDict(byte[] path);

    public native int buildUpdateApp(byte[] path, byte[] name, byte[] packageName);

    public native boolean changeCmDict2UUD(byte[] deviceId);

    public native int changeUsrDict2UUD(byte[] deviceId);

    public native int checkUploadUsrDict(byte[] uploadStatus, boolean isLogin, boolean isForce,
            boolean isProxy, byte[] interval, int userModel);

    public native int clearCellDict();

    public synchronized native void clearPicDict(byte[] tag);

    public native void clearUserInputNative();

    public native int cloudPredictNew(Object responseData, char[] output, short[] mOutputCorrectInfo,
            char[] pinyin);

    public native int decideAddressType(String address);

    public native int deleteBlackWord(char[] word);

    public native int deleteExpressionWord(String word, String code, short type);

    public native int deleteExpressionWordById(short id);

    public native int deleteWord(int code);

    public native boolean getBlindReadString(String text, byte[] tagName, char[] outputChars, int mode,
            int dictType);

    public native int getCandidateInfo(int index, int type);

    public native int getCandidateProbableNumNative();

    public native int getCloudAlternative(char[] output, short[] mOutputCorrectInfo, char[] pinyin);

    public native Object getCloudAssocParameter(byte[] info);

    public native int getCloudAssocResult(Object responseAssoBody);

    public native int getCloudCacheResult(Object responseData, char[] output,
            short[] mOutputCorrectInfo, char[] pinyin, char[] sessionId);

    public native Object getCloudParameterNew();

    public native int getCloudWhiteDogInfo(int count, char[] output);

    public native int getCommitSearchUploadDataStream(String keyword, boolean bWasMatch);

    public native int getCommittedLengthNative();

    public native int getComposingInfo(int type);

    public native int getComposingTextCursorFlagNative(char[] result, int resultLen);

    public native int getCoreInfo(int type);

    public native String getCoreVersion();

    public native int getCorrectInfo(int type, int arg1, short[] corrInfo);

    public native int getEnterCommittedText(char[] ch);

    public native int getFirstCandBeforeCaAdjust(char[] firstCandBeforeCaAdjust);

    public native int getHWMarkedPinyin(char divider, boolean isfanti, char[] buffer);

    public native boolean getHistoryInputStatis(int[] port);

    public native int getInputCodeForWubi(String info, char[] codes, int len);

    public native boolean getLSTMTimeInfo(char[] lstmTimeInfo, int infoLen);

    public native boolean getLastApplyedAssoPrefetch(char[] time);

    public native String getOCREncryptKey();

    public native int getPostDataForPrivilegeDictNative(byte[] data, int level, int userModel);

    public native String getPrivateEncryptKey();

    public native String getRecommendDataName();

    public native String getResultElementInfo(int key);

    public native int getScelInfo(byte[] data, char[] packageUrl);

    public native boolean getShutDownUsrData();

    public native String getTargetReferName();

    public native String getTargetReferName2();

    public native String getTargetReferName3();

    public native String getTargetURLName();

    public native String getTargetURLName2();

    public native String getTextPinyin(String text);

    public native float getTotalWordLearnNum();

    public native int getUnCommittedLengthNative();

    public native int getUnCommittedText(char[] ch);

    public native int getWordSegments(char[] inputStr, char[] segments);

    public native int handleSymbolNumInput(char[] codes);

    public native void handleUserInputNative(int type, char[] arg);

    public native int hitInstantMsgWord(String word);

    public native boolean importPosCorrectUsrInfoNative(short[] info, int length,
            int version, int count, int len);

    public native void initLstmAdapterNative(String soFilePath);

    public native boolean inputStatisAddWord(int wordLength, int inputMode, int timePoint);

    public native int invalidateCommitWordPinyinNative();

    public native int isComposingFullNative();

    public native int isContextAwareAdjustCandidate(int index);

    public native int isExistExpressionWord(String word, short type);

    public native boolean isSlideInput();

    public native int isTimeAwareAdjustCandidate(int index);

    public native int learnBaseFormatWord(byte[] data);

    public native int learnBlackWord(char[] word);

    public native int learnExpressionWord(String word, String code, short type, boolean isUser);

    public native int learnExpressionWordUser(String word, String code, short type, boolean isUser);

    public native int learnInstantMsgWord(char[] word, boolean isUser, int type);

    public native int learnOldVersionWord(byte[] byteTranslation);

    public native int learnSmileWordUser(String word, int type);

    /* ***用于联系人词库处理*** */
    public native int learnWord(String inputChars, String phonogram, int type);

    public native int libClear();

    public native int libConfigure(int type, int value, int extra);

    public native int libDestroy();

    public native byte[] libGetAllRegResult();

    public native int libInit(String path);

    public native int libInitWithLM(String path, String lmPath);

    public native int libRealRecognize(int[] points);

    public native int libReset();

    public native int libSetContext(byte[] context, int len);

    public native int libSetLangeVersion(int version);

    public native int libSetRecogSpeed(int speed);

    public native int libload(String path);

    public native void loadExtDict(String path);

    public native void loadModelFinishedNative(byte[] busi);

    public native int mergeBin2UsrDict(byte[] src, boolean isUyunFile);

    public native int mergeUUD2UsrDict(byte[] path);

    public native int open(byte[] userDictFolder, byte[] matchDictFolder, byte[] crashLogFolder,
            byte[] serDataFolder, int version);

    public native int postKeyboardShownStateToNative(int mode);

    public native int predictNative(String text, String extra);

    public native boolean profileNameForSpeechRecognition(String speechResult, char[] outputChars);

    public native void recordSlideInput();

    public native void release();

    public native void releaseExtDict();

    public native boolean resetInputStatis();

    public native boolean restoreLastWord();

    public synchronized native void savePicDict(byte[] tag);

    public synchronized native void saveUserDict(byte[] tag, boolean force);

    public native void selectDoubleInputSchemeNative(int schemeSelect);

    public native void selectHWCandidate(char[] word);

    public native void setAboveContextNative(String aboveContext);

    public native void setAfterContextNative(String afterContext);

    public native void setClientPackageName(String packageName);

    public native void setDeviceParamsNative(int largeScreenModeEnable, int fractionBase);

    public native int setExpressionEmojiEnable(boolean isEnableEmoji);

    public native int setExpressionPicEnable(boolean isEnablePic);

    public native int setFloatCandCodeWindowShown(boolean isShow);

    public native void setFullContextNative(String fullContext);

    public native int setHardHBEnable(boolean enable);

    public native int setInputTypeNoActiveNative(int type);

    public native int setNativeCollectSwitch(int type, boolean enable);

    public native int setParameter(int type, int value);

    public native void setPyInWubi(boolean value);

    public native void setQwertyKeyTextLayout(char[] keyText);

    public native void setSentenceStart();

    public native void setSlideInput(int[][] value, boolean isFuzzy);

    public native void setTime(char time);

    public native void uninstallObserver(String input);

    public native void updateSelectionNative(int begin);

    /**
     * Correction marks for one cloud word: num marks, each with a type and a position at the same
     * index, plus the word's pinyin. Inner (non-static), so each instance is tied to an
     * IMEInterface.
     */
    public class CorrectInfo {
        public int            num     = 0;
        public List<Integer>  pos     = new ArrayList<Integer>();
        public List<Integer>  type    = new ArrayList<Integer>();
        public String         pinyin  = "";

        @Override
        public String toString() {
            // Reads num entries from each list, so pos and type must hold at least num items or
            // this throws.
            StringBuilder result = new StringBuilder("Pinyin:").append(pinyin).append("\nCorrectNum:").append(num).append("\n");
            for (int i = 0; i < num; i++) {
                result.append("Position:").append(pos.get(i)).append("\tType:").append(type.get(i)).append("\n");
            }
            return result.toString();
        }
    }

    /**
     * Loads the native library and copies dictionary files from the app assets into the dictionary
     * folder, then opens them in the engine. All methods are static and called during class
     * initialization and getInstance.
     */
    public static class DictionaryManager {

        /**
         * The one dictionary that gets an MD5 check before an existing copy is reused.
         */
        private static final String SYS_DICT_NAME = "sgim_sys.bin";

        /**
         * Every file is looked up under "raw/" in the assets and written to the folder under the
         * same name; the list includes the system dictionary, so the MD5 path runs for it.
         */
        private static final String[] DICT_FILE_NAME = new String[] {
                "sgim_aid.bin",
                "sgim_bh.bin",
                "sgim_gd_cf.bin",
                "sgim_cor.bin",
                "sgim_gd_aa.bin",
                "sgim_gd_abg.bin",
                "sgim_gd_asso_sc.bin",
                "sgim_gd_bc.bin",
                "sgim_gd_bcd.bin",
                "sgim_gd_bigram.bin",
                "sgim_gd_bsa.bin",
                "sgim_gd_cagram.bin",
                "sgim_gd_em.bin",
                "sgim_gd_em_wx.bin",
                "sgim_gd_ndata.bin",
                "sgim_gd_smile.bin",
                "sgim_gd_splt.bin",
                "sgim_gd_sw_sys.bin",
                "sgim_gd_sw_ts.bin",
                "sgim_gd_timeaware.bin",
                "sgim_gd_trad_conv.bin",
                "sgim_gd_uc.bin",
                "sgim_gd_ucd.bin",
                "sgim_gd_um.bin",
                "sgim_gd_wb.bin",
                "sgim_gd_zly.bin",
                "sgim_InputStr.bin",
                "sgim_ip.bin",
                "sgim_ma.bin",
                "sgim_name.bin",
                "sgim_pos.bin",
                "sgim_prefix_table.bin",
                "sgim_py.bin",
                "sgim_qr.bin",
                "sgim_sp.bin",
                "sgim_sys.bin",
                "sgim_gd_csmile.bin",
                "sgim_gd_asso_bt.bin",
                "sgim_gd_asso_bs.bin",
                "sgim_en_cor.bin",
                "sgim_en_ngram.bin",
                "sgim_en_phrase.bin",
                "sgim_en_sys.bin",
                "sgim_en_te.bin",
                "sgim_en_verb.bin",
                "sgim_en_noun.bin",
                "sgim_gd_br.bin",
                "sgim_gd_wbcode_search.bin",
                "sgim_core_ml_trie.bin",
                "sgim_gd_core_ml.bin",
                "sgim_gd_blfx.bin"
        };

        private DictionaryManager() {
        }

        /**
         * A link error is swallowed, so the class still loads but later native calls fail with
         * UnsatisfiedLinkError. Version info and paths are sent only after a successful load.
         */
        public static void loadIMELibrary(Context context) {
            try {
                System.loadLibrary("sogouime_sdk");
                postIMEVersionInfoToNative();
                postIMEParamsToNative();
            } catch (UnsatisfiedLinkError e) {
            }
        }

        /**
         * Sends the package name and the log, crash-time and settings paths to the engine, each
         * tagged with its PARAM_TYPE code and passed with its char length.
         */
        public static void postIMEParamsToNative() {
            String packageName = BaseInterfaceImpl.sBaseInterfaceImplContext.getPackageName();
            IMEInterface.postParamsToNative(packageName.toCharArray(), packageName.length(),
                    PARAM_TYPE_PACKAGE_NAME);
            String anrLogPath = ErrorTrace.ANR_TRACE_LOCAL_PATH;
            IMEInterface.postParamsToNative(anrLogPath.toCharArray(), anrLogPath.length(),
                    PARAM_TYPE_ANR_LOG_PATH);
            String crashLogPath = ErrorTrace.NATIVE_CRASH_LOG_PATH;
            IMEInterface.postParamsToNative(crashLogPath.toCharArray(), crashLogPath.length(),
                    PARAM_TYPE_NATIVE_CRASH_LOG_PATH);
            String crashTimePath = ErrorTrace.NATIVE_CRASH_TIME_FILE_PATH;
            IMEInterface.postParamsToNative(crashTimePath.toCharArray(), crashTimePath.length(),
                    PARAM_TYPE_CRASH_TIME_PATH);
            String versionManagerPath = "/data/data/" + packageName
                    + "/shared_prefs/version_manager.xml";
            IMEInterface.postParamsToNative(versionManagerPath.toCharArray(), versionManagerPath.length(),
                    PARAM_TYPE_VERSION_MANAGER_PATH);
        }

        /**
         * Builds a multi-line text from settings and version data and passes it to the engine with
         * its length.
         */
        public static void postIMEVersionInfoToNative() {
            Context context = BaseInterfaceImpl.sBaseInterfaceImplContext;
            String info = "\n[App version] " + SettingManager.getInstance(context).getVersionName()
                    + "  [Android version] " + SettingManager.getInstance(context).getPlatformName()
                    + "\n[Core version] "
                    + VersionManager.getInstance(context).getUsingVersionCode("sogouime_sdk")
                    + "  [Dict version] " + SettingManager.getInstance(context).getDictVersion()
                    + "\n[App bulid] "
                    + VersionManager.getInstance(context).getUsingVersionCode("magic")
                    + "\n[Theme name] " + SettingManager.getInstance(context).getCurrentUseThemeName()
                    + "\n";
            IMEInterface.postVersionInfoToNative(info.toCharArray(), info.length());
        }

        /**
         * Forces re-extraction for a new app version or when a previous attempt left extraction
         * pending, and stores the outcome: the first argument is true after any failure, so the
         * next start extracts again.
         */
        public static void openDictionary(Context context, IMEInterface INSTANCE) {
            boolean isNewVersion = SettingManager.getInstance(context).isNewVersion();
            boolean ret;
            if (isNewVersion
                    || SettingManager.getInstance(context).isNeedExtractDict()) {
                ret = openDictFile(context, INSTANCE, true);
            } else {
                ret = openDictFile(context, INSTANCE, false);
            }
            if (isNewVersion) {
                SettingManager.getInstance(context).setBuildId(false, false);
            }
            if (ret) {
                SettingManager.getInstance(context).setIsNeedExtractDict(false, false, true);
            } else {
                SettingManager.getInstance(context).setIsNeedExtractDict(true, false, true);
            }
        }

        /**
         * Extraction runs first and its result is returned; the engine is opened afterwards
         * whatever happened, with the log and server-data folders created if missing.
         */
        private static boolean openDictFile(Context context, IMEInterface INSTANCE,
                boolean isNewVersion) {
            String userDictFolder = Environment.SYSTEM_USER_DICT_FOLDER;
            String cellDictFolder = Environment.CELL_BIN_PATH;
            String coreLogFolder = ErrorTrace.CORE_LOG_SDCARD_PATH;
            String serDataFolder = Environment.SER_DATA_FILE_NEW_PATH;
            boolean extract = extractDictFiles(context, DICT_FILE_NAME, cellDictFolder,
                    isNewVersion);
            File logFolderFile = new File(coreLogFolder);
            if (!logFolderFile.exists()) {
                logFolderFile.mkdirs();
            }
            File serDataFolderFile = new File(serDataFolder);
            if (!serDataFolderFile.exists()) {
                serDataFolderFile.mkdirs();
            }
            INSTANCE.open(userDictFolder.getBytes(), cellDictFolder.getBytes(),
                    coreLogFolder.getBytes(), serDataFolder.getBytes(), 2);
            return extract;
        }

        /**
         * Every file is attempted: the call stands on the left of && so one failure does not skip
         * the rest, and the result is true only if all succeeded.
         */
        private static boolean extractDictFiles(
                Context context, String[] dictFileName, String cellDictFolder,
                boolean isNewVersion) {
            int length = dictFileName.length;
            boolean ret = true;
            for (int i = 0; i < length; i++) {
                boolean retTemp = extractDictFile(context, "raw/" + dictFileName[i],
                        dictFileName[i], cellDictFolder, isNewVersion);
                ret = retTemp && ret;
            }
            return ret;
        }

        private static boolean extractHuiciDictFiles(Context context, boolean isNewVersion) {
            return extractDictFile(context, "raw/huici_hotcell_dict.scel",
                    "huici_hotcell_dict.scel",
                    Environment.HOT_CELL_DICT_PATH, isNewVersion);
        }

        /**
         * When not forced, an existing non-empty file is reused. The system dictionary is reused
         * only when no crash file exists, or when its MD5 equals the value decrypted from the
         * "dictmd5" asset; otherwise it falls through and is copied again.
         */
        private static boolean extractDictFile(Context context, String assertsFile,
                String dictFileName, String cellDictFolder, boolean isNewVersion) {
            if (!isNewVersion) {
                File f = new File(cellDictFolder + dictFileName);
                if (SYS_DICT_NAME.equals(dictFileName)) {
                    // A native crash on record makes even a present system dictionary go through
                    // the MD5 check.
                    if (!mCrashFileExist && f.exists() && f.isFile() && f.length() != 0) {
                        return true;
                    } else {
                        // 系统词库需校验MD5
                        InputStream is = null;
                        String md5 = null;
                        try {
                            md5 = CoreString.getMD5(f);
                            is = context.getAssets().open("dictmd5");
                            StringBuilder build = new StringBuilder();
                            byte[] buff = new byte[16];
                            int read = 0;
                            read = is.read(buff);
                            while (read != -1) {
                                build.append(new String(buff, 0, read));
                                read = is.read(buff);
                            }
                            String s = SettingManager.EncryptUtil.Decrypt(build.toString(),
                                    "YOUR_DICT_MD5_KEY");
                            // Any exception while hashing or reading the asset is ignored, which
                            // leads to a fresh copy.
                            if (f.exists() && f.isFile() && f.length() != 0 &&
                                    s.equals(md5)) {
                                return true;
                            }
                        } catch (Exception e) {

                        } finally {
                            try {
                                if (is != null) {
                                    is.close();
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                } else {
                    if (f.exists() && f.isFile() && f.length() != 0) {
                        return true;
                    }
                }
            }

            // The copy is done by ZipUtil.outputFile; failure to open or write gives false, and
            // the asset stream is closed in every case.
            AssetManager am = context.getAssets();
            InputStream in = null;
            try {
                in = am.open(assertsFile);
                ZipUtil.outputFile(in, cellDictFolder, dictFileName);
            } catch (Resources.NotFoundException e1) {
                e1.printStackTrace();
                return false;
            } catch (Exception e) {
                return false;
            } finally {
                StreamUtil.closeStream(in);
            }
            return true;
        }

        /**
         * Joins several asset parts, in array order, into one output file, using the shared static
         * 8 KB buffer; an existing non-empty file is kept unless forced. An open or write failure
         * gives false, which can leave a partly written file.
         */
        private static boolean extractSplitedDictFile(Context context, String[] cellDictFiles,
                String dictFileName, String cellDictFolder, boolean isNewVersion) {

            if (!isNewVersion) {
                File f = new File(cellDictFolder + dictFileName);
                if (f.exists() && f.isFile() && f.length() != 0) {
                    return true;
                }
            }

            AssetManager am = context.getAssets();
            InputStream in = null;
            FileOutputStream fou = null;
            BufferedOutputStream bos = null;
            try {
                fou = new FileOutputStream(cellDictFolder + dictFileName);
                bos = new BufferedOutputStream(fou, BUFFER_SIZE);
                for (int i = 0; i < cellDictFiles.length; i++) {
                    in = am.open(cellDictFiles[i]);
                    int c;
                    while ((c = in.read(buf, 0, BUFFER_SIZE)) > 0) {
                        bos.write(buf, 0, c);
                    }
                    bos.flush();
                    // Each part's stream is closed before the next is opened; the finally block
                    // closes the last one again along with the output streams.
                    StreamUtil.closeStream(in);
                }
            } catch (FileNotFoundException e) {
                Log.e(TAG, e.toString());
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                StreamUtil.closeStream(in);
                StreamUtil.closeStream(bos);
                StreamUtil.closeStream(fou);
            }
            return true;
        }
    }

    /**
     * Narrows ReplySheet for callers that want a byte-array result type in the signature; the
     * method is the same.
     */
    public interface ByteArrayReplySheet extends ReplySheet {
        @Override
        void onWorkFinishCallBack(int callBackCode, byte[] callBackResult, Context context);
    }

    /**
     * Callback for finished core work with a result code, a byte array and a context; Serializable
     * so it can travel with a Job inside a Bundle.
     */
    public interface ReplySheet extends Serializable {
        void onWorkFinishCallBack(int callBackCode, byte[] callBackResult, Context context);
    }
}
