/*
 * Starts MainActivity from the package's launcher intent and checks that it first starts
 * SetupActivity. It then checks that the main preference list and the navigation controller move
 * to the chosen screens. launch builds and sets up the activity, then idles the main looper so
 * posted navigation and fragment work runs. current idles again and returns the primary navigation
 * fragment of mMainNavFragment's child manager, which is the screen for the current destination.
 * The second test registers this package as an enabled and default input method, then passes a
 * navigationDest extra to open a given screen directly.
 */
package com.dm.ime.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.dm.ime.R;
import com.dm.ime.data.prefs.AppPrefs;
import com.dm.ime.ui.main.settings.behavior.KeyboardSettingsFragment;
import com.dm.ime.ui.main.settings.global.GlobalConfigFragment;
import com.dm.ime.ui.setup.SetupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/*
 * Passes once MainActivity and MainFragment build (with DMSpeakManager, DMAccountActivity and AppUtil)
 * and the manifest declares MainActivity as the launcher (theme Theme.AppCompat.DayNight.NoActionBar).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The extras of extra are merged into the launcher intent; with null the plain launcher intent
     * is used. This relies on the manifest declaring a launcher activity for the package.
     */
    private static MainActivity launch(Intent extra) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (extra != null) launch.putExtras(extra);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment current(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.mMainNavFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void launcherOpensSetupFirstThenMainScreenNavigates() {
        MainActivity activity = launch(null);
        // The first activity the launch starts must be SetupActivity, while MainActivity still
        // builds its main screen, which the rest of the test uses.
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), setup.getComponent().getClassName());

        MainFragment main = (MainFragment) current(activity);
        // The global options entry is expected to be the first preference on the main screen.
        Preference global = main.getPreferenceScreen().getPreference(0);
        assertEquals(activity.getString(R.string.global_options), global.getTitle().toString());
        global.performClick();
        // current idles the looper before reading, so the navigation started by the click has
        // finished.
        assertTrue(current(activity) instanceof GlobalConfigFragment);
        assertEquals(R.id.globalConfigFragment, activity.navController.getCurrentDestination().getId());
        assertEquals(activity.getString(R.string.global_options), activity.navController.getCurrentDestination().getLabel());
    }

    @Test
    public void navigationDestExtraOpensThatScreenAndItsSwitchIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        // Before the launch, an enabled list holding this package and a default input method
        // pointing at its service are set, so the activity starts in that state.
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(app.getPackageName(), "S", "ime", null)));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/.input.FcitxInputMethodService");
        // The extra carries a destination id from the navigation graph, which MainActivity opens
        // in place of its main screen.
        Intent extra = new Intent().putExtra("navigationDest", R.id.keyboardSettingsFragment);
        MainActivity activity = launch(extra);
        PreferenceFragmentCompat keyboard = (PreferenceFragmentCompat) current(activity);
        assertTrue(keyboard instanceof KeyboardSettingsFragment);

        AppPrefs.Keyboard prefs = AppPrefs.getInstance().getKeyboard();
        // The switch is found by the preference's own key, so its click writes the same AppPrefs
        // entry that is read back below.
        SwitchPreferenceCompat repeat = keyboard.findPreference(prefs.getRepeatBackspaceKey().getKey());
        boolean before = prefs.getRepeatBackspaceKey().getValue();
        repeat.performClick();
        // A click toggles the stored value whichever way it started, so the assert does not depend
        // on the default.
        assertEquals(!before, prefs.getRepeatBackspaceKey().getValue());
    }
}
