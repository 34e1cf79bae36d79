/*
 * Holds a candidate list plus per-candidate metadata, paged through a CandidatesSource.
 * mCandidatesList and mCandidatesExtraInfoList are kept index-aligned, and mGlobalOffset is the
 * absolute position of index 0, so every position-based getter subtracts it first. Forward and
 * backward fetches ask the source to append or prepend up to a page, shift the offset by what it
 * returns, trim a trailing null end marker, and refresh the optional filter. preparePage uses
 * mPageStart to decide whether a page is already loaded or must be fetched, and setSource resets
 * all state before attaching a new source.
 */
package com.sohu.inputmethod.model;

import java.util.ArrayList;
import java.util.List;

class CandidatesExtra extends CandidatesInfoImpl{
	
	private CandidatesFilter mFilter;
	private CandidatesSource mSource;
	private List<ExtraCandidateInfo> mCandidatesExtraInfoList= new ArrayList<>();

	public CandidatesExtra(int extraMode) {
		super(extraMode);
	}

	/**
	 * A null last entry marks that the source has nothing more. It is removed with its metadata,
	 * the total is recomputed, and noNextPage becomes true. Any other non-empty list sets
	 * noNextPage false, and an empty list sets it true.
	 */
	private void checkTotalNum() {
		int i = mCandidatesList.size() - 1;
		if (i >= 0 && mCandidatesList.get(i) != null) {
			noNextPage = false;
		} else {
			noNextPage = true;
		}
		if (i >= 0 && mCandidatesList.get(i) == null) {
			mCandidatesList.remove(i);
			// The guard covers a metadata list that is shorter than the candidate list.
			if (i < mCandidatesExtraInfoList.size()){
				mCandidatesExtraInfoList.remove(i);
			}
			mTotalCandsNum = getCandidateSize();
		}
	}
	private boolean getCandidatesBackward() {
		if (mSource != null) {
			// mGlobalOffset moves back by the count addHead returns, so it stays the absolute
			// index of element 0.
			mGlobalOffset -= mSource.addHead(mCandidatesList, mCandidatesExtraInfoList, mMaxPageSize);
			if (mFilter != null) {
				mFilter.setCandidates(mCandidatesList, mCandidatesExtraInfoList);
			}
		}
		return true;
	}

	private void getCandidatesForCache() {
		if (mSource != null) {
			mSource.insert(mCandidatesList, mCandidatesExtraInfoList,
					mCandidatesList.size(), mMaxPageSize);
			checkTotalNum();
			// Fewer than a page after the fetch means the source is used up, e.g. 7 candidates
			// with a page size of 9.
			if (getCandidateSize() < mMaxPageSize){
				noNextPage = true;
			}
			if (mFilter != null) {
				mFilter.setCandidates(mCandidatesList, mCandidatesExtraInfoList);
			}
		}
		
		return;
	}
	
	private boolean getCandidatesForward() {
		if (mSource != null) {
			mGlobalOffset += mSource.addTail(mCandidatesList, mCandidatesExtraInfoList, mMaxPageSize);
			checkTotalNum();
			if (mFilter != null) {
				mFilter.setCandidates(mCandidatesList, mCandidatesExtraInfoList);
			}
		}
		return true;
	}

	public CharSequence getCandidate(int position) {
		// Converts an absolute position into an index in the loaded window; e.g. offset 20 and
		// position 23 map to index 3.
		position = position - mGlobalOffset;
		
		CharSequence ret = null;
		if (position >= 0 && position < mCandidatesList.size() ) {
			if(mFilter != null){
				// With a filter set, the text comes from the filter, which was handed the same
				// lists at the latest fetch.
				ret = mFilter.getCandidate(position);
			}else{
				ret = mCandidatesList.get(position);
			}
		}
		return ret;
	}

	@Override
	public Integer getCandidateArcMatchType(int position) {
		position = position - mGlobalOffset;
		// A position outside the window returns 0 as a default type.
		if (position < 0 || mCandidatesExtraInfoList == null || position >= mCandidatesExtraInfoList.size()) {
			return 0;
		}
		return mCandidatesExtraInfoList.get(position).arcMatchType;
	}

