package com.sohu.inputmethod.util;

import com.sohu.inputmethod.sdk.base.BaseCommons;

public class SDKUtil {
    /** The engine's mode value (keyboard type << 16 | input type); -1 for no mode. */
    public static int getRealIMEMode(BaseCommons.IME_MODE mode) {
        return mode == null ? -1 : mode.realValue;
    }
}
