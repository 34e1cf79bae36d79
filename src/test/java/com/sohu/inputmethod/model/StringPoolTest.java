/*
 * Checks that the app's resources load under Robolectric, and that `StringPool` turns engine char
 * buffers into strings and reuses the builders handed back to it.
 */
package com.sohu.inputmethod.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dm.ime.R;

@RunWith(RobolectricTestRunner.class)
public class StringPoolTest {
    @Test
    public void packedResourcesLoad() {
        assertEquals("DM IME", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @Test
    public void engineStringsAreDecodedAndRecycled() {
        StringPool.initStringPool();
        // The first char is a length, so `allocStringCompact` at 0 reads 2 chars and gives "ni".
        // `allocStringWide` at 3 reads up to the 0 and gives "hao". The pinyin form joins the
        // codes of n and i (110 and 105) with an apostrophe.
        char[] buf = {2, 'n', 'i', 'h', 'a', 'o', 0};
        assertEquals("ni", StringPool.allocStringCompact(buf, 0).toString());
        assertEquals("hao", StringPool.allocStringWide(buf, 3).toString());
        assertEquals("110'105", StringPool.allocLstrPysStringCompact(buf, 0).toString());

        StringBuilder used = StringPool.allocString("abc");
        List<CharSequence> list = new ArrayList<>(Arrays.asList(used, "plain"));
        // `collectGarbage` over 0 to 2 empties the list and returns the pooled builder. The next
        // `allocString` hands back that same object, cleared.
        StringPool.collectGarbage(list, 0, 2);
        assertEquals(0, list.size());
        StringBuilder reused = StringPool.allocString();
        assertSame(used, reused);
        assertEquals(0, reused.length());
    }
}
