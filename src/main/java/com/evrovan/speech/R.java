package com.evrovan.speech;

/**
 * Resource ids whose constants point at the matching fields in com.evrovan.sdkbox.R.
 */
public final class R {

    public static final class xml {
        
        public static final int emoji = com.evrovan.sdkbox.R.xml.emoji;
    }

    public static final class styleable {
        
        public static final int SogouTabSelectLine[] = com.evrovan.sdkbox.R.styleable.SogouTabSelectLine;
        public static final int SogouTabSelectLine_bg_color = com.evrovan.sdkbox.R.styleable.SogouTabSelectLine_bg_color;
        public static final int SogouTabSelectLine_bg_line_height = com.evrovan.sdkbox.R.styleable.SogouTabSelectLine_bg_line_height;
        public static final int SogouTabSelectLine_button_border_bg_color = com.evrovan.sdkbox.R.styleable.SogouTabSelectLine_button_border_bg_color;
        public static final int SogouTabSelectLine_button_send_bg_border = com.evrovan.sdkbox.R.styleable.SogouTabSelectLine_button_send_bg_border;
        public static final int SogouTabSelectLine_fg_color = com.evrovan.sdkbox.R.styleable.SogouTabSelectLine_fg_color;
        public static final int SogouTabSelectLine_fg_line_height = com.evrovan.sdkbox.R.styleable.SogouTabSelectLine_fg_line_height;
        public static final int SogouTabSelectLine_ocr_bg_color = com.evrovan.sdkbox.R.styleable.SogouTabSelectLine_ocr_bg_color;
        public static final int SogouTabSelectLine_result_backgroud_color = com.evrovan.sdkbox.R.styleable.SogouTabSelectLine_result_backgroud_color;
        public static final int SogouTabSelectLine_send_button_bg_color = com.evrovan.sdkbox.R.styleable.SogouTabSelectLine_send_button_bg_color;
        public static final int SogouTabSelectLine_send_button_text_color = com.evrovan.sdkbox.R.styleable.SogouTabSelectLine_send_button_text_color;
        public static final int SogouTabSelectLine_text_color = com.evrovan.sdkbox.R.styleable.SogouTabSelectLine_text_color;
        public static final int SogouTabSelectLine_top_bottom_bar_color = com.evrovan.sdkbox.R.styleable.SogouTabSelectLine_top_bottom_bar_color;
    }

    public static final class style {
        
        public static final int AppBaseTheme = com.evrovan.sdkbox.R.style.AppBaseTheme;
        public static final int AppThemeDay = com.evrovan.sdkbox.R.style.AppThemeDay;
        public static final int AppThemeNight = com.evrovan.sdkbox.R.style.AppThemeNight;
        public static final int Theme_SOGOU_DIALOG = com.evrovan.sdkbox.R.style.Theme_SOGOU_DIALOG;
        public static final int plugin_progressbar = com.evrovan.sdkbox.R.style.plugin_progressbar;
    }

    public static final class string {
        
