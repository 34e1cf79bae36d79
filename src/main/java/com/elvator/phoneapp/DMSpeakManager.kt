/*
 * Singleton bridge to the phone assistant's speech service. It binds through
 * DMSpeakManagerConnection, which stores the remote ISpeakService in speakService and registers
 * this object, an IImeStub binder, back with the service. Each speech or query method reads
 * speakService and does nothing or returns a default while it is null, so bindSpeakService must
 * succeed and the connection must arrive before speech works. Some calls use typed ISpeakService
 * methods; others build raw parcels with fixed transaction codes.
 */
package com.elvator.phoneapp

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.provider.Settings

import androidx.lifecycle.lifecycleScope

import com.dm.ime.R
import com.dm.ime.data.InputFeedbacks
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.input.FcitxInputMethodService
import com.dm.ime.utils.appContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import kotlin.math.abs

object DMSpeakManager : IImeStub() {

    var speakService: ISpeakService? = null
    /**
     * Created once, so every bind attempt passes the same ServiceConnection.
     */
    private val connection by lazy {
        DMSpeakManagerConnection()
    }

    fun bindSpeakService(): Boolean {
        // 如果还没有绑定大明手机助手，则进行绑定
        if (speakService == null) {
            val bindIntent = Intent()
            bindIntent.action = "com.elvator.phoneapp.SpeakServiceForApp"
            bindIntent.setPackage("com.elvator.phoneapp")
            // speakService stays null until onServiceConnected runs, so a second call before then
            // binds again. The result is bindService's own, meaning only that binding was started.
            val isOK = appContext.bindService(
                bindIntent, this.connection, Context.BIND_AUTO_CREATE
            )
            return isOK
        }
        return true
    }

    /**
     * 查看无障碍服务是否开启
     */
    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        val service =
            Settings.Secure.getString(context.contentResolver, "enabled_accessibility_services")
                ?: return false
        // The setting lists the enabled service component names, so a substring match on the
        // package counts any of its services.
        return service.contains("com.elvator.phoneapp")
    }

    /**
     * 大明语音是否被关闭
     */
    fun isDMPhoneAppVoiceClosed(): Boolean {
        if (speakService == null) {
            return false
        }
        // 读取大明手机助手的 VoiceClosed 状态
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        // Raw transaction 20 carries the key "VoiceClosed" and an int 0, and a nonzero reply int
        // means closed. readException rethrows an error the service reported, and finally recycles
        // both parcels either way.
        val voiceClosed = try {
            data.writeInterfaceToken("com.elvator.phoneapp.ISpeakService")
            data.writeString("VoiceClosed")
            data.writeInt(0)
            speakService!!.asBinder().transact(20, data, reply, 0)
            reply.readException()
            reply.readInt() != 0
        } finally {
            reply.recycle()
            data.recycle()
        }
        // The state query runs only when the flag was zero. A state of 0 also counts as closed.
        return voiceClosed || speakService!!.GMemInt(1, "DMAccessibilityServiceState") == 0
    }

    // region Speak Manager
    var supportScenceSpeak: Boolean = false

    fun shouldShowDMAccount(): Boolean {
        // True when the assistant is listed as an accessibility service or when touch exploration
        // is on (value 1).
        return isAccessibilityServiceEnabled(appContext) ||
                    Settings.Secure.getInt(
                        appContext.contentResolver,
                        Settings.Secure.TOUCH_EXPLORATION_ENABLED,
                        0
                    ) == 1
    }

    fun speakNow(text: String?, wait: Boolean) {
        if (wait) {
            // Once one scenceSpeak call has returned more than 0, later waiting calls still try
            // scenceSpeak but return whatever it gives. They never fall back to speak, even when
            // unbound. Example: a first result of 1 sets the flag, and a later result of 0 still
            // returns early.
            if ((speakService?.scenceSpeak(text, 2, null) ?: 0) > 0 || supportScenceSpeak) {
                supportScenceSpeak = true
                return
            }
        }
        // Reached when wait is false or scene speech was never confirmed. It does nothing while
        // unbound.
        speakService?.speak(text, 2, null)
    }
    // endregion

    fun pasteSmsVerificationCode(ime: FcitxInputMethodService) {
        // Prefs hold the keyboard's last code. The service copy replaces it only when its
        // timestamp is newer. Example: prefs time 1000 and service "2000" means the service code
        // is used.
        var verificationTime: Long = AppPrefs.instance!!.internal.dm_verification_time.getValue().toLong()
        var vCode: String? = AppPrefs.instance!!.internal.dm_verification_code.getValue()
        val longTmp: Long = speakService?.GMemString("dm_verification_time", "0")?.toLong() ?: 0
        if (longTmp > verificationTime) {
            verificationTime = longTmp
            vCode = speakService!!.GMemString("dm_verification_code", null)
        }
        // A code is dropped after 10 minutes (600000 ms). abs makes a timestamp more than 10
        // minutes in the future stale too.
        if (vCode.isNullOrEmpty() || abs(System.currentTimeMillis() - verificationTime) >= 10 * 60 * 1000) {
            vCode = null
        }
        // Only whether a code exists is logged, never its digits.
        Timber.d("PASTE_VERIFICATION---------vCode:${if (vCode == null) null else "***"}")
        if (vCode.isNullOrEmpty()) {
            ime.sendAccessibilityAnnouncement("没有短信验证码")
        } else {
            val code: String = vCode
            ime.lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.Default) {
                    for (i in code.indices) {
                        // 逐字插入验证码
                        val ic = ime.currentInputConnection ?: break
                        ic.commitText(code.subSequence(i, i + 1), 1)
                        InputFeedbacks.playByRes(R.raw.text_commit)
                        // With 500 ms between characters, a six-digit code takes about 3 s.
                        Thread.sleep(500)
                    }
                }
                // Runs back on the main dispatcher after the loop ends, also when it stopped because the
                // editor went away.
                ime.sendAccessibilityAnnouncement("验证码已插入")
            }
        }

    }

    /**
     * 请求大明手机助手切换触摸浏览模式
     * @param touchExplorationMode
     */
    fun requestTouchExplorationMode(touchExplorationMode: Int, context: Context?) {
        try {
            val dmServiceIntent = Intent("com.elvator.phoneapp.SpeakServiceForApp")
            dmServiceIntent.setPackage("com.elvator.phoneapp")
            dmServiceIntent.putExtra("TouchExplorationMode", touchExplorationMode)
            dmServiceIntent.putExtra("notifyInput", true)
            // A null context throws here inside the try. Like any startService failure, it is only
            // printed.
            context!!.startService(dmServiceIntent)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    fun requestTouchExplorationPassthroughRegion(enable: Boolean) {
        // Does nothing while unbound. Otherwise it sends 1 or 0 through raw transaction 53 and
        // rethrows any error the service reports.
        val service = speakService ?: return
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.elvator.phoneapp.ISpeakService")
            data.writeInt(if (enable) 1 else 0)
            service.asBinder().transact(53, data, reply, 0)
            reply.readException()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }
}
