/*
 * Wraps one page of T rows together with its paging state and the result and code that
 * IApiResponse requires.
 */
package com.elvator.support.bean

import java.util.ArrayList

data class QueryResponse<T>(
    override var result: String? = null,
    override var code: Int = 0,
    var items: ArrayList<T>? = null,
    val page: Pagination? = null
) : IApiResponse
