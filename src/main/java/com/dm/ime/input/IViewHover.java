/*
 * Callbacks a view implements to answer full-screen clickability checks and receive hover state.
 */
package com.dm.ime.input;

public interface IViewHover {

    /**
     * 全屏模式下触摸位置是否在可点击区域
     */
    boolean touchClickableInFullScreenMode();

    /**
     * 反馈手指上一状态, 拇指坐标是否在可触摸点击范围内
     */
    void onHover(boolean hovered);
}
