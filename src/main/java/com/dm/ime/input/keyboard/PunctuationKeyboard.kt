/*
 * Builds a punctuation keyboard with a paged grid of symbols on the left, a row of five category
 * keys below it, and a right column holding backspace, page-up, page-down and lock keys.
 * createKeyRows builds the bottom row and the right column and stores them in fields. addKeyRows
 * then reads those fields to place the views, so createKeyRows has to run first. Key presses reach
 * onAction, which scrolls the grid by one screen, toggles the lock or reloads the grid for a
 * category, and hands every other action to BaseKeyboard. loadData feeds the shared EmojisAdapter
 * from a Pager on a coroutine, and onAttach resets to unlocked with category 0.
 */
package com.dm.ime.input.keyboard

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.DisplayMetrics
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.dm.ime.R
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.edit.EditTextKey
import com.dm.ime.input.edit.EditTextKeyCtorMarker2
import com.dm.ime.input.emoji.EmojiData
import com.dm.ime.input.emoji.EmojiPagingSource
import com.dm.ime.input.emoji.EmojisAdapter
import com.dm.ime.input.emoji.SpanHelper
import com.dm.ime.input.keyboard.KeyAction.LayoutSwitchAction
import com.dm.ime.input.keyboard.KeyAction.PunctuationCategorySwitchAction
import com.dm.ime.utils.inputMethodService

import kotlin.math.max

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.parentId
import splitties.views.existingOrNewId

