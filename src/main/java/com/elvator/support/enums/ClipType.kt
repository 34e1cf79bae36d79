/*
 * Chooses the cloud list a call acts on; sent as the constant's name.
 */
package com.elvator.support.enums

/**
 * Kind of a cloud clip entry: the cloud clipboard (CLIP) or the cloud phrases (SENTENCE, PHRASE).
 */
enum class ClipType {
    CLIP, SENTENCE, PHRASE
}
