package com.sohu.inputmethod.settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import com.sohu.inputmethod.internet.AutoUpgradeReceiver;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.util.FileOperator;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Reads and writes app settings through one SharedPreferences and its editor. Keys come from
 * string resources, so changing a resource string changes which stored entry is read. Writes
 * staged on mEditor are shared by all setters until some apply or commit runs.
 */
public class SettingManager {

    public static boolean DEFAULT_PREF_SLIDE_KEYBOARD = true;

    private static boolean mHasCheckMEIZU = false;
    private static boolean mIsMEIZU = false;

    private int mIsShowRecommendTheme; // 0-不显示，1-显示，其他-尚未读取

    private int mIsPreviewVersion; // 0-不是预览版，1-是预览版，其他-尚未判断

    private Context mCtx;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * Runs only when the cursor key has never been written. On an upgrade, the old single slide
     * switch is copied into both new keys and then removed. A fresh install gets cursor on and
     * candidates off.
     */
    public void initSlideKeyboardState(boolean save) {
        // 已包含此项则直接退出
        if (containsProperty(mCtx.getString(R.string.pref_slide_move_cursor_enable))) {
            return;
        }

        if (isCoverInstall()) {
            if (!containsProperty(mCtx.getString(R.string.pref_slide_move_cursor_enable))) {
                // Also overwrites the shared static default, so other readers of
                // DEFAULT_PREF_SLIDE_KEYBOARD see the multi-touch result from here on.
                DEFAULT_PREF_SLIDE_KEYBOARD = Environment.getMultiTouchEnable(mCtx);
                boolean bUseOld = getBoolean(mCtx.getString(R.string.pref_slide_keyboard_enable),
                        DEFAULT_PREF_SLIDE_KEYBOARD);
                // 使用旧的设置，将值写入新的key
                setBoolean(mCtx.getString(R.string.pref_slide_move_candidates_enable),
                        bUseOld, false);
                // Both new keys are written before the old key is cleared, so the old value is
                // already copied when it disappears.
                setBoolean(mCtx.getString(R.string.pref_slide_move_cursor_enable), bUseOld, false);
                // 删除旧的key
                clearProperty(mCtx.getString(R.string.pref_slide_keyboard_enable), false);
            }
        } else {
            // 新安装：移动光标默认为ON，移动候选默认为OFF
            setBoolean(mCtx.getString(R.string.pref_slide_move_candidates_enable), false, false);
            setBoolean(mCtx.getString(R.string.pref_slide_move_cursor_enable), true, false);
        }

        // Nothing is applied unless save is true; callers passing false must apply the editor
        // themselves.
        if (save) {
            mEditor.apply();
        }

    }

    /**
     * Upgrades default vibration to on and fresh installs to off. An already stored choice is
     * never touched.
     */
    public void initVibrationOpenState(boolean save) {
        if (containsProperty(mCtx.getString(R.string.pref_keyboardfeedback_vibration_switch))) {
            return;
        }
        if (isCoverInstall()) {
            setKeyboardVibrationOpenState(true, false, false);
        } else {
            setKeyboardVibrationOpenState(false, false, false);
        }
        if (save) {
            mEditor.apply();
        }
    }

    /**
     * Same rule as vibration: on for upgrades, off for fresh installs, and an existing value wins.
     */
    public void initVolumeOpenState(boolean save) {
        if (containsProperty(mCtx.getString(R.string.pref_keyboardfeedback_volume_switch))) {
            return;
        }
        if (isCoverInstall()) {
            setKeyboardVolumeOpenState(true, false, false);
        } else {
            setKeyboardVolumeOpenState(false, false, false);
        }
        if (save) {
            mEditor.apply();
        }
    }

    public boolean isAutoCheckLBSInfoInMobileNetwork() {
        boolean value = mSharedPreferences.getBoolean(
                mCtx.getString(R.string.pref_auto_check_lbs_info), true);
        return value;
    }

    public boolean isAutoCheckRecommendTheme() {
        boolean value = mSharedPreferences
                .getBoolean(mCtx.getString(R.string.pre_auto_check_recommend_theme), true);
        return value;
    }

    public boolean isAutoGetPhantomRecommendApp() {
        boolean value = mSharedPreferences.getBoolean(
                mCtx.getString(R.string.pref_auto_get_phantom_recommend_app), true);
        return value;
    }

