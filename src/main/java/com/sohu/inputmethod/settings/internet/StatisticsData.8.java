package com.sohu.inputmethod.settings.internet;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.internet.AutoUpgradeReceiver;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds one snapshot of settings and device values and turns it into a key=value report string.
 * There is one shared instance, made by getInstance. Values not set by the init methods keep Java
 * defaults (0, false, null) until something else assigns them.
 */
public final class StatisticsData {

    /**
     * Integer report values, indexed by b-item number.
     */
    public static int[] pingbackB = new int[2010];

    /**
     * The IMEI of device.
     */
    public String iMEINumber;

    /**
     * The IME version of android.
     */
    public String imeVersion;

    /**
     * The SDK version.
     */
    public String sDKVersion;

    /**
     * The FR number of IME.
     */
    public String fRNumber;

    /**
     * The screen resolution.
     */
    public String resolution;

    /**
     * The name of mobile phone.
     */
    public String phoneModel;

    /**
     * The type of Chinese query.
     */
    public int cnIMEType;

    /**
     * The keyboard layout type of pinyin.
     */
    public int pyKeyboardType;

    /**
     * The keyboard layout type of english
     */
    public int enKeyboardType;

    /**
     * The state of English prediction is on or off.
     */
    public boolean enPredictionStatusEnable;

    /**
     * The state of Chinese prediction is on or off.
     */
    public boolean cnPredictionStatusEnable;

    /**
     * The space commit association is on or off.
     */
    public boolean spaceCommitAssociationStatusEnable;

    /**
     * The state of fuzzy input is on or off.
     */
    public boolean fuzzyStatusEnable;

    /**
     * The state of Chinese/English switching is on or off.
     */
    public boolean chsStatusEnable;

    /**
     * The state of qwerty correction is on or off.
     */
    public boolean qwertyCorrectStatusEnable;

    /**
     * The state of auto space is on or off.
     */
    public boolean autoSpaceStatusEnable;

    /**
     * The state of auto cap is on or off.
     */
    public boolean autoCapStatusEnable;

    /**
     * The state of english qwerty auto suggest is on or off.
     */
    public boolean qwertyAutosuggestENStatusEnable;

    /**
     * The state of full qwerty auto suggest is on or off.
     */
    public boolean qwertyAutosuggestPYStatusEnable;

    /**
     * The text size of keyboard view.
     */
    public int textSize;

    /**
     * The state of phone keyboard correction is on or off.
     */
    public boolean phoneCorrectStatusEnable;

    /**
     * The mark of pinyin string from user hand writing.
     */
    public boolean hwMarkPinyinStatusEnable;

    /**
     * The state of symbol pair is on or off.
     */
    public boolean symbolPairStatusEnable;

    /**
     * The state of symbol common use is on or off.
     */
    public boolean symbolCommonUseStatusEnable;

    /**
     * The state of sound is on or off.
     */
    public boolean soundStatusEnable;

    /**
     * 滑动候选开关
     */
    public int slideCandidatesEnable;

    /**
     * The state of popup preview is on or off.
     */
    public int showPopupPreviewSet;

    /**
     * The keyboard height of user setting.
     */
    public int keyboardHeight;

    /**
     * The automatical sync enable statue of contact dictionary.
     */
    public boolean contactsDictAutosyncStatusEnable;

    /**
     * The automatical sync enable statue of all dictionary.
     */
    public boolean dictAutosyncStatusEnable;

    /**
     * The automatical upgrade enable statue for IME.
     */
    public boolean autoUpgradeStatusEnable;

    /**
     * The login type of account.
     */
    public int loginType;

    /**
     * install method
     */
    public boolean isReinstall;

    /**
     * 是否开启widget
     */
    public boolean themeWidgetEnable;

    /**
     * 加入到用户体验改进计划里面的状态
     */
    public boolean participateInUserExperienceImprovement;

    /**
     * The time of user stayed in setting guide.
     */
    public String timeOfStayInSettingGuide;

