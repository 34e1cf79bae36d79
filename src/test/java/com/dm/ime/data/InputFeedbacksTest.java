/*
 * Checks InputFeedbacks against default shared preferences that the test writes itself. Key sounds
 * must come from the set named in sound_effect_mode and must stop when sound_effect_enable is off.
 * Haptic feedback for a scene must follow that scene's switch and the duration setting. Results
 * are read from Robolectric's shadows of the singleton's SoundPool and Vibrator, and the sleeps
 * give the sound thread time to record a play.
 */
package com.dm.ime.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.dm.ime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

/** Key sounds and vibration follow the keyboard settings. */
@RunWith(RobolectricTestRunner.class)
public class InputFeedbacksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void soundsFollowTheChosenSetAndSwitch() throws InterruptedException {
        InputFeedbacks feedbacks = InputFeedbacks.INSTANCE;
        sp.edit().putString("sound_effect_mode", "ForeverMinds").commit();
        feedbacks.loadSoundEffectRes();
        ShadowSoundPool pool = shadowOf(feedbacks.spool);
        // callers play by the default set's id; the chosen set's sound is heard
        feedbacks.playByRes(R.raw.candidate_end);
        // the sound plays on another thread: read the shadow's list only once that play is done
        Thread.sleep(300);
        assertTrue(pool.wasResourcePlayed(R.raw.candidate_end_1));

        // Emptying the shadow's record means the next assert can fail only on a play made after
        // sounds were turned off.
        pool.clearPlayed();
        sp.edit().putBoolean("sound_effect_enable", false).commit();
        feedbacks.playByRes(R.raw.candidate_end);
        Thread.sleep(100);
        assertFalse(pool.wasResourcePlayed(R.raw.candidate_end_1));
    }

    @Test
    public void vibrationFollowsSceneAndDuration() {
        View view = new View(app);
        // With the scene's switch off, no vibrate call is made whatever the duration is.
        sp.edit().putBoolean("vibrate_scene_move_cursor", false).commit();
        InputFeedbacks.INSTANCE.hapticFeedback(view, InputFeedbacks.VibrateEffectScene.MoveCursor);
        // The shadow vibrator reports vibrating only after a vibrate call, so false here means
        // none was made.
        assertFalse(shadowOf(InputFeedbacks.INSTANCE.getVibrator()).isVibrating());

        // a larger setting gives a shorter vibration: 50 ms / 5
        sp.edit().putBoolean("vibrate_scene_move_cursor", true).putInt("vibrate_effect_duration", 5).commit();
        InputFeedbacks.INSTANCE.hapticFeedback(view, InputFeedbacks.VibrateEffectScene.MoveCursor);
        assertTrue(shadowOf(InputFeedbacks.INSTANCE.getVibrator()).isVibrating());
        // The shadow keeps the length of the last vibrate call, which shows the division by the
        // setting.
        assertEquals(10, shadowOf(InputFeedbacks.INSTANCE.getVibrator()).getMilliseconds());
    }
}
