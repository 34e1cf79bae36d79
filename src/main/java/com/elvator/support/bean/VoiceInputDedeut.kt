package com.elvator.support.bean

/**
 * One voice input use waiting to be billed: the account and how long (seconds) a model was used.
 */
data class VoiceInputDedeut(var cloudId: String,
                            var cloudToken: String,
                            var model: Int,
                            var duration: Int)
