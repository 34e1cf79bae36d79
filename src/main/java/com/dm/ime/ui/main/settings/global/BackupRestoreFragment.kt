/*
 * Shows the cloud backup settings screen, where backup, restore and delete each run only after
 * login, and a last entry restores the default common phrases. Restore and delete first fetch the
 * backup list with a BackupCallback whose classId (1 or 2) brings the reply back to
 * selectSyncFile, which shows the list in a dialog. Picking an entry asks for confirmation. Delete
 * calls backupdelete and updates the list in place. Restore goes through SyncFileRestoreListener,
 * whose BackupCallback unpacks the archive and applies it with the fileCopy helper defined here.
 */
package com.dm.ime.ui.main.settings.global

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvator.support.auth.NewDAuth
import com.elvator.support.bean.SyncFile
import com.dm.ime.R
import com.dm.ime.data.InputFeedbacks
import com.dm.ime.dmaccount.PostAdapter
import com.dm.ime.ui.common.PaddingPreferenceFragment
import com.dm.ime.ui.main.ToolbarEditActivity.PositionUi
import com.dm.ime.upgrade.DialogClickListener
import com.dm.ime.utils.addPreference
import com.dm.ime.utils.appContext
import com.dm.ime.utils.showProgressDialog
import com.dm.ime.utils.toast
import kotlinx.coroutines.launch
import splitties.dimensions.dp
import splitties.views.topPadding
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class BackupRestoreFragment : PaddingPreferenceFragment() {
    override fun onCreatePreferences() {
        preferenceScreen = preferenceManager.createPreferenceScreen(preferenceManager.context).apply screen@{
            addPreference(R.string.cloud_backup) {
                NewDAuth.getInstance().runAfterLogin(requireActivity()) {
                    // Kind 6 gathers the files, shows the progress dialog and uploads them; the
                    // reply goes to the backup branch (classId 0) of BackupCallback, which closes it.
                    DialogClickListener(this@BackupRestoreFragment, 6).onClick(null, 0)
                }
            }
            addPreference(R.string.cloud_restore) {
                // classId 1 routes the listing to selectSyncFile with isDelete false.
                NewDAuth.getInstance().runAfterLogin(requireActivity()) { NewDAuth.getInstance().backuplist(this@BackupRestoreFragment.preferenceManager.context, BackupCallback(this@BackupRestoreFragment, 1)) }
            }
            addPreference(R.string.cloud_backups_del) {
                // classId 2 routes the listing to selectSyncFile with isDelete true.
                NewDAuth.getInstance().runAfterLogin(requireActivity()) { NewDAuth.getInstance().backuplist(this@BackupRestoreFragment.preferenceManager.context, BackupCallback(this@BackupRestoreFragment, 2)) }
            }

            Preference(this@BackupRestoreFragment.preferenceManager.context).apply {
                isSingleLineTitle = false
                title = "恢复默认设置"
                widgetLayoutResource = R.layout.pref_group_widget
                isIconSpaceReserved = true
                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    // restoreCommonPhrases is a suspend function, so it is launched in the
                    // fragment's lifecycleScope. Returning true marks the click as handled.
                    lifecycleScope.launch { restoreCommonPhrases() }
                    true
                }
                this@screen.addPreference(this)
            }
        }
    }

    override fun onStop() {
        // Sound effect resources are reloaded each time this screen stops, before the superclass's
        // onStop.
        InputFeedbacks.loadSoundEffectRes()
        super.onStop()
    }

    /**
     * Shows synclist in a list dialog, and isDelete picks whether a tapped entry asks to delete or
     * to restore it. synclist is shared with the adapter and shrinks as entries are deleted.
     */
    fun selectSyncFile(synclist: ArrayList<SyncFile>, isDelete: Boolean) {
        val contentView = LayoutInflater.from(requireActivity()).inflate(R.layout.recyclerview_with_scrollbars, null, false) as RecyclerView
        contentView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        contentView.topPadding = contentView.dp(20)
        contentView.layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        val alertBuilder = AlertDialog.Builder(context).setTitle("备份数据选择")
        // lateinit because the click handler needs the dialog, which is only created at the end of
        // this method. Taps can only arrive after show(), and by then it is set.
        lateinit var listDialog: AlertDialog
        contentView.adapter = PostAdapter<SyncFile>(synclist, 3) { syncFile ->
            if (isDelete) {
                AlertDialog.Builder(contentView.context).run {
                    setTitle("备份恢复")
                    setMessage("您确定删除${syncFile.item}的数据吗？")
                    setPositiveButton(R.string.ok) { _, _ ->
                        NewDAuth.getInstance().backupdelete(requireActivity(), syncFile.id) {
                            if (it?.code == 200) {
                                // Deleting the last entry closes the list instead of leaving an
                                // empty dialog. Otherwise the entry is removed from the shared
                                // list and the adapter is redrawn.
                                if (synclist.size == 1) {
                                    listDialog.dismiss()
                                } else {
                                    synclist.remove(syncFile)
                                    contentView.adapter!!.notifyDataSetChanged()
                                }
                                appContext.toast("删除成功")
                            } else appContext.toast(it?.result ?: "删除数据失败，请检查网络")
                        }
                    }
                    setNegativeButton(R.string.cancel, null)
                    show()
                }
            } else {
                AlertDialog.Builder(contentView.context).run {
                    setTitle("备份恢复")
                    setMessage("您确定恢复${syncFile.item}的数据吗？")
                    // The listener is built when an entry is tapped, after listDialog was
                    // assigned, and it closes the list itself.
                    setPositiveButton(R.string.ok, SyncFileRestoreListener(listDialog, this@BackupRestoreFragment, syncFile))
                    setNegativeButton(R.string.cancel, null)
                    show()
                }
            }
        }

        listDialog = alertBuilder.setView(contentView)
            .show()
    }

    /**
     * Copies dbFile over backup through FileChannel.transferTo. Opening the output stream creates
     * or truncates the target, and both channels are closed even if the transfer throws.
     */
    fun fileCopy(dbFile: File, backup: File) {
        val inChannel = FileInputStream(dbFile).channel
        val outChannel = FileOutputStream(backup).channel
        try {
            inChannel.transferTo(0, inChannel.size(), outChannel)
        } finally {
            inChannel.close()
            outChannel.close()
        }
    }

    class SyncFilesAdapter {
        class Holder(val ui: PositionUi) : RecyclerView.ViewHolder(ui.root)
    }
}

/**
 * Confirms the restore of one cloud backup: closes the backup list, then fetches the archive, which
 * BackupCallback's zip branch unpacks and restores.
 */
class SyncFileRestoreListener(
    private val listDialog: AlertDialog,
    private val fragment: BackupRestoreFragment,
    private val syncFile: SyncFile
) : DialogInterface.OnClickListener {
    /**
     * classId 3 is none of 0, 1 or 2, so BackupCallback reads the reply as a zip body. The
     * progress dialog shown here is closed by that callback on both success and failure.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        listDialog.dismiss()
        showProgressDialog(fragment.activity, "正在恢复...")
        NewDAuth.getInstance().restore(fragment.requireActivity(), syncFile.id, BackupCallback(fragment, 3))
    }
}
