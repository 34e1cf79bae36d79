/*
 * Builds the request message sent for each cloud input query from a CloudRequestInfo filled by the
 * engine. parseRequestBody first fills a Device block (IDs, network type, version, channel,
 * keyboard type) and a ClientInfo block (usage duration, extra-dictionary version) through the two
 * helpers. It then copies the context words, typed input, correction string and keyboard flags
 * into the body and stamps it with FORMAT_VERSION. Apart from the request info, the values come
 * from SettingManager, statistics and the current IME mode, so the helpers read live state at the
 * time of the call.
 */
package com.sohu.inputmethod.sogou.cloud;

import android.content.Context;
import android.os.Bundle;

import com.sohu.inputmethod.cloud.CloudRequestInfo;
import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.internet.NetWorkSettingInfoManager;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.settings.internet.StatisticsData;
import com.sohu.inputmethod.sogou.cloud.nano.CloudAssocData.ClientInfo;
import com.sohu.inputmethod.sogou.cloud.nano.CloudAssocData.ClientRequestBody;
import com.sohu.inputmethod.sogou.cloud.nano.CloudAssocData.Data;
import com.sohu.inputmethod.sogou.cloud.nano.CloudAssocData.Device;
import com.sohu.inputmethod.sogou.cloud.nano.CloudAssocData.InputEnv;
import com.sohu.inputmethod.sogou.cloud.nano.CloudAssocData.InputMode;
import com.sohu.inputmethod.sogou.cloud.nano.CloudAssocData.KeyboardEnv;
import com.sohu.inputmethod.util.SDKUtil;

import java.util.Arrays;

/**
 * 云输入协议解析类
 *
 */
public class CloudInputProtocolParser {

    private static final String TAG = "CloudAssocProtocolParser";
    private static final boolean DEBUG = false;
    private static final int FORMAT_VERSION = 10;

    private static void initClientInfo(ClientInfo pb, Context context) {
        SettingManager settingManager = SettingManager.getInstance(context);
        // Sends the total duration as a string, or 0 when the end time is not after the begin
        // time: begin 1000 and end 4000 give "3000", and end 500 gives "0".
        pb.durtot = Long.toString(StatisticsData.mDurTotalEnd > StatisticsData.mDurTotalBegin ? StatisticsData.mDurTotalEnd - StatisticsData.mDurTotalBegin : 0);
        pb.extVer = settingManager.getCloudDownloadExtraDictWordVer();
    }

    private static void initDevice(Device pb, Context context) {
        SettingManager settingManager = SettingManager.getInstance(context);
        pb.h = settingManager.getAndroidID();
        pb.platform = 1;
        pb.netType = NetWorkSettingInfoManager.getNetworkType(context);
        // A wifi connection is reported as the string 999 rather than by its name.
        if (pb.netType.equals("wifi")) {
            pb.netType = "999";
        }
        pb.r = pb.v = settingManager.getVersionName();
        pb.r = settingManager.getChannel();
        // The mode is turned into the engine's value before it is mapped to a keyboard type.
        int imeMode = SDKUtil.getRealIMEMode(BaseInterfaceImpl.getInstance(context).getCurrentIMEMode());
        pb.keyboard = IMEInterface.getKeyboardType(imeMode);
        pb.imei = settingManager.getIMEI();
        pb.imsi = settingManager.getIMSI();
        pb.ip = settingManager.getDeviceIp();
    }

    /**
     * 云输入协议解析, 底层每次请求的封装
     */
    public static ClientRequestBody parseRequestBody(CloudRequestInfo data,
                                                     Context mContext, Bundle bundle) {
        ClientRequestBody body = new ClientRequestBody();
        body.device = new Device();
        initDevice(body.device, mContext);
        body.clientInfo = new ClientInfo();
        initClientInfo(body.clientInfo, mContext);
        Data[] dataArr = null;
        // With no context words the data field stays null instead of becoming an empty array.
        if (data.getpContext() != null) {
            dataArr = new Data[data.getpContext().length];
            Data a;
            for (int i = 0; i < data.getpContext().length; i++) {
                a = new Data();
                a.py = data.getpContext()[i].getSzPyId();
                a.word = data.getpContext()[i].getSzWord();
                a.isWhole = data.getpContext()[i].isbHalfCommit();
                dataArr[i] = a;
            }
        }
        body.data = dataArr;

        // Copies the whole input array and turns it into a String; the correction string below is
        // built the same way.
        body.input = new String(Arrays.copyOfRange(data.getSzInputString(), 0,
                data.getSzInputString().length));
        InputEnv inputEnv = new InputEnv();
        inputEnv.querySpeller = new String(Arrays.copyOfRange(
                data.getSzCorrectStr(), 0, data.getSzCorrectStr().length));
        body.inputEnv = inputEnv;

        KeyboardEnv keyboardEnv = new KeyboardEnv();
        keyboardEnv.isFreeCloud = data.isbIsSendFreeCloud();
        keyboardEnv.nFuzzyInfo = data.getnFuzzyInfo();
        InputMode inputMode = new InputMode();
        inputMode.keyboardType = SDKUtil.assembleKeyboardType(mContext);
        inputMode.inputType = SDKUtil.assembleInputType(mContext);
        keyboardEnv.inputMode = inputMode;
        // Only the lowest bit of the tradition flag counts: 3 gives true and 2 gives false.
        keyboardEnv.useTra = (data.getcIsTradition() & 1) == 1 ? true : false;
        keyboardEnv.hybrid = data.isbIsCloudHybrid();
        // Masking keeps the low eight bits as a non-negative value, so -1 becomes 255.
        keyboardEnv.spScheme = data.getcSpScheme() & 0xFF;
        keyboardEnv.useAsso = data.isbCloudLegend();
        keyboardEnv.isSearchBar = data.isbInSearchBox();
        keyboardEnv.lx = SettingManager.getInstance(mContext).isSmartSearchMode();
        body.keyboardEnv = keyboardEnv;
        body.formatVersion = FORMAT_VERSION;
        body.env = "com.tencent.mobileqq";

        return body;
    }

    /**
     * Splits on apostrophes, parses each part as an integer and writes its low two bytes
     * little-endian: 1'300 gives 0x01 0x00 0x2C 0x01. A part that is not a number throws
     * NumberFormatException.
     */
    private static byte[] splitString(String s) {
        String[] split = s.split("'");
        int len = split.length;
        byte[] bArr = new byte[2 * len];
        for (int i = 0; i < len; i++) {
            int temp = Integer.parseInt(split[i]);
            bArr[(i * 2) + 0] = (byte) (temp & 0xFF);
            bArr[(i * 2) + 1] = (byte) ((temp >> 8) & 0xFF);
        }
        return bArr;
    }
}
