package com.dm.ime.input

/*
 * Stand-ins for the two voice engines whose SDKs no registry serves (ByteDance's Doubao streaming
 * recogniser, the vivo speech SDK): the members the voice keyboard calls. Neither recognises
 * anything; choosing them ends the input with their message.
 */

/** The Doubao session: curState as QwenAsr's (1 idle, 2 recognising, 3 done or failed, 4 stopped). */
class DoubaoAsr {
    companion object {
        const val UNAVAILABLE = "豆包语音引擎不可用"
    }

    var curState: Int = 1
}

/** The vivo speech engine. */
class VivoSpeechEngine {
    companion object {
        const val UNAVAILABLE = "多模态语音引擎不可用"
    }

    fun cancel() {}
}
