/*
 * Shows a dialog listing double-input schemes as single-choice rows. Picking a row stores its
 * numeric value in the global doubleInput preference, marks settings as changed, closes the dialog
 * and runs the caller's callback. build reads the current preference to check the matching row and
 * inflates a RecyclerView. It gives the adapter a click handler that refers to the dialog created
 * after it. The adapter only reports clicks; saving and dismissing happen in build's lambda.
 */
package com.dm.ime.input.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dm.ime.R
import com.dm.ime.data.prefs.AppPrefs
import splitties.views.inflate

object ShuangpinPickerDialog {

    /**
     * Pairs a string resource for the row label with the value written to the doubleInput
     * preference.
     */
    data class ShuangpinData(
        @StringRes val title: Int,
        val value: Int,
    )

    class ShuangpinListAdapter(
        val entries: List<ShuangpinData>,
        private val enabledIndex: Int,
        private val onEntryClick: (ShuangpinData) -> Unit,
    ) : RecyclerView.Adapter<ShuangpinListAdapter.Holder>() {
        class Holder(val ui: InputMethodEntryUi) : RecyclerView.ViewHolder(ui.root)

        override fun getItemCount() = entries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(InputMethodEntryUi(parent.context))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val data = entries[position]
            holder.ui.root.apply {
                // Only the row at enabledIndex is checked; when enabledIndex is -1, no row is
                // checked.
                isChecked = position == enabledIndex
                text = context.getText(data.title)
                setOnClickListener {
                    onEntryClick(data)
                }
            }
        }
    }

    suspend fun build(
        wrapper: ContextThemeWrapper,
        onEntryClick: () -> Unit,
    ): AlertDialog {
        val pref = AppPrefs.getInstance().global.doubleInput
        // List order sets the display order and does not follow the numeric values; for example,
        // naturalcode (4) is shown after purple (9).
        val entries = listOf(
            ShuangpinData(R.string.title_double_input_close, 0),
            ShuangpinData(R.string.title_double_input_sogou, 2),
            ShuangpinData(R.string.title_double_input_abc, 5),
            ShuangpinData(R.string.title_double_input_microsoft, 6),
            ShuangpinData(R.string.title_double_input_pinyin, 7),
            ShuangpinData(R.string.title_double_input_xiaohe, 8),
            ShuangpinData(R.string.title_double_input_purple, 9),
            ShuangpinData(R.string.title_double_input_naturalcode, 4),
            ShuangpinData(R.string.title_double_input_guobiao, 10)
        )
        // This gives a position in entries, not the stored value: a stored 5 gives index 2, and a
        // stored value missing from the list gives -1.
        val enabledIndex = entries.indexOfFirst { it.value == pref.getValue() }
        // assigned once the dialog is created; entry clicks can only happen after that
        lateinit var dialog: AlertDialog
        dialog = AlertDialog.Builder(wrapper)
            .setTitle("双拼方案选择")
            .run {
                val inflater = wrapper.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater
                setView(
                    inflater.inflate<RecyclerView>(
                        R.layout.recyclerview_with_scrollbars,
                        null,
                        false
                    ).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // Only the top padding changes, to 8dp converted to pixels; the other
                        // sides keep their inflated values.
                        setPadding(
                            paddingLeft,
                            context.resources.displayMetrics.run { (8 * density).toInt() },
                            paddingRight,
                            paddingBottom
                        )

                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        // The lambda reads dialog at click time, after the assignment above has
                        // run, so the lateinit is already set.
                        adapter = ShuangpinListAdapter(entries, enabledIndex) { data ->
                            AppPrefs.getInstance().global.doubleInput.setValue(data.value)
                            // Both preferences are written before the dialog is dismissed and
                            // before the caller's callback runs.
                            AppPrefs.getInstance().internal.settingsChanged.setValue(true)
                            dialog.dismiss()
                            onEntryClick()
                        }
                    }
                )
            }.create()
        return dialog
    }
}
