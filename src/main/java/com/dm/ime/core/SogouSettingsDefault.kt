/*
 * Seeds default preference values into the store reached through BaseInterfaceImpl, and holds the
 * default constants used for that. A single shared instance comes from getInstance.
 * initPreferences then walks a fixed list of preference keys, each resolved from a string resource
 * through the held context. For each key it calls the checkSettingPref overload that matches the
 * Kotlin type of the default. Every overload writes only when the key is absent, so values already
 * stored stay as they are, and commitEditor is called once after all keys are checked.
 */
package com.dm.ime.core

import android.content.Context

import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl

class SogouSettingsDefault(mContext: Context?) {
    /**
     * Nullable, but every method that resolves a resource key dereferences it with !!. Those
     * methods need the instance to have been built with a non-null context.
     */
    private val mContext: Context?
    var DEFAULT_DIRECT_SEND_VOICE_IN_QQ: Boolean = false
        private set
    var DEFAULT_DIRECT_SEND_VOICE_TEXT_IN_WEIXIN: Boolean = false
        private set
    var DEFAULT_ENABLE_SPEECH_AGC: Boolean = false
        private set
    var DEFAULT_PREF_CHT: Boolean = false
        private set
    var DEFAULT_PREF_DIRECT_SEND_VOICE_IN_QQ: Boolean = false
        private set
    var DEFAULT_PREF_DIRECT_SEND_VOICE_TEXT_IN_WEIXIN: Boolean = false
        private set
    var DEFAULT_PREF_EXPRESSION_EMOJI_ENABLE: Boolean = false
        private set
    var DEFAULT_PREF_HW_MARK_PINYIN_ENABLED: Boolean = false
        private set
    var DEFAULT_PREF_PHONE_KEYBOARD_APOSTROPHE: Boolean = false
        private set
    var DEFAULT_PREF_QUICK_TRANSLATE: Boolean = false
        private set
    var DEFAULT_PREF_QWERTY_AUTOSUGGEST: Boolean = false
        private set
    var DEFAULT_PREF_QWERTY_AUTOSUGGEST_PY: Boolean = false
        private set
    var DEFAULT_PREF_SLIDEINPUT: Boolean = false
        private set
    var SPEECH_AREA_PUTONGHUA: Int = 0
        private set
    var VAL_DOUBLE_INPUT_CLOSE: Int = 0
        private set
    val VAL_DOUBLE_INPUT_ABC: Int = 5
    val VAL_DOUBLE_INPUT_GUOBIAO: Int = 10
    val VAL_DOUBLE_INPUT_MICROSOFT: Int = 6
    val VAL_DOUBLE_INPUT_NATURALCODE: Int = 4
    val VAL_DOUBLE_INPUT_PINYIN: Int = 7
    val VAL_DOUBLE_INPUT_PURPLE: Int = 9
    val VAL_DOUBLE_INPUT_SOGOU: Int = 2
    val VAL_DOUBLE_INPUT_XIAOHE: Int = 8
    val DEFAULT_PREF_CLOUDINPUT_STATE_SET: Boolean = true
    val DEFAULT_PREF_CN_PREDICTION: Boolean = true
    val DEFAULT_PREF_CONTEXT_AWARE_ADJUST: Boolean = true
    val DEFAULT_PREF_SMART_CORRECT: Boolean = true
    val DEFAULT_PREF_RARE_WORD_SHOW: Boolean = true
    val DEFAULT_LEARN_WORD_STATE_SET: Boolean = true
    val DEFAULT_SPEECH_AGC_ENABLE: Boolean = true
    val APPROACH_OVERLAP: Int = 3
    val APPROACH_ROW: Int = 4
    val DEFAULT_HW_PORT_RECOGNIZE_MODE: String = "3"
    val DEFAULT_HW_LAND_RECOGNIZE_MODE: String = "4"
    val DEFAULT_HW_STROKE_EFFECT_NEW: String = "3"
    val DEFAULT_PREF_GESTURE_COLOR: String = "0xFF000000"
    val DEFAULT_PREF_GESTURE_WIDTH: Int = 5
    /**
     * Typed Long, so initPreferences picks the Long overload for the release-time key and stores
     * it with setLong. The Int width above goes through setIntValue instead.
     */
    val DEFAULT_PREF_GESTURE_RELEASE_TIME: Long = 500
    val DEFAULT_PREF_GESTURE_RELEASE_TIME_: Int = 5
    val DEFAULT_SS_ENGINE: String = "0"
    val DEFAULT_PREF_FANLINGXI_MODE: String = "true"
    val DEFAULT_SMART_SEARCH_MODE: Boolean = true
    var fanlingxi_mode: String = "true"

