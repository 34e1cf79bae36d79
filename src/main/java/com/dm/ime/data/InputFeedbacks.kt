/*
 * Plays keyboard feedback as vibration and as short sounds, each gated by user preferences that
 * are read fresh on every call. hapticFeedback checks the global switch, then the per-scene
 * switch, and then uses either the view's system haptic or the Vibrator directly. The SoundPool is
 * built once in init and rebuilt through initSoundPool, and each build reloads one set of raw
 * sounds for the chosen sound mode. playByRes looks up sounds by their Default-set resource id, so
 * callers use the same ids whichever mode is loaded.
 */
package com.dm.ime.data

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.annotation.RawRes
import androidx.core.content.getSystemService
import com.dm.ime.R
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.utils.appContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

object InputFeedbacks {
  private val vibrateEffectEnableDelegate get() = AppPrefs.instance.keyboard.vibrateEffectEnable

  private val hapticFeedbackEnableDelegate get() = AppPrefs.instance.keyboard.hapticFeedbackEnable

  private val vibrateEffectDurationDelegate get() = AppPrefs.instance.keyboard.vibrateEffectDuration

  val vibrateEffectDuration get() = vibrateEffectDurationDelegate.getValue()

  val vibrator get() = appContext.getSystemService<Vibrator>()!!

  val hasAmplitudeControl get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && vibrator.hasAmplitudeControl()

