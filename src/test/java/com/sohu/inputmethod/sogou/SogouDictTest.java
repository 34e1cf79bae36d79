/*
 * Runs the cell-dictionary activities under Robolectric against StandInServer and uses
 * NetworkJobsTest.await to wait until their lists fill from the server's answers. setUp gives
 * BaseInterfaceImpl and a new SettingManager this test's application, then initialises Environment
 * and turns the auto-update flag on. It also reports external storage as mounted before it creates
 * the server, and the server is closed after each test. The tests open the dictionary screen,
 * download one dictionary from a category page and install it, and list a province's dictionaries.
 */
package com.sohu.inputmethod.sogou;

import static com.sohu.inputmethod.internet.NetworkJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.StandInServer;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;

/** The cell-dictionary screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SogouDictTest {
    private Context ctx;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // The field is set directly so that code reading this static context sees this test's
        // application.
        BaseInterfaceImpl.sBaseInterfaceImplContext = ctx;
        // the settings of this test's application, not of the one before
        Field settings = SettingManager.class.getDeclaredField("mSettingManager");
        settings.setAccessible(true);
        settings.set(null, null);
        Environment.initInstance(ctx);
        SettingManager.getInstance(ctx).setAutoUpdateAlive(true, true);
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        server = new StandInServer();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void dictScreenOpensOnTheServersCategories() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startDictActivity only asks the host to start an activity, and Robolectric does not
        // launch it. The intent is taken from the host's shadow and the activity is built from it
        // by hand.
        BaseInterfaceImpl.getInstance(ctx).startDictActivity(host);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        SogouDictActivity dict = Robolectric.buildActivity(SogouDictActivity.class, started).setup().get();
        await(() -> {
            ListView list = dict.findViewById(R.id.expression_list);
            // The list can be null or unfilled while the server's answer is on its way, so each
            // check guards for that before counting the two categories.
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 2;
        });
    }

    @Test
    public void categoryPageDownloadsTheChosenDictionary() throws Exception {
        // The page reads the category's id and name from these extras.
        Intent intent = new Intent(ctx, CellDictCateListActivity.class).putExtra("id", "1").putExtra("name", "城市信息");
        ActivityController<CellDictCateListActivity> controller =
                Robolectric.buildActivity(CellDictCateListActivity.class, intent).setup();
        CellDictCateListActivity page = controller.get();
        ListView list = page.findViewById(R.id.cell_list);
        // The first row is clicked next, so the list must be filled before a row view is built
        // from the adapter.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        android.view.View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.cell_download_btn).performClick();
        File dict = new File(Environment.CELL_DICT_PATH, "beijing.scel");
        // The test waits for the file to reach its full length rather than merely exist, since the
        // download writes it while it is running.
        await(() -> dict.length() == 40000);
        assertTrue(requested(server, "/dict/beijing.scel"));
        // leaving the page installs what was downloaded
        ShadowLooper.idleMainLooper();
        controller.pause();
        ShadowLooper.idleMainLooper();
        assertTrue(SettingManager.getInstance(ctx).getCellInstalledItem().contains("beijing"));
        // the 已下载 tab lists it with the name its file holds
        SogouDictActivity home = Robolectric.buildActivity(SogouDictActivity.class).setup().get();
        home.findViewById(R.id.tv_tab_dict_downloaded).performClick();
        await(() -> {
            ListView downloaded = home.findViewById(R.id.lv_download_dict);
            return downloaded != null && downloaded.getAdapter().getCount() == 1;
        });
        ListView downloaded = home.findViewById(R.id.lv_download_dict);
        android.view.View item = downloaded.getAdapter().getView(0, null, downloaded);
        assertEquals("beijing", ((android.widget.TextView) item.findViewById(R.id.tv_dict_item_title)).getText().toString());
        // its info dialog, closed and shown again, is still whole
        item.performClick();
        // getLatestDialog returns the most recently shown dialog, which here is the one the click
        // opened.
        SogouDialog info = (SogouDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        info.dismiss();
        // The second click shows the dismissed dialog again. setBackgroundColor after it must not
        // fail, which is how the test checks that the dialog's views are still in place.
        item.performClick();
        assertTrue(info.isShowing());
        info.setBackgroundColor(android.graphics.Color.WHITE);
    }

    /**
     * Returns true when any request the server recorded contains part, so a path matches even when
     * it has a query or a prefix.
     */
    static boolean requested(StandInServer server, String part) {
        for (String r : server.requests) {
            if (r.contains(part)) return true;
        }
        return false;
    }

    @Test
    public void provincePageListsItsDictionaries() throws Exception {
        Intent intent = new Intent(ctx, LBSDictProActivity.class).putExtra("province", "shanghai");
        LBSDictProActivity page = Robolectric.buildActivity(LBSDictProActivity.class, intent).setup().get();
        // The list is found by position, as the first child of the content view, rather than by
        // id.
        ListView list = (ListView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        await(() -> list.getAdapter().getCount() == 1);
        // The row's item is the province's display name, not the key passed in the intent.
        assertEquals("上海", list.getAdapter().getItem(0));
    }
}