        public static final int DBCSymbol = com.evrovan.sdkbox.R.string.DBCSymbol;
        public static final int Pref_is_need_cell_assets = com.evrovan.sdkbox.R.string.Pref_is_need_cell_assets;
        public static final int Pref_is_need_show_cell_welcome = com.evrovan.sdkbox.R.string.Pref_is_need_show_cell_welcome;
        public static final int SBCSymbol = com.evrovan.sdkbox.R.string.SBCSymbol;
        public static final int accessibility_service_select = com.evrovan.sdkbox.R.string.accessibility_service_select;
        public static final int accessibility_service_viewid = com.evrovan.sdkbox.R.string.accessibility_service_viewid;
        public static final int account_based_info = com.evrovan.sdkbox.R.string.account_based_info;
        public static final int account_login_type = com.evrovan.sdkbox.R.string.account_login_type;
        public static final int account_sg_id = com.evrovan.sdkbox.R.string.account_sg_id;
        public static final int account_user_id = com.evrovan.sdkbox.R.string.account_user_id;
        public static final int anr_crash_count = com.evrovan.sdkbox.R.string.anr_crash_count;
        public static final int anr_crash_instant_pingback_count = com.evrovan.sdkbox.R.string.anr_crash_instant_pingback_count;
        public static final int auto_excute_for_one_hour = com.evrovan.sdkbox.R.string.auto_excute_for_one_hour;
        public static final int back = com.evrovan.sdkbox.R.string.back;
        public static final int btn_discard = com.evrovan.sdkbox.R.string.btn_discard;
        public static final int btn_next = com.evrovan.sdkbox.R.string.btn_next;
        public static final int build_id = com.evrovan.sdkbox.R.string.build_id;
        public static final int build_time = com.evrovan.sdkbox.R.string.build_time;
        public static final int cancel = com.evrovan.sdkbox.R.string.cancel;
        public static final int cell_count_fix = com.evrovan.sdkbox.R.string.cell_count_fix;
        public static final int cell_dict_reco_date = com.evrovan.sdkbox.R.string.cell_dict_reco_date;
        public static final int cell_excuted_install = com.evrovan.sdkbox.R.string.cell_excuted_install;
        public static final int cell_excuted_uninstall = com.evrovan.sdkbox.R.string.cell_excuted_uninstall;
        public static final int cell_no_sdcard = com.evrovan.sdkbox.R.string.cell_no_sdcard;
        public static final int cell_no_sdcard_warning = com.evrovan.sdkbox.R.string.cell_no_sdcard_warning;
        public static final int cell_storage_not_enough_warning = com.evrovan.sdkbox.R.string.cell_storage_not_enough_warning;
        public static final int cell_toast_added = com.evrovan.sdkbox.R.string.cell_toast_added;
        public static final int cell_toast_error_network = com.evrovan.sdkbox.R.string.cell_toast_error_network;
        public static final int cell_toast_error_unknown = com.evrovan.sdkbox.R.string.cell_toast_error_unknown;
        public static final int celldict_all_no_cell_download = com.evrovan.sdkbox.R.string.celldict_all_no_cell_download;
        public static final int celldict_all_no_cell_guide = com.evrovan.sdkbox.R.string.celldict_all_no_cell_guide;
        public static final int celldict_tab = com.evrovan.sdkbox.R.string.celldict_tab;
        public static final int celldict_web_url = com.evrovan.sdkbox.R.string.celldict_web_url;
        public static final int check_apk_validity = com.evrovan.sdkbox.R.string.check_apk_validity;
        public static final int check_key = com.evrovan.sdkbox.R.string.check_key;
        public static final int check_patch_update = com.evrovan.sdkbox.R.string.check_patch_update;
        public static final int check_plugin_update = com.evrovan.sdkbox.R.string.check_plugin_update;
        public static final int close = com.evrovan.sdkbox.R.string.close;
        public static final int comma_cn = com.evrovan.sdkbox.R.string.comma_cn;
        public static final int core_build = com.evrovan.sdkbox.R.string.core_build;
        public static final int core_miji_entrance_pattern = com.evrovan.sdkbox.R.string.core_miji_entrance_pattern;
        public static final int cover_install_count = com.evrovan.sdkbox.R.string.cover_install_count;
        public static final int cu_download = com.evrovan.sdkbox.R.string.cu_download;
        public static final int cu_download_fail = com.evrovan.sdkbox.R.string.cu_download_fail;
        public static final int cu_iknew = com.evrovan.sdkbox.R.string.cu_iknew;
        public static final int cu_importing = com.evrovan.sdkbox.R.string.cu_importing;
        public static final int cu_loading = com.evrovan.sdkbox.R.string.cu_loading;
        public static final int cu_more = com.evrovan.sdkbox.R.string.cu_more;
        public static final int cu_network_unavailable = com.evrovan.sdkbox.R.string.cu_network_unavailable;
        public static final int current_mobileqq_login_openid = com.evrovan.sdkbox.R.string.current_mobileqq_login_openid;
        public static final int current_qq_openid = com.evrovan.sdkbox.R.string.current_qq_openid;
        public static final int current_theme_name = com.evrovan.sdkbox.R.string.current_theme_name;
        public static final int default_cell_dict_cat_count = com.evrovan.sdkbox.R.string.default_cell_dict_cat_count;
        public static final int default_cu_dialog_content = com.evrovan.sdkbox.R.string.default_cu_dialog_content;
        public static final int default_dict_item_desc = com.evrovan.sdkbox.R.string.default_dict_item_desc;
        public static final int default_dict_item_number = com.evrovan.sdkbox.R.string.default_dict_item_number;
        public static final int default_download_dict_item_title = com.evrovan.sdkbox.R.string.default_download_dict_item_title;
        public static final int default_lbsdictpro_city_count = com.evrovan.sdkbox.R.string.default_lbsdictpro_city_count;
        public static final int default_test_mobile_net_ping_cmd = com.evrovan.sdkbox.R.string.default_test_mobile_net_ping_cmd;
        public static final int default_test_mobile_net_ping_hosts = com.evrovan.sdkbox.R.string.default_test_mobile_net_ping_hosts;
        public static final int delete = com.evrovan.sdkbox.R.string.delete;
        public static final int dict_build = com.evrovan.sdkbox.R.string.dict_build;
        public static final int dimproduct_kp_url = com.evrovan.sdkbox.R.string.dimproduct_kp_url;
        public static final int direct_send_voice_qq_installed = com.evrovan.sdkbox.R.string.direct_send_voice_qq_installed;
        public static final int double_input_getmore_url = com.evrovan.sdkbox.R.string.double_input_getmore_url;
        public static final int download_refuse_key = com.evrovan.sdkbox.R.string.download_refuse_key;
        public static final int entrance_home_tab_celldict = com.evrovan.sdkbox.R.string.entrance_home_tab_celldict;
        public static final int entrance_home_tab_dict_downloaded = com.evrovan.sdkbox.R.string.entrance_home_tab_dict_downloaded;
        public static final int entrance_home_tab_lbsdict = com.evrovan.sdkbox.R.string.entrance_home_tab_lbsdict;
        public static final int entrance_home_tab_sphrases = com.evrovan.sdkbox.R.string.entrance_home_tab_sphrases;
        public static final int error_msg_network_interrupt_cell = com.evrovan.sdkbox.R.string.error_msg_network_interrupt_cell;
        public static final int error_msg_network_timeout_cell = com.evrovan.sdkbox.R.string.error_msg_network_timeout_cell;
        public static final int error_msg_network_timeout_dict = com.evrovan.sdkbox.R.string.error_msg_network_timeout_dict;
        public static final int error_msg_no_network = com.evrovan.sdkbox.R.string.error_msg_no_network;
        public static final int error_msg_no_result_cell = com.evrovan.sdkbox.R.string.error_msg_no_result_cell;
        public static final int error_msg_no_result_dict = com.evrovan.sdkbox.R.string.error_msg_no_result_dict;
        public static final int error_refresh = com.evrovan.sdkbox.R.string.error_refresh;
        public static final int error_set_network = com.evrovan.sdkbox.R.string.error_set_network;
        public static final int expression_bottom_banner_show = com.evrovan.sdkbox.R.string.expression_bottom_banner_show;
        public static final int expression_commit_data = com.evrovan.sdkbox.R.string.expression_commit_data;
        public static final int expression_emoji_recent_num = com.evrovan.sdkbox.R.string.expression_emoji_recent_num;
        public static final int expression_first_show_in_weixin_qq = com.evrovan.sdkbox.R.string.expression_first_show_in_weixin_qq;
        public static final int expression_has_new_package = com.evrovan.sdkbox.R.string.expression_has_new_package;
        public static final int expression_has_new_package_date = com.evrovan.sdkbox.R.string.expression_has_new_package_date;
        public static final int expression_maimai_send_tip_show = com.evrovan.sdkbox.R.string.expression_maimai_send_tip_show;
        public static final int expression_mtll_meihua_button_enable = com.evrovan.sdkbox.R.string.expression_mtll_meihua_button_enable;
        public static final int expression_need_reload = com.evrovan.sdkbox.R.string.expression_need_reload;
        public static final int expression_need_resort = com.evrovan.sdkbox.R.string.expression_need_resort;
        public static final int expression_need_unzip = com.evrovan.sdkbox.R.string.expression_need_unzip;
        public static final int expression_package_ad_info = com.evrovan.sdkbox.R.string.expression_package_ad_info;
        public static final int expression_pic_hot_download_retry_time = com.evrovan.sdkbox.R.string.expression_pic_hot_download_retry_time;
        public static final int expression_pic_hot_info_date = com.evrovan.sdkbox.R.string.expression_pic_hot_info_date;
        public static final int expression_pic_hot_local_download_time = com.evrovan.sdkbox.R.string.expression_pic_hot_local_download_time;
        public static final int expression_pic_recent_num = com.evrovan.sdkbox.R.string.expression_pic_recent_num;
        public static final int expression_pic_show_hot_tab = com.evrovan.sdkbox.R.string.expression_pic_show_hot_tab;
        public static final int expression_qq_guide_show_times = com.evrovan.sdkbox.R.string.expression_qq_guide_show_times;
        public static final int expression_qq_recommend_tab_enable = com.evrovan.sdkbox.R.string.expression_qq_recommend_tab_enable;
        public static final int expression_qutu_mtll_enable = com.evrovan.sdkbox.R.string.expression_qutu_mtll_enable;
        public static final int expression_recommend_xml_date = com.evrovan.sdkbox.R.string.expression_recommend_xml_date;
        public static final int expression_repo_date = com.evrovan.sdkbox.R.string.expression_repo_date;
        public static final int expression_repo_pop_date = com.evrovan.sdkbox.R.string.expression_repo_pop_date;
        public static final int expression_repo_pop_show_times = com.evrovan.sdkbox.R.string.expression_repo_pop_show_times;
        public static final int expression_search_keyword_date = com.evrovan.sdkbox.R.string.expression_search_keyword_date;
        public static final int expression_show_popupwindo = com.evrovan.sdkbox.R.string.expression_show_popupwindo;
        public static final int expression_sogou_package_num = com.evrovan.sdkbox.R.string.expression_sogou_package_num;
        public static final int expression_specialty_date = com.evrovan.sdkbox.R.string.expression_specialty_date;
        public static final int expression_symbol_hot_info_date = com.evrovan.sdkbox.R.string.expression_symbol_hot_info_date;
        public static final int expression_symbol_info_date = com.evrovan.sdkbox.R.string.expression_symbol_info_date;
        public static final int expression_symbol_list_update_when_start = com.evrovan.sdkbox.R.string.expression_symbol_list_update_when_start;
        public static final int expression_symbol_recent_num = com.evrovan.sdkbox.R.string.expression_symbol_recent_num;
        public static final int expression_symbol_show_hot_tab = com.evrovan.sdkbox.R.string.expression_symbol_show_hot_tab;
        public static final int expression_tab_scroll_reset = com.evrovan.sdkbox.R.string.expression_tab_scroll_reset;
        public static final int expression_view_show_specific_expression = com.evrovan.sdkbox.R.string.expression_view_show_specific_expression;
        public static final int expression_view_show_when_start = com.evrovan.sdkbox.R.string.expression_view_show_when_start;
        public static final int expression_virtual_reco_date = com.evrovan.sdkbox.R.string.expression_virtual_reco_date;
        public static final int expression_weixin_smile_max_version = com.evrovan.sdkbox.R.string.expression_weixin_smile_max_version;
        public static final int expression_wxentry_height = com.evrovan.sdkbox.R.string.expression_wxentry_height;
        public static final int expression_wxentry_scrollx = com.evrovan.sdkbox.R.string.expression_wxentry_scrollx;
        public static final int expression_wxentry_selected_package = com.evrovan.sdkbox.R.string.expression_wxentry_selected_package;
        public static final int flx_advertisement_whitelist_url = com.evrovan.sdkbox.R.string.flx_advertisement_whitelist_url;
        public static final int hotdict_dialog_ad_list = com.evrovan.sdkbox.R.string.hotdict_dialog_ad_list;
        public static final int hotdict_web_url = com.evrovan.sdkbox.R.string.hotdict_web_url;
        public static final int hw_color_pen_version = com.evrovan.sdkbox.R.string.hw_color_pen_version;
        public static final int hw_core_version = com.evrovan.sdkbox.R.string.hw_core_version;
        public static final int hw_large_dict_version = com.evrovan.sdkbox.R.string.hw_large_dict_version;
        public static final int hw_small_dict_version = com.evrovan.sdkbox.R.string.hw_small_dict_version;
        public static final int ime_info_A = com.evrovan.sdkbox.R.string.ime_info_A;
        public static final int ime_info_B = com.evrovan.sdkbox.R.string.ime_info_B;
        public static final int info_first_page_hit = com.evrovan.sdkbox.R.string.info_first_page_hit;
        public static final int info_first_use_time = com.evrovan.sdkbox.R.string.info_first_use_time;
        public static final int info_first_word_hit = com.evrovan.sdkbox.R.string.info_first_word_hit;
        public static final int info_googlefr_software_update = com.evrovan.sdkbox.R.string.info_googlefr_software_update;
        public static final int info_hand_writing_parameter_changed = com.evrovan.sdkbox.R.string.info_hand_writing_parameter_changed;
        public static final int info_is_first_in_setting = com.evrovan.sdkbox.R.string.info_is_first_in_setting;
        public static final int info_is_first_use = com.evrovan.sdkbox.R.string.info_is_first_use;
        public static final int info_last_check_obstacle_update_time = com.evrovan.sdkbox.R.string.info_last_check_obstacle_update_time;
        public static final int info_last_network_type = com.evrovan.sdkbox.R.string.info_last_network_type;
        public static final int info_last_update_alive_app_time = com.evrovan.sdkbox.R.string.info_last_update_alive_app_time;
        public static final int info_last_update_alive_input_time = com.evrovan.sdkbox.R.string.info_last_update_alive_input_time;
        public static final int info_last_update_alive_time = com.evrovan.sdkbox.R.string.info_last_update_alive_time;
        public static final int info_last_update_netnotifi_time = com.evrovan.sdkbox.R.string.info_last_update_netnotifi_time;
        public static final int info_last_upgrade_software_time = com.evrovan.sdkbox.R.string.info_last_upgrade_software_time;
        public static final int info_lastest_apk_install_time = com.evrovan.sdkbox.R.string.info_lastest_apk_install_time;
        public static final int info_lastest_auto_check_other = com.evrovan.sdkbox.R.string.info_lastest_auto_check_other;
        public static final int info_lastest_auto_check_patch = com.evrovan.sdkbox.R.string.info_lastest_auto_check_patch;
        public static final int info_lastest_auto_check_software = com.evrovan.sdkbox.R.string.info_lastest_auto_check_software;
        public static final int info_lastest_dict_upgrade_gmt_time = com.evrovan.sdkbox.R.string.info_lastest_dict_upgrade_gmt_time;
        public static final int info_lastest_dict_upgrade_send_time = com.evrovan.sdkbox.R.string.info_lastest_dict_upgrade_send_time;
        public static final int info_lastest_dict_upgrade_time = com.evrovan.sdkbox.R.string.info_lastest_dict_upgrade_time;
        public static final int info_lastest_force_check_patch = com.evrovan.sdkbox.R.string.info_lastest_force_check_patch;
        public static final int info_lastest_game_list_request_time = com.evrovan.sdkbox.R.string.info_lastest_game_list_request_time;
        public static final int info_lastest_mcd_cooper_request_time = com.evrovan.sdkbox.R.string.info_lastest_mcd_cooper_request_time;
        public static final int info_lastest_obtain_mcd_cooper_time = com.evrovan.sdkbox.R.string.info_lastest_obtain_mcd_cooper_time;
        public static final int info_lastest_open_platform_upgrade_time = com.evrovan.sdkbox.R.string.info_lastest_open_platform_upgrade_time;
        public static final int info_lastest_platform_app_upgrade_time = com.evrovan.sdkbox.R.string.info_lastest_platform_app_upgrade_time;
        public static final int info_lastest_platform_phantom_recommend_app_request_time = com.evrovan.sdkbox.R.string.info_lastest_platform_phantom_recommend_app_request_time;
        public static final int info_lastest_platform_phantom_recommend_app_time_stamp = com.evrovan.sdkbox.R.string.info_lastest_platform_phantom_recommend_app_time_stamp;
        public static final int info_lastest_recommend_app_upgrade_time = com.evrovan.sdkbox.R.string.info_lastest_recommend_app_upgrade_time;
        public static final int info_lastest_try_update_net_switch = com.evrovan.sdkbox.R.string.info_lastest_try_update_net_switch;
        public static final int info_lastest_update_net_notifi = com.evrovan.sdkbox.R.string.info_lastest_update_net_notifi;
        public static final int info_lastest_update_net_switch = com.evrovan.sdkbox.R.string.info_lastest_update_net_switch;
        public static final int info_lbs_last_check_netnotifi_time = com.evrovan.sdkbox.R.string.info_lbs_last_check_netnotifi_time;
        public static final int info_lbs_last_update_netnotifi_time = com.evrovan.sdkbox.R.string.info_lbs_last_update_netnotifi_time;
        public static final int info_lbs_netnotifi_on_closekb = com.evrovan.sdkbox.R.string.info_lbs_netnotifi_on_closekb;
        public static final int info_lbs_netnotifi_on_notification = com.evrovan.sdkbox.R.string.info_lbs_netnotifi_on_notification;
        public static final int info_lbs_netnotifi_on_toolbar = com.evrovan.sdkbox.R.string.info_lbs_netnotifi_on_toolbar;
        public static final int info_lbs_netnotifi_xml_id = com.evrovan.sdkbox.R.string.info_lbs_netnotifi_xml_id;
        public static final int info_mcd_cooper_activity_type = com.evrovan.sdkbox.R.string.info_mcd_cooper_activity_type;
        public static final int info_mcd_cooper_already_started = com.evrovan.sdkbox.R.string.info_mcd_cooper_already_started;
        public static final int info_mcd_cooper_at_least_one_valid = com.evrovan.sdkbox.R.string.info_mcd_cooper_at_least_one_valid;
        public static final int info_mcd_cooper_btn_pressed_url = com.evrovan.sdkbox.R.string.info_mcd_cooper_btn_pressed_url;
        public static final int info_mcd_cooper_btn_unpressed_url = com.evrovan.sdkbox.R.string.info_mcd_cooper_btn_unpressed_url;
        public static final int info_mcd_cooper_descri_url = com.evrovan.sdkbox.R.string.info_mcd_cooper_descri_url;
        public static final int info_mcd_cooper_end_time = com.evrovan.sdkbox.R.string.info_mcd_cooper_end_time;
        public static final int info_mcd_cooper_item_list = com.evrovan.sdkbox.R.string.info_mcd_cooper_item_list;
        public static final int info_mcd_cooper_lastest_netswitch = com.evrovan.sdkbox.R.string.info_mcd_cooper_lastest_netswitch;
        public static final int info_mcd_cooper_need_download = com.evrovan.sdkbox.R.string.info_mcd_cooper_need_download;
        public static final int info_mcd_cooper_newest_netswitch = com.evrovan.sdkbox.R.string.info_mcd_cooper_newest_netswitch;
        public static final int info_mcd_cooper_recent_timer_time = com.evrovan.sdkbox.R.string.info_mcd_cooper_recent_timer_time;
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
        public static final int sogou_official_web = com.evrovan.sdkbox.R.string.sogou_official_web;
        public static final int sogou_shopping_link = com.evrovan.sdkbox.R.string.sogou_shopping_link;
        public static final int sogou_shopping_link_no_result = com.evrovan.sdkbox.R.string.sogou_shopping_link_no_result;
        
