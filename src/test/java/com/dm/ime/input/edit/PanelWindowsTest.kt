/*
 * Exercises the toolbar windows of a running input view against an EditText: the edit panel's
 * keys, the emoji panel with its recent page, the paged menu of entries, and find and replace.
 * startIme supplies the view and the editor. Controls are found by content description or key
 * text. click performs the click, drains the main looper and lays the view out again, so views
 * that a click creates exist before the next lookup.
 */
package com.dm.ime.input.edit

import com.dm.ime.input.layOut
import android.content.ClipboardManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.allViews
import androidx.viewpager2.widget.ViewPager2
import com.dm.ime.input.InputView
import com.dm.ime.input.startIme
import com.dm.ime.ui.main.ToolbarEditActivity
import com.dm.ime.input.bar.ui.ToolButton
import androidx.recyclerview.widget.RecyclerView
import com.dm.ime.input.keyboard.TextKeyView
import com.dm.ime.input.shortcuts.ShortcutsLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The toolbar's windows on an editor. */
@RunWith(RobolectricTestRunner::class)
class PanelWindowsTest {
    private lateinit var view: InputView
    private lateinit var edit: EditText

    /**
     * Runs every task already queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun start() {
        // startIme returns a pair: its first part carries the input view and its second part is
        // the editor.
        view = startIme().also { edit = it.second }.first.inputView!!
        layout()
    }

    private fun layout() {
        layOut(view)
    }

    private fun click(v: View) {
        v.performClick()
        idle()
        layout()
    }

    /**
     * first throws when no tool button has the description, so a missing button fails the test
     * before any assertion.
     */
    private fun tool(description: String) = view.allViews.filterIsInstance<ToolButton>().first { it.contentDescription == description }

    private fun key(text: String) = view.allViews.filterIsInstance<TextKeyView>().first { it.mainText.text == text }

    @Test
    fun editKeysSelectCutAndPaste() {
        // Drains the looper so the work posted by the text change runs before the panel opens.
        edit.setText("你好世界")
        idle()
        click(tool("编辑面板"))
        click(key("全选"))
        // The four characters are selected whole: 0 to 4.
        assertEquals(0 to 4, edit.selectionStart to edit.selectionEnd)
        // After select all, the key reads 取消选择.
        assertEquals("取消选择", key("取消选择").mainText.text)
        click(key("剪切"))
        assertEquals("", edit.text.toString())
        val clipboard = edit.context.getSystemService(ClipboardManager::class.java)
        // Cut leaves the editor empty and puts the removed text on the system clipboard as the
        // first item of the primary clip.
        assertEquals("你好世界", clipboard!!.primaryClip!!.getItemAt(0).text.toString())
        click(key("粘贴"))
        assertEquals("你好世界", edit.text.toString())
        click(key("开头"))
        // 开头 moves the cursor to offset 0.
        assertEquals(0, edit.selectionEnd)
    }

