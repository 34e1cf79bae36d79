/*
 * Exposes the active composing source's cursor, offset, lengths, cursor flags and fullness through
 * one object. ComposingModel repoints this object whenever it switches source, so callers can keep
 * a single reference. The length, flag, selection and fullness getters, and setCursor, fall back
 * to 0, null, false or no action when no source is set.
 */
package com.sohu.inputmethod.model;

/**
 * 存储ComposingInfo的一些扩展信息
 * 
 * 
 */
public class ComposingInfoExtra {
    ComposingSource composingSource;

    /**
     * 获取编码文本的缓冲区中实际有效数据的长度
     *
     * @return
     */
    public int getComposingLength() {
        return composingSource != null ? composingSource.getComposingLength() : 0;
    }

    /**
     * 获取光标所在位置
     * 
     * @return
     */
    public int getCursor() {
        // The source's cursor is clamped into 0..composing length. For example, cursor 9 with
        // length 5 returns 5, and -1 returns 0.
        int result = composingSource.getCursor();
        int total = getComposingLength();
        if (result < 0) {
            result = 0;
        } else if (result > total) {
            result = total;
        }
        return result;
    }

    /**
     * 返回游标标志数组
     * 
     * @return
     */
    public char[] getCursorFlags() {
        return composingSource != null ? composingSource.getCursorFlags() : null;
    }

    /**
     * 获取Pins串显示的偏移位置
     * 
     * @return
     */
    public int getOffset() {
        return composingSource.getOffset();
    }

    /**
     * 返回编码文本的缓冲区中已经被选中文本的长度
     * 
     * @return
     */
    public int getSelectedLength() {
        return composingSource != null ? composingSource.getSelectedLength() : 0;
    }

    /**
     * 当前缓冲区中的数据是否已满. 如果编码文本的缓冲区的数据量已经达到上限, 则此函数返回值为true
     *
     * @return
     */
    public boolean isComposingFull() {
        return composingSource != null ? composingSource.isComposingFull() : false;
    }

    public void setComposingSource(ComposingSource composingSource) {
        this.composingSource = composingSource;
    }

    /**
     * 设置游标新的位置
     * 
     * @param cursor
     */
    public void setCursor(int cursor) {
        if (composingSource != null) {
            composingSource.setCursor(cursor);
        }
    }
}
