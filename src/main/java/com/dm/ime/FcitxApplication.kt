/*
 * Sets up process-wide state when the app starts. It publishes the instance and the app context,
 * opens the settings, and swaps the stored process id for the current one while keeping the old
 * value in lastPid. It then starts the clipboard and common-phrase managers. Settings are opened
 * through directBootAwareContext so they can be read before the first unlock, while the two
 * managers use the ordinary application context.
 */
package com.dm.ime

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.os.UserManager
import androidx.core.content.getSystemService
import com.dm.ime.data.clipboard.ClipboardManager
import com.dm.ime.data.commonphrase.CommonPhraseManager
import com.dm.ime.data.prefs.AppPrefs
import splitties.init.injectAsAppCtx

/**
 * The application: makes the app context reachable everywhere and reads the settings, noting the
 * process id of the previous run.
 */
class FcitxApplication : Application() {

    /** Device-protected storage until the user unlocks the device, the app itself after. */
    val directBootAwareContext: Context
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            getSystemService<UserManager>()?.isUserUnlocked == false
        ) createDeviceProtectedStorageContext() else applicationContext

    override fun onCreate() {
        super.onCreate()
        instance = this
        injectAsAppCtx()
        // Must come before the pid read below and before ClipboardManager.init, which reads the
        // clipboard settings through AppPrefs.getInstance().
        AppPrefs.init(directBootAwareContext)
        val pid = AppPrefs.getInstance().internal.pid
        // The old value is read before the write below; in the other order lastPid would hold this
        // process's own id.
        lastPid = pid.getValue()
        pid.setValue(Process.myPid())
        ClipboardManager.init(applicationContext)
        CommonPhraseManager.init(applicationContext)
    }

    companion object {
        /** The process id of the run before this one (0 on the first run). */
        @JvmField
        var lastPid: Int? = null

        private var instance: FcitxApplication? = null

        /**
         * The !! throws NullPointerException if this is called before onCreate has run.
         */
        @JvmStatic
        fun getInstance(): FcitxApplication = instance!!
    }
}
