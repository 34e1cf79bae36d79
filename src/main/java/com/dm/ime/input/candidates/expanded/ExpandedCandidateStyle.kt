/*
 * Two values in this order, so Grid has ordinal 0 and Flexbox 1.
 */
package com.dm.ime.input.candidates.expanded

/** how the expanded candidates are laid out: a grid of equal cells, or rows that wrap by width */
enum class ExpandedCandidateStyle {
    Grid, Flexbox
}
