/*
 * Builds an idle-bar row of six equally weighted tool buttons, plus two nested view builders used
 * elsewhere. The row starts with placeholder icons: updateShortcutEntries must run before it shows
 * anything useful, and listener receives the entry of whichever button is tapped. TableFileItemUi
 * is a list row with a title above a summary and takes its context from a TableFilesSelectionUi.
 * SimpleButtonBarUi is a raised tile with an icon stacked over a label, centred in its parent.
 */
package com.dm.ime.input.bar.ui.idle

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet

import com.dm.ime.R
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.bar.ui.ToolButton
import com.dm.ime.input.shortcuts.ShortcutEntry
import com.dm.ime.ui.main.settings.TableFilesSelectionUi
import com.dm.ime.utils.ImeUtil
import com.dm.ime.utils.inputMethodService

import splitties.dimensions.dp
import splitties.resources.resolveThemeAttribute
import splitties.resources.styledColor
import splitties.resources.styledDimenPxSize
import splitties.resources.styledDrawable
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.linearLayout
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView

class ButtonsBarUi(ctx: ContextThemeWrapper, theme: Theme) : Ui {
    override val ctx: Context = ctx

    /**
     * Read when a click happens, not when the buttons are bound, so it can be set or replaced
     * after updateShortcutEntries and clicks still reach the current listener; while null, clicks
     * do nothing.
     */
    var listener: ((ShortcutEntry) -> Unit)? = null

    /**
     * Six buttons are made up front with the same placeholder icon; both loops index 0..5, so the
     * list must keep exactly six items.
     */
    val toolButtons: List<ToolButton> = listOf(
        ToolButton(ctx, R.drawable.ic_baseline_plus_24, theme, true),
        ToolButton(ctx, R.drawable.ic_baseline_plus_24, theme, true),
        ToolButton(ctx, R.drawable.ic_baseline_plus_24, theme, true),
        ToolButton(ctx, R.drawable.ic_baseline_plus_24, theme, true),
        ToolButton(ctx, R.drawable.ic_baseline_plus_24, theme, true),
        ToolButton(ctx, R.drawable.ic_baseline_plus_24, theme, true)
    )

    override val root: LinearLayout = linearLayout {
        orientation = LinearLayout.HORIZONTAL

        for (i in 0..5) {
            val button = toolButtons[i]
            // Sets a floor under the weighted width, e.g. a 1080 px wide screen gives 135 px per
            // button.
            button.minimumWidth = resources.displayMetrics.widthPixels / 8
            // Zero width with weight 1 splits the row evenly among the visible buttons; GONE
            // buttons take no share.
            addView(button, lParams(width = 0, height = matchParent) {
                weight = 1f
            })
        }
    }

    /**
     * Binds each button to the current shortcut entries; call again whenever the entries or the
     * full-screen state change, since the description is fixed at bind time.
     */
    fun updateShortcutEntries() {
        // Entries 0..5 are read by index, so fewer than six entries throws
        // IndexOutOfBoundsException.
        val shortcutEntries = ImeUtil.getShortcutEntries(true)
        for (i in 0..5) {
            val button = toolButtons[i]
            val entry = shortcutEntries[i]
            // A NONE entry removes its slot entirely, and the other buttons widen to fill the row.
            button.visibility = if (entry.type == ShortcutEntry.Type.NONE) View.GONE else View.VISIBLE
            // The screen mode shortcut describes the mode it switches to
            button.contentDescription = when (entry.type) {
                ShortcutEntry.Type.SCREEN_MODE ->
                    if (inputMethodService!!.inputView?.isFullScreenOn ?: false) "半屏输入" else "全屏输入"
                else -> entry.getContentDescription()
            }
            button.setIcon(entry.type.icon)
            // Each rebind replaces the previous click handler, so a button always reports the
            // entry it was last bound to.
            button.setOnClickListener { listener?.invoke(entry) }
        }
    }

    /**
     * Has no context of its own and borrows the one from the given TableFilesSelectionUi.
     */
    class TableFileItemUi(private val ui: TableFilesSelectionUi, titleRes: Int) : Ui {
        override val ctx: Context
            get() = ui.ctx

        val title = textView {
            setTextAppearance(ctx.resolveThemeAttribute(android.R.attr.textAppearanceListItem))
            setTextColor(styledColor(android.R.attr.textColorPrimary))
            setText(titleRes)
        }

        val summary = textView {
            setTextAppearance(ctx.resolveThemeAttribute(android.R.attr.textAppearanceSmall))
            setTextColor(styledColor(android.R.attr.textColorSecondary))
            setText(R.string.table_file_placeholder)
        }

        override val root: ConstraintLayout = constraintLayout {
            isFocusable = true
            isClickable = true
            background = styledDrawable(android.R.attr.selectableItemBackground)
            val horizontalPadding = styledDimenPxSize(android.R.attr.dialogPreferredPadding)
            // A 16dp vertical padding converted by hand, e.g. density 2.75 gives 44 px.
            val verticalPadding =
                context.resources
                    .displayMetrics
                    .run { (16 * density).toInt() }
            setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            // Keeps short rows at the theme's preferred list item height even if both texts are
            // small.
            minHeight = styledDimenPxSize(android.R.attr.listPreferredItemHeight)

            // Title and summary constrain to each other to form a vertical chain filling the
            // padded area.
            addView(title, lParams {
                topOfParent()
                startOfParent()
                bottomToTopOf(summary)
            })

            addView(summary, lParams {
                topToBottomOf(title)
                startOfParent()
                bottomOfParent()
            })
        }
    }

    class SimpleButtonBarUi(ctx: Context) : Ui {
        override val ctx: Context = ctx
        val label = textView {
            setText(R.string.new_theme)
            // -1 is the colour int 0xFFFFFFFF, opaque white.
            setTextColor(-1)
        }

        val icon = imageView {
            setImageDrawable(ctx.getDrawable(R.drawable.ic_baseline_plus_24)!!.apply {
                setTint(-1)
            })
        }

        override val root: ConstraintLayout = constraintLayout {
            foreground = styledDrawable(android.R.attr.selectableItemBackground)
            background = ctx.getDrawable(R.drawable.bkg_theme_choose_image)
            // Uses the view's rectangular bounds as the outline, so the elevation below casts a
            // rectangular shadow.
            outlineProvider = ViewOutlineProvider.BOUNDS
            // A 2dp elevation in pixels.
            elevation = 2f * resources.displayMetrics.density
            addView(icon, lParams(dp(24), dp(24)) {
                topOfParent()
                startToStart = PARENT_ID
                endToEnd = PARENT_ID

                val margin = dp(4)
                bottomToTopOf(label, margin)

                // The packed chain keeps icon and label together as one group centred vertically,
                // with the 4dp margin between them.
                verticalChainStyle = ConstraintSet.CHAIN_PACKED
            })

            addView(label, lParams {
                topToBottomOf(icon)
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                bottomOfParent()
            })
        }
    }
}
