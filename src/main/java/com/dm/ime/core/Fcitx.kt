/*
 * Bridges the keyboard UI to a native input engine reached through BaseInterfaceImpl, exposing it
 * as a FcitxAPI with a lifecycle and a stream of FcitxEvent values. The instance methods wrap
 * companion functions in a suspend context, and the companion object keeps all engine state: input
 * and filter mode, the last candidate list, focus positions, common phrases, cloud words and the
 * backspace count. A key, candidate choice or mode change goes to the engine, then the composing
 * text, filter codes and full candidate list are read back and published as events. Each event
 * goes first, synchronously, to the registered handlers, one of which is the instance's cache
 * updater, and then to a shared flow that collectors read. start must run before events reach the
 * instance caches, and stop removes that handler again.
 */
package com.dm.ime.core

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.dm.ime.R
import com.dm.ime.core.FcitxEvent.EventType
import com.dm.ime.data.InputFeedbacks
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.input.FcitxInputMethodService
import com.dm.ime.input.candidates.HorizontalCandidateComponent
import com.dm.ime.input.keyboard.KeyAction
import com.dm.ime.input.keyboard.KeyboardWindow
import com.dm.ime.utils.appContext
import com.dm.ime.utils.inputMethodService
import com.dm.ime.utils.toast
import com.sohu.inputmethod.sdk.base.BaseCommons
import com.sohu.inputmethod.sdk.base.BaseCommons.ACTION_TYPE
import com.sohu.inputmethod.sdk.base.BaseCommons.COMPOSING_STATE
import com.sohu.inputmethod.sdk.base.BaseCommons.CORE_SETTING_PARAM
import com.sohu.inputmethod.sdk.base.BaseCommons.FILTER_MODE
import com.sohu.inputmethod.sdk.base.BaseCommons.IME_MODE
import com.sohu.inputmethod.sdk.base.BaseCommons.IME_STATUS
import com.sohu.inputmethod.sdk.base.BaseCommons.RESET_TYPE
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl
import com.sohu.inputmethod.settings.internet.StatisticsData
import java.io.File
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Only one instance is expected: the constructor throws IllegalAccessException unless the shared
 * lifecycle is still STOPPED, and all engine state sits in the companion object, so every instance
 * would share it.
 */
