/*
 * Records the first pointer's x, y and event time on each drawGesture call and turns them into one
 * GestureStroke for android.gesture. Points add up until clearGesture, so it must be called
 * between paths.
 */
package com.elvator.support.gesture;

import android.gesture.Gesture;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Collects the path of the first finger into a one-stroke gesture for the gesture library.
 */
public class GestureGenerator {
    private final ArrayList<GesturePoint> points = new ArrayList<>();

    public void drawGesture(MotionEvent event) {
        points.add(new GesturePoint(event.getX(0), event.getY(0), event.getEventTime()));
    }

    /** Whether a path has been started. */
    public boolean isGesturing() {
        return !points.isEmpty();
    }

    public void clearGesture() {
        points.clear();
    }

    /** The path drawn so far, or null when it has fewer than two points. */
    public Gesture getGesture() {
        if (points.size() < 2) return null;
        Gesture gesture = new Gesture();
        // The stroke gets a copy of the list, so a later clearGesture does not touch it.
        gesture.addStroke(new GestureStroke(new ArrayList<>(points)));
        return gesture;
    }
}
