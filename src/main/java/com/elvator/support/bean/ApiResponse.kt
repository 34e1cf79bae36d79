/*
 * Minimal IApiResponse carrying only result and code, defaulting to null and 0.
 */
package com.elvator.support.bean

data class ApiResponse(override var result: String? = null,
                       override var code: Int = 0) : IApiResponse
