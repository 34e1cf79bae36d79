/*
 * Two builders that callers chain to fill a screen: addCategory nests entries under a heading, and
 * addPreference adds a row whose click always counts as handled.
 */
package com.dm.ime.utils

import androidx.annotation.StringRes
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceGroup
import com.dm.ime.R

/** Adds a titled category to this group, then fills it with [block]. */
fun PreferenceGroup.addCategory(title: String, block: PreferenceCategory.() -> Unit) {
    val category = PreferenceCategory(context).apply {
        setTitle(title)
        isIconSpaceReserved = false
        isSingleLineTitle = false
    }
    // Added before block runs, so the entries that block adds join a category that is already in
    // the hierarchy.
    addPreference(category)
    category.block()
}

/** Adds an entry that runs [action] when clicked. */
fun PreferenceGroup.addPreference(
    @StringRes title: Int,
    summary: String? = null,
    action: () -> Unit
) {
    addPreference(Preference(context).apply {
        setTitle(title)
        this.summary = summary
        isSingleLineTitle = false
        isIconSpaceReserved = false
        widgetLayoutResource = R.layout.pref_group_widget
        setOnPreferenceClickListener {
            action()
            true
        }
    })
}
