package com.sohu.inputmethod.settings;

import android.content.Context;
import android.content.SharedPreferences;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.R;

/**
 * Loads defaults into the stored preferences; reads go through mSharedPreferences and writes
 * through mEditor, which must belong to the same preference file.
 */
public class SettingManager {
	public static int DEFAULT_PREF_KEY_VIBRATION = 5;
	private Context mCtx;
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor mEditor;

	/**
	 * Initialize preference values that have not been set yet.
	 */
	public void initPreferences() {
		// Every check below reads mSharedPreferences, which only holds committed values, so a put
		// made earlier in this method is never seen by a later check. When the same key is put
		// twice, the later put wins at commit.
		String key;

		// Initialize system language dictionary installed state.
		key = mCtx.getString(R.string.pref_system_dict_installed);
		// A contains() guard means only absent keys get a default and a stored user value is left
		// alone. The exceptions are the offline speech switch, the pref_kbd_setting_change block
		// and the two LARGE_SCREEN_MODE_ENABLE blocks.
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, false);
		}

		// Initialize "contacts autosync" preference.
		key = mCtx.getString(R.string.pref_dict_contacts_autosync_new);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, true);
		}

		key = mCtx.getString(R.string.pref_net_switch_on);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, true);
		}
		
		key = mCtx.getString(R.string.pref_auto_upgrade_dict);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, true);
		}
		key = mCtx.getString(R.string.pref_auto_upgrade_software);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, true);
		}
		key = mCtx.getString(R.string.pref_auto_upgrade_other);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, true);
		}
		key = mCtx.getString(R.string.pref_auto_get_phantom_recommend_app);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, true);
		}
		
		key = mCtx.getString(R.string.pref_smart_keyboard_enable);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, false);
		}

		// 新版云输入状态
		key = mCtx.getString(R.string.pref_new_cloudinput_state_set);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, true);
		}

		// 生僻字显示
		key = mCtx.getString(R.string.pref_rare_word);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, true);
		}

		// 上下文关联调频
		key = mCtx.getString(R.string.pref_context_aware_adjust);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, true);
		}

		// 旧版云输入状态
		key = mCtx.getString(R.string.pref_cloudinput_state_set);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, true);
		}

		// Smart correct.
		key = mCtx.getString(R.string.pref_smart_correct_setting);
		if (!mSharedPreferences.contains(key)) {
			// The new key is derived from four older keys. If none of them is stored, everything
			// is turned on. If all four read false, counting a missing key as false, everything is
			// turned off. Any other mix turns everything on.
			if (!(mSharedPreferences.contains(mCtx
							.getString(R.string.pref_qwerty_correct_enable)))
					&& !(mSharedPreferences.contains(mCtx
							.getString(R.string.pref_qwerty_correct_marker_enable)))
					&& !(mSharedPreferences.contains(mCtx
							.getString(R.string.pref_phone_correct_enable)))
					&& !(mSharedPreferences.contains(mCtx
							.getString(R.string.pref_phone_correct_marker_enable)))) {
				mEditor.putBoolean(key, true);
				// In every branch the four older keys are rewritten to match the new key, so they
				// never disagree after commit.
				mEditor.putBoolean(
						mCtx.getString(R.string.pref_qwerty_correct_enable), true);
				mEditor.putBoolean(mCtx
						.getString(R.string.pref_qwerty_correct_marker_enable),
						true);
				mEditor.putBoolean(
						mCtx.getString(R.string.pref_phone_correct_enable), true);
				mEditor.putBoolean(mCtx
						.getString(R.string.pref_phone_correct_marker_enable), true);

			} else if (!(mSharedPreferences.getBoolean(
					mCtx.getString(R.string.pref_qwerty_correct_enable), false))
					&& !(mSharedPreferences.getBoolean(
							mCtx.getString(R.string.pref_qwerty_correct_marker_enable),
							false))
					&& !(mSharedPreferences.getBoolean(
							mCtx.getString(R.string.pref_phone_correct_enable), false))
					&& !(mSharedPreferences.getBoolean(
							mCtx.getString(R.string.pref_phone_correct_marker_enable),
							false))) {
				mEditor.putBoolean(key, false);
				mEditor.putBoolean(
						mCtx.getString(R.string.pref_qwerty_correct_enable), false);
				mEditor.putBoolean(mCtx
						.getString(R.string.pref_qwerty_correct_marker_enable),
						false);
				mEditor.putBoolean(
						mCtx.getString(R.string.pref_phone_correct_enable), false);
				mEditor.putBoolean(mCtx
						.getString(R.string.pref_phone_correct_marker_enable), false);
			} else {
				mEditor.putBoolean(key, true);
				mEditor.putBoolean(
						mCtx.getString(R.string.pref_qwerty_correct_enable), true);
				mEditor.putBoolean(mCtx
						.getString(R.string.pref_qwerty_correct_marker_enable),
						true);
				mEditor.putBoolean(
						mCtx.getString(R.string.pref_phone_correct_enable), true);
				mEditor.putBoolean(mCtx
						.getString(R.string.pref_phone_correct_marker_enable), true);
			}
		}
		// Offline speech switch: "0" becomes "1".
		key=mCtx.getString(R.string.pref_key_offline_speech_switch);
		// A missing key reads as "0", so both absent and "0" become "1". Any other stored string
		// is kept. Unlike the other keys, this check runs on every call.
		if(mSharedPreferences.getString(key, "0").equals("0"))
			mEditor.putString(mCtx.getString(R.string.pref_key_offline_speech_switch), "1");
		// Auto suggest.
		key = mCtx.getString(R.string.pref_auto_suggest);
		if (!mSharedPreferences.contains(key)) {
			// Only when both older keys are stored as true does auto suggest end up on. If either
			// one is false or missing, all three keys are written false.
			if (!(mSharedPreferences.contains(mCtx
							.getString(R.string.pref_qwerty_autosuggest_py)))
					&& !(mSharedPreferences.contains(mCtx
							.getString(R.string.pref_qwerty_autosuggest_en)))) {
				mEditor.putBoolean(key, false);
				mEditor.putBoolean(
						mCtx.getString(R.string.pref_qwerty_autosuggest_py), false);
				mEditor.putBoolean(
						mCtx.getString(R.string.pref_qwerty_autosuggest_en), false);
			} else if (mSharedPreferences.getBoolean(
					mCtx.getString(R.string.pref_qwerty_autosuggest_py), false)) {
				// 只要从老版本升级,那么就把以前拼音中英文联想的设置保留下来
				if (mSharedPreferences.getBoolean(
						mCtx.getString(R.string.pref_qwerty_autosuggest_en), false)) {
					mEditor.putBoolean(key, true);
					mEditor.putBoolean(
							mCtx.getString(R.string.pref_qwerty_autosuggest_py), true);
					mEditor.putBoolean(
							mCtx.getString(R.string.pref_qwerty_autosuggest_en), true);
				} else {
					mEditor.putBoolean(key, false);
					mEditor.putBoolean(
							mCtx.getString(R.string.pref_qwerty_autosuggest_py),
							false);
					mEditor.putBoolean(
							mCtx.getString(R.string.pref_qwerty_autosuggest_en),
							false);
				}
			} else {
				mEditor.putBoolean(key, false);
				mEditor.putBoolean(
						mCtx.getString(R.string.pref_qwerty_autosuggest_py), false);
				mEditor.putBoolean(
						mCtx.getString(R.string.pref_qwerty_autosuggest_en), false);
			}
		}

		// Phone keyboard apostrophe.
		key = mCtx.getString(R.string.pref_phone_keyboard_apostrophe);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, false);
		}

		// Dian hua.
		key = mCtx.getString(R.string.pref_dian_hua);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, true);
		}
		
		// Double Pingying
		key = mCtx.getString(R.string.pref_double_input);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, false);
		}
		
		// 多媒体预览设置
		// 多媒体预览弹窗设置
		key = mCtx.getString(R.string.pref_multimedia_alert_type);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, true);
		}
		// 多媒体输入 在wifi网络下数据下载
		key = mCtx.getString(R.string.pref_multimedia_input_allow_wifi);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, true);
		}
		// 多媒体输入 在2G/3G网络下数据下载
		key = mCtx.getString(R.string.pref_multimedia_input_allow_gprs);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, false);
		}
		// 多媒体srolling 自动下载限制
		key = mCtx.getString(R.string.pref_multimedia_auto_download_limit);
		if (!mSharedPreferences.contains(key)) {
			// This is stored as a String, so readers must use getString for this key and for the
			// stroke style below.
			mEditor.putString(key, "500");
		}

		// H写笔画样式
		key = mCtx.getString(R.string.pref_hw_stroke_effect_set_new);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putString(key, "3");
		}

		// 英文全键盘数字模式
		key = mCtx.getString(R.string.pref_en_qwerty_digit_mode);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, false);
		}

		// Vibrate
		key = mCtx.getString(R.string.pref_vibrate_value_keyboard_feedback);
		if (!mSharedPreferences.contains(key)) {
			if (mSharedPreferences
					.contains(mCtx.getString(R.string.pref_vibrate_value_new))) {
				// Convert old vibration value to the new scale.
				int vibrateValue = mSharedPreferences.getInt(mCtx
						.getString(R.string.pref_vibrate_value_new), 0);
				// This is float division and then truncation toward zero. For example, 3 gives
				// 3/5*50 = 30.0, so 30, and 1 gives 10. The contains() check above means the 0
				// default never applies.
				vibrateValue = (int) ((vibrateValue / 5.0f) * 50.0f);
				mEditor.putInt(key, vibrateValue);
			} else {
				// Default vibration degree.
				mEditor.putInt(key, DEFAULT_PREF_KEY_VIBRATION);
			}
		}

		// Show popup preview. Open by default.
		key = mCtx.getString(R.string.pref_show_popup_preview);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, true);
		}

		// Keyboard mode per input method.
		key = mCtx.getString(R.string.pref_keyboard_mode_per_ime);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, true);
		}

		// Default value for keyboard mode according to screen mode.
		if (!mSharedPreferences.contains(mCtx
				.getString(R.string.pref_keyboard_portrait))) {
			mEditor.putString(mCtx.getString(R.string.pref_keyboard_portrait),
					mCtx.getString(R.string.val_kbd_phone));
		}
		if (!mSharedPreferences.contains(mCtx
				.getString(R.string.pref_keyboard_landscape))) {
			mEditor.putString(mCtx.getString(R.string.pref_keyboard_landscape),
					mCtx.getString(R.string.val_kbd_qwerty));
		}

		// Sound.
		if (!mSharedPreferences.contains(mCtx
				.getString(R.string.pref_sound_value_keyboard_feedback))) {
			if (mSharedPreferences.contains(mCtx
					.getString(R.string.pref_sound_value))) {
				// Convert old sound volume scale.
				int soundValue = mSharedPreferences.getInt(mCtx
						.getString(R.string.pref_sound_value), 0);
				// This uses the same conversion as vibration. For example, 2 gives 2/5*50 = 20. A
				// fresh install gets 15.
				soundValue = (int) ((soundValue / 5.0f) * 50.0f);
				mEditor.putInt(mCtx
						.getString(R.string.pref_sound_value_keyboard_feedback),
						soundValue);
			} else {
				// Default sound volume.
				mEditor
						.putInt(
								mCtx
										.getString(R.string.pref_sound_value_keyboard_feedback),
								15);
			}
		}

		// Chinese prediction.
		if (!mSharedPreferences.contains(mCtx.getString(R.string.pref_cn_prediction))) {
			mEditor.putBoolean(mCtx.getString(R.string.pref_cn_prediction), true);
		}

		// Symbol symbol pair input.
		if (!mSharedPreferences.contains(mCtx.getString(R.string.pref_symbol_pair))) {
			mEditor.putBoolean(mCtx.getString(R.string.pref_symbol_pair), true);
		}

		// Symbol common use.
		if (!mSharedPreferences.contains(mCtx
				.getString(R.string.pref_symbol_common_use))) {
			mEditor.putBoolean(mCtx.getString(R.string.pref_symbol_common_use),
					true);
		}
		if (!mSharedPreferences.contains(mCtx
				.getString(R.string.pref_symbol_common_use_for_nine_keys))) {
			mEditor.putBoolean(mCtx
					.getString(R.string.pref_symbol_common_use_for_nine_keys),
					true);
		}

		// Traditional Chinese.
		key = mCtx.getString(R.string.pref_cht);
		if (!mSharedPreferences.contains(key)) {
			if (mSharedPreferences.contains(mCtx
					.getString(R.string.pref_enable_cht))) {
				// A missing legacy value defaults to val_chs_input, so traditional Chinese is
				// turned on only when a different legacy value is stored.
				if (mSharedPreferences.getString(mCtx
						.getString(R.string.pref_enable_cht),
						mCtx.getString(R.string.val_chs_input)).equals(
						mCtx.getString(R.string.val_chs_input))) {
					mEditor.putBoolean(key, false);
				} else {
					mEditor.putBoolean(key, true);
				}
			} else {
				mEditor.putBoolean(key, false);
			}
		}

		// Auto Space.
		key = mCtx.getString(R.string.pref_auto_space);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, false);
		}

		key = mCtx.getString(R.string.pref_auto_upgrade_frequency);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putString(key, mCtx.getString(R.string.val_update_frequency_7));
		}

		key = mCtx.getString(R.string.pref_auto_software_upgrade_frequency);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putString(key, mCtx.getString(R.string.val_update_frequency_7));
		}
		
		key = mCtx.getString(R.string.pref_update_net_switch_frequency);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putString(key, mCtx.getString(R.string.val_update_frequency_1));
		}

		// Initialize default theme used.
		key = mCtx.getString(R.string.pref_theme_current_used);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putString(key, "");
		}

		key = mCtx.getString(R.string.pref_theme_id_current_used);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putString(key, "");
		}

		// The presence of the flag is what skips this block, not its value, so writing false still
		// marks it done. These puts overwrite any stored height, text size and gap.
		if (!mSharedPreferences.contains(mCtx
				.getString(R.string.pref_kbd_setting_change))) {
			mEditor.putInt(mCtx.getString(R.string.pref_keyboard_height), 2);
			mEditor.putInt(mCtx.getString(R.string.pref_word_text_size), 4);
			mEditor.putInt(mCtx.getString(R.string.pref_popup_gap), 1);
			
			mEditor.putBoolean(mCtx.getString(R.string.pref_kbd_setting_change), false);
		}

		// This runs on every call. In large-screen mode, a stored text size other than 4 is forced
		// back to 4 and the flag is rewritten.
		if( Environment.LARGE_SCREEN_MODE_ENABLE ) {
			if ( mSharedPreferences.contains(mCtx.getString(R.string.pref_word_text_size) ) 
						&& mSharedPreferences.getInt(mCtx.getString(R.string.pref_word_text_size), 4) != 4 ) {
				mEditor.putInt(mCtx.getString(R.string.pref_word_text_size), 4);
				mEditor.putBoolean(mCtx.getString(R.string.pref_kbd_setting_change), false);
			}
		}
		
		// For key size from old to new version, so change the word text range
		if (!mSharedPreferences.contains(mCtx.getString(R.string.pref_word_text_size))) {
			if (mSharedPreferences.contains(mCtx.getString(R.string.pref_text_size))) {
				int oldMode = mSharedPreferences.getInt(mCtx.getString(R.string.pref_text_size), 1);
				if (oldMode >= 1) {
					mEditor.putInt(mCtx.getString(R.string.pref_word_text_size), oldMode + 3);
				} else {
					mEditor.putInt(mCtx.getString(R.string.pref_word_text_size), oldMode);
				}
			} else {
				mEditor.putInt(mCtx.getString(R.string.pref_word_text_size), 4);
			}
		}

		if (!mSharedPreferences.contains(mCtx
				.getString(R.string.pref_show_popup_preview_set))) {
			mEditor.putString(mCtx.getString(R.string.pref_show_popup_preview_set), "1");
		}
		// In large-screen mode this unconditionally replaces both the stored value and the "1"
		// default above.
		if (Environment.LARGE_SCREEN_MODE_ENABLE) {
			mEditor.putString(mCtx.getString(R.string.pref_show_popup_preview_set), "3");
		}

		if (!mSharedPreferences.contains(mCtx
				.getString(R.string.pref_keyboard_portrait_chinese))) {
			mEditor.putString(mCtx.getString(R.string.pref_keyboard_portrait_chinese),
					mCtx.getString(R.string.val_kbd_phone));
		}
		if (!mSharedPreferences.contains(mCtx
				.getString(R.string.pref_keyboard_landscape_chinese))) {
			mEditor.putString(mCtx.getString(R.string.pref_keyboard_landscape_chinese),
					mCtx.getString(R.string.val_kbd_qwerty));
		}

		if (!mSharedPreferences.contains(mCtx
				.getString(R.string.pref_keyboard_portrait_raw))) {
			mEditor.putString(mCtx.getString(R.string.pref_keyboard_portrait_raw),
					mCtx.getString(R.string.val_kbd_qwerty));
		}
		if (!mSharedPreferences.contains(mCtx
				.getString(R.string.pref_keyboard_landscape_raw))) {
			mEditor
					.putString(mCtx.getString(R.string.pref_keyboard_landscape_raw),
							mCtx.getString(R.string.val_kbd_qwerty));
		}
		if (!mSharedPreferences.contains(mCtx
				.getString(R.string.pref_keyboard_portrait_english))) {
			mEditor.putString(mCtx.getString(R.string.pref_keyboard_portrait_english),
					mCtx.getString(R.string.val_kbd_qwerty));
		}
		if (!mSharedPreferences.contains(mCtx
				.getString(R.string.pref_keyboard_landscape_english))) {
			mEditor.putString(mCtx
					.getString(R.string.pref_keyboard_landscape_english),
					mCtx.getString(R.string.val_kbd_qwerty));
		}

		key = mCtx.getString(R.string.pref_user_experience_improvement);
		if (!mSharedPreferences.contains(key) ) {
			mEditor.putBoolean(key, false);
		}

		key = mCtx.getString(R.string.pref_hw_ime_type);
		if (!mSharedPreferences.contains(key) ) {
			mEditor.putInt(key, 4);
		}

		key = mCtx.getString(R.string.pref_hw_mark_pinyin_enabled);
		if (!mSharedPreferences.contains(key) ) {
			mEditor.putBoolean(key, false);
		}

		key = mCtx.getString(R.string.pref_user_dimproduct_pk);
		if (!mSharedPreferences.contains(key) ) {
			mEditor.putBoolean(key, true);
		}

		mCtx.getString(R.string.pref_lingxi_mode);

		key = mCtx.getString(R.string.pref_ss_switch_state);
		if (!mSharedPreferences.contains(key) ) {
			mEditor.putInt(key, -1);
		}

		key = mCtx.getString(R.string.pref_smart_search_bg_color);
		if (!mSharedPreferences.contains(key) ) {
			mEditor.putInt(key, -328966);
		}

		key = mCtx.getString(R.string.pref_ss_results_can_show);
		if (!mSharedPreferences.contains(key) ) {
			mEditor.putBoolean(key, true);
		}
		
		// 滑行输入开关
		key = mCtx.getString(R.string.pref_slide_input_enable);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, false);
		}
		// 快捷翻译开关
		key = mCtx.getString(R.string.pref_quick_translate_enable);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, false);
		}
		// codeView是否已经滚动过
		key = mCtx.getString(R.string.pref_code_view_has_scrolled);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, false);
		}
		// 表情搜图开关
		key = mCtx.getString(R.string.pref_expression_emoji_enable);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, false);
		}

		// 游戏键盘开关
		key = mCtx.getString(R.string.pref_gamekeyboard_switch);
		if (!mSharedPreferences.contains(key)) {
			mEditor.putBoolean(key, true);
		}
		
		// 滑屏键盘状态初始化
		initSlideKeyboardState(false);
		
		// This is the only write-back, and it covers every put above, including any that
		// initSlideKeyboardState makes through mEditor.
		mEditor.commit();
	}

}
