/*
 * Exercises two parts of the settings code on the test application's default SharedPreferences.
 * One test builds a ManagedPreferenceVisibilityEvaluator over the fuzzy-code group and collects
 * every map it reports into a list. It then writes the fuzzy switch straight into the preferences,
 * to see whether a fresh report follows and whether reports stop after destroy. The other test
 * stores values through the Personalization group, has its createUi fill an empty PreferenceScreen
 * for two keys, and reads back what the created preferences show.
 */
package com.dm.ime.data.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.TwoStatePreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings screens: which entries may be changed, and what they show. */
@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void fuzzyPairsAreEnabledOnlyWhileFuzzyIsOn() {
        AppPrefs.FuzzyCode fuzzy = AppPrefs.getInstance().getFuzzyCode();
        List<Map<String, Boolean>> results = new ArrayList<>();
        ManagedPreferenceVisibilityEvaluator evaluator =
                new ManagedPreferenceVisibilityEvaluator(fuzzy, r -> { results.add(r); return Unit.INSTANCE; });
        evaluator.evaluateVisibility();
        assertFalse(results.get(0).get(fuzzy.getZ_zh().getKey()));
        // The switch itself is not in the map: only the entries that depend on it are reported.
        assertFalse(results.get(0).containsKey(fuzzy.getFuzzyEnable().getKey()));

        // a settings screen writes the switch: the evaluator is told again
        sp.edit().putBoolean(fuzzy.getFuzzyEnable().getKey(), true).commit();
        assertEquals(2, results.size());
        assertTrue(results.get(1).get(fuzzy.getZ_zh().getKey()));

        evaluator.destroy();
        sp.edit().putBoolean(fuzzy.getFuzzyEnable().getKey(), false).commit();
        // The same write after destroy brings no third report, so the evaluator no longer listens
        // to the preferences.
        assertEquals(2, results.size());
    }

    @Test
    public void uiFollowsTheGivenKeysAndShowsStoredValues() {
        AppPrefs.Personalization p = AppPrefs.getInstance().getPersonalization();
        p.getPromptCursorMove().setValue(2);
        p.getPromptEnglishLetterCap().setValue(false);
        PreferenceScreen screen = new PreferenceManager(app).createPreferenceScreen(app);
        // Only the listed keys are built, in the order of the list, and the indexes below rely on
        // that order.
        p.createUi(screen, Arrays.asList(p.getPromptCursorMove().getKey(), p.getPromptEnglishLetterCap().getKey()));
        assertEquals(2, screen.getPreferenceCount());
        ListPreference list = (ListPreference) screen.getPreference(0);
        // ListPreference keeps its value as a string, so the stored 2 reads back as "2". getEntry
        // gives the title belonging to that value.
        assertEquals("2", list.getValue());
        assertEquals(app.getString(com.dm.ime.R.string.title_prompt_cursor_move_with_char), list.getEntry());
        assertFalse(((TwoStatePreference) screen.getPreference(1)).isChecked());
    }
}
