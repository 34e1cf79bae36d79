/*
 * A custom View draws a row of dotCount copies of a single drawable and shows the one at activeDot
 * in the selected state. onMeasure sizes the row as count times (dot width plus spacing) minus one
 * spacing, plus padding. onDraw places the row inside the padded area with Gravity, then steps the
 * canvas right one dot at a time, swapping the drawable state for each dot. The initializing flag
 * suppresses invalidate and requestLayout while the constructor assigns properties.
 */
package com.dm.ime.input.shortcuts

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import com.dm.ime.R
import com.dm.ime.data.theme.Theme
import splitties.resources.drawable
import kotlin.math.max

class PageIndicator(context: ContextThemeWrapper, theme: Theme) : View(context, null) {
    /**
     * The setter unhooks the old drawable's callback and bounds the new one at the origin with its
     * intrinsic size. It then hooks the new drawable to this view so the drawable can trigger
     * redraws, and copies in the current view state.
     */
    var dotDrawable: Drawable? = null
        set(drawable) {
            val old = field
            if (drawable !== old) {
                old?.callback = null
                field = drawable
                if (drawable != null) {
                    // drawables without an intrinsic size are kept but not laid out
                    if (drawable.intrinsicHeight == -1 || drawable.intrinsicWidth == -1) return
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    drawable.callback = this
                    if (drawable.isStateful) {
                        drawable.state = drawableState
                    }
                }
                requestLayout()
                invalidate()
            }
        }
    private val sInRect = Rect()
    private val sOutRect = Rect()

    /**
     * This has no setter, so changing it does not remeasure or redraw by itself.
     */
    var dotCount: Int = 5

    var gravity: Int = Gravity.CENTER
        set(gravity) {
            if (field != gravity) {
                field = gravity
                invalidate()
            }
        }

    /**
     * A value outside 0 until dotCount leaves every dot unselected.
     */
    var activeDot: Int = 0
        set(dot) {
            field = dot
            invalidate()
        }

    var dotSpacing: Int = 10
        set(spacing) {
            if (spacing != field) {
                field = spacing
                requestLayout()
                invalidate()
            }
        }

    /**
     * Holds the view's drawable state merged with SELECTED_STATE_SET, which needs the one extra
     * slot requested. It is used only for the active dot.
     */
    private lateinit var extraState: IntArray

    private var initializing: Boolean = true

    init {
        extraState = onCreateDrawableState(1).also {
            mergeDrawableStates(it, SELECTED_STATE_SET)
        }

        initializing = true
        dotDrawable = context.drawable(R.drawable.page_indicator_dot)!!.apply {
            setTint(theme.keyTextColor)
        }
        dotSpacing = dotSpacing
        gravity = gravity

        initializing = false
    }

    /**
     * The selected-state array is rebuilt here so the active dot follows changes such as enabled
     * or pressed.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        extraState = onCreateDrawableState(1).also {
            mergeDrawableStates(it, SELECTED_STATE_SET)
        }
        invalidate()
    }

    override fun invalidate() {
        if (!initializing) super.invalidate()
    }

    /**
     * Recognising dotDrawable lets invalidations coming from that drawable redraw this view.
     */
    override fun verifyDrawable(dr: Drawable): Boolean {
        return super.verifyDrawable(dr) || dr === dotDrawable
    }

    override fun onDraw(canvas: Canvas) {
        val dotDrawable = dotDrawable
        val dotCount = dotCount
        if (dotDrawable == null || dotCount <= 0) return
        val dotHeight = dotDrawable.intrinsicHeight
        val dotWidth = dotDrawable.intrinsicWidth
        // For example, an 8px dot, 10px spacing and 5 dots give (8+10)*5-10 = 80.
        val totalWidth = max(0, (dotWidth + dotSpacing) * dotCount - dotSpacing)
        val right = width - paddingRight
        val left = paddingLeft
        val top = paddingTop
        val bottom = height - paddingBottom

        // Sets sInRect to the padded content area. Gravity then fits a totalWidth by dotHeight box
        // into it and writes the result to sOutRect.
        sInRect[left, top, right] = bottom
        Gravity.apply(gravity, totalWidth, dotHeight, sInRect, sOutRect)

        canvas.save()
        canvas.translate(sOutRect.left.toFloat(), sOutRect.top.toFloat())

        for (i in 0 until dotCount) {
            if (dotDrawable.isStateful) {
                (if (i == activeDot) extraState else drawableState).also {
                    // The callback is detached while the state is swapped so the per-dot state
                    // change does not invalidate the view again during drawing.
                    dotDrawable.callback = null
                    dotDrawable.state = it
                    dotDrawable.callback = this
                }
            }
            dotDrawable.draw(canvas)
            canvas.translate((dotDrawable.intrinsicWidth + dotSpacing).toFloat(), 0f)
        }

        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This local is reused to hold the row's total width. It stays 0 without a drawable, so
        // only the padding is measured.
        var dotCount = 0
        var dotHeight = 0
        dotDrawable?.apply {
            dotCount = this@PageIndicator.dotCount
            dotCount = dotCount * (intrinsicWidth + dotSpacing) - dotSpacing
            dotHeight = intrinsicHeight
        }
        // resolveSize clamps the desired size to the parent's measure spec.
        val measuredWidth = resolveSize(dotCount + paddingRight + paddingLeft, widthMeasureSpec)
        val measuredHeight = resolveSize(dotHeight + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun requestLayout() {
        if (!initializing) super.requestLayout()
    }
}
