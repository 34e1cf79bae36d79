package com.evrovan.speech;

public final class R {
    public static final class string {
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

}
