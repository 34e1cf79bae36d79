/*
 * Checks that the Enable and Select setup pages count as done only when the enabled input method
 * list, or the default input method setting, names this app's package. An input method from
 * another package never completes them.
 */
package com.dm.ime.ui.setup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SetupPageTest {
    /**
     * Builds an InputMethodInfo for the given package, with the service class pkg.Service, the
     * label ime and no settings activity.
     */
    private static InputMethodInfo ime(String pkg) {
        return new InputMethodInfo(pkg, pkg + ".Service", "ime", null);
    }

    @Test
    public void pagesAreDoneOnlyForThisInputMethod() {
        Context ctx = RuntimeEnvironment.getApplication();
        InputMethodManager imm = ctx.getSystemService(InputMethodManager.class);

        assertFalse(SetupPage.Enable.isDone());
        // An enabled list holding only another package's input method still leaves Enable undone.
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(ime("other.ime")));
        assertFalse(SetupPage.Enable.isDone());
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(ime(ctx.getPackageName())));
        assertTrue(SetupPage.Enable.isDone());

        assertFalse(SetupPage.Select.isDone());
        // The setting holds a short flattened component name, package/class, and a different
        // package there leaves Select undone.
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "other.ime/.Service");
        assertFalse(SetupPage.Select.isDone());
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                ctx.getPackageName() + "/.input.FcitxInputMethodService");
        assertTrue(SetupPage.Select.isDone());
    }
}
