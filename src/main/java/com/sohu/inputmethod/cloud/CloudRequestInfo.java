/*
 * Holder with getters only, so nothing here sets its fields, and they keep their defaults until
 * the core fills them.
 */
package com.sohu.inputmethod.cloud;

/**
 * The engine's cloud request, filled by the core (getCloudParameterNew, getCloudAssocParameter):
 * the input, its context words and the keyboard settings the request is sent with.
 */
public class CloudRequestInfo {

    /** One context word before the input, with its pinyin. */
    public static class ContextInfo {
        /**
         * A context word's pinyin id and text as the core set them; both are null until filled.
         */
        private String szPyId;
        private String szWord;
        private boolean bHalfCommit;

        public String getSzPyId() {
            return szPyId;
        }

        public String getSzWord() {
            return szWord;
        }

        public boolean isbHalfCommit() {
            return bHalfCommit;
        }
    }

    /**
     * Null until filled, unlike the two char arrays, which start empty, so callers check it before
     * iterating.
     */
    private ContextInfo[] pContext;
    private char[] szInputString = new char[0];
    private char[] szCorrectStr = new char[0];
    private boolean bIsSendFreeCloud;
    private boolean bCloudLegend;
    private boolean bIsCloudHybrid;
    private boolean bInSearchBox;
    private int nFuzzyInfo;
    private byte cIsTradition;
    private byte cSpScheme;

    public ContextInfo[] getpContext() {
        return pContext;
    }

    /**
     * Returns the array itself rather than a copy, so a caller's changes to it show up in this
     * object.
     */
    public char[] getSzInputString() {
        return szInputString;
    }

    public char[] getSzCorrectStr() {
        return szCorrectStr;
    }

    public boolean isbIsSendFreeCloud() {
        return bIsSendFreeCloud;
    }

    public boolean isbCloudLegend() {
        return bCloudLegend;
    }

    public boolean isbIsCloudHybrid() {
        return bIsCloudHybrid;
    }

    public boolean isbInSearchBox() {
        return bInSearchBox;
    }

    public int getnFuzzyInfo() {
        return nFuzzyInfo;
    }

    public byte getcIsTradition() {
        return cIsTradition;
    }

    public byte getcSpScheme() {
        return cSpScheme;
    }
}