        public static final int theme_downlaod_url_by_md5 = com.evrovan.sdkbox.R.string.theme_downlaod_url_by_md5;
        public static final int theme_download_url_by_id = com.evrovan.sdkbox.R.string.theme_download_url_by_id;
        public static final int theme_web_url = com.evrovan.sdkbox.R.string.theme_web_url;
        public static final int theme_web_url_rank = com.evrovan.sdkbox.R.string.theme_web_url_rank;
        public static final int theme_web_url_search = com.evrovan.sdkbox.R.string.theme_web_url_search;
        public static final int theme_web_url_group = com.evrovan.sdkbox.R.string.theme_web_url_group;
        public static final int theme_web_url_firstpage = com.evrovan.sdkbox.R.string.theme_web_url_firstpage;
        public static final int word_separators = com.evrovan.sdkbox.R.string.word_separators;
        public static final int word_separators_zh_cn = com.evrovan.sdkbox.R.string.word_separators_zh_cn;
        
        public static final int sogou_search_url_prefix = com.evrovan.sdkbox.R.string.sogou_search_url_prefix;                //搜索地址
        public static final int sogou_search_url_subfix = com.evrovan.sdkbox.R.string.sogou_search_url_subfix;
        public static final int taobao_search_link = com.evrovan.sdkbox.R.string.taobao_search_link;
        public static final int sogou_word_notation_url = com.evrovan.sdkbox.R.string.sogou_word_notation_url;
        public static final int sogou_ime_name = com.evrovan.sdkbox.R.string.sogou_ime_name;
        
