/*
 * Turns a streamed HTTP response body into a cold Flow of text fragments. processStreamResponse
 * reads the body line by line and hands each data payload to parseStreamData, which pulls out the
 * first choice's delta content. The body is closed in the finally block whenever the flow ends.
 */
package com.garletro.ai

import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import org.json.JSONObject
import timber.log.Timber

class StreamProcessor {

    companion object {
        private const val EVENT_DATA_PREFIX = "data: "
        private const val DONE_EVENT = "[DONE]"

        // Reads server-sent event lines and emits the text delta of each chunk until "[DONE]"
        fun processStreamResponse(responseBody: ResponseBody): Flow<String> = flow {
            val reader = responseBody.charStream().buffered()
            try {
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    Timber.d("==============line:$line")
                    // Lines without the "data: " prefix, such as blank separators, are skipped.
                    if (line!!.startsWith(EVENT_DATA_PREFIX)) {
                        val data = line!!.substring(EVENT_DATA_PREFIX.length)
                        // Breaking out of the loop still runs the finally block, so the body is
                        // closed.
                        if (data == DONE_EVENT) break

                        val content = parseStreamData(data)
                        if (content.isNotEmpty()) {
                            Timber.d("==============content:$content")
                            emit(content)
                        }
                    }
                }
            } catch (e: IOException) {
                // The wrapped IOException keeps the original error as its cause.
                throw IOException("Stream read error", e)
            } finally {
                responseBody.close()
            }
        }

        private fun parseStreamData(data: String): String {
            // For example, {"choices":[{"delta":{"content":"Hi"}}]} yields "Hi". Malformed JSON, a
            // missing key or an empty choices array yields "", which the caller drops.
            return try {
                val jsonObject = JSONObject(data)
                val choices = jsonObject.getJSONArray("choices")
                val delta = choices.getJSONObject(0).getJSONObject("delta")
                if (delta.isNull("content")) "" else delta.optString("content", "")
            } catch (e: Exception) {
                ""
            }
        }
    }
}
