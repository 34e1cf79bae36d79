/*
 * Runs as a BaseWorkProcessController. onWork makes the request through InternetConnection, leaves
 * the HTTP status in mResult, and sets done once the switches are handled. Each value is written
 * with a false last argument, and applyEditor is then called once.
 */
package com.sohu.inputmethod.settings.internet;

import android.content.Context;

import com.sohu.inputmethod.internet.BaseWorkProcessController;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.InternetConnection;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.settings.SettingManager;

import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * Fetches the server's switches (cmd=netswitch) and stores them. The answer is XML whose elements
 * carry the names the request sends: lxswitch, lxping, flxswitch, flxping, flx_cat_timestamp, and
 * flxpassive for the passive mode; an element left out keeps its setting.
 */
public class NetSwitchController extends BaseWorkProcessController {

    public NetSwitchController(Context context) {
        super(context);
        mIC = new InternetConnection(mContext, Environment.MESSAGE_FILE_PATH);
    }

    @Override
    public void onWork(HttpURLConnection connection, Request request) {
        SettingManager sm = SettingManager.getInstance(mContext);
        // the try is recorded first, so a failing server is asked at most once an hour
        sm.setLastTryUpdateNetSwitchTime(System.currentTimeMillis(), false, true);
        mResult = mIC.updateNetSwitch();
        // Any status other than 200 returns early, leaving done unset and the settings unchanged
        // apart from the try time.
        if (mResult != HttpURLConnection.HTTP_OK) {
            return;
        }
        HashMap<String, String> msg = mIC.getMessages();
        try {
            // Order matters here: a non-numeric value throws NumberFormatException and skips every
            // key after it, while keys already set stay set. The ping flags are true only for
            // exactly "1".
            if (msg.containsKey("lxswitch")) sm.setSmartSearchSwitchState(Integer.parseInt(msg.get("lxswitch")), false);
            if (msg.containsKey("lxping")) sm.setSendSmartSearchPingbackEnable("1".equals(msg.get("lxping")), false);
            if (msg.containsKey("flxswitch")) sm.setFanlingxiSwitchState(Integer.parseInt(msg.get("flxswitch")), false);
            if (msg.containsKey("flxping")) sm.setSendFanlingxiPingbackEnable("1".equals(msg.get("flxping")), false);
            if (msg.containsKey("flx_cat_timestamp")) sm.setFanlingxiCatTimeStamp(msg.get("flx_cat_timestamp"), false);
            if (msg.containsKey("flxpassive")) sm.setFanlingxiPassiveNetSwitchMode(Integer.parseInt(msg.get("flxpassive")), false, false);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Runs after the catch as well, so values set before a bad number are still applied, and
        // done is set even then.
        sm.applyEditor();
        done = true;
    }
}
