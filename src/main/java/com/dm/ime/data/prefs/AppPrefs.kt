/*
 * Gathers the input method's settings into one AppPrefs object whose inner categories all wrap the
 * same SharedPreferences, so a value written through any category, or by a settings screen using
 * the same key, is seen by every reader of that key. Titled categories build their entries with
 * switch, list and int, which also record a UI row in declaration order. Internal and
 * IntelligentPanel take only keys and defaults. The companion holds one shared instance that init
 * must create before getInstance or instance is read. syncToDeviceEncryptedStorage copies the
 * whole store to device-protected storage, and AppPrefsKeyboardLambda turns a few keyboard
 * settings into no-argument Boolean checks.
 */
package com.dm.ime.data.prefs

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Vibrator
import androidx.core.content.getSystemService
import androidx.preference.PreferenceManager
import com.dm.ime.R
import com.dm.ime.data.InputFeedbacks.InputFeedbackMode
import com.dm.ime.data.InputFeedbacks.SoundEffectMode
import com.dm.ime.input.GestureFunction
import com.dm.ime.utils.getAppContext

/**
 * The app's settings, each category a view on the same SharedPreferences (the default ones, which
 * the settings screens write).
 */
class AppPrefs(context: Context, val sharedPreferences: SharedPreferences) {

/**
 * Entries here take only a key and a default, with no title.
 */
inner class Internal : ManagedPreferenceInternal(sharedPreferences) {
    /**
     * The two layout keys share the default "Key26Cn" but are stored apart, so writing one leaves
     * the other at its own value.
     */
    val lastKeyboard = string("last_keyboard_layout", "Key26Cn")
    /**
     * The theme is kept by name as text, with "Light" as the default while nothing is stored.
     */
    val activeTheme = string("active_theme", "Light")
    val cnKeyboard = string("cn_keyboard_layout","Key26Cn")
    val lastPickerType = string("last_picker_type", "Emoji")
    val verboseLog = bool("verbose_log", false)
    /**
     * int takes the default first and then the key, the reverse of string and bool.
     */
    val pid = int(0,"pid")
    /**
     * Kotlin runs property initializers and init blocks top to bottom, so this call happens after
     * pid is created and before settingsChanged.
     */
    init {
        // Registered without a property, so it is reached only by its key.
        bool("need_notifications",true)
    }
    /**
     * Starts false on a fresh store and stays so until some writer sets it.
     */
    val settingsChanged = bool("pref_setting_is_changed", false)

    val lastFullScreenOn = bool("pref_last_fullscreen_on",true)

    // 登录验证码保存
    val dm_verification_code = string("dm_verification_code","")
    /**
     * The time is kept as text with a default of "0", so readers must parse it.
     */
    val dm_verification_time = string("dm_verification_time", "0")

    //云短语，JSON格式
    val cloud_phrase_json = string("cloud_phrase_json", "")
    //云剪贴板，JSON格式
    val cloud_clipboard_json = string("cloud_clipboard_json", "")

    //上一次使用的智能剪切板编辑模式
    val lastClipboardManagerMode = int(0,"last_clipboard_manager_mode")

    //工具栏快捷指令设置数据，JSON格式的文本
    val toolBarShortcutEntries = string("toolbar_shortcut_entries_json", "")

    /**
     * Until written, permissions count as still to be requested and the privacy agreement as not
     * accepted.
     */
    val requestPermissions = bool("request_permissions", true)
    val privateAgree = bool("private_agree",false)

    /**
     * Kept as text with an empty default, like the other time and JSON entries in this category.
     */
    val lastCheckUpgrade = string("last_check_upgrade","")

    //是否在表情符号面板中显示语音输入提示
    val emojiVoiceInputPrompt = bool("emoji_voice_input_prompt", true)

    // 账号名和密码
    val dmaccount = string("dmaccount", "")
    /**
     * The property is dmpwd but the stored key is "dmpassword", so a search by property name will
     * not find the key.
     */
    val dmpwd = string("dmpassword", "")
    // 是否使用手机账号，默认开启
    val useDMPhoneAccount = bool("useDMPhoneAccount", true)
    
    // 是否显示DeepSeek使用提示
    val showDeepSeekUsePrompt = bool("showDeepSeekUsePrompt", true)
    // 上次进入的智能功能项目页
    val intelligent_item_last_page = int(0,"intelligent_item_last_page")

    /**
     * The key uses the property's own camelCase name, as do the two entries above it, unlike the
     * snake_case keys elsewhere.
     */
    val voiceInputRevisionEnable = bool("voiceInputRevisionEnable", true)
}


/**
 * Takes a Context only to turn string resources into stored keys while the category is built; any
 * other reader must pass the same resolved string to reach these values.
 */
inner class Global(
    context: Context
) : ManagedPreferenceCategory(sharedPreferences) {
    /**
     * Smart correction defaults on and chTW off; both keys come from string resources rather than
     * literals.
     */
    val smartCorrect = switch(R.string.title_smart_correct,context.getString(R.string.pref_smart_correct_setting),true)
    val chTW = switch(R.string.title_cht,context.getString(R.string.pref_cht),false)
    /**
     * Values are stored as ints and paired by index with the labels. They are not in numeric
     * order: 4 is the natural code entry, in seventh place, and 10 is the last entry. The default
     * 0 is the "close" entry.
     */
    val doubleInput = list(
        R.string.title_double_input,
        context.getString(R.string.pref_double_input_close),
        0,
        // 以十进制文本保存整数值
        object : ManagedPreference.StringLikeCodec<Int> {
            // Text that is not a decimal integer gives null rather than throwing.
            override fun decode(raw: String): Int? = raw.toIntOrNull()
        },
        listOf(
            0,
            2,
            5,
            6,
            7,
            8,
            9,
            4,
            10
        ),
        listOf( R.string.title_double_input_close,
            R.string.title_double_input_sogou,
            R.string.title_double_input_abc,
            R.string.title_double_input_microsoft,
            R.string.title_double_input_pinyin,
            R.string.title_double_input_xiaohe,
            R.string.title_double_input_purple,
            R.string.title_double_input_naturalcode,
            R.string.title_double_input_guobiao)
    )
    /**
     * Rare words default off, while Chinese prediction and committing the association with space
     * default on.
     */
    val rareWord = switch(R.string.title_rare_word, context.getString(R.string.pref_rare_word),false)
    val cnPredi = switch(R.string.title_cn_prediction, context.getString(R.string.pref_cn_prediction),true)
    val spaceCommit = switch(R.string.title_space_commit_association, context.getString(R.string.pref_space_commit_association),true)
    /**
     * From here, keys are literal strings rather than string resources. Changing either kind moves
     * the stored value to a new key.
     */
    val capsFirst = switch(R.string.title_caps_first, "caps_first", false)
    /**
     * English prediction and automatic space insertion both start off until the user turns them
     * on.
     */
    val enPredi = switch(R.string.title_en_prediction, "en_prediction", false)
    val insertSpace = switch(R.string.title_insert_space, "insert_space",false)
    //联想候选词注解次候选，固定的
    val enAssociate = switch(R.string.title_en_associate, "en_associate", false)
    // 双击空格输出点号与空格
    init {
        // No property keeps this switch, so this class gives no direct read of its value, only its
        // key.
        switch(R.string.title_space_doubletap_period, "space_doubletap_period", true)
    }
    //开启了大写锁定状态常驻
    val capsLock = switch(R.string.title_caps_lock, "caps_lock", false)
    //符号成对自动完成
    val punctuationPairCompletion = switch(R.string.title_punctuation_pair_completion, "punctuation_pair_completion", true)
    //候选词显示emoji表情
    val candidateShowEmoji = switch(R.string.title_candidate_show_emoji, context.getString(R.string.pref_expression_emoji_enable), true)
}


/**
 * Category of gesture settings; each entry stores one GestureFunction under its key, with the
 * GestureFunction companion passed as the codec.
 */
inner class GestureFunctions:ManagedPreferenceCategory(sharedPreferences){
      /**
       * Paired by index with funStrs: the item at position i is labelled by funStrs[i], so any
       * addition or reorder must be made in both lists. The trailing numbers are those positions.
       */
      val allGestureFunction = listOf(
        GestureFunction.UNDEFINED,//0
        GestureFunction.COMMIT_CANDIDATE,//1
        GestureFunction.LAST_CANDIDATE_OR_CURSOR,//2
        GestureFunction.NEXT_CANDIDATE_OR_CURSOR,//3
        GestureFunction.CLEAR_CANDIDATE,//4
        GestureFunction.LAST_SENTENCE,//5
        GestureFunction.NEXT_SENTENCE,//6
        GestureFunction.LAST_PARAGRAPH,//7
        GestureFunction.NEXT_PARAGRAPH,//8
        GestureFunction.HEAD_CURSOR,//9
        GestureFunction.END_CURSOR,//10
        GestureFunction.CLEAR_EDITTEXT,//11
        GestureFunction.VOICE_INPUT,//12
        GestureFunction.UNDO,//13
        GestureFunction.PASTE_VERIFICATION,//14
        GestureFunction.COUNT_WORDS,//15
        GestureFunction.RETURN,//16
        GestureFunction.BACKSPACE,//17
        GestureFunction.NEXT_INPUTMETHOD,//18
        GestureFunction.LAST_INPUTMETHOD,//19
        GestureFunction.HIDE_SOFTBOARD,//20
        GestureFunction.SPEAK_INPUT,//21
        GestureFunction.COPY_ALL,//22
        GestureFunction.PASTE,//23
        GestureFunction.FIND,//24
        GestureFunction.REPLACE //25
    )
    /**
     * Labels for allGestureFunction in the same order; a length or order mismatch shows the wrong
     * label next to a choice.
     */
    val funStrs =listOf(
        R.string.gesture_undefined,//0
        R.string.gesture_commit_candidate,//1
        R.string.gesture_last_candidate_or_cursor,//2
        R.string.gesture_next_candidate_or_cursor,//3
        R.string.gesture_clear_candidate,//4
        R.string.gesture_last_sentence,//5
        R.string.gesture_next_sentence,//6
        R.string.gesture_last_paragraph,//7
        R.string.gesture_next_paragraph,//8
        R.string.gesture_head_cursor,//9
        R.string.gesture_end_cursor,//10
        R.string.gesture_clear_edittext,//11
        R.string.gesture_voice_input,//12
        R.string.gesture_undo,//13
        R.string.gesture_paste_verification,//14
        R.string.gesture_count_word,//15
        R.string.gesture_return,//16
        R.string.gesture_delete,//17
        R.string.gesture_next_inputmethod,//18
        R.string.gesture_last_inputmethod,//19
        R.string.gesture_hide_softboard,//20
        R.string.gesture_speak_input,//21
        R.string.copy_all,//22
        R.string.paste,//23
        R.string.find,//24
        R.string.replace  //25
    )

    /**
     * Only the cursor, sentence and paragraph moves are offered for scroll gestures. The trailing
     * numbers are positions in allGestureFunction, not in this list. Kept in step with
     * scrollFunStrs by index.
     */
    val scrollFuns = listOf(
        GestureFunction.UNDEFINED,//0
        GestureFunction.LAST_CANDIDATE_OR_CURSOR,//2
        GestureFunction.NEXT_CANDIDATE_OR_CURSOR,//3
        GestureFunction.LAST_SENTENCE,//5
        GestureFunction.NEXT_SENTENCE,//6
        GestureFunction.LAST_PARAGRAPH,//7
        GestureFunction.NEXT_PARAGRAPH,//8
    )
    /**
     * Labels for scrollFuns, same order and length.
     */
    val scrollFunStrs =listOf(
        R.string.gesture_undefined,//0
        R.string.gesture_last_candidate_or_cursor,//2
        R.string.gesture_next_candidate_or_cursor,//3
        R.string.gesture_last_sentence,//5
        R.string.gesture_next_sentence,//6
        R.string.gesture_last_paragraph,//7
        R.string.gesture_next_paragraph,//8
    )
    /**
     * Arguments are title, stored key, default, codec, values and labels. The default has to be
     * one of the listed values. Renaming the key leaves an earlier saved choice under the old key,
     * so the default applies again.
     */
    val singleTap = list(R.string.gesture_single_tap,"gesture_single_tap",GestureFunction.SPEAK_INPUT,GestureFunction,allGestureFunction,funStrs)
    /**
     * Like every one-finger entry, doubleTap offers allGestureFunction labelled by funStrs; its
     * default COMMIT_CANDIDATE sits at position 1 of that list.
     */
    val doubleTap = list(R.string.gesture_double_tap,"gesture_double_tap",GestureFunction.COMMIT_CANDIDATE,GestureFunction,allGestureFunction, funStrs)
    /**
     * Horizontal one-finger flings default to editing or leaving: left is BACKSPACE, right is
     * HIDE_SOFTBOARD.
     */
    val flingLeft = list(R.string.gesture_fling_left,"gesture_fling_left",GestureFunction.BACKSPACE,GestureFunction,allGestureFunction,funStrs)
    val flingRight = list(R.string.gesture_fling_right,"gesture_fling_right",GestureFunction.HIDE_SOFTBOARD,GestureFunction,allGestureFunction,funStrs)
    /**
     * Vertical flings mirror each other, up stepping back and down stepping forward through
     * candidates or the cursor.
     */
    val flingUp = list(R.string.gesture_fling_up,"gesture_fling_up",GestureFunction.LAST_CANDIDATE_OR_CURSOR,GestureFunction,allGestureFunction,funStrs)
    val flingDown = list(R.string.gesture_fling_down,"gesture_fling_down",GestureFunction.NEXT_CANDIDATE_OR_CURSOR,GestureFunction,allGestureFunction,funStrs)


    //双指轻点，默认语音输入
    val doublefingerSingleTap = list(R.string.gesture_doublefinger_single_tap,"gesture_doublefinger_single_tap",GestureFunction.VOICE_INPUT,GestureFunction,allGestureFunction,funStrs)
    /**
     * Two-finger gestures use the full function list, like the one-finger ones.
     */
    val doublefingerDoubleTap = list(R.string.gesture_doublefinger_double_tap,"gesture_doublefinger_double_tap",GestureFunction.RETURN,GestureFunction,allGestureFunction,funStrs)
    /**
     * Two-finger flings default to whole-field actions: clearing the text, pasting, and moving the
     * cursor to the head or the end.
     */
    val doublefingerFlingLeft = list(R.string.gesture_doublefinger_fling_left,"gesture_doublefinger_fling_left",GestureFunction.CLEAR_EDITTEXT,GestureFunction,allGestureFunction,funStrs)
    val doublefingerFlingRight = list(R.string.gesture_doublefinger_fling_right,"gesture_doublefinger_fling_right",GestureFunction.PASTE,GestureFunction,allGestureFunction,funStrs)
    val doublefingerFlingUp = list(R.string.gesture_doublefinger_fling_up,"gesture_doublefinger_fling_up",GestureFunction.HEAD_CURSOR,GestureFunction,allGestureFunction,funStrs)
    val doublefingerFlingDown = list(R.string.gesture_doublefinger_fling_down,"gesture_doublefinger_fling_down",GestureFunction.END_CURSOR,GestureFunction,allGestureFunction,funStrs)

    //两指滑动事件
    val scrollLeft = list(R.string.gesture_scroll_left,"gesture_scroll_left",GestureFunction.LAST_CANDIDATE_OR_CURSOR,GestureFunction,scrollFuns,scrollFunStrs)

    /**
     * Scroll gestures take their values from scrollFuns, so their defaults must be in that list.
     */
    val scrollRight = list(R.string.gesture_scroll_right,"gesture_scroll_right",GestureFunction.NEXT_CANDIDATE_OR_CURSOR,GestureFunction,scrollFuns,scrollFunStrs)
    /**
     * With UNDEFINED as the default, a vertical scroll does nothing until the user picks a
     * function.
     */
    val scrollUp = list(R.string.gesture_scroll_up,"gesture_scroll_up",GestureFunction.UNDEFINED,GestureFunction,scrollFuns,scrollFunStrs)
    /**
     * scrollDown also defaults to UNDEFINED, so both vertical one-finger scrolls start with no
     * action.
     */
    val scrollDown = list(R.string.gesture_scroll_down,"gesture_scroll_down",GestureFunction.UNDEFINED,GestureFunction,scrollFuns,scrollFunStrs)
    // 双指两指滑动单独设置
    val doublefingerScrollLeft = list(R.string.gesture_doublefinger_scroll_left,"gesture_doublefinger_scroll_left",GestureFunction.LAST_SENTENCE,GestureFunction,scrollFuns,scrollFunStrs)
    /**
     * Same key rule as the other entries: each key must be unique, or two gestures would share one
     * stored value.
     */
    val doublefingerScrollRight = list(R.string.gesture_doublefinger_scroll_right,"gesture_doublefinger_scroll_right",GestureFunction.NEXT_SENTENCE,GestureFunction,scrollFuns,scrollFunStrs)
    /**
     * Vertical two-finger scrolls default to paragraph moves and horizontal ones to sentence
     * moves, all of which are in scrollFuns.
     */
    val doublefingerScrollUp = list(R.string.gesture_doublefinger_scroll_up,"gesture_doublefinger_scroll_up",GestureFunction.LAST_PARAGRAPH,GestureFunction,scrollFuns,scrollFunStrs)
    val doublefingerScrollDown = list(R.string.gesture_doublefinger_scroll_down,"gesture_doublefinger_scroll_down",GestureFunction.NEXT_PARAGRAPH,GestureFunction,scrollFuns,scrollFunStrs)

}


/**
 * Keys here are literal strings, so this category needs no Context; its entries are switches,
 * sliders, and lists stored as text through IntCodec or EnumCodec.
 */
inner class Keyboard : ManagedPreferenceCategory(sharedPreferences) {
    /**
     * Stored as the text "0" or "1" through IntCodec; the label at each position describes the
     * value at the same position.
     */
    val mode = list(R.string.title_keyboard_mode, "keyboard_mode", 0, IntCodec, listOf(0, 1),
        listOf(R.string.title_keyboard_mode_half, R.string.title_keyboard_mode_full))
    val soundEffectEnable = switch(R.string.title_sound_effect_enable, "sound_effect_enable", true)
    /**
     * EnumCodec stores the constant's name and the values are SoundEffectMode.entries, so the
     * three labels must follow the enum's declaration order.
     */
    val soundEffectMode = list(R.string.title_sound_effect_mode, "sound_effect_mode", SoundEffectMode.Default,
        EnumCodec(SoundEffectMode::valueOf), SoundEffectMode.entries,
        listOf(R.string.title_sound_effect_mode_default, R.string.title_sound_effect_mode_forever_minds, R.string.title_sound_effect_mode_key_press))
    /**
     * int entries take title, key, default, then the slider's minimum and maximum: volume starts
     * at 100 on a 1 to 100 range.
     */
    val soundEffectVolume = int(R.string.title_sound_effect_volume, "sound_effect_volume", 100, 1, 100)
    val vibrateEffectEnable = switch(R.string.title_vibrate_effect_enable, "vibrate_effect_enable", true)
    val hapticFeedbackEnable = switch(R.string.title_haptic_feedback_enable, "haptic_feedback_enable", false)
    /**
     * Vibration duration defaults to 5 within 1 to 50.
     */
    val vibrateEffectDuration = int(R.string.title_vibrate_effect_duration, "vibrate_effect_duration", 5, 1, 50)
    /**
     * Portrait height defaults to 40 percent and landscape, below, to 50 percent; both share the
     * 10 to 90 range.
     */
    val keyboardHeightPercent = int(R.string.title_keyboard_height_percent, "keyboard_height_percent", 40, 10, 90)
    val keyboardHeightPercentLandscape = int(R.string.title_keyboard_height_percent_landscape, "keyboard_height_percent_landscape", 50, 10, 90)
    /**
     * Candidate bar height defaults to 48 within 24 to 96, double the minimum and half the
     * maximum.
     */
    val candidateHeight = int(R.string.title_candidate_height, "candidate_height", 48, 24, 96)
    val repeatBackspaceKey = switch(R.string.title_repeat_backspace_key, "repeat_backspace_key", true)
    val backspaceClearAssociations = switch(R.string.title_backspace_clear_associations, "backspace_clear_associations", true)
    /**
     * Repeat interval defaults to 50 within 20 to 500.
     */
    val repeatInterval = int(R.string.title_repeat_interval, "repeat_interval", 50, 20, 500)
    val showClipboardOnToolbar = switch(R.string.title_show_clipboard_on_toolbar, "show_clipboard_on_toolbar", true)
    val clickEditTextToFullScreen = switch(R.string.title_click_edittext_to_fullscreen, "click_edittext_to_fullscreen", false)
    val showLangSwitchKey = switch(R.string.title_show_lang_switch_key, "show_lang_switch_key", true)
    /**
     * The values are every InputFeedbackMode constant paired by position with two labels, so
     * Enabled must stay first and Disabled second in the enum for the labels to match.
     */
    val soundOnKeyPress = list(R.string.title_sound_on_key_press, "sound_on_key_press", InputFeedbackMode.Enabled,
        EnumCodec(InputFeedbackMode::valueOf), InputFeedbackMode.entries,
        listOf(R.string.title_feedback_enabled, R.string.title_feedback_disabled))
}

/**
 * Personalization keeps all its keys literal; two entries depend on others only for whether their
 * UI is enabled.
 */
inner class Personalization : ManagedPreferenceCategory(sharedPreferences) {
    val intelligentPanelEngine = list(R.string.title_intelligent_panel_engine, "intelligent_panel_engine", 0, IntCodec, listOf(0, 1),
        listOf(R.string.title_intelligent_panel_engine_deepseek, R.string.title_intelligent_panel_engine_multimodal))
    /**
     * The trailing lambda is enableUiOn: this switch's UI is enabled only while
     * intelligentPanelEngine reads 0, the first engine entry; the switch's stored value is not
     * changed by it.
     */
    val deepThinking = switch(R.string.title_deep_thinking, "deep_thinking", false) { intelligentPanelEngine.getValue() == 0 }
    val hideKeyboardAfterSend = switch(R.string.title_hide_keyboard_after_send, "hide_keyboard_after_send", false)
    val candidateMoreCharAnalysis = switch(R.string.title_candidate_more_char_analysis, "candidate_more_char_analysis", true)
    val candidateTouchSubmit = switch(R.string.title_candidate_touch_submit, "candidate_touch_submit", false)
    /**
     * Switch distance defaults to 20 within 5 to 100.
     */
    val candidateTouchSwitchDistance = int(R.string.title_candidate_touch_switch_distance, "candidate_touch_switch_distance", 20, 5, 100)
    /**
     * Value 0 is paired with the show label and 1 with hide, so the default 0 shows the prompt.
     */
    val promptPinyinLetter = list(R.string.title_prompt_pinyin_letter, "prompt_pinyin_letter", 0, IntCodec, listOf(0, 1),
        listOf(R.string.title_prompt_show, R.string.title_prompt_hide))
    val promptEnglishLetterCap = switch(R.string.title_prompt_english_letter_cap, "prompt_english_letter_cap", true)
    val promptEnglishLetterSerial = switch(R.string.title_prompt_english_letter_serial, "prompt_english_letter_serial", false)
    val promptBrailleDots = switch(R.string.title_prompt_braille_dots, "prompt_braille_dots", true)
    val dispromptCommonPunctuation = switch(R.string.title_disprompt_common_punctuation, "disprompt_common_punctuation", false)
    val promptCandidateSubmit = switch(R.string.title_prompt_candidate_submit, "prompt_candidate_submit", true)
    /**
     * Four modes paired by position with always, half screen, full screen and never; the default 0
     * is always.
     */
    val punctMoveCandidateCursor = list(R.string.title_punct_move_candidate_cursor, "punct_move_candidate_cursor", 0, IntCodec, listOf(0, 1, 2, 3),
        listOf(R.string.title_mode_always, R.string.title_mode_half_screen, R.string.title_mode_full_screen, R.string.title_mode_never))
    /**
     * The default 0 is the detailed cursor-move prompt; 1 is brief and 2 includes the character.
     */
    val promptCursorMove = list(R.string.title_prompt_cursor_move, "prompt_cursor_move", 0, IntCodec, listOf(0, 1, 2),
        listOf(R.string.title_prompt_cursor_move_detailed, R.string.title_prompt_cursor_move_brief, R.string.title_prompt_cursor_move_with_char))
    val pinyin9KeyboardletterPrompt = switch(R.string.title_pinyin9_keyboard_letter_prompt, "pinyin9_keyboard_letter_prompt", true)
}

/**
 * One master switch plus pairs that are enabled in the UI only while the master is on.
 */
inner class FuzzyCode : ManagedPreferenceCategory(sharedPreferences) {
    val fuzzyEnable = switch(R.string.title_fuzzy_enable, "fuzzy_enable", false)
    /**
     * Each pair starts off, and its enable lambda reads fuzzyEnable from the store every time it
     * runs, so turning the master on enables every pair without rebuilding the category.
     */
    private fun pair(title: Int, key: String) = switch(title, key, false) { fuzzyEnable.getValue() }
    /**
     * Every pair key is "fuzzy_" followed by the property name, which keeps the keys unique as
     * long as the names are.
     */
    val z_zh = pair(R.string.title_fuzzy_z_zh, "fuzzy_z_zh")
    val c_ch = pair(R.string.title_fuzzy_c_ch, "fuzzy_c_ch")
    val s_sh = pair(R.string.title_fuzzy_s_sh, "fuzzy_s_sh")
    val n_l = pair(R.string.title_fuzzy_n_l, "fuzzy_n_l")
    val h_f = pair(R.string.title_fuzzy_h_f, "fuzzy_h_f")
    val r_l = pair(R.string.title_fuzzy_r_l, "fuzzy_r_l")
    val k_g = pair(R.string.title_fuzzy_k_g, "fuzzy_k_g")
    val ang_an = pair(R.string.title_fuzzy_ang_an, "fuzzy_ang_an")
    val eng_en = pair(R.string.title_fuzzy_eng_en, "fuzzy_eng_en")
    val ing_in = pair(R.string.title_fuzzy_ing_in, "fuzzy_ing_in")
    val iang_ian = pair(R.string.title_fuzzy_iang_ian, "fuzzy_iang_ian")
    val uang_uan = pair(R.string.title_fuzzy_uang_uan, "fuzzy_uang_uan")
}

/**
 * Both keys come from string resources, resolved once through the given Context.
 */
inner class ContactsDict(context: Context) : ManagedPreferenceCategory(sharedPreferences) {
    val dictContactsAutosync = switch(R.string.title_dict_contacts_autosync, context.getString(R.string.pref_dict_contacts_autosync_new), false)
    val dictContactsPrediction = switch(R.string.title_dict_contacts_prediction, context.getString(R.string.pref_dict_contacts_prediction), true)
}

inner class Voice(context: Context) : ManagedPreferenceCategory(sharedPreferences) {
    /**
     * The default 0 is the first engine label; four values pair by position with four labels.
     */
    val engine = list(R.string.title_voice_engine, "voice_engine", 0, IntCodec, listOf(0, 1, 2, 3),
        listOf(R.string.title_voice_engine_standard, R.string.title_voice_engine_multimodal, R.string.title_voice_engine_doubao, R.string.title_voice_engine_qwen))
    /**
     * Shared by the two area lists below, so their labels always match each other.
     */
    private val areas = listOf(R.string.title_speech_area_mandarin, R.string.title_speech_area_cantonese, R.string.title_speech_area_english)
    val speecharea = list(R.string.title_speech_area, context.getString(R.string.pref_key_speech_area), 0, IntCodec, listOf(0, 1, 2), areas)
    /**
     * speecharea1 uses its own literal key with the same labels and default, so it is a second,
     * independent area choice beside the resource-keyed speecharea.
     */
    val speecharea1 = list(R.string.title_speech_area, "speech_area1", 0, IntCodec, listOf(0, 1, 2), areas)
    val timeUnlimited = switch(R.string.title_time_unlimited, "time_unlimited", false)
    /**
     * Value 0 is paired with the online label and 1 with offline, so speech starts online.
     */
    val offlineSpeechSwitch = list(R.string.title_offline_speech, context.getString(R.string.pref_key_offline_speech_switch), 0, IntCodec, listOf(0, 1),
        listOf(R.string.title_offline_speech_online, R.string.title_offline_speech_offline))
    val voiceInputPunctuation = switch(R.string.title_voice_input_punctuation, "voice_input_punctuation", true)
    val speakPunctuation = switch(R.string.title_speak_punctuation, "speak_punctuation", false)
    /**
     * The only Voice switch besides voiceInputPunctuation that defaults on.
     */
    val loudspeakerMute = switch(R.string.title_loudspeaker_mute, "loudspeaker_mute", true)
    val bluetoothInput = switch(R.string.title_bluetooth_input, "bluetooth_input", false)
    val spaceKeyStart = switch(R.string.title_space_key_start, "space_key_start", false)
}

inner class Clipboard : ManagedPreferenceCategory(sharedPreferences) {
    val clipboardListening = switch(R.string.title_clipboard_listening, "clipboard_listening", true)
    /**
     * Keeps up to 100 history entries by default, adjustable from 1 to 1000.
     */
    val clipboardHistoryLimit = int(R.string.title_clipboard_history_limit, "clipboard_history_limit", 100, 1, 1000)
    /** The toolbar's clipboard suggestion: the keyboard setting of that name. */
    val clipboardSuggestion get() = keyboard.showClipboardOnToolbar
    /** Seconds a new clipboard entry stays suggested on the toolbar. */
    val clipboardItemTimeout = int(R.string.title_clipboard_item_timeout, "clipboard_item_timeout", 30, 5, 300)
}

inner class Advanced : ManagedPreferenceCategory(sharedPreferences) {
    val disableAnimation = switch(R.string.title_disable_animation, "disable_animation", false)
}

/**
 * Untitled values like Internal: JSON text, version ints defaulting to 0, and a time kept as text.
 */
inner class IntelligentPanel : ManagedPreferenceInternal(sharedPreferences) {
    val intelligent_item_json = string("intelligent_item_json", "")
    val intelligent_item_vc = int(0, "intelligent_item_vc")
    /**
     * Like dm_verification_time, the time is text defaulting to "0", so readers must parse it.
     */
    val intelligent_item_time = string("intelligent_item_time", "0")
    val intelligent_update_info = string("intelligent_update_info", "")
    val intelligent_festivals_data = string("intelligent_festivals_data", "")
    val intelligent_festivals_vc = int(0, "intelligent_festivals_vc")
    val chat_history_json = string("chat_history_json", "")
    val app_role = string("app_role", "")
}

/**
 * Every vibration scene starts enabled; each is a separate switch under its own key.
 */
inner class VibrateEffectScene : ManagedPreferenceCategory(sharedPreferences) {
    val touch = switch(R.string.title_vibrate_scene_touch, "vibrate_scene_touch", true)
    val taishou = switch(R.string.title_vibrate_scene_taishou, "vibrate_scene_taishou", true)
    val voiceInput = switch(R.string.title_vibrate_scene_voice_input, "vibrate_scene_voice_input", true)
    val aiOutputComplete = switch(R.string.title_vibrate_scene_ai_output_complete, "vibrate_scene_ai_output_complete", true)
    val moveCursor = switch(R.string.title_vibrate_scene_move_cursor, "vibrate_scene_move_cursor", true)
}

