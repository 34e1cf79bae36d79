/*
 * Wraps an AsrResult with result text and a code; data is required.
 */
package com.elvator.support.bean

data class LAsrResult(
    var result: String? = null,
    var code: Int = 0,
    var data: AsrResult
)
