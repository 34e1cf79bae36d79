/*
 * Groups the enums that name engine actions, settings, states, key codes and request results.
 * Enums with realValue carry the number the engine takes. The others have only identity and
 * ordinal, so reordering their constants changes ordinal() for every later one.
 */
package com.sohu.inputmethod.sdk.base;

/**
 * Constants shared by the SDK and its callers. A mode's realValue packs the keyboard type in bits
 * 16..23 and the input type in bits 0..7, as IMEInterface reads them; a key code's realValue is the
 * character the engine takes for the key.
 */
public class BaseCommons {

    public enum IME_MODE {
        /**
         * Example: PY_QWERTY is 2 << 16 | 2 = 131074, keyboard 2 and input 2, while HW_HALF is
         * just 4, keyboard 0. PY_QWERTY and WUBI_QWERTY share keyboard 2 but differ in input, 2
         * against 7.
         */
        PY_9_KEY(1 << 16 | 2), PY_QWERTY(2 << 16 | 2), BIHUA_9_KEY(1 << 16 | 3), HW_HALF(4),
        SP_9_KEY(5 << 16 | 2), SP_QWERTY(4 << 16 | 2), WUBI_QWERTY(2 << 16 | 7),
        EN_PREDICTION_9_KEY(1 << 16 | 1), EN_PREDICTION_QWERTY(2 << 16 | 1);

        public final int realValue;

        IME_MODE(int realValue) {
            this.realValue = realValue;
        }

        /** The modes whose keyboard switches between Chinese and English (setTempIMEMode). */
        public static boolean isSuperMode(IME_MODE mode) {
            // True for the pinyin and English prediction modes on both keyboards; BIHUA_9_KEY,
            // HW_HALF, the SP modes and WUBI_QWERTY give false.
            return mode == PY_9_KEY || mode == PY_QWERTY
                    || mode == EN_PREDICTION_9_KEY || mode == EN_PREDICTION_QWERTY;
        }

        /** The double-pinyin (shuangpin) modes. */
        public static boolean isSpKeyboard(IME_MODE mode) {
            return mode == SP_9_KEY || mode == SP_QWERTY;
        }
    }

    /**
     * Actions handed to handleAction, such as CLEAR_CONTACT_DICT from ContactsDictionary.clear; a
     * constant has no number but its ordinal.
     */
    public enum ACTION_TYPE {
        RESETINPUT, CAPSLOCK, COMMIT, COMMIT_ENTER, COMMIT_CLOUD, RE_HANDLE_INPUT, SAVE_USER_DICT,
        SAVE_USER_DICT_FORCE_SYNC, CLEAR_USER_DICT, CLEAR_CONTACT_DICT, BACKSPACE, BACKSPACE_ASSOC,
        ASSOCIATE, EMAIL_ADDRESS_ASSOC, SET_PARAM, HANDLE_USER_INPUT, SWITCH_TO_STROKE_FILTER,
        SWITCH_TO_SYLLABLE_FILTER, STROKE_FILTER, SYLLABLE_FILTER, SINGLE_FILTER, REMOVE_SINGLE_FILTER
    }

    public enum CORE_SETTING_PARAM {
        CN_PHONE_CORRECT, CN_QWERTY_CORRECT, CN_FUZZY, CN_CLOUD, CN_TRADITIONAL, CN_ASSOCIATION,
        CN_CONTEXT_AWARE_ADJUST, CN_PHONE_APOSTROPH, CN_RARE_WORDS_SHOW, SET_SENTENCE_START,
        CN_DOUBLE_INPUT, EMOJI_ENABLE, WORD_LEARNING, EN_ASSOCIATION, CN_SLIDE_INPUT
    }

    public enum FILTER_MODE {
        SYLLABLE, STORKE
    }

    public enum COMPOSING_STATE {
        STATE_EMPTY, STATE_BEING_EMPTY, STATE_BEING_AVAIL, STATE_AVAIL
    }

    public enum IME_STATUS {
        /**
         * IME_ERROR is the only negative value; the others count up from DEFAULT at 0.
         */
        DEFAULT(0), START_INPUT(1), FINISH_INPUT(2), IME_ERROR(-1);

        public final int realValue;

        IME_STATUS(int realValue) {
            this.realValue = realValue;
        }
    }

    /** Bit flags, combined with | and tested with &. */
    public enum RESET_TYPE {
        /**
         * Example: RESET_SUGGESTION | RESET_CORE gives 5, and 5 & RESET_FILTER.realValue is 0, so
         * the filter bit is clear.
         */
        RESET_SUGGESTION(1), RESET_FILTER(2), RESET_CORE(4);

