/*
 * Checks that tapping a theme in the theme list makes it the active theme, marks its row, stores
 * its name in the default shared preferences, and reaches the running keyboard the next time its
 * input view is shown. The input method is started first so that a keyboard view exists to receive
 * the theme.
 */
package com.dm.ime.ui.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dm.ime.data.theme.ThemeManager;
import com.dm.ime.input.FcitxInputMethodService;
import com.dm.ime.input.FcitxInputMethodServiceTestKt;
import com.dm.ime.ui.main.settings.theme.ThemeListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeListFragmentTest {
    @Test
    public void tappedThemeIsKeptAndShowsOnTheKeyboardAtItsNextShowing() {
        FcitxInputMethodService service = FcitxInputMethodServiceTestKt.startIme(InputType.TYPE_CLASS_TEXT).getFirst();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ThemeListFragment list = new ThemeListFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, list).commitNow();
        // The fragment's root view is the RecyclerView itself. With no window attached no layout
        // pass runs, so it is measured and laid out by hand; findViewHolderForAdapterPosition
        // returns null for rows that were never laid out.
        RecyclerView view = (RecyclerView) list.requireView();
        view.measure(1080, 1920);
        view.layout(0, 0, 1080, 1920);
        assertSame(ThemeManager.INSTANCE.getLight(), ThemeManager.INSTANCE.getActiveTheme());
        // Before any tap, the light theme is active and the adapter's selection is row 0.
        assertEquals(0, list.adapter.getSelected());

        int dark = ThemeManager.INSTANCE.getBuiltinThemes().indexOf(ThemeManager.INSTANCE.getDark());
        view.findViewHolderForAdapterPosition(dark).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ThemeManager.INSTANCE.getDark(), ThemeManager.INSTANCE.getActiveTheme());
        assertEquals(dark, list.adapter.getSelected());
        // A second layout pass rebinds the rows, so the selected row's text carries the check-mark
        // prefix asserted below.
        view.measure(1080, 1920);
        view.layout(0, 0, 1080, 1920);
        TextView item = (TextView) view.findViewHolderForAdapterPosition(dark).itemView;
        assertEquals("✓ Dark", item.getText().toString());

        // Kept by its name in the preferences, which a restart reads.
        assertEquals("Dark", PreferenceManager.getDefaultSharedPreferences(host).getString("active_theme", null));
        // Showing the input view again on the same editor is what lets the keyboard pick up the
        // newly chosen theme.
        service.onStartInputView(service.getCurrentInputEditorInfo(), false);
        assertSame(ThemeManager.INSTANCE.getDark(), service.getInputView().getTheme());
    }
}