    /**
     * Each category is an inner class that reads the outer sharedPreferences, which the primary
     * constructor sets before these initializers run; they are built in this order.
     */
    val internal = Internal()
    /**
     * Global, ContactsDict and Voice receive the constructor's context to resolve resource-based
     * keys.
     */
    val global = Global(context)
    val gestureFunctions = GestureFunctions()
    val keyboard = Keyboard()
    val personalization = Personalization()
    val fuzzyCode = FuzzyCode()
    val contactsDict = ContactsDict(context)
    val voice = Voice(context)
    /**
     * clipboardSuggestion is a getter, so it reads keyboard on each access and returns that same
     * ManagedPreference object.
     */
    val clipboard = Clipboard()
    val advanced = Advanced()
    val intelligentpanel = IntelligentPanel()
    val vibrateEffectScene = VibrateEffectScene()

    /** Copies every setting to device-protected storage, readable before the user unlocks. */
    fun syncToDeviceEncryptedStorage() {
        // Device-protected storage exists only from API 24 (N); below that the method does
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        // Opens the other storage area from the app context returned by getAppContext, not from
        // the context given to the constructor.
        val ctx = getAppContext().createDeviceProtectedStorageContext()
        // The Kotlin apply block fills a single editor, and the trailing apply() commits all of it
        // in one asynchronous write.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().apply {
            // Clearing first makes the target an exact copy, so keys removed here since the last
            // sync are dropped there too.
            clear()
            // Values of other types, including null, match no branch and are skipped; a set
            // holding "a" and 3 is copied as a set holding only "a".
            sharedPreferences.all.forEach { (key, value) ->
                when (value) {
                    is Boolean -> putBoolean(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Float -> putFloat(key, value)
                    is String -> putString(key, value)
                    is Set<*> -> putStringSet(key, value.filterIsInstance<String>().toSet())
                }
            }
        }.apply()
    }