	@Override
	public Integer getCandidateBrandWordType(int position) {
		position = position - mGlobalOffset;
		if(position < 0 || mCandidatesExtraInfoList == null || position >= mCandidatesExtraInfoList.size()){
			return 0;
		}
		return mCandidatesExtraInfoList.get(position).isBrandWord;
	}
	@Override
	public Integer getCandidateCloudCacheType(int position) {
		position = position - mGlobalOffset;
		if(position < 0 || mCandidatesExtraInfoList == null || position >= mCandidatesExtraInfoList.size()){
			return 0;
		}
		
		return mCandidatesExtraInfoList.get(position).isCloudCache;
	}

	@Override
	public Integer getCandidateCloudCorrectType(int position) {
		position = position - mGlobalOffset;
		if(position < 0 || mCandidatesExtraInfoList == null || position >= mCandidatesExtraInfoList.size()){
			// Unlike the other type getters, this one returns -1 for an out-of-range position.
			return -1;
		}
		
		return mCandidatesExtraInfoList.get(position).isCloudCorrect;
	}

	@Override
	public Integer getCandidateContextAwareType(int position) {
		position = position - mGlobalOffset;
		if(position < 0 || mCandidatesExtraInfoList == null || position >= mCandidatesExtraInfoList.size()){
			return 0;
		}
		return mCandidatesExtraInfoList.get(position).contextAwareAdjust;
	}
	
	@Override
	public Integer getCandidateCorrectType(int position) {
		position = position - mGlobalOffset;
		if(position < 0 || mCandidatesExtraInfoList == null || position >= mCandidatesExtraInfoList.size()){
			return 0;
		}
		
		return mCandidatesExtraInfoList.get(position).isCorrectType;
	}

	@Override
	public Integer getCandidateDictType(int position) {
		position = position - mGlobalOffset;
		if(position < 0 || mCandidatesExtraInfoList == null || position >= mCandidatesExtraInfoList.size()){
			return 0;
		}
		
		return mCandidatesExtraInfoList.get(position).dictType;
	}

	@Override
	public Integer getCandidateZuciInfo(int position) {
		position = position - mGlobalOffset;
		if(position < 0 || mCandidatesExtraInfoList == null || position >= mCandidatesExtraInfoList.size()){
			return 0;
		}
		
		return mCandidatesExtraInfoList.get(position).zuciInfo;
	}

	public boolean getScrollCandidatesBackward() {
		int offset = mGlobalOffset;
		// 如果当前偏移量已经是０，就再也不能往回翻页了
		if (offset <= 0) {
			return false;
		}
		if (mSource != null) {
			mGlobalOffset -= mSource.addHead(mCandidatesList, mCandidatesExtraInfoList, mMaxPageSize);
			if (mFilter != null) {
				mFilter.setCandidates(mCandidatesList, mCandidatesExtraInfoList);
			}
		}
		// Moving back means later candidates exist again, so forward paging is re-enabled.
		if (offset != mGlobalOffset) {
			noNextPage = false;
		}
		return true;
	}

	public boolean getScrollCandidatesForward() {
		int offset = mGlobalOffset;
		int size = mCandidatesList.size();
		// 偏移量和候选数都没有变化时，说明已是最后一页
		if (mSource != null) {
			mGlobalOffset += mSource.addTail(mCandidatesList, mCandidatesExtraInfoList, mMaxPageSize);
			checkTotalNum();
			if (mFilter != null) {
				mFilter.setCandidates(mCandidatesList, mCandidatesExtraInfoList);
			}
		}
		if (offset == mGlobalOffset && mCandidatesList.size() == size) {
			noNextPage = true;
		}
		// Returns noNextPage, so true here means the end was reached, unlike the backward method,
		// which returns whether it could move.
		return noNextPage;
	}
	public void insertContactInfo(String name){
		if(mCandidatesExtraInfoList == null){
			mCandidatesExtraInfoList = new ArrayList<ExtraCandidateInfo>();
		}
		// A full page drops its last entry from both lists so the insert keeps the size at
		// mMaxPageSize; e.g. with a page size of 9 and 9 entries, index 8 is removed.
		if(this.mCandidatesList.size() == this.mMaxPageSize){
			this.mCandidatesList.remove(this.mMaxPageSize - 1);
			this.mCandidatesExtraInfoList.remove(this.mMaxPageSize - 1);
		}
		this.mCandidatesList.add(0, name);
		// The name goes to the front, paired with metadata whose dictType is 36, keeping both
		// lists aligned.
		this.mCandidatesExtraInfoList.add(0, new ExtraCandidateInfo(){
			{
				dictType = 36;
			}
		});
	}
	public boolean isNoNextPage() {
		return noNextPage;
	}
	
