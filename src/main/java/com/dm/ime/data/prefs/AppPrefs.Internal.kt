package com.dm.ime.data.prefs

/**
 * Entries here take only a key and a default, with no title.
 */
class Internal(prefs: AppPrefs) : ManagedPreferenceInternal(prefs.sharedPreferences) {
    val lastKeyboard = string("last_keyboard_layout", "Key26Cn")
    val cnKeyboard = string("cn_keyboard_layout","Key26Cn")
    val lastPickerType = string("last_picker_type", "Emoji")
    val verboseLog = bool("verbose_log", false)
    /**
     * int takes the default first and then the key, the reverse of string and bool.
     */
    val pid = int(0,"pid")
    init {
        // Registered without a property, so it is reached only by its key.
        bool("need_notifications",true)
    }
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

    val requestPermissions = bool("request_permissions", true)
    val privateAgree = bool("private_agree",false)

    val lastCheckUpgrade = string("last_check_upgrade","")

    //是否在表情符号面板中显示语音输入提示
    val emojiVoiceInputPrompt = bool("emoji_voice_input_prompt", true)

    // 账号名和密码
    val dmaccount = string("dmaccount", "")
    val dmpwd = string("dmpassword", "")
    // 是否使用手机账号，默认开启
    val useDMPhoneAccount = bool("useDMPhoneAccount", true)
    
    // 是否显示DeepSeek使用提示
    val showDeepSeekUsePrompt = bool("showDeepSeekUsePrompt", true)
    // 上次进入的智能功能项目页
    val intelligent_item_last_page = int(0,"intelligent_item_last_page")

    val voiceInputRevisionEnable = bool("voiceInputRevisionEnable", true)
}
