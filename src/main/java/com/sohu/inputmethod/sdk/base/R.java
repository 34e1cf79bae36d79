package com.sohu.inputmethod.sdk.base;

/*
 * Nested resource classes, each forwarding its constants to the
 * com.evrovan.sdkbox resource table.
 */
public final class R {
	
	public static final class xml {
		public static final int emoji = com.evrovan.sdkbox.R.xml.emoji;

	};
	
	
	public static final class styleable {
		public static final int[] SogouTabSelectLine =  com.evrovan.sdkbox.R.styleable.SogouTabSelectLine;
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
	};
	
	
	public static final class style {
		public static final int AppBaseTheme = com.evrovan.sdkbox.R.style.AppBaseTheme;
		public static final int AppThemeDay = com.evrovan.sdkbox.R.style.AppThemeDay;
		public static final int AppThemeNight = com.evrovan.sdkbox.R.style.AppThemeNight;
		public static final int Theme_SOGOU_DIALOG = com.evrovan.sdkbox.R.style.Theme_SOGOU_DIALOG;
		public static final int plugin_progressbar = com.evrovan.sdkbox.R.style.plugin_progressbar;
	};
	
	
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
		
		
	};
	

	
}
