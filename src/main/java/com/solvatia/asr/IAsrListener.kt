package com.solvatia.asr

/**
 * What QwenAsr reports to its user: an error text, or the end of the session.
 */
interface IAsrListener {
    fun onAsrError(msg: String)

    fun onAsrFinish()
}
