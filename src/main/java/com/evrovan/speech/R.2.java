package com.evrovan.speech;

final public class R {

    final static public class string {
        public final static int pref_keyboard_landscape_chinese_phone = com.evrovan.sdkbox.R.string.pref_keyboard_landscape_chinese_phone;
        public final static int pref_en_ime_type = com.evrovan.sdkbox.R.string.pref_en_ime_type;
        public final static int pref_fuzzy_settings = com.evrovan.sdkbox.R.string.pref_fuzzy_settings;
        public final static int pref_fuzzy_c_ch = com.evrovan.sdkbox.R.string.pref_fuzzy_c_ch;
        public final static int pref_fuzzy_ang_an = com.evrovan.sdkbox.R.string.pref_fuzzy_ang_an;
        public final static int pref_fuzzy_iang_ian = com.evrovan.sdkbox.R.string.pref_fuzzy_iang_ian;
        public final static int pref_fuzzy_ing_in = com.evrovan.sdkbox.R.string.pref_fuzzy_ing_in;
        public final static int pref_fuzzy_uang_uan = com.evrovan.sdkbox.R.string.pref_fuzzy_uang_uan;
        public final static int pref_fuzzy_n_l = com.evrovan.sdkbox.R.string.pref_fuzzy_n_l;
        public final static int pref_fuzzy_r_l = com.evrovan.sdkbox.R.string.pref_fuzzy_r_l;
        public final static int pref_fuzzy_s_sh = com.evrovan.sdkbox.R.string.pref_fuzzy_s_sh;
        public final static int pref_fuzzy_h_f = com.evrovan.sdkbox.R.string.pref_fuzzy_h_f;
        public final static int pref_fuzzy_z_zh = com.evrovan.sdkbox.R.string.pref_fuzzy_z_zh;
        public final static int pref_fuzzy_k_g = com.evrovan.sdkbox.R.string.pref_fuzzy_k_g;
        public final static int pref_fuzzy_eng_en = com.evrovan.sdkbox.R.string.pref_fuzzy_eng_en;
        public final static int pref_fuzzy_status = com.evrovan.sdkbox.R.string.pref_fuzzy_status;
        public final static int pref_keyboard_landscape_chinese = com.evrovan.sdkbox.R.string.pref_keyboard_landscape_chinese;
        public final static int pref_key_speech_area = com.evrovan.sdkbox.R.string.pref_key_speech_area;
        public final static int pref_key_offline_speech_switch = com.evrovan.sdkbox.R.string.pref_key_offline_speech_switch;
        public final static int pref_explore_sdk_main_switcher_3_status = com.evrovan.sdkbox.R.string.pref_explore_sdk_main_switcher_3_status;
        public final static int pref_key_offline_speech_open = com.evrovan.sdkbox.R.string.pref_key_offline_speech_open;
        public final static int pref_en_qwerty_digit_mode = com.evrovan.sdkbox.R.string.pref_en_qwerty_digit_mode;
        public final static int pref_import_mode = com.evrovan.sdkbox.R.string.pref_import_mode;
        public final static int pref_installd_short_cut = com.evrovan.sdkbox.R.string.pref_installd_short_cut;
        public final static int pref_emoji_update_status = com.evrovan.sdkbox.R.string.pref_emoji_update_status;
        public final static int pref_emoji_update_res_name = com.evrovan.sdkbox.R.string.pref_emoji_update_res_name;
        public final static int pref_emoji_update_date = com.evrovan.sdkbox.R.string.pref_emoji_update_date;
        public final static int pref_emoji_update_load_update_res = com.evrovan.sdkbox.R.string.pref_emoji_update_load_update_res;
        public final static int pref_emoji_update_download_status = com.evrovan.sdkbox.R.string.pref_emoji_update_download_status;
        public final static int pref_emoji_update_user_have_see = com.evrovan.sdkbox.R.string.pref_emoji_update_user_have_see;

