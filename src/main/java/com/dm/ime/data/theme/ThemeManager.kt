/*
 * Holds the two built-in themes, the theme display switches and which theme is active. The active
 * theme is stored only as a name in the internal preferences and is looked up on every read. A
 * changed setting therefore shows on the next read without any listener. The input method compares
 * what it reads here with its view's theme to decide on a rebuild.
 */
package com.dm.ime.data.theme

import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.prefs.ManagedPreferenceInternal

object ThemeManager {

    class Prefs(prefs: AppPrefs) : ManagedPreferenceInternal(prefs.sharedPreferences) {
        val keyBorder = bool("key_border", false)
        val keyRippleEffect = bool("key_ripple_effect", false)
        val followSystemDayNightTheme = bool("follow_system_day_night_theme", false)
    }

    /**
     * Made on first use, so AppPrefs.getInstance() must already work by the time these switches
     * are first read.
     */
    val prefs by lazy { Prefs(AppPrefs.getInstance()) }

    /**
     * Literals above 0x7fffffff are typed Long in Kotlin, so toInt() keeps their 32 bits as a
     * negative Int. A value such as 0x1f000000 already fits and needs no conversion.
     */
    val Light = Theme.Builtin(
        "Light", false,
        barColor = 0xffe4e7e9.toInt(),
        keyboardColor = 0xffeceff1.toInt(),
        keyBackgroundColor = 0xfffbfbfc.toInt(),
        keyTextColor = 0xff37474f.toInt(),
        altKeyBackgroundColor = 0xffdfe2e4.toInt(),
        altKeyTextColor = 0xff5e6e75.toInt(),
        keyPressHighlightColor = 0x1f000000,
        popupBackgroundColor = 0xffd9dcdf.toInt(),
        popupTextColor = 0xff37474f.toInt(),
        dividerColor = 0x1f000000,
        clipboardEntryColor = 0xfffbfbfc.toInt(),
        genericActiveBackgroundColor = 0xff1e88e5.toInt(),
        genericActiveForegroundColor = 0xffffffff.toInt(),
    )

    val Dark = Theme.Builtin(
        "Dark", true,
        barColor = 0xff2d2d2d.toInt(),
        keyboardColor = 0xff212121.toInt(),
        keyBackgroundColor = 0xff424242.toInt(),
        keyTextColor = 0xfffafafa.toInt(),
        altKeyBackgroundColor = 0xff333333.toInt(),
        altKeyTextColor = 0xffbdbdbd.toInt(),
        keyPressHighlightColor = 0x33ffffff,
        popupBackgroundColor = 0xff5a5a5a.toInt(),
        popupTextColor = 0xfffafafa.toInt(),
        dividerColor = 0x1fffffff,
        clipboardEntryColor = 0xff424242.toInt(),
        genericActiveBackgroundColor = 0xff5e97f6.toInt(),
        genericActiveForegroundColor = 0xff000000.toInt(),
    )

    /**
     * The order here decides which theme wins a name lookup; a stored name that matches none, or
     * no stored name, gives Light.
     */
    val builtinThemes: List<Theme> = listOf(Light, Dark)

    /** the theme the input view and the settings screens are drawn in, kept in the preferences by its name */
    var activeTheme: Theme
        get() = builtinThemes.find { it.name == AppPrefs.getInstance().internal.activeTheme.getValue() } ?: Light
        set(value) = AppPrefs.getInstance().internal.activeTheme.setValue(value.name)
}
