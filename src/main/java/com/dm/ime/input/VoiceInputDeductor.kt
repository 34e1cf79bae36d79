/*
 * Tracks the user's coin balance for voice input, reports each usage deduction to the backend, and
 * fetches the recognizer credentials. deduct() queues a usage record and starts one background
 * thread, if none is running, to drain the queue. That thread posts each item and retries every 5
 * seconds until the server accepts it, and each accepted reply refreshes the cached balance.
 * requestSettings() answers at once from cached values that are under an hour old and then
 * refreshes them. Otherwise it fetches the balance and credentials first, and ends voice input
 * when either is missing. The shared state is the instance's balance, credentials and last-check
 * time, written on worker threads and read on the main thread.
 */
package com.dm.ime.input

import android.app.AlertDialog
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import com.alibaba.fastjson.JSON
import com.elvator.support.Base64
import com.elvator.support.Fusion
import com.elvator.support.SecretUtil
import com.elvator.support.auth.ApiServiceGenerator
import com.elvator.support.auth.NewDAuth
import com.elvator.support.bean.VoiceInputDedeut
import com.github.kevinsawicki.http.HttpRequest
import com.dm.ime.FcitxApplication
import com.dm.ime.R
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.utils.appContext
import com.dm.ime.utils.inputMethodService
import com.dm.ime.utils.postDelay

import java.util.concurrent.ConcurrentLinkedQueue

import kotlin.text.Charsets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import splitties.init.appCtx

class VoiceInputDeductor {
    companion object {
        /**
         * Single shared instance; requestSettings stores fetched credentials through it, so
         * callers should use it rather than build new objects.
         */
        val instance = VoiceInputDeductor()

        /**
         * 将 Base64 串解码后与设备密钥及给定的异或值逐字节异或，得到明文
         */
        fun decodeStr(oriStr: String?, xorKey: Byte): String? {
            // Null or empty input returns null before the secret is touched.
            if (Fusion.isEmpty(oriStr)) {
                return null
            }
            // The device secret is loaded lazily on first use, then read back from SecretUtil
            // below.
            if (SecretUtil.secretBytes == null) {
                val pid = FcitxApplication.lastPid
                SecretUtil.getSecretBytes(appCtx.applicationContext)
            }
            val secret = SecretUtil.secretBytes
            val oriData = Base64.decode(oriStr)
            val decodeData = ByteArray(oriData.size)
            var i = 0
            val oriDataSize = oriData.size
            while (i < oriDataSize) {
                // Positions past the secret's end reuse its last byte, so a 4-byte secret over 6
                // input bytes uses key indices 0,1,2,3,3,3. Each output byte is secret XOR input
                // XOR xorKey, so one pass undoes an encoding made with the same keys.
                val sKey: Byte = if (i <= secret.size - 1) secret[i] else secret[secret.size - 1]
                decodeData[i] = (sKey.toInt() xor oriData[i].toInt() xor xorKey.toInt()).toByte()
                ++i
            }
            // The output has exactly as many bytes as the Base64-decoded input and is read as
            // UTF-8 text.
            return String(decodeData, Charsets.UTF_8)
        }
    }

    /**
     * Callback that receives the balance once requestSettings has what voice input needs.
     */
    interface ISettings {
        /**
         * @param result 当前点币余额
         */
        fun onResult(result: Int)
    }

    /**
     * 存放每次抵扣项，
     * 由工作线程不断的从该队列里面取出抵扣项并提交后台，直至队列为空，然后工作线程结束工作，直至下一次有新的抵扣项
     */
    private val voiceInputDeducts = ConcurrentLinkedQueue<VoiceInputDedeut>()

    /**
     * The draining thread, checked and replaced only under lock so at most one is started while
     * another is alive.
     */
    private var submitDeductThread: Thread? = null
    private val lock = Object()

    /**
     * Reads and writes go straight to the stored voice-engine preference through its delegate.
     */
    var inputEngine by AppPrefs.getInstance().voice.engine
    /**
     * -1 means no balance has been read yet; the cached path in requestSettings needs a value
     * above 0.
     */
    var myBalance = -1
    var doubaoAppId: String? = null
    var doubaoToken: String? = null
    var qwenApiKey: String? = null
    /**
     * elapsedRealtime of the last successful balance read; 0 means never and disables the cached
     * path.
     */
    private var lastCheckMyBalanceTime: Long = 0

