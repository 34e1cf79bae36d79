package com.elvator.support.bean

/**
 *
 * 自定义对象应答
 */
data class DataResponse<T>(
    override var result: String? = null,
    override var code: Int = 0,
    var `object`: T? = null
) : IApiResponse
