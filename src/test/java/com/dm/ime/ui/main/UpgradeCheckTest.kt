/*
 * Runs the main screen's update check against a market server and a panel server that the test
 * starts. check builds MainActivity and clicks the check item. It then polls the main looper until
 * a dialog other than the progress dialog shows or ten seconds pass, asserts that the item's
 * summary became today's date, and returns that dialog. The single test steps through the panel
 * news shown once, the up-to-date message, and a newer version that is offered, downloaded,
 * announced by toast and handed to the install screen.
 */
package com.dm.ime.ui.main

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.preference.PreferenceFragmentCompat
import com.elvator.stub.MarketServer
import com.garletro.stub.IntelligentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

/** The main screen's upgrade check against the market server's stand-in (xupdate.server). */
@RunWith(RobolectricTestRunner::class)
class UpgradeCheckTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The market server is started with the test instance; the test publishes versions to it and
     * counts the requests it received.
     */
    private val market = MarketServer.start()

    /** Clicks the main screen's check and waits for the dialog it ends in. */
    private fun check(): AlertDialog {
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val main = activity.mMainNavFragment.childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat
        val screen = main.preferenceScreen
        val item = (0 until screen.preferenceCount).map { screen.getPreference(it) }.first { it.title == "检查更新" }
        // Reset so the wait below cannot stop on a dialog left by an earlier check.
        ShadowAlertDialog.reset()
        item.performClick()
        // On timeout the loop just ends and the latest dialog is returned as it is, so the asserts
        // that follow report the failure.
        val end = System.currentTimeMillis() + 10_000
        // The first dialog is the check's progress.
        while (ShadowAlertDialog.getLatestAlertDialog().let { it == null || it is ProgressDialog } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The check records its date as the item's summary in yyyy-MM-dd form.
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()), item.summary)
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun checkTellsThePanelNewsOnceThenLatestThenOffersAndDownloadsANewerVersion() {
        // IntelligentItem keeps the first test's settings, so the check's cases share one test.
        IntelligentServer.start().setPanelData(7, "[]", "新增总结")
        // The panel data set above carries the message that this notice must show.
        val notice = check()
        assertEquals("智能面板更新提示", shadowOf(notice).title)
        assertEquals("新增总结", shadowOf(notice).message)
        // After the notice is confirmed, the next check is expected to show the up-to-date message
        // instead of the notice.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("已是最新版本!", shadowOf(check()).message)

        // Publishing version 2 makes a newer version available; the prompt's title shows it as
        // 2.0.
        market.publish(2, "修正了问题")
        val prompt = check()
        assertEquals("是否升级到2.0版本？", shadowOf(prompt).title)
        assertTrue(shadowOf(prompt).message.endsWith("修正了问题"))
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val end = System.currentTimeMillis() + 10_000
        // The download finishes off the main thread, so the loop idles the main looper until a
        // toast appears or ten seconds pass.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("下载完成"))
        // Exactly one APK request shows the file was fetched a single time.
        assertEquals(1, market.requests.count { it.startsWith("GET /apk/") })
        // The system's install screen is started for the downloaded file.
        val install = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        // The content URI is queried and its first row is read: column 0 as the file name, column
        // 1 as its size, which must equal MarketServer.APK_SIZE.
        app.contentResolver.query(install.data!!, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("com.dm.ime-2.0.apk ${MarketServer.APK_SIZE}", it.getString(0) + " " + it.getLong(1))
        }
    }
}
