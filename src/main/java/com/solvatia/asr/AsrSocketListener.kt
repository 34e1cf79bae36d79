/*
 * Handles the realtime recognition socket for a QwenAsr instance, reading and writing that
 * object's shared state. On open it configures the session. The server's session.updated reply
 * sets startAudioTransfer, which the recording loop waits for before it sends audio. Final
 * transcripts are appended to VoiceInputManager.inputBuilder as they arrive, and session.finished
 * reports completion and then releases. Server errors and transport failures set curState to 4,
 * release, and report an error through iAsrListener.
 */
package com.solvatia.asr

import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.SerializerFeature
import com.dm.ime.input.VoiceInputManager
import com.solvatia.asr.bean.QwenResponce
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import timber.log.Timber

class AsrSocketListener(private val qwenAsr: QwenAsr) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {

        // 发送初始会话音频参数
        val event = JSONObject()
        event.put("event_id", "event_123")
        event.put("type", "session.update")

        val session = JSONObject()
        session.put("modalities", arrayOf("text"))
        session.put("input_audio_format", "pcm")
        session.put("sample_rate", 16000)
        // WriteMapNullValue on the send below is what keeps this null in the JSON; fastjson drops
        // null entries by default, so without it the turn_detection key would be missing.
        session.put("turn_detection", null)

        event.put("session", session)
        webSocket.send(JSON.toJSONString(event, SerializerFeature.WriteMapNullValue))
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        // Failures are ignored once recognition is done (state 3) or after release() has run, so a
        // failure after teardown produces no second error report.
        if (qwenAsr.curState != 3 && !qwenAsr.released) {
            if (response != null) {
                var msg = "连接服务器失败, 错误码："
                msg += response.code()
                msg += "，"
                msg += response.body()?.string()
                // State 4 is set before release and the error callback, so code reacting to the
                // error already sees the session as stopped.
                qwenAsr.curState = 4
                qwenAsr.release()
                qwenAsr.iAsrListener?.onAsrError(msg)
            }else{
                qwenAsr.curState = 4
                qwenAsr.release()
                qwenAsr.iAsrListener?.onAsrError("网络未连接，请检查！")
            }
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Messages arriving in state 3 are dropped. Any parse or listener failure below is caught
        // and only printed, so one bad message does not break the callback.
        if (qwenAsr.curState == 3) {
            return
        }
        try {
            //ASR output
            //{"event_id":"event_1758186424178","type":"conversation.item.input_audio_transcription.completed","item_id":"item_CItqYxj6LOc3Gw0UOwI95","content_index":0,"transcript":"磷酸铁锂是新能源动力系统的。","language":"zh","emotion":"neutral"}
            val msg = JSON.parseObject(text)
            val type = msg.getString("type");
            Log.e("Util_", "$type,Received event: $text")
            when (type) {
                "session.created" -> { }
                "session.updated" -> {
                    qwenAsr.startAudioTransfer = true
                }
                "error" -> {
                    qwenAsr.curState = 4
                    qwenAsr.release()
                    qwenAsr.iAsrListener?.onAsrError("服务器出错")
                }
                "conversation.item.input_audio_transcription.completed" -> {
                    val transcript = JSON.parseObject(text, QwenResponce::class.java)
                    // With no listener set this throws, the catch below swallows it, and the
                    // transcript is lost; empty transcripts are skipped.
                    checkNotNull(qwenAsr.iAsrListener)
                    if (transcript.getTranscript().isNotEmpty()) {
                        Timber.d("[speech]QwenVoiceInput---------------result:${transcript.getTranscript()} ")
                        VoiceInputManager.inputBuilder.append(transcript.getTranscript())
                    }
                }
                "session.finished" -> {
                    // The listener is told first and the socket is released after.
                    qwenAsr.iAsrListener!!.onAsrFinish()
                    qwenAsr.release()
                }
                "input_audio_buffer.speech_started" -> {
                    // vad即点时上报
                }
                "response.audio.delta" -> {
                    // 处理音频回复数据
                }
                "response.audio_transcript.delta" -> {
                    // 听写增量
                }
                "response.done" -> {
                    // 模型回复完成（可用于获取token使用统计）
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
