/*
 * Holds process-wide composing state: one ComposingInfo, one ComposingInfoExtra and three sources
 * (default engine, digits, handwriting), of which one is active. changeComposingSource picks the
 * active source and keeps the extra object pointing at it. setJNIInterface hands the engine
 * interface to all three sources and must run before updates, because their methods call it.
 * updateComposingInfo then has the active source rewrite the shared text and correction lists, and
 * reports how the composing text changed.
 */
package com.sohu.inputmethod.model;

import com.sohu.inputmethod.engine.IMEInterface;

import java.util.ArrayList;

/**
 * 编码串Model, 封装了相关的数据和操作
 * 
 * 
 */
public class ComposingModel {
    public static final int COMPOSING_SOURCE_DEFAULT = 0;

    public static final int COMPOSING_SOURCE_DIGITS = 1;
    public static final int COMPOSING_SOURCE_HW = 2;
    private static ComposingModel instance;

    /**
     * 获取实例
     * 
     * @return
     */
    public static ComposingModel instance() {
        // The lock is taken only while no instance exists. The second check stops two threads that
        // both saw null from creating two models.
        if (instance == null) {
            synchronized (ComposingModel.class) {
                if (instance == null) {
                    instance = new ComposingModel();
                }
            }
        }
        return instance;
    }

    private ComposingSource composingSource;

    private IMEInterface imeInterface;

    private ComposingInfo composingInfo = new ComposingInfo();
    private ComposingInfoExtra composingExtra = new ComposingInfoExtra();

    private ComposingSourceDefault composingSourceDefault = new ComposingSourceDefault();
    private ComposingSourceDigits composingSourceDigits = new ComposingSourceDigits();

    private ComposingSourceHW composingSourceHW = new ComposingSourceHW();

    private ComposingModel() {
        // Starts on the default source, so a fresh model already has an active source.
        changeComposingSource(COMPOSING_SOURCE_DEFAULT);
    }

    public void changeComposingSource(int sourceType) {
        // Any other sourceType matches no case and leaves the current source unchanged.
        switch (sourceType) {
            case COMPOSING_SOURCE_DEFAULT:
                setComposingSource(composingSourceDefault);
                break;
            case COMPOSING_SOURCE_DIGITS:
                setComposingSource(composingSourceDigits);
                break;
            case COMPOSING_SOURCE_HW:
                setComposingSource(composingSourceHW);
                break;
        }
    }

    /**
     * 获取编码串信息保持对象
     * 
     * @return
     */
    public ComposingInfo composingInfo() {
        return composingInfo;
    }

    /**
     * 获取编码串扩展信息保持对象
     * 
     * @return
     */
    public ComposingInfoExtra composingInfoExtra() {
        return composingExtra;
    }

    /**
     * 获取当前数据源
     * 
     * @return
     */
    public ComposingSource composingSource() {
        return composingSource;
    }

    /**
     * 设置当前数据源
     * 
     * @param source
     */
    public void setComposingSource(ComposingSource source) {
        composingSource = source;
        // The extra object is repointed together with this field so its getters read the same
        // source as this model.
        composingExtra.setComposingSource(composingSource);
    }

    /**
     * 设置数据源的显示文本
     * 
     * @param text
     */
    public void setComposingText(CharSequence text) {
        composingInfo.setComposingText(text);
    }

    /**
     * 设置手写已确认的汉字
     *
     * @param committedData
     */
    public void setHWCommittedData(String committedData) {
        // The string goes to the handwriting source even while another source is active. It shows
        // up in updates once that source is selected.
        composingSourceHW.setHWCommittedData(committedData);
    }

    public void setJNIInterface(IMEInterface ime) {
        imeInterface = ime;
        composingSourceDefault.setJNI(imeInterface);
        composingSourceDigits.setJNI(imeInterface);
        composingSourceHW.setJNI(imeInterface);
    }

    /**
     * 从云纠错模块更新纠错信息（包括纠错标记、纠错类型和位置）
     * @param candId
     *          候选词id
     */
    public void updateCloudCorrectWithIndex(int candId) {
        // The engine fills fresh lists for candidate candId. composingInfo then receives them,
        // replacing the previous ones.
        ArrayList<Integer> composingCorrectType = new ArrayList<Integer>();
        ArrayList<Integer> composingCorrectPos = new ArrayList<Integer>();
        composingInfo.setCloudCorrectNum(imeInterface.getCloudCorrectMarkTypeAndPos(
                composingCorrectType, composingCorrectPos, candId));
        composingInfo.setComposingCloudCorrectType(composingCorrectType);
        composingInfo.setComposingCloudCorrectPos(composingCorrectPos);
        composingInfo.setComposingCloudPinyin(imeInterface.getCloudPinyin(candId));
    }

    /**
     * 更新编码串信息.
     *
     * @param needConfirm
     * @return 0: 前后都无编码串, 1: 编码串被清空, 2: 新出现编码串, 3: 编码串被更新
     */
    public int updateComposingInfo(boolean needConfirm) {
        int retEvent;
        int nComposingLen, nCommittedLen;

        if (composingSource == null) {
            return 0;
        }

        nCommittedLen = composingSource.getCommittedLength();
        composingInfo.setCommittedLength(nCommittedLen);

        // The old composing length is read before updateText overwrites the text, because the
        // return code compares old and new lengths.
        nComposingLen = composingInfo.composingText().length();

        composingSource.updateText(composingInfo.composingText(), composingInfo.committedText(),
                needConfirm);

        // The lists are cleared first because the default source appends correction entries rather
        // than replacing them.
        composingInfo.composingCorrectType().clear();
        composingInfo.composingCorrectPos().clear();
        composingInfo.setCorrectNum(composingSource.getComposingCorrectMarkTypeAndPos(
                composingInfo.composingCorrectType(), composingInfo.composingCorrectPos()));

        // Old text "ni" with new empty text gives 1. Old empty text with new "n" gives 2. Both
        // non-empty gives 3.
        if (composingInfo.composingText().length() > 0) {
            retEvent = nComposingLen > 0 ? 3 : 2;
        } else {
            retEvent = nComposingLen > 0 ? 1 : 0;
        }
        return retEvent;
    }
}
