/*
 * Each test starts the input method through startIme with the toolbar entries set in the @Before.
 * It reaches a keyboard through the toolbar's keyboard choice or through a key on the 26-key
 * board, then types by clicking key views found by their main text or content description. The
 * board field holds whichever keyboard shown last found, and key and described search only inside
 * it, so shown must be called after every switch. Candidates are read as the content descriptions
 * of the RecyclerView rows in the input view, and the committed candidate is checked against the
 * editor's text. Every click idles the main looper and lays the view out again.
 */
package com.dm.ime.input.keyboard

import com.dm.ime.input.layOut
import android.app.Activity
import android.os.Looper
import android.view.View
import com.dm.ime.utils.ImeUtil
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.input.InputView
import com.dm.ime.input.startIme
import com.dm.ime.input.bar.ui.ToolButton
import com.dm.ime.R
import com.dm.ime.input.emoji.EmojiData
import com.dm.ime.input.emoji.EmojiLayout
import com.dm.ime.input.shortcuts.ShortcutEntry
import com.google.gson.Gson
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The keyboards other than the full pinyin one, each reached in the input method as a user
 * switches to it, typing into an editor.
 */
@RunWith(RobolectricTestRunner::class)
class KeyboardsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var view: InputView
    private lateinit var edit: EditText

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs before start in each test, so the toolbar the service builds has the keyboard choice
     * and the double-pinyin entry in its first two places, with four empty places after them.
     */
    @Before
    fun toolbar() {
        // the toolbar holds the keyboard choice and the double-pinyin entry
        AppPrefs.getInstance().internal.toolBarShortcutEntries.setValue(Gson().toJson(
            listOf(ShortcutEntry(ShortcutEntry.Type.KEYBOARD_SELECT, true), ShortcutEntry(ShortcutEntry.Type.SHUANGPIN, true)) +
                List(4) { ShortcutEntry(ShortcutEntry.Type.NONE, true) }
        ))
    }

    private fun start() {
        val (service, editor) = startIme()
        view = service.inputView!!
        edit = editor
        layout()
    }

    private fun layout() {
        layOut(view)
    }

    /**
     * Posted work runs and the layout is redone after every click, so the next lookup finds views
     * the click showed.
     */
    private fun click(v: View) {
        v.performClick()
        idle()
        layout()
    }

    /** the keyboard shown, whose keys are typed on */
    private lateinit var board: BaseKeyboard

    private inline fun <reified T : BaseKeyboard> shown() {
        // single fails if the type is absent or shown twice, so each call also asserts which
        // keyboard is up.
        board = view.allViews.filterIsInstance<T>().single()
    }

    /**
     * Matches on mainText and takes the first such key in traversal order.
     */
    private fun key(text: String) = board.allViews.filterIsInstance<TextKeyView>().first { it.mainText.text == text }

    /**
     * Only KeyView instances inside the shown keyboard count, so no toolbar or candidate view with
     * the same description is picked.
     */
    private fun described(description: String) = board.allViews.first { it is KeyView && it.contentDescription == description }

    /**
     * Any direct child of a RecyclerView in the input view counts as a candidate and is read by
     * its content description.
     */
    private fun candidates() = view.allViews.filter { it.parent is RecyclerView }
        .map { it.contentDescription.toString() }.toList()

    private fun commitFirstCandidate(): String {
        val shown = candidates()
        assertTrue(shown.toString(), shown.isNotEmpty())
        // Clicks the row whose description matches the first candidate, then returns that text so
        // the caller can compare it with the editor.
        click(view.allViews.first { it.parent is RecyclerView && it.contentDescription == shown[0] })
        return shown[0]
    }

    /** the toolbar's keyboard choice, as the user picks a keyboard */
    private fun choose(label: String) {
        click(view.allViews.filterIsInstance<ToolButton>().first { it.contentDescription == "键盘选择" })
        // The label's TextView sits inside the clickable item, so its parent is clicked; the back
        // button then closes the choice and shows the chosen keyboard.
        click(view.allViews.filterIsInstance<TextView>().first { it.text == label }.parent as View)
        click(view.allViews.filterIsInstance<ToolButton>().first { it.contentDescription == "返回" })
    }

    @Test
    fun nineKeyCodeColumnFiltersTheCandidates() {
        start()
        choose("拼音九键")
        shown<Pinyin9Keyboard>()
        // with nothing typed the 1 key is the punctuation key; retyping clears it
        click(key("1"))
        assertTrue(candidates().isNotEmpty())
        click(key("重输"))
        assertEquals(emptyList<String>(), candidates())
        click(key("7"))
        click(key("4"))
        // the code column offers the letters of the first key, three a page; choosing one filters
        // the candidates
        val codes = board.allViews.filterIsInstance<TextKeyView>().filter { it.def.contentDescription in listOf("p", "q", "r") }.toList()
        assertEquals(listOf("p", "q", "r"), codes.map { it.mainText.text.toString() })
        click(described("下一页"))
        // Three codes a page: the 7 key offers four letters, p to s, so after 下一页 the first code
        // key shows s and the second is hidden.
        assertEquals("s", codes[0].mainText.text)
        assertEquals(View.INVISIBLE, codes[1].visibility)
        click(codes[0])
        // Choosing s leaves only candidates spelled from s.
        assertTrue(candidates().toString(), candidates().first().startsWith("s"))
        assertEquals(commitFirstCandidate(), edit.text.toString())
    }

    @Test
    fun strokeKeyboardCommitsItsCandidates() {
        start()
        choose("中文笔画")
        shown<BihuaKeyboard>()
        // Two strokes are typed by their descriptions, and whichever candidate comes first is
        // committed.
        click(described("横"))
        click(described("竖"))
        assertEquals(commitFirstCandidate(), edit.text.toString())
    }

    @Test
    fun halfCellBrailleSpellsPinyin() {
        start()
        choose("半方盲文")
        shown<MangwenBanfangKeyboard>()
        // b is dots 1 2 (left half 12, right half empty), a is dots 3 5 (left 3, right 2 = dot 5)
        listOf("12", "空半方", "3", "2").forEach { click(key(it)) }
        assertTrue(candidates().toString(), "ba" in candidates())
        assertEquals(commitFirstCandidate(), edit.text.toString())
        // its face key opens the emoji panel
        click(board.allViews.filterIsInstance<ImageKeyView>().first { it.def.src == R.drawable.ic_baseline_tag_faces_24 })
        assertTrue(view.allViews.any { it is EmojiLayout })
    }

    @Test
    fun sixDotBrailleSpellsPinyin() {
        start()
        choose("六点盲文")
        shown<MangwenXianxingKeyboard>()
        // dots 1 2 end the cell b, then dots 3 5 make a
        listOf("1", "2", "结束", "3", "5").forEach { click(key(it)) }
        assertTrue(candidates().toString(), "ba" in candidates())
        assertEquals(commitFirstCandidate(), edit.text.toString())
    }

    @Test
    fun brailleRejectsALeadingSeparatorAndDeletesDots() {
        start()
        choose("六点盲文")
        shown<MangwenXianxingKeyboard>()
        // nothing to separate yet: the key only sounds its failure
        click(key("分词"))
        // The rejected separator adds nothing to the typed string.
        assertEquals("", (board as MangwenXianxingKeyboard).mInputedStr)
        listOf("1", "2", "结束", "3", "5").forEach { click(key(it)) }
        // the deleted dot 5 leaves the cell of dot 3 unread after b
        click(described("删除"))
        assertTrue(candidates().toString(), "b" in candidates() && "ba" !in candidates())
        // Deleting a dot commits nothing to the editor.
        assertEquals("", edit.text.toString())
        // a separator deleted can be typed again
        listOf(key("分词"), described("删除"), key("分词")).forEach { click(it) }
        // The separator shows in mInputedStr as a trailing apostrophe; the assertion's message
        // prints the string when it fails.
        assertTrue((board as MangwenXianxingKeyboard).mInputedStr, (board as MangwenXianxingKeyboard).mInputedStr.endsWith("'"))
        // j, q and x with the ve final spell jue, que and xue
        assertEquals("xue", ImeUtil.getInputedStrFromElements(listOf(ImeUtil.mwHashMap["95"]!!, ImeUtil.mwHashMap["23456"]!!)))
    }

    /** the symbols the punctuation keyboard lists (its pages come in from the background) */
    private fun symbols() = board.allViews.filterIsInstance<RecyclerView>().single().let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun symbolBecomes(description: String, at: Int = 0) {
        // Polls for up to 200 rounds. Each round sleeps 10 ms of real time so background loading
        // can go on, then advances the main looper by 20 ms and lays out again. The final
        // assertEquals reports what stood at the position if it never matched.
        repeat(200) {
            if (symbols().getOrNull(at)?.contentDescription == description) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            layout()
        }
        assertEquals(description, symbols().getOrNull(at)?.contentDescription)
    }

    @Test
    fun punctuationKeyboardCommitsAChosenSymbol() {
        // Set before start so the input view is created with animation off.
        AppPrefs.getInstance().advanced.disableAnimation.setValue(true)
        start()
        shown<PinyinWubi26Keyboard>()
        click(key("符"))
        shown<PunctuationKeyboard>()
        symbolBecomes("中文逗号")
        // a new category speaks its own names
        click(described("中文符号"))
        symbolBecomes("中文感叹号", 3)
        click(described("英文符号"))
        symbolBecomes("英文点号")
        // scrolling runs in animation frames, which only a view in a window gets
        (edit.context as Activity).addContentView(view, ViewGroup.LayoutParams(1080, 1000))
        // a page down starts the list after the last symbol in full view
        val next = EmojiData.yingwenPunc[(board as PunctuationKeyboard).layoutManager.findLastCompletelyVisibleItemPosition() + 1].second
        click(described("下一页"))
        symbolBecomes(next)
        click(symbols()[0])
        // The committed text is looked up among the pairs' first parts to get its description, so
        // the check holds for whichever symbol it is.
        assertEquals(next, EmojiData.yingwenPunc.first { it.first == edit.text.toString() }.second)
        // and starts at its first symbol
        click(described("常用符号"))
        symbolBecomes("中文逗号")
        // the lock key turns to unlocking, and a new visit starts unlocked
        click(described("键盘锁定"))
        assertTrue(board.allViews.any { it.contentDescription == "键盘解锁" })
        click(described("返回"))
        shown<PinyinWubi26Keyboard>()
        click(key("符"))
        shown<PunctuationKeyboard>()
        // described throws when no key matches, so this line asserts that the lock key is back.
        described("键盘锁定")
    }

    @Test
    fun numberAndLetterLayouts() {
        start()
        shown<PinyinWubi26Keyboard>()
        // ab on the 26-key board opens the letter board and its 123 key opens the numbers; both
        // commit straight into the editor, giving a1.
        click(key("ab"))
        shown<AbKeyboard>()
        click(key("a"))
        click(key("123"))
        shown<NumberKeyboard>()
        click(key("1"))
        assertEquals("a1", edit.text.toString())
    }

    @Test
    fun englishKeyboardGoesBackToChinese() {
        start()
        shown<PinyinWubi26Keyboard>()
        click(described("切换到英文"))
        shown<SymbolKeyboard>()
        click(described("切换到中文"))
        shown<PinyinWubi26Keyboard>()
    }

    @Test
    fun doublePinyinPickerStoresTheChoice() {
        start()
        // Found by prefix because the description gains the chosen scheme after a comma.
        val entry = view.allViews.filterIsInstance<ToolButton>().first { it.contentDescription.startsWith("双拼输入") }
        click(entry)
        val list = ShadowDialog.getLatestDialog().window!!.decorView.allViews.filterIsInstance<RecyclerView>().single()
        // The dialog's list is measured and laid out by hand so that its rows exist to be clicked.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val xiaohe = app.getString(R.string.title_double_input_xiaohe)
        click(list.allViews.filterIsInstance<TextView>().first { it.text == xiaohe })
        // Choosing the row stores 8 in the doubleInput preference.
        assertEquals(8, AppPrefs.getInstance().global.doubleInput.getValue())
        // the toolbar entry now names the scheme
        assertEquals("双拼输入, $xiaohe", entry.contentDescription)
    }
}
