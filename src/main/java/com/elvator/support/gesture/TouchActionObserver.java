/*
 * Turns raw touch and hover events from a view into numbered touch actions and dispatches each one
 * to the listener registered under that number. onTouch drops hover events, and dealWithTouchEvent
 * keeps the pointer count in step with the event and feeds the TouchEventInfoTracker. It then
 * sends one-finger streams to the GestureDetector and two-finger streams to
 * handleTwoFingerTouchEvent, and the detector callbacks call triggerTouchActionEvent. Drawn paths
 * are collected by the GestureGenerator and matched against a gesture library loaded from a raw
 * resource, which yields fling and double-fling actions. Scroll, long-press and two-finger state
 * lives in shared fields that the final ACTION_UP resets.
 */
package com.elvator.support.gesture;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.Prediction;
import android.os.Handler;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.dm.ime.R;

import java.util.ArrayList;

public class TouchActionObserver implements View.OnTouchListener, GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener {
    /**
     * Milliseconds. This is both the window for drawing a two-finger gesture after the pointer
     * count changes and the delay before a manual single scroll fires.
     */
    public static final int GES_TIME_LIMIT = 450;
    /**
     * Manhattan distance in pixels a finger must travel after a long press before another single
     * scroll is reported.
     */
    private static final int MANU_SCROLL_DISTANCE_SHRESHOLD = 13;
    /**
     * States of mHasFirstScrollPerformed: TO_DO until the first one-finger event, PREPARED while
     * scrollRunnable is pending, and PERFORMED once a real scroll or a second finger has taken
     * over, so the runnable then reports nothing.
     */
    private static final int MANU_SCROLL_PERFORMED = 2;
    private static final int MANU_SCROLL_PREPARED = 1;
    private static final int MANU_SCROLL_TO_DO = 0;
    public static final int TA_BREAK_LONG_PRESS = 24;
    /**
     * Each double-fling code is a single fling code minus 12, as computed in
     * handleTwoFingerTouchEvent; for example, TA_GES_FLING_LEFT 3 gives -9.
     */
    public static final int TA_DOUBLE_FLING_D = -10;
    public static final int TA_DOUBLE_FLING_L = -9;
    public static final int TA_DOUBLE_FLING_R = -8;
    public static final int TA_DOUBLE_FLING_U = -11;
    public static final int TA_DOUBLE_SCROLL = 26;
    public static final int TA_DOUBLE_TAP = 21;
    public static final int TA_FINGER_LEAVING = 27;
    public static final int TA_GES_DOWN_LEFT = 15;
    public static final int TA_GES_DOWN_RIGHT = 16;
    public static final int TA_GES_DOWN_UP = 8;
    public static final int TA_GES_FLING_DOWN = 2;
    public static final int TA_GES_FLING_LEFT = 3;
    public static final int TA_GES_FLING_RIGHT = 4;
    /**
     * Codes 1 through 16 form the range that triggerTouchActionEvent forwards to the cursor
     * movement listener when no action listener is registered.
     */
    public static final int TA_GES_FLING_UP = 1;
    public static final int TA_GES_LEFT_DOWN = 10;
    public static final int TA_GES_LEFT_RIGHT = 5;
    public static final int TA_GES_LEFT_UP = 9;
    public static final int TA_GES_NOT_FOUND = -1;
    public static final int TA_GES_RIGHT_DOWN = 12;
    public static final int TA_GES_RIGHT_LEFT = 6;
    public static final int TA_GES_RIGHT_UP = 11;
    public static final int TA_GES_UP_DOWN = 7;
    public static final int TA_GES_UP_LEFT = 13;
    public static final int TA_GES_UP_RIGHT = 14;
    public static final int TA_LONG_PRESS = 23;
    public static final int TA_SHOW_PRESS = 22;
    public static final int TA_SINGLE_SCROLL = 25;
    public static final int TA_SINGLE_TAP = 20;
    public static final int TA_TWO_FINGER_DOUBLE_TAP = -14;
    public static final int TA_TWO_FINGER_LONG_PRESS = -13;
    public static final int TA_TWO_FINGER_SINGLE_TAP = -12;
    /**
     * Milliseconds within which events after a two-finger release still count as part of that
     * two-finger touch.
     */
    private static final int TWO_FINGER_DELAY = 100;
    private onCursorMovementListener mCursorMovementListener;
    private TouchEventInfoTracker mTouchTracker;
    private SparseArray<OnTouchActionListener> mGesListeners;
    private GestureDetector mGesDetector;
    private GestureGenerator mGesGenerator;
    private GestureLibrary mGesLibrary;
    private Handler mHandler;
    private boolean mIsAfterLongPress;
    private boolean mIsGesturing;
    private float mLastX;
    private float mLastY;
    private MotionEvent mEvent;
    private int mHasFirstScrollPerformed;
    private View mObserver;
    /**
     * mPointerCount is the count the observer acts on, and mRealPointerCount is the count in the
     * latest event; they differ briefly after one of two fingers lifts.
     */
    private int mPointerCount;
    private int mRealPointerCount;
    private boolean mPressShowed;
    /**
     * Time the current pointer count took effect; the gesture drawing window is measured from
     * here.
     */
    private long mTouchTimer;
    /**
     * Time the first of two fingers lifted, or 0 when no such release is pending.
     */
    private long mTwoFingerReleaseTimer;
    /**
     * Time the last two-finger touch ended, used to hold back trailing one-finger events.
     */
    private long twoFingerUpTime;
    private boolean adjustTouchActionListenerByCursorMovementMode;
    private int doubleFlingMinDistance;
    private boolean ignoreRestEvents;
    private boolean isRealPointerCount;
    private boolean isHoverEffectLasting;

