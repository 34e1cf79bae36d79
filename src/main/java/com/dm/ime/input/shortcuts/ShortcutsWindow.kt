/*
 * Shows the shortcut entries as pages of at most eight inside an extended input window. When the
 * view is created, the entries from ImeUtil, minus those of type NONE, go into a lazily built
 * adapter. The adapter's page count sets the pager's dot indicator, and a page-change callback
 * moves the active dot. A TouchActionObserver set on the layout turns two touch actions into page
 * steps, one of them through ShortcutsWindowTouchListener. Every InputBroadcastReceiver callback
 * here has an empty body, so input events do not change this window.
 */
package com.dm.ime.input.shortcuts

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.elvator.support.gesture.TouchActionObserver
import com.dm.ime.core.Action
import com.dm.ime.core.CapabilityFlags
import com.dm.ime.core.FcitxEvent
import com.dm.ime.core.FormattedText
import com.dm.ime.core.InputMethodEntry
import com.dm.ime.input.broadcast.InputBroadcastReceiver
import com.dm.ime.input.dependency.theme
import com.dm.ime.input.wm.InputWindow
import com.dm.ime.utils.ImeUtil
import com.dm.ime.utils.inputMethodService

import org.mechdancer.dependency.DynamicScope

class ShortcutsWindow : InputWindow.ExtendedInputWindow<ShortcutsWindow>(), InputBroadcastReceiver {

    private val theme by manager.theme()

    /** what a chosen entry does; set by the part that opens the menu */
    var listener: ((ShortcutEntry) -> Unit)? = null

    /**
     * Lazy, so the adapter is first built when onCreateView assigns it to the pager, and later
     * views reuse the same adapter.
     */
    private val shortcutsPagesAdapter by lazy {
        object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            /**
             * Read once, when the adapter is built, and passed to every page UI that the adapter
             * creates.
             */
            private val theme = this@ShortcutsWindow.theme
            var pageEntries: List<ShortcutEntry> = emptyList()

            /**
             * Ceiling division by the page size of 8. For example, 13 entries give 13 / 8 = 1 plus
             * 1 for the remainder of 5, so there are 2 pages, and 0 entries give 0 pages.
             */
            override fun getItemCount(): Int =
                pageEntries.size / 8 + if (pageEntries.size % 8 > 0) 1 else 0

            override fun onCreateViewHolder(
                parent: ViewGroup, viewType: Int
            ): RecyclerView.ViewHolder {
                val ui = ShortcutsPagerAdapterUi(
                    this@ShortcutsWindow,
                    parent.context,
                    theme,
                )

                return ShortcutsPagerAdapterHolder(ui)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The end index is clamped to the list size, so the last page may be short. With
                // 13 entries, page 1 covers indices 8 until 13, which is 5 entries.
                val entries =
                    pageEntries.subList(position * 8, ((position + 1) * 8).coerceAtMost(pageEntries.size))

                val ui = (holder as ShortcutsPagerAdapterHolder).ui
                ui.entries = entries
                // The first row shows entries from index 0 up. Slots past the page's entries
                // become INVISIBLE rather than GONE, so they still take up space in the layout.
                for ((index, entryUi) in ui.entryUis.withIndex()) {
                    if (entries.size > index) {
                        entryUi.root.visibility = View.VISIBLE
                        entryUi.root.setOnClickListener(ShortcutsPagerUiListener(ui, entries, index, 0))
                        entryUi.setEntry(entries[index])
                    } else entryUi.root.visibility = View.INVISIBLE
                }
                // The second row starts at offset 4, so slot i shows entry i + 4 and is hidden
                // when the page has no entry at that position.
                for ((index, entryUi) in ui.entryUis1.withIndex()) {
                    if (entries.size > (index + 4)) {
                        entryUi.root.visibility = View.VISIBLE
                        entryUi.root.setOnClickListener(ShortcutsPagerUiListener(ui, entries, index, 1))
                        entryUi.setEntry(entries[(index + 4)])
                    } else entryUi.root.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Holds the layout built by the latest onCreateView; it is null before the first call.
     */
    var shortcutsLayout: ShortcutsLayout? = null

    /**
     * An empty LinearLayout, built once and returned as the bar extension every time.
     */
    private val barExtension by lazy {
        LinearLayout(context).also {
            it.id = View.NO_ID
        }
    }

    override fun onAttached() {
        // The `!!` throws if no input method service is available when the window attaches.
        inputMethodService!!.sendAccessibilityAnnouncement("菜单")
    }

    override fun onDetached() {
    }

    override fun onCreateBarExtension(): View = barExtension

    override fun onCreateView(): View {
        val ui = ShortcutsLayout(context, theme)
        shortcutsLayout = ui
        val pager = ui.pager
        pager.adapter = shortcutsPagesAdapter
        // pageEntries is a plain property with no change notification, so notifyDataSetChanged
        // must follow it for the pager to see the new list.
        shortcutsPagesAdapter.pageEntries = ImeUtil.getShortcutEntries(false).filter { it.type != ShortcutEntry.Type.NONE }
        shortcutsPagesAdapter.notifyDataSetChanged()
        pager.setCurrentItem(0, false)
        // The page count is read once here, and the callback below reuses this value instead of
        // asking the adapter again.
        val itemCount = shortcutsPagesAdapter.itemCount
        ui.pagerIndicator.apply {
            this.dotCount = itemCount
            this.activeDot = 0
            invalidate()
        }
        pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    ui.pagerIndicator.apply {
                        this.dotCount = itemCount
                        this.activeDot = position
                        invalidate()
                    }
                }
            }
        )
        // touch actions -8 and -9 move to the previous and the next page
        touchActionObserver = TouchActionObserver(ui.context).apply {
            registerOnTouchActionListener(
                -8,
                ShortcutsWindowTouchListener(ui, 0)
            )
            registerOnTouchActionListener(
                -9
            ) { _, _ ->
                if (ui.pager.currentItem < (shortcutsPagesAdapter.itemCount - 1)) {
                    ui.pager.setCurrentItem(ui.pager.currentItem + 1, true)
                }
            }
        }
        // The observer becomes the layout's touch listener, which is how the touch actions
        // registered above receive events.
        ui.setOnTouchListener(touchActionObserver)
        return ui
    }

    /**
     * Null until onCreateView creates the observer, which is then replaced on each later view
     * creation.
     */
    var touchActionObserver: TouchActionObserver? = null

    override fun onStartInput(info: EditorInfo, capFlags: CapabilityFlags) {}
    override fun onScopeSetupFinished(scope: DynamicScope) {}
    override fun onInputPanelUpdate(data: FcitxEvent.InputPanelEvent.Data) {}
    override fun onFinishInput() {}
    override fun onCandidateUpdate(data: FcitxEvent.CandidateListEvent.Data) {}
    override fun onPinyin9CodesUpdate(data: FcitxEvent.Pinyin9CodesListEvent.Data) {}
    override fun onClientPreeditUpdate(data: FormattedText) {}
    override fun onPreeditEmptyStateUpdate(empty: Boolean) {}
    override fun onCandidateFocusChanged(data: FcitxEvent.CandidateFocusChanged.Data) {}
    override fun onReturnKeyDrawableUpdate(returnKeyDrawable: Int, returnKeyLabel: String) {}
    override fun onStatusAreaUpdate(actions: Array<Action>) {}
    override fun onImeUpdate(ime: InputMethodEntry) {}
    override fun onWindowDetached(current: InputWindow) {}
    override fun onWindowAttached(current: InputWindow) {}
    override fun onSelectionUpdate(start: Int, end: Int) {}
}
