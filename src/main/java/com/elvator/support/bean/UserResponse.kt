/*
 * Wraps an API result text and numeric code, as IApiResponse requires, with an optional user
 * payload of any type.
 */
package com.elvator.support.bean

data class UserResponse<T>(
        override var result: String? = null,
        override var code: Int = 0,
        var user: T? = null
) : IApiResponse
