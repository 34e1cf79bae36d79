package com.sohu.inputmethod.sdk.base;

/**
 * String resource constants, each one forwarding to the matching constant in the
 * application's own resource class.
 */
public final class R {
    public static final class string {
        public static final int pref_dict_contacts_autosync = com.evrovan.sdkbox.R.string.pref_dict_contacts_autosync;
        public static final int pref_dict_contacts_autosync_new = com.evrovan.sdkbox.R.string.pref_dict_contacts_autosync_new;
        public static final int pref_dict_contacts_clear = com.evrovan.sdkbox.R.string.pref_dict_contacts_clear;
        public static final int pref_dict_contacts_prediction = com.evrovan.sdkbox.R.string.pref_dict_contacts_prediction;
        public static final int pref_dict_contacts_sync = com.evrovan.sdkbox.R.string.pref_dict_contacts_sync;
        public static final int pref_dict_download = com.evrovan.sdkbox.R.string.pref_dict_download;

        public static final int pref_dict_download_url = com.evrovan.sdkbox.R.string.pref_dict_download_url;

        public static final int pref_dict_operation_entry = com.evrovan.sdkbox.R.string.pref_dict_operation_entry;
        public static final int pref_dict_time_for_showing_dialog_ad = com.evrovan.sdkbox.R.string.pref_dict_time_for_showing_dialog_ad;
        public static final int pref_dict_upload = com.evrovan.sdkbox.R.string.pref_dict_upload;
        public static final int pref_direct_send_voice_in_qq = com.evrovan.sdkbox.R.string.pref_direct_send_voice_in_qq;