    /**
     * First and latest positions of pointer index 0 during two-finger events; -1 means not yet
     * recorded.
     */
    private float pointer1DownX;
    private float pointer1DownY;
    private float pointer1UpX;
    private float pointer1UpY;

    /**
     * Builds the detector and the gesture library without attaching to a view, so the caller must
     * forward events to onTouch.
     */
    public TouchActionObserver(Context context) {
        mPointerCount = 0;
        mRealPointerCount = 0;
        mTouchTimer = 0L;
        mTwoFingerReleaseTimer = 0L;
        mIsGesturing = true;
        mPressShowed = false;
        mIsAfterLongPress = false;
        mHasFirstScrollPerformed = 0;
        mHandler = new Handler();
        twoFingerUpTime = 0L;
        adjustTouchActionListenerByCursorMovementMode = false;
        doubleFlingMinDistance = 150;
        ignoreRestEvents = false;
        isRealPointerCount = false;
        isHoverEffectLasting = false;
        pointer1DownX = -1F;
        pointer1DownY = -1F;
        pointer1UpX = -1F;
        pointer1UpY = -1F;
        // Scales 80 dp to pixels; for example, a density of 2.0 gives a 160 px minimum travel for
        // a double fling.
        doubleFlingMinDistance = (int) (80F * context.getResources()
                .getDisplayMetrics().density);
        mGesDetector = new GestureDetector(context, this);
        mGesGenerator = new GestureGenerator();
        mGesListeners = new SparseArray<>();
        mGesLibrary = GestureLibraries.fromRawResource(context, R.raw.gestures);
        mGesLibrary.setOrientationStyle(8);
        mGesLibrary.setSequenceType(2);
        // Loading here makes the stored gestures available before any recognize call in
        // retrieveGestureType.
        mGesLibrary.load();
        mTouchTracker = new TouchEventInfoTracker();
    }

    public TouchActionObserver(Context context, View view) {
        this(context, view, true);
    }

