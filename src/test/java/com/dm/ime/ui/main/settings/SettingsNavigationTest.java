/*
 * Hosts the settings navigation graph in a plain FragmentActivity with a chosen start destination,
 * and checks that entries on the keyboard and pinyin dictionary screens open their destinations.
 * start adds a NavHostFragment as the primary navigation fragment, inflates settings_nav and
 * changes its start destination before setting the graph, since setGraph navigates to the start
 * destination at once. current idles the main looper and returns the fragment the host is showing.
 */
package com.dm.ime.ui.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import com.dm.ime.R;
import com.dm.ime.ui.main.settings.behavior.KeyboardSettingsFragment;
import com.dm.ime.ui.main.settings.behavior.VibrateEffectSceneFragment;
import com.dm.ime.ui.main.settings.global.ContactsDictFragment;
import com.dm.ime.ui.main.settings.global.PinyinDictFragment;
import com.dm.ime.ui.main.settings.theme.ThemeListFragment;

import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.sogou.SogouDictActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings graph's entries open their destinations (the graph started at a given screen). */
@RunWith(RobolectricTestRunner.class)
public class SettingsNavigationTest {
    /**
     * Set by start and read by current, so each test must call start before current.
     */
    private NavHostFragment host;

    private NavController start(int destination) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow();
        NavController nav = host.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(R.xml.settings_nav);
        // The start destination must be changed before setGraph; after that the first screen has
        // already been chosen.
        graph.setStartDestination(destination);
        nav.setGraph(graph);
        return nav;
    }

    private Fragment current() {
        shadowOf(Looper.getMainLooper()).idle();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void keyboardSettingsOpenVibrationScenesAndThemes() {
        NavController nav = start(R.id.keyboardSettingsFragment);
        KeyboardSettingsFragment keyboard = (KeyboardSettingsFragment) current();
        ((PreferenceGroup) keyboard.getPreferenceScreen().getPreference(1)).getPreference(6).performClick();
        assertTrue(current() instanceof VibrateEffectSceneFragment);
        assertEquals(keyboard.getString(R.string.title_vibrate_effect_scene), nav.getCurrentDestination().getLabel());

        // After the pop the keyboard fragment is read again instead of reusing the earlier
        // reference.
        nav.popBackStack();
        keyboard = (KeyboardSettingsFragment) current();
        ((PreferenceGroup) keyboard.getPreferenceScreen().getPreference(2)).getPreference(0).performClick();
        assertTrue(current() instanceof ThemeListFragment);
        assertEquals(R.id.themeFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void pinyinDictionaryOpensContacts() {
        NavController nav = start(R.id.pinyinDictionaryFragment);
        PreferenceFragmentCompat dict = (PinyinDictFragment) current();
        // The engine's start allows background internet (as Fcitx does), kept once committed.
        BaseInterfaceImpl sdk = BaseInterfaceImpl.getInstance(dict.requireContext());
        sdk.setBackgroudInternetSwitch(true);
        sdk.commitEditor();
        // The first entry leaves the graph and starts an activity, which is checked through the
        // next started intent rather than through the NavController.
        dict.getPreferenceScreen().getPreference(0).performClick();
        assertEquals(SogouDictActivity.class.getName(),
                shadowOf(dict.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        // The second entry navigates within the graph to the contacts screen.
        dict.getPreferenceScreen().getPreference(1).performClick();
        assertTrue(current() instanceof ContactsDictFragment);
        assertEquals(dict.getString(R.string.title_dict_contacts), nav.getCurrentDestination().getLabel());
    }
}
