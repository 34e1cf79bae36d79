package com.dm.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Process;

import androidx.preference.PreferenceManager;

import com.dm.ime.data.prefs.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application the manifest names starts with the settings, as the settings screens write them. */
@RunWith(RobolectricTestRunner.class)
public class FcitxApplicationTest {
    @Test
    public void startsWithItsPrefs() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, FcitxApplication.getInstance());
        AppPrefs prefs = AppPrefs.getInstance();
        // this run's pid is kept for the next start, which reads it as lastPid
        assertEquals(Process.myPid(), (int) prefs.getInternal().getPid().getValue());

        // a list preference stores its value as text under the key Global names by its string
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_double_input_close), "5").commit();
        assertEquals(5, (int) prefs.getGlobal().getDoubleInput().getValue());
        // the engine's settings seed its Boolean switch under another key: the list keeps its value
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.pref_double_input), false).commit();
        assertEquals(5, (int) prefs.getGlobal().getDoubleInput().getValue());
    }
}
