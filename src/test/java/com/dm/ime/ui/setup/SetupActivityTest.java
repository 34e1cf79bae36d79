/*
 * Drives SetupActivity through its first run: a consent dialog, then a storage dialog that
 * requests WRITE_EXTERNAL_STORAGE, then a reminder notification posted while paused and withdrawn
 * on resume. The activity finishes once this app's input method is the default. A second test
 * checks that declining consent finishes the activity without storing agreement.
 */
package com.dm.ime.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;

import com.dm.ime.data.prefs.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {
    @Test
    public void consentThenStorageRequestAndReminderUntilSelected() {
        ActivityController<SetupActivity> controller = Robolectric.buildActivity(SetupActivity.class).setup();
        SetupActivity activity = controller.get();
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The setup notification channel exists right after creation, before any dialog has been
        // answered.
        assertNotNull(nm.getNotificationChannel("setup"));

        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting consent stores privateAgree and then shows a second, different dialog for
        // storage.
        assertTrue(AppPrefs.getInstance().getInternal().getPrivateAgree().getValue());
        AlertDialog storage = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(consent, storage);
        storage.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        // Pausing posts notification 233 on the setup channel, and resuming cancels it.
        controller.pause();
        Notification reminder = shadowOf(nm).getNotification(233);
        assertEquals("setup", reminder.getChannelId());
        controller.resume();
        assertNull(shadowOf(nm).getNotification(233));

        // The default input method is set to this package's input method service. Once that is
        // set, gaining window focus finishes the activity.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                activity.getPackageName() + "/.input.FcitxInputMethodService");
        activity.onWindowFocusChanged(true);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declinedConsentCloses() {
        SetupActivity activity = Robolectric.buildActivity(SetupActivity.class).setup().get();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining leaves privateAgree false and finishes the activity straight away.
        assertFalse(AppPrefs.getInstance().getInternal().getPrivateAgree().getValue());
        assertTrue(activity.isFinishing());
    }
}
