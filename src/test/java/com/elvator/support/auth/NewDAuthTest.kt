/*
 * Drives the NewDAuth singleton against a fresh AccountServer from accountServer() in every test,
 * and each test starts signed out. The await helper turns callback-style calls into plain values
 * by idling Robolectric's main looper until the callback fires. Suspend calls such as login run
 * under runBlocking. Together the tests cover clips (add, order, update, delete, clear), backups
 * (upload, list, restore as a zip, delete), signing in again from kept credentials, refused
 * logins, expired tokens, a failing request, and balance deductions through dmlifeApiService.
 */
package com.elvator.support.auth

import com.dm.ime.input.accountServer
import android.content.pm.PackageManager
import android.os.Looper
import com.dm.ime.data.prefs.AppPrefs
import com.elvator.stub.AccountServer
import com.elvator.support.bean.ApiResponse
import com.elvator.support.bean.BackupQueryResponse
import com.elvator.support.bean.ClipboardBean
import com.elvator.support.enums.ClipType
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipInputStream

/**
 * The account client against the server stand-in: the session of a login, the cloud clipboard and
 * the cloud backups that other screens call through NewDAuth, billing and the error paths.
 */
@RunWith(RobolectricTestRunner::class)
class NewDAuthTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: AccountServer
    /**
     * This is a getter, not a stored field, so every use reaches the one shared instance; without
     * the logOut in setUp, session state from one test would carry into the next.
     */
    private val auth get() = NewDAuth.getInstance()

    @Before
    fun setUp() {
        // A new server per test keeps accounts, clips and backups from leaking between tests,
        // which is why cloudBackupListRestoreAndDelete can expect exactly one backup.
        server = accountServer()
        // Ends any session left by an earlier test; expiredTokenEndsSessionAndSkipsCallback relies
        // on starting with no token at all.
        auth.logOut()
    }

    /** Runs the main looper until the callback has run. */
    private fun <T> await(start: ((T) -> Unit) -> Unit): T {
        // UNSET, not null, marks "no answer yet", because several calls legitimately answer null
        // and the tests assert on that null.
        var result: Any? = UNSET
        start { result = it }
        val end = System.currentTimeMillis() + 10_000
        // Callbacks arrive through the main looper, so it is idled on every pass; the short sleep
        // gives background request threads time to finish, and the loop gives up after 10 seconds
        // of wall time.
        while (result === UNSET && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer", result !== UNSET)
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /**
     * Every account here signs in with this one password; wrongPasswordKeepsSignedOut relies on a
     * different password being refused for the same name.
     */
    private fun login(name: String) = runBlocking { auth.login(name, "secret1") }

    @Test
    fun cloudClipboardThroughTheSession() {
        assertEquals(200, login("clip").code)
        assertTrue(auth.isLogin())
        val added = await<Any?> { done -> auth.addclip(app, ClipType.SENTENCE, "你好", done) }
        assertEquals("你好", (added as com.elvator.support.bean.DataResponse<*>).let { (it.`object` as ClipboardBean).content })
        await<Any?> { done -> auth.addclip(app, ClipType.SENTENCE, "再见", done) }
        await<Any?> { done -> auth.addclip(app, ClipType.CLIP, "剪贴", done) }
        // Sentence clips come back filtered by type and newest first: after adding the two
        // sentences the list is the second then the first, and the CLIP entry added between them
        // is absent.
        var list = await<List<ClipboardBean>> { done -> auth.querycloudcliplist(app, ClipType.SENTENCE, done) }
        assertEquals(listOf("再见", "你好"), list.map { it.content })
        // orderclip takes a JSON array of ids; sending them reversed puts the first-added entry
        // first, while list keeps the old order, so list[1] below is still the first-added
        // sentence.
        await<Unit> { done -> auth.orderclip(app, com.google.gson.Gson().toJson(list.reversed().map { it.id })) { done(Unit) } }
        await<Any?> { done -> auth.updateclip(app, ClipType.SENTENCE, list[1].id, "您好", done) }
        // An entry the server does not have: the editor gets null and tells it failed.
        assertNull(await<Any?> { done -> auth.updateclip(app, ClipType.SENTENCE, -1, "无", done) })
        // list[0] is the second-added sentence, so after this delete only the edited first entry
        // remains, which the next query checks.
        await<Unit> { done -> auth.deleteclip(app, list[0].id) { done(Unit) } }
        list = await { done -> auth.querycloudcliplist(app, ClipType.SENTENCE, done) }
        assertEquals(listOf("您好"), list.map { it.content })
        // Clearing the CLIP type is checked only through the CLIP query; the sentence list is not
        // touched by it.
        await<Unit> { done -> auth.clearclip(app, ClipType.CLIP) { done(Unit) } }
        assertEquals(0, await<List<ClipboardBean>> { done -> auth.querycloudcliplist(app, ClipType.CLIP, done) }.size)
    }

    @Test
    fun cloudBackupListRestoreAndDelete() {
        login("backup")
        // The file name comes back as the zip entry name on restore and the content byte for byte,
        // which the ZipInputStream checks compare.
        val prefs = File(app.cacheDir, "com.dm.ime_preferences.xml").apply { writeText("<map/>") }
        val uploaded = await<ApiResponse?> { done -> auth.backup(app, listOf(prefs), done) }
        assertEquals(200, uploaded!!.code)
        val listed = await<BackupQueryResponse?> { done -> auth.backuplist(app, done) }
        // single() fails unless exactly one backup is listed.
        val file = listed!!.synclist!!.single()
        val body = await<ResponseBody?> { done -> auth.restore(app, file.id, done) }
        ZipInputStream(body!!.byteStream()).use { zip ->
            assertEquals("com.dm.ime_preferences.xml", zip.nextEntry!!.name)
            assertEquals("<map/>", zip.readBytes().decodeToString())
        }
        assertEquals(200, await<ApiResponse?> { done -> auth.backupdelete(app, file.id, done) }!!.code)
        // A second delete of the same id is refused with 500; after that restore answers null and
        // the list is empty.
        assertEquals(500, await<ApiResponse?> { done -> auth.backupdelete(app, file.id, done) }!!.code)
        assertNull(await<ResponseBody?> { done -> auth.restore(app, file.id, done) })
        assertTrue(await<BackupQueryResponse?> { done -> auth.backuplist(app, done) }!!.synclist!!.isEmpty())
    }

    @Test
    fun runAfterLoginSignsInAgainOrWaitsForTheLoginPage() {
        login("again")
        auth.logOut()
        // Kept from an earlier run: the action runs after signing in again.
        AppPrefs.getInstance().internal.dmaccount.setValue("again")
        AppPrefs.getInstance().internal.dmpwd.setValue("secret1")
        // await returns only once the action has called done, which proves it ran after the
        // automatic sign-in; isLogin then confirms the session is back.
        assertEquals(true, await<Boolean> { done -> auth.runAfterLogin(app, "需登录") { done(true) } })
        assertTrue(auth.isLogin())
        // A kept password that no longer signs in: the login page opens and the action waits.
        auth.logOut()
        AppPrefs.getInstance().internal.dmaccount.setValue("again")
        // The kept password differs from the one login used, so the automatic sign-in is refused.
        AppPrefs.getInstance().internal.dmpwd.setValue("changed")
        var ran = false
        // ran is only read, not awaited, because the action must not run until a later login
        // succeeds.
        auth.runAfterLogin(app, "需登录") { ran = true }
        val end = System.currentTimeMillis() + 10_000
        // peekNextStartedActivity leaves the recorded start in place for nextStartedActivity to
        // take below; the loop waits up to 10 seconds for the refused sign-in to open the page.
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("com.dm.ime.dmaccount.DMAccountActivity", shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("需登录", ShadowToast.getTextOfLatestToast())
        assertFalse(ran)
        login("again")
        // The looper is idled once so anything the login posted to it has run before ran is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ran)
    }

    @Test
    fun wrongPasswordKeepsSignedOut() {
        login("owner")
        auth.logOut()
        val refused = runBlocking { auth.login("owner", "other12") }
        assertEquals(500, refused.code)
        assertFalse(auth.isLogin())
        // After a refused login NewDAuth.cloudId stays 0, as with no session.
        assertEquals(0, NewDAuth.cloudId)
    }

    @Test
    fun expiredTokenEndsSessionAndSkipsCallback() {
        var ran = false
        // There is no session here because setUp logged out, and this callback must never run.
        auth.deleteclip(app, 1) { ran = true }
        // The stand-in does not know an empty token: code 501.
        val list = await<Any?> { done -> auth.backuplist(app, done) } as BackupQueryResponse
        assertTrue(list.isTokenExpired())
        assertFalse(ran)
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedRequestGivesNull() {
        login("nosign")
        // Both the package signatures and SecretUtil.secretBytes are cleared after login; with
        // them gone, backuplist's callback gets null instead of a response.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = null
        com.elvator.support.SecretUtil.secretBytes = null
        assertNull(await<BackupQueryResponse?> { done -> auth.backuplist(app, done) })
    }

    @Test
    fun balanceIsUnpaidUntilSetAndDeductsNeverPassIt() = runBlocking {
        login("payer")
        val api = auth.dmlifeApiService
        // Trace: a new account holds 0, so deducting 1 is refused with 500; after setBalance to
        // 12, deducting 10 passes and leaves 2, and deducting 3 is refused again.
        assertEquals(0, (api.queryBalance().`object`)!!.balance)
        assertEquals(500, api.checkDeduct(unitValue = 1).code)
        server.setBalance("payer", 12)
        assertEquals(200, api.checkDeduct(unitValue = 10).code)
        assertEquals(2, api.queryBalance().`object`!!.balance)
        assertEquals(500, api.checkDeduct(unitValue = 3).code)
        // Records list every attempt in order, with refused ones at price 0: refused 1, paid 10,
        // refused 3 gives [0, 10, 0].
        assertEquals(listOf(0, 10, 0), api.queryDeductRecords(page = 1).items!!.map { it.price })
    }

    companion object {
        /**
         * Compared only by identity, so no callback value can ever equal it.
         */
        private val UNSET = Any()
    }
}