class PunctuationKeyboard(ctx: ContextThemeWrapper, theme: Theme) :
    BaseKeyboard(ctx, theme, Layout) {
    /**
     * These are compared against action.act in onAction, and each equals the label given to the
     * matching key in createKeyRows.
     */
    val UpBtnLabel = "U";
    val DownBtnLabel = "D";
    val LockBtnLabel = "L";

    companion object {
        /**
         * A single row of five category keys, numbered 0 to 4 in the same order as the tabId
         * branches of loadData.
         */
        val Layout: List<List<EditTextKey>> = listOf(listOf(
            EditTextKey("常用", 0),
            EditTextKey("中文", 1),
            EditTextKey("英文", 2),
            EditTextKey("网络", 3),
            EditTextKey("数字", 4),
        ));
    }

    private val disableAnimationDelegate = AppPrefs.getInstance().advanced.disableAnimation
    /**
     * Read through the preference delegate on every access, so a settings change applies from the
     * next page scroll.
     */
    val disableAnimation by disableAnimationDelegate

    /**
     * Given as ids to the page-up and page-down keys of the right column.
     */
    val UpBtnId = 65365;
    val DownBtnId = 65366;

    /**
     * True while the keyboard is locked, and flipped only by switchLockState.
     */
    private var lockState: Boolean = false;

    /**
     * Looked up on first access and then cached; createKeyRows gives the lock key this id.
     */
    val lock by lazy { findViewById<ImageKeyView>(R.id.button_lock) }

    lateinit var adapter: EmojisAdapter;
    lateinit var keyRows: ArrayList<View>;
    lateinit var layoutManager: GridLayoutManager;
    lateinit var rightConstraintLayout: ConstraintLayout;

    /**
     * Reads keyRows and rightConstraintLayout, which are lateinit, so they throw if createKeyRows
     * has not filled them first.
     */
    override fun addKeyRows() {
        val adapter1 = EmojisAdapter(this, this::onAction)
        adapter = adapter1
        // The grid has five columns, and SpanHelper decides how many of them each item spans.
        layoutManager = GridLayoutManager(context,5).apply{
            spanSizeLookup = SpanHelper(adapter1,this)
        };
        val divider by lazy {
            ShapeDrawable(RectShape()).apply {
                // One density-independent pixel, never less than one pixel: at density 2.0 this
                // gives 2, and at 0.75 it gives 0, which max raises to 1.
                val size = max(1, (1 * context.resources.displayMetrics.density).toInt())
                intrinsicWidth = size
                intrinsicHeight = size
                paint.color = theme.dividerColor
            }
        }
        val recyclerView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.recyclerview_with_scrollbars, null, false)
            as RecyclerView;
        recyclerView.apply {
            layoutManager = this@PunctuationKeyboard.layoutManager;
            setAdapter(adapter1);
            setBackgroundColor(theme.keyBackgroundColor);
            // With no item animator, swapping categories redraws the grid at once instead of
            // animating the item changes.
            itemAnimator = null
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            addItemDecoration(GridDecoration(divider))
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        // The right column takes 15% of the keyboard width at full height, pinned to the right
        // edge.
        val param1 = rightConstraintLayout.lParams(matchConstraints, matchConstraints) {
            topToTop = parentId
            bottomToBottom = parentId
            rightToRight = parentId
            matchConstraintPercentWidth = 0.15f
        }

        addView(rightConstraintLayout, param1);

        // The grid fills the space left of the right column and above the category row.
        addView(recyclerView, lParams(matchConstraints, matchConstraints) {
            topToTop = parentId
            leftToLeft = parentId
            rightToLeft = rightConstraintLayout.existingOrNewId
            bottomToTop = keyRows[0].existingOrNewId;
            // Keeps the last grid row clear of the category row, for example 30 px at density 3.
            recyclerView.setPadding(0, 0, 0, (10 * context.resources.displayMetrics.density).toInt());
        });//列表

        // The category row sits at the bottom left, 22% of the keyboard height tall.
        addView(keyRows[0], lParams(matchConstraints, matchConstraints) {
            leftToLeft = parentId
            bottomToBottom = parentId
            rightToLeft = rightConstraintLayout.existingOrNewId
            matchConstraintPercentHeight = 0.22f
        });
    }


    override fun createKeyRows(): List<View> {
        // Kept in a field because addKeyRows positions the first row separately from the grid.
        keyRows = super.createKeyRows() as ArrayList<View>;

        // The column keys carry the labels matched in onAction and the ids used for scrolling and
        // locking.
        rightConstraintLayout =
            createColumn(
                listOf(
                    BackspaceKey(),
                    EditTextKey(
                        R.drawable.ic_baseline_arrow_upward_24,
                        "U",
                        1.0f,
                        KeyDef.Appearance.Variant.Alternative,
                        UpBtnId,
                        "上一页"
                    ),
                    EditTextKey(
                        R.drawable.ic_baseline_arrow_downward_24,
                        "D",
                        1.0f,
                        KeyDef.Appearance.Variant.Alternative,
                        DownBtnId,
                        "下一页"
                    ),
                    EditTextKey(
                        R.drawable.ic_baseline_lock_open_24,
                        "L",
                        1.0f,
                        KeyDef.Appearance.Variant.Alternative,
                        R.id.button_lock,
                        "键盘锁定"
                    ),
                    EditTextKey(12, null as EditTextKeyCtorMarker2?)

                )
            )

        // Returns a new list, so keyRows itself stays free of the right column.
        return mutableListOf<View>().apply {
            addAll(keyRows)
            add(rightConstraintLayout)
        }
    }


    override fun onAction(action: KeyAction, source: KeyActionListener.Source) =
        when {
            action is LayoutSwitchAction ->
                //换页
                when (action.act) {
                    UpBtnLabel -> {
                        // Targets the item just before the first fully visible one; for example,
                        // if item 10 is first, the target is 9. An announcement is made only when
                        // item 0 is already first.
                        var ss = (layoutManager.findFirstCompletelyVisibleItemPosition()) - 1
                        if (ss == -1) {
                            inputMethodService?.sendAccessibilityAnnouncement("已是第一页")
                        }
                        // When no item is fully visible, the position is -1, giving -2 here; it is
                        // clamped to 0 without an announcement.
                        if (ss < 0) ss = 0
                        layoutManager.startSmoothScroll(
                            object : LinearSmoothScroller(context) {
                                override fun getVerticalSnapPreference(): Int {
                                    // Aligns the target to the bottom edge, so the screenful
                                    // ending just before the old top comes into view.
                                    return SNAP_TO_END;
                                }

                                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                                    // Milliseconds per pixel, so a near-zero value makes the
                                    // scroll finish almost at once.
                                    if (disableAnimation)
                                        return Float.MIN_VALUE
                                    return super.calculateSpeedPerPixel(displayMetrics)
                                }
                            }.apply {
                                targetPosition = ss
                            }
                        )
                    }
                    DownBtnLabel -> {
                        // Targets the item after the last fully visible one; with 40 items and
                        // item 39 last, the target is 40, which triggers the announcement and is
                        // clamped back to 39.
                        var ss = (layoutManager.findLastCompletelyVisibleItemPosition()) + 1
                        if (ss == layoutManager.itemCount) {
                            inputMethodService?.sendAccessibilityAnnouncement("已是最后一页")
                        }
                        if (ss >= layoutManager.itemCount) ss =
                            layoutManager.itemCount - 1

                        layoutManager.startSmoothScroll(
                            object : LinearSmoothScroller(context) {
                                override fun getVerticalSnapPreference(): Int {
                                    // Aligns the target to the top edge, so the next screenful
                                    // starts at it.
                                    return SNAP_TO_START;
                                }

                                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                                    if (disableAnimation)
                                        return Float.MIN_VALUE
                                    return super.calculateSpeedPerPixel(displayMetrics)
                                }
                            }.apply {
                                targetPosition = ss
                            }
                        )
                    }
                    LockBtnLabel -> {
                        switchLockState()
                    }
                    else -> {
                        super.onAction(action, source);
                    }
                }
            // The grid is reloaded before BaseKeyboard gets the action.
            action is PunctuationCategorySwitchAction->{
                loadData(action.tabId)
                super.onAction(action, source)
            }
            else -> super.onAction(action, source)
        }

    /**
     * Each attach leaves the keyboard unlocked and shows category 0, whatever state it was left
     * in.
     */
    override fun onAttach() {
        if (lockState)
            switchLockState();
        loadData(0);
    }

    fun switchLockState() {
        lockState = !lockState;
        // The description and icon always show what pressing the key will do next, so a locked
        // keyboard offers to unlock.
        lock!!.def.contentDescription = if (lockState) "键盘解锁" else "键盘锁定"
        lock!!.img.setImageResource(if (lockState) R.drawable.ic_baseline_lock_24 else R.drawable.ic_baseline_lock_open_24);
        val message = if (lockState) "键盘已锁定" else "键盘已解锁"
        inputMethodService!!.sendAccessibilityAnnouncement(message);
    }

    private var loadJob: Job? = null

    /**
     * Builds the symbol list for one category and streams it into the adapter.
     */
    fun loadData(tabId:Int){
        // Any tabId outside 0 to 4 falls back to the same list as tab 4.
        val list = when(tabId){
            0->EmojiData.changyongPunc
            1->EmojiData.zhongwenPunc
            2->EmojiData.yingwenPunc
            3->EmojiData.wanglouPunc
            4->EmojiData.shuziPunc
            else->EmojiData.shuziPunc
        }
        // Only the first element of each pair is shown in the grid.
        val data = list.map{it.first}
        // Cancelling first stops an older collector from submitting its pages after the new
        // category's pages.
        loadJob?.cancel()
        loadJob = GlobalScope.launch {
            // Pages of 48 items are loaded at a time.
            val pager = Pager(
                config = PagingConfig(
                    pageSize = 3 * 4 * 4,
                ),
                pagingSourceFactory = { EmojiPagingSource(data) }
            )
            // The category is set on the adapter before any page of the new data is submitted. The
            // old list is emptied first, so the new one starts at its first item, freshly bound.
            adapter.punctCate = tabId
            adapter.submitData(PagingData.empty())
            // Collecting suspends until the job is cancelled by the next loadData call.
            pager.flow.collect {
                adapter.submitData(it)
            }
        }
    }
}
