package com.sohu.inputmethod.settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.telephony.TelephonyManager;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.internet.AutoUpgradeReceiver;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Set;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SettingManager {

    public void setTmLastTotalSend(long t, boolean isCommit) {
        mEditor.putLong(mCtx.getString(R.string.info_traffic_monitor_last_total_send), t);
        if (isCommit)
            mEditor.apply();
    }

    public void setTmMobileNetReceive(long t, boolean isCommit) {
        mEditor.putLong(mCtx.getString(R.string.info_traffic_monitor_mobile_network_receive), t);
        if (isCommit)
            mEditor.apply();
    }

    public void setTmMobileNetSend(long t, boolean isCommit) {
        mEditor.putLong(mCtx.getString(R.string.info_traffic_monitor_mobile_network_send), t);
        if (isCommit)
            mEditor.apply();
    }

    public void setTmStartTime(String t, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.info_traffic_monitor_start_time), t);
        if (isCommit)
            mEditor.apply();
    }

    public void setTmWifiReceive(long t, boolean isCommit) {
        mEditor.putLong(mCtx.getString(R.string.info_traffic_monitor_wifi_receive), t);
        if (isCommit)
            mEditor.apply();
    }

    public void setTmWifiSend(long t, boolean isCommit) {
        mEditor.putLong(mCtx.getString(R.string.info_traffic_monitor_wifi_send), t);
        if (isCommit)
            mEditor.apply();
    }

    public void setTmsTimeLength(long t, boolean isCommit) {
        mEditor.putLong(mCtx.getString(R.string.info_traffic_monitor_statistic_time_length), t);
        if (isCommit)
            mEditor.apply();
    }

    public void setTotalLearnWordNum(int numW, boolean withCommit, boolean isCommit) {
        mEditor.putInt(mCtx.getString(R.string.total_learn_word_num), numW);
        doWithEditorCommit(withCommit, isCommit);
    }

    public void setTrafficMonitorSwitch(boolean isOn, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.info_traffic_monitor_switch), isOn);
        if (isCommit)
            mEditor.apply();
    }

    public void setUUIDfromDevice(String uuidStr) {
        if (uuidStr != null) {
            ANDROID_ID = uuidStr;
            mEditor.putString(mCtx.getString(R.string.pref_device_uuid), uuidStr);
            mEditor.commit();
        }
    }

    public void setUpdateAliveAppStatus(boolean upload, boolean withCommit, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_update_alive_app_status), upload);
        doWithEditorCommit(withCommit, isCommit);
    }

    public void setUpdateAliveInputStatus(boolean upload, boolean withCommit, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_update_alive_input_status), upload);
        doWithEditorCommit(withCommit, isCommit);
    }

    public void setUpdateAliveStatus(boolean t, boolean withCommit, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_update_alive_status), t);
        doWithEditorCommit(withCommit, isCommit);
    }

    public void setUploadDataFileEnable(boolean enable, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_upload_data_file_enable), enable);
        if (isCommit)
            mEditor.apply();
    }

    public void setUploadHwDataEnable(boolean enable, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_upload_hw_data), enable);
        if (isCommit)
            mEditor.apply();
    }

    public void setUserDicLastUpload(long time, boolean withCommit, boolean isCommit) {
        mEditor.putLong(mCtx.getString(R.string.pref_user_dict_last_upload), time);
        doWithEditorCommit(withCommit, isCommit);
    }

    public void setUserDicLastUploadSize(int size, boolean withCommit, boolean isCommit) {
        mEditor.putInt(mCtx.getString(R.string.pref_user_dict_last_upload_size), size);
        doWithEditorCommit(withCommit, isCommit);
    }

    public void setUserDictMd5Last(String md5, boolean withCommit, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_user_dict_bin_file_md5_last), md5);
        doWithEditorCommit(withCommit, isCommit);
    }

    public void setUserHadSetHotDictNotify(boolean hadSet, boolean withCommit, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_user_had_set_hotdict_notify), hadSet);
        doWithEditor(withCommit, isCommit);
    }

    public void setVersionCode(boolean withCommit, boolean isCommit) {
        try {
            mEditor.putInt(mCtx.getString(R.string.pref_version_code), getVersionCodeInt());
            doWithEditor(withCommit, isCommit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVoiceCollectorEnable(boolean ifEnable, boolean withCommit, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_download_tips_enable), ifEnable);
        doWithEditorCommit(withCommit, isCommit);
    }

    public void setVoiceOfflineFileDownloaded(boolean downloaded, boolean withCommit,
            boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.voice_offline_file_downloaded), downloaded);
        doWithEditor(withCommit, isCommit);
    }

    public void setWallpaperThemeEnable(boolean enable, boolean withCommit, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_wallpaper_theme_enable), enable);
        doWithEditorCommit(withCommit, isCommit);
    }

    public void setWarningDataConnectionNextTime(boolean enable, boolean withCommit,
            boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_warning_next_time_data_connection), enable);
        doWithEditor(withCommit, isCommit);
    }

    public void setWarningLocationNextTime(boolean enable, boolean withCommit, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_warning_next_time_location), enable);
        doWithEditor(withCommit, isCommit);
    }

    public void setWarningPersonalInfoNextTime(boolean enable, boolean withCommit, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_warning_next_time_personal_info), enable);
        doWithEditor(withCommit, isCommit);
    }

    public void setWebServerSwitch(boolean enable, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(R.string.pref_webserver_active_switcher), enable);
        if (isCommit)
            mEditor.apply();
    }

    public void setWifiRefuseTime(long time, boolean withCommit, boolean isCommit) {
        mEditor.putLong(mCtx.getString(R.string.refuse_install_in_wifi), time);
        doWithEditorCommit(withCommit, isCommit);
    }

    public void setWillInstallPluginPackageName(String pluginName, boolean withCommit,
            boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_will_install_plugin_pacakge), pluginName);
        doWithEditorCommit(withCommit, isCommit);
    }

    public void setWubiKeyboardTypeForGuide(String type, boolean withCommit, boolean isCommit) {
        mEditor.putString(mCtx.getString(R.string.pref_keyboard_portrait_wubi), type);
        doWithEditorCommit(withCommit, isCommit);
    }

    public boolean showDownloadTip() {
        return mSharedPreferences.getBoolean(mCtx.getString(R.string.pref_show_theme_download_tip),
                false);
    }

    /**
     * Sets an alarm 3 days later to save the pc theme name.
     */
    public void switchToPCThemeAlarm() {

        // Cancel the last alarm firstly.
        cancelswitchToPCThemeAlarm();

        Intent it = new Intent(mCtx, AutoUpgradeReceiver.class);
        it.setAction("sogou.action.save.pc.theme.name");
        PendingIntent pi = PendingIntent.getBroadcast(mCtx, 0, it,
                PendingIntent.FLAG_IMMUTABLE);
        long[] PC_THEME_ALARM_TIME = {
                3 * 24 * 60 * 60 * 1000,
        };
        long after3Days = System.currentTimeMillis() + PC_THEME_ALARM_TIME[0];
        AlarmManager am = (AlarmManager) mCtx.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, after3Days, pi);
    }

    public void syncDictAtOnce() {
        try {

            Intent it = new Intent(mCtx, AutoUpgradeReceiver.class);
            it.setAction("sogou.action.autosync");
            mCtx.sendBroadcast(it);
        } catch (Exception e) {
        }
    }

    public void updateDialogAdList(String originID, String notEncoded, boolean withCommit,
            boolean isCommit) {
        String curList = getDialogAdList();
        StringBuilder result = new StringBuilder();
        String item = originID + "_" + notEncoded + ";";

        if (curList != null) {
            if (curList.contains(item))
                return;

            String[] items = curList.split(";");
            if (items != null) {
                int pos = items.length - 6; // keep only the last six entries
                if (pos > 0) {
                    for (; pos < items.length; ++pos) {
                        if (items[pos].contains("_")) {
                            result.append(items[pos]).append(";");
                        }
                    }
                } else {
                    result.append(curList);
                }
            }
        }

        result.append(item);
        mEditor.putString(mCtx.getString(R.string.hotdict_dialog_ad_list), result.toString());
        doWithEditorCommit(withCommit, isCommit);
    }

    public void updateHidMd5(HashMap<String, String> keysMp, boolean withCommit) {
        if (keysMp == null) {
            mEditor.putString(mCtx.getString(R.string.pref_pc_dict_hid_md5), null);
            if (withCommit)
                mEditor.apply();
            return;
        }

        Set<String> ent = keysMp.keySet();
        StringBuilder tmp = new StringBuilder();
        for (String key : ent) {
            if (key != null && keysMp.get(key) != null) {
                tmp.append(key).append("-").append(keysMp.get(key)).append(";");
            }
        }
        mEditor.putString(mCtx.getString(R.string.pref_pc_dict_hid_md5), tmp.toString());
        if (withCommit)
            mEditor.apply();
    }

    public void updateOfflineSpeechTotalTipCnt(boolean withCommit, boolean isCommit) {

        int tipCnt = mSharedPreferences.getInt(mCtx
                .getString(R.string.offline_speech_func_total_tip_cnt), 0);

        tipCnt = tipCnt + 1;

        mEditor.putInt(mCtx.getString(R.string.offline_speech_func_total_tip_cnt), tipCnt);

        doWithEditorCommit(withCommit, isCommit);
    }

    public boolean containsProperty(int id) {
        return mSharedPreferences.contains(mCtx.getString(id));
    }

    public String getProperty(int id, String defValue) {
        return mSharedPreferences.getString(mCtx.getString(id), defValue);
    }

    public boolean getProperty(String key, boolean defValue) {
        return mSharedPreferences.getBoolean(key, defValue);
    }

    public void setProperty(String key, String value, boolean isCommit) {
        mEditor.putString(key, value);
        if (isCommit)
            mEditor.commit();
    }

    public boolean getProperty(int id, boolean defValue) {
        return mSharedPreferences.getBoolean(mCtx.getString(id), defValue);
    }

    public int getProperty(String key, int defValue) {
        return mSharedPreferences.getInt(key, defValue);
    }

    public void setProperty(int id, boolean value, boolean isCommit) {
        mEditor.putBoolean(mCtx.getString(id), value);
        if (isCommit)
            mEditor.commit();
    }

    public int getProperty(int id, int defValue) {
        return mSharedPreferences.getInt(mCtx.getString(id), defValue);
    }

    public void setKeyboardType(boolean isLandscape, int orientation, int inputStyle,
            boolean isCommit) {
        int inputStyleResIdStr;
        switch (inputStyle) {
            case 0:
            case 1:
                inputStyleResIdStr = isLandscape ? R.string.pref_keyboard_landscape_raw :
                        R.string.pref_keyboard_portrait_raw;
                break;
            case 2:
                inputStyleResIdStr = isLandscape ? R.string.pref_keyboard_landscape_chinese :
                        R.string.pref_keyboard_portrait_chinese;
                break;
            case 7:
                inputStyleResIdStr = isLandscape ? R.string.pref_keyboard_landscape_wubi :
                        R.string.pref_keyboard_portrait_wubi;
                break;
            default:
                return;
        }

        String valStr;
        switch (orientation) {
            case 1:
                valStr = mCtx.getString(R.string.val_kbd_phone);
                break;
            case 2:
                valStr = mCtx.getString(R.string.val_kbd_qwerty);
                break;
            default:
                return;
        }
        mEditor.putString(mCtx.getString(inputStyleResIdStr), valStr);
        if (IMEInterface.isLatinIME(inputStyle)) {
            inputStyleResIdStr = isLandscape ? R.string.pref_keyboard_landscape_english :
                    R.string.pref_keyboard_portrait_english;
            mEditor.putString(mCtx.getString(inputStyleResIdStr), valStr);
        }
        if (isCommit)
            mEditor.commit();
    }

    public void setProperty(String key, boolean value, boolean isCommit) {
        mEditor.putBoolean(key, value);
        if (isCommit)
            mEditor.commit();
    }

    public void setProperty(int id, int value, boolean isCommit) {
        mEditor.putInt(mCtx.getString(id), value);
        if (isCommit)
            mEditor.commit();
    }

    public void setProperty(int[] res, int[] values, boolean withCommit, boolean isCommit) {
        if (res.length != values.length)
            return;

        boolean hasChanged = false;

        for (int i = 0; i < res.length; ++i) {
            int defValue = Integer.MIN_VALUE;
            if (mSharedPreferences.getInt(mCtx.getString(res[i]), defValue) != values[i]) {
                mEditor.putInt(mCtx.getString(res[i]), values[i]);
                hasChanged = true;
            }
        }

        if (hasChanged) {
            doWithEditorCommit(withCommit, isCommit);
        }
    }

    public void setProperty(String key, int value, boolean isCommit) {
        mEditor.putInt(key, value);
        if (isCommit)
            mEditor.commit();
    }

    // ****************************************************************
    // Settings Group
    // ****************************************************************
    private static String ANDROID_ID = null;
    private Context mCtx;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    private static void LOGD(String m) {
    }

    public boolean checkHighSpeedNetworkType(int netType) {
        return (netType == TelephonyManager.NETWORK_TYPE_EVDO_0
                || netType == TelephonyManager.NETWORK_TYPE_EVDO_A
                || netType == TelephonyManager.NETWORK_TYPE_EVDO_B
                || netType == TelephonyManager.NETWORK_TYPE_LTE
                || netType == TelephonyManager.NETWORK_TYPE_EHRPD
        || netType == 15);
    }

    public boolean checkSIMCardChanged() {
        return false;
    }

    public String getCurrentSkinName() {
        return "0";
    }

    public String getIMEIAndMacAddressMd5() {
        return "";
    }

    public String getIMEIOnly() {
        return "";
    }

    public String getIMSI() {
        return "";
    }

    public String getMacAddress() {
        return "";
    }

    public String getModelSerial() {
        return "";
    }

    public boolean is2GNetworkType(int netType) {
        return netType == TelephonyManager.NETWORK_TYPE_GPRS
                || netType == TelephonyManager.NETWORK_TYPE_EDGE
                || netType == TelephonyManager.NETWORK_TYPE_CDMA
                || netType == TelephonyManager.NETWORK_TYPE_1xRTT
                || netType == 11;
    }

    public boolean isCurrentHighSpeedNetwork(int netType) {
        return netType == TelephonyManager.NETWORK_TYPE_UMTS
                || netType == TelephonyManager.NETWORK_TYPE_HSDPA
                || netType == TelephonyManager.NETWORK_TYPE_HSUPA
                || netType == TelephonyManager.NETWORK_TYPE_HSPA
                || netType == TelephonyManager.NETWORK_TYPE_EVDO_0
                || netType == TelephonyManager.NETWORK_TYPE_EVDO_A
                || netType == TelephonyManager.NETWORK_TYPE_EVDO_B
                || netType == TelephonyManager.NETWORK_TYPE_EHRPD
                || netType == TelephonyManager.NETWORK_TYPE_LTE
                || netType == 15;
    }

    public void saveNewSimCardInfo(boolean isCommit) {
    }

    public String getCommunicationUseStatus() {
        return "";
    }

    public String getSMSCount() {
        return "0";
    }

    public String getMenuCount() {
        return "";
    }

    public String getUseFrequency() {
        return "0";
    }

    public String getTipsCount() {
        return "0";
    }

    public String getCID() {
        return "-1";
    }

    public String getLAC() {
        return "-1";
    }

    public String getNetworkProtocolVersion() {
        return "2";
    }

    public String getDeviceIp() {
        return "";
    }

    public String getUserName() {
        return null;
    }

    public String getBlueToothCount() {
        return "0";
    }

    public String getModelBrand() {
        return "";
    }

    public Location getLocation() {
        return null;
    }

    public String getNeighboringCellId() {
        return "";
    }

    public static class EncryptUtil {
        public static final String CHARSET = "UTF-8";

        private static String byte2hex(byte[] b) { // 二进制转字符串
            String hs = "";
            String stmp = "";
            for (int n = 0; n < b.length; n++) {
                stmp = (Integer.toHexString(b[n] & 0XFF));
                if (stmp.length() == 1)
                    hs = hs + "0" + stmp;
                else
                    hs = hs + stmp;
            }
            return hs.toUpperCase();
        }

        private static byte[] hex2byte(byte[] b) {
            if ((b.length % 2) != 0)
                throw new IllegalArgumentException("length is not even");
            byte[] b2 = new byte[b.length / 2];
            for (int n = 0; n < b.length; n += 2) {
                String item = new String(b, n, 2);
                b2[n / 2] = (byte) Integer.parseInt(item, 16);
            }
            return b2;
        }

        public static byte[] Encrypt2Bytes(byte[] sSrc, String sKey) throws Exception {
            byte[] raw = sKey.getBytes(CHARSET);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(sSrc);

            return encrypted;
        }

        public static String Encrypt(String sSrc, String sKey) throws Exception {
            byte[] raw = sKey.getBytes(CHARSET);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(sSrc.getBytes());

            return byte2hex(encrypted).toLowerCase();
        }

        public static String Decrypt(byte[] sSrc, String sKey) throws Exception {
            try {
                byte[] raw = sKey.getBytes("GBK");
                SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);
                byte[] encrypted1 = hex2byte(sSrc);
                try {
                    byte[] original = cipher.doFinal(encrypted1);
                    String originalString = new String(original);
                    return new String(originalString.getBytes(), CHARSET);
                } catch (Exception e) {
                    return null;
                }
            } catch (Exception ex) {
                return null;
            }
        }

        public static String Decrypt(String sSrc, String sKey) throws Exception {
            try {
                byte[] raw = sKey.getBytes(CHARSET);
                SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);
                byte[] encrypted1 = hex2byte(sSrc.getBytes());
                try {
                    byte[] original = cipher.doFinal(encrypted1);
                    String originalString = new String(original);
                    return new String(originalString.getBytes(), CHARSET);
                } catch (Exception e) {
                    return null;
                }
            } catch (Exception ex) {
                return null;
            }
        }

        public static String getMD5Data(byte[] sData) {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");

                md5.update(sData);
                return byte2hex(md5.digest()).toLowerCase();
            } catch (Exception e) {
                LOGD(e.getMessage());
            }
            return null;
        }

        public static byte[] Encrypt(byte[] sSrc, String sKey, String key2) throws Exception {
            try {
                SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes("UTF-8"), "AES");

                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(key2.getBytes("UTF-8")));
                byte[] encrypted = cipher.doFinal(sSrc);
                return encrypted;
            } catch (Exception ex) {
                return null;
            }
        }

        public static byte[] Decrypt(byte[] sSrc, String sKey, String key2) throws Exception {
            try {
                SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes("UTF-8"), "AES");

                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(key2.getBytes("UTF-8")));
                byte[] original = cipher.doFinal(sSrc);
                return original;
            } catch (Exception ex) {
                return null;
            }
        }

        public static String base64Encode(byte[] sSrc) {
            return new String(Base64.encode(sSrc));
        }

        public static byte[] compress(byte[] values) {
            Deflater compressor = new Deflater();
            compressor.reset();
            compressor.setInput(values);
            compressor.finish();

            ByteArrayOutputStream bos = new ByteArrayOutputStream(values.length);
            try {
                byte[] buf = new byte[1024];
                while (!compressor.finished()) {
                    int i = compressor.deflate(buf);
                    bos.write(buf, 0, i);
                }
                values = bos.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    bos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            compressor.end();
            return values;
        }

        public static byte[] zip(byte[] values) {
            return compress(values);
        }
    }
}
