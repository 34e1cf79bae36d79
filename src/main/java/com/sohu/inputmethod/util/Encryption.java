/*
 * Passes the bytes to SettingManager.EncryptUtil.Encrypt2Bytes with
 * NetWorkSettingInfoManager.KEY1. Whatever that call throws is passed on to the caller.
 */
package com.sohu.inputmethod.util;

import com.sohu.inputmethod.internet.NetWorkSettingInfoManager;
import com.sohu.inputmethod.settings.SettingManager;

public class Encryption {

    /**
     * The smart-search request body, AES-encrypted with the requests' key.
     */
    public static byte[] Encript(byte[] data) throws Exception {
        return SettingManager.EncryptUtil.Encrypt2Bytes(data, NetWorkSettingInfoManager.KEY1);
    }
}
