/*
 * Runs one voice input at a time for a keyboard: start records through the chosen engine, and end
 * stops or cancels it. Engine callbacks are posted to the main looper before they touch any state.
 * isVoiceInputing (recording) and isWaittingResult (stopped, waiting for the final text) decide
 * whether a late callback still commits or shows an error. finish clears both flags, hides the
 * keyboard's bottom panel and restores sound, and commit applies the correction list before the
 * text reaches the editor.
 */
package com.dm.ime.input

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.View
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.input.keyboard.BaseKeyboard
import com.dm.ime.input.keyboard.VoiceInputKeyboard
import com.dm.ime.utils.appContext
import com.dm.ime.utils.inputMethodService
import com.dm.ime.utils.toast
import com.elvator.support.auth.NewDAuth
import com.evrovan.speech.voice.OnVoiceInputListener
import com.evrovan.speech.voiceinput.VoiceInputRecognitionManager
import com.solvatia.asr.IAsrListener
import com.solvatia.asr.QwenAsr

/**
 * Voice input as the voice keyboard drives it: records and recognises through the engine of the
 * voice settings (0 the speech SDK, 2 Doubao, 3 Qwen, others vivo), applies the voice-correction
 * list and commits the text into the editor. inputBuilder holds the text of the last input, which
 * the keyboard's undo and read-aloud act on.
 */
object VoiceInputManager : OnVoiceInputListener, IAsrListener {
    var isVoiceInputing = false
    var isWaittingResult = false
    val inputBuilder = StringBuilder()

    var mQwenAsr: QwenAsr? = null
    var mBDRasr: DoubaoAsr? = null
    val mEngine = VivoSpeechEngine()

    private var voiceInputRecognitionManager: VoiceInputRecognitionManager? = null
    private var keyboard: BaseKeyboard? = null
    private val main = Handler(Looper.getMainLooper())

    /**
     * Read anew on every call, so start and end each consult the current setting.
     */
    fun getInputEngine(): Int = AppPrefs.getInstance().voice.engine.getValue()

    /**
     * Created on first use and kept for later inputs.
     */
    fun getVoiceInputRecognitionManager(): VoiceInputRecognitionManager =
        voiceInputRecognitionManager ?: VoiceInputRecognitionManager(appContext).also { voiceInputRecognitionManager = it }

    fun start(requestPermission: () -> Unit, fromSpaceKey: Boolean, keyboard: BaseKeyboard) {
        this.keyboard = keyboard
        // A new input drops the previous input's text and any result still pending.
        inputBuilder.clear()
        isVoiceInputing = true
        isWaittingResult = false
        (keyboard as? VoiceInputKeyboard)?.bottomPanel?.visibility = View.VISIBLE
        setMusicStreamMute(true)
        when (getInputEngine()) {
            0 -> getVoiceInputRecognitionManager().startVoiceInput(this)
            2 -> startDoubaoVoiceInput()
            3 -> startQwenVoiceInput(false)
            else -> startVivoVoiceInput()
        }
    }

    /**
     * Stops recording: the text heard so far still comes (isWaittingResult), unless [cancel]
     * drops it.
     */
    fun end(cancel: Boolean) {
        // Returns when nothing is recording, except for a cancel while a result is still awaited,
        // which must still drop that result and clean up.
        if (!isVoiceInputing && !(cancel && isWaittingResult)) return
        isVoiceInputing = false
        // A plain stop keeps waiting for the final text; a cancel does not.
        isWaittingResult = !cancel
        when (getInputEngine()) {
            0 -> getVoiceInputRecognitionManager().run { if (cancel) destroyVoiceInput() else stopVoiceInput() }
            2 -> mBDRasr?.curState = 3
            3 -> mQwenAsr?.let {
                if (cancel) {
                    it.curState = 3
                    it.release()
                } else {
                    it.end()
                }
            }
            else -> mEngine.cancel()
        }
        // A cancel cleans up at once; a stop leaves finish to the result or error callback.
        if (cancel) finish()
    }

