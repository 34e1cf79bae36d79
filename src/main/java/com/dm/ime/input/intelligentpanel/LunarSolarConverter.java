/*
 * Fills both tables once, when the class loads, for every year after the first, by walking the
 * platform's Chinese calendar month by month in the Shanghai time zone. SolarToInt gives a
 * continuous day number, so two solar dates can be compared or subtracted.
 */
package com.dm.ime.input.intelligentpanel;

import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;

/**
 * Solar (Gregorian) and lunar (Chinese) calendar tables that Festivals converts dates with.
 * solar_1_1[0] is the first year; solar_1_1[i] packs the solar date of lunar new year of year
 * solar_1_1[0] + i as year << 9 | month << 5 | day. lunar_month_days[i] holds that lunar year's leap
 * month (0 for none) in bits 13-16 and its months' lengths in bits 12 down to 0 (set: 30 days,
 * clear: 29), first month first. The tables are taken from the Chinese calendar of the platform.
 */
public final class LunarSolarConverter {

    /**
     * Mutable lunar month and day. Both fields start at 0 until assigned.
     */
    public static final class Lunar {
        public int lunarDay;
        public int lunarMonth;
    }

    private static final int FIRST_YEAR = 1900;
    private static final int LAST_YEAR = 2100;

    public static final int[] solar_1_1 = new int[LAST_YEAR - FIRST_YEAR + 1];
    public static final int[] lunar_month_days = new int[LAST_YEAR - FIRST_YEAR + 1];

    static {
        TimeZone zone = TimeZone.getTimeZone("Asia/Shanghai");
        ChineseCalendar lunar = new ChineseCalendar(zone);
        GregorianCalendar solar = new GregorianCalendar(zone);
        // Index 0 stores the first year itself, so entries for real years start at index 1 and
        // lunar_month_days[0] stays 0.
        solar_1_1[0] = FIRST_YEAR;
        for (int i = 1; i < solar_1_1.length; i++) {
            int year = FIRST_YEAR + i;
            lunar.clear();
            lunar.set(ChineseCalendar.EXTENDED_YEAR, year + 2637);
            lunar.set(ChineseCalendar.MONTH, 0);
            lunar.set(ChineseCalendar.IS_LEAP_MONTH, 0);
            lunar.set(ChineseCalendar.DAY_OF_MONTH, 1);
            solar.setTimeInMillis(lunar.getTimeInMillis());
            // For example, a new year on 19 February 1901 packs as 1901·512 + 2·32 + 19 = 973395.
            solar_1_1[i] = year << 9 | (solar.get(GregorianCalendar.MONTH) + 1) << 5 | solar.get(GregorianCalendar.DAY_OF_MONTH);
            int days = 0, leap = 0;
            // Up to 13 months are walked, stopping once the date rolls past the extended year set
            // above. A year without a leap month therefore leaves bit 0 clear.
            for (int bit = 12; bit >= 0 && lunar.get(ChineseCalendar.EXTENDED_YEAR) == year + 2637; bit--) {
                if (lunar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH) == 30) days |= 1 << bit;
                // MONTH counts from 0 and a leap month repeats the number of the month before it,
                // so leap holds that month's 1-based number.
                if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) leap = lunar.get(ChineseCalendar.MONTH) + 1;
                lunar.add(ChineseCalendar.MONTH, 1);
            }
            lunar_month_days[i] = leap << 13 | days;
        }
    }

    /** A day number of the solar date, counting on by one a day. */
    public static long SolarToInt(int y, int m, int d) {
        // Years start in March: March maps to 0 and January and February to 10 and 11, counted in
        // the year before. Leap days therefore fall last and need no month table.
        m = (m + 9) % 12;
        y = y - m / 10;
        // For example, 2000-03-01 gives 730485 and 2000-02-29 gives 730484, one day apart.
        return 365L * y + y / 4 - y / 100 + y / 400 + (m * 306 + 5) / 10 + (d - 1);
    }
}