    /**
     * Encodes with the default toString, so 4 is stored as "4"; text that is not an integer
     * decodes to null, which PStringLike turns into the default.
     */
    private object IntCodec : ManagedPreference.StringLikeCodec<Int> {
        override fun decode(raw: String): Int? = raw.toIntOrNull()
    }

    /**
     * byName is an enum's valueOf. An unknown stored name throws inside runCatching and decodes to
     * null, so a name that is no longer in the enum reads as the entry's default.
     */
    private class EnumCodec<T : Enum<T>>(private val byName: (String) -> T) : ManagedPreference.StringLikeCodec<T> {
        override fun encode(x: T): String = x.name
        override fun decode(raw: String): T? = runCatching { byName(raw) }.getOrNull()
    }

    companion object {
        /**
         * Stays null until init runs; calling init again replaces the instance that earlier
         * callers may still hold.
         */
        private var appPrefs: AppPrefs? = null

        /** Reads the settings of [context] (the app's direct-boot-aware context). */
        fun init(context: Context) {
            // Reads from the default SharedPreferences of the given context, so that context
            // decides which storage area is used.
            appPrefs = AppPrefs(context, PreferenceManager.getDefaultSharedPreferences(context))
        }

        /**
         * The !! throws NullPointerException if init has not run yet.
         */
        @JvmStatic
        fun getInstance(): AppPrefs = appPrefs!!

        /**
         * Named instance on the JVM so its getter does not clash with getInstance(), which the
         * default getter name would duplicate.
         */
        val instance: AppPrefs
            @JvmName("instance") get() = getInstance()
    }
}

