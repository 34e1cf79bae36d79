/*
 * Holds the process-wide candidate info objects as static singletons and wires candidate sources
 * into them. Word info and code info are created when the class loads, the word one sized from
 * BaseInterfaceImpl.mPageSize as read at that moment. Symbol and symbol category info are created
 * lazily with page size 16, and the recycle methods drop them again. The class cannot be
 * instantiated.
 */
package com.sohu.inputmethod.model;

import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

@SuppressWarnings("unused")
/**
 * 在候选词载体中，决定使用哪一个信息对象
 * 
 */
public class CandidatesPresenter {

    private static final int MAX_CANDS = 32;
    
    /**
     * Static initializers run in textual order, so these three objects exist before the static
     * block below calls initStringPool.
     */
    private static CandidatesInfo wordInfo = CandidatesInfo.createWordInfo(BaseInterfaceImpl.mPageSize);
    
    private static CandidatesInfo codeInfo = CandidatesInfo.createCodeInfo(MAX_CANDS);
    
    private static CandidatesInfo codeSymbolInfo = CandidatesInfo.createStringInfo(MAX_CANDS);
    
    private static CandidatesInfo symbolInfo = null;
    
    private static CandidatesInfo symbolCategoryInfo = null;

    static {
        initStringPool();
    }

    /**
     * Throws even when reached by reflection, so the class stays a pure static holder.
     */
    private CandidatesPresenter() {
        throw new AssertionError("CandidatesPresenter can not be created!!!");
    }
    
    /**
     * install the five sources 
     */

    public static void applyCodeSource() {
        // Code info takes either the code or the stroke source, and word info takes the word,
        // digit or special source; each apply method passes one shared instance from
        // CandidatesSourceProvider.
        codeInfo.setSource(CandidatesSourceProvider.codeSource);
    }
    
    public static void applyDigitSource() {
        wordInfo.setSource(CandidatesSourceProvider.digitSource);
    }
    
    public static void applySpecialSource() {
        wordInfo.setSource(CandidatesSourceProvider.specialSource);
    }
    
    public static void applyStrokeSource() {
        codeInfo.setSource(CandidatesSourceProvider.strokeSource);
    }
    
    public static void applyWordSource() {
        wordInfo.setSource(CandidatesSourceProvider.wordSource);
    }

    /**
     * return Info Object
     * 
     * @return
     */
    public static CandidatesInfo getCodeInfo() {
        return codeInfo;
    }
    
    public static CandidatesInfo getCodeSymbolInfo() {
        return codeSymbolInfo;
    }

    public static CandidatesInfo getSymbolCategoryInfo() {
        if (symbolCategoryInfo == null) {
            symbolCategoryInfo = CandidatesInfo.createStringInfo(16);
        }
        return symbolCategoryInfo;
    }

    public static CandidatesInfo getSymbolInfo() {
        if (symbolInfo == null) {
            symbolInfo = CandidatesInfo.createStringInfo(16);
        }
        return symbolInfo;
    }

    public static CandidatesInfo getWordInfo() {
        return wordInfo;
    }

    /**
     * 应用启动时，就需要初始化字符池
     */
    private static void initStringPool() {
        StringPool.initStringPool();
    }
    
    /**
     * Resets the object before dropping it, so the next getSymbolCategoryInfo builds a fresh one;
     * when nothing was created, the call does nothing.
     */
    public static void recycleSymbolCategoryInfo() {
        if (symbolCategoryInfo != null) {
            symbolCategoryInfo.reset();
            symbolCategoryInfo = null;
        }
    }
    
    public static void recycleSymbolInfo() {
        if (symbolInfo != null) {
            symbolInfo.reset();
            symbolInfo = null;
        }
    }

}
