/*
 * Helpers for toasts, delayed main-thread work, edge-to-edge windows and colours; the only state
 * is the lazily built Handler. alpha scales only the alpha channel and truncates, so 0.5 turns
 * alpha 128 into 64, and rippleDrawable's white mask limits the ripple to the view's bounds.
 */
package com.dm.ime.utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.view.WindowCompat
import splitties.init.appCtx

/** The application context. */
val appContext: Context get() = appCtx

fun Context.toast(text: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, text, duration).show()
}

/** The same toast, called as toast(context, text, duration). */
@JvmName("toastIn")
fun toast(context: Context, text: String, duration: Int = Toast.LENGTH_SHORT) = context.toast(text, duration)

/**
 * Built on first use and bound to the main looper, so postDelay runs its block on the main thread
 * whichever thread calls it.
 */
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [block] on the main thread after [delayMillis]. */
fun postDelay(block: () -> Unit, delayMillis: Long) {
    mainHandler.postDelayed(block, delayMillis)
}

/** Lets the content draw behind transparent status and navigation bars. */
fun Activity.applyTranslucentSystemBars() {
    // Content is laid out under the bars instead of inside them.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}

/** [color] with its alpha multiplied by [alpha] (0 to 1). */
fun alpha(alpha: Float, color: Int): Int =
    Color.argb((Color.alpha(color) * alpha).toInt(), Color.red(color), Color.green(color), Color.blue(color))

/** A ripple of [color] on press, bounded by the view. */
fun rippleDrawable(color: Int) = RippleDrawable(ColorStateList.valueOf(color), null, ColorDrawable(Color.WHITE))
