/*
 * Shows the common-phrase panel as an extended input window backed by a paged, two-column grid of
 * entries. Attaching stretches the keyboard view to 75% of the screen and starts a coroutine that
 * feeds Pager pages from CommonPhraseManager into the adapter. Detaching restores the
 * preference-based height, drops any open popup menu and cancels that coroutine. The adapter's
 * callbacks commit text, open the edit activity, or hand deletes and moves to showDeleteDialog and
 * movePhrase on the service's lifecycle scope.
 */
package com.dm.ime.input.commonphrase

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.ContextThemeWrapper
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dm.ime.R
import com.dm.ime.data.commonphrase.CommonPhraseManager
import com.dm.ime.data.commonphrase.db.CommonPhraseEntry
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.input.FcitxInputMethodService
import com.dm.ime.input.InputView
import com.dm.ime.input.bar.ui.CommonPhraseUi
import com.dm.ime.input.bar.ui.TitleUiClickListener
import com.dm.ime.input.dependency.inputMethodService
import com.dm.ime.input.dependency.inputView
import com.dm.ime.input.dependency.theme
import com.dm.ime.input.wm.InputWindow
import com.dm.ime.input.wm.InputWindowManager
import com.dm.ime.ui.main.CommonPhraseEditActivity
import com.dm.ime.utils.inputMethodService
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.mechdancer.dependency.manager.must

class CommonPhraseWindow : InputWindow.ExtendedInputWindow<CommonPhraseWindow>() {

    /**
     * Kept so onDetached can cancel the collection started in onAttached, and a re-attach then
     * starts a fresh one.
     */
    private var adapterSubmitJob: Job? = null

    val service: FcitxInputMethodService by manager.inputMethodService()
    private val windowManager: InputWindowManager by manager.must()
    val inputView: InputView by manager.inputView()
    private  val theme by manager.theme()


    private  val  snackbarCtx: Context by lazy {
        ContextThemeWrapper(context, R.style.
    InputViewSnackbarTheme)
    }

    /**
     * Pages of 16 entries come from CommonPhraseManager.allEntries(). Because it is lazy, one
     * Pager serves every attach of this window instance.
     */
    private val commonphraseEntriesPager by lazy {
        Pager(PagingConfig(pageSize = 16)) { CommonPhraseManager.allEntries() }
    }

    private val adapter: CommonPhraseAdapter by lazy {
        object : CommonPhraseAdapter() {
            override val theme = this@CommonPhraseWindow.theme

            // a tap commits the phrase into the editor
            override fun performCommit(text: String) = service.commitText(text)

            /**
             * The entry id travels as the "id" extra. NEW_TASK is what Android requires to start
             * an activity from a context that is not an Activity.
             */
            override fun performEdit(editId: Int) = context.startActivity(
                Intent(context, CommonPhraseEditActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("id", editId)
            )

            /**
             * This only shows the confirmation dialog. The actual deletion happens later, in the
             * dialog's positive button.
             */
            override fun onDelete(id: Int) {
                service.lifecycleScope.launch { showDeleteDialog(id, this@CommonPhraseWindow) }
            }

            /**
             * The type value is passed straight through as movePhrase's direction code (0 top, 1
             * up, 2 bottom, 3 down).
             */
            override fun move(entry: CommonPhraseEntry, type: Int) {
                service.lifecycleScope.launch { movePhrase(entry, type, this@CommonPhraseWindow) }
            }
        }
    }
    private val ui by lazy {
        CommonPhraseUi(context, theme).apply {
            // Two vertical columns of varying item heights.
            recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            recyclerView.adapter=adapter

            newButton.setOnClickListener(TitleUiClickListener(this@CommonPhraseWindow, 4))
        }
    }

    /**
     * The preference objects are captured once, but getValue is called in onDetached, so the
     * height restored is the current setting.
     */
    private val keyboardHeightPercent = AppPrefs.getInstance().keyboard.keyboardHeightPercent
    private val keyboardHeightPercentLandscape = AppPrefs.getInstance().keyboard.keyboardHeightPercentLandscape

    override fun onCreateBarExtension(): View  = ui.extension

    override fun onCreateView(): View  = ui.root

    override val title: String  by lazy {
        context.getString(R.string.quickphrase)

    }



    override fun onAttached() {
        inputMethodService!!.sendAccessibilityAnnouncement("快捷短语")
        val view = windowManager.getView()
        val layoutParams = view.layoutParams
        val resources = context.resources
        // the phrase panel always takes 75% of the screen height
        layoutParams.height = resources.displayMetrics.heightPixels * 75 / 100
        view.layoutParams = layoutParams
        // Each PagingData the pager emits replaces the adapter's data. The collection lives on the
        // service scope, so only the cancel in onDetached stops it.
        adapterSubmitJob = service.lifecycleScope.launch {
            commonphraseEntriesPager.flow.collect {
                adapter.submitData(it)
            }
        }
    }


    override fun onDetached() {
        val view = windowManager.getView()
        val layoutParams = view.layoutParams
        val resources = context.resources
        val isLandscape =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // For example, with 2000 px screen height and a 40 percent portrait setting, the height
        // becomes 2000 * 40 / 100 = 800 px.
        layoutParams.height =
            resources.displayMetrics.heightPixels *
                    (if (isLandscape) keyboardHeightPercentLandscape else keyboardHeightPercent).getValue() / 100
        view.layoutParams = layoutParams
        // The popup menu is dismissed and cleared so it does not outlive the panel.
        adapter.popupMenu?.dismiss()
        adapter.popupMenu = null
        adapterSubmitJob?.cancel()
    }




}