    init {
        this.mContext = mContext
    }

    /**
     * Returns the boolean stored under the pref_fanlingxi_mode key, or true when that key is
     * missing. It reads neither fanlingxi_mode nor DEFAULT_PREF_FANLINGXI_MODE.
     */
    fun GetSettingFLXPref(): Boolean {
        return BaseInterfaceImpl.getInstance(this.mContext)
            .getBoolean(mContext!!.getString(com.dm.ime.R.string.pref_fanlingxi_mode), true)
    }

    /**
     * Writes defaultVal only when containsProperty reports the key absent, so an existing value is
     * never overwritten and repeated calls change nothing. The String, Int and Long overloads
     * below keep the same rule.
     */
    fun checkSettingPref(prefKey: String, defaultVal: Boolean) {
        if (!BaseInterfaceImpl.getInstance(this.mContext).containsProperty(prefKey)) {
            BaseInterfaceImpl.getInstance(this.mContext).setBoolean(prefKey, defaultVal, false)
        }
    }

    /**
     * The overload is chosen by the type of each default. For example,
     * DEFAULT_HW_STROKE_EFFECT_NEW is the String "3" and reaches setStringValue, while the literal
     * false for pref_double_input reaches setBoolean.
     */
    fun initPreferences() {
        checkSettingPref(
            mContext!!.getString(com.dm.ime.R.string.pref_rare_word),
            DEFAULT_PREF_RARE_WORD_SHOW
        )
        checkSettingPref(
            mContext!!.getString(com.dm.ime.R.string.pref_context_aware_adjust),
            DEFAULT_PREF_CONTEXT_AWARE_ADJUST
        )
        checkSettingPref(
            mContext!!.getString(com.dm.ime.R.string.pref_smart_correct_setting),
            DEFAULT_PREF_SMART_CORRECT
        )
        checkSettingPref(
            mContext!!.getString(com.dm.ime.R.string.pref_auto_suggest),
            DEFAULT_PREF_QWERTY_AUTOSUGGEST
        )
        checkSettingPref(
            mContext!!.getString(com.dm.ime.R.string.pref_phone_keyboard_apostrophe),
            DEFAULT_PREF_PHONE_KEYBOARD_APOSTROPHE
        )
        checkSettingPref(mContext!!.getString(com.dm.ime.R.string.pref_double_input), false)
        checkSettingPref(
            mContext!!.getString(com.dm.ime.R.string.pref_hw_stroke_effect_set_new),
            DEFAULT_HW_STROKE_EFFECT_NEW
        )
        checkSettingPref(
            mContext!!.getString(com.dm.ime.R.string.pref_cn_prediction),
            DEFAULT_PREF_CN_PREDICTION
        )
        checkSettingPref(mContext!!.getString(com.dm.ime.R.string.pref_cht), DEFAULT_PREF_CHT)
        checkSettingPref(
            mContext!!.getString(com.dm.ime.R.string.pref_gesture_color),
            DEFAULT_PREF_GESTURE_COLOR
        )
        checkSettingPref(
            mContext!!.getString(com.dm.ime.R.string.pref_hw_stroke_width),
            DEFAULT_PREF_GESTURE_WIDTH
        )
        checkSettingPref(
            mContext!!.getString(com.dm.ime.R.string.pref_gesture_release_time),
            DEFAULT_PREF_GESTURE_RELEASE_TIME
        )
        checkSettingPref(
            mContext!!.getString(com.dm.ime.R.string.pref_hw_mark_pinyin_enabled),
            DEFAULT_PREF_HW_MARK_PINYIN_ENABLED
        )
        val prefLingxiMode = mContext!!.getString(com.dm.ime.R.string.pref_lingxi_mode)
        // DEFAULT_SMART_SEARCH_MODE is a val set to true, so both lingxi keys are checked on every
        // call.
        if (DEFAULT_SMART_SEARCH_MODE) {
            checkSettingPref(prefLingxiMode, DEFAULT_SMART_SEARCH_MODE)
            checkSettingPref(
                this.mContext!!.getString(com.dm.ime.R.string.pref_lingxi_search_engine),
                DEFAULT_SS_ENGINE
            )
        }
        checkSettingPref(
            mContext!!.getString(com.dm.ime.R.string.pref_slide_input_enable),
            DEFAULT_PREF_SLIDEINPUT
        )
        checkSettingPref(
            mContext!!.getString(com.dm.ime.R.string.pref_quick_translate_enable),
            DEFAULT_PREF_QUICK_TRANSLATE
        )
        checkSettingPref(
            mContext!!.getString(com.dm.ime.R.string.pref_expression_emoji_enable),
            DEFAULT_PREF_EXPRESSION_EMOJI_ENABLE
        )
        checkSettingPref(
            mContext!!.getString(com.dm.ime.R.string.pref_direct_send_voice_text_in_weixin),
            DEFAULT_DIRECT_SEND_VOICE_TEXT_IN_WEIXIN
        )
        checkSettingPref(
            mContext!!.getString(com.dm.ime.R.string.pref_direct_send_voice_in_qq),
            DEFAULT_DIRECT_SEND_VOICE_IN_QQ
        )
        checkSettingPref(
            mContext!!.getString(com.dm.ime.R.string.pref_key_enable_speech_agc),
            DEFAULT_ENABLE_SPEECH_AGC
        )
        // Runs once, after every check above, rather than once per key; each setter above passes
        // false as its last argument.
        BaseInterfaceImpl.getInstance(this.mContext).commitEditor()
    }

