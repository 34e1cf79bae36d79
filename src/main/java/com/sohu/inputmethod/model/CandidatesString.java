/*
 * Implements a candidate holder for a fixed, fully known list of strings, with no source, filter
 * or per-candidate metadata. setCandidates loads the list and marks that no further page exists.
 * Lookups shift by the global offset and return null outside the list. The page methods rely on
 * starts that callers add through addItemToPageStart.
 */
package com.sohu.inputmethod.model;

import java.util.List;

class CandidatesString extends CandidatesInfoImpl {

    public CandidatesString(int pageSize) {
        super(pageSize);
    }

    @Override
    public CharSequence getCandidate(int index) {
        // Maps an absolute index to a list position: with offset 10, index 12 reads entry 2, while
        // index 9 gives -1 and returns null instead of throwing.
        index -= mGlobalOffset;
        if (index >= 0 && index < mCandidatesList.size()) {
            return mCandidatesList.get(index);
        } else {
            return null;
        }
    }

    @Override
    public Integer getCandidateArcMatchType(int index) {
        return Integer.valueOf(0);
    }

    @Override
    public Integer getCandidateBrandWordType(int index) {
        return Integer.valueOf(0);
    }

    @Override
    public Integer getCandidateCloudCacheType(int index) {
        return Integer.valueOf(0);
    }

    /**
     * The only metadata getter here that answers -1 instead of 0.
     */
    @Override
    public Integer getCandidateCloudCorrectType(int index) {
        return Integer.valueOf(-1);
    }

    @Override
    public Integer getCandidateContextAwareType(int index) {
        return Integer.valueOf(0);
    }

    @Override
    public Integer getCandidateCorrectType(int index) {
        return Integer.valueOf(0);
    }

    @Override
    public Integer getCandidateDictType(int index) {
        return Integer.valueOf(0);
    }

    @Override
    public Integer getCandidateZuciInfo(int index) {
        return Integer.valueOf(0);
    }

    @Override
    public void insertContactInfo(String name) {

    }

    @Override
    public boolean isQuickTypeMode() {
        return false;
    }

    @Override
    public boolean preparePage(int pageIndex, boolean isAllowLooping) {
        // Only checks that a start is recorded and never asks for more items, so right after
        // resetPages only page 0 passes. The looping flag is ignored.
        if (pageIndex >= 0 && pageIndex < mPageStart.size()) {
            return true;
        }
        return false;
    }

    @Override
    public CandidatesInfo setCandidates(List<CharSequence> list, List<ExtraCandidateInfo> extraList) {
        super.setCandidates(list, extraList);
        // The whole list is present, so there is nothing to fetch past the last page. This is set
        // after super.setCandidates because its reset clears the flag.
        noNextPage = true;
        return this;
    }

    @Override
    public boolean preparePage(int pageIndex) {
        if (pageIndex >= 0 && pageIndex < mPageStart.size()) {
            return true;
        }
        return false;
    }

    public boolean getScrollCandidatesBackward() {
        return false;
    }

    public boolean getScrollCandidatesForward() {
        return false;
    }

    @Override
    public void resetExtraMode() {

    }

    @Override
    public void restoreCandidatesState() {

    }

    @Override
    public void setExtraMode(int mode) {

    }

    @Override
    public void setFilter(CandidatesFilter filter) {

    }

    /**
     * Sources are ignored, so applying one to a string info has no effect.
     */
    @Override
    public void setSource(CandidatesSource source) {

    }

}
