/*
 * Fixes the colour roles every theme supplies; being sealed, it has only Builtin as a subclass, in
 * this file. Builtin is a data class, so themes with equal fields are equal. That equality is the
 * test the input method uses to see whether the active theme has changed.
 */
package com.dm.ime.data.theme

/**
 * The colours of the input view, as ARGB ints.
 */
sealed class Theme {
    /**
     * ThemeManager stores themes by this name and finds them by taking the first match, so a
     * second theme with the same name could never become active.
     */
    abstract val name: String
    abstract val isDark: Boolean
    abstract val barColor: Int
    abstract val keyboardColor: Int
    abstract val keyBackgroundColor: Int
    abstract val keyTextColor: Int
    abstract val altKeyBackgroundColor: Int
    abstract val altKeyTextColor: Int
    abstract val keyPressHighlightColor: Int
    abstract val popupBackgroundColor: Int
    abstract val popupTextColor: Int
    abstract val dividerColor: Int
    abstract val clipboardEntryColor: Int
    abstract val genericActiveBackgroundColor: Int
    abstract val genericActiveForegroundColor: Int

    data class Builtin(
        override val name: String,
        override val isDark: Boolean,
        override val barColor: Int,
        override val keyboardColor: Int,
        override val keyBackgroundColor: Int,
        override val keyTextColor: Int,
        override val altKeyBackgroundColor: Int,
        override val altKeyTextColor: Int,
        override val keyPressHighlightColor: Int,
        override val popupBackgroundColor: Int,
        override val popupTextColor: Int,
        override val dividerColor: Int,
        override val clipboardEntryColor: Int,
        override val genericActiveBackgroundColor: Int,
        override val genericActiveForegroundColor: Int,
    ) : Theme()
}