    /**
     * Registers as the view's touch listener, routes hover events through onTouch when
     * isHoverEnabled is set, and makes long-press detection follow the view's long-clickable flag.
     * With a null view only the plain fields are set.
     */
    public TouchActionObserver(Context context, View view, boolean isHoverEnabled) {
        mPointerCount = 0;
        mRealPointerCount = 0;
        mTouchTimer = 0L;
        mTwoFingerReleaseTimer = 0L;
        mIsGesturing = true;
        mPressShowed = false;
        mIsAfterLongPress = false;
        mHasFirstScrollPerformed = 0;
        mHandler = new Handler();
        twoFingerUpTime = 0L;
        adjustTouchActionListenerByCursorMovementMode = false;
        doubleFlingMinDistance = 150;
        ignoreRestEvents = false;
        isRealPointerCount = false;
        isHoverEffectLasting = false;
        pointer1DownX = -1F;
        pointer1DownY = -1F;
        pointer1UpX = -1F;
        pointer1UpY = -1F;

        if (view != null)
        {
            this.mObserver = view;
            doubleFlingMinDistance = (int) (80F * context.getResources()
                    .getDisplayMetrics().density);
            mGesDetector = new GestureDetector(context, this);
            mGesGenerator = new GestureGenerator();
            mGesListeners = new SparseArray<>();
            mGesLibrary = GestureLibraries
                    .fromRawResource(context, R.raw.gestures);
            mGesLibrary.setOrientationStyle(8);
            mGesLibrary.setSequenceType(2);
            mGesLibrary.load();
            mTouchTracker = new TouchEventInfoTracker();

            this.mObserver.setOnTouchListener(this);
            TouchActionObserver.this.setIsLongPressEnabled(mObserver.isLongClickable());
            if (isHoverEnabled) {
                this.mObserver.setOnHoverListener(new View.OnHoverListener() {

                    @Override
                    public boolean onHover(View v, MotionEvent event) {
                        return TouchActionObserver.this.onTouch(v, event);
                    }

                });
            }
        }
    }

    /**
     * Reports TA_BREAK_LONG_PRESS only if a show-press was reported before, and clears the flag,
     * so a shown press is broken at most once.
     */
    private void breakLongPress(MotionEvent event) {
        if (mPressShowed) {
            triggerTouchActionEvent(TA_BREAK_LONG_PRESS, event);
        }
        mPressShowed = false;
    }

    /**
     * Returns null for the listed hover actions so they are dropped. Otherwise it records the
     * event's pointer count for dealWithTouchEvent and returns the same event.
     */
    private MotionEvent convertMotionEventForIceCream(View v, MotionEvent ev) {

        int action = ev.getAction();

        if (action == MotionEvent.ACTION_HOVER_ENTER || action == 7 || action == MotionEvent.ACTION_HOVER_EXIT) {
            return null;
        } else {
            mRealPointerCount = ev.getPointerCount();
            return ev;
        }
    }

    /**
     * Handles one event in this order: record a two-finger release, clear stale long-press state
     * on a new down, resync the pointer count, track the event, dispatch by finger count, run
     * post-long-press scrolling, and reset everything on the final up.
     */
    private boolean dealWithTouchEvent(View v, MotionEvent event) {
        long timestamp = System.currentTimeMillis();
        /**
         * Saving exact time of the first pointer leaved while two fingers
         * were down.
         */
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // Only the first lift while exactly two fingers are down starts the grace window
            // checked below.
            if (mPointerCount == 2) {
                mTwoFingerReleaseTimer = timestamp;
            }
        }

        // On a new first touch after a long press, this clears leftover state. Setting
        // mPointerCount to 0 forces the resync below, which then clears mIsAfterLongPress.
        if (mIsAfterLongPress && event.getAction() == MotionEvent.ACTION_DOWN) {
            // 清空手势状态
            mHasFirstScrollPerformed = 0;
            mHandler.removeCallbacks(scrollRunnable);
            breakLongPress(event);
            mPointerCount = 0;
            mGesGenerator.clearGesture();
            mTouchTracker.reset();
        }

        if (mPointerCount != mRealPointerCount) {
            // Moving from one finger to more cancels any shown press, hands this event to the
            // detector, and marks the scroll as performed so a pending scrollRunnable stays
            // silent.
            if (mPointerCount == 1) {
                breakLongPress(event);
                mGesDetector.onTouchEvent(event);
                mHasFirstScrollPerformed = MANU_SCROLL_PERFORMED;
            }

            // Keeps the two-finger count while the lift happened at most 100 ms ago. For example,
            // with a release at 1000, an event at 1080 keeps mPointerCount at 2, but at 1120 it
            // drops to 1 and the gesture window restarts.
            if ((mPointerCount != 2 || mRealPointerCount != 1)
                    || timestamp - mTwoFingerReleaseTimer > TWO_FINGER_DELAY) {
                mIsAfterLongPress = false;
                // not twofinger gesture or 2 fingers failure
                mTwoFingerReleaseTimer = 0L;
                mPointerCount = mRealPointerCount;
                mTouchTimer = System.currentTimeMillis();
                mGesGenerator.clearGesture();
                mTouchTracker.reset();
            }

        }

