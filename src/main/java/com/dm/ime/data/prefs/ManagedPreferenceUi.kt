/*
 * Each subclass describes one settings entry: a title resource, a key, a default and an optional
 * enable condition. It makes the matching androidx Preference only when createUi is called. base()
 * gives every made Preference the shared key, title and layout settings, and the subclass then
 * adds its own default and range. The Preference reads and writes SharedPreferences under this
 * key, so the key must equal that of the managed preference the entry stands for, or the two hold
 * separate values.
 */
package com.dm.ime.data.prefs

import android.content.Context
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.dm.ime.ui.main.settings.DialogSeekBarPreference

/** The settings UI of one managed preference; [enableUiOn] tells whether it may be changed now. */
sealed class ManagedPreferenceUi<T : Any>(
    val title: Int,
    val key: String,
    val defaultValue: T,
    val enableUiOn: (() -> Boolean)?
) {
    abstract fun createUi(context: Context): Preference

    /**
     * Leaving the icon gap off and allowing multi-line titles lets long titles wrap flush with the
     * left edge.
     */
    protected fun <P : Preference> P.base(): P = apply {
        key = this@ManagedPreferenceUi.key
        setTitle(this@ManagedPreferenceUi.title)
        isIconSpaceReserved = false
        isSingleLineTitle = false
    }

    class Switch(title: Int, key: String, defaultValue: Boolean, enableUiOn: (() -> Boolean)?) :
        ManagedPreferenceUi<Boolean>(title, key, defaultValue, enableUiOn) {
        override fun createUi(context: Context): Preference = SwitchPreferenceCompat(context).base().apply {
            setDefaultValue(defaultValue)
        }
    }

    class StringList<T : Any>(
        title: Int,
        key: String,
        defaultValue: T,
        val codec: ManagedPreference.StringLikeCodec<T>,
        val entryValues: List<T>,
        val entryLabels: List<Int>,
        enableUiOn: (() -> Boolean)?
    ) : ManagedPreferenceUi<T>(title, key, defaultValue, enableUiOn) {
        /**
         * The list stores the codec's string form of the chosen value. entryLabels and entryValues
         * are paired by index, so they must have the same length and order; labels are resource
         * ids resolved against this context.
         */
        override fun createUi(context: Context): Preference = ListPreference(context).base().apply {
            entries = entryLabels.map { context.getString(it) }.toTypedArray()
            entryValues = this@StringList.entryValues.map { codec.encode(it) }.toTypedArray()
            // Encoded the same way as entryValues so the default selects one of them.
            setDefaultValue(codec.encode(defaultValue))
            setDialogTitle(this@StringList.title)
            summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
        }
    }

    class SeekBarInt(title: Int, key: String, defaultValue: Int, val min: Int, val max: Int, enableUiOn: (() -> Boolean)?) :
        ManagedPreferenceUi<Int>(title, key, defaultValue, enableUiOn) {
        override fun createUi(context: Context): Preference = DialogSeekBarPreference(context).base().apply {
            // Sets the seek bar's range; a stored value outside min and max is not adjusted here.
            min = this@SeekBarInt.min
            max = this@SeekBarInt.max
            setDefaultValue(this@SeekBarInt.defaultValue)
        }
    }
}