        public final static int pref_dict_download = com.evrovan.sdkbox.R.string.pref_dict_download;
        public final static int pref_dict_upload = com.evrovan.sdkbox.R.string.pref_dict_upload;
        public final static int pref_download_tips_enable = com.evrovan.sdkbox.R.string.pref_download_tips_enable;
        public final static int pref_dict_download_url = com.evrovan.sdkbox.R.string.pref_dict_download_url;
        public final static int pref_dict_operation_entry = com.evrovan.sdkbox.R.string.pref_dict_operation_entry;
        public final static int pref_key_register = com.evrovan.sdkbox.R.string.pref_key_register;
        public final static int pref_key_logout = com.evrovan.sdkbox.R.string.pref_key_logout;
        public final static int pref_enable_cht = com.evrovan.sdkbox.R.string.pref_enable_cht;
        public final static int pref_ime_switch_setting = com.evrovan.sdkbox.R.string.pref_ime_switch_setting;
        public final static int pref_hw_land_recognize_mode_new = com.evrovan.sdkbox.R.string.pref_hw_land_recognize_mode_new;
        public final static int pref_hw_large_dict_enable = com.evrovan.sdkbox.R.string.pref_hw_large_dict_enable;
        public final static int pref_hw_mark_pinyin_enabled = com.evrovan.sdkbox.R.string.pref_hw_mark_pinyin_enabled;
        public final static int pref_hw_land_recognize_mode = com.evrovan.sdkbox.R.string.pref_hw_land_recognize_mode;
        public final static int pref_hw_port_recognize_mode = com.evrovan.sdkbox.R.string.pref_hw_port_recognize_mode;
        public final static int pref_hw_settings = com.evrovan.sdkbox.R.string.pref_hw_settings;
        public final static int pref_hw_enabled = com.evrovan.sdkbox.R.string.pref_hw_enabled;

        public final static int pref_double_input = com.evrovan.sdkbox.R.string.pref_double_input;
        public final static int pref_double_input_abc = com.evrovan.sdkbox.R.string.pref_double_input_abc;
        public final static int pref_double_input_close = com.evrovan.sdkbox.R.string.pref_double_input_close;
        public final static int pref_double_input_getmore = com.evrovan.sdkbox.R.string.pref_double_input_getmore;
        public final static int pref_double_input_guobiao = com.evrovan.sdkbox.R.string.pref_double_input_guobiao;
        public final static int pref_double_input_microsoft = com.evrovan.sdkbox.R.string.pref_double_input_microsoft;
        public final static int pref_double_input_naturalcode = com.evrovan.sdkbox.R.string.pref_double_input_naturalcode;
        public final static int pref_double_input_pinyin = com.evrovan.sdkbox.R.string.pref_double_input_pinyin;
        public final static int pref_double_input_purple = com.evrovan.sdkbox.R.string.pref_double_input_purple;
        public final static int pref_double_input_sogou = com.evrovan.sdkbox.R.string.pref_double_input_sogou;
        public final static int pref_double_input_xiaohe = com.evrovan.sdkbox.R.string.pref_double_input_xiaohe;

        public final static int pref_huawei_xiaomi_default_browser_show_cnkeyboard = com.evrovan.sdkbox.R.string.pref_huawei_xiaomi_default_browser_show_cnkeyboard;
        public final static int pref_flx_open_with_sogou_webview = com.evrovan.sdkbox.R.string.pref_flx_open_with_sogou_webview;
        public final static int pref_explorer_allow_notify_interval = com.evrovan.sdkbox.R.string.pref_explorer_allow_notify_interval;
        public final static int pref_explore_last_notify_time = com.evrovan.sdkbox.R.string.pref_explore_last_notify_time;
        public final static int pref_kbd_setting_change = com.evrovan.sdkbox.R.string.pref_kbd_setting_change;
        public final static int pref_kb_resize_init_portrait = com.evrovan.sdkbox.R.string.pref_kb_resize_init_portrait;
        public final static int pref_kb_resize_init_landscape = com.evrovan.sdkbox.R.string.pref_kb_resize_init_landscape;
        public final static int pref_is_has_recommend_theme = com.evrovan.sdkbox.R.string.pref_is_has_recommend_theme;
        public final static int pref_flash_screen_enable = com.evrovan.sdkbox.R.string.pref_flash_screen_enable;
        public final static int pref_is_need_compatible_clipboard = com.evrovan.sdkbox.R.string.pref_is_need_compatible_clipboard;
        public final static int pref_hw_data_collection_url = com.evrovan.sdkbox.R.string.pref_hw_data_collection_url;

