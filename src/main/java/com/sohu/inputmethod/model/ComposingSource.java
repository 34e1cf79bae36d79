package com.sohu.inputmethod.model;

import com.sohu.inputmethod.engine.IMEInterface;

import java.util.ArrayList;

/**
 * 所有参与数据源包装的类必须实现此接口
 * 
 * 
 */
public interface ComposingSource {
    /**
     * 返回被选字符串的长度
     * 
     * @return
     */
    int getCommittedLength();

    /**
     * 获取纠错标志、纠错类型以及纠错位置
     * 
     * @param composingCorrectType
     * @param composingCorrectPos
     * @return
     */
    int getComposingCorrectMarkTypeAndPos(ArrayList<Integer> composingCorrectType,
            ArrayList<Integer> composingCorrectPos);

    /**
     * 获取编码文本的缓冲区中实际有效数据的长度
     * 
     * @return
     */
    int getComposingLength();

    /**
     * Cursor position within the composing text. ComposingInfoExtra clamps it to [0,
     * getComposingLength()], so a value outside that range is tolerated there.
     */
    int getCursor();

    /**
     * 返回游标标志数组
     * 
     * @return
     */
    char[] getCursorFlags();

    /**
     * 获取Pins串显示的偏移位置
     * 
     * @return
     */
    int getOffset();

    /**
     * 返回编码文本的缓冲区中已经被选中文本的长度
     * 
     * @return
     */
    int getSelectedLength();

    /**
     * 当前缓冲区中的数据是否已满．如果编码文本的缓冲区的数据量已经达到上限，则此函数返回值为true
     * 
     * @return
     */
    boolean isComposingFull();

    /**
     * 游标重新定位
     * 
     * @param cursor
     */
    void setCursor(int cursor);

    /**
     * JNI对象
     * 
     * @param im
     */
    void setJNI(IMEInterface im);

    /**
     * 更新文本
     * 
     * @param composingBuilder
     * @param committedBuilder
     * @param needConfirm
     */
    void updateText(StringBuilder composingBuilder, StringBuilder committedBuilder,
            boolean needConfirm);
}