        public static final int pref_direct_send_voice_text_in_weixin = com.evrovan.sdkbox.R.string.pref_direct_send_voice_text_in_weixin;
        public static final int pref_doactive_period = com.evrovan.sdkbox.R.string.pref_doactive_period;
        public static final int pref_double_input = com.evrovan.sdkbox.R.string.pref_double_input;
        public static final int pref_double_input_abc = com.evrovan.sdkbox.R.string.pref_double_input_abc;
        public static final int pref_double_input_close = com.evrovan.sdkbox.R.string.pref_double_input_close;
        public static final int pref_double_input_getmore = com.evrovan.sdkbox.R.string.pref_double_input_getmore;
        public static final int pref_double_input_guobiao = com.evrovan.sdkbox.R.string.pref_double_input_guobiao;
        public static final int pref_double_input_microsoft = com.evrovan.sdkbox.R.string.pref_double_input_microsoft;
        public static final int pref_double_input_naturalcode = com.evrovan.sdkbox.R.string.pref_double_input_naturalcode;
        public static final int pref_double_input_pinyin = com.evrovan.sdkbox.R.string.pref_double_input_pinyin;
        public static final int pref_double_input_purple = com.evrovan.sdkbox.R.string.pref_double_input_purple;
        public static final int pref_double_input_sogou = com.evrovan.sdkbox.R.string.pref_double_input_sogou;
        public static final int pref_double_input_xiaohe = com.evrovan.sdkbox.R.string.pref_double_input_xiaohe;
        public static final int pref_download_hotdict_time = com.evrovan.sdkbox.R.string.pref_download_hotdict_time;
        public static final int pref_download_tips_enable = com.evrovan.sdkbox.R.string.pref_download_tips_enable;
        public static final int pref_emoji_update_date = com.evrovan.sdkbox.R.string.pref_emoji_update_date;
        public static final int pref_emoji_update_download_status = com.evrovan.sdkbox.R.string.pref_emoji_update_download_status;
        public static final int pref_emoji_update_load_update_res = com.evrovan.sdkbox.R.string.pref_emoji_update_load_update_res;
        public static final int pref_emoji_update_res_name = com.evrovan.sdkbox.R.string.pref_emoji_update_res_name;
        public static final int pref_emoji_update_status = com.evrovan.sdkbox.R.string.pref_emoji_update_status;
        public static final int pref_emoji_update_user_have_see = com.evrovan.sdkbox.R.string.pref_emoji_update_user_have_see;
        public static final int pref_en_ime_type = com.evrovan.sdkbox.R.string.pref_en_ime_type;
        public static final int pref_en_qwerty_digit_mode = com.evrovan.sdkbox.R.string.pref_en_qwerty_digit_mode;
        public static final int pref_enable_cht = com.evrovan.sdkbox.R.string.pref_enable_cht;
        public static final int pref_entrance_app_reco_data = com.evrovan.sdkbox.R.string.pref_entrance_app_reco_data;
        public static final int pref_entrance_app_reco_date = com.evrovan.sdkbox.R.string.pref_entrance_app_reco_date;
        public static final int pref_entrance_app_tip_can_show = com.evrovan.sdkbox.R.string.pref_entrance_app_tip_can_show;
        public static final int pref_entrance_dict_hint_data = com.evrovan.sdkbox.R.string.pref_entrance_dict_hint_data;
        public static final int pref_entrance_dict_hint_date = com.evrovan.sdkbox.R.string.pref_entrance_dict_hint_date;
        public static final int pref_entrance_expression_reco_data = com.evrovan.sdkbox.R.string.pref_entrance_expression_reco_data;
        public static final int pref_entrance_expression_reco_date = com.evrovan.sdkbox.R.string.pref_entrance_expression_reco_date;
        public static final int pref_entrance_home_hint_data = com.evrovan.sdkbox.R.string.pref_entrance_home_hint_data;
        public static final int pref_entrance_home_hint_date = com.evrovan.sdkbox.R.string.pref_entrance_home_hint_date;
        public static final int pref_entrance_hotdict_reco_data = com.evrovan.sdkbox.R.string.pref_entrance_hotdict_reco_data;
        public static final int pref_entrance_hotdict_reco_date = com.evrovan.sdkbox.R.string.pref_entrance_hotdict_reco_date;
        public static final int pref_entrance_mine_reco_data = com.evrovan.sdkbox.R.string.pref_entrance_mine_reco_data;
        public static final int pref_entrance_mine_reco_date = com.evrovan.sdkbox.R.string.pref_entrance_mine_reco_date;
        public static final int pref_entrance_theme_hint_data = com.evrovan.sdkbox.R.string.pref_entrance_theme_hint_data;
        public static final int pref_entrance_theme_hint_date = com.evrovan.sdkbox.R.string.pref_entrance_theme_hint_date;
        public static final int pref_entrance_theme_reco_data = com.evrovan.sdkbox.R.string.pref_entrance_theme_reco_data;
        public static final int pref_entrance_theme_reco_date = com.evrovan.sdkbox.R.string.pref_entrance_theme_reco_date;
        public static final int pref_explore_last_notify_time = com.evrovan.sdkbox.R.string.pref_explore_last_notify_time;
        public static final int pref_explore_sdk_is_inited = com.evrovan.sdkbox.R.string.pref_explore_sdk_is_inited;
        public static final int pref_explore_sdk_main_switcher_3_status = com.evrovan.sdkbox.R.string.pref_explore_sdk_main_switcher_3_status;
        public static final int pref_explore_sdk_upush_switcher_status = com.evrovan.sdkbox.R.string.pref_explore_sdk_upush_switcher_status;
        public static final int pref_explorer_allow_notify_interval = com.evrovan.sdkbox.R.string.pref_explorer_allow_notify_interval;
        public static final int pref_expression_emoji_enable = com.evrovan.sdkbox.R.string.pref_expression_emoji_enable;
        public static final int pref_expression_net_search_keyword = com.evrovan.sdkbox.R.string.pref_expression_net_search_keyword;

