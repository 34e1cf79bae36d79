/*
 * Holds the engine values of the voice setting and a helper that writes one of them only inside
 * the block it gives runAfterLogin.
 */
package com.dm.ime.ui.main.settings.voice

import android.content.Context
import com.dm.ime.data.prefs.AppPrefs
import com.elvator.support.auth.NewDAuth

/** The large-model voice engines, by their value in the engine setting. */
object VoiceInputEngine {
    const val DOUBAO_VOICE_INPUT = 2
    const val QWEN_VOICE_INPUT = 3
}

object ActivityUtil {
    /**
     * The engine's authorisation page: the engine is chosen once the DM account is signed in
     * (its use is billed to that account's points).
     */
    fun showWebContentActivity(context: Context?, page: String, engine: Int) {
        // A null context returns before the login helper is called.
        NewDAuth.getInstance().runAfterLogin(context ?: return, "该功能需登录点明账号！") {
            AppPrefs.getInstance().voice.engine.setValue(engine)
        }
    }
}
