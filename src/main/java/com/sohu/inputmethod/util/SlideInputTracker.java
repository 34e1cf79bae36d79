package com.sohu.inputmethod.util;

import android.content.Context;
import android.view.MotionEvent;

import java.util.LinkedList;

/**
 * Collects the touch points of one gesture. The gesture becomes a slide once it has moved further
 * than the touch slop from where it went down; from then on each further slop distance asks for a
 * suggestion update. removeHeadTrackedTouchPoint takes the oldest point, which the
 * getHeadTrackedTouchPoint_* getters then read.
 */
public class SlideInputTracker {
    private static SlideInputTracker sInstance;

    private final LinkedList<int[]> mPoints = new LinkedList<int[]>();
    private int[] mHead = new int[3];
    private int[] mDown;
    private int[] mLastUpdate;
    private int mTouchSlop;
    private boolean mSlide;
    private boolean mUpdate;

    public static synchronized SlideInputTracker getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SlideInputTracker();
        }
        return sInstance;
    }

    public void reset() {
        mPoints.clear();
        mDown = null;
        mLastUpdate = null;
        mSlide = false;
        mUpdate = false;
    }

    public void setSlideTouchSlop(int touchSlop) {
        mTouchSlop = touchSlop;
    }

    public void onTrackATouchPoint(MotionEvent event, int prevX, int prevY, int x, int y, int keyCode) {
        int[] point = {x, y, keyCode};
        mPoints.add(point);
        if (mDown == null) {
            mDown = point;
            mLastUpdate = point;
        }
        if (!mSlide && farther(mDown, point)) {
            mSlide = true;
        }
        if (mSlide && farther(mLastUpdate, point)) {
            mUpdate = true;
            mLastUpdate = point;
        }
    }

    private boolean farther(int[] from, int[] to) {
        int dx = to[0] - from[0];
        int dy = to[1] - from[1];
        return dx * dx + dy * dy > mTouchSlop * mTouchSlop;
    }

    public boolean isReadyForSlideInput() {
        return mSlide;
    }

    public void removeHeadTrackedTouchPoint() {
        if (!mPoints.isEmpty()) {
            mHead = mPoints.removeFirst();
        }
    }

    public int getHeadTrackedTouchPoint_X() {
        return mHead[0];
    }

    public int getHeadTrackedTouchPoint_Y() {
        return mHead[1];
    }

    public int getHeadTrackedTouchPoint_Keycode() {
        return mHead[2];
    }

    public boolean isReadyToUpdateSuggestion() {
        return mUpdate;
    }

    public void clearUpdateSuggestionTag() {
        mUpdate = false;
    }

    public int getTrackedTouchPointSize() {
        return mPoints.size();
    }
}