	public boolean isQuickTypeMode() {
		boolean ret = false;
		// Bit 0x100 of the extra mode flags quick-type mode.
		if ((mExtraMode & 0x100) > 0) {
			ret = true;
		}
		return ret;
	}
	public boolean preparePage(int page) {
		if (page < 0) {
			return false;
		}
		// mPageStart holds the start index of each known page; a page past its end is unknown.
		if (mPageStart.size() <= page) {
			return false;
		}
		// A later page start exists, so this page's range is already known.
		if (mPageStart.size() > page+1)
		{
			return true;
		}
		// A full page is already loaded after the start, e.g. 30 candidates, start 18 and page
		// size 9 give 12 ≥ 9.
		if (getCandidateSize() - mPageStart.elementAt(page).intValue() >= mMaxPageSize) {
			return true;
		}
		// Otherwise more is fetched, and the page is accepted only if its start now lies inside
		// the loaded candidates.
		getCandidatesForCache();
		if (mPageStart.elementAt(page).intValue() < getCandidateSize()) {
			return true;
		} else {
			return false;
		}
	}
	public void reset(){
		super.reset();
		if (mSource != null) {
			// The source is asked to remove the loaded range before it is detached.
			mSource.remove(mCandidatesList, mCandidatesExtraInfoList, 0,mCandidatesList.size());
			mSource = null;
		}
		mCandidatesExtraInfoList.clear();
	}

	public void resetExtraMode() {
		mExtraMode = 0;
	}

	public void restoreCandidatesState() {
		if (mSource != null) {
			mSource.restore(mCandidatesList, mMaxPageSize, mGlobalOffset);
		}
	}
	
	public CandidatesInfo setCandidates(List<CharSequence> list, List<ExtraCandidateInfo> infoList){
		// The base class stores the list, then the metadata is appended here so both lists stay
		// aligned.
		super.setCandidates(list, infoList);
		if(infoList != null){
			mCandidatesExtraInfoList.addAll(infoList);
		}
		return this;
	}
	
	public void setExtraMode(int extraMode) {
		resetExtraMode();
		// The mode is reset first, so the OR replaces the flags instead of piling them up.
		mExtraMode |= extraMode;
	}

	public void setFilter(CandidatesFilter fltr) {
		mFilter = fltr;
	}

	public void setSource(CandidatesSource src) {
		// Resetting first clears the old source's data before the new source is attached.
		reset();
		mSource = src;
	}
	
	public boolean preparePage(int page, boolean isFetchAll) {
		if (page < 0) {
			return false;
		}
		if (page >= mPageStart.size()) {
			return false;
		}
		if (mPageStart.size() > page + 1) {
			// A page starting before the window needs a backward fetch; a page ending past the
			// loaded size needs a forward fetch.
			if (mPageStart.elementAt(page).intValue() < mGlobalOffset) {
				getCandidatesBackward();
			} else if (mPageStart.elementAt(page + 1).intValue() > getCandidateSize()) {
				getCandidatesForward();
			}
			return true;
		} else {
			// On the last known page no fetch is needed if a full page is loaded (e.g. start 18
			// with 27 candidates and page size 9) or the end was already reached.
			if (mPageStart.elementAt(page).intValue() <= getCandidateSize() - mMaxPageSize) {
				return true;
			} else if (noNextPage) {
				return true;
			} else {
				getCandidatesForward();
				if (mPageStart.elementAt(page).intValue() < getCandidateSize()) {
					return true;
				} else {
					return false;
				}
			}
		}
	}
	
	
	
}
