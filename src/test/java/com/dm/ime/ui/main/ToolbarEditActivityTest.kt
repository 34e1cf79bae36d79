/*
 * Opens ToolbarEditActivity, replaces the entry at the first toolbar place with the first choice
 * in its picker, and then checks both the shortcut menu and the toolbar of a newly started input
 * view. Row 0 is the fixed menu place and opens no dialog. Row 1 opens an AlertDialog whose list
 * must be laid out by layOut before it has rows to click.
 */
package com.dm.ime.ui.main

import com.dm.ime.input.layOut
import android.os.Looper
import android.view.View
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.dm.ime.input.bar.ui.ToolButton
import com.dm.ime.input.shortcuts.ShortcutEntry
import com.dm.ime.input.startIme
import com.dm.ime.utils.ImeUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ToolbarEditActivityTest {
    private fun layout(v: View) {
        layOut(v)
    }

    @Test
    fun aChosenEntryTakesItsPlaceOnTheToolbar() {
        val activity = Robolectric.buildActivity(ToolbarEditActivity::class.java).setup().get()
        val rows = activity.ui.allViews.filterIsInstance<RecyclerView>().first()
        // the fixed menu place does nothing, the first toolbar place offers the menu's entries
        rows.getChildAt(0).performClick()
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
        rows.getChildAt(1).performClick()
        val choices = ShadowAlertDialog.getLatestAlertDialog().window!!.decorView.allViews.filterIsInstance<RecyclerView>().first()
        // Without a layout pass the dialog's RecyclerView has no child rows, and getChildAt(0)
        // would return null.
        layout(choices)
        choices.getChildAt(0).performClick()
        // Idling runs the work posted by the choice before the stored shortcut entries are read.
        shadowOf(Looper.getMainLooper()).idle()
        // the displaced entry goes back to the menu, the chosen one shows on the toolbar of the next input
        assertTrue(ImeUtil.getShortcutEntries(false).any { it.type == ShortcutEntry.Type.VOICE_INPUT })
        // startIme builds a new input view, so the toolbar reflects the saved entries; its buttons
        // are matched by content description.
        val toolbar = startIme().first.inputView!!.allViews.filterIsInstance<ToolButton>().map { it.contentDescription }.toList()
        // The toolbar list's text is the failure message, so a failing run shows which buttons
        // were present.
        assertTrue(toolbar.toString(), "键盘选择" in toolbar && "语音输入" !in toolbar)
    }
}
