/*
 * Builds the adapter over the built-in themes with the active one marked. On a tap it records the
 * theme and launches a SelectThemeTask in the fragment's lifecycle scope, which cancels the task
 * when the fragment is destroyed.
 */
package com.dm.ime.ui.main.settings.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dm.ime.data.theme.Theme
import com.dm.ime.data.theme.ThemeManager
import kotlinx.coroutines.launch

/** The themes of the keyboard in a grid; a tap makes one the active theme. */
class ThemeListFragment : Fragment() {
    /**
     * Read afresh from ThemeManager on each access.
     */
    val themes: List<Theme> get() = ThemeManager.builtinThemes

    /**
     * Set in onCreateView; SelectThemeTask reads it, so a task must run after the view exists.
     */
    lateinit var adapter: SimpleThemeListAdapter

    /** The theme last tapped, applied by a [SelectThemeTask] without a theme of its own. */
    var pendingTheme: Theme? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = SimpleThemeListAdapter(themes).apply {
            selected = themes.indexOf(ThemeManager.activeTheme)
            onSelected = {
                pendingTheme = it
                lifecycleScope.launch(block = SelectThemeTask(this@ThemeListFragment, it))
            }
        }
        return ResponsiveThemeListView(requireContext()).also { it.adapter = adapter }
    }
}
