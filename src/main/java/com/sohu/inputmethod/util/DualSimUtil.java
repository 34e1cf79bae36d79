package com.sohu.inputmethod.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Dual-SIM facts for the usage statistics (StatisticsData).
 */
public class DualSimUtil {

    public static boolean supportDualSim(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getPhoneCount() > 1;
    }

    /** One bit per SIM slot whose card is ready: 0 none, 1 first, 2 second, 3 both. */
    public static int getSimCardState(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return tm.getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0;
        }
        int state = 0;
        for (int i = 0; i < tm.getPhoneCount(); i++) {
            if (tm.getSimState(i) == TelephonyManager.SIM_STATE_READY) {
                state |= 1 << i;
            }
        }
        return state;
    }
}
