package com.dm.ime.input.edit

import android.content.ClipboardManager
import android.os.Looper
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
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The toolbar's windows on an editor. */
@RunWith(RobolectricTestRunner::class)
class PanelWindowsTest {
    private lateinit var view: InputView
    private lateinit var edit: EditText

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun start() {
        view = startIme().also { edit = it.second }.first.inputView!!
        layout()
    }

    private fun layout() {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    private fun click(v: View) {
        v.performClick()
        idle()
        layout()
    }

    private fun tool(description: String) = view.allViews.filterIsInstance<ToolButton>().first { it.contentDescription == description }

    private fun key(text: String) = view.allViews.filterIsInstance<TextKeyView>().first { it.mainText.text == text }

    @Test
    fun editKeysSelectCutAndPaste() {
        edit.setText("你好世界")
        idle()
        click(tool("编辑面板"))
        click(key("全选"))
        assertEquals(0 to 4, edit.selectionStart to edit.selectionEnd)
        assertEquals("取消选择", key("取消选择").mainText.text)
        click(key("剪切"))
        assertEquals("", edit.text.toString())
        val clipboard = edit.context.getSystemService(ClipboardManager::class.java)
        assertEquals("你好世界", clipboard!!.primaryClip!!.getItemAt(0).text.toString())
        click(key("粘贴"))
        assertEquals("你好世界", edit.text.toString())
        click(key("开头"))
        assertEquals(0, edit.selectionEnd)
    }

    @Test
    fun emojiCommitsAndComesBackAmongTheRecent() {
        click(tool("表情面板"))
        val pager = view.allViews.filterIsInstance<ViewPager2>().first()
        assertEquals(1, pager.currentItem)
        val emoji = view.allViews.filterIsInstance<TextView>().first { it.text == "\uD83D\uDE00" }
        click(emoji)
        assertEquals("\uD83D\uDE00", edit.text.toString())
        click(view.allViews.first { it.contentDescription == "最近使用" })
        assertEquals(0, pager.currentItem)
        val pages = pager.getChildAt(0) as RecyclerView
        val recent = pages.findViewHolderForAdapterPosition(0)!!.itemView as RecyclerView
        assertEquals("\uD83D\uDE00", (recent.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun menuPagesThroughTheEntriesNotOnTheToolbarAndOpensOne() {
        click(tool("菜单(不可调整)"))
        val pager = view.allViews.filterIsInstance<ViewPager2>().first()
        // the 14 entries that are not on the toolbar fill two pages of eight
        assertEquals(2, pager.adapter!!.itemCount)
        pager.setCurrentItem(1, false)
        idle()
        layout()
        click(view.allViews.first { it.contentDescription == "编辑工具栏" })
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ToolbarEditActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun replaceChangesTheEditorAndSelectsTheLastReplacement() {
        edit.setText("猫和猫")
        click(tool("编辑面板"))
        click(key("替换"))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(FindReplaceActivity::class.java, intent).setup().get()
        activity.findEditText.setText("猫")
        activity.replaceEditText.setText("小狗")
        activity.findViewById<View>(com.dm.ime.R.id.find_edit_ok)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        assertEquals("小狗和小狗", edit.text.toString())
        assertEquals(3 to 5, edit.selectionStart to edit.selectionEnd)
    }
}
