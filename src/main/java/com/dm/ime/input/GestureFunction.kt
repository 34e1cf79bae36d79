/*
 * Lists what a gesture can be set to; the companion stores each value as its enum name and reads
 * it back by exact name match.
 */
package com.dm.ime.input

import com.dm.ime.data.prefs.ManagedPreference

/** What a touch gesture does; stored in the gesture settings under its name. */
enum class GestureFunction {
    UNDEFINED,
    COMMIT_CANDIDATE,
    LAST_CANDIDATE_OR_CURSOR,
    NEXT_CANDIDATE_OR_CURSOR,
    CLEAR_CANDIDATE,
    LAST_SENTENCE,
    NEXT_SENTENCE,
    LAST_PARAGRAPH,
    NEXT_PARAGRAPH,
    HEAD_CURSOR,
    END_CURSOR,
    CLEAR_EDITTEXT,
    VOICE_INPUT,
    UNDO,
    PASTE_VERIFICATION,
    COUNT_WORDS,
    RETURN,
    BACKSPACE,
    NEXT_INPUTMETHOD,
    LAST_INPUTMETHOD,
    HIDE_SOFTBOARD,
    SPEAK_INPUT,
    COPY_ALL,
    PASTE,
    FIND,
    REPLACE;

    companion object : ManagedPreference.StringLikeCodec<GestureFunction> {
        override fun encode(x: GestureFunction): String = x.name
        /**
         * A stored name that matches no entry decodes to null instead of throwing, as valueOf
         * would.
         */
        override fun decode(raw: String): GestureFunction? = entries.find { it.name == raw }
    }
}
