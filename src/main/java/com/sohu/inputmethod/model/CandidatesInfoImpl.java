/*
 * Shared base for the concrete candidate holders. It keeps the candidate list, a vector of page
 * start indexes, a vector of per-item margins, and flags for digit, handwriting, commit-search and
 * extra mode. Page p covers list indexes from mPageStart[p] up to, but not including, mPageStart[p
 * + 1], so a page only counts as ready once the start after it has been added. setCandidates
 * resets everything and then loads a complete list, which fixes mTotalCandsNum; until then the
 * total stays Integer.MAX_VALUE and forward paging stays open.
 */
package com.sohu.inputmethod.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

abstract class CandidatesInfoImpl extends CandidatesInfo {

    /**
     * Absolute index of the first list entry: getCandidateSize adds it to the list size, and
     * CandidatesString subtracts it before indexing. resetPages sets it back to 0.
     */
    int mGlobalOffset;
    
    // 候选词列表
    List<CharSequence> mCandidatesList;

    // 非笔画状态下该行所占位置
    Vector<Float> mCandMargin;
    
    // 当前页面词条的起始下标
    Vector<Integer> mPageStart;
    
    // 候选词的总数量（只有全部获取到才有值）
    int mTotalCandsNum = Integer.MAX_VALUE;
    
    boolean mInDigitMode = false;
    
    boolean mInHandWritingMode = false;
    
    // 再往后翻页用于判断是否还有候选词
    boolean noNextPage = false;
    
    int mMaxPageSize;
    
    int mExtraMode = NOT_IN_THE_MODE;
    
    int mInCommitSearchMode = 0;
    
    /**
     * Page starts begin empty here; only reset or resetPages seeds the first start of 0, so page
     * queries made before either call see no pages at all.
     */
    public CandidatesInfoImpl(int pageSize) {
        mPageStart = new Vector<Integer>();
        mCandMargin = new Vector<Float>();
        mMaxPageSize = pageSize;
        mCandidatesList = new ArrayList<CharSequence>();
    }

    public void addCandMarginItem(float candMargin) {
        mCandMargin.add(candMargin);
    }

    public void addItemToPageStart(int val) {
        mPageStart.add(val);
    }

    public float getCandMarginItem(int index) {
        return mCandMargin.get(index);
    }

    public int getCandMarginSize() {
        return mCandMargin.size();
    }

    public int getCandidateCount() {
        return mCandidatesList.size();
    }
    
    public String getCandidateInList(int index) {
        return mCandidatesList.get(index).toString();
    }
    
    public int getCandidateSize() {
        return mCandidatesList.size() + mGlobalOffset;
    }
    
    public List<CharSequence> getCandidatesList() {
        return mCandidatesList;
    }

    /**
     * Returns 0 rather than throwing when the next start is not recorded. Example: starts [0, 5,
     * 11] give 5 for page 0, 6 for page 1 and 0 for page 2.
     */
    public int getCurrentPageSize(int currentPage) {
        if (mPageStart.size() > (currentPage + 1)) {
            return mPageStart.elementAt(currentPage + 1) - mPageStart.elementAt(currentPage);
        }
        return 0;
    }

    /**
     * Past the recorded starts it answers with the total, which is Integer.MAX_VALUE until a full
     * list is set. With starts [0, 5, 11], page 2 gives 11 and page 3 gives the total.
     */
    public int getCurrentPageStart(int currentPage) {
        if(mPageStart.size() < (currentPage + 1)) {
            return mTotalCandsNum;
        }
        return mPageStart.elementAt(currentPage);
    }
    
    public int getGlobalOffset() {
        return mGlobalOffset;
    }
    
    public int getMaxPageSize() {
        return mMaxPageSize;
    }

    /**
     * Unlike getCurrentPageSize this has no bounds check, so Vector.elementAt throws
     * ArrayIndexOutOfBoundsException unless pageReady(currentPage) holds.
     */
    public int getPageSize(int currentPage) {
        return mPageStart.elementAt((currentPage + 1)) - mPageStart.elementAt(currentPage);
    }

    public int getPageStartSize() {
        return mPageStart.size();
    }
    
    public int inCommitSearchMode() {
        return mInCommitSearchMode;
    }
    
    public boolean inDigitMode() {
        return mInDigitMode;
    }
    
    public boolean inHandWritingMode() {
        return mInHandWritingMode;
    }
    
    /**
     * Half-open range check. With starts [0, 5, 11], index 5 belongs to page 1, not page 0, and
     * every index is outside page 2 because its end is not known.
     */
    public boolean inPage(int index, int currentPage) {
        if (mPageStart.size() <= (currentPage + 1)) {
            return false;
        }
        if (index >= mPageStart.elementAt(currentPage)
                && index < mPageStart.elementAt((currentPage + 1))) {
            return true;
        }
        return false;
    }
    
    public boolean isCandidatesListEmpty() {
        return (mCandidatesList.size() == 0);
    }

    public boolean isNoNextPage() {
        return noNextPage;
    }

    public boolean pageBackwardable(int currentPage) {
        return currentPage > 0;
    }
    
    /**
     * Forward paging needs the current page's end to be recorded and to lie below the total. With
     * starts [0, 5, 11] and 11 candidates, page 0 is forwardable but page 1 is not.
     */
    public boolean pageForwardable(int currentPage) {
        if (mPageStart.size() > (currentPage + 1)) {
            return mPageStart.elementAt((currentPage + 1)) < mTotalCandsNum;
        }
        return false;
    }
    
    /**
     * True only when both the start and the end of the page are recorded, that is 0 <= page < size
     * - 1; after resetPages, with starts [0], no page is ready.
     */
    public boolean pageReady(int currentPage) {
        if (currentPage >= 0 && currentPage < (mPageStart.size() - 1)) {
            return true;
        }
        return false;
    }
    
    /**
     * Clears the list, total, paging flag and all modes, then lets resetPages rebuild the single
     * start of 0 and drop the margins.
     */
    public void reset() {
        mCandidatesList.clear();
        mTotalCandsNum = Integer.MAX_VALUE;
        noNextPage = false;
        mInHandWritingMode = false;
        mInDigitMode = false;
        mInCommitSearchMode = 0;
        mExtraMode = NOT_IN_THE_MODE;
        resetPages();
    }
    
    public void resetPages() {
        mGlobalOffset = 0;
        mPageStart.clear();
        mPageStart.add(Integer.valueOf(0));
        mCandMargin.clear();
    }
    
    /**
     * reset runs first, so the old list, pages and modes are gone before the copy; extraList is
     * not stored here. Subclasses may adjust noNextPage after this returns.
     */
    public CandidatesInfo setCandidates(List<CharSequence> list, List<ExtraCandidateInfo> extraList) {
        reset();
        mCandidatesList.addAll(list);
        mTotalCandsNum = mCandidatesList.size();
        return this;
    }

    public void setInCommitSearchMode(int level) {
        mInCommitSearchMode = level;
    }
    
    public void setInDigitMode() {
        mInDigitMode = true;
    }
    
    public void setInHandWritingMode(boolean toHandWritingMode) {
        mInHandWritingMode = toHandWritingMode;
    }
    
    public void setSingleCandidate(int index, CharSequence cand) {
        mCandidatesList.set(index, cand);
    }
    
}
