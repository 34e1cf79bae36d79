/*
 * The order of Category, of pageEntries and of the pager positions must agree, because tab clicks
 * and page changes pass one position both ways. Attaching starts feeding the local history into
 * its adapter. Detaching stops that and closes any open menus. Each cloud page is fetched again
 * every time it is selected.
 */
package com.dm.ime.input.clipboard

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.viewpager2.widget.ViewPager2
import com.dm.ime.data.clipboard.ClipboardManager
import com.dm.ime.data.clipboard.db.ClipboardEntry
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.input.FcitxInputMethodService
import com.dm.ime.input.InputView
import com.dm.ime.input.dependency.inputMethodService
import com.dm.ime.input.dependency.inputView
import com.dm.ime.input.dependency.theme
import com.dm.ime.input.wm.InputWindow
import com.dm.ime.ui.main.ClipboardManagerEditActivity
import com.elvator.support.auth.NewDAuth
import com.elvator.support.enums.ClipType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The clipboard in the keyboard: the local history (a tap pastes), the cloud phrases and the
 * cloud clipboard, one page each, with a tab per page.
 */
class ClipboardWindow : InputWindow.ExtendedInputWindow<ClipboardWindow>() {

    enum class Category(val label: String) {
        LocalClipboard("本地剪贴板"), QuickPhrase("云短语"), CloudClipboard("云剪贴板")
    }

    val service: FcitxInputMethodService by manager.inputMethodService()
    val inputView: InputView by manager.inputView()
    private val theme by manager.theme()

    private var adapterSubmitJob: Job? = null

    private val clipboardEntriesPager by lazy {
        // Built once and reused across attachments; each attach collects a fresh flow from it, 16
        // entries a page.
        Pager(PagingConfig(pageSize = 16)) { ClipboardManager.allEntries() }
    }

    /**
     * The editor is started in a new task; local entries pass category 0.
     */
    private fun openManager(id: Int, categoryId: Int) = context.startActivity(
        android.content.Intent(context, ClipboardManagerEditActivity::class.java)
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("id", id)
            .putExtra("category_id", categoryId)
    )

    private val adapter: ClipboardAdapter by lazy {
        object : ClipboardAdapter() {
            override val theme = this@ClipboardWindow.theme
            override fun onPaste(entry: ClipboardEntry) = service.commitText(entry.text)
            override fun onEdit(id: Int) = openManager(id, 0)
            override fun onDelete(id: Int) {
                service.lifecycleScope.launch { ClipboardManager.delete(id) }
            }
            override fun onClear() {
                service.lifecycleScope.launch { ClipboardManager.deleteAll(true) }
            }
            /**
             * Each sync sends the entry's text with ClipType.CLIP or ClipType.SENTENCE and ignores
             * the callback.
             */
            override fun onSyncToCloudClipboard(str: String) = NewDAuth.getInstance().addclip(context, ClipType.CLIP, str) {}
            override fun onSyncToCloudPhrase(str: String) = NewDAuth.getInstance().addclip(context, ClipType.SENTENCE, str) {}
        }
    }

    private val cloudPhraseAdapter by lazy {
        ClipboardWindowCloudAdapter(service, inputView, ClipType.SENTENCE,
            AppPrefs.getInstance().internal.cloud_phrase_json, theme, this, 0)
    }
    private val cloudClipboardAdapter by lazy {
        ClipboardWindowCloudAdapter(service, inputView, ClipType.CLIP,
            AppPrefs.getInstance().internal.cloud_clipboard_json, theme, this, 1)
    }

    private val layout by lazy {
        ClipboardLayout(context, theme).apply {
            adapter.pageEntries = arrayOf(this@ClipboardWindow.adapter, cloudPhraseAdapter, cloudClipboardAdapter)
            tabsUi.setTabs(Category.entries.toTypedArray())
            // Tab clicks jump straight to the page without the scroll animation.
            tabsUi.onTabClick = { _: Any?, position: Any? -> pager.setCurrentItem(position as Int, false) }
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    tabsUi.activateTab(position)
                    // Position 0 is the local history, which needs no cloud load.
                    if (position > 0) loadCloud(position)
                }
            })
            // The first tab is marked active before any page change fires.
            tabsUi.activateTab(0)
        }
    }

    /** The cloud pages need the account: a page is loaded from the server once signed in. */
    private fun loadCloud(position: Int) {
        val cloud = if (position == 1) cloudPhraseAdapter else cloudClipboardAdapter
        NewDAuth.getInstance().runAfterLogin(context, "使用云短语和云剪贴板需登录点明账号！") {
            // The result is copied into a new ArrayList that replaces the page's beans wholesale.
            NewDAuth.getInstance().querycloudcliplist(context, cloud.clipType) { cloud.clipboardBeans = ArrayList(it) }
        }
    }

    override val title: String get() = Category.LocalClipboard.label

    override fun onCreateView(): View = layout

    override fun onAttached() {
        adapterSubmitJob = service.lifecycleScope.launch {
            clipboardEntriesPager.flow.collect { adapter.submitData(it) }
        }
    }

    override fun onDetached() {
        // Both menus of each cloud page are dismissed as well, so none outlives the window.
        adapter.popupMenu?.dismiss()
        adapter.popupMenu = null
        listOf(cloudPhraseAdapter, cloudClipboardAdapter).forEach {
            it.popupMenu?.dismiss()
            it.promptMenu?.dismiss()
        }
        adapterSubmitJob?.cancel()
    }
}
