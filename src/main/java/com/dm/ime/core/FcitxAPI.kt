/*
 * Declares the contract for driving an input engine from the keyboard. Suspending commands reset
 * state, pick or commit candidates, send keys, and switch modes or input methods, and suspending
 * queries return method entries and candidate lists. Only isReady and the cached properties can be
 * read without suspending. Engine output arrives as FcitxEvent values on a shared flow.
 */
package com.dm.ime.core

import com.dm.ime.input.keyboard.KeyAction.BihuaAction
import com.sohu.inputmethod.sdk.base.BaseCommons
import kotlinx.coroutines.flow.SharedFlow

interface FcitxAPI {

    suspend fun reset()

    suspend fun select(idx: Int, text: CharSequence): Boolean

    suspend fun commitCandidate()

    suspend fun focusNextCandidate(forward: Boolean)

    suspend fun setCommonPhrase(commonPhrases: Array<String>)

    suspend fun showAssociatesAfterDel(text: CharSequence)

    suspend fun commitPunctWithCandidate(punct: String)

    suspend fun setInputMode(inputMode: BaseCommons.IME_MODE?)

    suspend fun setInputModeEntry(inputMethodEntry: InputMethodEntry)

    suspend fun setCapslock(lock: Boolean)

    fun isReady(): Boolean

    suspend fun enabledIme(): Array<InputMethodEntry>

    suspend fun availableIme(): Array<InputMethodEntry>

    suspend fun currentIme(): InputMethodEntry

    suspend fun getCandidates(offset: Int, limit: Int): List<String>

    /**
     * The sendKey overloads take the key as a KeySym with KeyStates, a raw Int with a UInt state
     * mask defaulting to 0u, or a String. Each defaults to a press (up = false) and timestamp -1.
     */
    suspend fun sendKey(sym: KeySym, states: KeyStates, up: Boolean = false, timestamp: Int = -1)

    suspend fun sendKey(sym: Int, states: UInt = 0u, up: Boolean = false, timestamp: Int = -1)

    suspend fun sendKey(key: String, states: UInt = 0u, up: Boolean = false, timestamp: Int = -1)

    suspend fun handleMangwenCharInput(prefix: String, inputedStr: String, remainStr: String, bfResult: String)

    suspend fun sendPinyin9CodeKey(codeIndex: Int)

    suspend fun sendBihuaKey(bihuaAction: BihuaAction)

    val inputPanelCached: FcitxEvent.InputPanelEvent.Data

    val inputMethodEntryCached: InputMethodEntry

    val statusAreaActionsCached: Array<Action>

    val clientPreeditCached: FormattedText

    /**
     * A SharedFlow lets several collectors observe the same stream of engine events at once.
     */
    val eventFlow: SharedFlow<FcitxEvent<*>>
}
