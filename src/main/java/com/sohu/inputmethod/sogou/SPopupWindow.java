/*
 * Wraps PopupWindow so that window failures do not throw to callers. dismiss, showAtLocation and
 * update catch and print any exception. showAtLocation also skips showing when the parent's window
 * token is missing or its binder is dead. The window layout type is written by reflection into the
 * private field mWindowLayoutType; the static helper works on any PopupWindow, and the
 * setWindowLayoutType override routes through it.
 */
package com.sohu.inputmethod.sogou;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SPopupWindow extends PopupWindow {

    private static final String TAG = "SPopupWindow";
    private static final boolean DEBUG = false;

    public SPopupWindow(Context context) {
        super(context);
    }

    public SPopupWindow(View contentView) {
        super(contentView);
    }

    public SPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public SPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
    /**
     * 反射设置PopupWindow中的mWindowLayoutType
     *
     * @param popupWindow
     * @param layoutType
     */
    public static void setPopupWindowLayoutType(PopupWindow popupWindow, int layoutType) {
        if (popupWindow == null) {
            return;
        }
        try {
            // Below Android P the field is fetched directly; from P on, Class.getDeclaredField is
            // itself looked up and invoked reflectively to obtain it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                Field field = PopupWindow.class.getDeclaredField("mWindowLayoutType");
                field.setAccessible(true);
                field.set(popupWindow, layoutType);
            } else {
                Method getDeclaredField = Class.class.getDeclaredMethod("getDeclaredField", String.class);
                Field field = (Field) getDeclaredField.invoke(PopupWindow.class, "mWindowLayoutType");
                field.setAccessible(true);
                field.set(popupWindow, layoutType);
            }
        } catch (Exception e) {
            if (DEBUG) {
                Log.e(TAG, "setPopupWindowLayoutType Exception:" + e.getMessage(), e);
            }
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setWindowLayoutType(int layoutType) {
        // Goes through the reflective helper rather than the superclass setter.
        setPopupWindowLayoutType(this, layoutType);
    }

    /**
     * 父View的窗口token失效时不显示，并捕获显示时的异常
     * @param parent
     * @param gravity
     * @param x
     * @param y
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        try {
            // Showing needs a parent attached to a window whose token is non-null with a live
            // binder; otherwise the call returns without showing and without throwing.
            if (parent != null && parent.getWindowToken() != null && parent.getWindowToken().isBinderAlive()) {
                super.showAtLocation(parent, gravity, x, y);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 捕获update时的异常
     * @param x
     * @param y
     * @param width
     * @param height
     * @param force
     */
    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        try {
            // Exceptions from the superclass update are printed and swallowed, and the popup keeps
            // its previous position and size.
            super.update(x, y, width, height, force);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
