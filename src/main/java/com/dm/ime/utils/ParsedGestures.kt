package com.dm.ime.utils

/**
 * What ImeUtil.getGestureElementFromString makes of a braille dot string: the syllable elements
 * it found, and the unrecognised trailing dot segments it could not parse (or "").
 */
class ParsedGestures(
    @JvmField val elements: List<ImeUtil.GestureElement>,
    @JvmField val remainder: String
)
