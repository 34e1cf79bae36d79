/*
 * Holds mutable text, lastpunct and an is_last flag.
 */
package com.elvator.support.bean

data class AsrResult(var lastpunct: String,
                     var is_last: Boolean,
                     var text: String)
