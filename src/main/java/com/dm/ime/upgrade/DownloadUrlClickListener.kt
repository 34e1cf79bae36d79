/*
 * Fetches the download URL when the update dialog button is pressed, passing this listener's
 * entity and proxy to the task.
 */
package com.dm.ime.upgrade

import android.content.DialogInterface

import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.proxy.IUpdateProxy

import java.util.concurrent.Executors

class DownloadUrlClickListener(
    val updateEntity: UpdateEntity,
    val updateProxy: IUpdateProxy,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int,
    ) {
        // Each click runs the task on a new cached thread pool instead of AsyncTask's default
        // serial executor.
        DownloadUrlTask(this).executeOnExecutor(Executors.newCachedThreadPool())
    }
}