/**
 * The result depends on tag. Tag 0 checks for amplitude-controlled vibration. Tag 1 reports the
 * language switch key setting. Any other tag reports whether key press sound is on.
 */
class AppPrefsKeyboardLambda(
    private val keyboard: AppPrefs.Keyboard,
    val tag: Int
) : Function0<Boolean> {

    /**
     * Reads the stored settings on every call, so the result follows later changes without a new
     * object.
     */
    override fun invoke(): Boolean {

        when (tag) {
            0 -> {
                //力度反馈开启
                if (keyboard.soundEffectEnable.value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Only reached on API 26 (O) or later, where hasAmplitudeControl exists. The
                    // !! throws if no Vibrator service is returned.
                    val vibrator =
                        getAppContext().getSystemService<Vibrator>()!!
                    if (vibrator.hasAmplitudeControl()) {
                        return true
                    }
                }
                // Reached when sound effects are off, the API is below 26, or the vibrator lacks
                // amplitude control.
                return false

            }
            1-> return keyboard.showLangSwitchKey.value
            else->{
                // Every mode except Disabled counts as on.
                if ( keyboard.soundOnKeyPress.value == InputFeedbackMode.Disabled) {
                    // For example, with Enabled stored this branch is skipped and true is
                    // returned.
                    return false
                }
                return true
            }
        }

    }

}
