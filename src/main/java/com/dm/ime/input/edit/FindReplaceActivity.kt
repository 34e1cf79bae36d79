/*
 * Shows a small top-anchored window that either finds every occurrence of a string in the content
 * passed in through the intent or replaces all of them. In replace mode the activity finishes, and
 * half a second later the replaced text is handed to input() and the last replacement is selected
 * through InputConnection.setSelection. In find mode the matches are gathered and labelled with a
 * line and character position plus a short context snippet, then listed in a dialog through
 * FoundsAdapter. Tapping a row selects that match and dismisses the dialog when the selection call
 * returns true. originalContent is read once in onCreate, and every search runs against it.
 */
package com.dm.ime.input.edit

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvator.support.Fusion
import com.dm.ime.R
import com.dm.ime.data.theme.Theme
import com.dm.ime.data.theme.ThemeManager
import com.dm.ime.databinding.ActivityFindreplaceBinding
import com.dm.ime.input.clipboard.ClipboardEntryUi
import com.dm.ime.utils.getAppContext
import com.dm.ime.utils.postDelay
import com.dm.ime.utils.toast

import java.util.regex.Pattern

import kotlin.math.max
import kotlin.math.min
import kotlin.properties.Delegates

import timber.log.Timber

class FindReplaceActivity : Activity() {

    /**
     * Delegates.notNull makes a read before onCreate assigns it throw, so nothing may touch this
     * earlier.
     */
    var replaceMode: Boolean by Delegates.notNull()

    /**
     * index is the match's start offset in originalContent, loc is the line/character label, and
     * locDes is the match with its surrounding context.
     */
    class FoundItem(val index: Int, val loc: String, val locDes: String)

    lateinit var originalContent: String
    lateinit var findEditText: EditText
    lateinit var replaceEditText: EditText
    /**
     * Assigned only when find results are shown. The row click that dismisses it can only happen
     * inside that dialog, so it is set by then.
     */
    lateinit var dialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The "content" extra is required: the !! throws and the activity fails to start if the
        // caller leaves it out.
        originalContent = intent.getStringExtra("content")!!
        replaceMode = intent.getBooleanExtra("replace", false)

        // Anchors the activity window to the top of the screen.
        window.attributes.gravity = Gravity.TOP

