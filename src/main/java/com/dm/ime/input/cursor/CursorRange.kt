/*
 * Holds a start and end position in an IntArray; equality and hashing compare the array contents.
 */
package com.dm.ime.input.cursor

class CursorRange(val data: IntArray) {
    override fun equals(other: Any?) = other is CursorRange && data.contentEquals(other.data)

    override fun hashCode() = data.contentHashCode()

    override fun toString() = "[${data[0]},${data[1]}]"

    operator fun get(i: Int) = data[i]

    val start get() = data[0]

    val end get() = data[1]
}
