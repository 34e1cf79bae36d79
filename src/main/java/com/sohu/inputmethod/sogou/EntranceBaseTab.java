/*
 * Abstract base for a tab hosted inside an Activity. It keeps that activity as both mActivity and
 * mContext, along with the starting Intent. Subclasses build their view in getTabView. The
 * new-intent, scroll and lifecycle hooks do nothing unless overridden, so the host can call them
 * on every tab.
 */
package com.sohu.inputmethod.sogou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public abstract class EntranceBaseTab{
    protected Context mContext;
    protected Activity mActivity;
    protected Intent mIntent;

    public EntranceBaseTab(Activity activity, Intent intent) {
        this.mActivity = activity;
        this.mContext = activity;
        this.mIntent = intent;
        //初始化工作在子类具体Tab中实现
    }

    /**
     * 获取Tab.View
     * @param intent
     * @return
     */
    public abstract View getTabView(Intent intent);

    /**
     * 新intent通知
     *@param intent
      */

    public void onNewIntent(Intent intent) {

    }

    /**
     * 滚动到顶部
     */
    public void scrollToTop() {

    }

    //Activity的生命周期
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * isFinish is passed by the host as given; the base class ignores it.
     */
    public void onStop(boolean isFinish) {
    }

    public void onUserLeaveHint() {
    }

    public void onDestroy(boolean isFinishing) {
    }
}
