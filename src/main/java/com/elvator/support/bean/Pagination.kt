/*
 * Paging state for one list query; every field defaults to zero, false or null, and only page can
 * be reassigned.
 */
package com.elvator.support.bean

data class Pagination constructor(
    var page: Int = 0,
    val pageSize: Int = 0,
    val pages: Int = 0,
    val hasNext: Boolean = false,
    val hasPrev: Boolean = false,
    val total: Int = 0,
    val excess: Any? = null
)
