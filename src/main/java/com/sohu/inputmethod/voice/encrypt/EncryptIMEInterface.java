/*
 * Exposes a native encryption routine through a lazily created singleton. The static initializer
 * loads the native library once, when the class is first used, so encryptSource can run only if
 * that load succeeded.
 */
package com.sohu.inputmethod.voice.encrypt;

import android.util.Log;

@Deprecated
public class EncryptIMEInterface {
    private static final boolean DEBUG = false;
    private static final String TAG = "Encrypt";

    static {
        load();
        ELOGD("encrypt loaded");
    }


    private static EncryptIMEInterface eInterface = null;

    // 由本地库使用的上下文句柄
    private int eNativeContext;

    public static EncryptIMEInterface getInterface() {
        if(null == eInterface) {
            eInterface = new EncryptIMEInterface();
        }
        return eInterface;
    }


    private static void load() {
        try {
            // Any failure, including a missing library, is only printed, so the class still
            // initializes and a later encryptSource call fails instead.
            System.loadLibrary("encrypt_sogou_v00");
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }


    private EncryptIMEInterface() {

    }


    /**
     * 加密
     *
     * @param originData  要加密的原始数据
     * @param encryptData 用来接收加密后数据的字节数组
     * @return 加密后数据长度
     */
    public native int encryptSource(byte[] originData, byte[] encryptData);


    private static void ELOGD(String string) {
        if (DEBUG) {
            Log.d(TAG, string);
        }
    }


    public void destroy() {
        eInterface = null;
    }
}
