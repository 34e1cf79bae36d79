/*
 * Opens a non-cancelable horizontal dialog on the update prompt's context in onStart, moves it as
 * progress arrives, and dismisses it with a toast when the download completes or fails.
 */
package com.dm.ime.upgrade

import android.app.ProgressDialog
import com.xuexiang.xupdate.service.OnFileDownloadListener
import com.xuexiang.xutil.tip.ToastUtils
import java.io.File

/** Shows the download of a new version in a progress dialog over the prompting activity. */
@Suppress("DEPRECATION")
class DownloadProgressListener(private val task: DownloadUrlTask) : OnFileDownloadListener {
    private var dialog: ProgressDialog? = null

    override fun onStart() {
        dialog = ProgressDialog(task.owner.updateProxy.context).apply {
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            setMessage("正在下载...")
            max = 100
            setCancelable(false)
            show()
        }
    }

    override fun onProgress(progress: Float, total: Long) {
        // The fraction is scaled to max 100, so 0.374 becomes 37; before onStart, nothing happens.
        dialog?.progress = (progress * 100).toInt()
    }

    override fun onCompleted(file: File): Boolean {
        // Null-safe, so a call without an earlier onStart still shows the toast.
        dialog?.dismiss()
        ToastUtils.toast("下载完成：" + file.name)
        return true
    }

    override fun onError(throwable: Throwable) {
        dialog?.dismiss()
        ToastUtils.toast("下载失败")
    }
}
