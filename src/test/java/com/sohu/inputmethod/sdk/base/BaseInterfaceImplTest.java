/*
 * Exercises `BaseInterfaceImpl`, the layer the keyboard calls, on top of the `IMEInterface`
 * engine. `setUp` initialises the core and asserts that the licence check fails here. It then
 * opens the dictionary, wires the engine into `ComposingModel` and sets a page size by hand. Each
 * test sets an input mode and feeds key codes through `handleInput` or `handleAction`. It calls
 * `prepareComposing` or `prepareFirstPageSuggestions` before reading composing text, suggestions
 * or committed text.
 */
package com.sohu.inputmethod.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dm.ime.core.SogouSettingsDefault;
import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.model.ComposingModel;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.sdk.base.BaseCommons.ACTION_TYPE;
import com.sohu.inputmethod.sdk.base.BaseCommons.COMPOSING_STATE;
import com.sohu.inputmethod.sdk.base.BaseCommons.IME_MODE;
import com.sohu.inputmethod.util.SDKVerificationUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK facade over the engine (the native stand-in), behind the licence check: the test does what
 * IMEInterface.getInstance does after a pass.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseInterfaceImplTest {
    private Context context;
    private BaseInterfaceImpl sdk;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        sdk = BaseInterfaceImpl.getInstance(context);
        sdk.initBaseCoreInterface();
        assertFalse(SDKVerificationUtil.checkApkValidity(context));
        IMEInterface ime = IMEInterface.getInstance(context);
        IMEInterface.DictionaryManager.openDictionary(context, ime);
        ComposingModel.instance().setJNIInterface(ime);
        // A page of 32 leaves room for candidates such as "Nihao" to be found in the first-page
        // list.
        sdk.setSuggestionPageSize(32);
    }

    /**
     * Maps each letter to its `PY26_` code by name (for example 'n' to `PY26_n`) and the
     * apostrophe to its own key. It then prepares composing and the first page and returns the
     * candidates as plain strings. Characters without a `PY26_` name make `valueOf` throw.
     */
    private List<String> type(String keys) {
        for (char c : keys.toCharArray()) {
            sdk.handleInput(c == '\'' ? BaseCommons.KEYCODE_PRESERVED.KEYCODE_APOSTROPHE.realValue
                    : BaseCommons.KEYCODE_PY_QWERTY.valueOf("PY26_" + c).realValue);
        }
        sdk.prepareComposing();
        sdk.prepareFirstPageSuggestions();
        List<String> out = new ArrayList<>();
        for (CharSequence s : sdk.getSuggestions(false)) out.add(s.toString());
        return out;
    }

    @Test
    public void associationOffersWhatLearnedWordsGoOnWith() {
        sdk.setIMEMode(IME_MODE.PY_QWERTY);
        sdk.setCoreParameter(BaseCommons.CORE_SETTING_PARAM.CN_ASSOCIATION, true);
        // Learning the two-character word first gives association something to offer. `ASSOCIATE`
        // on its first character returns 0, and the first suggestion is the second character.
        sdk.learnUserWord("\u70b9\u660e", 4095);
        assertEquals(0, sdk.handleAction(ACTION_TYPE.ASSOCIATE, "\u70b9", 2));
        sdk.prepareFirstPageSuggestions();
        assertEquals("\u660e", sdk.getSuggestions(false).get(0).toString());
    }

    @Test
    public void engineSettingsAreReadAndWrittenThroughTheSettingsStore() {
        SettingManager settings = SettingManager.getInstance(context);
        // The setting written through the SDK is read back from `SettingManager`'s preference, so
        // both use one store.
        sdk.setCoreParameter(BaseCommons.CORE_SETTING_PARAM.WORD_LEARNING, false);
        assertFalse(settings.getBoolean(context.getString(R.string.pref_learn_word_state_set), true));
        // `setStartInput` clears the settings-changed flag and moves the status to `START_INPUT`.
        settings.setSettingsChangedPref(true, false);
        sdk.setStartInput("com.example.editor");
        assertFalse(settings.getSettingsChangedPref());
        assertEquals(BaseCommons.IME_STATUS.START_INPUT, sdk.getInputStatus());
    }

    @Test
    public void sogouDefaultsFillOnlyTheSettingsNotYetStored() {
        String contextAware = context.getString(com.dm.ime.R.string.pref_context_aware_adjust);
        String rareWords = context.getString(com.dm.ime.R.string.pref_rare_word);
        // False is stored for the context-aware setting before the defaults run. The stored value
        // survives, while rare words, never stored, is added as true.
        sdk.setBoolean(contextAware, false, true);
        SogouSettingsDefault.Companion.getInstance(context).initPreferences();
        assertFalse(sdk.getBoolean(contextAware, true));
        assertTrue(sdk.containsProperty(rareWords));
        assertTrue(sdk.getBoolean(rareWords, false));
    }

    @Test
    public void importedCellDictionariesComeBackFromTheCoreWorker() throws Exception {
        File cell = File.createTempFile("cell", ".scel");
        cell.deleteOnExit();
        ArrayList<String> files = new ArrayList<>();
        files.add(cell.getPath());
        // The second path doesn't exist, so only the real file comes back in the callback's names.
        files.add(cell.getPath() + ".missing");
        final CountDownLatch done = new CountDownLatch(1);
        final List<String> built = new ArrayList<>();
        sdk.importCellDict(context, files, (result, names) -> {
            built.addAll(names);
            done.countDown();
        });
        // Idling the main looper lets the import start. The latch then waits up to 5 s, since the
        // callback may arrive on another thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Collections.singletonList(cell.getPath()), built);
    }

    @Test
    public void nineKeyCodesFilterTheSyllable() {
        sdk.setIMEMode(IME_MODE.PY_9_KEY);
        // Keys 6 and 4 compose as "mg". The syllable filter offers m, n and o for the first key,
        // and choosing index 1 (n) turns the composing into "ng".
        sdk.handleInput(BaseCommons.KEYCODE_PY9.PY9_6.realValue);
        sdk.handleInput(BaseCommons.KEYCODE_PY9.PY9_4.realValue);
        sdk.prepareComposing();
        assertEquals("mg", sdk.getComposing().toString());
        sdk.prepareFirstPageSyllableCodes(BaseCommons.FILTER_MODE.SYLLABLE);
        assertEquals("[m, n, o]", sdk.getFilterCodes().toString());
        sdk.handleAction(ACTION_TYPE.SYLLABLE_FILTER, 1);
        sdk.prepareComposing();
        assertEquals("ng", sdk.getComposing().toString());
    }

    @Test
    public void pinyinKeysGiveComposingAndCandidatesAndTheChosenOneIsCommitted() {
        sdk.setIMEMode(IME_MODE.PY_QWERTY);
        // The apostrophe stays in the composing text, and both "nihao" and "Nihao" are offered.
        // Committing Nihao's index commits that exact text and empties composing.
        List<String> cands = type("ni'hao");
        assertEquals("ni'hao", sdk.getComposing().toString());
        assertEquals("nihao", cands.get(0));
        assertTrue(cands.contains("Nihao"));

        sdk.handleAction(ACTION_TYPE.COMMIT, cands.indexOf("Nihao"));
        assertEquals(COMPOSING_STATE.STATE_BEING_EMPTY, sdk.prepareComposing());
        assertEquals("Nihao", sdk.getCommittedText().toString());
        assertEquals("", sdk.getComposing().toString());
    }

    @Test
    public void backspaceTakesBackTheLastKeyAndEnterCommitsTheLetters() {
        sdk.setIMEMode(IME_MODE.PY_QWERTY);
        type("nih");
        // Backspace removes h from "nih", leaving "ni" still composing. `COMMIT_ENTER` then
        // commits the raw letters that `getEnterCommiteText` reported.
        sdk.handleAction(ACTION_TYPE.BACKSPACE);
        assertEquals(COMPOSING_STATE.STATE_AVAIL, sdk.prepareComposing());
        assertEquals("ni", sdk.getComposing().toString());
        assertEquals("ni", sdk.getEnterCommiteText());
        sdk.handleAction(ACTION_TYPE.COMMIT_ENTER);
        sdk.prepareComposing();
        assertEquals("ni", sdk.getCommittedText().toString());
    }
}
