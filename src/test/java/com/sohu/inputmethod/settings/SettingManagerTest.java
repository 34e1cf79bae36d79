/*
 * Tests SettingManager on a fresh instance for each test. Values written through BaseInterfaceImpl
 * without committing wait in a shared editor until commitEditor writes them. The game-keyboard
 * switch is cached after its first read. The channel comes from a resource and is also recorded as
 * the first install's. Keyboard types are stored per orientation as resource values. pc grade info
 * is stored in another form but reads back as given, and a file that fails to decrypt keeps its
 * bytes.
 */
package com.sohu.inputmethod.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.sdk.base.R;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The engine's settings as the engine bridge (BaseInterfaceImpl) keeps them in SettingManager. */
@RunWith(RobolectricTestRunner.class)
public class SettingManagerTest {
    private Context ctx;
    private SharedPreferences prefs;
    private SettingManager sm;

    @Before
    public void setUp() throws Exception {
        // The singleton outlives Robolectric's per-test application: start each test from a new one.
        Field f = SettingManager.class.getDeclaredField("mSettingManager");
        f.setAccessible(true);
        f.set(null, null);
        ctx = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        sm = SettingManager.getInstance(ctx);
    }

    @Test
    public void engineSettingsAreStagedThenWrittenAndReadBack() {
        // as Fcitx.kt reaches them: through the engine bridge
        BaseInterfaceImpl bridge = BaseInterfaceImpl.getInstance(ctx);
        BaseInterfaceImpl.resetContext(ctx);
        String cht = ctx.getString(R.string.pref_cht);
        String last = ctx.getString(R.string.pref_statistics_data_last_refresh_time);
        String theme = ctx.getString(R.string.pref_theme_current_used);
        // The last argument, false, leaves each value in the editor, and commitEditor below writes
        // all three at once.
        bridge.setBoolean(cht, true, false);
        bridge.setLong(last, 1234567890123L, false);
        bridge.setStringValue(theme, "ink", false);
        // nothing reaches the preferences before the shared editor is flushed
        assertFalse(bridge.containsProperty(cht));
        assertFalse(prefs.contains(theme));

        bridge.commitEditor();
        assertTrue(bridge.getBoolean(cht, false));
        assertEquals(1234567890123L, bridge.getLong(last, 0));
        assertEquals("ink", bridge.getStringValue(theme, ""));
        // SettingManager's own getter returns the long written through the bridge, so the two use
        // the same preference key.
        assertEquals(1234567890123L, sm.getLastStatisticsDataRefreshTime());
        assertEquals("ink", prefs.getString(theme, null));
    }

    @Test
    public void cachedSwitchReadsOnceThenFollowsItsSetter() {
        // not read yet: the stored default (on) is read
        assertTrue(sm.getGameKeyboardSwitch());
        // once read, the cache answers, not the preferences
        prefs.edit().putBoolean(ctx.getString(R.string.pref_gamekeyboard_switch), false).commit();
        assertTrue(sm.getGameKeyboardSwitch());

        // Passing true as the last argument writes at once, and the setter also updates the cache,
        // so both the getter and the stored preference read false.
        sm.setGameKeyboardSwitch(false, true);
        assertFalse(sm.getGameKeyboardSwitch());
        assertFalse(prefs.getBoolean(ctx.getString(R.string.pref_gamekeyboard_switch), true));
    }

    @Test
    public void channelComesFromTheBuildAndTheFirstOneStays() {
        assertEquals(ctx.getString(R.string.sogou_cid), sm.getChannel());
        // With nothing stored before, the first-install channel equals the current channel, and it
        // is saved under pref_first_install_fr.
        assertEquals(sm.getChannel(), sm.getChannelFirstInstalled());
        assertEquals(sm.getChannel(), prefs.getString(ctx.getString(R.string.pref_first_install_fr), null));
        assertEquals(1, sm.getVersionCodeInt());
    }

    @Test
    public void keyboardTypeIsStoredPerOrientation() {
        // The first argument picks the orientation, and true is landscape. Of the two portrait
        // writes, the later one, 9, is expected to be what stays there as the phone keyboard,
        // while 3 in landscape gives compact qwerty.
        sm.setKeyboardType(true, 3, true);
        sm.setKeyboardType(false, 1, true);
        sm.setKeyboardType(false, 9, true);
        assertEquals(ctx.getString(R.string.val_kbd_compact_qwerty),
                prefs.getString(ctx.getString(R.string.pref_keyboard_landscape), null));
        assertEquals(ctx.getString(R.string.val_kbd_phone),
                prefs.getString(ctx.getString(R.string.pref_keyboard_portrait), null));
    }

    @Test
    public void pcGradeInfoIsStoredEncryptedAndReadBack() {
        sm.setPcGradeInfo("grade=3", true);
        String stored = prefs.getString(ctx.getString(R.string.pref_pc_grade_info), null);
        // The stored string differs from the input, so the getter has to undo an encoding to
        // return "grade=3".
        assertFalse("grade=3".equals(stored));
        assertEquals("grade=3", sm.getPcGradeInfo());

        // Setting null clears the value, and the getter then returns null rather than an empty
        // string.
        sm.setPcGradeInfo(null, true);
        assertNull(sm.getPcGradeInfo());
    }

    @Test
    public void fileThatDoesNotDecryptKeepsItsContent() throws Exception {
        File file = new File(ctx.getFilesDir(), "plain.txt");
        Files.write(file.toPath(), "grade=3".getBytes(StandardCharsets.UTF_8));
        // The content was never encrypted, so decryption fails and the file must be left exactly
        // as it was.
        SettingManager.Base64DecryptFile(file.getPath(), "0123456789abcdef");
        assertEquals("grade=3", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
