/*
 * Immutable value with equality by fields, holding a key, an order number and a value string.
 */
package com.dm.ime.data.pinyin.customphrase

data class PinyinCustomPhrase(
    val key: String,
    val order: Int,
    val value: String
)
