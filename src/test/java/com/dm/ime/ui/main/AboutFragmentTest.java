/*
 * Adds AboutFragment to a bare FragmentActivity, then checks the version label and three link
 * views. Each link must start PrivacyPolicyActivity with an EXTRA_URL that begins with its
 * expected prefix.
 */
package com.dm.ime.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dm.ime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
    @Test
    public void showsVersionAndOpensItsLinks() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow makes the fragment's views exist before findViewById runs.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new AboutFragment()).commitNow();

        TextView version = activity.findViewById(R.id.ime_version);
        assertEquals("输入法版本号：1.0", version.getText().toString());

        // links and hosts are parallel arrays: index i pairs a view with its prefix, and the first
        // two share one prefix.
        int[] links = {R.id.privacy_agreement, R.id.user_licensing, R.id.ime_filings};
        String[] hosts = {"https://docs.example/privacy/", "https://docs.example/privacy/", "http://beian.miit.gov.cn/"};
        for (int i = 0; i < links.length; i++) {
            activity.findViewById(links[i]).performClick();
            // Taking the next started activity also removes it, so each pass sees only its own
            // click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());
            assertTrue(started.getStringExtra(PrivacyPolicyActivity.EXTRA_URL).startsWith(hosts[i]));
        }
    }
}
