/*
 * Backs composing state with the native input engine. Each getter reads the engine's composing
 * state through getComposingInfo with a fixed selector. updateText lets the engine write composing
 * and committed text into the caller's builders. Correction data and cursor flags pass through
 * arrays held by the IMEInterface singleton, not through the jni field. Only getComposingLength,
 * getCursor and setCursor tolerate a missing jni; the other methods need setJNI first.
 */
package com.sohu.inputmethod.model;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

import java.util.ArrayList;

/**
 * 缺省的数据源
 * 
 * 
 */
public final class ComposingSourceDefault implements ComposingSource {
    private IMEInterface jni;

    @Override
    public int getCommittedLength() {
        return jni.getComposingInfo(2);
    }

    @Override
    public int getComposingCorrectMarkTypeAndPos(ArrayList<Integer> composingCorrectType,
            ArrayList<Integer> composingCorrectPos) {
        // 获取到具体的候选词项的纠错类型和纠错位置信息。
        int nCorrectNum = jni.getCorrectInfo(2, -1,
                IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).mOutputCorrectInfo);
        // Each packed entry holds the position in its low 8 bits and the type in the bits above.
        // For example, 0x0305 gives position 5 and type 3.
        for (int index = 0; index < nCorrectNum; index++) {
            composingCorrectPos
                    .add(IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).mOutputCorrectInfo[index]
                            & 0xff);
            composingCorrectType
                    .add(IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).mOutputCorrectInfo[index] >> 8);
        }
        return nCorrectNum;
    }

    @Override
    public int getComposingLength() {
        return jni != null ? jni.getComposingInfo(7) : 0;
    }

    @Override
    public int getCursor() {
        return jni != null ? jni.getComposingInfo(14) : 0;
    }

    @Override
    public char[] getCursorFlags() {
        // The engine fills the shared mCursorFlags array in place, and that same array is
        // returned. A later call therefore overwrites what an earlier caller holds.
        jni.getComposingTextCursorFlagNative(
                        IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).mCursorFlags,
                        IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).mCursorFlags.length);
        return IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).mCursorFlags;
    }

    @Override
    public int getOffset() {
        return jni.getComposingInfo(5);
    }

    @Override
    public int getSelectedLength() {
        return jni.getComposingInfo(6);
    }

    @Override
    public boolean isComposingFull() {
        return jni.isComposingFullNative() == 1;
    }

    @Override
    public void setCursor(int cursor) {
        if (jni != null) {
            jni.setParameter(33, cursor);
        }
    }

    @Override
    public void setJNI(IMEInterface im) {
        jni = im;
    }

    @Override
    public void updateText(StringBuilder composingBuilder, StringBuilder committedBuilder,
            boolean needConfirm) {
        jni.updateComposingText(composingBuilder, committedBuilder, needConfirm);
    }
}
