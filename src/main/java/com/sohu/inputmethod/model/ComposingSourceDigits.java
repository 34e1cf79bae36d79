/*
 * Composing source for digit input. Lengths, cursor, offset, selection and corrections all report
 * 0. updateText only copies the engine's input text into the composing builder, leaving the
 * committed builder and needConfirm unused.
 */
package com.sohu.inputmethod.model;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

import java.util.ArrayList;

/**
 * 数字源
 * 
 * 
 */
public class ComposingSourceDigits implements ComposingSource {
    private IMEInterface jni;

    @Override
    public int getCommittedLength() {
        return 0;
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
        return 0;
    }

    @Override
    public char[] getCursorFlags() {
        // Returns the shared flag array without asking the engine to refresh it. The array holds
        // whatever the last refresh wrote.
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
        // jni is not checked here, so setJNI must have run before this is called.
        jni.setParameter(33, cursor);
    }

    @Override
    public void setJNI(IMEInterface im) {
        jni = im;
    }

    @Override
    public void updateText(StringBuilder composingBuilder, StringBuilder committedBuilder,
            boolean needConfirm) {
        jni.getInputText(composingBuilder);
    }
}
