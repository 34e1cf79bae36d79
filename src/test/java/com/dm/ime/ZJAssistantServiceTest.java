/*
 * Checks under Robolectric that connecting ZJAssistantService sets the usage of the InputFeedbacks
 * sound pool to accessibility assistance, and that destroying the service moves it off that usage.
 * The usage is read from the pool's attributes each time, so each assert sees the pool as it
 * stands at that moment.
 */
package com.dm.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.media.AudioAttributes;

import com.dm.ime.data.InputFeedbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/** The accessibility service moves the key sounds to the accessibility stream when it connects, and back when it goes. */
@RunWith(RobolectricTestRunner.class)
public class ZJAssistantServiceTest {
    /**
     * The attributes are read by reflection because the field is private, and they are read again
     * on every call, so the second assert sees what the destroy left behind.
     */
    private static int usage() {
        AudioAttributes attributes = ReflectionHelpers.getField(InputFeedbacks.INSTANCE.spool, "mAttributes");
        return attributes.getUsage();
    }

    @Test
    public void connectAndDestroySwitchTheSoundStream() {
        ServiceController<ZJAssistantService> controller = Robolectric.buildService(ZJAssistantService.class).create();
        controller.get().onServiceConnected();
        assertEquals(AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY, usage());
        controller.destroy();
        assertNotEquals(AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY, usage());
    }
}
