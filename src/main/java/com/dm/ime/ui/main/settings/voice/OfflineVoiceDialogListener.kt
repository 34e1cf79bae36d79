/*
 * Handles the positive button of the offline voice dialogs. Class id 0 deletes every installed
 * offline voice package, and any other id starts a download. A download first checks the network,
 * then starts the helper's download and registers two listeners on the same helper. The transfer
 * listener drives a horizontal progress dialog from start to finish. The window listener closes
 * that dialog when the download stops and reports why. UI work from these callbacks is launched in
 * the fragment's lifecycleScope, which runs on the main thread and is cancelled once the fragment
 * is destroyed.
 */
package com.dm.ime.ui.main.settings.voice

import android.content.DialogInterface
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dm.ime.R
import com.dm.ime.utils.appContext
import com.dm.ime.utils.cancelProgressDialog
import com.dm.ime.utils.setProgressDialogProgress
import com.dm.ime.utils.showHorizontalProgressDialog
import com.dm.ime.utils.postDelay
import com.dm.ime.utils.toast
import com.sohu.inputmethod.internet.Environment
import com.sohu.inputmethod.internet.HttpClients
import com.sohu.inputmethod.settings.internet.ForegroundWindowListener
import kotlinx.coroutines.launch

class OfflineVoiceDialogListener(
    private val fragment: VoiceSettingsFragment,
    private val classId: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (classId) {
            0 -> {
                val offlineVoiceHelper = fragment.offlineVoiceHelper
                offlineVoiceHelper.deleteAllOfflineVoicePackage()

                appContext.toast("删除成功")
                // Redraws the preference list so it reflects the deletion.
                fragment.listView?.adapter?.notifyDataSetChanged()
            }

            else -> if (!Environment.isNetworkAvailable(fragment.context)) {
                // Without a network nothing is started: the toast is posted with a delay of 500
                // and the listener returns.
                postDelay(
                    {
                        Toast.makeText(fragment.context, "无网络，请联网后再试", Toast.LENGTH_SHORT)
                            .show()
                    },
                    500L
                )
                return
            } else {
                val offlineVoiceHelper = fragment.offlineVoiceHelper
                offlineVoiceHelper.startDownLoadOfflineVoicePackage()
                offlineVoiceHelper.setForegroundWindowListener(object : ForegroundWindowListener {
                    override fun onWindowCreate() {
                    }

                    override fun onWindowResume() {
                    }

                    override fun onWindowStart() {
                    }

                    override fun onWindowHide() {
                    }

                    override fun onWindowDestory() {
                    }

                    override fun onWindowStop(type: Int) {
                        // Every stop closes the progress dialog first, whatever the type.
                        fragment.lifecycleScope.launch { cancelProgressDialog(null) }
                        // 127 表示存储空间不足
                        if (type == 127) {
                            val packageTotalSize =
                                offlineVoiceHelper.packageTotalSize

                            // The size is reported only when it is known; dividing by 1024 twice
                            // turns 44,040,192 into 42 for the message.
                            if (packageTotalSize > 0) {
                                val message =
                                    fragment.getString(
                                        R.string.speech_sdcard_insufficient,
                                        ((packageTotalSize / 1024 / 1024).toInt()).toString()
                                    )
                                fragment.lifecycleScope.launch { appContext.toast(message) }
                            }
                        } else if (type != 24) {
                            val text =
                                fragment.getString(R.string.offline_download_other_error)
                            fragment.lifecycleScope.launch { appContext.toast(text) }
                        }
                    }
                })
                offlineVoiceHelper.setTransferListener(object : HttpClients.Interfaces.TransferListener {
                    override fun onStartTransfer(totalSize: Int) {
                        fragment.lifecycleScope.launch { showHorizontalProgressDialog(fragment.context) }
                    }

                    override fun onTransfer(currentSize: Int, totalSize: Int) {
                        // Below 100, totalSize / 100 is 0 and the division would throw, so small
                        // totals are skipped. Example: 5,000,000 of 10,000,000 gives 5,000,000 /
                        // 100,000 = 50.
                        if (totalSize < 100) return
                        val percent = currentSize / (totalSize / 100)
                        fragment.lifecycleScope.launch { setProgressDialogProgress(percent) }
                    }

                    override fun onFinishTransfer(successType: Int, successSize: Int) {
                        fragment.lifecycleScope.launch { cancelProgressDialog(null) }
                        // The transfer counts as successful only when both reported values are
                        // equal; otherwise the generic error toast is shown and nothing is
                        // refreshed.
                        if (successType != successSize) {
                            val text =
                                fragment.getString(R.string.offline_download_other_error)
                            fragment.lifecycleScope.launch { appContext.toast(text) }
                            return
                        } else {
                            fragment.lifecycleScope.launch {
                                appContext.toast("下载成功")
                                fragment.listView?.adapter?.notifyDataSetChanged()
                                // Clicking the preference again lets OfflineSpeechPreference open
                                // its list if the helper now reports the package installed.
                                fragment.offlineSpeechPreference.performClick()
                            }
                        }
                    }
                })
            }
        }
    }
}
