/*
 * Robolectric tests that drive the settings screens by hosting each preference fragment in a bare
 * FragmentActivity, clicking its preferences, and then checking both the stored AppPrefs values
 * and what the screens show. Every test goes through show(), which swaps the fragment in
 * synchronously and then drains the main looper, so posted work has run before any assertion. The
 * tests cover four paths: the global config screen writing to SettingManager and launching the
 * fuzzy-code activity, the vibration switches hiding their dependent entries, the gesture reset,
 * and the seek-bar dialog feeding InputFeedbacks. Several preferences are reached by position, so
 * reordering a screen's entries breaks these tests.
 */
package com.dm.ime.ui.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.dm.ime.R;
import com.dm.ime.data.InputFeedbacks;
import com.dm.ime.data.prefs.AppPrefs;
import com.dm.ime.input.FcitxInputMethodServiceTestKt;
import com.dm.ime.input.GestureFunction;
import com.dm.ime.ui.main.settings.behavior.KeyboardSettingsFragment;
import com.dm.ime.ui.main.settings.global.FuzzySettingsActivity;
import com.dm.ime.ui.main.settings.global.GestureFunctionsFragment;
import com.dm.ime.ui.main.settings.global.GlobalConfigFragment;
import com.sohu.inputmethod.settings.SettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Drains the tasks queued on the main looper, so work the screens post (dialog clicks,
     * preference updates) has run before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Replaces whatever is in android.R.id.content and commits with commitNow, so the fragment is
     * created and its preference screen is built before this returns. It then idles for work
     * posted during creation. The generic return lets callers keep the concrete fragment type.
     */
    private static <T extends Fragment> T show(FragmentActivity activity, T fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    @Test
    public void globalConfigOpensAfterTypingAndFuzzySettingsPairsFollowTheSwitch() {
        // The keyboard has run first: the engine's defaults are stored.
        FcitxInputMethodServiceTestKt.startIme(InputType.TYPE_CLASS_TEXT);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalConfigFragment global = show(host, new GlobalConfigFragment());
        // Setting the value through the preference, which persists it, is enough for
        // SettingManager to read back "2"; the test makes no other call.
        ListPreference doubleInput = global.findPreference(AppPrefs.getInstance().getGlobal().getDoubleInput().getKey());
        doubleInput.setValue("2");
        assertEquals("2", SettingManager.getInstance(host).getDoubleInputMode());
        // The fuzzy entry is the first preference on the global screen, and while fuzzy matching
        // is off its summary is the sum_off string.
        Preference fuzzy = global.getPreferenceScreen().getPreference(0);
        assertEquals(host.getString(R.string.sum_off), fuzzy.getSummary().toString());
        // The click starts FuzzySettingsActivity rather than opening a fragment. Robolectric
        // records the intent without launching it, so the test builds the activity from that
        // intent itself.
        fuzzy.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(FuzzySettingsActivity.class.getName(), started.getComponent().getClassName());

        FuzzySettingsActivity activity = Robolectric.buildActivity(FuzzySettingsActivity.class, started).setup().get();
        idle();
        // The fuzzy screen is hosted directly in the activity's content view, so it is found by
        // that container id.
        PreferenceFragmentCompat fuzzyScreen = (PreferenceFragmentCompat)
                activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        AppPrefs.FuzzyCode prefs = AppPrefs.getInstance().getFuzzyCode();
        Preference zzh = fuzzyScreen.findPreference(prefs.getZ_zh().getKey());
        // Each fuzzy pair depends on the master switch: z_zh stays disabled until fuzzyEnable is
        // on. Clicking the switch both stores true and enables the pair once the looper has run.
        assertFalse(zzh.isEnabled());
        fuzzyScreen.findPreference(prefs.getFuzzyEnable().getKey()).performClick();
        idle();
        assertTrue(prefs.getFuzzyEnable().getValue());
        assertTrue(zzh.isEnabled());
        zzh.performClick();
        assertTrue(prefs.getZ_zh().getValue());

        // The global fragment's activity is never resumed again here, so onResume is called by
        // hand. The summary is recomputed there and now reads sum_on_fuzzy_settings because fuzzy
        // matching is on.
        global.onResume();
        assertEquals(host.getString(R.string.sum_on_fuzzy_settings), fuzzy.getSummary().toString());
    }

    @Test
    public void keyboardVibrationSwitchShowsItsDependentEntries() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KeyboardSettingsFragment keyboard = show(host, new KeyboardSettingsFragment());
        AppPrefs.Keyboard prefs = AppPrefs.getInstance().getKeyboard();
        // The keyboard screen's second entry is the sound group. Inside it, positions 3 to 6 are
        // the vibrate switch, the haptic switch, the duration entry and the scenes entry. The key
        // check below catches those positions shifting.
        PreferenceGroup sound = (PreferenceGroup) keyboard.getPreferenceScreen().getPreference(1);
        Preference vibrate = sound.getPreference(3), haptic = sound.getPreference(4),
                duration = sound.getPreference(5), scenes = sound.getPreference(6);
        assertEquals(prefs.getVibrateEffectEnable().getKey(), vibrate.getKey());
        assertTrue(duration.isVisible() && scenes.isVisible());

        // Vibration starts on, so this click turns it off and hides all three dependent entries.
        vibrate.performClick();
        assertFalse(prefs.getVibrateEffectEnable().getValue());
        assertFalse(haptic.isVisible() || duration.isVisible() || scenes.isVisible());

        // Turning vibration back on and then haptic feedback on shows the scenes entry but keeps
        // the duration hidden, so the custom duration is not offered alongside haptic feedback.
        vibrate.performClick();
        haptic.performClick();
        assertTrue(prefs.getHapticFeedbackEnable().getValue());
        assertTrue(scenes.isVisible());
        assertFalse(duration.isVisible());
    }

    @Test
    public void gestureResetRestoresDefaultsOnScreen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GestureFunctionsFragment gestures = show(host, new GestureFunctionsFragment());
        AppPrefs.GestureFunctions prefs = AppPrefs.getInstance().getGestureFunctions();
        String key = prefs.getSingleTap().getKey();
        ListPreference singleTap = gestures.findPreference(key);
        // callChangeListener only asks the screen's listener whether UNDO is allowed; the setValue
        // that follows is what stores it, as a choice made in the dialog would.
        assertTrue(singleTap.callChangeListener(GestureFunction.UNDO.name()));
        singleTap.setValue(GestureFunction.UNDO.name());
        assertEquals(GestureFunction.UNDO, prefs.getSingleTap().getValue());

        PreferenceScreen screen = gestures.getPreferenceScreen();
        // The reset action is the last entry on the gesture screen. After it, single tap is back
        // to SPEAK_INPUT, its default here.
        screen.getPreference(screen.getPreferenceCount() - 1).performClick();
        assertEquals(GestureFunction.SPEAK_INPUT, prefs.getSingleTap().getValue());
        // The preference is looked up again rather than reusing singleTap, so the check reads
        // whatever the screen holds under the key after the reset.
        ListPreference rebuilt = gestures.findPreference(key);
        assertEquals(GestureFunction.SPEAK_INPUT.name(), rebuilt.getValue());
    }

    @Test
    public void seekBarDialogStoresTheDurationThatVibrationReads() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KeyboardSettingsFragment keyboard = show(host, new KeyboardSettingsFragment());
        AppPrefs.Keyboard prefs = AppPrefs.getInstance().getKeyboard();
        DialogSeekBarPreference duration = keyboard.findPreference(prefs.getVibrateEffectDuration().getKey());
        // The summary shows the stored duration, which is 5 before any change.
        assertEquals("5", duration.getSummary().toString());

        duration.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming without touching the bar keeps 5, so the dialog opens with the bar at the
        // stored value.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(5, prefs.getVibrateEffectDuration().getValue().intValue());
        duration.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SeekBar bar = findSeekBar(dialog.getWindow().getDecorView());
        // Progress 19 is stored as 20, one above the bar's progress. InputFeedbacks then reads the
        // same 20, and the summary shows it.
        bar.setProgress(19);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(20, prefs.getVibrateEffectDuration().getValue().intValue());
        assertEquals(20, InputFeedbacks.INSTANCE.getVibrateEffectDuration());
        assertEquals("20", duration.getSummary().toString());
    }

    /**
     * Depth-first search of the dialog's view tree. Returns the first SeekBar met in pre-order, or
     * null when the tree holds none.
     */
    private static SeekBar findSeekBar(View v) {
        if (v instanceof SeekBar) return (SeekBar) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                SeekBar found = findSeekBar(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
