/*
 * Single-bit values for the editor capabilities, combined inside CapabilityFlags.
 */
package com.dm.ime.core

/** What the focused editor accepts, as bits of CapabilityFlags. */
enum class CapabilityFlag(val flag: ULong) {
    Password(1uL shl 3),
    Email(1uL shl 5),
    Url(1uL shl 9),
    Number(1uL shl 11)
}
