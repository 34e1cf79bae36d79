/*
 * Splits touch handling in two: onTouchEvent hands one-finger events to the platform detector, and
 * onTwoFingerTouchEvent reads two-finger events itself, so the caller decides which method gets
 * each event. When the second finger goes down, a copy of the event is saved and a delayed
 * long-press check is posted on the main looper. Moving past the touch slop cancels that check and
 * turns later moves into scrolls. Lifting before the timeout is a tap, or a double tap when it
 * comes within the platform double-tap time of the last one. The flags tell the caller what the
 * touch turned out to be.
 */
package com.elvator.support.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Touch gestures of one and two fingers. One-finger events go to the platform's detector; two-finger
 * events are read here: a tap (both fingers lift soon without moving), a double tap (a second tap
 * soon after), a long press and a scroll.
 */
public class GestureDetector {

    public interface OnGestureListener extends android.view.GestureDetector.OnGestureListener {
        void onTwoFingSingleTap(MotionEvent event);

        void onTwoFingerLongPress(MotionEvent event);

        boolean onTwoFingerDoubleTap(MotionEvent event);

        boolean onTwoFingerScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
    }

    public interface OnDoubleTapListener extends android.view.GestureDetector.OnDoubleTapListener {
    }

    private final android.view.GestureDetector detector;
    private final OnGestureListener listener;
    /**
     * The long-press check is posted to the main looper whatever thread calls in.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private boolean longpressEnabled = true;
    private int longPressTimeout = ViewConfiguration.getLongPressTimeout();

    /**
     * A copy owned here, recycled when the next two-finger down replaces it; it is the start event
     * passed to the scroll and long-press callbacks.
     */
    private MotionEvent twoFingerDown;
    private float lastX;
    private float lastY;
    private boolean twoFingerChecking;
    private boolean twoFingerTapped;
    private boolean twoFingerLongPressed;
    private boolean gesturing;
    private long lastTwoFingerTapTime;

    private final Runnable twoFingerLongPress = new Runnable() {
        @Override
        public void run() {
            // Fires only while the touch is still being checked. A move past the slop or a lift
            // clears the flag and removes the callback, so no long press follows them.
            if (twoFingerChecking && twoFingerDown != null) {
                twoFingerChecking = false;
                twoFingerLongPressed = true;
                listener.onTwoFingerLongPress(twoFingerDown);
            }
        }
    };

    public GestureDetector(Context context, OnGestureListener listener) {
        this.listener = listener;
        this.detector = new android.view.GestureDetector(context, listener);
        // The platform detector gets a double-tap listener only when the listener also implements
        // this class's OnDoubleTapListener.
        if (listener instanceof OnDoubleTapListener) {
            detector.setOnDoubleTapListener((OnDoubleTapListener) listener);
        }
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Cleared at the start of each touch and set by any two-finger event, so isGesturing
        // speaks for the current touch only.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) gesturing = false;
        return detector.onTouchEvent(event);
    }

    /**
     * Reads an event of a touch with two fingers down.
     */
    public void onTwoFingerTouchEvent(MotionEvent event) {
        gesturing = true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts the check; a third finger going down is ignored.
                if (event.getPointerCount() != 2) break;
                if (twoFingerDown != null) twoFingerDown.recycle();
                // Copied because the platform reuses the events it passes in.
                twoFingerDown = MotionEvent.obtain(event);
                lastX = event.getX(0);
                lastY = event.getY(0);
                twoFingerChecking = true;
                twoFingerTapped = false;
                twoFingerLongPressed = false;
                handler.removeCallbacks(twoFingerLongPress);
                if (longpressEnabled) handler.postDelayed(twoFingerLongPress, longPressTimeout);
                break;
            case MotionEvent.ACTION_MOVE:
                if (twoFingerDown == null || event.getPointerCount() < 2) break;
                float x = event.getX(0), y = event.getY(0);
                // The distance is |dx| + |dy| of the first finger from the down point. With a slop
                // of 16, moving 10 across and 8 down gives 18, which ends the check.
                if (twoFingerChecking && Math.abs(x - twoFingerDown.getX(0)) + Math.abs(y - twoFingerDown.getY(0)) > touchSlop) {
                    twoFingerChecking = false;
                    handler.removeCallbacks(twoFingerLongPress);
                }
                // Once a long press has fired, moving no longer scrolls.
                if (!twoFingerChecking && !twoFingerLongPressed) {
                    // Distances are previous minus current, so moving 5 px right gives a distanceX
                    // of -5.
                    listener.onTwoFingerScroll(twoFingerDown, event, lastX - x, lastY - y);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(twoFingerLongPress);
                // A tap needs the check still running (no slop exceeded, no long press) and a lift
                // within the timeout; the first finger lifting already decides it.
                if (twoFingerChecking && twoFingerDown != null
                        && event.getEventTime() - twoFingerDown.getEventTime() < longPressTimeout) {
                    twoFingerTapped = true;
                    // 0 means no earlier tap. It is reset after a double tap, so a third quick tap
                    // starts a new pair.
                    if (lastTwoFingerTapTime != 0 && event.getEventTime() - lastTwoFingerTapTime < ViewConfiguration.getDoubleTapTimeout()) {
                        lastTwoFingerTapTime = 0;
                        listener.onTwoFingerDoubleTap(event);
                    } else {
                        lastTwoFingerTapTime = event.getEventTime();
                        listener.onTwoFingSingleTap(event);
                    }
                }
                // Cleared so that the other finger's later lift in the same touch is not counted
                // again.
                twoFingerChecking = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(twoFingerLongPress);
                twoFingerChecking = false;
                break;
        }
    }

    /** Whether the last two-finger touch was a tap. */
    public boolean hasTwoFingerTapped() {
        // Reset only by the next two-finger down, so it still reads true after the touch ends.
        return twoFingerTapped;
    }

    /** Whether the current touch has had two fingers down. */
    public boolean isGesturing() {
        return gesturing;
    }

    /** Whether a two-finger touch is still being told apart as a tap or a long press. */
    public boolean checkingPerform() {
        return twoFingerChecking;
    }

    public boolean isLongpressEnabled() {
        return longpressEnabled;
    }

    public void setIsLongpressEnabled(boolean isLongpressEnabled) {
        longpressEnabled = isLongpressEnabled;
        // The one-finger platform detector is switched too.
        detector.setIsLongpressEnabled(isLongpressEnabled);
    }

    /**
     * The time applies to the two-finger long press; the one-finger one keeps the platform's.
     */
    public void setIsLongpressEnabled(boolean isLongpressEnabled, int timeForLongPress) {
        setIsLongpressEnabled(isLongpressEnabled);
        // Taken up at the next two-finger down, when the check is posted; a check already posted
        // keeps its old delay.
        longPressTimeout = timeForLongPress;
    }
}
