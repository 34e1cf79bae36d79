/*
 * Drives the engine through FcitxConnection, records the events it emits, and checks the events
 * that key presses and focus moves cause. setUp opens the dictionary and hands the engine instance
 * to ComposingModel before it starts collecting. It then clears the common phrases, picks the
 * QWERTY pinyin mode, and drops the events that all this caused, so each test starts from an empty
 * list. The helpers turn recorded focus events into comparable data and clear the list as they
 * read it, so each assert covers only the step before it.
 */
package com.dm.ime.core

import com.dm.ime.daemon.FcitxConnection
import com.dm.ime.daemon.FcitxDaemon
import com.sohu.inputmethod.engine.IMEInterface
import com.sohu.inputmethod.model.ComposingModel
import com.sohu.inputmethod.sdk.base.BaseCommons.IME_MODE
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Fcitx's own rules over the engine, seen as its events. Behind the licence check: the test does
 * what IMEInterface.getInstance does after a pass.
 */
@RunWith(RobolectricTestRunner::class)
class FcitxTest {
    private lateinit var fcitx: FcitxConnection
    private val events = mutableListOf<FcitxEvent<*>>()
    private lateinit var collector: Job

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        fcitx = FcitxDaemon.connect()
        val ime = IMEInterface.getInstance(context)
        IMEInterface.DictionaryManager.openDictionary(context, ime)
        ComposingModel.instance().setJNIInterface(ime)
        // Dispatchers.Unconfined resumes the collector in the thread that emits, so events raised
        // inside a runImmediately block are already in the list when that call returns.
        collector = CoroutineScope(Dispatchers.Unconfined).launch {
            fcitx.runImmediately { eventFlow }.collect { events += it }
        }
        fcitx.runImmediately {
            setCommonPhrase(arrayOf())
            setInputMode(IME_MODE.PY_QWERTY)
        }
        events.clear()
    }

    @After
    fun tearDown() = collector.cancel()

    /**
     * This keeps only the focus-change data but clears every recorded event, so the next move is
     * judged on its own events alone.
     */
    private fun focusMoves() = events.filterIsInstance<FcitxEvent.CandidateFocusChanged>().map { it.data }
        .also { events.clear() }

    private fun focus(idx: Int, phrase: Boolean) = FcitxEvent.CandidateFocusChanged.Data(idx, phrase)

    @Test
    fun focusPassesThroughTheCommonPhraseRowBetweenTheFirstTwoCandidates() {
        fcitx.runImmediately {
            setCommonPhrase(arrayOf("p0", "p1"))
            sendKey("n")
        }
        assertEquals(listOf("n", "N"), events.filterIsInstance<FcitxEvent.CandidateListEvent>().last().data.candidates.toList())
        events.clear()
        fcitx.runImmediately { focusNextCandidate(true) }
        // Moving forward from the first candidate first clears the candidate row's focus (index
        // -1) and then focuses phrase 0.
        assertEquals(listOf(focus(-1, false), focus(0, true)), focusMoves())
        fcitx.runImmediately { focusNextCandidate(true) }
        assertEquals(listOf(focus(1, true)), focusMoves())
        fcitx.runImmediately { focusNextCandidate(true) }
        // Phrase 1 is the last of the two phrases, so leaving it clears the phrase row and focuses
        // candidate 1, "N".
        assertEquals(listOf(focus(-1, true), focus(1, false)), focusMoves())
        fcitx.runImmediately { focusNextCandidate(false) }
        // Moving backward from candidate 1 returns to the last phrase rather than to candidate 0.
        assertEquals(listOf(focus(-1, false), focus(1, true)), focusMoves())
    }

    @Test
    fun enterCommitsWhatIsComposedAndOtherwiseGoesToTheEditor() {
        fcitx.runImmediately {
            sendKey("n")
            sendKey("i")
            // 0xff0d is the X11 keysym for Return. With "ni" composed, it commits the preedit and
            // leaves the preedit empty.
            sendKey(0xff0d)
        }
        assertEquals("ni", events.filterIsInstance<FcitxEvent.CommitStringEvent>().single().data.text)
        assertTrue(events.filterIsInstance<FcitxEvent.InputPanelEvent>().last().data.preedit.isEmpty())
        events.clear()
        fcitx.runImmediately { sendKey(0xff0d) }
        // With nothing composed, Return is not consumed and comes back as exactly one KeyEvent.
        assertEquals(13, events.filterIsInstance<FcitxEvent.KeyEvent>().single().data.keyCode)
    }

    @Test
    fun backspaceTakesBackAKeyAndWithNothingComposedGoesToTheEditor() {
        fcitx.runImmediately {
            sendKey("n")
            sendKey("i")
            // 0xff08 is the X11 keysym for BackSpace. It removes the last key, so the preedit
            // drops from "ni" to "n".
            sendKey(0xff08)
        }
        assertEquals("n", events.filterIsInstance<FcitxEvent.InputPanelEvent>().last().data.preedit.toString())
        // reset() clears the composition, so the next backspace has nothing left to take back.
        fcitx.runImmediately { reset() }
        events.clear()
        fcitx.runImmediately { sendKey(0xff08) }
        assertEquals(8, events.filterIsInstance<FcitxEvent.KeyEvent>().single().data.keyCode)
    }
}
