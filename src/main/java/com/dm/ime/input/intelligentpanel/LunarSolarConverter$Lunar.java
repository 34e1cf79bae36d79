package com.dm.ime.input.intelligentpanel;

/**
 * Mutable lunar month and day. Both fields start at 0 until assigned.
 */
public final class LunarSolarConverter$Lunar {
    public int lunarDay;
    public int lunarMonth;
}
