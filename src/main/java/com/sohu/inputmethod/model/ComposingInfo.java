/*
 * Holds the state of the text being composed: the raw composing text, the text already committed
 * from it and its length, and the typed and cloud correction positions, types and counts. Getters
 * hand out the live builders and lists, so callers edit them in place, while the list setters swap
 * in the caller's list instead. reset only clears the committed length and both texts, leaving
 * correction data and cloud pinyin as they were.
 */
package com.sohu.inputmethod.model;

import java.util.ArrayList;

public final class ComposingInfo {

    /**
     * State codes 0 to 4; nothing inside this class reads them.
     */
    public static final int STATE_AVAIL        = 3;
    public static final int STATE_ALL_DIGIT    = 4;
    public static final int STATE_BEING_AVAIL  = 2;
    public static final int STATE_BEING_EMPTY  = 1;
    public static final int STATE_EMPTY        = 0;

    private static final String TAG = "ComposingInfo";

    private boolean composingFull;
    // 代表composingText长度
    private int mComposingLength;
    // 已经确认的候选词长度
    private int mCommittedLength;
    private int mSelectedLength;
    // 正在组词的文字
    private StringBuilder mComposingText    = new StringBuilder();
    // 已经确认的候选文字
    private StringBuilder mCommittedText    = new StringBuilder();
    private ArrayList<Integer>   mComposingCorrectType = new ArrayList<Integer>();
    private ArrayList<Integer>   mComposingCorrectPos = new ArrayList<Integer>();
    // 获取的云矫正类型
    private ArrayList<Integer>   mComposingCloudCorrectType = new ArrayList<Integer>();
    // 获取的云矫正的pos
    private ArrayList<Integer>   mComposingCloudCorrectPos = new ArrayList<Integer>();
    
    private int mOffset;
    
    private int mCloudCorrectNum;
    
    private int mCorrectNum;
    
    private int mCursor;
    
    private String mComposingCloudPinyin = null;

    public ComposingInfo() {

    }
    
    public int cloudCorrectNum() {
        return mCloudCorrectNum;
    }

    /**
     * Returns the live builder; edits made through it do not update mCommittedLength, which only
     * setCommittedLength and reset change.
     */
    public StringBuilder committedText() {
        return mCommittedText;
    }
    
    public ArrayList<Integer> composingCloudCorrectPos() {
        return mComposingCloudCorrectPos;
    }
    
    public ArrayList<Integer> composingCloudCorrectType() {
        return mComposingCloudCorrectType;
    }
    
    public CharSequence composingCloudPinyin() {
        return mComposingCloudPinyin;
    }

    public ArrayList<Integer> composingCorrectPos() {
        return mComposingCorrectPos;
    }

    public ArrayList<Integer> composingCorrectType() {
        return mComposingCorrectType;
    }
    
    public StringBuilder composingText() {
        return mComposingText;
    }

    public int getCommittedLength() {
        return mCommittedLength;
    }
    
    public int getCorrectNum() {
        return mCorrectNum;
    }
    
    public boolean isEmpty() {
        return mComposingText.length() == 0;
    }
    
    /**
     * True when the composing text ends with a single quote, for example "xi'"; an empty text
     * gives false.
     */
    public boolean lastIsApostrophe() {
        if (mComposingText != null && mComposingText.length() > 0
                && mComposingText.charAt(mComposingText.length() - 1) == '\'') {
            return true;
        }
        return false;
    }
    
    public void reset() {
        mCommittedLength = 0;
        mComposingText.setLength(0);
        mCommittedText.setLength(0);
    }

    public void setCloudCorrectNum(int num) {
        mCloudCorrectNum = num;
    }

    public void setCommittedLength(int val) {
        mCommittedLength = val;
    }
    
    /**
     * Stores the caller's list itself, so changes the caller makes later show up here, and the
     * reverse.
     */
    public void setComposingCloudCorrectPos(ArrayList<Integer> list) {
        mComposingCloudCorrectPos = list;
    }
    
    public void setComposingCloudCorrectType(ArrayList<Integer> list) {
        mComposingCloudCorrectType = list;
    }
    
    public void setComposingCloudPinyin(String text) {
        mComposingCloudPinyin = text;
    }

    /**
     * Copies into the existing builder instead of replacing it, so a reference taken from
     * composingText() sees the new text. A null text appends the four characters "null", by
     * StringBuilder's rule.
     */
    public void setComposingText(CharSequence text) {
        mComposingText.setLength(0);
        mComposingText.append(text);
    }

    public void setCorrectNum(int num) {
        mCorrectNum = num;
    }
    
    
    /**
     * Example: composing "nihao", committed "ab" and length 2 give " ComposingText=nihao
     * CommittedText=ab CommittedLength=2".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder(" ComposingText=")
                .append(composingText()).append(" CommittedText=").append(committedText())
                .append(" CommittedLength=").append(getCommittedLength());

        return builder.toString();
    }

}
