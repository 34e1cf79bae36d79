/*
 * Checks ImeUtil.getShortcutEntries for the toolbar (true) and for the menu (false). With nothing
 * stored, the toolbar holds the types marked toolbarDefault in enum order and the menu holds 14
 * entries. Rows are then stored as JSON in the toolBarShortcutEntries preference, and both lists
 * are read again to see that they split the types between them.
 */
package com.dm.ime.input.shortcuts

import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.utils.ImeUtil
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The toolbar's places and the menu's entries, as the toolbar edit screen stores them. */
@RunWith(RobolectricTestRunner::class)
class ShortcutEntriesTest {
    @Test
    fun toolbarAndMenuShareTheEntriesWithoutOverlap() {
        val types = ShortcutEntry.Type.entries
        val toolbar = ImeUtil.getShortcutEntries(true)
        val menu = ImeUtil.getShortcutEntries(false)
        assertEquals(types.filter { it.toolbarDefault }, toolbar.map { it.type })
        assertEquals(14, menu.size)

        // the toolbar edit screen stores its rows, the fixed menu and hide rows included
        val rows = arrayListOf(ShortcutEntry(ShortcutEntry.Type.MENU, true)).apply {
            addAll(toolbar)
            this[1] = ShortcutEntry(ShortcutEntry.Type.SETTINGS, true)
            this[3] = ShortcutEntry(ShortcutEntry.Type.NONE, true)
            add(ShortcutEntry(ShortcutEntry.Type.KEYBOARD_HIDE, true))
        }
        AppPrefs.getInstance().internal.toolBarShortcutEntries.value = Gson().toJson(rows)
        val saved = ImeUtil.getShortcutEntries(true).map { it.type }
        // Only indices 1 to 6 come back, so the MENU and KEYBOARD_HIDE rows are not part of the
        // toolbar list.
        assertEquals(rows.subList(1, 7).map { it.type }, saved)
        val rest = ImeUtil.getShortcutEntries(false).map { it.type }
        // the entries taken off the toolbar go back to the menu, the chosen one leaves it
        assertTrue(ShortcutEntry.Type.VOICE_INPUT in rest && ShortcutEntry.Type.INTELLIGENTPANEL in rest)
        assertTrue(ShortcutEntry.Type.SETTINGS !in rest && ShortcutEntry.Type.NONE !in rest && ShortcutEntry.Type.MENU !in rest)
    }
}
