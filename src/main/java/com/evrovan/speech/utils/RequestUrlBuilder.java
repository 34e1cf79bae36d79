/*
 * Builds the query string sent with speech requests from package data, OS version, screen size,
 * model, an optional device UUID and a device id. It ends the string with an r parameter made from
 * the time and a random number, so each call differs. The OS version is read through
 * android.os.SystemProperties by reflection, resolved once at class load.
 */
package com.evrovan.speech.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import com.evrovan.speech.entity.DeviceInfo;

import java.lang.reflect.Method;

public class RequestUrlBuilder {

    private static Class<?> systemPropertiesClass;
    private static Method getIntMethod;


    static {
        // If the lookup fails, both fields stay null; getSystemPropertyInt then fails inside its
        // try and returns the default.
        try {
            systemPropertiesClass = Class.forName("android.os.SystemProperties");
            getIntMethod = systemPropertiesClass.getDeclaredMethod("getInt", String.class, int.class);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * 属性 j，始终为空
     */
    private static String getEmptyAttributeJ() {
        return "";
    }

    /**
     * 属性 o，始终为空
     */
    private static String getEmptyAttributeO() {
        return "";
    }

    private static String getModel() {
        return Build.MODEL;
    }

    /**
     * 随机串由 System.currentTimeMillis() 和 (int)(Math.random()*10000) 拼接而成
     */
    private static String generateRandomSuffix() {
        // Yields 0 to 9999 with no zero padding, so the suffix length varies; millis 123456 and 42
        // give 12345642.
        int randomNum = (int) (Math.random() * 10000);
        return String.valueOf(System.currentTimeMillis()) + String.valueOf(randomNum);
    }

    private static int getSdkVersion() {
        return getSystemPropertyInt("ro.build.version.sdk", -1);
    }

    private static int getSystemPropertyInt(String key, int defaultValue) {
        try {
            // The receiver argument is ignored for a static method; a null or failed lookup gives
            // the default, which is -1 for the SDK level.
            return (Integer) getIntMethod.invoke(systemPropertiesClass, key, defaultValue);
        } catch (Exception exception) {
            exception.printStackTrace();
            return defaultValue;
        }
    }

    private static String getScreenResolution(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Orientation 2 is landscape, where width and height swap, so they are reversed to keep
        // portrait order: a landscape 1920 by 1080 display gives 1080x1920.
        if (configuration.orientation == 2) {
            return Integer.toString(dm.heightPixels) + "x" + Integer.toString(dm.widthPixels);
        } else {
            return Integer.toString(dm.widthPixels) + "x" + Integer.toString(dm.heightPixels);
        }
    }

    private static String getProtocolVersion() {
        return "2";
    }

    private static String appendRandomSuffix(String url) {
        // A null url gives an empty string rather than just the suffix.
        return url != null ? url + "&r=" + generateRandomSuffix() : "";
    }

    private static String getVersionName(Context context) {
        String versionName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Stays null if the package lookup fails, and the caller's concatenation then renders
            // it as the text null.
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 拼接请求各属性 a~p 的参数字符串，末尾追加随机串参数 r
     */
    public static String buildQueryString(Context context, DeviceInfo deviceInfo) {
        String uuid;
        if (deviceInfo != null) {
            uuid = deviceInfo.getUuid();
        } else {
            uuid = "";
        }

        // Keys a through p appear in fixed order; d and l are always empty, and the result has no
        // leading question mark.
        return appendRandomSuffix("a=" + getProtocolVersion()
                + "&b=" + context.getPackageName()
                + "&c=" + getVersionName(context)
                + "&d=" +
                "&e=Android&f=" +
                getSdkVersion() +
                "&g=zh_CN&h=" +
                getScreenResolution(context) +
                "&i=" + getModel() +
                "&j=" + getEmptyAttributeJ() +
                "&k=" + uuid + "&" +
                "l=&" +
                "m=460&" +
                "n=00&" +
                "o=" + getEmptyAttributeO() + "&" +
                "p=" + DeviceIdHelper.getDeviceId(context));
    }

}
