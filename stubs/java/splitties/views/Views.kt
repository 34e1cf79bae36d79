// Stand-in for splitties-views (not served by Maven Central): padding, margin, colour and inflating helpers.
package splitties.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import splitties.dimensions.dp

/** Same padding on all four sides; reads the left padding. */
var View.padding: Int
    get() = paddingLeft
    set(value) = setPadding(value, value, value, value)

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

/**
 * This stub can read the property, giving the colour of a plain colour background and 0 for any
 * other background; in Splitties the property has no getter.
 */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

var ViewGroup.MarginLayoutParams.startMargin: Int
    get() = marginStart
    set(value) { marginStart = value }

var ViewGroup.MarginLayoutParams.endMargin: Int
    get() = marginEnd
    set(value) { marginEnd = value }

/** Relative padding given in dp. */
fun View.setPaddingDp(start: Int, top: Int, end: Int, bottom: Int) =
    setPaddingRelative(dp(start), dp(top), dp(end), dp(bottom))

@Suppress("UNCHECKED_CAST")
fun <V : View> LayoutInflater.inflate(layoutResId: Int, parent: ViewGroup? = null, attachToRoot: Boolean = parent != null): V =
    inflate(layoutResId, parent, attachToRoot) as V

fun <V : View> Context.inflate(layoutResId: Int, parent: ViewGroup? = null, attachToRoot: Boolean = parent != null): V =
    LayoutInflater.from(this).inflate<V>(layoutResId, parent, attachToRoot)
