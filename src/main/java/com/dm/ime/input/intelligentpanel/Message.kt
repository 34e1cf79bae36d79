/*
 * Holds one chat message, marked as user or not, with collapsible thinking text.
 */
package com.dm.ime.input.intelligentpanel

data class Message(
    var content: String,  // 消息内容
    val isUser: Boolean,  // 是否为用户消息
    var thinkingContent: String = "", // 用于存储思考内容
    var thinkingExpanded: Boolean = false// 思考内容折叠状态
)
