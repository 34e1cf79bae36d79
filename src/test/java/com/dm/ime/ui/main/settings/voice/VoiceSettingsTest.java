/*
 * Tests the voice settings screen: an engine choice that needs sign-in is refused with a dialog
 * while signed out, and the offline speech entry downloads its package from StandInServer and then
 * offers its choice dialog. open() hosts the fragment and keeps the activity in host for later
 * lookups.
 */
package com.dm.ime.ui.main.settings.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;

import com.dm.ime.data.prefs.AppPrefs;
import com.elvator.support.auth.NewDAuth;
import com.sohu.inputmethod.internet.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The voice settings: engine choice and the offline speech package. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSettingsTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FragmentActivity host;

    private VoiceSettingsFragment open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VoiceSettingsFragment settings = new VoiceSettingsFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, settings).commitNow();
        idle();
        return settings;
    }

    @Test
    public void plainEnginesChangeAtOnceAndLargeModelsWaitForSignIn() {
        // Signing out first makes the outcome for engine 3 independent of what earlier tests did.
        NewDAuth.getInstance().logOut();
        int before = AppPrefs.getInstance().getVoice().getEngine().getValue();
        VoiceSettingsFragment settings = open();
        ListPreference engine = settings.findPreference(AppPrefs.getInstance().getVoice().getEngine().getKey());
        // The change listener accepts engine 1 at once but refuses engine 3, showing a dialog
        // instead.
        assertTrue(engine.callChangeListener("1"));
        assertFalse(engine.callChangeListener("3"));
        idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        // The stored engine still equals the value read beforehand, so the refused choice was not
        // written.
        assertEquals(before, (int) AppPrefs.getInstance().getVoice().getEngine().getValue());
    }

    @Test
    public void offlineSpeechDownloadsThePackageThenOffersItsChoice() throws Exception {
        // try-with-resources closes the server when the test ends.
        try (StandInServer server = new StandInServer()) {
            AppPrefs.getInstance().getVoice().getEngine().setValue(0);
            // Registers 1 << 20 total, free and available blocks for external storage, so a
            // free-space query there reports room.
            ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
            VoiceSettingsFragment settings = open();
            // Removing any installed package makes the click take the download path with its
            // confirmation dialog.
            settings.getOfflineVoiceHelper().deleteAllOfflineVoicePackage();
            settings.getOfflineSpeechPreference().performClick();
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The download finishes off the main thread. The test polls for up to 20 seconds,
            // sleeping 50 ms and then draining the looper so the toast can appear.
            long end = System.currentTimeMillis() + 20000;
            while (!"下载成功".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                idle();
            }
            assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
            assertTrue(settings.getOfflineVoiceHelper().isOfflineVoiceInstalled());
            idle();
            // After the download the screen shows a preference dialog fragment, found under the
            // tag that PreferenceFragmentCompat uses for its dialogs.
            assertNotNull(host.getSupportFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG"));
        }
    }
}
