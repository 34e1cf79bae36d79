/*
 * Builds the voice input settings screen from the voice preference provider in AppPrefs, adding
 * rows that depend on the engine set when the screen is created. For engine 0 the offline speech
 * row is an OfflineSpeechPreference, and both its click and its change listener prompt for the
 * package download through OfflineVoiceDialogListener. Once the screen is built, the visibility
 * evaluator enables or disables rows. A coroutine then fetches price text and rewrites the labels
 * of engine entries 2 and 3. Choosing engine 2 or 3 opens a sign-in page instead of storing the
 * value.
 */
package com.dm.ime.ui.main.settings.voice

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.elvator.support.auth.NewDAuth
import com.dm.ime.R
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.prefs.ManagedPreferenceUi
import com.dm.ime.data.prefs.ManagedPreferenceVisibilityEvaluator
import com.dm.ime.ui.common.PaddingPreferenceFragment
import com.dm.ime.utils.addCategory
import com.evrovan.speech.voiceinput.helper.OfflineVoiceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VoiceSettingsFragment : PaddingPreferenceFragment() {
    val voiceInputProvider = AppPrefs.getInstance().voice
    /**
     * Delegated to the engine preference, so each read returns the stored value;
     * onCreatePreferences reads it while building to choose which rows appear.
     */
    val voiceInputEngine: Int by AppPrefs.getInstance().voice.engine

    /**
     * Assigned in onCreatePreferences only when the engine is 0; OfflineVoiceDialogListener calls
     * performClick on it after a finished download.
     */
    lateinit var offlineSpeechPreference: ListPreference

    override fun onStop() {
        // Device-encrypted storage exists from API 24, so older devices skip the sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AppPrefs.getInstance().syncToDeviceEncryptedStorage()
        }
        super.onStop()
    }

    /**
     * Created first in onCreatePreferences, before any row that reads it, and shared with
     * OfflineSpeechPreference and OfflineVoiceDialogListener.
     */
    lateinit var offlineVoiceHelper: OfflineVoiceHelper

    // 大模型语音输入的价格说明，接口返回后更新
    var doubaoPrice: String = "每使用三次扣除一个点币"
    /**
     * Both price texts keep their defaults unless the fetch in onCreatePreferences gets a reply
     * that matches its pattern.
     */
    var qwenPrice: String = "每使用三次扣除一个点币"

    /**
     * The evaluator hands over a map of key to visibility. Each result sets isEnabled rather than
     * hiding the row, and keys with no preference on screen are skipped by the safe call.
     */
    val evaluator = ManagedPreferenceVisibilityEvaluator(voiceInputProvider) {
        lifecycleScope.launch {
            for ((key, visibility) in it) {
                findPreference<Preference>(key)?.run { isEnabled = visibility }
            }
        }
    }

    override fun onCreatePreferences() {
        offlineVoiceHelper = OfflineVoiceHelper.newInstance(context)
        preferenceScreen = preferenceManager.createPreferenceScreen(preferenceManager.context).apply {
            voiceInputProvider.createUi(this, listOf(voiceInputProvider.engine.key))
            val voiceInputPunctuationPage = Preference(this.context).apply {
                setSingleLineTitle(true)
                title = "语音输入修正"
                summary = "可修正较易输入错误内容，还支持通过语音输入常用内容，例如：快捷输入手机号、邮箱、地址、小短文等。"
                widgetLayoutResource = R.layout.pref_group_widget
                setIconSpaceReserved(true)
                setOnPreferenceClickListener {
                    startActivity(Intent(context, VoiceCorrectionActivity::class.java))
                    true
                }
            }
            addPreference(voiceInputPunctuationPage)
            // Engine 0 gets the speecharea row and engine 2 gets speecharea1; any other engine
            // gets neither.
            when (voiceInputEngine) {
                0 -> {
                    voiceInputProvider.createUi(
                        this,
                        listOf(voiceInputProvider.speecharea.key)
                    )
                }
                2 -> {
                    voiceInputProvider.createUi(
                        this,
                        listOf(voiceInputProvider.speecharea1.key)
                    )
                }
            }
            addCategory("识别设置") {
                setIconSpaceReserved(true)
                voiceInputProvider.createUi(this, listOf(voiceInputProvider.timeUnlimited.key))
                // 引擎为 0 时才提供离线语音选项
                if (voiceInputEngine == 0) {
                    // Instead of letting createUi build the offline switch, the matching entry's
                    // values, labels and default are copied into a custom preference, so a
                    // selection can be checked against the installed package.
                    for (it in voiceInputProvider.managedPreferencesUi) {
                        if (it.key == voiceInputProvider.offlineSpeechSwitch.key) {
                            it as ManagedPreferenceUi.StringList<Int>
                            offlineSpeechPreference = OfflineSpeechPreference(
                                this@VoiceSettingsFragment,
                                context
                            ).apply {
                                key = it.key
                                setIconSpaceReserved(true)
                                setSingleLineTitle(true)
                                // Values are stored in their encoded string form, which is why the
                                // change listener below compares against the string "0".
                                entryValues = it.entryValues.map { value -> it.codec.encode(value) }.toTypedArray()
                                summaryProvider = Preference.SummaryProvider<ListPreference> {
                                    it.entry
                                }
                                setDefaultValue(it.codec.encode(it.defaultValue))
                                setTitle(it.title)
                                entries = it.entryLabels.map { label -> context.getString(label) }.toTypedArray()
                                setDialogTitle(it.title)
                                onPreferenceChangeListener =
                                    Preference.OnPreferenceChangeListener { _, newValue ->
                                        if (offlineVoiceHelper.isOfflineVoiceInstalled()) {
                                            true
                                        } else {
                                            if ((newValue as String) == "0") {
                                                true
                                            } else {
                                                AlertDialog.Builder(context)
                                                    .setTitle("离线语音")
                                                    .setMessage("使用离线语音需要下载离线语音包，大小为42mb， 确定要下载吗？")
                                                    .setPositiveButton(
                                                        R.string.ok,
                                                        OfflineVoiceDialogListener(
                                                            this@VoiceSettingsFragment,
                                                            1
                                                        )
                                                    )
                                                    .setNegativeButton(R.string.cancel, null)
                                                    .show()
                                                false
                                            }
                                        }
                                    }
                            }
                            addPreference(offlineSpeechPreference)
                        }
                    }
                }
                // The remaining recognition switches follow, after the offline row when it is
                // present.
                voiceInputProvider.createUi(
                    this,
                    listOf(
                        voiceInputProvider.voiceInputPunctuation.key,
                        voiceInputProvider.speakPunctuation.key,
                        voiceInputProvider.loudspeakerMute.key,
                        voiceInputProvider.bluetoothInput.key
                    )
                )
            }
            addCategory("个性化设置") {
                setIconSpaceReserved(true)
                voiceInputProvider.createUi(this, listOf(voiceInputProvider.spaceKeyStart.key))
            }
        }
        // Runs once the screen exists, so its rules find their preferences.
        evaluator.evaluateVisibility()
        // 异步请求价格接口
        val voiceEnginePreference = findPreference<Preference>(voiceInputProvider.engine.key)
        if (voiceEnginePreference is ListPreference) {
            // The labels are filled with the default price text at once, so the list reads
            // correctly before the fetch returns; this indexing needs the list to have at least
            // four entries.
            voiceEnginePreference.entries[2] = "豆包大模型语音输入($doubaoPrice)"
            voiceEnginePreference.entries[3] = "千问大模型语音输入($qwenPrice)"
            lifecycleScope.launch {
                // The request runs on the IO dispatcher. The outer catch covers getting the
                // service and making the call, and the inner catch covers a reply that is not a
                // String. In either case, or when the reply does not match the pattern, the
                // defaults stay.
                withContext(Dispatchers.IO) {
                    try {
                       val api = NewDAuth.getInstance().dmlifeApiService
                       val call = api.getRecognizerPriceRuleWithLlmVoice()
                       try{
                           val priceRules = call.`object` as String
                           // Group 1 takes the text between the two labels and group 2 takes the
                           // rest, so a reply made of the first label, X, the second label and Y
                           // yields qwenPrice X and doubaoPrice Y.
                           val pattern = java.util.regex.Pattern.compile("^千问：(.+)豆包：(.+)$")
                           val matcher = pattern.matcher(priceRules)
                           if (matcher.matches()) {
                               qwenPrice = matcher.group(1)!!
                               doubaoPrice = matcher.group(2)!!
                           }
                       } catch (ignored: Exception) {

                       }

                    } catch (e: Exception) {
                        // 请求失败时保留默认价格说明
                    }
                }
                // 回到主线程刷新entries
                voiceEnginePreference.entries[2] = "豆包大模型语音输入($doubaoPrice)"
                // Both labels are written again whether or not the fetch changed the prices.
                voiceEnginePreference.entries[3] = "千问大模型语音输入($qwenPrice)"
            }
        }
        // The large-model engines (2, 3) are set by their sign-in page; the others change at once.
        voiceEnginePreference?.setOnPreferenceChangeListener { _, newValue ->
            val engine = when (newValue.toString().toInt()) {
                3 -> VoiceInputEngine.QWEN_VOICE_INPUT
                2 -> VoiceInputEngine.DOUBAO_VOICE_INPUT
                else -> return@setOnPreferenceChangeListener true
            }
            ActivityUtil.showWebContentActivity(context, "DMAuthActivity", engine)
            // 返回 false 阻止默认处理（即不实际更新设置值）
            false
        }
    }

    override fun onDestroy() {
        // The evaluator is created with the fragment itself, so it is released here, at the end of
        // the fragment's life.
        evaluator.destroy()
        super.onDestroy()
    }
}