    @Test
    fun emojiCommitsAndComesBackAmongTheRecent() {
        click(tool("表情面板"))
        val pager = view.allViews.filterIsInstance<ViewPager2>().first()
        // The emoji panel opens on page 1, not on the recent page at 0.
        assertEquals(1, pager.currentItem)
        val emoji = view.allViews.filterIsInstance<TextView>().first { it.text == "\uD83D\uDE00" }
        click(emoji)
        assertEquals("\uD83D\uDE00", edit.text.toString())
        click(view.allViews.first { it.contentDescription == "最近使用" })
        assertEquals(0, pager.currentItem)
        val pages = pager.getChildAt(0) as RecyclerView
        // Page 0 is itself a RecyclerView of recent emoji, and its first child is the emoji just
        // committed.
        val recent = pages.findViewHolderForAdapterPosition(0)!!.itemView as RecyclerView
        assertEquals("\uD83D\uDE00", (recent.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun menuPagesByGestureThroughTheEntriesNotOnTheToolbarAndOpensOne() {
        click(tool("菜单(不可调整)"))
        val pager = view.allViews.filterIsInstance<ViewPager2>().first()
        // the 14 entries that are not on the toolbar fill two pages of eight
        assertEquals(2, pager.adapter!!.itemCount)
        // two fingers swiped to the left over the page dots give the next page
        val menu = view.allViews.filterIsInstance<ShortcutsLayout>().first()
        // y lies 10 px above the bottom of the menu layout; t0 is the down time shared by every
        // event of the gesture.
        val (y, t0) = menu.height - 10f to SystemClock.uptimeMillis()
        // Builds an event with the given number of fingers, ids 0 upwards, placed 100 px apart
        // from x = 600 + dx, all at height y.
        fun touch(time: Long, action: Int, dx: Float, fingers: Int = 2) = menu.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + time, action, fingers,
            Array(fingers) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(fingers) { MotionEvent.PointerCoords().apply { x = 600f + 100 * it + dx; this.y = y } }, 0, 0, 1f, 1f, 0, 0, 0, 0))
        // The first finger goes down alone.
        touch(0, MotionEvent.ACTION_DOWN, 0f, 1)
        // Pointer index 1, shifted left by 8 into the action, marks the second finger as the one
        // going down.
        touch(10, MotionEvent.ACTION_POINTER_DOWN or (1 shl 8), 0f)
        // Ten moves, 15 ms apart, carry both fingers 40 px further left each time, reaching −400
        // px at 160 ms.
        for (i in 1..10) touch(10L + 15 * i, MotionEvent.ACTION_MOVE, -40f * i)
        touch(180, MotionEvent.ACTION_POINTER_UP or (1 shl 8), -400f)
        touch(190, MotionEvent.ACTION_UP, -400f, 1)
        // The swipe has already set the pager to page 1.
        assertEquals(1, pager.currentItem)
        // the input view has no window here to run the scroll's animation: the page is put in place
        pager.setCurrentItem(1, false)
        idle()
        layout()
        // The second page holds the 编辑工具栏 entry, which must start ToolbarEditActivity.
        click(view.allViews.first { it.contentDescription == "编辑工具栏" })
        // nextStartedActivity takes the intent the shadow application recorded for the start.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ToolbarEditActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun replaceChangesTheEditorAndSelectsTheLastReplacement() {
        edit.setText("猫和猫")
        click(tool("编辑面板"))
        click(key("替换"))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The activity is built from the recorded intent, so whatever extras the key put on it
        // reach the activity.
        val activity = Robolectric.buildActivity(FindReplaceActivity::class.java, intent).setup().get()
        activity.findEditText.setText("猫")
        activity.replaceEditText.setText("小狗")
        activity.findViewById<View>(com.dm.ime.R.id.find_edit_ok)!!.performClick()
        // Advances the looper clock by 600 ms, so tasks posted with a delay during the replace
        // also run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        assertEquals("小狗和小狗", edit.text.toString())
        // 猫和猫 becomes 小狗和小狗; the second 小狗 spans offsets 3 to 5, and that span ends up selected.
        assertEquals(3 to 5, edit.selectionStart to edit.selectionEnd)
    }

    @Test
    fun findListsTheMatchesByLineAndSelectsTheChosenOne() {
        edit.setText("猫和猫\n狗猫")
        click(tool("编辑面板"))
        click(key("查找"))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(FindReplaceActivity::class.java, intent).setup().get()
        activity.findEditText.setText("猫")
        activity.findViewById<View>(com.dm.ime.R.id.find_edit_ok)!!.performClick()
        idle()
        // The results list sits in the latest AlertDialog and is laid out so that its rows exist
        // as children.
        val found = ShadowAlertDialog.getLatestAlertDialog().window!!.decorView.allViews.filterIsInstance<RecyclerView>().first()
        layOut(found)
        val third = found.getChildAt(2)
        assertTrue(third.allViews.any { it is TextView && it.text == "第2行第2字" })
        click(third)
        assertEquals(5 to 6, edit.selectionStart to edit.selectionEnd)
    }
}
