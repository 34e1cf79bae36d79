/*
 * Records microphone audio, detects speech locally and streams it as base64 PCM over a realtime
 * recognition socket, with AsrSocketListener handling the replies. Building an instance opens the
 * socket at once. rasrTask's loop records only while curState is 2. It holds audio until speech is
 * heard and then sends 6400-byte chunks. Long silence, a 60 s cap or end() moves curState away
 * from 2, and the loop then sends the tail, a commit and session.finish. curState, vadHead and
 * startAudioTransfer are shared by the recording thread, the socket callbacks and the main thread.
 */
package com.solvatia.asr

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.AsyncTask
import android.os.SystemClock
import com.alibaba.fastjson.JSONObject
import com.elvator.support.Base64
import com.dm.ime.input.VoiceInputDeductor
import com.dm.ime.input.VoiceInputManager
import com.renronor.vad.Vad
import com.renronor.vad.VadConfig
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

class QwenAsr {
    companion object {
        // The recognition server; a setting, so that tries and tests can point it at this machine.
        @JvmStatic
        var WEBSOCKET_URL = "wss://dashscope.aliyuncs.com/api-ws/v1/realtime?model=qwen3-asr-flash-realtime"
        private const val SAMPLE_RATE_IN_HZ = 16000
    }

    var iAsrListener: IAsrListener? = null
    var timeUnlimit = false
    /**
     * Any value other than 2 makes the recording loop send its final events and exit on its next
     * pass.
     */
    var curState:Int = 1 // 当前语音输入状态 1:未开始 2:识别中 3:识别完成/失败 4:识别停止
    /**
     * Set by release(); AsrSocketListener checks it to ignore transport failures after teardown.
     */
    var released = false
    /**
     * Set on session.updated. Frames read before that are discarded, not buffered.
     */
    var startAudioTransfer = false
    /**
     * Turns true at the first frame the VAD marks as speech and stays true. It decides whether
     * end() and silence finish normally or report an error, and whether usage is deducted.
     */
    var vadHead = false
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .pingInterval(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .callTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * Declared after okHttpClient, which it needs. Construction fails if qwenApiKey is null.
     */
    val mWebSocket: WebSocket = okHttpClient.newWebSocket(
        Request.Builder().url(WEBSOCKET_URL).addHeader("Authorization", "Bearer " + VoiceInputDeductor.instance.qwenApiKey!!).addHeader("OpenAI-Beta", "realtime=v1").build(),
        AsrSocketListener(this))

    /**
     * With speech heard, only the state changes: the recording loop then sends the tail and finish
     * events, and the server's session.finished completes the session. Without speech it releases
     * and reports an error.
     */
    fun end() {
        curState = 4
        if(!vadHead) {
            release()
            iAsrListener?.onAsrError("您还没有说话哦")
        }
    }

    /**
     * Shutting down the dispatcher's executor leaves this client unable to run new calls, so an
     * instance serves one session.
     */
    fun release() {
        released = true
        mWebSocket?.close(1000, "正常关闭")
        okHttpClient.dispatcher().executorService().shutdownNow()
    }

    /**
     * doInBackground runs the recording loop on a background thread; progress and completion
     * callbacks run on the main thread.
     */
    val rasrTask: AsyncTask<String, Int, Boolean> =  object : AsyncTask<String, Int, Boolean>() {
        @SuppressLint("MissingPermission")
        override fun doInBackground(vararg params: String?): Boolean? {
            val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT,
                AudioFormat.ENCODING_PCM_16BIT)
            val audioSrc: Int = MediaRecorder.AudioSource.MIC
            val audioRecord = AudioRecord(audioSrc, SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize)
            // 960 bytes of 16-bit PCM are 480 samples, the VAD frame size set below, which is 30
            // ms at 16000 Hz.
            val buffer = ByteArray(960)
            var vad: Vad? = null
            var start = -1L
            try {
                // Returning here still runs finally, which frees the recorder. start is still -1,
                // so nothing is deducted.
                if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
                    curState = 4
                    release()
                    iAsrListener?.onAsrError("无法录音，可能是其他应用正在录音或者没有允许点明输入法录音权限！")
                    return false
                }
                vad = Vad(VadConfig.newBuilder()
                    .setSampleRate(VadConfig.SampleRate.SAMPLE_RATE_16K)
                    .setFrameSize(VadConfig.FrameSize.FRAME_SIZE_480)
                    .setMode(VadConfig.Mode.VERY_AGGRESSIVE)
                    .build())
                vad.start()
                start = SystemClock.elapsedRealtime()
                // Time of the last speech frame, or the recording start before any speech. Silence
                // and the pre-speech window are measured from it.
                var vadReset = start
                // 录音开始 500ms 后才启用 VAD 判断
                var vadStarted = false
                var willMute = false
                // Before speech it holds audio from the first 1000 ms after start; after speech it
                // collects the chunk being built.
                val audioFrameBuffer = ByteArrayOutputStream() // 用于存储音频帧数据
                audioRecord.startRecording()
                var isFirstPacket = true
                while (true) {
                    if (curState == 2) {
                        val size: Int = audioRecord.read(buffer, 0, buffer.size)
                        if (size > 0 && startAudioTransfer) {
                            val curTime = SystemClock.elapsedRealtime()
                            if (vadStarted) {
                                val audioBuffer = ShortArray(size / 2)
                                ByteBuffer.wrap(buffer, 0, size).order(ByteOrder.LITTLE_ENDIAN)
                                    .asShortBuffer()[audioBuffer]
                                val isSpeech: Boolean = vad.isSpeech(audioBuffer)
                                if (isSpeech) {
                                    if(!vadHead) {
                                        // The pre-speech audio is sent only if speech begins
                                        // within 1000 ms of start. Otherwise the reset discards
                                        // it, and this frame starts the first chunk.
                                        if (curTime - vadReset < 1000) {
                                            // 发送音频帧数据到服务器
                                            val audioData = audioFrameBuffer.toByteArray()
                                            if (isFirstPacket) {
                                                isFirstPacket = false
                                            }
                                            val asrRequestEverySend = Base64.encode(audioData)
                                            val message = JSONObject()
                                            message.put("event_id", "event_" + System.currentTimeMillis())
                                            message.put("type", "input_audio_buffer.append")
                                            message.put("audio", asrRequestEverySend)
                                            mWebSocket.send(message.toString())
                                        }
                                        audioFrameBuffer.reset()
                                    }
                                    vadReset = curTime
                                    vadHead = true
                                } else if (!willMute) {
                                    val duration: Long = curTime - vadReset
                                    // The silence limit is 1800 ms after speech and 5000 ms before
                                    // any. For example, last speech at 3000 ms triggers at 4800
                                    // ms. willMute keeps this to one report.
                                    if (duration >= if (vadHead) 1800 else 5000) {
                                        willMute = true
                                        publishProgress(duration.toInt())
                                    }
                                }
                            } else {
                                if (curTime - vadReset >= 500) {
                                    vadStarted = true
                                }
                            }

                            // 将音频数据存入临时缓冲区
                            if(!vadHead) {
                                if (curTime - vadReset < 1000) {
                                    audioFrameBuffer.write(buffer, 0, size)
                                }
                            }

                            // From 59.9 s after start, this reports 60000 on every frame until the
                            // state leaves 2.
                            if(curTime - start > 59900) {
                                publishProgress(60000)
                            }

                            if (vadHead) {
                                // Chunks are exactly 6400 bytes (200 ms). With 5760 bytes buffered
                                // and a 960-byte frame, 640 bytes complete the chunk and the other
                                // 320 start the next one.
                                val remaining = 6400 - audioFrameBuffer.size()
                                if (size + audioFrameBuffer.size() >= 6400) {
                                    // write part of the frame to the buffer
                                    audioFrameBuffer.write(buffer, 0, remaining)

                                    // 发送音频帧数据到服务器
                                    val audioData = audioFrameBuffer.toByteArray()
                                    if (isFirstPacket) {
                                        isFirstPacket = false
                                    }
                                    val asrRequestEverySend = Base64.encode(audioData)
                                    val message = JSONObject()
                                    message.put("event_id", "event_" + System.currentTimeMillis())
                                    message.put("type", "input_audio_buffer.append")
                                    message.put("audio", asrRequestEverySend)
                                    mWebSocket.send(message.toString())

                                    // 重置缓冲区并开始填充下一帧
                                    audioFrameBuffer.reset()
                                    if (size > remaining) {
                                        // write remaining bytes to the new frame
                                        audioFrameBuffer.write(buffer, remaining, size - remaining)
                                    }
                                } else {
                                    // 将音频数据存入临时缓冲区
                                    audioFrameBuffer.write(buffer, 0, size)
                                }
                            }
                        }
                    } else {
                        // Reached on the first pass where curState is not 2. Without speech
                        // nothing is sent. With speech, the leftover chunk (or 6400 zero bytes if
                        // it is empty) is appended, then commit and session.finish follow in that
                        // order.
                        val isLastPacket = vadHead
                        val b = if(isLastPacket){
                            if (audioFrameBuffer.size() > 0) {
                                audioFrameBuffer.toByteArray()
                            } else {
                                ByteArray(6400)
                            }
                        } else null
                        if(isLastPacket){
                            val audioData = b ?: ByteArray(6400)
                            val asrRequestEverySend = Base64.encode(audioData)
                            val message = JSONObject()
                            message.put("event_id", "event_" + System.currentTimeMillis())
                            message.put("type", "input_audio_buffer.append")
                            message.put("audio", asrRequestEverySend)
                            mWebSocket.send(message.toString())
                            val commitMessage = JSONObject()
                            commitMessage.put("event_id", "event_789")
                            commitMessage.put("type", "input_audio_buffer.commit")
                            mWebSocket.send(commitMessage.toString())
                            val finishMessage = JSONObject()
                            finishMessage.put("event_id", "event_987")
                            finishMessage.put("type", "session.finish")
                            mWebSocket.send(finishMessage.toString())
                        }
                        break
                    }
                }
            } catch (e: Exception) {
                curState = 4
                release()
                iAsrListener?.onAsrError("录音或网络出错!")
                return false
            } finally {
                // Only sessions with speech are charged, by elapsed seconds rounded up: 12001 ms
                // gives (12001 + 999) / 1000 = 13.
                if (start != -1L && vadHead) {
                    var duration = SystemClock.elapsedRealtime() - start;
                    duration = (duration + 999) / 1000;
                    VoiceInputDeductor.instance.deduct(0, duration.toInt())
                }
                vad?.stop()
                if (audioRecord.state == AudioRecord.STATE_INITIALIZED) {
                    audioRecord.stop()
                }
                audioRecord.release()
            }
            // False makes onPostExecute release the socket. Any state but 3 returns true and
            // leaves it open for the server's final messages.
            return curState != 3
        }

        // 60000 marks the time cap and ends the session. Any other value is a silence duration: it
        // is ignored when timeUnlimit is set, ends the session normally after speech, and
        // otherwise reports that nothing was said.
        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
            val isMax = 60000 == values[0]
            if(isMax) {
                checkNotNull(iAsrListener)
                VoiceInputManager.setMusicStreamMute(false)
                end()
            } else if(!timeUnlimit){
                if(vadHead) {
                    checkNotNull(iAsrListener)
                    VoiceInputManager.setMusicStreamMute(false)
                    end()
                } else {
                    curState = 4
                    release()
                    iAsrListener?.onAsrError("您还没有说话哦")
                }
            }
        }

        override fun onPostExecute(result: Boolean) {
            if (!result) {
                release()
            }
        }
    }
}
