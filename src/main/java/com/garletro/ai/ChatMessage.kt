/*
 * One chat turn, a role label plus its text, sent in the request body.
 */
package com.garletro.ai

data class ChatMessage(
    val role: String,
    val content: String
)
