package com.dm.ime.data.prefs

import android.os.Build
import android.os.Vibrator

import androidx.core.content.getSystemService

import com.dm.ime.data.InputFeedbacks.InputFeedbackMode
import com.dm.ime.utils.getAppContext

/**
 * The result depends on tag. Tag 0 checks for amplitude-controlled vibration. Tag 1 reports the
 * language switch key setting. Any other tag reports whether key press sound is on.
 */
class AppPrefsKeyboardLambda(
    private val keyboard: AppPrefs.Keyboard,
    val tag: Int
) : Function0<Boolean> {

    override fun invoke(): Boolean {

        when (tag) {
            0 -> {
                //力度反馈开启
                if (keyboard.soundEffectEnable.value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Only reached on API 26 (O) or later, where hasAmplitudeControl exists. The
                    // !! throws if no Vibrator service is returned.
                    val vibrator =
                        getAppContext().getSystemService<Vibrator>()!!
                    if (vibrator.hasAmplitudeControl()) {
                        return true
                    }
                }
                return false

            }
            1-> return keyboard.showLangSwitchKey.value
            else->{
                // Every mode except Disabled counts as on.
                if ( keyboard.soundOnKeyPress.value == InputFeedbackMode.Disabled) {
                    return false
                }
                return true
            }
        }

    }

}
