/*
 * Shows a modal, non-cancelable progress dialog while an HTTP call runs on a background AsyncTask,
 * and dismisses it when the task finishes. request sends a POST whose form fields come from the
 * shared headers map, and upload sends the same map plus a file as multipart parts. Both tasks
 * first ask the listener's prepare and then replace for a short-circuit code. If neither supplies
 * one, the task returns either the HTTP status or a local code of 1000 to 1002 to onPostExecute.
 * Only the POST task passes the response body through handleResponse on the background thread and
 * turns the final code into onSuccess or onFail.
 */
package com.elvator.support.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.elvator.support.Fusion;
import com.github.kevinsawicki.http.HttpRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * 异步请求专用对话框<br>
 * 功能类似ProgressDialog<br>
 * 封装了一个AsyncTask 发起请求时打开 在onPostExecute中关闭<br>
 * 通过接口回调方式使用
 * <ul>
 * <li>callback.prepare(dialog)、callback.replace()：返回值不为-200时，直接以该值结束请求</li>
 * <li>callback.handleResponse(res)：处理响应内容</li>
 * <li>callback.onSuccess()：结束时返回码为200调用</li>
 * <li>callback.onFail()：结束时返回码不为200调用</li>
 * </ul>
 */

public class NetworkRequestDialog extends ProgressDialog implements DialogInterface.OnCancelListener {

    /**
     * Connect timeout in milliseconds; the POST task also uses it as its read timeout, while the
     * upload task reads with READ_TIMTOUT.
     */
    public static final int REQUEST_TIMTOUT = 10000;

    public static final int READ_TIMTOUT = 15000;

    /**
     * Every constructor sets this as the dialog title, whatever title argument it receives.
     */
    static final public String TITLE = "请稍候";

    /**
     * Taken from the constructor's second argument; onPostExecute builds its failure text from it.
     */
    private final String mOnPromptText;

    private boolean reportResult = false;

    /**
     * Name/value pairs sent as form fields by the POST task and as multipart text parts by the
     * upload task; entries persist across requests until replaced under the same name.
     */
    private Map<String, String> headers = new HashMap<String, String>();

    /**
     * Listener for the latest request; each request or upload call replaces it, and every
     * delegating method treats null as nothing to handle.
     */
    protected INetworkRequestListener callback = null;

    /**
     * 在按下取消按钮时.重写onCancel()
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * The second argument becomes both the message and the prompt text. Because neither the back
     * key nor outside touches can cancel the dialog, it closes only through dismiss.
     */
    public NetworkRequestDialog(Context context, String title, String text, String alarm) {
        super(context);
        this.setTitle(TITLE);
        this.setMessage(title);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        mOnPromptText = title;
        this.setOnCancelListener(this);
    }

