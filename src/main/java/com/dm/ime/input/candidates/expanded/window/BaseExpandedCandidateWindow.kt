/*
 * Each attach, and each non-empty list change while this window is current, builds a fresh pager
 * over the engine and feeds it into the adapter. Taps go through the bar component's select. Key
 * actions are split between page turns and the common key listener. Attaching hooks up the side
 * keys and starts collection; detaching unhooks them and cancels it.
 */
package com.dm.ime.input.candidates.expanded.window

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.RecyclerView
import com.dm.ime.R
import com.dm.ime.core.FcitxEvent
import com.dm.ime.daemon.FcitxConnection
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.FcitxInputMethodService
import com.dm.ime.input.broadcast.InputBroadcastReceiver
import com.dm.ime.input.candidates.CandidateItemUi
import com.dm.ime.input.candidates.HorizontalCandidateComponent
import com.dm.ime.input.candidates.adapter.PagingCandidateViewAdapter
import com.dm.ime.input.candidates.expanded.CandidatesPagingSource
import com.dm.ime.input.dependency.fcitx
import com.dm.ime.input.dependency.inputMethodService
import com.dm.ime.input.dependency.theme
import com.dm.ime.input.edit.EditTextKey
import com.dm.ime.input.keyboard.BackspaceKey
import com.dm.ime.input.keyboard.BaseKeyboard
import com.dm.ime.input.keyboard.CommonKeyActionListener
import com.dm.ime.input.keyboard.KeyAction
import com.dm.ime.input.keyboard.KeyActionListener
import com.dm.ime.input.keyboard.KeyDef
import com.dm.ime.input.keyboard.KeyboardWindow
import com.dm.ime.input.keyboard.ReturnKey
import com.dm.ime.input.wm.InputWindow
import com.dm.ime.input.wm.InputWindowManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.mechdancer.dependency.manager.must

/**
 * All candidates in place of the keyboard, paged by the up and down keys beside them. Picking one
 * commits it; when the engine has no candidates left, the keyboard comes back.
 */
abstract class BaseExpandedCandidateWindow<T : BaseExpandedCandidateWindow<T>> :
    InputWindow.SimpleInputWindow<T>(), InputBroadcastReceiver {

    protected val service: FcitxInputMethodService by manager.inputMethodService()
    protected val fcitx: FcitxConnection by manager.fcitx()
    protected val theme: Theme by manager.theme()
    private val windowManager: InputWindowManager by manager.must()
    private val horizontalCandidate: HorizontalCandidateComponent by manager.must()
    val commonKeyActionListener: CommonKeyActionListener by manager.must()

    /** candidates a page holds */
    abstract val pageSize: Int

    /**
     * scrollToPage assumes a page is pageSize consecutive positions in whatever arrangement the
     * subclass returns.
     */
    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    /** the width of a candidate's cell */
    open val itemWidth = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Zero-based page last reached with the keys; every refresh resets it to 0.
     */
    var page = 0
        private set

    /**
     * Collection of the current pager; at most one runs, because refresh and onDetached cancel it
     * first.
     */
    private var job: Job? = null

    val adapter by lazy {
        object : PagingCandidateViewAdapter(theme) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                ViewHolder(CandidateItemUi(context, theme)).apply {
                    ui.root.layoutParams = RecyclerView.LayoutParams(itemWidth, (context.resources.displayMetrics.density * 48).toInt())
                    ui.root.setOnClickListener { horizontalCandidate.select(idx) }
                }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val text = getItem(position) ?: return
                // The list position is shifted by the adapter's offset before it is handed to
                // select.
                holder.idx = position + offset
                holder.ui.text.text = text
                holder.ui.root.contentDescription = text
            }
        }
    }

    val recyclerView by lazy {
        RecyclerView(context).apply {
            layoutManager = createLayoutManager()
            adapter = this@BaseExpandedCandidateWindow.adapter
        }
    }

    private val keyboard by lazy {
        object : BaseKeyboard(
            context, theme, listOf(
                listOf(
                    BackspaceKey(),
                    EditTextKey(R.drawable.ic_baseline_arrow_upward_24, "U", 1f, KeyDef.Appearance.Variant.Alternative, 0, "上一页"),
                    EditTextKey(R.drawable.ic_baseline_arrow_downward_24, "D", 1f, KeyDef.Appearance.Variant.Alternative, 0, "下一页"),
                    ReturnKey(1f)
                )
            )
        ) {
            /**
             * The four keys of the single layout row are stacked one above another as a column.
             */
            override fun createKeyRows(): List<View> = listOf(createColumn(keyLayout[0]))
        }
    }

    /**
     * Only a LayoutSwitchAction with act U or D turns pages, and one with any other act is
     * dropped; every other action goes to the common listener.
     */
    private val keyActionListener = KeyActionListener { action, source ->
        if (action is KeyAction.LayoutSwitchAction) {
            when (action.act) {
                "U" -> prevPage()
                "D" -> nextPage()
            }
        } else {
            commonKeyActionListener.listener.onKeyAction(action, source)
        }
    }

    override fun onCreateView(): View = LinearLayout(context).apply {
        setBackgroundColor(theme.keyboardColor)
        // Zero widths with weights 0.85 and 0.15 split the width between the list and the key
        // column.
        addView(recyclerView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.85f))
        addView(keyboard, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.15f))
    }

    private fun scrollToPage(target: Int) {
        page = target
        // Goes to the page's first position, e.g. page 2 with pageSize 24 goes to 48, and
        // announces the one-based page number.
        recyclerView.scrollToPosition(page * pageSize)
        service.sendAccessibilityAnnouncement("第${page + 1}页")
    }

    fun prevPage() {
        if (page > 0) scrollToPage(page - 1)
    }

    fun nextPage() {
        // Turns only when the next page starts inside the list: with 50 items, page 1 goes on
        // since 48 < 50, but page 2 stops since 72 is not below 50.
        if ((page + 1) * pageSize < adapter.itemCount) scrollToPage(page + 1)
    }

    private fun refresh(total: Int) {
        page = 0
        // Cancelling first stops two pagers from submitting to one adapter; collectLatest drops a
        // stale PagingData when a newer one arrives.
        job?.cancel()
        job = service.lifecycleScope.launch {
            Pager(PagingConfig(pageSize)) { CandidatesPagingSource(fcitx, total, 0) }.flow.collectLatest {
                adapter.submitData(it)
            }
        }
    }

    override fun onAttached() {
        keyboard.keyActionListener = keyActionListener
        // The first load takes the size of the bar's current array as the total.
        refresh(horizontalCandidate.candidates.size)
    }

    override fun onDetached() {
        keyboard.keyActionListener = null
        job?.cancel()
        job = null
    }

    override fun onCandidateUpdate(data: FcitxEvent.CandidateListEvent.Data) {
        // Lists arriving while another window is current are ignored, so a background change never
        // swaps windows.
        if (windowManager.currentWindow !== this) return
        if (data.total == 0) {
            // The flag is set before attaching, so it is already set when KeyboardWindow comes
            // back.
            KeyboardWindow.backFromCandidateExpanded = true
            windowManager.attachWindow(KeyboardWindow)
        } else {
            refresh(data.total)
        }
    }
}