        /**
         * Error string
         */
        public static final int sogou_error_refresh = com.evrovan.sdkbox.R.string.sogou_error_refresh;
        public static final int sogou_error_no_network_tip = com.evrovan.sdkbox.R.string.sogou_error_no_network_tip;
        public static final int sogou_error_check_network = com.evrovan.sdkbox.R.string.sogou_error_check_network;
        public static final int sogou_error_exception = com.evrovan.sdkbox.R.string.sogou_error_exception;
        
        /**
         * 语音返回码定义
         */
        public static final int voice_not_installed = com.evrovan.sdkbox.R.string.voice_not_installed;
        public static final int voice_audio_error = com.evrovan.sdkbox.R.string.voice_audio_error;
        public static final int voice_io_error = com.evrovan.sdkbox.R.string.voice_io_error;
        public static final int voice_network_error = com.evrovan.sdkbox.R.string.voice_network_error;
        public static final int voice_speech_timeout = com.evrovan.sdkbox.R.string.voice_speech_timeout;
        public static final int voice_too_much_speech = com.evrovan.sdkbox.R.string.voice_too_much_speech;
        public static final int voice_recognizer_busy = com.evrovan.sdkbox.R.string.voice_recognizer_busy;
        public static final int voice_network_unavailable = com.evrovan.sdkbox.R.string.voice_network_unavailable;
        public static final int voice_conn_error = com.evrovan.sdkbox.R.string.voice_conn_error;
        public static final int voice_server_error = com.evrovan.sdkbox.R.string.voice_server_error;
        public static final int voice_offline_file_downloaded = com.evrovan.sdkbox.R.string.voice_offline_file_downloaded;
        public static final int voice_no_match = com.evrovan.sdkbox.R.string.voice_no_match;
        public static final int voice_error = com.evrovan.sdkbox.R.string.voice_error;
        public static final int voice_preprocess_error = com.evrovan.sdkbox.R.string.voice_preprocess_error;
        public static final int voice_offline_over_no_result = com.evrovan.sdkbox.R.string.voice_offline_over_no_result;
        public static final int voice_audio_forbidden_error = com.evrovan.sdkbox.R.string.voice_audio_forbidden_error;
        
        /**
         * 字符表情url
         */
        public static final int symbol_info_url = com.evrovan.sdkbox.R.string.symbol_info_url;
        public static final int symbol_list_url = com.evrovan.sdkbox.R.string.symbol_list_url;
        public static final int symbol_preview_package_id = com.evrovan.sdkbox.R.string.symbol_preview_package_id;
        public static final int symbol_shop_list_date = com.evrovan.sdkbox.R.string.symbol_shop_list_date;
        public static final int symbol_if_refresh_symbol_list = com.evrovan.sdkbox.R.string.symbol_if_refresh_symbol_list;
        
        public static final int upgrade_last_delete_json_id = com.evrovan.sdkbox.R.string.upgrade_last_delete_json_id;
        public static final int talkback_status = com.evrovan.sdkbox.R.string.talkback_status;
        public static final int system_type = com.evrovan.sdkbox.R.string.system_type;
        
        public static final int valid_day = com.evrovan.sdkbox.R.string.valid_day;
        
        public static final int speex_sogou_build = com.evrovan.sdkbox.R.string.speex_sogou_build;
        
        public static final int yibuzhiyao_movie_url = com.evrovan.sdkbox.R.string.yibuzhiyao_movie_url;
        public static final int sogou_wallpaper_statistics_url = com.evrovan.sdkbox.R.string.sogou_wallpaper_statistics_url;
        public static final int sogou_wallpaper_apk_download_url = com.evrovan.sdkbox.R.string.sogou_wallpaper_apk_download_url;
        public static final int sogou_wallpaper_xml_url = com.evrovan.sdkbox.R.string.sogou_wallpaper_xml_url;
        
        public static final int speechreco_statistics_url = com.evrovan.sdkbox.R.string.speechreco_statistics_url;
        public static final int test_mobile_net_upload_url = com.evrovan.sdkbox.R.string.test_mobile_net_upload_url;
        public static final int txt_max_celldict_selected = com.evrovan.sdkbox.R.string.txt_max_celldict_selected;
        public static final int txt_error_celldict_parse = com.evrovan.sdkbox.R.string.txt_error_celldict_parse;
        public static final int title_cell_size = com.evrovan.sdkbox.R.string.title_cell_size;
        public static final int title_cell_length = com.evrovan.sdkbox.R.string.title_cell_length;
        public static final int title_cell_kind_others = com.evrovan.sdkbox.R.string.title_cell_kind_others;
        public static final int title_cell_category = com.evrovan.sdkbox.R.string.title_cell_category;
        public static final int title_cell_example = com.evrovan.sdkbox.R.string.title_cell_example;
        public static final int title_warning_dialog = com.evrovan.sdkbox.R.string.title_warning_dialog;
        public static final int title_dict_contacts = com.evrovan.sdkbox.R.string.title_dict_contacts;
        
        public static final int sync_dict_upload_dict_file_url = com.evrovan.sdkbox.R.string.sync_dict_upload_dict_file_url;
        public static final int sync_dict_get_dict_info_url = com.evrovan.sdkbox.R.string.sync_dict_get_dict_info_url;
        
        public static final int val_update_frequency_1 = com.evrovan.sdkbox.R.string.val_update_frequency_1;
        public static final int val_update_frequency_2 = com.evrovan.sdkbox.R.string.val_update_frequency_2;
        public static final int val_update_frequency_7 = com.evrovan.sdkbox.R.string.val_update_frequency_7;
        public static final int val_double_input_close = com.evrovan.sdkbox.R.string.val_double_input_close;
        public static final int val_double_input_xiaohe = com.evrovan.sdkbox.R.string.val_double_input_xiaohe;
        public static final int val_double_input_abc = com.evrovan.sdkbox.R.string.val_double_input_abc;
        public static final int val_double_input_pinyin = com.evrovan.sdkbox.R.string.val_double_input_pinyin;
        public static final int val_double_input_naturalcode = com.evrovan.sdkbox.R.string.val_double_input_naturalcode;
        public static final int val_double_input_sogou = com.evrovan.sdkbox.R.string.val_double_input_sogou;
        public static final int val_double_input_purple = com.evrovan.sdkbox.R.string.val_double_input_purple;
        public static final int val_double_input_guobiao = com.evrovan.sdkbox.R.string.val_double_input_guobiao;
        public static final int val_double_input_microsoft = com.evrovan.sdkbox.R.string.val_double_input_microsoft;
        public static final int val_chs_input = com.evrovan.sdkbox.R.string.val_chs_input;
        public static final int val_cht_input = com.evrovan.sdkbox.R.string.val_cht_input;
        public static final int val_kbd_qwerty = com.evrovan.sdkbox.R.string.val_kbd_qwerty;
        public static final int val_kbd_compact_qwerty = com.evrovan.sdkbox.R.string.val_kbd_compact_qwerty;
        public static final int val_kbd_phone = com.evrovan.sdkbox.R.string.val_kbd_phone;
        public static final int value_show_hw_stroke_effect_new = com.evrovan.sdkbox.R.string.value_show_hw_stroke_effect_new;
        public static final int val_gesture_color = com.evrovan.sdkbox.R.string.val_gesture_color;
        public static final int val_show_popup_preview = com.evrovan.sdkbox.R.string.val_show_popup_preview;
        public static final int val_cloud_defaut = com.evrovan.sdkbox.R.string.val_cloud_defaut;
        
        public static final int sogou_request_data_upload_file_url = com.evrovan.sdkbox.R.string.sogou_request_data_upload_file_url;
        
