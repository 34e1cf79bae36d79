/*
 * An integer setting for the clipboard history limit that opens a digits-only editor and reads the
 * stored limit to accessibility services once its row is shown.
 */
package com.dm.ime.ui.main

import android.content.Context
import android.text.InputType
import android.view.View
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceViewHolder
import com.dm.ime.R
import com.dm.ime.ui.main.settings.EditTextIntPreference
import java.io.Serializable

class ClipboardHistoryLimitPreference(context: Context) : EditTextIntPreference(context) {
    /**
     * Set only in onBindViewHolder, so reading it before the first bind throws.
     */
    lateinit var boundView: View

    init {
        mOnBindEditTextListener = EditTextPreference.OnBindEditTextListener { text ->
            text.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    override fun callChangeListener(newValue: Any?): Boolean {
        // With no listener registered, every change is accepted.
        val listener = onPreferenceChangeListener ?: return true
        return listener.onPreferenceChange(this, newValue as Serializable?)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        boundView = holder.itemView
        // Falls back to value when nothing has been persisted yet.
        val currentSize = getPersistedInt(value)
        boundView.contentDescription = context.getString(R.string.clipboard_limit_content_description, currentSize)
    }
}
