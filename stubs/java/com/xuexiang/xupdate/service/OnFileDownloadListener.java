// Stand-in for XUpdate's OnFileDownloadListener (see XUpdate.java).
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    void onProgress(float progress, long total);

    /** Returns true when the downloaded file should be installed. */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
