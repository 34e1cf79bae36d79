/*
 * Runs one of several dialog-button actions, chosen by the integer passed in with the target
 * object. Each branch casts that target to the type its action needs, so every caller must pair
 * the id with the matching object. The branches clear stored update info, log out and go to login,
 * dismiss a prompt and run a callback, open the account screen, reset a switch, back up app data,
 * or apply a theme. Only the backup branch can return early.
 */
package com.dm.ime.upgrade

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.elvator.support.auth.NewDAuth
import com.dm.ime.FcitxApplication
import com.dm.ime.R
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.theme.ThemeManager
import com.dm.ime.dmaccount.DMAccountActivity
import com.dm.ime.dmaccount.DMAccountFragment
import com.dm.ime.input.VoiceInputRevisionManager
import com.dm.ime.input.intelligentpanel.ChatActivity
import com.dm.ime.input.intelligentpanel.IntelligentPanelWindow
import com.dm.ime.ui.main.modified.mDefault
import com.dm.ime.ui.main.modified.MySwitchPreference
import com.dm.ime.ui.main.settings.global.BackupCallback
import com.dm.ime.ui.main.settings.global.BackupRestoreFragment
import com.dm.ime.ui.main.settings.theme.SelectThemeTask
import com.dm.ime.ui.main.settings.theme.ThemeListFragment
import com.dm.ime.utils.appContext
import com.dm.ime.utils.showProgressDialog
import com.dm.ime.utils.toast

import java.io.File

import kotlinx.coroutines.launch

// Dialog button listener shared by several screens; classId selects the action.
class DialogClickListener(
    private val target: Any,
    private val classId: Int,
) : DialogInterface.OnClickListener {
    /**
     * The which argument is ignored, so any button given this listener runs the same branch.
     */
    override fun onClick(
        dialog: DialogInterface?,
        which: Int,
    ) {
        when (classId) {
            0 -> {
                // If classId and the target's type do not match, the cast throws
                // ClassCastException when the button is clicked.
                val sp = target as SharedPreferences
                // commit writes synchronously and stores an empty string rather than removing the
                // key.
                sp.edit().putString("intelligent_update_info", "").commit()
            }
            1 -> {
                val fragment = target as DMAccountFragment
                Toast.makeText(fragment.requireContext(), "退出成功", Toast.LENGTH_SHORT).show()
                // The toast uses the fragment's context before the logout and the move to the
                // login screen.
                NewDAuth.getInstance().logOut()
                fragment.findNavController()
                    .navigate(R.id.action_dmaccountMainFragment_to_loginFragment, null)
            }
            2 -> {
                val extract = target as () -> Unit
                // The flag is cleared before the callback runs, so it stays cleared even if the
                // callback throws.
                AppPrefs.instance!!.internal.showDeepSeekUsePrompt.value = false
                extract()
            }
            3 -> {
                val context = target as ChatActivity
                context.startActivity(Intent(context, DMAccountActivity::class.java))
            }
            4 -> {
                val window = target as IntelligentPanelWindow
                window.intelligentUpdateInfo = ""
            }
            5 -> {
                // Reset the switch to its declared default value, read via reflection
                val preference = target as MySwitchPreference
                // A null or non-Boolean default leaves the switch as it is.
                val defaultValue = mDefault.get(preference)
                if (defaultValue is Boolean) {
                    preference.isChecked = defaultValue
                }
            }
            6 -> {
                val context = target as BackupRestoreFragment
                // The parent of filesDir is the app's data directory, so the database paths
                // resolve under it. The preferences file is taken from the direct-boot-aware
                // context's data directory instead.
                val filesDir = appContext.filesDir.parentFile
                val filesDe =
                    File(
                        FcitxApplication.getInstance().directBootAwareContext.filesDir.parentFile,
                        "shared_prefs/com.dm.ime_preferences.xml",
                    )
                val nvp = File(filesDir, "databases/cpdb")
                val nvp_sm = File(filesDir, "databases/cpdb-shm")
                val nvp_wal = File(filesDir, "databases/cpdb-wal")
                val sgim_gd_usr2 = File(appContext.filesDir, "dict/sgim_gd_usr.bin")
                val uploadFiles =
                    VoiceInputRevisionManager.INSTANCE.voiceInputRevisionFile
                val listOfAllFile = listOf(filesDe, nvp, nvp_wal, nvp_sm, sgim_gd_usr2, uploadFiles)
                // Only existing regular files are kept, and missing ones are skipped without
                // notice. For example, if only the preferences and dictionary files exist, just
                // those two are backed up.
                val fileList = listOfAllFile.filter { it.isFile }
                if (fileList.isEmpty()) {
                    appContext.toast("没有需要备份的数据", Toast.LENGTH_SHORT)
                    return
                }
                // The progress dialog appears before the backup call, and BackupCallback with code
                // 0 receives the outcome.
                showProgressDialog(
                    context.activity,
                    "正在备份...",
                )
                NewDAuth.getInstance().backup(context.requireActivity(), fileList, BackupCallback(context, 0))
            }
            else -> {
                // Besides id 7, this branch also catches any id not listed above, including
                // negative ones.
                val fragment = target as ThemeListFragment
                ThemeManager.prefs.followSystemDayNightTheme.value = false
                // The task runs in the fragment's lifecycleScope, so it is cancelled when that
                // lifecycle is destroyed.
                fragment.lifecycleScope.launch(block = SelectThemeTask(fragment, null))
            }
        }
    }
}
