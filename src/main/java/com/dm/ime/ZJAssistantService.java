/*
 * Accessibility service that sets up the InputFeedbacks sound pool when it connects, calling
 * initSoundPool with true, true, and calls it again with false, true when the service is
 * destroyed. It ignores accessibility events and interrupts.
 */
package com.dm.ime;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.view.accessibility.AccessibilityEvent;

import com.dm.ime.data.InputFeedbacks;

import timber.log.Timber;

public class ZJAssistantService extends AccessibilityService {

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Timber.d("[onDestroy]---initSoundPool---------");
        InputFeedbacks.INSTANCE.initSoundPool(false, true);
    }

    @Override
    public final void onServiceConnected() {
        super.onServiceConnected();
        AccessibilityServiceInfo serviceInfo = getServiceInfo();
        if (serviceInfo != null) {
            // Clears the touch-exploration request bit, so enabling this service does not turn on
            // touch-exploration mode.
            serviceInfo.flags &= ~AccessibilityServiceInfo.FLAG_REQUEST_TOUCH_EXPLORATION_MODE;
            setServiceInfo(serviceInfo);
        }
        Timber.d("[onServiceConnected]---initSoundPool---------");
        InputFeedbacks.INSTANCE.initSoundPool(true, true);
    }

    /**
     * Left empty on purpose, since only the lifecycle callbacks matter here.
     */
    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public final void onInterrupt() {
    }
}
