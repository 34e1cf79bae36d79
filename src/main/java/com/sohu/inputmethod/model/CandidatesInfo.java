/*
 * Defines the contract for a paged list of input candidates, and the factory methods that choose
 * its concrete form. Code info and word info both come back as CandidatesExtra, and string info
 * comes back as CandidatesString. Callers load a list with setCandidates, record page boundaries
 * with addItemToPageStart, and then query pages by index through preparePage, inPage and the page
 * size methods. Two nested callback interfaces let an implementation be fed by a CandidatesSource,
 * which edits the shared candidate lists, and be handed to a CandidatesFilter.
 */
package com.sohu.inputmethod.model;

import java.util.List;

public abstract class CandidatesInfo {
    
    public static final int FANLINGXI_AFT_PRESSED = 2;
    
    public static final int FANLINGXI_PRE_PRESSED = 1;
    
    private static final int MAX_CANDS = 32;

    /**
     * Zero value that CandidatesInfoImpl stores as its extra mode on construction and again on
     * every reset.
     */
    public static final int NOT_IN_THE_MODE = 0;
    
    /**
     * A single bit at position 8, value 256, so it can be OR-ed into or tested against an int
     * without overlapping the values 0, 1 and 2 declared above.
     */
    public static final int QUICK_TYPE_BIT =  1 << 8;

    /**
     * CandidatesInfoImpl declares its own mCandidatesList, which hides this field inside that
     * class, so code there reads and writes the subclass list rather than this one.
     */
    List<CharSequence> mCandidatesList;
    
    /**
     * 创建拼音信息对象
     * 
     * @param pageSize
     * @return
     */
    public static CandidatesInfo createCodeInfo(int pageSize) {
        // Code info and word info share the same concrete type; only the page size passed in
        // differs between callers, such as CandidatesPresenter.
        return new CandidatesExtra(pageSize);
    }
    
    /**
     * 创建字符串信息对象
     * 
     * @param pageSize
     * @return
     */
    public static CandidatesInfo createStringInfo(int pageSize) {
        // The string form holds a fixed list and ignores any source or filter given to it.
        return new CandidatesString(pageSize);
    }
    
    /**
     * 创建候选词信息对象
     * 
     * @param pageSize
     * @return
     */
    public static CandidatesInfo createWordInfo(int pageSize) {
        return new CandidatesExtra(pageSize);
    }
    
    public abstract void addCandMarginItem(float candMargin);
    
    public abstract void addItemToPageStart(int modifyOffset);
    
    public abstract CharSequence getCandidate(int index);
    
    public abstract Integer getCandidateArcMatchType(int index);
    
    public abstract Integer getCandidateBrandWordType(int index);
    
    public abstract Integer getCandidateCloudCacheType(int index);
    
    public abstract Integer getCandidateCloudCorrectType(int index);
    
    public abstract Integer getCandidateContextAwareType(int index);
    
    public abstract Integer getCandidateCorrectType(int index);
    
    public abstract int getCandidateCount();
    
    public abstract Integer getCandidateDictType(int index);
    
    public abstract String getCandidateInList(int index);
    
    public abstract int getCandidateSize();
    
    public abstract Integer getCandidateZuciInfo(int index);
    
    public abstract List<CharSequence> getCandidatesList();
    
    public abstract int getCurrentPageSize(int pageIndex);
    
    public abstract int getCurrentPageStart(int pageIndex);
    
    public abstract float getCandMarginItem(int index);
    
    public abstract int getCandMarginSize();
    
    public abstract int getGlobalOffset();
    
    public abstract int getMaxPageSize();
    
    public abstract int getPageSize(int pageIndex);
    
    public abstract int getPageStartSize();

    public abstract boolean getScrollCandidatesBackward();

    public abstract boolean getScrollCandidatesForward();
    
    public abstract int inCommitSearchMode();
    
    public abstract boolean inDigitMode();
    
    public abstract boolean inHandWritingMode();
    
    public abstract boolean inPage(int index, int pageIndex);
    
    public abstract void insertContactInfo(String val);
    
    public abstract boolean isCandidatesListEmpty();
    
    public abstract boolean isNoNextPage();
    
    public abstract boolean isQuickTypeMode();
    
    public abstract boolean pageBackwardable(int pageIndex);
    
    public abstract boolean pageForwardable(int pageIndex);
    
    public abstract boolean pageReady(int position);
    
    public abstract boolean preparePage(int pageIndex);
    
    /**
     * Same check as the one-argument overload, plus a looping flag that CandidatesString does not
     * consult.
     */
    public abstract boolean preparePage(int pageIndex, boolean isAllowLooping);
    
    public abstract void reset();
    
    public abstract void resetExtraMode();
    
    public abstract void resetPages();
    
    public abstract void restoreCandidatesState();
    
    public abstract CandidatesInfo setCandidates(List<CharSequence> list, List<ExtraCandidateInfo> extraList);
    
    public abstract void setExtraMode(int mode);
    
    public abstract void setFilter(CandidatesFilter filter);
    
    public abstract void setInCommitSearchMode(int mode);
    
    public abstract void setInDigitMode();
    
    public abstract void setInHandWritingMode(boolean toHandWritingMode);
    
    public abstract void setSingleCandidate(int index, CharSequence cand);
    
    public abstract void setSource(CandidatesSource source);
    
    /**
     * Callback that is handed the candidate and extra lists and answers per-index lookups;
     * CandidatesString accepts one in setFilter but does nothing with it.
     */
    public interface CandidatesFilter {
        CharSequence getCandidate(int index);
        
        void setCandidates(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands);
    }
    
    /**
     * Supplier that edits the caller's lists in place: addHead and addTail extend them from an
     * offset, insert fills from an offset, remove trims a range and restore replays saved state
     * for a range. The int results come straight from the engine or string pool calls in
     * CandidatesSourceProvider.
     */
    public interface CandidatesSource {
        int addHead(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int offset);
        
        int addTail(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int offset);
        
        int insert(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int commitLen, int offset);
        
        int remove(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int index, int num);
        
        void restore(List<CharSequence> candidates, int index, int num);
    }
}
