/*
 * Base class for request controllers that implements Request.WorkProcessInterface around a
 * foreground-window listener and a background-mode flag. onPrepare takes the mode from the request
 * and creates the window only for foreground requests. The switch callbacks hide or resume the
 * window and flip the mode, and onFinish destroys the window only in foreground mode, then
 * triggers garbage collection. Nothing here sets done to true, so isOK stays false unless a
 * subclass sets it.
 */
package com.sohu.inputmethod.internet;

import android.content.Context;

import com.sohu.inputmethod.settings.internet.ForegroundWindowListener;

import java.net.HttpURLConnection;

/**
 * com.sohu.inputmethod.internet中用来控制请求流程的基类，提供方便实现的几个通用的实现和接口
 */
public class BaseWorkProcessController implements
        Request.WorkProcessInterface {

    protected JsonObjectListener mJsonObjectListener;
    protected int mResult;
    protected boolean done = false;
    protected Request mRequest;
    /**
     * onCancel calls disConnect on this without a null check, so it must be assigned before a
     * cancel can arrive.
     */
    protected InternetConnection mIC;
    protected ForegroundWindowListener mForegroundListener;
    /**
     * Taken from the request in onPrepare and flipped by the switch callbacks. It decides whether
     * window create, hide and destroy calls are made.
     */
    protected boolean mIsBackgroundMode = false;
    protected Context mContext;

    public BaseWorkProcessController(Context context) {
        mContext = context;
    }

    /**
     * 绑定该请求的Request
     * 
     * @param request
     *            请求的Request
     */
    public void bindRequest(Request request) {
        // onPrepare assigns mRequest again from the request it receives.
        mRequest = request;
    }

    /**
     * 返回本次请求过程是否已完成
     * 
     * @return 本次请求过程是否已完成
     */
    @Override
    public boolean isOK() {
        return done;
    }

    @Override
    public void onCancel(HttpURLConnection connection, Request request) {
        mIC.disConnect();
        done = false;

        // The window is hidden only for a foreground request, and the listener is then dropped so
        // later callbacks make no window calls.
        if (mForegroundListener != null && !mIsBackgroundMode) {
            mForegroundListener.onWindowHide();
            mForegroundListener = null;
        }
    }

    @Override
    public void onError(HttpURLConnection connection, Request request) {
        done = false;
    }

    /**
     * No work is done here; subclasses override it.
     */
    @Override
    public void onWork(HttpURLConnection connection, Request request) {

    }

    public void onTimeIn(Request request) {
    }

    public void onTimeOut(Request request) {
    }

    @Override
    public void onSwitchToBackground(Request request) {
        if (mForegroundListener != null) {
            mForegroundListener.onWindowHide();
        }
        // The listener is kept, so a later onSwitchToForeground can resume the same window.
        mIsBackgroundMode = true;
    }

    @Override
    public void onSwitchToForeground(Request request) {
        if (mForegroundListener != null) {
            mForegroundListener.onWindowResume();
        }
        mIsBackgroundMode = false;
    }

    @Override
    public String getResultString() {
        return null;
    }

    @Override
    public void onFinish(HttpURLConnection connection, Request request) {
        // A request that finishes in background mode leaves the window untouched.
        if (mForegroundListener != null && !mIsBackgroundMode) {
            mForegroundListener.onWindowDestory();
        }

        Environment.collectGarbageOnce();// 每次请求结束，进行一次垃圾回收
    }

    public void setForegroundWindow(ForegroundWindowListener l) {
        // Sets the same field as setForegroundWindowListener.
        mForegroundListener = l;
    }

    @Override
    public void onPrepare(HttpURLConnection connection, Request request) {
        mRequest = request;

        // The mode is read before the window decision, so a background request never creates a
        // window.
        mIsBackgroundMode = request.isBackground();

        // 如果不是后台请求，则创建前台窗口
        if (mForegroundListener != null && !mIsBackgroundMode) {
            mForegroundListener.onWindowCreate();
        }
    }

    @Override
    public void setForegroundWindowListener(
            ForegroundWindowListener foregroundWindowListener) {
        mForegroundListener = foregroundWindowListener;
    }

    /**
     * 设置JsonObjectListener类对象
     * @param objectListener
     * 
     */
    public void setJsonObjectListener(JsonObjectListener objectListener) {
        mJsonObjectListener = objectListener;
    }
}
