/*
 * Stacks the emoji window vertically: a 40 dp row of category tabs, a pager taking the remaining
 * height, and a 48 dp strip of keys. TabsUi owns the tab views. Its load must run before selected
 * can mark a tab, and onTabClick reports the tapped index to whoever set it. The strip is a
 * BaseKeyboard whose return key takes its icon and description through onReturnDrawableUpdate.
 */
package com.dm.ime.input.emoji

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.dm.ime.R
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.edit.EditTextKey
import com.dm.ime.input.keyboard.BackspaceKey
import com.dm.ime.input.keyboard.BaseKeyboard
import com.dm.ime.input.keyboard.ImageKeyView
import com.dm.ime.input.keyboard.KeyDef
import com.dm.ime.input.keyboard.ReturnKey
import splitties.dimensions.dp

/** The emoji window: category tabs above the pages, the embedded keyboard below them. */
class EmojiLayout(context: ContextThemeWrapper, theme: Theme) : LinearLayout(context) {

    /** paging keys (U/D), backspace and return */
    class Keyboard(context: ContextThemeWrapper, theme: Theme) : BaseKeyboard(
        context, theme, listOf(
            listOf(
                EditTextKey(R.drawable.ic_baseline_arrow_upward_24, "U", 0f, KeyDef.Appearance.Variant.Alternative, View.NO_ID, "上一页"),
                EditTextKey(R.drawable.ic_baseline_arrow_downward_24, "D", 0f, KeyDef.Appearance.Variant.Alternative, View.NO_ID, "下一页"),
                BackspaceKey(0f, KeyDef.Appearance.Variant.Alternative),
                ReturnKey(0f)
            )
        )
    ) {
        /**
         * The return key is looked up by its resource id; when no view has that id the update is
         * silently skipped.
         */
        override fun onReturnDrawableUpdate(returnDrawableId: Int, tag: String) {
            findViewById<ImageKeyView>(R.id.button_return)?.apply {
                img.setImageResource(returnDrawableId)
                def.contentDescription = tag
            }
        }
    }

    class TabsUi(val root: LinearLayout, private val theme: Theme) {
        inner class TabUi(val view: TextView) {
            fun setActive(active: Boolean) {
                view.setTextColor(if (active) theme.genericActiveForegroundColor else theme.keyTextColor)
                view.setBackgroundColor(if (active) theme.genericActiveBackgroundColor else theme.barColor)
                view.isSelected = active
            }
        }

        var tabs = listOf<TabUi>()
        var onTabClick: (Int) -> Unit = {}

        /** the active tab; -1 while none is */
        var selected = -1
            set(value) {
                // Indices outside tabs, such as -1, are skipped on both sides, so setting -1 only
                // deactivates the old tab. For example, going from 2 to 0 deactivates tab 2 and
                // activates tab 0.
                if (field in tabs.indices) tabs[field].setActive(false)
                if (value in tabs.indices) tabs[value].setActive(true)
                field = value
            }

        fun load(categories: List<EmojiData.Category>) {
            // Rebuilds every tab as inactive but leaves selected as it was, so the caller must set
            // selected again to highlight one.
            root.removeAllViews()
            tabs = categories.mapIndexed { i, category ->
                TabUi(TextView(root.context).apply {
                    text = category.label
                    gravity = Gravity.CENTER
                    // The first category gets a fixed spoken description rather than its label.
                    contentDescription = if (i == 0) "最近使用" else category.label
                    setOnClickListener { onTabClick(i) }
                }).also {
                    it.setActive(false)
                    // Width 0 with weight 1 gives every tab an equal share of the row.
                    root.addView(it.view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
                }
            }
        }
    }

    val tabsUi = TabsUi(LinearLayout(context), theme)

    val pager = ViewPager2(context)

    val embeddedKeyboard = Keyboard(context, theme)

    init {
        orientation = VERTICAL
        setBackgroundColor(theme.keyboardColor)
        addView(tabsUi.root, LayoutParams(LayoutParams.MATCH_PARENT, dp(40)))
        // Height 0 with weight 1 lets the pager fill whatever the tabs and the keyboard leave.
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(embeddedKeyboard, LayoutParams(LayoutParams.MATCH_PARENT, dp(48)))
    }
}
