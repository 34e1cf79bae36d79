/*
 * Defines only the row holder, which keeps each row's view together with its multiselect check box
 * for direct access.
 */
package com.dm.ime.ui.common

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of a dynamic list; each row has a check box for multiple selection.
 */
class DynamicListAdapter {
    class ViewHolder(itemView: View, val multiselectCheckBox: CheckBox) : RecyclerView.ViewHolder(itemView)
}
