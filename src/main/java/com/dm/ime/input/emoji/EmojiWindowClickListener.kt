/*
 * Handles a dialog button press by acting on the classId given at construction; the button index
 * passed to onClick is ignored. Id 0 clears the emoji voice-input prompt flag and asks for the
 * audio permission after a delay. Ids 1 to 3 each open DMAccountActivity, and 4 clears the
 * requestPermissions preference. Id 7 cancels the dialog, 12 dismisses it, and any other id does
 * nothing.
 */
package com.dm.ime.input.emoji

import android.content.DialogInterface
import android.content.Intent

import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.dmaccount.DMAccountActivity
import com.dm.ime.utils.appContext
import com.dm.ime.utils.inputMethodService
import com.dm.ime.utils.postDelay

class EmojiWindowClickListener(val classId: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (classId) {
            // The prompt button of EmojiWindow: clear the flag, then request the audio permission
            // 200 ms later.
            0 -> {
                AppPrefs.getInstance().internal.emojiVoiceInputPrompt.setValue(false)
                postDelay({ inputMethodService?.inputView?.checkAndRequestAudioPermission() }, 200L)
            }
            1 -> {
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context rather than from an activity.
                val intent = Intent(appContext, DMAccountActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                appContext.startActivity(intent)
            }
            2 -> {
                val intent = Intent(appContext, DMAccountActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                appContext.startActivity(intent)
            }
            3 -> {
                val intent = Intent(appContext, DMAccountActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                appContext.startActivity(intent)
            }
            4 -> {
                AppPrefs.getInstance().internal.requestPermissions.value = false
            }
            7 -> {
                di.cancel()
            }
            12 -> {
                di.dismiss()
            }
        }
    }

}
