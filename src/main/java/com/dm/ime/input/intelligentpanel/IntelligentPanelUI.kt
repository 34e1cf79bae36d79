/*
 * Builds an input-method panel of prompt items shown eight per page on a keyboard grid, plus a
 * strip holding two extra keys. When rows are created, the Keyboard reads the item list and
 * festival data as JSON from preferences, swaps the festival placeholder for entries matching
 * today, computes the page count and restores the last saved page. Each page change copies items
 * into the eight function-key definitions and their views, so createKeyView must have filled
 * funKeyViewMap before updateIntelligentPage runs. Page-up, page-down and engine-switch actions
 * are handled here, and all other actions go to the base keyboard.
 */
package com.dm.ime.input.intelligentpanel

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.LinearLayout
import com.elvator.phoneapp.DMSpeakManager
import com.elvator.support.auth.NewDAuth
import com.dm.ime.R
import com.dm.ime.data.InputFeedbacks
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.edit.EditTextKey
import com.dm.ime.input.keyboard.AltTextKeyView
import com.dm.ime.input.keyboard.BaseKeyboard
import com.dm.ime.input.keyboard.KeyAction
import com.dm.ime.input.keyboard.KeyActionListener
import com.dm.ime.input.keyboard.KeyDef
import com.dm.ime.input.keyboard.KeyView
import com.dm.ime.utils.appContext
import com.dm.ime.utils.inputMethodService
import com.dm.ime.utils.toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import splitties.dimensions.dp
import splitties.views.dsl.core.Ui

class IntelligentPanelUI(ctx: ContextThemeWrapper, theme: Theme) : Ui {

    override val ctx: Context = ctx
    override val root = Keyboard(ctx, theme)