    /** The large-model engine bills the signed-in account: it starts only while points are left. */
    fun startQwenVoiceInput(restart: Boolean) {
        // A restart releases the previous recogniser before a new one is made.
        if (restart) mQwenAsr?.release()
        if (!NewDAuth.getInstance().isLogin()) {
            appContext.toast("大模型语音输入需登录点明账号！")
            end(true)
            return
        }
        VoiceInputDeductor.instance.requestSettings(object : VoiceInputDeductor.ISettings {
            override fun onResult(result: Int) {
                // The balance answer comes back later; if the input ended in the meantime, nothing
                // starts.
                if (!isVoiceInputing) return
                if (result <= 0) {
                    appContext.toast("您的点币余额不足，请充值！")
                    end(true)
                    return
                }
                // The new recogniser reports back to this object through IAsrListener.
                mQwenAsr = QwenAsr().apply {
                    iAsrListener = this@VoiceInputManager
                    timeUnlimit = AppPrefs.getInstance().voice.timeUnlimited.getValue()
                    curState = 2
                    rasrTask.execute()
                }
            }
        }) { available -> if (!available) appContext.toast("语音输入服务暂不可用") }
    }

    /** Doubao's SDK is not in this build (see DoubaoAsr): the input ends at once. */
    fun startDoubaoVoiceInput() {
        mBDRasr = DoubaoAsr()
        onError(DoubaoAsr.UNAVAILABLE)
    }

    /** The vivo speech SDK is not in this build (see VivoSpeechEngine): the input ends at once. */
    fun startVivoVoiceInput() {
        onError(VivoSpeechEngine.UNAVAILABLE)
    }

    /** While recording, other apps' sound is muted when the voice setting asks for it. */
    fun setMusicStreamMute(mute: Boolean) {
        // Muting happens only when the setting asks for it; unmuting always runs, from finish.
        if (mute && !AppPrefs.getInstance().voice.loudspeakerMute.getValue()) return
        val audio = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, if (mute) AudioManager.ADJUST_MUTE else AudioManager.ADJUST_UNMUTE, 0)
    }

    private fun finish() {
        isVoiceInputing = false
        isWaittingResult = false
        (keyboard as? VoiceInputKeyboard)?.bottomPanel?.visibility = View.INVISIBLE
        setMusicStreamMute(false)
    }

    /** Applies the voice-correction list, the user's entries before the presets, and commits. */
    private fun commit(text: String) {
        // finish runs first, so the flags are already clear when the text is committed.
        finish()
        var revised = text
        if (AppPrefs.getInstance().internal.voiceInputRevisionEnable.getValue()) {
            val revisions = VoiceInputRevisionManager.INSTANCE
            // Replacements run in order on the running result, so entries chain: a user entry
            // "a"→"b" followed by a preset "b"→"c" turns "a" into "c".
            for (item in revisions.voiceInputRevisionItems + revisions.presetVoiceInputRevisionItems) {
                if (item.enable) revised = revised.replace(item.source, item.revision)
            }
        }
        // inputBuilder keeps the corrected text, even when it is empty.
        inputBuilder.setLength(0)
        inputBuilder.append(revised)
        if (revised.isNotEmpty()) inputMethodService?.commitText(revised)
    }

    override fun onBeginSpeech() {}

    override fun onEndSpeech() {}

    override fun onVolumeChanged(volume: Float) {}

    override fun onRecognizePartialResult(text: String?, isFinal: Boolean) {}

    override fun onRecognizeFinalResult(candidates: ArrayList<String>?) {
        main.post {
            // The first candidate is taken, and no candidates gives empty text, which commit does
            // not send. A result arriving after a cancel fails the flag check and is dropped.
            if (isVoiceInputing || isWaittingResult) commit(candidates?.firstOrNull() ?: "")
        }
    }

    override fun onError(message: String?) {
        main.post {
            // An error that arrives after the input has ended, such as a second error, shows no
            // toast.
            if (!isVoiceInputing && !isWaittingResult) return@post
            finish()
            appContext.toast(message ?: "")
        }
    }

    override fun onAsrError(msg: String) = onError(msg)

    override fun onAsrFinish() {
        main.post {
            // Commits inputBuilder's current text, passing it through commit's corrections.
            if (isVoiceInputing || isWaittingResult) commit(inputBuilder.toString())
        }
    }
}
