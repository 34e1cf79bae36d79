// Stand-in for splitties-views-dsl-constraintlayout (not served by Maven Central): ConstraintLayout creation,
// its layout params and the constraints its callers set.
package splitties.views.dsl.constraintlayout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view
import splitties.views.existingOrNewId

private typealias LP = ConstraintLayout.LayoutParams

inline fun Context.constraintLayout(id: Int = View.NO_ID, initView: ConstraintLayout.() -> Unit = {}): ConstraintLayout =
    view(::ConstraintLayout, id, initView)
inline fun View.constraintLayout(id: Int = View.NO_ID, initView: ConstraintLayout.() -> Unit = {}): ConstraintLayout =
    context.constraintLayout(id, initView)
inline fun Ui.constraintLayout(id: Int = View.NO_ID, initView: ConstraintLayout.() -> Unit = {}): ConstraintLayout =
    ctx.constraintLayout(id, initView)

/** Layout params for a child of this ConstraintLayout (match constraints unless given), validated once [initParams] has set the constraints. */
inline fun ConstraintLayout.lParams(
    width: Int = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
    height: Int = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
    initParams: ConstraintLayout.LayoutParams.() -> Unit = {}
): ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(width, height).apply(initParams).apply { validate() }

inline val View.matchConstraints: Int get() = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
inline val ConstraintLayout.LayoutParams.parentId: Int get() = ConstraintLayout.LayoutParams.PARENT_ID

fun LP.topOfParent(margin: Int = topMargin) { topToTop = LP.PARENT_ID; topMargin = margin }
fun LP.bottomOfParent(margin: Int = bottomMargin) { bottomToBottom = LP.PARENT_ID; bottomMargin = margin }
fun LP.startOfParent(margin: Int = marginStart) { startToStart = LP.PARENT_ID; marginStart = margin }
fun LP.endOfParent(margin: Int = marginEnd) { endToEnd = LP.PARENT_ID; marginEnd = margin }
fun LP.leftOfParent(margin: Int = leftMargin) { leftToLeft = LP.PARENT_ID; leftMargin = margin }
fun LP.rightOfParent(margin: Int = rightMargin) { rightToRight = LP.PARENT_ID; rightMargin = margin }
fun LP.centerHorizontally() { startOfParent(); endOfParent() }

fun LP.topToTopOf(viewId: Int, margin: Int = topMargin) { topToTop = viewId; topMargin = margin }
fun LP.bottomToBottomOf(viewId: Int, margin: Int = bottomMargin) { bottomToBottom = viewId; bottomMargin = margin }
fun LP.startToStartOf(viewId: Int, margin: Int = marginStart) { startToStart = viewId; marginStart = margin }

fun LP.topToBottomOf(view: View, margin: Int = topMargin) { topToBottom = view.existingOrNewId; topMargin = margin }
fun LP.bottomToTopOf(view: View, margin: Int = bottomMargin) { bottomToTop = view.existingOrNewId; bottomMargin = margin }
fun LP.startToEndOf(view: View, margin: Int = marginStart) { startToEnd = view.existingOrNewId; marginStart = margin }
fun LP.endToStartOf(view: View, margin: Int = marginEnd) { endToStart = view.existingOrNewId; marginEnd = margin }
fun LP.leftToRightOf(view: View, margin: Int = leftMargin) { leftToRight = view.existingOrNewId; leftMargin = margin }
fun LP.rightToLeftOf(view: View, margin: Int = rightMargin) { rightToLeft = view.existingOrNewId; rightMargin = margin }

/** Places the view above [view]: its bottom against the other's top. */
fun LP.above(view: View, margin: Int = bottomMargin) = bottomToTopOf(view, margin)
/** Places the view below [view]: its top against the other's bottom. */
fun LP.below(view: View, margin: Int = topMargin) = topToBottomOf(view, margin)