        mTouchTracker.trackMotionEvent(event);

        if (mPointerCount == 1)
        {
            // For example, a one-finger event 60 ms after a two-finger touch ended is withheld, so
            // the leftover finger is not read as a tap or fling.
            long delta = Math.abs(timestamp - twoFingerUpTime);
            // Any touch event should be reported if the event is not within
            // recent time from the two finger up time.
            if (delta > TWO_FINGER_DELAY) {
                mGesDetector.onTouchEvent(event);
            }
        }
        // 双指手势
        else if (mPointerCount == 2) {
            handleTwoFingerTouchEvent(event);
        }

        specialActionsForLongPress(event);

        // The final up resets all touch state. The tracker reset caches the last event's info
        // first, so the TA_FINGER_LEAVING listener still receives it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mHasFirstScrollPerformed = 0;
            mHandler.removeCallbacks(scrollRunnable);
            breakLongPress(event);
            mPointerCount = 0;
            mGesGenerator.clearGesture();
            mTouchTracker.reset();
            pointer1DownX = -1F;
            pointer1DownY = -1F;
            pointer1UpX = -1F;
            pointer1UpY = -1F;
            triggerTouchActionEvent(TA_FINGER_LEAVING, event);
        }

        return true;
    }

    /**
     * Draws the event into the gesture only within 450 ms of mTouchTimer. For example, with a
     * start at 0 and an event at 500, 500 > 450, so any partial gesture is discarded and false is
     * returned.
     */
    private boolean drawGestureWithinTime(MotionEvent event) {
        long currentTime = System.currentTimeMillis();
        // 画手势超时
        if (mIsGesturing && currentTime - mTouchTimer > GES_TIME_LIMIT) {
            if (mGesGenerator.isGesturing()) {
                mTouchTracker.reset();
                mGesGenerator.clearGesture();
            }
            return false;
        }
        mGesGenerator.drawGesture(event);
        return true;
    }

    /**
     * In cursor movement mode, codes are remapped before lookup. Double flings left and right
     * become single flings left and right, and single flings left and right become up and down.
     * Double flings down and up fall back to right and left only when nothing is registered for
     * them.
     */
    private OnTouchActionListener getTouchActionListenerByGesture(int gesture) {
        // adjust gesture listener by cursor movement mode
        if (adjustTouchActionListenerByCursorMovementMode) {
            if (gesture == TA_DOUBLE_FLING_D) {
                if (mGesListeners
                        .get(TouchActionObserver.TA_DOUBLE_FLING_D) == null) {
                    gesture = TA_DOUBLE_FLING_R;
                }
            } else if (gesture == TA_DOUBLE_FLING_L) {
                gesture = TA_GES_FLING_LEFT;
            } else if (gesture == TA_DOUBLE_FLING_R) {
                gesture = TA_GES_FLING_RIGHT;
            } else if (gesture == TA_DOUBLE_FLING_U) {
                if (mGesListeners
                        .get(TouchActionObserver.TA_DOUBLE_FLING_U) == null) {
                    gesture = TA_DOUBLE_FLING_L;
                }
            } else {
                if (gesture == TA_GES_FLING_LEFT) {
                    gesture = TA_GES_FLING_UP;
                } else if (gesture == TA_GES_FLING_RIGHT) {
                    gesture = TA_GES_FLING_DOWN;
                }
            }
        }
        return mGesListeners.get(gesture);
    }

    // 双指手势
    private boolean handleTwoFingerTouchEvent(MotionEvent event) {
        // The detector sees every two-finger event, so it can report two-finger taps, long presses
        // and scrolls.
        mGesDetector.onTwoFingerTouchEvent(event);

        // The first two-pointer event stores pointer 0's start, and later ones keep overwriting
        // its end, which gives the displacement checked on the final up.
        if (event.getPointerCount() == 2) {
            if (pointer1DownX == -1F) {
                pointer1DownX = event.getX(0);
                pointer1DownY = event.getY(0);
            } else {
                pointer1UpX = event.getX(0);
                pointer1UpY = event.getY(0);
            }
        }

        // Because of short-circuiting, the gesture is drawn only while two fingers are really
        // down. The final ACTION_UP, with one pointer left, skips drawing and goes straight to the
        // double-fling decision.
        if ((mRealPointerCount != 2 || drawGestureWithinTime(event))
                && event.getAction() == MotionEvent.ACTION_UP) {
            float xDistance = Math.abs(pointer1DownX - pointer1UpX);
            float yDistance = Math.abs(pointer1DownY - pointer1UpY);
            pointer1DownX = -1F;
            pointer1DownY = -1F;
            pointer1UpX = -1F;
            pointer1UpY = -1F;
            twoFingerUpTime = System.currentTimeMillis();

            int gestureType = retrieveGestureType(); // double fling decision

            // A recognized shape counts as a double fling only if the fingers did not register as
            // a two-finger tap and pointer 0 moved far enough on either axis, for example 170 px
            // horizontally against a 160 px minimum.
            if (gestureType != TA_GES_NOT_FOUND && !mGesDetector.hasTwoFingerTapped()) {
                if (xDistance >= doubleFlingMinDistance
                        || yDistance >= doubleFlingMinDistance) {
                    // fling types 1..4 map to double fling types -11..-8
                    gestureType -= 12;
                    triggerTouchActionEvent(gestureType, event);
                }
            }
        }
        return true;
    }

    /**
     * Matches the drawn gesture against the library and returns the best prediction's name parsed
     * as an action code. It returns TA_GES_NOT_FOUND when there is no gesture, no prediction, or a
     * best score of at most 3.0.
     */
    private int retrieveGestureType() {
        final Gesture rtdGesture = mGesGenerator.getGesture();
        if (rtdGesture != null) {
            final ArrayList<Prediction> potentialMatchedGestures = mGesLibrary
                    .recognize(rtdGesture);
            if (!potentialMatchedGestures.isEmpty()) {
                // 使用最相近的
                final Prediction perfectResult = potentialMatchedGestures.get(0);
                // 匹配度大于3.0则视为手势
                if (perfectResult.score > 3.0) {
                    final int targetGes = Integer.valueOf(perfectResult.name);
                    return targetGes;
                }
            }
        }
        return TA_GES_NOT_FOUND;
    }

    /**
     * Posted by specialActionsForLongPress. It reports a single scroll with the saved event only
     * if no real scroll and no second finger changed the state during the delay.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mHasFirstScrollPerformed == MANU_SCROLL_PREPARED) // scrolling
            {
                if (mEvent != null) {
                    triggerTouchActionEvent(TA_SINGLE_SCROLL, mEvent);
                }
            }
        }
    };

    // 长按后移动时执行滚屏
    private void specialActionsForLongPress(MotionEvent event) {
        float dis;
        // 长按之后，判断手指移动的距离
        if (mIsAfterLongPress) {
            dis = Math.abs(event.getX() - mLastX)
                    + Math.abs(event.getY() - mLastY);
            if (dis > MANU_SCROLL_DISTANCE_SHRESHOLD) {
                mLastX = event.getX();
                mLastY = event.getY();
                triggerTouchActionEvent(TA_SINGLE_SCROLL, event);
            }
        }
        else if (!mGesDetector.isLongpressEnabled() && mPointerCount == 1) {

            // 单指滑动
            if (mHasFirstScrollPerformed == MANU_SCROLL_TO_DO) {
                mHasFirstScrollPerformed = MANU_SCROLL_PREPARED;
                mHandler.removeCallbacks(scrollRunnable);
                mEvent = event;
                mHandler.postDelayed(scrollRunnable, GES_TIME_LIMIT);
            }
        }
    }

    public void clearAllTouchActionListeners() {
        // 清空所有监听器
        mGesListeners.clear();
    }

    public boolean isGesturing() {
        return mGesDetector.isGesturing();
    }

    @Override
    public void onTwoFingSingleTap(MotionEvent event) {
        triggerTouchActionEvent(TA_TWO_FINGER_SINGLE_TAP, event);
    }

    @Override
    public void onTwoFingerLongPress(MotionEvent event) {
        triggerTouchActionEvent(TA_TWO_FINGER_LONG_PRESS, event);
    }

    @Override
    public boolean onTwoFingerDoubleTap(MotionEvent event) {
        triggerTouchActionEvent(TA_TWO_FINGER_DOUBLE_TAP, event);
        return true;
    }

    @Override
    public boolean onTwoFingerScroll(MotionEvent e1, MotionEvent e2,
                                     float distanceX, float distanceY) {
        triggerTouchActionEvent(TA_DOUBLE_SCROLL, e2);
        return true;
    }

    public void registerOnCursorMovementListener(
            onCursorMovementListener listener) {
        mCursorMovementListener = listener;
    }

    /**
     * One listener per code; registering again under the same code replaces the earlier listener.
     */
    public void registerOnTouchActionListener(int gesture,
                                              OnTouchActionListener listener) {
        mGesListeners.put(gesture, listener);
    }

    /**
     * While set, getTouchActionListenerByGesture remaps fling codes before looking up listeners.
     */
    public void setAdjustTouchActionListenerByCursorMovementMode(
            boolean adjustTouchActionListenerByCursorMovementMode) {
        this.adjustTouchActionListenerByCursorMovementMode = adjustTouchActionListenerByCursorMovementMode;
    }

    public void setIsLongPressEnabled(boolean isLongPressEnabled) {
        mGesDetector.setIsLongpressEnabled(isLongPressEnabled);
    }

    public void setIsLongPressEnabled(boolean isLongPressEnabled,
                                      int timeForLongPress) {
        mGesDetector.setIsLongpressEnabled(isLongPressEnabled, timeForLongPress);
    }

    /**
     * Looks up the listener for the possibly remapped code. If there is none, a code from 1 to 16
     * goes unmapped to the cursor movement listener, and any other code is dropped.
     */
    public void triggerTouchActionEvent(int gesture, MotionEvent event) {
        OnTouchActionListener listener = getTouchActionListenerByGesture(gesture);
        if (listener != null) {
            listener.onTouchActionPerformed(event,
                    mTouchTracker.getTouchEventInfo());
        } else if (gesture >= TouchActionObserver.TA_GES_FLING_UP
                && gesture <= TouchActionObserver.TA_GES_DOWN_RIGHT) {
            if (mCursorMovementListener != null) {
                mCursorMovementListener.perfromCursorMovement(gesture);
            }

        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        triggerTouchActionEvent(TA_DOUBLE_TAP, e);
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    /**
     * The reported code comes from matching the path drawn during onScroll, not from the fling
     * velocity.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float distanceX, float distanceY) {
        triggerTouchActionEvent(retrieveGestureType(), e2);
        return true;
    }

    /**
     * Enters after-long-press mode for specialActionsForLongPress, with the press point as the
     * distance anchor. Clearing mPressShowed keeps a later breakLongPress from reporting a break.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        mIsAfterLongPress = true;
        mPressShowed = false;
        mLastX = e.getX();
        mLastY = e.getY();
        triggerTouchActionEvent(TA_LONG_PRESS, e);
    }

    /**
     * Each scroll extends the path that onFling matches and stops the delayed manual scroll. When
     * checkingPerform() is false, a shown press is broken and a single scroll is reported unless
     * the detector is gesturing.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        mHasFirstScrollPerformed = MANU_SCROLL_PERFORMED;
        mGesGenerator.drawGesture(e2);
        if (!mGesDetector.checkingPerform()) {
            breakLongPress(e2);
            if (!mGesDetector.isGesturing()) {
                triggerTouchActionEvent(TA_SINGLE_SCROLL, e2);
            }
            return true;
        }
        return false;
    }

    /**
     * Acts only when long press is enabled, and marks the press as shown so breakLongPress can
     * report its cancellation.
     */
    @Override
    public void onShowPress(MotionEvent e) {
        if (mGesDetector.isLongpressEnabled()) {
            mPressShowed = true;
            triggerTouchActionEvent(TA_SHOW_PRESS, e);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        triggerTouchActionEvent(TA_SINGLE_TAP, e);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    /**
     * Always returns true, consuming every event, including the hover events the constructor
     * routes here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        MotionEvent motionEvent = convertMotionEventForIceCream(v, event);
        if (motionEvent != null) {
            dealWithTouchEvent(v, motionEvent);
            if (motionEvent != event) {
                motionEvent.recycle();
            }
        }
        return true;
    }

    public interface OnTouchActionListener {
        void onTouchActionPerformed(MotionEvent event, TouchEventInfoTracker.TouchEventInfo mInfo);
    }

    public interface onCursorMovementListener {
        public boolean perfromCursorMovement(int paramInt);
    }

}
