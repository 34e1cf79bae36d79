/*
 * Parses the update server's JSON into an XUpdate UpdateEntity and compares its version code with
 * the installed package's.
 */
package com.dm.ime.ui.main

import com.dm.ime.utils.appContext
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.proxy.IUpdateParser
import com.xuexiang.xupdate.utils.UpdateUtils
import org.json.JSONObject

/**
 * Reads the update server's answer: {"versionCode", "versionName", "updateContent", "downloadUrl",
 * "size" (KB), "ignorable"}. There is an update when its versionCode is above the installed one.
 */
class ApkUpdateListener : IUpdateParser {
    override fun parseJson(json: String): UpdateEntity {
        val obj = JSONObject(json)
        // optInt gives 0 for a missing key, which is never above an installed code, so such an
        // answer reports no update; 42 against an installed 41 reports one.
        val versionCode = obj.optInt("versionCode")
        val installed = UpdateUtils.getPackageInfo(appContext)?.versionCode ?: 0
        return UpdateEntity()
            .setHasUpdate(versionCode > installed)
            .setVersionCode(versionCode)
            .setVersionName(obj.optString("versionName").ifEmpty { null })
            .setUpdateContent(obj.optString("updateContent"))
            .setDownloadUrl(obj.optString("downloadUrl"))
            .setSize(obj.optLong("size"))
            .setIsIgnorable(obj.optBoolean("ignorable", true))
    }
}
