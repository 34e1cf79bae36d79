/*
 * A single instance is bound to the first Context it is given, preferring the application context.
 * sync takes the current listener, reads all display names on a new thread and hands any it finds
 * to IMEInterface. It then records the count and time in SettingManager and calls back on that
 * thread. clear sends CLEAR_CONTACT_DICT through BaseInterfaceImpl.
 */
package com.sohu.inputmethod.settings;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.sdk.base.BaseCommons;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.sdk.base.OnResultListener;

import java.util.ArrayList;

/**
 * The contacts dictionary: the names in the phone's contacts, learned by the engine as contact words.
 * sync reads them off the main thread and answers the listener with "import_num" names imported.
 */
public class ContactsDictionary {
    private static ContactsDictionary sInstance;

    private final Context mContext;
    private OnResultListener mListener;

    private ContactsDictionary(Context context) {
        mContext = context;
    }

    public static synchronized ContactsDictionary getInstance(Context context) {
        if (sInstance == null) {
            // Later calls ignore their context, so the first caller's context stays.
            sInstance = new ContactsDictionary(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    public void setOnResultListener(OnResultListener listener) {
        mListener = listener;
    }

    public void clear() {
        BaseInterfaceImpl.getInstance(mContext).handleAction(BaseCommons.ACTION_TYPE.CLEAR_CONTACT_DICT);
    }

    public void sync() {
        // Captured now, so a listener set while a sync runs does not receive its result; each call
        // starts its own thread, and two syncs may overlap.
        final OnResultListener listener = mListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> names = new ArrayList<String>();
                Cursor cursor = null;
                try {
                    // Only DISPLAY_NAME is requested, so column 0 below is that name.
                    cursor = mContext.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                            new String[] {ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
                    while (cursor != null && cursor.moveToNext()) {
                        String name = cursor.getString(0);
                        // Names are trimmed and blank ones skipped; duplicates are kept, so the
                        // count includes them.
                        if (name != null && name.trim().length() > 0) {
                            names.add(name.trim());
                        }
                    }
                } catch (RuntimeException e) {
                    // A query failure, such as a missing permission, reports RESPONSE_CANCELD and
                    // saves nothing; the finally block still closes the cursor.
                    if (listener != null) {
                        listener.onResult(null, null, BaseCommons.RESPONSE_CODE.RESPONSE_CANCELD);
                    }
                    return;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // With no names the engine call is skipped, but a count of 0 and the time are
                // still recorded below.
                if (!names.isEmpty()) {
                    IMEInterface.getInstance(mContext).addContactWord(names);
                }
                SettingManager.getInstance(mContext).setLastContactImportedNum(names.size(), true, true);
                SettingManager.getInstance(mContext).setLastContactImportedTime(true, true);
                if (listener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("import_num", names.size());
                    // Runs on the background thread, not the caller's.
                    listener.onResult(null, bundle, BaseCommons.RESPONSE_CODE.RESPONSE_SUCCESS);
                }
            }
        }).start();
    }
}
