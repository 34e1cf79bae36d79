/*
 * Maps an error code to the text the user sees: a fixed set of this session's own codes, or
 * otherwise the answer of the utils ErrorMessages.
 */
package com.evrovan.speech.core.util;

/**
 * Texts the voice input session shows: its own codes (-10001 and below) and the SDK's codes.
 */
public class ErrorMessages {
    public static String getMessage(int code) {
        switch (code) {
            case -10001:
                return "语音配置无效";
            case -10002:
                return "没有识别结果";
            case -10003:
                return "没有检测到说话";
            case -10005:
                return "离线语音未初始化";
            case -10007:
                return "请求超时,再试一次";
            case -10009:
                return "离线识别超时";
            default:
                // The other table is set up with type 1 on first use while its appType is still
                // -1, and is then asked for the text.
                if (com.evrovan.speech.utils.ErrorMessages.appType == -1) {
                    com.evrovan.speech.utils.ErrorMessages.configureDefault(1);
                }
                return com.evrovan.speech.utils.ErrorMessages.getErrorMessage(code);
        }
    }
}