        public static final int pref_gesture_enabled = com.evrovan.sdkbox.R.string.pref_gesture_enabled;
        public static final int pref_hw_enabled = com.evrovan.sdkbox.R.string.pref_hw_enabled;
        public static final int pref_hw_land_recognize_mode = com.evrovan.sdkbox.R.string.pref_hw_land_recognize_mode;
        public static final int pref_hw_dict_url_view = com.evrovan.sdkbox.R.string.pref_hw_dict_url_view;
        public static final int pref_hw_stroke_effect_set_new = com.evrovan.sdkbox.R.string.pref_hw_stroke_effect_set_new;
        public static final int pref_hw_mark_pinyin_enabled = com.evrovan.sdkbox.R.string.pref_hw_mark_pinyin_enabled;

        public static final int pref_hw_ime_type = com.evrovan.sdkbox.R.string.pref_hw_ime_type;
        public static final int pref_hw_port_recognize_mode = com.evrovan.sdkbox.R.string.pref_hw_port_recognize_mode;
        public static final int pref_hw_port_recognize_mode_new = com.evrovan.sdkbox.R.string.pref_hw_port_recognize_mode_new;
        public static final int pref_hw_land_recognize_mode_new = com.evrovan.sdkbox.R.string.pref_hw_land_recognize_mode_new;
        public static final int pref_hw_show_tip_overlap_enable = com.evrovan.sdkbox.R.string.pref_hw_show_tip_overlap_enable;

        public static final int pref_hw_show_tip_singlechar_enable = com.evrovan.sdkbox.R.string.pref_hw_show_tip_singlechar_enable;
        public static final int pref_hw_show_tip_sentence_enable = com.evrovan.sdkbox.R.string.pref_hw_show_tip_sentence_enable;

        public static final int pref_hw_large_dict_enable = com.evrovan.sdkbox.R.string.pref_hw_large_dict_enable;
        public static final int pref_hw_settings = com.evrovan.sdkbox.R.string.pref_hw_settings;
        public static final int pref_hw_stroke_width = com.evrovan.sdkbox.R.string.pref_hw_stroke_width;

        public static final int pref_improve_contact_data = com.evrovan.sdkbox.R.string.pref_improve_contact_data;
        public static final int pref_improve_hmt_data = com.evrovan.sdkbox.R.string.pref_improve_hmt_data;
        public static final int pref_input_settings_screen = com.evrovan.sdkbox.R.string.pref_input_settings_screen;
        public static final int pref_installd_lbs_dicts = com.evrovan.sdkbox.R.string.pref_installd_lbs_dicts;
        public static final int pref_installd_packagename_shortcutname = com.evrovan.sdkbox.R.string.pref_installd_packagename_shortcutname;
        public static final int pref_installd_short_cut = com.evrovan.sdkbox.R.string.pref_installd_short_cut;
        public static final int pref_ime_float_mode_land_location_x = com.evrovan.sdkbox.R.string.pref_ime_float_mode_land_location_x;
        public static final int pref_ime_float_mode_land_location_y = com.evrovan.sdkbox.R.string.pref_ime_float_mode_land_location_y;
        public static final int pref_ime_float_mode_land_status = com.evrovan.sdkbox.R.string.pref_ime_float_mode_land_status;
        public static final int pref_ime_float_mode_port_location_x = com.evrovan.sdkbox.R.string.pref_ime_float_mode_port_location_x;
        public static final int pref_ime_float_mode_port_location_y = com.evrovan.sdkbox.R.string.pref_ime_float_mode_port_location_y;

        public static final int pref_ime_float_mode_port_status = com.evrovan.sdkbox.R.string.pref_ime_float_mode_port_status;
        public static final int pref_ime_func_view_bg_color = com.evrovan.sdkbox.R.string.pref_ime_func_view_bg_color;

        public static final int pref_ime_switch_setting = com.evrovan.sdkbox.R.string.pref_ime_switch_setting;

