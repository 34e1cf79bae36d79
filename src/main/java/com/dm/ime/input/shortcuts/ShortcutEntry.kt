/*
 * Describes one shortcut item: its kind, whether it appears on the toolbar, and whether it shows
 * as switched on. The kind is serialized through NostalgicSerializer, and getContentDescription
 * turns the entry into a readable string, reading the global double-input preference for the 双拼
 * kind.
 */
package com.dm.ime.input.shortcuts

import com.dm.ime.R
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.utils.NostalgicSerializer
import com.dm.ime.utils.getAppContext
import kotlinx.serialization.Serializable

/**
 * The toolbar flag is a var, so it can be changed on an existing entry, while the kind and
 * on-state need a copy.
 */
@Serializable
data class ShortcutEntry(
    @Serializable(with = NostalgicSerializer::class)
    val type: Type,
    var toolbar: Boolean, // 是否显示到工具栏
    val active: Boolean = false, //快捷项是否显示为开启状态, 初始值默认为关闭
) {

    /**
     * Each kind carries its display label, a drawable resource id and whether it is on the toolbar
     * by default; MENU, KEYBOARD_HIDE and NONE omit that flag, so it is false.
     */
    enum class Type(
        val label: String,
        val icon: Int,
        val toolbarDefault: Boolean = false //工具栏默认是否显示
    ) {
        MENU("菜单(不可调整)", R.drawable.ic_baseline_menu_24),
        KEYBOARD_SELECT("键盘选择", R.drawable.ic_baseline_keyboard_24, false),
        VOICE_INPUT("语音输入", R.drawable.ic_baseline_keyboard_voice_24, true),
        EMOJI("表情面板", R.drawable.ic_baseline_tag_faces_24, true),
        INTELLIGENTPANEL("智能面板", R.drawable.ic_intelligent_panel, true),
        EDIT("编辑面板", R.drawable.ic_cursor_move, true),
        CLIPBOARD_MANAGER("剪贴板管理器", R.drawable.ic_clipboard_manager, true),
        SCREEN_MODE("全半屏模式", R.drawable.ic_fullscreen_mode, true),
        PHRASE("快捷短语", R.drawable.ic_baseline_phrase_24, false),
        COPY_ALL("复制全部", R.drawable.ic_baseline_content_copy_24, false),
        PASTE("粘贴", R.drawable.ic_baseline_content_paste_24, false),
        DELELTE_ALL("删除全部", R.drawable.ic_baseline_delete_24, false),
        PASTE_VERIFICATION_CODE("粘贴验证码", R.drawable.ic_baseline_content_paste_24, false),
        SPEAK_ALL("朗读全部", R.drawable.ic_speak_all, false),
        SETTINGS("设置", R.drawable.ic_baseline_settings_24, false),
        SHUANGPIN("双拼输入", R.drawable.ic_sp_input_mode, false),
        EDIT_TOOL("编辑工具栏", R.drawable.ic_edit_toolbar, false),
        KEYBOARD_EDIT("编辑键盘", R.drawable.ic_keyboard_edit, false),
        SOUND_VIBRATE("声音振动", R.drawable.ic_sound_vibration, false),
        THEME("个性主题", R.drawable.ic_custom_theme, false),
        CH_TW("繁体输入", R.drawable.ic_zh_tw, false),
        KEYBOARD_HIDE("收起键盘(不可调整)", R.drawable.ic_baseline_hide_keyboard_24),
        NONE("不设置", -1)
    }

    /**
     * Returns the label alone for most kinds, and the label plus a comma and a state text for
     * SHUANGPIN and CH_TW.
     */
    fun getContentDescription(): String {
        return when(type){
            Type.SHUANGPIN ->{
                listOf(R.string.title_double_input_close,
                    R.string.title_double_input_sogou,
                    R.string.title_double_input_abc,
                    R.string.title_double_input_microsoft,
                    R.string.title_double_input_pinyin,
                    R.string.title_double_input_xiaohe,
                    R.string.title_double_input_purple,
                    R.string.title_double_input_naturalcode,
                    R.string.title_double_input_guobiao
                ).let {
                    // preference values, in the same order as the titles above
                    val doubleInputValues = listOf(0, 2, 5, 6, 7, 8, 9, 4, 10)
                    // The stored preference value is found in doubleInputValues, and its position
                    // picks the title: a value of 5 is at index 2, giving title_double_input_abc,
                    // so the result is "双拼输入, " followed by that string.
                    getAppContext().getString(it[doubleInputValues.indexOf(AppPrefs.instance!!.global.doubleInput.getValue())])
                }.let { "${type.label}, $it" }

            }
            // Uses the entry's own active flag rather than a preference, so an active entry yields
            // "繁体输入, 开启".
            Type.CH_TW -> {
                active.let {
                    (if (it) "开启" else "关闭").let { state -> "${type.label}, $state" }
                }
            }
            else -> type.label
        }
    }
}
