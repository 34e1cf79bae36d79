/*
 * Downloads the offline voice package from a local StandInServer through OfflineVoiceHelper and
 * checks the result. It waits for the download to report its end through the foreground window
 * listener, then checks that the package is installed at the served size and that deleting it
 * uninstalls it. The helper's packages are deleted first so the outcome does not depend on what
 * earlier runs left. Only onWindowStop matters: it carries the result code and releases the latch
 * the test thread waits on.
 */
package com.evrovan.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evrovan.speech.voiceinput.helper.OfflineVoiceHelper;
import com.sohu.inputmethod.internet.InternetConnection;
import com.sohu.inputmethod.internet.StandInServer;
import com.sohu.inputmethod.settings.internet.ForegroundWindowListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The offline voice package of the voice settings: downloaded from the package server (the
 * stand-in on this machine the URL names, StandInServer), then installed; deleting removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineVoicePackageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void downloadInstallsThePackageAndDeleteRemovesIt() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // Registers 1 << 20 total, free and available blocks for external storage, so the
            // helper finds room for the download.
            ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
            OfflineVoiceHelper helper = OfflineVoiceHelper.newInstance(context);
            helper.deleteAllOfflineVoicePackage();
            assertFalse(helper.isOfflineVoiceInstalled());
            CountDownLatch done = new CountDownLatch(1);
            // A one-element array is used because the anonymous listener cannot assign to a local
            // variable of the test.
            int[] result = new int[1];
            helper.setForegroundWindowListener(new ForegroundWindowListener() {
                public void onWindowCreate() {
                }

                public void onWindowResume() {
                }

                public void onWindowStart() {
                }

                public void onWindowHide() {
                }

                public void onWindowDestory() {
                }

                public void onWindowStop(int resultCode) {
                    result[0] = resultCode;
                    done.countDown();
                }
            });
            helper.startDownLoadOfflineVoicePackage();
            // The download runs on another thread; the wait is bounded at 20 seconds, and a
            // timeout fails here before the result code is read.
            assertTrue(done.await(20, TimeUnit.SECONDS));
            assertEquals(InternetConnection.DOWNLOAD_FILE_SUCCESS, result[0]);
            assertTrue(helper.isOfflineVoiceInstalled());
            // The reported total size must equal the byte length of the package the server serves.
            assertEquals(StandInServer.offlinePackage().length, helper.getPackageTotalSize());
            helper.deleteAllOfflineVoicePackage();
            assertFalse(helper.isOfflineVoiceInstalled());
        }
    }
}
