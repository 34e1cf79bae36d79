/*
 * Composing source for handwriting. Its only state is the committed string set through
 * setHWCommittedData, from which the committed length and cursor are derived. Composing length,
 * offset, selection and corrections report 0. The engine is used only for the fullness check and
 * cursor setting.
 */
package com.sohu.inputmethod.model;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

import java.util.ArrayList;

/**
 * 手写数据源
 * 
 * 
 */
public class ComposingSourceHW implements ComposingSource {
    IMEInterface jni;
    private String mHWCommitedData;

    @Override
    public int getCommittedLength() {
        if (mHWCommitedData == null) {
            return 0;
        }
        return mHWCommitedData.length();
    }

    @Override
    public int getComposingCorrectMarkTypeAndPos(ArrayList<Integer> composingCorrectType,
            ArrayList<Integer> composingCorrectPos) {
        return 0;
    }

    @Override
    public int getComposingLength() {
        return 0;
    }

    @Override
    public int getCursor() {
        // The cursor sits at the end of the committed string. After setHWCommittedData("你好"), both
        // this and getCommittedLength return 2.
        if (mHWCommitedData == null) {
            return 0;
        }
        return mHWCommitedData.length();
    }

    @Override
    public char[] getCursorFlags() {
        return IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).mCursorFlags;
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public int getSelectedLength() {
        return 0;
    }

    @Override
    public boolean isComposingFull() {
        return jni.isComposingFullNative() == 1;
    }

    @Override
    public void setCursor(int cursor) {
        jni.setParameter(33, cursor);
    }

    /**
     * 设置手写已经确认字符串
     * 
     * @param committedData
     */
    public void setHWCommittedData(String committedData) {
        mHWCommitedData = committedData;
    }

    @Override
    public void setJNI(IMEInterface im) {
        jni = im;
    }

    @Override
    public void updateText(StringBuilder composingBuilder, StringBuilder committedBuilder,
            boolean needConfirm) {
        // Both builders are emptied first, and then the committed string goes into the composing
        // builder. The committed builder therefore ends up empty after this call.
        composingBuilder.setLength(0);
        committedBuilder.setLength(0);
        if (mHWCommitedData != null) {
            // 如果已经被确认的串不为空
            // 构造字符串
            composingBuilder.append(mHWCommitedData);
        }
    }
}