    private void printHeaders(Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            Timber.d("[网络]HEAD  " + entry.getKey() + ":" + entry.getValue());
        }
    }

    private void printReponseHeader(Map<String, List<String>> headers) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            String key = entry.getKey();
            for (String value : entry.getValue()) {
                Timber.d("[网络]HEAD  " + key + ":" + value);
            }
        }
    }

    /**
     * Uses the one text for all three text arguments.
     */
    public NetworkRequestDialog(Context context, String text) {
        this(context, text, text, text);
    }

    public NetworkRequestDialog(Context context, int resid, int resRem, int resFail) {
        this(context, context.getString(resid), context.getString(resRem), context.getString(resFail));
    }

    public NetworkRequestDialog(Context context, int resid) {
        this(context, context.getString(resid), context.getString(resid), context.getString(resid));
    }

    /**
     * Exceptions from the platform dismiss are printed rather than thrown, so onPostExecute still
     * goes on to the callbacks.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the listener, and reports true when there is none; nothing in this class calls
     * it.
     */
    public boolean handleDownload(File file) {
        if (callback != null) {
            return callback.handleDownload(file);
        }
        return true;
    }

    /**
     * The listener's false makes the POST task finish with 1000. Exceptions propagate into the
     * task, which maps them to 1001.
     */
    public boolean handleResponse(String result) throws Exception {
        if (callback != null) {
            return callback.handleResponse(result);
        }
        return true;
    }

    public boolean isReportResult() {
        return reportResult;
    }

    /**
     * 发起POST请求
     *
     * @param url
     * @param callback 请求回调
     */
    public void request(String url, INetworkRequestListener callback) {
        // The callback is stored before the task starts because doInBackground reads it on the
        // background thread. Each call creates a new cached thread pool, so this task does not
        // queue behind AsyncTask's default serial executor.
        this.callback = callback;
        new WebRequestTask().executeOnExecutor(Executors.newCachedThreadPool(), url);
        this.show();
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setReportResult(boolean reportResult) {
        this.reportResult = reportResult;
    }

    public void upload(String url, File image, INetworkRequestListener callback) {
        this.callback = callback;
        // Runs on AsyncTask's default executor, unlike request.
        new WebUploadTask(image).execute(url);
        this.show();
    }

    public class WebRequestTask extends AsyncTask<String, Integer, Integer> {

        /**
         * Holds the short-circuit code returned by prepare or replace.
         */
        int c;

        @Override
        public Integer doInBackground(String... params) {
            if (callback != null) { // 本地处理
                // -200 means "continue". Any other value skips the network and becomes the result,
                // so prepare returning 200 reaches onSuccess without a request being sent.
                if ((c = callback.prepare(NetworkRequestDialog.this)) != -200) {
                    return c;
                }
                if ((c = callback.replace()) != -200) {
                    return c;
                }
            }
            try {
                // 正式发送post请求
                HttpRequest http = HttpRequest.post(params[0]);
                http.connectTimeout(REQUEST_TIMTOUT);
                http.readTimeout(REQUEST_TIMTOUT);
                // The map is written as a form-encoded body, not as HTTP headers.
                http.form(headers);
                Timber.d("[网络]请求URL  " + params[0]);
                printHeaders(headers);
                // Calling ok() sends the request, and it is true only for status 200.
                if (http.ok()) {
                    Map<String, List<String>> mps = http.headers();
                    printReponseHeader(mps);
                    String body = http.body();
                    if (body == null) {
                        // The local codes 1000 to 1002 lie outside the three-digit HTTP status
                        // range, so they cannot be mistaken for a server status.
                        return 1002;
                    } else {
                        Timber.d("[网络]" + "POST BODY " + body);
                    }
                    if (!handleResponse(body)) {
                        return 1000;
                    }
                } else {
                    Timber.d("[网络]  " + http + "  " + http.code());
                }
                // Is 200 after handleResponse accepts the body; non-OK statuses such as 404 are
                // returned as they are and lead to onFail.
                return http.code();
            } catch (HttpRequest.HttpRequestException e) {
                e.printStackTrace();
                // Both library and other exceptions, including those thrown by handleResponse, end
                // as 1001.
                return 1001;
            } catch (Exception e) {
                e.printStackTrace();
                return 1001;
            }
        }

        @Override
        public void onPostExecute(Integer result) {
            Timber.d("[网络]" + "请求返回 " + result);
            // Runs on the main thread and dismisses the dialog before the callbacks, so a callback
            // can open new UI.
            dismiss();
            if (callback != null) {
                if (result == 200) {
                    callback.onSuccess();
                } else if (!callback.onFail()) {
                    String str = mOnPromptText + "失败";
                    Fusion.getNetworkType(getContext());
                }
            }

        }
    }

    public class WebUploadTask extends AsyncTask<String, Integer, Integer> implements HttpRequest.UploadProgress {

        File mUploadFile;

        public WebUploadTask(File file) {
            this.mUploadFile = file;
        }

        @Override
        public void onUpload(long uploaded, long total) {
            long percent = uploaded * 100 / total;
        }

        @Override
        public Integer doInBackground(String... params) {
            int c;
            if (callback != null) { // 本地处理
                if ((c = callback.prepare(NetworkRequestDialog.this)) != -200) {
                    return c;
                }
                if ((c = callback.replace()) != -200) {
                    return c;
                }
            }
            try {
                // 正式发送post请求
                HttpRequest http = HttpRequest.post(params[0]);
                http.connectTimeout(REQUEST_TIMTOUT);
                http.readTimeout(READ_TIMTOUT);
                // Each stored pair becomes a text part placed ahead of the size and file parts.
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    http.part(entry.getKey(), entry.getValue());
                }
                printHeaders(headers);
                // The SIZE part carries the file length in bytes.
                http.part("SIZE", Long.valueOf(mUploadFile.length()));
                http.part("file", mUploadFile.getName(), mUploadFile);
                // Registers this task as the progress listener, so onUpload receives byte counts
                // while the body is written.
                http.progress(this);
                Timber.d("[网络上传]");
                // Reading the code sends the multipart request, and any status, including error
                // statuses, is returned unchanged.
                return http.code();
            } catch (Exception e) {
                e.printStackTrace();
                // Failures here become 1000, whereas the POST task uses 1001.
                return 1000;
            }
        }

        @Override
        public void onPostExecute(Integer result) {
            Timber.d("[网络]" + "请求返回 " + result);
            // Only dismisses the dialog; onSuccess and onFail are not called for uploads.
            dismiss();
        }
    }
}
