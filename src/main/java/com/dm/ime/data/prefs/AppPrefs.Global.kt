package com.dm.ime.data.prefs

import android.content.Context

import com.dm.ime.R

class Global(
    prefs: AppPrefs,
    context: Context
) : ManagedPreferenceCategory(prefs.sharedPreferences) {
    val smartCorrect = switch(R.string.title_smart_correct,context.getString(R.string.pref_smart_correct_setting),true)
    val chTW = switch(R.string.title_cht,context.getString(R.string.pref_cht),false)
    /**
     * Values are stored as ints and paired by index with the labels. They are not in numeric
     * order: 4 is the natural code entry, in seventh place, and 10 is the last entry. The default
     * 0 is the "close" entry.
     */
    val doubleInput = list(
        R.string.title_double_input,
        context.getString(R.string.pref_double_input),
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
    val rareWord = switch(R.string.title_rare_word, context.getString(R.string.pref_rare_word),false)
    val cnPredi = switch(R.string.title_cn_prediction, context.getString(R.string.pref_cn_prediction),true)
    val spaceCommit = switch(R.string.title_space_commit_association, context.getString(R.string.pref_space_commit_association),true)
    /**
     * From here, keys are literal strings rather than string resources. Changing either kind moves
     * the stored value to a new key.
     */
    val capsFirst = switch(R.string.title_caps_first, "caps_first", false)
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