        public final static int pref_is_first_time_copy = com.evrovan.sdkbox.R.string.pref_is_first_time_copy;

        public final static int pref_is_first_time_copy_key = com.evrovan.sdkbox.R.string.pref_is_first_time_copy_key;
        public final static int pref_is_has_new_tip_in_platform = com.evrovan.sdkbox.R.string.pref_is_has_new_tip_in_platform;
        public final static int pref_is_show_english_switch_tip = com.evrovan.sdkbox.R.string.pref_is_show_english_switch_tip;
        public final static int pref_is_show_photograph_switch_tip = com.evrovan.sdkbox.R.string.pref_is_show_photograph_switch_tip;
        public final static int pref_ime_float_mode_land_status = com.evrovan.sdkbox.R.string.pref_ime_float_mode_land_status;
        public final static int pref_ime_float_mode_port_status = com.evrovan.sdkbox.R.string.pref_ime_float_mode_port_status;
        public final static int pref_hw_show_tip_sentence_enable = com.evrovan.sdkbox.R.string.pref_hw_show_tip_sentence_enable;
        public final static int pref_hw_show_tip_singlechar_enable = com.evrovan.sdkbox.R.string.pref_hw_show_tip_singlechar_enable;
        public final static int pref_hw_show_tip_overlap_enable = com.evrovan.sdkbox.R.string.pref_hw_show_tip_overlap_enable;
        public final static int pref_keyboard_choose_kb = com.evrovan.sdkbox.R.string.pref_keyboard_choose_kb;
        public final static int pref_is_show_transfer_merge_tip_show = com.evrovan.sdkbox.R.string.pref_is_show_transfer_merge_tip_show;
        public final static int pref_is_open_clipboard = com.evrovan.sdkbox.R.string.pref_is_open_clipboard;
        public final static int pref_instant_msg_update_version = com.evrovan.sdkbox.R.string.pref_instant_msg_update_version;

        public final static int pref_input_settings_screen = com.evrovan.sdkbox.R.string.pref_input_settings_screen;
        public final static int pref_keyboardSettings_screen = com.evrovan.sdkbox.R.string.pref_keyboardSettings_screen;

        public final static int pref_entrance_theme_reco_data = com.evrovan.sdkbox.R.string.pref_entrance_theme_reco_data;
        public final static int pref_entrance_theme_reco_date = com.evrovan.sdkbox.R.string.pref_entrance_theme_reco_date;
        public final static int pref_entrance_expression_reco_data = com.evrovan.sdkbox.R.string.pref_entrance_expression_reco_data;
        public final static int pref_entrance_expression_reco_date = com.evrovan.sdkbox.R.string.pref_entrance_expression_reco_date;
        public final static int pref_entrance_app_reco_data = com.evrovan.sdkbox.R.string.pref_entrance_app_reco_data;
        public final static int pref_entrance_app_reco_date = com.evrovan.sdkbox.R.string.pref_entrance_app_reco_date;
        public final static int pref_entrance_hotdict_reco_data = com.evrovan.sdkbox.R.string.pref_entrance_hotdict_reco_data;
        public final static int pref_entrance_hotdict_reco_date = com.evrovan.sdkbox.R.string.pref_entrance_hotdict_reco_date;
        public final static int pref_entrance_theme_hint_data = com.evrovan.sdkbox.R.string.pref_entrance_theme_hint_data;
        public final static int pref_entrance_theme_hint_date = com.evrovan.sdkbox.R.string.pref_entrance_theme_hint_date;
        public final static int pref_entrance_dict_hint_data = com.evrovan.sdkbox.R.string.pref_entrance_dict_hint_data;
        public final static int pref_entrance_dict_hint_date = com.evrovan.sdkbox.R.string.pref_entrance_dict_hint_date;
        public final static int pref_entrance_home_hint_data = com.evrovan.sdkbox.R.string.pref_entrance_home_hint_data;
        public final static int pref_entrance_home_hint_date = com.evrovan.sdkbox.R.string.pref_entrance_home_hint_date;
        public final static int pref_entrance_mine_reco_data = com.evrovan.sdkbox.R.string.pref_entrance_mine_reco_data;
        public final static int pref_entrance_mine_reco_date = com.evrovan.sdkbox.R.string.pref_entrance_mine_reco_date;
        public final static int pref_entrance_app_tip_can_show = com.evrovan.sdkbox.R.string.pref_entrance_app_tip_can_show;

