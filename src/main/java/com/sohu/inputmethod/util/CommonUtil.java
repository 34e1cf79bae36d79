package com.sohu.inputmethod.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CommonUtil {

    /**
     * Equal when the parts before "?" are equal, e.g. a download URL with another token.
     */
    public static boolean urlEqualsIngoreParams(String url1, String url2) {
        if (url1 == null || url2 == null) {
            return url1 == url2;
        }
        int i1 = url1.indexOf('?');
        int i2 = url2.indexOf('?');
        return (i1 < 0 ? url1 : url1.substring(0, i1)).equals(i2 < 0 ? url2 : url2.substring(0, i2));
    }

    public static int convertStringtoInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 0 when the value does not match the pattern.
     */
    public static long convertTimeFromStringToLong(String pattern, String value) {
        try {
            return new SimpleDateFormat(pattern).parse(value).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
