package com.dm.ime.ui.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dm.ime.data.theme.ThemeManager;
import com.dm.ime.ui.main.settings.theme.ThemeListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeListFragmentTest {
    @Test
    public void tappedThemeBecomesTheActiveOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ThemeListFragment list = new ThemeListFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, list).commitNow();
        RecyclerView view = (RecyclerView) list.requireView();
        view.measure(1080, 1920);
        view.layout(0, 0, 1080, 1920);
        assertSame(ThemeManager.INSTANCE.getLight(), ThemeManager.INSTANCE.getActiveTheme());
        assertEquals(0, list.adapter.getSelected());

        int dark = ThemeManager.INSTANCE.getBuiltinThemes().indexOf(ThemeManager.INSTANCE.getDark());
        view.findViewHolderForAdapterPosition(dark).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ThemeManager.INSTANCE.getDark(), ThemeManager.INSTANCE.getActiveTheme());
        assertEquals(dark, list.adapter.getSelected());
        view.measure(1080, 1920);
        view.layout(0, 0, 1080, 1920);
        TextView item = (TextView) view.findViewHolderForAdapterPosition(dark).itemView;
        assertEquals("✓ Dark", item.getText().toString());
    }
}
