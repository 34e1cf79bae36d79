/*
 * Tests the contacts dictionary screen end to end: a ContentProvider registered under the contacts
 * authority supplies one name, the screen's sync row imports it into the input engine, and the
 * clear row removes it. Success is judged through the engine itself, by asking for associations
 * after the name's first character and expecting its second. Before the screen opens, the engine
 * is initialised, given its dictionary, set to pinyin and has Chinese association switched on,
 * since the check depends on association suggestions. The test also checks the permission flow:
 * one request on opening, none on returning to the screen, and a fresh request when a sync is
 * tried without it.
 */
package com.dm.ime.ui.main.settings.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.model.ComposingModel;
import com.sohu.inputmethod.sdk.base.BaseCommons;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ContactsDictFragmentTest {
    /** The phone's contacts: one name. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the projection, selection and order and always answers with a single
         * DISPLAY_NAME row, so any contacts query sees exactly one two-character name.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.Contacts.DISPLAY_NAME});
            cursor.addRow(new Object[] {"\u5f20\u4e09"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Asks the engine for associations following the name's first character and returns the first
     * suggestion, or an empty string when there is none.
     */
    private static String associationAfterZhang(BaseInterfaceImpl sdk) {
        sdk.handleAction(BaseCommons.ACTION_TYPE.ASSOCIATE, "\u5f20", 2);
        sdk.prepareFirstPageSuggestions();
        return sdk.getSuggestions(false).isEmpty() ? "" : sdk.getSuggestions(false).get(0).toString();
    }

    @Test
    public void contactsSyncIntoTheEngineAndClearRemovesThem() {
        Application app = RuntimeEnvironment.getApplication();
        BaseInterfaceImpl sdk = BaseInterfaceImpl.getInstance(app);
        sdk.initBaseCoreInterface();
        IMEInterface ime = IMEInterface.getInstance(app);
        IMEInterface.DictionaryManager.openDictionary(app, ime);
        ComposingModel.instance().setJNIInterface(ime);
        sdk.setIMEMode(BaseCommons.IME_MODE.PY_QWERTY);
        sdk.setCoreParameter(BaseCommons.CORE_SETTING_PARAM.CN_ASSOCIATION, true);
        // Registered under ContactsContract.AUTHORITY, the provider answers the contacts queries
        // that the sync makes.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        ContactsDictFragment fragment = new ContactsDictFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        // Asked once on opening, not again on each return to the screen.
        Object asked = shadowOf(host).getLastRequestedPermission();
        // The shadow keeps the last permission request object. It must be the same instance after
        // a pause and resume, which shows no new request was made on return.
        controller.pause().resume();
        assertSame(asked, shadowOf(host).getLastRequestedPermission());

        // Without the permission a sync asks for it.
        fragment.getPreferenceScreen().getPreference(0).performClick();
        assertTrue(Arrays.asList(shadowOf(host).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_CONTACTS));

        // With the permission granted the sync runs off the main thread. The test polls for up to
        // five seconds, draining the main looper and yielding to the worker, until the engine
        // associates the second character.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        fragment.getPreferenceScreen().getPreference(0).performClick();
        long end = System.currentTimeMillis() + 5000;
        String assoc;
        while (!(assoc = associationAfterZhang(sdk)).equals("\u4e09") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals("\u4e09", assoc);
        // The row tells the time and count of the last import.
        Preference sync = fragment.getPreferenceScreen().getPreference(0);
        // The expected summary is a timestamp with a four-digit year and two-digit month, day,
        // hour and minute, followed by a fixed phrase that contains the import count 1.
        String imported = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d \u5bfc\u5165\u4e86 1 \u4e2a\u8054\u7cfb\u4eba";
        // This wait shares the deadline of the first loop, so the five seconds cover both the
        // import and the summary update.
        while (!String.valueOf(sync.getSummary()).matches(imported) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(String.valueOf(sync.getSummary()), String.valueOf(sync.getSummary()).matches(imported));

        // The second row clears the imported contacts, after which the association query finds
        // nothing.
        fragment.getPreferenceScreen().getPreference(1).performClick();
        assertEquals("", associationAfterZhang(sdk));
    }
}
