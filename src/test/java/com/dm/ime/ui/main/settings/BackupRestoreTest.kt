/*
 * Reaches the backup and restore screen from MainActivity while logged in to the account server.
 * It checks that cloud backups restore settings, common phrases, the user dictionary and voice
 * revisions, and that deleting backups updates the picker. setUp starts the account server, logs
 * in, launches the activity and navigates by preference title. Helpers click entries by title,
 * poll up to ten seconds for a toast or a picker dialog while idling the main looper, and pick a
 * backup by binding a fresh view holder at its position and confirming. Toasts are reset between
 * steps because awaitToast compares only the latest toast's text.
 */
package com.dm.ime.ui.main.settings

import com.dm.ime.input.accountServer
import android.content.DialogInterface
import android.os.Looper
import android.widget.FrameLayout
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.dm.ime.data.commonphrase.CommonPhraseManager
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.dmaccount.PostAdapter
import com.dm.ime.input.VoiceInputRevisionManager
import com.dm.ime.ui.main.MainActivity
import com.dm.ime.ui.main.settings.global.BackupRestoreFragment
import com.elvator.support.auth.NewDAuth
import com.sohu.inputmethod.engine.IMEInterface
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The backup screen, reached from the main screen, against the account server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var screen: BackupRestoreFragment

    @Before
    fun setUp() {
        // The account server is started before the login, and the login runs blocking, so the
        // session exists before the activity is built.
        accountServer()
        runBlocking { NewDAuth.getInstance().login("saver", "secret1") }
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // current idles the main looper first, so the main fragment is attached before its
        // preferences are searched.
        click(current(activity), "备份与恢复")
        screen = current(activity) as BackupRestoreFragment
    }

    private fun current(activity: MainActivity): PreferenceFragmentCompat {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.mMainNavFragment.childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat
    }

    /**
     * A title with no match makes first throw at once, instead of the test waiting for a timeout.
     */
    private fun click(fragment: PreferenceFragmentCompat, title: String) {
        val screen = fragment.preferenceScreen
        (0 until screen.preferenceCount).map { screen.getPreference(it) }.first { it.title == title }.performClick()
    }

    private fun awaitToast(text: String) {
        val end = System.currentTimeMillis() + 10_000
        // The loop waits while the latest toast differs, so a toast with the same text left from
        // an earlier step ends the wait at once; the tests reset toasts before waiting for the
        // same text again.
        while (ShadowToast.getTextOfLatestToast() != text && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    /** Clicks [title] and returns the list of the backup picker it opens. */
    private fun picker(title: String): RecyclerView {
        // Resetting keeps an older picker with the same title from being returned.
        ShadowAlertDialog.reset()
        click(screen, title)
        val end = System.currentTimeMillis() + 10_000
        while (ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title } != "备份数据选择" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The dialog's custom view is the picker's list itself.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as RecyclerView
    }

    /** Picks entry [position] of the picker and confirms. */
    private fun pick(list: RecyclerView, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as PostAdapter<Any>
        // A separate holder with view type 0 is created and bound instead of using laid-out rows,
        // so no layout pass is needed and any position can be reached.
        val holder = adapter.createViewHolder(FrameLayout(list.context), 0)
        adapter.bindViewHolder(holder, position)
        // A backup is listed by its text: its time, then the word backup.
        assertTrue(holder.text.text.lines()[0].endsWith("备份"))
        // Clicking the entry's text opens a confirmation dialog, and its positive button starts
        // the restore or delete.
        holder.text.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun cloudBackupThenRestoreBringsBackSettingPhraseDictionaryAndRevisions() {
        // The engine as the input service starts it.
        BaseInterfaceImpl.getInstance(app).initBaseCoreInterface()
        val ime = IMEInterface.getInstance(app)
        IMEInterface.DictionaryManager.openDictionary(app, ime)
        // repeatBackspaceKey is the setting used to detect a restore: false at backup time, set to
        // true afterwards, and expected false again after the restore.
        val repeat = AppPrefs.getInstance().keyboard.repeatBackspaceKey
        repeat.setValue(false)
        // insert returns the new id, which is converted to Int for get and delete below.
        val phrase = runBlocking { CommonPhraseManager.insert("备份的短语") }.toInt()
        ime.learnWord("备份", "bei'fen", 0)
        // Saving writes the learned word into the user dictionary file that is deleted and then
        // read back below.
        ime.SaveUserDict(null, true)
        val revisions = VoiceInputRevisionManager.INSTANCE
        revisions.voiceInputRevisionItems.add(VoiceInputRevisionManager.VoiceInputRevisionItem("被分", "备份", true))
        revisions.save()

        click(screen, "云端备份")
        awaitToast("备份成功")

        // Each item is changed or removed after the backup, so each assert below can pass only if
        // the restore brought it back.
        repeat.setValue(true)
        runBlocking { CommonPhraseManager.delete(phrase) }
        val userDict = File(app.filesDir, "dict/sgim_gd_usr.bin")
        userDict.delete()
        revisions.voiceInputRevisionItems.clear()
        revisions.save()

        // Position 0 is expected to be the backup just made.
        pick(picker("云端恢复"), 0)
        awaitToast("恢复成功")
        assertFalse(repeat.getValue())
        assertEquals("备份的短语", runBlocking { CommonPhraseManager.get(phrase) }!!.text)
        // The restored dictionary file is read as text and must contain the learned word on a line
        // of its own.
        assertTrue(userDict.readText().lines().contains("备份"))
        assertEquals("备份", revisions.voiceInputRevisionItems.single().revision)

        // A later backup, restored in the same run, brings its own settings.
        repeat.setValue(true)
        // Reset so the next awaitToast cannot accept the earlier success toast at once.
        ShadowToast.reset()
        click(screen, "云端备份")
        awaitToast("备份成功")
        repeat.setValue(false)
        pick(picker("云端恢复"), 0)
        awaitToast("恢复成功")
        // The second restore brings back true, the value at the later backup, not false from the
        // first one, which shows that position 0 holds the newest backup.
        assertTrue(repeat.getValue())
    }

    @Test
    fun deletingBackupsRedrawsThePickerAndTheLastOneClosesIt() {
        // Two backups are made so the delete picker starts with two entries.
        click(screen, "云端备份")
        awaitToast("备份成功")
        ShadowToast.reset()
        click(screen, "云端备份")
        awaitToast("备份成功")

        val list = picker("删除云端备份")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(2, list.adapter!!.itemCount)
        pick(list, 0)
        awaitToast("删除成功")
        assertEquals(1, list.adapter!!.itemCount)
        // With one entry left the dialog stays open and its list shrinks in place.
        assertTrue(dialog.isShowing)
        ShadowToast.reset()
        pick(list, 0)
        awaitToast("删除成功")
        // Deleting the last entry closes the dialog.
        assertFalse(dialog.isShowing)
        // A picked backup that is gone by now: the restore fails.
        ShadowToast.reset()
        click(screen, "云端备份")
        awaitToast("备份成功")
        // The restore picker is opened and kept while a second picker deletes the only backup, so
        // the kept entry points at a backup that is gone.
        val stale = picker("云端恢复")
        pick(picker("删除云端备份"), 0)
        awaitToast("删除成功")
        pick(stale, 0)
        awaitToast("恢复失败，请检查网络")
    }
}
