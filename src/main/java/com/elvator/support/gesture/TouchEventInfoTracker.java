/*
 * Keeps copies of the latest two tracked motion events plus a velocity tracker, and computes
 * position, velocity and step distance for the current event on demand. trackMotionEvent must come
 * before getTouchEventInfo. The result is cached until the next tracked event, and reset computes
 * it before releasing the tracker and recycling the copies, so it stays readable afterwards.
 */
package com.elvator.support.gesture;

import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * Tracker for MotionEvent for apps use gesture or want infos of event such as
 * velocity and distance.
 */
public class TouchEventInfoTracker
{
    private TouchEventInfo mInfo;

    private VelocityTracker velTracker;
    private MotionEvent lastEvent, curEvent;

    private void recycleMotionEvent(MotionEvent event)
    {
        if (event != null)
            event.recycle();
    }

    private void releaseVelocityTracker()
    {
        if (velTracker != null)
        {
            velTracker.clear();
            velTracker.recycle();
            velTracker = null;
        }
    }

    /**
     * Step between the last two tracked events; for example, x of 100 then 130 gives a distanceX
     * of 30. It stays 0 after only one event.
     */
    private void retrieveDistance(TouchEventInfo info)
    {
        if (lastEvent != null)
        {
            info.distanceX = curEvent.getX() - lastEvent.getX();
            info.distanceY = curEvent.getY() - lastEvent.getY();
        }
    }

    /**
     * Velocity of the pointer at index 0 in pixels per second, because units of 1000 turn
     * millisecond event times into per-second values.
     */
    private void retrieveVelocity(TouchEventInfo info)
    {
        int pointerId1 = curEvent.getPointerId(0);
        velTracker.computeCurrentVelocity(1000);
        info.velocityX = velTracker.getXVelocity(pointerId1);
        info.velocityY = velTracker.getYVelocity(pointerId1);
    }

    private void tellVelocityTracker(MotionEvent event)
    {
        if (velTracker == null)
        {
            velTracker = VelocityTracker.obtain();
        }
        velTracker.addMovement(event);
    }

    /**
     * Needs either a tracked event or a cached result. The values are computed once per tracked
     * event and returned unchanged on later calls.
     */
    public TouchEventInfo getTouchEventInfo()
    {
        if (mInfo == null)
        {
            TouchEventInfo info = new TouchEventInfo(curEvent.getX(), curEvent.getY());
            retrieveVelocity(info);
            retrieveDistance(info);
            mInfo = info;
        }
        return mInfo;
    }

    /**
     * Computing the info first keeps the last values available to callers after the velocity
     * tracker and event copies are gone.
     */
    public void reset()
    {
        if (velTracker != null)
        {
            getTouchEventInfo();
            releaseVelocityTracker();
        }

        recycleMotionEvent(lastEvent);
        lastEvent = null;
        recycleMotionEvent(curEvent);
        curEvent = null;
    }

    /**
     * Keeps its own copy made by obtain, so the caller may recycle its event; the oldest copy is
     * recycled as it drops out.
     */
    public void trackMotionEvent(MotionEvent event)
    {
        if (event != null)
        {
            tellVelocityTracker(event);
            recycleMotionEvent(lastEvent);
            lastEvent = curEvent;
            curEvent = MotionEvent.obtain(event);

            mInfo = null;// clear up previous info
        }
    }

    public static class TouchEventInfo
    {
        private float x, y;

        private float velocityX, velocityY;

        private float distanceX, distanceY;

        public float getDistanceX()
        {
            return distanceX;
        }

        public float getDistanceY()
        {
            return distanceY;
        }

        public float getVelocityX()
        {
            return velocityX;
        }

        public float getVelocityY()
        {
            return velocityY;
        }

        public float getX()
        {
            return x;
        }

        public float getY()
        {
            return y;
        }

        private TouchEventInfo(float x, float y)
        {
            this.x = x;
            this.y = y;
            velocityX = 0F;
            velocityY = 0F;
            distanceX = 0F;
            distanceY = 0F;
        }
    }
}
