/*
 * Opens DMAccountActivity under Robolectric against the AccountServer that accountServer starts,
 * and drives its LoginFragment through the fields and button of its view binding. Every test
 * begins logged out of the NewDAuth singleton, and the activity picks its first page from that
 * state. The login finishes off the main thread, so idleUntil alternates running the main looper
 * with short sleeps until a condition holds. current reads the fragment shown in the activity's
 * navigation host, which is how the tests tell which page is up.
 */
package com.dm.ime.dmaccount

import com.dm.ime.input.accountServer
import android.os.Looper
import android.widget.TextView
import com.dm.ime.R
import com.dm.ime.data.prefs.AppPrefs
import com.elvator.stub.AccountServer
import com.elvator.support.auth.NewDAuth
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
import org.robolectric.shadows.ShadowToast

/**
 * The account screens as the settings app opens them: signed out, the account page goes to the
 * login page; the login button checks the entries, signs in at the server stand-in and the account
 * page shows the user.
 */
@RunWith(RobolectricTestRunner::class)
class DMAccountScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in setUp before each test. accountServer also gives the app the signing certificate the
     * server knows it by.
     */
    private lateinit var server: AccountServer

    @Before
    fun setUp() {
        server = accountServer()
        // Logging out here makes every test begin on the login page, whatever an earlier test left
        // behind.
        NewDAuth.getInstance().logOut()
    }

    private fun idleUntil(done: () -> Boolean) {
        // A ten-second deadline. If it passes without the condition holding, the final assertTrue
        // fails with "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each round runs what the main looper has queued, such as results posted back from
            // the login, then sleeps 10 ms to give background work time.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    private fun open(): DMAccountActivity {
        val activity = Robolectric.buildActivity(DMAccountActivity::class.java).setup().get()
        // setup takes the activity to resumed; the extra idle runs the fragment transactions it
        // posted, so current finds a fragment.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The nav host's child fragment manager holds the page on show; first throws if no fragment
     * has been added yet.
     */
    private fun DMAccountActivity.current() = mMainNavFragment.childFragmentManager.fragments.first()

    private fun LoginFragment.login(name: String, password: String) {
        binding.etUsername.setText(name)
        binding.etPassword.setText(password)
        binding.btnLogin.performClick()
    }

    @Test
    fun loginShowsTheAccountPage() {
        val activity = open()
        val login = activity.current() as LoginFragment
        login.login("reader", "secret1")
        idleUntil { activity.current() is DMAccountFragment }
        val page = activity.current().requireView()
        assertEquals("reader", page.findViewById<TextView>(R.id.tv_account)!!.text.toString())
        // The balance is filled in after the account name, so it is awaited on its own.
        idleUntil { page.findViewById<TextView>(R.id.tv_balance)!!.text.isNotEmpty() }
        assertEquals("点币余额：0", page.findViewById<TextView>(R.id.tv_balance)!!.text.toString())
        assertEquals("reader", AppPrefs.getInstance().internal.dmaccount.getValue())
        // The session serves the other callers: a cloud call answers for this account.
        var listed: Int? = null
        // backuplist goes through the NewDAuth session opened by the login screen, and the
        // callback's code 200 shows that the server accepted it.
        NewDAuth.getInstance().backuplist(app) { listed = it?.code }
        idleUntil { listed != null }
        assertEquals(200, listed)
        // Opened again, the account page shows at once.
        assertTrue(open().current() is DMAccountFragment)
    }

    @Test
    fun emptyOrShortEntriesAreRefused() {
        val login = open().current() as LoginFragment
        // Each refused entry sets an error on its field. The checks cover an empty name, an empty
        // password, then a password of 5 characters, one short of the six the message asks for.
        login.login("", "secret1")
        assertEquals("请输入用户名", login.binding.etUsername.error)
        login.login("reader", "")
        assertEquals("请输入密码", login.binding.etPassword.error)
        login.login("reader", "12345")
        assertEquals("密码长度不能少于6位", login.binding.etPassword.error)
        // Idles so that any work the clicks posted has run before isLogin is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(NewDAuth.getInstance().isLogin())
    }

    @Test
    fun wrongPasswordStaysOnLogin() {
        // A first login gives owner2 the password secret1 at the server, so the later attempt with
        // secret2 is the wrong one. logOut then drops that session, so the login page opens.
        runBlocking { NewDAuth.getInstance().login("owner2", "secret1") }
        NewDAuth.getInstance().logOut()
        val activity = open()
        val login = activity.current() as LoginFragment
        login.login("owner2", "secret2")
        // Waits on the view model's result instead of the page, because a failed login leaves the
        // page unchanged.
        idleUntil { login.viewModel.loginResult.value is LoginResult.Error }
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.current() is LoginFragment)
        assertFalse(NewDAuth.getInstance().isLogin())
    }
}
