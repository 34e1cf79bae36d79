/*
 * Builds one spoken string from a switch row's title, on/off wording and summary, and puts it on
 * the row view and on a delegate that reports the row as a switch.
 */
package com.dm.ime.ui.main.modified

import android.content.Context
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat
import java.lang.reflect.Field

/** The default value that a preference was given, read from androidx's private field. */
val mDefault: Field = Preference::class.java.getDeclaredField("mDefaultValue").apply { isAccessible = true }

/** A switch whose row is read out as its title with its state and summary. */
class MySwitchPreference(context: Context) : SwitchPreferenceCompat(context) {

    /**
     * A null title or summary is dropped, and the parts are joined with a full-width comma; with
     * no summary, only the title and state are read.
     */
    fun spokenDescription(): String =
        listOfNotNull(title, if (isChecked) "已开启" else "已关闭", summary).joinToString("，")

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.itemView.contentDescription = spokenDescription()
        holder.itemView.accessibilityDelegate = MySwitchPreferenceSetContentDescription1(this)
    }
}
