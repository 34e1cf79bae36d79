/*
 * Checks the lookup tables of the lunar–solar converter and that a Festivals entry matches today
 * according to its lunar flag and its window of days. Dates come from the real clock, so the tests
 * hold on any day.
 */
package com.dm.ime.input.intelligentpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FestivalsTest {
    private static String key(int month, int day) {
        // %2d pads with a space, not a zero, so month 8 gives " 8", the form the festival dates
        // use.
        return String.format("%2d-%2d", month, day);
    }

    @Test
    public void tablesHoldKnownLunarYears() {
        // lunar new year 2024 fell on 10 February; 2023 had a leap second month of 29 days
        assertEquals(2024 << 9 | 2 << 5 | 10, LunarSolarConverter.solar_1_1[2024 - LunarSolarConverter.solar_1_1[0]]);
        assertEquals(2023 << 9 | 1 << 5 | 22, LunarSolarConverter.solar_1_1[2023 - LunarSolarConverter.solar_1_1[0]]);
        // The bits from 13 upward in lunar_month_days give the leap month, and 0 means the year
        // has none.
        assertEquals(2, LunarSolarConverter.lunar_month_days[2023 - LunarSolarConverter.solar_1_1[0]] >> 13);
        assertEquals(0, LunarSolarConverter.lunar_month_days[2024 - LunarSolarConverter.solar_1_1[0]] >> 13);
        // SolarToInt counts days, so consecutive dates differ by one even across February 29.
        assertEquals(1, LunarSolarConverter.SolarToInt(2024, 3, 1) - LunarSolarConverter.SolarToInt(2024, 2, 29));
    }

    @Test
    public void solarFestivalMatchesItsDaysOnly() {
        Calendar in2 = Calendar.getInstance();
        in2.add(Calendar.DATE, 2);
        // A solar date two days from now, with 3 and 0 in the fields that setAfterays and the
        // stored festival data name beforeDays and afterays.
        Festivals f = new Festivals("f", key(in2.get(Calendar.MONTH) + 1, in2.get(Calendar.DATE)), false, 3, 0, "q");
        // two days ahead, with no days after: not yet
        assertFalse(f.match());
        f.setAfterays(2);
        assertTrue(f.match());
    }

    @Test
    public void lunarFestivalOfTodayMatches() {
        ChineseCalendar lunar = new ChineseCalendar();
        lunar.setTimeInMillis(System.currentTimeMillis());
        // The calendar's MONTH is zero-based, hence the +1.
        int month = lunar.get(ChineseCalendar.MONTH) + 1, day = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        assertTrue(new Festivals("today", key(month, day), true, 0, 0, "").match());
        // month % 12 + 1 is the next month, wrapping 12 round to 1, so this date is never today.
        assertFalse(new Festivals("other", key(month % 12 + 1, day), true, 0, 0, "").match());
    }
}
