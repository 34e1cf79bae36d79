/*
 * Maps numeric error codes to short user-facing prompts in simplified or traditional Chinese.
 * configure or configureDefault must run first: it validates the app type and stores it, with the
 * script choice, in static fields that getErrorMessage reads on every call. Only app type 1 has
 * any texts; types 2 to 4 pass validation but always get an empty string.
 */
package com.evrovan.speech.utils;

public class ErrorMessages {

    /**
     * -1 means not configured; getErrorMessage throws until configure stores a value in 1..4.
     */
    public static int appType = -1;
    public static boolean useSimplifiedChinese = true;

    public static void configure(int appType, boolean useSimplifiedChinese) {
        // Validation happens before either field is written, so a rejected call leaves the
        // previous settings in place.
        if (!isValidAppType(appType)) {
            throw new IllegalArgumentException("appType不合法，文案仅适用于示例公司APP");
        }
        ErrorMessages.appType = appType;
        ErrorMessages.useSimplifiedChinese = useSimplifiedChinese;
    }

    /**
     * Shorthand for simplified Chinese texts.
     */
    public static void configureDefault(int appType) {
        configure(appType, true);
    }


    /**
     * 根据错误码返回对应的提示文案，仅 appType 为 1 时有文案，其余类型返回空串
     */
    public static String getErrorMessage(int err) {
        // Configuration is checked before the code is looked at, so even an unknown code throws
        // when unconfigured.
        if (appType == -1) {
            throw new IllegalArgumentException("未调用init方法设置APP类型");
        }

        String result = "";
        // Types 2 to 4 skip the switch and return the initial empty string.
        if (appType == 1) {
            // Several codes share one text; with the traditional script selected, 1003 falls
            // through to the 1009 case and returns the unstable-network text.
            switch (err) {
                case 1000:
                    result = useSimplifiedChinese ? "网络未连接,请检查" : "網路未連接,請檢查";
                    break;
                case 1001:
                case 1002:
                case 1003:
                case 1004:
                case 1005:
                case 1006:
                case 1007:
                case 1008:
                case 1009:
                    result = useSimplifiedChinese ? "网络不给力,再试一次" : "網路不穩定,再試一次";
                    break;
                case 2000:
                    result = useSimplifiedChinese ? "无录音权限,请检查" : "無錄音權限,請檢查";
                    break;
                case 2001:
                case 2002:
                case 2003:
                case 2004:
                case 2005:
                case 2007:
                    result = useSimplifiedChinese ? "录音失败,稍后重试" : "錄音失敗,稍後重試";
                    break;
                case 2006:
                case 3201:
                case 3203:
                case 8000:
                case 8056:
                    result = useSimplifiedChinese ? "没听清楚,再试一次" : "沒聽清楚,再試一次";
                    break;
                case 2008:
                case 2009:
                case 2010:
                    result = useSimplifiedChinese ? "录音失败,再试一次" : "錄音失敗,再試一次";
                    break;
                case 3000:
                case 3001:
                case 3100:
                case 3101:
                case 3205:
                    result = useSimplifiedChinese ? "出错了,等等再试" : "出錯了,等等再試";
                    break;
                case 3202:
                case 3204:
                    result = useSimplifiedChinese ? "录音过长,请重试" : "錄音過長,請重試";
                    break;
                case 3300:
                case 5101:
                case 8001:
                case 8048:
                case 8060:
                case 8062:
                case 8063:
                case 8064:
                case 8200:
                case 9000:
                case 9001:
                case 9010:
                    result = useSimplifiedChinese ? "出错了,再试一次" : "出錯了,再試一次";
                    break;
                case 4000:
                case 4001:
                case 4002:
                case 4005:
                case 4006:
                case 4007:
                    result = useSimplifiedChinese ? "离线语音异常,请重试" : "離線語音異常,請重試";
                    break;
                case 4003:
                case 4008:
                    result = useSimplifiedChinese ? "离线语音损坏" : "離線語音損壞";
                    break;
                // Unlisted codes, such as 1010, get the default text, which is the
                // simplified-script string whatever useSimplifiedChinese says.
                default:
                    result = "未知错误";
                    break;
            }
        }
        return result;
    }

    private static boolean isValidAppType(int appType) {
        // Accepts 1 to 4 inclusive; 0 and 5 are rejected.
        if (appType > 4 || appType < 1) {
            return false;
        }
        return true;
    }
}
