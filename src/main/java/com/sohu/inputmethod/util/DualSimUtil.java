/*
 * Telephony queries that return a fallback when the TelephonyManager service is not available.
 */
package com.sohu.inputmethod.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DualSimUtil {
    public static boolean supportDualSim(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns false when there is no TelephonyManager or when it reports one slot or fewer.
        return tm != null && tm.getPhoneCount() > 1;
    }

    /** The state of the first SIM slot (TelephonyManager.SIM_STATE_*). */
    public static int getSimCardState(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns SIM_STATE_UNKNOWN when the service is missing.
        return tm == null ? TelephonyManager.SIM_STATE_UNKNOWN : tm.getSimState();
    }
}