class Fcitx @Throws(IllegalAccessException::class)
    constructor(private val context: Context) : FcitxAPI, FcitxLifecycleOwner {
    override val lifecycle: FcitxLifecycle
        get() = lifecycleRegistry

    /**
     * Wraps the companion's single MutableSharedFlow, so every instance exposes the same events,
     * including those emitted before the instance existed if they are still in the buffer.
     */
    override val eventFlow: SharedFlow<FcitxEvent<*>> = eventFlow_.asSharedFlow()

    private val lifecycleRegistry = FcitxLifecycleRegistry()
    /**
     * Caches that handleFcitxEvent below keeps current from incoming events, so callers can read
     * the last known state without a suspend call.
     */
    override var inputMethodEntryCached: InputMethodEntry =
        InputMethodEntry(context.getString(R.string._not_available_))
        private set
    override var statusAreaActionsCached: Array<Action> = arrayOf()
        private set
    override var clientPreeditCached: FormattedText = FormattedText.empty
        private set
    override var inputPanelCached: FcitxEvent.InputPanelEvent.Data =
        FcitxEvent.InputPanelEvent.Data()
        private set

    init {
        // lifecycleRegistry is initialised above this block, so the lifecycle getter already
        // returns a real registry here.
        if (lifecycle.currentState != FcitxLifecycle.State.STOPPED) {
            throw IllegalAccessException("Fcitx5 has already been created!")
        }
    }

    /**
     * Registered by start as a handler in the companion's list, so it runs synchronously for every
     * event before that event is emitted to the flow; event types not matched here are ignored.
     */
    internal fun handleFcitxEvent(it: FcitxEvent<*>) {
        when (it) {
            is FcitxEvent.ReadyEvent -> {
                lifecycleRegistry.postEvent(FcitxLifecycle.Event.ON_READY)
            }

            is FcitxEvent.IMChangeEvent -> {
                inputMethodEntryCached = it.data
            }

            is FcitxEvent.StatusAreaEvent -> {
                // A status area event may carry a new input method entry; only when it differs
                // from the cached one is the cache replaced and an extra IMChangeEvent emitted, so
                // collectors learn of the change once.
                val (actions, entry) = it.data
                statusAreaActionsCached = actions
                if (entry != inputMethodEntryCached) {
                    inputMethodEntryCached = entry
                    eventFlow_.tryEmit(FcitxEvent.IMChangeEvent(entry))
                }
            }

            is FcitxEvent.ClientPreeditEvent -> {
                clientPreeditCached = it.data
            }

            is FcitxEvent.InputPanelEvent -> {
                inputPanelCached = it.data
            }
        }
    }

    /**
     * withContext with an empty context adds no dispatcher, so the block runs on the caller's
     * coroutine context and thread; engine calls are therefore made from wherever these suspend
     * functions are called.
     */
    private suspend inline fun <T> withFcitxContext(crossinline block: suspend () -> T): T =
        withContext(EmptyCoroutineContext) { block() }

    override suspend fun availableIme(): Array<InputMethodEntry> = withFcitxContext { availableInputMethods() }

    override suspend fun commitCandidate(): Unit = withFcitxContext { commitFocusCandidate() }

    override suspend fun commitPunctWithCandidate(punct: String): Unit = withFcitxContext { commitPunctWithFocusCandidate(punct) }

    override suspend fun currentIme(): InputMethodEntry = withFcitxContext { inputMethodStatus() }

    override suspend fun enabledIme(): Array<InputMethodEntry> = withFcitxContext { listInputMethods() }

    override suspend fun focusNextCandidate(forward: Boolean): Unit = withFcitxContext { handleFocusNextCandidate(forward) }

    override suspend fun getCandidates(offset: Int, limit: Int): List<String> = withFcitxContext { getFcitxCandidates(offset, limit) }

    override suspend fun handleMangwenCharInput(prefix: String, inputedStr: String, remainStr: String, bfResult: String): Unit =
        withFcitxContext { sendMangwenCharInput(prefix, inputedStr, remainStr, bfResult) }

    override fun isReady(): Boolean = lifecycle.currentState == FcitxLifecycle.State.READY

    override suspend fun reset(): Unit = withFcitxContext { resetInput() }

    /**
     * The UInt key states are reinterpreted as a signed Int for the companion function; the states
     * value is only logged there.
     */
    override suspend fun sendKey(key: String, states: UInt, up: Boolean, timestamp: Int): Unit =
        withFcitxContext { sendKeyToFcitxString(key, states.toInt(), up, timestamp) }

    override suspend fun sendKey(sym: Int, states: UInt, up: Boolean, timestamp: Int): Unit =
        withFcitxContext { sendKeySymToFcitx(sym, states.toInt(), up, timestamp) }

    override suspend fun select(idx: Int, text: CharSequence): Boolean = withFcitxContext { selectCandidate(idx, text) }

    /**
     * The stroke key is sent by its enum name with -1 for states and timestamp; in BIHUA_9_KEY
     * mode getKeyCodeByKey resolves that name through KEYCODE_BIHUA.valueOf, so the name must
     * match a constant exactly.
     */
    override suspend fun sendBihuaKey(bihuaAction: KeyAction.BihuaAction): Unit =
        withFcitxContext { sendKeyToFcitxString(bihuaAction.bihua.name, -1, false, -1) }

    override suspend fun sendKey(sym: KeySym, states: KeyStates, up: Boolean, timestamp: Int): Unit =
        withFcitxContext { sendKeySymToFcitx(sym.sym, states.states.toInt(), up, timestamp) }

    override suspend fun sendPinyin9CodeKey(codeIndex: Int): Unit = withFcitxContext { sendPinyin9CodeKeyToSogou(codeIndex) }

    override suspend fun setCapslock(lock: Boolean): Unit = withFcitxContext { setSogouCapslock(lock) }

    /**
     * Runs directly rather than through withFcitxContext; it only stores the array that focus
     * navigation and commits read later.
     */
    override suspend fun setCommonPhrase(commonPhrases: Array<String>) { JNI.setCommonPhrase(commonPhrases) }

    /**
     * A null argument is ignored, so the last non-null service stays in place.
     */
    fun setFcitxInputMethodService(sService: FcitxInputMethodService?) {
        if (sService != null) {
            service = sService
        }
    }

    override suspend fun setInputMode(inputMode: IME_MODE?): Unit = withFcitxContext { setSogouInputMode(inputMode) }

    override suspend fun setInputModeEntry(inputMethodEntry: InputMethodEntry): Unit = withFcitxContext { setCnKeyboard(inputMethodEntry) }

    override suspend fun showAssociatesAfterDel(text: CharSequence): Unit = withFcitxContext { showAssociates(text) }

    /**
     * Registers the cache handler and then moves the lifecycle through ON_START straight to
     * ON_READY without waiting for a ReadyEvent; a call in any state other than STOPPED only logs
     * a warning.
     */
    fun start() {
        if (lifecycle.currentState !== FcitxLifecycle.State.STOPPED) {
            Timber.w("Skip starting fcitx: not at stopped state!")
            return
        }
        JNI.registerFcitxEventHandler(::handleFcitxEvent)
        lifecycleRegistry.postEvent(FcitxLifecycle.Event.ON_START)
        lifecycleRegistry.postEvent(FcitxLifecycle.Event.ON_READY)
    }

    /**
     * The lifecycle passes through ON_STOP and ON_STOPPED before the handler is removed, so events
     * raised by lifecycle observers during shutdown still reach the caches.
     */
    fun stop() {
        if (lifecycle.currentState !== FcitxLifecycle.State.READY) {
            Timber.w("Skip stopping fcitx: not at ready state!")
            return
        }
        lifecycleRegistry.postEvent(FcitxLifecycle.Event.ON_STOP)
        Timber.i("Fcitx stopping")
        lifecycleRegistry.postEvent(FcitxLifecycle.Event.ON_STOPPED)
        JNI.unregisterFcitxEventHandler(::handleFcitxEvent)
    }

    companion object JNI {
        @Deprecated("")
        const val DEFAULT_PREF_EXPRESSION_EMOJI_ENABLE = true

        @Deprecated("")
        const val DEFAULT_PREF_QWERTY_AUTOSUGGEST = false

        private const val learnwordstate = false

        /**
         * Suggestion page size given to the engine; selectCandidate uses the same number to split
         * a flat candidate index into a page and a position on that page.
         */
        private const val mCommitPageLength = 32

        /**
         * Values delegated to the preference store, so each read inside the functions below goes
         * through the delegate rather than a copy taken at start-up.
         */
        private var zhinengjiucuo by AppPrefs.instance!!.global.smartCorrect
        private var zhongwenlianxiang by AppPrefs.instance!!.global.cnPredi
        private val zhongwenfanti by AppPrefs.instance!!.global.chTW
        private var shuangpin by AppPrefs.instance!!.global.doubleInput
        private val xianshishengpizi by AppPrefs.instance!!.global.rareWord
        private val spaceCommit by AppPrefs.instance!!.global.spaceCommit
        private val insertSpace by AppPrefs.instance!!.global.insertSpace
        private val backspaceClearAssociations by AppPrefs.instance!!.keyboard.backspaceClearAssociations

        /**
         * Editor info passed when building emoji commit strings; its package name is the same one
         * initKeyboard hands to setStartInput.
         */
        private val emojiEditorInfo = EditorInfo().apply {
            packageName = "com.sohu.inputmethod.sogousdk.samples"
        }

        /**
         * A null mode means no engine input: key strings are committed as they are, and
         * loadSettings, showAssociates and the engine parameter setup in setSogouInputMode return
         * early.
         */
        private var mInputMode : IME_MODE? = IME_MODE.PY_QWERTY
        /**
         * Chooses between the syllable and stroke filter in sendPinyin9CodeKeyToSogou; it returns
         * to SYLLABLE whenever the engine is reset or no filter codes are left.
         */
        private var mFilterMode = FILTER_MODE.SYLLABLE

        private val mBaseInterfaceImpl = BaseInterfaceImpl.getInstance(appContext)

        /**
         * DROP_OLDEST with 15 extra slots lets tryEmit always succeed without suspending; a
         * collector that falls behind loses the oldest events instead of blocking the engine path.
         */
        private val eventFlow_ = MutableSharedFlow<FcitxEvent<*>>(
            extraBufferCapacity = 15,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

        /**
         * Handlers run in insertion order for each event, before the flow emission;
         * registerFcitxEventHandler refuses duplicates.
         */
        private val fcitxEventHandlers = arrayListOf<(FcitxEvent<*>) -> Unit>()

        /**
         * Counts consecutive backspaces; any other key sym or key string sets it back to zero, and
         * the count is passed to the engine's backspace cache.
         */
        private var mDeleteCount = 0

        var huaxingshuru = false
        private var pinyinjiujianfenci = false
        private var quanjianzidongyuceanjian = false
        private var houxuanzhanshiemoji = false

        /**
         * Last candidate list published; focus navigation changes its data.focus in place, and
         * commits and getFcitxCandidates read candidates from it.
         */
        private var candidateListEvent: FcitxEvent.CandidateListEvent? = null
        private var mCandidatePageCount = 0
        private var mCapslock = false

        private var mCandidateEmpty = true
        private var mComposingEmpty = true

        private var commonPhrases: Array<String>? = null
        /**
         * -1 means no common phrase is focused; while a phrase has focus, the candidate focus in
         * candidateListEvent is -1.
         */
        private var commonPhraseFocusIndex = -1

        /** the cloud answer's words (a cloud commit takes its index in them), shown from cloudWordsStart on */
        private var cloudWords = listOf<String>()
        /**
         * Index in the published list where cloud words begin; updateCandidateWords sets it to the
         * local list size, and the initial Int.MAX_VALUE keeps selectCandidate from treating any
         * index as a cloud word.
         */
        private var cloudWordsStart = Int.MAX_VALUE

        var service: FcitxInputMethodService? = null

        /**
         * Runs once, when the companion is first used: the engine interface and core are set up
         * before the device UUID, default preferences and settings are applied, and initKeyboard
         * comes last so its reset and mode apply to a configured engine; a new random UUID is made
         * on every process start.
         */
        init {
            val randomUUDS = UUID.randomUUID().toString()
            BaseInterfaceImpl.initBaseInterfaceImpl(appContext)
            initSDKCore()
            mBaseInterfaceImpl.setUUIDfromDevice(randomUUDS)
            SogouSettingsDefault.getInstance(appContext)!!.initPreferences()
            loadSettings()
            mBaseInterfaceImpl.setBackgroudInternetSwitch(true)
            initKeyboard()
        }

        private fun initKeyboard() {
            Timber.d("SogouSDKLauncher initKeyboard")
            // The reset kinds are bit flags OR'd into one mask, so core, filter and suggestion
            // state are cleared in a single call.
            mBaseInterfaceImpl.reset(RESET_TYPE.RESET_CORE.realValue or RESET_TYPE.RESET_FILTER.realValue or RESET_TYPE.RESET_SUGGESTION.realValue)
            mBaseInterfaceImpl.setIMEMode(mInputMode)
            mBaseInterfaceImpl.setSuggestionPageSize(mCommitPageLength)
            mBaseInterfaceImpl.learnUserWord("\u70b9\u660e", 4095)

            //输入引擎初始化时,传入初始化时光标聚焦的package名称,以便初始化是加载相应package的联想配置
            mBaseInterfaceImpl.setStartInput("com.sohu.inputmethod.sogousdk.samples")
        }

        /**
         * Maps a key string to an engine key code for the current mode by building an enum
         * constant name; for example "A" in PY_QWERTY becomes PY26_a and "2" in PY_9_KEY becomes
         * PY9_2. An apostrophe maps to the reserved apostrophe code in every mode, and modes not
         * listed, including null, give -1.
         */
        private fun getKeyCodeByKey(key: String): Int {
            if (key == "'") {
                return BaseCommons.KEYCODE_PRESERVED.KEYCODE_APOSTROPHE.realValue
            }
            return when (mInputMode) {
                IME_MODE.PY_QWERTY ->
                    BaseCommons.KEYCODE_PY_QWERTY.valueOf("PY26_" + key.lowercase(Locale.ENGLISH)).realValue
                IME_MODE.PY_9_KEY ->
                    BaseCommons.KEYCODE_PY9.valueOf("PY9_$key").realValue
                IME_MODE.EN_PREDICTION_QWERTY ->
                    BaseCommons.KEYCODE_EN_PREDICTION_QWERTY.valueOf("EN26_" + key.lowercase(Locale.ENGLISH)).realValue
                // In stroke mode the "0" key is taken from the 9-key pinyin table; every other key
                // is looked up by name in the stroke table.
                IME_MODE.BIHUA_9_KEY ->
                    if (key == "0") BaseCommons.KEYCODE_PY9.valueOf("PY9_$key").realValue
                    else BaseCommons.KEYCODE_BIHUA.valueOf(key).realValue
                IME_MODE.WUBI_QWERTY ->
                    BaseCommons.KEYCODE_WUBI_QWERTY.valueOf("WUBI26_" + key.lowercase(Locale.ENGLISH)).realValue
                else -> -1
            }
        }

        /**
         * Converts the type to its ordinal, so FcitxEvent.create must read the same integer order
         * that EventType declares.
         */
        fun handleFcitxEvent(type: EventType, params: Array<Any>) {
            handleFcitxEvent(type.ordinal, params)
        }

        /**
         * Moves focus one step along the candidate row, and, when common phrases are set, through
         * the phrase row as well. With phrases the order is candidate 0, then phrases 0 to n-1,
         * then candidates 1, 2 and on: with 3 phrases, 5 candidates and focus on 0, four forward
         * steps reach phrases 0, 1, 2 and then candidate 1. Each change emits
         * CandidateFocusChanged whose boolean is true for a phrase index and false for a candidate
         * index; a step past an end plays a sound instead. Nothing happens before any candidate
         * list exists.
         */
        fun handleFocusNextCandidate(forward: Boolean) {
            candidateListEvent?.apply {
                if (commonPhrases.isNullOrEmpty()) {
                    val candidateFocus = data.focus
                    // Without phrases, focus stays within 0 until total minus 1; for example,
                    // going back from 0 gives -1, which is out of range and plays the end sound.
                    val idx = candidateFocus + if (forward) 1 else -1
                    if (idx >= 0 && idx < data.total) {
                        data.focus = idx
                        handleFcitxEvent(EventType.CandidateFocusChanged, arrayOf(idx, false))
                    } else {
                        // touched bounds
                        InputFeedbacks.playByRes(R.raw.candidate_end)
                    }
                } else {
                    if (data.focus == 0) {
                        if (forward) {
                            // Clears the candidate focus first and then focuses the first phrase,
                            // so listeners see the candidate row lose focus before the phrase row
                            // gains it.
                            data.focus = -1
                            handleFcitxEvent(EventType.CandidateFocusChanged, arrayOf(-1, false))
                            commonPhraseFocusIndex = 0
                            handleFcitxEvent(EventType.CandidateFocusChanged, arrayOf(commonPhraseFocusIndex, true))
                        } else {
                            // bounds
                            InputFeedbacks.playByRes(R.raw.candidate_end)
                        }
                    } else if (data.focus == -1) {
                        if (forward) {
                            // Leaving the last phrase goes forward to candidate 1, since candidate
                            // 0 comes before the phrases; with only one candidate there is nowhere
                            // to go.
                            if (commonPhraseFocusIndex >= commonPhrases!!.size - 1) {
                                if (data.total > 1) {
                                    commonPhraseFocusIndex = -1
                                    handleFcitxEvent(EventType.CandidateFocusChanged, arrayOf(commonPhraseFocusIndex, true))
                                    data.focus = 1
                                    handleFcitxEvent(EventType.CandidateFocusChanged, arrayOf(1, false))
                                } else {
                                    // bounds
                                    InputFeedbacks.playByRes(R.raw.candidate_end)
                                }
                            } else {
                                commonPhraseFocusIndex++
                                handleFcitxEvent(EventType.CandidateFocusChanged, arrayOf(commonPhraseFocusIndex, true))
                            }
                        } else {
                            // Going back from the first phrase returns to candidate 0 and sets the
                            // phrase focus to -1.
                            if (commonPhraseFocusIndex == 0) {
                                data.focus = 0
                                handleFcitxEvent(EventType.CandidateFocusChanged, arrayOf(0, false))
                                commonPhraseFocusIndex--
                                handleFcitxEvent(EventType.CandidateFocusChanged, arrayOf(commonPhraseFocusIndex, true))
                            } else {
                                commonPhraseFocusIndex--
                                handleFcitxEvent(EventType.CandidateFocusChanged, arrayOf(commonPhraseFocusIndex, true))
                            }
                        }
                    } else {
                        val candidateFocus = data.focus
                        val idx = candidateFocus + if (forward) 1 else -1
                        if (idx >= 0 && idx < data.total) {
                            // Going back from candidate 1 lands on the last phrase rather than on
                            // candidate 0, keeping the order used by forward steps.
                            if (idx == 0) {
                                data.focus = -1
                                handleFcitxEvent(EventType.CandidateFocusChanged, arrayOf(-1, false))
                                commonPhraseFocusIndex = commonPhrases!!.size - 1
                                handleFcitxEvent(EventType.CandidateFocusChanged, arrayOf(commonPhraseFocusIndex, true))

                                return
                            }
                            data.focus = idx
                            handleFcitxEvent(EventType.CandidateFocusChanged, arrayOf(idx, false))
                        } else {
                            // bounds
                            val effect: Int
                            // Here idx is at least 0, so the only way out of range is forward past
                            // the last candidate; the sound differs by direction.
                            if (!forward) {
                                effect = R.raw.voiceinput_start
                            } else {
                                effect = R.raw.candidate_end
                            }
                            InputFeedbacks.playByRes(effect)
                        }
                    }
                }
            }
        }

        /**
         * Connects the engine core and, only if a user dictionary file exists at that fixed path
         * on external storage, passes the path to the engine as bytes (UTF-8, the Kotlin default
         * for toByteArray).
         */
        fun initSDKCore() {
            val datapath = Environment.getExternalStorageDirectory().toString() + "/sogousdk/usrdict1.txt"
            mBaseInterfaceImpl.initBaseCoreInterface()
            if (File(datapath).exists()) {
                mBaseInterfaceImpl.changeUUDs2UsrDict(datapath.toByteArray())
                Timber.d(" ======================== initSDKCore  changeUUDs2UsrDict = $datapath")
            }
        }

        /**
         * Pushes preference values into the engine core. The first call always applies them; later
         * calls (first = false) apply them only while the internal settingsChanged flag is set,
         * and the flag is cleared at the end. A null input mode returns before anything is
         * applied, even on the first call.
         */
        private fun loadSettings(first: Boolean = true) {
            Timber.d("SogouSDKLauncher loadSettings")
            if (mInputMode == null)
                return

            val res = appContext.resources

            if (!first && !AppPrefs.instance!!.internal.settingsChanged.getValue()) return

            // Each enabled fuzzy pair sets one bit; for example z_zh and n_l alone give 0x01 |
            // 0x08 = 0x09, and with the master switch off the mask stays 0, which turns fuzzy
            // matching off.
            var fuzzySet = 0
            val fuzzyCode = AppPrefs.instance!!.fuzzyCode
            if (fuzzyCode.fuzzyEnable.getValue()) {
                if (fuzzyCode.z_zh.getValue()) {
                    fuzzySet = fuzzySet or 0x01
                }

                if (fuzzyCode.c_ch.getValue()) {
                    fuzzySet = fuzzySet or 0x02
                }

                if (fuzzyCode.s_sh.getValue()) {
                    fuzzySet = fuzzySet or 4
                }

                if (fuzzyCode.n_l.getValue()) {
                    fuzzySet = fuzzySet or 8
                }
                if (fuzzyCode.h_f.getValue()) {
                    fuzzySet = fuzzySet or 0x10
                }
                if (fuzzyCode.r_l.getValue()) {
                    fuzzySet = fuzzySet or 0x20
                }
                if (fuzzyCode.k_g.getValue()) {
                    fuzzySet = fuzzySet or 0x40
                }
                if (fuzzyCode.ang_an.getValue()) {
                    fuzzySet = fuzzySet or 0x80
                }
                if (fuzzyCode.eng_en.getValue()) {
                    fuzzySet = fuzzySet or 0x100
                }
                if (fuzzyCode.ing_in.getValue()) {
                    fuzzySet = fuzzySet or 0x200
                }
                if (fuzzyCode.iang_ian.getValue()) {
                    fuzzySet = fuzzySet or 0x400
                }
                if (fuzzyCode.uang_uan.getValue()) {
                    fuzzySet = fuzzySet or 0x800
                }
            }
            // 更新模糊音设置
            mBaseInterfaceImpl.setCoreParameter(CORE_SETTING_PARAM.CN_FUZZY, fuzzySet)
            // 开启或者关闭中文联想。
            mBaseInterfaceImpl.setCoreParameter(
                    CORE_SETTING_PARAM.CN_ASSOCIATION,
                    zhongwenlianxiang)
            // 开启或者关闭繁体中文。
            mBaseInterfaceImpl.setCoreParameter(
                    CORE_SETTING_PARAM.CN_TRADITIONAL,
                    zhongwenfanti)
            // The one smart correction preference drives both the phone keypad and the full
            // keyboard correction parameters.
            mBaseInterfaceImpl.setCoreParameter(
                    CORE_SETTING_PARAM.CN_PHONE_CORRECT,
                    zhinengjiucuo)
            mBaseInterfaceImpl.setCoreParameter(
                    CORE_SETTING_PARAM.CN_QWERTY_CORRECT,
                    zhinengjiucuo)
            // These values come from the engine's own preference store under the resource keys,
            // with the given defaults when a key is absent, not from AppPrefs.
            val contextAsp = mBaseInterfaceImpl.getBoolean(res.getString(R.string.pref_context_aware_adjust), true)
            mBaseInterfaceImpl.setCoreParameter(CORE_SETTING_PARAM.CN_CONTEXT_AWARE_ADJUST, contextAsp)
            mBaseInterfaceImpl.setCoreParameter(
                    CORE_SETTING_PARAM.CN_RARE_WORDS_SHOW,
                    xianshishengpizi)
            val pref_slide_input_enable = huaxingshuru
            huaxingshuru = mBaseInterfaceImpl.getBoolean(
                    res.getString(R.string.pref_slide_input_enable), false)
            mBaseInterfaceImpl.setCoreParameter(
                    CORE_SETTING_PARAM.CN_SLIDE_INPUT,
                    huaxingshuru)
            pinyinjiujianfenci = mBaseInterfaceImpl.getBoolean(res.getString(R.string.pref_phone_keyboard_apostrophe), false)
            mBaseInterfaceImpl.setCoreParameter(CORE_SETTING_PARAM.CN_PHONE_APOSTROPH, pinyinjiujianfenci)
            quanjianzidongyuceanjian = mBaseInterfaceImpl.getBoolean(res.getString(R.string.pref_auto_suggest), false)
            // Stored as well as applied, because updateCandidateWords and selectCandidate check it
            // before assembling emoji commit strings.
            houxuanzhanshiemoji = mBaseInterfaceImpl.getBoolean(
                    res.getString(R.string.pref_expression_emoji_enable), true)
            mBaseInterfaceImpl.setCoreParameter(
                    CORE_SETTING_PARAM.EMOJI_ENABLE,
                    houxuanzhanshiemoji)
            StatisticsData.getInstance(appContext).usingContactsDict = AppPrefs.instance!!.contactsDict.dictContactsPrediction.getValue()

            StatisticsData.getInstance(appContext).contactsDictAutosyncStatusEnable = AppPrefs.instance!!.contactsDict.dictContactsAutosync.getValue()

            AppPrefs.instance!!.internal.settingsChanged.setValue(false)
        }

        /**
         * Keeps the list free of duplicates, so calling start twice with the same handler cannot
         * deliver each event twice.
         */
        private fun registerFcitxEventHandler(handler: (FcitxEvent<*>) -> Unit) {
            if (fcitxEventHandlers.contains(handler)) {
                return
            }
            fcitxEventHandlers.add(handler)
        }

        /**
         * Returns the filter mode to SYLLABLE and clears the engine's core, filter and suggestion
         * state with one combined mask, matching the reset in initKeyboard.
         */
        private fun reset() {
            mFilterMode = FILTER_MODE.SYLLABLE
            mBaseInterfaceImpl.reset(RESET_TYPE.RESET_CORE.realValue
                    or RESET_TYPE.RESET_FILTER.realValue
                    or RESET_TYPE.RESET_SUGGESTION.realValue)
        }

        /**
         * Clears all input: the engine gets the reset action and a full reset, then an empty input
         * panel is published and composing is marked empty. In 9-key pinyin mode the code row is
         * also emptied, and the candidate list is rebuilt, which usually publishes an empty list.
         */
        fun resetInput() {
            mBaseInterfaceImpl.handleAction(ACTION_TYPE.RESETINPUT)
            reset()
            val composingState = updateComposing()
            handleFcitxEvent(EventType.InputPanel, arrayOf(FormattedText.empty, FormattedText.empty, FormattedText.empty))
            mComposingEmpty = true
            if (mInputMode === IME_MODE.PY_9_KEY) {
                handleFcitxEvent(EventType.Pinyin9Code, arrayOf(emptyList<Any>()))
            }
            updateCandidateWords(composingState)
        }

        /**
         * Only publishes a Change event with the entry; the engine mode is set separately through
         * setSogouInputMode.
         */
        fun setCnKeyboard(inputMethodEntry: InputMethodEntry) {
            handleFcitxEvent(EventType.Change, arrayOf(inputMethodEntry))
        }

        fun setSogouCapslock(set: Boolean) {
            mCapslock = set
            var hasCompose = false
            // hasCompose tells the engine whether composing text exists when caps lock changes;
            // null composing counts as none.
            if (mBaseInterfaceImpl.getComposing() != null) {
                val composing = mBaseInterfaceImpl.getComposing()
                hasCompose = composing.length > 0
            }
            mBaseInterfaceImpl.handleAction(ACTION_TYPE.CAPSLOCK, mCapslock, hasCompose)
            val composingState = updateComposing()
            updateCandidateWords(composingState)
        }

        /**
         * The new mode is stored first, so resetInput and loadSettings see it. A null mode stops
         * after the reset and settings step, leaving the engine parameters unchanged; otherwise
         * double input is forced to "0" on the braille keyboard, English association is set only
         * in English prediction mode, and initKeyboard applies the mode and resets the engine
         * again.
         */
        fun setSogouInputMode(mode: IME_MODE?) {
            mInputMode = mode
            resetInput()
            loadSettings(false)
            if (mInputMode == null) {
                return
            }
            mBaseInterfaceImpl.setCoreParameter(
                    CORE_SETTING_PARAM.CN_DOUBLE_INPUT,
                    if (KeyboardWindow.mangwenKeyboard) "0" else shuangpin.toString(),
                    mInputMode)
            if (mInputMode == IME_MODE.EN_PREDICTION_QWERTY) {
                mBaseInterfaceImpl.setCoreParameter(
                        CORE_SETTING_PARAM.EN_ASSOCIATION,
                        AppPrefs.instance!!.global.enAssociate.getValue())
            }
            initKeyboard()
        }

        private fun unregisterFcitxEventHandler(handler: (FcitxEvent<*>) -> Unit) {
            fcitxEventHandlers.remove(handler)
        }

        /**
         * Reads the first page of filter codes and publishes the composing text as the input
         * panel. Codes count as empty when there are none, or when the composing state is empty or
         * becoming empty and no composing text is left. In 9-key pinyin mode the codes, possibly
         * an empty list, are also published as the code row. When codes are empty the filter mode
         * returns to SYLLABLE.
         */
        private fun updateCandidateCodes(composingState: COMPOSING_STATE?, remainStr: String? = null) {
            mBaseInterfaceImpl.prepareFirstPageSyllableCodes(mFilterMode)
            val codeList = mBaseInterfaceImpl.getFilterCodes()

            val codes = ArrayList<CharSequence>()
            var candidateEmpty = false
            if (codeList == null || codeList.size == 0) {
                candidateEmpty = true
            } else {
                if (composingState === COMPOSING_STATE.STATE_EMPTY
                        || composingState === COMPOSING_STATE.STATE_BEING_EMPTY
                        ) {
                    if (mBaseInterfaceImpl.getComposing() == null || mBaseInterfaceImpl.getComposing().length == 0) {
                        candidateEmpty = true
                    } else {
                        codes.addAll(codeList)
                    }
                } else {
                    codes.addAll(codeList)
                }
            }
            if (mInputMode === IME_MODE.PY_9_KEY) {
                handleFcitxEvent(EventType.Pinyin9Code, arrayOf(codes))
            }

            val compose = mBaseInterfaceImpl.getComposing()
            var len = compose?.length ?: 0
            // the remaining string is shown as one extra segment after the composing characters
            if(!remainStr.isNullOrEmpty()) len++
            val composingStrings = Array(len){ if (it == len-1 && !remainStr.isNullOrEmpty()) remainStr else mBaseInterfaceImpl.getComposing()[it].toString() }
            // Every segment gets record 0, and the cursor is -1.
            val composingRecords = IntArray(len)
            for (i in 0 until len) {
                composingRecords[i] = 0
            }
            handleFcitxEvent(EventType.InputPanel, arrayOf(
                    FormattedText(composingStrings, composingRecords, -1), 
                    FormattedText.empty, 
                    FormattedText.empty))
            mComposingEmpty = len == 0

            if (candidateEmpty) {
                mFilterMode = FILTER_MODE.SYLLABLE
            }
        }

        /**
         * prepareComposing must return a state; a null result throws here and stops the whole
         * update.
         */
        private fun updateComposing(): COMPOSING_STATE {
            return mBaseInterfaceImpl.prepareComposing()!!
        }

        /**
         * Rebuilds the full candidate list by reading the first page and then every following page
         * from the engine, publishes it with focus 0, and records how many pages were read. The
         * engine is left on the last page read, which is why selectCandidate pages back before
         * committing. When there are no suggestions and nothing is left composing, the engine is
         * reset so no stale state remains.
         */
        private fun updateCandidateWords(composingState:COMPOSING_STATE){
            mBaseInterfaceImpl.prepareFirstPageSuggestions()
            var scriptures = mBaseInterfaceImpl.getSuggestions(false)
            var candidateEmpty = false
            if (scriptures == null || scriptures.size == 0) {
                candidateEmpty = true
            }

            if (candidateEmpty && (composingState === COMPOSING_STATE.STATE_EMPTY
                            || composingState === COMPOSING_STATE.STATE_BEING_EMPTY)) {
                if (mBaseInterfaceImpl.getComposing() == null) {
                    reset()
                } else if (mBaseInterfaceImpl.getComposing().length == 0) {
                    reset()
                }
            }

            var composeLength = 0
            var compose = mBaseInterfaceImpl.getComposing()

            if (compose != null) {
                composeLength = compose.length
            }

            //词语列表
            val listScripture = arrayListOf<String>()
            mCandidatePageCount = 1
            if (scriptures != null) {
                // for "na'zhong" in the 9-key pinyin mode only the first page is loaded
                val loadNextPages = !(mInputMode === IME_MODE.PY_9_KEY && composeLength > 0
                        && TextUtils.equals("na'zhong", mBaseInterfaceImpl.getComposing().toString()))
                do {
                    for (seq in scriptures!!) {
                        // In English prediction mode the part of a longer suggestion that matches
                        // the typed length keeps its characters and the rest is lowercased; for
                        // example composing "Hel" and suggestion "HELLO" give "Hel" + "lo" =
                        // "Hello".
                        if (mInputMode === IME_MODE.EN_PREDICTION_QWERTY && seq.length > composeLength) {
                            val seq1 = seq.subSequence(0, composeLength)
                            val seq2 = seq.subSequence(composeLength, seq.length)
                            listScripture.add(seq1.toString() + seq2.toString().lowercase(Locale.ROOT))
                        } else {
                            val content = seq.toString()
                            if (houxuanzhanshiemoji && mBaseInterfaceImpl.hasEmoji(content)) {
                                listScripture.add(mBaseInterfaceImpl.assembleEmojiCommitString(content, emojiEditorInfo))
                            } else {
                                listScripture.add(content)
                            }
                        }
                    }
                    // getNextPage returning false ends the loop; each page after the first raises
                    // mCandidatePageCount, so three pages leave it at 3.
                    if (!loadNextPages || !mBaseInterfaceImpl.getNextPage()) {
                        break
                    }
                    mCandidatePageCount++
                    scriptures = mBaseInterfaceImpl.getSuggestions(false)
                } while (true)
            }
            Timber.d("[updateCandidateWords]======total:" + listScripture.size)
            mCandidateEmpty = listScripture.isEmpty()
            // Cloud words that requestCloudWords adds later are appended after this index, so
            // selectCandidate can tell them apart from local candidates.
            cloudWordsStart = listScripture.size
            candidateListEvent = FcitxEvent.CandidateListEvent(FcitxEvent.CandidateListEvent.Data(listScripture.size, 0, listScripture.toTypedArray()))
            handleFcitxEvent(candidateListEvent!!)
        }

        @JvmStatic
        fun availableInputMethods(): Array<InputMethodEntry> {
            Timber.d("[availableInputMethods]---------")
            return listInputMethods()
        }

        /**
         * Always reports the first entry of the fixed list, Key9Cn, and not the engine's actual
         * mode.
         */
        fun inputMethodStatus(): InputMethodEntry {
            Timber.d("[inputMethodStatus]---------")
            val entrys = listInputMethods()
            return entrys[0]
        }

        @JvmStatic
        fun listInputMethods(): Array<InputMethodEntry> {
            Timber.d("[listInputMethods]---------")
            return arrayOf(
                    InputMethodEntry("\u62fc\u97f3\u4e5d\u952e", "Key9Cn", R.drawable.ic_inputmethod_pinyin_9),
                    InputMethodEntry("\u62fc\u97f3\u5168\u952e", "Key26Cn", R.drawable.ic_inputmethod_pinyin_26),
                    InputMethodEntry("\u4e2d\u6587\u7b14\u753b", "BihuaCn", R.drawable.ic_inputmethod_bihua),
                    InputMethodEntry("\u4e94\u7b14\u952e\u76d8", "Key26CnWubi", R.drawable.ic_inputmethod_wubi),
                    InputMethodEntry("\u534a\u65b9\u76f2\u6587", "KeyMangwenBanfang",
                            R.drawable.ic_inputmethod_mangwenbanfang),
                    InputMethodEntry("\u516d\u70b9\u76f2\u6587", "KeyMangwenXianxing",
                            R.drawable.ic_inputmethod_mangwen6dian))
        }

        /**
         * Commits the focused item, and does nothing while the candidate list is empty. A
         * candidate focus of -1 means a common phrase has focus, so that phrase is committed
         * directly through the service and the input is reset; otherwise the focused candidate
         * goes through selectCandidate, with a negative focus treated as 0.
         */
        fun commitFocusCandidate() {
            if (!mCandidateEmpty){
                HorizontalCandidateComponent.candidateSelected = true
                if (candidateListEvent!!.data.focus == -1) {
                    service!!.commitText(commonPhrases!![commonPhraseFocusIndex], -1)
                    resetInput()
                } else {
                    val focus = candidateListEvent!!.data.focus.coerceAtLeast(0)
                    selectCandidate(focus, candidateListEvent!!.data.candidates[focus])
                }
            }

        }

        /**
         * When there is no composing text or no candidate, or a common phrase has focus, only the
         * punctuation is committed. Otherwise the focused candidate is committed with the
         * punctuation after it. The input is reset in every case.
         */
        fun commitPunctWithFocusCandidate(punct: String) {
            if (!mCandidateEmpty) {
                HorizontalCandidateComponent.candidateSelected = true
            }
            if (mComposingEmpty || mCandidateEmpty) {
                handleFcitxEvent(EventType.Commit, arrayOf(punct, -1))
            } else if (candidateListEvent!!.data.focus != -1){
                val focus = candidateListEvent!!.data.focus.coerceAtLeast(0)
                selectCandidate(focus, candidateListEvent!!.data.candidates[focus], punct)
            } else {
                handleFcitxEvent(EventType.Commit, arrayOf(punct, -1))
            }
            resetInput()
        }
        
        /**
         * Collects candidates from offset up to, but not including, the smaller of limit and
         * total; for example offset 0, limit 10 and total 4 give indexes 0 to 3. Before any list
         * has been published the result is empty.
         */
        fun getFcitxCandidates(offset: Int, limit: Int): List<String> {
            val candidateList = arrayListOf<String>()

            if (candidateListEvent != null) {
                val list = candidateListEvent!!.data
                for (idx in offset until minOf(limit, candidateListEvent!!.data.total)) {
                    candidateList.add(list.candidates[idx])
                }
            }

            return candidateList
        }

        fun handleFcitxEvent(type: Int, params: Array<Any>) {
            val event = FcitxEvent.create(type, params)
            Timber.d("Handling $event")
            handleFcitxEvent(event)
        }

        /**
         * Handlers run synchronously on the calling thread before the flow emission, so the
         * instance caches are already updated when collectors receive the event.
         */
        fun handleFcitxEvent(event: FcitxEvent<*>) {
            for (handler in fcitxEventHandlers) {
                handler.invoke(event)
            }
            eventFlow_.tryEmit(event)
        }

        /**
         * Commits the candidate at flat index idx, or the matching cloud word. Without a service
         * or input connection it returns false and does nothing; otherwise it returns true, even
         * when the engine reports no committed text.
         */
        fun selectCandidate(idx: Int, text: CharSequence, punct: String? = null): Boolean {
            Timber.d("[selectCandidate]------idx:$idx, text:$text")
            if (service == null || service!!.currentInputConnection == null) return false
            val ic = service!!.currentInputConnection
            // Up to 50000 characters before the cursor plus the chosen text are given to the
            // engine as the preceding context.
            var beforeStr: CharSequence? = ic?.getTextBeforeCursor(50000, 0)
            if (beforeStr != null) {
                mBaseInterfaceImpl.setAboveContext("$beforeStr$text")
            }

            // Only an index at or past cloudWordsStart is looked up among cloud words, by text; a
            // word not found gives -1 and falls through to a normal commit.
            val cloudIndex = if (idx >= cloudWordsStart) cloudWords.indexOf(text.toString()) else -1
            // 选词
            var numbers = idx / mCommitPageLength
            // The engine is left on the last page by updateCandidateWords, so it is paged back to
            // the start, bounded by the page count, and then forward idx / 32 pages. For example
            // idx 70 moves forward two pages and commits index 6 on that page; if no page back
            // happened, the flat idx is committed as it is.
            val pageIndex = idx % mCommitPageLength
            var pageCount = mCandidatePageCount
            var pageUp = false
            while (mBaseInterfaceImpl.getPreviousPage() && pageCount >= 0) {
                pageUp = true
                pageCount--
            }
            while (numbers-- > 0) {
                mBaseInterfaceImpl.getNextPage()
            }
            if (cloudIndex >= 0) mBaseInterfaceImpl.handleAction(ACTION_TYPE.COMMIT_CLOUD, cloudIndex)
            else mBaseInterfaceImpl.handleAction(
                    ACTION_TYPE.COMMIT,
                    if (pageUp) pageIndex else idx)
            val composingState = updateComposing()
            // With punctuation, the caller resets the input right after this returns, so the
            // candidate update is skipped.
            if (punct == null) {
                updateCandidateCodes(composingState)
                updateCandidateWords(composingState)
            }

            var scripture = mBaseInterfaceImpl.getCommittedText()

            // Emoji candidates are rebuilt into their commit form before the engine is told the
            // text. In English mode the chosen text is committed, with a space added when
            // insertSpace is on. With punctuation, the chosen text plus the punctuation is
            // committed; otherwise, the engine's committed text.
            if (scripture != null && scripture.length > 0) {
                if (houxuanzhanshiemoji && mBaseInterfaceImpl.hasEmoji(scripture.toString())) {
                    scripture = mBaseInterfaceImpl.assembleEmojiCommitString(scripture.toString(), emojiEditorInfo)!!
                }
                mBaseInterfaceImpl.commitText(scripture)
                if (mInputMode === IME_MODE.EN_PREDICTION_QWERTY) {
                    if (insertSpace) handleFcitxEvent(EventType.Commit, arrayOf(text.toString() + " ", -1)) 
                    else handleFcitxEvent(EventType.Commit, arrayOf(text.toString(), -1))
                } else {
                    if (punct != null) {
                        handleFcitxEvent(EventType.Commit, arrayOf(text.toString() + punct, -1))
                    } else {
                        handleFcitxEvent(EventType.Commit, arrayOf(scripture.toString(), -1))
                    }
                }
            }
            return true
        }

        /**
         * Handles the key syms the engine treats specially: space, BackSpace, Return and
         * apostrophe, plus 0xff2b, which only resets the input. Any other sym is ignored after the
         * delete counter is cleared.
         */
        fun sendKeySymToFcitx(sym: Int, states: Int, up: Boolean, timestamp: Int) {
            Timber.d("[sendKeySymToFcitx]------sym:$sym, state:$states, up:$up, timestamp:$timestamp")
            if (sym != 0xff08) {
                mDeleteCount = 0
            }
            when (sym) {
                0x20 -> {
                    // Space commits the focused candidate only when candidates exist and
                    // space-commit is on; otherwise a literal space is committed.
                    if (!mCandidateEmpty && spaceCommit) { commitFocusCandidate() }
                    else { handleFcitxEvent(EventType.Commit, arrayOf(" ", -1)) }
                }
                0xff08 -> {
                    mDeleteCount++
                    if (mComposingEmpty) {
                        if (!mCandidateEmpty && backspaceClearAssociations) { resetInput() } else {
                            if (zhongwenlianxiang) {
                                val ch = charArrayOf('b', 'a', 'c', 'k', 's', 'p', 'a', 'c', 'e', 0.toChar())
                                mBaseInterfaceImpl.handleAction(ACTION_TYPE.HANDLE_USER_INPUT, 1, ch)
                                if (!mBaseInterfaceImpl.cacheBackspaceSequence(mDeleteCount)) mBaseInterfaceImpl.clearBackspaceCache()
                            }
                            handleFcitxEvent(EventType.Key, arrayOf(sym, states, 8, up, timestamp))
                        }
                        return
                    }
                    // With composing text, backspace edits it inside the engine and the codes and
                    // candidates are refreshed; no key reaches the app.
                    mBaseInterfaceImpl.handleAction(ACTION_TYPE.BACKSPACE)
                    val composingState = updateComposing()
                    updateCandidateCodes(composingState)
                    updateCandidateWords(composingState)
                }
                0xff0d -> {
                    // The engine's enter text is read before COMMIT_ENTER and the reset clear it.
                    // That text is committed only if composing existed and it is non-empty;
                    // otherwise Return goes to the app as a Key event.
                    val dontClear = !mComposingEmpty
                    val preEdit = mBaseInterfaceImpl.getEnterCommiteText()
                    mBaseInterfaceImpl.handleAction(ACTION_TYPE.COMMIT_ENTER)
                    resetInput()
                    if (!dontClear || preEdit.isEmpty()) {
                        handleFcitxEvent(EventType.Key, arrayOf(sym, states, 13, up, timestamp))
                    } else {
                        handleFcitxEvent(EventType.Commit, arrayOf(preEdit, -1))

                    }
                }
                0x27 -> {
                    val ret = mBaseInterfaceImpl.handleInput(BaseCommons.KEYCODE_PRESERVED.KEYCODE_APOSTROPHE.realValue)
                    // Composing and candidates are refreshed only when the engine accepts the
                    // apostrophe; an IME_ERROR status leaves everything as it was.
                    if (ret != IME_STATUS.IME_ERROR.realValue) {
                        val composingState = updateComposing()
                        updateCandidateCodes(composingState)
                        updateCandidateWords(composingState)
                    }

                }
                0xff2b -> {
                    resetInput()
                }
            }
        }

        /**
         * With no input mode the key string is committed directly. Otherwise it is mapped to an
         * engine code, fed in, the codes and candidates are refreshed, and then a cloud request is
         * started for the new input.
         */
        fun sendKeyToFcitxString(key: String, states: Int, up: Boolean, timestamp: Int) {
            Timber.d("[sendKeyToFcitxString]------key:$key, state:$states, up:$up, timestamp:$timestamp")
            if (mInputMode == null) {
                handleFcitxEvent(EventType.Commit, arrayOf(key, -1))
            } else {
                mDeleteCount = 0
                val code = getKeyCodeByKey(key)
                mBaseInterfaceImpl.handleInput(code)
                val composingState = updateComposing()
                updateCandidateCodes(composingState)
                updateCandidateWords(composingState)
                requestCloudWords()
            }
        }

        /**
         * Reads the engine's current input text into a new builder; requestCloudWords compares two
         * of these snapshots to detect stale answers.
         */
        private fun inputText() = StringBuilder().also { mBaseInterfaceImpl.getInputText(it) }.toString()

        /**
         * The engine's cloud request, when it has one, goes to the cloud; the words that come back
         * while the input is still the same follow the candidates shown.
         */
        private fun requestCloudWords() {
            // The input text is captured before the request so that an answer arriving after the
            // user typed more can be recognised and dropped.
            val input = inputText()
            mBaseInterfaceImpl.handleCloud({ _, data, _ ->
                val words = data?.getCharSequenceArrayList("result")?.map { it.toString() } ?: return@handleCloud
                // The callback may run on another thread, so the merge runs on the main thread,
                // where it reads and replaces the shared candidate list.
                ActivityCompat.getMainExecutor(appContext).execute {
                    val shown = candidateListEvent ?: return@execute
                    // Only words not already shown are appended, and focus is kept. For example,
                    // shown "a", "b" and cloud "b", "c" give "a", "b", "c" with total 3;
                    // cloudWords keeps the full answer, so selecting "c" at index 2 commits cloud
                    // index 1.
                    val added = words.filter { it !in shown.data.candidates }
                    if (added.isEmpty() || input != inputText()) return@execute
                    cloudWords = words
                    candidateListEvent = FcitxEvent.CandidateListEvent(FcitxEvent.CandidateListEvent.Data(
                            shown.data.total + added.size, shown.data.focus, shown.data.candidates + added))
                    mCandidateEmpty = false
                    handleFcitxEvent(candidateListEvent!!)
                }
            }, BaseCommons.CLOUD_TYPE.INPUT_CLOUD)
        }

        /**
         * Rebuilds composing from scratch for braille input: the engine is reset and the whole
         * inputedStr is replayed one character at a time through the current mode's key mapping.
         * remainStr, text not yet converted, is shown after the composing characters, or alone
         * when nothing was input. After the candidates are rebuilt, a non-empty prefix is
         * announced to accessibility services.
         */
        fun sendMangwenCharInput(prefix: String?, inputedStr: String, remainStr: String?, bfResult: String) {
            reset()
            Timber.d("[sendMangwenCharInput]---------inputedStr:$inputedStr")
            val len = inputedStr.length

            run {
                var i = 0
                while (i < len) {
                    val code = getKeyCodeByKey(inputedStr[i].toString())
                    mBaseInterfaceImpl.handleInput(code)
                    i++
                }
            }
            val composingState = updateComposing()
            if (inputedStr.isNotEmpty()) {
                updateCandidateCodes(composingState, remainStr)
            } else if (remainStr.isNullOrEmpty()) {
                handleFcitxEvent(EventType.InputPanel, arrayOf(FormattedText.empty, FormattedText.empty, FormattedText.empty))
                mComposingEmpty = true
            } else {
                handleFcitxEvent(EventType.InputPanel, arrayOf(FormattedText(arrayOf(remainStr), intArrayOf(0), -1), FormattedText.empty, FormattedText.empty))
            }
            updateCandidateWords(composingState)
            if (!prefix.isNullOrEmpty()) inputMethodService!!.sendAccessibilityAnnouncement(prefix, false, true)
        }

        /**
         * In 9-key pinyin a code-row tap becomes a syllable filter or a stroke filter depending on
         * mFilterMode; then composing, codes and candidates are refreshed.
         */
        fun sendPinyin9CodeKeyToSogou(codeIndex: Int) {
            if (mFilterMode === FILTER_MODE.SYLLABLE) {
                mBaseInterfaceImpl.handleAction(ACTION_TYPE.SYLLABLE_FILTER, codeIndex)
            } else {
                mBaseInterfaceImpl.handleAction(ACTION_TYPE.STROKE_FILTER, codeIndex)
            }
            val composingState = updateComposing()
            updateCandidateCodes(composingState)
            updateCandidateWords(composingState)
        }
        
        fun setCommonPhrase(common_phrases: Array<String>) {
            commonPhrases = common_phrases
        }
        
        /**
         * Builds association candidates after a deletion. The preceding text comes from the
         * engine's backspace cache, or from its last 20 characters of context when the cache gives
         * fewer than 20. Only when a backspace sequence is cached are the contexts set and the
         * association run; a sequence longer than 10 characters is flagged through SET_PARAM and
         * cut to its first 10.
         */
        fun showAssociates(aboveTextStr: CharSequence?) {
            if (mInputMode == null) return
            mBaseInterfaceImpl.setAboveContext(aboveTextStr)
            var aboveText = mBaseInterfaceImpl.getBackspaceSequenceCacheBeforeCursor()
            if (TextUtils.isEmpty(aboveText) || aboveText!!.length < 20) {
                aboveText = mBaseInterfaceImpl.getAboveContext(20)
            }
            val deleteSeq = mBaseInterfaceImpl.getBackspaceSequenceCache()
            if (!TextUtils.isEmpty(deleteSeq)) {
                mBaseInterfaceImpl.setAboveContext(aboveText.toString())
                mBaseInterfaceImpl.setAfterContext("")
                val isInitialBS = deleteSeq.length > 10
                mBaseInterfaceImpl.handleAction(ACTION_TYPE.SET_PARAM,
                        44,
                        if (isInitialBS) 1 else 0)
                var tmp = deleteSeq
                if (isInitialBS && tmp != null) {
                    tmp = deleteSeq.substring(0, 10)
                }
                // BACKSPACE_ASSOC runs only if ASSOCIATE returned 0, and the candidate list is
                // rebuilt only when both returned 0.
                if (mBaseInterfaceImpl.handleAction(ACTION_TYPE.ASSOCIATE, tmp, 2) == 0 && mBaseInterfaceImpl.handleAction(ACTION_TYPE.BACKSPACE_ASSOC) == 0) {
                    val composingState = updateComposing()
                    updateCandidateWords(composingState)
                }
            }
        }

        /**
         * Can be called from any thread: the toast is posted to the main thread through the main
         * executor.
         */
        @JvmStatic
        fun showToast(s: String) {
            ActivityCompat.getMainExecutor(appContext).execute {
                appContext.toast(s, Toast.LENGTH_SHORT)
            }
        }
    }
}
