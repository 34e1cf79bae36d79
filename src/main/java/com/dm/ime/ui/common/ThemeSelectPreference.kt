/*
 * Lets the user pick a theme and stores its name as this preference's string value. A click opens
 * a dialog listing custom themes followed by built-in ones, with the stored name preselected. OK
 * persists the chosen name and calls notifyChanged; Cancel leaves the value as it was.
 */
package com.dm.ime.ui.common

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.dm.ime.data.theme.Theme
import com.dm.ime.data.theme.ThemeManager
import com.dm.ime.ui.main.settings.theme.ResponsiveThemeListView
import com.dm.ime.ui.main.settings.theme.SimpleThemeListAdapter

class ThemeSelectPreference(
    context: Context, val defaultTheme: Theme
) : Preference(context, null) {

    init {
        setDefaultValue(defaultTheme.name)
    }

    override fun onClick() {
        val view = ResponsiveThemeListView(context).also {
            it.minimumHeight = Int.MAX_VALUE
        }

        // The adapter reports positions in this combined list, so the OK handler must index this
        // same list.
        val theme = ThemeManager.customThemes + ThemeManager.builtinThemes
        val adapter = SimpleThemeListAdapter(theme)
        // When no name matches, indexOfFirst gives -1, which equals RecyclerView.NO_POSITION. OK
        // then saves nothing until a row is picked.
        val pos = theme.indexOfFirst { it.name == getPersistedString(defaultTheme.name) }
        adapter.selected = pos

        view.adapter = adapter

        //创建AlertDialog
        val builder = AlertDialog.Builder(context)
        builder.setTitle(getTitle())
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            val selected = adapter.selected
            if (selected !=
                RecyclerView.NO_POSITION
            ) {
                persistString(theme[selected].name)
                notifyChanged()
            }
        }
        builder.setNegativeButton(android.R.string.cancel, null)
        builder.setView(view)
        builder.show()
    }
}