    public boolean isAutoHotDictUpgrade() {
        boolean value = mSharedPreferences.getBoolean(
                mCtx.getString(R.string.pref_auto_upgrade_dict), true);
        return value;
    }

    public boolean isAutoImportContacts() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_dict_contacts_autosync_new),
                true);
    }

    public boolean isAutoUpdateAlive() {
        boolean value = mSharedPreferences.getBoolean(
                mCtx.getString(R.string.pref_auto_update_alive), false);
        return value;
    }

    public boolean isAutoUpdateAliveInMobileNetwork() {
        boolean value = mSharedPreferences.getBoolean(
                mCtx.getString(R.string.pref_auto_update_alive_in_mobile_network), true);
        return value;
    }

    public boolean isAutoUpdateNetNotifyInMobileNetwork() {
        boolean value = mSharedPreferences.getBoolean(
                mCtx.getString(R.string.pref_auto_update_netnotify_in_mobile_network), true);
        return value;
    }

    /**
     * 判断包名是否在浏览器应用列表中
     *
     * @param pkgName 应用包名
     * @return true：在列表中， false：不在列表中或参数为空
     */
    public boolean isBrowserApp(String pkgName) {
        ArrayList<String> strArray = getBrowserAppPackageNameList();
        if (pkgName == null || strArray == null) {
            return false;
        }

        Iterator<String> iterator = strArray.iterator();
        while (iterator.hasNext()) {
            if (pkgName.equals(iterator.next())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any stored build id counts as an earlier install, whatever its content.
     */
    public boolean isCoverInstall() {
        if (mSharedPreferences.getString(mCtx.getString(R.string.pref_build_id), null) == null) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isDailyBuildVersion() {
        return getChannel().equals("android_dailybuild");
    }

    public boolean isDevVersion() {
        return getChannel().equals("android_dev");
    }

    /**
     * Only the presence of the saved IME type key matters, not its value.
     */
    public boolean isEnterGuideKeyboard() {
        if (mSharedPreferences.contains(mCtx.getString(R.string.pref_saved_ime_type))) {
            return true;
        }
        return false;
    }

    public boolean isEntranceAppTipCanShow() {
        return mSharedPreferences.getBoolean(
                mCtx.getString(R.string.pref_entrance_app_tip_can_show), true);
    }

    public boolean isFanLingxiLongPressTipsCanShow() {
        return mSharedPreferences.getBoolean(
                mCtx.getString(R.string.pref_fanlingxi_long_press_tips_show), true);
    }

    public boolean isFanLingxiPassiveTipsCanshow() {
        return mSharedPreferences.getBoolean(
                mCtx.getString(R.string.pref_fanlingxi_passive_tips_show), true);
    }

    public boolean isFanlingxiMode() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_fanlingxi_mode), false);
    }

    public boolean isFanlingxiPassiveMode() {
        return mSharedPreferences.getBoolean(
                mCtx.getString(R.string.pref_fanlingxi_passive_mode), true);
    }

    /**
     * 是否开启快捷输入
     */
    public boolean isFanlingxiQuickType() {
        return mSharedPreferences.getBoolean(
                mCtx.getString(R.string.pref_fanlingxi_quick_type), true);
    }

    public boolean isFirstInSetting() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.info_is_first_in_setting),
                true);
    }

    public boolean isFirstShowVoiceIntroWindowInQQ() {
        return mSharedPreferences.getBoolean(
                mCtx.getString(R.string.pref_first_show_voice_intro_window_in_qq), true);
    }

    public boolean isFirstShowVoiceIntroWindowInWeixin() {
        return mSharedPreferences.getBoolean(
                mCtx.getString(R.string.pref_first_show_voice_intro_window_in_weixin), true);
    }

    public boolean isFirstUse() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.info_is_first_use), false);
    }

    public boolean isHasNewTipInPlatform() {
        return mSharedPreferences.getBoolean(
                mCtx.getString(R.string.pref_is_has_new_tip_in_platform), true);
    }

    public boolean isMcdCooperAlreadyStarted() {
        boolean value = mSharedPreferences.getBoolean(
                mCtx.getString(R.string.info_mcd_cooper_already_started), false);
        return value;
    }

    public boolean isMcdCooperDownload() {
        boolean value = mSharedPreferences.getBoolean(
                mCtx.getString(R.string.info_mcd_cooper_need_download), false);
        return value;
    }

    /**
     * Cached in static fields, so the device check runs once per process and is shared by all
     * instances.
     */
    public boolean isMeiZu() {
        if (!mHasCheckMEIZU) {
            mIsMEIZU = Environment.isMeizu();
            mHasCheckMEIZU = true;
        }
        return mIsMEIZU;
    }

    public boolean isNeedExtractDict() {
        boolean value = mSharedPreferences.getBoolean(
                mCtx.getString(R.string.need_force_extract_dict), true);
        return value;
    }

    public boolean isNeedExtractSkinpacker() {
        boolean value = mSharedPreferences.getBoolean(
                mCtx.getString(R.string.need_force_extract_skinpacker), true);
        return value;
    }

    public boolean isNeedExtractSpeex() {
        boolean value = mSharedPreferences.getBoolean(
                mCtx.getString(R.string.need_force_extract_speex), true);
        return value;
    }

    public boolean isNeedExtractTheme() {
        boolean value = mSharedPreferences.getBoolean(
                mCtx.getString(R.string.need_force_extract_theme), true);
        return value;
    }

    public boolean isNeedTotalTipOfflineSpeech() {
        int cnt = mSharedPreferences.getInt(
                mCtx.getString(R.string.offline_speech_func_total_tip_cnt), 0);
        // 02 is an octal literal equal to 2, so this is true while the count is 0, 1 or 2.
        return cnt <= 02;
    }

    public boolean isNewRecommendApp() {
        boolean value = mSharedPreferences.getBoolean(
                mCtx.getString(R.string.info_new_recommend_app), false);
        return value;
    }

    /**
     * A dev channel build is reported as new on every call, whatever id is stored.
     */
    public boolean isNewVersion() {
        // 如果之前没取过id，或者取到的id不一致，那就代表当前的版本是新版本
        String lastVerBuildID = mSharedPreferences.getString(mCtx.getString(R.string.pref_build_id),
                null);
        if (lastVerBuildID == null) {
            return true; // 首次安装
        } else if (isDevVersion()) {
            return true;
        } else {
            String buildId = lastVerBuildID;
            // Any stored id that differs from the current resource id counts as new, including a
            // downgrade.
            if (buildId.equals(mCtx.getString(R.string.build_id))) {
                return false;
            } else {
                return true;
            }
        }
    }

    public boolean isNightMode() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_night_mode), false);
    }

    public boolean isOnlineSpeechRecognitionOvertime() {
        final boolean oolsOvertime = mSharedPreferences.getBoolean(
                mCtx.getString(R.string.online_speech_recognition_overtime), false);
        return oolsOvertime;
    }

    public boolean isPcAutoSyncDict() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_pc_auto_sync_dict), true);
    }

    /**
     * 是否是预览版，包括Daily Build和Preview Edition
     */
    public boolean isPreviewVersion() {
        if (mIsPreviewVersion == 1) {
            return true;
        }
        if (mIsPreviewVersion == 0) {
            return false;
        }
        // Only the daily build and preview edition channels count as preview.
        mIsPreviewVersion = (getChannel().equals("android_dailybuild")
                || getChannel().equals("android_preview_edition")) ? 1 : 0;
        return mIsPreviewVersion == 1;
    }

    /**
     * Compares the APK file's modification time with the one stored last time, then stores the
     * current one. A second call returns false unless the APK changed in between. On any lookup
     * failure it returns false and leaves the stored time as it was.
     */
    public boolean isRecentInstall() {
        long nLastTime = mSharedPreferences.getLong(mCtx.getString(R.string.pref_app_update_time),
                0);
        ApplicationInfo appInfo;
        long nCurTime;
        try {
            appInfo = mCtx.getPackageManager().getApplicationInfo(mCtx.getPackageName(), 0);
            String str = appInfo.sourceDir;
            File file = new File(str);
            nCurTime = file.lastModified();
        } catch (Exception e1) {
            e1.printStackTrace();
            return false;
        }
        // Recorded before comparing, so the answer is based only on nLastTime read above.
        getInstance(mCtx).setLong(mCtx.getString(R.string.pref_app_update_time), nCurTime,
                true);
        if (nLastTime == 0) {
            return true;
        } else if (nLastTime != nCurTime) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSSResultsCanShow() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_ss_results_can_show),
                true);
    }

    /**
     * Both null and an empty string count as made only of c.
     */
    public boolean isSameChar(String str, char c) {
        if (str == null) {
            return true;
        }
        for (int i = 0, len = str.length(); i < len; ++i) {
            if (str.charAt(i) != c) {
                return false;
            }
        }
        return true;
    }

    /** 是否为发送崩溃日志的版本 */
    public boolean isSendCrashLogVersion() {
        return getChannel().equals("android_swap")
                || getChannel().equals("android_dailybuild")
                || getChannel().equals("android_preview_edition");
    }

    public boolean isShowEntranceRecommendNewTip() {
        return mSharedPreferences.getBoolean(
                mCtx.getString(R.string.pref_show_entrance_recommend_new_tip), false);
    }


    /**
     * 是否显示推荐皮肤，首次读取后缓存结果
     * @return true：显示推荐皮肤，false：不显示
     */
    public boolean isShowRecommendTheme() {
        if (mIsShowRecommendTheme == 1) {
            return true;
        }
        if (mIsShowRecommendTheme == 0) {
            return false;
        }
        mIsShowRecommendTheme = mSharedPreferences.getBoolean(
                mCtx.getString(R.string.pref_show_recommend_theme), false) ? 1 : 0;
        return mIsShowRecommendTheme == 1;
    }

    public boolean isSmartSearchFirstShow() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.smart_search_first_show),
                false);
    }

    public boolean isSmartSearchForceShow() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.smart_search_force_show),
                false);
    }

    public boolean isSmartSearchMode() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_lingxi_mode), false);
    }

    public boolean isSogouHwApiNewVersion(String newVerId) { // 判断是否是新版本
        String oldVerId = mSharedPreferences.getString(
                mCtx.getString(R.string.pref_sogou_hw_api_version), null);

        // A null stored id means no version was recorded yet, so any newVerId counts as new.
        if (oldVerId == null) {
            return true; // 尚未记录过版本
        } else {
            return !newVerId.equals(oldVerId); // 不一致代表新版本
        }
    }

    public boolean isSogouHwCoreNewVersion(String newVerId) { // 判断是否是新版本
        String oldVerId = mSharedPreferences.getString(
                mCtx.getString(R.string.pref_sogou_hw_core_version), null);

        if (oldVerId == null) {
            return true; // 尚未记录过版本
        } else {
            return !newVerId.equals(oldVerId); // 不一致代表新版本
        }
    }

    public boolean isSogouHwDictNewVersion(String newVerId) { // 判断是否是新版本
        String oldVerId = mSharedPreferences.getString(
                mCtx.getString(R.string.pref_sogou_hw_dict_version), null);

        if (oldVerId == null) {
            return true; // 尚未记录过版本
        } else {
            return !newVerId.equals(oldVerId); // 不一致代表新版本
        }
    }

    public boolean isTrafficMonitorSwitch() {
        boolean value = mSharedPreferences.getBoolean(
                mCtx.getString(R.string.info_traffic_monitor_switch), true);
        return value;
    }

    public boolean isUpdateNetSwitchOn() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_net_switch_on), true);
    }

    /**
     * 读取粤语语音开关的已存值，读取后即删除该项
     */
    public boolean isVoiceInputYueyuEnabled() {
        // Read-once value: the key is removed as soon as it is read, so later calls return false
        // until it is written again.
        final String key = mCtx.getString(R.string.pref_voice_input_yueyu_enable);
        final boolean containsKey = mSharedPreferences.contains(key);
        boolean yueyuEnabled = false;
        if (containsKey) {
            yueyuEnabled = mSharedPreferences.getBoolean(key, false);
            mEditor.remove(key);
            mEditor.apply();
        }
        return yueyuEnabled;
    }

    public boolean isVoiceOfflineFileDownloaded() {
        return mSharedPreferences.getBoolean(
                mCtx.getString(R.string.voice_offline_file_downloaded), false);
    }

    /**
     * Copies at most min(string length, array length) entries. Entries past that, or the whole
     * array when nothing is stored, keep whatever the caller put in them.
     */
    public void loadPerImeStatus(int[] statusPortrait, int[] statusLandscape) {
        String statusStr = mSharedPreferences.getString(
                mCtx.getString(R.string.pref_per_ime_portrait_status), null);
        if (statusStr != null) {
            for (int i = 0; i < statusStr.length() && i < statusPortrait.length; ++i) {
                statusPortrait[i] = statusStr.charAt(i) - '0';
            }
        }
        statusStr = mSharedPreferences.getString(
                mCtx.getString(R.string.pref_per_ime_landscape_status), null);
        if (statusStr != null) {
            for (int i = 0; i < statusStr.length() && i < statusLandscape.length; ++i) {
                statusLandscape[i] = statusStr.charAt(i) - '0';
            }
        }
    }

    /**
     * Same request code as the start alarm, but the action differs, so the two PendingIntents stay
     * distinct. Setting it again with the same action replaces the earlier end alarm. RTC does not
     * wake a sleeping device.
     */
    public void mcdCooperEndFlagSet(long sysTime) {
        Intent i = new Intent(mCtx, AutoUpgradeReceiver.class);
        i.setAction("sogou.action.mcd.cooper.end");

        PendingIntent pi = PendingIntent.getBroadcast(mCtx, 0, i,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) mCtx.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, sysTime, pi);
    }

    /**
     * Setting again replaces the pending start alarm rather than adding a second one.
     */
    public void mcdCooperStartFlagSet(long sysTime) {
        Intent i = new Intent(mCtx, AutoUpgradeReceiver.class);
        i.setAction("sogou.action.mcd.cooper.start");

        PendingIntent pi = PendingIntent.getBroadcast(mCtx, 0, i,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) mCtx.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, sysTime, pi);
    }

    /**
     * 是否展示语音输入说明，已展示3次则不再展示
     */
    public boolean needShowVoiceInputIntro() {
        // True for counts 0, 1 and 2, so the intro shows at most three times.
        return getVoiceInputIntroShowCnt() < 3;
    }

    /**
     * 是否展示语音输入删除键提示，已展示3次则不再展示
     */
    public boolean needShowVoiceInputKeyDelTip() {
        // True for counts 0, 1 and 2, so the tip shows at most three times.
        return getVoiceInputKeyDelTipShowCnt() < 3;
    }

    public boolean pySerDataFileNotExists() {
        File pyAutomataFile = new File(Environment.SER_DATA_FILE_PATH
                + Environment.SER_DATA_PY_FILE_NAME1);
        File pyFile = new File(Environment.SER_DATA_FILE_PATH
                + Environment.SER_DATA_PY_FILE_NAME2);
        // True only when both py files are absent; either one present is enough to return false.
        return !pyAutomataFile.exists() && !pyFile.exists();
    }

    /**
     * Only raises the changed flag and applies it; nothing in this class clears it.
     */
    public void reloadAllSettings() {
        mEditor.putBoolean(mCtx.getString(R.string.pref_setting_changed), true);
        mEditor.apply();
    }

    public void removeCacheFiles() {
        FileOperator.deleteDir(new File(Environment.HOTDICT_DIR_VERSIONCODE35));

        FileOperator.deleteDir(new File(Environment.HOTDICT_CACHED_PATH));

        FileOperator.deleteDir(new File(Environment.THEME_NET_RES_PATH));

        FileOperator.deleteDir(new File(Environment.THEME_ADVERTISEMENT_RES_PATH));

        // getDir creates the directory if it is missing, so these calls always yield a path; its
        // contents are then deleted.
        File pathContext = mCtx.getDir("cache", 0);
        if (pathContext != null) {
            FileOperator.deleteDir(new File(pathContext.getAbsolutePath()));
        }
        File pathContext2 = mCtx.getDir("lib", 0);
        if (pathContext2 != null) {
            FileOperator.deleteDir(new File(pathContext2.getAbsolutePath()));
        }
    }

    /**
     * flag 0 removes the two py files, 1 the bh file, 2 all three; any other value deletes
     * nothing.
     */
    public void removeSerDataFile(int flag) {
        if (flag == 0 || flag == 2) {
            FileOperator.deleteFile(new File(Environment.SER_DATA_FILE_PATH
                    + Environment.SER_DATA_PY_FILE_NAME1));
            FileOperator.deleteFile(new File(Environment.SER_DATA_FILE_PATH
                    + Environment.SER_DATA_PY_FILE_NAME2));
        }
        if (flag == 1 || flag == 2) {
            FileOperator.deleteFile(new File(Environment.SER_DATA_FILE_PATH
                    + Environment.SER_DATA_BH_FILE_NAME));
        }
    }

    /**
     * 统一设置PC皮肤键盘和候选区的横向、纵向平铺
     */
    public void resetAllPCThemeTile(boolean titled, boolean requestSave, boolean isMultiProcess) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_pc_theme_keyboard_horizontal_tile),
                titled);
        mEditor.putBoolean(mCtx.getString(R.string.pref_pc_theme_keyboard_vertical_tile),
                titled);
        mEditor.putBoolean(mCtx.getString(R.string.pref_pc_theme_cand_horizontal_tile), titled);
        mEditor.putBoolean(mCtx.getString(R.string.pref_pc_theme_cand_vertical_tile), titled);
        doWithEditorCommit(requestSave, isMultiProcess);
    }

    /**
     * Always writes false. The enable argument is only passed on to doWithEditorCommit.
     */
    public void resetOnlineSpeechRecognitionOvertime(boolean enable,
            boolean needCallEditorCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.online_speech_recognition_overtime),
                false);
        doWithEditorCommit(enable, needCallEditorCommit);
    }

    /**
     * The last-sync time and all sync counters are reset together, so they stay consistent with
     * each other.
     */
    public void resetSyncDictCnt(boolean needTavePref) {
        mEditor.putLong(mCtx.getString(R.string.mycenter_time_of_sync_dict_last), 0);
        mEditor.putInt(mCtx.getString(R.string.mycenter_sync_dict_foreign_cnt_last), 0);
        mEditor.putInt(mCtx.getString(R.string.mycenter_sync_dict_local_cnt_last), 0);
        mEditor.putInt(mCtx.getString(R.string.mycenter_sync_dict_total_cnt_last), 0);
        mEditor.putInt(mCtx.getString(R.string.mycenter_sync_dict_total_cnt_history), 0);
        if (needTavePref) {
            mEditor.apply();
        }
    }

    public void saveClipboardItemNums(int num, boolean needTavePref) {
        mEditor.putInt(mCtx.getString(R.string.pref_clipboard_item_nums), num);
        if (needTavePref) {
            mEditor.apply();
        }

    }

    /**
     * Each status value is stored as one character offset from '0', so {1, 0, 2} becomes "102" and
     * loadPerImeStatus subtracts '0' to get it back. This only stages the two strings in the
     * editor; they reach storage on a later apply or commit.
     */
    public void saveCurrentPerImeStatus(int[] statusPortrait, int[] statusLandscape) {
        StringBuilder statusStr = new StringBuilder();
        statusStr.setLength(statusPortrait.length);
        for (int i = 0; i < statusPortrait.length; ++i) {
            statusStr.setCharAt(i, (char) (statusPortrait[i] + '0'));
        }
        mEditor.putString(mCtx.getString(R.string.pref_per_ime_portrait_status),
                statusStr.toString());
        // The landscape string reuses the builder, so its length stays that of the portrait array.
        for (int i = 0; i < statusLandscape.length; ++i) {
            statusStr.setCharAt(i, (char) (statusLandscape[i] + '0'));
        }
        mEditor.putString(mCtx.getString(R.string.pref_per_ime_landscape_status),
                statusStr.toString());
    }

    public void saveDictDownloadUrl(String url, boolean allowCall, boolean needCallEditorCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_dict_download_url), url);

        doWithEditorCommit(allowCall, needCallEditorCommit);
    }

    public void saveFirstTimeStatus(boolean isFirst, boolean needTavePref) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_is_first_time_copy_key), isFirst);
        if (needTavePref) {
            mEditor.apply();
        }
    }

    public void saveIsNeedCompatibleClipboard(boolean isNeedCompatible, boolean needTavePref) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_is_need_compatible_clipboard),
                isNeedCompatible);
        if (needTavePref) {
            mEditor.apply();
        }
    }

    /**
     * Uses commit rather than apply, so the write is done synchronously before this returns when
     * allowCall is true.
     */
    public void savePCThemeName(String themeName, boolean allowCall) {
        mEditor.putString(mCtx.getString(R.string.pref_pc_theme_name), themeName);

        if (allowCall) {
            mEditor.commit();
        }
    }

    public void setAcceptPushEnable(boolean enable, boolean needTavePref) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_pushmanager_enable_status), enable);
        if (needTavePref) {
            mEditor.apply();
        }
    }
}
