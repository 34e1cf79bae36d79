/*
 * Shows a plain list of city dictionary names for the province named in the launching intent.
 * onCreate builds a ListView over an empty ArrayAdapter and gives an LBSDictProController the
 * province, with this activity as both window and JSON listener. It then binds the controller to
 * an LBS_DICT_PROVINCE request and posts that request to BackgroundService. When the JSON answer
 * arrives, onJsonObjectSuccess pulls out the names and swaps them into the adapter on the UI
 * thread. The window callbacks do nothing here.
 */
package com.sohu.inputmethod.sogou;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sohu.inputmethod.internet.BackgroundService;
import com.sohu.inputmethod.internet.JsonObjectListener;
import com.sohu.inputmethod.internet.LBSDictProController;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.settings.internet.ForegroundWindowListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The city dictionaries of one province (extra "province", its pinyin), fetched with
 * cmd=dictpro; the answer's "list" array holds objects with a "name".
 */
public class LBSDictProActivity extends Activity implements ForegroundWindowListener, JsonObjectListener {

    private ArrayAdapter<String> mAdapter;
    private LBSDictProController mController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        // The backing list is a growable ArrayList because clear and addAll later change it in
        // place.
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        setContentView(list);
        mController = new LBSDictProController(getApplicationContext());
        mController.setProvincePinyin(getIntent().getStringExtra("province"));
        mController.setForegroundWindowListener(this);
        mController.setJsonObjectListener(this);
        Request request = Request.Builder.build(Request.LBS_DICT_PROVINCE, null, null, null, mController, false);
        // The request is bound to the controller before it is posted, so the controller is
        // attached by the time the service can run it.
        mController.bindRequest(request);
        BackgroundService.getInstance(getApplicationContext()).postRequest(request);
    }

    @Override
    protected void onDestroy() {
        // Later window callbacks from the controller then no longer reach an activity that is
        // being destroyed.
        mController.setForegroundWindowListener(null);
        super.onDestroy();
    }

    @Override
    public void onJsonObjectSuccess(final JSONObject jsonObject) {
        // The list is built on the calling thread and is final so the Runnable below can read it.
        final ArrayList<String> names = new ArrayList<String>();
        // If "list" is missing or not an array, array is null, the loop does not run and the
        // adapter ends up empty.
        JSONArray array = jsonObject.optJSONArray("list");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries that are not objects are skipped, and an object without "name" adds an empty
            // string. For example, {"list":[{"name":"A"},5,{}]} gives ["A", ""].
            if (item != null) {
                names.add(item.optString("name"));
            }
        }
        // The adapter is changed only on the UI thread, whichever thread delivers the JSON.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing before addAll replaces the shown names instead of appending to them.
                mAdapter.clear();
                mAdapter.addAll(names);
            }
        });
    }

    @Override
    public void onWindowCreate() {
    }

    @Override
    public void onWindowResume() {
    }

    @Override
    public void onWindowStart() {
    }

    @Override
    public void onWindowHide() {
    }

    @Override
    public void onWindowDestory() {
    }

    @Override
    public void onWindowStop(int resultCode) {
    }
}
