/*
 * Bridges an OkHttp file download to the xupdate download service: the body is streamed into a
 * file on the worker thread, and start, progress, error and success are forwarded to the wrapped
 * DownloadService$FileDownloadCallBack. Listener calls run directly when already on the main
 * thread and are otherwise posted to that callback's main handler. Notification id 1000 is used by
 * every handler, so onBefore and onError cancel the same notification that inProgress updates.
 * onBefore, inProgress and onError do nothing once the callback's mIsCancel is set; onResponse
 * does not check it.
 */
package com.dm.ime.upgrade.http;

import android.app.Notification;

import androidx.core.app.ActivityRecreator$1;
import androidx.core.app.NotificationCompat$Builder;
import androidx.lifecycle.LiveData$1;

import com.dm.ime.R;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.proxy.IUpdateHttpService$DownloadCallback;
import com.xuexiang.xupdate.service.DownloadService;
import com.xuexiang.xupdate.service.DownloadService$FileDownloadCallBack;
import com.xuexiang.xupdate.service.DownloadService$FileDownloadCallBack$2;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack$1;
import com.zhy.http.okhttp.utils.Platform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public final class OKHttpUpdateHttpService$3 extends Callback {
   public final IUpdateHttpService$DownloadCallback callback;
   public final String destFileDir;
   public final String destFileName;

   public OKHttpUpdateHttpService$3(String destFileDir, String destFileName, DownloadService$FileDownloadCallBack callback) {
      this.callback = callback;
      this.destFileDir = destFileDir;
      this.destFileName = destFileName;
   }

   /**
    * Writes the body to destFileDir/destFileName in 2048-byte chunks, creating the directory when
    * it is absent, and returns the File.
    */
   @Override
   public Object parseNetworkResponse(Response response, int id) throws IOException {
      InputStream is = null;
      byte[] buffer = new byte[2048];
      int length;
      FileOutputStream fos = null;

      try {
         is = response.body().byteStream();
         // Content length as reported by OkHttp; it is -1 when the server sends none, and it is
         // passed on unchanged with each progress update.
         long total = response.body().contentLength();
         File fileDir = new File(this.destFileDir);
         if (!fileDir.exists()) {
            fileDir.mkdirs();
         }

         File file = new File(fileDir, this.destFileName);
         fos = new FileOutputStream(file);
         long sum = 0L;

         while ((length = is.read(buffer)) != -1) {
            // Running byte count; after each write it is posted with total and the request id to
            // the OkHttp utils callback executor, once per chunk.
            sum += length;
            fos.write(buffer, 0, length);
            ((Platform) OkHttpUtils.getInstance().mPlatform).defaultCallbackExecutor().execute(new FileCallBack$1(this, sum, total, id));
         }

         fos.flush();
         return file;
      } finally {
         // Body, input and output are closed on every exit, and close failures are dropped so they
         // cannot hide the original result or exception.
         try {
            response.body().close();
            if (is != null) {
               is.close();
            }
         } catch (IOException ignored) {
         }

         try {
            if (fos != null) {
               fos.close();
            }
         } catch (IOException ignored) {
         }

      }
   }

   @Override
   public void inProgress(float progress, long total) {
      DownloadService$FileDownloadCallBack downloadCallBack = (DownloadService$FileDownloadCallBack) this.callback;
      if (!downloadCallBack.mIsCancel) {
         // Progress arrives as a fraction, so 0.456 becomes a rate of 46.
         int rate = Math.round(100.0F * progress);
         DownloadService service = downloadCallBack.this$0;
         // with a notification shown, refresh only after a change of at least 4 percent
         boolean unchanged = service.mBuilder != null
                 ? Math.abs(rate - downloadCallBack.mOldRate) < 4
                 : Math.abs(rate - downloadCallBack.mOldRate) < 1;
         // mOldRate moves only when an update goes out, so small steps add up: with a
         // notification, 40 then 42 then 44 reports once, at 44.
         if (!unchanged) {
            if (UpdateUtils.isMainThread()) {
               OnFileDownloadListener listener = downloadCallBack.mOnFileDownloadListener;
               if (listener != null) {
                  listener.onProgress(progress);
               }
            } else {
               downloadCallBack.mMainHandler.post(new DownloadService$FileDownloadCallBack$2(downloadCallBack, progress, total));
            }
            NotificationCompat$Builder builder = service.mBuilder;
            if (builder != null) {
               builder.setContentTitle(service.getString(R.string.xupdate_lab_downloading) + UpdateUtils.getAppName(service));
               builder.setContentText(rate + "%");
               builder.setProgress(100, rate, false);
               builder.mNotification.when = System.currentTimeMillis();
               // The notification is rebuilt from the builder on each update and posted under id
               // 1000, replacing the previous one.
               Notification notification = service.mBuilder.build();
               notification.flags = 24;
               service.mNotificationManager.notify(1000, notification);
            }
            downloadCallBack.mOldRate = rate;
         }
      }
   }

   @Override
   public void onBefore() {
      DownloadService$FileDownloadCallBack downloadCallBack = (DownloadService$FileDownloadCallBack) this.callback;
      if (!downloadCallBack.mIsCancel) {
         DownloadService service = downloadCallBack.this$0;
         service.mNotificationManager.cancel(1000);
         // Clearing the builder first means that, without a requested notification, inProgress
         // finds no builder, so it updates only the listener and uses the 1-percent threshold.
         service.mBuilder = null;
         if (downloadCallBack.mDownloadEntity.isShowNotification()) {
            service.initNotification();
         }
         if (UpdateUtils.isMainThread()) {
            OnFileDownloadListener listener = downloadCallBack.mOnFileDownloadListener;
            if (listener != null) {
               listener.onStart();
            }
         } else {
            downloadCallBack.mMainHandler.post(new LiveData$1(downloadCallBack, 14));
         }
      }
   }

   @Override
   public void onError(Exception exception) {
      DownloadService$FileDownloadCallBack downloadCallBack = (DownloadService$FileDownloadCallBack) this.callback;
      DownloadService service = downloadCallBack.this$0;
      if (!downloadCallBack.mIsCancel) {
         // Error code 4000 is reported before the listener hears of it; a null exception gives the
         // text unknown error!
         _XUpdate.onUpdateError(4000, exception != null ? exception.getMessage() : "unknown error!");
         if (UpdateUtils.isMainThread()) {
            OnFileDownloadListener listener = downloadCallBack.mOnFileDownloadListener;
            if (listener != null) {
               listener.onError(exception);
            }
         } else {
            downloadCallBack.mMainHandler.post(new ActivityRecreator$1(5, downloadCallBack, exception));
         }
         // Cleanup runs after the listener is notified or its call is posted; sIsRunning is
         // cleared before stopSelf, and any exception here is only printed.
         try {
            service.mNotificationManager.cancel(1000);
            DownloadService.sIsRunning = false;
            service.stopSelf();
         } catch (Exception stopException) {
            stopException.printStackTrace();
         }
      }
   }

   /**
    * Delivers the finished file through handleOnSuccess on the main thread, posting it there if
    * needed.
    */
   @Override
   public void onResponse(int id, Object response) {
      File file = (File) response;
      DownloadService$FileDownloadCallBack downloadCallBack = (DownloadService$FileDownloadCallBack) this.callback;
      if (UpdateUtils.isMainThread()) {
         downloadCallBack.handleOnSuccess(file);
      } else {
         downloadCallBack.mMainHandler.post(new ActivityRecreator$1(4, downloadCallBack, file));
      }
   }
}