        public static final int total_learn_word_num = com.evrovan.sdkbox.R.string.total_learn_word_num;
        
        public static final int sogou_privilege_url = com.evrovan.sdkbox.R.string.sogou_privilege_url;
        
        public static final int sogou_loading_running_dog_text = com.evrovan.sdkbox.R.string.sogou_loading_running_dog_text;
        
        public static final int sogou_encrypt_wall_url = com.evrovan.sdkbox.R.string.sogou_encrypt_wall_url;
        
        public static final int sogou_kpi_url = com.evrovan.sdkbox.R.string.sogou_kpi_url;
        
        public static final int sogou_new_interface_server_url = com.evrovan.sdkbox.R.string.sogou_new_interface_server_url;
        
        public static final int sogou_data_file_upload_url = com.evrovan.sdkbox.R.string.sogou_data_file_upload_url;
        
        public static final int sogou_search_link = com.evrovan.sdkbox.R.string.sogou_search_link;
        
        public static final int sogou_news_base_url = com.evrovan.sdkbox.R.string.sogou_news_base_url;
        
        public static final int sogou_log_ping_server_url = com.evrovan.sdkbox.R.string.sogou_log_ping_server_url;
        
        public static final int sogou_pingback_base_url = com.evrovan.sdkbox.R.string.sogou_pingback_base_url;
        
        public static final int sogou_web_proxy = com.evrovan.sdkbox.R.string.sogou_web_proxy;
        
        public static final int target_package_name = com.evrovan.sdkbox.R.string.target_package_name;
        public static final int target_package_certificate_sha1 = com.evrovan.sdkbox.R.string.target_package_certificate_sha1;
        
        public static final int target_package_name_2 = com.evrovan.sdkbox.R.string.target_package_name_2;
        public static final int target_package_certificate_sha1_2 = com.evrovan.sdkbox.R.string.target_package_certificate_sha1_2;
        
        public static final int sogou_quick_type_pingback_url = com.evrovan.sdkbox.R.string.sogou_quick_type_pingback_url;
        
        public static final int sogou_quick_type_url = com.evrovan.sdkbox.R.string.sogou_quick_type_url;
        
        public static final int sogou_fanlingxi_template_download_host = com.evrovan.sdkbox.R.string.sogou_fanlingxi_template_download_host;
        
        public static final int sogou_open_platform_url = com.evrovan.sdkbox.R.string.sogou_open_platform_url;
        
        public static final int sogou_test_base_url = com.evrovan.sdkbox.R.string.sogou_test_base_url;
        
        public static final int sogou_platform_url = com.evrovan.sdkbox.R.string.sogou_platform_url;
        
        public static final int sogou_software_statistic_server_url = com.evrovan.sdkbox.R.string.sogou_software_statistic_server_url;
        
        public static final int sogou_instantpb_server_url = com.evrovan.sdkbox.R.string.sogou_instantpb_server_url;
    }

    public static final class layout {
        public static final int sogou_loading_page = com.evrovan.sdkbox.R.layout.sogou_loading_page;
        public static final int sogou_error_page = com.evrovan.sdkbox.R.layout.sogou_error_page;
        public static final int common_error_page = com.evrovan.sdkbox.R.layout.common_error_page;
        public static final int activity_download_dict = com.evrovan.sdkbox.R.layout.activity_download_dict;
        public static final int layout_download_dict_item = com.evrovan.sdkbox.R.layout.layout_download_dict_item;
        public static final int cell_dict_list_item = com.evrovan.sdkbox.R.layout.cell_dict_list_item;
        public static final int entrance_dict = com.evrovan.sdkbox.R.layout.entrance_dict;
        public static final int entrance_hotdict_celldict = com.evrovan.sdkbox.R.layout.entrance_hotdict_celldict;
        public static final int entrance_hotdict_lbsdict = com.evrovan.sdkbox.R.layout.entrance_hotdict_lbsdict;
        public static final int cell_dict_cate_item = com.evrovan.sdkbox.R.layout.cell_dict_cate_item;
        public static final int cu_dialog = com.evrovan.sdkbox.R.layout.cu_dialog;
        public static final int cell_search_list_footer = com.evrovan.sdkbox.R.layout.cell_search_list_footer;
        public static final int lbsdictpro_item = com.evrovan.sdkbox.R.layout.lbsdictpro_item;
        public static final int lbsdictpro_main = com.evrovan.sdkbox.R.layout.lbsdictpro_main;
        
        public static final int home_top_bar = com.evrovan.sdkbox.R.layout.home_top_bar;
        public static final int pro_list_tab = com.evrovan.sdkbox.R.layout.pro_list_tab;
    }

    public static final class id {
        public static final int error_btn_left = com.evrovan.sdkbox.R.id.error_btn_left;
        public static final int error_btn_right = com.evrovan.sdkbox.R.id.error_btn_right;
        public static final int error_page = com.evrovan.sdkbox.R.id.error_page;
        public static final int error_single_button = com.evrovan.sdkbox.R.id.error_single_button;
        public static final int network_error_page = com.evrovan.sdkbox.R.id.network_error_page;
        public static final int error_content = com.evrovan.sdkbox.R.id.error_content;
        public static final int error_image = com.evrovan.sdkbox.R.id.error_image;
        public static final int error_tips = com.evrovan.sdkbox.R.id.error_tips;
        public static final int error_two_button_ly = com.evrovan.sdkbox.R.id.error_two_button_ly;
        public static final int error_button_container = com.evrovan.sdkbox.R.id.error_button_container;
        public static final int error_button_setting_ly = com.evrovan.sdkbox.R.id.error_button_setting_ly;
        public static final int error_button_setting_image = com.evrovan.sdkbox.R.id.error_button_setting_image;
        public static final int error_button_setting_text = com.evrovan.sdkbox.R.id.error_button_setting_text;
        public static final int error_button_refresh_ly = com.evrovan.sdkbox.R.id.error_button_refresh_ly;
        public static final int error_button_refresh_image = com.evrovan.sdkbox.R.id.error_button_refresh_image;
        public static final int error_button_refresh_text = com.evrovan.sdkbox.R.id.error_button_refresh_text;
        public static final int loading_page = com.evrovan.sdkbox.R.id.loading_page;
        public static final int loading_page_running_dog = com.evrovan.sdkbox.R.id.loading_page_running_dog;
        public static final int loading_text = com.evrovan.sdkbox.R.id.loading_text;
        public static final int loading_content = com.evrovan.sdkbox.R.id.loading_content;
        public static final int error_tip = com.evrovan.sdkbox.R.id.error_tip;
        public static final int sogou_loading_image = com.evrovan.sdkbox.R.id.sogou_loading_image;
        public static final int layout_buttons = com.evrovan.sdkbox.R.id.layout_buttons;
        public static final int btn_left = com.evrovan.sdkbox.R.id.btn_left;
        public static final int btn_right = com.evrovan.sdkbox.R.id.btn_right;
        
        public static final int lv_download_dict = com.evrovan.sdkbox.R.id.lv_download_dict;
        
