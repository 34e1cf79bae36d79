/*
 * Empties the event's text list and its content description in place, leaving a reader nothing to
 * take from it.
 */
package com.dm.ime.utils

import android.view.accessibility.AccessibilityEvent

/**
 * For views that speak for themselves through announcements: the event carries no text, so the
 * screen reader does not read the view a second time.
 */
fun AccessibilityEvent.populateAccessibilityEvent() {
    text.clear()
    contentDescription = null
}
