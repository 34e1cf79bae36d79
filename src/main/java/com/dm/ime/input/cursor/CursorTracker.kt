/*
 * Holds one cursor range, replaced wholesale by editor reports through update or by an expected
 * range through predict; whichever call comes last wins.
 */
package com.dm.ime.input.cursor

/**
 * The editor's selection as the input method knows it: the latest one the editor reported, or
 * the one an edit of the input method is expected to give until the editor reports.
 */
class CursorTracker {
    var latest = CursorRange(intArrayOf(0, 0))
        private set

    fun update(start: Int, end: Int) {
        latest = CursorRange(intArrayOf(start, end))
    }

    fun predict(range: CursorRange) {
        latest = range
    }
}
