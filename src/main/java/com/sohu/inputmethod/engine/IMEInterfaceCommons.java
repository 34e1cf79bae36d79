/*
 * Each constant carries the core's int code in realValue, which differs from its ordinal: the
 * first constant has ordinal 0 and realValue 1.
 */
package com.sohu.inputmethod.engine;

/** Type codes of the core's dictionary-relative calls. */
public class IMEInterfaceCommons {

    /** Begin/end markers around a batch of learned words, by kind. */
    public enum IME_SET_DICT_RELATIVE_INFO_TYPE {
        /**
         * Begin codes are odd and each end code is its begin plus one, so a batch of one kind is
         * bracketed by a pair.
         */
        IME_BEGIN_LEARN_LEGEND_BLACK_WORD(1), IME_END_LEARN_LEGEND_BLACK_WORD(2),
        IME_BEGIN_LEARN_CONTACT_WORD(3), IME_END_LEARN_CONTACT_WORD(4),
        IME_BEGIN_LEARN_HOT_WORD(5), IME_END_LEARN_HOT_WORD(6);

        public final int realValue;

        IME_SET_DICT_RELATIVE_INFO_TYPE(int realValue) {
            this.realValue = realValue;
        }
    }

    /**
     * Declares no constants, so values() is empty and no realValue exists to read.
     */
    public enum IME_GET_DICT_RELATIVE_INFO_TYPE {
        ;

        public final int realValue;

        IME_GET_DICT_RELATIVE_INFO_TYPE(int realValue) {
            this.realValue = realValue;
        }
    }

    /**
     * Also declares no constants.
     */
    public enum IME_GET_SET_USER_DICT_MD5_OR_UPTIME_TYPE {
        ;

        public final int realValue;

        IME_GET_SET_USER_DICT_MD5_OR_UPTIME_TYPE(int realValue) {
            this.realValue = realValue;
        }
    }
}
