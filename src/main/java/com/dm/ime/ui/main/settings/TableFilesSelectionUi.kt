/*
 * Only a vertical LinearLayout root, so rows added to it stack top to bottom in the order they are
 * added.
 */
package com.dm.ime.ui.main.settings

import android.content.Context
import android.widget.LinearLayout
import splitties.views.dsl.core.Ui

/**
 * The list that the table-file rows (ButtonsBarUi.TableFileItemUi) are built on.
 */
class TableFilesSelectionUi(override val ctx: Context) : Ui {
    override val root = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
}
