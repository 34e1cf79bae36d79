/*
 * Requests one set of permissions as soon as it starts and finishes once the system reports the
 * outcome, whether granted or not; it shows no content of its own.
 */
package com.dm.ime.ui.main;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

/**
 * Asks for the runtime permissions of the input method, then closes. The "forall" extra asks for
 * all of them; without it only those of voice input.
 */
public final class PermissionActivity extends Activity {
    /**
     * Ini.shouldShowUp checks against this whole list.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String[] VOICE_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the "forall" extra, the default false picks VOICE_PERMISSIONS; request code 1 is
        // not checked when the result comes back.
        requestPermissions(getIntent().getBooleanExtra("forall", false) ? PERMISSIONS : VOICE_PERMISSIONS, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        finish();
    }
}