    /**
     * Both lazy keys are built through root's createKeyView as soon as extension initializes; as
     * EditTextKeys they touch neither funKeyViewMap nor enginKeyView.
     */
    private val belpButton by lazy { root.createKeyView(EditTextKey(6)) }
    private val historyButton by lazy { root.createKeyView(EditTextKey(7)) }
    val extension = LinearLayout(ctx).apply {
        id = View.NO_ID
        addView(historyButton, LinearLayout.LayoutParams(dp(96), dp(40)))
        addView(belpButton, LinearLayout.LayoutParams(dp(80), dp(40)))
    }
    class Keyboard(ctx: ContextThemeWrapper, theme: Theme) : BaseKeyboard(
        ctx,
        theme,
        listOf(
            listOf(
                IntelligentFunKey(
                    IntelligentItem(), 0), IntelligentFunKey(
                    IntelligentItem(), 1), IntelligentFunKey(
                    IntelligentItem(), 2), IntelligentFunKey(
                    IntelligentItem(), 3)),
            listOf(
                IntelligentFunKey(
                    IntelligentItem(), 4), IntelligentFunKey(
                    IntelligentItem(), 5), IntelligentFunKey(
                    IntelligentItem(), 6), IntelligentFunKey(
                    IntelligentItem(), 7)),
            listOf(IntelligentEngineKey(), EditTextKey(9), EditTextKey(
                8), EditTextKey(5))
        )
    ) {
        /**
         * Full item list after festival substitution; a key shows the item at page * 8 + its
         * index.
         */
        lateinit var intelligentItems: MutableList<IntelligentItem>
        /**
         * Assigned only when the IntelligentEngineKey view is created, so reading it earlier
         * throws.
         */
        lateinit var enginKeyView: KeyView
        lateinit var funKeyViewMap:LinkedHashMap<KeyDef, KeyView>

        /**
         * Ceiling of item count over eight; an empty list gives zero pages.
         */
        var pageCount = 0
        var curPage = 0

        override fun createKeyRows(): List<View> {
            // A fresh map per build, so views from an earlier build are dropped before
            // super.createKeyRows refills it through createKeyView.
            funKeyViewMap = LinkedHashMap()
            val mGson = Gson()
            // Falls back to an empty list when the stored JSON parses to null.
            intelligentItems = mGson.fromJson(
                AppPrefs.getInstance().intelligentpanel.intelligent_item_json.getValue(),
                object : TypeToken<List<IntelligentItem>>() {}.type
            ) ?: mutableListOf()
            val fest: List<Festivals> = mGson.fromJson(
                AppPrefs.getInstance().intelligentpanel.intelligent_festivals_data.getValue(),
                object : TypeToken<List<Festivals>>() {}.type
            ) ?: emptyList()
            val  todayfes = fest.filter { it.match() }
            var festivalpos = -1
            // Only the first placeholder entry is found.
            for ((i, int) in intelligentItems.withIndex()) {
                if (int.content == "节日祝福") {
                    festivalpos = i
                    break
                }
            }
            // the generic festival entry is replaced by today's festivals
            if (festivalpos != -1) intelligentItems.removeAt(festivalpos)
            // Each festival is inserted at the same index, so they end up reversed: with A then B
            // at index 3, B lands at 3 and A at 4. Without a placeholder no festival entries are
            // added.
            if (todayfes.isNotEmpty() && festivalpos != -1) {
                for (fes in todayfes) {
                    intelligentItems.add(festivalpos, IntelligentItem("节",fes.name+"祝福", -1, -1,fes.question))
                }
            }

            // For example 17 items give 2 + 1 = 3 pages, and 16 give exactly 2.
            pageCount = intelligentItems.size / 8 + if (intelligentItems.size % 8 > 0) 1 else 0

            // Must run after the items and pageCount are set and before any page update, because
            // the key views are registered during this call.
            val rows = super.createKeyRows()

            val prevPage = AppPrefs.getInstance().internal.intelligent_item_last_page.getValue()
            // A saved page beyond the current count falls back to page 0; with zero pages even
            // that is rejected and no key is filled.
            if (prevPage < pageCount) {
                updateIntelligentPage(prevPage, true)
            } else {
                updateIntelligentPage(0, true)
            }

            return rows;
        }

        /**
         * Only function keys and the engine key are recorded; other definitions pass through
         * unchanged.
         */
        override fun createKeyView(def: KeyDef) = super.createKeyView(def).also {
            if (def is IntelligentFunKey) {
                funKeyViewMap[def] = it
            } else if (def is IntelligentEngineKey) {
                enginKeyView = it
                // INVISIBLE rather than GONE keeps the key's slot in the grid.
                enginKeyView.visibility = if (DMSpeakManager.shouldShowDMAccount()) View.VISIBLE else View.INVISIBLE
            }
        }

        override fun onAction(action: KeyAction, source: KeyActionListener.Source) {
            when (action) {
                is KeyAction.PageUpAction -> {
                    updateIntelligentPage(curPage - 1, false)
                }

                is KeyAction.PageDownAction -> {
                    updateIntelligentPage(curPage + 1, false)
                }

                is KeyAction.IntelligentEngineSwitchAction -> {
                    // Switching from 1 to 0 is immediate, but switching to 1 happens only inside
                    // the login callback, so the preference and description change only after that
                    // callback runs. The description names the engine the next press will select.
                    if (AppPrefs.getInstance().personalization.intelligentPanelEngine.getValue() == 1) {
                        AppPrefs.getInstance().personalization.intelligentPanelEngine.setValue(0)
                        enginKeyView.def.contentDescription = "切换为DeepSeek 大模型"
                        appContext.toast("切换成功")
                    } else {
                        NewDAuth.getInstance().runAfterLogin(
                            inputMethodService!!,
                            "DeepSeek 引擎为付费大模型，使用需登录点明账号。"
                        ) {
                            enginKeyView.def.contentDescription = "切换为Vivo 多模态大模型"
                            appContext.toast("切换成功")
                            AppPrefs.getInstance().personalization.intelligentPanelEngine.setValue(1)
                        }
                    }
                }

                else -> super.onAction(action, source)
            }
        }

        fun updateIntelligentPage(page: Int, init: Boolean) {
            // The current page stays unchanged; edge announcements are made only for user paging,
            // not for initialization.
            if (page < 0 || page >= pageCount) {
                if (!init) inputMethodService?.sendAccessibilityAnnouncement(
                    if (page < 0) "已是第一页" else "已是最后一页"
                )
                return
            }

            // Saved before the views change so the next createKeyRows restores this page.
            AppPrefs.getInstance().internal.intelligent_item_last_page.setValue(page)
            this.curPage = page

            if (!init) {
                InputFeedbacks.playByRes(R.raw.scroll)
                inputMethodService?.sendAccessibilityAnnouncement(
                    "第" + (page + 1) + "页"
                )
            }

            for (it in funKeyViewMap) {
                val def = it.key as IntelligentFunKey
                val item = def.intelligentItem
                // For example page 1 and key index 3 give item 11.
                val index = page * 8 + def.index
                // The cast expects the base keyboard to have built an AltTextKeyView for each
                // function key, else it throws.
                val view = it.value as AltTextKeyView
                if (index >= intelligentItems.size) {
                    // Keys past the list end are hidden but keep their layout slot.
                    view.setVisibility(View.INVISIBLE)
                    continue
                }
                val inputItem = intelligentItems.get(index)

                view.setVisibility(View.VISIBLE)
                view.mainText.text = inputItem.name
                view.altText.text = inputItem.content
                // The IntelligentItem inside the key definition is overwritten in place, so the
                // definition carries the current page's item data.
                item.name = inputItem.name
                item.content = inputItem.content
                item.textMaxLen = inputItem.textMaxLen
                item.textMinLen = inputItem.textMinLen
                item.question = inputItem.question

                view.def.contentDescription = inputItem.content
            }
        }
    }
}
