/*
 * Every event carries its payload in data, typed per subclass, so receivers can branch on the
 * subclass and read fields without casting. The payload classes are data classes, but those
 * holding arrays compare the arrays by identity. So two events with equal-content arrays are not
 * equal.
 */
package com.dm.ime.core

/**
 * Events from the engine bridge to the input method. Fcitx raises them by EventType through
 * create, or builds them directly (CandidateListEvent, IMChangeEvent).
 */
abstract class FcitxEvent<T>(open val data: T) {

    /** The kinds Fcitx raises by ordinal (Fcitx.handleFcitxEvent(type, params)). */
    enum class EventType { CandidateFocusChanged, InputPanel, Pinyin9Code, Change, Key, Commit }

    /**
     * Carries no payload and is not one of the kinds create can produce.
     */
    object ReadyEvent : FcitxEvent<Unit>(Unit)

    data class IMChangeEvent(override val data: InputMethodEntry) : FcitxEvent<InputMethodEntry>(data)

    data class StatusAreaEvent(override val data: Data) : FcitxEvent<StatusAreaEvent.Data>(data) {
        /**
         * Equality compares actions by reference, as Kotlin data classes do for arrays.
         */
        data class Data(val actions: Array<Action>, val im: InputMethodEntry)
    }

    data class ClientPreeditEvent(override val data: FormattedText) : FcitxEvent<FormattedText>(data)

    data class InputPanelEvent(override val data: Data) : FcitxEvent<InputPanelEvent.Data>(data) {
        /**
         * Each field defaults to FormattedText.empty, so a panel with only a preedit can leave
         * both aux lines out.
         */
        data class Data(
            val preedit: FormattedText = FormattedText.empty,
            val auxUp: FormattedText = FormattedText.empty,
            val auxDown: FormattedText = FormattedText.empty
        )
    }

    /** The merged candidate list; focus is moved in place by Fcitx.handleFocusNextCandidate. */
    data class CandidateListEvent(override val data: Data) : FcitxEvent<CandidateListEvent.Data>(data) {
        /**
         * Not a data class, so two Data values are equal only when they are the same object, and
         * focus can change after the event is built.
         */
        class Data(val total: Int, var focus: Int, val candidates: Array<String>)
    }

    /** idx is a common phrase's index when isCommonPhrase, else a candidate's; -1 leaves the row. */
    data class CandidateFocusChanged(override val data: Data) : FcitxEvent<CandidateFocusChanged.Data>(data) {
        data class Data(val idx: Int, val isCommonPhrase: Boolean)
    }

    /** The 9-key keyboard's code column (syllables to filter by). */
    data class Pinyin9CodesListEvent(override val data: Data) : FcitxEvent<Pinyin9CodesListEvent.Data>(data) {
        data class Data(val codes: List<String>)
    }

    /** A key the engine hands back to the application, with the Android key code to send. */
    data class KeyEvent(override val data: Data) : FcitxEvent<KeyEvent.Data>(data) {
        data class Data(val sym: KeySym, val states: KeyStates, val keyCode: Int, val up: Boolean, val timestamp: Int)
    }

    /** Text to commit into the editor; cursor -1 leaves the cursor after the text. */
    data class CommitStringEvent(override val data: Data) : FcitxEvent<CommitStringEvent.Data>(data) {
        data class Data(val text: String, val cursor: Int)
    }

    companion object {
        /**
         * type is an ordinal of EventType, so reordering that enum changes what every number
         * means. A number outside 0..5 throws IndexOutOfBoundsException, and a parameter of the
         * wrong type throws ClassCastException. Each branch reads params by position; for example,
         * Commit takes the text from params[0] and the cursor from params[1].
         */
        fun create(type: Int, params: Array<Any>): FcitxEvent<*> = when (EventType.entries[type]) {
            EventType.CandidateFocusChanged ->
                CandidateFocusChanged(CandidateFocusChanged.Data(params[0] as Int, params[1] as Boolean))
            EventType.InputPanel -> InputPanelEvent(
                InputPanelEvent.Data(params[0] as FormattedText, params[1] as FormattedText, params[2] as FormattedText)
            )
            // Every element becomes its string form, so the list may hold non-String values.
            EventType.Pinyin9Code ->
                Pinyin9CodesListEvent(Pinyin9CodesListEvent.Data((params[0] as List<*>).map { it.toString() }))
            EventType.Change -> IMChangeEvent(params[0] as InputMethodEntry)
            // The states Int is reinterpreted as unsigned with its bits kept, so a high bit such
            // as Virtual survives.
            EventType.Key -> KeyEvent(
                KeyEvent.Data(
                    KeySym(params[0] as Int), KeyStates((params[1] as Int).toUInt()), params[2] as Int,
                    params[3] as Boolean, params[4] as Int
                )
            )
            // params[0] goes through toString rather than a cast, so any object yields text.
            EventType.Commit -> CommitStringEvent(CommitStringEvent.Data(params[0].toString(), params[1] as Int))
        }
    }
}