        ActivityFindreplaceBinding.inflate(layoutInflater).apply {

            this@FindReplaceActivity.findEditText = findEditText
            this@FindReplaceActivity.replaceEditText = replaceEditText

            // Find mode needs only the search field, so the replacement row is hidden and the OK
            // button is relabelled to match the mode.
            if (!replaceMode) {
                replaceEditLayout.visibility = View.GONE
            }
            findEditOk.setText(if (replaceMode) "替换" else "查找")

            // The activity finishes first; Fusion.speakAsync runs 500 ms later through postDelay.
            findEditCancel.setOnClickListener {
                finish()
                postDelay({ Fusion.speakAsync("取消成功") }, 500)
            }
            findEditOk.setOnClickListener {
                if (replaceMode) {
                    val findString = findEditText.text.toString()
                    val replaceString = replaceEditText.text.toString()
                    // Both fields must be non-empty, so replacing a string with nothing is
                    // rejected here.
                    if (Fusion.isEmpty(findString)) {
                        getAppContext().toast("替换对象不能为空", Toast.LENGTH_SHORT)
                    } else if (Fusion.isEmpty(replaceString)) {
                        getAppContext().toast("替换内容不能为空", Toast.LENGTH_SHORT)
                    } else {
                        finish()
                        postDelay({ Fusion.speakAsync("替换成功") }, 500)

                        // Runs 500 ms later, posted on the find field's view after finish() has
                        // already been called.
                        findEditText.postDelayed({
                            val index = originalContent.indexOf(findString)
                            val list = mutableListOf<Int>()
                            // Replaces every occurrence, but the offsets below are still measured
                            // in the unchanged originalContent.
                            originalContent.replace(findString, replaceString).input()
                            var tempIndex = index
                            // Collects the start of every non-overlapping match, stepping past
                            // each match by the length of the search string.
                            while (tempIndex != -1) {
                                list.add(tempIndex)
                                tempIndex = originalContent.indexOf(findString, tempIndex + findString.length)
                            }
                            if (list.isNotEmpty()) {
                                // the last match's place in the replaced text
                                val lastIndex = list.last()
                                // Each earlier replacement shifts the text by the length
                                // difference. For "abcab", "ab" to "xyz", the matches are [0,3],
                                // and the last one moves to 3 + 1*(3-2) = 4, covering 4..7 in
                                // "xyzcxyz".
                                val start = lastIndex + (list.size - 1) * (replaceString.length - findString.length)
                                val end = start + replaceString.length
                                // The third argument is end only when the search and replacement
                                // strings are equal, otherwise 0.
                                val sel = if (findString == replaceString) end else 0
                                InputConnection.setSelection(start, end, sel)
                            }
                        }, 500)

                    }
                } else {
                    // 查找
                    val findString = findEditText.text.toString()
                    if (Fusion.isEmpty(findString)) {
                        getAppContext().toast("查找内容不能为空", Toast.LENGTH_SHORT)
                        return@setOnClickListener
                    }
                    // Checks for any occurrence up front, so the empty-result branch below is not
                    // reached in practice and no empty dialog is shown.
                    if (originalContent.contains(findString)) {
                        val foundList = mutableListOf<FoundItem>()
                        var startIndex = 0
                        val indexList = mutableListOf<Int>()
                        // Non-overlapping scan: "aaa" searched for "aa" yields only offset 0.
                        while (true) {
                            startIndex = originalContent.indexOf(findString, startIndex)
                            if (startIndex == -1)
                                break
                            indexList.add(startIndex)
                            startIndex += findString.length
                        }
                        if (indexList.isEmpty()) {
                            // 在目标字符串中未找到
                        } else {
                            // startContentIndex is the offset where the current line starts, and
                            // lineIndex is its 1-based line number.
                            var startContentIndex = 0
                            var lineIndex = 1

                            // Adds one FoundItem for a match at index, with charIndex as its
                            // 1-based column within its line.
                            fun processFound(index: Int, charIndex: Int) {
                                // 截取匹配处前后最多4个字符作为上下文，遇到标点截止
                                var startExpostIndex = max(0, index - 4)
                                // Walking backwards, punctuation cuts the context so that it
                                // starts just after the punctuation mark.
                                for (i in index - 1 downTo startExpostIndex) {
                                    if (Regex("\\p{P}").matches(originalContent.substring(i, i + 1))) {
                                        startExpostIndex = i + 1
                                        break
                                    }
                                }
                                var endExpostIndex = min(originalContent.length, index + findString.length + 4)
                                // Walking forwards, the first punctuation mark is kept and ends
                                // the context.
                                for (i in index + findString.length..<endExpostIndex) {
                                    if (Regex("\\p{P}").matches(originalContent.substring(i, i + 1))) {
                                        endExpostIndex = i + 1
                                        break
                                    }
                                }

                                // The min keeps at least one preceding character even when
                                // punctuation sits right before the match. For "hello, world" and
                                // "world" at 7, the scan stops at the comma, start becomes 6, and
                                // previous is " ".
                                val previous = if (index == 0)
                                    ""
                                else
                                    originalContent.subSequence(max(0, min(startExpostIndex, index - 1)), index)
                                val following = if (index + findString.length == originalContent.length)
                                    ""
                                else {
                                    // The max with index + length + 1 keeps at least one following
                                    // character even when punctuation comes right after the match.
                                    val followStart = min(originalContent.length - 1, index + findString.length)
                                    val followEnd = min(originalContent.length, max(index + findString.length + 1, endExpostIndex))
                                    originalContent.subSequence(followStart, followEnd)
                                }
                                val found = "$previous$findString$following"

                                foundList.add(FoundItem(index, "第${lineIndex}行第${charIndex}字", found))
                            }

                            Pattern.compile("\n").matcher(originalContent).let {
                                while (it.find()) {
                                    val lineEndIndex = it.end()
                                    for (index in indexList) {
                                        if (startContentIndex <= index && index < lineEndIndex) {
                                            processFound(index, index - startContentIndex + 1)
                                        }
                                    }
                                    startContentIndex = lineEndIndex
                                    lineIndex += 1
                                }
                            }
                            if (startContentIndex <= originalContent.length - 1) {
                                for (index in indexList) {
                                    if (startContentIndex <= index && index < originalContent.length) {
                                        processFound(index, index - startContentIndex + 1)
                                    }
                                }
                            }
                        }
                        // The selection length comes from the find field's current text length,
                        // not from the length of findString.
                        FoundsAdapter(ThemeManager.activeTheme, foundList) {
                            if (InputConnection.setSelection(
                                    it.index,
                                    it.index + this@FindReplaceActivity.findEditText.text.length
                                )
                            ) {
                                dialog.dismiss()
                            }
                        }.also {
                            Timber.d("-------:${it.data.size}")
                            dialog = AlertDialog.Builder(this@FindReplaceActivity)
                                .setTitle("查找结果")
                                .setView(
                                    ((this@FindReplaceActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                                        .inflate(R.layout.recyclerview_with_scrollbars, null, false) as RecyclerView).apply {
                                        layoutParams = ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        // Replaces only the top padding, with 8 dp converted to
                                        // pixels through the display density.
                                        setPadding(
                                            paddingLeft,
                                            (context.resources.displayMetrics.density * 8).toInt(),
                                            paddingRight,
                                            paddingBottom
                                        )
                                        layoutManager = LinearLayoutManager(
                                            this@FindReplaceActivity,
                                            LinearLayoutManager.VERTICAL,
                                            false
                                        )
                                        adapter = it
                                    }

                                )
                                .show()
                        }
                    } else {
                        getAppContext().toast("查找不到相关内容", Toast.LENGTH_SHORT)
                    }


                }
            }

            setContentView(root)

            // Requests the keyboard for the find field, with an implicit request, once the content
            // view is set.
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(findEditText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Binds each FoundItem to a ClipboardEntryUi row and reports taps through onEntryClick.
     */
    class FoundsAdapter(val theme: Theme, val data: List<FoundItem>, val onEntryClick: (FoundItem) -> Unit) :
        RecyclerView.Adapter<FoundsAdapter.ViewHolder>() {
        class ViewHolder(val foundUi: ClipboardEntryUi) : RecyclerView.ViewHolder(foundUi.root)

        override fun getItemCount(): Int = data.size
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = data[position]
            holder.foundUi.apply {
                textView.apply {
                    text = item.loc
                }
                (pin as TextView).apply {
                    text = item.locDes
                }
                holder.foundUi.root.apply {
                    // The listener is reset on every bind, so a recycled row always reports the
                    // item currently bound to it.
                    setOnClickListener { onEntryClick.invoke(item) }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Each row is built with the adapter's theme and the argument 1.
            val ui = ClipboardEntryUi(parent.context, theme, 1)
            return ViewHolder(ui)
        }
    }
}
