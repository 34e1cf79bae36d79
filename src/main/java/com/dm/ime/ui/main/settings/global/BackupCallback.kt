/*
 * Handles the replies of the cloud backup calls for BackupRestoreFragment, and classId decides how
 * each reply is read. A backup result only closes the progress dialog and shows a toast. A backup
 * listing is handed back to the fragment's selectSyncFile for restore or delete. A zip body is
 * unpacked on the IO dispatcher into a restore folder in the cache directory, then applied over
 * the app's preferences, its cpdb database files and its voice input data. The progress dialog
 * opened before the restore request is closed on the main thread once that work ends, whether it
 * succeeded or failed.
 */
package com.dm.ime.ui.main.settings.global

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import com.elvator.support.bean.ApiResponse
import com.elvator.support.bean.BackupQueryResponse
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.input.VoiceInputRevisionManager
import com.dm.ime.utils.appContext
import com.dm.ime.utils.cancelProgressDialog
import com.dm.ime.utils.toast
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import timber.log.Timber
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.util.zip.ZipInputStream

/**
 * classId selects how reply is read: 0 is the backup result (ApiResponse), 1 and 2 are backup
 * listings for restore and delete (BackupQueryResponse), any other value is a zip body
 * (ResponseBody) to restore.
 */
class BackupCallback(val fragment: BackupRestoreFragment, val classId: Int) : (Any?) -> Unit {
    /**
     * Receives the raw reply. The cast in each branch throws ClassCastException if the reply's
     * type does not match what classId expects, while a null reply passes every cast.
     */
    override fun invoke(reply: Any?) {
        when (classId) {
            0 -> {
                val it = reply as ApiResponse?
                cancelProgressDialog(fragment.activity)
                // A null reply and any code other than 200 both lead to the failure toast, which
                // uses the server's result text when there is one.
                if (it?.code == 200) appContext.toast("备份成功")
                else appContext.toast(it?.result ?: "获取备份数据失败，请检查网络")
            }
            // Listings go to the typed overload below, which branches on classId again to choose
            // restore or delete.
            1 -> invoke(reply as BackupQueryResponse?)
            2 -> invoke(reply as BackupQueryResponse?)
            else -> {
                val it = reply as ResponseBody?
                it?.let {
                    // The coroutine belongs to the fragment's lifecycleScope, so if the fragment
                    // is destroyed first, the steps after withContext (closing the dialog and the
                    // toast) do not run.
                    fragment.lifecycleScope.launch {
                        // result is true only when every step below finishes without an exception;
                        // both the inner and the outer catch turn a failure into false.
                        val result = withContext(Dispatchers.IO) {
                            try {
                                val zipIs = ZipInputStream(it.byteStream())
                                val restoreCache = File(appContext.cacheDir, "restore")
                                // Emptying the folder first stops files left by an earlier restore
                                // from being applied again when this archive lacks them.
                                if (restoreCache.exists()) restoreCache.listFiles().forEach { it.delete() }
                                else restoreCache.mkdir()
                                while (true) {
                                    // nextEntry returns null after the last entry, which ends the
                                    // loop. Directory entries are skipped, and each file entry is
                                    // written into restoreCache under its entry name.
                                    val entry = zipIs.nextEntry ?: break
                                    if (entry.isDirectory) continue
                                    val target = File(restoreCache, entry.name)
                                    // 跳过解压后会落到缓存目录之外的条目
                                    if (!target.canonicalPath.startsWith(restoreCache.canonicalPath + File.separator)) continue
                                    val output = FileOutputStream(target)
                                    val buffer = ByteArray(1024)
                                    // read returns -1 at the end of the current entry, so this
                                    // copies only this entry, in 1024-byte chunks; the next
                                    // nextEntry call moves on to the following one.
                                    while (true) {
                                        val len = zipIs.read(buffer)
                                        if (len <= 0) break
                                        output.write(buffer, 0, len)
                                    }
                                    output.flush()
                                    output.close()
                                }
                                zipIs.close()
                                // The parent of filesDir is the app's data directory, so the
                                // targets below are the live database files under databases/.
                                val contextDir = appContext.filesDir.parentFile

                                val dbFile = File(contextDir, "databases/cpdb")
                                val dbFileShm = File(contextDir, "databases/cpdb-shm")
                                val dbFileWal = File(contextDir, "databases/cpdb-wal")

                                val pref = File(restoreCache, "com.dm.ime_preferences.xml")
                                val dbFileRestore = File(restoreCache, "cpdb")
                                val dbFileShmRestore = File(restoreCache, "cpdb-shm")
                                val dbFileWalRestore = File(restoreCache, "cpdb-wal")
                                val voiceInputBin = File(restoreCache, "sgim_gd_usr.bin") // 这个文件是用户词库bin文件
                                val voiceInputRevision = File(restoreCache, "voiceInputRevision.txt") // 这个文件是语音修正历史文件

                                // Each restore step below runs only when the archive supplied its
                                // file, so a partial backup leaves the other data as it is. Steps
                                // that ran before an exception stay applied.
                                val prefExists = pref.isFile
                                try {
                                    if (prefExists) {
                                        // The backed-up XML is placed in shared_prefs as temp.xml
                                        // so getSharedPreferences("temp") parses it; it is deleted
                                        // with its cached copy once merged, so a later restore
                                        // reads its own.
                                        val prefpath = appContext.filesDir.parent + "/shared_prefs/temp.xml"
                                        fragment.fileCopy(pref, File(prefpath))
                                        val prebak = appContext.getSharedPreferences("temp", Context.MODE_PRIVATE)
                                        val prefs = AppPrefs.getInstance().sharedPreferences
                                        // pid and first_install_fr are read before clear() and
                                        // written back, so they survive the restore unless the
                                        // backup holds the same keys. The loop below puts its
                                        // values later, and for the same key the later put wins.
                                        val pageId = prefs.getInt("pid", -1)
                                        val firstInstallFr = prefs.getString("first_install_fr", null)
                                        // commit = true writes synchronously, which suits this
                                        // IO-dispatcher block, and the merged values are on disk
                                        // before temp is deleted.
                                        prefs.edit(commit = true) {
                                            clear()
                                            if (pageId != -1) putInt("pid", pageId)
                                            if (firstInstallFr != null) putString("first_install_fr", firstInstallFr)
                                            for (item in prebak.all) {
                                                val value = item.value
                                                // Only the five scalar types are copied; a value of
                                                // any other type, such as a string set, is only
                                                // logged.
                                                when (value) {
                                                    is Boolean -> putBoolean(item.key, value)
                                                    is String -> putString(item.key, value)
                                                    is Int -> putInt(item.key, value)
                                                    is Float -> putFloat(item.key, value)
                                                    is Long -> putLong(item.key, value)
                                                    else -> Timber.d("=====eee=====key:${item.key}, value:${item.value} -> ${item.value!!::class.java} ")
                                                }
                                            }
                                        }
                                        appContext.deleteSharedPreferences("temp")
                                    }
                                    // cpdb, cpdb-shm and cpdb-wal are each copied only if present,
                                    // over the files of the same name in databases/.
                                    if (dbFileRestore.isFile) {
                                        fragment.fileCopy(dbFileRestore, dbFile)
                                    }
                                    if (dbFileShmRestore.isFile) {
                                        fragment.fileCopy(dbFileShmRestore, dbFileShm)
                                    }
                                    if (dbFileWalRestore.isFile) {
                                        fragment.fileCopy(dbFileWalRestore, dbFileWal)
                                    }
                                    if (voiceInputBin.isFile) {
                                        BaseInterfaceImpl.getInstance(appContext).changeBin2UsrDict(voiceInputBin.absolutePath.toByteArray(), true)
                                    }
                                    if (voiceInputRevision.isFile) {
                                        // cloudItems is the manager's live list; it is cleared and
                                        // refilled below from the restored file.
                                        val cloudItems = VoiceInputRevisionManager.INSTANCE.voiceInputRevisionItems
                                        fragment.fileCopy(voiceInputRevision, VoiceInputRevisionManager.INSTANCE.voiceInputRevisionFile!!)
                                        // If parsing throws, the fallback is a copy of the current
                                        // items taken before clear(), so the list ends up
                                        // unchanged. A null parse result leaves the list empty.
                                        val revisionItems = try {
                                            val reader = BufferedReader(FileReader(VoiceInputRevisionManager.INSTANCE.voiceInputRevisionFile))
                                            val items = VoiceInputRevisionManager.paseVoiceInputRevisionItems(reader)
                                            reader.close()
                                            items
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            cloudItems.toList()
                                        }
                                        cloudItems.clear()
                                        revisionItems?.let { cloudItems.addAll(it) }
                                    }
                                } catch (e: Exception) {
                                    // Catches failures while applying the data; the outer catch
                                    // covers failures while unpacking.
                                    e.printStackTrace()
                                    Timber.d("[恢复失败]---------------------!", )
                                    return@withContext false
                                }
                                Timber.d("[恢复成功]---------------------!", )
                                return@withContext true
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Timber.d("[恢复失败]---------------------!", )
                                return@withContext false
                            }
                        }
                        // Runs back on the main thread after withContext returns. The failure
                        // toast mentions the network even when unpacking or copying failed.
                        cancelProgressDialog(fragment.activity)
                        appContext.toast(if (result) "恢复成功" else "恢复失败，请检查网络")
                    }
                } ?: run {
                    // A null body means nothing was received to restore; the progress dialog is
                    // still closed so it does not stay on screen.
                    cancelProgressDialog(fragment.activity)
                    appContext.toast("恢复失败，请检查网络")
                }
            }
        }
    }

    /**
     * classId 1 opens the list for restore and any other value opens it for delete. A 200 reply is
     * expected to carry synclist.
     */
    fun invoke(response: BackupQueryResponse?) {
        when (classId) {
            1 -> {
                if (response?.code == 200) fragment.selectSyncFile(response.synclist!!, false)
                else appContext.toast(response?.result ?: "获取备份数据失败，请检查网络")
            }
            else -> {
                if (response?.code == 200) fragment.selectSyncFile(response.synclist!!, true)
                else appContext.toast(response?.result ?: "获取备份数据失败，请检查网络")
            }
        }
    }
}