    /**
     * The time of user updated webpage in hotdict search.
     */
    public String timeOfHotdictPageUpdate;

    /**
     * whether candidate bar height is locked
     */
    public boolean lockCandidatebarHeight;

    /**
     * WhetherWifiAutodownloadEnable
     */
    public boolean multimediaAutodownloadWIFIEnable;

    /**
     * WhetherMobileNetworkAutodownloadEnable
     */
    public boolean multimediaAutodownloadGPRSEnable;

    /**
     * Mobile network autodownload limit size
     */
    public String multimediaAutodownloadGPRSLimitSize;

    /**
     * user cloud enable
     */
    public String cloudInputState;

    /**
     * user cloud enable new
     */
    public String cloudInputStateNew;

    /**
     * in pad?
     */
    public boolean isPad;

    /**
     * network operator name
     */
    public String networkOperatorName;

    /**
     * The install location of IME
     */
    public boolean installLocationInSdcard;

    /**
     * handwritting gesture color
     */
    public String handwritingGestureColor;

    /**
     * whether user open split keyboard
     */
    public boolean spKeyboardEnable;

    /**
     * whether user use context aware adjust
     */
    public boolean contextAwareAdjustEnable;

    /**
     * keyboard selected in setting guide activity
     */
    public int KeyboardSelectedInGuide;

    /**
     * 按键音大小
     */
    public int KeySoudLevel;

    public int UsingDoubleType;

    /**
     * 大词库版本
     */
    public float BigramVersion;

    /**
     * PSS 内存
     */
    public int pssMemory;

    /**
     * 是否滑动小键盘
     */
    public boolean slideKeyboardEnable;

    /**
     * 是否开启热词库推送
     */
    public boolean hotdictStatusbarTipEnable;

    /**
     * 左右移动键盘
     */
    public int keyboardLeftMoveScale;
    /**
     * Reported as a58, right after keyboardLeftMoveScale as a57.
     */
    public int keyboardRightMoveScale;

    /**
     * 键盘高度调节
     */
    public int keyboardHeightMoveScale;

    /**
     * 英文全键盘是否开启纠错标记
     */
    public boolean qwertyCorrectMarkerEnable;

    /**
     * 九键键盘纠错提示
     */
    public boolean phoneCorrectMarkerEnable;

    /**
     * 是否启用智能搜索
     */
    public boolean smartSearchEnable;

    /**
     * 浏览器包名列表
     */
    public String browserPackageList;

    /**
     * 表情面板表情专家是可见
     */
    public boolean expressionQQNoShowEnable;

    /**
     * QQ 是否自动获取专家表情专辑
     */
    public boolean expressionQQAutoGetEnable;

    /**
     * 是否为双卡手机
     */
    public boolean isDoubleCardPhone;

    /**
     * 双卡手机卡的状态
     */
    public int stateOfDoubleSimCard;

    /**
     * 滑动输入功能开关
     */
    public boolean slideInputEnable;

    /**
     * 浮动模式开关
     */
    public int floatModeEnable;

    /**
     * 手写笔迹特效
     */
    public boolean handwrittingeffect;

    /**
     * 手写笔迹宽度
     */
    public int handwrittingwidth;

    /**
     * 英文数字键盘的开关状态
     */
    public boolean enQwertyDigitKeyboardEnable;

    /**
     * 当前使用的皮肤类型
     */
    public int currentUsingThemeType;

    /**
     * 智能搜索开关状态
     */
    public int smartSearchSwitchEnable;

    /**
     * 智能搜索引擎代号
     */
    public String smartSearchEngineCode;

    /**
     * 是否使用夜间模式
     */
    public boolean darkmodeEnable;

    public boolean phoneApostrophEnable;

    /**
     * 是否使用语音直接上屏到QQ
     */
    public boolean directSendVoiceInQQEnable;

    /**
     * 表情面板表情图片是否可见
     */
    public boolean showExpressionPicEnable;

