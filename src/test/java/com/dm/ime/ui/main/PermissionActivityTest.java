/*
 * Checks the two ways PermissionPromptClickListener opens PermissionActivity and which permissions
 * each way requests. With an activity host and 0 as the second argument, it requests the whole
 * PERMISSIONS array and finishes once results come back. With the application context and 1, the
 * intent carries FLAG_ACTIVITY_NEW_TASK and only the audio and phone-state permissions are
 * requested.
 */
package com.dm.ime.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.dm.ime.input.dialog.PermissionPromptClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    private static PermissionActivity open(Intent intent) {
        // Each started intent must target PermissionActivity before it is built into one.
        assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
    }

    @Test
    public void promptAsksForAllOrForVoiceOnlyThenCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new PermissionPromptClickListener(host, 0).onClick(null, 0);
        PermissionActivity all = open(shadowOf(host).getNextStartedActivity());
        assertArrayEquals(PermissionActivity.PERMISSIONS, shadowOf(all).getLastRequestedPermission().requestedPermissions);
        // A fresh int array is all zeros, which is PERMISSION_GRANTED for every permission;
        // request code 1 is passed back.
        all.onRequestPermissionsResult(1, PermissionActivity.PERMISSIONS, new int[PermissionActivity.PERMISSIONS.length]);
        assertTrue(all.isFinishing());

        new PermissionPromptClickListener(RuntimeEnvironment.getApplication(), 1).onClick(null, 0);
        Intent fromIme = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An activity started from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag must be set on this intent.
        assertTrue((fromIme.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        PermissionActivity voice = open(fromIme);
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE},
                shadowOf(voice).getLastRequestedPermission().requestedPermissions);
    }
}
