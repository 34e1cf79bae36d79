/*
 * Receives the text of an update-check request and passes it, with the url and update proxy held
 * by the wrapped DefaultUpdateChecker$1, to DefaultUpdateChecker._access$000; on failure it ends
 * the check and reports error 2000. The constructor stores the callback under its interface type,
 * and both handlers cast it back, so it has to be a DefaultUpdateChecker$1. Neither classId nor
 * the callback's own $r8$classId changes the outcome: each pair of branches does the same work.
 */
package com.dm.ime.upgrade.http;

import com.xuexiang.xupdate.UpdateManager;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.proxy.IUpdateHttpService$Callback;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker$1;
import com.zhy.http.okhttp.callback.StringCallback;

public final class OKHttpUpdateHttpService$1 extends StringCallback {
   public final int classId;
   public final IUpdateHttpService$Callback callback;

   public OKHttpUpdateHttpService$1(DefaultUpdateChecker$1 callback, int classId) {
      this.classId = classId;
      this.callback = callback;
   }

   @Override
   public final void onResponse(int id, Object response) {
      // The body arrives as a plain Object and is cast to String before it is handed on.
      String responseStr = (String) response;
      // every variant hands the response over in the same way
      switch (this.classId) {
         case 0: {
            DefaultUpdateChecker$1 callback = (DefaultUpdateChecker$1) this.callback;
            switch (callback.$r8$classId) {
               case 0: {
                  // Passes the enclosing checker, the url that was requested, the raw body and the
                  // proxy, in that order.
                  DefaultUpdateChecker._access$000(callback.this$0, callback.val$url, responseStr, callback.val$updateProxy);
                  break;
               }
               default: {
                  DefaultUpdateChecker._access$000(callback.this$0, callback.val$url, responseStr, callback.val$updateProxy);
                  break;
               }
            }
            break;
         }
         default: {
            DefaultUpdateChecker$1 callback = (DefaultUpdateChecker$1) this.callback;
            switch (callback.$r8$classId) {
               case 0: {
                  DefaultUpdateChecker._access$000(callback.this$0, callback.val$url, responseStr, callback.val$updateProxy);
                  break;
               }
               default: {
                  DefaultUpdateChecker._access$000(callback.this$0, callback.val$url, responseStr, callback.val$updateProxy);
                  break;
               }
            }
            break;
         }
      }
   }

   /**
    * Ends a failed check in a fixed order: url status first, then the checker's after-check hook,
    * then the error report.
    */
   @Override
   public final void onError(Exception exception) {
      switch (this.classId) {
         case 0: {
            DefaultUpdateChecker$1 callback = (DefaultUpdateChecker$1) this.callback;
            switch (callback.$r8$classId) {
               case 0: {
                  IUpdateProxy updateProxy = callback.val$updateProxy;
                  String url = callback.val$url;
                  // The url is marked as no longer being checked before anything else, so the
                  // status is cleared even if a later step throws.
                  _XUpdate.setCheckUrlStatus(url, false);
                  ((UpdateManager) updateProxy).mIUpdateChecker.onAfterCheck();
                  // This comes after onAfterCheck on the UpdateManager's checker, and the proxy
                  // must be an UpdateManager for that cast; the exception's message, which may be
                  // null, is passed with code 2000.
                  _XUpdate.onUpdateError(2000, exception.getMessage());
                  break;
               }
               default: {
                  IUpdateProxy updateProxy = callback.val$updateProxy;
                  String url = callback.val$url;
                  _XUpdate.setCheckUrlStatus(url, false);
                  ((UpdateManager) updateProxy).mIUpdateChecker.onAfterCheck();
                  _XUpdate.onUpdateError(2000, exception.getMessage());
                  break;
               }
            }
            break;
         }
         default: {
            DefaultUpdateChecker$1 callback = (DefaultUpdateChecker$1) this.callback;
            switch (callback.$r8$classId) {
               case 0: {
                  IUpdateProxy updateProxy = callback.val$updateProxy;
                  String url = callback.val$url;
                  _XUpdate.setCheckUrlStatus(url, false);
                  ((UpdateManager) updateProxy).mIUpdateChecker.onAfterCheck();
                  _XUpdate.onUpdateError(2000, exception.getMessage());
                  break;
               }
               default: {
                  IUpdateProxy updateProxy = callback.val$updateProxy;
                  String url = callback.val$url;
                  _XUpdate.setCheckUrlStatus(url, false);
                  ((UpdateManager) updateProxy).mIUpdateChecker.onAfterCheck();
                  _XUpdate.onUpdateError(2000, exception.getMessage());
                  break;
               }
            }
            break;
         }
      }
   }
}
