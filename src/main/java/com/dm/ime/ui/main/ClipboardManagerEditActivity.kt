/*
 * An activity that lets the user browse and edit three clipboard lists, one per page: a local
 * clipboard paged from ClipboardManager.allEntries(), and cloud phrases and cloud clipboard
 * entries fetched from a server through NewDAuth. A ViewPager2 hosts one RecyclerView per
 * category. Selecting a page calls switchCategory, which requires login for the cloud pages, loads
 * or reuses the cached cloud list, stores the page index in preferences and rebuilds the options
 * menu. The cloud adapters mirror their list as JSON in a preference and send reorders and deletes
 * to the server, changing the shown list only in the server callback. Intents carrying an "id"
 * extra open an entry for editing once the view is built.
 */
package com.dm.ime.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.elvator.phoneapp.DMSpeakManager
import com.elvator.support.auth.NewDAuth
import com.elvator.support.bean.ClipboardBean
import com.elvator.support.enums.ClipType
import com.dm.ime.R
import com.dm.ime.data.clipboard.ClipboardManager
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.prefs.ManagedPreference
import com.dm.ime.data.theme.Theme
import com.dm.ime.data.theme.ThemeManager
import com.dm.ime.input.clipboard.ClipboardWindow
import com.dm.ime.input.clipboard.CloudTextEntryUi
import com.dm.ime.utils.applyTranslucentSystemBars

import com.google.gson.Gson

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import splitties.resources.drawable
import splitties.views.dsl.constraintlayout.below
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.centerHorizontally
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.core.add
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.wrapContent