        public static final int pref_imei_and_imsi_switch = com.evrovan.sdkbox.R.string.pref_imei_and_imsi_switch;
        public static final int pref_import_local_cell_dict = com.evrovan.sdkbox.R.string.pref_import_local_cell_dict;
        public static final int pref_import_mode = com.evrovan.sdkbox.R.string.pref_import_mode;
        public static final int pref_instant_msg_update_version = com.evrovan.sdkbox.R.string.pref_instant_msg_update_version;
        public static final int pref_interest_author_new_state_num = com.evrovan.sdkbox.R.string.pref_interest_author_new_state_num;
        public static final int pref_interest_author_num = com.evrovan.sdkbox.R.string.pref_interest_author_num;
        public static final int pref_is_download_hotdict = com.evrovan.sdkbox.R.string.pref_is_download_hotdict;
        public static final int pref_is_first_time_copy = com.evrovan.sdkbox.R.string.pref_is_first_time_copy;
        public static final int pref_is_first_time_copy_key = com.evrovan.sdkbox.R.string.pref_is_first_time_copy_key;
        public static final int pref_is_has_new_tip_in_platform = com.evrovan.sdkbox.R.string.pref_is_has_new_tip_in_platform;
        public static final int pref_is_has_recommend_theme = com.evrovan.sdkbox.R.string.pref_is_has_recommend_theme;
        public static final int pref_is_need_compatible_clipboard = com.evrovan.sdkbox.R.string.pref_is_need_compatible_clipboard;
        public static final int pref_is_normal_hotdict_xml = com.evrovan.sdkbox.R.string.pref_is_normal_hotdict_xml;
        public static final int pref_is_open_clipboard = com.evrovan.sdkbox.R.string.pref_is_open_clipboard;
        public static final int pref_is_show_english_switch_tip = com.evrovan.sdkbox.R.string.pref_is_show_english_switch_tip;
        public static final int pref_is_show_expression_guide_view = com.evrovan.sdkbox.R.string.pref_is_show_expression_guide_view;
        public static final int pref_is_show_expression_guide_view_symbol = com.evrovan.sdkbox.R.string.pref_is_show_expression_guide_view_symbol;
        public static final int pref_is_show_expression_pic_tips = com.evrovan.sdkbox.R.string.pref_is_show_expression_pic_tips;
        public static final int pref_is_show_expression_tips = com.evrovan.sdkbox.R.string.pref_is_show_expression_tips;
        public static final int pref_is_show_photograph_switch_tip = com.evrovan.sdkbox.R.string.pref_is_show_photograph_switch_tip;
        public static final int pref_is_show_transfer_merge_tip_show = com.evrovan.sdkbox.R.string.pref_is_show_transfer_merge_tip_show;
        public static final int pref_key_enable_speech_agc = com.evrovan.sdkbox.R.string.pref_key_enable_speech_agc;
        public static final int pref_key_logout = com.evrovan.sdkbox.R.string.pref_key_logout;
        public static final int pref_key_offline_speech_open = com.evrovan.sdkbox.R.string.pref_key_offline_speech_open;
        public static final int pref_key_offline_speech_switch = com.evrovan.sdkbox.R.string.pref_key_offline_speech_switch;
        public static final int pref_key_register = com.evrovan.sdkbox.R.string.pref_key_register;
        public static final int pref_expression_pic_enable = com.evrovan.sdkbox.R.string.pref_expression_pic_enable;
        public static final int pref_expression_user_search_keyword = com.evrovan.sdkbox.R.string.pref_expression_user_search_keyword;
        public static final int pref_flx_open_with_sogou_webview = com.evrovan.sdkbox.R.string.pref_flx_open_with_sogou_webview;
        public static final int pref_fuzzy_ang_an = com.evrovan.sdkbox.R.string.pref_fuzzy_ang_an;
        public static final int pref_fuzzy_c_ch = com.evrovan.sdkbox.R.string.pref_fuzzy_c_ch;
        public static final int pref_fuzzy_eng_en = com.evrovan.sdkbox.R.string.pref_fuzzy_eng_en;
        public static final int pref_fuzzy_h_f = com.evrovan.sdkbox.R.string.pref_fuzzy_h_f;
        public static final int pref_fuzzy_iang_ian = com.evrovan.sdkbox.R.string.pref_fuzzy_iang_ian;
        public static final int pref_fuzzy_ing_in = com.evrovan.sdkbox.R.string.pref_fuzzy_ing_in;
        public static final int pref_fuzzy_k_g = com.evrovan.sdkbox.R.string.pref_fuzzy_k_g;
        public static final int pref_fuzzy_n_l = com.evrovan.sdkbox.R.string.pref_fuzzy_n_l;
        public static final int pref_fuzzy_r_l = com.evrovan.sdkbox.R.string.pref_fuzzy_r_l;
        public static final int pref_fuzzy_s_sh = com.evrovan.sdkbox.R.string.pref_fuzzy_s_sh;
        public static final int pref_fuzzy_settings = com.evrovan.sdkbox.R.string.pref_fuzzy_settings;
        public static final int pref_fuzzy_status = com.evrovan.sdkbox.R.string.pref_fuzzy_status;
        public static final int pref_fuzzy_uang_uan = com.evrovan.sdkbox.R.string.pref_fuzzy_uang_uan;
        public static final int pref_fuzzy_z_zh = com.evrovan.sdkbox.R.string.pref_fuzzy_z_zh;
        public static final int pref_game_last_ime_type_is_handwrite = com.evrovan.sdkbox.R.string.pref_game_last_ime_type_is_handwrite;
        public static final int pref_gamekeboard_netswitch = com.evrovan.sdkbox.R.string.pref_gamekeboard_netswitch;
        public static final int pref_gamekeboard_type = com.evrovan.sdkbox.R.string.pref_gamekeboard_type;
        public static final int pref_gamekeyboad_height_current = com.evrovan.sdkbox.R.string.pref_gamekeyboad_height_current;
        public static final int pref_gamekeyboad_mode_current = com.evrovan.sdkbox.R.string.pref_gamekeyboad_mode_current;
        public static final int pref_gamekeyboad_mode_pre = com.evrovan.sdkbox.R.string.pref_gamekeyboad_mode_pre;
        public static final int pref_gamekeyboad_width_current = com.evrovan.sdkbox.R.string.pref_gamekeyboad_width_current;
        public static final int pref_gamekeyboad_x_center = com.evrovan.sdkbox.R.string.pref_gamekeyboad_x_center;
        public static final int pref_gamekeyboad_x_drawposition = com.evrovan.sdkbox.R.string.pref_gamekeyboad_x_drawposition;
        public static final int pref_gamekeyboad_y_center = com.evrovan.sdkbox.R.string.pref_gamekeyboad_y_center;
        public static final int pref_gamekeyboad_y_drawposition = com.evrovan.sdkbox.R.string.pref_gamekeyboad_y_drawposition;
        public static final int pref_gamekeyboard_switch = com.evrovan.sdkbox.R.string.pref_gamekeyboard_switch;
        public static final int pref_gamepad_expression_tab_index = com.evrovan.sdkbox.R.string.pref_gamepad_expression_tab_index;
        public static final int pref_gamepad_menu_index = com.evrovan.sdkbox.R.string.pref_gamepad_menu_index;
        public static final int pref_gamepad_phrases_tab_index = com.evrovan.sdkbox.R.string.pref_gamepad_phrases_tab_index;
        public static final int pref_gesture_action_can_selected = com.evrovan.sdkbox.R.string.pref_gesture_action_can_selected;
        public static final int pref_gesture_color = com.evrovan.sdkbox.R.string.pref_gesture_color;
        public static final int pref_gesture_list_activity = com.evrovan.sdkbox.R.string.pref_gesture_list_activity;
        public static final int pref_gesture_release_time = com.evrovan.sdkbox.R.string.pref_gesture_release_time;
        public static final int pref_gzip_decode_fail = com.evrovan.sdkbox.R.string.pref_gzip_decode_fail;
        public static final int pref_has_copy_old_version_lbsdict = com.evrovan.sdkbox.R.string.pref_has_copy_old_version_lbsdict;
        public static final int pref_has_slide_cursor = com.evrovan.sdkbox.R.string.pref_has_slide_cursor;
        public static final int pref_hkb_cn_ime_type = com.evrovan.sdkbox.R.string.pref_hkb_cn_ime_type;
        public static final int pref_hongrenguan_domain_url = com.evrovan.sdkbox.R.string.pref_hongrenguan_domain_url;
        public static final int pref_hotdict_web_url = com.evrovan.sdkbox.R.string.pref_hotdict_web_url;
        public static final int pref_huawei_xiaomi_default_browser_show_cnkeyboard = com.evrovan.sdkbox.R.string.pref_huawei_xiaomi_default_browser_show_cnkeyboard;
        public static final int pref_hw_data_collection_url = com.evrovan.sdkbox.R.string.pref_hw_data_collection_url;

