/*
 * Returns a suspend block for launch; with no theme and no pendingTheme, it does nothing.
 */
package com.dm.ime.ui.main.settings.theme

import com.dm.ime.data.theme.Theme
import com.dm.ime.data.theme.ThemeManager
import kotlinx.coroutines.CoroutineScope

/** Makes [theme] (or the fragment's last tapped one) the active theme and marks it in the list. */
@Suppress("FunctionName")
fun SelectThemeTask(fragment: ThemeListFragment, theme: Theme?): suspend CoroutineScope.() -> Unit = {
    (theme ?: fragment.pendingTheme)?.let { selected ->
        ThemeManager.activeTheme = selected
        // indexOf gives -1, which equals NO_POSITION, when the theme is not in the list, so no row
        // is marked.
        fragment.adapter.selected = fragment.themes.indexOf(selected)
    }
}
