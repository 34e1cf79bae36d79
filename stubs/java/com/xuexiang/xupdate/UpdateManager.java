// Stand-in for XUpdate's UpdateManager (see XUpdate.java).
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/** One update check: asks the checker, parses the answer, hands a new version to the prompter. */
public class UpdateManager implements IUpdateProxy {
    private final Context context;
    private final String updateUrl;
    private final IUpdateChecker checker;
    private final IUpdateParser parser;
    private final IUpdatePrompter prompter;
    private final Handler main = new Handler(Looper.getMainLooper());

    UpdateManager(Builder builder) {
        context = builder.context;
        updateUrl = builder.updateUrl;
        checker = builder.checker != null ? builder.checker : new DefaultUpdateChecker();
        parser = builder.parser;
        prompter = builder.prompter;
    }

    public Context getContext() {
        return context;
    }

    public void update() {
        checker.onBeforeCheck();
        checker.checkVersion(true, updateUrl, new HashMap<>(), this);
    }

    @Override
    public void onAfterCheck() {
        main.post(checker::onAfterCheck);
    }

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        return parser.parseJson(json);
    }

    @Override
    public void findNewVersion(UpdateEntity entity) {
        main.post(() -> prompter.showPrompt(entity, this, new PromptEntity()));
    }

    @Override
    public void noNewVersion(Throwable throwable) {
        main.post(checker::noNewVersion);
    }

    @Override
    public void startDownload(UpdateEntity entity, OnFileDownloadListener listener) {
        // The download runs on a plain new thread and writes package-version.apk into the external
        // cache directory, or into the internal one when there is none. Start, each progress step
        // and the result are posted to the main thread. XUpdate downloads through its own download
        // service instead.
        new Thread(() -> {
            main.post(listener::onStart);
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(XUpdate.resolve(entity.getDownloadUrl())).openConnection();
                long total = conn.getContentLengthLong();
                File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                        context.getPackageName() + "-" + entity.getVersionName() + ".apk");
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        float progress = total > 0 ? (float) done / total : 0f;
                        main.post(() -> listener.onProgress(progress, total));
                    }
                }
                main.post(() -> {
                    if (listener.onCompleted(file)) install(file);
                });
            } catch (Exception e) {
                main.post(() -> listener.onError(e));
            }
        }).start();
    }

    /** As the library does when the listener answers true: the system's install screen for the file. */
    private void install(File file) {
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".updateFileProvider", file),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    public static class Builder {
        final Context context;
        String updateUrl;
        IUpdateChecker checker;
        IUpdateParser parser;
        IUpdatePrompter prompter;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            updateUrl = url;
            return this;
        }

        public Builder updateChecker(IUpdateChecker checker) {
            this.checker = checker;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }
}
