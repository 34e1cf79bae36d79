/*
 * Downloads hot words, gathers them through its own WordDownloadListener callbacks and hands them
 * to the input engine. The constructor registers this object on its InternetConnection. onWork
 * empties mWords before calling updateWords and reads the list after that call returns, so only
 * words delivered through onWordComing in between are counted. On HTTP 200 the words go to
 * IMEInterface, the upgrade time is stored and done is set. The optional result listener hears the
 * count and a success or download-fail code whatever the outcome.
 */
package com.sohu.inputmethod.settings.internet;

import android.content.Context;
import android.os.Bundle;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.internet.BaseWorkProcessController;
import com.sohu.inputmethod.internet.BaseXMLHandler;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.HttpClients;
import com.sohu.inputmethod.internet.InternetConnection;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.internet.WordDownloadListener;
import com.sohu.inputmethod.sdk.base.BaseCommons;
import com.sohu.inputmethod.sdk.base.OnResultListener;
import com.sohu.inputmethod.settings.SettingManager;

import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * The hot-dictionary upgrade (flow/keyupdate): the words of the answer's word elements go to the
 * engine, the upgrade time is stored, and the hot-dictionary listener hears the count.
 */
public class UpgradeDictionary extends BaseWorkProcessController implements WordDownloadListener {

    /**
     * Stays null unless setOnResultListener is called, and then no result is reported.
     */
    private OnResultListener mOnResultListener;
    /**
     * Filled only by onWordComing and emptied at the start of each onWork. The field is final, so
     * the same list object serves every run.
     */
    private final ArrayList<BaseXMLHandler.WordPair> mWords = new ArrayList<BaseXMLHandler.WordPair>();

    public UpgradeDictionary(Context context) {
        super(context);
        mIC = new InternetConnection(mContext, Environment.MESSAGE_FILE_PATH);
        // Without this registration onWordComing never fires, and mWords stays empty even when the
        // request succeeds.
        mIC.addDownloadListener(this);
    }

    public void setOnResultListener(OnResultListener listener) {
        mOnResultListener = listener;
    }

    @Override
    public void onWork(HttpURLConnection connection, Request request) {
        // Clearing first keeps words from an earlier run from being added to the engine again or
        // counted twice.
        mWords.clear();
        mResult = mIC.updateWords(HttpClients.useEncryptWall ? request.getSogouEncrypt() : null, "");
        // Starts as the failure code and switches to success only on HTTP 200.
        BaseCommons.RESPONSE_CODE code = BaseCommons.RESPONSE_CODE.RESPONSE_DOWNLOAD_FAIL;
        if (mResult == HttpURLConnection.HTTP_OK) {
            // The engine is skipped when nothing arrived, but the upgrade time is still stored and
            // done still set.
            if (!mWords.isEmpty()) {
                IMEInterface.getInstance(mContext).addHotWord(mWords);
            }
            SettingManager.getInstance(mContext).setHotDictLatestUpgradeTime(System.currentTimeMillis(), false, true);
            code = BaseCommons.RESPONSE_CODE.RESPONSE_SUCCESS;
            done = true;
        }
        if (mOnResultListener != null) {
            Bundle data = new Bundle();
            // The count is mWords.size() on failure too, so it reports any words that arrived
            // before a non-200 result. For example, 3 words and code 404 give count 3 with
            // RESPONSE_DOWNLOAD_FAIL.
            data.putInt("count", mWords.size());
            mOnResultListener.onResult(null, data, code);
        }
    }

    @Override
    public void onWordComing(BaseXMLHandler.WordPair wordPair) {
        // Words are kept in arrival order, and duplicates are kept.
        mWords.add(wordPair);
    }

    @Override
    public void onFirstWord() {
    }

    @Override
    public void onLastWord() {
    }

    @Override
    public void onDownload(InternetConnection.DownloadEvent event) {
    }
}
