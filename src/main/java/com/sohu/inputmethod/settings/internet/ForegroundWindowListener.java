/*
 * Lifecycle callbacks for that window, from create and resume through hide to destroy; only
 * onWindowStop carries a value.
 */
package com.sohu.inputmethod.settings.internet;

/**
 * The window that shows a request's progress; onWindowStop gets the request's result code.
 */
public interface ForegroundWindowListener {
    void onWindowCreate();

    void onWindowResume();

    void onWindowStart();

    void onWindowHide();

    void onWindowDestory();

    void onWindowStop(int resultCode);
}
