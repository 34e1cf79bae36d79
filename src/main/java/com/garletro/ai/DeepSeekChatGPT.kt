/*
 * Sends a chat to a remote completions service and streams the answer back piece by piece.
 * deepseekGPT turns stored question/result pairs and an optional new question into a message list,
 * POSTs it as JSON with a bearer token, then reads the event stream line by line. Regexes pull
 * each content delta and any total_tokens count out of the raw lines and pass them to
 * IMessageListener. Errors are printed and rethrown, and the connection is closed in every case.
 */
package com.garletro.ai

import com.elvator.support.auth.NewDAuth
import com.elvator.support.bean.LifeRecognizerResult
import com.dm.ime.FcitxApplication
import com.google.gson.Gson

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.regex.Pattern

import timber.log.Timber

class DeepSeekChatGPT {
    companion object {
        private const val BASE_URL = "https://api.garletro.com/"

        suspend fun deepseekGPT(
            histories: List<LifeRecognizerResult>,
            question: String?,
            messageListener: IMessageListener
        ) {
            // 构建消息数组（含历史对话）
            val messages = mutableListOf<ChatMessage>().apply {
                // Each history adds a user turn then an assistant turn, keeping order; two
                // histories plus a question give five messages.
                for (history in histories) {
                    add(
                        ChatMessage(
                            role = "user",
                            content = history.question
                        )
                    )

                    add(
                        ChatMessage(
                            role = "assistant",
                            content = history.result
                        )
                    )
                }

                // A null question sends the history alone.
                if (question != null) {
                    add(
                        ChatMessage(
                            role = "user",
                            content = question
                        )
                    )
                }
            }

            // Declared outside try so finally can disconnect even if setup fails partway.
            var conn: HttpURLConnection? = null
            try {
                // Credential from the engine settings, sent as the bearer token below.
                val api_auth_code_appid = NewDAuth.getInstance().getRecognizerEngineSettingByDeepSeek(FcitxApplication.getInstance())
                // The setting "dm.deepseek.server" points the chat service elsewhere (tests, tries).
                val url = URL((System.getProperty("dm.deepseek.server") ?: BASE_URL) + "chat/completions")
                conn = url.openConnection() as HttpURLConnection
                conn.requestMethod = "POST"
                conn.setRequestProperty("Content-Type", "application/json")
                conn.setRequestProperty("Authorization", "Bearer $api_auth_code_appid")
                // Asks for a server-sent event stream, so the reply arrives as many short lines
                // that are read below.
                conn.setRequestProperty("Accept", "text/event-stream")
                conn.doOutput = true

                // 构造请求体
                val requestBody = Gson().toJson(DeepSeekRequest(
                    messages = messages
                ))
                // use closes the output stream, which completes the body before the response code
                // is read.
                conn.outputStream.use { os ->
                    os.write(
                        requestBody.toByteArray(Charset.forName("utf-8")),
                        0,
                        requestBody.toByteArray(Charset.forName("utf-8")).size
                    )
                }

                // Any status other than 200 throws an IOException, which reaches the caller.
                if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                    val isReader = InputStreamReader(conn.inputStream, "UTF-8")
                    val reader = BufferedReader(isReader)

                    // Captures the content text of a streamed delta chunk, up to the first
                    // quote that is not escaped.
                    val deltaPatternTxt = Pattern.compile("\"delta\":\\{\"content\":\"((?:[^\"\\\\]|\\\\.)*)\".*\\}")
                    // Matches a total_tokens value only when a comma follows it.
                    val deltaPatternInt = Pattern.compile("\"total_tokens\":(\\d+),")
                    var strRead: String?
                    while (reader.readLine().also { strRead = it } != null) {
                        val deltaMatcherTxt = deltaPatternTxt.matcher(strRead)
                        Timber.d("=====strRead:$strRead")
                        if (deltaMatcherTxt.find()) {
                            val data = deltaMatcherTxt.group(1)
                            // Turns escaped \n into real newlines, strips runs of two or more
                            // asterisks or hashes, and unescapes quotes; for example, **Hi**\n
                            // becomes Hi plus a newline.
                            val cleanData = data.replace("\\n", "\n").replace("\\*{2,}".toRegex(), "").replace("#{2,}".toRegex(), "").replace("\\\"", "\"")
                            messageListener.onReceiver(cleanData)
                        }

                        val deltaMatcherInt = deltaPatternInt.matcher(strRead);
                        if (deltaMatcherInt.find()) {
                            val data = deltaMatcherInt.group(1)
                            messageListener.onTokenExpends(data.toInt())
                        }
                    }
                    reader.close()
                } else {
                    throw IOException("HTTP status ${conn.responseCode}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            } finally {
                // Disconnect errors are swallowed so they cannot replace the exception being
                // rethrown.
                try {
                    conn?.disconnect()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * onReceiver gets each cleaned text chunk as it arrives; onTokenExpends gets the parsed
     * total_tokens value.
     */
    interface IMessageListener {
        fun onReceiver(msg: String)

        fun onTokenExpends(totalTokens: Int)
    }
}