        public static final int cell_list = com.evrovan.sdkbox.R.id.cell_list;
        public static final int cell_name = com.evrovan.sdkbox.R.id.cell_name;
        public static final int cell_decription = com.evrovan.sdkbox.R.id.cell_decription;
        public static final int cell_null = com.evrovan.sdkbox.R.id.cell_null;
        public static final int cell_download_btn = com.evrovan.sdkbox.R.id.cell_download_btn;
        public static final int cell_list_item_divider = com.evrovan.sdkbox.R.id.cell_list_item_divider;
        public static final int cell_downloading_progress_bar = com.evrovan.sdkbox.R.id.cell_downloading_progress_bar;
        public static final int cell_description_layout = com.evrovan.sdkbox.R.id.cell_description_layout;
        public static final int cell_count_decription = com.evrovan.sdkbox.R.id.cell_count_decription;
        public static final int expression_list = com.evrovan.sdkbox.R.id.expression_list;
        public static final int expression_icon_layout = com.evrovan.sdkbox.R.id.expression_icon_layout;
        public static final int expression_gif_mark = com.evrovan.sdkbox.R.id.expression_gif_mark;
        public static final int expression_icon = com.evrovan.sdkbox.R.id.expression_icon;
        public static final int expression_name = com.evrovan.sdkbox.R.id.expression_name;
        public static final int expression_decription = com.evrovan.sdkbox.R.id.expression_decription;
        public static final int expression_downloading_progress_bar = com.evrovan.sdkbox.R.id.expression_downloading_progress_bar;
        public static final int expression_item_layout = com.evrovan.sdkbox.R.id.expression_item_layout;
        public static final int rl_dict_item = com.evrovan.sdkbox.R.id.rl_dict_item;
        public static final int tv_dict_item_title = com.evrovan.sdkbox.R.id.tv_dict_item_title;
        public static final int tv_dict_item_desc = com.evrovan.sdkbox.R.id.tv_dict_item_desc;
        public static final int tv_dict_item_delete = com.evrovan.sdkbox.R.id.tv_dict_item_delete;
        public static final int tv_dict_item_num = com.evrovan.sdkbox.R.id.tv_dict_item_num;
        public static final int exp_repo_list_ly = com.evrovan.sdkbox.R.id.exp_repo_list_ly;
        public static final int cell_repo_list_ly = com.evrovan.sdkbox.R.id.cell_repo_list_ly;
        public static final int expression_repo_description_layout = com.evrovan.sdkbox.R.id.expression_repo_description_layout;
        public static final int expression_download_btn_ly = com.evrovan.sdkbox.R.id.expression_download_btn_ly;
        public static final int cell_download_btn_ly = com.evrovan.sdkbox.R.id.cell_download_btn_ly;
        public static final int exp_download_btn = com.evrovan.sdkbox.R.id.exp_download_btn;
        public static final int exp_divider_line = com.evrovan.sdkbox.R.id.exp_divider_line;
        public static final int cell_search_list_footer_more_btn = com.evrovan.sdkbox.R.id.cell_search_list_footer_more_btn;
        public static final int cell_search_list_footer_progressbar = com.evrovan.sdkbox.R.id.cell_search_list_footer_progressbar;
        public static final int cell_search_list_footer_progress_ly = com.evrovan.sdkbox.R.id.cell_search_list_footer_progress_ly;
        public static final int bottom_divider_ly = com.evrovan.sdkbox.R.id.bottom_divider_ly;
        public static final int cell_search_list_footer_textview = com.evrovan.sdkbox.R.id.cell_search_list_footer_textview;
        public static final int cate_name = com.evrovan.sdkbox.R.id.cate_name;
        public static final int cate_cnt = com.evrovan.sdkbox.R.id.cate_cnt;
        public static final int btn_close = com.evrovan.sdkbox.R.id.btn_close;
        public static final int tv_content = com.evrovan.sdkbox.R.id.tv_content;
        public static final int lbs_dict_pro_list = com.evrovan.sdkbox.R.id.lbs_dict_pro_list;
        public static final int lbsdictpro_city_description_ly = com.evrovan.sdkbox.R.id.lbsdictpro_city_description_ly;
        public static final int lbsdictpro_city_name = com.evrovan.sdkbox.R.id.lbsdictpro_city_name;
        public static final int lbsdictpro_location_icon = com.evrovan.sdkbox.R.id.lbsdictpro_location_icon;
        public static final int lbsdictpro_description_layout = com.evrovan.sdkbox.R.id.lbsdictpro_description_layout;
        public static final int lbsdictpro_dict_ly = com.evrovan.sdkbox.R.id.lbsdictpro_dict_ly;
        public static final int lbsdictpro_city_example = com.evrovan.sdkbox.R.id.lbsdictpro_city_example;
        public static final int lbsdictpro_city_count = com.evrovan.sdkbox.R.id.lbsdictpro_city_count;
        public static final int lbsdictpro_download_btn = com.evrovan.sdkbox.R.id.lbsdictpro_download_btn;
        public static final int lbsdictpro_download_btn_ly = com.evrovan.sdkbox.R.id.lbsdictpro_download_btn_ly;
        public static final int lbsdictpro_progress_bar = com.evrovan.sdkbox.R.id.lbsdictpro_progress_bar;
        public static final int rl_lbsdictpro_city_name = com.evrovan.sdkbox.R.id.rl_lbsdictpro_city_name;
        public static final int lbsdictpro_item_layout = com.evrovan.sdkbox.R.id.lbsdictpro_item_layout;
        public static final int lbsdictpro_exp_list_layout = com.evrovan.sdkbox.R.id.lbsdictpro_exp_list_layout;
        
        public static final int iv_logo = com.evrovan.sdkbox.R.id.iv_logo;
        public static final int root_layout = com.evrovan.sdkbox.R.id.root_layout;
        public static final int layout_top_bar = com.evrovan.sdkbox.R.id.layout_top_bar;
        public static final int devider = com.evrovan.sdkbox.R.id.devider;
        public static final int top_bar_divider = com.evrovan.sdkbox.R.id.top_bar_divider;
        public static final int iv_back = com.evrovan.sdkbox.R.id.iv_back;
        public static final int iv_back_img = com.evrovan.sdkbox.R.id.iv_back_img;
        public static final int iv_right_img = com.evrovan.sdkbox.R.id.iv_right_img;
        public static final int layout_title_area = com.evrovan.sdkbox.R.id.layout_title_area;
        public static final int main_layout = com.evrovan.sdkbox.R.id.main_layout;
        public static final int tv_title = com.evrovan.sdkbox.R.id.tv_title;
        
        public static final int ll_tabs_hotdict = com.evrovan.sdkbox.R.id.ll_tabs_hotdict;
        public static final int tv_tab_celldict = com.evrovan.sdkbox.R.id.tv_tab_celldict;
        public static final int tv_tab_lbsdict = com.evrovan.sdkbox.R.id.tv_tab_lbsdict;
        public static final int tv_tab_dict_downloaded = com.evrovan.sdkbox.R.id.tv_tab_dict_downloaded;
        public static final int tab_line_hotdict = com.evrovan.sdkbox.R.id.tab_line_hotdict;
        public static final int container_tabviews_hotdict = com.evrovan.sdkbox.R.id.container_tabviews_hotdict;
    }