    /**
     * A null defaultVal is handed to setStringValue unchanged.
     */
    fun checkSettingPref(prefKey: String, defaultVal: String?) {
        if (!BaseInterfaceImpl.getInstance(this.mContext).containsProperty(prefKey)) {
            BaseInterfaceImpl.getInstance(this.mContext)
                .setStringValue(prefKey, defaultVal, false)
        }
    }

    fun checkSettingPref(prefKey: String, defaultVal: Int) {
        if (!BaseInterfaceImpl.getInstance(this.mContext).containsProperty(prefKey)) {
            BaseInterfaceImpl.getInstance(this.mContext).setIntValue(prefKey, defaultVal, false)
        }
    }

    /**
     * Used only for DEFAULT_PREF_GESTURE_RELEASE_TIME, whose default is 500.
     */
    fun checkSettingPref(prefKey: String, defaultVal: Long) {
        if (!BaseInterfaceImpl.getInstance(this.mContext).containsProperty(prefKey)) {
            BaseInterfaceImpl.getInstance(this.mContext).setLong(prefKey, defaultVal, false)
        }
    }

    companion object {
        /**
         * Holds the single instance once it is created; nothing in this class resets it to null.
         */
        private var sSettingsDefault: SogouSettingsDefault? = null

        /**
         * Checks for null both outside and inside a lock on the class object, so concurrent first
         * callers create only one instance. The context from the first call is the one kept, later
         * contexts are ignored, and the result is non-null from then on.
         */
        fun getInstance(context: Context?): SogouSettingsDefault? {
            if (sSettingsDefault == null) {
                synchronized(SogouSettingsDefault::class.java) {
                    if (sSettingsDefault == null) {
                        sSettingsDefault = SogouSettingsDefault(context)
                    }
                }
            }
            return sSettingsDefault
        }
    }
}
