/*
 * IApiResponse that adds a nullable synclist of SyncFile entries.
 */
package com.elvator.support.bean

import java.util.ArrayList

data class BackupQueryResponse(
    override var result: String? = null,
    override var code: Int = 0,
    var synclist: ArrayList<SyncFile>? = null) : IApiResponse
