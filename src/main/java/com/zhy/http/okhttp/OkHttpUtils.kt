package com.zhy.http.okhttp

import com.dm.ime.utils.ImeUtil

/**
 * What ImeUtil.getGestureElementFromString makes of a braille dot string: the syllable elements
 * it found, and the Chinese text they spell.
 */
class OkHttpUtils(
    @JvmField val mOkHttpClient: List<ImeUtil.GestureElement>,
    @JvmField val mPlatform: String
)