class ClipboardManagerEditActivity : AppCompatActivity() {
    /**
     * Shared adapter for the two cloud pages; subclasses supply the theme and what editing an
     * entry does. The shown list lives in clipboardBeans, and every change is written back as JSON
     * to cloud_json, the preference passed in.
     */
    abstract class CloudTextAdapter(
        val context: Context,
        val clipType: ClipType,
        private val cloud_json: ManagedPreference.PString,
        ) : RecyclerView.Adapter<CloudTextAdapter.ViewHolder>() {
        class ViewHolder(val entryUi: CloudTextEntryUi) : RecyclerView.ViewHolder(entryUi.root)

        /**
         * Holds the long-press menu now on screen, so a new long press can close the old one and
         * onDestroy can close it too; promptMenu is cleared here only by DismissListener and
         * onDestroy.
         */
        var popupMenu: PopupMenu? = null
        var promptMenu: PopupMenu? = null

        abstract val theme: Theme

        abstract fun onEdit(bean: ClipboardBean)

        /**
         * Clears whichever menu field still holds the dismissed menu, so no closed menu stays
         * referenced; a menu matching neither field leaves both alone.
         */
        private class DismissListener(
            private val adapter: CloudTextAdapter,
        ) : PopupMenu.OnDismissListener {
            override fun onDismiss(menu: PopupMenu) {
                when(menu){
                    adapter.popupMenu -> adapter.popupMenu = null
                    adapter.promptMenu -> adapter.promptMenu = null
                }
            }
        }

        // mode: 0 = to top, 1 = up, 2 = to end, 3 = down
        private fun move(
            bean: ClipboardBean,
            mode: Int,
        ) {
            // Works on a copy, so the shown list stays as it was until the server accepts the new
            // order. Example for mode 1: list [A, B, C], moving C gives index 2, removal leaves
            // [A, B], and inserting at 1 yields [A, C, B].
            val newList = ArrayList<ClipboardBean>().apply {
                addAll(clipboardBeans)
            }
            val index = newList.indexOf(bean)
            newList.remove(bean)
            when (mode) {
                0 -> {
                    newList.add(0, bean)
                }

                1 -> {
                    newList.add(index - 1, bean)
                }

                2 -> {
                    newList.add(bean)
                }

                3 -> {
                    newList.add(index + 1, bean)
                }
            }
            // Sends the ids in their new order as a JSON array; only inside the callback is the
            // shown list replaced, repainted and persisted.
            NewDAuth.getInstance().orderclip(
                context,
                Gson().toJson(newList.map { it.id }),
            ) {
                clipboardBeans.clear()
                clipboardBeans.addAll(newList)
                notifyDataSetChanged()
                saveData()
            }
        }

        private fun delete(bean: ClipboardBean) {
            // The entry leaves the shown list only after the server callback runs; saveData then
            // persists and repaints.
            NewDAuth.getInstance().deleteclip(context, bean.id) {
                clipboardBeans.remove(bean)
                saveData()
            }
        }

        /**
         * After setClipboardBeans this is the caller's own list object, so moves and deletes here
         * also change the activity's cached cloudPhrases or cloudClipboards.
         */
        private var clipboardBeans = ArrayList<ClipboardBean>()
        /**
         * Serializes the whole list into the preference and then repaints, so the stored JSON
         * matches what is shown after every change.
         */
        @SuppressLint("NotifyDataSetChanged")
        private fun saveData() {
            Gson().toJson(clipboardBeans)
                .also { cloud_json.value = it }
            notifyDataSetChanged()
        }
        override fun getItemCount() = clipboardBeans.size
        /**
         * The long-press menu is built fresh on each press, so the move entries it offers reflect
         * the entry's position at that moment.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val bean = clipboardBeans[position]
            val entryUi = holder.entryUi
            entryUi.setEntry(bean.content)
            entryUi.root.setOnLongClickListener { view ->
                val menu = PopupMenu(context, view)
                val iconColor = theme.keyTextColor
                // Adds one item with the given title, an icon tinted with the theme's key text
                // color, and a click handler; returning true marks the click as handled.
                fun menuItem(
                    @StringRes title: Int,
                    @DrawableRes iconId: Int,
                    onClick: () -> Unit,
                ) {
                    menu.menu.add(title).apply {
                        icon = entryUi.ctx.drawable(iconId)?.apply { setTint(iconColor) }
                        setOnMenuItemClickListener {
                            onClick()
                            true
                        }
                    }
                }
                // Position is looked up at press time, not taken from the bind position. Example
                // with three entries: index 0 gets edit, move down, move to end and delete; index
                // 2 gets edit, move to top, move up and delete; a single entry gets only edit and
                // delete.
                val index = clipboardBeans.indexOf(bean)
                menuItem(R.string.dm_edit, R.drawable.ic_edit) { onEdit(bean) }
                // moving up is only offered below the first entry
                if (index > 0) {
                    menuItem(R.string.dm_movetotop_clip, R.drawable.ic_arrow_upward) { move(bean, 0) }
                    menuItem(R.string.dm_moveup_clip, R.drawable.ic_arrow_drop_up) { move(bean, 1) }
                }
                // moving down is only offered above the last entry
                if (index < clipboardBeans.size - 1) {
                    menuItem(R.string.dm_movedown_clip, R.drawable.ic_arrow_drop_down) { move(bean, 3) }
                    menuItem(R.string.dm_moveto_end_clip, R.drawable.ic_arrow_downward) { move(bean, 2) }
                }
                menuItem(R.string.DeleteClip, R.drawable.ic_delete) { delete(bean) }
                menu.setOnDismissListener(DismissListener(this))
                // Closes any menu still open from an earlier press before tracking the new one.
                popupMenu?.dismiss()
                popupMenu = menu
                menu.show()
                true
            }
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val ui = CloudTextEntryUi(parent.context, theme, 1)
            return ViewHolder(ui)
        }
        @SuppressLint("NotifyDataSetChanged")
        fun setClipboardBeans(clipboardBeans: ArrayList<ClipboardBean>) {
            this.clipboardBeans = clipboardBeans
            notifyDataSetChanged()
            saveData()
        }
    }

    /**
     * The coroutine running ClipboardEntriesCollector; cancelled in onDestroy.
     */
    private var adapterSubmitJob: Job? = null
    /**
     * Both caches stay null until their first fetch; switchCategory fetches only while null and
     * otherwise reuses the cached list.
     */
    var cloudClipboards: ArrayList<ClipboardBean>? = null
    var cloudPhrases: ArrayList<ClipboardBean>? = null
    val theme = ThemeManager.activeTheme
    val context = this
    private val toolbar by lazy { Toolbar(context) }
    /**
     * Pages of 16 entries, with a new paging source from ClipboardManager.allEntries() each time
     * the factory is invoked.
     */
    val clipboardEntriesPager by lazy {
        Pager(PagingConfig(pageSize = 16)) { ClipboardManager.allEntries() }
    }
    /**
     * Reads and writes go through the delegated preference; this one stores the pager index
     * restored when the pager is built.
     */
    private var lastClipboardManagerMode by AppPrefs.getInstance().internal.lastClipboardManagerMode
    var cloud_phrase_json: String by AppPrefs.getInstance().internal.cloud_phrase_json
    var cloud_clipboard_json: String by AppPrefs.getInstance().internal.cloud_clipboard_json
    val clipboardAdapter by lazy { ClipboardManagerEditAdapter(this) }
    /**
     * Both cloud adapters are CloudPhraseAdapter, differing in clip type, the preference they
     * write and the trailing number.
     */
    val cloudPhraseAdapter: CloudTextAdapter by lazy {
        CloudPhraseAdapter(this, ClipType.SENTENCE, AppPrefs.getInstance().internal.cloud_phrase_json, 1)
    }
    val cloudClipboardAdapter: CloudTextAdapter by lazy {
        CloudPhraseAdapter(this, ClipType.CLIP, AppPrefs.getInstance().internal.cloud_clipboard_json, 2)
    }
    // one page per clipboard category: local clipboard, cloud phrases, cloud clipboard
    private val clipboardLayout by lazy {
        // The view type equals the position, so each page gets its own RecyclerView with a fixed
        // adapter; onBindViewHolder does nothing because those adapters supply the content.
        ViewPager2(context).apply {
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = ClipboardWindow.Category.entries.size
                override fun getItemViewType(position: Int) = position
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val page = RecyclerView(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        layoutManager = LinearLayoutManager(parent.context)
                        adapter = when (viewType) {
                            0 -> clipboardAdapter
                            1 -> cloudPhraseAdapter
                            else -> cloudClipboardAdapter
                        }
                    }
                    return object : RecyclerView.ViewHolder(page) {}
                }
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            }
            // Page changes, whether swiped or set in code, go through switchCategory(Int); the
            // callback is registered before the last page is restored below.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    switchCategory(position)
                }
            })
            setCurrentItem(lastClipboardManagerMode, false)
        }
    }
    /**
     * Toolbar pinned to the top, pager filling the space between it and the bottom.
     */
    private val ui by lazy {
        constraintLayout {
            add(toolbar, lParams(matchParent, wrapContent) {
                topOfParent()
                centerHorizontally()
            })
            add(clipboardLayout, lParams(matchParent, matchConstraints) {
                below(toolbar)
                centerHorizontally()
                bottomOfParent()
            })
        }
    }
    /**
     * Starts at LocalClipboard and changes only in switchCategory, after the login check has
     * passed.
     */
    var curCategory = ClipboardWindow.Category.LocalClipboard
        private set

    /**
     * The index is a pager position and is used as a Category ordinal, as switchCategory(category)
     * also assumes. Without login, a cloud page asks to log in and returns with nothing changed:
     * cancelling moves the pager back to the current category's page, success retries the same
     * index.
     */
    fun switchCategory(index: Int) {
        val category = ClipboardWindow.Category.entries[index]
        if (curCategory == category) return
        if (category != ClipboardWindow.Category.LocalClipboard) {
            val auth = NewDAuth.getInstance()
            if (!auth.isLogin()) {
                auth.loginCloud(
                    this,
                    "\u4f7f\u7528\u4e91\u77ed\u8bed\u548c\u4e91\u526a\u8d34\u677f\u9700\u767b\u5f55\u70b9\u660e\u8d26\u53f7\uff01",
                    { clipboardLayout.setCurrentItem(curCategory.ordinal, false) },
                    { switchCategory(index) },
                )
                return
            }
            // The first visit fetches from the server; later visits hand the cached list back to
            // the adapter, which also rewrites its preference.
            if (index == 1 && cloudPhrases == null) {
                auth.querycloudcliplist(this, ClipType.SENTENCE) { list ->
                    val beans = ArrayList(list)
                    cloudPhrases = beans
                    cloudPhraseAdapter.setClipboardBeans(beans)
                }
            } else if (index == 2 && cloudClipboards == null) {
                auth.querycloudcliplist(this, ClipType.CLIP) { list ->
                    val beans = ArrayList(list)
                    cloudClipboards = beans
                    cloudClipboardAdapter.setClipboardBeans(beans)
                }
            } else if (index == 1) {
                cloudPhraseAdapter.setClipboardBeans(cloudPhrases!!)
            } else {
                cloudClipboardAdapter.setClipboardBeans(cloudClipboards!!)
            }
        }
        // Stores the index for the next start, records the category, announces its label by speech
        // and rebuilds the options menu for that category.
        lastClipboardManagerMode = index
        curCategory = category
        DMSpeakManager.speakNow(category.label, false)
        invalidateOptionsMenu()
    }

    /**
     * Shows [category]: another page is switched to, the current one is loaded again (the cloud
     * lists from the server, the local list follows its database by itself).
     */
    fun switchCategory(category: ClipboardWindow.Category) {
        when {
            category != curCategory -> clipboardLayout.setCurrentItem(category.ordinal, false)
            category == ClipboardWindow.Category.QuickPhrase -> refresh(ClipType.SENTENCE)
            category == ClipboardWindow.Category.CloudClipboard -> refresh(ClipType.CLIP)
        }
    }

    /**
     * Opens the editor dialog for bean; menu item 2 calls it with null.
     */
    fun edit(bean: ClipboardBean?) = ClipboardManagerEditDialog(
        this, bean
    ).show()

    /**
     * System bar insets are applied as padding on the root so content clears the bars; the intent
     * is processed last, after the view and adapters exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTranslucentSystemBars()
        ViewCompat.setOnApplyWindowInsetsListener(ui) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            windowInsets
        }
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setContentView(ui)
        // Runs in lifecycleScope and is also cancelled explicitly in onDestroy.
        adapterSubmitJob = lifecycleScope.launch {
            ClipboardEntriesCollector(this@ClipboardManagerEditActivity).run()
        }
        if (intent.hasExtra("id")) {
            processIntent(intent)
        }
    }

    private fun processIntent(intent: Intent) {
        lifecycleScope.launch {
            // With a category the entry is looked up in that page's list (a missing id opens a
            // new entry); without one, in the local clipboard.
            if (intent.hasExtra("category_id")) {
                ClipboardManagerEditProcessIntent(intent, this@ClipboardManagerEditActivity).run()
                return@launch
            }
            // The id defaults to -1 when the extra is not an int; if ClipboardManager.get returns
            // null, no editor opens.
            val id = intent.getIntExtra("id", -1)
            ClipboardManager.get(id)?.let { clipboardAdapter.edit(it) }
        }
    }

    /**
     * Item ids must match onOptionsItemSelected: 1 and 3 refresh phrases and cloud clipboard, 2
     * opens an empty editor on the phrase page, 100 opens settings; the set depends on curCategory
     * and is rebuilt by invalidateOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        when (curCategory.ordinal) {
            1 -> {
                menu.add(0, 1, 0, "\u5237\u65b0").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                menu.add(0, 2, 1, "\u6dfb\u52a0").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
            2 -> menu.add(0, 3, 0, "\u5237\u65b0").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        menu.add(0, 100, 100, R.string.settings).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    /**
     * Closes popup menus the adapters still hold so none outlives the window; the local adapter is
     * only asked for popupMenu.
     */
    override fun onDestroy() {
        super.onDestroy()
        clipboardAdapter.apply {
            popupMenu?.dismiss()
            popupMenu = null
        }
        cloudPhraseAdapter.apply {
            popupMenu?.dismiss()
            popupMenu = null
            promptMenu?.dismiss()
            promptMenu = null
        }
        cloudClipboardAdapter.apply {
            popupMenu?.dismiss()
            popupMenu = null
            promptMenu?.dismiss()
            promptMenu = null
        }
        adapterSubmitJob?.cancel()
    }

    /**
     * Same handling as onCreate, for an intent delivered to a running instance.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra("id")) {
            processIntent(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            1 -> refresh(ClipType.SENTENCE)
            2 -> edit(null)
            3 -> refresh(ClipType.CLIP)
            100 -> {
                val intent = Intent(this, ClipboardManagerSettingsActivity::class.java)
                // The settings screen starts in a new task and stays out of the recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                startActivity(intent)
            }
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Leaving the screen ends the activity, so returning starts it again and the last page is read
     * back from preferences.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }

    /**
     * Always fetches from the server, whatever the cache holds, then replaces both the cache and
     * the adapter's list, which also rewrites the matching preference.
     */
    fun refresh(type: ClipType) {
        NewDAuth.getInstance().querycloudcliplist(this, type) { list ->
            val beans = ArrayList(list)
            if (type == ClipType.SENTENCE) {
                cloudPhrases = beans
                cloudPhraseAdapter.setClipboardBeans(beans)
            } else {
                cloudClipboards = beans
                cloudClipboardAdapter.setClipboardBeans(beans)
            }
        }
    }
}
