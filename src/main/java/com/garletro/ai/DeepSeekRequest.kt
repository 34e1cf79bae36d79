/*
 * Holds one chat request's fields, defaulting to streaming at temperature 1.3.
 */
package com.garletro.ai

data class DeepSeekRequest(
    val model: String = "deepseek-v4-flash",
    val messages: List<ChatMessage>,
    val temperature: Double = 1.3,
    val max_tokens: Int? = null,
    val stream: Boolean = true
)
