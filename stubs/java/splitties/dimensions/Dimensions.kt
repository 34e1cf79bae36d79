// Stand-in for splitties-dimensions (not served by Maven Central): dp values in pixels.
package splitties.dimensions

import android.content.Context
import android.view.View

fun Context.dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
fun Context.dp(value: Float): Float = value * resources.displayMetrics.density
fun Context.dip(value: Int): Int = dp(value)
fun View.dp(value: Int): Int = context.dp(value)
fun View.dp(value: Float): Float = context.dp(value)
fun View.dip(value: Int): Int = context.dp(value)
