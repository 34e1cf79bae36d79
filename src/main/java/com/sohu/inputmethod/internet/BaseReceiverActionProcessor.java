/*
 * One handler call per received broadcast, given its Intent and a Context.
 */
package com.sohu.inputmethod.internet;

import android.content.Context;
import android.content.Intent;

public interface BaseReceiverActionProcessor {
    void process(Intent intent, Context context);
}
