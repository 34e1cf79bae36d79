/*
 * Response contract in which code 50000 or 501 means an expired token.
 */
package com.elvator.support.bean

interface IApiResponse {
    fun isTokenExpired(): Boolean {
        return code == 50000 || code == 501
    }

    val result: String?
    val code: Int
}
