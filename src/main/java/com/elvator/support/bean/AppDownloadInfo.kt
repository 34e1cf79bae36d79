/*
 * Pairs a mirror base URL with a file path to build a download link.
 */
package com.elvator.support.bean

import java.net.URLEncoder

data class AppDownloadInfo(val filePath: String,
                           val mirror: String) {
    /**
     * URLEncoder form-encodes the path, so "a b/c" becomes "a+b%2Fc".
     */
    val downloadUrl: String
        get() = mirror + URLEncoder.encode(filePath, "utf-8")
}
