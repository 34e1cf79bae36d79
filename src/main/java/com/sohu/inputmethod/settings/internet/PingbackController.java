/*
 * Holds one pingback's type, content and optional body, all fixed at construction. onWork sends it
 * through InternetConnection and keeps the HTTP status in mResult. The shorter constructors pass
 * null for whichever body is absent.
 */
package com.sohu.inputmethod.settings.internet;

import android.content.Context;

import com.sohu.inputmethod.internet.BaseWorkProcessController;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.HttpClients;
import com.sohu.inputmethod.internet.InternetConnection;
import com.sohu.inputmethod.internet.Request;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Sends one pingback of the given type through InternetConnection.sendPingback: the content as
 * its query, with form or raw data when given.
 */
public class PingbackController extends BaseWorkProcessController {
    private final int mType;
    private final String mContent;
    private final Map<String, String> mPostData;
    private final byte[] mPostBytes;

    public PingbackController(Context context, int type, String content, Map<String, String> postData,
            byte[] postBytes) {
        super(context);
        mIC = new InternetConnection(mContext, Environment.MESSAGE_FILE_PATH);
        mType = type;
        mContent = content;
        mPostData = postData;
        mPostBytes = postBytes;
    }

    public PingbackController(Context context, int type, String content) {
        this(context, type, content, null, null);
    }

    public PingbackController(Context context, int type, String content, Map<String, String> postData) {
        this(context, type, content, postData, null);
    }

    public PingbackController(Context context, int type, String content, byte[] postBytes) {
        this(context, type, content, null, postBytes);
    }

    @Override
    public void onWork(HttpURLConnection connection, Request request) {
        // The request's encryption value is passed only when HttpClients.useEncryptWall is set,
        // and null otherwise.
        mResult = mIC.sendPingback(mType, mContent, mPostData, mPostBytes,
                HttpClients.useEncryptWall ? request.getSogouEncrypt() : null);
        // Only 200 counts as done; any other code stays in mResult.
        done = mResult == HttpURLConnection.HTTP_OK;
    }
}