    fun deduct(model: Int, duration: Int) {
        // Login credentials are captured now, so a queued item is sent with the login in effect
        // when deduct was called.
        var deducts = VoiceInputDedeut(NewDAuth.cloudId.toString(), NewDAuth.cloudToken, model, duration)
        voiceInputDeducts.offer(deducts)

        // The item is queued before this check, so a thread still draining picks it up; a new
        // thread is made only when none exists or the previous one has finished.
        synchronized(lock) {
            if (submitDeductThread == null || !submitDeductThread!!.isAlive) {
                submitDeductThread = object : Thread() {
                    override fun run() {
                        var deduct: VoiceInputDedeut? = null
                        // Items are sent strictly in queue order; the thread exits when poll
                        // returns null.
                        while (voiceInputDeducts.poll().also { deduct = it } != null) {
                            // 请求失败时每 5 秒重试一次，直至提交成功
                            while (true) {
                                try {
                                    val request = HttpRequest.post(
                                        ApiServiceGenerator.baseUrl +
                                            "ocr/llmVoiceInputDeduct.do"
                                    )
                                    request.form("cloudId", deduct!!.cloudId)
                                    request.form("cloudToken", deduct!!.cloudToken)
                                    request.form("model", deduct!!.model.toString())
                                    request.form("duration", deduct!!.duration.toString())
                                    // Only an OK response breaks the retry loop. Non-OK replies
                                    // and exceptions both fall through to the sleep, so one
                                    // failing item holds back every later item.
                                    if (request.ok()) {
                                        // A success reply whose body fails to parse still counts
                                        // as submitted; the cached balance just stays as it was.
                                        try {
                                            val body = request.body()
                                            Log.e("Util_", "==========body:" + body)
                                            val jo1 = JSON.parseObject(body)
                                            val jo2 = jo1.getJSONObject("object")
                                            val myBalance = jo2.getInteger("balance")
                                            Log.e("Util_", "======22====myBalance:$myBalance")
                                            this@VoiceInputDeductor.myBalance = myBalance
                                            lastCheckMyBalanceTime = SystemClock.elapsedRealtime()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        break
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                                sleep(5_000L)
                            }
                        }
                    }
                }
                (submitDeductThread as? Thread)?.start()
            }
        }
    }

    fun requestSettings(iSettings: ISettings?, inputStateListener: ((Boolean) -> Unit)? = null) {
        if (!NewDAuth.getInstance().isLogin()) {
            return
        }
        // The cached path needs a check within the last 3,600,000 ms, all three credentials
        // present, a positive balance and a non-null callback. For example, a balance of 30
        // checked 50 minutes ago is reported as 30 at once.
        if (lastCheckMyBalanceTime > 0 && SystemClock.elapsedRealtime() - lastCheckMyBalanceTime < 60 * 60 * 1000L &&
            !TextUtils.isEmpty(doubaoAppId) && !TextUtils.isEmpty(doubaoToken) && !TextUtils.isEmpty(qwenApiKey) && myBalance > 0 &&
            iSettings != null
        ) {
            iSettings.onResult(myBalance)

            // The callback already has the cached value. This refresh updates it, pausing one
            // second after a successful read, then checks the balance again on the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.Default) {
                    try {
                        val myBalanceRequest =
                            HttpRequest.post(ApiServiceGenerator.baseUrl + "ocr/getMyBalance.do")
                        myBalanceRequest.connectTimeout(2_000)
                        myBalanceRequest.readTimeout(2_000)
                        myBalanceRequest.form("cloudId", NewDAuth.cloudId.toString())
                        myBalanceRequest.form("cloudToken", NewDAuth.cloudToken)
                        if (myBalanceRequest.ok()) {
                            val body = myBalanceRequest.body()
                            val jo1 = JSON.parseObject(body)
                            val jo2 = jo1.getJSONObject("object")
                            val myBalanceNew = jo2.getInteger("balance")
                            myBalance = myBalanceNew
                            lastCheckMyBalanceTime = SystemClock.elapsedRealtime()
                            delay(1000)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Runs on Main after the background block and reads myBalance whether or not the
                // refresh worked, so a failed refresh keeps the cached positive value and shows
                // nothing.
                if (myBalance <= 0) {
                    VoiceInputManager.end(true)
                    val dialog = AlertDialog.Builder(appContext).setTitle("余额不足提示")
                        .setMessage("您的点币余额不足，请充值！")
                        .setPositiveButton("去充值") { _, _ ->
                        }
                        .setNegativeButton(R.string.cancel, null).create()
                    // If there is no input method service or input view, the dialog is not shown.
                    inputMethodService?.inputView?.showDialog(dialog)
                }
            }

            return
        }

        // Slow path: the balance is read first, then the credentials only when any of them is
        // missing, all inside one background block.
        GlobalScope.launch(Dispatchers.Main) {
            val myBalanceNew = withContext(Dispatchers.Default) {
                // Int.MIN_VALUE marks a failed balance read; it stays so on a non-OK reply or an
                // exception before the balance is parsed.
                var myBalanceNew = Int.MIN_VALUE
                try {
                    val myBalanceRequest =
                        HttpRequest.post(ApiServiceGenerator.baseUrl + "ocr/getMyBalance.do")
                    myBalanceRequest.connectTimeout(2_000)
                    myBalanceRequest.readTimeout(2_000)
                    myBalanceRequest.form("cloudId", NewDAuth.cloudId.toString())
                    myBalanceRequest.form("cloudToken", NewDAuth.cloudToken)
                    if (myBalanceRequest.ok()) {
                        val body = myBalanceRequest.body()
                        val jo1 = JSON.parseObject(body)
                        val jo2 = jo1.getJSONObject("object")
                        myBalanceNew = jo2.getInteger("balance")
                        myBalance = myBalanceNew
                        lastCheckMyBalanceTime = SystemClock.elapsedRealtime()
                    }

                    // 调用后台接口，去请求各个组件的参数
                    if (TextUtils.isEmpty(doubaoAppId) || TextUtils.isEmpty(doubaoToken) || TextUtils.isEmpty(
                            qwenApiKey
                        )
                    ) {
                        val request =
                            HttpRequest.post(ApiServiceGenerator.baseUrl + "ocr/getRecognizerEngineSettingByLlmVoice.do")
                        request.connectTimeout(2_000)
                        request.readTimeout(2_000)
                        if (request.ok()) {
                            val body = request.body()
                            val jo1 = JSON.parseObject(body)
                            val jo2 = jo1.getString("object")
                            // The "object" field is an encoded string; decoding with the salt
                            // value yields JSON text holding the three credentials.
                            val string = decodeStr(jo2, SecretUtil.getSaltValue())
                            val jo3 = JSON.parseObject(string)
                            val doubaoAppId = jo3.getString("doubaoAppId")
                            val doubaoToken = jo3.getString("doubaoToken")
                            val qwenApiKey = jo3.getString("qwenApiKey")
                            // The fields are stored only when all three values are non-empty, so a
                            // partial reply never overwrites the stored credentials.
                            if (!TextUtils.isEmpty(doubaoAppId) && !TextUtils.isEmpty(doubaoToken) && !TextUtils.isEmpty(
                                    qwenApiKey
                                )
                            ) {
                                instance.doubaoAppId = doubaoAppId
                                instance.doubaoToken = doubaoToken
                                instance.qwenApiKey = qwenApiKey
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                myBalanceNew
            }
            // Back on Main, a missing credential or a failed balance read reports false to the
            // listener and ends voice input after 100 ms. A balance of 0 or below still reaches
            // onResult from here.
            if (TextUtils.isEmpty(doubaoAppId) || TextUtils.isEmpty(doubaoToken) || TextUtils.isEmpty(
                    qwenApiKey
                )
                || myBalanceNew == Int.MIN_VALUE
            ) {
                inputStateListener?.invoke(false)
                postDelay({
                    VoiceInputManager.end(true)
                }, 100L)
                return@launch
            }
            // iSettings may be null, in which case only the fetched state is kept.
            iSettings?.onResult(myBalanceNew)
        }
    }
}
