/*
 * Reads the device's model and brand names from android.os.Build.
 */
package com.evrovan.http.util;

import android.os.Build;

public class Device {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}
