/*
 * Builds an editing keyboard panel: a grid of three rows of editing keys sits between two side
 * columns that each take 20% of the width. The left column holds Home, End, Replace and Find keys,
 * and the right column holds Undo, Redo and Word Count keys. createKeyRows builds the rows and
 * both columns and stores them in fields, and addKeyRows later reads those fields to constrain
 * each view, so createKeyRows must run first. EditUI exposes the keyboard as a splitties Ui and
 * relabels the select key whenever the selection state changes.
 */
package com.dm.ime.input.edit

import android.view.ContextThemeWrapper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dm.ime.R
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.keyboard.BaseKeyboard
import com.dm.ime.input.keyboard.KeyAction
import com.dm.ime.input.keyboard.KeyDef
import com.dm.ime.input.keyboard.TextKeyView
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.leftOfParent
import splitties.views.dsl.constraintlayout.leftToRightOf
import splitties.views.dsl.constraintlayout.rightOfParent
import splitties.views.dsl.constraintlayout.rightToLeftOf
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.core.Ui
import timber.log.Timber

class EditUI(
    override val ctx: ContextThemeWrapper,
    theme: Theme
) : Ui {

    /**
     * Built once when EditUI is created, and used as the view this Ui provides.
     */
    override val root = Keyboard(ctx, theme)


    /**
     * 更新选择快捷键的文字
     * @param hasSelection 是否有选择文字
     * @param userSelection 用户选择
     */
    fun updateSelection(hasSelection: Boolean, userSelection: Boolean) {
        Timber.d("""[updateSelection]------hasSelection:$hasSelection, userSelection:$userSelection""")
        // The label switches to "cancel selection" when either flag is true, and shows "select"
        // only when both are false.
        val labelText = when (hasSelection || userSelection) {
            true -> "取消选择"
            false -> "选择"
        }

        // The result of this cast is unused. The line only throws ClassCastException if the select
        // key's definition is not a text appearance.
        root.buttonSelect.def as KeyDef.Appearance.Text
        // Accessing buttonSelect here triggers its lazy lookup, so the select key must already be
        // attached by this point.
        root.buttonSelect.mainText.text = labelText
        root.buttonSelect.def.contentDescription = labelText
    }

    /**
     * The nested lists passed to BaseKeyboard are the centre rows: Copy/Up/Cut, then Select
     * between two EditTextKey entries, then Paste/Down/Select All. Copy, Cut and Select carry view
     * ids so they can be looked up later. Every other key uses View.NO_ID.
     */
    class Keyboard(
        context: ContextThemeWrapper,
        theme: Theme
    ) : BaseKeyboard(
        context,
        theme,
        listOf(
            listOf(
                EditTextKey(
                    "复制",
                    KeyAction.Copy,
                    R.id.button_copy
                ),
                EditTextKey(
                    R.drawable.ic_baseline_keyboard_arrow_up_24,
                    "上移",
                    KeyAction.CursorUp
                ),
                EditTextKey(
                    "剪切",
                    KeyAction.Cut,
                    R.id.button_cut
                )
            ),
            listOf(
                EditTextKey(2),
                EditTextKey(
                    "选择",
                    KeyAction.Select,
                    R.id.button_select
                ),
                EditTextKey(3)
            ),
            listOf(
                EditTextKey(
                    "粘贴",
                    KeyAction.Paste,
                    View.NO_ID
                ),
                EditTextKey(
                    R.drawable.ic_baseline_keyboard_arrow_down_24,
                    "下移",
                    KeyAction.CursorDown
                ),
                EditTextKey("全选",
                    KeyAction.SelectAll,
                    View.NO_ID
                )
            )
        )
    ) {

        /**
         * Each lookup is deferred until first access, and requireViewById throws if no child has
         * that id.
         */
        val buttonSelect by lazy { requireViewById<TextKeyView>(R.id.button_select) }
        val buttonCut by lazy { requireViewById<TextKeyView>(R.id.button_cut) }
        val buttonCopy by lazy { requireViewById<TextKeyView>(R.id.button_copy) }


        /**
         * These three fields are assigned only in createKeyRows. If addKeyRows reads them first,
         * it throws UninitializedPropertyAccessException.
         */
        private lateinit var leftConstraintLayout: ConstraintLayout
        private lateinit var rightConstraintLayout: ConstraintLayout
        private lateinit var keyRows: ArrayList<View>

        override fun addKeyRows() {
            addView(leftConstraintLayout, lParams {
                topOfParent()
                bottomOfParent()
                leftOfParent()
                // The column width is 20% of the parent. The right column gets the same width,
                // which leaves the middle for the key rows.
                matchConstraintPercentWidth = 0.2f
            })
            addView(rightConstraintLayout, lParams {
                topOfParent()
                bottomOfParent()
                rightOfParent()
                matchConstraintPercentWidth = 0.2f
            })
            // The rows are chained vertically and pinned horizontally between the two columns.
            keyRows.forEachIndexed { i, rowView ->
                addView(rowView, lParams {
                    // For example, with three rows, row 0 is tied to the parent top and row 1's
                    // bottom, and row 2 is tied to row 1's bottom and the parent bottom.
                    if (i == 0) topOfParent() else topToBottomOf(keyRows[i - 1])
                    if (i == keyRows.size - 1) bottomOfParent() else bottomToTopOf(keyRows[i + 1])
                    leftToRightOf(leftConstraintLayout)
                    rightToLeftOf(rightConstraintLayout)
                })
            }
        }

        override fun createKeyRows(): List<View> {
            // This cast throws ClassCastException if the base class returns a List that is not an
            // ArrayList.
            keyRows = super.createKeyRows() as ArrayList<View>
            leftConstraintLayout = createColumn(
                listOf(
                    EditTextKey(
                        "开头",
                        KeyAction.Home,
                        View.NO_ID
                    ),
                    EditTextKey(
                        "结尾",
                        KeyAction.End,
                        View.NO_ID
                    ),
                    EditTextKey(
                        "替换",
                        KeyAction.Replace,
                        View.NO_ID
                    ),
                    EditTextKey(
                        "查找",
                        KeyAction.Find,
                        View.NO_ID
                    )
                )
            )
            // The right column starts with a non-action EditTextKey built from 0.15f, the
            // Alternative variant and 1, followed by Undo, Redo and Word Count.
            rightConstraintLayout = createColumn(
                listOf(
                    EditTextKey(
                        0.15f,
                        KeyDef.Appearance.Variant.Alternative,
                        1
                    ),
                    EditTextKey(
                        "撤销",
                        KeyAction.UndoAction,
                        View.NO_ID
                    ),
                    EditTextKey(
                        "恢复",
                        KeyAction.RedoAction,
                        View.NO_ID
                    ),
                    EditTextKey(
                        "字数",
                        KeyAction.WordCount,
                        View.NO_ID
                    )
                )
            )
            // The returned list puts the two columns ahead of the centre rows. keyRows itself
            // still holds only the centre rows, and addKeyRows chains only those.
            return ArrayList<View>().apply {
                add(leftConstraintLayout)
                add(rightConstraintLayout)
                addAll(keyRows)
            }
        }
    }
}