    public static final class drawable {
        public static final int home_back                            = com.evrovan.sdkbox.R.drawable.home_back;
        public static final int drawable_cell_cate_listitem_background = com.evrovan.sdkbox.R.drawable.drawable_cell_cate_listitem_background;
        public static final int running_dog_1 = com.evrovan.sdkbox.R.drawable.running_dog_1;
        public static final int running_dog_2 = com.evrovan.sdkbox.R.drawable.running_dog_2;
        public static final int running_dog_3 = com.evrovan.sdkbox.R.drawable.running_dog_3;
        public static final int running_dog_4 = com.evrovan.sdkbox.R.drawable.running_dog_4;
        public static final int sogou_loading_running_dog = com.evrovan.sdkbox.R.drawable.sogou_loading_running_dog;
        public static final int progressbar_layer_list = com.evrovan.sdkbox.R.drawable.progressbar_layer_list;
        public static final int transparent = com.evrovan.sdkbox.R.drawable.transparent;
        public static final int image_photograph = com.evrovan.sdkbox.R.drawable.image_photograph;
        public static final int location_icon = com.evrovan.sdkbox.R.drawable.location_icon;
        public static final int exp_download_btn = com.evrovan.sdkbox.R.drawable.exp_download_btn;
        public static final int exp_download_progress_bar_bg = com.evrovan.sdkbox.R.drawable.exp_download_progress_bar_bg;
        public static final int exp_download_progress_bar_fg = com.evrovan.sdkbox.R.drawable.exp_download_progress_bar_fg;
        public static final int expression_download_progress_bar = com.evrovan.sdkbox.R.drawable.expression_download_progress_bar;
        public static final int button_day_bg_border = com.evrovan.sdkbox.R.drawable.button_day_bg_border;
        public static final int button_night_bg_border = com.evrovan.sdkbox.R.drawable.button_night_bg_border;
        public static final int send_bt_day_bg_border = com.evrovan.sdkbox.R.drawable.send_bt_day_bg_border;
        public static final int send_bt_night_bg_border = com.evrovan.sdkbox.R.drawable.send_bt_night_bg_border;
        public static final int ocr_exception_tip_text_color = com.evrovan.sdkbox.R.drawable.ocr_exception_tip_text_color;
        public static final int bottom_bar_bg = com.evrovan.sdkbox.R.drawable.bottom_bar_bg;
        public static final int bottom_layout_bg = com.evrovan.sdkbox.R.drawable.bottom_layout_bg;
        public static final int gamekeyboard_keyboard_item_bg               =   com.evrovan.sdkbox.R.drawable.gamekeyboard_keyboard_item_bg;
        public static final int drawable_home_back = com.evrovan.sdkbox.R.drawable.drawable_home_back;
        public static final int setting_disable = com.evrovan.sdkbox.R.drawable.setting_disable;
        public static final int setting_enable = com.evrovan.sdkbox.R.drawable.setting_enable;
        public static final int setting_image_bg = com.evrovan.sdkbox.R.drawable.setting_image_bg;
        public static final int button_disable = com.evrovan.sdkbox.R.drawable.button_disable;
        public static final int refresh_disable = com.evrovan.sdkbox.R.drawable.refresh_disable;
        public static final int refresh_enable = com.evrovan.sdkbox.R.drawable.refresh_enable;
        public static final int refresh_image_bg = com.evrovan.sdkbox.R.drawable.refresh_image_bg;
        public static final int setting_popupview_logo = com.evrovan.sdkbox.R.drawable.setting_popupview_logo;
        public static final int button_orange_normal            = com.evrovan.sdkbox.R.drawable.button_orange_normal;
        public static final int button_orange_pressed           = com.evrovan.sdkbox.R.drawable.button_orange_pressed;
        public static final int refresh_icon = com.evrovan.sdkbox.R.drawable.refresh_icon;
        public static final int button_orange_line_normal = com.evrovan.sdkbox.R.drawable.button_orange_line_normal;
        public static final int button_orange_line_pressed = com.evrovan.sdkbox.R.drawable.button_orange_line_pressed;
        public static final int ime_switch_photograph_selected  = com.evrovan.sdkbox.R.drawable.ime_switch_photograph_selected;
        public static final int ime_switch_photograph           = com.evrovan.sdkbox.R.drawable.ime_switch_photograph;
        public static final int sogou_error_img_blank_for_base   = com.evrovan.sdkbox.R.drawable.sogou_error_img_blank_for_base;
        public static final int sogou_error_img_no_network_for_base		= com.evrovan.sdkbox.R.drawable.sogou_error_img_no_network_for_base;
        public static final int scroll_bar      = com.evrovan.sdkbox.R.drawable.scroll_bar;
        public static final int sogou_error_img_exception_for_base       = com.evrovan.sdkbox.R.drawable.sogou_error_img_exception_for_base;
        public static final int button_white                    = com.evrovan.sdkbox.R.drawable.button_white;
        public static final int button_orange                   = com.evrovan.sdkbox.R.drawable.button_orange;
        public static final int button_white_normal             = com.evrovan.sdkbox.R.drawable.button_white_normal;
        public static final int button_white_pressed            = com.evrovan.sdkbox.R.drawable.button_white_pressed;
        public static final int sphrases_delete_btn = com.evrovan.sdkbox.R.drawable.sphrases_delete_btn;
        public static final int sogou_error_img_no_result_for_base = com.evrovan.sdkbox.R.drawable.sogou_error_img_no_result_for_base;
        public static final int mycenter_author_go = com.evrovan.sdkbox.R.drawable.mycenter_author_go;
        public static final int custom_dialog_close_button  = com.evrovan.sdkbox.R.drawable.custom_dialog_close_button;
        public static final int custom_dialog_close_normal  = com.evrovan.sdkbox.R.drawable.custom_dialog_close_normal;
        public static final int custom_dialog_close_press   = com.evrovan.sdkbox.R.drawable.custom_dialog_close_press;
    }

    public static final class dimen {
        public static final int sogou_dialog_title_height = com.evrovan.sdkbox.R.dimen.sogou_dialog_title_height;
        public static final int sogou_dialog_title_area_height = com.evrovan.sdkbox.R.dimen.sogou_dialog_title_area_height;
        public static final int sogou_dialog_title_logo_margin_top = com.evrovan.sdkbox.R.dimen.sogou_dialog_title_logo_margin_top;
        public static final int sogou_dialog_title_logo_height = com.evrovan.sdkbox.R.dimen.sogou_dialog_title_logo_height;
        public static final int sogou_dialog_title_close_btn_height = com.evrovan.sdkbox.R.dimen.sogou_dialog_title_close_btn_height;
        public static final int sogou_dialog_title_logo_margin_left = com.evrovan.sdkbox.R.dimen.sogou_dialog_title_logo_margin_left;
        public static final int sogou_dialog_title_logo_margin_right = com.evrovan.sdkbox.R.dimen.sogou_dialog_title_logo_margin_right;
        public static final int sogou_dialog_title_close_btn_margin_right = com.evrovan.sdkbox.R.dimen.sogou_dialog_title_close_btn_margin_right;
        public static final int sogou_dialog_track_bar_height = com.evrovan.sdkbox.R.dimen.sogou_dialog_track_bar_height;
        public static final int sogou_dialog_content_margin_top = com.evrovan.sdkbox.R.dimen.sogou_dialog_content_margin_top;
        public static final int sogou_dialog_reset_click_pad = com.evrovan.sdkbox.R.dimen.sogou_dialog_reset_click_pad;
        public static final int sogou_dialog_single_line_text_area_height = com.evrovan.sdkbox.R.dimen.sogou_dialog_single_line_text_area_height;
        public static final int sogou_dialog_content_height_6 = com.evrovan.sdkbox.R.dimen.sogou_dialog_content_height_6;
        public static final int sogou_dialog_content_height_5 = com.evrovan.sdkbox.R.dimen.sogou_dialog_content_height_5;
        public static final int sogou_dialog_content_height_4 = com.evrovan.sdkbox.R.dimen.sogou_dialog_content_height_4;
        public static final int sogou_dialog_candidate_text_area_height = com.evrovan.sdkbox.R.dimen.sogou_dialog_candidate_text_area_height;
        public static final int sogou_dialog_current_bar_width = com.evrovan.sdkbox.R.dimen.sogou_dialog_current_bar_width;
        public static final int sogou_dialog_content_font_size = com.evrovan.sdkbox.R.dimen.sogou_dialog_content_font_size;
        public static final int sogou_dialog_content_small_font_size = com.evrovan.sdkbox.R.dimen.sogou_dialog_content_small_font_size;
        public static final int sogou_dialog_volume_bar_left_margin = com.evrovan.sdkbox.R.dimen.sogou_dialog_volume_bar_left_margin;
        public static final int sogou_dialog_volume_bar_right_margin = com.evrovan.sdkbox.R.dimen.sogou_dialog_volume_bar_right_margin;
        public static final int sogou_dialog_volume_down_icon_size = com.evrovan.sdkbox.R.dimen.sogou_dialog_volume_down_icon_size;
        public static final int sogou_dialog_track_current_width = com.evrovan.sdkbox.R.dimen.sogou_dialog_track_current_width;
        public static final int sogou_dialog_track_ball_diameter = com.evrovan.sdkbox.R.dimen.sogou_dialog_track_ball_diameter;
        public static final int sogou_dialog_switch_icon_size = com.evrovan.sdkbox.R.dimen.sogou_dialog_switch_icon_size;
        public static final int sogou_dialog_btn_height = com.evrovan.sdkbox.R.dimen.sogou_dialog_btn_height;
        public static final int sogou_dialog_btn_area_height = com.evrovan.sdkbox.R.dimen.sogou_dialog_btn_area_height;
        public static final int sogou_dialog_content_interval_width = com.evrovan.sdkbox.R.dimen.sogou_dialog_content_interval_width;
        public static final int sogou_dialog_left_btn_width = com.evrovan.sdkbox.R.dimen.sogou_dialog_left_btn_width;
        public static final int sogou_dialog_right_btn_margin_left = com.evrovan.sdkbox.R.dimen.sogou_dialog_right_btn_margin_left;
        public static final int sogou_dialog_width = com.evrovan.sdkbox.R.dimen.sogou_dialog_width;
        public static final int sogou_dialog_title_font_size = com.evrovan.sdkbox.R.dimen.sogou_dialog_title_font_size;
        public static final int sogou_dialog_btn_font_size = com.evrovan.sdkbox.R.dimen.sogou_dialog_btn_font_size;
        public static final int home_font_size_0                    = com.evrovan.sdkbox.R.dimen.home_font_size_0;
        public static final int home_font_size_1                    = com.evrovan.sdkbox.R.dimen.home_font_size_1;
        public static final int home_font_size_3                    = com.evrovan.sdkbox.R.dimen.home_font_size_3;
    }

