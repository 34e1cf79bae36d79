// Stand-in for splitties-resources (not served by Maven Central): drawables and values of theme attributes.
package splitties.resources

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat

fun Context.drawable(drawableResId: Int): Drawable? = ContextCompat.getDrawable(this, drawableResId)

/** The resource id that the theme attribute points to (e.g. a text appearance style). */
fun Context.resolveThemeAttribute(attrRes: Int, resolveRefs: Boolean = true): Int {
    val value = TypedValue()
    if (!theme.resolveAttribute(attrRes, value, resolveRefs)) {
        throw Resources.NotFoundException("theme attribute 0x${Integer.toHexString(attrRes)} is not set")
    }
    return value.resourceId
}

private inline fun <T> Context.styledAttr(attrRes: Int, read: (TypedArray) -> T): T {
    val a = obtainStyledAttributes(intArrayOf(attrRes))
    try {
        if (!a.hasValue(0)) throw Resources.NotFoundException("theme attribute 0x${Integer.toHexString(attrRes)} is not set")
        return read(a)
    } finally {
        a.recycle()
    }
}

fun Context.styledColor(attrRes: Int): Int = styledAttr(attrRes) { it.getColor(0, 0) }
fun Context.styledDrawable(attrRes: Int): Drawable? = styledAttr(attrRes) { it.getDrawable(0) }
fun Context.styledDimenPxSize(attrRes: Int): Int = styledAttr(attrRes) { it.getDimensionPixelSize(0, 0) }

fun View.styledColor(attrRes: Int): Int = context.styledColor(attrRes)
fun View.styledDrawable(attrRes: Int): Drawable? = context.styledDrawable(attrRes)
fun View.styledDimenPxSize(attrRes: Int): Int = context.styledDimenPxSize(attrRes)
