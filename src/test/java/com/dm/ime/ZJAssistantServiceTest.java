package com.dm.ime;

import static org.junit.Assert.assertNotSame;

import android.media.SoundPool;

import com.dm.ime.data.InputFeedbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The accessibility service moves the key sounds to a new pool when it connects, and back when it goes. */
@RunWith(RobolectricTestRunner.class)
public class ZJAssistantServiceTest {
    @Test
    public void connectAndDestroyRebuildTheSoundPool() {
        ServiceController<ZJAssistantService> controller = Robolectric.buildService(ZJAssistantService.class).create();
        SoundPool before = InputFeedbacks.INSTANCE.spool;
        controller.get().onServiceConnected();
        SoundPool connected = InputFeedbacks.INSTANCE.spool;
        assertNotSame(before, connected);
        controller.destroy();
        assertNotSame(connected, InputFeedbacks.INSTANCE.spool);
    }
}