        public final int realValue;

        RESET_TYPE(int realValue) {
            this.realValue = realValue;
        }
    }

    /** The input state handed to the engine with a key: Chinese or English (BaseInterfaceImpl.mCurrentTempState). */
    public enum INPUT_STATE {
        STATE_CN(0), STATE_EN(1);

        public final int realValue;

        INPUT_STATE(int realValue) {
            this.realValue = realValue;
        }
    }

    public enum KEYCODE_PRESERVED {
        /**
         * realValue is the apostrophe character's code, 39, in the same char-as-int form as the
         * letter keys below.
         */
        KEYCODE_APOSTROPHE('\'');

        public final int realValue;

        KEYCODE_PRESERVED(int realValue) {
            this.realValue = realValue;
        }
    }

    public enum KEYCODE_PY_QWERTY {
        PY26_a, PY26_b, PY26_c, PY26_d, PY26_e, PY26_f, PY26_g, PY26_h, PY26_i, PY26_j, PY26_k, PY26_l, PY26_m,
        PY26_n, PY26_o, PY26_p, PY26_q, PY26_r, PY26_s, PY26_t, PY26_u, PY26_v, PY26_w, PY26_x, PY26_y, PY26_z;

        /**
         * Derived from ordinal, so the constants must stay in a-to-z order: PY26_c is 'a' + 2 =
         * 99, the code of 'c'.
         */
        public final int realValue = 'a' + ordinal();
    }

    public enum KEYCODE_EN_PREDICTION_QWERTY {
        EN26_a, EN26_b, EN26_c, EN26_d, EN26_e, EN26_f, EN26_g, EN26_h, EN26_i, EN26_j, EN26_k, EN26_l, EN26_m,
        EN26_n, EN26_o, EN26_p, EN26_q, EN26_r, EN26_s, EN26_t, EN26_u, EN26_v, EN26_w, EN26_x, EN26_y, EN26_z;

        /**
         * Uses the same 'a' + ordinal mapping as the pinyin keys.
         */
        public final int realValue = 'a' + ordinal();
    }

    public enum KEYCODE_WUBI_QWERTY {
        WUBI26_a, WUBI26_b, WUBI26_c, WUBI26_d, WUBI26_e, WUBI26_f, WUBI26_g, WUBI26_h, WUBI26_i, WUBI26_j,
        WUBI26_k, WUBI26_l, WUBI26_m, WUBI26_n, WUBI26_o, WUBI26_p, WUBI26_q, WUBI26_r, WUBI26_s, WUBI26_t,
        WUBI26_u, WUBI26_v, WUBI26_w, WUBI26_x, WUBI26_y, WUBI26_z;

        /**
         * Uses the same 'a' + ordinal mapping, so WUBI26_z is 122.
         */
        public final int realValue = 'a' + ordinal();
    }

    public enum KEYCODE_PY9 {
        PY9_0, PY9_1, PY9_2, PY9_3, PY9_4, PY9_5, PY9_6, PY9_7, PY9_8, PY9_9, PY9_PUNCT;

        /**
         * '0' + ordinal maps PY9_0..PY9_9 to '0'..'9'; PY9_PUNCT, ordinal 10, gets '0' + 10 = 58,
         * which is ':'.
         */
        public final int realValue = '0' + ordinal();
    }

    public enum KEYCODE_BIHUA {
        BIHUA_HENG, BIHUA_SHU, BIHUA_PIE, BIHUA_NA, BIHUA_ZHE, BIHUA_TONGPEI;

        /**
         * Starts at '1': BIHUA_HENG is '1' (49) and BIHUA_TONGPEI, ordinal 5, is '6' (54).
         */
        public final int realValue = '1' + ordinal();
    }

    public enum CLOUD_TYPE {
        INPUT_CLOUD, ACTION_CLOUD
    }

    public enum REQUEST_TYPE {
        REQUEST_CLOUD
    }

    public enum RESPONSE_CODE {
        /**
         * ContactsDictionary.sync reports RESPONSE_CANCELD when reading contacts throws and
         * RESPONSE_SUCCESS when it finishes.
         */
        RESPONSE_SUCCESS, RESPONSE_CANCELD, RESPONSE_DOWNLOAD_FAIL, RESPONSE_DOWNLOAD_SUCCESS,
        RESPONSE_NATIVE_CAND, RESPONSE_NO_SEND
    }

    public enum SUGGEST_LEVEL {
        LEVEL1, LEVEL2, LEVEL3
    }
}
