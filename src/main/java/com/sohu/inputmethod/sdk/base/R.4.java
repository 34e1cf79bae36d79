package com.sohu.inputmethod.sdk.base;

public final class R {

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
        public static final int tip_content = com.evrovan.sdkbox.R.array.tip_content;
        public static final int tip_title = com.evrovan.sdkbox.R.array.tip_title;
    }

    public static final class attr {
        public static final int bg_color = com.evrovan.sdkbox.R.attr.bg_color;
        public static final int bg_line_height = com.evrovan.sdkbox.R.attr.bg_line_height;
        public static final int button_border_bg_color = com.evrovan.sdkbox.R.attr.button_border_bg_color;
        public static final int button_send_bg_border = com.evrovan.sdkbox.R.attr.button_send_bg_border;
        public static final int fg_color = com.evrovan.sdkbox.R.attr.fg_color;
        public static final int fg_line_height = com.evrovan.sdkbox.R.attr.fg_line_height;
        public static final int ocr_bg_color = com.evrovan.sdkbox.R.attr.ocr_bg_color;
        public static final int result_backgroud_color = com.evrovan.sdkbox.R.attr.result_backgroud_color;
        public static final int send_button_bg_color = com.evrovan.sdkbox.R.attr.send_button_bg_color;
        public static final int send_button_text_color = com.evrovan.sdkbox.R.attr.send_button_text_color;
        public static final int text_color = com.evrovan.sdkbox.R.attr.text_color;
        public static final int top_bottom_bar_color = com.evrovan.sdkbox.R.attr.top_bottom_bar_color;
    }

    public static final class color {
        public static final int app_bg_white = com.evrovan.sdkbox.R.color.app_bg_white;
        public static final int button_text_disabled = com.evrovan.sdkbox.R.color.button_text_disabled;
        public static final int cell_tab_normal_color = com.evrovan.sdkbox.R.color.cell_tab_normal_color;
        public static final int cell_tab_pressed_color = com.evrovan.sdkbox.R.color.cell_tab_pressed_color;
        public static final int colorlist_entrance_tab = com.evrovan.sdkbox.R.color.colorlist_entrance_tab;
        public static final int day_backgroud_color = com.evrovan.sdkbox.R.color.day_backgroud_color;
        public static final int day_result_backgroud_color = com.evrovan.sdkbox.R.color.day_result_backgroud_color;
        public static final int day_send_bg_color = com.evrovan.sdkbox.R.color.day_send_bg_color;
        public static final int day_send_text_color = com.evrovan.sdkbox.R.color.day_send_text_color;
        public static final int day_text_color = com.evrovan.sdkbox.R.color.day_text_color;
        public static final int day_top_bottom_bar_color = com.evrovan.sdkbox.R.color.day_top_bottom_bar_color;
        public static final int entrance_viewpager_tab_selected_text_color = com.evrovan.sdkbox.R.color.entrance_viewpager_tab_selected_text_color;
        public static final int error_tip_highlight = com.evrovan.sdkbox.R.color.error_tip_highlight;
        public static final int error_tip_normal = com.evrovan.sdkbox.R.color.error_tip_normal;
        public static final int gamekeyboard_keyboard_item_press = com.evrovan.sdkbox.R.color.gamekeyboard_keyboard_item_press;
        public static final int home_back_n = com.evrovan.sdkbox.R.color.home_back_n;
        public static final int home_back_p = com.evrovan.sdkbox.R.color.home_back_p;
        public static final int home_divider_line_0 = com.evrovan.sdkbox.R.color.home_divider_line_0;
        public static final int home_font_color_0 = com.evrovan.sdkbox.R.color.home_font_color_0;
        public static final int home_font_color_1 = com.evrovan.sdkbox.R.color.home_font_color_1;
        public static final int home_tab_select = com.evrovan.sdkbox.R.color.home_tab_select;
        public static final int night_backgroud_color = com.evrovan.sdkbox.R.color.night_backgroud_color;
        public static final int night_result_backgroud_color = com.evrovan.sdkbox.R.color.night_result_backgroud_color;
        public static final int night_send_bg_color = com.evrovan.sdkbox.R.color.night_send_bg_color;
        public static final int night_send_text_color = com.evrovan.sdkbox.R.color.night_send_text_color;
        public static final int night_text_color = com.evrovan.sdkbox.R.color.night_text_color;
        public static final int night_top_bottom_bar_color = com.evrovan.sdkbox.R.color.night_top_bottom_bar_color;
        public static final int setting_second_title_text_color = com.evrovan.sdkbox.R.color.setting_second_title_text_color;
        public static final int sogou_dialog_background_color = com.evrovan.sdkbox.R.color.sogou_dialog_background_color;
        public static final int sogou_dialog_content_color = com.evrovan.sdkbox.R.color.sogou_dialog_content_color;
        public static final int sogou_dialog_divideline_color = com.evrovan.sdkbox.R.color.sogou_dialog_divideline_color;
        public static final int sogou_dialog_reset_default_text_color = com.evrovan.sdkbox.R.color.sogou_dialog_reset_default_text_color;
        public static final int sogou_dialog_right_btn_color = com.evrovan.sdkbox.R.color.sogou_dialog_right_btn_color;
        public static final int sogou_dialog_title_color = com.evrovan.sdkbox.R.color.sogou_dialog_title_color;
        public static final int sogou_dialog_window_background_color = com.evrovan.sdkbox.R.color.sogou_dialog_window_background_color;
        public static final int sogou_error_tip_text_color = com.evrovan.sdkbox.R.color.sogou_error_tip_text_color;
        public static final int transparent = com.evrovan.sdkbox.R.color.transparent;
        public static final int white = com.evrovan.sdkbox.R.color.white;
        public static final int white_gray = com.evrovan.sdkbox.R.color.white_gray;
    }

    public static final class drawable {
        public static final int bottom_bar_bg = com.evrovan.sdkbox.R.drawable.bottom_bar_bg;
        public static final int bottom_layout_bg = com.evrovan.sdkbox.R.drawable.bottom_layout_bg;
        public static final int button_day_bg_border = com.evrovan.sdkbox.R.drawable.button_day_bg_border;
        public static final int button_disable = com.evrovan.sdkbox.R.drawable.button_disable;
        public static final int button_night_bg_border = com.evrovan.sdkbox.R.drawable.button_night_bg_border;
        public static final int button_orange = com.evrovan.sdkbox.R.drawable.button_orange;
        public static final int button_orange_line_normal = com.evrovan.sdkbox.R.drawable.button_orange_line_normal;
        public static final int button_orange_line_pressed = com.evrovan.sdkbox.R.drawable.button_orange_line_pressed;
        public static final int button_orange_normal = com.evrovan.sdkbox.R.drawable.button_orange_normal;
        public static final int button_orange_pressed = com.evrovan.sdkbox.R.drawable.button_orange_pressed;
        public static final int button_white = com.evrovan.sdkbox.R.drawable.button_white;
        public static final int button_white_normal = com.evrovan.sdkbox.R.drawable.button_white_normal;
        public static final int button_white_pressed = com.evrovan.sdkbox.R.drawable.button_white_pressed;
        public static final int custom_dialog_close_button = com.evrovan.sdkbox.R.drawable.custom_dialog_close_button;
        public static final int custom_dialog_close_normal = com.evrovan.sdkbox.R.drawable.custom_dialog_close_normal;
        public static final int custom_dialog_close_press = com.evrovan.sdkbox.R.drawable.custom_dialog_close_press;
        public static final int drawable_cell_cate_listitem_background = com.evrovan.sdkbox.R.drawable.drawable_cell_cate_listitem_background;
        public static final int drawable_home_back = com.evrovan.sdkbox.R.drawable.drawable_home_back;
        public static final int exp_download_btn = com.evrovan.sdkbox.R.drawable.exp_download_btn;
        public static final int exp_download_progress_bar_bg = com.evrovan.sdkbox.R.drawable.exp_download_progress_bar_bg;
        public static final int exp_download_progress_bar_fg = com.evrovan.sdkbox.R.drawable.exp_download_progress_bar_fg;
        public static final int expression_download_progress_bar = com.evrovan.sdkbox.R.drawable.expression_download_progress_bar;
        public static final int gamekeyboard_keyboard_item_bg = com.evrovan.sdkbox.R.drawable.gamekeyboard_keyboard_item_bg;
        public static final int home_back = com.evrovan.sdkbox.R.drawable.home_back;
        public static final int image_photograph = com.evrovan.sdkbox.R.drawable.image_photograph;
        public static final int ime_switch_photograph = com.evrovan.sdkbox.R.drawable.ime_switch_photograph;
        public static final int ime_switch_photograph_selected = com.evrovan.sdkbox.R.drawable.ime_switch_photograph_selected;
        public static final int location_icon = com.evrovan.sdkbox.R.drawable.location_icon;
        public static final int mycenter_author_go = com.evrovan.sdkbox.R.drawable.mycenter_author_go;
        public static final int ocr_exception_tip_text_color = com.evrovan.sdkbox.R.drawable.ocr_exception_tip_text_color;
        public static final int progressbar_layer_list = com.evrovan.sdkbox.R.drawable.progressbar_layer_list;
        public static final int refresh_disable = com.evrovan.sdkbox.R.drawable.refresh_disable;
        public static final int refresh_enable = com.evrovan.sdkbox.R.drawable.refresh_enable;
        public static final int refresh_icon = com.evrovan.sdkbox.R.drawable.refresh_icon;
        public static final int refresh_image_bg = com.evrovan.sdkbox.R.drawable.refresh_image_bg;
        public static final int running_dog_1 = com.evrovan.sdkbox.R.drawable.running_dog_1;
        public static final int running_dog_2 = com.evrovan.sdkbox.R.drawable.running_dog_2;
        public static final int running_dog_3 = com.evrovan.sdkbox.R.drawable.running_dog_3;
        public static final int running_dog_4 = com.evrovan.sdkbox.R.drawable.running_dog_4;
        public static final int scroll_bar = com.evrovan.sdkbox.R.drawable.scroll_bar;
        public static final int send_bt_day_bg_border = com.evrovan.sdkbox.R.drawable.send_bt_day_bg_border;
        public static final int send_bt_night_bg_border = com.evrovan.sdkbox.R.drawable.send_bt_night_bg_border;
        public static final int setting_disable = com.evrovan.sdkbox.R.drawable.setting_disable;
        public static final int setting_enable = com.evrovan.sdkbox.R.drawable.setting_enable;
        public static final int setting_image_bg = com.evrovan.sdkbox.R.drawable.setting_image_bg;
        public static final int setting_popupview_logo = com.evrovan.sdkbox.R.drawable.setting_popupview_logo;
        public static final int sogou_error_img_blank_for_base = com.evrovan.sdkbox.R.drawable.sogou_error_img_blank_for_base;
        public static final int sogou_error_img_exception_for_base = com.evrovan.sdkbox.R.drawable.sogou_error_img_exception_for_base;
        public static final int sogou_error_img_no_network_for_base = com.evrovan.sdkbox.R.drawable.sogou_error_img_no_network_for_base;
        public static final int sogou_error_img_no_result_for_base = com.evrovan.sdkbox.R.drawable.sogou_error_img_no_result_for_base;
        public static final int sogou_loading_running_dog = com.evrovan.sdkbox.R.drawable.sogou_loading_running_dog;
        public static final int sphrases_delete_btn = com.evrovan.sdkbox.R.drawable.sphrases_delete_btn;
        public static final int transparent = com.evrovan.sdkbox.R.drawable.transparent;
    }

    public static final class dimen {
        public static final int home_font_size_0 = com.evrovan.sdkbox.R.dimen.home_font_size_0;
        public static final int home_font_size_1 = com.evrovan.sdkbox.R.dimen.home_font_size_1;
        public static final int home_font_size_3 = com.evrovan.sdkbox.R.dimen.home_font_size_3;
        public static final int sogou_dialog_btn_area_height = com.evrovan.sdkbox.R.dimen.sogou_dialog_btn_area_height;
        public static final int sogou_dialog_btn_font_size = com.evrovan.sdkbox.R.dimen.sogou_dialog_btn_font_size;
        public static final int sogou_dialog_btn_height = com.evrovan.sdkbox.R.dimen.sogou_dialog_btn_height;
        public static final int sogou_dialog_candidate_text_area_height = com.evrovan.sdkbox.R.dimen.sogou_dialog_candidate_text_area_height;
        public static final int sogou_dialog_content_font_size = com.evrovan.sdkbox.R.dimen.sogou_dialog_content_font_size;
        public static final int sogou_dialog_content_height_4 = com.evrovan.sdkbox.R.dimen.sogou_dialog_content_height_4;
        public static final int sogou_dialog_content_height_5 = com.evrovan.sdkbox.R.dimen.sogou_dialog_content_height_5;
        public static final int sogou_dialog_content_height_6 = com.evrovan.sdkbox.R.dimen.sogou_dialog_content_height_6;
        public static final int sogou_dialog_content_interval_width = com.evrovan.sdkbox.R.dimen.sogou_dialog_content_interval_width;
        public static final int sogou_dialog_content_margin_top = com.evrovan.sdkbox.R.dimen.sogou_dialog_content_margin_top;
        public static final int sogou_dialog_content_small_font_size = com.evrovan.sdkbox.R.dimen.sogou_dialog_content_small_font_size;
        public static final int sogou_dialog_current_bar_width = com.evrovan.sdkbox.R.dimen.sogou_dialog_current_bar_width;
        public static final int sogou_dialog_left_btn_width = com.evrovan.sdkbox.R.dimen.sogou_dialog_left_btn_width;
        public static final int sogou_dialog_reset_click_pad = com.evrovan.sdkbox.R.dimen.sogou_dialog_reset_click_pad;
        public static final int sogou_dialog_right_btn_margin_left = com.evrovan.sdkbox.R.dimen.sogou_dialog_right_btn_margin_left;
        public static final int sogou_dialog_single_line_text_area_height = com.evrovan.sdkbox.R.dimen.sogou_dialog_single_line_text_area_height;
        public static final int sogou_dialog_switch_icon_size = com.evrovan.sdkbox.R.dimen.sogou_dialog_switch_icon_size;
        public static final int sogou_dialog_title_area_height = com.evrovan.sdkbox.R.dimen.sogou_dialog_title_area_height;
        public static final int sogou_dialog_title_close_btn_height = com.evrovan.sdkbox.R.dimen.sogou_dialog_title_close_btn_height;
        public static final int sogou_dialog_title_close_btn_margin_right = com.evrovan.sdkbox.R.dimen.sogou_dialog_title_close_btn_margin_right;
        public static final int sogou_dialog_title_font_size = com.evrovan.sdkbox.R.dimen.sogou_dialog_title_font_size;
        public static final int sogou_dialog_title_height = com.evrovan.sdkbox.R.dimen.sogou_dialog_title_height;
        public static final int sogou_dialog_title_logo_height = com.evrovan.sdkbox.R.dimen.sogou_dialog_title_logo_height;
        public static final int sogou_dialog_title_logo_margin_left = com.evrovan.sdkbox.R.dimen.sogou_dialog_title_logo_margin_left;
        public static final int sogou_dialog_title_logo_margin_right = com.evrovan.sdkbox.R.dimen.sogou_dialog_title_logo_margin_right;
        public static final int sogou_dialog_title_logo_margin_top = com.evrovan.sdkbox.R.dimen.sogou_dialog_title_logo_margin_top;
        public static final int sogou_dialog_track_ball_diameter = com.evrovan.sdkbox.R.dimen.sogou_dialog_track_ball_diameter;
        public static final int sogou_dialog_track_bar_height = com.evrovan.sdkbox.R.dimen.sogou_dialog_track_bar_height;
        public static final int sogou_dialog_track_current_width = com.evrovan.sdkbox.R.dimen.sogou_dialog_track_current_width;
        public static final int sogou_dialog_volume_bar_left_margin = com.evrovan.sdkbox.R.dimen.sogou_dialog_volume_bar_left_margin;
        public static final int sogou_dialog_volume_bar_right_margin = com.evrovan.sdkbox.R.dimen.sogou_dialog_volume_bar_right_margin;
        public static final int sogou_dialog_volume_down_icon_size = com.evrovan.sdkbox.R.dimen.sogou_dialog_volume_down_icon_size;
        public static final int sogou_dialog_width = com.evrovan.sdkbox.R.dimen.sogou_dialog_width;
    }
}
