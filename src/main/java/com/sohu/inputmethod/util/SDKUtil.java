package com.sohu.inputmethod.util;

import android.content.Context;

import com.sohu.inputmethod.sdk.base.BaseCommons;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

public class SDKUtil {
    /** The engine's mode value (keyboard type << 16 | input type); -1 for no mode. */
    public static int getRealIMEMode(BaseCommons.IME_MODE mode) {
        return mode == null ? -1 : mode.realValue;
    }

    /** The keyboard type of the current mode (the high half of its value). */
    public static int assembleKeyboardType(Context context) {
        return getRealIMEMode(BaseInterfaceImpl.getInstance(context).getCurrentIMEMode()) >> 16;
    }

    /** The input type of the current mode (the low half of its value). */
    public static int assembleInputType(Context context) {
        return getRealIMEMode(BaseInterfaceImpl.getInstance(context).getCurrentIMEMode()) & 0xFFFF;
    }
}
