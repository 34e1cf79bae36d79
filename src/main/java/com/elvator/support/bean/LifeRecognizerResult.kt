package com.elvator.support.bean

/**
 * One question and its answer in a chat history.
 */
data class LifeRecognizerResult(var question: String = "",
                                var result: String = "")
