/*
 * Shows every common phrase in a paged two-column grid with a toolbar, and lets the user add,
 * edit, delete and reorder entries through CommonPhraseManager. The grid's adapter sends its move,
 * delete and edit actions back here. Add and edit both go through one full-screen dialog, chosen
 * by whether the id is -1. An intent carrying an "id" extra opens that dialog straight away. The
 * toolbar, list and root layout are built lazily on first access, and the screen finishes itself
 * as soon as it stops.
 */
package com.dm.ime.ui.main

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dm.ime.R
import com.dm.ime.data.commonphrase.CommonPhraseManager
import com.dm.ime.data.commonphrase.db.CommonPhraseEntry
import com.dm.ime.data.theme.ThemeManager
import com.dm.ime.input.clipboard.SpacesItemDecoration
import com.dm.ime.input.commonphrase.CommonPhraseAdapter
import com.dm.ime.utils.applyTranslucentSystemBars
import com.dm.ime.utils.toast
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import splitties.resources.styledColor
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.core.add
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent
import splitties.views.inflate

class CommonPhraseEditActivity : AppCompatActivity() {
    /**
     * The factory builds a new paging source from allEntries() whenever the current one is
     * invalidated, and loads 16 entries per page.
     */
    private val commonphraseEntriesPager by lazy {
        Pager(PagingConfig(pageSize = 16)) { CommonPhraseManager.allEntries() }
    }
    private val adapter by lazy {
        object : CommonPhraseAdapter() {
            override val theme = ThemeManager.activeTheme

            // direction: 0 = top, 1 = up, 2 = bottom, 3 = down
            override fun move(entry: CommonPhraseEntry, direction: Int) {
                lifecycleScope.launch {
                    val entries = CommonPhraseManager.allIds().toMutableList()
                    val index = entries.indexOf(entry.id)
                    entries.remove(entry.id)
                    when (direction) {
                        // The index was taken before the removal, so index-1 is the slot just
                        // above the old position, clamped so the first entry stays first.
                        1 -> entries.add((index - 1).coerceAtLeast(0), entry.id)
                        0 -> entries.add(0, entry.id)
                        // After the removal the list is one shorter, so index+1 is clamped to its
                        // size so that the last entry can still be appended.
                        3 -> entries.add((index + 1).coerceIn(0, entries.size), entry.id)
                        2 -> entries.add(entry.id)
                    }
                    val size = entries.size
                    for (i in entries.indices) {
                        CommonPhraseManager.updatePriority(
                            entries[i],
                            size - i
                        )
                    }
                    this@CommonPhraseEditActivity.toast("移动成功")
                }
            }

            override fun onDelete(id: Int) {
                lifecycleScope.launch {
                    CommonPhraseManager.delete(id)
                }
            }

            // a tap commits nothing on this screen
            override fun performCommit(text: String) {}

            override fun performEdit(editId: Int) = edit(editId)
        }
    }

    /**
     * Kept so onDestroy can stop collecting pages into the adapter.
     */
    private var adapterSubmitJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTranslucentSystemBars()

