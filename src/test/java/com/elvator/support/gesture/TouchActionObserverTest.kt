/*
 * Sends synthetic two-finger gestures through a View whose touch listener is a
 * TouchActionObserver, and records which action codes fire and in what order. Every code the tests
 * expect is registered up front with its own listener, and each listener appends that code to
 * seen. A missing, extra or reordered callback therefore changes the list that the assertions
 * compare.
 */
package com.elvator.support.gesture

import android.os.SystemClock
import android.view.View
import com.dm.ime.input.touch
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
    private val seen = ArrayList<Int>()
    private val observer = TouchActionObserver(context).apply {
        for (code in listOf(-8, -9, -10, -11, TouchActionObserver.TA_TWO_FINGER_SINGLE_TAP, TouchActionObserver.TA_TWO_FINGER_DOUBLE_TAP)) {
            registerOnTouchActionListener(code) { _, _ -> seen.add(code) }
        }
    }
    private val view = View(context).apply { setOnTouchListener(observer) }
    /**
     * One down time is shared by every gesture made in a test.
     */
    private val down = SystemClock.uptimeMillis()

    /** Two fingers down side by side, both moved by (dx, dy) in ten steps, then lifted. */
    private fun swipe(dx: Float, dy: Float) = touch(view, down, 100f, 300f, dx, dy, fingers = 2)

    @Test
    fun longTwoFingerSwipesAreDoubleFlings() {
        swipe(300f, 0f)
        swipe(-300f, 0f)
        swipe(0f, 300f)
        swipe(0f, -300f)
        // Right, left, down and up map to -8, -9, -10 and -11 in that order; a positive dy moves
        // down the screen.
        assertEquals(listOf(-8, -9, -10, -11), seen)
    }

    @Test
    fun shortSwipeOrTapIsNoFling() {
        swipe(40f, 0f)
        // A 40 pixel move fires nothing at all, neither a fling nor a tap.
        assertEquals(emptyList<Int>(), seen)
        swipe(0f, 0f)
        assertEquals(listOf(TouchActionObserver.TA_TWO_FINGER_SINGLE_TAP), seen)
        // A second tap at once is a double tap.
        swipe(0f, 0f)
        // The second tap adds only the double tap; no second single tap is reported for it.
        assertEquals(listOf(TouchActionObserver.TA_TWO_FINGER_SINGLE_TAP, TouchActionObserver.TA_TWO_FINGER_DOUBLE_TAP), seen)
    }
}