        public final static int pref_hw_stroke_width = com.evrovan.sdkbox.R.string.pref_hw_stroke_width;
        public final static int pref_hw_stroke_effect_set_new = com.evrovan.sdkbox.R.string.pref_hw_stroke_effect_set_new;

        public final static int pref_gesture_release_time = com.evrovan.sdkbox.R.string.pref_gesture_release_time;
        public final static int pref_gesture_color = com.evrovan.sdkbox.R.string.pref_gesture_color;
        public final static int pref_gesture_action_can_selected = com.evrovan.sdkbox.R.string.pref_gesture_action_can_selected;

        public final static int pref_hongrenguan_domain_url = com.evrovan.sdkbox.R.string.pref_hongrenguan_domain_url;
        public final static int pref_dict_time_for_showing_dialog_ad = com.evrovan.sdkbox.R.string.pref_dict_time_for_showing_dialog_ad;
        public final static int pref_installd_lbs_dicts = com.evrovan.sdkbox.R.string.pref_installd_lbs_dicts;
        public final static int pref_installd_packagename_shortcutname = com.evrovan.sdkbox.R.string.pref_installd_packagename_shortcutname;
        public final static int pref_interest_author_num = com.evrovan.sdkbox.R.string.pref_interest_author_num;
        public final static int pref_interest_author_new_state_num = com.evrovan.sdkbox.R.string.pref_interest_author_new_state_num;
        public final static int pref_has_copy_old_version_lbsdict = com.evrovan.sdkbox.R.string.pref_has_copy_old_version_lbsdict;
        public final static int pref_is_show_expression_guide_view = com.evrovan.sdkbox.R.string.pref_is_show_expression_guide_view;
        public final static int pref_is_show_expression_guide_view_symbol = com.evrovan.sdkbox.R.string.pref_is_show_expression_guide_view_symbol;
        public final static int pref_is_show_expression_tips = com.evrovan.sdkbox.R.string.pref_is_show_expression_tips;
        public final static int pref_is_show_expression_pic_tips = com.evrovan.sdkbox.R.string.pref_is_show_expression_pic_tips;