  fun hapticFeedback(view: View, scene: VibrateEffectScene = VibrateEffectScene.Touch) {
    if (vibrateEffectEnableDelegate.getValue().not()) return

    val enable = when (scene) {
      VibrateEffectScene.Touch -> scene.vibrateEffectTouchDelegate.getValue()
      VibrateEffectScene.Toplong -> scene.vibrateEffectTaishouDelegate.getValue()
      VibrateEffectScene.VoiceInput -> scene.vibrateEffectVoiceIputDelegate.getValue()
      VibrateEffectScene.AIOutputComplete -> scene.vibrateEffectAIOutputCompleteDelegate.getValue()
      VibrateEffectScene.MoveCursor -> scene.vibrateEffectMoveCursorDelegate.getValue()
    }
    if (enable.not()) return

    // The stored duration setting acts as a divisor, so larger values give shorter, weaker pulses.
    // For example, a value of 5 gives 10 ms at amplitude 51. Any value above 50 makes duration 0
    // and takes the system haptic path below.
    val duration = 50L / vibrateEffectDuration
    val amplitude = 255 / vibrateEffectDuration

    // A zero duration cannot be sent to the Vibrator, so it falls back to the view's keyboard-tap
    // haptic. The flags make that haptic play even when the system or view has haptics turned off.
    if (duration == 0L || hapticFeedbackEnableDelegate.getValue()) { //优先使用系统功能
      view.performHapticFeedback(
        HapticFeedbackConstants.KEYBOARD_TAP,
        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING.or(HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
      )
      return
    }

    // createOneShot needs API 26 or later, and an amplitude only has an effect where the hardware
    // supports it. Otherwise the older duration-only vibrate call is used.
    if (hasAmplitudeControl && amplitude != 0) vibrator.vibrate(
      VibrationEffect.createOneShot(
        duration,
        amplitude
      )
    )
    else vibrator.vibrate(duration)

  }

  /** A sample vibration, at [amplitude] (1 to 255) where the vibrator can set it. */
  fun vibrate(durationMillis: Int, amplitude: Int = VibrationEffect.DEFAULT_AMPLITUDE) {
    if (hasAmplitudeControl) vibrator.vibrate(VibrationEffect.createOneShot(durationMillis.toLong(), amplitude))
    else vibrator.vibrate(durationMillis.toLong())
  }

  /**
   * Every constant exposes all five preference delegates, and hapticFeedback picks the one that
   * matches the constant.
   */
  enum class VibrateEffectScene {
    Touch, Toplong, VoiceInput, AIOutputComplete, MoveCursor;

    val vibrateEffectTouchDelegate get() = AppPrefs.instance.vibrateEffectScene.touch
    val vibrateEffectTaishouDelegate get() = AppPrefs.instance.vibrateEffectScene.taishou
    val vibrateEffectVoiceIputDelegate get() = AppPrefs.instance.vibrateEffectScene.voiceInput
    val vibrateEffectAIOutputCompleteDelegate get() = AppPrefs.instance.vibrateEffectScene.aiOutputComplete
    val vibrateEffectMoveCursorDelegate get() = AppPrefs.instance.vibrateEffectScene.moveCursor
  }

  enum class SoundEffectMode { Default, ForeverMinds, KeyPress }

  enum class SoundEffect { Standard, Delete }

  enum class InputFeedbackMode { Enabled, Disabled }


  /**控制输入（按键）音效相关属性*/
  private val soundEffectEnableDelegate get() = AppPrefs.instance.keyboard.soundEffectEnable

  private val soundEffectModeDelegate get() = AppPrefs.instance.keyboard.soundEffectMode
  /**
   * -1 matches no enum ordinal, so the next loadSoundEffectRes call is forced to load sounds
   * instead of returning early.
   */
  private var curSoundEffectMode: Int = -1

  private val soundEffectVolumeDelegate get() = AppPrefs.instance.keyboard.soundEffectVolume

  /**
   * Keys are Default-set raw resource ids, and values are SoundPool sound ids from whichever mode
   * set is currently loaded.
   */
  private val streamMaps = linkedMapOf<Int, Int>()

  private  val steamType = AudioManager.STREAM_MUSIC
  lateinit var spool: SoundPool

  init {
    //本应用的无障碍服务已启用时，使用无障碍音频流
    val enabledServices = Settings.Secure.getString(
      appContext.contentResolver,
      Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
    )
    // Uses accessibility audio only when the system's enabled-services list contains this package
    // name. The list may be null, which counts as not enabled.
    initSoundPool(enabledServices?.contains("com.dm.ime") == true, false)
  }

  fun initSoundPool(tbEnable: Boolean, release: Boolean) {
    // spool is lateinit, so release must be false on the first call from init. Otherwise accessing
    // spool throws.
    if (release) spool.release()
    Timber.d("[initSoundPool]=============tbEnable${tbEnable}, release:${release}")
    // With one stream, starting a new sound can cut off a sound that is still playing.
    spool = SoundPool.Builder().setMaxStreams(1).setAudioAttributes(
      if (tbEnable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        AudioAttributes.Builder()
          .setUsage(AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY)
          .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
      else AudioAttributes.Builder().setLegacyStreamType(steamType).build()
    ).build()
    // The new pool holds no sounds, so the mode cache is reset to stop loadSoundEffectRes from
    // skipping the reload.
    curSoundEffectMode = -1
    loadSoundEffectRes()
  }

  fun loadSoundEffectRes() {
    if (curSoundEffectMode == soundEffectModeDelegate.getValue().ordinal) return
    val resIds = arrayOf(
      R.raw.candidate_end,
      R.raw.char_del,
      R.raw.do_send,
      R.raw.do_return,
      R.raw.focus_change,
      R.raw.inputfail,
      R.raw.key_focus,
      R.raw.keyboard_hide,
      R.raw.keyboard_show,
      R.raw.screenmode,
      R.raw.text_commit,
      R.raw.voiceinput_start,
      R.raw.voiceinput_end,
      R.raw.aicomplete,
      R.raw.scroll
    )
    // Frees the sounds recorded in the map for every key before the map entries are overwritten
    // below.
    resIds.forEachIndexed { index, i -> streamMaps[i]?.let { spool.unload(it) } }
    val modeResIds = when (soundEffectModeDelegate.getValue()) {
      SoundEffectMode.Default -> resIds
      SoundEffectMode.ForeverMinds -> arrayOf(
        R.raw.candidate_end_1,
        R.raw.char_del_1,
        R.raw.do_send_1,
        R.raw.do_return_1,
        R.raw.focus_change_1,
        R.raw.inputfail_1,
        R.raw.key_focus_1,
        R.raw.keyboard_hide_1,
        R.raw.keyboard_show_1,
        R.raw.screenmode_1,
        R.raw.text_commit_1,
        R.raw.voiceinput_start_1,
        R.raw.voiceinput_end_1,
        R.raw.aicomplete_1,
        R.raw.scroll_1
      )

      SoundEffectMode.KeyPress -> arrayOf(
        R.raw.candidate_end_2,
        R.raw.char_del_2,
        R.raw.do_send_2,
        R.raw.do_return_2,
        R.raw.focus_change_2,
        R.raw.inputfail_2,
        R.raw.key_focus_2,
        R.raw.keyboard_hide_2,
        R.raw.keyboard_show_2,
        R.raw.screenmode_2,
        R.raw.text_commit_2,
        R.raw.voiceinput_start_2,
        R.raw.voiceinput_end_2,
        R.raw.aicomplete_2,
        R.raw.scroll_2
      )
    }
    // Mode arrays line up with resIds by position. For example, in ForeverMinds the key
    // R.raw.char_del gets the sound loaded from R.raw.char_del_1.
    modeResIds.forEachIndexed { index, i -> streamMaps[resIds[index]] = spool.load(appContext, i, 1) }
    curSoundEffectMode = soundEffectModeDelegate.getValue().ordinal
  }

  fun playByRes(@RawRes resId: Int) {
    if (soundEffectEnableDelegate.getValue().not()) return

    // Sounds that were never loaded are skipped without an error.
    val soundId = streamMaps[resId] ?: return
    // A saved volume of 0 is played at full volume (1f), while 50 gives 0.5f on both channels.
    val volume = if (soundEffectVolumeDelegate.getValue() == 0) 1f else soundEffectVolumeDelegate.getValue() / 100f
    GlobalScope.launch(Dispatchers.Default) {
      // Plays at priority 1 with no loop (0) and normal rate (1f), on a background dispatcher.
      spool.play(soundId, volume, volume, 1, 0, 1f)
    }
  }

  fun soundEffect(effect: SoundEffect) {
    // The effect is only logged, and every effect plays the key_focus sound.
    Timber.d("[soundEffect]----------:${effect}")
    if (soundEffectEnableDelegate.getValue().not()) return

    //目前所有音效都使用同一个声音
    playByRes(R.raw.key_focus)
  }

}
