/*
 * Turns bytes, sizes, timestamps, durations, HTML and string lists into display text, mostly in
 * Chinese. Each method is a standalone static helper. The date methods share static
 * SimpleDateFormat instances. formatDateTime hands today's times to getFullTimeString, which picks
 * a day-part prefix and follows the device's 12/24-hour setting.
 */
package com.elvator.support.text;

import android.text.format.DateUtils;

import com.elvator.support.Fusion;
import com.dm.ime.FcitxApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import splitties.init.AppCtxKt;

/**
 * 数据类型到字符串格式化类
 */
public class Formatter {

    /**
     * Binary steps used by formatSize: 1024, 1048576 and 1073741824 bytes.
     */
    private static final long K = 1024;

    private static final long M = K * K;

    private static final long G = M * K;

    /**
     * Used by formatDateTime for dates in the current year other than today; it uses the default
     * locale.
     */
    static SimpleDateFormat fmtNotToday = new SimpleDateFormat("M月d号H点mm分ss秒");

    /**
     * Used by formatDateTime for dates in other years, showing the date without the time.
     */
    static SimpleDateFormat fmtNotThisYear = new SimpleDateFormat("yyyy年M月d号");

    private static final SimpleDateFormat TimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分", Locale.CHINA);

    private static final SimpleDateFormat NoYearTimeFormat = new SimpleDateFormat("MM月dd日 HH时mm分", Locale.CHINA);

    private static final SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

    private static final SimpleDateFormat ShortDateFormat = new SimpleDateFormat("yyyy-MM-dd,HH:mm", Locale.CHINA);

    public static String formatByteArray(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // %X prints a negative byte as unsigned, so (byte)-1 gives "FF ". Every byte,
            // including the last, is followed by a space.
            sb.append(String.format("%02X ", data[i]));
        }
        return sb.toString();
    }

    public static String formatDate(long timestamp) {
        return DateFormat.format(timestamp);
    }

    public static String formatDateTime(long timestamp) {
        Date date = new Date(timestamp);
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Today's times become a clock phrase with seconds. For other days, Date.getYear (year
        // minus 1900) is compared with the current year to choose between the two patterns.
        if (DateUtils.isToday(timestamp)) {
            return getFullTimeString(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
                    cal.get(Calendar.SECOND), true);
        } else if (date.getYear() == now.get(Calendar.YEAR) - 1900) {
            return fmtNotToday.format(date);
        } else {
            return fmtNotThisYear.format(date);
        }
    }

    public static String formatDateTimeNoYear(long timestamp) {
        return NoYearTimeFormat.format(timestamp);
    }

    public static String formatElapsedTime(long inseconds) {
        // The argument is read as milliseconds, so 3723000 gives 1 hour, 2 minutes and 3 seconds.
        // Each larger unit is subtracted first, which keeps minutes and seconds below 60.
        long hour = TimeUnit.MILLISECONDS.toHours(inseconds);
        long min = TimeUnit.MILLISECONDS.toMinutes(inseconds - TimeUnit.HOURS.toMillis(hour));
        long sec = TimeUnit.MILLISECONDS.toSeconds(inseconds - TimeUnit.HOURS.toMillis(hour)
                - TimeUnit.MINUTES.toMillis(min));
        // Leading zero units are dropped, so 62000 shows only minutes and seconds. An hour with
        // zero minutes still prints "0分".
        if (hour != 0) {
            return String.format(Locale.CHINA, "%d小时%d分%d秒", hour, min, sec);
        } else if (min != 0) {
            return String.format(Locale.CHINA, "%d分%d秒", min, sec);
        } else {
            return String.format(Locale.CHINA, "%d秒", sec);
        }
    }

    /**
     * 将html文件内容转换为文本显示<br>
     *
     * @param html html文件内容（含html标签）
     * @return 文本形式的内容
     */
    public static String formatHTML(String html) {
        // Order matters: <p ...> tags that have attributes and the forms <br>, <br/> and <br />
        // become CRLF first. The last pattern then strips every remaining tag, including a bare
        // <p>, without adding a newline. The lazy .*? ends each tag at its first >.
        return html.replaceAll("<p .*?>", "\r\n").replaceAll("<br\\s*/?>", "\r\n").replaceAll("\\<.*?>", "");
    }

    public static String formatShortArray(short[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // Four hex digits per value, so (short)-1 gives "FFFF ".
            sb.append(String.format("%04X ", data[i]));
        }
        return sb.toString();
    }

    public static String formatShortDateTime(long timestamp) {
        //返回短时间 默认格式
        return ShortDateFormat.format(timestamp);
    }

    /**
     * 数值大小格式化
     *
     * @param size 单位：字节
     * @return String
     */
    public static String formatSize(long size) {
        // The comparisons are strict, so exactly 1024 prints "1024字节" while 1536 prints "1.5KB",
        // with one decimal in the default locale.
        if (size > G) { // G
            return String.format(Locale.getDefault(), "%.1fGB", (float) size / G);
        }
        if (size > M) { // M
            return String.format(Locale.getDefault(), "%.1fMB", (float) size / M);
        }
        if (size > K) {
            return String.format(Locale.getDefault(), "%.1fKB", (float) size / K);
        }
        return String.valueOf(size) + "字节";
    }

    public static String getAbstract(String content, int offset) {
        String abs = "";
        if (!Fusion.isEmpty(content)) {
            // Content no longer than offset is returned whole, without the ellipsis. "abcdef" with
            // offset 3 gives "abc...", and empty content gives "".
            if (offset >= content.length()) {
                return content;
            }
            abs = content.substring(0, offset) + "...";
        }
        return abs;
    }

    /**
     * 传入数据 生成完整时间字符串
     *
     * @return 时间描述
     */
    public static String getFullTimeString(int h, int m, int s, boolean withself) {
        String str;
        String dayflag = "";
        // Day part from the 24-hour value: 0 to 5, 6 to 11, 12 to 17, and 18 to 23.
        if (h < 6) {
            dayflag = "凌晨";
        } else if (h < 12) {
            dayflag = "上午";
        } else if (h < 18) {
            dayflag = "下午";
        } else {
            dayflag = "晚上";
        }

        Integer first = FcitxApplication.lastPid;

        // 格式化输出时间的小时数字
        if (!android.text.format.DateFormat.is24HourFormat(AppCtxKt.getAppCtx().getApplicationContext())) {
            h = h > 12 ? h - 12 : h;
        } else { // 是24小时制
            dayflag = "";
        }

        // For example, h=14 and m=5 in 12-hour mode give "下午2点零5分", and m=0 gives "下午2点整".
        if (m == 0) {
            str = dayflag + h + "点整";
        } else if (m < 10) {
            str = dayflag + h + "点零" + m + "分";
        } else {
            str = dayflag + h + "点" + m + "分";
        }

        // Seconds follow the minute text directly, e.g. "…5分30秒".
        return withself ? str + s + "秒" : str;
    }

    public static String join(String sep, String[] strs) {
        StringBuilder sb = new StringBuilder();
        String trueSep = "";
        // The separator goes before every element but the first, so an empty array gives "" and a
        // null element appears as "null".
        for (String s : strs) {
            sb.append(trueSep).append(s);
            trueSep = sep;
        }
        return sb.toString();
    }

    /**
     * Same joining as the array form, applied to a list.
     */
    public static String join(String sep, List<String> strs) {
        StringBuilder sb = new StringBuilder();
        String trueSep = "";
        for (String s : strs) {
            sb.append(trueSep).append(s);
            trueSep = sep;
        }
        return sb.toString();
    }
}