    /**
     * 表情面板emoji是否可见
     */
    public boolean showExpressionEmojiEnable;

    /**
     * 横竖屏的手写模式
     */
    public int hwPortMode;

    /**
     * Reported as a95, right after hwPortMode as a94.
     */
    public int hwLandMode;

    /**
     * 手写是否开启大字库
     */
    public boolean hwLargeDictEnable;

    /**
     * 表情面板已加入表情包数量
     */
    public int expressionAddedPackageNum;

    /**
     * 是否使用生僻字
     */
    public boolean prefRareWordEnable;

    /**
     * 九键常用符号开关
     */
    public boolean prefSymbolCommonUseForNineKeysEnable;

    public boolean prefDianHuaEnable;

    /**
     * 是否使用音效皮肤
     */
    public int currentUsingThemeisSoundTheme;

    /**
     * 是否开启泛灵犀
     */
    public boolean fanlingxiEnable;
    /**
     * Reported as a104, right after fanlingxiEnable as a103.
     */
    public boolean passiveFanlingxiEnable;

    /**
     * 应用推荐开关
     */
    public int boutiqueAppSwitch;

    /**
     * 浏览器联网开关
     */
    public int browserNetSwitch;

    /**
     * 表情最近使用的emoji的个数
     */
    public int expressionEmojiRecentNum;

    /**
     * 表情最近使用的表情符号的个数
     */
    public int expressionSymbolRecentNum;

    /**
     * 表情最近使用的表情个数
     */
    public int expressionPicRecentNum;

    /**
     * 是否使用动态皮肤
     */
    public int currentUsingThemeisAnimTheme;

    /**
     * 当前使用的皮肤ID
     */
    public String currentUseThemeId;

    /**
     * 当前皮肤名字
     */
    public String curThemeName;

    /**
     * 当前使用的内核版本号
     */
    public String currentUsingCoreVersion;

    /**
     * 常用语顶部基础短语的个数
     */
    public int shortcutphrasesBasePhraseNumber;

    /**
     * 常用语顶部下载短语tab的个数
     */
    public int shortcutphrasesDownloadTabNumber;

    /**
     * 是否能读取系统anr目录
     */
    public int canReadSysAnrDir;

    /**
     * 横屏时拼音键盘的状态
     */
    public long pinyinKeyboardStateInLandscape;

    /**
     * patch 安装状态
     */
    public int patchInstalllStatus;

    /**
     * 智能纠错开关状态
     */
    public boolean smartCorrectEnable;

    /**
     * 自动上屏功能开关
     */
    public boolean autoSuggest;

    /**
     * 键盘原生模式
     */
    public boolean keyboardRawMode;

    /**
     * 剪贴版面板剪贴内容的个数
     */
    public int clipboardContentNums;

    /**
     * talkback 状态
     */
    public int talkbackStatus;

    /**
     * 当前使用的patch的版本号
     */
    public String currentUsingPatchVersion;

    /**
     * 快捷设置一键开启无障碍服务开关
     */
    public int quickAccessibilityServiceSwitch;

    /**
     * 是否开启游戏键盘
     */
    public boolean gamekeboadSwitch;

    /**
     * 是否设置对微信按住语音转化成文字后直接发送
     */
    public boolean directSendVoiceTextInWeixinSwitch;

    /**
     * 联系人预测开关
     */
    public boolean contactPrediction;

    /**
     * 皮肤候选栏开关
     */
    public boolean themeCandOpSwitch;

    /**
     * 联系人上传状态
     */
    public int contactUploadStatus;

    /**
     * 通知栏权限状态
     */
    public int notificationPermissionStatus;

    /**
     * 滑动光标开关
     */
    public int slideCursorEnable;

    /**
     * 联系人读取权限状态
     */
    public int contactReadPermissionStatus;


