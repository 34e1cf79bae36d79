// Stand-in for XUpdate's IUpdateProxy (see XUpdate.java).
package com.xuexiang.xupdate.proxy;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

public interface IUpdateProxy {
    Context getContext();

    void onAfterCheck();

    UpdateEntity parseJson(String json) throws Exception;

    void findNewVersion(UpdateEntity entity);

    void noNewVersion(Throwable throwable);

    void startDownload(UpdateEntity entity, OnFileDownloadListener listener);
}
