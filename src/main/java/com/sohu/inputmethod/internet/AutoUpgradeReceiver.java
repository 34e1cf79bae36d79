/*
 * Keeps no state; each broadcast goes straight to the shared processor instance.
 */
package com.sohu.inputmethod.internet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes the alarms and broadcasts that the settings, the statistics and the network handler aim
 * at it, and hands them to AutoUpgradeReceiverActionProcessor.
 */
public class AutoUpgradeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context is passed on instead of the receiver's, because it stays valid
        // after onReceive returns.
        AutoUpgradeReceiverActionProcessor.getInstance().process(intent, context.getApplicationContext());
    }
}
