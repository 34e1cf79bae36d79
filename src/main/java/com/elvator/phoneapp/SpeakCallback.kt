package com.elvator.phoneapp

/** States that the speech service reports to an ISpeakCallback. */
object SpeakCallback {
    /** An utterance has been spoken to its end. */
    const val END = 0
}
