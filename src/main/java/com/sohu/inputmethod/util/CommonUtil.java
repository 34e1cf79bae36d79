/*
 * String conversion helpers that return a fallback value instead of throwing.
 */
package com.sohu.inputmethod.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CommonUtil {
    /**
     * The input is trimmed, and null, non-numeric or out-of-range text gives defValue. For
     * example, " 42 " gives 42, while "4.2" gives defValue.
     */
    public static int convertStringtoInt(String value, int defValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /** The time in milliseconds that text gives in the pattern; 0 when it does not parse. */
    public static long convertTimeFromStringToLong(String pattern, String text) {
        try {
            // A new formatter is made on each call, using the default locale and time zone. Null
            // text or a null pattern gives 0 through the NullPointerException catch.
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Compares two URLs up to their query strings. */
    public static boolean urlEqualsIngoreParams(String url1, String url2) {
        if (url1 == null || url2 == null) {
            // Two nulls compare equal, and one null against a string does not.
            return url1 == url2;
        }
        int q1 = url1.indexOf('?');
        int q2 = url2.indexOf('?');
        return (q1 < 0 ? url1 : url1.substring(0, q1)).equals(q2 < 0 ? url2 : url2.substring(0, q2));
    }
}