    /**
     * Double-checked locking on a volatile field: only one instance is built even if threads race.
     * Only the first caller's context is used. Later calls ignore their argument until
     * releaseInstance runs.
     */
    public static StatisticsData getInstance(Context context) {
        if (gStatisticsData == null) {
            synchronized (StatisticsData.class) {
                if (gStatisticsData == null) {
                    gStatisticsData = new StatisticsData(context);
                }
            }
        }

        return gStatisticsData;
    }

    /**
     * Only drops the reference, and the next getInstance builds a fresh object. The static
     * pingbackB keeps its values across this.
     */
    public static void releaseInstance() {
        gStatisticsData = null;
    }

    /**
     * Returns the next local midnight in milliseconds. Setting HOUR_OF_DAY to 24 relies on the
     * default lenient Calendar rolling over into the next day. For example, 15:30 on the 9th gives
     * 00:00:00.000 on the 10th in the default time zone. Seconds, minutes and millis are zeroed so
     * the result falls exactly on the hour.
     */
    private long getTimesTomorrowZero() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date date = calendar.getTime();

        return date.getTime();
    }

    /**
     * Schedules the daily report broadcast, and fires one at once if the last refresh is too old.
     */
    private void initDailyAlarmManager(Context context) {
        long lEndTime = System.currentTimeMillis();
        long lRefreshStatisticsDataTime = SettingManager.getInstance(context).getLastStatisticsDataRefreshTime();

        long tomorrowStartTime = getTimesTomorrowZero();

        Intent intent = new Intent(context, AutoUpgradeReceiver.class);
        intent.setAction("sogou.action.statisticsdata.onedayup");
        // The same component, action and request code 0 give a PendingIntent that matches the one
        // from an earlier call. So the cancel below removes the previous alarm instead of stacking
        // a second one.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
        // RTC does not wake the device, so a due alarm may arrive late, when the device next
        // wakes. The first trigger is next midnight, then every INTERVAL_DAY after that.
        alarmManager.setRepeating(AlarmManager.RTC,  tomorrowStartTime,  AlarmManager.INTERVAL_DAY, sender);

        // refresh now if never refreshed or the last refresh is more than a day before tomorrow's alarm
        if (lRefreshStatisticsDataTime == 0
                || (lRefreshStatisticsDataTime > 0 && (tomorrowStartTime - lRefreshStatisticsDataTime) > AlarmManager.INTERVAL_DAY)) {
            // The condition holds when the last refresh was before today's midnight. For example,
            // with tomorrowStartTime at midnight of the 10th, a refresh at 23:00 on the 8th is 25
            // hours back and fires. A refresh at 01:00 on the 9th is 23 hours back and does not.
            // Negative stored times never fire.
            initDailyAlarmAddition(context);
        }
    }

    /**
     * Sends an immediate broadcast, not an alarm. Its action differs from the daily one by the
     * ".addition" suffix, so the receiver can tell the catch-up run from the scheduled run.
     */
    private void initDailyAlarmAddition(Context context) {
        Intent intent = new Intent(context, AutoUpgradeReceiver.class);
        intent.setAction("sogou.action.statisticsdata.onedayup.addition");
        context.sendBroadcast(intent);
    }

    /**
     * 初始化基础统计数据
     */
    private void statisticsDataInitA() {
        // Fills the a-section identity fields from SettingManager and Environment. Must run before
        // getData, or these keys report "null" or 0.
        SettingManager settingManager = SettingManager.getInstance(mContext);
        PreferenceManager.getDefaultSharedPreferences(mContext);

        iMEINumber = settingManager.getIMEI();
        imeVersion = settingManager.getVersionName();
        sDKVersion = settingManager.getPlatformName();
        fRNumber = settingManager.getChannel();
        resolution = Environment.getSysResolution(mContext);
        phoneModel = settingManager.getPhoneType();
        // Falls back to 2 when the preference has no saved value.
        cnIMEType = settingManager.getProperty(R.string.pref_saved_ime_type, 2);
        pyKeyboardType = 1;

        enPredictionStatusEnable = false;

        timeOfStayInSettingGuide = "";
    }

    /**
     * Registers string values for b131 to b134 and b279. Because getB and getData check
     * pingbackBNotInt first, these keys never report the matching pingbackB numbers.
     */
    private void statisticsDataInitB() {
        pingbackBNotInt.put(131, " ");
        pingbackBNotInt.put(132, " ");
        pingbackBNotInt.put(133, " ");
        pingbackBNotInt.put(134, " ");
        pingbackBNotInt.put(279, "");
    }


    /**
     * Returns the string or float entry if one is registered for index, otherwise the boxed int
     * from pingbackB. An index outside 0..2009 with no registered entry throws
     * ArrayIndexOutOfBoundsException.
     */
    public Object getB(int index) {
        if(pingbackBNotInt.indexOfKey(index) >= 0){
            return pingbackBNotInt.get(index);
        } else {
            return pingbackB[index];
        }
    }

    private static volatile StatisticsData gStatisticsData = null;

    private Context mContext;

    /**
     * Refreshes the b-values that are computed at report time rather than counted.
     */
    private void getExtraValueDataB(boolean isReportedSuccess) {
        // Any exception ends the method silently. Writes made before the failure stay in place,
        // and later ones are skipped.
        try{
            if(isReportedSuccess){
                // b394 is refreshed only after a successful report. Otherwise it keeps its
                // previous value.
                pingbackB[394] = IMEInterface.getInstance(mContext).getCoreInfo(1);
            }
            long latestUpgradeTime = SettingManager.getInstance(mContext).getHotDictLatestUpgradeTime();

            long latestUpgradeInterval = System.currentTimeMillis() - latestUpgradeTime;
            // Only when the last hot-dictionary upgrade is more than one hour old. Within the
            // hour, b591 and b592 keep whatever they held before.
            if (latestUpgradeInterval > 1000 * 60 * 60) {
                float aherHour = latestUpgradeInterval / (float) (1000 * 60 * 60);
                // Per-hour rates over the elapsed hours. For example, 4 hours since the upgrade
                // gives b592 = 16 / 4 = 4.0 and b591 = 571 / 4 = 142.75. Stored as Float, so they
                // take precedence over pingbackB[591] and [592] from then on.
                pingbackBNotInt.put(592, 16 / aherHour);
                pingbackBNotInt.put(591, 571 / aherHour);
            }

            // b1227 to b1232 are reset to 0 on every call, so they never carry a value between
            // reports.
            pingbackB[1227] = 0;
            pingbackB[1228] = 0;
            pingbackB[1229] = 0;
            pingbackB[1230] = 0;
            pingbackB[1231] = 0;
            pingbackB[1232] = 0;
        } catch (Exception e) {

        }
    }

    /**
     * Get the string of current user info.
     *
     * @return the string of current user info.
     */
    public String getData() {
        // Builds an ampersand-joined key=value string in fixed order: a1..a137, then b1..b2009.
        // Values are appended as-is. A null String field appears as the text "null". Most booleans
        // are sent as 1 or 0, but a46, a48, a49, a55 and a56 append the boolean itself and send
        // "true" or "false".
        StringBuilder sbData = new StringBuilder();
        sbData.append("a1=");
        sbData.append(iMEINumber);
        sbData.append("&a2=");
        sbData.append(imeVersion);
        sbData.append("&a3=");
        sbData.append(sDKVersion);
        sbData.append("&a4=");
        sbData.append(fRNumber);
        sbData.append("&a5=");
        sbData.append(resolution);
        sbData.append("&a6=");
        sbData.append(phoneModel);
        sbData.append("&a7=");
        sbData.append(cnIMEType);
        sbData.append("&a8=");
        sbData.append(pyKeyboardType);
        sbData.append("&a9=");
        sbData.append(enPredictionStatusEnable ? 1 : 0);
        sbData.append("&a10=");
        sbData.append(curThemeName);
        sbData.append("&a11=");
        sbData.append(inputMethodList);
        sbData.append("&a12=");
        sbData.append(curCellDictsName);
        sbData.append("&a13=");
        sbData.append(cnPredictionStatusEnable ? 1 : 0);
        sbData.append("&a14=");
        sbData.append(spaceCommitAssociationStatusEnable ? 1 : 0);
        sbData.append("&a15=");
        sbData.append(fuzzyStatusEnable ? 1 : 0);
        sbData.append("&a16=");
        sbData.append(chsStatusEnable ? 1 : 0);
        sbData.append("&a17=");
        sbData.append(qwertyCorrectStatusEnable ? 1 : 0);
        sbData.append("&a18=");
        sbData.append(autoSpaceStatusEnable ? 1 : 0);
        sbData.append("&a19=");
        sbData.append(autoCapStatusEnable ? 1 : 0);
        sbData.append("&a20=");
        sbData.append(textSize);
        sbData.append("&a21=");
        sbData.append(symbolPairStatusEnable ? 1 : 0);
        sbData.append("&a22=");
        sbData.append(symbolCommonUseStatusEnable ? 1 : 0);
        sbData.append("&a23=");
        sbData.append(vibrateValue);
        sbData.append("&a24=");
        sbData.append(soundStatusEnable ? 1 : 0);
        sbData.append("&a25=");
        sbData.append(showPopupPreviewSet);
        sbData.append("&a26=");
        sbData.append(keyboardHeight);
        sbData.append("&a27=");
        sbData.append(contactsDictAutosyncStatusEnable ? 1 : 0);
        sbData.append("&a28=");
        sbData.append(dictAutosyncStatusEnable ? 1 : 0);
        sbData.append("&a29=");
        sbData.append(autoUpgradeStatusEnable ? 1 : 0);
        sbData.append("&a30=");
        sbData.append(isReinstall ? 1 : 0);
        sbData.append("&a31=");
        sbData.append(qwertyAutosuggestENStatusEnable ? 1 : 0);
        sbData.append("&a32=");
        sbData.append(themeWidgetEnable ? 1 : 0);
        sbData.append("&a33=");
        sbData.append(participateInUserExperienceImprovement ? 1 : 0);
        sbData.append("&a34=");
        sbData.append(timeOfStayInSettingGuide);
        sbData.append("&a35=");
        sbData.append(timeOfHotdictPageUpdate);
        sbData.append("&a36=");
        sbData.append(lockCandidatebarHeight ? 1 : 0);
        sbData.append("&a37=");
        sbData.append(multimediaAutodownloadGPRSEnable ? 1 : 0);
        sbData.append("&a38=");
        sbData.append(multimediaAutodownloadGPRSLimitSize);
        sbData.append("&a39=");
        sbData.append(multimediaAutodownloadWIFIEnable ? 1 : 0);
        sbData.append("&a40=");
        sbData.append(qwertyAutosuggestPYStatusEnable ? 1 : 0);
        sbData.append("&a41=");
        sbData.append(cloudInputState);
        sbData.append("&a42=");
        sbData.append(isPad ? 1 : 0);
        sbData.append("&a43=");
        sbData.append(networkOperatorName);
        sbData.append("&a44=");
        sbData.append(whetherNotifyMmsWithStatusbar ? 1 : 0);
        sbData.append("&a45=");
        sbData.append(totalMemoryUsed);
        sbData.append("&a46=");
        sbData.append(installLocationInSdcard);
        sbData.append("&a47=");
        sbData.append(handwritingGestureColor);
        sbData.append("&a48=");
        sbData.append(spKeyboardEnable);
        sbData.append("&a49=");
        sbData.append(contextAwareAdjustEnable);
        sbData.append("&a50=");
        sbData.append(KeyboardSelectedInGuide);
        sbData.append("&a51=");
        sbData.append(KeySoudLevel);
        sbData.append("&a52=");
        sbData.append(UsingDoubleType);
        sbData.append("&a53=");
        sbData.append(BigramVersion);
        sbData.append("&a54=");
        sbData.append(pssMemory);
        sbData.append("&a55=");
        sbData.append(slideKeyboardEnable);
        sbData.append("&a56=");
        sbData.append(hotdictStatusbarTipEnable);
        sbData.append("&a57=");
        sbData.append(keyboardLeftMoveScale);
        sbData.append("&a58=");
        sbData.append(keyboardRightMoveScale);
        sbData.append("&a59=");
        sbData.append(keyboardHeightMoveScale);
        sbData.append("&a60=");
        sbData.append(yueyuEnable);
        sbData.append("&a61=");
        sbData.append(phoneCorrectStatusEnable ? 1 : 0);
        sbData.append("&a62=");
        sbData.append(hwMarkPinyinStatusEnable ? 1 : 0);
        sbData.append("&a63=");
        sbData.append(totalAvaiableMemory);
        sbData.append("&a64=");
        sbData.append(totalMemory);
        sbData.append("&a65=");
        sbData.append(totalAvaiableRom);
        sbData.append("&a66=");
        sbData.append(totalRom);
        sbData.append("&a67=");
        sbData.append(wallpaperEnable ? 1 : 0);
        sbData.append("&a68=");
        sbData.append(qwertyCorrectMarkerEnable ? 1 : 0);
        sbData.append("&a69=");
        sbData.append(phoneCorrectMarkerEnable ? 1 : 0);
        sbData.append("&a70=");
        sbData.append(smartSearchEnable ? 1 : 0);
        sbData.append("&a71=");
        sbData.append(browserPackageList);
        sbData.append("&a72=");
        sbData.append(cloudInputStateNew);
        sbData.append("&a73=");
        sbData.append(loginType);
        sbData.append("&a74=");
        sbData.append(expressionQQNoShowEnable ? 1 : 0);
        sbData.append("&a75=");
        sbData.append(expressionQQAutoGetEnable ? 1 : 0);
        sbData.append("&a76=");
        sbData.append(slideInputEnable ? 1 : 0);
        sbData.append("&a77=");
        sbData.append(floatModeEnable);
        sbData.append("&a78=");
        sbData.append(handwrittingeffect ? 1 : 0);
        sbData.append("&a79=");
        sbData.append(handwrittingwidth);
        sbData.append("&a80=");
        sbData.append(voiceInputSpeechAreaIndex);
        sbData.append("&a81=");
        sbData.append(voiceInputOfflineSpeechConditionIndex);
        sbData.append("&a82=");
        sbData.append(enQwertyDigitKeyboardEnable ? 1 : 0);
        sbData.append("&a83=");
        sbData.append(currentUsingThemeType);
        sbData.append("&a84=");
        sbData.append(smartSearchSwitchEnable);
        sbData.append("&a85=");
        sbData.append(smartSearchEngineCode);
        sbData.append("&a86=");
        sbData.append(darkmodeEnable ? 1 : 0);
        sbData.append("&a87=");
        sbData.append(isDoubleCardPhone ? 1 : 0);
        sbData.append("&a88=");
        sbData.append(stateOfDoubleSimCard);
        sbData.append("&a89=");
        sbData.append(phoneApostrophEnable ? 1 : 0);
        sbData.append("&a90=");
        sbData.append(enKeyboardType);
        sbData.append("&a91=");
        sbData.append(directSendVoiceInQQEnable ? 1 : 0);
        sbData.append("&a92=");
        sbData.append(showExpressionPicEnable ? 1 : 0);
        sbData.append("&a93=");
        sbData.append(showExpressionEmojiEnable ? 1 : 0);
        sbData.append("&a94=");
        sbData.append(hwPortMode);
        sbData.append("&a95=");
        sbData.append(hwLandMode);
        sbData.append("&a96=");
        sbData.append(hwLargeDictEnable ? 1 : 0);
        sbData.append("&a97=");
        sbData.append(vibrateStatusEnable ? 1 : 0);
        sbData.append("&a98=");
        sbData.append(expressionAddedPackageNum);
        sbData.append("&a99=");
        sbData.append(prefRareWordEnable ? 1 : 0);
        sbData.append("&a100=");
        sbData.append(prefSymbolCommonUseForNineKeysEnable ? 1 : 0);
        sbData.append("&a101=");
        sbData.append(prefDianHuaEnable ? 1 : 0);
        sbData.append("&a102=");
        sbData.append(currentUsingThemeisSoundTheme);
        sbData.append("&a103=");
        sbData.append(fanlingxiEnable ? 1 : 0);
        sbData.append("&a104=");
        sbData.append(passiveFanlingxiEnable ? 1 : 0);
        sbData.append("&a105=");
        sbData.append(boutiqueAppSwitch);
        sbData.append("&a106=");
        sbData.append(browserNetSwitch);
        sbData.append("&a107=");
        sbData.append(expressionEmojiRecentNum);
        sbData.append("&a108=");
        sbData.append(expressionSymbolRecentNum);
        sbData.append("&a109=");
        sbData.append(expressionPicRecentNum);
        sbData.append("&a110=");
        sbData.append(currentUsingThemeisAnimTheme);
        sbData.append("&a111=");
        sbData.append(currentUsingCoreVersion);
        sbData.append("&a112=");
        sbData.append(shortcutphrasesBasePhraseNumber);
        sbData.append("&a113=");
        sbData.append(shortcutphrasesDownloadTabNumber);
        sbData.append("&a114=");
        sbData.append(tmStartCalTime);
        sbData.append("&a115=");
        sbData.append(canReadSysAnrDir);
        sbData.append("&a116=");
        sbData.append(tmsTimeLength);
        sbData.append("&a117=");
        sbData.append(pinyinKeyboardStateInLandscape);
        sbData.append("&a118=");
        sbData.append(patchInstalllStatus);
        sbData.append("&a119=");
        sbData.append(smartCorrectEnable?1:0);
        sbData.append("&a120=");
        sbData.append(autoSuggest?1:0);
        sbData.append("&a121=");
        sbData.append(keyboardRawMode?1:0);
        sbData.append("&a122=");
        sbData.append(clipboardContentNums);
        sbData.append("&a123=");
        sbData.append(talkbackStatus);
        sbData.append("&a124=");
        sbData.append(currentUsingPatchVersion);
        sbData.append("&a125=");
        sbData.append(totalDataDataDirSize);
        sbData.append("&a126=");
        sbData.append(currentUseThemeId);
        sbData.append("&a127=");
        sbData.append(quickAccessibilityServiceSwitch);
        sbData.append("&a128=");
        sbData.append(totalDataAppDirSize);
        sbData.append("&a129=");
        sbData.append(gamekeboadSwitch?1:0);
        sbData.append("&a130=");
        sbData.append(directSendVoiceTextInWeixinSwitch?1:0);
        sbData.append("&a131=");
        sbData.append(contactPrediction?1:0);
        sbData.append("&a132=");
        sbData.append(themeCandOpSwitch?1:0);
        sbData.append("&a133=");
        sbData.append(contactUploadStatus);
        sbData.append("&a134=");
        sbData.append(notificationPermissionStatus);
        sbData.append("&a135=");
        sbData.append(slideCandidatesEnable);
        sbData.append("&a136=");
        sbData.append(slideCursorEnable);
        sbData.append("&a137=");
        sbData.append(contactReadPermissionStatus);

        StringBuilder extrasBuilder = new StringBuilder();
        extrasBuilder.append(sbData.toString());

        // non-int values take precedence over the int array
        for (int index = 1; index <= 2009; ++index) {
            // The loop covers every b index each time, so the output always has 2009 b-keys even
            // when most are 0.
            extrasBuilder.append("&b" + index + "=");
            if(pingbackBNotInt.indexOfKey(index) >= 0){
                extrasBuilder.append(pingbackBNotInt.get(index));
            } else {
                extrasBuilder.append(pingbackB[index]);
            }

        }

        return extrasBuilder.toString();
    }
}