        public final static int pref_explore_sdk_upush_switcher_status = com.evrovan.sdkbox.R.string.pref_explore_sdk_upush_switcher_status;
        public final static int pref_explore_sdk_is_inited = com.evrovan.sdkbox.R.string.pref_explore_sdk_is_inited;
        public final static int pref_keyboard_landscape = com.evrovan.sdkbox.R.string.pref_keyboard_landscape;
        public final static int pref_keyboard_height = com.evrovan.sdkbox.R.string.pref_keyboard_height;
        public final static int pref_hkb_cn_ime_type = com.evrovan.sdkbox.R.string.pref_hkb_cn_ime_type;
        public final static int pref_improve_hmt_data = com.evrovan.sdkbox.R.string.pref_improve_hmt_data;
        public final static int pref_improve_contact_data = com.evrovan.sdkbox.R.string.pref_improve_contact_data;
        public final static int pref_has_slide_cursor = com.evrovan.sdkbox.R.string.pref_has_slide_cursor;
        public final static int pref_doactive_period = com.evrovan.sdkbox.R.string.pref_doactive_period;
        public final static int pref_ime_func_view_bg_color = com.evrovan.sdkbox.R.string.pref_ime_func_view_bg_color;
        public final static int pref_gzip_decode_fail = com.evrovan.sdkbox.R.string.pref_gzip_decode_fail;
        public final static int pref_expression_emoji_enable = com.evrovan.sdkbox.R.string.pref_expression_emoji_enable;
        public final static int pref_expression_pic_enable = com.evrovan.sdkbox.R.string.pref_expression_pic_enable;
        public final static int pref_expression_user_search_keyword = com.evrovan.sdkbox.R.string.pref_expression_user_search_keyword;
        public final static int pref_expression_net_search_keyword = com.evrovan.sdkbox.R.string.pref_expression_net_search_keyword;
        public final static int pref_hotdict_web_url = com.evrovan.sdkbox.R.string.pref_hotdict_web_url;
        public final static int pref_download_hotdict_time = com.evrovan.sdkbox.R.string.pref_download_hotdict_time;
        public final static int pref_is_download_hotdict = com.evrovan.sdkbox.R.string.pref_is_download_hotdict;
        public final static int pref_is_normal_hotdict_xml = com.evrovan.sdkbox.R.string.pref_is_normal_hotdict_xml;
        public final static int pref_import_local_cell_dict = com.evrovan.sdkbox.R.string.pref_import_local_cell_dict;
        public final static int pref_gamekeyboad_x_center = com.evrovan.sdkbox.R.string.pref_gamekeyboad_x_center;
        public final static int pref_gamekeyboad_y_center = com.evrovan.sdkbox.R.string.pref_gamekeyboad_y_center;
        public final static int pref_gamekeyboad_width_current = com.evrovan.sdkbox.R.string.pref_gamekeyboad_width_current;
        public final static int pref_gamekeyboad_height_current = com.evrovan.sdkbox.R.string.pref_gamekeyboad_height_current;
        public final static int pref_gamekeyboad_mode_pre = com.evrovan.sdkbox.R.string.pref_gamekeyboad_mode_pre;
        public final static int pref_gamekeyboad_mode_current = com.evrovan.sdkbox.R.string.pref_gamekeyboad_mode_current;
        public final static int pref_gamekeyboard_switch = com.evrovan.sdkbox.R.string.pref_gamekeyboard_switch;
        public final static int pref_gamekeyboad_x_drawposition = com.evrovan.sdkbox.R.string.pref_gamekeyboad_x_drawposition;
        public final static int pref_gamekeyboad_y_drawposition = com.evrovan.sdkbox.R.string.pref_gamekeyboad_y_drawposition;
        public final static int pref_fanlingxi_switch_state = com.evrovan.sdkbox.R.string.pref_fanlingxi_switch_state;
        public final static int pref_fanlingxi_mode = com.evrovan.sdkbox.R.string.pref_fanlingxi_mode;
        public final static int pref_fanlingxi_passive_mode = com.evrovan.sdkbox.R.string.pref_fanlingxi_passive_mode;
        public final static int pref_fanlingxi_passive_net_switch_mode = com.evrovan.sdkbox.R.string.pref_fanlingxi_passive_net_switch_mode;
        public final static int pref_fanlingxi_long_press_tips_show = com.evrovan.sdkbox.R.string.pref_fanlingxi_long_press_tips_show;
        public final static int pref_fanlingxi_passive_tips_show = com.evrovan.sdkbox.R.string.pref_fanlingxi_passive_tips_show;
        public final static int pref_fanlingxi_cat_timestamp = com.evrovan.sdkbox.R.string.pref_fanlingxi_cat_timestamp;
        public final static int pref_fanlingxi_latest_cat_timestamp = com.evrovan.sdkbox.R.string.pref_fanlingxi_latest_cat_timestamp;
        public final static int pref_fanlingxi_cat_update_address = com.evrovan.sdkbox.R.string.pref_fanlingxi_cat_update_address;
        public final static int pref_fanlingxi_quick_type_key = com.evrovan.sdkbox.R.string.pref_fanlingxi_quick_type_key;
        public final static int pref_fanlingxi_quick_type = com.evrovan.sdkbox.R.string.pref_fanlingxi_quick_type;
        public final static int pref_fanlingxi_resource_extract_state = com.evrovan.sdkbox.R.string.pref_fanlingxi_resource_extract_state;
        public final static int pref_gamekeboard_type = com.evrovan.sdkbox.R.string.pref_gamekeboard_type;
        public final static int pref_gamepad_expression_tab_index = com.evrovan.sdkbox.R.string.pref_gamepad_expression_tab_index;
        public final static int pref_gamepad_phrases_tab_index = com.evrovan.sdkbox.R.string.pref_gamepad_phrases_tab_index;
        public final static int pref_gamepad_menu_index = com.evrovan.sdkbox.R.string.pref_gamepad_menu_index;
        public final static int pref_gamekeboard_netswitch = com.evrovan.sdkbox.R.string.pref_gamekeboard_netswitch;
        public final static int pref_key_enable_speech_agc = com.evrovan.sdkbox.R.string.pref_key_enable_speech_agc;
        public final static int pref_first_show_voice_intro_window_in_qq = com.evrovan.sdkbox.R.string.pref_first_show_voice_intro_window_in_qq;
        public final static int pref_first_show_voice_intro_window_in_weixin = com.evrovan.sdkbox.R.string.pref_first_show_voice_intro_window_in_weixin;
        public final static int pref_first_install_fr = com.evrovan.sdkbox.R.string.pref_first_install_fr;
        public final static int pref_first_send_voice_in_qq = com.evrovan.sdkbox.R.string.pref_first_send_voice_in_qq;
        public final static int pref_direct_send_voice_in_qq = com.evrovan.sdkbox.R.string.pref_direct_send_voice_in_qq;
        public final static int pref_direct_send_voice_text_in_weixin = com.evrovan.sdkbox.R.string.pref_direct_send_voice_text_in_weixin;
        public final static int pref_hw_ime_type = com.evrovan.sdkbox.R.string.pref_hw_ime_type;
        public final static int pref_hw_port_recognize_mode_new = com.evrovan.sdkbox.R.string.pref_hw_port_recognize_mode_new;
        public final static int pref_ime_float_mode_land_location_x = com.evrovan.sdkbox.R.string.pref_ime_float_mode_land_location_x;
        public final static int pref_ime_float_mode_land_location_y = com.evrovan.sdkbox.R.string.pref_ime_float_mode_land_location_y;
        public final static int pref_ime_float_mode_port_location_x = com.evrovan.sdkbox.R.string.pref_ime_float_mode_port_location_x;
        public final static int pref_ime_float_mode_port_location_y = com.evrovan.sdkbox.R.string.pref_ime_float_mode_port_location_y;
        public final static int pref_flx_advertisement_whitelist_version = com.evrovan.sdkbox.R.string.pref_flx_advertisement_whitelist_version;
        public final static int pref_key_voice_offline_online_mode = com.evrovan.sdkbox.R.string.pref_key_voice_offline_online_mode;
        public final static int pref_game_last_ime_type_is_handwrite = com.evrovan.sdkbox.R.string.pref_game_last_ime_type_is_handwrite;

        public final static int pref_hw_dict_url_view = com.evrovan.sdkbox.R.string.pref_hw_dict_url_view;

        public final static int pref_imei_and_imsi_switch = com.evrovan.sdkbox.R.string.pref_imei_and_imsi_switch;

        public final static int pref_gesture_list_activity = com.evrovan.sdkbox.R.string.pref_gesture_list_activity;
        public final static int pref_gesture_enabled = com.evrovan.sdkbox.R.string.pref_gesture_enabled;
    }
}