        // Set on the lazy root before setContentView, which also builds the toolbar and list. The
        // status-bar height pads the toolbar top and the navigation-bar height pads the list
        // bottom. The insets are returned so they keep passing down the view tree.
        ViewCompat.setOnApplyWindowInsetsListener(ui) { _, windowInsets ->
            val statusBars = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            toolbar.setPadding(0, statusBars.top, 0, 0)
            recyclerView.setPadding(0, 0, 0, navBars.bottom)
            windowInsets
        }
        // The toolbar is built lazily here, so it exists as the action bar before the layout is
        // attached.
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setContentView(ui)
        adapterSubmitJob = lifecycleScope.launch {
            commonphraseEntriesPager.flow.collect { adapter.submitData(it) }
        }
        // A known id opens that entry for editing. A missing entry, or the -1 default, falls back
        // to the add dialog.
        if (intent.hasExtra("id")) {
            lifecycleScope.launch {
                val id = intent.getIntExtra("id", -1)
                val entry = CommonPhraseManager.get(id)
                if (entry != null) {
                    edit(entry.id)
                } else {
                    edit(-1)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.commonphrase, menu)
        return true
    }
    override fun onDestroy() {
        super.onDestroy()
        // Closes any item popup still showing and drops the adapter's reference to it as the
        // activity goes away.
        adapter.popupMenu?.dismiss()
        adapter.popupMenu = null
        adapterSubmitJob?.cancel()
    }

    /**
     * Repeats the onCreate logic, but reads the extra from the new intent passed in rather than
     * from getIntent().
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra("id")) {
            lifecycleScope.launch {
                val id = intent.getIntExtra("id", -1)
                val entry = CommonPhraseManager.get(id)
                if (entry != null) {
                    edit(entry.id)
                } else {
                    edit(-1)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> finish()
            R.id.action_add -> {
                edit(-1)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // id == -1 adds a new phrase, otherwise edits the existing one
    private fun edit(id: Int) {
        // The fields are lateinit because they are only bound in onCreate, which runs inside
        // show().
        val dialog = object : Dialog(this, R.style.MaterialSearch) {
            lateinit var code: EditText
            lateinit var text: EditText

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                val ui = LayoutInflater.from(context).inflate(R.layout.commonphrase_inputdialog, null)
                window!!.setContentView(ui)
                window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                ui.findViewById<View>(R.id.back)!!.setOnClickListener { dismiss() }
                text = ui.findViewById(R.id.text)!!
                code = ui.findViewById(R.id.code)!!
                val title = ui.findViewById<TextView>(R.id.title)!!
                if (id != -1) {
                    title.text = "编辑短语"
                    // The entry loads asynchronously, so both fields may appear empty for a
                    // moment. The cursor is placed after the loaded text.
                    this@CommonPhraseEditActivity.lifecycleScope.launch {
                        val entry = CommonPhraseManager.get(id)
                        if (entry != null) {
                            text.setText(entry.text)
                            text.setSelection(entry.text.length)
                            code.setText(entry.code)
                            code.setSelection(entry.code?.length ?: 0)
                        }
                    }
                }

                // An empty code is stored as null, not as an empty string. The save runs in the
                // activity's scope, so it still finishes after dismiss() closes the dialog on the
                // next line.
                ui.findViewById<View>(R.id.ok)!!.setOnClickListener {
                    this@CommonPhraseEditActivity.lifecycleScope.launch {
                        if (id != -1) {
                            if (code.text.isNotEmpty()) {
                                CommonPhraseManager.updateText(id, text.text.toString(), code.text.toString())
                            } else {
                                CommonPhraseManager.updateText(id, text.text.toString(), null)
                            }
                            this@CommonPhraseEditActivity.toast("修改成功")
                        } else {
                            if (code.text.isNotEmpty()) {
                                CommonPhraseManager.insert(text.text.toString(), code.text.toString())
                            } else {
                                CommonPhraseManager.insert(text.text.toString(), null)
                            }
                            this@CommonPhraseEditActivity.toast("添加成功")
                        }
                    }
                    dismiss()
                }
                // SHOW_IMPLICIT only requests the keyboard for the phrase field, and the system
                // may decline.
                val imm = this@CommonPhraseEditActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        dialog.show()
    }

    private val ui by lazy {
        constraintLayout {
            add(toolbar, lParams(matchParent, wrapContent) {
                topOfParent()
                startOfParent()
                endOfParent()
            })

            add(recyclerView, lParams {
                topToBottomOf(toolbar)
                startOfParent()
                endOfParent()
                bottomOfParent()
            })
        }
    }

    /**
     * Ends the activity whenever it stops being visible, so returning to it always starts a fresh
     * instance through onCreate.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }

    private val recyclerView by lazy {
        inflate<RecyclerView>(R.layout.recyclerview_with_scrollbars).apply {
            addItemDecoration(
                SpacesItemDecoration(
                    (4 * context.resources.displayMetrics.density).toInt()
                )
            )
            // Two vertical columns whose item heights may differ, so longer phrases take more
            // height.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = this@CommonPhraseEditActivity.adapter
        }
    }

    private val toolbar by lazy {
        view(::Toolbar) {
            setBackgroundColor(styledColor(android.R.attr.colorPrimary))
            // Elevation is 4dp expressed in pixels, scaled by density like the item spacing.
            elevation = 4f * context.resources.displayMetrics.density
        }
    }
}
