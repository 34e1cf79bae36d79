/*
 * Runs the chat call against a local HTTP server that records the request body and answers with a
 * streamed body of two `data:` chunks followed by `[DONE]`, then checks what the listener
 * receives. The server's address reaches the code under test through the system property
 * `dm.deepseek.server`. That property can only be set after `start()`, once the port is known, and
 * it is cleared in `finally` so later tests don't reach a stopped server.
 */
package com.garletro.ai

import com.dm.ime.input.accountServer
import com.elvator.support.bean.LifeRecognizerResult
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/**
 * The intelligent panel's DeepSeek chat: the history goes out in order, the streamed reply comes
 * back piece by piece with its quotes, and the token count is handed on for billing.
 */
@RunWith(RobolectricTestRunner::class)
class DeepSeekChatGPTTest {
    @Test
    fun streamedReplyKeepsQuotesAndReportsTokens() {
        accountServer()
        var request = ""
        // Port 0 lets the system choose a free port, which is read back from `chat.address` when
        // the property is set.
        val chat = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        chat.createContext("/chat/completions") { ex ->
            request = ex.requestBody.readBytes().decodeToString()
            // The first chunk carries escaped quotes; the second carries a newline, `**` markers
            // and a usage object with an extra field. The expected pieces show that quotes and the
            // newline are kept while the markers are dropped.
            val body = ("data: {\"choices\":[{\"delta\":{\"content\":\"他说\\\"你好\\\"\"}}]}\n\n" +
                "data: {\"choices\":[{\"delta\":{\"content\":\"。\\n**完**\"}}],\"usage\":{\"total_tokens\":1500,\"x\":1}}\n\n" +
                "data: [DONE]\n").toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        chat.start()
        System.setProperty("dm.deepseek.server", "http://127.0.0.1:${chat.address.port}/")
        try {
            val pieces = ArrayList<String>()
            var tokens = 0
            runBlocking {
                DeepSeekChatGPT.deepseekGPT(listOf(LifeRecognizerResult("问", "答")), "再问", object : DeepSeekChatGPT.IMessageListener {
                    override fun onReceiver(msg: String) { pieces.add(msg) }
                    override fun onTokenExpends(totalTokens: Int) { tokens = totalTokens }
                })
            }
            assertEquals(listOf("他说\"你好\"", "。\n完"), pieces)
            assertEquals(1500, tokens)
            // Checks the order in the sent JSON: history question, then history answer, then the
            // new prompt. The raw request text is the failure message.
            assertTrue(request, request.indexOf("\"问\"") < request.indexOf("\"答\"") && request.indexOf("\"答\"") < request.indexOf("\"再问\""))
        } finally {
            chat.stop(0)
            System.clearProperty("dm.deepseek.server")
        }
    }
}
