// Stand-in for splitties-views-dsl (not served by Maven Central): view creation, adding and layout params.
package splitties.views.dsl.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Unlike Splitties, this stub takes no theme argument, so the view is always built from the given
 * Context unchanged, then gets its id and runs initView.
 */
inline fun <V : View> Context.view(createView: (Context) -> V, id: Int = View.NO_ID, initView: V.() -> Unit = {}): V =
    createView(this).also { it.id = id }.apply(initView)

inline fun <reified V : View> Context.view(id: Int = View.NO_ID, initView: V.() -> Unit = {}): V =
    view({ viewFactory(it, V::class.java) }, id, initView)

inline fun Context.textView(id: Int = View.NO_ID, initView: TextView.() -> Unit = {}): TextView = view(id, initView)
inline fun View.textView(id: Int = View.NO_ID, initView: TextView.() -> Unit = {}): TextView = context.textView(id, initView)
inline fun Ui.textView(id: Int = View.NO_ID, initView: TextView.() -> Unit = {}): TextView = ctx.textView(id, initView)

inline fun Context.imageView(id: Int = View.NO_ID, initView: ImageView.() -> Unit = {}): ImageView = view(id, initView)
inline fun View.imageView(id: Int = View.NO_ID, initView: ImageView.() -> Unit = {}): ImageView = context.imageView(id, initView)
inline fun Ui.imageView(id: Int = View.NO_ID, initView: ImageView.() -> Unit = {}): ImageView = ctx.imageView(id, initView)

inline fun Context.linearLayout(id: Int = View.NO_ID, initView: LinearLayout.() -> Unit = {}): LinearLayout = view(id, initView)
inline fun Ui.linearLayout(id: Int = View.NO_ID, initView: LinearLayout.() -> Unit = {}): LinearLayout = ctx.linearLayout(id, initView)

inline fun Context.verticalLayout(id: Int = View.NO_ID, initView: LinearLayout.() -> Unit = {}): LinearLayout =
    linearLayout(id) {
        orientation = LinearLayout.VERTICAL
        initView()
    }

inline fun <V : View> ViewGroup.add(view: V, lp: ViewGroup.LayoutParams): V = view.also { addView(it, lp) }

inline val View.matchParent: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
inline val View.wrapContent: Int get() = ViewGroup.LayoutParams.WRAP_CONTENT
inline val Ui.matchParent: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
inline val Ui.wrapContent: Int get() = ViewGroup.LayoutParams.WRAP_CONTENT

/**
 * Only width, height and initParams are taken here; the Splitties version also has gravity and
 * weight arguments.
 */
inline fun LinearLayout.lParams(
    width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    initParams: LinearLayout.LayoutParams.() -> Unit = {}
): LinearLayout.LayoutParams = LinearLayout.LayoutParams(width, height).apply(initParams)

inline fun FrameLayout.lParams(
    width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    initParams: FrameLayout.LayoutParams.() -> Unit = {}
): FrameLayout.LayoutParams = FrameLayout.LayoutParams(width, height).apply(initParams)
