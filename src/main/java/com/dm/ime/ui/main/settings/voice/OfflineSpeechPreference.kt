/*
 * A list preference for the offline speech choice that opens its own list only when the helper
 * reports the offline package installed, and otherwise asks to download it first.
 */
package com.dm.ime.ui.main.settings.voice

import android.app.AlertDialog
import android.content.Context
import androidx.preference.ListPreference
import com.dm.ime.R

class OfflineSpeechPreference(
    private val fragment: VoiceSettingsFragment,
    context: Context
) : ListPreference(context, null) {

    override fun performClick() {
        if (fragment.offlineVoiceHelper.isOfflineVoiceInstalled) {
            super.performClick()
        } else {
            // Confirming hands off to OfflineVoiceDialogListener with class id 1, which starts the
            // download; cancelling does nothing.
            AlertDialog.Builder(context)
                .setTitle("离线语音")
                .setMessage("使用离线语音需要下载离线语音包，大小为42mb， 确定要下载吗？")
                .setPositiveButton(
                    R.string.ok,
                    OfflineVoiceDialogListener(
                        fragment,
                        1
                    )
                )
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }
}