        public static final int pref_fanlingxi_cat_timestamp = com.evrovan.sdkbox.R.string.pref_fanlingxi_cat_timestamp;
        public static final int pref_fanlingxi_cat_update_address = com.evrovan.sdkbox.R.string.pref_fanlingxi_cat_update_address;
        public static final int pref_fanlingxi_latest_cat_timestamp = com.evrovan.sdkbox.R.string.pref_fanlingxi_latest_cat_timestamp;
        public static final int pref_fanlingxi_long_press_tips_show = com.evrovan.sdkbox.R.string.pref_fanlingxi_long_press_tips_show;
        public static final int pref_fanlingxi_mode = com.evrovan.sdkbox.R.string.pref_fanlingxi_mode;
        public static final int pref_fanlingxi_passive_mode = com.evrovan.sdkbox.R.string.pref_fanlingxi_passive_mode;
        public static final int pref_fanlingxi_passive_net_switch_mode = com.evrovan.sdkbox.R.string.pref_fanlingxi_passive_net_switch_mode;
        public static final int pref_fanlingxi_passive_tips_show = com.evrovan.sdkbox.R.string.pref_fanlingxi_passive_tips_show;
        public static final int pref_fanlingxi_quick_type = com.evrovan.sdkbox.R.string.pref_fanlingxi_quick_type;
        public static final int pref_fanlingxi_quick_type_key = com.evrovan.sdkbox.R.string.pref_fanlingxi_quick_type_key;
        public static final int pref_fanlingxi_resource_extract_state = com.evrovan.sdkbox.R.string.pref_fanlingxi_resource_extract_state;
        public static final int pref_fanlingxi_switch_state = com.evrovan.sdkbox.R.string.pref_fanlingxi_switch_state;
        public static final int pref_flx_advertisement_whitelist_version = com.evrovan.sdkbox.R.string.pref_flx_advertisement_whitelist_version;
        public static final int pref_kb_resize_init_landscape = com.evrovan.sdkbox.R.string.pref_kb_resize_init_landscape;
        public static final int pref_kb_resize_init_portrait = com.evrovan.sdkbox.R.string.pref_kb_resize_init_portrait;
        public static final int pref_kbd_setting_change = com.evrovan.sdkbox.R.string.pref_kbd_setting_change;
        public static final int pref_first_install_fr = com.evrovan.sdkbox.R.string.pref_first_install_fr;
        public static final int pref_first_send_voice_in_qq = com.evrovan.sdkbox.R.string.pref_first_send_voice_in_qq;
        public static final int pref_first_show_voice_intro_window_in_qq = com.evrovan.sdkbox.R.string.pref_first_show_voice_intro_window_in_qq;
        public static final int pref_first_show_voice_intro_window_in_weixin = com.evrovan.sdkbox.R.string.pref_first_show_voice_intro_window_in_weixin;
        public static final int pref_flash_screen_enable = com.evrovan.sdkbox.R.string.pref_flash_screen_enable;
    }
}
