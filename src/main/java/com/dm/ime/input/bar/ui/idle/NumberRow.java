/*
 * Defines a single-row keyboard of the digits 1 through 9 and then 0. The rows are built once in a
 * static block, and every instance passes that same list to BaseKeyboard.
 */
package com.dm.ime.input.bar.ui.idle;

import android.view.ContextThemeWrapper;

import com.dm.ime.data.theme.Theme;
import com.dm.ime.input.keyboard.BaseKeyboard;
import com.dm.ime.input.keyboard.KeyAction;
import com.dm.ime.input.keyboard.KeyDef;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class NumberRow extends BaseKeyboard {
    public static final List Layout;

    static {
        List<String> digits = CollectionsKt.listOf(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"});
        // The capacity is presized to the digit count, 10.
        ArrayList<KeyDef> keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(digits, 10));
        for (String c : digits) {
            // Each key shows its digit with the border off, and a press sends a FcitxKeyAction
            // carrying the same digit string.
            keys.add(new KeyDef(new KeyDef.Appearance.Text(c, 21.0f, 0, 0.0f, null, KeyDef.Appearance.Border.Off, false, 0, 412),
                    SetsKt.setOf(new KeyDef.Behavior.Press(new KeyAction.FcitxKeyAction(c))), null));
        }
        // Wrapping the keys in an outer list makes Layout a list of rows holding exactly one row.
        Layout = CollectionsKt.listOf(keys);
    }

    public NumberRow(ContextThemeWrapper ctx, Theme theme) {
        super(ctx, theme, Layout);
    }
}
