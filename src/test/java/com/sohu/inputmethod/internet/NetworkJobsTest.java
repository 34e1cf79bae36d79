/*
 * Drives the app's network jobs end to end against an in-process `StandInServer`. It checks both
 * which requests arrived and what landed in `SettingManager`, in files or in listeners. Each test
 * starts a job the way the app does: a handler message, a broadcast to `AutoUpgradeReceiver`, or
 * an alarm fired by hand. It then polls with `await`, which keeps draining the Robolectric main
 * looper so that work finishing there gets to run. `setUp` turns `HttpClients.useEncryptWall` off
 * so plain requests reach the server; `tearDown` closes the server and turns the flag back on.
 */
package com.sohu.inputmethod.internet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sohu.inputmethod.engine.DictUtil;
import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.sdk.base.BaseCommons;
import com.sohu.inputmethod.sdk.base.OnResultListener;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.settings.NetworkProcessHandler;
import com.sohu.inputmethod.settings.SettingManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/** The network jobs against the stand-in server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    private Context ctx;
    private SettingManager sm;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        sm = SettingManager.getInstance(ctx);
        sm.setAutoUpdateAlive(true, true);
        // Static flag: it must be restored in `tearDown` or it leaks into later tests in the same
        // JVM.
        HttpClients.useEncryptWall = false;
        server = new StandInServer();
    }

    @After
    public void tearDown() {
        server.close();
        HttpClients.useEncryptWall = true;
    }

    /** Runs the main looper until the app's background work is done, for at most 10 s. */
    public static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // The deadline is 10 000 ms from now. It is checked before each idle, so a condition that
        // never holds fails with "timed out" instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            // The short sleep gives background threads time to run between idles.
            Thread.sleep(20);
        }
    }

    /**
     * True if any recorded request contains the fragment, for example a path or a query part such
     * as `cmd=netswitch`.
     */
    private boolean requested(String part) {
        for (String r : server.requests) {
            if (r.contains(part)) return true;
        }
        return false;
    }

    @Test
    public void netSwitchMessageStoresTheServersSwitches() throws Exception {
        sm.setLastTryUpdateNetSwitchTime(0, false, true);
        // Starting the switch at 0 means the `await` below can only succeed once the job has
        // stored the server's value 1.
        sm.setFanlingxiSwitchState(0, true);
        NetworkProcessHandler.getInstance(ctx).sendRequest(NetworkProcessHandler.UPDATE_NET_SWITCH, null);
        await(() -> sm.getFanlingxiSwitchState() == 1);
        assertTrue(requested("cmd=netswitch"));
        assertEquals(1, sm.getFanlingxiPassiveNetSwitchMode());
        assertTrue(sm.getSendSmartSearchPingbackEnable());
    }

    @Test
    public void receiverRunsTheAliveInputAction() throws Exception {
        // Status starts false, so the `await` proves the action set it.
        sm.setUpdateAliveInputStatus(false, false, true);
        ctx.sendBroadcast(new Intent(ctx, AutoUpgradeReceiver.class).setAction("sogou.upgrade.alive.input"));
        // This first idle delivers the broadcast; the next one advances the looper clock past the
        // processor's one-minute delay.
        ShadowLooper.idleMainLooper();
        // the processor waits a minute before it sends
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        await(() -> sm.getUpdateAliveInputStatus());
        assertTrue(requested("/ping/androidinputalive"));
    }

    @Test
    public void interruptedDictDownloadResumesFromItsTempFile() throws Exception {
        BaseInterfaceImpl.sBaseInterfaceImplContext = ctx;
        Environment.initInstance(ctx);
        File dir = new File(ctx.getFilesDir(), "cell/");
        dir.mkdirs();
        // The expected bytes come from the same server helper. Their first 15 000 are written to
        // `city.scel.temp` as a partial download.
        byte[] whole = StandInServer.dictFile("/dict/city.scel");
        try (FileOutputStream out = new FileOutputStream(new File(dir, "city.scel.temp"))) {
            out.write(whole, 0, 15000);
        }
        DictUtil.downloadDictFile(ctx, "http://127.0.0.1:18964/dict/city.scel", "city.scel",
                dir.getPath() + "/", 1, null);
        File done = new File(dir, "city.scel");
        // Success needs the final file to have the full length and identical bytes, so the partial
        // temp file and the rest must join into exactly the original.
        await(() -> done.length() == whole.length);
        assertArrayEquals(whole, Files.readAllBytes(done.toPath()));
    }

    @Test
    public void aResumedRequestsRangeDoesNotFollowTheNextRequest() throws Exception {
        Environment.initInstance(ctx);
        InternetConnection ic = new InternetConnection(ctx, Environment.MESSAGE_FILE_PATH);
        // The resume flag with offset 100 makes this request ask for a range, so the server
        // answers 206.
        ic.setBreakTransferFlag(true);
        ic.setBreakTransferStartOffset(100);
        assertEquals(206, ic.prepareDownloadFile("http://127.0.0.1:18964/dict/a.scel", null));
        // The same connection is used again after `disConnect`. The net-switch call must get a
        // plain 200 and a parsed message, so the earlier range setting must not carry over.
        ic.disConnect();
        sm.setFanlingxiSwitchState(0, true);
        assertEquals(200, ic.updateNetSwitch());
        // `getMessages` holds the server's parsed key-value answer; `flxswitch` comes back as the
        // string "1".
        assertEquals("1", ic.getMessages().get("flxswitch"));
    }

    @Test
    public void cloudInputSendsTheTypedKeysAndHandsTheAnswerToTheEngine() throws Exception {
        BaseInterfaceImpl.sBaseInterfaceImplContext = ctx;
        IMEInterface ime = IMEInterface.getInstance(ctx);
        // Typing "nihao" into a reset engine builds the keys the cloud request sends;
        // `getCloudStream` must be true before the request goes out.
        ime.reset();
        for (char c : "nihao".toCharArray()) {
            ime.handleInput(c, 0, 0);
        }
        assertTrue(ime.getCloudStream());
        // Slot 0 receives the result code and slot 1 the data. The `await` waits on the code,
        // which the listener sets last.
        final Object[] answer = new Object[2];
        Bundle bundle = new Bundle();
        // The cast gives the lambda the `OnResultListener` type, which `putSerializable` needs to
        // be `Serializable`.
        bundle.putSerializable("OnResultListener", (OnResultListener) (type, data, code) -> {
            answer[1] = data;
            answer[0] = code;
        });
        NetworkProcessHandler.getInstance(ctx).sendRequest(NetworkProcessHandler.UPLOAD_CLOUD_INPUT, bundle);
        await(() -> answer[0] != null);
        assertEquals(BaseCommons.RESPONSE_CODE.RESPONSE_DOWNLOAD_SUCCESS, answer[0]);
        assertEquals("nihao", ((Bundle) answer[1]).getCharSequenceArrayList("result").get(0).toString());
        assertTrue(requested("/cloud/mobile_pb.php"));
    }

    @Test
    public void hotDictionaryAlarmTeachesTheEngineOnlyTheNewWords() throws Exception {
        final Bundle[] answer = new Bundle[1];
        BaseInterfaceImpl.getInstance(ctx).setHotDictOnResultListener((type, data, code) -> answer[0] = data);
        // never updated: every word; updated after the server's newest word: none
        for (long last : new long[] {0, 1796860800001L}) {
            // The send time is reset and the answer cleared on each round, so the second round
            // waits for its own result.
            sm.setHotDictLatestUpgradeTime(last, false, true);
            sm.setHotDictLatestUpgradeSendTime(0);
            answer[0] = null;
            ctx.sendBroadcast(new Intent(ctx, AutoUpgradeReceiver.class).setAction("sogou.action.upgrade.hotdict"));
            await(() -> answer[0] != null);
            // A last-update time of 0 expects all 3 words; the later value expects none.
            assertEquals(last == 0 ? 3 : 0, answer[0].getInt("count"));
            // The request carries the last time as `d=` followed by `&`, so the exact value sent
            // is checked.
            assertTrue(requested("/flow/keyupdate?d=" + last + "&"));
        }
    }

    @Test
    public void dailyStatisticsAlarmSetsTheAliveAlarmWhichReportsAlive() throws Exception {
        // The zeroed refresh time and the false alive status let the `await` detect the change.
        sm.setLastStatisticsDataRefreshTime(0, false, true);
        sm.setUpdateAliveStatus(false, false, true);
        ctx.sendBroadcast(new Intent(ctx, AutoUpgradeReceiver.class).setAction("sogou.action.statisticsdata.onedayup"));
        ShadowLooper.idleMainLooper();
        AlarmManager am = ctx.getSystemService(AlarmManager.class);
        // The broadcast only schedules the alive alarm. The test takes the next scheduled alarm
        // from the shadow, checks that it lies in the future, cancels it and fires its
        // `PendingIntent` by hand instead of waiting.
        ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf(am).getNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        am.cancel(alarm.operation);
        alarm.operation.send();
        await(() -> sm.getUpdateAliveStatus());
        assertTrue(requested("/ping/alive.gif"));
    }
}
