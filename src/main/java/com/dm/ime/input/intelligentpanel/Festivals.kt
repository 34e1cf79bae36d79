/*
 * Describes a festival by a month-day key, either solar or lunar, plus a window of days around it,
 * and tells whether today falls inside that window. match shifts today's date by each offset in
 * the window and compares that date's key with date. For lunar festivals it first converts the
 * solar date to a lunar month and day using LunarSolarConverter's per-year tables. Keys are the
 * month and day, each left-padded with spaces to width 2 and joined by a hyphen, so date must be
 * written in the same form.
 */
package com.dm.ime.input.intelligentpanel

import java.util.Calendar
import com.dm.ime.input.intelligentpanel.LunarSolarConverter.SolarToInt
import com.dm.ime.input.intelligentpanel.LunarSolarConverter.lunar_month_days
import com.dm.ime.input.intelligentpanel.LunarSolarConverter.solar_1_1
import timber.log.Timber

data class Festivals(
    var name: String = "",
    var date: String = "",
    var lunar: Boolean = false,
    var beforeDays: Int = 3,
    var afterays: Int = 0,
    var question: String = "",
) {
    fun match(): Boolean {
        Timber.d("Festivals match =============${name}, $lunar, $date")
        // With the defaults, offsets -3..0 are checked, so a festival matches from three days
        // before through the day itself. The first hit returns true.
        for (interval in -beforeDays..afterays) {
            // A fresh Calendar for each offset makes every shift start from now, not from the
            // previous shift.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, interval)
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DATE)
            if (lunar) {
                val lunar = LunarSolarConverter.Lunar()

                // 公历日期换算为农历月日
                var index = year - solar_1_1[0]
                // The code packs a date as year shifted left by 9, month by 5, plus day. If this
                // year's table entry comes after the date, the date belongs to the previous lunar
                // year.
                if (solar_1_1[index] > (year shl 9 or (month shl 5) or day)) {
                    index--
                }
                val solarData = solar_1_1[index]
                // offset counts the days since that entry's date, so 0 means its first day.
                val offset = SolarToInt(year, month, day) -
                        SolarToInt((solarData and 0x1ffe00) shr 9,
                            (solarData and 0x1e0) shr 5,
                            (solarData and 0x1f) shr 0)

                val monthDays = lunar_month_days[index]
                // Bits 13-16 hold the leap month number, and 0 means there is none.
                val leapMonth = (monthDays and 0x1e000) shr 13
                var days = offset + 1L
                var lunarMonth = 1
                // Bits 12 down to 0 mark each of up to 13 months as 30 days (1) or 29 days (0).
                // days shrinks month by month until it fits. For example, days 45 with a 30-day
                // first month gives lunarMonth 2, day 15.
                for (i in 0 until 13) {
                    val shift = 12 - i
                    val monthLength = if (((1 shl shift) and monthDays) shr shift == 1) 30L else 29L
                    if (days <= monthLength) break
                    lunarMonth++
                    days -= monthLength
                }
                val lunarDay = days.toInt()
                lunar.lunarMonth = lunarMonth
                // 闰月之后的月份序号减一
                if (leapMonth != 0 && lunarMonth > leapMonth) {
                    // For example, with leap month 4 the count 5 is the leap month and becomes 4,
                    // and count 6 becomes 5.
                    lunarMonth--
                    lunar.lunarMonth = lunarMonth
                }
                lunar.lunarDay = lunarDay

                // For example, month 8 day 15 gives " 8-15".
                val lunarKey = "${
                    lunar.lunarMonth.toString().padStart(2)
                }-${
                    lunar.lunarDay.toString().padStart(2)
                }"
                Timber.d("lunarKey: $lunarKey")
                if (date == lunarKey) {
                    return true
                }
            } else {

                // For example, January 1 gives " 1- 1".
                val solarKey = "${
                    month.toString().padStart(2)
                }-${
                    day.toString().padStart(2)
                }"
                Timber.d("solarKey: $solarKey")

                if (date == solarKey) {
                    return true
                }
            }
        }
        return false
    }

}
