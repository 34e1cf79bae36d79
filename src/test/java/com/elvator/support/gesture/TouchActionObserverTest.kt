package com.elvator.support.gesture

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Two-finger touches on a window that feeds its touches to the observer: a long two-finger swipe
 * is a double fling in its direction (the windows page with -8 and -9), a short one or a tap is
 * not; taps are told apart as single and double.
 */
@RunWith(RobolectricTestRunner::class)
class TouchActionObserverTest {
    private val context = RuntimeEnvironment.getApplication()
    private val view = View(context)
    private val seen = ArrayList<Int>()
    private val observer = TouchActionObserver(context).apply {
        for (code in listOf(-8, -9, -10, -11, TouchActionObserver.TA_TWO_FINGER_SINGLE_TAP, TouchActionObserver.TA_TWO_FINGER_DOUBLE_TAP)) {
            registerOnTouchActionListener(code) { _, _ -> seen.add(code) }
        }
    }
    private val down = SystemClock.uptimeMillis()

    private fun event(time: Long, action: Int, vararg xy: Float): MotionEvent {
        val n = xy.size / 2
        val props = Array(n) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] } }
        return MotionEvent.obtain(down, down + time, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    /** Two fingers down side by side, both moved by (dx, dy) in ten steps, then lifted. */
    private fun swipe(dx: Float, dy: Float) {
        observer.onTouch(view, event(0, MotionEvent.ACTION_DOWN, 100f, 300f))
        observer.onTouch(view, event(10, MotionEvent.ACTION_POINTER_DOWN or (1 shl 8), 100f, 300f, 100f, 400f))
        for (i in 1..10) {
            observer.onTouch(view, event(10L + 15 * i, MotionEvent.ACTION_MOVE, 100f + dx * i / 10, 300f + dy * i / 10, 100f + dx * i / 10, 400f + dy * i / 10))
        }
        observer.onTouch(view, event(180, MotionEvent.ACTION_POINTER_UP or (1 shl 8), 100f + dx, 300f + dy, 100f + dx, 400f + dy))
        observer.onTouch(view, event(190, MotionEvent.ACTION_UP, 100f + dx, 300f + dy))
    }

    @Test
    fun longTwoFingerSwipesAreDoubleFlings() {
        swipe(300f, 0f)
        swipe(-300f, 0f)
        swipe(0f, 300f)
        swipe(0f, -300f)
        assertEquals(listOf(-8, -9, -10, -11), seen)
    }

    @Test
    fun shortSwipeOrTapIsNoFling() {
        swipe(40f, 0f)
        assertEquals(emptyList<Int>(), seen)
        swipe(0f, 0f)
        assertEquals(listOf(TouchActionObserver.TA_TWO_FINGER_SINGLE_TAP), seen)
        // A second tap at once is a double tap.
        swipe(0f, 0f)
        assertEquals(listOf(TouchActionObserver.TA_TWO_FINGER_SINGLE_TAP, TouchActionObserver.TA_TWO_FINGER_DOUBLE_TAP), seen)
    }
}
