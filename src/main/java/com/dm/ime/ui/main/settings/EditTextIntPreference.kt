/*
 * Stores an int under the key while the edit dialog works in strings: persistString and
 * getPersistedString convert in each direction, and both storing and setText drop text that is not
 * a number within min..max.
 */
package com.dm.ime.ui.main.settings

import android.content.Context
import android.text.InputType
import androidx.preference.EditTextPreference

/**
 * An int preference edited as text; text that is no number or lies outside [min]..[max] is not
 * stored.
 */
open class EditTextIntPreference(context: Context) : EditTextPreference(context) {

    /**
     * An extra hook, called after the field is set to signed-number input, because init already
     * uses the framework's own listener.
     */
    var mOnBindEditTextListener: OnBindEditTextListener? = null

    var min = Int.MIN_VALUE
    var max = Int.MAX_VALUE

    val value: Int
        get() = text?.toIntOrNull() ?: 0

    init {
        setOnBindEditTextListener {
            it.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            mOnBindEditTextListener?.onBindEditText(it)
        }
        summaryProvider = SummaryProvider<EditTextIntPreference> { it.value.toString() }
    }

    override fun persistString(value: String?): Boolean {
        // Returning false stores nothing: with min 1 and max 10, "15" or "abc" leaves the stored
        // int as it was.
        val int = value?.toIntOrNull()?.takeIf { it in min..max } ?: return false
        return persistInt(int)
    }

    override fun getPersistedString(defaultReturnValue: String?): String =
        getPersistedInt(defaultReturnValue?.toIntOrNull() ?: 0).toString()

    override fun onSetInitialValue(defaultValue: Any?) {
        text = getPersistedString(defaultValue?.toString())
    }

    override fun setText(text: String?) {
        // Invalid or null text is ignored, and the previous text stays.
        if (text?.toIntOrNull()?.takeIf { it in min..max } != null) super.setText(text)
    }
}
