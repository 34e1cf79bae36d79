/*
 * Holds capability bits in one ULong and derives them from the class and variation parts of an
 * EditorInfo's input type.
 */
package com.dm.ime.core

import android.text.InputType
import android.view.inputmethod.EditorInfo

@JvmInline
value class CapabilityFlags(val flags: ULong) {
    /**
     * True when the flag's bit is set, since every CapabilityFlag entry is a single bit.
     */
    fun has(flag: CapabilityFlag): Boolean = flags and flag.flag != 0uL

    companion object {
        /** The flags an editor's input type gives. */
        fun fromEditorInfo(info: EditorInfo): CapabilityFlags {
            val variation = info.inputType and InputType.TYPE_MASK_VARIATION
            var flags = 0uL
            // For example, text class with email-address variation gives Email alone, number class
            // with password variation gives Number and Password, and any other class such as
            // date-time gives 0.
            when (info.inputType and InputType.TYPE_MASK_CLASS) {
                // Phone fields count as Number too.
                InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_PHONE -> {
                    flags = flags or CapabilityFlag.Number.flag
                    if (variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD) flags = flags or CapabilityFlag.Password.flag
                }
                InputType.TYPE_CLASS_TEXT -> when (variation) {
                    InputType.TYPE_TEXT_VARIATION_PASSWORD, InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                    InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD -> flags = flags or CapabilityFlag.Password.flag
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS ->
                        flags = flags or CapabilityFlag.Email.flag
                    InputType.TYPE_TEXT_VARIATION_URI -> flags = flags or CapabilityFlag.Url.flag
                }
            }
            return CapabilityFlags(flags)
        }
    }
}
