/*
 * Checks `StatisticsData`, a singleton whose counters live partly in the static int array
 * `pingbackB` and partly in instance fields, and which is saved to and loaded from the default
 * preferences. `setUp` clears the `SettingManager` singleton by reflection and releases the
 * `StatisticsData` instance, so each test starts from this application's state.
 */
package com.sohu.inputmethod.settings.internet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.preference.PreferenceManager;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Usage statistics as the engine bridge and the dictionary screens count them. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsDataTest {
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        Field f = SettingManager.class.getDeclaredField("mSettingManager");
        f.setAccessible(true);
        f.set(null, null);
        StatisticsData.releaseInstance();
        ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void countedThenReset() {
        StatisticsData data = StatisticsData.getInstance(ctx);
        // as Fcitx.kt does when the settings change
        data.usingContactsDict = true;
        data.contactsDictAutosyncStatusEnable = true;
        // `getInstance` keeps returning the same object until `releaseInstance`.
        assertSame(data, StatisticsData.getInstance(ctx));
        // `pingbackB` is static, so its counts are kept on the class until `resetData` zeroes
        // them.
        StatisticsData.pingbackB[1648]++;
        StatisticsData.pingbackB[1648]++;
        data.mWordsChooseNumber = 5;
        SettingManager.getInstance(ctx).setStringValue(ctx.getString(R.string.pref_ocr_content_info), "x", true);
        assertEquals(2, StatisticsData.pingbackB[1648]);

        // `resetData` zeroes the counters and fields, and also sets the stored OCR content
        // preference to an empty string.
        data.resetData();
        assertEquals(0, StatisticsData.pingbackB[1648]);
        assertEquals(0, data.mWordsChooseNumber);
        // slots whose value lives in pingbackBNotInt carry their own index
        assertEquals(591, StatisticsData.pingbackB[591]);
        assertEquals(0f, data.getB(591));
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(ctx)
                .getString(ctx.getString(R.string.pref_ocr_content_info), null));
    }

    @Test
    public void setBKeepsObjectsOnlyForNonIntSlots() {
        StatisticsData data = StatisticsData.getInstance(ctx);
        data.resetData();
        // Slot 662 keeps the long as given, but slot 100 holds only an int, so 7.9f comes back as
        // 7 (truncated, not rounded). Index 2010 lies past the array and throws.
        data.setB(662, 42L);
        data.setB(100, 7.9f);
        assertEquals(42L, data.getB(662));
        assertEquals(7, data.getB(100));
        try {
            data.setB(2010, 1);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void savedSummaryIsLoadedByTheNextInstance() {
        StatisticsData data = StatisticsData.getInstance(ctx);
        data.curCellDictsName = "city.scel";
        // `save(false)` writes a semicolon-separated summary under `ime_info_A`. After
        // `releaseInstance`, a new instance reads `curCellDictsName` back from it.
        data.save(false);
        String saved = PreferenceManager.getDefaultSharedPreferences(ctx).getString(ctx.getString(R.string.ime_info_A), "");
        assertTrue(saved.contains(";city.scel;"));

        StatisticsData.releaseInstance();
        assertEquals("city.scel", StatisticsData.getInstance(ctx).curCellDictsName);
    }
}