    public static final class color {
        public static final int sogou_dialog_background_color = com.evrovan.sdkbox.R.color.sogou_dialog_background_color;
        public static final int sogou_dialog_title_color = com.evrovan.sdkbox.R.color.sogou_dialog_title_color;
        public static final int sogou_dialog_content_color = com.evrovan.sdkbox.R.color.sogou_dialog_content_color;
        public static final int sogou_dialog_right_btn_color = com.evrovan.sdkbox.R.color.sogou_dialog_right_btn_color;
        public static final int sogou_dialog_divideline_color = com.evrovan.sdkbox.R.color.sogou_dialog_divideline_color;
        public static final int sogou_dialog_reset_default_text_color = com.evrovan.sdkbox.R.color.sogou_dialog_reset_default_text_color;
        public static final int sogou_dialog_window_background_color = com.evrovan.sdkbox.R.color.sogou_dialog_window_background_color;
        public static final int day_backgroud_color  = com.evrovan.sdkbox.R.color.day_backgroud_color;
        public static final int day_text_color = com.evrovan.sdkbox.R.color.day_text_color;
        public static final int day_top_bottom_bar_color = com.evrovan.sdkbox.R.color.day_top_bottom_bar_color;
        public static final int night_backgroud_color = com.evrovan.sdkbox.R.color.night_backgroud_color;
        public static final int night_text_color = com.evrovan.sdkbox.R.color.night_text_color;
        public static final int night_top_bottom_bar_color = com.evrovan.sdkbox.R.color.night_top_bottom_bar_color;
        public static final int day_result_backgroud_color = com.evrovan.sdkbox.R.color.day_result_backgroud_color;
        public static final int night_result_backgroud_color = com.evrovan.sdkbox.R.color.night_result_backgroud_color;
        public static final int day_send_text_color = com.evrovan.sdkbox.R.color.day_send_text_color;
        public static final int day_send_bg_color = com.evrovan.sdkbox.R.color.day_send_bg_color;
        public static final int night_send_text_color = com.evrovan.sdkbox.R.color.night_send_text_color;
        public static final int night_send_bg_color = com.evrovan.sdkbox.R.color.night_send_bg_color;
        public static final int error_tip_normal = com.evrovan.sdkbox.R.color.error_tip_normal;
        public static final int error_tip_highlight = com.evrovan.sdkbox.R.color.error_tip_highlight;
        public static final int transparent                         = com.evrovan.sdkbox.R.color.transparent;
        public static final int gamekeyboard_keyboard_item_press = com.evrovan.sdkbox.R.color.gamekeyboard_keyboard_item_press;
        public static final int white_gray                          = com.evrovan.sdkbox.R.color.white_gray;
        public static final int cell_tab_pressed_color              = com.evrovan.sdkbox.R.color.cell_tab_pressed_color;
        public static final int app_bg_white                        = com.evrovan.sdkbox.R.color.app_bg_white;
        public static final int white                               = com.evrovan.sdkbox.R.color.white;
        public static final int button_text_disabled                = com.evrovan.sdkbox.R.color.button_text_disabled;
        public static final int cell_tab_normal_color               = com.evrovan.sdkbox.R.color.cell_tab_normal_color;
        public static final int home_divider_line_0                 = com.evrovan.sdkbox.R.color.home_divider_line_0;
        public static final int home_font_color_0                   = com.evrovan.sdkbox.R.color.home_font_color_0;
        public static final int home_font_color_1                   = com.evrovan.sdkbox.R.color.home_font_color_1;
        public static final int home_back_n                         = com.evrovan.sdkbox.R.color.home_back_n;
        public static final int home_back_p                         = com.evrovan.sdkbox.R.color.home_back_p;
        public static final int entrance_viewpager_tab_selected_text_color = com.evrovan.sdkbox.R.color.entrance_viewpager_tab_selected_text_color;
        public static final int setting_second_title_text_color   = com.evrovan.sdkbox.R.color.setting_second_title_text_color;
        public static final int colorlist_entrance_tab              =   com.evrovan.sdkbox.R.color.colorlist_entrance_tab;
        public static final int sogou_error_tip_text_color = com.evrovan.sdkbox.R.color.sogou_error_tip_text_color;
        public static final int home_tab_select                 = com.evrovan.sdkbox.R.color.home_tab_select;
    }

    public static final class attr {
        public static final int bg_color = com.evrovan.sdkbox.R.attr.bg_color;   
        public static final int fg_color = com.evrovan.sdkbox.R.attr.fg_color;
        public static final int top_bottom_bar_color = com.evrovan.sdkbox.R.attr.top_bottom_bar_color;
        public static final int text_color = com.evrovan.sdkbox.R.attr.text_color;
        public static final int button_send_bg_border = com.evrovan.sdkbox.R.attr.button_send_bg_border;
        public static final int button_border_bg_color = com.evrovan.sdkbox.R.attr.button_border_bg_color;
        public static final int bg_line_height = com.evrovan.sdkbox.R.attr.bg_line_height;
        public static final int fg_line_height = com.evrovan.sdkbox.R.attr.fg_line_height;
        public static final int result_backgroud_color = com.evrovan.sdkbox.R.attr.result_backgroud_color;
        public static final int send_button_text_color = com.evrovan.sdkbox.R.attr.send_button_text_color;
        public static final int send_button_bg_color = com.evrovan.sdkbox.R.attr.send_button_bg_color;
        public static final int ocr_bg_color = com.evrovan.sdkbox.R.attr.ocr_bg_color;
    }

    public static final class array {
        public static final int cloudinput_popup_list = com.evrovan.sdkbox.R.array.cloudinput_popup_list;
        public static final int cloudinput_popup_list_value = com.evrovan.sdkbox.R.array.cloudinput_popup_list_value;
        public static final int edit_cmd_list = com.evrovan.sdkbox.R.array.edit_cmd_list;
        public static final int gesture_code = com.evrovan.sdkbox.R.array.gesture_code;
        public static final int gesture_key_name = com.evrovan.sdkbox.R.array.gesture_key_name;
        public static final int gesture_name = com.evrovan.sdkbox.R.array.gesture_name;
        public static final int gesture_options = com.evrovan.sdkbox.R.array.gesture_options;
        public static final int gesture_stroke_color = com.evrovan.sdkbox.R.array.gesture_stroke_color;
        public static final int gesture_stroke_color_value = com.evrovan.sdkbox.R.array.gesture_stroke_color_value;
        public static final int ime_type_list = com.evrovan.sdkbox.R.array.ime_type_list;
        public static final int key_vibrate_level_1_device_list = com.evrovan.sdkbox.R.array.key_vibrate_level_1_device_list;
        public static final int latin_case_mode = com.evrovan.sdkbox.R.array.latin_case_mode;
        public static final int person_name_mode_keyword = com.evrovan.sdkbox.R.array.person_name_mode_keyword;
        public static final int province_array = com.evrovan.sdkbox.R.array.province_array;
        public static final int province_pinyin_array = com.evrovan.sdkbox.R.array.province_pinyin_array;
        public static final int qwerty_dianhua_table = com.evrovan.sdkbox.R.array.qwerty_dianhua_table;
        public static final int qwerty_pinyin_dianhua_table = com.evrovan.sdkbox.R.array.qwerty_pinyin_dianhua_table;
        public static final int show_popup_preview_list = com.evrovan.sdkbox.R.array.show_popup_preview_list;
        public static final int show_popup_preview_list_value = com.evrovan.sdkbox.R.array.show_popup_preview_list_value;
        public static final int signup_emails = com.evrovan.sdkbox.R.array.signup_emails;
        public static final int stroke_type = com.evrovan.sdkbox.R.array.stroke_type;
        public static final int symbol_categories = com.evrovan.sdkbox.R.array.symbol_categories;
        public static final int tip_title = com.evrovan.sdkbox.R.array.tip_title;
        public static final int tip_content = com.evrovan.sdkbox.R.array.tip_content;
    }
}
