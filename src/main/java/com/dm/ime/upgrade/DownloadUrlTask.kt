/*
 * Fetches the app's download URL in the background by posting this package name to a market
 * endpoint. On the main thread it then either shows a failure toast or hands the URL to the
 * owner's update proxy to start the download.
 */
package com.dm.ime.upgrade

import android.os.AsyncTask

import com.elvator.support.Fusion
import com.elvator.support.bean.AppDownloadInfo
import com.github.kevinsawicki.http.HttpRequest
import com.dm.ime.utils.appContext
import com.google.gson.Gson
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xutil.tip.ToastUtils

class DownloadUrlTask(
    val owner: DownloadUrlClickListener,
) : AsyncTask<String?, Void, String?>() {
    override fun doInBackground(vararg params: String?): String? {
        try {
            val req =
                HttpRequest.post(XUpdate.resolve("https://market.example:8080/MarketSite/getfullurl.do")).apply {
                    form("from", "desktop")
                    form("package", appContext.packageName)
                }
            // Any non-200 response yields null, which onPostExecute treats as failure.
            req.ok().takeIf(Boolean::not)?.let { return null }
            val body = req.body()
            // Parse errors, or a null parse result, throw into the catch below and also end in
            // null.
            return Gson().fromJson(body, AppDownloadInfo::class.java).downloadUrl
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onPostExecute(url: String?) {
        super.onPostExecute(url)
        if (Fusion.isEmpty(url)) {
            ToastUtils.toast("获取下载连接失败")
        } else {
            // The URL must be set on the entity before startDownload, which receives that entity.
            owner.updateEntity.setDownloadUrl(url)
            owner.updateProxy.startDownload(owner.updateEntity, DownloadProgressListener(this))
        }
    }
}
